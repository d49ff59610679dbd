/*
 * Carries an ArrayList of strings across a Parcel in SafeParcelable format: it writes the list as
 * field 1, and ItemListCreator reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringListParcel> CREATOR = new ItemListCreator();
    
    public ArrayList<String> items;

    public StringListParcel(ArrayList<String> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerOffset = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false, a null list writes no field at all, so the creator rebuilds the
        // object with items set to null.
        SafeParcelWriter.writeStringList(parcel, 1, this.items, false);
        SafeParcelWriter.finishObjectHeader(parcel, headerOffset);
    }

    public StringListParcel() {
    }
}
