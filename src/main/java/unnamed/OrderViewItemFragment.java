/*
 * Shows one current taxi order as a page: it reads the order position from its arguments, gets the
 * view model and attaches LiveData observers that redraw the page. Each new order snapshot goes
 * through renderOrderData, which sets texts, visibilities and click listeners from the order state
 * and the driver-found flag. scheduleLayoutHeightUpdate derives two page heights from laid-out
 * view bottoms and posts them, debounced on the main thread, to the host activity. The static
 * dialog methods serve the click listeners, and findCachedViewById caches view lookups until
 * onDestroyView clears them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.suke.widget.SwitchButton;
import com.lornevex.textviewrichdrawable.TextViewRichDrawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.threeten.bp.LocalTime;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.custom_views.FabWithText;
import telsanix.liner.R;

/**
 * As the slide listener, the page scale follows the slide offset it is given.
 */
public final class OrderViewItemFragment extends Fragment implements OrderSheetSlideListener {

    /**
     * Bound to the main looper so the delayed height updates run on the UI thread, where the views
     * are read.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The injected fields are read only after the inject call at the start of onViewCreated.
     */
    public OrderViewItemViewModelFactory orderViewItemViewModelFactory;
    public ChatInteractor chatInteractor;
    /**
     * Assigned in onViewCreated from the factory; code outside this class reaches it through
     * getViewModel.
     */
    public CurrentOrderViewModel2 orderViewItemViewModel;
    public WordsCaseCategoryFormatter wordsCaseCategoryFormatter;
    /**
     * Holds the last posted height update so a newer call to scheduleLayoutHeightUpdate can cancel
     * it before it runs.
     */
    public Runnable pendingPriceUpdate;

    public OrderViewItemFragment() {
        // Passing the layout id lets the Fragment base class inflate the view before onViewCreated
        // runs.
        super(R.layout.fragment_order_view_item);
    }

    /**
     * Redraws the whole page from one order snapshot and stops early when the fragment has no
     * activity. It registers a global layout listener for the snapshot and sets each block's
     * visibility (0 visible, 4 invisible, 8 gone) from the order state, the driver-found flag and
     * the view model's paid wait time. It then rebinds the click listeners, loads the driver
     * avatar, and picks the title and subtitle texts by the state's ordinal.
     */
    public static final void renderOrderData(OrderViewItemFragment fragment, OrderViewItemData data) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) {
            return;
        }
        OrderState orderState = data.orderStatus;
        View rootView = fragment.getView();
        ViewTreeObserver viewTreeObserver;
        if (rootView != null) {
            viewTreeObserver = rootView.getViewTreeObserver();
        } else {
            viewTreeObserver = null;
        }
        // A new listener is added on every call, each holding the snapshot it was created with.
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutListener(fragment, data));
        }
        FrameLayout order_view_item_chat_with_driver_container = (FrameLayout) fragment.findCachedViewById(ViewIds.order_view_item_chat_with_driver_container);
        // The chat block is hidden only for pre-orders.
        order_view_item_chat_with_driver_container.setVisibility(orderState != OrderState.PRE_ORDER ? 0 : 8);
        FabWithText order_view_item_change_price = (FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_change_price);
        // The view model is read without a check; it is assigned in onViewCreated before any
        // observer can deliver data.
        CurrentOrderViewModel2 currentOrderViewModel22 = fragment.orderViewItemViewModel;
        // This first setting is overwritten further down, where the button also needs no driver
        // found; the later assignment decides.
        order_view_item_change_price.setVisibility(currentOrderViewModel22.paidWaitTime > 0 ? 0 : 8);
        ConstraintLayout order_view_item_driver_card = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_driver_card);
        order_view_item_driver_card.setVisibility(data.isDriverFound ? 0 : 8);
        FragmentActivity act2 = fragment.getActivity();
        // Listeners are set again on each render, so the ones built with data hold the latest
        // snapshot.
        if (act2 != null) {
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_create_one_more_order_first)).setOnClickListener(new ActionClickListener(0, fragment));
            ((TextViewRichDrawable) fragment.findCachedViewById(ViewIds.order_view_item_create_one_more_order_second)).setOnClickListener(new ActionClickListener(1, fragment));
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_cancel_order_first)).setOnClickListener(new ActionClickListener(2, fragment));
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_cancel_order_second)).setOnClickListener(new ActionClickListener(3, fragment));
            ((FabWithText) fragment.findCachedViewById(R.id.order_view_item_taximeter)).setOnClickListener(new FragmentClickListener(2, fragment, data));
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_chat_with_driver)).setOnClickListener(new FragmentClickListener(3, fragment, data));
            ((ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_driver_card)).setOnClickListener(new DriverCardClickListener(fragment, data, act2));
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_change_price)).setOnClickListener(new FragmentClickListener(4, fragment, data));
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_search_new_driver_button)).setOnClickListener(new ActionClickListener(4, fragment));
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_call_to_driver)).setOnClickListener(new FragmentClickListener(0, fragment, data));
            ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_already_go)).setOnClickListener(new FragmentClickListener(1, fragment, data));
        }
        TextView order_view_item_driver_name = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_driver_name);
        order_view_item_driver_name.setText(data.driverName);
        TextView order_view_item_driver_car_info = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_driver_car_info);
        order_view_item_driver_car_info.setText(data.driverCarInfo);
        // The Glide request is tied to the activity, so it follows that activity's lifecycle.
        RequestManager requestManager = Glide.with(act);
        String driverPhotoUrl = data.driverPhotoUrl;
        // Falls back to the default driver picture when no photo url is set
        requestManager.load((driverPhotoUrl == null || driverPhotoUrl.length() == 0) ? Integer.valueOf(R.drawable.vodyatel) : data.driverPhotoUrl)
                .apply(RequestOptions.circleCropTransform()).into((ImageView) fragment.findCachedViewById(ViewIds.order_view_item_driver_avatar));
        FrameLayout order_view_item_search_new_driver_container = (FrameLayout) fragment.findCachedViewById(ViewIds.order_view_item_search_new_driver_container);
        // Traced: on the way with driver search enabled gives 0 (visible); on the way without it
        // gives 8; a pre-order with a driver found gives 8. Every other case gives 4, which hides
        // the block but keeps its space.
        order_view_item_search_new_driver_container.setVisibility((orderState != OrderState.ON_THE_WAY || !data.isSearchDriverEnabled) ? (orderState != OrderState.ON_THE_WAY || data.isSearchDriverEnabled) ? (orderState != OrderState.PRE_ORDER || !data.isDriverFound) ? 4 : 8 : 8 : 0);
        FabWithText order_view_item_change_bonus = (FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_change_bonus);
        // The bonus button appears only while the order is running.
        order_view_item_change_bonus.setVisibility(orderState == OrderState.RUNNING ? 0 : 8);
        ((FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_change_bonus)).setOnClickListener(new BonusClickListener(fragment));
        ConstraintLayout order_view_item_fab_container_2 = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_fab_container_2);
        // The second fab row shows while no driver is found and again once the order runs; a found
        // driver in any other state hides it.
        order_view_item_fab_container_2.setVisibility((!data.isDriverFound || orderState == OrderState.RUNNING) ? 0 : 8);
        FabWithText order_view_item_cancel_order_first = (FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_cancel_order_first);
        order_view_item_cancel_order_first.setVisibility(!data.isDriverFound ? 0 : 8);
        FabWithText order_view_item_change_price2 = (FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_change_price);
        order_view_item_change_price2.setVisibility(!data.isDriverFound && currentOrderViewModel22.paidWaitTime > 0 ? 0 : 8);
        FabWithText order_view_item_create_one_more_order_first2 = (FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_create_one_more_order_first);
        order_view_item_create_one_more_order_first2.setVisibility(data.isCreatedNewOrderEnabled ? 0 : 8);
        TextViewRichDrawable order_view_item_create_one_more_order_second = (TextViewRichDrawable) fragment.findCachedViewById(ViewIds.order_view_item_create_one_more_order_second);
        // Shown only when creating is enabled, a driver is found and the order is not running, so
        // without a driver only the first create button can appear.
        order_view_item_create_one_more_order_second.setVisibility((!data.isCreatedNewOrderEnabled || !data.isDriverFound || orderState == OrderState.RUNNING) ? 8 : 0);
        ConstraintLayout order_view_item_fab_container_driver_found = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_fab_container_driver_found);
        // This container is the exact complement of the second fab row, so exactly one of the two
        // is visible.
        order_view_item_fab_container_driver_found.setVisibility((!data.isDriverFound || orderState == OrderState.RUNNING) ? 8 : 0);
        RecyclerView order_view_item_addresses = (RecyclerView) fragment.findCachedViewById(ViewIds.order_view_item_addresses);
        order_view_item_addresses.setVisibility(data.isDriverFound ? 0 : 8);
        FrameLayout order_view_item_show_location_container = (FrameLayout) fragment.findCachedViewById(ViewIds.order_view_item_show_location_container);
        // The location control is offered only with a driver found and the order neither running
        // nor a pre-order.
        order_view_item_show_location_container.setVisibility((!data.isDriverFound || orderState == OrderState.RUNNING || orderState == OrderState.PRE_ORDER) ? 8 : 0);
        // The address list gets a fresh vertical layout manager and adapter only when a driver is
        // found, matching its visibility above.
        if (data.isDriverFound) {
            RecyclerView recyclerView = (RecyclerView) fragment.findCachedViewById(ViewIds.order_view_item_addresses);
            recyclerView.setLayoutManager(new LinearLayoutManager(act, 1, false));
            recyclerView.setAdapter(new AddressesAdapter(data.addresses, new AddressClickListener(fragment, act, data)));
        }
        LinearLayout order_view_item_order_details = (LinearLayout) fragment.findCachedViewById(ViewIds.order_view_item_order_details);
        order_view_item_order_details.setVisibility(data.isDriverFound ? 0 : 8);
        TextView order_view_item_subtitle = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
        order_view_item_subtitle.setVisibility(orderState != OrderState.ON_THE_WAY ? 0 : 8);
        TextView order_view_item_order_details_subtitle;
        // Branches follow OrderState's declaration order; reordering that enum changes which
        // branch runs.
        switch (data.orderStatus.ordinal()) {
            case 0:
                // Ordinal 0: the search title goes through the word-case formatter and the order
                // details text fills the main subtitle.
                TextView order_view_item_title = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_title);
                String taxiSearch = fragment.getString(R.string.current_orders_text_taxi_search);
                order_view_item_title.setText(fragment.wordsCaseCategoryFormatter.format(taxiSearch));
                TextView textView = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
                textView.setText(data.orderDetailsText);
                return;
            case 1:
                // Ordinal 1: the title prefers the arrival clock time, then a nonzero wait time,
                // then a plain driver-found text; a wait time of 0 counts as none.
                Integer waitTime = data.waitTime;
                boolean z2 = waitTime != null && waitTime.intValue() != 0;
                boolean z3 = data.approximateDriverArrivementDate != null;
                TextView textView2 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_title);
                String string;
                if (z3) {
                    LocalTime time = data.approximateDriverArrivementDate.toLocalTime();
                    Object[] objArr2 = new Object[1];
                    // Hours and minutes are padded to two digits, so an arrival at 9:05 shows as
                    // 09:05.
                    String format = String.format("%02d", Integer.valueOf(time.getHour()));
                    String format2 = String.format("%02d", Integer.valueOf(time.getMinute()));
                    objArr2[0] = format + ":" + format2;
                    string = fragment.getString(R.string.current_orders_textf_driver_will_arrive_in, objArr2);
                } else {
                    string = z2 ? fragment.getString(R.string.current_orders_textf_driver_will_arrive_through, data.waitTime) : fragment.getString(R.string.current_orders_text_driver_has_been_found);
                }
                textView2.setText(string);
                order_view_item_order_details_subtitle = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_order_details_subtitle);
                order_view_item_order_details_subtitle.setText(data.orderDetailsText);
                break;
            case 2:
                TextView order_view_item_title2 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_title);
                order_view_item_title2.setText(fragment.getString(R.string.current_orders_text_driver_is_waiting));
                order_view_item_order_details_subtitle = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_order_details_subtitle);
                order_view_item_order_details_subtitle.setText(data.orderDetailsText);
                CurrentOrderViewModel2 currentOrderViewModel2 = fragment.orderViewItemViewModel;
                // Ordinal 2: the already-go button shows only when the loading flag is not true.
                // While loading, the search container is also forced gone, overriding its
                // visibility from above. StateObserver kind 0 applies the same rule when the flag
                // changes later.
                boolean notLoading = !CommonUtils.isTrue(currentOrderViewModel2.loadingFlagData.getValue());
                FabWithText order_view_item_already_go = (FabWithText) fragment.findCachedViewById(ViewIds.order_view_item_already_go);
                order_view_item_already_go.setVisibility(notLoading ? 0 : 8);
                if (!notLoading) {
                    FrameLayout order_view_item_search_new_driver_container2 = (FrameLayout) fragment.findCachedViewById(ViewIds.order_view_item_search_new_driver_container);
                    order_view_item_search_new_driver_container2.setVisibility(8);
                }
                break;
            case 3:
                TextView order_view_item_title3 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_title);
                order_view_item_title3.setText(fragment.getString(R.string.current_orders_text_pre_order));
                // Ordinal 3: with a driver the text goes to the details subtitle; otherwise it
                // goes to the main subtitle, which is shown only if the text is non-empty.
                if (data.isDriverFound) {
                    TextView textView3 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_order_details_subtitle);
                    textView3.setText(data.orderDetailsText);
                } else {
                    TextView textView4 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
                    String str = data.orderDetailsText;
                    textView4.setText(str);
                    CommonUtils.setVisible(textView4, str.length() > 0);
                }
                break;
            case 4:
                TextView order_view_item_title4 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_title);
                order_view_item_title4.setText(fragment.getString(R.string.current_orders_text_in_the_car));
                TextView order_view_item_subtitle2 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
                // Ordinal 4: the remaining-distance subtitle shows only for a positive order
                // length, worded in miles or kilometres by route type, e.g. length 12 fills the
                // chosen string with 12.
                order_view_item_subtitle2.setVisibility(data.orderLength > 0 ? 0 : 8);
                String a;
                if (data.routeType == BonusUpdate.DistanceUnit.Mile) {
                    a = fragment.getString(R.string.current_orders_textf_km_left_to_destination_mile, String.valueOf(data.orderLength));
                } else {
                    a = fragment.getString(R.string.current_orders_textf_km_left_to_destination_km, String.valueOf(data.orderLength));
                }
                TextView order_view_item_subtitle3 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
                order_view_item_subtitle3.setText(a);
                order_view_item_order_details_subtitle = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_order_details_subtitle);
                order_view_item_order_details_subtitle.setText(data.orderDetailsText);
                break;
        }
    }

    /**
     * Derives two heights and posts them to the host activity after 200 ms. The first is the
     * bottom of the view that must stay visible for the state, plus 48 dp. The second is the
     * bottom of the fuller content plus 48 dp, replaced by six sevenths of the screen height when
     * the page is taller than that. The views must already be laid out, since their getBottom
     * values are read.
     */
    public static final void scheduleLayoutHeightUpdate(OrderViewItemFragment fragment, OrderState orderState, boolean isSpecial) {
        int calcMinPeekHeight;
        int calcMinPeekHeight2;
        Activity act = fragment.getActivity();
        if (act == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = act.getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // The division comes first: a 1920 px screen gives 1920 / 7 = 274, times 6 = 1644.
        int min = (metrics.heightPixels / 7) * 6;
        // A 48 dp margin; at density 3 this is 144 px.
        int dp = (int) DimensionUtils.dpToPx(act, 48);
        int ordinal = orderState.ordinal();
        // Min and max heights are taken from the bottom of the views shown for the order state
        if (ordinal == 0) {
            TextView textView = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
            calcMinPeekHeight = textView.getBottom() + dp;
            ConstraintLayout order_view_item_fab_container_2 = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_fab_container_2);
            calcMinPeekHeight2 = dp + order_view_item_fab_container_2.getBottom();
        } else if (ordinal == 1 || ordinal == 2) {
            ConstraintLayout constraintLayout = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_fab_container_driver_found);
            calcMinPeekHeight = constraintLayout.getBottom() + dp;
            LinearLayout linearLayout = (LinearLayout) fragment.findCachedViewById(ViewIds.order_view_item_order_details);
            calcMinPeekHeight2 = dp + linearLayout.getBottom();
        } else if (ordinal == 3) {
            int bottom;
            // For ordinal 3 the flag chooses the driver card and order details when true, or the
            // subtitle and second fab row when false.
            if (isSpecial) {
                ConstraintLayout order_view_item_driver_card = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_driver_card);
                bottom = order_view_item_driver_card.getBottom();
            } else {
                TextView order_view_item_subtitle = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
                bottom = order_view_item_subtitle.getBottom();
            }
            calcMinPeekHeight = bottom + dp;
            int bottom2;
            if (isSpecial) {
                LinearLayout order_view_item_order_details = (LinearLayout) fragment.findCachedViewById(ViewIds.order_view_item_order_details);
                bottom2 = order_view_item_order_details.getBottom();
            } else {
                ConstraintLayout order_view_item_fab_container_2 = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_fab_container_2);
                bottom2 = order_view_item_fab_container_2.getBottom();
            }
            calcMinPeekHeight2 = bottom2 + dp;
        } else if (ordinal != 4) {
            TextView textView2 = (TextView) fragment.findCachedViewById(ViewIds.order_view_item_subtitle);
            calcMinPeekHeight = textView2.getBottom() + dp;
            calcMinPeekHeight2 = min;
        } else {
            ConstraintLayout order_view_item_driver_card = (ConstraintLayout) fragment.findCachedViewById(ViewIds.order_view_item_driver_card);
            calcMinPeekHeight = order_view_item_driver_card.getBottom() + dp;
            LinearLayout order_view_item_order_details2 = (LinearLayout) fragment.findCachedViewById(ViewIds.order_view_item_order_details);
            calcMinPeekHeight2 = dp + order_view_item_order_details2.getBottom();
        }
        LinearLayout order_view_item_parent = (LinearLayout) fragment.findCachedViewById(ViewIds.order_view_item_parent);
        // Example: a parent 1800 px tall against a cap of 1644 gives 1644; a parent of 1200 keeps
        // the computed second height.
        int calcMinPeekHeight3 = order_view_item_parent.getHeight() > min ? min : calcMinPeekHeight2;
        FragmentActivity act3 = fragment.getActivity();
        // The host is null when the activity does not implement OrderHeightHost; it is passed on
        // either way.
        if (!(act3 instanceof OrderHeightHost)) {
            act3 = null;
        }
        OrderHeightHost heightHost = (OrderHeightHost) act3;
        // Nothing is posted when the first height equals the cap. Otherwise the previous pending
        // update is removed, so only the newest call within 200 ms runs.
        if (calcMinPeekHeight != min) {
            Runnable runnable = fragment.pendingPriceUpdate;
            if (runnable != null) {
                fragment.mainHandler.removeCallbacks(runnable);
            }
            HeightUpdateRunnable listRunnable = new HeightUpdateRunnable(heightHost, calcMinPeekHeight, calcMinPeekHeight3, orderState);
            fragment.pendingPriceUpdate = listRunnable;
            fragment.mainHandler.postDelayed(listRunnable, 200L);
        }
    }

    /**
     * Asks for confirmation before changing the driver; a yes runs RefreshAfterResultAction for
     * this fragment. Nothing is shown when the fragment has no activity.
     */
    public static final void showChangeDriverDialog(OrderViewItemFragment fragment) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) {
            return;
        }
        String sure = fragment.getString(R.string.are_you_sure_to_change_driver);
        RefreshAfterResultAction success = new RefreshAfterResultAction(fragment);
        YandexLikeAlertFragment yandexLikeAlertFragment = new YandexLikeAlertFragment();
        yandexLikeAlertFragment.onYesClick = success;
        yandexLikeAlertFragment.titleResId = null;
        yandexLikeAlertFragment.yesText = "";
        yandexLikeAlertFragment.onNoClick = null;
        yandexLikeAlertFragment.noText = "";
        yandexLikeAlertFragment.message = sure;
        yandexLikeAlertFragment.showNoButton = true;
        yandexLikeAlertFragment.animateDismiss = true;
        FragmentManager fragment1 = act.getSupportFragmentManager();
        yandexLikeAlertFragment.showInfoDialog(fragment1, R.id.general_view_fragment_container);
    }

    /**
     * Opens the price dialog for an order. The order's extra price (as a float) and the view
     * model's free and paid wait times are packed into parcelable arguments, and a
     * ChangePriceCallback receives the result. The dialog's simple class name is its tag.
     */
    public static final void showChangePriceDialog(OrderViewItemFragment fragment, OrderViewItemData d) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) {
            return;
        }
        float addPrice = (float) d.addPrice;
        CurrentOrderViewModel2 viewModel = fragment.orderViewItemViewModel;
        ChangePriceParams priceParams = new ChangePriceParams(addPrice, viewModel.freeWaitTime, viewModel.paidWaitTime);
        ChangePriceCallback callback = new ChangePriceCallback(fragment);
        ChangePriceDialog priceDialog = new ChangePriceDialog();
        priceDialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putParcelable("iunfoket", priceParams);
        priceDialog.setArguments(bundle);
        FragmentManager fragment1 = act.getSupportFragmentManager();
        String tag = ChangePriceDialog.class.getSimpleName();
        priceDialog.show(fragment1, R.id.general_view_fragment_container, tag);
    }

    /**
     * Confirmation before turning the taximeter on; a yes goes to TaximeterConfirmListener.
     */
    public static final void showTaximeterDialog(OrderViewItemFragment fragment) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) {
            return;
        }
        String taximeterTurnOn = fragment.getString(R.string.current_orders_sec_text_are_you_sure_to_turn_on_taximeter);
        TaximeterConfirmListener taximeterConfirmListener = new TaximeterConfirmListener(fragment);
        YandexLikeAlertFragment yandexLikeAlertFragment = new YandexLikeAlertFragment();
        yandexLikeAlertFragment.onYesClick = taximeterConfirmListener;
        yandexLikeAlertFragment.titleResId = null;
        yandexLikeAlertFragment.yesText = "";
        yandexLikeAlertFragment.onNoClick = null;
        yandexLikeAlertFragment.noText = "";
        yandexLikeAlertFragment.message = taximeterTurnOn;
        yandexLikeAlertFragment.showNoButton = true;
        yandexLikeAlertFragment.animateDismiss = true;
        FragmentManager fragment1 = act.getSupportFragmentManager();
        yandexLikeAlertFragment.showInfoDialog(fragment1, R.id.general_view_fragment_container);
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is needed.
     */
    public static final void dialDriver(OrderViewItemFragment fragment, String text) {
        fragment.startActivity(new Intent("android.intent.action.DIAL", Uri.parse("tel:" + text)));
    }

    /**
     * Static access to the view model for the observer classes and listeners outside this class.
     */
    public static final CurrentOrderViewModel2 getViewModel(OrderViewItemFragment fragment) {
        return fragment.orderViewItemViewModel;
    }

    /**
     * Scales the page width with the slide offset, and offsets outside 0 to 1 are ignored. f = 0
     * gives 0.945, the starting scale set in onViewCreated, and f = 0.3 gives 0.975. From f = 0.45
     * upwards the value is capped at 0.99.
     */
    @Override
    public void onSlideOffset(float f) {
        float f2 = (float) 1;
        if (0.0f <= f && f2 >= f) {
            View view = getView();
            if (view != null) {
                float f3 = 0.945f + (f / 10);
                if (f3 > 0.99f) {
                    f3 = 0.99f;
                }
                view.setScaleX(f3);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cached views belong to the destroyed hierarchy; clearing the cache makes the next lookup
        // search the new view.
        super.onDestroyView();
        SparseArray<View> sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 20 is the location permission request made from the show-location switch
        if (requestCode == 20) {
            // An empty result array, as for a cancelled request, is ignored, and 0 is
            // PERMISSION_GRANTED. Only a grant checks the switch, then reads its state back and
            // turns sharing on through the order interactor.
            if (!(grantResults.length == 0) && grantResults[0] == 0) {
                SwitchButton order_view_item_show_location_switch = (SwitchButton) findCachedViewById(ViewIds.order_view_item_show_location_switch);
                order_view_item_show_location_switch.setChecked(true);
                CurrentOrderViewModel2 currentOrderViewModel2 = orderViewItemViewModel;
                SwitchButton order_view_item_show_location_switch2 = (SwitchButton) findCachedViewById(ViewIds.order_view_item_show_location_switch);
                boolean checked = order_view_item_show_location_switch2.isChecked();
                currentOrderViewModel2.orderInteractor.setLocationSharing(checked);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Injection must come first so the factory, formatter and chat interactor fields are set
        // before they are used below.
        TelsaNixApplication.getDelegate().getAppComponent().inject(this);
        ViewModel a = ViewModelProviders.of(this, this.orderViewItemViewModelFactory).get(CurrentOrderViewModel2.class);
        orderViewItemViewModel = (CurrentOrderViewModel2) a;
        // This starting scale matches onSlideOffset at offset 0.
        view.setScaleX(0.945f);
        Bundle arguments = getArguments();
        // Without arguments or an activity, no observers are attached and the page stays empty.
        if (arguments != null) {
            FragmentActivity act = getActivity();
            if (act == null) {
                return;
            }
            TextView textView = ((FabWithText) findCachedViewById(ViewIds.order_view_item_create_one_more_order_first)).getText();
            if (textView != null) {
                WordsCaseCategoryFormatter wordsCaseCategoryFormatter2 = wordsCaseCategoryFormatter;
                String string = getString(R.string.current_orders_function_create_one_more_order);
                textView.setText(wordsCaseCategoryFormatter2.format(string));
            }
            TextView order_view_item_create_one_more_order_second = (TextViewRichDrawable) findCachedViewById(ViewIds.order_view_item_create_one_more_order_second);
            WordsCaseCategoryFormatter wordsCaseCategoryFormatter3 = wordsCaseCategoryFormatter;
            String string2 = getString(R.string.current_orders_function_create_one_more_order);
            order_view_item_create_one_more_order_second.setText(wordsCaseCategoryFormatter3.format(string2));
            // The position argument becomes the view model's current order id and is also given to
            // the observer of the current orders stream.
            int position = arguments.getInt("psn");
            CurrentOrderViewModel2 currentOrderViewModel2 = orderViewItemViewModel;
            currentOrderViewModel2.currentOrderId = position;
            currentOrderViewModel2.orderInteractor.currentOrders().subscribe(new CurrentOrderObserver(currentOrderViewModel2, position));
            currentOrderViewModel2.orderInteractor.orderChanges().subscribe(currentOrderViewModel2.orderChangedObserver);
            CurrentOrderViewModel2 currentOrderViewModel22 = orderViewItemViewModel;
            LiveData<OrderViewItemData> liveData = currentOrderViewModel22.orderDetails;
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            // A Kotlin function reference wrapper: invoke passes each OrderViewItemData to
            // renderOrderData for the receiver fragment, and the other overrides only describe the
            // reference.
            final class OrderViewItemDataReference extends FunctionReference implements Function1 {

                OrderViewItemDataReference(OrderViewItemFragment fragment) {
                    super(1, fragment);
                }

                @Override
                public final String getName() {
                    return "observeOrderViewItemData";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(OrderViewItemFragment.class);
                }

                @Override
                public final String getSignature() {
                    return "observeOrderViewItemData(Luptaxi/all/ui/main_screen/order_view/order_view_fragment/OrderViewItemData;)V";
                }

                @Override
                public Object invoke(Object obj) {
                    OrderViewItemData xe = (OrderViewItemData) obj;
                    OrderViewItemFragment.renderOrderData((OrderViewItemFragment) receiver, xe);
                    return Unit.INSTANCE;
                }
            }
            liveData.observe(viewLifecycleOwner, new FunctionObserver(new OrderViewItemDataReference(this)));
            CurrentOrderViewModel2 currentOrderViewModel23 = orderViewItemViewModel;
            // Every observer uses the view lifecycle owner, so each stops with the view and is
            // attached again when the view is recreated.
            currentOrderViewModel23.loadingFlagData.observe(getViewLifecycleOwner(), new StateObserver<>(0, this));
            CurrentOrderViewModel2 currentOrderViewModel24 = orderViewItemViewModel;
            currentOrderViewModel24.searchingNewDriver.observe(getViewLifecycleOwner(), new StateObserver<>(1, this));
            CurrentOrderViewModel2 currentOrderViewModel25 = orderViewItemViewModel;
            currentOrderViewModel25.eventQueue.observe(getViewLifecycleOwner(), new EventObserver<>(act, this));
            ChatInteractor chatInteractor = this.chatInteractor;
            chatInteractor.getSendingState().observe(getViewLifecycleOwner(), new StateObserver<>(2, this));
            CurrentOrderViewModel2 currentOrderViewModel26 = orderViewItemViewModel;
            // The Integer count in selectedCountData drives the chat badge.
            currentOrderViewModel26.selectedCountData.observe(getViewLifecycleOwner(), new ChatBadgeObserver<>(act, this));
            CurrentOrderViewModel2 currentOrderViewModel27 = orderViewItemViewModel;
            // The time-left text overwrites the subtitle only in the on-the-spot state; other
            // states keep what renderOrderData wrote.
            currentOrderViewModel27.timeLeftText.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(Object obj) {
                    String str = (String) obj;
                    OrderViewItemData d = getViewModel(OrderViewItemFragment.this).orderDetails.getValue();
                    if ((d != null ? d.orderStatus : null) == OrderState.ON_THE_SPOT) {
                        TextView order_view_item_subtitle = (TextView) OrderViewItemFragment.this.findCachedViewById(ViewIds.order_view_item_subtitle);
                        order_view_item_subtitle.setText(str);
                    }
                }
            });
            CurrentOrderViewModel2 currentOrderViewModel28 = orderViewItemViewModel;
            currentOrderViewModel28.hasActiveOrder.observe(getViewLifecycleOwner(), new LocationObserver<>(act, this));
            // Without location permission, sharing is turned off at start.
            if (!CommonUtils.isPermissionGranted(this, PermissionType.GpsLocation)) {
                CurrentOrderViewModel2 currentOrderViewModel29 = orderViewItemViewModel;
                currentOrderViewModel29.orderInteractor.setLocationSharing(false);
            }
            ((SwitchButton) findCachedViewById(ViewIds.order_view_item_show_location_switch)).setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(SwitchButton switchButton, boolean z) {
                    Context context = OrderViewItemFragment.this.getContext();
                    if (context != null) {
                        // Without permission, the request uses code 20, which
                        // onRequestPermissionsResult handles, and the switch is turned back off
                        // 200 ms later. With permission, the new checked state goes straight to
                        // the order interactor.
                        if (!CommonUtils.hasPermission(context, PermissionType.GpsLocation)) {
                            OrderViewItemFragment.this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 20);
                            // The switch stays off until the permission is granted
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    SwitchButton order_view_item_show_location_switch = (SwitchButton) OrderViewItemFragment.this.findCachedViewById(ViewIds.order_view_item_show_location_switch);
                                    order_view_item_show_location_switch.setChecked(false);
                                }
                            }, 200L);
                            return;
                        }
                        getViewModel(OrderViewItemFragment.this).orderInteractor.setLocationSharing(z);
                    }
                }
            });
        }
    }

    /**
     * Maps view ids to found views for the current view's lifetime; it is created on the first
     * lookup.
     */
    public SparseArray<View> viewCache;
    /**
     * Looks each id up once in the current view and returns null before the view exists. A null
     * from findViewById is stored, but since null reads as a miss it is searched again the next
     * time.
     */
    public View findCachedViewById(int i) {
        if (viewCache == null) {
            viewCache = new SparseArray<>();
        }
        View view = viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
