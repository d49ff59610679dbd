/*
 * Logs a fresh phone number in to the first firm of the local test server's firm directory, then
 * checks the socket, the ride database and which services carry the token. logIn chains the calls
 * in the order the app makes them: firm list, saved firm, SMS password request, reading the SMS
 * from the server's gateway outbox, and authorize. The token it stores in the shared preferences
 * is what the AUTHORIZED services and the socket use afterwards. await lets this Java code call
 * Kotlin suspend functions, and tearDown closes the database after each test.
 */
package telsanix.all;

import android.os.Looper;
import android.util.Base64;

import androidx.room.paging.LimitOffsetDataSource;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import retrofit2.HttpException;
import unnamed.ApiResponse;
import unnamed.AppComponent;
import unnamed.AppConstants;
import unnamed.AuthApi;
import unnamed.AuthRequest;
import unnamed.FavoriteDriverApi;
import unnamed.FirmsApi;
import unnamed.Hasher;
import unnamed.LastRide;
import unnamed.PassRequestKeyMessage;
import unnamed.PhoneStorage;
import unnamed.PasswordRequestServiceImpl;
import unnamed.ServiceLocator;
import unnamed.SharedPrefManager;
import unnamed.SocketConnectionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's core joined: firm directory, password, token, socket and database, each
 * through the app's own classes, against the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    /**
     * A random seven-digit tail from 1000000 to 9999998 keeps each run's phone apart, e.g. 1000000
     * + 234567 gives "+79991234567", so the outbox read below holds only this run's messages.
     */
    final String phone = "+7999" + (1000000 + new Random().nextInt(8999999));
    /**
     * Filled by logIn, so every test must call logIn before using these fields.
     */
    AppComponent component;
    SharedPrefManager prefs;
    ServiceLocator locator;
    AuthRequest firm;

    /**
     * Runs a suspend call to its end on the calling thread by handing runBlocking's continuation
     * to the call, so c -> api.method(..., c) reads as a blocking call; Retrofit's HttpException
     * for a non-2xx answer passes straight through.
     */
    static <T> T await(Function1<Continuation<? super T>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException, which is rethrown unchecked so callers
            // need no throws clause for it.
            throw new AssertionError(e);
        }
    }

    /** Picks the first firm of the directory, gets a password by SMS and logs in with it. */
    String logIn() throws Exception {
        component = TelsaNixApplication.getDelegate().component;
        prefs = component.prefManagerProvider.get();
        locator = component.serviceLocatorProvider.get();
        FirmsApi firms = locator.getService(FirmsApi.class, ServiceLocator.AccessLevel.NON_AUTHORIZED, false);
        // The firm directory is an open call: only the app key goes with it, no token yet.
        ApiResponse<List<AuthRequest>> directory = await(c -> firms.getAllFirms(AppConstants.appKey, c));
        List<AuthRequest> all = directory.getData();
        assertFalse(all.isEmpty());
        firm = all.get(0);
        // The saved firm decides the server address that later requests, and the outbox URL
        // through getSocketAddress, go to.
        prefs.saveFirm(firm);
        PhoneStorage typed = new PhoneStorage() {
            public String getClientPhone() { return phone; }
            public String getFormattedPhone() { return phone; }
        };
        PassRequestKeyMessage sent = await(c -> new PasswordRequestServiceImpl(locator, typed, prefs).requestSmsPass(c));
        // "sent" is the key the password request answers with once the SMS is out.
        assertEquals("sent", sent.key);
        // the phone's inbox: the stand-in's SMS gateway
        try (InputStream in = new URL("http://" + prefs.getSocketAddress()
                + "/api/client_mobile/v1/ru/stand_in/sms_gateway/outbox?phone=" + phone.replace("+", "%2B")).openStream()) {
            JSONArray sms = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            // The newest message is last in the array; its last four characters are taken as the
            // password.
            String text = sms.getJSONObject(sms.length() - 1).getString("text");
            // The password goes to the server as the SHA-512 digest of those four characters,
            // encoded by Hasher, inside a Basic header of "phone:hash" in Base64 with no line
            // breaks.
            String password = Hasher.encode(MessageDigest.getInstance("SHA-512").digest(text.substring(text.length() - 4).getBytes()));
            String basic = "Basic " + Base64.encodeToString((phone + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            AuthApi auth = locator.getService(AuthApi.class, ServiceLocator.AccessLevel.NON_AUTHORIZED, false);
            ApiResponse<String> token = await(c -> auth.authorize(basic, "184", "robolectric", AppConstants.appKey, c));
            // Storing the token is what lets AUTHORIZED services and the socket send it from here
            // on.
            prefs.setToken(token.getData());
            return token.getData();
        }
    }

    @After
    public void tearDown() {
        // The database instance is static, so it is closed and cleared after every test.
        if (TelsaNixDatabase.instance != null) {
            TelsaNixDatabase.instance.close();
            TelsaNixDatabase.instance = null;
        }
    }

    @Test
    public void firmTokenSocketAndRideHistoryWork() throws Exception {
        assertFalse(logIn().isEmpty());
        SocketConnectionManager socket = component.socketConnectionManagerProvider.get();
        try {
            // connected and authorized: the server answers "auth" with the unread counters
            for (int i = 0; i < 100 && socket.newsCount.getValue() == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(Boolean.TRUE, socket.getConnectedState().getValue());
            assertNotNull(socket.newsCount.getValue());
        } finally {
            // Disconnecting in finally closes the socket even when an assertion above fails,
            // before the database part runs.
            socket.disconnectSocket();
        }
        FavoriteDriverApi dao = component.rideDaoProvider.get();
        LastRide ride = RideDaoTest.ride(77, 5, "250");
        // The insert and the read run on one worker thread, and get() waits for them and rethrows
        // anything they threw.
        List<LastRide> stored = Executors.newSingleThreadExecutor().submit(() -> {
            dao.insertAll(Collections.singletonList(ride));
            // getRides() gives a paging factory; loadRange(0, 10) reads the first ten rows
            // straight from the data source it creates.
            return ((LimitOffsetDataSource<LastRide>) dao.getRides().create()).loadRange(0, 10);
        }).get();
        assertEquals(Collections.singletonList(ride), stored);
    }

    @Test
    public void onlyAuthorizedServicesSendTheToken() throws Exception {
        logIn();
        // The same AuthApi interface is asked for twice, with only the access level changed, so
        // the one difference between the calls is whether the token is sent.
        AuthApi open = locator.getService(AuthApi.class, ServiceLocator.AccessLevel.NON_AUTHORIZED, false);
        AuthApi withToken = locator.getService(AuthApi.class, ServiceLocator.AccessLevel.AUTHORIZED, false);
        try {
            await(c -> open.loginViaOtherFirm(firm.getServiceId(), firm.getFirmId(), AppConstants.appKey, c));
            fail("the server took a call without the token");
        } catch (HttpException e) {
            // Without the token the server answers 401, and Retrofit turns that into an
            // HttpException.
            assertEquals(401, e.code());
        }
        ApiResponse<String> token = await(c -> withToken.loginViaOtherFirm(firm.getServiceId(), firm.getFirmId(), AppConstants.appKey, c));
        assertTrue(token.getData().length() > 0);
    }
}
