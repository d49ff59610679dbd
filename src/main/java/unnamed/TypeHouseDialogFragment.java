/*
 * Bottom sheet dialog that asks for a house value. It opens fully expanded with a transparent
 * sheet background, focuses the input and raises the soft keyboard after 100 ms. Pressing the
 * commit button either passes non-empty text to onHouseEntered and dismisses the dialog, or shows
 * an error under the field, which the next edit clears. Views are looked up through
 * findCachedView, a SparseArray cache keyed by view id that onDestroyView empties so a recreated
 * view never gets stale entries.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.custom_views.ErrorCenterTextInputLayout;
import telsanix.liner.R;

public final class TypeHouseDialogFragment extends BottomSheetDialogFragment {
    /**
     * Receives the accepted text on commit; it may stay null, in which case a valid entry still
     * dismisses the dialog.
     */
    public Function1<? super String, Unit> onHouseEntered;
    public SparseArray viewCache;

    /** The house typed (what onHouseEntered gets), as callers set it. */
    public Function1<? super String, Unit> getListener() {
        return onHouseEntered;
    }

    public void setListener(Function1<? super String, Unit> listener) {
        this.onHouseEntered = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 0 is STYLE_NORMAL; the theme is set in onCreate because the dialog is built afterwards
        // and reads the style then.
        setStyle(0, R.style.BottomSheetDialogWithTextInput);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (layoutInflater != null) {
            // attachToRoot is false because the fragment adds the returned view to its container
            // itself.
            View inflate = layoutInflater.inflate(R.layout.fragment_type_house, viewGroup, false);
            return inflate;
        }
        // Reached only for a null inflater, where checkNotNullParameter throws.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            // Cached views belong to the destroyed hierarchy; clearing stops findCachedView from
            // returning them after the view is recreated.
            sparseArray.clear();
        }
    }

    @Override
    public void onStart() {
        View view;
        View findViewById;
        View bottomSheet;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the sheet container that the Material dialog creates; if the
            // dialog or container is missing, both steps below are skipped.
            findViewById = dialog.findViewById(R.id.design_bottom_sheet);
            view = null;
        } else {
            view = null;
            findViewById = null;
        }
        if (findViewById != null) {
            findViewById.setBackgroundResource(android.R.color.transparent);
        }
        Dialog currentDialog = getDialog();
        if (!(currentDialog == null || (bottomSheet = currentDialog.findViewById(R.id.design_bottom_sheet)) == null)) {
            view = bottomSheet;
        }
        if (view != null) {
            BottomSheetBehavior<View> from = BottomSheetBehavior.from(view);
            if (from != null) {
                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully rather than
                // peeking.
                from.setState(3);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view != null) {
            ((EditText) findCachedView(ViewIds.type_house_input)).requestFocus();
            // A Handler on the current looper shows the keyboard 100 ms after focus is requested;
            // a missing activity, or a service that is not an InputMethodManager, skips that step.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    Object systemService;
                    InputMethodManager inputMethodManager;
                    Activity activity = TypeHouseDialogFragment.this.getActivity();
                    if (activity != null) {
                        systemService = activity.getSystemService("input_method");
                    } else {
                        systemService = null;
                    }
                    if (!(systemService instanceof InputMethodManager)) {
                        systemService = null;
                    }
                    InputMethodManager systemManager = (InputMethodManager) systemService;
                    if (systemManager != null) {
                        inputMethodManager = systemManager;
                    } else {
                        inputMethodManager = null;
                    }
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput((EditText) TypeHouseDialogFragment.this.findCachedView(ViewIds.type_house_input), 0);
                    }
                }
            }, 100);
            EditText editText = (EditText) findCachedView(ViewIds.type_house_input);
            Intrinsics.checkExpressionValueIsNotNull(editText, "type_house_input");
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Any edit clears an error left by an empty commit.
                    if (editable != null) {
                        TextInputLayout textInputLayout = (ErrorCenterTextInputLayout) TypeHouseDialogFragment.this.findCachedView(ViewIds.type_house_input_layout);
                        if (textInputLayout != null) {
                            textInputLayout.setError(null);
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
            ((MaterialButton) findCachedView(ViewIds.type_house_commit)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    EditText input = (EditText) TypeHouseDialogFragment.this.findCachedView(ViewIds.type_house_input);
                    String text = String.valueOf(input != null ? input.getText() : null);
                    // Example: "12" goes to onHouseEntered and the dialog closes; when
                    // CoroutineUtils.isNotEmpty rejects the text, the error
                    // type_house_can_not_be_empty is shown and the dialog stays open.
                    if (CoroutineUtils.isNotEmpty(text)) {
                        Function1<? super String, Unit> listener = TypeHouseDialogFragment.this.onHouseEntered;
                        if (listener != null) {
                            Unit result = listener.invoke(text);
                        }
                        TypeHouseDialogFragment.this.dismiss();
                    } else {
                        TextInputLayout textInputLayout = (ErrorCenterTextInputLayout) TypeHouseDialogFragment.this.findCachedView(ViewIds.type_house_input_layout);
                        if (textInputLayout != null) {
                            textInputLayout.setError(TypeHouseDialogFragment.this.getString(R.string.type_house_can_not_be_empty));
                        }
                    }
                }
            });
        } else {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        SparseArray sparseArray = this.viewCache;
        // Lookups go to the cache first; with no root view the method returns null and caches
        // nothing.
        View view = (View) sparseArray.get(i);
        if (view != null) {
            return view;
        }
        View rootView = getView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(i);
        SparseArray cache = this.viewCache;
        // A null findViewById result is stored too, but it reads back as a miss, so that id is
        // looked up again next time. Example: the first call for type_house_input searches the
        // view tree, and later calls return the stored EditText.
        cache.put(i, findViewById);
        return findViewById;
    }
}
