/*
 * Chunk consumer that appends each byte[] it receives to the list supplied by the caller, in
 * arrival order, adding the array itself rather than a copy.
 */
package unnamed;

import java.util.ArrayList;

public final class ByteArrayResultCollector implements ChunkReader.ChunkConsumer<byte[]> {
  public final ArrayList results;

  public ByteArrayResultCollector(ArrayList arrayList) {
    this.results = arrayList;
  }

  @Override
  public void accept(Object data) {
    byte[] bArr = (byte[])data;
    results.add(bArr);
  }
}
