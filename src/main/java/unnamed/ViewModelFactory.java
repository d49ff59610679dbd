/*
 * Creates view models for ViewModelProvider from a map of view model classes to injection
 * providers.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Makes the view models a screen asks for, each from its provider in the graph (AppComponent's
 * inject methods fill a fragment's factory with the view models it uses).
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> creators;

    public ViewModelFactory(Map<Class<? extends ViewModel>, Provider<? extends ViewModel>> creators) {
        this.creators = creators;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The lookup is by exact class: a subclass or any class absent from the map fails with
        // IllegalArgumentException naming it.
        Provider<? extends ViewModel> creator = creators.get(modelClass);
        if (creator == null) throw new IllegalArgumentException("no view model " + modelClass);
        // The cast holds as long as each key maps to a provider of that class; every call asks the
        // provider again.
        return (T) creator.get();
    }
}
