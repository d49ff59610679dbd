/*
 * Parcelable attachment record that is rebuilt from a Parcel and written back to one. The
 * constructor and writeToParcel must handle fields in the same order: the superclass part first,
 * then caption, path, uri and text. Any change to one order without the other would misread every
 * later field.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public final class Attachment extends d20<Attachment, Object> {
   public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator() {
      public Object createFromParcel(Parcel parcel) {
         return new Attachment(parcel);
      }

      public Object[] newArray(int size) {
         return new Attachment[size];
      }
   };
   @Deprecated
   public final String caption;
   @Deprecated
   public final String path;
   @Deprecated
   public final Uri uri;
   public final String text;

   public Attachment(Parcel parcel) {
      super(parcel);
      this.caption = parcel.readString();
      this.path = parcel.readString();
      // Uri's own class loader is passed so the nested parcelable can be recreated.
      this.uri = (Uri)parcel.readParcelable(Uri.class.getClassLoader());
      this.text = parcel.readString();
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      parcel.writeString(this.caption);
      parcel.writeString(this.path);
      parcel.writeParcelable(this.uri, 0);
      parcel.writeString(this.text);
   }
}
