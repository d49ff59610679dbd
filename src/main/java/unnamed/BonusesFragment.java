/*
 * Shows a bottom sheet where the user picks a bonus amount on a number picker and commits it
 * through a view model. onViewCreated injects dependencies, gets a fragment-scoped
 * BonusesViewModel, links it to the activity-scoped CurrentOrderViewModel, and observes the view
 * model's bonuses and loading LiveData. Each bonuses value goes through applyBonuses, which
 * rebuilds the picker only when min, max or step change and always moves the picker to the model's
 * value. The picker works in integer indexes, where index i stands for i * step. The commit button
 * turns the index back into an amount and dispatches ChangeAmount, then Commit.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.shawnlin.numberpicker.NumberPicker;

import telsanix.all.TelsaNixApplication;
import kotlin.Unit;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BonusesFragment extends YandexLikeBottomSheetDialog {

    /**
     * Lazily created map from view id to looked-up view. findCachedView fills it and clearViews
     * empties it when the view is destroyed.
     */
    public SparseArray viewCache2;
    /**
     * Assigned in onViewCreated. The accessor and the click handler throw an
     * uninitialized-property exception if it is read before that.
     */
    public BonusesViewModel bonusesViewModel;

    /**
     * Static so the function reference in onViewCreated can call it with the fragment as receiver.
     * Texts are set on every update, but the picker is reconfigured only when the new
     * configuration differs from the stored one. areEqual treats a null stored value as different,
     * so the first update always configures.
     */
    public static final void applyBonuses(BonusesFragment viewCache, BonusesModel model) {
        ((TextView) viewCache.findCachedView(ViewIds.bonus_title)).setText(model.title);
        ((TextView) viewCache.findCachedView(ViewIds.bonus_subtitle)).setText(model.subtitle);
        PickerConfiguration config = new PickerConfiguration(model.minValue, model.maxValue, model.step);
        if (!Intrinsics.areEqual(viewCache.pickerConfig, config)) {
            viewCache.pickerConfig = config;
            FragmentActivity activity = viewCache.getActivity();
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
                ((NumberPicker) viewCache.findCachedView(ViewIds.bonus_picker)).setTypeface(ResourcesCompat.getFont(activity, telsanix.liner.R.font.ios_text));
                // Picker values are step indexes: max 500 with step 10 gives a top index of 50.
                // The int cast truncates the quotient, and a negative result is clamped to 0,
                // while the minimum index is used as computed.
                int maxIndex = (int) (config.maxValue / config.step);
                int maxValue = maxIndex < 0 ? 0 : maxIndex;
                ((NumberPicker) viewCache.findCachedView(ViewIds.bonus_picker)).setMaxValue(maxValue);
                ((NumberPicker) viewCache.findCachedView(ViewIds.bonus_picker)).setMinValue((int) (config.minValue / config.step));
                ((NumberPicker) viewCache.findCachedView(ViewIds.bonus_picker)).setSelectedTextColor(ContextCompat.getColor(viewCache.requireActivity(), telsanix.liner.R.color.colorPrimaryDark));
                ((NumberPicker) viewCache.findCachedView(ViewIds.bonus_picker)).setFormatter(new ScaledFormatter(config));
                ((NumberPicker) viewCache.findCachedView(ViewIds.bonus_picker)).setOnValueChangedListener(new BonusValueListener(viewCache, config));
            }
        }
        ((NumberPicker) viewCache.findCachedView(ViewIds.bonus_picker)).setValue((int) (model.value / model.step));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Injection runs before the factory field is read; if the field is still null afterwards,
        // the next check throws.
        TelsaNixApplication.getDelegate().getComponent().inject(this);
        BonusesViewModel.Factory factory = this.viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bonusesViewModelFactory");
        }
        // Scoped to this fragment, so the view model lives as long as the fragment and not the
        // activity.
        ViewModel bonusesViewModel2 = ViewModelProviders.of(this, factory).get(BonusesViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(bonusesViewModel2, "ViewModelProviders.of(th\u2026sesViewModel::class.java)");
        this.bonusesViewModel = (BonusesViewModel) bonusesViewModel2;
        // Set before super.onViewCreated, so the layout id is in place when the superclass method
        // runs.
        this.childViewResId = telsanix.liner.R.layout.bonus_bottomsheet;
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Obtained from the activity's store, so other fragments of the same activity get the
            // same instance. Without an activity the link is skipped.
            CurrentOrderViewModel orderViewModel = (CurrentOrderViewModel) ViewModelProviders.of(activity).get(CurrentOrderViewModel.class);
            this.bonusesViewModel.currentOrder = orderViewModel;
        }
        this.dismissOnTouchOutside = true;
        BonusesViewModel bonusesViewModel3 = this.bonusesViewModel;
        if (bonusesViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bonusesViewModel");
        }
        LiveData liveData = bonusesViewModel3.bonuses;
        // Observing with the view's lifecycle owner stops delivery when the view is destroyed, so
        // updates never reach a cleared view cache.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Function reference to observeBonuses, bound to this fragment
        final class BonusesFunction extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object o) {
                // The LiveData value is cast and a null one throws. Otherwise it is forwarded to
                // applyBonuses with the fragment bound as receiver; the name, owner and signature
                // methods only describe the reference.
                BonusesModel model = (BonusesModel) o;
                if (model == null) {
                    Intrinsics.checkNotNullParameter(model, "p1");
                    throw null;
                }
                BonusesFragment.applyBonuses((BonusesFragment) receiver, model);
                return Unit.INSTANCE;
            }

            public BonusesFunction(BonusesFragment fragment) {
                super(1, fragment);
            }

            @Override
            public final String getName() {
                return "observeBonuses";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(BonusesFragment.class);
            }

            @Override
            public final String getSignature() {
                return "observeBonuses(Luptaxi/all/ui/main_screen/bonuses/BonusesModel;)V";
            }
        }
        Function1 observer = new BonusesFunction(this);
        // The function is handed to BonusesObserver, which is the object LiveData registers.
        liveData.observe(viewLifecycleOwner, new BonusesObserver(observer));
        BonusesViewModel bonusesViewModel4 = this.bonusesViewModel;
        if (bonusesViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bonusesViewModel");
        }
        bonusesViewModel4.loading.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // The same flag is passed to the visibility helper for both the background image
                // and the progress card, so the two always switch together.
                Boolean isLoading = (Boolean) o;
                ImageView background = (ImageView) BonusesFragment.this.findCachedView(ViewIds.bonus_background);
                CommonUtils.setVisible(background, isLoading);
                CommonUtils.setVisible((CardView) BonusesFragment.this.findCachedView(ViewIds.bonus_progress), isLoading);
            }
        });
        ((MaterialButton) findCachedView(ViewIds.bonus_commit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The sheet is hidden before anything is dispatched; the mask 1 makes the helper
                // use the default for its first parameter.
                YandexLikeBottomSheetDialog.hide$default(BonusesFragment.this, false, 1, null);
                BonusesFragment fragment = BonusesFragment.this;
                PickerConfiguration config = fragment.pickerConfig;
                if (config != null) {
                    BonusesViewModel viewModel = fragment.bonusesViewModel;
                    if (viewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bonusesViewModel");
                        throw null;
                    }
                    NumberPicker picker = (NumberPicker) fragment.findCachedView(ViewIds.bonus_picker);
                    // The picker holds an index, so it is scaled back: index 12 with step 10
                    // dispatches 120.0. If no configuration was ever applied, no amount change is
                    // sent.
                    double value = picker.getValue();
                    viewModel.dispatch(new BonusesViewModel.Action.ChangeAmount(value * config.step));
                }
                // Dispatched after ChangeAmount on every click, so the view model has the selected
                // amount before the commit. A commit is sent even without a configuration.
                access$getBonusesViewModel$p(BonusesFragment.this).dispatch(BonusesViewModel.Action.Commit.INSTANCE);
            }
        });
        BonusesViewModel bonusesViewModel5 = this.bonusesViewModel;
        if (bonusesViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bonusesViewModel");
        }
        Bundle requireArguments = requireArguments();
        // Key written by newInstance. A missing target throws a NullPointerException, and
        // requireArguments itself throws if no arguments were set.
        Parcelable parcelable = requireArguments.getParcelable("usingtarget");
        if (parcelable != null) {
            // Dispatched last, after both observers are attached.
            bonusesViewModel5.dispatch(new BonusesViewModel.Action.Select((BonusesViewModel.Target) parcelable));
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Empties the cache but keeps the array, so findCachedView refills it on later lookups.
     */
    @Override
    public void clearViews() {
        SparseArray sparseArray = this.viewCache2;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the superclass tears down the view, so lookups after re-creation search
        // the new hierarchy and not views of the old one.
        clearViews();
    }

    @Override
    public View findCachedView(int i) {
        if (this.viewCache2 == null) {
            this.viewCache2 = new SparseArray();
        }
        View view = (View) this.viewCache2.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache2.put(i, view);
        }
        return view;
    }

    /**
     * Accessor used by the click listener; it throws an uninitialized-property exception and never
     * returns null.
     */
    public static final BonusesViewModel access$getBonusesViewModel$p(BonusesFragment bonusesFragment) {
        BonusesViewModel bonusesViewModel = bonusesFragment.bonusesViewModel;
        if (bonusesViewModel != null) {
            return bonusesViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bonusesViewModel");
        throw null;
    }

    /**
     * Stores the target under the key that onViewCreated reads. A fragment created without these
     * arguments throws in onViewCreated.
     */
    public static final BonusesFragment newInstance(BonusesViewModel.Target target) {
        BonusesFragment bonusesFragment = new BonusesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("usingtarget", target);
        bonusesFragment.setArguments(bundle);
        return bonusesFragment;
    }

    /**
     * Value object for the picker's range and step. applyBonuses compares it to decide whether the
     * picker must be reconfigured.
     */
    public static final class PickerConfiguration {
        public final double maxValue;
        public final double minValue;
        public final double step;

        public PickerConfiguration(double d, double d2, double d3) {
            this.minValue = d;
            this.maxValue = d2;
            this.step = d3;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(this != obj)) {
                return true;
            }
            if (!(obj instanceof PickerConfiguration)) {
                return false;
            }
            PickerConfiguration other = (PickerConfiguration) obj;
            // Double.compare is used and not ==, so NaN equals NaN and 0.0 differs from -0.0,
            // which matches the bit-based hashCode.
            if (!(Double.compare(this.minValue, other.minValue) == 0)) {
                return false;
            }
            if (!(Double.compare(this.maxValue, other.maxValue) == 0)) {
                return false;
            }
            if (!(Double.compare(this.step, other.step) == 0)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            long doubleToLongBits = Double.doubleToLongBits(this.minValue);
            long doubleToLongBits2 = Double.doubleToLongBits(this.maxValue);
            long doubleToLongBits3 = Double.doubleToLongBits(this.step);
            // Each double's bits are folded to an int by XORing the high and low halves. The three
            // results are combined with the multiplier 31 in the order min, max, step, so equal
            // objects get equal hashes.
            return ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)) * 31
                    + (int) (doubleToLongBits2 ^ (doubleToLongBits2 >>> 32))) * 31
                    + (int) (doubleToLongBits3 ^ (doubleToLongBits3 >>> 32));
        }

        @Override
        public final String toString() {
            // Builds text of the form PickerConfiguration(minValue=0.0, maxValue=500.0, step=10.0)
            // onto the builder started with the prefix.
            StringBuilder startBuilder = BooleanVisibility.startBuilder("PickerConfiguration(minValue=");
            startBuilder.append(this.minValue);
            startBuilder.append(", maxValue=");
            startBuilder.append(this.maxValue);
            startBuilder.append(", step=");
            startBuilder.append(this.step);
            startBuilder.append(")");
            return startBuilder.toString();
        }
    }

    /**
     * Read in onViewCreated right after injection; a null value there throws.
     */
    public BonusesViewModel.Factory viewModelFactory;
    /**
     * Last configuration applied to the picker. It is null until the first bonuses update, and the
     * commit handler skips ChangeAmount while it is null.
     */
    public BonusesFragment.PickerConfiguration pickerConfig;
}
