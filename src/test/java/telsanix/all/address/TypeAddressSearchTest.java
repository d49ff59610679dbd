/*
 * Tests address search on the search screen's TypeAddressViewModel, built by the same injected
 * factory the screen uses. Each test signs in a freshly generated phone number through the server
 * the chosen firm points to. Model tests push typed text through SearchQueryConsumer and read the
 * model's LiveData; screen tests add a TypeAddressFragment to a bare AppCompatActivity and drive
 * its views. Every answer lands on the main looper, so the helpers and loops repeatedly sleep and
 * idle the looper until a result passes or about 300 rounds run out.
 */
package telsanix.all.address;

import android.os.Bundle;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.LiveData;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import telsanix.all.TelsaNixApplication;
import telsanix.all.TelsaNixDatabase;
import telsanix.liner.R;
import unnamed.ApiResponse;
import unnamed.AppComponent;
import unnamed.AppConstants;
import unnamed.AuthApi;
import unnamed.AuthRequest;
import unnamed.Entrance;
import unnamed.EntranceService;
import unnamed.ErrorDialogInfo;
import unnamed.FavoriteAddress;
import unnamed.FavoriteAddressesInteractor;
import unnamed.FirmsApi;
import unnamed.Hasher;
import unnamed.HistoryAdapter;
import unnamed.LocationDependViewModel;
import unnamed.PassRequestKeyMessage;
import unnamed.PasswordRequestServiceImpl;
import unnamed.PhoneStorage;
import unnamed.Point;
import unnamed.SearchQueryConsumer;
import unnamed.ServiceLocator;
import unnamed.SharedPrefManager;
import unnamed.TypeAddressFragment;
import unnamed.TypeAddressResult;
import unnamed.TypeAddressViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Address search through the search screen's view model as the app's graph builds it
 * (AppComponent.inject(TypeAddressFragment)) against the server stand-in: the search trigger rule,
 * the history, the houses of a street, the pick, and the entrances.
 */
@RunWith(RobolectricTestRunner.class)
public class TypeAddressSearchTest {

    /**
     * The fixed position the model's coordinatesProvider returns, so every search asks about the
     * same place.
     */
    final Pair<Double, Double> here = new Pair<>(55.7558, 37.6173);
    AppComponent component;
    TypeAddressViewModel model;

    /**
     * Runs a suspend function to completion by blocking the test thread in runBlocking and handing
     * it the continuation; its result is returned and its exceptions propagate to the test.
     */
    static <T> T await(Function1<Continuation<? super T>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
    }

    /** Runs the main looper (where the answers land) until the value passes. */
    static <T> T await(LiveData<T> data, Predicate<T> ready) throws InterruptedException {
        // At most 300 rounds of a 30 ms sleep plus a looper idle, about nine seconds; null values
        // never pass.
        for (int i = 0; i < 300 && (data.getValue() == null || !ready.test(data.getValue())); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails with "no answer" if the loop ran out without a passing value.
        assertTrue("no answer", data.getValue() != null && ready.test(data.getValue()));
        return data.getValue();
    }

    /** A new user of the directory's first firm, signed in with the password the stand-in sent by SMS. */
    @Before
    public void logIn() throws Exception {
        component = TelsaNixApplication.getDelegate().getComponent();
        SharedPrefManager prefs = component.prefManagerProvider.get();
        ServiceLocator locator = component.serviceLocatorProvider.get();
        // The non-authorized level is used because no token exists yet.
        FirmsApi firms = locator.getService(FirmsApi.class, ServiceLocator.AccessLevel.NON_AUTHORIZED, false);
        ApiResponse<List<AuthRequest>> directory = await(c -> firms.getAllFirms(AppConstants.appKey, c));
        // The first firm of the directory is saved before anything else, because the password
        // request and the outbox URL below read prefs.
        prefs.saveFirm(directory.getData().get(0));
        // A seven-digit number from 1000000 to 9999998 after "+7998": nextInt returning 234567
        // gives "+79981234567", so each run signs in a new user.
        String phone = "+7998" + (1000000 + new Random().nextInt(8999999));
        // Both the raw and the formatted phone are the generated number.
        PhoneStorage typed = new PhoneStorage() {
            public String getClientPhone() { return phone; }
            public String getFormattedPhone() { return phone; }
        };
        PassRequestKeyMessage sent = await(c -> new PasswordRequestServiceImpl(locator, typed, prefs).requestSmsPass(c));
        assertEquals("sent", sent.key);
        try (InputStream in = new URL("http://" + prefs.getSocketAddress()
                + "/api/client_mobile/v1/ru/stand_in/sms_gateway/outbox?phone=" + phone.replace("+", "%2B")).openStream()) {
            JSONArray sms = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            // Only the newest message counts, as it carries the password from the request just
            // made.
            String text = sms.getJSONObject(sms.length() - 1).getString("text");
            // The password is the last four characters of the message, hashed with SHA-512 and
            // encoded by Hasher.
            String password = Hasher.encode(MessageDigest.getInstance("SHA-512").digest(text.substring(text.length() - 4).getBytes()));
            // NO_WRAP keeps the Base64 text free of line breaks, which a header value cannot
            // contain.
            String basic = "Basic " + Base64.encodeToString((phone + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            AuthApi auth = locator.getService(AuthApi.class, ServiceLocator.AccessLevel.NON_AUTHORIZED, false);
            ApiResponse<String> token = await(c -> auth.authorize(basic, "184", "robolectric", AppConstants.appKey, c));
            // The returned token is kept in prefs, so logIn ends with this user signed in.
            prefs.setToken(token.getData());
        }
    }

    /** The screen's view model, built by the factory the graph gives the screen. */
    void openModel() {
        // The fragment is never attached; it serves only as the injection target that receives
        // vmFactory.
        TypeAddressFragment screen = new TypeAddressFragment();
        component.inject(screen);
        model = screen.vmFactory.create(TypeAddressViewModel.class);
        // Replaces whatever position source the model had with the fixed point above.
        model.coordinatesProvider = () -> here;
    }

    @After
    public void tearDown() {
        if (TelsaNixDatabase.instance != null) {
            TelsaNixDatabase.instance.close();
            TelsaNixDatabase.instance = null;
        }
    }

    /** What the screen's query pipeline does with a typed text once the debounce has passed. */
    void type(String text) throws Exception {
        // The same text goes to two consumers, constructed with 0 and with 1.
        new SearchQueryConsumer<>(0, model).accept(text);
        new SearchQueryConsumer<>(1, model).accept(text);
    }

    @Test
    public void typedTextSearchesFromThreeLettersOrOneDigitElseShowsTheHistory() throws Exception {
        openModel();
        // two letters: the history, empty for a new user -> its error dialog
        type("tv");
        // Takes the first dialog to appear: a new user has no history to show.
        ErrorDialogInfo empty = await(model.errorDialog, d -> true);
        assertEquals(model.resourcesManager.getString(R.string.type_address_empty_address_history_title), empty.title);
        // three letters: the town's addresses from the stand-in
        type("tver");
        // Only a one-row search result passes; placeState may hold other kinds of result first.
        TypeAddressResult found = await(model.placeState, r -> r.source == TypeAddressResult.AddressSource.SEARCH_ONE_ROW);
        assertEquals("Tverskaya street", found.data.get(0).street);
        assertEquals("street", found.data.get(0).pointType);
        // one digit searches too: houses numbered so
        type("1");
        // placeState still holds the previous result, so the identity check skips it and waits for
        // the answer to "1".
        TypeAddressResult numbered = await(model.placeState, r -> r != found && r.source == TypeAddressResult.AddressSource.SEARCH_ONE_ROW);
        assertFalse(numbered.data.isEmpty());
        for (Point point : numbered.data) assertTrue(point.house.startsWith("1"));
        // nothing known: "nothing found"
        type("zzzqqq");
        // Compared by identity with the first dialog, so only a new dialog counts.
        ErrorDialogInfo none = await(model.errorDialog, d -> d != empty);
        assertEquals(model.resourcesManager.getString(R.string.type_address_empty_search_result_title), none.title);
    }

    @Test
    public void aStreetListsItsHousesAndAHouseIsThePick() throws Exception {
        openModel();
        type("tver");
        await(model.placeState, r -> r.source == TypeAddressResult.AddressSource.SEARCH_ONE_ROW);
        // Choosing a street switches the model to listing that street's houses.
        model.typeAddressInteractor.chooseAddress(0);
        TypeAddressResult houses = await(model.placeState, r -> r.source == TypeAddressResult.AddressSource.HOUSES);
        List<String> numbers = new ArrayList<>();
        for (Point point : houses.data) numbers.add(point.house);
        // The houses come back in this order, so index 1 below is house 7.
        assertEquals(List.of("1", "7", "13", "18", "22"), numbers);
        // the street's name goes into the input, and that text itself does not search again
        assertEquals("Tverskaya street ", await(model.suggestedText, t -> true));
        // Search is off while the filled-in text stands, so the text does not start another
        // search.
        assertFalse(model.searchEnabled);
        model.typeAddressInteractor.chooseAddress(1);
        Point picked = await(model.searchResults, p -> true);
        assertEquals("7", picked.house);
        // The picked point carries the house's coordinates.
        assertEquals(new Pair<>(55.7587, 37.611), picked.getCoordinates());
    }

    @Test
    public void theEntrancesComeFromTheStandIn() throws Exception {
        EntranceService entrances = component.entranceServiceProvider.get();
        entrances.loadEntrances();
        List<Entrance> list = await(entrances.getEntrances(), l -> !l.isEmpty());
        // Entrances are named by position: index 0 is "1", index 5 is "6".
        for (int i = 0; i < list.size(); i++) assertEquals(String.valueOf(i + 1), list.get(i).name);
    }

    /** The screen itself, as the main screen opens it: typed text lists the stand-in's streets, a street its houses, a house goes back to the caller. */
    @Test
    public void theSearchScreenHandsThePickedHouseBack() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() so that the views inflate with the AppCompat attributes
        // they need.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // the main screen's shared model of the map's point (the screen reads it from the activity)
        new ViewModelProvider(activity, component.locationDependViewModelFactoryProvider.get()).get(LocationDependViewModel.class);
        List<Point> picked = new ArrayList<>();
        TypeAddressFragment screen = TypeAddressFragment.Companion.newInstance$default(TypeAddressFragment.Companion,
                point -> { picked.add((Point) point); return Unit.INSTANCE; }, false, false, true, null, "", null, "", 0, "", null, 256);
        // commitNow attaches the screen synchronously, so its views exist for the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        ((EditText) screen.findChildView(R.id.type_address_input_field)).setText("tver");
        RecyclerView list = (RecyclerView) screen.findChildView(R.id.type_address_items_list);
        // Setting the text starts the search; the list gets an adapter only once the streets
        // arrive.
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HistoryAdapter streets = (HistoryAdapter) list.getAdapter();
        assertEquals("Tverskaya street", streets.points.get(0).street);
        assertEquals(activity.getString(R.string.type_address_searched_addresses),
                ((TextView) screen.findChildView(R.id.type_address_list_data_type_header)).getText().toString());
        streets.clickListener.invoke(0);
        // Waits until the houses' adapter replaces the streets'.
        for (int i = 0; i < 300 && list.getAdapter() == streets; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        HistoryAdapter houses = (HistoryAdapter) list.getAdapter();
        assertEquals("Tverskaya street ", ((EditText) screen.findChildView(R.id.type_address_input_field)).getText().toString());
        assertEquals("7", houses.points.get(1).house);
        // Index 1 is house 7, as checked just above.
        houses.clickListener.invoke(1);
        for (int i = 0; i < 300 && picked.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("7", picked.get(0).house);
        // After handing the point back, the screen has removed itself.
        assertFalse(screen.isAdded());
    }

    /** A saved favourite is offered on the screen and fills the point with its entrance; "on the map" goes back to the map pin. */
    @Test
    public void aFavouriteFillsThePointAndOnTheMapReturnsToThePin() throws Exception {
        FavoriteAddressesInteractor favourites = component.favoriteAddressesInteractorProvider.get();
        List<FavoriteAddress> saved = new ArrayList<>();
        // Saves a home favourite with house 7 and entrance 3; the callback records the saved
        // address so the loop below can wait for it.
        favourites.saveFavoriteAddress(new FavoriteAddress(null, FavoriteAddress.AddressType.HOME, "Home", "Moscow", "Tverskaya street", "7", "3",
                new Pair<>(55.7587, 37.611), "", ""), address -> { saved.add(address); return Unit.INSTANCE; });
        for (int i = 0; i < 300 && saved.isEmpty(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        new ViewModelProvider(activity, component.locationDependViewModelFactoryProvider.get()).get(LocationDependViewModel.class);
        List<Point> picked = new ArrayList<>();
        List<Boolean> toMap = new ArrayList<>();
        TypeAddressFragment screen = TypeAddressFragment.Companion.newInstance$default(TypeAddressFragment.Companion,
                point -> { picked.add((Point) point); return Unit.INSTANCE; }, false, true, true, null, "", null, "", 0, "",
                on -> { toMap.add((Boolean) on); return Unit.INSTANCE; }, 256);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // the keyboard opens 200 ms after the screen shows
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        RecyclerView list = (RecyclerView) screen.findChildView(R.id.type_address_current_favorite_addresses);
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The single favourite saved above.
        assertEquals(1, list.getAdapter().getItemCount());
        // A manual layout pass creates row 0 so it can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("7", picked.get(0).house);
        assertEquals("3", picked.get(0).entrance);
        assertEquals(new Pair<>(55.7587, 37.611), picked.get(0).getCoordinates());
        assertFalse(screen.isAdded());
        // a new screen: "on the map" closes it and asks for the map pin
        TypeAddressFragment again = TypeAddressFragment.Companion.newInstance$default(TypeAddressFragment.Companion,
                point -> Unit.INSTANCE, false, true, true, null, "", null, "", 0, "",
                on -> { toMap.add((Boolean) on); return Unit.INSTANCE; }, 256);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, again).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        again.findChildView(R.id.type_address_choose_from_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one request reached the map callback, with true; the first screen's pick added
        // nothing to it.
        assertEquals(List.of(true), toMap);
        assertFalse(again.isAdded());
    }

    /** The voice button asks for the microphone, and the recognised text goes into the field (and so into the search). */
    @Test
    public void voiceInputPutsTheRecognisedTextInTheField() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        new ViewModelProvider(activity, component.locationDependViewModelFactoryProvider.get()).get(LocationDependViewModel.class);
        // Granted up front so the click can go straight to speech recognition.
        shadowOf(activity.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        TypeAddressFragment screen = TypeAddressFragment.Companion.newInstance$default(TypeAddressFragment.Companion,
                point -> Unit.INSTANCE, false, false, true, null, "", null, "", 0, "", null, 256);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // empty input: the button is the voice button
        assertEquals(1, screen.buttonController.state);
        screen.findChildView(R.id.type_address_voice_and_clear_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recogniser the click created is the latest one Robolectric's shadow has recorded.
        android.speech.SpeechRecognizer recognizer = org.robolectric.shadows.ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle heard = new Bundle();
        // The key SpeechRecognizer uses for its list of results; the first entry is the one
        // expected in the field.
        heard.putStringArrayList("results_recognition", new ArrayList<>(List.of("tverskaya")));
        shadowOf(recognizer).triggerOnResults(heard);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tverskaya", ((EditText) screen.findChildView(R.id.type_address_input_field)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // After the text arrives and 300 ms pass, the state is 0, no longer the voice button's 1.
        assertEquals(0, screen.buttonController.state);
    }
}
