/*
 * Handles clicks on the promo-code screen by a type code: 0 goes back on an activity owner, and 1
 * opens the promo-code editor from a PromocodeFragment owner.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class PromocodeClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Its required class depends on the type: FragmentActivity for 0, PromocodeFragment for 1; a
     * mismatch fails with a ClassCastException.
     */
    public final Object owner;

    public PromocodeClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((FragmentActivity) this.owner).onBackPressed();
                return;
            case 1:
                FragmentActivity activity = ((PromocodeFragment) this.owner).getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity?.supportFragmen\u2026return@setOnClickListener");
                        // Placed in the general view fragment container under the tag
                        // EditPromocodeDialog; with no activity or fragment manager the click is
                        // ignored.
                        new EditPromocodeFragment().showInContainer(supportFragmentManager, R.id.general_view_fragment_container, "EditPromocodeDialog");
                        return;
                    }
                    return;
                }
                return;
            default:
                // Unknown type codes throw a NullPointerException.
                throw null;
        }
    }
}
