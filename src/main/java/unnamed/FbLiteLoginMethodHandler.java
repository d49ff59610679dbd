/*
 * Login method handler that starts login by launching an intent from LoginIntents for a result,
 * and that can be saved to and rebuilt from a Parcel through CREATOR.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;

import java.util.Set;

public class FbLiteLoginMethodHandler extends LoginMethodHandler {
	public static final Parcelable.Creator<FbLiteLoginMethodHandler> CREATOR = new Parcelable.Creator<FbLiteLoginMethodHandler>() {

		@Override
		public FbLiteLoginMethodHandler createFromParcel(Parcel parcel) {
			return new FbLiteLoginMethodHandler(parcel);
		}

		@Override
		public FbLiteLoginMethodHandler[] newArray(int n) {
			return new FbLiteLoginMethodHandler[n];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String e() {
		// Returns the constant string fb_lite_login.
		return "fb_lite_login";
	}

	@Override
	public boolean j(LoginRequest.Data data) {
		// A fresh e2e value is made per attempt, placed into the login request and also handed to
		// a() under the key "e2e" before launch.
		String e2e = LoginRequest.createState();
		FragmentActivity activity = this.f.getActivity();
		String applicationId = data.applicationId;
		Set<String> permissions = data.permissions;
		boolean isRerequest = data.isRerequest();
		LoginAudience audience = data.audience;
		String loginName = d(data.authId);
		String nonce = data.nonce;
		Intent intent = LoginIntents.createIntent(activity, LoginIntents.createRequest(new LoginIntents.Params(null), applicationId, permissions, e2e, isRerequest, audience, loginName, nonce));
		this.a("e2e", e2e);
		LoginType loginType = LoginType.Login;
		// The request code is RequestCodes.base() offset by the Login type's requestCode.
		int requestCode = RequestCodes.base() + loginType.requestCode;
		// Returns true only when an intent was built and an activity accepted it; a null intent or
		// ActivityNotFoundException yields false.
		if (intent != null) {
			try {
				this.f.fragment.startActivityForResult(intent, requestCode);
				return true;
			} catch (ActivityNotFoundException ex) {
				// nothing can handle the intent: report failure below
			}
		}
		return false;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Writes e_2 as a string map; CREATOR reads the object back through the Parcel
		// constructor.
		ParcelUtils.writeStringMap(parcel, e_2);
	}

	public FbLiteLoginMethodHandler(LoginRequest loginRequest) {
		super(loginRequest);
	}

	public FbLiteLoginMethodHandler(Parcel parcel) {
		super(parcel);
	}
}
