/*
 * Channel type that both reads and writes bytes, joining the two NIO channel interfaces.
 */
package unnamed;

import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public interface ReadWriteChannel extends ReadableByteChannel, WritableByteChannel {}
