/*
 * Reconfigures the AuthorizedActivity's main screen for each CreatedOrdersState value. For
 * IN_CREATED_ORDERS it subscribes the activity's observers to the orders, selected-order and route
 * live data, stops price calculation and shows the created-orders layout. Any other state resets
 * the current order, unsubscribes those observers, resumes price observation and restores the main
 * controls and bottom sheet. A final ordinal switch adjusts the address card, the return-to-order
 * button and map following, then updateUi runs. The activity's view models and map delegate must
 * already be assigned, because reading an unassigned one throws.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.custom_views.BottomSheetViewPager;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

/**
 * Switches the main screen between IN_CREATED_ORDERS and every other CreatedOrdersState. Any value
 * that is not a CreatedOrdersState fails the cast.
 */
public final class OrderStateObserver<T> implements Observer<T> {
    /**
     * Supplies the view models, observers, cached views and map delegate that every step reads.
     */
    public final AuthorizedActivity activity;

    public OrderStateObserver(AuthorizedActivity authorizedActivity) {
        this.activity = authorizedActivity;
    }

    @Override
    public void onChanged(Object value) {
        // A null value passes the cast but is rejected by the not-null check on the next line.
        CreatedOrdersState it2 = (CreatedOrdersState) value;
        Intrinsics.checkExpressionValueIsNotNull(it2, "it");
        // Computed once and reused by every later step; the ordinal switch at the end adds the
        // per-state details.
        boolean isCreatedOrdersState = it2 == CreatedOrdersState.IN_CREATED_ORDERS;
        if (isCreatedOrdersState) {
            // A pending route triple stored on the activity is applied as created-orders heights
            // on entry; without one, the heights stay as they are.
            Triple<Integer, Integer, Integer> pendingTriple = this.activity.pendingRouteTriple;
            if (pendingTriple != null) {
                this.activity.applyCreatedOrdersHeights(pendingTriple, true);
            }
        }
        if (!isCreatedOrdersState) {
            // Leaving created orders resets the current order view model before the observers are
            // swapped.
            CurrentOrderViewModel currentOrderViewModel = this.activity.currentOrderViewModel;
            if (currentOrderViewModel != null) {
                currentOrderViewModel.reset();
            } else {
                // throwUninitializedPropertyAccessException always throws, so the following throw
                // null is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
                throw null;
            }
        }
        if (isCreatedOrdersState) {
            CreatedOrdersViewModel createdOrdersViewModel = this.activity.createdOrdersViewModel;
            if (createdOrdersViewModel != null) {
                // The activity is the lifecycle owner for these subscriptions. The other branch
                // removes the same observer field instances, which is why both branches must use
                // the activity fields rather than new observer objects.
                createdOrdersViewModel.orders.observe(this.activity, this.activity.createdOrdersObserver);
                CreatedOrdersViewModel createdOrdersViewModel2 = this.activity.createdOrdersViewModel;
                if (createdOrdersViewModel2 != null) {
                    createdOrdersViewModel2.selectedOrder.observe(this.activity, this.activity.createdOrderEvents);
                    CreatedOrdersViewModel createdOrdersViewModel3 = this.activity.createdOrdersViewModel;
                    if (createdOrdersViewModel3 != null) {
                        createdOrdersViewModel3.getRoute().observe(this.activity, this.activity.routeObserver);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("createdOrdersViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("createdOrdersViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("createdOrdersViewModel");
                throw null;
            }
        } else {
            CreatedOrdersViewModel createdOrdersViewModel4 = this.activity.createdOrdersViewModel;
            if (createdOrdersViewModel4 != null) {
                createdOrdersViewModel4.orders.removeObserver(this.activity.createdOrdersObserver);
                CreatedOrdersViewModel createdOrdersViewModel5 = this.activity.createdOrdersViewModel;
                if (createdOrdersViewModel5 != null) {
                    createdOrdersViewModel5.selectedOrder.removeObserver(this.activity.createdOrderEvents);
                    CreatedOrdersViewModel createdOrdersViewModel6 = this.activity.createdOrdersViewModel;
                    if (createdOrdersViewModel6 != null) {
                        createdOrdersViewModel6.getRoute().removeObserver(this.activity.routeObserver);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("createdOrdersViewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("createdOrdersViewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("createdOrdersViewModel");
                throw null;
            }
        }
        // Main controls are disabled while the created-orders layout is shown and enabled
        // otherwise.
        this.activity.setMainControlsEnabled(!isCreatedOrdersState);
        CommonUtils.setVisible(this.activity.findCachedView(ViewIds.layout_created_orders_view), isCreatedOrdersState);
        if (isCreatedOrdersState) {
            // The route length text is hidden only on entry; other states leave its visibility
            // unchanged here.
            CommonUtils.setVisible((TextView) this.activity.findCachedView(ViewIds.general_view_card_view_route_length), false);
        }
        CurrentOrderViewModel currentOrderViewModel2 = this.activity.currentOrderViewModel;
        if (currentOrderViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
            throw null;
        }
        if (isCreatedOrdersState) {
            // Entering created orders cancels any running price calculation job and publishes a
            // fresh BonusUpdate before unsubscribing the price observer.
            CalcPriceRepository calcPriceRepository = currentOrderViewModel2.calcPriceRepository;
            kotlinx.coroutines.Job calcJob = calcPriceRepository.calcJob;
            if (calcJob != null) {
                calcJob.cancel((java.util.concurrent.CancellationException) null);
            }
            calcPriceRepository.bonusUpdates.setValue(new BonusUpdate(false, null, true, 0.0, false, null, 0.0, 0.0, null, 504));
            // The observeForever call in the other branch has no lifecycle owner, so this
            // removeObserver is what stops price updates from reaching the current order view
            // model.
            currentOrderViewModel2.calcPriceRepository.calcPrice.removeObserver(currentOrderViewModel2.calcPriceObserver);
        } else {
            currentOrderViewModel2.calcPriceRepository.calcPrice.observeForever(currentOrderViewModel2.calcPriceObserver);
        }
        boolean isBottomSheetVisible = CommonUtils.isVisible((LinearLayout) this.activity.findCachedView(ViewIds.general_bottomsheet_root_container));
        boolean showBottomSheet = !isCreatedOrdersState;
        // Visibility is changed only when it differs from the target, so a repeated state leaves
        // the bottom sheet alone.
        if (isBottomSheetVisible != showBottomSheet) {
            CommonUtils.setVisible((LinearLayout) this.activity.findCachedView(ViewIds.general_bottomsheet_root_container), showBottomSheet);
        }
        if (!isCreatedOrdersState) {
            ViewPager viewPager = (BottomSheetViewPager) this.activity.findCachedView(ViewIds.orders_view_orders_list);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "orders_view_orders_list");
            // Clearing the adapter empties the created-orders pager when leaving that mode; the
            // second point text is then shown and the add point button hidden.
            viewPager.setAdapter(null);
            CommonUtils.setVisible((TextView) this.activity.findCachedView(ViewIds.general_view_second_point_text), true);
            CommonUtils.setVisible((ImageView) this.activity.findCachedView(ViewIds.general_view_add_point_button), false);
        }
        CommonUtils.setVisible((MaterialButton) this.activity.findCachedView(ViewIds.general_view_create_order_button), !isCreatedOrdersState);
        CommonUtils.setVisible(this.activity.findCachedView(ViewIds.layout_created_orders_view), isCreatedOrdersState);
        CommonUtils.setVisible((FrameLayout) this.activity.findCachedView(ViewIds.general_view_base_buttons_container), !isCreatedOrdersState);
        CommonUtils.setVisible((FloatingActionButton) this.activity.findCachedView(ViewIds.general_bottomsheet_collapser), !isCreatedOrdersState);
        ChupaChupsPickingAnimator chupaChupsPickingAnimator = this.activity.chupaChupsHolder;
        // The picking animator may be absent, in which case this step is skipped; when present, it
        // is active only outside created orders.
        if (chupaChupsPickingAnimator != null) {
            chupaChupsPickingAnimator.setActive(!isCreatedOrdersState);
        }
        // The second point text gets a MenuClickListener only outside created orders; inside, its
        // listener is cleared. Only the outside branch forces the zoom card visible.
        if (isCreatedOrdersState) {
            ((TextView) this.activity.findCachedView(ViewIds.general_view_second_point_text)).setOnClickListener(null);
            CommonUtils.setVisible((ImageView) this.activity.findCachedView(ViewIds.general_view_add_point_button), false);
        } else {
            ((TextView) this.activity.findCachedView(ViewIds.general_view_second_point_text)).setOnClickListener(new MenuClickListener(this.activity));
            CommonUtils.setVisible((CardView) this.activity.findCachedView(ViewIds.zoom_buttons_card_view), true);
        }
        // This is the same test as the flag: every state other than IN_CREATED_ORDERS makes the
        // transparent background fully transparent.
        if (it2 != CreatedOrdersState.IN_CREATED_ORDERS) {
            View view = this.activity.findCachedView(ViewIds.general_view_transparent_background);
            Intrinsics.checkExpressionValueIsNotNull(view, "general_view_transparent_background");
            view.setAlpha(0.0f);
        }
        // The global progress bar is hidden on every change, whatever the state.
        CommonUtils.setVisible((ProgressBar) this.activity.findCachedView(ViewIds.general_view_global_progress_bar), false);
        // Branches depend on the enum's declaration order, so reordering CreatedOrdersState changes
        // which setup runs. Ordinals above 3 get no extra setup.
        int ordinal = it2.ordinal();
        // Ordinals 0 and 1 both refresh ride following on the map and run the state checker. Only
        // 0 also hides return-to-order and shows the address card.
        if (ordinal == 0) {
            CommonUtils.setVisible((TextView) this.activity.findCachedView(ViewIds.general_view_return_to_current_order), false);
            CommonUtils.setVisible(this.activity.findCachedView(ViewIds.general_view_card_view_with_address), true);
            MapRenderer mapViewDelegate = this.activity.mapViewDelegate;
            if (mapViewDelegate != null) {
                RideFollower.update(mapViewDelegate, this.activity.createdOrdersViewModel);
                this.activity.getStateChecker().check();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewDelegate");
                throw null;
            }
        } else if (ordinal == 1) {
            MapRenderer mapViewDelegate2 = this.activity.mapViewDelegate;
            if (mapViewDelegate2 != null) {
                RideFollower.update(mapViewDelegate2, this.activity.createdOrdersViewModel);
                this.activity.getStateChecker().check();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewDelegate");
                throw null;
            }
        } else if (ordinal == 2) {
            // Ordinal 2 dims the address card and zoom buttons to 0.7 alpha instead of toggling
            // them, hides the GPS notice and skips ride following.
            CommonUtils.setVisible((TextView) this.activity.findCachedView(ViewIds.general_view_return_to_current_order), false);
            View e = this.activity.findCachedView(ViewIds.general_view_card_view_with_address);
            Intrinsics.checkExpressionValueIsNotNull(e, "general_view_card_view_with_address");
            e.setAlpha(0.7f);
            CardView cardView = (CardView) this.activity.findCachedView(ViewIds.zoom_buttons_card_view);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "zoom_buttons_card_view");
            cardView.setAlpha(0.7f);
            CommonUtils.setVisible((FrameLayout) this.activity.findCachedView(ViewIds.general_view_gps_absent_notification), false);
        } else if (ordinal == 3) {
            // Ordinal 3 is the only case that shows return-to-order and wires a
            // ReturnToOrderClickListener. It also follows the ride and hides the GPS notice, but
            // does not run the state checker.
            CommonUtils.setVisible(this.activity.findCachedView(ViewIds.general_view_card_view_with_address), true);
            MapRenderer mapViewDelegate3 = this.activity.mapViewDelegate;
            if (mapViewDelegate3 != null) {
                RideFollower.update(mapViewDelegate3, this.activity.createdOrdersViewModel);
                CommonUtils.setVisible((TextView) this.activity.findCachedView(ViewIds.general_view_return_to_current_order), true);
                ((TextView) this.activity.findCachedView(ViewIds.general_view_return_to_current_order)).setOnClickListener(new ReturnToOrderClickListener(this.activity));
                CommonUtils.setVisible((FrameLayout) this.activity.findCachedView(ViewIds.general_view_gps_absent_notification), false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mapViewDelegate");
                throw null;
            }
        }
        // Runs last for every state, after all the view and subscription changes above.
        this.activity.updateUi();
    }
}
