/*
 * Filters an InputStream so that after mark, reads, skips and available stay within the mark's
 * read limit, and reset lifts the limit again. markLimit holds the number of bytes still allowed,
 * and Integer.MIN_VALUE means no limit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

    public int markLimit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int available() throws IOException {
        return markLimit == Integer.MIN_VALUE
                ? super.available()
                : Math.min(markLimit, super.available());
    }

    /**
     * Returns -1 once the budget is 0; otherwise it returns arg, capped at the remaining limit
     * when a limit is set. For example, with a limit of 5, a read of 8 bytes is cut to 5.
     */
    public final long clampToLimit(long arg) {
        if (markLimit == 0) return -1; //end
        if (markLimit == Integer.MIN_VALUE || arg <= markLimit) return arg;
        return markLimit;
    }

    public final void consumeLimit(long arg) {
        // An end-of-stream result of -1 leaves the budget unchanged.
        if (markLimit == Integer.MIN_VALUE || arg == -1) return;
        markLimit -= arg;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        // After mark(3), at most 3 more bytes can be read, skipped or reported by available.
        markLimit = readlimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) return -1;
        int result = super.read();
        consumeLimit(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Clearing the limit here means reads after reset are unbounded until the next mark.
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skip = clampToLimit(byteCount);

        // Skip reports 0 bytes at the limit, because skip has no end-of-stream value.
        if (skip == -1) return 0;

        long result = super.skip(skip);
        consumeLimit(result);

        return result;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int r = (int) clampToLimit(len);
        if (r == -1) return -1;
        int result = super.read(b, off, r);
        consumeLimit(result);

        return result;
    }
}
