/*
 * Observer that fills the fragment's favorite-addresses list when a new list of addresses arrives.
 * Each change first adds a divider decoration to the items list. Then, for a non-empty list, it
 * sets a linear layout manager and a FavoriteAddressAdapter whose callback gets this observer and
 * the same list.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAddressObserver<T> implements Observer {
    public final TypeAddressFragment fragment;
    public final FragmentActivity activity;

    public FavoriteAddressObserver(TypeAddressFragment typeAddressFragment, FragmentActivity fragmentActivity) {
        this.fragment = typeAddressFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        ((RecyclerView) this.fragment.findChildView(ViewIds.type_address_items_list))
                .addItemDecoration(new DividerItemDecoration(this.fragment.getContext(), 1));
        Intrinsics.checkExpressionValueIsNotNull(list, "");
        // An empty list leaves the favorites list with whatever adapter it had before.
        if (!list.isEmpty()) {
            RecyclerView recyclerView = (RecyclerView) this.fragment.findChildView(ViewIds.type_address_current_favorite_addresses);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            recyclerView.setAdapter(new FavoriteAddressAdapter(list, new FavoriteAddressCallback(this, list)));
        }
    }
}
