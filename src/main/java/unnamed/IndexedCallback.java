/*
 * A zero-argument Kotlin function that picks its action by an index fixed at construction, acting
 * through the owning fragment's view models.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The callbacks EnterPhoneAndPassFragment hands to its steps, told apart by index: 0 (the password
 * step is left without a login) offers the password methods again, 1 (the password step ends with
 * a login) opens the main screen, 2 (the phone step's back arrow) leaves the phone step.
 */
public final class IndexedCallback extends Lambda<Unit> implements Function0<Unit> {
    public final int index;
    public final EnterPhoneAndPassFragment owner;

    public IndexedCallback(int index, EnterPhoneAndPassFragment owner) {
        // Arity 0 matches Function0.
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        // Any index other than 0, 1 or 2 does nothing and still returns Unit.
        if (index == 0) {
            owner.mainVM.handleAction(EnterPhoneAndPassViewModel.ViewAction.Start.INSTANCE);
        } else if (index == 1) {
            // setValue must run on the main thread, as LiveData requires.
            owner.activityVM.navigationEvents.setValue(EnterViewModel.NavCommand.Authorized.INSTANCE);
        } else if (index == 2) {
            owner.mainVM.handleAction(EnterPhoneAndPassViewModel.ViewAction.Dismiss.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
