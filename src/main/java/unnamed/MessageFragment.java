/*
 * Builds a YandexLikeAlertFragment set up as a one-button message and keeps it in alert. The
 * factory fills in the text, the button's visibility and the confirm callback; show places it in a
 * container as an info dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A one-button message over a container (a YandexLikeAlertFragment without its "no" button). */
public final class MessageFragment {
    public static final Factory FACTORY = new Factory();

    public final YandexLikeAlertFragment alert;

    MessageFragment(YandexLikeAlertFragment alert) {
        this.alert = alert;
    }

    public final void show(FragmentManager fm, int containerViewId) {
        alert.showInfoDialog(fm, containerViewId);
    }

    public static final class Factory {
        /** Mask bit 2: showNo takes its default, false. onOk runs when the message is confirmed. */
        public static MessageFragment newInstanceWithDefaults(Factory factory, String message, boolean showNo, Function1<? super YandexLikeAlertFragment.AlertData, Unit> onOk, int mask) {
            YandexLikeAlertFragment alert = new YandexLikeAlertFragment();
            alert.message = message;
            // E.g. mask 2 with showNo true leaves the no button hidden, mask 0 with showNo true
            // shows it, and showNo false hides it whatever the mask.
            alert.showNoButton = (mask & 2) == 0 && showNo;
            alert.onYesClick = onOk;
            alert.animateDismiss = true;
            return new MessageFragment(alert);
        }
    }
}
