/*
 * A Kotlin no-argument function object (arity 0, always returning Unit). When invoked, it hands
 * the back action to the phone-and-password fragment's handleBack, so it can be passed wherever a
 * () -> Unit is expected.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Leaves the phone and password steps (after the keyboard is hidden): the entry screen's back. */
public final class BackNavigationCallback extends Lambda<Unit> implements Function0<Unit> {
    public final EnterPhoneAndPassFragment owner;
    public final FragmentActivity activity;

    public BackNavigationCallback(EnterPhoneAndPassFragment owner, FragmentActivity activity) {
        super(0);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        owner.handleBack();
        return Unit.INSTANCE;
    }
}
