/*
 * Holds the account and scopes for creating a client. A null scope set is replaced with an empty
 * set, so requiredScopes is never null; the account may still be null.
 */
package unnamed;

import android.accounts.Account;
import com.google.android.gms.common.api.Scope;
import java.util.Collections;
import java.util.Set;

/**
 * The account and scopes an API client is created with.
 */
public class ClientSettings {
    public final Account account;
    public final Set<Scope> requiredScopes;

    public ClientSettings(Account account, Set<Scope> requiredScopes) {
        this.account = account;
        this.requiredScopes = requiredScopes == null ? Collections.emptySet() : requiredScopes;
    }
}
