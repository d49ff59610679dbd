/*
 * Backs an order-rating screen: it builds a RatingState from an order, fills the selectable
 * reasons for a star value, and forwards the user's submission to DriverInteractor. The
 * constructor loads the titles, subtitles and reason headings for ratings 1 to 5 once. It also
 * subscribes an observer to the interactor's result LiveData for as long as the view model lives,
 * and that observer writes the result flag back into the current state. onCleared removes the
 * subscription. updateStateFromOrder always starts the screen at rating 5, and currentOrder must
 * be set before submitRating is called.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class OrderRatingViewModel extends ViewModel {

    public final LiveData<RatingState> state;
    /**
     * Backing object for state; writes go here and observers read them through state.
     */
    public final MutableLiveData<RatingState> mutableState;

    public final LiveData<Boolean> submitEnabled;
    public final MutableLiveData<Boolean> mutableSubmitEnabled;

    public final LiveData<Integer> rating;
    public final MutableLiveData<Integer> mutableRating;

    public final LiveData<Integer> ratingEvent;
    public final SingleLiveEvent<Integer> mutableRatingEvent;

    public final LiveData<Boolean> submitting;
    public final MutableLiveData<Boolean> mutableSubmitting;

    /**
     * Keyed by star value 1 to 5 and filled in the constructor; updateStateFromOrder reads key 5
     * and fails its non-null check if that entry is missing.
     */
    public final SparseArray<String> ratingTitles;
    public final SparseArray<String> ratingSubtitles;
    public final SparseArray<String> ratingReasonTitles;

    public final SharedPrefManager prefManager;
    public final ServiceLocator generator;
    public final ResourcesManager resourcesManager;
    public final DriverInteractor driverManagementInteractor;

    /**
     * Reason lists per rating level; while this is null, loadReasonsForRating produces an empty
     * list.
     */
    public ReasonsByRating ratingReasons;
    /**
     * Each pair is a reason text and a selection flag. loadReasonsForRating clears and refills
     * this same instance, and updateStateFromOrder passes this reference into RatingState.
     */
    public List<Pair<String, Boolean>> selectedReasons;
    /**
     * Read by submitRating, which throws an uninitialized-property exception when it is still
     * null.
     */
    public OrderDetails currentOrder;

    /**
     * Kept in a field so onCleared can remove the exact instance registered in the constructor.
     */
    public final Observer<Pair<Boolean, DriverInteractor.Action>> driverObserver;

    public OrderRatingViewModel(
            SharedPrefManager prefManager,
            ServiceLocator generator,
            ResourcesManager resourcesManager,
            DriverInteractor driverManagementInteractor
    ) {
        super();
        // Intrinsics reports a null argument by parameter name, so a missing dependency fails here
        // before any field is assigned.
        if (prefManager == null) {
            Intrinsics.checkNotNullParameter(prefManager, "prefManager");
            throw null;
        } else if (generator == null) {
            Intrinsics.checkNotNullParameter(generator, "generator");
            throw null;
        } else if (resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
            throw null;
        } else if (driverManagementInteractor == null) {
            Intrinsics.checkNotNullParameter(driverManagementInteractor, "driverManagementInteractor");
            throw null;
        } else {
            this.prefManager = prefManager;
            this.generator = generator;
            this.resourcesManager = resourcesManager;
            this.driverManagementInteractor = driverManagementInteractor;
            this.mutableState = new MutableLiveData<>();
            CoroutineUtils.initLiveData(this.mutableState);
            this.state = mutableState;
            this.mutableSubmitEnabled = new MutableLiveData<>();
            CoroutineUtils.initLiveData(this.mutableSubmitEnabled);
            this.submitEnabled = mutableSubmitEnabled;
            this.mutableRating = new MutableLiveData<>();
            CoroutineUtils.initLiveData(this.mutableRating);
            this.rating = mutableRating;
            this.mutableRatingEvent = new SingleLiveEvent<>();
            CoroutineUtils.initLiveData(this.mutableRatingEvent);
            this.ratingEvent = mutableRatingEvent;
            this.mutableSubmitting = new MutableLiveData<>();
            CoroutineUtils.initLiveData(this.mutableSubmitting);
            this.submitting = mutableSubmitting;
            this.selectedReasons = new ArrayList<>();
            SparseArray<String> sparseArray = new SparseArray<>();
            sparseArray.append(1, this.resourcesManager.getString(R.string.order_rate_very_bad));
            sparseArray.append(2, this.resourcesManager.getString(R.string.order_rate_bad));
            sparseArray.append(3, this.resourcesManager.getString(R.string.order_rate_satisfactorily));
            sparseArray.append(4, this.resourcesManager.getString(R.string.order_rate_good));
            sparseArray.append(5, this.resourcesManager.getString(R.string.order_rate_excellent));
            this.ratingTitles = sparseArray;
            SparseArray<String> sparseArray2 = new SparseArray<>();
            sparseArray2.append(1, this.resourcesManager.getString(R.string.order_rate_very_bad_subtitle));
            sparseArray2.append(2, this.resourcesManager.getString(R.string.order_rate_bad_subtitle));
            sparseArray2.append(3, this.resourcesManager.getString(R.string.order_rate_satisfactorily_subtitle));
            sparseArray2.append(4, this.resourcesManager.getString(R.string.order_rate_good_subtitle));
            sparseArray2.append(5, this.resourcesManager.getString(R.string.order_rate_excellent_subtitle));
            this.ratingSubtitles = sparseArray2;
            SparseArray<String> sparseArray3 = new SparseArray<>();
            sparseArray3.append(1, this.resourcesManager.getString(R.string.order_rate_very_bad_reason_title));
            sparseArray3.append(2, this.resourcesManager.getString(R.string.order_rate_bad_reason_title));
            sparseArray3.append(3, this.resourcesManager.getString(R.string.order_rate_satisfactorily_reason_title));
            sparseArray3.append(4, this.resourcesManager.getString(R.string.order_rate_good_reason_title));
            sparseArray3.append(5, this.resourcesManager.getString(R.string.order_rate_excellent_reason_title));
            this.ratingReasonTitles = sparseArray3;
            // The state is only patched when one already exists. Confirmed writes the pair's first
            // element into the tenth copy argument, and Selected writes it into the ninth argument
            // and resets the tenth to false. The trailing number tells copy$default which
            // arguments keep the current value. Any other action type throws.
            this.driverObserver = new Observer<Pair<Boolean, DriverInteractor.Action>>() {
                @Override
                public void onChanged(Pair<Boolean, DriverInteractor.Action> pair2) {
                    if (pair2 != null) {
                        DriverInteractor.Action action = pair2.getSecond();
                        if (action instanceof DriverInteractor.Action.Confirmed) {
                            RatingState value = OrderRatingViewModel.this.state.getValue();
                            if (value != null) {
                                OrderRatingViewModel.this.mutableState.setValue(RatingState.copy$default(value,
                                        null, null, 0, null, null, null, null, null, false, pair2.getFirst(), null, null, null, 0, 15871));
                            }
                        } else if (action instanceof DriverInteractor.Action.Selected) {
                            RatingState value2 = OrderRatingViewModel.this.state.getValue();
                            if (value2 != null) {
                                OrderRatingViewModel.this.mutableState.setValue(RatingState.copy$default(value2,
                                        null, null, 0, null, null, null, null, null, pair2.getFirst(), false, null, null, null, 0, 16127));
                            }
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
            };
            // observeForever is not tied to a lifecycle; without the removal in onCleared, the
            // interactor would keep this view model reachable.
            this.driverManagementInteractor.getResult().observeForever(this.driverObserver);
        }
    }

    /**
     * An empty list yields the empty string, and a single element is returned unchanged. Elements
     * are cast to String, and orderRatingViewModel is not read.
     */
    public static final String joinReasons(OrderRatingViewModel orderRatingViewModel,
                                           List list) {
        String str;
        if (list.isEmpty()) {
            str = "";
        } else if (list.size() == 1) {
            str = (String) list.get(0);
        } else {
            StringBuilder builder = new StringBuilder();
            for (Object next : list) {

                builder.append((String) next);
                builder.append(", ");
            }
            builder.delete(builder.length() - 1, builder.length());
            str = builder.toString();
            Intrinsics.checkNotNullExpressionValue(str, "StringBuilder().apply {\n\u2026dex)\n        }.toString()");
        }
        return str;
    }

    /**
     * Reasons for rating 5 are loaded first, so selectedReasons is already filled when its
     * reference goes into the new state. The titles, subtitle and reason heading are also the ones
     * for 5.
     */
    public static final void updateStateFromOrder(OrderRatingViewModel orderRatingViewModel, OrderDetails orderDetails, Drawable drawable) {
        orderRatingViewModel.loadReasonsForRating(5);
        MutableLiveData<RatingState> mutableLiveData = orderRatingViewModel.mutableState;
        Object obj = orderRatingViewModel.ratingTitles.get(5);
        Intrinsics.checkNotNullExpressionValue(obj, "ratingTitles[5]");
        String str = (String) obj;
        Object obj2 = orderRatingViewModel.ratingSubtitles.get(5);
        Intrinsics.checkNotNullExpressionValue(obj2, "ratingSubtitles[5]");
        String str2 = (String) obj2;
        // A whole price drops its decimal part and a fractional one keeps it: 150.0 gives "150"
        // plus a space and the currency sign, while 150.5 gives "150.5" plus the same suffix.
        String str3 = (CoroutineUtils.isWhole(orderDetails.price) ? String.valueOf((int) orderDetails.price) : String.valueOf(orderDetails.price))
                + ' ' + orderRatingViewModel.prefManager.getCurrencyUnicode();
        List<OrderAddress> list = orderDetails.addresses;
        String str4 = orderDetails.driverName;
        boolean z = orderDetails.isBortLock;
        boolean z2 = orderDetails.isFavoriteBort;
        Object obj3 = orderRatingViewModel.ratingReasonTitles.get(5);
        Intrinsics.checkNotNullExpressionValue(obj3, "ratingReasonTitles[5]");
        String str5 = (String) obj3;
        List<Pair<String, Boolean>> list2 = orderRatingViewModel.selectedReasons;
        int i = orderDetails.orderId;
        // postValue allows calls off the main thread; the value reaches observers later on the
        // main thread, so state.getValue() read right after this call may still show the old
        // state.
        mutableLiveData.postValue(
                new RatingState(
                        str, str2, 5, str3, list, drawable, str4,
                        new StringBuilder().append(orderDetails.carModel == null ? "" : orderDetails.carModel).append(", ").append(orderDetails.carColor == null ? "" : orderDetails.carColor)
                                .append(orderDetails.carPlate != null ? LayoutUtils.separatorBuilder(" \u2022 ").append(orderDetails.carPlate).toString() : "").toString(),
                        z, z2, str5, list2, "", i
                )
        );
    }

    /**
     * submit rating
     *
     * @param str passed to onConfirm when a reason is required
     */
    public final void submitRating(String str) {
        // Does nothing when no state exists yet. The outcome comes back asynchronously through
        // driverObserver, not through a return value.
        RatingState ratingState = this.state.getValue();
        if (ratingState != null) {
            // Without a reason, str is ignored and a plain click is sent; otherwise str goes to
            // onConfirm.
            if (ratingState.withoutReason) {
                OrderDetails orderDetails = this.currentOrder;
                if (orderDetails != null) {
                    this.driverManagementInteractor.onClick(orderDetails.orderId, DriverInteractor.Action.Selected.INSTANCE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentOrder");
                    throw null;
                }
            } else {
                OrderDetails orderDetails2 = this.currentOrder;

                if (orderDetails2 != null) {
                    this.driverManagementInteractor.onConfirm(orderDetails2.orderId, DriverInteractor.Action.Selected.INSTANCE, str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("currentOrder");
                    throw null;
                }
            }
        }
    }
    /**
     * The list is cleared first and refilled in place, so holders of the same reference see the
     * new reasons.
     */
    public final void loadReasonsForRating(int i) {
        Iterable list;
        this.selectedReasons.clear();
        List<Pair<String, Boolean>> list2 = this.selectedReasons;
        ReasonsByRating reasonsByRating = this.ratingReasons;
        if (reasonsByRating != null) {
            int i2;
            // Finds the lowest level from 1 to 4 with a non-null list, or -1 when there is none.
            if (reasonsByRating.reasonsLevel1 != null) {
                i2 = 1;
            } else {
                if (reasonsByRating.reasonsLevel2 != null) {
                    i2 = 2;
                } else {
                    if (reasonsByRating.reasonsLevel3 != null) {
                        i2 = 3;
                    } else {
                        if (reasonsByRating.reasonsLevel4 != null) {
                            i2 = 4;
                        } else {
                            i2 = -1;
                        }
                    }
                }
            }
            // A rating at or below that level borrows that level's reasons. For example, with only
            // levels 2 and up present, i2 is 2, so rating 1 gets the level-2 list and rating 4
            // gets its own. When i2 is -1 and the rating is 5, the check i <= -1 fails, so the
            // rating's own list is used.
            if (i2 == -1 && i != 5) {
                list = EmptyList.INSTANCE;
            } else if (i <= i2) {
                list = reasonsByRating.reasonsForRating(i2);
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
            } else {
                list = reasonsByRating.reasonsForRating(i);
                if (list == null) {
                    list = EmptyList.INSTANCE;
                }
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        // The capacity is the collection's size, or 10 when the source is not a Collection.
        List arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

        for (Object next : list) {
            Boolean bool = false;
            // Every reason starts unselected.
            arrayList.add(new Pair((String) next, bool));
        }
        list2.addAll((List) arrayList);
    }

    @Override
    public void onCleared() {
        this.driverManagementInteractor.getResult().removeObserver(this.driverObserver);
    }
}
