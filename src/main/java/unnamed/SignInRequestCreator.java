/*
 * Rebuilds a SignInRequest from a parcel body. It reads the object header to learn where the
 * object ends, then walks field headers up to that position, keeping the known fields and stepping
 * over the rest. It then calls the constructor with whatever it found. Fields that are absent keep
 * their defaults of 0 or null.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a SignInRequest (fields 1 version, 2 account, 3 flags, 4 signed-in account).
 */
public final class SignInRequestCreator implements Parcelable.Creator<SignInRequest> {
    @Override
    public SignInRequest createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        Account account = null;
        int flags = 0;
        GoogleSignInAccount signInAccount = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The field number is the low 16 bits of the header; if a field repeats, the later
            // value overwrites the earlier one.
            switch (header & 0xFFFF) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    break;
                case 3:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.createParcelable(parcel, header, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Skipping unknown fields lets a parcel that carries extra fields still be
                    // read.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless reading stopped exactly at the object's end, so a misread length is not
        // passed over silently.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SignInRequest(version, account, flags, signInAccount);
    }

    @Override
    public SignInRequest[] newArray(int size) {
        return new SignInRequest[size];
    }
}
