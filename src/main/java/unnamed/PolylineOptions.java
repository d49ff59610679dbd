/*
 * Parcelable set of polyline drawing options: points, width, colour, z-index, flags, caps, joint
 * type and dash pattern. The no-argument constructor starts with an empty point list and the field
 * defaults. The full constructor copies each argument but keeps the ButtCap defaults when a cap is
 * null. writeToParcel writes each field under a numbered id inside an object header, and CREATOR
 * is the Parcelable creator for rebuilding instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.ButtCap;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends AbstractParcelable {
   public static final Parcelable.Creator<PolylineOptions> CREATOR = new PolylineCreator();
   public final List<LatLng> points;
   public float width = 10.0F;
   /**
    * -16777216 is 0xFF000000, which is opaque black as an ARGB int.
    */
   public int color = -16777216;
   public float zIndex = 0.0F;
   public boolean visible = true;
   public boolean geodesic = false;
   public boolean clickable = false;
   public Cap startCap = new ButtCap();
   public Cap endCap = new ButtCap();
   public int jointType = 0;
   public List<PatternItem> pattern = null;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      int headerStart = ParcelWriter2.beginObjectHeader(parcel);
      // The numeric ids 2 to 12 identify each field in the parcel, so the reading side depends on
      // them staying fixed.
      ParcelWriter2.writeTypedList(parcel, 2, this.points, false);
      ParcelWriter2.writeFloat(parcel, 3, this.width);
      ParcelWriter2.writeInt(parcel, 4, this.color);
      ParcelWriter2.writeFloat(parcel, 5, this.zIndex);
      ParcelWriter2.writeBoolean(parcel, 6, this.visible);
      ParcelWriter2.writeBoolean(parcel, 7, this.geodesic);
      ParcelWriter2.writeBoolean(parcel, 8, this.clickable);
      ParcelWriter2.writeParcelable(parcel, 9, this.startCap, flags, false);
      ParcelWriter2.writeParcelable(parcel, 10, this.endCap, flags, false);
      ParcelWriter2.writeInt(parcel, 11, this.jointType);
      ParcelWriter2.writeTypedList(parcel, 12, this.pattern, false);
      ParcelWriter2.finishVariableData(parcel, headerStart);
   }

   public PolylineOptions() {
      this.points = new ArrayList();
   }

   /**
    * The points and pattern lists are stored as given, not copied, so later changes by the caller
    * show through.
    */
   public PolylineOptions(List<LatLng> points, float width, int color, float zIndex, boolean visible, boolean geodesic, boolean clickable, Cap startCap, Cap endCap, int jointType, List<PatternItem> pattern) {
      this.points = points;
      this.width = width;
      this.color = color;
      this.zIndex = zIndex;
      this.visible = visible;
      this.geodesic = geodesic;
      this.clickable = clickable;
      if (startCap != null) {
         this.startCap = startCap;
      }

      if (endCap != null) {
         this.endCap = endCap;
      }

      this.jointType = jointType;
      this.pattern = pattern;
   }
}
