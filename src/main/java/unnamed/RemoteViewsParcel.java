/*
 * Parcelable holder of a string array, an int array, a RemoteViews and a byte array. They are
 * written as numbered fields 1 to 4 inside an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.RemoteViews;

public final class RemoteViewsParcel extends AbstractParcelable {
   public static final Parcelable.Creator<RemoteViewsParcel> CREATOR = new RemoteViewsParcelCreator();
   public String[] strings;
   public int[] ids;
   public RemoteViews remoteViews;
   public byte[] data;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerStart = ParcelWriter2.beginObjectHeader(parcel);
      ParcelWriter2.writeStringArray(parcel, 1, this.strings, false);
      int[] ids = this.ids;
      // The int array gets its own variable-data section opened and closed around writeIntArray. A
      // null array writes nothing for field 2.
      if (ids != null) {
         int idsStart = ParcelWriter2.beginVariableData(parcel, 2);
         parcel.writeIntArray(ids);
         ParcelWriter2.finishVariableData(parcel, idsStart);
      }

      ParcelWriter2.writeParcelable(parcel, 3, this.remoteViews, flags, false);
      ParcelWriter2.writeByteArray(parcel, 4, this.data, false);
      ParcelWriter2.finishVariableData(parcel, headerStart);
   }

   public RemoteViewsParcel(String[] strings, int[] ids, RemoteViews remoteViews, byte[] data) {
      this.strings = strings;
      this.ids = ids;
      this.remoteViews = remoteViews;
      this.data = data;
   }

   /**
    * Leaves every field null so they can be filled in after construction.
    */
   public RemoteViewsParcel() {
   }
}
