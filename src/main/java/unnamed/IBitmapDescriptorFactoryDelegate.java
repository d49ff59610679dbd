/*
 * Binder interface that turns a bitmap into an IObjectWrapper for use as a marker icon.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.IInterface;

/**
 * The maps service's factory of marker icons: a bitmap becomes a wrapped icon descriptor.
 */
public interface IBitmapDescriptorFactoryDelegate extends IInterface {
    IObjectWrapper fromBitmap(Bitmap bitmap);
}
