/*
 * Handles a tap on the address form's delete control. It hides the keyboard, clears focus from the
 * comment field, and asks for confirmation in an alert dialog shown over the activity's content.
 * Only the dialog's yes action does any work: it fetches the form's view model, reads the selected
 * address and asks the interactor to delete it, with a callback built on the same view model. The
 * owner supplies both the activity and the form fragment, and every string comes from the
 * fragment's resources.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import telsanix.liner.R;
import kotlin.Unit;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteAddressClickListener implements View.OnClickListener {
    /**
     * Gives the listener both the activity (for the keyboard and fragment manager) and the form
     * fragment (for views, strings and the view model).
     */
    public final AddressObserver owner;

    @Override
    public final void onClick(View view) {
        ViewUtilsKt.hideKeyboard(this.owner.activity);
        TextInputLayout commentLayout = (TextInputLayout) this.owner.fragment.findViewCached(ViewIds.favorite_address_form_comment);
        Intrinsics.checkExpressionValueIsNotNull(commentLayout, "favorite_address_form_comment");
        EditText editText = commentLayout.getEditText();
        // getEditText can return null when the layout holds no field, so focus is cleared only
        // when a field exists.
        if (editText != null) {
            editText.clearFocus();
        }

        String message = this.owner.fragment.getString(R.string.delete_address);
        Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.delete_address)");
        String deleteText = this.owner.fragment.getString(R.string.delete);
        Intrinsics.checkExpressionValueIsNotNull(deleteText, "getString(R.string.delete)");
        String keepText = this.owner.fragment.getString(R.string.non_delete);
        Intrinsics.checkExpressionValueIsNotNull(keepText, "getString(R.string.non_delete)");

        // Runs when the user confirms the deletion
        final class DeleteAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object it) {
                // A null argument fails through checkNotNullParameter, which throws; otherwise the
                // argument's value is ignored.
                if (it == null) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    throw null;
                }
                // The view model is looked up when the user confirms, not when the dialog is
                // built, so the selection read is the one current at that moment.
                FavoriteAddressesViewModel viewModel = FavoriteAddressFormFragment.Companion.getViewModel(DeleteAddressClickListener.this.owner.fragment);
                FavoriteAddress address = viewModel.selectedAddress.getValue();
                // With no selected address nothing is deleted, and Unit is still returned.
                if (address != null) {
                    FavoriteAddressesInteractor repository = viewModel.interactor;
                    Intrinsics.checkExpressionValueIsNotNull(address, "it");
                    repository.deleteAddress(address, new DeleteAddressCallback(viewModel));
                }
                return Unit.INSTANCE;
            }

            public DeleteAction() {
                // Arity 1 matches Function1, whose single parameter is whatever the dialog passes
                // to invoke.
                super(1);
            }
        }
        DeleteAction deleteAction = new DeleteAction();
        // The dialog is configured through its public fields, and all of them are set before
        // showInfoDialog runs.
        YandexLikeAlertFragment dialog = new YandexLikeAlertFragment();
        dialog.onYesClick = deleteAction;
        // The negative button gets no handler, the dialog gets no title, and its text field is
        // hidden.
        dialog.onNoClick = null;
        dialog.yesText = deleteText;
        dialog.titleResId = null;
        dialog.noText = keepText;
        dialog.message = message;
        dialog.animateDismiss = true;
        dialog.textFieldVisible = false;
        dialog.allowEmptyText = true;
        FragmentManager fragmentManager = this.owner.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "act.supportFragmentManager");
        // The dialog is placed over the form (which lies over the activity's content).
        dialog.showInfoDialog(fragmentManager, android.R.id.content);
    }

    public DeleteAddressClickListener(AddressObserver observer) {
        this.owner = observer;
    }
}
