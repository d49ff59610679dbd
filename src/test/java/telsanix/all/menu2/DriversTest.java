package telsanix.all.menu2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.DriverInteractor;
import unnamed.DriverListTab;
import unnamed.DriverManagerViewModel;
import unnamed.DriverManagerViewModel.DriverManagerAction;
import unnamed.IError;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telsanix.all.menu2.StandIn.waitFor;

/**
 * Job 3 of issue 12: the favourite and blocked drivers through the drivers screen's view model
 * (the app's graph, region menu2) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DriversTest {

    StandIn user;
    DriverManagerViewModel viewModel;
    final List<IError> errors = new ArrayList<>();

    @Before
    public void open() throws Exception {
        user = new StandIn(1);
        viewModel = new ViewModelProvider(new ViewModelStore(), user.component.driverManagerViewModelFactoryProvider.get())
                .get(DriverManagerViewModel.class);
        viewModel.driverListsLiveData.observeForever(tabs -> { });
        viewModel.statusLiveData.observeForever(errors::add);
        waitFor(() -> viewModel.driverListsLiveData.getValue() != null && viewModel.driverListsLiveData.getValue().length == 2);
    }

    @Test
    public void driversAreAddedByBoardNumberMovedBetweenListsAndCleared() {
        // favourites: board number 3 of the user's firm; an unknown number shows its message
        viewModel.dispatch(new DriverManagerAction.ModeSelected(0));
        viewModel.dispatch(new DriverManagerAction.CallSignAction("3"));
        waitFor(() -> boards(0).equals(List.of("3")));
        viewModel.dispatch(new DriverManagerAction.CallSignAction("999"));
        waitFor(() -> errors.contains(DriverInteractor.ErrorCode.DRIVER_NOT_EXISTS));
        // blocking him with a reason takes him off the favourites
        viewModel.dispatch(new DriverManagerAction.ModeSelected(1));
        viewModel.dispatch(new DriverManagerAction.RejectCall("3", "Rude driver"));
        waitFor(() -> boards(1).equals(List.of("3")) && boards(0).isEmpty());
        assertEquals("Rude driver", viewModel.driverListsLiveData.getValue()[1].items.get(0).comment);
        // the row is removed on the screen through a diff, and on the server
        viewModel.dispatch(new DriverManagerAction.ItemSelected(0));
        waitFor(() -> viewModel.infoLiveData.getValue() != null && viewModel.infoLiveData.getValue().isEmpty);
        assertTrue(viewModel.infoLiveData.getValue().action instanceof DriverInteractor.Action.Selected);
        waitFor(() -> {
            try {
                return user.get("/drivers/black").contains("\"data\":[]");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // clearing an empty list says so
        viewModel.dispatch(DriverManagerAction.Retry.INSTANCE);
        waitFor(() -> errors.contains(DriverInteractor.ErrorCode.LIST_IS_CLEAR));
    }

    List<String> boards(int mode) {
        List<String> out = new ArrayList<>();
        for (DriverListTab tab : viewModel.driverListsLiveData.getValue()) {
            if (tab.mode == mode) tab.items.forEach(item -> out.add(item.bort));
        }
        return out;
    }
}
