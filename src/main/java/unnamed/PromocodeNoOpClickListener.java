/*
 * Click listener with an empty body, shared through one static instance.
 */
package unnamed;

import android.view.View;

public final class PromocodeNoOpClickListener implements View.OnClickListener {
    public static final PromocodeNoOpClickListener INSTANCE = new PromocodeNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
