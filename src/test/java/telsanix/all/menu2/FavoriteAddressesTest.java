package telsanix.all.menu2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import telsanix.all.StandInUser;
import unnamed.Entrance;
import unnamed.FavoriteAddress;
import unnamed.FavoriteAddressesEvent;
import unnamed.FavoriteAddressesInteractor;
import unnamed.FavoriteAddressesState;
import unnamed.FavoriteAddressesViewModel;
import unnamed.Point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static telsanix.all.StandInUser.waitFor;

/**
 * Job 2 of issue 12 (rules): favourite addresses through the screen's view model and the
 * interactor of the app's graph (region menu2) against the server stand-in: picked through the
 * address search's callback, saved, edited, deleted; one home per user.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteAddressesTest {

    @Test
    public void homeIsPickedSavedEditedReplacedAndDeleted() throws Exception {
        StandInUser user = new StandInUser(1);
        FavoriteAddressesViewModel viewModel = new ViewModelProvider(new ViewModelStore(),
                user.component.favoriteAddressesViewModelFactoryProvider.get()).get(FavoriteAddressesViewModel.class);
        FavoriteAddressesInteractor interactor = viewModel.interactor;
        List<FavoriteAddressesEvent> events = new ArrayList<>();
        viewModel.pendingActionLiveData.observeForever(e -> { if (e != null) events.add(e); });
        viewModel.favoriteAddressesLiveData.observeForever(s -> { });
        viewModel.selectedAddress.observeForever(a -> { });
        waitFor(() -> viewModel.favoriteAddressesLiveData.getValue() != null);
        assertTrue(!viewModel.favoriteAddressesLiveData.getValue().hasHome);

        // "home": the screen opens the address search (event 1) whose callback gets the point
        pick(viewModel, events, FavoriteAddress.AddressType.HOME, "Tverskaya street", "1");
        FavoriteAddress home = viewModel.selectedAddress.getValue();
        assertEquals(FavoriteAddress.AddressType.HOME, home.type);
        interactor.saveFavoriteAddress(home, saved -> kotlin.Unit.INSTANCE);
        waitFor(() -> state(viewModel).hasHome && state(viewModel).home.id != null);
        assertEquals("Tverskaya street", state(viewModel).home.street);

        // the entrance is edited and saved again
        viewModel.selectedAddress.setValue(state(viewModel).home);
        viewModel.applyAddressName(new Entrance(2, "2"));
        waitFor(() -> "2".equals(viewModel.selectedAddress.getValue().entrance));
        interactor.saveFavoriteAddress(viewModel.selectedAddress.getValue(), saved -> kotlin.Unit.INSTANCE);
        waitFor(() -> "2".equals(state(viewModel).home.entrance));
        assertTrue(user.api("/favorite_addresses").toString().contains("\"address\":\"2\""));

        // a second home replaces the first on the server
        pick(viewModel, events, FavoriteAddress.AddressType.HOME, "Arbat street", "10");
        interactor.saveFavoriteAddress(viewModel.selectedAddress.getValue(), saved -> kotlin.Unit.INSTANCE);
        waitFor(() -> {
            try {
                String all = user.api("/favorite_addresses").toString();
                return all.contains("Arbat street") && !all.contains("Tverskaya street");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        waitFor(() -> "Arbat street".equals(state(viewModel).home.street));

        // deleted
        FavoriteAddress last = state(viewModel).home;
        boolean[] deleted = {false};
        interactor.deleteAddress(last, () -> { deleted[0] = true; return kotlin.Unit.INSTANCE; });
        waitFor(() -> deleted[0]);
        assertTrue(!user.api("/favorite_addresses").toString().contains("\"id\":" + last.id + ","));
    }

    @SuppressWarnings("unchecked")
    static void pick(FavoriteAddressesViewModel viewModel, List<FavoriteAddressesEvent> events, FavoriteAddress.AddressType type, String street, String house) {
        events.clear();
        viewModel.requestAddressSelection(type);
        assertEquals(1, events.get(0).eventId);
        Point point = new Point();
        point.street = street;
        point.house = house;
        point.city = "Moscow";
        point.textpoint = "55.7571,37.6131";
        ((Function1<Object, Object>) events.get(0).args).invoke(point);
        waitFor(() -> viewModel.selectedAddress.getValue() != null && street.equals(viewModel.selectedAddress.getValue().street));
    }

    static FavoriteAddressesState state(FavoriteAddressesViewModel viewModel) {
        return viewModel.favoriteAddressesLiveData.getValue();
    }
}
