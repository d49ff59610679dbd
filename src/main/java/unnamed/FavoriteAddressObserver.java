package unnamed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class FavoriteAddressObserver<T> implements xf {
    public final TypeAddressFragment fragment;
    public final od activity;

    public FavoriteAddressObserver(TypeAddressFragment typeAddressFragment, od fragmentActivity) {
        this.fragment = typeAddressFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public void onChanged(Object o) {
        List list = (List) o;
        ((RecyclerView) this.fragment.findChildView(ViewIds.type_address_items_list))
                .h(new rh(this.fragment.getContext(), 1));
        e92.b(list, "");
        if (!list.isEmpty()) {
            RecyclerView recyclerView = (RecyclerView) this.fragment.findChildView(ViewIds.type_address_current_favorite_addresses);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
            recyclerView.setAdapter(new FavoriteAddressAdapter(list, new FavoriteAddressCallback(this, list)));
        }
    }
}
