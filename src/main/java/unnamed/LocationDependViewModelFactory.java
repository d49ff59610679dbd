/*
 * Factory that ViewModelProvider uses to build LocationDependViewModel: it holds the eleven
 * dependencies passed to its constructor and hands them to a new view model on each successful
 * create call, after checking that the requested class fits.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LocationDependViewModelFactory implements ViewModelProvider.Factory{
   public final EventBus eventBus;
   public final SettingsService settingsService;
   public final RideDataSource rideDataSource;
   public final  CurrentOrderRepository currentOrderRepository;
    public final   OptionsInteractor optionsInteractor;
    public final SharedPrefManager prefManager;
    public final ResourcesManager resourceManager;
    public final StatusHolder statusHolder;
    public final SocketConnectionManager socketConnectionManager;
    public final  SearchAddressService searchAddressService;
    public final YandexAddressSource yandexAddressSource;

    /**
     * create passes the fields in this parameter order, which is the view model constructor's
     * order, not the order the fields are declared in.
     */
    public LocationDependViewModelFactory(OptionsInteractor optionsInteractor,
                                          CurrentOrderRepository currentOrderRepository,
                                          EventBus eventBus,
                                          StatusHolder statusHolder,
                                          RideDataSource rideDataSource,
                                          SocketConnectionManager socketConnectionManager,
                                          SearchAddressService searchAddressService,
                                          YandexAddressSource yandexAddressSource,
                                          SharedPrefManager prefManager,
                                          ResourcesManager resourceManager,
                                          SettingsService settingsService
                                          ){
        this.optionsInteractor=optionsInteractor;
        this.currentOrderRepository=currentOrderRepository;
        this.eventBus=eventBus;
        this.statusHolder=statusHolder;
        this.rideDataSource=rideDataSource;
        this.socketConnectionManager=socketConnectionManager;
        this.searchAddressService=searchAddressService;
        this.yandexAddressSource=yandexAddressSource;
        this.prefManager=prefManager;
        this.resourceManager=resourceManager;
        this.settingsService=settingsService;
    }
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom passes when the requested class is LocationDependViewModel or one of
        // its supertypes, such as ViewModel; any other class, including a subclass or an unrelated
        // view model, throws IllegalArgumentException.
        if(!modelClass.isAssignableFrom(LocationDependViewModel.class)){
            throw new IllegalArgumentException("LocationDependViewModelFactory can instantiate only LocationDependViewModel::class");
        }
        else {
            // A new instance is built on every call; keeping one per scope is left to the
            // ViewModelProvider store.
            return (T) new LocationDependViewModel(optionsInteractor,currentOrderRepository,eventBus,statusHolder,rideDataSource,socketConnectionManager,searchAddressService,yandexAddressSource,prefManager,resourceManager,settingsService);
        }
    }
}
