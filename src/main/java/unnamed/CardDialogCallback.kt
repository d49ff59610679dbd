/*
 * No-argument callback that reloads the payment methods through the interactor taken from the
 * application component. The activity passed to the constructor is never used.
 */
package unnamed

import android.app.Activity
import telsanix.all.TelsaNixApplication

/** The add-card page was closed: the payment methods are loaded again, so a card added there shows. */
class CardDialogCallback(@Suppress("unused") private val activity: Activity) : () -> kotlin.Unit {
    override fun invoke() {
        // The Provider is asked on every call, so the interactor is looked up when the reload
        // happens rather than held.
        TelsaNixApplication.getDelegate().component.paymentsInteractorProvider.get().reload()
    }
}
