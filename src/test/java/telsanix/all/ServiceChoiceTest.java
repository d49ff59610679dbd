/*
 * Drives the service-choice view model through the country, town and firm steps, and through the
 * nearest-firm grouping, against the test server's firm directory. Each step is started by a call
 * such as load, select or filter and then observed on the navigation LiveData. The directory
 * answers on OkHttp threads, so the local await keeps idling the main looper until the published
 * state matches. Both tests use the provider-built object, first as LocationViewModel and then
 * cast to ServiceChooseInteractorImpl.
 */
package telsanix.all;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.AppComponent;
import unnamed.AuthRequest;
import unnamed.FirmsState;
import unnamed.GeoPoint;
import unnamed.LocationViewModel;
import unnamed.LocationViewModel.AddressLevel;
import unnamed.PassNearestContinuationKt;
import unnamed.ServiceChooseInteractorImpl;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The service choice's rules, through the app's interactor against the running server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServiceChoiceTest {

    private final AppComponent component = TelsaNixApplication.getDelegate().component;
    private final LocationViewModel choice = component.serviceChooseInteractorProvider.get();

    @Test
    public void countryThenTownThenFirmFromTheDirectory() throws Exception {
        choice.load(false);
        FirmsState countries = await(choice.getNavigation(), s -> s.getStep() == AddressLevel.COUNTRY);
        assertEquals(asList("Kazakhstan", "Russia"), names(countries, AuthRequest::getCountry));

        // Index 1 picks Russia, the second of the two countries listed.
        choice.select(1);
        FirmsState towns = await(choice.getNavigation(), s -> s.getStep() == AddressLevel.TOWN);
        assertEquals("Russia", towns.getSelectedCountry());
        assertEquals(asList("Kazan", "Moscow"), names(towns, AuthRequest::getTownName));

        // The filter text is lowercase while the town name is capitalised, so the match ignores
        // case; the next await waits until one town is left.
        choice.filter("mos");
        await(choice.getNavigation(), s -> s.getItems().size() == 1);
        choice.select(0);
        FirmsState firms = await(choice.getNavigation(), s -> s.getStep() == AddressLevel.SERVICE);
        assertEquals("Moscow", firms.getSelectedTown());
        assertEquals(asList("Liner", "Liner Comfort"), names(firms, AuthRequest::getFirmName));

        // back one step shows all the towns again; a town with one firm picks it at once
        List<Boolean> atFirstStep = new ArrayList<>();
        choice.addGpsListener(first -> { atFirstStep.add(first); return kotlin.Unit.INSTANCE; });
        await(choice.getNavigation(), s -> s.getStep() == AddressLevel.TOWN);
        // After the step back, index 0 is Kazan rather than Moscow, which shows the town list is
        // no longer filtered.
        choice.select(0);
        AuthRequest firm = await(choice.getOrder(), f -> true);
        assertEquals("Kazan", firm.getTownName());
        assertEquals(3, firm.getFirmId());
        // The listener registered above was never called during this step back.
        assertTrue(atFirstStep.isEmpty());
    }

    @Test
    public void nearestFirmsAreGroupedByServiceNearestFirst() throws Exception {
        ServiceChooseInteractorImpl interactor = (ServiceChooseInteractorImpl) choice;
        // a position in Moscow, nearer to Liner Comfort: the directory answers the firms near it
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                PassNearestContinuationKt.passNearest(interactor, new GeoPoint(55.70, 37.52), continuation));
        // The grouped map is read directly after runBlocking returns, with no looper idling; its
        // two keys are the two services.
        Map<String, List<AuthRequest>> groups = choice.getGroupedOrders().getValue();
        assertEquals(2, groups.size());
        // Asks the remote source for the same point to check the order of firms: the nearer firm
        // comes first.
        List<AuthRequest> nearest = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                component.firmRemoteSourceProvider.get().fetchNearestFirms(55.70, 37.52, continuation));
        assertEquals(asList("Liner Comfort", "Liner"), nearest.stream().map(AuthRequest::getFirmName).collect(java.util.stream.Collectors.toList()));
        // the name filter keeps the services with a matching firm
        choice.setPhone("comfort");
        assertEquals(asList("Liner Comfort"), new ArrayList<>(choice.getGroupedOrders().getValue().keySet()));
    }

    private static List<String> names(FirmsState state, Function<AuthRequest, String> name) {
        List<String> out = new ArrayList<>();
        for (AuthRequest item : state.getItems()) out.add(name.apply(item));
        return out;
    }

    /** Runs the main looper until the value matches (the directory answers on OkHttp's threads). */
    private static <T> T await(LiveData<T> data, Predicate<T> done) throws InterruptedException {
        // Allows up to 500 rounds of idling plus a 20 ms sleep, about ten seconds, before failing;
        // a null value never matches.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = data.getValue();
            if (value != null && done.test(value)) return value;
            Thread.sleep(20);
        }
        // fail throws, so the return after it is never reached.
        fail("no matching value: " + data.getValue());
        return null;
    }
}
