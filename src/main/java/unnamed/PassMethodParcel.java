/*
 * A parcelable enum of the three password delivery methods. It is parcelled as its constant name
 * and restored with valueOf, so renaming a constant breaks reading parcels written under the old
 * name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the client gets the login password: by SMS, by a call, or one the client already has. The
 * password step receives it as the "passMeth" argument.
 */
public enum PassMethodParcel implements Parcelable {
    Sms,
    Call,
    AlreadyHave;

    public static final Creator<PassMethodParcel> CREATOR = new Creator<PassMethodParcel>() {
        @Override
        public PassMethodParcel createFromParcel(Parcel in) {
            // valueOf throws on a name that is not a constant of this enum.
            return PassMethodParcel.valueOf(in.readString());
        }

        @Override
        public PassMethodParcel[] newArray(int size) {
            return new PassMethodParcel[size];
        }
    };

    /** The method of a password request's channel. */
    public static PassMethodParcel of(PasswordRequestInteractor.RequestType type) {
        // Any request type other than SMS maps to Call; AlreadyHave never comes from here.
        return type == PasswordRequestInteractor.RequestType.SMS ? Sms : Call;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
