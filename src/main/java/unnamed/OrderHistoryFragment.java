/*
 * Shows the details of one past ride and lets the user act on its driver. onCreateView injects
 * dependencies and fetches the activity-scoped RideListViewModel and SettingsViewModel.
 * onViewCreated then observes LiveData streams bound to the view lifecycle. LastRide emissions and
 * RideState emissions fill the same date, price, driver, car and route views, and confirmation
 * results raise toasts. Views are fetched through findCachedView, whose SparseArray cache
 * onDestroyView clears; the observers call the static setBlockState and setStarredState helpers to
 * redraw the block and star widgets.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class OrderHistoryFragment extends Fragment {

    public static final Companion Companion = new Companion(null);

    /**
     * Factory for SettingsViewModel; the inject call in onCreateView must have set it before it is
     * read there, or onCreateView throws.
     */
    public ViewModelFactory secondaryFeaturesViewModelFactory;

    /**
     * Supplies the currency symbol appended to the price; when null, the LastRide observer throws
     * after it has already written the date.
     */
    public SharedPrefManager mManager;

    public SettingsViewModel secondaryFeaturesViewModel;

    public ServiceLocator dataProvider;

    /**
     * Activity-scoped; left null when the provider fails, and then onViewCreated registers neither
     * the LastRide nor the confirmation observer.
     */
    public RideListViewModel historyViewModel;

    /**
     * Observed only when non-null; its RideState emissions write into the same views as LastRide
     * emissions, so whichever arrives last is what the user sees.
     */
    public OrderRatingViewModel selectedRideViewModel;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Maps view ids to views of the current view hierarchy; created lazily by findCachedView and
     * emptied in onDestroyView.
     */
    public SparseArray viewCache;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        // Injection has to run before the factory field is read a few lines below, otherwise that
        // read finds null and throws.
        TelsaNixApplication.getDelegate().getComponent().inject(this);

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_all_order_history, container, false);

        // Without an activity no view models are fetched and the view model fields stay as they
        // were.
        FragmentActivity activity = getActivity();

        if (activity != null) {
            try {
                // Scoped to the activity, so the same instance is shared with other fragments of
                // that activity; any failure is swallowed and leaves the field null.
                historyViewModel = ViewModelProviders.of(activity).get(RideListViewModel.class);
            } catch (Exception ignored) {
                historyViewModel = null;
            }

            ViewModelFactory factory = secondaryFeaturesViewModelFactory;
            if (factory == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModelFactory");
                throw null;
            }
            // Built through the injected factory rather than the default one used for the history
            // model.
            ViewModel viewModel = ViewModelProviders.of(activity, factory).get(SettingsViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(it…resViewModel::class.java]");
            this.secondaryFeaturesViewModel = (SettingsViewModel) viewModel;
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Emptied so that, when a new view is created for this fragment, findCachedView does not
        // return views from the destroyed hierarchy.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }

        // Setting even an empty listener makes the root view clickable, so taps on it are consumed
        // instead of reaching views underneath.
        view.setOnClickListener(EmptyClickListener.INSTANCE);

        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView(ViewIds.selected_last_ride_container);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "selected_last_ride_container");
        CoroutineUtils.prepareContainer(constraintLayout);
        ((Toolbar) findCachedView(ViewIds.selected_last_ride_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Back navigation is handed to the activity; nothing happens once the fragment is
                // detached.
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        RideListViewModel historyViewModel = this.historyViewModel;
        if (historyViewModel != null) {
            // A null LiveData skips this observer as well.
            LiveData selectedRideLiveData = historyViewModel.selectedRideLiveData;
            if (selectedRideLiveData != null) {
                // Bound to the view lifecycle, so the observer is removed when the view is
                // destroyed and re-added on the next onViewCreated without piling up duplicates.
                selectedRideLiveData.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object g) {
                        final LastRide lastRide = (LastRide) g;
                        // Block and star widgets are refreshed first and so do not depend on the
                        // activity check below.
                        setBlockState(OrderHistoryFragment.this, lastRide.bortLock);
                        setStarredState(OrderHistoryFragment.this, lastRide.bortFavorite);
                        FragmentActivity activity = getActivity();
                        // When detached, the rest of the emission is dropped and only the block
                        // and star widgets above have changed.
                        if (activity != null) {
                            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
                            TextView textView = (TextView) findCachedView(ViewIds.all_history_date);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "all_history_date");
                            String str = lastRide.date;
                            if (str == null) {
                                str = "";
                            }
                            DateFormatter dateFormatter = DateFormatter.INSTANCE;
                            // Text like "5.3.21 14:07" (day.month.two-digit-year hours:minutes)
                            // parses; anything else, including the empty fallback, leaves parse
                            // null and the raw text is shown as is.
                            DateTimeFormatter format = DateFormatter.createFormat("d.M.yy HH:mm");
                            LocalDateTime parse = null;
                            try {
                                parse = LocalDateTime.parse(str, format);
                            } catch (Exception e) {
                            }
                            if (parse != null) {
                                DateFormatter dateFormatter2 = DateFormatter.INSTANCE;
                                str = DateFormatter.format(parse, "dd MMMM, HH:mm");
                            }
                            textView.setText(str);
                            TextView textView2 = (TextView) findCachedView(ViewIds.all_history_price);
                            Intrinsics.checkExpressionValueIsNotNull(textView2, "all_history_price");

                            // Price text is the price, a space, then the currency symbol; for
                            // example 250 becomes "250 " followed by the symbol.
                            StringBuilder sb = new StringBuilder();
                            sb.append(lastRide.price);
                            sb.append(" ");
                            SharedPrefManager sharedPrefManager = mManager;
                            if (sharedPrefManager != null) {
                                sb.append(sharedPrefManager.getCurrencyUnicode());
                                textView2.setText(sb.toString());
                                // Only an exactly empty name hides the field; visibility is set in
                                // both branches because the same view is reused across emissions.
                                if (Intrinsics.areEqual(lastRide.driverName, "")) {
                                    TextView textView3 = (TextView) findCachedView(ViewIds.all_history_driver_name);
                                    Intrinsics.checkExpressionValueIsNotNull(textView3, "all_history_driver_name");
                                    textView3.setVisibility(View.GONE);
                                } else {
                                    TextView textView4 = (TextView) findCachedView(ViewIds.all_history_driver_name);
                                    Intrinsics.checkExpressionValueIsNotNull(textView4, "all_history_driver_name");
                                    textView4.setVisibility(View.VISIBLE);
                                    TextView textView5 = (TextView) findCachedView(ViewIds.all_history_driver_name);
                                    Intrinsics.checkExpressionValueIsNotNull(textView5, "all_history_driver_name");
                                    textView5.setText(lastRide.driverName);
                                }
                                MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.selected_last_ride_help);
                                String str2 = lastRide.date;
                                // The help button shows only when StringChecker.check accepts the
                                // date, with a null date passed as an empty string.
                                CoroutineUtils.setVisible(materialButton, StringChecker.check(str2 != null ? str2 : ""));
                                TextView textView6 = (TextView) findCachedView(ViewIds.all_history_car_model);
                                Intrinsics.checkExpressionValueIsNotNull(textView6, "all_history_car_model");
                                // Model, color and plate are joined by single spaces into one
                                // line.
                                textView6.setText(lastRide.carModel + " " + lastRide.carColor + " " + lastRide.carPlate);
                                ((MaterialButton) findCachedView(ViewIds.selected_last_ride_help)).setOnClickListener(new LastRideHelpClickListener(OrderHistoryFragment.this, lastRide));
                                ((LinearLayout) findCachedView(ViewIds.block_driver)).setOnClickListener(new LastRideBlockClickListener(OrderHistoryFragment.this, lastRide));
                                ((LinearLayout) findCachedView(ViewIds.star_driver)).setOnClickListener(new LastRideStarClickListener(OrderHistoryFragment.this));
                                ((MaterialButton) findCachedView(ViewIds.all_history_delete_order)).setOnClickListener(new DeleteOrderClickListener(OrderHistoryFragment.this, activity, lastRide));
                                // The click listeners just above are replaced on every emission so
                                // they act on the current ride; the route list likewise gets a
                                // fresh layout manager and adapter each time.
                                RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.all_history_points);
                                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "all_history_points");
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                                List<RoutePoint> points = lastRide.addresses;
                                RecyclerView recyclerView2 = (RecyclerView) findCachedView(ViewIds.all_history_points);
                                Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "all_history_points");
                                recyclerView2.setAdapter(new RoutePointsAdapter(points));
                            } else {
                                // Reached when mManager is null; the date is already shown but the
                                // price and everything after it are not updated.
                                Intrinsics.throwUninitializedPropertyAccessException("mManager");
                                throw null;
                            }
                        }
                    }
                });
            }

        }
        RideListViewModel historyViewModel2 = this.historyViewModel;
        if (historyViewModel2 != null) {
            SingleLiveEvent confirmationResults = historyViewModel2.confirmationResults;
            if (confirmationResults != null) {
                // Observing with the view lifecycle owner drops this observer together with the
                // view.
                LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
                Intrinsics.checkExpressionValueIsNotNull(viewLifecycleOwner, "viewLifecycleOwner");
                confirmationResults.observe(viewLifecycleOwner, new Observer() {
                    @Override
                    public void onChanged(Object g) {
                        // Each result pairs a Boolean, where true picks the "added" message and
                        // false the "removed" one, with the action kind that picks which message
                        // pair applies.
                        Pair pair = (Pair) g;
                        DriverViewModel.Action action = (DriverViewModel.Action) pair.getSecond();
                        // Selected maps to black-list messages and Confirmed to favorite messages;
                        // any other action shows nothing.
                        if (action instanceof DriverViewModel.Action.Selected) {
                            int id;
                            Context context = view.getContext();
                            if (((Boolean) pair.getFirst()).booleanValue()) {
                                id = R.string.driver_manager_added_to_black_list;
                            } else {
                                id = R.string.driver_manager_remove_from_black_list;
                            }
                            // Duration 0 is Toast.LENGTH_SHORT; the context comes from the view
                            // passed to onViewCreated.
                            Toast.makeText(context, getString(id), 0).show();
                        } else if (action instanceof DriverViewModel.Action.Confirmed) {
                            int id;
                            Context context = view.getContext();
                            if (((Boolean) pair.getFirst()).booleanValue()) {
                                id = R.string.driver_manager_added_to_favorite;
                            } else {
                                id = R.string.driver_manager_remove_from_favorite;
                            }
                            Toast.makeText(context, getString(id), 0).show();
                        }
                    }
                });
            }
        }

        // This path fills the same views as the LastRide observer but from already formatted
        // RideState values.
        OrderRatingViewModel orderRatingViewModel = this.selectedRideViewModel;
        if (orderRatingViewModel != null) {
            LiveData state = orderRatingViewModel.state;
            if (state != null) {
                state.observe(getViewLifecycleOwner(), new Observer() {
                    @Override
                    public void onChanged(Object g) {
                        final RideState rideState = (RideState) g;
                        // Called with the ride's blocked and starred flags so the widgets show the
                        // matching next action.
                        setBlockState(OrderHistoryFragment.this, rideState.blocked);
                        setStarredState(OrderHistoryFragment.this, rideState.starred);
                        Intrinsics.checkExpressionValueIsNotNull(rideState, "it");
                        TextView textView = (TextView) findCachedView(ViewIds.all_history_price);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "all_history_price");
                        // Price, driver and car text arrive preformatted, so no currency lookup or
                        // date parsing happens here and the date view keeps its previous text.
                        textView.setText(rideState.price);
                        TextView textView2 = (TextView) findCachedView(ViewIds.all_history_driver_name);
                        Intrinsics.checkExpressionValueIsNotNull(textView2, "all_history_driver_name");
                        textView2.setText(rideState.driverName);
                        // Unlike the LastRide path, help is always shown and the delete button is
                        // hidden.
                        CoroutineUtils.setVisible((MaterialButton) findCachedView(ViewIds.selected_last_ride_help), true);
                        TextView textView3 = (TextView) findCachedView(ViewIds.all_history_car_model);
                        Intrinsics.checkExpressionValueIsNotNull(textView3, "all_history_car_model");
                        textView3.setText(rideState.carInfo);
                        ((MaterialButton) findCachedView(ViewIds.selected_last_ride_help)).setOnClickListener(new RideStateHelpClickListener(OrderHistoryFragment.this, rideState));
                        ((LinearLayout) findCachedView(ViewIds.block_driver)).setOnClickListener(new RideStateBlockClickListener(OrderHistoryFragment.this));
                        ((LinearLayout) findCachedView(ViewIds.star_driver)).setOnClickListener(new OrderRatingClickListener(OrderHistoryFragment.this));
                        CoroutineUtils.setVisible((MaterialButton) findCachedView(ViewIds.all_history_delete_order), false);
                        RecyclerView recyclerView3 = (RecyclerView) findCachedView(ViewIds.all_history_points);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "all_history_points");
                        recyclerView3.setLayoutManager(new LinearLayoutManager(getActivity()));
                        Iterable<RideAddress> iterable = rideState.addresses;
                        RecyclerView recyclerView4 = (RecyclerView) findCachedView(ViewIds.all_history_points);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "all_history_points");
                        // collectionSizeOrDefault gives the size when addresses is a Collection
                        // and 10 otherwise, used only as the initial capacity.
                        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator<RideAddress> it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            // Each RideAddress is converted to the RoutePoint type that
                            // RoutePointsAdapter takes.
                            arrayList.add(CoroutineUtils.toRoutePoint(it2.next()));
                        }
                        recyclerView4.setAdapter(new RoutePointsAdapter((List<RoutePoint>) (List) arrayList));
                    }
                });
            }
        }
    }

    // Looks up a view of the fragment by id, caching the result.
    public View findCachedView(int i) {
        // Created on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        // A cached null looks the same as a miss, so ids absent from the layout are searched again
        // on every call.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            // Before onCreateView returns or after the view is destroyed there is no view, and
            // null is returned without caching anything.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Shows the action the user can take next: true gives the unlocked icon with the unblock
     * label, false the locked icon with the block label. Nothing changes when the fragment has no
     * context.
     */
    public static final void setBlockState(OrderHistoryFragment fragment, boolean b) {
        Context context = fragment.getContext();
        if (context != null) {
            if (b) {
                ((ImageView) fragment.findCachedView(ViewIds.block_image)).setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_unlocked));
                TextView textView = (TextView) fragment.findCachedView(ViewIds.block_text);
                Intrinsics.checkExpressionValueIsNotNull(textView, "block_text");
                textView.setText(fragment.getString(R.string.block_star_driver_unblock));
                return;
            }
            ((ImageView) fragment.findCachedView(ViewIds.block_image)).setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_locked));
            TextView textView2 = (TextView) fragment.findCachedView(ViewIds.block_text);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "block_text");
            textView2.setText(fragment.getString(R.string.block_star_driver_block));
        }
    }

    /**
     * Same scheme as setBlockState: true shows the starred icon with the remove-from-starred
     * label, false the not-starred icon with the add label; no context means no change.
     */
    public static final void setStarredState(OrderHistoryFragment fragment, boolean b) {
        Context context = fragment.getContext();
        if (context != null) {
            if (b) {
                ((ImageView) fragment.findCachedView(ViewIds.starred_image)).setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_starred));
                TextView textView = (TextView) fragment.findCachedView(ViewIds.starred_text);
                Intrinsics.checkExpressionValueIsNotNull(textView, "starred_text");
                textView.setText(fragment.getString(R.string.block_star_driver_delete_from_starred));
                return;
            }
            ((ImageView) fragment.findCachedView(ViewIds.starred_image)).setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_not_starred));
            TextView textView2 = (TextView) fragment.findCachedView(ViewIds.starred_text);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "starred_text");
            textView2.setText(fragment.getString(R.string.block_star_driver_add_to_starred));
        }
    }

    /**
     * Duration 1 is Toast.LENGTH_LONG; the activity serves as the context.
     */
    public static final void showToast(OrderHistoryFragment fragment, String str) {
        Toast.makeText(fragment.getActivity(), str, 1).show();
    }

    /**
     * Reports a failed order deletion with a long toast, then re-enables the delete button and
     * resets its tint to colorPrimaryDark so it can be pressed again; does nothing when detached.
     */
    public static final void showDeleteOrderError(OrderHistoryFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            String string = fragment.getString(R.string.error_while_try_to_remove_order);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.error…hile_try_to_remove_order)");
            Toast.makeText(fragment.getActivity(), string, 1).show();
            Button button = (MaterialButton) fragment.findCachedView(ViewIds.all_history_delete_order);
            Intrinsics.checkExpressionValueIsNotNull(button, "all_history_delete_order");
            button.setEnabled(true);
            MaterialButton materialButton = (MaterialButton) fragment.findCachedView(ViewIds.all_history_delete_order);
            Intrinsics.checkExpressionValueIsNotNull(materialButton, "all_history_delete_order");
            materialButton.setBackgroundTintList(ViewUtilsKt.getColorStateListCompat(activity, R.color.colorPrimaryDark));
        }
    }
}
