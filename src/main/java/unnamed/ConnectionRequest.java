package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

/**
 * Parcelable connection request whose fields are written under fixed numeric ids.
 */
public class ConnectionRequest extends eb0 {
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
    public w70[] features;
    public w70[] extraFeatures;

    /**
     * Starts at protocol version 4 with remote flags on.
     */
    public ConnectionRequest(int clientType) {
        this.protocolVersion = 4;
        this.serviceVersion = y70.a;
        this.clientType = clientType;
        this.useRemoteFlags = true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Ids must match what the creator reads back; id 9 is not written here.
        int header = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.protocolVersion);
        ParcelWriter.writeInt(parcel, 2, this.clientType);
        ParcelWriter.writeInt(parcel, 3, this.serviceVersion);
        ParcelWriter.writeString(parcel, 4, this.packageName, false);
        ParcelWriter.writeBinder(parcel, 5, this.serviceBinder, false);
        ParcelWriter.writeTypedArray(parcel, 6, this.scopes, flags, false);
        ParcelWriter.writeBundle(parcel, 7, this.extraBundle, false);
        ParcelWriter.writeParcelable(parcel, 8, this.account, flags, false);
        ParcelWriter.writeTypedArray(parcel, 10, this.features, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, this.extraFeatures, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, this.useRemoteFlags);
        ParcelWriter.finishObject(parcel, header);
    }

    public ConnectionRequest(int protocolVersion, int clientType, int serviceVersion, String packageName, IBinder serviceBinder, Scope[] scopes, Bundle extraBundle, Account account, w70[] features, w70[] extraFeatures, boolean useRemoteFlags) {
        this.protocolVersion = protocolVersion;
        this.clientType = clientType;
        this.serviceVersion = serviceVersion;
        // An equal package name is replaced by the literal, so the stored string is that constant.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        // Below protocol 2 the binder only supplies the account and serviceBinder stays null; e.g.
        // version 1 with a null binder gives a null account. From 2 on both are stored as given.
        if (protocolVersion < 2) {
            this.account = serviceBinder != null ? AccountHelper.getAccount(AccountInfo.Stub.asInterface(serviceBinder)) : null;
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
