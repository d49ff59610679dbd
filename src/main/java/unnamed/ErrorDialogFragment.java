/*
 * Shows why a password was not sent. The base bottom sheet gets its layout and outside-touch
 * dismissal first, then the message, the exceeded notice and the OK button are bound from the
 * fragment arguments.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import telsanix.liner.R;

/**
 * Bottom sheet telling why the password was not sent: the message (argument "mg") and, when the
 * requests are used up (argument "disbvby"), that no more can be made for now.
 */
public final class ErrorDialogFragment extends YandexLikeBottomSheetDialog {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Layout and dismissal flag are assigned before the superclass call, and views are looked
        // up only after it returns.
        this.childViewResId = R.layout.dialog_password_error;
        this.dismissOnTouchOutside = true;
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws when the sheet has no arguments. A missing "mg" shows empty
        // text, and a missing "disbvby" reads false, which hides the exceeded notice.
        Bundle arguments = requireArguments();
        ((TextView) findCachedView(R.id.password_error_message)).setText(arguments.getString("mg", ""));
        CommonUtils.setVisible(findCachedView(R.id.password_error_exceeded), arguments.getBoolean("disbvby"));
        findCachedView(R.id.password_error_ok).setOnClickListener(clicked -> collapseOrDismiss(false));
    }
}
