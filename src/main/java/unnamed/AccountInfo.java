/*
 * Turns a binder into an AccountInfo, using the local object in the same process and a Proxy
 * across processes. Proxies compare by the binder they wrap.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * The remote account accessor a SessionParcel carries as a binder.
 */
public interface AccountInfo extends IInterface {
    /** Turns a binder into an AccountInfo. */
    final class Stub {
        /**
         * Used both for the local lookup and as the descriptor given to every Proxy, so it must
         * match the one the other side registers under.
         */
        public static final String DESCRIPTOR = "com.google.android.gms.common.internal.IAccountAccessor";

        public static AccountInfo asInterface(IBinder binder) {
            // A null binder gives null, not a Proxy, so callers must check the result.
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // In the binder's own process, queryLocalInterface returns the registered object,
            // which is used directly. Otherwise the binder is wrapped.
            return local instanceof AccountInfo ? (AccountInfo) local : new Proxy(binder);
        }
    }

    /** Client side of a remote AccountInfo; equal to another proxy of the same binder. */
    final class Proxy extends RemoteInterfaceBase implements AccountInfo {
        public Proxy(IBinder remote) {
            super(remote, Stub.DESCRIPTOR);
        }

        @Override
        public boolean equals(Object other) {
            // Two proxies made for one binder compare equal. hashCode below uses the same binder,
            // which keeps equals and hashCode consistent.
            return other instanceof Proxy && ((Proxy) other).remote.equals(remote);
        }

        @Override
        public int hashCode() {
            return remote.hashCode();
        }
    }
}
