/*
 * Serves an OkHttp ResponseBody whose content type, length and source are fixed at construction
 * and returned unchanged, so every call to source() yields the same BufferedSource.
 */
package unnamed;

import javax.annotation.Nullable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public class HistoryItem extends ResponseBody {
    public final MediaType place;
    public final long timestamp;
    public final BufferedSource point;

    public HistoryItem(MediaType place, long timestamp, BufferedSource point) {
        this.place = place;
        this.timestamp = timestamp;
        this.point = point;
    }

    @Override
    public long contentLength() {
        // OkHttp reads -1 here as an unknown length.
        return timestamp;
    }

    @Override
    @Nullable
    public MediaType contentType() {
        return place;
    }

    @Override
    public BufferedSource source() {
        return point;
    }
}
