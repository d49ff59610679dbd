package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * A {@link ResourceTranscoder} that does nothing.
 *
 * @param <Z> The type of data returned by the identity transformation.
 */

public class IdentityTransformation<Z> implements ResourceTranscoder<Z, Z> {
  public static final IdentityTransformation<?> IDENTITY =
          new IdentityTransformation<Object>();

  public IdentityTransformation() {
  }

  /**
   * Returns the same instance unchanged and ignores options, so no new resource is created or
   * recycled.
   */
  @Override
  public Resource<Z> transcode(Resource<Z> resource, Options options) {
    return resource;
  }
}
