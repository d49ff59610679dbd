/*
 * Forwards connection changes to the manager's Handler as message code 1 with the new state as a
 * Boolean, so they are processed on the handler's thread.
 */
package unnamed;

import android.os.Handler;

public final class HandlerNotifier implements ConnectionMonitor.Listener {
    public final ConnectionManager manager;

    public HandlerNotifier(ConnectionManager connectionManager) {
        this.manager = connectionManager;
    }

    @Override
    public final void onConnectionChanged(boolean z) {
        Handler handler = this.manager.handler;
        handler.sendMessage(handler.obtainMessage(1, Boolean.valueOf(z)));
    }
}
