package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CredentialsParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialsParcel> CREATOR = new CredentialsParcelCreator();
    public String name;
    public String value;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginHeader(parcel);
        ParcelWriter.writeString(parcel, 2, this.name, false);
        ParcelWriter.writeString(parcel, 3, this.value, false);
        ParcelWriter.finishHeader(parcel, header);
    }

    public CredentialsParcel(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    public CredentialsParcel() {
    }
}
