/*
 * Binder client proxy for a remote maps UI-settings interface, identified by the descriptor string
 * passed to the base class. Each setter obtains a request parcel, writes its single boolean and
 * sends a transaction whose code selects the setting. These codes must match the numbering on the
 * remote side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class UiSettingsProxy extends RemoteInterfaceBase implements UiSettingsDelegate {
   public UiSettingsProxy(IBinder binder) {
      super(binder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
   }

   @Override
   public final void setCompassEnabled(boolean value) {
      // For example, setCompassEnabled(true) sends code 2 with one boolean. Other setters use
      // codes such as 1 and 18, so the codes do not follow method order.
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(2, data);
   }

   @Override
   public final void setScrollGesturesEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(5, data);
   }

   @Override
   public final void setZoomGesturesEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(18, data);
   }

   @Override
   public final void setTiltGesturesEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(8, data);
   }

   @Override
   public final void setMyLocationButtonEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(1, data);
   }

   @Override
   public final void setRotateGesturesEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(7, data);
   }

   @Override
   public final void setIndoorLevelPickerEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(16, data);
   }

   @Override
   public final void setZoomControlsEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      this.transactForResult(6, data);
   }

   @Override
   public final void setAllGesturesEnabled(boolean value) {
      Parcel data = this.obtainRequest();
      ParcelHelper.writeBoolean(data, value);
      // Code 3 is distinct from the scroll, zoom, tilt and rotate codes 5, 18, 8 and 7.
      this.transactForResult(3, data);
   }
}
