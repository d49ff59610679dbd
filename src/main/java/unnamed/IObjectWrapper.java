/*
 * Binder interface that declares no methods of its own beyond IInterface. Stub is the local side;
 * its asInterface returns the local object when the binder holds one under the same descriptor,
 * and otherwise wraps the binder in a Proxy that addresses the remote side.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    public static class Stub extends BaseBinderStub implements IObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns null for a null binder. queryLocalInterface finds an object only when one was
         * attached to this binder under the descriptor, which is typical for same-process calls.
         */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof IObjectWrapper) {
                return (IObjectWrapper) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        public static final class Proxy extends RemoteInterfaceBase implements IObjectWrapper {
            public Proxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
