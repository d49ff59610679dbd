/*
 * Forwards expand, collapse and toggle requests to the activity's setBottomSheetState. The
 * activity is reached only through a WeakReference, so the delegate never keeps it alive.
 */
package unnamed

import com.google.android.material.bottomsheet.BottomSheetBehavior
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import java.lang.ref.WeakReference

/** Opens and closes the main screen's order sheet (the activity is held weakly). */
class BottomSheetDelegate(activity: AuthorizedActivity) {

    /**
     * Once the activity has been collected, get() returns null and every call below does nothing.
     */
    private val activityRef = WeakReference(activity)

    fun expand() {
        activityRef.get()?.setBottomSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    fun collapse() {
        activityRef.get()?.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /** Collapsed to expanded (with the little bounce), or back. */
    fun toggle() {
        activityRef.get()?.setBottomSheetState(-1)
    }
}
