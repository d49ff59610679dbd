package unnamed;

import android.os.IInterface;

/**
 * The remote map that a MapController drives.
 */
public interface GoogleMapDelegate extends IInterface {
}
