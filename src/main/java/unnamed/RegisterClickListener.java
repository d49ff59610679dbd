/*
 * Handles the two buttons of the partner registration form, chosen by kind. Kind 0 goes back
 * through the host activity. Kind 1 stores the current input in the view model's form and advances
 * the step.
 */
package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatEditText;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public final void onClick(View it) {
        ComponentActivity activity;
        switch(this.kind) {
            case 0:
                activity = ((PartnerRegisterFragment) this.owner).getActivity();
                // getActivity is null once the fragment is detached, and back then does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 1:
                PartnerRegisterFragment fragment = (PartnerRegisterFragment) this.owner;
                RegisterViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                AppCompatEditText input = (AppCompatEditText) fragment.findCachedView(ViewIds.telsanix_partner_register_input);
                Intrinsics.checkExpressionValueIsNotNull(input, "telsanix_partner_register_input");
                // The text is read at click time, before the step changes, so it belongs to the
                // step currently shown.
                String value = String.valueOf(input.getText());
                // Each step of the form fills its own field
                switch (viewModel.step) {
                    case 1:
                        viewModel.form.firstStepValue = value;
                        break;
                    case 2:
                        viewModel.form.secondStepValue = value;
                        break;
                    case 3:
                        viewModel.form.thirdStepValue = value;
                        break;
                    case 4:
                        viewModel.form.fourthStepValue = value;
                        break;
                }
                // The step stops at 4: next on the last step sends the form (again after a failure).
                // A step outside 1..4 stores nothing but still advances.
                int step = viewModel.step;
                if (step != 4) {
                    viewModel.step = step + 1;
                }
                // onStepDone gets the step that was just answered. For example, on step 2 the
                // value goes to secondStepValue, the step becomes 3, and onStepDone(2) runs.
                viewModel.onStepDone(step);
                break;
            default:
                // Any other kind throws NullPointerException.
                throw null;
        }
    }

    /**
     * kind must be 0 or 1 and owner a PartnerRegisterFragment, or onClick fails.
     */
    public RegisterClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
