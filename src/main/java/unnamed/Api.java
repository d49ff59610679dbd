/*
 * Describes a service API as a name paired with a builder that creates its client, and declares
 * the contracts those parts share. A ClientBuilder makes a Client from a context, looper,
 * settings, options and two listeners. The Client contract covers connecting, disconnecting,
 * sign-in needs and reaching the remote service. Options subtypes carry an Android or Google
 * sign-in account.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;
import com.google.android.gms.common.Feature;

public final class Api<O extends Api.Options> {
    public final ClientBuilder<?, O> clientBuilder;
    public final String name;

    public interface AnyClient {}

    /**
     * Only this subclass can create clients, since BaseClientBuilder declares no members.
     */
    public static abstract class ClientBuilder<T extends AnyClient, O> extends BaseClientBuilder<T, O> {
        public abstract T createClient(Context context, Looper looper, ClientSettings clientSettings, O options, StatusResultListener statusResultListener, FailureListener failureListener);
    }

    public static class BaseClientBuilder<T extends AnyClient, O> {
    }

    public static class AnyClientKey<C extends AnyClient> {
    }

    /**
     * Limits keys to full Client types, so the constructor's key and builder must agree on C.
     */
    public static final class ClientKey<C extends Client> extends AnyClientKey<C> {
    }

    public interface Client extends AnyClient {
        void connect(ClientBase.ConnectCallbacks callbacks);

        void disconnect();

        void setConnectionProgressCallbacks(ClientBase.ConnectionProgressCallbacks callbacks);

        int getMinApkVersion();

        String getEndpointPackageName();

        void getRemoteService(ServiceAccessor accessor, Set<Scope> scopes);

        Feature[] getRequiredFeatures();

        boolean isConnected();

        boolean isConnecting();

        boolean providesSignIn();

        boolean requiresSignIn();
    }

    public interface Options {

        public interface HasAccountOptions extends Options {
            Account getAccount();
        }

        public interface HasGoogleSignInAccountOptions extends Options {
            GoogleSignInAccount getSignInAccount();
        }
    }

    /**
     * After its null check the key is not stored; it only ties C to the builder's client type.
     */
    public <C extends Client> Api(String name, ClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        Checks.notNull(clientBuilder, "Cannot construct an Api with a null ClientBuilder");
        Checks.notNull(clientKey, "Cannot construct an Api with a null ClientKey");
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

}
