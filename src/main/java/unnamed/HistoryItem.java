package unnamed;

import javax.annotation.Nullable;

/**
 * Immutable holder; the constructor stores its arguments unchecked, and only the place is declared
 * nullable.
 */
public class HistoryItem extends HistoryItemBase {
    public final PlaceInfo place;
    public final long timestamp;
    public final ByteSource point;

    public HistoryItem(PlaceInfo place, long timestamp, ByteSource point) {
        this.place = place;
        this.timestamp = timestamp;
        this.point = point;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    @Nullable
    public PlaceInfo getPlace() {
        return place;
    }

    @Override
    public ByteSource getPoint() {
        return point;
    }
}
