/*
 * A clickable text span that, when tapped, passes its text, Range kind and data object to a
 * TextResultCallback.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

public class ActionSpan extends ClickableSpan {
    public CharSequence text;
    public Object data;
    public TextHandler link;
    public TextResultCallback callback;
    public Range spanKind;

    public ActionSpan(@NonNull CharSequence text, @NonNull Object data, @NonNull Range spanKind, @NonNull TextResultCallback callback) {
        this.text = text;
        this.data = data;
        this.spanKind = spanKind;
        this.callback = callback;
    }

    @Override
    public void onClick(@NonNull View view) {
        // The constructor requires a callback, so this check only matters if the public field is
        // later set to null.
        if(callback != null) {
            view.setEnabled(false);
            callback.onTextResult(text, spanKind, data);
            view.setEnabled(true);
        }
    }

    /**
     * This empty override drops ClickableSpan's default link colour and underline, so the span
     * looks like the surrounding text.
     */
    public void updateDrawState(@NonNull TextPaint ds) {}
}
