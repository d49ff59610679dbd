/*
 * An immutable result that writes itself as a safe-parcel with four numbered fields;
 * ListResultCreator reads it back.
 */
package unnamed;

import android.os.Parcel;
import java.util.List;

/**
 * A list result read by ListResultCreator: ids, two flags and a status code.
 */
public final class ListResult extends AbstractParcelable {
    /**
     * Android finds the creator under the name CREATOR when unparceling.
     */
    public static final ListResultCreator CREATOR = new ListResultCreator();
    public final List<Integer> ids;
    public final boolean complete;
    public final boolean error;
    public final int status;

    public ListResult(List<Integer> ids, boolean complete, boolean error, int status) {
        this.ids = ids;
        this.complete = complete;
        this.error = error;
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObjectHeader(parcel);
        // Field ids 1 to 4 must match the ids the reader expects. The final false means a null ids
        // list writes nothing for field 1, with no null marker.
        com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.writeIntegerList(parcel, 1, ids, false);
        ParcelWriter2.writeBoolean(parcel, 2, complete);
        ParcelWriter2.writeBoolean(parcel, 3, error);
        ParcelWriter2.writeInt(parcel, 4, status);
        // Closing the header records the object's size, so it must follow every field write.
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
