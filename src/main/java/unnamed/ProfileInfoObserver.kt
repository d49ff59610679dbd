/*
 * Filters profile errors down to CommonError values and shows their resource message as a toast.
 */
package unnamed

import androidx.lifecycle.Observer
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity

/**
 * An error of the profile (loading or saving it): the name and e-mail screen shows its own; with
 * that screen closed, a server or connection error is shown as a toast.
 */
class ProfileInfoObserver(private val activity: AuthorizedActivity) : Observer<IError> {

    override fun onChanged(error: IError?) {
        // A null error or any other IError type is ignored, and so is any error while
        // "FragmentAddEmail" is reported as present.
        if (error is CommonError && !activity.isExist("FragmentAddEmail")) {
            CommonUtils.showToast(activity, activity.resourcesManager.getErrorMessage(error), 0, 2)
        }
    }
}
