/*
 * Handles an integer picked from a popup on the phone-entry widget: it reports the number to the
 * widget's delegate, clears the phone input and closes the popup.
 */
package unnamed;

import android.widget.EditText;
import android.widget.PopupWindow;

import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PhoneCodeDismissAction extends Lambda implements Function1 {
  public final PopupWindow popup;
  public final TelsaNixEnterPhoneWidget phoneWidget;

  public PhoneCodeDismissAction(PopupWindow popup, TelsaNixEnterPhoneWidget phoneWidget) {
    super(1);
    this.popup = popup;
    this.phoneWidget = phoneWidget;
  }

  @Override
  public Object invoke(Object value) {
    // The argument must be a Number; any other type throws ClassCastException.
    int it = ((Number)value).intValue();
    StateListener delegate = this.phoneWidget.getDelegate();
    // The delegate and the input can each be null and are skipped separately, but the popup is
    // dismissed in every case.
    if (delegate != null) {
      delegate.onProgressChanged(it);
    }

    EditText input = this.phoneWidget.phoneInput;
    if (input != null) {
      input.setText("");
    }

    this.popup.dismiss();
    return Unit.INSTANCE;
  }
}
