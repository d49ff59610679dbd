/*
 * Keeps the max width of the fragment's previous-step button in step with an int it receives, as a
 * one-argument Kotlin function.
 */
package unnamed;

import android.widget.Button;

import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ButtonMaxWidthUpdater extends Lambda implements Function1 {
    /**
     * Skips the setter when the width is unchanged, so repeated equal offsets don't cause a new
     * layout pass; a missing button is ignored.
     */
    public final void updateMaxWidth(int maxWidth) {
        Button it = (MaterialButton) this.fragment.findCachedView(ViewIds.servicec_choose_previous_step_text);
        if (it != null && it.getMaxWidth() != maxWidth) {
            it.setMaxWidth(maxWidth);
        }

    }

    @Override
    public Object invoke(Object p1) {
        this.updateMaxWidth(((Number) p1).intValue());
        return Unit.INSTANCE;
    }

    public ButtonMaxWidthUpdater(ServiceChooseFragment fragment) {
        // The 1 is the function arity required by Kotlin's Lambda base class.
        super(1);
        this.fragment = fragment;
    }

    public final ServiceChooseFragment fragment;
}
