package unnamed;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import java.util.List;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class TypeAddressViewModel extends fg {
    public final xf<ChatError> errorObserver;
    public final wf<TypeAddressUiState> uiState;
    public final TypeAddressInteractor typeAddressInteractor;
    public final FavoriteAddressesInteractor favoriteAddressesInteractor;
    public final LiveData<List<FavoriteAddress>> favoriteAddresses;
    public final LiveData<Boolean> showLoading;
    public final LiveData<TypeAddressResult> placeState;
    public final LiveData<Point> searchResults;
    public final Handler handler;
    public final ResourceManager resourcesManager;
    public ResultSupplier<Pair2<Double, Double>> coordinatesSupplier;
    public final xf<String> searchObserver;
    public String searchText;
    public final r32<String> searchSubject;
    public final s12 disposables;
    public boolean searchEnabled;
    public final SingleLiveEvent<String> suggestedText;
    public final SingleLiveEvent<ErrorDialogInfo> errorDialog;

    public TypeAddressViewModel(TypeAddressInteractor typeAddressInteractor, FavoriteAddressesInteractor favoriteAddressesInteractor,
                         Handler handler, ResourceManager resourcesManager) {
        if (typeAddressInteractor == null) {
            e92.g("typeAddressInteractor"); throw null;
        }
        if (favoriteAddressesInteractor == null) {
            e92.g("favoriteAddressesInteractor"); throw null;
        }
        if (handler == null) {
            e92.g("handler"); throw null;
        }
        if (resourcesManager == null) {
            e92.g("resourcesManager"); throw null;
        }
        this.typeAddressInteractor = typeAddressInteractor;
        this.favoriteAddressesInteractor = favoriteAddressesInteractor;
        this.handler = handler;
        this.resourcesManager = resourcesManager;
        this.searchText = "";
        r32<String> subject = new r32<>();
        e92.b(subject, "PublishSubject.create()");
        this.searchSubject = subject;
        this.disposables = new s12();
        this.searchEnabled = true;
        this.uiState = new wf();
        this.suggestedText = new SingleLiveEvent();
        this.errorDialog = new SingleLiveEvent();
        this.favoriteAddresses = this.favoriteAddressesInteractor.getFavoriteAddresses();
        this.showLoading = this.typeAddressInteractor.getLoading();
        this.placeState = this.typeAddressInteractor.getPlaceState();
        this.searchResults = this.typeAddressInteractor.getSearchResults();
        this.searchObserver = new xf<String>() {
            @Override
            public void onChanged(String str) {
                if (str != null) {
                    TypeAddressViewModel.this.searchEnabled = false;
                    TypeAddressViewModel.this.suggestedText.j(str + " ");
                    TypeAddressViewModel.this.handler.postDelayed(new og3(this), 600);
                }
            }
        };
        this.errorObserver = new xf<ChatError>() {
            @Override
            public void onChanged(ChatError chatError) {
                if (chatError == null) {
                    return;
                }
                if (chatError == ErrorType.CONNECTION_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.j(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_something_went_wrong), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_no_internet_connection), new g1(0, this)));
                } else if (chatError == ErrorType.SERVER_TIMEOUT_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.j(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_something_went_wrong), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_could_not_get_server_response), new g1(1, this)));
                } else if (chatError == ErrorType.UNEXPECTED_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.j(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_something_went_wrong), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_got_unexpected_error), new g1(2, this)));
                } else if (chatError == ErrorType.SERVER_INTERACTION_ERROR) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.j(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.error_server_interaction), TypeAddressViewModel.this.resourcesManager.getString(R.string.error_send_mail_about_this_error), null));
                } else if (chatError == TypeAddressInteractor.EmptyResult.EMPTY_SEARCH) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.j(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.type_address_empty_search_result_title), TypeAddressViewModel.this.resourcesManager.getString(R.string.type_address_empty_search_result_subtitle), null));
                } else if (chatError == TypeAddressInteractor.EmptyResult.EMPTY_ADDRESS_HISTORY) {
                    TypeAddressViewModel viewModel = TypeAddressViewModel.this;
                    viewModel.errorDialog.j(new ErrorDialogInfo(viewModel.resourcesManager.getString(R.string.type_address_empty_address_history_title), TypeAddressViewModel.this.resourcesManager.getString(R.string.type_address_empty_address_history_subtitle), null));
                }
            }
        };
        this.typeAddressInteractor.getSuggestedText().g(this.searchObserver);
        this.typeAddressInteractor.getErrors().g(this.errorObserver);
    }

    public static final void updateAddress(TypeAddressViewModel viewModel, String query) {
        ResultSupplier<Pair2<Double, Double>> resultSupplier = viewModel.coordinatesSupplier;
        Pair2<Double, Double> coordinates = resultSupplier != null ? resultSupplier.invoke() : null;
        if (coordinates != null) {
            viewModel.typeAddressInteractor.searchAddress(query, coordinates);
        }
    }

    @Override
    public void onCleared() {
        this.disposables.e();
        this.typeAddressInteractor.getSuggestedText().k(this.searchObserver);
        this.typeAddressInteractor.getErrors().k(this.errorObserver);
        TelsaNixApplication.getComponentManager().release(((AuthorizedTypes.AuthorizedKey) null).TypeAddress);
        super.onCleared();
    }
}
