/*
 * Handles two click actions for ChatFragment, chosen by the action code given at construction.
 * Code 0 is set on the close icon: it collapses or dismisses the sheet and then hides the
 * keyboard. Code 1 is set on the scroll-down button: it smoothly scrolls the message list to its
 * end.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;

public final class ChatButtonListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ChatButtonListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Only codes 0 and 1 are handled; any other code reaches throw null and fails with a
        // NullPointerException.
        if (i != 0) {
            if (i == 1) {
                RecyclerView recyclerView = (RecyclerView) ((ChatFragment) this.target).findCachedView(ViewIds.chat_messages_list);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "chat_messages_list");
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // With no adapter yet, there is nothing to scroll to and the click does nothing.
                if (adapter != null) {
                    RecyclerView chat_messages_list = (RecyclerView) ((ChatFragment) this.target).findCachedView(ViewIds.chat_messages_list);
                    Intrinsics.checkExpressionValueIsNotNull(adapter, "it");
                    chat_messages_list.smoothScrollToPosition(adapter.getItemCount());
                    return;
                }
                return;
            }
            throw null;
        }
        YandexLikeBottomSheetDialog.collapseOrDismiss$default((ChatFragment) this.target, false, 1, null);
        // The keyboard is hidden only while the fragment still has an activity.
        FragmentActivity activity = ((ChatFragment) this.target).getActivity();
        if (activity != null) {
            ViewUtilsKt.hideKeyboard(activity);
        }
    }
}
