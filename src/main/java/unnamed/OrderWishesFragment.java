/*
 * Shows the order-wishes bottom sheet, with rows for options, driver comment, pre-order time,
 * ordering for another person and added price. onViewCreated injects dependencies and takes the
 * activity-scoped CurrentOrderViewModel, so the sheet and its child dialogs share one order. It
 * then wires each row to an OrderWishesClickListener: tapping the row opens a dialog, and tapping
 * the row's button clears that value. Finally it observes orderState to redraw subtitles and
 * button visibility. Each static show helper opens a child dialog in
 * general_view_fragment_container and does nothing when the activity is gone or a fragment with
 * its tag is already added. findCachedView caches view lookups by id until clearViews empties the
 * cache in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import org.threeten.bp.LocalDateTime;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.custom_views.OrderWishesMenuItem;
import telsanix.liner.R;

public final class OrderWishesFragment extends YandexLikeBottomSheetDialog {
    /**
     * Assigned in onViewCreated only when an activity is attached; the observer registration and
     * every show helper read it without a null check.
     */
    public CurrentOrderViewModel orderViewModel;

    /**
     * Read in onViewCreated right after the component inject call, to decide row visibility and
     * titles, and by showCostDialog for the price bounds.
     */
    public ServiceInfoProvider serviceInfoProvider;

    /**
     * Called from the slide listener with the slide progress and TRUE. While it is null, slide
     * events are dropped.
     */
    public Function2<? super Float, ? super Boolean, Unit> priceChangeCallback;

    /**
     * Maps view ids to found views; created on first lookup and emptied by clearViews.
     */
    public SparseArray viewCache5;

    /**
     * Each show helper uses its own tag both to check isFragmentAdded and to show the dialog, so a
     * double tap opens at most one copy.
     */
    public static final void showOptionsFragment(OrderWishesFragment fragment) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) return;
        if (CommonUtils.isFragmentAdded(act, "OptionsFragment")) return;
        YandexLikeBottomSheetDialog dialogFragment = new OptionsFragment();
        FragmentManager manager = act.getSupportFragmentManager();
        dialogFragment.showDialogFragment(manager, R.id.general_view_fragment_container, "OptionsFragment");
    }

    public static final void showCommentDialog(OrderWishesFragment fragment) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) return;
        if (CommonUtils.isFragmentAdded(act, "adc")) return;
        // The dialog gets the current comment under key "ac" so it opens pre-filled; confirming
        // goes to CommentConfirmCallback.
        String comment = fragment.orderViewModel.getCurrentOrder().comment;
        CommentConfirmCallback callback = new CommentConfirmCallback(fragment);
        CommentForDriverDialog dialog = new CommentForDriverDialog();
        Bundle bundle = new Bundle();
        bundle.putString("ac", comment);
        dialog.setArguments(bundle);
        dialog.setOnCommentConfirmed(callback);
        FragmentManager manager = act.getSupportFragmentManager();
        dialog.showDialogFragment(manager, R.id.general_view_fragment_container, "adc");
    }

    /**
     * The dialog gets the current price and the service's minimum and maximum added price. It
     * reports changes through ProgressChangeHandler, which is set on a field rather than passed in
     * the arguments bundle.
     */
    public static final void showCostDialog(OrderWishesFragment fragment) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) return;
        if (CommonUtils.isFragmentAdded(act, "cprdlg")) return;
        ProgressChangeHandler callback = new ProgressChangeHandler(fragment);
        // The price is narrowed to float to fit ChangePriceParams.
        float cost = (float) fragment.orderViewModel.getPriceValue().value;
        float minAddedPrice = fragment.serviceInfoProvider.getMinAddedPrice();
        float maxAddedPrice = fragment.serviceInfoProvider.getMaxAddedPrice();
        ChangePriceParams params = new ChangePriceParams(cost, minAddedPrice, maxAddedPrice);
        ChangePriceDialog dialog = new ChangePriceDialog();
        dialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putParcelable("iunfoket", params);
        dialog.setArguments(bundle);
        FragmentManager manager = act.getSupportFragmentManager();
        dialog.showDialogFragment(manager, R.id.general_view_fragment_container, "cprdlg");
    }

    public static final void showPotfDialog(OrderWishesFragment fragment) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) return;
        if (CommonUtils.isFragmentAdded(act, "potf")) return;
        // scheduledTime is a pair whose first element is the chosen LocalDateTime; null means no
        // pre-order, and the picker then starts without a preset date.
        Pair preOrderTime = fragment.orderViewModel.scheduledTime;
        LocalDateTime selectedDate = preOrderTime != null ? (LocalDateTime) preOrderTime.getFirst() : null;
        PotfCallback callback = new PotfCallback(fragment);
        PreOrderPickerFragment potfFragment = new PreOrderPickerFragment();
        potfFragment.setPreOrderTimeConsumer(callback);
        potfFragment.setInitialLocalDateTime(selectedDate);
        FragmentManager manager = act.getSupportFragmentManager();
        potfFragment.showDialogFragment(manager, R.id.general_view_fragment_container, "potf");
    }

    /**
     * Static accessor used by OrderWishesClickListener and the observer to reach the shared view
     * model.
     */
    public static final CurrentOrderViewModel getOrderViewModel(OrderWishesFragment fragment) {
        return fragment.orderViewModel;
    }

    public static final void showAnotherPersonFragment(OrderWishesFragment fragment) {
        FragmentActivity act = fragment.getActivity();
        if (act == null) return;
        if (CommonUtils.isFragmentAdded(act, "OrderForAnotherPerson")) return;
        YandexLikeBottomSheetDialog oftpFragment = new ContactPickerFragment();
        FragmentManager manager = act.getSupportFragmentManager();
        oftpFragment.showDialogFragment(manager, R.id.general_view_fragment_container, "OrderForAnotherPerson");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the super call, so the layout id is already in place when the base class's
        // onViewCreated runs.
        childViewResId = R.layout.fragment_order_wishes_menu;
        super.onViewCreated(view, savedInstanceState);
        TelsaNixApplication.getDelegate().getAppComponent().inject(this);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // ViewModelProviders.of(activity) scopes the view model to the activity, so other
            // fragments in that activity get the same instance and the same order state.
            ViewModel viewModel = ViewModelProviders.of(activity).get(CurrentOrderViewModel.class);
            this.orderViewModel = (CurrentOrderViewModel) viewModel;
        }

        // The regulator row's icon is tinted with the primary color.
        ImageView icon = ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_regulator)).getIcon();
        if (icon != null) {
            CommonUtils.setImageTint(icon, R.color.colorPrimary);
        }

        // Forwards the slide progress to the price callback
        final class PriceChangeCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object value) {
                // The value arrives boxed as a Number and is unboxed to float before being
                // forwarded.
                float progress = ((Number) value).floatValue();
                Function2<? super Float, ? super Boolean, Unit> callback = OrderWishesFragment.this.priceChangeCallback;
                if (callback != null) {
                    callback.invoke(progress, Boolean.TRUE);
                }

                return Unit.INSTANCE;
            }

            public PriceChangeCallback() {
                super(1);
            }
        }

        onSlideListener = new PriceChangeCallback();
        // Lets a touch outside the sheet dismiss it.
        dismissOnTouchOutside = true;
        ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_comment_for_driver_menu_item)).setOnClickListener(new OrderWishesClickListener(3, this));
        ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_pre_order_menu_item)).setOnClickListener(new OrderWishesClickListener(4, this));
        ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_order_for_friend_item)).setOnClickListener(new OrderWishesClickListener(5, this));
        ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_regulator)).setOnClickListener(new OrderWishesClickListener(6, this));
        OrderWishesMenuItem regulatorItem = (OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_regulator);
        boolean regulatorVisible;
        // The added-price row shows only when the service allows a positive maximum and the
        // service is not an ambulance. For example, a maximum of 0 hides it for every service
        // kind.
        if (this.serviceInfoProvider.getMaxAddedPrice() > 0) {
            regulatorVisible = this.serviceInfoProvider.getServiceKind() != ServiceType.AMBULANCE;
        } else {
            regulatorVisible = false;
        }

        CommonUtils.setVisible(regulatorItem, regulatorVisible);
        OrderWishesMenuItem friendItem = (OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_order_for_friend_item);
        CommonUtils.setVisible(friendItem, this.serviceInfoProvider.getServiceKind() != ServiceType.AMBULANCE);
        // Each row's button gets the clearing action for that row: 7 price, 8 pre-order, 9
        // comment, 1 options, 2 other person. A tap on the row itself opens its dialog.
        ImageButton regulatorFab = ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_regulator)).getFab();
        if (regulatorFab != null) {
            regulatorFab.setOnClickListener(new OrderWishesClickListener(7, this));
        }

        TextView optionsTitle = ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_options_item)).getTitle();
        if (optionsTitle != null) {
            // For ambulance services the options row is titled as a call reason instead of
            // options.
            optionsTitle.setText(getString(this.serviceInfoProvider.getServiceKind() == ServiceType.AMBULANCE ? R.string.order_wishes_call_reason : R.string.order_wishes_text_options));
        }

        ImageButton preOrderFab = ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_pre_order_menu_item)).getFab();
        if (preOrderFab != null) {
            preOrderFab.setOnClickListener(new OrderWishesClickListener(8, this));
        }

        ImageButton commentFab = ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_comment_for_driver_menu_item)).getFab();
        if (commentFab != null) {
            commentFab.setOnClickListener(new OrderWishesClickListener(9, this));
        }

        ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_options_item)).setOnClickListener(new OrderWishesClickListener(0, this));
        ImageButton optionsFab = ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_options_item)).getFab();
        if (optionsFab != null) {
            optionsFab.setOnClickListener(new OrderWishesClickListener(1, this));
        }

        ImageButton friendFab = ((OrderWishesMenuItem) this.findCachedView(OrderViewIds.order_wishes_order_for_friend_item)).getFab();
        if (friendFab != null) {
            friendFab.setOnClickListener(new OrderWishesClickListener(2, this));
        }

        // Registered with this fragment as lifecycle owner, and rerun on every orderState change
        // to redraw all five rows from the new order data.
        this.orderViewModel.orderState.observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                CurrentOrderData it = (CurrentOrderData) value;
                TextView commentSubtitle = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_comment_for_driver_menu_item)).getSubtitle();
                // The comment subtitle and its clear button are shown only for a non-empty
                // comment.
                CommonUtils.setVisible(commentSubtitle, it.comment.length() > 0);
                CommonUtils.setVisible(((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_comment_for_driver_menu_item)).getFab(), it.comment.length() > 0);
                TextView commentText = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_comment_for_driver_menu_item)).getSubtitle();
                if (commentText != null) {
                    commentText.setText(it.comment);
                }

                // addPrice is a string. Text that does not parse falls back to 0.0, so "0.0" or
                // unparsable text hides the button and subtitle, while "50" shows them.
                CommonUtils.setVisible(((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_regulator)).getFab(), CommonUtils.toDoubleOrDefault(kotlin.jvm.internal.DoubleCompanionObject.INSTANCE, it.addPrice, 0.0, 2) != 0.0);
                CommonUtils.setVisible(((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_regulator)).getSubtitle(), CommonUtils.toDoubleOrDefault(kotlin.jvm.internal.DoubleCompanionObject.INSTANCE, it.addPrice, 0.0, 2) != 0.0);
                TextView priceSubtitle = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_regulator)).getSubtitle();
                if (priceSubtitle != null) {
                    priceSubtitle.setText(OrderWishesFragment.this.getString(R.string.added_price, it.addPrice));
                }

                // The pre-order time is read from the view model, not from the emitted order data,
                // so this section is redrawn only when orderState emits.
                Pair preOrderTime = OrderWishesFragment.getOrderViewModel(OrderWishesFragment.this).scheduledTime;
                LocalDateTime scheduledTime;
                if (preOrderTime != null) {
                    scheduledTime = (LocalDateTime) preOrderTime.getFirst();
                } else {
                    scheduledTime = null;
                }

                TextView preOrderTitle = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_pre_order_menu_item)).getTitle();
                if (preOrderTitle != null) {
                    preOrderTitle.setText(OrderWishesFragment.this.getString(R.string.current_orders_text_pre_order));
                }

                TextView preOrderSubtitle = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_pre_order_menu_item)).getSubtitle();
                if (preOrderSubtitle != null) {
                    CommonUtils.setVisible(preOrderSubtitle, scheduledTime != null);
                }

                TextView preOrderText = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_pre_order_menu_item)).getSubtitle();
                if (preOrderText != null) {
                    // With no scheduled time, the subtitle text is set to empty as well as hidden.
                    preOrderText.setText(scheduledTime != null ? DateFormatter.format(scheduledTime) : "");
                }

                FloatingActionButton preOrderFab = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_pre_order_menu_item)).getFab();
                if (preOrderFab != null) {
                    CommonUtils.setVisible(preOrderFab, (preOrderTime != null ? (LocalDateTime) preOrderTime.getFirst() : null) != null);
                }

                // A list snapshot of the selected option names drives both visibility and the
                // joined subtitle text.
                List options = CollectionsKt.toList(OrderWishesFragment.getOrderViewModel(OrderWishesFragment.this).getOptionsInteractor().selectedNames());
                CommonUtils.setVisible(((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_options_item)).getFab(), !options.isEmpty());
                CommonUtils.setVisible(((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_options_item)).getSubtitle(), !options.isEmpty());
                TextView optionsSubtitle = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_options_item)).getSubtitle();
                if (optionsSubtitle != null) {
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = options.iterator();
                    while (iterator.hasNext()) {
                        builder.append((String) iterator.next());
                        builder.append(", ");
                    }

                    // Drop the trailing separator
                    if (builder.length() >= 2) {
                        // Example: names A and B build "A, B, " (length 6, last index 5), and
                        // delete(4, 6) removes the final ", " to give "A, B". With no names the
                        // builder stays empty and the subtitle is set to "".
                        builder.delete(StringsKt.getLastIndex(builder) - 1, builder.length());
                    }

                    optionsSubtitle.setText(builder.toString());
                }

                // The other-person row's button and subtitle appear only when a phone number is
                // set, and the subtitle shows that number.
                CommonUtils.setVisible(((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_order_for_friend_item)).getFab(), it.anotherPersonPhone.length() > 0);
                CommonUtils.setVisible(((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_order_for_friend_item)).getSubtitle(), it.anotherPersonPhone.length() > 0);
                TextView friendSubtitle = ((OrderWishesMenuItem) OrderWishesFragment.this.findCachedView(OrderViewIds.order_wishes_order_for_friend_item)).getSubtitle();
                if (friendSubtitle != null) {
                    friendSubtitle.setText(it.anotherPersonPhone);
                }
            }
        });
    }

    @Override
    public void clearViews() {
        // Emptying the cache drops references to views of the destroyed layout, so lookups on a
        // new view search it afresh.
        SparseArray cache = this.viewCache5;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so later lookups start from an empty cache.
        this.clearViews();
    }

    @Override
    public View findCachedView(int id) {
        // The cache is created lazily on first lookup and kept across calls.
        if (viewCache5 == null) {
            viewCache5 = new SparseArray<>();
        }
        View view = (View) viewCache5.get(id);
        // A cached null, from an id that findViewById did not match, reads as a miss, so that id
        // is searched again on each call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Without a root view nothing is cached and null is returned.
                return null;
            }
            view = root.findViewById(id);
            viewCache5.put(id, view);
        }
        return view;
    }
}
