/*
 * Bottom sheet offering the password delivery methods. onViewCreated picks the layout, then shows
 * each of the three buttons only when its method is in the argument list and wires the button to
 * listener.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import telsanix.liner.R;

/**
 * Bottom sheet with the ways to get the password that the firm offers (argument "mtlint", a list
 * of PassMethodParcel); a click hands the method to listener.
 */
public final class PasswordMethodsDialogFragment extends YandexLikeBottomSheetDialog {
    public Function1<? super PassMethodParcel, Unit> listener;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set ahead of the base class's onViewCreated, so both are in place when it runs.
        this.childViewResId = R.layout.dialog_password_methods;
        this.dismissOnTouchOutside = true;
        super.onViewCreated(view, savedInstanceState);
        List<PassMethodParcel> methods = requireArguments().getParcelableArrayList("mtlint");
        bind(R.id.password_methods_sms, PassMethodParcel.Sms, methods);
        bind(R.id.password_methods_call, PassMethodParcel.Call, methods);
        bind(R.id.password_methods_already_have, PassMethodParcel.AlreadyHave, methods);
    }

    private void bind(int id, PassMethodParcel method, List<PassMethodParcel> methods) {
        View button = findCachedView(id);
        // A null or missing list hides all three buttons.
        CommonUtils.setVisible(button, methods != null && methods.contains(method));
        // listener is read when the click happens, so it may be set after the view is created;
        // while it is null, clicks do nothing.
        button.setOnClickListener(clicked -> {
            if (listener != null) {
                listener.invoke(method);
            }
        });
    }
}
