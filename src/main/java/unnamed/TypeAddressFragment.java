/*
 * Runs an address-entry screen where typed text becomes debounced searches whose results fill a
 * list, with an optional entrance picker and a voice-input dialog. Companion.newInstance$default
 * builds the fragment, keeping the callbacks in fields and the text and flag options in the
 * argument bundle, which onViewCreated and access$showResults read back. onViewCreated injects the
 * factory, gets a fragment-scoped TypeAddressViewModel and an activity-scoped
 * LocationDependViewModel, then wires click listeners, text watchers and LiveData observers tied
 * to the view lifecycle owner. Each edit is pushed into the view model's searchSubject, and
 * access$showResults fills the list from a TypeAddressResult. Views are looked up through
 * findChildView, whose id cache must be emptied whenever the view hierarchy goes away.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

/**
 * The layout id goes to TranslucentObserverFragment's constructor; clearViews and onHeightChanged
 * are the superclass hooks this class overrides besides the usual lifecycle methods.
 */
public final class TypeAddressFragment extends TranslucentObserverFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Id-to-view cache used only through findChildView; it is created lazily and emptied by
     * clearViews and onDestroyView, so views from a destroyed layout are not handed out after the
     * view is recreated.
     */
    public SparseArray viewCache;
    /**
     * Assigned in onViewCreated; the search text watcher and the observer setup throw an
     * uninitialized-property exception if it is still null.
     */
    public TypeAddressViewModel viewModel;
    /**
     * Activity-scoped and assigned only when an activity is attached during onViewCreated; the
     * nearby-address branch throws if it stayed null.
     */
    public LocationDependViewModel locationDependViewModel;
    /**
     * Filled by component.inject(this); onViewCreated reads it right after injection and throws if
     * injection left it null.
     */
    public ViewModelFactory vmFactory;
    public final ClearVoiceButtonController buttonController = new ClearVoiceButtonController();
    /**
     * These four callbacks are set only by newInstance$default and live in fields, not in the
     * argument bundle; all but pointConsumer may be null.
     */
    public Function0<Unit> callback;
    public Function1<? super Boolean, Unit> nearbyToggleConsumer;
    public Function1<? super Point, Unit> pointConsumer;
    public Function1<? super Entrance, Unit> entranceConsumer;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Each set bit of mask replaces one argument with its default: 2 disables nearby, 4 and 8
         * enable favourites and the map button, 16, 64 and 1024 null the callbacks, 32, 128 and
         * 512 empty the strings, 256 picks colorBlue. For example mask 2046 sets all of these, so
         * only pointConsumer must be supplied; bit 1 is never checked.
         */
        public static TypeAddressFragment newInstance$default(Companion companion, Function1 pointConsumer, boolean enableNearby, boolean enableFavorites, boolean enableMapButton, Function0 callback, String entrance, Function1 entranceConsumer, String initialTextOfInput, int listDataColor, String hint, Function1 nearbyToggleConsumer, int mask) {
            if ((mask & 2) != 0) {
                enableNearby = false;
            }
            if ((mask & 4) != 0) {
                enableFavorites = true;
            }
            if ((mask & 8) != 0) {
                enableMapButton = true;
            }
            if ((mask & 16) != 0) {
                callback = null;
            }
            if ((mask & 32) != 0) {
                entrance = "";
            }
            if ((mask & 64) != 0) {
                entranceConsumer = null;
            }
            if ((mask & 128) != 0) {
                initialTextOfInput = "";
            }
            if ((mask & 256) != 0) {
                listDataColor = R.color.colorBlue;
            }
            if ((mask & 512) != 0) {
                hint = "";
            }
            if ((mask & 1024) != 0) {
                nearbyToggleConsumer = null;
            }
            // pointConsumer, entrance, initialTextOfInput and hint must be non-null after defaults
            // are applied; a null one ends in an exception naming it, while callback,
            // entranceConsumer and nearbyToggleConsumer may stay null.
            if (pointConsumer == null) {
                Intrinsics.checkNotNullParameter(pointConsumer, "pointConsumer");
                throw null;
            } else if (entrance == null) {
                Intrinsics.checkNotNullParameter(entrance, "entrance");
                throw null;
            } else if (initialTextOfInput == null) {
                Intrinsics.checkNotNullParameter(initialTextOfInput, "initialTextOfInput");
                throw null;
            } else if (hint != null) {
                // Callbacks are assigned straight to fields, while plain values go into the bundle
                // under short keys that onViewCreated and access$showResults read back.
                TypeAddressFragment fragment = new TypeAddressFragment();
                fragment.callback = callback;
                fragment.entranceConsumer = entranceConsumer;
                fragment.pointConsumer = pointConsumer;
                fragment.nearbyToggleConsumer = nearbyToggleConsumer;
                Bundle bundle = new Bundle();
                bundle.putString("inText", initialTextOfInput);
                bundle.putString("entr", entrance);
                bundle.putString("hint", hint);
                bundle.putBoolean("enableNearAddr", enableNearby);
                bundle.putBoolean("enableFavorAddr", enableFavorites);
                bundle.putBoolean("epmb", enableMapButton);
                // Colour resource id for the history header, resolved with ContextCompat.getColor
                // in access$showResults.
                bundle.putInt("ladc", listDataColor);
                fragment.setArguments(bundle);
                return fragment;
            } else {
                Intrinsics.checkNotNullParameter(hint, "hint");
                throw null;
            }
        }
    }

    /**
     * Mutable holder created in onViewCreated and handed to KeyboardLayoutListener; selectedIndex
     * starts at -1.
     */
    public static final class SelectionState {
        public int selectedIndex = -1;
    }

    /**
     * Inner class so it can use the fragment's getContext and findChildView. Both methods start
     * the same fade on the single floating button, let an animator listener swap the icon when it
     * ends, replace the click action at once and record state.
     */
    public final class ClearVoiceButtonController {
        // 0 while the clear button is shown, 1 while the voice button is shown
        public int state;

        /**
         * Returns without touching state when there is no context or the button cannot be found,
         * so state changes only after a switch has actually started.
         */
        public final void showVoiceButton() {
            Context context = getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
                FloatingActionButton typeAddressVoiceAndClearButton = (FloatingActionButton) findChildView(R.id.type_address_voice_and_clear_button);
                if (typeAddressVoiceAndClearButton != null) {
                    Animator hideAnim = CommonUtils.createAlphaAnimator(typeAddressVoiceAndClearButton, 100, 1);
                    // The listener sets the microphone icon at the end of this fade, so the icon
                    // changes later than the click action set just below.
                    hideAnim.addListener(new MicIconAnimatorListener(typeAddressVoiceAndClearButton, this, context));
                    hideAnim.start();
                    ((FloatingActionButton) findChildView(R.id.type_address_voice_and_clear_button)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Clicking now opens the voice input dialog through
                            // access$openVoiceInput.
                            TypeAddressFragment.access$openVoiceInput(TypeAddressFragment.this);
                        }
                    });
                    this.state = 1;
                }
            }
        }

        public final void showClearButton() {
            Context context = getContext();
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context ?: return");
                FloatingActionButton typeAddressVoiceAndClearButton = (FloatingActionButton) findChildView(R.id.type_address_voice_and_clear_button);
                if (typeAddressVoiceAndClearButton != null) {
                    Animator hideAnim = CommonUtils.createAlphaAnimator(typeAddressVoiceAndClearButton, 100, 1);
                    // ClearIconAnimatorListener puts the clear icon on once this fade finishes.
                    hideAnim.addListener(new ClearIconAnimatorListener(typeAddressVoiceAndClearButton, this, context));
                    hideAnim.start();
                    // Emptying the field fires the fragment's text watchers, so the empty string
                    // is also pushed into searchSubject by the watcher added at the end of
                    // onViewCreated.
                    typeAddressVoiceAndClearButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            ((EditText) TypeAddressFragment.this.findChildView(R.id.type_address_input_field)).setText("");
                        }
                    });
                    this.state = 0;
                }
            }
        }
    }

    public TypeAddressFragment() {
        super(R.layout.fragment_type_address);
    }

    /**
     * Empties the cache but keeps the SparseArray itself for reuse by findChildView.
     */
    @Override
    public void clearViews() {
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    /**
     * Checks the cache first; on a miss it searches getView() and stores the result. Before the
     * view exists it returns null without caching. An id that is not found is stored as null,
     * which get() reports as a miss again, so that lookup repeats on every call.
     */
    public View findChildView(int i) {
        Object obj;
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        SparseArray sparseArray = this.viewCache;
        View view = (View) (sparseArray != null ? (View) sparseArray.get(i) : null);
        if (view != null) {
            obj = view;
        } else {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            obj = view2.findViewById(i);
            SparseArray sparseArray2 = this.viewCache;
            if (sparseArray2 != null) {
                sparseArray2.put(i, obj);
            }
            return (View) obj;
        }
        return (View) obj;
    }

    /**
     * The cache is cleared after the view is destroyed so a later onViewCreated gets views from
     * the new hierarchy instead of the old one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without an activity nothing here runs: neither the status bar colour nor the focus or
        // keyboard.
        final FragmentActivity act = getActivity();
        if (act != null) {
            Intrinsics.checkExpressionValueIsNotNull(act, "activity ?: return");
            CommonUtils.setStatusBarColor(act.getWindow(), ContextCompat.getColor(act, R.color.colorAlmostWhite));
            ((EditText) findChildView(R.id.type_address_input_field)).requestFocus();
            // The keyboard is requested on a later message of the current thread's looper, 200 ms
            // after focus, and the field is looked up again when the runnable runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    CommonUtils.showKeyboard(act, (EditText) TypeAddressFragment.this.findChildView(R.id.type_address_input_field));
                }
            }, 200);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // A null view ends in an exception naming the parameter.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        final View rootView = view;
        // The application's component must exist; inject fills vmFactory, which the view model
        // lookup below depends on, so these steps cannot be reordered.
        AppComponent component = TelsaNixApplication.getDelegate().getComponent();
        if (component == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        component.inject(this);
        ViewModelFactory factory = this.vmFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vmFactory");
            throw null;
        }
        // Scoped to this fragment through the injected factory, so it can outlive a recreated
        // view; that is why the searchSubject subscription below is guarded.
        ViewModel viewModel2 = ViewModelProviders.of(this, factory).get(TypeAddressViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(viewModel2, "ViewModelProviders.of(th…essViewModel::class.java]");
        this.viewModel = (TypeAddressViewModel) viewModel2;
        FragmentActivity it = getActivity();
        if (it != null) {
            // Scoped to the activity with the default factory, so the same instance is shared by
            // every fragment of that activity that asks for it.
            ViewModel viewModel3 = ViewModelProviders.of(it).get(LocationDependViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel3, "ViewModelProviders.of(it…endViewModel::class.java]");
            this.locationDependViewModel = (LocationDependViewModel) viewModel3;
        }
        FrameLayout frameLayout = (FrameLayout) findChildView(R.id.type_address_container);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "type_address_container");
        CommonUtils.enableLayoutAnimation(frameLayout);
        // Giving the root a click listener makes it clickable, so taps on empty parts of this
        // screen are consumed instead of reaching views behind it.
        view.setOnClickListener(NoOpClickListener.INSTANCE);
        FragmentActivity act = getActivity();
        if (act != null) {
            Intrinsics.checkExpressionValueIsNotNull(act, "activity ?: return");
            ((ImageView) findChildView(R.id.type_address_exit)).setOnClickListener(new TypeAddressClickListener(0, this, act));
            EditText editText = (EditText) findChildView(R.id.type_address_input_field);
            Intrinsics.checkExpressionValueIsNotNull(editText, "type_address_input_field");
            // InputTextWatcher is attached before the initial text is set below, so it sees that
            // text; the search watcher is added only at the end.
            editText.addTextChangedListener(new InputTextWatcher(this));
            ((MaterialButton) findChildView(R.id.type_address_choose_from_map)).setOnClickListener(new TypeAddressClickListener(1, this, act));
            Bundle arguments = getArguments();
            if (arguments != null) {
                TypeAddressViewModel typeAddressViewModel = this.viewModel;
                if (typeAddressViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The provider is stored on the view model and called once right away; if it
                // yields null coordinates the initial empty-query search is skipped.
                AddressProviderFunction addressProvider = new AddressProviderFunction(this);
                boolean enableFavorites = arguments.getBoolean("enableFavorAddr");
                typeAddressViewModel.coordinatesProvider = (Function0<Pair<Double, Double>>) (Function0) addressProvider;
                typeAddressViewModel.uiState.setValue(new TypeAddressUiState(22));
                if (enableFavorites) {
                    typeAddressViewModel.favoriteAddressesInteractor.loadFavoriteAddresses();
                }
                Function0<Pair<Double, Double>> coordinatesProvider = typeAddressViewModel.coordinatesProvider;
                if (coordinatesProvider != null) {
                    Pair<Double, Double> coordinates = coordinatesProvider.invoke();
                    if (coordinates != null) {
                        // An empty query is searched immediately with the current coordinates, so
                        // the list can fill before anything is typed.
                        typeAddressViewModel.typeAddressInteractor.search("", coordinates);
                    }
                }
                // Typed queries are debounced before the search runs
                if (!typeAddressViewModel.searchSubject.hasObservers()) {
                    // The subject can already have a subscriber when the view is recreated while
                    // the view model lives on; the guard keeps a single chain. The doOnNext
                    // consumer sees every query, the subscribed one only the last after 500 ms of
                    // quiet: typing a at 0 ms and ab at 300 ms reaches it once, with ab, at 800
                    // ms.
                    typeAddressViewModel.disposables.add(typeAddressViewModel.searchSubject
                            .doOnNext(new SearchQueryConsumer<>(0, typeAddressViewModel))
                            .debounce(500L, TimeUnit.MILLISECONDS)
                            .subscribe(new SearchQueryConsumer<>(1, typeAddressViewModel)));
                }
                // With nearby enabled, the activity-scoped address state is observed for this
                // view's lifetime; otherwise the nearest-address block is hidden.
                if (arguments.getBoolean("enableNearAddr")) {
                    LocationDependViewModel locationDependViewModel2 = this.locationDependViewModel;
                    if (locationDependViewModel2 != null) {
                        locationDependViewModel2.addressesState.observe(getViewLifecycleOwner(), new NearbyAddressesObserver<>(this));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("locationDependViewModel");
                        throw null;
                    }
                } else {
                    CommonUtils.setVisible((LinearLayout) findChildView(R.id.type_address_nearest), false);
                }
            }
            TypeAddressViewModel typeAddressViewModel2 = this.viewModel;
            if (typeAddressViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Every observer below is registered against the view lifecycle owner rather than the
            // fragment, so its lifetime follows the current view.
            SingleLiveEvent singleLiveEvent = typeAddressViewModel2.errorDialog;
            LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
            Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner2, "viewLifecycleOwner");
            singleLiveEvent.observe(viewLifecycleOwner2, new ErrorDialogObserver<>(this));
            TypeAddressViewModel typeAddressViewModel3 = this.viewModel;
            if (typeAddressViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            SingleLiveEvent singleLiveEvent2 = typeAddressViewModel3.suggestedText;
            LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
            Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner3, "viewLifecycleOwner");
            singleLiveEvent2.observe(viewLifecycleOwner3, new SuggestedTextObserver<>(this));
            TypeAddressViewModel typeAddressViewModel4 = this.viewModel;
            if (typeAddressViewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            typeAddressViewModel4.showLoading.observe(getViewLifecycleOwner(), new TypeAddressLoadingObserver<>(this));
            TypeAddressViewModel typeAddressViewModel5 = this.viewModel;
            if (typeAddressViewModel5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            typeAddressViewModel5.searchResults.observe(getViewLifecycleOwner(), new SearchResultsObserver<>(this, act));
            TypeAddressViewModel typeAddressViewModel6 = this.viewModel;
            if (typeAddressViewModel6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            typeAddressViewModel6.placeState.observe(getViewLifecycleOwner(), new PlaceStateObserver<>(this));
            // The favourite block starts hidden each time the view is created.
            CommonUtils.setVisible((LinearLayout) findChildView(R.id.type_address_favorite), false);
            TypeAddressViewModel typeAddressViewModel7 = this.viewModel;
            if (typeAddressViewModel7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            typeAddressViewModel7.uiState.observe(getViewLifecycleOwner(), new TextSizeObserver<>(this));
            TypeAddressViewModel typeAddressViewModel8 = this.viewModel;
            if (typeAddressViewModel8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            typeAddressViewModel8.favoriteAddresses.observe(getViewLifecycleOwner(), new FavoriteAddressObserver<>(this, act));
            ((LinearLayout) findChildView(R.id.type_address_nearest)).setOnClickListener(new NearestClickListener(this, act));
        }
        // The rest of the setup needs an activity again; without one, no entrance, text, button or
        // search wiring is done.
        FragmentActivity it2 = getActivity();
        if (it2 != null) {
            Intrinsics.checkExpressionValueIsNotNull(it2, "activity ?: return");
            Bundle arguments2 = getArguments();
            if (arguments2 != null) {
                // The entrance block is shown only when the entr argument is non-empty per
                // CommonUtils.isNotEmpty; its text is filled either way.
                CommonUtils.setVisible((ConstraintLayout) findChildView(R.id.type_address_entrance_block), CommonUtils.isNotEmpty(arguments2.getString("entr")));
                TextView textView = (TextView) findChildView(R.id.type_address_entrance_text);
                Intrinsics.checkExpressionValueIsNotNull(textView, "type_address_entrance_text");
                textView.setText(arguments2.getString("entr"));
                final FragmentActivity act2 = it2;
                ((MaterialButton) findChildView(R.id.type_address_entrance_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // The keyboard is hidden first and the dialog is opened 80 ms later.
                        FragmentActivity fragmentActivity = act2;
                        View view2 = rootView;
                        CommonUtils.hideKeyboard(fragmentActivity, view2);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                // Called by EntranceFragment with the chosen Entrance: it shows
                                // its name in the entrance text, then forwards it to
                                // entranceConsumer if one was given; a null entrance ends in an
                                // exception.
                                final class EntranceSelectedCallback extends Lambda implements Function1 {
                                    public EntranceSelectedCallback() {
                                        super(1);
                                    }

                                    @Override
                                    public Object invoke(Object o) {
                                        Entrance entrance = (Entrance) o;
                                        if (entrance == null) {
                                            Intrinsics.checkNotNullParameter(entrance, "entr");
                                            throw null;
                                        }
                                        TextView entranceText = (TextView) TypeAddressFragment.this.findChildView(R.id.type_address_entrance_text);
                                        Intrinsics.checkExpressionValueIsNotNull(entranceText, "type_address_entrance_text");
                                        entranceText.setText(entrance.name);
                                        Function1<? super Entrance, Unit> consumer = TypeAddressFragment.this.entranceConsumer;
                                        if (consumer != null) {
                                            consumer.invoke(entrance);
                                        }
                                        return Unit.INSTANCE;
                                    }
                                }
                                EntranceFragment dialog = EntranceFragment.newInstance(new EntranceSelectedCallback(), null);
                                FragmentManager supportFragmentManager = act2.getSupportFragmentManager();
                                Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "act.supportFragmentManager");
                                // Shown on the activity's fragment manager under the tag
                                // EntranceFragment.
                                CommonUtils.showDialog(dialog, supportFragmentManager, "EntranceFragment");
                            }
                        }, 80);
                    }
                });
                ((EditText) findChildView(R.id.type_address_input_field)).setText(arguments2.getString("inText"));
                // The initial text was set just above, before the search watcher at the end is
                // added, so that watcher does not push it to searchSubject; the hint comes from
                // the hint argument.
                EditText editText2 = (EditText) findChildView(R.id.type_address_input_field);
                Intrinsics.checkExpressionValueIsNotNull(editText2, "type_address_input_field");
                editText2.setHint(arguments2.getString("hint"));
                // The epmb argument, true by default in the factory, controls whether the map
                // button is visible.
                CommonUtils.setVisible((MaterialButton) findChildView(R.id.type_address_choose_from_map), arguments2.getBoolean("epmb"));
            }
            // The starting button depends on the field after the initial text: an empty inText
            // shows the voice button with state 1, and any other text shows the clear button with
            // state 0.
            ClearVoiceButtonController controller = this.buttonController;
            EditText editText3 = (EditText) findChildView(R.id.type_address_input_field);
            Intrinsics.checkExpressionValueIsNotNull(editText3, "type_address_input_field");
            Editable text = editText3.getText();
            Intrinsics.checkExpressionValueIsNotNull(text, "type_address_input_field.text");
            if (text.length() == 0) {
                controller.showVoiceButton();
            } else {
                controller.showClearButton();
            }
            // A fresh SelectionState is created for each created view and shared only with this
            // view's layout listener.
            SelectionState selectionState = new SelectionState();
            FragmentActivity it3 = getActivity();
            if (it3 != null) {
                Intrinsics.checkExpressionValueIsNotNull(it3, "activity ?: return");
                FragmentActivity fragmentActivity = it3;
                View view3 = getView();
                if (view3 != null) {
                    ViewTreeObserver viewTreeObserver = view3.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Registered on the current view's tree, so it runs on every global layout
                        // pass of that view.
                        viewTreeObserver.addOnGlobalLayoutListener(new KeyboardLayoutListener(this, selectionState, fragmentActivity));
                    }
                }
            }
            EditText editText4 = (EditText) findChildView(R.id.type_address_input_field);
            Intrinsics.checkExpressionValueIsNotNull(editText4, "type_address_input_field");
            // Each edit pushes the whole text into searchSubject, shows the progress card and
            // hides the entrance, nearest, favourite, list and error blocks, leaving the observers
            // to reveal results. A null editable is ignored; a missing viewModel throws.
            editText4.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null) {
                        TypeAddressViewModel typeAddressViewModel = TypeAddressFragment.this.viewModel;
                        if (typeAddressViewModel != null) {
                            String obj = editable.toString();
                            if (obj != null) {
                                typeAddressViewModel.searchSubject.onNext(obj);
                                CommonUtils.setVisible((CardView) findChildView(R.id.type_address_progress), true);
                                CommonUtils.setVisible((ConstraintLayout) findChildView(R.id.type_address_entrance_block), false);
                                CommonUtils.setVisible((LinearLayout) findChildView(R.id.type_address_nearest), false);
                                CommonUtils.setVisible((RecyclerView) findChildView(R.id.type_address_current_favorite_addresses), false);
                                CommonUtils.setVisible((LinearLayout) findChildView(R.id.type_address_favorite), false);
                                CommonUtils.setVisible((LinearLayout) findChildView(R.id.type_address_list_container), false);
                                CommonUtils.setVisible((LinearLayout) findChildView(R.id.type_address_error_container), false);
                                return;
                            }
                            Intrinsics.checkNotNullParameter(obj, "query");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }
            });
            return;
        }
    }

    /**
     * Passes the reported height to CommonUtils.setPadding for the root view; nothing happens once
     * the view is gone.
     */
    @Override
    public void onHeightChanged(int i) {
        View view = getView();
        if (view != null) {
            CommonUtils.setPadding(view, 0, 0, 0, i, false, 7);
        }
    }

    /**
     * Returns pointConsumer for code outside this class and throws if it is null, which happens
     * when the fragment was built without newInstance$default.
     */
    public static final Function1 access$getPointConsumer$p(TypeAddressFragment $this) {
        Function1 function1 = $this.pointConsumer;
        if (function1 != null) {
            return function1;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pointConsumer");
        throw null;
    }

    /**
     * Does nothing without an activity. Otherwise it builds a VoiceInputFragment, hands it a
     * VoiceInputCallback bound to this fragment, gives it a wts argument and shows it under the
     * tag voice input.
     */
    public static final void access$openVoiceInput(TypeAddressFragment $this) {
        FragmentActivity it = $this.getActivity();
        if (it != null) {
            FragmentManager fragmentManager = it.getSupportFragmentManager();
            if (fragmentManager != null) {
                Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "activity?.supportFragmentManager ?: return");
                VoiceInputCallback voiceInputCallback = new VoiceInputCallback($this);
                VoiceInputFragment dialog = new VoiceInputFragment();
                dialog.resultCallback = voiceInputCallback;
                Bundle bundle = new Bundle();
                bundle.putString("wts", "avi");
                dialog.setArguments(bundle);
                dialog.show(fragmentManager, "voice input");
            }
        }
    }

    /**
     * The result source decides the header. Ordinal 0 gives the history header in the ladc colour
     * with white text, shows the favourite list and re-evaluates the entrance block; ordinals 1
     * and 2 give the search header on almost-white; any other ordinal leaves the header as it was.
     * The list is then rebuilt from results.data.
     */
    public static final void access$showResults(TypeAddressFragment $this, TypeAddressResult results) {
        final FragmentActivity it = $this.getActivity();
        if (it != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "activity ?: return");
            int source = results.source.ordinal();
            if (source != 0) {
                if (source == 1 || source == 2) {
                    TextView $this$with = (TextView) $this.findChildView(R.id.type_address_list_data_type_header);
                    Intrinsics.checkExpressionValueIsNotNull($this$with, "type_address_list_data_type_header");
                    $this$with.setText($this.getString(R.string.type_address_searched_addresses));
                    ((TextView) $this.findChildView(R.id.type_address_list_data_type_header)).setBackgroundColor(ContextCompat.getColor(it, R.color.colorAlmostWhite));
                    ((TextView) $this.findChildView(R.id.type_address_list_data_type_header)).setTextColor(ContextCompat.getColor(it, R.color.colorPrimaryVeryDark));
                }
            } else {
                // Missing arguments count as no entrance here, whereas requireArguments a few
                // lines below throws if arguments are missing.
                Bundle arguments = $this.getArguments();
                CommonUtils.setVisible((ConstraintLayout) $this.findChildView(R.id.type_address_entrance_block), CommonUtils.isNotEmpty(arguments != null ? arguments.getString("entr") : null));
                CommonUtils.setVisible((RecyclerView) $this.findChildView(R.id.type_address_current_favorite_addresses), true);
                TextView $this$with2 = (TextView) $this.findChildView(R.id.type_address_list_data_type_header);
                Intrinsics.checkExpressionValueIsNotNull($this$with2, "type_address_list_data_type_header");
                $this$with2.setText($this.getString(R.string.type_address_address_history));
                ((TextView) $this.findChildView(R.id.type_address_list_data_type_header)).setBackgroundColor(ContextCompat.getColor(it, $this.requireArguments().getInt("ladc")));
                ((TextView) $this.findChildView(R.id.type_address_list_data_type_header)).setTextColor(ContextCompat.getColor(it, R.color.white));
            }
            List<Point> points = results.data;
            FragmentActivity act2 = $this.getActivity();
            if (act2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(act2, "activity ?: return");
                RecyclerView rv = (RecyclerView) $this.findChildView(R.id.type_address_items_list);
                String[] placesTypes = act2.getResources().getStringArray(R.array.places_types);
                Intrinsics.checkExpressionValueIsNotNull(placesTypes, "act.resources.getStringArray(R.array.places_types)");
                ((RecyclerView) $this.findChildView(R.id.type_address_items_list)).setHasFixedSize(true);
                RecyclerView recyclerView = (RecyclerView) $this.findChildView(R.id.type_address_items_list);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "type_address_items_list");
                recyclerView.setNestedScrollingEnabled(false);
                final RecyclerView $this$with3 = rv;
                // Orientation 1 is vertical and items are not reversed. A new adapter replaces the
                // previous one on every call, and its click listener gets the same points list the
                // adapter shows.
                rv.setLayoutManager(new LinearLayoutManager(act2, 1, false));
                $this$with3.setAdapter(new HistoryAdapter(points, new HistoryItemClickListener($this, act2, points), placesTypes));
            }
        }
    }
}
