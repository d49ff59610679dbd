/*
 * Turns the app bar offset it receives into a max width for the previous-step button. The two
 * ranges and heights come from ServiceChooseFragment, and the width goes out through
 * ButtonMaxWidthUpdater. An offset in neither range, such as one below 0 or above 1, changes
 * nothing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class SlideOffsetListener extends Lambda implements Function1 {
    @Override
    public Object invoke(Object p1) {
        float offset = ((Number) p1).floatValue();
        // 0.5 lies in both ranges, but the first test wins, so it gives the full expandedHeight.
        // In the second range, progress rescales 0.5 to 1 onto 0 to 1. With the fragment's 180 dp
        // and 50 dp, an offset of 0.75 gives progress 0.5 and a width of 155 dp in pixels, and 1
        // gives 130 dp, truncated to int.
        if (this.collapsedRange.contains(offset)) {
            this.buttonUpdater.updateMaxWidth((int) this.expandedHeight);
        } else if (this.expandedRange.contains(offset)) {
            ButtonMaxWidthUpdater buttonMaxWidthUpdater = this.buttonUpdater;
            float progress = (offset - 0.5F) / 0.5F;
            buttonMaxWidthUpdater.updateMaxWidth((int) (this.expandedHeight - this.heightDelta * progress));
        }
        return Unit.INSTANCE;
    }

    public SlideOffsetListener(ClosedFloatingPointRange collapsedRange, ButtonMaxWidthUpdater buttonUpdater, float expandedHeight, ClosedFloatingPointRange expandedRange, float heightDelta) {
        super(1);
        this.collapsedRange = collapsedRange;
        this.buttonUpdater = buttonUpdater;
        this.expandedHeight = expandedHeight;
        this.expandedRange = expandedRange;
        this.heightDelta = heightDelta;
    }

    public final ClosedFloatingPointRange collapsedRange;
    public final ButtonMaxWidthUpdater buttonUpdater;
    public final float expandedHeight;
    public final ClosedFloatingPointRange expandedRange;
    public final float heightDelta;
}
