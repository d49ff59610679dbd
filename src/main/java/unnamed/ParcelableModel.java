/*
 * Parcelable holding a single string that may be null. writeToParcel writes that string and the
 * Parcel constructor reads it back in the same order, so CREATOR reconstructs an equal value.
 * Builder is a mutable holder whose value the package-private constructor copies.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableModel implements Parcelable {
   public static final Parcelable.Creator<ParcelableModel> CREATOR = new Parcelable.Creator<ParcelableModel>() {
      @Override
      public ParcelableModel createFromParcel(Parcel parcel) {
         return new ParcelableModel(parcel);
      }

      @Override
      public ParcelableModel[] newArray(int size) {
         // Returns an array of the requested size with every slot null, as the Parcelable contract
         // expects.
         return new ParcelableModel[size];
      }
   };
   public final String value;

   ParcelableModel(Builder builder) {
      this.value = builder.value;
   }

   public ParcelableModel(Parcel parcel) {
      this.value = parcel.readString();
   }

   @Override
   public int describeContents() {
      // Zero declares that the parcel contents include no file descriptors.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.value);
   }

   public static class Builder {
      public String value;
   }
}
