// Stands in for facebook-share's ShareMedia (R8 name d20; facebook-share is not served): the parcel part.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public abstract class d20<M, B> implements Parcelable {
    private final Bundle params;

    protected d20(Parcel parcel) {
        this.params = parcel.readBundle(getClass().getClassLoader());
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.params);
    }
}
