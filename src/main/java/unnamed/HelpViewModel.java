/*
 * Backs the help screen. It exposes the interactor's loading flag, error state, problem list and
 * title as LiveData, and turns problem-list updates into navigation events. The constructor
 * registers helpObserver with observeForever, which is not bound to a lifecycle, so onCleared must
 * remove it. A list of two or more problems sends LIST. A single problem is published in
 * selectedItem paired with selectedIndex and sends COMPLAINT. Navigation fires only for the first
 * such list or when refreshPending is set. selectContact stores the index and starts a chat or a
 * message.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;

import telsanix.liner.R;

public final class HelpViewModel extends ViewModel {

    public final LiveData<Boolean> isLoading;
    public final LiveData<IError> state;
    public final LiveData<List<Problem>> helpItems;
    public final MutableLiveData<Pair<Integer, Problem>> selectedItem;
    public final LiveData<String> title;
    public final HelpInteractor helpInteractor;
    public final ResourcesManager resources;
    /**
     * -1 means no order is chosen; helpObserver pairs this value with a lone problem when
     * publishing selectedItem.
     */
    public int selectedIndex;
    /**
     * When true, the next list with one or more problems navigates again even after
     * initialization; helpObserver resets it to false.
     */
    public boolean refreshPending;
    /**
     * Stays false until the first non-empty list has produced a navigation event, and blocks
     * repeat navigation after that.
     */
    public boolean initialized;
    public final SingleLiveEvent<HelpEvent> navigationEvents;
    public final Observer<List<Problem>> helpObserver;

    public final void selectContact(int contactType, int index) {
        this.selectedIndex = index;
        // Index -1 gives the general help title, any other the order-problem title. For example,
        // selectContact(1, 5) sends DIRECTOR with the order_problem string.
        String title = this.resources.getString(index == -1
                ? R.string.help : R.string.order_problem);
        // Any other contactType does nothing, though the index and title are still computed.
        switch (contactType) {
            case 0:
                this.helpInteractor.openChat();
                break;
            case 1:
                this.helpInteractor.sendMessage(Problem.ProblemCategory.DIRECTOR, title);
                break;
            case 2:
                this.helpInteractor.sendMessage(Problem.ProblemCategory.DEVELOPERS, title);
                break;
        }

    }

    public HelpViewModel(Provider<HelpInteractor> helpInteractorProvider, ResourcesManager resourcesManager) {

        this.resources = resourcesManager;
        this.selectedIndex = -1;
        // The interactor is taken from the provider once and used for every later call.
        this.helpInteractor = helpInteractorProvider.get();
        this.helpObserver = new Observer() {
            @Override
            public void onChanged(Object it) {
                List problemList = (List) it;
                // A null or empty list changes nothing, so selection and navigation state stay as
                // they were.
                if (problemList != null) {
                    if (problemList.size() > 1) {
                        if (!initialized || refreshPending) {
                            HelpViewModel.this.navigationEvents.setValue(HelpEvent.LIST);
                            initialized = true;
                            refreshPending = false;
                        }
                    } else if (problemList.size() == 1) {
                        // A single problem is selected directly and its form is opened.
                        HelpViewModel.this.selectedItem.setValue(new Pair<Integer, Problem>(selectedIndex, (Problem) problemList.get(0)));
                        if (!initialized || refreshPending) {
                            HelpViewModel.this.navigationEvents.setValue(HelpEvent.COMPLAINT);
                            initialized = true;
                            refreshPending = false;
                        }
                    }
                }
            }
        };
        this.isLoading = this.helpInteractor.isLoading();
        this.state = this.helpInteractor.getState();
        this.helpItems = this.helpInteractor.getProblems();
        this.selectedItem = new MutableLiveData<>();
        this.title = this.helpInteractor.getTitle();
        this.navigationEvents = new SingleLiveEvent<>();
        // Registration comes last because observeForever can deliver the current list at once, and
        // onChanged needs selectedItem and navigationEvents to be assigned by then.
        this.helpInteractor.getProblems().observeForever(this.helpObserver);
    }

    @Override
    public void onCleared() {
        // Removes the same observer instance that was registered in the constructor.
        this.helpInteractor.getProblems().removeObserver(this.helpObserver);
    }
}
