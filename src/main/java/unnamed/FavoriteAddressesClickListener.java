/*
 * Dispatches clicks on the favorite-addresses screen by a type code fixed at construction: 0 goes
 * back, and 1 to 3 ask the fragment's view model to pick a home, work or other address.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;

public final class FavoriteAddressesClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Every type casts this to FavoriteAddressesFragment, so any other owner fails with a
     * ClassCastException on click.
     */
    public final Object owner;

    public FavoriteAddressesClickListener(int i, Object obj) {
        this.type = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ComponentActivity activity = ((FavoriteAddressesFragment) this.owner).getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
            case 1:
                FavoriteAddressesFragment.getViewModel((FavoriteAddressesFragment) this.owner).requestAddressSelection(FavoriteAddress.AddressType.HOME);
                return;
            case 2:
                FavoriteAddressesFragment.getViewModel((FavoriteAddressesFragment) this.owner).requestAddressSelection(FavoriteAddress.AddressType.WORK);
                return;
            case 3:
                FavoriteAddressesFragment.getViewModel((FavoriteAddressesFragment) this.owner).requestAddressSelection(FavoriteAddress.AddressType.OTHER);
                return;
            // Unknown type codes throw a NullPointerException.
            default:
                throw null;
        }
    }
}
