package unnamed;

/**
 * A {@link Transformation} that does nothing.
 *
 * @param <Z> The type of data returned by the identity transformation.
 */

public class IdentityTransformation<Z> implements Transformation<Z, Z> {
  public static final IdentityTransformation<?> IDENTITY =
          new IdentityTransformation<Object>();

  public IdentityTransformation() {
  }

  /**
   * Returns the same instance unchanged and ignores options, so no new resource is created or
   * recycled.
   */
  @Override
  public Resource<Z> transform(Resource<Z> resource, Options options) {
    return resource;
  }
}
