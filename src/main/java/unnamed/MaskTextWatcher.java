/*
 * Subclasses supply only format; attachTo records the view and registers the watcher, and
 * afterTextChanged does the rewriting.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * A TextWatcher that keeps the text of the view it is attached to formatted: after every change
 * the text is replaced by format(text), with the cursor at its end.
 */
public abstract class MaskTextWatcher implements TextWatcher {
    /** The view this watcher is attached to, or null. */
    public TextView attachedView;
    /**
     * Set during the rewrite so that the change it triggers is not formatted again.
     */
    private boolean formatting;

    public abstract String format(CharSequence text);

    public void attachTo(TextView view) {
        attachedView = view;
        view.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (formatting) return;
        String formatted = format(editable);
        // Text already in formatted form is left alone, which also keeps the cursor where the user
        // put it.
        if (formatted.contentEquals(editable)) return;
        formatting = true;
        editable.replace(0, editable.length(), formatted);
        formatting = false;
        // Only reached after a rewrite, so the cursor jumps to the end only when format changed
        // something.
        Selection.setSelection(editable, editable.length());
    }
}
