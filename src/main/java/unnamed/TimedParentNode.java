/*
 * OkHttp request body over a fixed ByteString. Its length is the byte count and its media type is
 * the nullable parent value. writeTo writes all the bytes in one call and changes nothing, so the
 * body can be written more than once.
 */
package unnamed;

import javax.annotation.Nullable;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

public class TimedParentNode extends RequestBody {
  @Nullable public final MediaType parent;
  public final ByteString clock;

  public TimedParentNode(@Nullable MediaType parent, ByteString clock) {
    this.parent = parent;
    this.clock = clock;
  }

  @Override public long contentLength() {
    return clock.size();
  }

  @Nullable @Override public MediaType contentType() {
    return parent;
  }

  @Override public void writeTo(BufferedSink sink) throws IOException {
    sink.write(clock);
  }
}
