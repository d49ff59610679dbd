/*
 * Parcelable pair of an int type and a string label. writeToParcel writes them as tagged fields 2
 * and 3 inside an object header, and ParcelCreator handles reading.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableTag extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableTag> CREATOR = new ParcelCreator();
    public int type;
    public String label;

    public ParcelableTag(int type, String label) {
        this.type = type;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 2, this.type);
        ParcelWriter2.writeString(parcel, 3, this.label, false);
        ParcelWriter2.finishObjectHeader(parcel, headerStart);
    }

    /**
     * The no-argument constructor leaves type at 0 and label null.
     */
    public ParcelableTag() {}
}
