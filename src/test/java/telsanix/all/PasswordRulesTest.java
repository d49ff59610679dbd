/*
 * Tests the password step through the app's graph against the running local test server, reading
 * what a phone would get from the server's SMS gateway outbox. Each test stores the first test
 * firm and a fresh random phone before it starts, so outbox counts and request limits start from
 * nothing. Requests go through PasswordRequestInteractor's callback and logins through
 * AuthorizationInteractor's suspend calls on the main dispatcher. Robolectric's main looper is
 * idled by hand, both to deliver results and to move the countdown forward in fake time.
 */
package telsanix.all;

import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppComponent;
import unnamed.AuthorizationInteractor;
import unnamed.CommonError;
import unnamed.IError;
import unnamed.PasswordRequestInteractor;
import unnamed.RequestPasswordResult;
import unnamed.SettingsService;
import unnamed.SharedPrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the password step, through the app's graph and the running server stand-in: the
 * resend countdown, the request limit, and login with a wrong and with the right password. The
 * password is read where a phone would get it: the stand-in's SMS gateway outbox.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRulesTest {

    /**
     * The server's base URL can be set with -Dstub.url; without it the default host and port are
     * used.
     */
    static final String STAND_IN = System.getProperty("stub.url", "http://127.0.0.1:8089");

    AppComponent component;
    SharedPrefManager prefs;
    String phone;

    @Before
    public void storeServiceAndPhone() {
        component = TelsaNixApplication.getDelegate().getComponent();
        prefs = component.prefManagerProvider.get();
        useStandInFirm(prefs);
        phone = newPhone();
        prefs.putValue("client_phone", phone, false);
    }

    /** The stand-in's first firm (Liner, Moscow) as the chosen service. */
    static void useStandInFirm(SharedPrefManager prefs) {
        prefs.setCountry("Russia");
        prefs.setTown("Moscow");
        prefs.setService("Liner");
        prefs.setServiceId(101);
        prefs.setFirmId(1);
        prefs.setWsIp("127.0.0.1");
        // The HTTP and socket ports can be set with system properties, so the firm points at the
        // same server as STAND_IN.
        prefs.setWsPort(System.getProperty("stub.port", "8089"));
        prefs.setWsSocketPort(System.getProperty("stub.socket.port", "8090"));
    }

    static String newPhone() {
        // Produces the formatted form, e.g. "+7 (912) 345-67-89"; the ranges 10..99 and 100..999
        // keep every group at its full width.
        return "+7 (9" + ThreadLocalRandom.current().nextInt(10, 100) + ") " + ThreadLocalRandom.current().nextInt(100, 1000)
                + "-" + ThreadLocalRandom.current().nextInt(10, 100) + "-" + ThreadLocalRandom.current().nextInt(10, 100);
    }

    @Test
    public void countdownBlocksResendUntilItEnds() {
        PasswordRequestInteractor interactor = component.passwordRequestInteractorProvider.get();
        RequestPasswordResult first = request(interactor, PasswordRequestInteractor.RequestType.SMS);
        assertTrue(first.success);
        assertEquals(1, outbox(phone).size());
        // One request starts a 45-second countdown and counts as one attempt.
        assertEquals(45, (int) interactor.getCountdown().getValue());
        assertEquals(1, (int) interactor.getAttemptCount().getValue());

        // during the countdown a request is answered at once and nothing is sent
        RequestPasswordResult early = request(interactor, PasswordRequestInteractor.RequestType.CALL);
        assertTrue(early.success);
        // A request during the countdown gets back the earlier SMS result, not a new call, which
        // is why the outbox still holds one message.
        assertEquals(PasswordRequestInteractor.RequestType.SMS, early.requestType);
        assertEquals(1, outbox(phone).size());

        // idleFor moves the main looper's clock on by 10 s, so the countdown drops from 45 to 35
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(35, (int) interactor.getCountdown().getValue());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(35));
        assertEquals(0, (int) interactor.getCountdown().getValue());

        // after it the call is made
        RequestPasswordResult call = request(interactor, PasswordRequestInteractor.RequestType.CALL);
        assertTrue(call.success);
        JsonArray sent = outbox(phone);
        assertEquals(2, sent.size());
        // The second outbox entry is on the call channel, so the request type decides the channel.
        assertEquals("call", sent.get(1).getAsJsonObject().get("channel").getAsString());
        assertEquals(2, (int) interactor.getAttemptCount().getValue());
    }

    @Test
    public void tooManyRequestsAreRefused() {
        PasswordRequestInteractor interactor = component.passwordRequestInteractorProvider.get();
        for (int i = 0; i < 3; i++) {
            assertTrue(request(interactor, PasswordRequestInteractor.RequestType.SMS).success);
            // Letting 46 s pass, more than the 45 s countdown, makes each next request a real one
            // instead of an answer from the countdown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        }
        RequestPasswordResult refused = request(interactor, PasswordRequestInteractor.RequestType.SMS);
        assertFalse(refused.success);
        assertEquals(PasswordRequestInteractor.BlockReason.EXCEED, refused.blockReason);
        assertTrue(refused.errorMessage.contains("Too many"));
        // Only the three accepted requests reached the phone, and the refused fourth sent nothing.
        assertEquals(3, outbox(phone).size());
        // a refused request starts no countdown
        assertEquals(0, (int) interactor.getCountdown().getValue());
    }

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneStoresTheToken() {
        assertTrue(request(component.passwordRequestInteractorProvider.get(), PasswordRequestInteractor.RequestType.SMS).success);
        String password = lastPassword(phone);
        AuthorizationInteractor auth = component.authorizationInteractorProvider.get();

        // The wrong password is "0000", unless that is the real one, in which case "1111" is used,
        // so it always differs.
        AuthorizationInteractor.Result<Boolean, IError> wrong = login(auth, password.equals("0000") ? "1111" : "0000");
        assertFalse(Boolean.TRUE.equals(wrong.data));
        assertEquals(CommonError.UNAUTHORIZED_ERROR, wrong.error);
        // A refused login leaves the token empty.
        assertEquals("", prefs.getToken());

        AuthorizationInteractor.Result<Boolean, IError> right = login(auth, password);
        assertEquals(Boolean.TRUE, right.data);
        String token = prefs.getToken();
        assertFalse(token.isEmpty());
        // the hash of the password is kept for the silent login of the next start
        assertFalse(prefs.getString("dbgiw").isEmpty());
        AuthorizationInteractor.Result<Boolean, IError> silent = onMain(
                (scope, continuation) -> auth.authorizeWithSavedCredentials((Continuation) continuation));
        assertEquals(Boolean.TRUE, silent.data);
        // The silent login uses the stored hash, not the typed password, and gets a new token that
        // differs from the first.
        assertNotEquals(token, prefs.getToken());
    }

    @Test
    public void theFirmsSettingsDecideTheChannels() {
        // Liner Kazan's settings leave out SMS
        prefs.setFirmId(3);
        prefs.setServiceId(102);
        SettingsService settings = component.settingsServiceProvider.get();
        List<Object> loaded = new CopyOnWriteArrayList<>();
        // Results are collected in a CopyOnWriteArrayList because the subscriber may add from
        // another thread while await reads.
        settings.observeInfo().subscribe(loaded::add);
        settings.load(prefs.getFirmId(), prefs.getServiceId());
        await(() -> !loaded.isEmpty());
        // the stored flags say what is offered
        assertFalse(prefs.getBoolean("hide_sms_new"));
        // These flags, stored when the settings load, decide which password channels the
        // interactor allows.
        assertTrue(prefs.getBoolean("prevent_listen_password_new"));

        PasswordRequestInteractor interactor = component.passwordRequestInteractorProvider.get();
        RequestPasswordResult sms = request(interactor, PasswordRequestInteractor.RequestType.SMS);
        assertFalse(sms.success);
        assertEquals(PasswordRequestInteractor.BlockReason.NOT_ALLOWED, sms.blockReason);
        assertTrue(request(interactor, PasswordRequestInteractor.RequestType.CALL).success);
        // The first, and only, outbox entry is the call, which shows the refused SMS sent nothing.
        assertEquals("call", outbox(phone).get(0).getAsJsonObject().get("channel").getAsString());
    }

    static AuthorizationInteractor.Result<Boolean, IError> login(AuthorizationInteractor auth, String password) {
        // The raw Continuation cast gets the Java lambda past the generic types of the Kotlin
        // suspend method.
        return onMain((scope, continuation) -> auth.authorizeWithPass(password, (Continuation) continuation));
    }

    /** Runs a suspend call on the main thread, as the app's view models do, and waits for it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T onMain(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        // async on MainScope runs the block on the main dispatcher. Under Robolectric this
        // advances only while the main looper is idled, which is what await does.
        Deferred<T> deferred = BuildersKt.async(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (Function2) block);
        await(deferred::isCompleted);
        // getCompleted returns the result, or rethrows the block's exception if it failed.
        return deferred.getCompleted();
    }

    static RequestPasswordResult request(PasswordRequestInteractor interactor, PasswordRequestInteractor.RequestType type) {
        List<RequestPasswordResult> results = new ArrayList<>();
        // The interactor reports through a callback, so the first result is collected and waited
        // for.
        interactor.requestPassword(type, result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void await(BooleanSupplier condition) {
        // Gives up after 10 s. Between checks it idles the main looper and sleeps 10 ms, so
        // network threads can answer.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the stand-in's phone network delivered to the phone: SMS and calls, oldest first. */
    static JsonArray outbox(String phone) {
        Request request = new Request.Builder().url(okhttp3.HttpUrl.get(STAND_IN + "/api/client_mobile/v1/en/stand_in/sms_gateway/outbox")
                .newBuilder().addQueryParameter("phone", phone).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonElement body = JsonParser.parseString(response.body().string());
            return body.getAsJsonObject().getAsJsonArray("data");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The password in the last message to the phone ("...: your password is 1234"). */
    static String lastPassword(String phone) {
        JsonArray sent = outbox(phone);
        // The password is taken as the four digits at the end of the newest message's text, and
        // the test fails if they are not there.
        Matcher m = Pattern.compile("(\\d{4})$").matcher(sent.get(sent.size() - 1).getAsJsonObject().get("text").getAsString());
        assertTrue(m.find());
        return m.group(1);
    }
}
