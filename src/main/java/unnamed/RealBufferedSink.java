/*
 * Buffers writes in memory and passes them on to a wrapped Sink. The write methods append to the
 * Buffer, then emitCompleteSegments forwards the byte count the buffer reports as complete and
 * leaves any tail buffered. emit, flush and close forward whatever is buffered. close also closes
 * the wrapped sink, marks itself closed and rethrows the first failure.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
  public final Buffer buffer = new Buffer();
  public final Sink sink;
  /**
   * Set only by close. Writes, emit and flush then throw IllegalStateException, and a later close
   * returns at once.
   */
  public boolean closed;

  public RealBufferedSink(Sink sink) {
    if (sink == null) {
      throw new NullPointerException("sink == null");
    }

    this.sink = sink;
  }

  @Override
  public Buffer buffer() {
    return buffer;
  }

  @Override
  public void write(Buffer source, long byteCount) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    // This overload returns nothing, but like the others it forwards complete segments right away.
    buffer.write(source, byteCount);

    emitCompleteSegments();
  }

  @Override
  public BufferedSink emit() {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    // Forwards the whole buffer, partial tail included, but does not call the sink's flush.
    long byteCount = buffer.size;
    if (byteCount > 0) {
      sink.write(buffer, byteCount);
    }

    return this;
  }

  @Override
  public BufferedSink emitCompleteSegments() {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    // Only the count from completeSegmentByteCount is written, so a smaller tail stays buffered
    // and merges with later writes.
    long byteCount = buffer.completeSegmentByteCount();
    if (byteCount > 0) {
      sink.write(buffer, byteCount);
    }

    return this;
  }

  @Override
  public BufferedSink write(ByteString byteString) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.write(byteString);

    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeUtf8(String string) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.writeUtf8(string);

    return emitCompleteSegments();
  }

  @Override
  public BufferedSink write(byte[] source) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.write(source);

    return emitCompleteSegments();
  }

  @Override
  public BufferedSink write(byte[] source, int offset, int byteCount) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.write(source, offset, byteCount);

    return emitCompleteSegments();
  }

  @Override
  public int write(ByteBuffer source) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    // The count comes from the buffer write, so the caller learns how many bytes were taken from
    // source whatever was emitted.
    int written = buffer.write(source);
    emitCompleteSegments();
    return written;
  }

  @Override
  public long writeAll(Source source) {
    long totalBytesRead = 0;
    // Reads up to 8192 bytes at a time until source returns -1. Emitting after each read keeps the
    // whole source from piling up in memory. closed is checked only while emitting, so on a closed
    // sink one chunk is read before the exception.
    for (long readCount; (readCount = source.read(buffer, 8192L)) != -1; ) {
      totalBytesRead += readCount;

      emitCompleteSegments();
    }
    return totalBytesRead;
  }

  @Override
  public BufferedSink writeByte(int b) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.writeByte(b);

    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeShort(int s) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.writeShort(s);

    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeInt(int i) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.writeInt(i);

    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeLong(long v) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.writeLong(v);

    return emitCompleteSegments();
  }

  @Override
  public BufferedSink writeDecimalLong(long v) {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    buffer.writeDecimalLong(v);

    return emitCompleteSegments();
  }

  @Override
  public void flush() {
    if (closed) {
      throw new IllegalStateException("closed");
    }

    if (buffer.size > 0) {
      // Writes everything buffered before flushing the wrapped sink, so the flush covers it.
      sink.write(buffer, buffer.size);
    }

    sink.flush();
  }

  @Override
  public boolean isOpen() {
    return !closed;
  }

  @Override
  public void close() {
    // Calling close twice does nothing the second time.
    if (closed) return;

    // Emit buffered data, then close the sink even if emitting failed; the first failure is rethrown.
    Throwable thrown = null;
    try {
      if (buffer.size > 0) {
        sink.write(buffer, buffer.size);
      }
    } catch (Throwable e) {
      thrown = e;
    }

    try {
      sink.close();
    } catch (Throwable e) {
      if (thrown == null) thrown = e;
    }

    // Set even when writing or closing failed, so the wrapped sink is closed at most once.
    closed = true;

    if (thrown != null) {
      Util.sneakyRethrow(thrown);
      throw null;
    }
  }

  @Override
  public Timeout timeout() {
    // Timeouts are those of the wrapped sink.
    return sink.timeout();
  }

  @Override
  public String toString() {
    return "buffer(" + sink + ")";
  }
}
