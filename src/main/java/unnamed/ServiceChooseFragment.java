/*
 * Shows a list of services under a collapsing app bar and reports the user's choice or dismissal
 * to callbacks given at creation. Companion.newInstance$default stores the callbacks on fields and
 * the options in the argument bundle. onViewCreated gets the view-model factory and
 * ResourcesManager from the application component, builds the ServiceChooseViewModel, styles the
 * toolbar, wires listeners, starts loading and observes five LiveData streams. Each stream reaches
 * a static handler through a FunctionReference adapter bound to this fragment. Views are found
 * through findCachedView, whose cache onDestroyView clears.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil.DiffResult;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.lornevex.textviewrichdrawable.TextViewRichDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KDeclarationContainer;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.custom_views.DisabledPredictiveAnimationsLinearLayoutManager;
import telsanix.all.ui.registration.EnterActivity;

/**
 * As EnterActivity.BackHandler, back presses go to handleBack instead of popping this fragment
 * directly.
 */
public final class ServiceChooseFragment extends TranslucentObserverFragment implements EnterActivity.BackHandler {
    /**
     * Built with a null marker; its factory method is the only place here that sets the callback
     * fields and arguments.
     */
    public static final ServiceChooseFragment.Companion Companion = new ServiceChooseFragment.Companion(null);

    /**
     * Receives the AuthRequest carried by a Selected event; when null the selection only pops the
     * back stack, if so configured.
     */
    public Function1<? super AuthRequest, Unit> selectionCallback;
    /**
     * Runs after a Dismissed event has popped the back stack; null unless the factory caller
     * passes one.
     */
    public Function0<Unit> backCallback;

    /**
     * Set in onViewCreated; every read below throws UninitializedPropertyAccessException while it
     * is still null.
     */
    public ServiceChooseViewModel viewModel;

    public ServiceChooseViewModelFactory viewModelFactory;

    /**
     * Read only by showError to turn a CommonError into subtitle text; set in onViewCreated.
     */
    public ResourcesManager resourcesManager;

    public ServiceChooseFragment() {
        super(telsanix.liner.R.layout.fragment_choose_service);
    }

    /**
     * Static accessor used by the retry listener, so the view model is read at click time rather
     * than captured when the listener is built.
     */
    public static final ServiceChooseViewModel getViewModel(ServiceChooseFragment fragment) {
        ServiceChooseViewModel serviceChooseViewModel = fragment.viewModel;
        if (serviceChooseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
            throw null;
        }
        return serviceChooseViewModel;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Kotlin-style non-null checks: a null array throws with the parameter name before
        // anything else runs.
        if (permissions == null) {
            Intrinsics.checkNotNullParameter(permissions, "permissions");
            throw null;
        }
        if (grantResults == null) {
            Intrinsics.checkNotNullParameter(grantResults, "grantResults");
            throw null;
        }
        // Without an attached activity the result is dropped and no dialog opens.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            // Acts only for request code 12 when at least one result came back and the first
            // equals 0, the value of PackageManager.PERMISSION_GRANTED; the `^ true` negates the
            // emptiness test. An empty array, as for a cancelled request, or a denial does
            // nothing.
            if (requestCode == 12 && (grantResults.length == 0 ^ true) && (grantResults[0] == 0)) {

                NearestServicesDialog dialog = new NearestServicesDialog();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "act.supportFragmentManager");
                // Passes the "ctnd" int stored by the factory; requireArguments throws
                // IllegalStateException if the fragment has no arguments.
                dialog.showDialogFragment(fragmentManager, requireArguments().getInt("ctnd"), "NearestServ");
            }
        }
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // All setup, including loading and observers, is skipped when the fragment is not attached
        // to an activity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
        // Both providers are asked on every view creation, so the factory and ResourcesManager are
        // replaced each time the view is rebuilt.
        AppComponent component = TelsaNixApplication.getDelegate().component;
        this.viewModelFactory = component.serviceChooseViewModelFactoryProvider.get();
        ResourcesManager manager = component.resourcesManagerProvider.get();
        this.resourcesManager = manager;
        ServiceChooseViewModelFactory factory = this.viewModelFactory;
        if (factory != null) {
            // Scoping the view model to this fragment returns the same instance across view
            // recreations and configuration changes, so load state is kept.
            ViewModel providedViewModel = ViewModelProviders.of(this, factory).get(ServiceChooseViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(providedViewModel, "ViewModelProviders.of(th…oseViewModel::class.java)");
            this.viewModel = (ServiceChooseViewModel) providedViewModel;
            CoordinatorLayout serviceChooseRoot = (CoordinatorLayout) findCachedView(ViewIds.service_choose_root);
            Intrinsics.checkExpressionValueIsNotNull(serviceChooseRoot, "service_choose_root");
            // After the shared root setup, the root gets the no-op click listener, and both title
            // typefaces use the bundled font with style 1 (Typeface.BOLD).
            CommonUtils.setupRootView((ViewGroup) serviceChooseRoot);
            ((CoordinatorLayout) findCachedView(ViewIds.service_choose_root)).setOnClickListener(EmptyClickListener.INSTANCE);
            ((CollapsingToolbarLayout) findCachedView(ViewIds.service_choose_collapsing_toolbar)).setCollapsedTitleTypeface(Typeface.create(ResourcesCompat.getFont(activity, telsanix.liner.R.font.ios_text), 1));
            ((CollapsingToolbarLayout) findCachedView(ViewIds.service_choose_collapsing_toolbar)).setExpandedTitleTypeface(Typeface.create(ResourcesCompat.getFont(activity, telsanix.liner.R.font.ios_text), 1));
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findCachedView(ViewIds.service_choose_collapsing_toolbar);
            // Expanded title margins are 16, 0, 16 and 12 dp for start, top, end and bottom; the
            // int casts truncate the float pixel values.
            collapsingToolbarLayout.setExpandedTitleMarginStart((int) DimensionUtils.dpToPx(((FragmentActivity) activity), 16));
            collapsingToolbarLayout.setExpandedTitleMarginTop((int) DimensionUtils.dpToPx(((FragmentActivity) activity), 0));
            collapsingToolbarLayout.setExpandedTitleMarginEnd((int) DimensionUtils.dpToPx(((FragmentActivity) activity), 16));
            collapsingToolbarLayout.setExpandedTitleMarginBottom((int) DimensionUtils.dpToPx(((FragmentActivity) activity), 12));
            // Runs after the margin setters so the next layout pass uses the new values.
            collapsingToolbarLayout.requestLayout();
            Toolbar toolbar = (Toolbar) findCachedView(ViewIds.service_choose_toolbar);
            // Title margins of 10 dp start and 3 dp top; end and bottom are set to 0 pixels
            // directly.
            toolbar.setTitleMarginStart((int) DimensionUtils.dpToPx(((FragmentActivity) activity), 10));
            toolbar.setTitleMarginTop((int) DimensionUtils.dpToPx(((FragmentActivity) activity), 3));
            toolbar.setTitleMarginEnd(0);
            toolbar.setTitleMarginBottom(0);
            // Same as above for the toolbar margins.
            toolbar.requestLayout();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModelFactory");
            throw null;
        }
        if (Intrinsics.areEqual("liner", "souz")) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.service_choose_logo_image);
            if (imageView != null) {
                CommonUtils.setSize(imageView, (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 240), (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 120), null, 4);
            }
        }

        if (Intrinsics.areEqual("liner", "global")) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.service_choose_logo_image);
            if (imageView != null) {
                CommonUtils.setSize(imageView, (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 180), (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 120), null, 4);
            }
        }
        if (Intrinsics.areEqual("liner", "ambulance")) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.service_choose_logo_image);
            if (imageView != null) {
                CommonUtils.setSize(imageView, (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 180), (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 120), null, 4);
            }
        }

        if (Intrinsics.areEqual("liner", "flash")) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.service_choose_logo_image);
            if (imageView != null) {
                CommonUtils.setSize(imageView, (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 180), (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 120), null, 4);
            }
        }

        if (Intrinsics.areEqual("liner", "partner")) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.service_choose_logo_image);
            if (imageView != null) {
                CommonUtils.setSize(imageView, (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 164), (int) DimensionUtils.dpToPx(((FragmentActivity) activity), 164), null, 4);
            }
        }
        ((RecyclerView) findCachedView(ViewIds.service_choose_items)).setOnTouchListener(new HideKeyboardTouchListener(activity));
        // These two heights give the button width range: 180 dp at one end and 130 dp at the
        // other, a 50 dp difference passed as the last argument.
        float collapsedToolbarHeight = DimensionUtils.dpToPx(activity, 130);
        float expandedToolbarHeight = DimensionUtils.dpToPx(activity, 180);
        final ButtonMaxWidthUpdater buttonMaxWidthUpdater = new ButtonMaxWidthUpdater(this);
        // The first range covers 0 to 0.5 and the second 0.5 to 1; offsets in the first hold the
        // width at 180 dp, offsets in the second shrink it toward 130 dp.
        final SlideOffsetListener slideOffsetListener = new SlideOffsetListener(RangesKt.rangeTo(0.0F, 0.5F), buttonMaxWidthUpdater, expandedToolbarHeight, RangesKt.rangeTo(0.5F, 1.0F), expandedToolbarHeight - collapsedToolbarHeight);
        CollapsingToolbarHelper.Mode mode = CollapsingToolbarHelper.Mode.COLLAPSED_PERCENT;
        CollapsingToolbarHelper collapsingToolbarHelper = new CollapsingToolbarHelper(slideOffsetListener, mode);
        AppBarLayout appBarLayout = (AppBarLayout) findCachedView(ViewIds.service_choose_appbar);
        Intrinsics.checkExpressionValueIsNotNull(appBarLayout, "service_choose_appbar");
        // From here on, app bar offset changes reach SlideOffsetListener and through it
        // ButtonMaxWidthUpdater.
        collapsingToolbarHelper.attach(appBarLayout);
        ServiceChooseViewModel serviceChooseViewModel = this.viewModel;
        if (serviceChooseViewModel != null) {
            // The "asict" flag from the arguments controls the load; the retry listener below
            // reads it again so both loads use the same value.
            boolean loadFlag = this.requireArguments().getBoolean("asict");
            // Loading starts before the observers are registered; LiveData hands each new observer
            // its latest value once the view lifecycle is active, so an early result still reaches
            // the UI.
            serviceChooseViewModel.controller.load(loadFlag);
            ((MaterialButton) findCachedView(ViewIds.service_choose_error_action)).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Retries the load with the same argument flag when the error action
                            // button is pressed.
                            ServiceChooseViewModel viewModel = ServiceChooseFragment.getViewModel(ServiceChooseFragment.this);
                            boolean loadFlag = ServiceChooseFragment.this.requireArguments().getBoolean("asict");
                            viewModel.controller.load(loadFlag);
                        }
                    }
            );
            ((Toolbar) findCachedView(ViewIds.service_choose_toolbar)).setNavigationOnClickListener(
                    new ServiceChooseClickListener(0, this)
            );
            ((TextViewRichDrawable) findCachedView(ViewIds.service_choose_nearest_firms)).setOnClickListener(
                    new ServiceChooseClickListener(1, this)
            );
            // The filter clear icon and filter field are optional in the layout, so each is wired
            // only when present.
            ImageView imageView = (ImageView) this.findCachedView(ViewIds.choose_service_filter_clear);
            if (imageView != null) {
                imageView.setOnClickListener(new ServiceChooseClickListener(2, this));
            }

            EditText editText = (EditText) this.findCachedView(ViewIds.choose_service_filter);
            if (editText != null) {
                editText.addTextChangedListener(new SearchTextWatcher(this));
            }

            // Each stream is observed with the view lifecycle owner, so observers are removed when
            // the view is destroyed and not duplicated when it is rebuilt.
            ServiceChooseViewModel progressSource = this.viewModel;
            if (progressSource != null) {
                LiveData<Boolean> progressData = progressSource.progress;
                ServiceChooseFragment.ProgressFunction progressFunction = new ProgressFunction(this);
                progressData.observe(this.getViewLifecycleOwner(), new FunctionObserver(progressFunction));
                ServiceChooseViewModel baseDataSource = this.viewModel;
                if (baseDataSource != null) {
                    // Base data arrives as a full model and is bound by bindServiceData, which
                    // also creates the adapter that later diffs update.
                    LiveData<ServiceChooseModel> baseData = baseDataSource.baseData;
                    ServiceChooseFragment.BaseDataFunction baseDataFunction = new BaseDataFunction(this);
                    baseData.observe(this.getViewLifecycleOwner(), new FunctionObserver(baseDataFunction));
                    ServiceChooseViewModel diffSource = this.viewModel;
                    if (diffSource != null) {
                        LiveData<DiffResult> diffData = diffSource.diffResults;
                        ServiceChooseFragment.DiffFunction diffFunction = new DiffFunction(this);
                        diffData.observe(this.getViewLifecycleOwner(), new FunctionObserver(diffFunction));
                        ServiceChooseViewModel errorSource = this.viewModel;
                        if (errorSource != null) {
                            LiveData<IError> errorData = errorSource.error;
                            ServiceChooseFragment.ErrorFunction errorFunction = new ErrorFunction(this);
                            errorData.observe(this.getViewLifecycleOwner(), new FunctionObserver(errorFunction));
                            ServiceChooseViewModel eventSource = this.viewModel;
                            if (eventSource != null) {
                                LiveData events = eventSource.events;
                                ServiceChooseFragment.EventFunction eventFunction = new EventFunction(this);
                                events.observe(this.getViewLifecycleOwner(), new FunctionObserver(eventFunction));
                                // Normal exit once all five observers are registered; every else
                                // branch below is the view model missing and throws.
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
                            throw null;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
            throw null;
        }
        }
    }

    /**
     * Binds a full model to the screen; does nothing when the fragment is detached. The model's
     * previousStepText must be non-null, since its length is read.
     */
    public static final void bindServiceData(ServiceChooseFragment frag, ServiceChooseModel data) {
        FragmentActivity activity = frag.getActivity();
        if (activity != null) {
            EditText editText = (EditText) frag.findCachedView(ViewIds.choose_service_filter);
            Intrinsics.checkExpressionValueIsNotNull(editText, "choose_service_filter");
            // When the field holds text, clearing the Editable notifies its text watchers,
            // including the SearchTextWatcher added in onViewCreated.
            editText.getText().clear();
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) frag.findCachedView(ViewIds.service_choose_collapsing_toolbar);
            Intrinsics.checkExpressionValueIsNotNull(collapsingToolbarLayout, "service_choose_collapsing_toolbar");
            collapsingToolbarLayout.setTitle(data.title);
            EditText filterEdit = (EditText) frag.findCachedView(ViewIds.choose_service_filter);
            Intrinsics.checkExpressionValueIsNotNull(filterEdit, "choose_service_filter");
            filterEdit.setHint(data.filterHint);
            MaterialButton materialButton = (MaterialButton) frag.findCachedView(ViewIds.servicec_choose_previous_step_text);
            if (materialButton != null) {
                // The previous-step button is visible only when its text is non-empty.
                CommonUtils.setVisible(materialButton, data.previousStepText.length() > 0);
            }

            String text = data.previousStepText;
            Button button = (MaterialButton) frag.findCachedView(ViewIds.servicec_choose_previous_step_text);
            if (button != null) {
                // Labels longer than 15 characters get two lines: a 16-character label gets 2, a
                // 15-character one gets 1.
                button.setMaxLines(text.length() > 15 ? 2 : 1);
            }

            button = (MaterialButton) frag.findCachedView(ViewIds.servicec_choose_previous_step_text);
            if (button != null) {
                button.setText(text);
            }

            CommonUtils.setVisible(
                    (TextViewRichDrawable) frag.findCachedView(ViewIds.service_choose_nearest_firms),
                    data.nearestFirmsVisible
            );
            RecyclerView recyclerView = (RecyclerView) frag.findCachedView(ViewIds.service_choose_items);
            // Each base-data emission builds a new layout manager and adapter, replacing the old
            // list, so diffs from applyDiffResult always go to the most recently bound items.
            recyclerView.setLayoutManager(new DisabledPredictiveAnimationsLinearLayoutManager(activity));
            recyclerView.setAdapter(new ServiceChooseAdapter(data.items, data.mode, new SelectedIndexLambda(activity, frag, data)));
            // This helper drives ServiceSlideListener with the bound model, in addition to the
            // helper attached to the same app bar in onViewCreated.
            CollapsingToolbarHelper collapsingToolbarHelper = new CollapsingToolbarHelper(
                    new ServiceSlideListener(frag, data),
                    CollapsingToolbarHelper.Mode.COLLAPSED_PERCENT
            );
            AppBarLayout appBarLayout = (AppBarLayout) frag.findCachedView(ViewIds.service_choose_appbar);
            Intrinsics.checkExpressionValueIsNotNull(appBarLayout, "service_choose_appbar");
            collapsingToolbarHelper.attach(appBarLayout);
            Button previousButton = (MaterialButton) frag.findCachedView(ViewIds.servicec_choose_previous_step_text);
            if (previousButton != null) {
                // Action index 0 is the same one the toolbar navigation icon uses, so both
                // controls trigger the same action.
                previousButton.setOnClickListener(new ServiceChooseClickListener(0, frag));
            }

        }
    }

    /**
     * Applies a precomputed DiffUtil result to the list's current adapter. A diff that arrives
     * before any base data has set an adapter is dropped; the diff must describe a change from the
     * list that adapter holds, as DiffUtil assumes.
     */
    public static final void applyDiffResult(ServiceChooseFragment frag, DiffResult data) {
        RecyclerView recyclerView = (RecyclerView) frag.findCachedView(ViewIds.service_choose_items);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "service_choose_items");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            data.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        }
    }

    /**
     * A null error means no error: the error container is hidden and the magnifier, filter and
     * logo are shown; any non-null error flips all four.
     */
    public static final void showError(ServiceChooseFragment frag, IError error) {
        CommonUtils.setVisible((LinearLayout) frag.findCachedView(ViewIds.service_choose_error_container), error != null);
        CommonUtils.setVisible((ImageView) frag.findCachedView(ViewIds.service_choose_magnifier), error == null);
        CommonUtils.setVisible((EditText) frag.findCachedView(ViewIds.choose_service_filter), error == null);
        CommonUtils.setVisible((ImageView) frag.findCachedView(ViewIds.service_choose_logo_image), error == null);
        // Only CommonError updates the subtitle. Other errors keep whatever text it had
        // before.
        if (error instanceof CommonError) {
            // Reached only for CommonError; a missing ResourcesManager throws rather than leaving
            // the subtitle unchanged silently.
            ResourcesManager resourcesManager = frag.resourcesManager;
            if (resourcesManager != null) {
                String message = resourcesManager.getErrorMessage((CommonError) error);
                TextView textView = (TextView) frag.findCachedView(ViewIds.service_choose_error_subtitle);
                Intrinsics.checkExpressionValueIsNotNull(textView, "service_choose_error_subtitle");
                textView.setText(message);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resourcesManager");
                throw null;
            }
        }
    }

    /**
     * Turns view-model events into navigation. Selected pops the back stack first when "donslctky"
     * is true, then passes its request to selectionCallback. Dismissed always pops before calling
     * backCallback. Null and other event types are ignored.
     */
    public static final void handleEvent(ServiceChooseFragment frag, ServiceChooseViewModel.Event event) {
        if (event instanceof ServiceChooseViewModel.Event.Selected) {
            // The factory defaults this flag to true (mask bit 8), so by default a selection also
            // closes this screen.
            if (frag.requireArguments().getBoolean("donslctky")) {
                FragmentActivity activity = frag.getActivity();
                if (activity != null) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    if (fragmentManager != null) {
                        fragmentManager.popBackStack();
                    }
                }
            }

            Function1<? super AuthRequest, Unit> callback = frag.selectionCallback;
            if (callback != null) {
                callback.invoke(((ServiceChooseViewModel.Event.Selected) event).request);
            }
        } else if (event instanceof ServiceChooseViewModel.Event.Dismissed) {
            FragmentActivity activity = frag.getActivity();
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }

            Function0<Unit> backCallback = frag.backCallback;
            if (backCallback != null) {
                backCallback.invoke();
            }
        }

    }

    /**
     * Shows the progress bar while loading is true and hides it otherwise.
     */
    public static final void showProgress(ServiceChooseFragment frag, boolean loading) {
        CommonUtils.setVisible((ProgressBar) frag.findCachedView(ViewIds.service_choose_progress), loading);
    }

    @Override
    public void handleBack() {
        // A back press does not pop anything here; it hands a ServiceChooseBackAction wrapping the
        // view model to the controller's addGpsListener. Before onViewCreated this throws
        // UninitializedPropertyAccessException.
        ServiceChooseViewModel serviceChooseViewModel = this.viewModel;
        if (serviceChooseViewModel != null) {
            serviceChooseViewModel.controller.addGpsListener(new ServiceChooseBackAction(serviceChooseViewModel));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("serviceChooseViewModel");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops views of the destroyed hierarchy, so findCachedView looks
        // them up again in the next view instead of returning stale ones.
        this.clearViews();
    }

    @Override
    public void onHeightChanged(int height) {
        // A positive height collapses the app bar; a height of 0 leaves it as it is.
        if (height > 0) {
            ((AppBarLayout) findCachedView(ViewIds.service_choose_appbar)).setExpanded(false);
        }

        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findCachedView(ViewIds.service_choose_root);
        Intrinsics.checkExpressionValueIsNotNull(coordinatorLayout, "service_choose_root");
        // Top padding is kept, left and right are set to 0 and bottom becomes the height: for 300
        // the padding is (0, top, 0, 300), and 0 removes the bottom padding.
        int padding = coordinatorLayout.getPaddingTop();
        ((CoordinatorLayout) findCachedView(ViewIds.service_choose_root)).setPadding(0, padding, 0, height);
    }

    /**
     * Maps view ids to views of the current view hierarchy; created lazily and emptied by
     * clearViews.
     */
    public SparseArray viewCache;

    @Override
    public void clearViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the cached view or looks it up under getView(). Before the view exists or after it
     * is destroyed it returns null without caching. An id that is not found is stored as null, so
     * it is looked up again on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }

        SparseArray cache = viewCache;
        View view = (View) cache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            cache.put(id, view);
        }

        return view;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Builds the fragment. Mask bit 4 replaces backCallback with null and bit 8 sets
         * dismissSelection to true; mask 12 applies both. No other bits are checked, so
         * selectionCallback, loadFlag and containerId are always used as passed, and a null
         * selectionCallback throws.
         */
        public static ServiceChooseFragment newInstance$default(ServiceChooseFragment.Companion companion, Function1 selectionCallback, boolean loadFlag, Function0 backCallback, boolean dismissSelection, int containerId, int mask) {
            if ((mask & 4) != 0) {
                backCallback = null;
            }

            if ((mask & 8) != 0) {
                dismissSelection = true;
            }

            if (selectionCallback == null) {
                Intrinsics.checkNotNullParameter(selectionCallback, "selectionCallback");
                throw null;
            }

            ServiceChooseFragment fragment = new ServiceChooseFragment();
            // Callbacks go on fields, while the flags and container id go into the argument bundle
            // read later through requireArguments.
            fragment.selectionCallback = selectionCallback;
            fragment.backCallback = backCallback;
            Bundle bundle = new Bundle();
            // Key mapping: "donslctky" is read in handleEvent, "asict" in onViewCreated and the
            // retry listener, and "ctnd" in onRequestPermissionsResult.
            bundle.putBoolean("donslctky", dismissSelection);
            bundle.putBoolean("asict", loadFlag);
            bundle.putInt("ctnd", containerId);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Function reference bound to the fragment as receiver, used to observe progress; getName,
     * getOwner and getSignature describe the referenced function for Kotlin reflection.
     */
    private static final class ProgressFunction extends FunctionReference implements Function1 {
        ProgressFunction(ServiceChooseFragment fragment) {
            super(1, fragment);
        }

        @Override
        public Object invoke(Object p1) {
            // Unboxes the emitted Boolean; a null emission would throw NullPointerException here.
            boolean loading = ((Boolean) p1).booleanValue();
            ServiceChooseFragment.showProgress((ServiceChooseFragment) this.receiver, loading);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "observeProgress";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ServiceChooseFragment.class);
        }

        @Override
        public final String getSignature() {
            return "observeProgress(Z)V";
        }
    }

    /**
     * Forwards base data to bindServiceData and throws with the name "p1" on a null model.
     */
    private static final class BaseDataFunction extends FunctionReference implements Function1 {
        BaseDataFunction(ServiceChooseFragment fragment) {
            super(1, fragment);
        }

        @Override
        public Object invoke(Object p1) {
            ServiceChooseModel model = (ServiceChooseModel) p1;
            if (model != null) {
                ServiceChooseFragment.bindServiceData((ServiceChooseFragment) this.receiver, model);
                return Unit.INSTANCE;
            } else {
                Intrinsics.checkNotNullParameter(model, "p1");
                throw null;
            }
        }

        @Override
        public final String getName() {
            return "observeBaseData";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ServiceChooseFragment.class);
        }

        @Override
        public final String getSignature() {
            return "observeBaseData(Luptaxi/all/ui/registration/choose_of_service/choose_service_new/ServiceChooseModel;)V";
        }
    }

    /**
     * Forwards each DiffResult to applyDiffResult; a null result throws instead of being ignored.
     */
    private static final class DiffFunction extends FunctionReference implements Function1 {
        DiffFunction(ServiceChooseFragment fragment) {
            super(1, fragment);
        }

        @Override
        public Object invoke(Object p1) {
            DiffResult result = (DiffResult) p1;
            if (result != null) {
                ServiceChooseFragment.applyDiffResult((ServiceChooseFragment) this.receiver, result);
                return Unit.INSTANCE;
            } else {
                Intrinsics.checkNotNullParameter(result, "p1");
                throw null;
            }
        }

        @Override
        public final String getName() {
            return "observeDiffUtil";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ServiceChooseFragment.class);
        }

        @Override
        public final String getSignature() {
            return "observeDiffUtil(Landroidx/recyclerview/widget/DiffUtil$DiffResult;)V";
        }
    }

    /**
     * Passes null through unchanged, since showError treats null as the cleared state.
     */
    private static final class ErrorFunction extends FunctionReference implements Function1 {
        ErrorFunction(ServiceChooseFragment fragment) {
            super(1, fragment);
        }

        @Override
        public Object invoke(Object p1) {
            IError error = (IError) p1;
            ServiceChooseFragment.showError((ServiceChooseFragment) this.receiver, error);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "observeError";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ServiceChooseFragment.class);
        }

        @Override
        public final String getSignature() {
            return "observeError(Luptaxi/all/business_logic/app_scope/IError;)V";
        }
    }

    /**
     * Passes events straight to handleEvent, which ignores null and unknown event types.
     */
    private static final class EventFunction extends FunctionReference implements Function1 {
        EventFunction(ServiceChooseFragment fragment) {
            super(1, fragment);
        }

        @Override
        public Object invoke(Object p1) {
            ServiceChooseViewModel.Event event = (ServiceChooseViewModel.Event) p1;
            ServiceChooseFragment.handleEvent((ServiceChooseFragment) this.receiver, event);
            return Unit.INSTANCE;
        }

        @Override
        public final String getName() {
            return "observeEvents";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(ServiceChooseFragment.class);
        }

        @Override
        public final String getSignature() {
            return "observeEvents(Luptaxi/all/ui/registration/choose_of_service/choose_service_new/ServiceChooseViewModel$Event;)V";
        }
    }
}
