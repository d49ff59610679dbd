/*
 * Click listener with an empty body, shared through one static instance.
 */
package unnamed;

import android.view.View;

public final class FavoriteAddressesNoOpClickListener implements View.OnClickListener {
    public static final FavoriteAddressesNoOpClickListener INSTANCE = new FavoriteAddressesNoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
