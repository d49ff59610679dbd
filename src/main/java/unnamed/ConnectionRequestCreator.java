/*
 * Parses a safe-parcel ConnectionRequest. After the header it reads one field at a time until the
 * end position, fills the matching local by id, and builds the request from all the locals at
 * once. Fields may arrive in any order, and an id seen twice keeps its last value.
 */
package unnamed;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ConnectionRequest back as its writeToParcel writes it (field ids 1 to 12, no 9); a field
 * that is missing is read as zero, false or null.
 */
public final class ConnectionRequestCreator implements Parcelable.Creator<ConnectionRequest> {
    @Override
    public final ConnectionRequest createFromParcel(Parcel parcel) {
        // Gives the position where this object's data ends; the loop must stop there so that data
        // after this object is not read.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int protocolVersion = 0;
        int clientType = 0;
        int serviceVersion = 0;
        String packageName = null;
        IBinder serviceBinder = null;
        Scope[] scopes = null;
        Bundle extraBundle = null;
        Account account = null;
        Feature[] features = null;
        Feature[] extraFeatures = null;
        boolean useRemoteFlags = false;
        while (parcel.dataPosition() < end) {
            // Each header holds the field id and its size, which the typed reads use to consume
            // exactly that field.
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    protocolVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    clientType = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    serviceVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    serviceBinder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 6:
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    break;
                case 7:
                    extraBundle = SafeParcelReader.createBundle(parcel, header);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 10:
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 11:
                    extraFeatures = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    break;
                case 12:
                    useRemoteFlags = SafeParcelReader.readBoolean(parcel, header);
                    break;
                // Ids without a case, 9 among them, are skipped by their size, so a writer with
                // more fields can still be read.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws SafeParcelReader's ParseException when the position is not exactly at end, for
        // example after a field ran past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order must follow ConnectionRequest's constructor, where the three ints or
        // the two Feature arrays could be swapped without a compile error.
        return new ConnectionRequest(protocolVersion, clientType, serviceVersion, packageName, serviceBinder, scopes, extraBundle, account, features, extraFeatures, useRemoteFlags);
    }

    @Override
    public final ConnectionRequest[] newArray(int size) {
        return new ConnectionRequest[size];
    }
}
