package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * Each setter sends one boolean under a fixed transaction code. Only the numbers matter to the
 * remote side, not the order of the methods here.
 */
public final class UiSettingsProxy extends RemoteProxy implements UiSettingsDelegate {
   public UiSettingsProxy(IBinder binder) {
      // This descriptor must match the remote interface name exactly, or the remote side will not
      // accept the calls.
      super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
   }

   @Override
   public final void setCompassEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(2, data);
   }

   @Override
   public final void setScrollGesturesEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(5, data);
   }

   @Override
   public final void setZoomGesturesEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(18, data);
   }

   @Override
   public final void setTiltGesturesEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(8, data);
   }

   @Override
   public final void setMyLocationButtonEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(1, data);
   }

   @Override
   public final void setRotateGesturesEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(7, data);
   }

   @Override
   public final void setIndoorLevelPickerEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(16, data);
   }

   @Override
   public final void setZoomControlsEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(6, data);
   }

   @Override
   public final void setAllGesturesEnabled(boolean value) {
      Parcel data = this.obtainParcel();
      ParcelBooleans.writeBoolean(data, value);
      this.transact(3, data);
   }
}
