/*
 * Immutable pair that keeps a ConnectionRunnable and a Dialog together as one value.
 */
package unnamed;

import android.app.Dialog;

public final class DialogHolder {
    public final ConnectionRunnable runnable;
    public final Dialog dialog;

    public DialogHolder(ConnectionRunnable connectionRunnable, Dialog dialog) {
        this.runnable = connectionRunnable;
        this.dialog = dialog;
    }
}
