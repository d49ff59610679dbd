package unnamed;

import android.os.IInterface;

/**
 * The maps service's "map is ready" callback (OnMapReadyCallbackStub).
 */
public interface MapReadyCallback extends IInterface {
}
