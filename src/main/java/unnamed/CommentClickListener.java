/*
 * Handles the two taps of the order rating comment sheet, chosen by action code. Code 0 passes the
 * typed comment to the fragment's callback and then hides the keyboard and closes; code 1, used
 * for toolbar back navigation, only hides and closes.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;

import telsanix.liner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CommentClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public CommentClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.action) {

            case 0:
                Function1<? super String, Unit> commentCallback = ((OrderRatingCommentFragment) this.target).commentCallback;
                // The callback must be assigned before save is tapped; otherwise an
                // uninitialized-property exception is thrown and the sheet stays open.
                if (commentCallback != null) {
                    EditText editText = (EditText) ((OrderRatingCommentFragment) this.target).findCachedView(R.id.order_rating_comment_text);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "order_rating_comment_text");
                    commentCallback.invoke(editText.getText().toString());
                    OrderRatingCommentFragment.hideKeyboardAndClose((OrderRatingCommentFragment) this.target);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("commentCallback");
                    throw null;
                }

            case 1:
                OrderRatingCommentFragment.hideKeyboardAndClose((OrderRatingCommentFragment) this.target);
                return;

            default:
                // Any other code throws a NullPointerException.
                throw null;
        }
    }
}
