package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface ByteSource extends dk2, ReadableByteChannel {
    byte[] C(long byteCount);

    void J(lj2 target, long byteCount) throws EOFException;

    short L();

    String R(long byteCount);

    long S(ck2 target);

    void X(long byteCount) throws EOFException;

    lj2 a();

    long c0(byte value);

    boolean d0(long offset, oj2 bytes);

    long e0();

    String f0(Charset charset);

    InputStream g0();

    oj2 l(long byteCount);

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
