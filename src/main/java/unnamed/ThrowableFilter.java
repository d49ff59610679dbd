package unnamed;

public final class ThrowableFilter extends zc2 {
  public ThrowableFilter(xc2 child) {
    super(child);
  }

  /**
   * Returns false for any throwable, null included. The child goes straight to the superclass.
   */
  @Override
  public boolean p(Throwable throwable) {
    return false;
  }
}
