/*
 * Parcelable pair of strings, name and value, written in the safe-parcel format under field ids 2
 * and 3 inside a header block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class CredentialsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialsParcel> CREATOR = new CredentialsParcelCreator();
    public String name;
    public String value;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginHeader must be handed to finishHeader after every field is
        // written, so any new field belongs between these calls.
        int header = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.name, false);
        ParcelWriter2.writeString(parcel, 3, this.value, false);
        ParcelWriter2.finishHeader(parcel, header);
    }

    public CredentialsParcel(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    /**
     * Leaves both name and value null.
     */
    public CredentialsParcel() {
    }
}
