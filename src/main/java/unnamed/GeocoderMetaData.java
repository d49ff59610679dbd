/*
 * Gson model for a geocoder's metadata block, read from the JSON keys precision, text, kind,
 * Address and AddressDetails. It provides value equality, hashing and a readable string over all
 * five fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeocoderMetaData {
   @SerializedName("precision")
   public String precision;
   
   @SerializedName("text")
   public String text;
   
   @SerializedName("kind")
   public String kind;
   
   @SerializedName("Address")
   public GeocoderAddress address;
   
   @SerializedName("AddressDetails")
   public AddressDetails addressDetails;
   
   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once; otherwise all five fields must match, and two nulls
      // count as equal.
      if (this != other) {
         if (other instanceof GeocoderMetaData) {
            GeocoderMetaData instance = (GeocoderMetaData) other;
            if (Intrinsics.areEqual(this.precision, instance.precision) &&
                Intrinsics.areEqual(this.text, instance.text) &&
                Intrinsics.areEqual(this.kind, instance.kind) &&
                Intrinsics.areEqual(this.address, instance.address) &&
                Intrinsics.areEqual(this.addressDetails, instance.addressDetails)) {
               return true;
            }
         }
         
         return false;
      } else {
         return true;
      }
   }
   
   @Override
   public int hashCode() {
      // Each field's hash (0 for null) is added and the total is multiplied by 31 before the next
      // field. With only precision set to "a" (hash 97), the result is 97 × 31^4 = 89,581,537.
      // Larger totals wrap on int overflow.
      int result = (this.precision != null ? this.precision.hashCode() : 0) * 31;
      result = (result + (this.text != null ? this.text.hashCode() : 0)) * 31;
      result = (result + (this.kind != null ? this.kind.hashCode() : 0)) * 31;
      result = (result + (this.address != null ? this.address.hashCode() : 0)) * 31;
      return result + (this.addressDetails != null ? this.addressDetails.hashCode() : 0);
   }
   
   @Override
   public String toString() {
      // Fields are appended in declaration order after the prefix handed to
      // BooleanVisibility.startBuilder; null fields print as "null".
      StringBuilder builder = BooleanVisibility.startBuilder("GeocoderMetaData(precision=").append(this.precision)
            .append(", text=");
      builder = builder.append(this.text)
            .append(", kind=")
            .append(this.kind);
      builder = builder.append(", address=")
            .append(this.address)
            .append(", addressDetails=");
      
      return builder.append(this.addressDetails)
            .append(")")
            .toString();
   }
}
