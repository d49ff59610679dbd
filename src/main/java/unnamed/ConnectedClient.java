/*
 * Implemented by API clients that report whether they need an account and then request their
 * service with an account accessor and the scopes asked for.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;
import java.util.Set;

/**
 * An API client that asks the broker for its service (ConnectionResultTask).
 */
public interface ConnectedClient {
    boolean requiresAccount();

    void requestService(IAccountAccessor accountAccessor, Set<Scope> scopes);
}
