package unnamed;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

/**
 * Splits the interactor's flat favorite list into one home address, one work address and a list of
 * all other addresses, and relays the interactor's error and busy state.
 */
public final class FavoriteAddressesViewModel extends fg {
    public final FavoriteAddressesInteractor interactor;
    public final ResourceManager resourcesManager;
    public final Handler mainHandler;
    public final wf<FavoriteAddressesState> favoriteAddresses;
    public final wf<FavoriteAddress> selectedAddress;
    public final LiveData<FavoriteAddressesState> favoriteAddressesLiveData;
    public final LiveData<IError> interactorStateLiveData;
    public final wf<FavoriteAddressesEvent> pendingAction;
    public final LiveData<FavoriteAddressesEvent> pendingActionLiveData;
    public final xf<List<FavoriteAddress>> addressesObserver;
    public final LiveData<Boolean> isBusyLiveData;

    public FavoriteAddressesViewModel(FavoriteAddressesInteractor interactor, ResourceManager resourcesManager, Handler mainHandler, ServiceInfoProvider serviceInfoProvider) {

        super();

        // Every argument is required; a null one never gets past these checks, so no field is
        // assigned with a partial set of dependencies.
        if (interactor == null) {
            e92.g("interactor");
            throw null;
        }
        if (resourcesManager == null) {
            e92.g("resourcesManager");
            throw null;
        }
        if (mainHandler == null) {
            e92.g("mainHandler");
            throw null;
        }
        if (serviceInfoProvider == null) {
            e92.g("serviceInfoProvider");
            throw null;
        }

        this.interactor = interactor;
        this.resourcesManager = resourcesManager;
        this.mainHandler = mainHandler;
        this.favoriteAddresses = new wf<FavoriteAddressesState>();
        this.selectedAddress = new wf<FavoriteAddress>();

        wf<FavoriteAddressesState> mutableLiveData = this.favoriteAddresses;
        lc0.j(mutableLiveData);
        this.favoriteAddressesLiveData = mutableLiveData;
        // Error and busy state come straight from the interactor rather than being tracked here.
        this.interactorStateLiveData = this.interactor.getError();
        this.isBusyLiveData = this.interactor.isBusy();
        this.pendingAction = new wf<FavoriteAddressesEvent>();
        lc0.j(this.pendingAction);
        this.pendingActionLiveData = (LiveData<FavoriteAddressesEvent>) this.pendingAction;
        final class FavoriteAddressesObserver extends c92 implements i82 {
            @Override
            public Object B(Object obj) {
                Iterable addresses = (List<? extends FavoriteAddress>) obj;
                if (addresses == null) {
                    e92.g("p1");
                    throw null;
                }
                FavoriteAddressesViewModel viewModel = (FavoriteAddressesViewModel) this.f;
                if (viewModel == null) {
                    throw null;
                }
                ArrayList arrayList = new ArrayList();
                FavoriteAddress homeAddress = null;
                boolean hasHomeAddress = false;
                FavoriteAddress workAddress = null;
                boolean hasWorkAddress = false;
                // Ordinal 0 is home, 1 is work, 2 goes to the general list, and any other ordinal
                // is dropped. A later home or work entry overwrites an earlier one, so only the
                // last of each is kept: [home A, work B, home C, other D] gives home C, work B,
                // others [D].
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
                // The has-flags are set together with the address, so they are false exactly when
                // no entry of that type arrived.
                FavoriteAddressesState state = new FavoriteAddressesState(hasHomeAddress, homeAddress, hasWorkAddress, workAddress, arrayList);
                viewModel.favoriteAddresses.j(state);
                return s62.a;
            }

            public FavoriteAddressesObserver(FavoriteAddressesViewModel viewModel) {
                super(1, viewModel);
            }

            @Override
            public final String e() {
                return "observeInteractorFavoriteAddresses";
            }

            @Override
            public final ba2 f() {
                return m92.a(FavoriteAddressesViewModel.class);
            }

            @Override
            public final String i() {
                return "observeInteractorFavoriteAddresses(Ljava/util/List;)V";
            }
        }
        // The observer is attached before loading is requested and is detached again in onCleared.
        this.addressesObserver = new FunctionObserver(new FavoriteAddressesObserver(this));
        this.interactor.getFavoriteAddresses().g(this.addressesObserver);
        this.interactor.loadFavoriteAddresses();
    }

    /**
     * The event is followed by null, so pendingAction holds null afterwards rather than keeping
     * the last event.
     */
    public static final void dispatchEvent(FavoriteAddressesViewModel viewModel, FavoriteAddressesEvent event) {
        viewModel.pendingAction.l(event);
        viewModel.pendingAction.l(null);
    }

    /**
     * Does nothing while no address is selected. A null entrance name is stored as an empty
     * string, and the selected address is replaced with a changed copy.
     */
    public final void applyAddressName(Entrance entrance) {

        FavoriteAddress address = (FavoriteAddress) this.selectedAddress.d();
        if (address != null) {
            wf<FavoriteAddress> mutableLiveData = this.selectedAddress;
            String name = entrance.name;
            if (name == null) {
                name = "";
            }
            mutableLiveData.j(FavoriteAddress.copy(address, null, null, null, null, null, null, name, null, null, null, 959));
        }

    }

    /**
     * Emits an event of kind 1 carrying the callback. When that callback gets a point, it stores a
     * new selected address built from the point and emits an event of kind 2.
     */
    public final void requestAddressSelection(FavoriteAddress.AddressType addressType) {
        final class AddressSelectionCallback extends f92 implements i82 {
            public AddressSelectionCallback() {
                super(1);
            }

            @Override
            public Object B(Object obj) {
                String address;
                Point point = (Point) obj;
                if (point == null) {
                    e92.g("it");
                    throw null;
                }
                // A new token object is made for every point, so no two kind-2 events share one.
                Object token = new Object();
                FavoriteAddressesEvent event = new FavoriteAddressesEvent(2, token);
                wf<FavoriteAddress> mutableLiveData = FavoriteAddressesViewModel.this.selectedAddress;
                FavoriteAddress.AddressType type = addressType;
                String entrance = point.entrance;
                int ordinal = type.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            // Addresses other than home and work get an empty title.
                            address = "";
                            String city = point.city;
                            String street = point.street;
                            String house = point.house;
                            n62 coordinates = point.getCoordinates();
                            // A point without coordinates is stored at (0.0, 0.0) instead of null.
                            if (coordinates == null) {
                                coordinates = new n62<>(Double.valueOf(0.0D), Double.valueOf(0.0D));
                            }

                            String comment = point.pointType;

                            mutableLiveData.j(new FavoriteAddress(null, type, address, city, street, house, entrance, coordinates, "", comment));
                            FavoriteAddressesViewModel.dispatchEvent(FavoriteAddressesViewModel.this, event);
                            return s62.a;
                        }
                        // Only ordinals 0 to 2 are handled; any other type fails here.
                        throw new NoWhenBranchMatchedException();
                    }
                    // Work and home addresses take their title from string resources.
                    address = FavoriteAddressesViewModel.this.resourcesManager.getString(telsanix.liner.R.string.job);
                    String city = point.city;
                    String street = point.street;
                    String house = point.house;
                    n62 coordinates = point.getCoordinates();
                    if (coordinates == null) {
                        coordinates = new n62<>(Double.valueOf(0.0D), Double.valueOf(0.0D));
                    }

                    String comment = point.pointType;

                    mutableLiveData.j(new FavoriteAddress(null, type, address, city, street, house, entrance, coordinates, "", comment));
                    FavoriteAddressesViewModel.dispatchEvent(FavoriteAddressesViewModel.this, event);
                    return s62.a;
                }
                address = FavoriteAddressesViewModel.this.resourcesManager.getString(telsanix.liner.R.string.home);
                String city = point.city;
                String street = point.street;
                String house = point.house;
                n62 coordinates = point.getCoordinates();
                if (coordinates == null) {
                    coordinates = new n62<>(Double.valueOf(0.0D), Double.valueOf(0.0D));
                }

                String comment = point.pointType;

                mutableLiveData.j(new FavoriteAddress(null, type, address, city, street, house, entrance, coordinates, "", comment));
                FavoriteAddressesViewModel.dispatchEvent(FavoriteAddressesViewModel.this, event);
                return s62.a;
            }
        }
        final AddressSelectionCallback callback = new AddressSelectionCallback();

        FavoriteAddressesEvent event = new FavoriteAddressesEvent(1, callback);
        this.pendingAction.l(event);
        this.pendingAction.l(null);
    }

    /**
     * Undoes the observer registration made in the constructor.
     */
    @Override
    public void onCleared() {
        this.interactor.getFavoriteAddresses().k(this.addressesObserver);
    }
}
