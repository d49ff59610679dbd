/*
 * ViewModelProvider factory that builds the one view model type it knows, handing it the
 * interactor provider and the resources manager.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

/** Makes the help screen's HelpViewModel (its fragments then get the same one from the activity). */
public final class HelpViewModelFactory implements ViewModelProvider.Factory {
    public final Provider<HelpInteractor> helpInteractorProvider;
    public final ResourcesManager resourcesManager;

    public HelpViewModelFactory(Provider<HelpInteractor> helpInteractorProvider, ResourcesManager resourcesManager) {
        this.helpInteractorProvider = helpInteractorProvider;
        this.resourcesManager = resourcesManager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The check passes for HelpViewModel or any supertype, ViewModel itself included; asking
        // for any other class throws.
        if (!modelClass.isAssignableFrom(HelpViewModel.class)) {
            throw new IllegalArgumentException("HelpViewModelFactory can create only HelpViewModel");
        }
        // The provider, not an interactor, is passed on, so the view model decides when to obtain
        // one.
        return (T) new HelpViewModel(helpInteractorProvider, resourcesManager);
    }
}
