package unnamed;

import android.os.IInterface;

/**
 * Gives an API client access to the account it runs for (Api.Client.getRemoteService).
 */
public interface ServiceAccessor extends IInterface {
}
