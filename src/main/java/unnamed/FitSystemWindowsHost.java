package unnamed;

public interface FitSystemWindowsHost {

  /**
   * Sets the fit-system-windows listener.
   */
  void setOnFitSystemWindowsListener(Listener listener);

  /**
   * Has no methods, so a listener carries no callback through this type.
   */
  interface Listener {
  }

}
