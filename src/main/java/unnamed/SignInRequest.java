/*
 * Parcelable sign-in request holding a version, an account, flags and a Google sign-in account;
 * writeToParcel writes them as numbered fields inside an object header, and the static CREATOR, a
 * SignInRequestCreator, builds instances from parcels.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class SignInRequest extends AbstractParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR;
    public final int version;
    public final Account account;
    public final int flags;
    public final GoogleSignInAccount googleSignInAccount;

    public SignInRequest(int version, Account account, int flags, GoogleSignInAccount googleSignInAccount) {
        this.version = version;
        this.account = account;
        this.flags = flags;
        this.googleSignInAccount = googleSignInAccount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The position returned by beginObjectHeader goes to finishObjectHeader, which closes the
        // header around fields 1 to 4.
        int a = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeParcelable(parcel, 2, this.account, flags, false);
        ParcelWriter2.writeInt(parcel, 3, this.flags);
        ParcelWriter2.writeParcelable(parcel, 4, this.googleSignInAccount, flags, false);
        ParcelWriter2.finishObjectHeader(parcel, a);
    }

    public SignInRequest(Account account, int flags, GoogleSignInAccount googleSignInAccount) {
        // Fixes the version at 2 for requests built in code.
        this(2, account, flags, googleSignInAccount);
    }

    static {
        SignInRequestCreator creator = new SignInRequestCreator();
        CREATOR = creator;
    }
}
