/*
 * Immutable value describing one binary image by base address, size, name and optional uuid, with
 * field-by-field equality and a matching hash code.
 */
package unnamed;

public final class BinaryImageModel extends CrashlyticsReport.Session.Event.Application.Execution.BinaryImage {
  public final long baseAddress;
  public final long size;
  public final String name;
  public final String uuid;

  public BinaryImageModel(long baseAddress, long size, String name, String uuid) {
    this.baseAddress = baseAddress;
    this.size = size;
    this.name = name;
    this.uuid = uuid;
  }

  @Override
  public String toString() {
    return "BinaryImage{"
        + "baseAddress=" + baseAddress
        + ", size=" + size
        + ", name=" + name
        + ", uuid=" + uuid
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CrashlyticsReport.Session.Event.Application.Execution.BinaryImage) {
      BinaryImageModel that = (BinaryImageModel) o;
      // name is dereferenced without a null check, so it must be non-null here and in hashCode;
      // uuid may be null, and two null uuids count as equal.
      return (this.baseAddress == that.baseAddress)
          && (this.size == that.size)
          && (this.name.equals(that.name))
          && ((this.uuid == null) ? (that.uuid == null) : this.uuid.equals(that.uuid));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Each long is folded by XORing its high 32 bits into its low bits; the compound assignment
    // then keeps only the low 32 bits for mixing into h.
    h ^= (baseAddress >>> 32) ^ baseAddress;
    h *= 1000003;
    h ^= (size >>> 32) ^ size;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= (uuid == null) ? 0 : uuid.hashCode();
    return h;
  }

}
