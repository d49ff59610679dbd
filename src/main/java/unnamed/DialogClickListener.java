/*
 * Handles the info dialog's two clicks, chosen by action code. Code 0, set on the backdrop,
 * dismisses with animation only when the "iscl" argument (the factory's isCloseable flag) is true.
 * Code 1, set on the OK button, first invokes onCloseListener when one is set and then always
 * dismisses.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import kotlin.Unit;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                kotlin.jvm.functions.Function0<Unit> listener = ((YandexInfoDialog) this.target).onCloseListener;
                if (listener != null) {
                    Unit unit = (Unit) listener.invoke();
                }
                ((YandexInfoDialog) this.target).dismissWithAnimation();
                return;
            }
            // Any other code throws a NullPointerException.
            throw null;
        }
        Bundle arguments = ((YandexInfoDialog) this.target).getArguments();
        if (CoroutineUtils.isTrue(arguments != null ? Boolean.valueOf(arguments.getBoolean("iscl")) : null)) {
            ((YandexInfoDialog) this.target).dismissWithAnimation();
        }
    }
}
