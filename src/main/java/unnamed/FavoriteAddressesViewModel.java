/*
 * Holds the favorite-addresses screen state: it listens to the interactor's address list, sorts it
 * into home, work and other entries, and publishes the result as one state object. Picking a new
 * address is a two-step exchange through pendingAction: requestAddressSelection emits an event
 * carrying a callback, the screen later invokes that callback with a Point, and the callback posts
 * a new selectedAddress and emits a second event. applyAddressName then edits that selected
 * address. The interactor observer is registered in the constructor and removed in onCleared.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class FavoriteAddressesViewModel extends ViewModel {
    public final FavoriteAddressesInteractor interactor;
    public final ResourcesManager resourcesManager;
    public final Handler mainHandler;
    /**
     * Written only from the observer with postValue; the screen reads it through
     * favoriteAddressesLiveData, which is the same object typed read-only.
     */
    public final MutableLiveData<FavoriteAddressesState> favoriteAddresses;
    /**
     * The address being created; it stays null until a selection callback posts one, and
     * applyAddressName does nothing while it is null.
     */
    public final MutableLiveData<FavoriteAddress> selectedAddress;
    public final LiveData<FavoriteAddressesState> favoriteAddressesLiveData;
    public final LiveData<IError> interactorStateLiveData;
    /**
     * One-shot event channel: each event is set and immediately followed by null, see
     * dispatchEvent.
     */
    public final MutableLiveData<FavoriteAddressesEvent> pendingAction;
    public final LiveData<FavoriteAddressesEvent> pendingActionLiveData;
    public final Observer<List<FavoriteAddress>> addressesObserver;
    public final LiveData<Boolean> isBusyLiveData;

    public FavoriteAddressesViewModel(FavoriteAddressesInteractor interactor, ResourcesManager resourcesManager, Handler mainHandler, ServiceInfoProvider serviceInfoProvider) {

        super();

        // Each null argument fails fast through checkNotNullParameter, which throws before any
        // field is assigned.
        if (interactor == null) {
            Intrinsics.checkNotNullParameter(interactor, "interactor");
            throw null;
        }
        if (resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
            throw null;
        }
        if (mainHandler == null) {
            Intrinsics.checkNotNullParameter(mainHandler, "mainHandler");
            throw null;
        }
        if (serviceInfoProvider == null) {
            Intrinsics.checkNotNullParameter(serviceInfoProvider, "serviceInfoProvider");
            throw null;
        }

        this.interactor = interactor;
        this.resourcesManager = resourcesManager;
        this.mainHandler = mainHandler;
        this.favoriteAddresses = new MutableLiveData<FavoriteAddressesState>();
        this.selectedAddress = new MutableLiveData<FavoriteAddress>();

        MutableLiveData<FavoriteAddressesState> mutableLiveData = this.favoriteAddresses;
        CommonUtils.initLiveData(mutableLiveData);
        this.favoriteAddressesLiveData = mutableLiveData;
        this.interactorStateLiveData = this.interactor.getError();
        this.isBusyLiveData = this.interactor.isBusy();
        this.pendingAction = new MutableLiveData<FavoriteAddressesEvent>();
        CommonUtils.initLiveData(this.pendingAction);
        this.pendingActionLiveData = (LiveData<FavoriteAddressesEvent>) this.pendingAction;
        // Kotlin function reference to the observer logic, bound to this view model as its
        // receiver; getName, getOwner and getSignature supply its reflection metadata.
        final class FavoriteAddressesObserver extends FunctionReference implements Function1 {
            @Override
            public Object invoke(Object obj) {
                Iterable addresses = (List<? extends FavoriteAddress>) obj;
                if (addresses == null) {
                    Intrinsics.checkNotNullParameter(addresses, "p1");
                    throw null;
                }
                FavoriteAddressesViewModel viewModel = (FavoriteAddressesViewModel) this.receiver;
                if (viewModel == null) {
                    throw null;
                }
                ArrayList arrayList = new ArrayList();
                FavoriteAddress homeAddress = null;
                boolean hasHomeAddress = false;
                FavoriteAddress workAddress = null;
                boolean hasWorkAddress = false;
                // Sorts by type ordinal: 0 is taken as home, 1 as work, 2 is collected with the
                // others, and any other ordinal is dropped. A repeated home or work entry replaces
                // the earlier one, so the last wins, e.g. [home A, other B, home C] gives home C
                // and others [B].
                for (FavoriteAddress item : (Iterable<FavoriteAddress>) addresses) {
                    int ordinal = item.type.ordinal();
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal == 2) {
                                arrayList.add(item);
                            }
                        } else {
                            workAddress = item;
                            hasWorkAddress = true;
                        }
                    } else {
                        homeAddress = item;
                        hasHomeAddress = true;
                    }
                }
                FavoriteAddressesState state = new FavoriteAddressesState(hasHomeAddress, homeAddress, hasWorkAddress, workAddress, arrayList);
                // postValue lets the interactor deliver lists from any thread; the value reaches
                // observers later on the main thread.
                viewModel.favoriteAddresses.postValue(state);
                return Unit.INSTANCE;
            }

            public FavoriteAddressesObserver(FavoriteAddressesViewModel viewModel) {
                super(1, viewModel);
            }

            @Override
            public final String getName() {
                return "observeInteractorFavoriteAddresses";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(FavoriteAddressesViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "observeInteractorFavoriteAddresses(Ljava/util/List;)V";
            }
        }
        // FunctionObserver wraps the function reference as the Observer that is registered and
        // later removed.
        this.addressesObserver = new FunctionObserver(new FavoriteAddressesObserver(this));
        // observeForever ignores lifecycles, so this subscription lasts until onCleared removes
        // it; without that removal the interactor's LiveData would keep this view model reachable.
        this.interactor.getFavoriteAddresses().observeForever(this.addressesObserver);
        // Requested after the observer is in place; the loaded list then reaches favoriteAddresses
        // through it.
        this.interactor.loadFavoriteAddresses();
    }

    /**
     * Sets the event and then null: current observers see the event once, while an observer that
     * subscribes later receives the latest value, null, instead of a stale event. setValue must be
     * called on the main thread.
     */
    public static final void dispatchEvent(FavoriteAddressesViewModel viewModel, FavoriteAddressesEvent event) {
        viewModel.pendingAction.setValue(event);
        viewModel.pendingAction.setValue(null);
    }

    /**
     * Attaches the entrance's name (an empty string when null) to the selected address by posting
     * a FavoriteAddress.copy built with that name; with no selected address the call is ignored.
     */
    public final void applyAddressName(Entrance entrance) {

        FavoriteAddress address = (FavoriteAddress) this.selectedAddress.getValue();
        if (address != null) {
            MutableLiveData<FavoriteAddress> mutableLiveData = this.selectedAddress;
            String name = entrance.name;
            if (name == null) {
                name = "";
            }
            mutableLiveData.postValue(FavoriteAddress.copy(address, null, null, null, null, null, null, name, null, null, null, 959));
        }

    }

    /**
     * Starts a selection by emitting event 1 whose payload is a callback; whoever handles the
     * event supplies a Point by invoking it, and the chosen addressType decides the label of the
     * address built from it.
     */
    public final void requestAddressSelection(FavoriteAddress.AddressType addressType) {
        final class AddressSelectionCallback extends Lambda implements Function1 {
            public AddressSelectionCallback() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                String address;
                Point point = (Point) obj;
                if (point == null) {
                    Intrinsics.checkNotNullParameter(point, "it");
                    throw null;
                }
                // A fresh Object as payload makes each second-step event distinct by identity from
                // any earlier one.
                Object token = new Object();
                FavoriteAddressesEvent event = new FavoriteAddressesEvent(2, token);
                MutableLiveData<FavoriteAddress> mutableLiveData = FavoriteAddressesViewModel.this.selectedAddress;
                FavoriteAddress.AddressType type = addressType;
                String entrance = point.entrance;
                // Ordinal 0 is labelled with the home string, 1 with the job string and 2 with an
                // empty label; the three branches otherwise build the address the same way.
                int ordinal = type.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            address = "";
                            String city = point.city;
                            String street = point.street;
                            String house = point.house;
                            Pair coordinates = point.getCoordinates();
                            // A point without coordinates gets (0.0, 0.0), so the address always
                            // carries a pair.
                            if (coordinates == null) {
                                coordinates = new Pair<>(Double.valueOf(0.0D), Double.valueOf(0.0D));
                            }

                            String comment = point.pointType;

                            mutableLiveData.postValue(new FavoriteAddress(null, type, address, city, street, house, entrance, coordinates, "", comment));
                            // selectedAddress is posted but event 2 is set synchronously, so
                            // observers of pendingAction can receive event 2 before
                            // selectedAddress shows the new address.
                            FavoriteAddressesViewModel.dispatchEvent(FavoriteAddressesViewModel.this, event);
                            return Unit.INSTANCE;
                        }
                        // Reached only for an ordinal outside 0 to 2; nothing is posted or emitted
                        // then.
                        throw new NoWhenBranchMatchedException();
                    }
                    address = FavoriteAddressesViewModel.this.resourcesManager.getString(telsanix.liner.R.string.job);
                    String city = point.city;
                    String street = point.street;
                    String house = point.house;
                    Pair coordinates = point.getCoordinates();
                    if (coordinates == null) {
                        coordinates = new Pair<>(Double.valueOf(0.0D), Double.valueOf(0.0D));
                    }

                    String comment = point.pointType;

                    mutableLiveData.postValue(new FavoriteAddress(null, type, address, city, street, house, entrance, coordinates, "", comment));
                    FavoriteAddressesViewModel.dispatchEvent(FavoriteAddressesViewModel.this, event);
                    return Unit.INSTANCE;
                }
                address = FavoriteAddressesViewModel.this.resourcesManager.getString(telsanix.liner.R.string.home);
                String city = point.city;
                String street = point.street;
                String house = point.house;
                Pair coordinates = point.getCoordinates();
                if (coordinates == null) {
                    coordinates = new Pair<>(Double.valueOf(0.0D), Double.valueOf(0.0D));
                }

                String comment = point.pointType;

                mutableLiveData.postValue(new FavoriteAddress(null, type, address, city, street, house, entrance, coordinates, "", comment));
                FavoriteAddressesViewModel.dispatchEvent(FavoriteAddressesViewModel.this, event);
                return Unit.INSTANCE;
            }
        }
        final AddressSelectionCallback callback = new AddressSelectionCallback();

        FavoriteAddressesEvent event = new FavoriteAddressesEvent(1, callback);
        this.pendingAction.setValue(event);
        this.pendingAction.setValue(null);
    }

    /**
     * Runs when the owning store clears this view model; it removes the forever observer
     * registered in the constructor.
     */
    @Override
    public void onCleared() {
        this.interactor.getFavoriteAddresses().removeObserver(this.addressesObserver);
    }
}
