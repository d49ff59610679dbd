/*
 * One-argument Kotlin lambda run with a chosen ChoiceDialog option: it reloads the created-orders
 * view model of the owner's activity, then runs the function stored as the first element of the
 * pair, and returns Unit.
 */
package unnamed;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SignOutClickHandler extends Lambda implements Function1 {
    public final AuthorizedMenuHandler this$0;
    public final Pair $header;

    public SignOutClickHandler(AuthorizedMenuHandler owner, Pair callback) {
        super(1);
        this.this$0 = owner;
        this.$header = callback;
    }

    @Override
    public Object invoke(Object obj) {
        // A null option throws through Intrinsics before anything is reloaded.
        if ((ChoiceDialog.Option) obj == null) {
            Intrinsics.checkNotNullParameter(obj, "it");
            throw null;
        }
        AuthorizedActivity.getCreatedOrdersViewModel(this.this$0.activity).reload();
        ((Function0) this.$header.getFirst()).invoke();
        return Unit.INSTANCE;
    }
}
