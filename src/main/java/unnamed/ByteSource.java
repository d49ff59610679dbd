/*
 * Read contract that is both an okio Source and a NIO ReadableByteChannel, so one object can serve
 * either kind of reader; besides readByte, readShort, readInt, readLong, readFully and skip, it
 * declares short-named operations that take byte counts, a target Buffer or Sink, a byte value, an
 * offset with a ByteString, or a Charset.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;
import okio.Buffer;
import okio.ByteString;
import okio.Sink;
import okio.Source;

public interface ByteSource extends Source, ReadableByteChannel {
    byte[] C(long byteCount);

    void J(Buffer target, long byteCount) throws EOFException;

    short L();

    String R(long byteCount);

    long S(Sink target);

    void X(long byteCount) throws EOFException;

    Buffer a();

    long c0(byte value);

    boolean d0(long offset, ByteString bytes);

    long e0();

    String f0(Charset charset);

    InputStream g0();

    ByteString l(long byteCount);

    byte readByte();

    void readFully(byte[] target);

    int readInt();

    long readLong();

    short readShort();

    void skip(long byteCount);

    String t();

    byte[] v();

    int x();

    boolean z();
}
