/*
 * View model for typing an address. It republishes the interactors' favorites, loading,
 * place-state and search-result LiveData, turns the interactor's suggested text into a one-shot
 * event, and maps interactor errors to error-dialog descriptions. Its two observers are attached
 * with observeForever in the constructor and detached in onCleared, which also disposes
 * disposables and closes the TypeAddress scope. Searches go through updateAddress, which sends
 * nothing unless coordinatesProvider is set and returns coordinates.
 */
package unnamed;

import android.os.Handler;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class TypeAddressViewModel extends ViewModel {
    /**
     * Kept as fields so onCleared can remove the same instances that observeForever registered.
     */
    public final Observer<IError> errorObserver;
    public final MutableLiveData<TypeAddressUiState> uiState;
    public final TypeAddressInteractor typeAddressInteractor;
    public final FavoriteAddressesInteractor favoriteAddressesInteractor;
    public final LiveData<List<FavoriteAddress>> favoriteAddresses;
    public final LiveData<Boolean> showLoading;
    public final LiveData<TypeAddressResult> placeState;
    public final LiveData<Point> searchResults;
    public final Handler handler;
    public final ResourcesManager resourcesManager;
    /**
     * Nullable; updateAddress sends no search while this is unset or returns null.
     */
    public Function0<Pair<Double, Double>> coordinatesProvider;
    public final Observer<String> searchObserver;
    /**
     * Text that retrySearch searches again; starts empty.
     */
    public String searchText;
    public final PublishSubject<String> searchSubject;
    public final CompositeDisposable disposables;
    /**
     * Set to false when a suggestion is posted and back to true 600 ms later through handler.
     */
    public boolean searchEnabled;
    public final SingleLiveEvent<String> suggestedText;
    public final SingleLiveEvent<ErrorDialogInfo> errorDialog;

    public TypeAddressViewModel(TypeAddressInteractor typeAddressInteractor, FavoriteAddressesInteractor favoriteAddressesInteractor,
                         Handler handler, ResourcesManager resourcesManager) {
        // A null argument makes checkNotNullParameter throw before any field is assigned.
        if (typeAddressInteractor == null) {
            Intrinsics.checkNotNullParameter(typeAddressInteractor, "typeAddressInteractor"); throw null;
        }
        if (favoriteAddressesInteractor == null) {
            Intrinsics.checkNotNullParameter(favoriteAddressesInteractor, "favoriteAddressesInteractor"); throw null;
        }
        if (handler == null) {
            Intrinsics.checkNotNullParameter(handler, "handler"); throw null;
        }
        if (resourcesManager == null) {
            Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager"); throw null;
        }
        this.typeAddressInteractor = typeAddressInteractor;
        this.favoriteAddressesInteractor = favoriteAddressesInteractor;
        this.handler = handler;
        this.resourcesManager = resourcesManager;
        this.searchText = "";
        PublishSubject<String> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.searchSubject = subject;
        this.disposables = new CompositeDisposable();
        this.searchEnabled = true;
        this.uiState = new MutableLiveData();
        this.suggestedText = new SingleLiveEvent();
        this.errorDialog = new SingleLiveEvent();
        // Taken once from the interactors, so observers of these fields see the interactors' own
        // streams.
        this.favoriteAddresses = this.favoriteAddressesInteractor.getFavoriteAddresses();
        this.showLoading = this.typeAddressInteractor.getLoading();
        this.placeState = this.typeAddressInteractor.getPlaceState();
        this.searchResults = this.typeAddressInteractor.getSearchResults();
        this.searchObserver = new Observer<String>() {
            @Override
            public void onChanged(String str) {
                // Example: the suggestion "Main St" is posted to suggestedText as "Main St " with
                // a trailing space, and searchEnabled stays false for 600 ms.
                if (str != null) {
                    TypeAddressViewModel.this.searchEnabled = false;
                    TypeAddressViewModel.this.suggestedText.postValue(str + " ");
                    TypeAddressViewModel.this.handler.postDelayed(() -> TypeAddressViewModel.this.searchEnabled = true, 600);
                }
            }
        };
        this.errorObserver = new Observer<IError>() {
            @Override
            public void onChanged(IError chatError) {
                // Errors map to dialogs by identity: connection, timeout and unexpected errors
                // share the something-went-wrong title and offer retrySearch. Server-interaction
                // errors and the two empty results have no action, and any other IError shows
                // nothing.
                if (chatError == null) {
                    return;
                }
                if (chatError == CommonError.CONNECTION_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.postValue(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_something_went_wrong), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_no_internet_connection), TypeAddressViewModel.this::retrySearch));
                } else if (chatError == CommonError.SERVER_TIMEOUT_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.postValue(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_something_went_wrong), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_could_not_get_server_response), TypeAddressViewModel.this::retrySearch));
                } else if (chatError == CommonError.UNEXPECTED_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.postValue(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_something_went_wrong), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_got_unexpected_error), TypeAddressViewModel.this::retrySearch));
                } else if (chatError == CommonError.SERVER_INTERACTION_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.postValue(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_server_interaction), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_send_mail_about_this_error), null));
                } else if (chatError == TypeAddressInteractor.EmptyResult.EMPTY_SEARCH) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.postValue(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.type_address_empty_search_result_title), TypeAddressViewModel.this.resourcesManager.getString(R.string.type_address_empty_search_result_subtitle), null));
                } else if (chatError == TypeAddressInteractor.EmptyResult.EMPTY_ADDRESS_HISTORY) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.postValue(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.type_address_empty_address_history_title), TypeAddressViewModel.this.resourcesManager.getString(R.string.type_address_empty_address_history_subtitle), null));
                }
            }
        };
        // observeForever is not tied to a lifecycle, so these registrations keep reaching this
        // view model until onCleared removes them.
        this.typeAddressInteractor.getSuggestedText().observeForever(this.searchObserver);
        this.typeAddressInteractor.getErrors().observeForever(this.errorObserver);
    }

    public static final void updateAddress(TypeAddressViewModel viewModel, String query) {
        // Example: a provider returning the pair (55.75, 37.61) leads to searchAddress(query, that
        // pair); a missing provider or a null pair sends nothing and reports no error.
        Function0<Pair<Double, Double>> resultSupplier = viewModel.coordinatesProvider;
        Pair<Double, Double> coordinates = resultSupplier != null ? resultSupplier.invoke() : null;
        if (coordinates != null) {
            viewModel.typeAddressInteractor.searchAddress(query, coordinates);
        }
    }

    /** The error dialogs' retry: the last typed text is searched again. */
    public Unit retrySearch() {
        updateAddress(this, this.searchText);
        // Returns Unit.INSTANCE so the method reference fits a Kotlin function returning Unit.
        return Unit.INSTANCE;
    }

    @Override
    public void onCleared() {
        // Disposes subscriptions and detaches both forever-observers so no later interactor update
        // reaches this cleared model, then closes the TypeAddress scope in the application
        // delegate before the superclass cleanup.
        this.disposables.dispose();
        this.typeAddressInteractor.getSuggestedText().removeObserver(this.searchObserver);
        this.typeAddressInteractor.getErrors().removeObserver(this.errorObserver);
        TelsaNixApplication.getDelegate().closeScope(AuthorizedTypes.AuthorizedKey.TypeAddress);
        super.onCleared();
    }
}
