package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class TimeoutForwardingSource implements dk2 {
    public boolean timedOut;
    public final nj2 source;
    public final dh2 timeoutCallback;
    public final mj2 sink;

    public TimeoutForwardingSource(final ch2 forwardingTimeout,
                                   final nj2 source,
                                   final dh2 timeoutCallback,
                                   final mj2 sink) {
        this.source = source;
        this.timeoutCallback = timeoutCallback;
        this.sink = sink;
    }

    @Override
    public long Q(final lj2 sinkBuffer, final long byteCount) {
        try {
            final long bytesRead;
            try {
                // lets the IOException be caught although the call does not declare it
                if (false) {
                    throw (IOException) null;
                }
                bytesRead = this.source.Q(sinkBuffer, byteCount);
            } catch (IOException e) {
                if (!this.timedOut) {
                    this.timedOut = true;
                    this.timeoutCallback.b();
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
            sinkBuffer.w(this.sink.a(), sinkBuffer.f - bytesRead, bytesRead);
            this.sink.N();
            return bytesRead;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public ek2 c() {
        return this.source.c();
    }

    @Override
    public void close() {
        if (!this.timedOut && !ah2.l(this,
                100, TimeUnit.MILLISECONDS)) {
            this.timedOut = true;
            this.timeoutCallback.b();
        }
        this.source.close();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
