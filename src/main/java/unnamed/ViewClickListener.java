/*
 * On click, restarts the search loader for the fragment tied to the handler. Pending work is
 * cancelled first, then a SearchCallback holding the resolved state is subscribed to the loader's
 * observable.
 */
package unnamed;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        SearchState state = SearchFragment.resolveState(this.holder.this$0);
        state.loader.cancel();
        state.loader.observable()
                .subscribe(new SearchCallback(state));
    }

    public ViewClickListener(final ClickHandler handler) {
        this.holder = handler;
    }

    public final ClickHandler holder;
}
