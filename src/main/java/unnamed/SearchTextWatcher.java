/*
 * Acts only after each edit: it toggles the clear icon and passes the whole text to the view
 * model's controller filter.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

/**
 * The service choice filter: every change filters the current step's items, and the clear icon
 * shows while there is text.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final ServiceChooseFragment fragment;

    public SearchTextWatcher(ServiceChooseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * TextWatcher requires this callback and the next one; both do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        CommonUtils.setVisible((ImageView) fragment.findCachedView(ViewIds.choose_service_filter_clear), text.length() > 0);
        // Clearing the text also filters, with an empty string.
        ServiceChooseFragment.getViewModel(fragment).controller.filter(text.toString());
    }
}
