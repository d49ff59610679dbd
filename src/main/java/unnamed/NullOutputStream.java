/*
 * Output stream that discards every byte. The array overloads throw NullPointerException for a
 * null array and otherwise ignore off and len.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(int b) {
    }

    @Override
    public final void write(byte[] b) {
        if (b == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        if (b == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
