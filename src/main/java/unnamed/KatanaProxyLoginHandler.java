/*
 * Starts a login by handing the request to another app on the device through an activity intent.
 * tryAuthorize builds a candidate intent from each registered native handler in turn and keeps the
 * first that resolves on this device. It then records the e2e value as a logging extra and
 * launches the intent for a result through the login client's fragment. The CREATOR and parcel
 * constructor let the handler be restored along with its logging extras.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;
import java.util.Set;

public class KatanaProxyLoginHandler extends LoginMethodHandler {
    public static final Parcelable.Creator<KatanaProxyLoginHandler> CREATOR = new Parcelable.Creator<KatanaProxyLoginHandler>() {
        @Override
        public KatanaProxyLoginHandler createFromParcel(Parcel parcel) {
            return new KatanaProxyLoginHandler(parcel);
        }

        @Override
        public KatanaProxyLoginHandler[] newArray(int i) {
            return new KatanaProxyLoginHandler[i];
        }
    };

    public KatanaProxyLoginHandler(LoginRequest loginRequest) {
        super(loginRequest);
    }

    @Override
    public String getNameString() {
        return "katana_proxy_auth";
    }

    @Override
    public boolean tryAuthorize(LoginRequest.Data data) {
        // A fresh e2e value is made per attempt; it is logged even when no intent is found,
        // because logging happens before the null check.
        String e2e = LoginRequest.createE2E();
        FragmentActivity activity = this.loginClient.getActivity();
        String str = data.applicationId;
        Set<String> set = data.permissions;
        boolean isRerequest = data.isRerequest();
        Audience audience = data.audience;
        String codeChallenge = getCodeChallenge(data.codeChallengeMethod);
        String str2 = data.nonce;
        Intent intent = null;
        // Handlers are tried in list order and the loop stops at the first intent that resolves,
        // so earlier handlers win; if none resolve, intent stays null.
        Iterator<NativeIntents.Handler> it = NativeIntents.handlers.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            intent = NativeIntents.resolve(activity, NativeIntents.create(it.next(), str, set, e2e, isRerequest, audience, codeChallenge, str2));
            if (intent != null) {
                break;
            }
        }
        addLoggingExtra("e2e", e2e);
        // The request code is the generated value shifted by the Login target offset, and the same
        // code comes back with the activity result.
        int next = RequestCodeGenerator.next() + LoginTargetType.Login.offset;
        if (intent == null) {
            return false;
        }
        try {
            this.loginClient.fragment.startActivityForResult(intent, next);
            return true;
        } catch (ActivityNotFoundException unused) {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public KatanaProxyLoginHandler(Parcel parcel) {
        super(parcel);
    }

    @Override // unnamed.LoginMethodHandler, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeLoggingExtras(parcel, this.loggingExtras);
    }
}
