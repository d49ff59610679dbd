/*
 * Routes the three clickable controls of a YandexLikeAlertFragment to their behaviour. One
 * listener class covers all three, told apart by the kind given at construction. The no and yes
 * paths read the fragment's flags (allowEmptyText, animateDismiss) and callbacks (onNoClick,
 * onYesClick) at click time, so changes made to the fragment after binding still apply. The clear
 * path only touches the text field. Every path finds its views through the fragment's
 * findCachedView, so a click handled after the fragment's view is gone fails its Intrinsics check.
 */
package unnamed;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

/**
 * Click handler of the alert: 0 is the "no" button, 1 the "yes" button, 2 clears the text field.
 */
public final class AlertClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is no, 1 is yes and 2 is clear, as bound by the fragment in
     * onViewCreated.
     */
    public final int kind;
    /**
     * Held as Object but cast to YandexLikeAlertFragment on every click, so any other type fails
     * with ClassCastException.
     */
    public final Object fragment;

    public AlertClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                // Kinds other than 0, 1 and 2 end in a NullPointerException from throw null.
                if (i != 2) throw null;
                AppCompatEditText yandex_alert_textfield_text = (AppCompatEditText) ((YandexLikeAlertFragment) this.fragment)
                        .findCachedView(ViewIds.yandex_alert_textfield_text);
                Intrinsics.checkExpressionValueIsNotNull(yandex_alert_textfield_text, "yandex_alert_textfield_text");
                Editable text = yandex_alert_textfield_text.getText();
                // getText may return null, so the clear is guarded; clearing also fires the
                // fragment's TextWatcher, which hides the clear icon again.
                if (text != null) {
                    text.clear();
                }
            } else {
                YandexLikeAlertFragment yandexLikeAlertFragment = (YandexLikeAlertFragment) this.fragment;
                // Validation applies only when the fragment disallows empty text, and only
                // zero-length text counts as empty, so a string of spaces passes.
                if (!(yandexLikeAlertFragment.allowEmptyText)) {
                    AppCompatEditText yandex_alert_textfield_text2 = (AppCompatEditText) ((YandexLikeAlertFragment) this.fragment)
                            .findCachedView(ViewIds.yandex_alert_textfield_text);
                    Intrinsics.checkExpressionValueIsNotNull(yandex_alert_textfield_text2, "yandex_alert_textfield_text");
                    CharSequence text2 = yandex_alert_textfield_text2.getText();
                    boolean textEmptyOrBlankYep = text2 == null || text2.length() == 0;
                    if (textEmptyOrBlankYep) {
                        TextInputLayout yandex_alert_textfield_layout2 = (TextInputLayout) ((YandexLikeAlertFragment)
                                this.fragment).findCachedView(ViewIds.yandex_alert_textfield_layout);
                        Intrinsics.checkExpressionValueIsNotNull(
                                yandex_alert_textfield_layout2, "yandex_alert_textfield_layout");
                        yandex_alert_textfield_layout2.setError(((YandexLikeAlertFragment) this.fragment)
                                .getString(R.string.error_empty_text));
                        // Returns before dismissing or calling onYesClick, so the alert stays open
                        // with the error shown until the watcher clears it on the next edit.
                        return;
                    }
                }
                // Dismissal starts before the callback runs; with animateDismiss off the alert
                // stays up and the callback decides what happens next.
                boolean animate = yandexLikeAlertFragment.animateDismiss;
                if (animate) {
                    yandexLikeAlertFragment.dismissWithAnimation();
                }
                Function1 addressData = ((YandexLikeAlertFragment) this.fragment)
                        .onYesClick;
                if (addressData != null) {
                    AppCompatEditText yandex_alert_textfield_text3 = (AppCompatEditText)
                            ((YandexLikeAlertFragment) this.fragment).
                                    findCachedView(ViewIds.yandex_alert_textfield_text);
                    Intrinsics.checkExpressionValueIsNotNull(yandex_alert_textfield_text3, "yandex_alert_textfield_text");
                    // The callback receives the field's text as a String, even when the field is
                    // hidden.
                    Unit unit = (Unit) addressData.invoke
                            (new YandexLikeAlertFragment.AlertData(String.valueOf(yandex_alert_textfield_text3.getText())));
                    return;
                }
            }
        } else {
            // The no path has no validation: it dismisses if allowed and passes the current text
            // to onNoClick just as the yes path does.
            YandexLikeAlertFragment yandexLikeAlertFragment2 = (YandexLikeAlertFragment)
                    this.fragment;
            boolean animateDismiss = yandexLikeAlertFragment2.animateDismiss;
            if (animateDismiss) {
                yandexLikeAlertFragment2.dismissWithAnimation();
            }
            Function1 addressData2 = ((YandexLikeAlertFragment) this.fragment).onNoClick;
            if (addressData2 != null) {
                AppCompatEditText yandex_alert_textfield_text4 = (AppCompatEditText)
                        ((YandexLikeAlertFragment) this.fragment).findCachedView(ViewIds.yandex_alert_textfield_text);
                Intrinsics.checkExpressionValueIsNotNull(yandex_alert_textfield_text4, "yandex_alert_textfield_text");
                Unit unit2 = (Unit) addressData2.invoke(new YandexLikeAlertFragment.AlertData(String.valueOf(yandex_alert_textfield_text4.getText())));
            }
        }
    }
}
