/*
 * Sheets built on this close through closeDialog, which passes true to collapseOrDismiss. Code
 * that calls getDialog must expect null every time.
 */
package unnamed;

import android.app.Dialog;

/**
 * The base of the app's sheets shown over the main screen's fragment container (added with
 * showDialogFragment, closed through the back stack): a YandexLikeBottomSheetDialog. It has no
 * window of its own, so getDialog() is null.
 */
public class BaseDialogFragment extends YandexLikeBottomSheetDialog {

    /** Closes the sheet (it collapses, then leaves the back stack). */
    public void closeDialog() {
        collapseOrDismiss(true);
    }

    public Dialog getDialog() {
        return null;
    }
}
