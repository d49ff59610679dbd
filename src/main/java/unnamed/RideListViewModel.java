package unnamed;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;

/**
 * Exposes the paged ride history and turns list clicks into one-shot navigation events. Results
 * from driverManagementInteractor update the selected ride and are passed on through
 * confirmationResults.
 */
public final class RideListViewModel extends ViewModel implements LastRidesAdapter.OrderActionListener {
    public final LiveData<Boolean> isEmpty;
    public final LiveData<Boolean> isLoading;
    public final LiveData<String> errorMessage;
    public final LiveData<PageList<LastRide>> pagedRides;
    public final MutableLiveData<LastRide> mutableSelectedRide;
    public final LiveData<LastRide> selectedRideLiveData;
    public final SingleLiveEvent<NavigationEvent> navigationEvents;
    public final LiveData<NavigationEvent> navigationEventsLiveData;
    public final SingleLiveEvent<Pair2<Boolean, DriverInteractor.Action>> confirmationResults;
    public final Observer<Pair2<Boolean, DriverInteractor.Action>> driverStatusObserver;
    public LastRide selectedRide;
    public final LastRidesRepository repository;
    public final EventBus viewModelBridge;
    public final DriverInteractor driverManagementInteractor;

    @Override
    public void onHelpClick(int position) {
        // Ignored when no list is loaded or the position is at or past its size. A null slot emits
        // nothing. Every click handler follows this same pattern.
        PageList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.storage.get(position);
        if (item != null) {
            // Only a non-null item replaces lastItem.
            pagedList.lastItem = item;
        }
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            // Each handler uses its own navigation code. Code 2 carries the order id.
            navigationEvents.l(new NavigationEvent(2, ride.orderId));
        }
    }

    @Override
    public void onRepeatClick(int position) {
        PageList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.storage.get(position);
        if (item != null) {
            pagedList.lastItem = item;
        }
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            // The analytics event, carrying the ride's addresses, is sent before the navigation
            // event.
            EventBus.Companion.send(new AnalyticsEvent(RideListViewModel.class, CurrentOrderViewModel.class, 1014, ride.addresses));
            navigationEvents.l(new NavigationEvent(3, ""));
        }
    }

    @Override
    public void onRateClick(int position) {
        PageList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.storage.get(position);
        if (item != null) {
            pagedList.lastItem = item;
        }
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            Iterable addresses = ride.addresses;
            // Presized from the addresses, with 10 passed as the fallback.
            ArrayList list = new ArrayList<>(CoroutineUtils.sizeOrDefault(addresses, 10));
            for (AddressList address : (Iterable<AddressList>) addresses) {
                list.add(address.toDto());
            }
            // The boolean is true only for the four listed payment methods. A null date, price or
            // driver name is replaced by an empty string before use.
            navigationEvents.l(new NavigationEvent(4,
                    new OrderDetails(ride.orderId,
                            Intrinsics.a(ride.paymentMethod, "ckassa")
                                    || Intrinsics.a(ride.paymentMethod, "liqpay")
                                    || Intrinsics.a(ride.paymentMethod, "beeline.kg")
                                    || Intrinsics.a(ride.paymentMethod, "tinkoff"),
                            DateFormatter.parse(ride.date != null ? ride.date : "", "d.M.yy HH:mm"),
                            null,
                            CoroutineUtils.asDouble(ride.orderLength),
                            Units.DistanceUnit.Kilometer,
                            list,
                            null,
                            null,
                            null,
                            null,
                            CoroutineUtils.parseDouble(ConversionsKt.INSTANCE,
                                    ride.price != null ? ride.price : "",
                                    0.0, 2),
                            0.0,
                            false,
                            null,
                            ride.driverName != null ? ride.driverName : "",
                            ride.driverPhone,
                            ride.driverPhoto,
                            ride.carModel,
                            ride.carColor,
                            null, null,
                            ride.carPlate,
                            0, null, null,
                            ride.bortLock,
                            ride.bortFavorite,
                            null, 330332040)));
        }
    }

    @Override
    public void onCallDriverClick(int position) {
        PageList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.storage.get(position);
        if (item != null) {
            pagedList.lastItem = item;
        }
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            // A missing phone is sent as an empty string, never as null.
            navigationEvents.l(new NavigationEvent(0, ride.driverPhone != null ? ride.driverPhone : ""));
        }
    }

    @Override
    public void onItemClick(int position) {
        PageList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position) {
            return;
        }
        Object item = pagedList.storage.get(position);
        if (item != null) {
            pagedList.lastItem = item;
        }
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            // Unlike the other handlers, this one also publishes the ride to mutableSelectedRide,
            // after the navigation event.
            navigationEvents.l(new NavigationEvent(1, new Object()));
            mutableSelectedRide.l(ride);
        }
    }

    /**
     * Works on the ride in selectedRideLiveData, not on selectedRide, and does nothing when that
     * is empty. A locked ride goes through onClick, which drops the comment.
     */
    public final void acceptRide(String comment) {
        LastRide ride = selectedRideLiveData.d();
        if (ride != null) {
            if (ride.bortLock) {
                driverManagementInteractor.onClick(ride.orderId, DriverInteractor.Action.Selected.INSTANCE);
            } else {
                driverManagementInteractor.onConfirm(ride.orderId, DriverInteractor.Action.Selected.INSTANCE, comment);
            }
        }
    }

    /**
     * Same pattern as acceptRide, switched on bortFavorite. The confirm path sends an empty
     * comment.
     */
    public final void declineRide() {
        LastRide ride = selectedRideLiveData.d();
        if (ride != null) {
            if (ride.bortFavorite) {
                driverManagementInteractor.onClick(ride.orderId, DriverInteractor.Action.Confirmed.INSTANCE);
            } else {
                driverManagementInteractor.onConfirm(ride.orderId, DriverInteractor.Action.Confirmed.INSTANCE, "");
            }
        }
    }

    /**
     * Pairs with the constructor's registration of driverStatusObserver on the interactor result.
     */
    @Override
    public void onCleared() {
        driverManagementInteractor.getResult().k(driverStatusObserver);
    }

    public RideListViewModel(LastRidesRepository repository, EventBus viewModelBridge, DriverInteractor driverManagementInteractor) {
        // Each null argument ends in a throw before any field is set.
        if (repository == null) {
            Intrinsics.g("repository");
            throw null;
        }
        if (viewModelBridge == null) {
            Intrinsics.g("viewModelBridge");
            throw null;
        }
        if (driverManagementInteractor == null) {
            Intrinsics.g("driverManagementInteractor");
            throw null;
        }
        this.repository = repository;
        this.viewModelBridge = viewModelBridge;
        this.driverManagementInteractor = driverManagementInteractor;
        this.isLoading = this.repository.isLoading;
        this.isEmpty = this.repository.isEmpty;
        this.errorMessage = this.repository.errorMessage;

        this.mutableSelectedRide = new MutableLiveData<>();
        this.selectedRideLiveData = this.mutableSelectedRide;

        this.navigationEvents = new SingleLiveEvent<>();
        this.navigationEventsLiveData = this.navigationEvents;
        this.confirmationResults = new SingleLiveEvent<>();

        // Applies a lock or favourite result to the selected ride. It saves the result in the
        // background, republishes a copy of the ride carrying result.first, then reports the
        // result through confirmationResults. Nothing happens when no ride is selected or the
        // result is null.
        this.driverStatusObserver = new Observer<Pair2<Boolean, DriverInteractor.Action>>() {
            @Override
            public final void onChanged(Pair2<Boolean, DriverInteractor.Action> pair) {
                LastRide selectedLastRide = selectedRideLiveData.d();
                if (selectedLastRide != null) {
                    Intrinsics.b(selectedLastRide, "selectedLastRideLiveData.value ?: return@Observer");
                    Pair2<Boolean, DriverInteractor.Action> result = pair;
                    if (result != null) {
                        DriverInteractor.Action second = (DriverInteractor.Action) result.second;
                        if (second instanceof DriverInteractor.Action.Selected) {
                            boolean booleanValue = (Boolean) result.first;
                            // Launched in AppScope rather than tied to this ViewModel.
                            CoroutineUtils.launch(AppScope.INSTANCE, null, null,
                                    new SaveBortLockJob(repository, selectedLastRide, booleanValue, null), 3, null);
                            LastRide newSelectedLastRide = selectedRideLiveData.d();
                            if (newSelectedLastRide != null) {
                                mutableSelectedRide.l(LastRide.copy(newSelectedLastRide, 0,
                                        null, null,
                                        null, null,
                                        null, null,
                                        null, null,
                                        (Boolean) result.first, false,
                                        null, null,
                                        null, null,
                                        null, null,
                                        130559));
                                confirmationResults.l(new Pair2(result.first, DriverInteractor.Action.Selected.INSTANCE));
                            }
                        } else if (second instanceof DriverInteractor.Action.Confirmed) {
                            boolean booleanValue = (Boolean) result.first;
                            CoroutineUtils.launch(AppScope.INSTANCE, null, null,
                                    new SaveBortFavoriteJob(repository, selectedLastRide, booleanValue, null), 3, null);
                            LastRide newSelectedLastRide = selectedRideLiveData.d();
                            if (newSelectedLastRide != null) {
                                mutableSelectedRide.l(LastRide.copy(newSelectedLastRide, 0,
                                        null, null,
                                        null, null,
                                        null, null,
                                        null, null,
                                        false,
                                        (Boolean) result.first, null,
                                        null, null,
                                        null, null,
                                        null, 130047));
                                confirmationResults.l(new Pair2(result.first, DriverInteractor.Action.Confirmed.INSTANCE));
                            }
                        } else {
                            // Only Selected and Confirmed are handled; any other action throws.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
            }

        };
        this.driverManagementInteractor.getResult().g(driverStatusObserver);
        LastRidesRepository ridesRepository = this.repository;
        PageList.Config config = new PageList.Config(10, 2, true, 10, null);
        // The repository must already hold a data source factory. A null one throws
        // IllegalArgumentException during construction.
        DataSource.Factory<Integer, LastRide> dataSourceFactory = ridesRepository.dataSourceFactoryLiveData.d();
        Executor fetchExecutor = AppTaskExecutor.mainThreadExecutor;
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        RideDataSourceFactory rideSourceFactory = new RideDataSourceFactory(ridesRepository);
        Executor executor = AppTaskExecutor.diskIoExecutor;
        Executor executor1 = AppTaskExecutor.mainThreadExecutor;
        // The page list is built here and stored on the repository, whose pagedListObserver
        // watches it. pagedRides then reads it back from the repository.
        PagedListComputable builder = new PagedListComputable(fetchExecutor, null,
                dataSourceFactory, config, executor, executor1, rideSourceFactory);
        LiveData pagedList = builder.liveData;
        Intrinsics.b(pagedList, "pagedListBuilder.setBoun…     }\n        }).build()");
        ridesRepository.pagedLiveData = pagedList;
        pagedList.g(ridesRepository.pagedListObserver);
        LiveData<PageList<LastRide>> pagedLiveData =
                this.repository.pagedLiveData;
        if (pagedLiveData == null) {
            Intrinsics.h("pagedLiveData");
            throw null;
        }
        this.pagedRides = pagedLiveData;
    }
}
