/*
 * Backs a paged list of past rides. The constructor builds a LivePagedListBuilder from the
 * repository's data source factory and stores the resulting LiveData in the repository. It then
 * exposes that LiveData as pagedRides, along with the repository's loading, empty and error
 * LiveData. Row actions look the ride up in the repository's current PagedList, remember it and
 * post a NavigationEvent. acceptRide and declineRide send the selected ride to DriverInteractor.
 * Its results arrive in driverStatusObserver until onCleared detaches it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class RideListViewModel extends ViewModel implements LastRidesAdapter.OrderActionListener {
    public final LiveData<Boolean> isEmpty;
    public final LiveData<Boolean> isLoading;
    public final LiveData<String> errorMessage;
    public final LiveData<PagedList<LastRide>> pagedRides;
    /**
     * Only onItemClick and driverStatusObserver write this. selectedRideLiveData is the same
     * object, exposed without setters.
     */
    public final MutableLiveData<LastRide> mutableSelectedRide;
    public final LiveData<LastRide> selectedRideLiveData;
    /**
     * Each row action posts its own event code: 0 for call driver with the phone, 1 for item, 2
     * for help with the order id, 3 for repeat and 4 for rate with OrderDetails.
     */
    public final SingleLiveEvent<NavigationEvent> navigationEvents;
    public final LiveData<NavigationEvent> navigationEventsLiveData;
    /**
     * Carries the boolean outcome together with the action kind after driverStatusObserver has
     * applied a result.
     */
    public final SingleLiveEvent<Pair<Boolean, DriverInteractor.Action>> confirmationResults;
    public final Observer<Pair<Boolean, DriverInteractor.Action>> driverStatusObserver;
    /**
     * Set by every row action, unlike selectedRideLiveData, which is updated only on item clicks
     * and driver results. acceptRide and declineRide read the LiveData, not this field.
     */
    public LastRide selectedRide;
    public final LastRidesPagingRepository repository;
    public final EventBus viewModelBridge;
    public final DriverInteractor driverManagementInteractor;

    @Override
    public void onHelpClick(int position) {
        PagedList pagedList = repository.currentPagedList;
        // The method does nothing when no paged list is loaded or position is at or past its end.
        // A null item, which is a placeholder when placeholders are enabled, is also ignored.
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.get(position);
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            navigationEvents.setValue(new NavigationEvent(2, ride.orderId));
        }
    }

    @Override
    public void onRepeatClick(int position) {
        PagedList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.get(position);
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            // Before navigating, sends an AnalyticsEvent from this view model to
            // CurrentOrderViewModel carrying the ride's addresses.
            EventBus.Companion.send(new AnalyticsEvent(RideListViewModel.class, CurrentOrderViewModel.class, 1014, ride.addresses));
            navigationEvents.setValue(new NavigationEvent(3, ""));
        }
    }

    @Override
    public void onRateClick(int position) {
        PagedList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.get(position);
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            Iterable addresses = ride.addresses;
            // The ride's route points are converted to DTOs, with the list presized from the
            // collection size or 10.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(addresses, 10));
            for (RoutePoint address : (Iterable<RoutePoint>) addresses) {
                list.add(RoutePointsAdapterKt.toDto(address));
            }
            navigationEvents.setValue(new NavigationEvent(4,
                    new OrderDetails(ride.orderId,
                            Intrinsics.areEqual(ride.paymentMethod, "ckassa")
                                    || Intrinsics.areEqual(ride.paymentMethod, "liqpay")
                                    || Intrinsics.areEqual(ride.paymentMethod, "beeline.kg")
                                    || Intrinsics.areEqual(ride.paymentMethod, "tinkoff"),
                            DateFormatter.parse(ride.date != null ? ride.date : "", "d.M.yy HH:mm"),
                            null,
                            CoroutineUtils.asDouble(ride.orderLength),
                            BonusUpdate.DistanceUnit.Kilometer,
                            list,
                            null,
                            null,
                            null,
                            null,
                            CoroutineUtils.parseDouble(kotlin.jvm.internal.DoubleCompanionObject.INSTANCE,
                                    ride.price != null ? ride.price : "",
                                    0.0, 2),
                            0.0,
                            false,
                            null,
                            ride.driverName != null ? ride.driverName : "",
                            ride.driverPhone,
                            ride.carModel,
                            ride.carColor,
                            ride.carPlate,
                            null, null,
                            ride.driverPhoto,
                            0, null, null,
                            ride.bortLock,
                            ride.bortFavorite,
                            null, 330332040)));
        }
    }

    @Override
    public void onCallDriverClick(int position) {
        PagedList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position)
            return;
        Object item = pagedList.get(position);
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            navigationEvents.setValue(new NavigationEvent(0, ride.driverPhone != null ? ride.driverPhone : ""));
        }
    }

    @Override
    public void onItemClick(int position) {
        PagedList pagedList = repository.currentPagedList;
        if (pagedList == null || pagedList.size() <= position) {
            return;
        }
        Object item = pagedList.get(position);
        LastRide ride = (LastRide) item;
        if (ride != null) {
            selectedRide = ride;
            navigationEvents.setValue(new NavigationEvent(1, new Object()));
            mutableSelectedRide.setValue(ride);
        }
    }

    public final void acceptRide(String comment) {
        LastRide ride = selectedRideLiveData.getValue();
        if (ride != null) {
            // The branch depends on the ride's lock flag: when it is set, onClick is called
            // without a comment; otherwise onConfirm carries the comment. Both send the Selected
            // action.
            if (ride.bortLock) {
                driverManagementInteractor.onClick(ride.orderId, DriverInteractor.Action.Selected.INSTANCE);
            } else {
                driverManagementInteractor.onConfirm(ride.orderId, DriverInteractor.Action.Selected.INSTANCE, comment);
            }
        }
    }

    public final void declineRide() {
        LastRide ride = selectedRideLiveData.getValue();
        if (ride != null) {
            // Same pattern as acceptRide, but it checks the favourite flag, sends Confirmed and
            // passes an empty comment to onConfirm.
            if (ride.bortFavorite) {
                driverManagementInteractor.onClick(ride.orderId, DriverInteractor.Action.Confirmed.INSTANCE);
            } else {
                driverManagementInteractor.onConfirm(ride.orderId, DriverInteractor.Action.Confirmed.INSTANCE, "");
            }
        }
    }

    @Override
    public void onCleared() {
        // observeForever registrations are never removed automatically, so without this call the
        // interactor would keep calling into the cleared view model.
        driverManagementInteractor.getResult().removeObserver(driverStatusObserver);
    }

    public RideListViewModel(LastRidesPagingRepository repository, EventBus viewModelBridge, DriverInteractor driverManagementInteractor) {
        if (repository == null) {
            Intrinsics.checkNotNullParameter(repository, "repository");
            throw null;
        }
        if (viewModelBridge == null) {
            Intrinsics.checkNotNullParameter(viewModelBridge, "viewModelBridge");
            throw null;
        }
        if (driverManagementInteractor == null) {
            Intrinsics.checkNotNullParameter(driverManagementInteractor, "driverManagementInteractor");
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
        // background, republishes a copy of the ride carrying result.getFirst(), then reports the
        // result through confirmationResults. Nothing happens when no ride is selected or the
        // result is null.
        this.driverStatusObserver = new Observer<Pair<Boolean, DriverInteractor.Action>>() {
            @Override
            public final void onChanged(Pair<Boolean, DriverInteractor.Action> pair) {
                LastRide selectedLastRide = selectedRideLiveData.getValue();
                if (selectedLastRide != null) {
                    Intrinsics.checkExpressionValueIsNotNull(selectedLastRide, "selectedLastRideLiveData.value ?: return@Observer");
                    Pair<Boolean, DriverInteractor.Action> result = pair;
                    if (result != null) {
                        // Selected results are saved with SaveBortLockJob and republished through
                        // the Selected branch of the copy. Confirmed results use
                        // SaveBortFavoriteJob and the other branch.
                        DriverInteractor.Action second = (DriverInteractor.Action) result.getSecond();
                        if (second instanceof DriverInteractor.Action.Selected) {
                            boolean booleanValue = (Boolean) result.getFirst();
                            // Launched in GlobalScope rather than tied to this ViewModel.
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new SaveBortLockJob(repository, selectedLastRide, booleanValue, null));
                            LastRide newSelectedLastRide = selectedRideLiveData.getValue();
                            if (newSelectedLastRide != null) {
                                mutableSelectedRide.setValue(LastRide.copy(newSelectedLastRide, 0,
                                        null, null,
                                        null, null,
                                        null, null,
                                        null, null,
                                        (Boolean) result.getFirst(), false,
                                        null, null,
                                        null, null,
                                        null, null,
                                        130559));
                                confirmationResults.setValue(new Pair(result.getFirst(), DriverInteractor.Action.Selected.INSTANCE));
                            }
                        } else if (second instanceof DriverInteractor.Action.Confirmed) {
                            boolean booleanValue = (Boolean) result.getFirst();
                            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new SaveBortFavoriteJob(repository, selectedLastRide, booleanValue, null));
                            LastRide newSelectedLastRide = selectedRideLiveData.getValue();
                            if (newSelectedLastRide != null) {
                                mutableSelectedRide.setValue(LastRide.copy(newSelectedLastRide, 0,
                                        null, null,
                                        null, null,
                                        null, null,
                                        null, null,
                                        false,
                                        (Boolean) result.getFirst(), null,
                                        null, null,
                                        null, null,
                                        null, 130047));
                                confirmationResults.setValue(new Pair(result.getFirst(), DriverInteractor.Action.Confirmed.INSTANCE));
                            }
                        } else {
                            // Any action type other than Selected or Confirmed throws.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
            }

        };
        // The observer must be registered before any accept or decline call, or that call's result
        // is missed. It is removed in onCleared.
        this.driverManagementInteractor.getResult().observeForever(driverStatusObserver);
        LastRidesPagingRepository ridesRepository = this.repository;
        // Pages hold 10 rides, loading starts 2 items before the end of loaded data, and unloaded
        // rows appear as null placeholders.
        PagedList.Config config = new PagedList.Config.Builder().setPageSize(10).setPrefetchDistance(2).setEnablePlaceholders(true).setInitialLoadSizeHint(10).build();
        DataSource.Factory<Integer, LastRide> dataSourceFactory = ridesRepository.dataSourceFactoryLiveData.getValue();
        Executor fetchExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // The repository must already hold a data source factory when the view model is built,
        // otherwise construction fails with IllegalArgumentException.
        if (dataSourceFactory == null) {
            throw new IllegalArgumentException("DataSource.Factory must be provided");
        }
        // Used as the builder's boundary callback, which the paging library calls when the list
        // reaches the edge of its loaded data.
        RideDataSourceFactory rideSourceFactory = new RideDataSourceFactory(ridesRepository);
        // Pages are fetched on the IO thread executor rather than the main thread.
        Executor executor = ArchTaskExecutor.getIOThreadExecutor();
        Executor executor1 = ArchTaskExecutor.getMainThreadExecutor();
        LivePagedListBuilder builder = new LivePagedListBuilder(dataSourceFactory, config)
                .setBoundaryCallback(rideSourceFactory).setFetchExecutor(executor);
        LiveData pagedList = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(pagedList, "pagedListBuilder.setBoun…     }\n        }).build()");
        // The repository keeps the paged LiveData and watches it forever through its own
        // pagedListObserver. currentPagedList is the field the row actions read.
        ridesRepository.pagedLiveData = pagedList;
        pagedList.observeForever(ridesRepository.pagedListObserver);
        LiveData<PagedList<LastRide>> pagedLiveData =
                this.repository.pagedLiveData;
        if (pagedLiveData == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagedLiveData");
            throw null;
        }
        this.pagedRides = pagedLiveData;
    }
}
