/*
 * ViewModelProvider factory that builds a FavoriteAddressesViewModel from the four dependencies
 * given to its constructor. create accepts modelClass only when FavoriteAddressesViewModel can be
 * assigned to it. Requesting that class or a supertype such as ViewModel works; any other class
 * gets an IllegalArgumentException.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class FavoriteAddressesViewModelFactory implements ViewModelProvider.Factory {
	public final FavoriteAddressesInteractor addressesService;
	public final ResourcesManager resourcesManager;
	public final Handler handler;
	public final ServiceInfoProvider addressesInteractor;
	@Override
	public <T extends ViewModel> T create(Class<T> modelClass) {
		if (!modelClass.isAssignableFrom(FavoriteAddressesViewModel.class))
			throw new IllegalArgumentException("FavoriteAddressesViewModelFactory can instantiate only FavoriteAddressesViewModel::class");
		// Each call creates a new instance; the factory keeps no model itself.
		return (T) new FavoriteAddressesViewModel(this.addressesService, this.resourcesManager, this.handler, this.addressesInteractor);
	}

	public FavoriteAddressesViewModelFactory(FavoriteAddressesInteractor addressesService, ResourcesManager resourcesManager, Handler handler, ServiceInfoProvider addressesInteractor) {
		this.addressesService = addressesService;
		this.resourcesManager = resourcesManager;
		this.handler = handler;
		this.addressesInteractor = addressesInteractor;
	}
}
