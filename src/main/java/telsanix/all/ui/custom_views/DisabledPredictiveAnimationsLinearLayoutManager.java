/*
 * Vertical linear layout manager for a RecyclerView that turns off predictive item animations.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class DisabledPredictiveAnimationsLinearLayoutManager extends LinearLayoutManager
{
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public DisabledPredictiveAnimationsLinearLayoutManager(Context context) {
        // 1 is VERTICAL, not reversed.
        super(context, 1, false);
    }
}
