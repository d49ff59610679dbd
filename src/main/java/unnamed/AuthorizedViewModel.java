/*
 * Drives the authorized screen. It keeps the injected services, exposes their LiveData and its own
 * state, loading, processing and one-shot event streams under the names the activity observes, and
 * runs the start-up load. restartJob$default launches an AppInitializerCoroutine in the view model
 * scope, starting one only when none is active or after cancelling the current one when forced.
 * onStateChanged posts each state; on a final one it notifies two view models and sets isFinished,
 * which stops both later states and new loads. processSelectedOrder turns a pending order deep
 * link into an order calculation job, and onCleared tears down the socket, the scope and the web
 * services.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import java.util.concurrent.CancellationException;

import javax.inject.Provider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import telsanix.all.TelsaNixApplication;

public final class AuthorizedViewModel extends ViewModel
{
	/**
	 * The current start-up load. It is null until restartJob$default first launches one, and each
	 * new launch replaces it.
	 */
	public Job loadJob;
	/**
	 * Set once a final state is received. From then on onStateChanged drops every state and
	 * restartJob$default launches nothing, for the life of this model.
	 */
	public boolean isFinished;
	public final BonusesService bonusesService;
	public final CarClassRepository carClassesService;
	public final CurrentOrderRepository carClassesInteractor;
	public final EntranceService entranceService;
	public final OptionsInteractor optionsInteractor;
	public final SocketConnectionManager socketManager;
	public final EventBus viewModelBridge;
	public final UserProfileViewModel userProfileInteractor;
	public final AddressHistoryService addressHistoryService;
	public final OrderViewModel createdOrdersBaseInteractor;
	public final ServiceLocator telsaNixWebServicesGenerator;
	public final PaymentsInteractor paymentsInteractor;
	public final SearchAddressService searchAddressService;
	public final SharedPrefManager prefManager;
	public final DeepLinkService deepLinkService;
	public final ResourcesManager resourcesManager;
	public final SettingsService settingsService;
	public final MutableLiveData<ViewState> mutableState;
	public final LiveData<ViewState> state;
	public final MutableLiveData<Boolean> mutableLoading;
	public final LiveData<Boolean> loading;
	public final LiveData<Integer> connectionState;
	public final LiveData<Integer> connectionError;
	public final LiveData<SocketCodeExecutionData> codeResult;
	public final LiveData<CarClass> carClasses;
	public final LiveData<Bonus> bonuses;
	public final LiveData<Boolean> isNetworkAvailable;
	public final MutableLiveData<Boolean> mutableProcessing;
	public final LiveData<Boolean> processing;
	public final SingleLiveEvent<Event> events;
	public boolean isInitialized;
	// The names the activity observes: the same objects as state, loading, processing, events,
	// carClasses and isNetworkAvailable.
	public final LiveData<ViewState> initState;
	public final LiveData<Boolean> initEvents;
	public final LiveData<Boolean> activityEvents;
	public final LiveData<Event> gpsState;
	public final LiveData<CarClass> selectedCarClass;
	public final LiveData<Boolean> updateRequiredLiveData;
	/** True once a start-up succeeded: the side menu is offered only then. */
	public final LiveData<Boolean> activityState;
	/** The socket connection to the server: losing it shows the banner, regaining it reruns a start-up that has not succeeded. */
	public final LiveData<Boolean> authorizedState;
	public final LiveData<UserProfileInfo> profile;

	public AuthorizedViewModel( BonusesService bonusesService, CarClassRepository carClassesService, CurrentOrderRepository carClassesInteractor, EntranceService entranceService, OptionsInteractor optionsInteractor, SocketConnectionManager socketManager, NetworkMonitor networkMonitor, EventBus viewModelBridge, UserProfileViewModel userProfileInteractor, AddressHistoryService addressHistoryService, OrderViewModel createdOrdersBaseInteractor, ServiceLocator telsaNixWebServicesGenerator, RawCommandSource socketCodeExecutionCommander, PaymentsInteractor paymentsInteractor, SearchAddressService searchAddressService, SharedPrefManager prefManager, DeepLinkService deepLinkService, ResourcesManager resourcesManager, SettingsService settingsService )
	{
		// Every parameter is null-checked before any field is assigned, so a null one throws from
		// checkNotNullParameter, which names the parameter.
		if( bonusesService == null )
		{
			Intrinsics.checkNotNullParameter(bonusesService,  "bonusesService" );
			throw null;
		}
		if( carClassesService == null )
		{
			Intrinsics.checkNotNullParameter(carClassesService,  "carClassesService" );
			throw null;
		}
		if( carClassesInteractor == null )
		{
			Intrinsics.checkNotNullParameter(carClassesInteractor,  "carClassesInteractor" );
			throw null;
		}
		if( entranceService == null )
		{
			Intrinsics.checkNotNullParameter(entranceService,  "entranceService" );
			throw null;
		}
		if( optionsInteractor == null )
		{
			Intrinsics.checkNotNullParameter(optionsInteractor,  "optionsInteractor" );
			throw null;
		}
		if( socketManager == null )
		{
			Intrinsics.checkNotNullParameter(socketManager,  "socketManager" );
			throw null;
		}
		if( networkMonitor == null )
		{
			Intrinsics.checkNotNullParameter(networkMonitor,  "networkStateService" );
			throw null;
		}
		if( viewModelBridge == null )
		{
			Intrinsics.checkNotNullParameter(viewModelBridge,  "viewModelBridge" );
			throw null;
		}
		if( userProfileInteractor == null )
		{
			Intrinsics.checkNotNullParameter(userProfileInteractor,  "userProfileInteractor" );
			throw null;
		}
		if( addressHistoryService == null )
		{
			Intrinsics.checkNotNullParameter(addressHistoryService,  "addressHistoryService" );
			throw null;
		}
		if( createdOrdersBaseInteractor == null )
		{
			Intrinsics.checkNotNullParameter(createdOrdersBaseInteractor,  "createdOrdersBaseInteractor" );
			throw null;
		}
		if( telsaNixWebServicesGenerator == null )
		{
			Intrinsics.checkNotNullParameter(telsaNixWebServicesGenerator,  "telsaNixWebServicesGenerator" );
			throw null;
		}
		if( socketCodeExecutionCommander == null )
		{
			Intrinsics.checkNotNullParameter(socketCodeExecutionCommander,  "socketCodeExecutionCommander" );
			throw null;
		}
		if( paymentsInteractor == null )
		{
			Intrinsics.checkNotNullParameter(paymentsInteractor,  "paymentsInteractor" );
			throw null;
		}
		if( searchAddressService == null )
		{
			Intrinsics.checkNotNullParameter(searchAddressService,  "searchAddressService" );
			throw null;
		}
		if( prefManager == null )
		{
			Intrinsics.checkNotNullParameter(prefManager,  "prefManager" );
			throw null;
		}
		if( deepLinkService == null )
		{
			Intrinsics.checkNotNullParameter(deepLinkService,  "deepLinkService" );
			throw null;
		}
		if( resourcesManager == null )
		{
			Intrinsics.checkNotNullParameter(resourcesManager,  "resourcesManager" );
			throw null;
		}
		if( settingsService == null )
		{
			Intrinsics.checkNotNullParameter(settingsService,  "settingsService" );
			throw null;
		}
		this.bonusesService = bonusesService;
		this.carClassesService = carClassesService;
		this.carClassesInteractor = carClassesInteractor;
		this.entranceService = entranceService;
		this.optionsInteractor = optionsInteractor;
		this.socketManager = socketManager;
		this.viewModelBridge = viewModelBridge;
		this.userProfileInteractor = userProfileInteractor;
		this.addressHistoryService = addressHistoryService;
		this.createdOrdersBaseInteractor = createdOrdersBaseInteractor;
		this.telsaNixWebServicesGenerator = telsaNixWebServicesGenerator;
		this.paymentsInteractor = paymentsInteractor;
		this.searchAddressService = searchAddressService;
		this.prefManager = prefManager;
		this.deepLinkService = deepLinkService;
		this.resourcesManager = resourcesManager;
		this.settingsService = settingsService;
		// state, loading and processing are the same objects as their mutable fields, only typed
		// as LiveData.
		this.mutableState = new MutableLiveData<>();
		CoroutineUtils.setupLiveData( this.mutableState );
		this.state = this.mutableState;
		this.mutableLoading = new MutableLiveData<>();
		CoroutineUtils.setupLiveData( this.mutableLoading );
		this.loading = this.mutableLoading;
		SocketConnectionManager manager = this.socketManager;
		// connectionState and connectionError are the socket manager's newsCount and promoCount
		// objects themselves.
		this.connectionState = manager.newsCount;
		this.connectionError = manager.promoCount;
		// networkMonitor and socketCodeExecutionCommander are not kept in fields; only their
		// LiveData is taken here.
		this.codeResult = socketCodeExecutionCommander.getEvents();
		this.carClasses = this.carClassesInteractor.getCurrentState();
		this.bonuses = this.bonusesService.getBonuses();
		this.isNetworkAvailable = networkMonitor.isAvailable();
		// processing starts at false, while state and loading hold no value until something is
		// first posted to them.
		this.mutableProcessing = new MutableLiveData<>( Boolean.FALSE );
		CoroutineUtils.setupLiveData( this.mutableProcessing );
		this.processing = this.mutableProcessing;
		this.events = new SingleLiveEvent<>();
		this.initState = this.state;
		this.initEvents = this.loading;
		this.activityEvents = this.processing;
		this.gpsState = this.events;
		this.selectedCarClass = this.carClasses;
		this.updateRequiredLiveData = this.isNetworkAvailable;
		this.activityState = Transformations.map( this.state, it -> it.success );
		this.authorizedState = manager.getConnectedState();
		this.profile = userProfileInteractor.getProfile();
	}

	/**
	 * Publishes a start-up state. postValue hands it to the main thread, so this can be called off
	 * it. A state with isFinal true is still posted; it also sends -119 to CurrentOrderViewModel
	 * and LocationDependViewModel and sets isFinished. Any later state, final or not, returns at
	 * the first check and is never posted.
	 */
	public static final void onStateChanged( AuthorizedViewModel viewModel, ViewState state )
	{
		if( viewModel.isFinished )
		{
			return;
		}
		viewModel.mutableState.postValue( state );
		if( state.isFinal )
		{
			EventBus.Companion.send( CurrentOrderViewModel.class, -119, null );
			EventBus.Companion.send( LocationDependViewModel.class, -119, null );
			viewModel.isFinished = true;
		}
	}

	/**
	 * Launches the start-up load. When bit 0 of i is set, force takes its default, false, whatever
	 * z is. When i is 0, z decides. For example, with z true and i 0, a running job is cancelled
	 * and a new one started. With force false, an active job keeps running and nothing new starts.
	 */
	public static void restartJob$default( AuthorizedViewModel viewModel, boolean z, int i )
	{
		boolean force = (i & 1) != 0 ? false : z;
		Job job = viewModel.loadJob;
		if( force && job != null )
		{
			job.cancel( (CancellationException) null );
			// The field is read again after cancel. A cancelled job is no longer active, so the
			// check below starts a replacement.
			job = viewModel.loadJob;
		}
		// A new load starts only when there is no job or it is not active, and never after
		// the model is finished.
		if( job == null || !job.isActive() )
		{
			if( viewModel.isFinished ) return;
			// viewModelScope ties the new job to this model's lifetime.
			viewModel.loadJob = new AppInitializerCoroutine( viewModel ).launchIn( ViewModelKt.getViewModelScope( viewModel ) );
		}
	}

	/** Starts the start-up load unless one is running (also the retry after a failed one). */
	public final void initialize()
	{
		restartJob$default( this, false, 1 );
	}

	/**
	 * Acts on a pending order deep link. getDeepLink(-1) must return an Order or null, and null
	 * does nothing. For an order, it posts an AnalyticsEvent with the order value to the shared
	 * EventBus.events and marks processing true. It then launches CalcTwoGisOrderJob on the order
	 * route in the view model scope.
	 */
	public final void processSelectedOrder()
	{
		DeepLinkService.DeepLink.Order order = (DeepLinkService.DeepLink.Order) this.deepLinkService.getDeepLink( -1 );
		if( order != null )
		{
			if( this.viewModelBridge == null )
			{
				throw null;
			}
			EventBus.events.postValue( new AnalyticsEvent( AuthorizedViewModel.class, LocationDependViewModel.class, 3822, order.value ) );
			this.mutableProcessing.postValue( Boolean.TRUE );
			new CalcTwoGisOrderJob( this, order.route ).launchIn( ViewModelKt.getViewModelScope( this ) );
		}
	}

	/**
	 * Disconnects the socket, closes the Authorized scope in the application delegate and resets
	 * the web services generator, all before the base cleanup runs.
	 */
	@Override
	public void onCleared()
	{
		this.socketManager.disconnectSocket();
		TelsaNixApplication.getDelegate().closeScope( AuthorizedTypes.AuthorizedKey.Authorized );
		this.telsaNixWebServicesGenerator.reset();
		super.onCleared();
	}

	/** Makes the screen's view model; the graph supplies how a new one is built. */
	public static final class Factory implements ViewModelProvider.Factory
	{
		public final Provider<AuthorizedViewModel> creator;

		public Factory( Provider<AuthorizedViewModel> creator )
		{
			this.creator = creator;
		}

		@Override
		@SuppressWarnings( "unchecked" )
		public <T extends ViewModel> T create( Class<T> modelClass )
		{
			// modelClass is not consulted. Every request gets whatever the provider returns, cast
			// unchecked to T.
			return (T) this.creator.get();
		}
	}

	/**
	 * The kinds of one-shot event sent through events: the shared Idle instance, and MessageEvent,
	 * which requires a non-null message.
	 */
	public static abstract class Event
	{
		public Event() {}

		public Event( DefaultConstructorMarker marker ) {}

		public static final class Idle extends Event
		{
			public static final Idle INSTANCE;

			static
			{
				INSTANCE = new Idle();
			}

			public Idle()
			{
				super( null );
			}
		}

		public static final class MessageEvent extends Event
		{
			public final String message;

			public MessageEvent( String message )
			{
				super( null );
				if( message == null )
				{
					Intrinsics.checkNotNullParameter(message,  "message" );
					throw null;
				}
				this.message = message;
			}
		}
	}
}
