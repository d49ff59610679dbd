package unnamed;

/** The driver lists as the screens name them (DriverViewModel.Action, DriverViewModel.ErrorCode): DriverInteractor. */
public interface DriverViewModel extends DriverInteractor {
}
