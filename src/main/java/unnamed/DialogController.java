/*
 * Holds the device-login dialog, its context, the latest state and the confirmed key. applyState
 * stores a state, and confirm records the key and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import java.util.Date;

/**
 * The device-login dialog: builds its content view and shows the current state
 * (DialogButtonClickListener, ConfirmDialogListener).
 */
public class DialogController {
    public final Context context;
    /**
     * Null until a dialog is set; confirm checks for null before dismissing.
     */
    public Dialog dialog;
    public Object currentState;
    public String confirmedKey;

    public DialogController(Context context) {
        this.context = context;
    }

    public View buildContentView(boolean smartLogin) {
        return new LinearLayout(context);
    }

    public void applyState(Object state) {
        this.currentState = state;
    }

    public static void confirm(DialogController host, String key, DialogSupport.ConfirmType type, String label, Date startDate, Date endDate) {
        host.confirmedKey = key;
        if (host.dialog != null) {
            host.dialog.dismiss();
        }
    }
}
