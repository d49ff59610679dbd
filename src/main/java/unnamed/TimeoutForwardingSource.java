/*
 * Source that reads from an upstream source and copies every byte it reads into a sink. A read
 * failure aborts the CacheRequest, and end of stream closes the sink. close aborts the request if
 * the rest of the stream cannot be discarded within 100 ms. The timedOut flag lets only the first
 * of these outcomes act.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheInterceptor;
import okhttp3.internal.cache.CacheRequest;
import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

public class TimeoutForwardingSource implements Source {
    /**
     * Set once the sink is closed or the cache request is aborted, so neither happens twice.
     */
    public boolean timedOut;
    public final BufferedSource source;
    public final CacheRequest timeoutCallback;
    public final BufferedSink sink;

    public TimeoutForwardingSource(final CacheInterceptor forwardingTimeout,
                                   final BufferedSource source,
                                   final CacheRequest timeoutCallback,
                                   final BufferedSink sink) {
        this.source = source;
        this.timeoutCallback = timeoutCallback;
        this.sink = sink;
    }

    @Override
    public long read(final Buffer sinkBuffer, final long byteCount) {
        try {
            final long bytesRead;
            try {
                // lets the IOException be caught although the call does not declare it
                if (false) {
                    throw (IOException) null;
                }
                bytesRead = this.source.read(sinkBuffer, byteCount);
            } catch (IOException e) {
                if (!this.timedOut) {
                    this.timedOut = true;
                    this.timeoutCallback.abort();
                }
                throw e;
            }
            if (bytesRead == -1L) {
                if (!this.timedOut) {
                    this.timedOut = true;
                    this.sink.close();
                }
                return -1L;
            }
            // The new bytes are the last bytesRead bytes of sinkBuffer, so the copy starts at size
            // minus bytesRead and leaves the caller's buffer intact; for example, size 120 after
            // reading 20 copies offsets 100 to 119.
            sinkBuffer.copyTo(this.sink.buffer(), sinkBuffer.size() - bytesRead, bytesRead);
            // Pushes finished segments on to the underlying sink without waiting for a flush.
            this.sink.emitCompleteSegments();
            return bytesRead;
        } catch (Throwable thrown) {
            // Lets the caught IOException leave read, which declares no checked exception.
            throw rethrow(thrown);
        }
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        // Util.discard tries to read the rest of this source within 100 ms; if that fails, the
        // cache request is aborted before the upstream is closed.
        if (!this.timedOut && !Util.discard(this,
                100, TimeUnit.MILLISECONDS)) {
            this.timedOut = true;
            this.timeoutCallback.abort();
        }
        this.source.close();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
