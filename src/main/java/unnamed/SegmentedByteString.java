/*
 * Represents bytes taken from a buffer by sharing its segment arrays instead of copying them. The
 * constructor records each array and fills a directory. The first half of the directory holds
 * cumulative end offsets, and the second half holds where each segment's bytes start inside its
 * array. Byte access and range comparison find the segment with a binary search over the
 * cumulative offsets. Operations without a segment-wise version flatten the contents through v()
 * and delegate to the flat copy.
 */
package unnamed;

import java.util.Arrays;

/**
 * A ByteString which segments byte arrays from a buffer to avoid expensive copies.
 */
public final class SegmentedByteString extends ByteString {
  public final transient byte[][] segments;

  public final transient int[] directory;

  /**
   * Makes two passes over the buffer: one counts the segments needed to cover byteCount, and one
   * fills the arrays. Example: two segments with pos 2, limit 7 and pos 0, limit 8, with byteCount
   * 10, give directory [5, 10, 2, 0].
   */
  public SegmentedByteString(Buffer buffer, int byteCount) {
    // The base holds no array; all content lives in segments.
    super(null);
    // byteCount must lie between 0 and the buffer size.
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    Segment s = buffer.head;
    int i = 0;
    int offset = 0;
    while (offset < byteCount) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment in buffer.
      }
      offset += s.limit - s.pos;
      i++;
      s = s.next;
    }
    segments = new byte[i][];
    directory = new int[i * 2];

    offset = 0;
    i = 0;
    s = buffer.head;
    while (offset < byteCount) {
      segments[i] = s.data;
      offset += s.limit - s.pos;
      // Despite sharing more bytes, only report having up to byteCount.
      directory[i] = Math.min(offset, byteCount);
      directory[segments.length + i] = s.pos;
      // Each referenced segment is flagged shared because its array is now also held by this
      // string.
      s.shared = true;
      i++;
      s = s.next;
    }
  }

  @Override public String a() {
    return v().a();
  }

  @Override public String i() {
    return v().i();
  }

  /** Writes the contents of this byte string to {@code buffer}. */
  @Override public void write(Buffer buffer) {
    int pos = 0;
    for (int i = 0, length = segments.length; i < length; i++) {
      int s = directory[length + i];
      int segmentSize = directory[i] - pos;
      // Creates new Segment objects over the same arrays; nothing is copied. With directory [5,
      // 10, 2, 0] it appends bytes 2 to 7 of the first array and bytes 0 to 5 of the second, and
      // the size grows by 10.
      Segment segment = new Segment(segments[i], s, s + segmentSize, true, false);
      if (buffer.head == null) {
        // An empty buffer gets a one-node circular list linked to itself; otherwise the segment is
        // pushed after the current tail, head.prev.
        buffer.head = segment.next = segment.prev = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      pos = directory[i];
    }
    buffer.size += (long) pos;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ByteString) {
      ByteString that = (ByteString) o;
      // Sizes are compared first, so rangeEquals only runs over equal lengths.
      if (that.size() == size() && rangeEquals(0, that, 0, size())) {
        return true;
      }
    }
    return false;
  }

  @Override public byte getByte(int pos) {
    // Example with directory [5, 10, 2, 0]: pos 7 falls in segment 1, whose start offset is 5, so
    // it reads index 7 - 5 + 0 = 2 of the second array.
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int[] directory = this.directory;
    byte[][] segments = this.segments;
    return segments[segment][pos - segmentOffset + directory[segments.length + segment]];
  }

  @Override public int hashCode() {
    // A stored value of 0 counts as not yet computed, so contents that hash to 0 are rehashed on
    // every call.
    int result = hashCode;
    if (result != 0) return result;

    result = 1;
    int s = 0;
    for (int i = 0, length = segments.length; i < length; i++) {
      byte[] segment = segments[i];
      int segmentOffset = directory[length + i];
      int nextSegmentOffset = directory[i];
      int segmentSize = nextSegmentOffset - s;
      s = nextSegmentOffset;
      for (int j = segmentOffset, end = segmentOffset + segmentSize; j < end; j++) {
        result = 31 * result + segment[j];
      }
    }
    hashCode = result;
    return result;
  }

  @Override public String s() {
    return v().s();
  }

  @Override public int size() {
    // The last cumulative end offset is the total length.
    return directory[segments.length - 1];
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return v().substring(beginIndex, endIndex);
  }

  @Override public ByteString n() {
    return v().n();
  }

  @Override public ByteString q() {
    return v().q();
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int resultPos = 0;
    for (int i = 0, length = segments.length; i < length; i++) {
      int partOffset = directory[length + i];
      int nextPartOffset = directory[i];
      // Each copy length is the gap between this segment's end offset and the previous one.
      System.arraycopy(segments[i], partOffset, result, resultPos, nextPartOffset - resultPos);
      resultPos = nextPartOffset;
    }
    return result;
  }

  @Override public String toString() {
    return v().toString();
  }

  /** Returns a copy as a non-segmented byte string. */
  public final ByteString v() {
    return new ByteString(toByteArray());
  }

  /**
   * The segment fields are transient, so serialization writes a flat copy.
   */
  private Object writeReplace() {
    // Always serialize this type as a standard byte string.
    return v();
  }

  @Override public boolean rangeEquals(
      int offset, ByteString other, int otherOffset, int byteCount) {
    // The start offset must be non-negative and leave byteCount bytes before the end.
    if (offset < 0 || offset > size() - byteCount) return false;

    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      // The middle terms cancel, giving directory[s] - offset, which is the bytes left in segment
      // s from offset. Example: with [5, 10], offset 3 and byteCount 4 compare 2 bytes in segment
      // 0 and then 2 in segment 1.
      int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
      int[] directory = this.directory;
      byte[][] segments = this.segments;
      int segmentPos = offset - segmentOffset + directory[segments.length + s];
      if (!other.rangeEquals(otherOffset, segments[s], segmentPos, segmentSize)) return false;
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
    }

    return true;
  }

  @Override public boolean rangeEquals(
      int offset, byte[] other, int otherOffset, int byteCount) {
    // Checks the bounds of both sides, so arrayRangeEquals never reads past either array.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    for (int s = segmentIndex(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      int segmentSize = Math.min(byteCount, directory[s] - segmentOffset + segmentOffset - offset);
      int[] directory = this.directory;
      byte[][] segments = this.segments;
      int segmentPos = offset - segmentOffset + directory[segments.length + s];
      if (!Util.arrayRangeEquals(segments[s], segmentPos, other, otherOffset, segmentSize)) {
        return false;
      }
      offset += segmentSize;
      otherOffset += segmentSize;
      byteCount -= segmentSize;
    }

    return true;
  }

  /**
   * Returns the index of the segment that contains the byte at {@code pos}.
   */
  public final int segmentIndex(int pos) {
    // Search for pos + 1 so we find the greatest index that contains pos, rather than a segment
    // that's entirely before pos + 1.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    // Example with end offsets [5, 10]: pos 4 searches for 5, which is found at 0, giving segment
    // 0. Pos 5 searches for 6, which is not found and returns -2, and ~(-2) is 1, giving segment
    // 1.
    return i >= 0 ? i : ~i;
  }
}
