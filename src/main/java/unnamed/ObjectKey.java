package unnamed;

import java.security.MessageDigest;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

/** A simple wrapper for arbitrary Objects to use them as keys. */

public final class ObjectKey implements Key {
  public final Object object;

  /**
   * object must not be null, because equals, hashCode and updateDiskCacheKey all dereference it.
   */
  public ObjectKey(Object object) {
    Preconditions.checkNotNull(object, "Argument must not be null");
    this.object = object;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // The digest is built from toString, not from equals. Two keys with equal strings produce the
    // same digest even when the objects differ.
    messageDigest.update(object.toString().getBytes(Key.CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    // Equality and hash come straight from the wrapped object, so both must stay consistent for
    // map lookups.
    if (o instanceof ObjectKey) {
      ObjectKey objectKey = (ObjectKey) o;
      return object.equals(objectKey.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return LayoutUtils.newStringBuilder("ObjectKey{object=")
            .append(object)
            .append('}')
            .toString();
  }
}
