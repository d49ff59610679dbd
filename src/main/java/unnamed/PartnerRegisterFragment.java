/*
 * Shows a multi-step partner registration form whose title, button text and input type follow the
 * RegisterStep values emitted by RegisterViewModel. onCreateView obtains the view model and
 * inflates the layout. onViewCreated, which the framework calls afterwards, wires the back and
 * next buttons to RegisterClickListener and observes the model's state and closed streams.
 * findCachedView memoizes view lookups by id in a SparseArray that onDestroyView clears, so
 * lookups never return views from a destroyed layout.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class PartnerRegisterFragment extends Fragment {
    public PartnerRegisterFragment() {
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // A click listener makes the root clickable, so taps on empty parts of the form are
        // consumed and do not reach whatever lies beneath.
        view.setOnClickListener(NoOpClickListener.INSTANCE);
        ((ImageView) this.findCachedView(ViewIds.telsanix_partner_register_back)).setOnClickListener(new RegisterClickListener(0, this));
        ((MaterialButton) this.findCachedView(ViewIds.telsanix_partner_register_next)).setOnClickListener(new RegisterClickListener(1, this));
        RegisterViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        Observer observer = new Observer() {
            public final void onChanged(Object value) {
                RegisterStep step = (RegisterStep) value;
                // Each new step first clears the input so the previous answer does not carry into
                // the next field. A null step throws NullPointerException.
                AppCompatEditText input = (AppCompatEditText) findCachedView(ViewIds.telsanix_partner_register_input);
                Intrinsics.checkExpressionValueIsNotNull(input, "telsanix_partner_register_input");
                Editable editable = input.getText();
                if (editable != null) {
                    editable.clear();
                }

                Button nextButton = (MaterialButton) findCachedView(ViewIds.telsanix_partner_register_next);
                Intrinsics.checkExpressionValueIsNotNull(nextButton, "telsanix_partner_register_next");
                if (step == null) {
                    throw null;
                }
                nextButton.setText(step.button);
                TextView stepTitle = (TextView) findCachedView(ViewIds.telsanix_partner_register_step_title);
                Intrinsics.checkExpressionValueIsNotNull(stepTitle, "telsanix_partner_register_step_title");
                stepTitle.setText(step.title);
                AppCompatEditText stepInput = (AppCompatEditText) findCachedView(ViewIds.telsanix_partner_register_input);
                Intrinsics.checkExpressionValueIsNotNull(stepInput, "telsanix_partner_register_input");
                // The input type comes from the step, so the keyboard kind can change as the form
                // advances.
                stepInput.setInputType(step.inputType);
            }
        };
        // Values are delivered only while the fragment's view is at least started.
        model.state.observe(getViewLifecycleOwner(), observer);
        // Done on the "sent" step closes the form as the back button does.
        model.closed.observe(getViewLifecycleOwner(), closed -> requireActivity().onBackPressed());
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        // The view model is scoped to this fragment, so it and its step survive configuration
        // changes but not removal of the fragment.
        ViewModel model = ViewModelProviders.of(this, null).get(RegisterViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th\u2026ormViewModel::class.java]");
        RegisterViewModel vm = (RegisterViewModel) model;
        // This is assigned before the view exists, because onViewCreated and the click listeners
        // read this field.
        this.viewModel = vm;
        if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_telsanix_partner_register_form, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache when the view goes away stops a later view from being served stale
        // View objects from the old layout.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Set in onCreateView; code that reads it earlier throws UninitializedPropertyAccessException.
     */
    public RegisterViewModel viewModel;
    /**
     * Created lazily by findCachedView; it maps view ids to the views found for them.
     */
    public SparseArray viewCache;

    /**
     * Returns null when the fragment has no view. A lookup that finds nothing stores null, which
     * reads back as a miss, so it is retried on the next call.
     */
    public View findCachedView(int value) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View view;
        if ((view = (View) this.viewCache.get(value)) == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            View found;
            view = found = root.findViewById(value);
            this.viewCache.put(value, found);
        }

        return view;
    }
}
