/*
 * Wraps a byte array for Android parcelling, writing it as field id 2 between a header that
 * ParcelWriter2 opens and then closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends AbstractParcelable {

    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new ByteArrayParcelableCreator();

    /**
     * Starts empty, so a default-built instance writes a zero-length array.
     */
    public byte[] data = new byte[0];

    public ByteArrayParcelable() {
    }

    public ByteArrayParcelable(byte[] data) {
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start offset returned here must be handed to finishHeader after all fields are
        // written.
        final int start = ParcelWriter2.beginHeader(dest);

        ParcelWriter2.writeByteArray(dest, 2, this.data, false);

        ParcelWriter2.finishHeader(dest, start);
    }
}
