/*
 * Deprecated parcelable record holding a title, subtitle, rating and count. writeToParcel writes
 * them as tagged fields 2 to 5 inside an object header, and LegacyItemCreator handles reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class LegacyItem extends AbstractParcelable {
    public static final Parcelable.Creator<LegacyItem> CREATOR = new LegacyItemCreator();
    public String subtitle;
    public String title;
    public int rating;
    public int count;

    public LegacyItem(String title, String subtitle, int rating, int count) {
        this.title = title;
        this.subtitle = subtitle;
        this.rating = rating;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start offset must be passed to finishObjectHeader so the header can be
        // closed after the fields.
        int headerStart = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.title, false);
        ParcelWriter2.writeString(parcel, 3, this.subtitle, false);
        ParcelWriter2.writeInt(parcel, 4, this.rating);
        ParcelWriter2.writeInt(parcel, 5, this.count);
        ParcelWriter2.finishObjectHeader(parcel, headerStart);
    }
}
