/*
 * A one-argument Kotlin function object held by the phone step. Calling it ignores the phone it is
 * given and sends the Start action to the owner fragment's view model.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** The phone step's confirmed number (already stored by its view model): offers the password methods. */
public final class ShowBackAction extends Lambda<Unit> implements Function1<String, Unit> {
    public final EnterPhoneAndPassFragment owner;

    public ShowBackAction(EnterPhoneAndPassFragment owner) {
        // The arity of 1 matches Function1's single argument.
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String phone) {
        owner.mainVM.handleAction(EnterPhoneAndPassViewModel.ViewAction.Start.INSTANCE);
        return Unit.INSTANCE;
    }
}
