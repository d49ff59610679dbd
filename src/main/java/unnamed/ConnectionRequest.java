/*
 * Holds the parameters of a Google Play services connection request and writes them as a
 * SafeParcelable. The single-argument constructor starts a request for a client type at protocol
 * version 4, with the running services version and remote flags on. The remaining values are
 * filled in later through the public fields. The full constructor builds a request from all its
 * parts, with special handling for the package name and for old protocol versions.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.AccountAccessor;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ConnectionRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConnectionRequest> CREATOR = new ConnectionRequestCreator();
    public final int clientType;
    public final int protocolVersion;
    public String packageName;
    public IBinder serviceBinder;
    public int serviceVersion;
    public Scope[] scopes;
    public Bundle extraBundle;
    public Account account;
    public boolean useRemoteFlags;
    public Feature[] features;
    public Feature[] extraFeatures;

    public ConnectionRequest(int clientType) {
        this.protocolVersion = 4;
        this.serviceVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        this.clientType = clientType;
        this.useRemoteFlags = true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each field goes under a fixed id, which the reading side through CREATOR must match; id
        // 9 is not written. The trailing false tells SafeParcelWriter to omit a null value rather
        // than write a null marker.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.protocolVersion);
        SafeParcelWriter.writeInt(parcel, 2, this.clientType);
        SafeParcelWriter.writeInt(parcel, 3, this.serviceVersion);
        SafeParcelWriter.writeString(parcel, 4, this.packageName, false);
        SafeParcelWriter.writeIBinder(parcel, 5, this.serviceBinder, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, this.scopes, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.extraBundle, false);
        SafeParcelWriter.writeParcelable(parcel, 8, this.account, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, this.features, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, this.extraFeatures, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 12, this.useRemoteFlags);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    public ConnectionRequest(int protocolVersion, int clientType, int serviceVersion, String packageName, IBinder serviceBinder, Scope[] scopes, Bundle extraBundle, Account account, Feature[] features, Feature[] extraFeatures, boolean useRemoteFlags) {
        this.protocolVersion = protocolVersion;
        this.clientType = clientType;
        this.serviceVersion = serviceVersion;
        // A name equal to the services package is replaced by the string literal, which the
        // language interns, so every such request holds the same String instance.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // Below protocol version 2, the binder is taken as an account accessor. The account is
        // read through it, the passed account is ignored and serviceBinder stays null. From
        // version 2 on, both are kept as given. For example, version 1 with a null binder gives a
        // null account.
        if (protocolVersion < 2) {
            this.account = serviceBinder != null ? AccountAccessor.getAccountBinderSafe(IAccountAccessor.Stub.asInterface(serviceBinder)) : null;
        } else {
            this.serviceBinder = serviceBinder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extraBundle = extraBundle;
        this.features = features;
        this.extraFeatures = extraFeatures;
        this.useRemoteFlags = useRemoteFlags;
    }
}
