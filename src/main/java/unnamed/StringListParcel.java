package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class StringListParcel extends AbstractParcelable {
    public static final Parcelable.Creator<StringListParcel> CREATOR = new ItemListCreator();
    
    public ArrayList<String> items;

    public StringListParcel(ArrayList<String> arrayList) {
        this.items = arrayList;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field id 1 carries the list. ItemListCreator reads id 1 back and skips other ids, so
        // both sides must use the same id.
        int headerOffset = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeStringList(parcel, 1, this.items, false);
        ParcelWriter2.finishHeader(parcel, headerOffset);
    }

    public StringListParcel() {
    }
}
