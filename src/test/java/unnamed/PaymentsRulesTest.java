/*
 * Robolectric tests that reach the app's own graph through TelsaNixApplication's delegate and talk
 * over HTTP to the server at the saved socket address. Before every test, logIn picks the first
 * firm and has an SMS password sent. It reads that password back from the server's SMS outbox and
 * stores the token that authorize returns. After every test, the Authorized scope is closed and
 * PaymentsClient is reset. The tests follow LiveData with record, start the work, then wait with
 * until, which keeps running the main looper because server answers land on other threads.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import telsanix.all.TelsaNixApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of the payments through the app's own classes from its graph, against the
 * server stand-in: the methods the firm allows, the PIN check, the bonus amount kept within
 * 1..balance, and Google Pay (billing) answering "cancelled" unless a test says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentsRulesTest {

    /**
     * The number is +7998 followed by 1000000 + nextInt(8999999), that is 1000000 to 9999998, so
     * always seven more digits. JUnit makes a new instance per test, so each test draws a fresh
     * random number.
     */
    final String phone = "+7998" + (1000000 + new Random().nextInt(8999999));
    AppComponent component;
    SharedPrefManager prefs;

    /**
     * Calls a Kotlin suspend function from Java: runBlocking hands the lambda its continuation and
     * the call receives it. The test thread then blocks until the function resumes with its value.
     * An interrupt becomes an AssertionError, so callers need not catch it.
     */
    static <T> T await(Function1<Continuation<? super T>, Object> call) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke(continuation));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idle, check and a 25 ms sleep, about five seconds in all. The
        // condition is checked only after an idle, so posts from finished background work reach
        // LiveData first.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    static <T> List<T> record(LiveData<T> data) {
        List<T> seen = new ArrayList<>();
        // The observer is never removed, so values keep arriving for the rest of the test. A value
        // the LiveData already holds is handed over at once as the first entry.
        data.observeForever(seen::add);
        return seen;
    }

    /** Logs in a new user of the first firm (password by the stand-in's SMS gateway). */
    @Before
    public void logIn() throws Exception {
        component = TelsaNixApplication.getDelegate().component;
        prefs = component.prefManagerProvider.get();
        ServiceLocator locator = component.serviceLocatorProvider.get();
        FirmsApi firms = locator.getService(FirmsApi.class, ServiceLocator.AccessLevel.NON_AUTHORIZED, false);
        // Takes index 0 of the firms answer; an empty list would throw here.
        AuthRequest firm = await((Continuation<? super ApiResponse<List<AuthRequest>>> c) -> firms.getAllFirms(AppConstants.appKey, c)).getData().get(0);
        prefs.saveFirm(firm);
        // Both getters give the raw phone, so the password request gets the same number whichever
        // one it reads.
        PhoneStorage typed = new PhoneStorage() {
            public String getClientPhone() { return phone; }
            public String getFormattedPhone() { return phone; }
        };
        prefs.putValue("client_phone", phone, false);
        // Its answer is not used; what matters is the message read back from the outbox below.
        await((Continuation<? super PassRequestKeyMessage> c) -> new PasswordRequestServiceImpl(locator, typed, prefs).requestSmsPass(c));
        // A raw + in a query string reads as a space, so the phone's + is sent as %2B.
        try (InputStream in = new URL("http://" + prefs.getSocketAddress()
                + "/api/client_mobile/v1/ru/stand_in/sms_gateway/outbox?phone=" + phone.replace("+", "%2B")).openStream()) {
            JSONArray sms = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
            // The last element of data is taken as the message just requested.
            String text = sms.getJSONObject(sms.length() - 1).getString("text");
            // The password is the last four characters of that text, hashed with SHA-512 and
            // passed through Hasher.encode.
            String password = Hasher.encode(MessageDigest.getInstance("SHA-512").digest(text.substring(text.length() - 4).getBytes()));
            // NO_WRAP keeps Base64 from adding a line break inside the header value.
            String basic = "Basic " + Base64.encodeToString((phone + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            AuthApi auth = locator.getService(AuthApi.class, ServiceLocator.AccessLevel.NON_AUTHORIZED, false);
            prefs.setToken(await((Continuation<? super ApiResponse<String>> c) -> auth.authorize(basic, "184", "robolectric", AppConstants.appKey, c)).getData());
        }
    }

    @After
    public void tearDown() {
        // Runs after every test, so the Authorized scope is closed and PaymentsClient reset before
        // the next test's logIn.
        TelsaNixApplication.getDelegate().closeScope(AuthorizedTypes.AuthorizedKey.Authorized);
        PaymentsClient.reset();
    }

    @Test
    public void theMethodsAreTheFirmsAndThePinIsCheckedByTheServer() throws Exception {
        PaymentsInteractor payments = component.paymentsInteractorProvider.get();
        List<PaymentsInteractor.PaymentsState> events = record(payments.getPayments());
        payments.load();
        // All three must hold at once: no error, a method list, and progress ended as FALSE. A
        // null progress does not pass, because Boolean.FALSE.equals(null) is false.
        until(() -> payments.getPaymentsErrors().getValue() == null && payments.paymentMethods().getValue() != null
                && Boolean.FALSE.equals(payments.progressState().getValue()));
        // the first firm allows cash, its corporate account and PIN codes, cards and bonuses
        List<Class<?>> kinds = new ArrayList<>();
        for (PaymentMethodIcon icon : payments.paymentMethods().getValue()) kinds.add(icon.getClass());
        // List equality also checks order: cash first, then the corporate account, then the PIN
        // code.
        assertEquals(List.of(PaymentMethodIcon.CashIcon.class, PaymentMethodIcon.CorpCashIcon.class, PaymentMethodIcon.PinCodeIcon.class), kinds);
        assertTrue(payments.addCardVisible().getValue());
        assertTrue(payments.bonusesVisible().getValue());
        assertEquals(Collections.emptyList(), payments.creditCards().getValue());
        // nothing chosen before: the first method
        assertTrue(payments.getSelectedPaymentMethod().getValue() instanceof PaymentMethodIcon.CashIcon);

        // With a wrong code, events gets PinCodeError as its first entry and the selection stays
        // on cash.
        payments.confirm("11-22-33-44");
        until(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof PaymentsInteractor.PaymentEvent.PinCodeError);
        assertTrue(payments.getSelectedPaymentMethod().getValue() instanceof PaymentMethodIcon.CashIcon);

        payments.confirm("12-34-56-78");
        until(() -> events.size() > 1);
        assertTrue(events.get(1) instanceof PaymentsInteractor.PaymentEvent.PinCodeAccepted);
        PaymentMethodIcon chosen = payments.getSelectedPaymentMethod().getValue();
        assertEquals("12-34-56-78", ((PaymentMethodIcon.PinCodeIcon) chosen).code);
        // kept for the next start
        assertEquals("PinCodeIcon", prefs.getCachedPayment().type);
    }

    @Test
    public void aCardAddedOnThePageIsListedAndCanBeDeleted() throws Exception {
        PaymentsInteractor payments = component.paymentsInteractorProvider.get();
        List<PaymentsInteractor.PaymentsState> events = record(payments.getPayments());
        payments.load();
        // Called right after load without waiting; the first event seen is the web view carrying
        // the page URL.
        payments.onAddCard();
        until(() -> !events.isEmpty());
        String url = ((PaymentsInteractor.PaymentEvent.AddCardWebView) events.get(0)).url;
        // what the user sends from the page in the web view
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new URL(url).openConnection();
        // setDoOutput makes the request a POST. In the form body + stands for a space, so the
        // holder goes as Ivan Petrov, and getResponseCode sends the request.
        page.setDoOutput(true);
        page.getOutputStream().write("number=4111+1111+1111+1111&holder=Ivan+Petrov".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, page.getResponseCode());
        // the page is closed: the methods are loaded again
        new CardDialogCallback(Robolectric.buildActivity(PayingActivity.class).get()).invoke();
        until(() -> payments.creditCards().getValue() != null && payments.creditCards().getValue().size() == 1);
        // The number 4111 1111 1111 1111 comes back masked as its first six digits 411111, six
        // stars, then its last four digits 1111.
        assertEquals("411111******1111", payments.creditCards().getValue().get(0).maskedPan);

        payments.deleteCard(0);
        // events already holds the AddCardWebView entry, so get(size - 1) always reads the newest
        // event.
        until(() -> events.get(events.size() - 1) instanceof PaymentsInteractor.PaymentEvent.CardRemoved);
        assertTrue(payments.creditCards().getValue().isEmpty());
    }

    @Test
    public void theBonusAmountStaysWithinOneAndTheBalance() throws Exception {
        // the recipient is a client of the stand-in (it refuses other phones); this user logs in again after it
        String friend = new telsanix.all.StandInUser(1).phone;
        // logIn runs a second time here, after its @Before run, with the same phone field.
        logIn();
        BonusTransferViewModel model = component.bonusTransferViewModelFactoryProvider.get().create(BonusTransferViewModel.class);
        component.bonusesServiceProvider.get().refresh();
        // bonusRange stays null until the refresh has come back.
        until(() -> model.bonusRange != null);
        double balance = model.bonusRange.getEndInclusive();
        assertEquals(300.0, balance, 0.0);

        // Values are clamped to 1..balance: 5000 becomes the balance 300, 0.5 becomes 1.0, and 40
        // lies inside and stays 40.
        model.handleAction(new BonusTransferViewModel.Action.CurrentBonusValue(5000));
        until(() -> model.bonusValue.getValue() == balance);
        model.handleAction(new BonusTransferViewModel.Action.CurrentBonusValue(0.5));
        until(() -> model.bonusValue.getValue() == 1.0);
        model.handleAction(new BonusTransferViewModel.Action.CurrentBonusValue(40));
        until(() -> model.bonusValue.getValue() == 40.0);

        // sending moves the balance on the server
        List<BonusTransferViewModel.Message2> messages = record(model.message);
        model.handleAction(new BonusTransferViewModel.Action.SendClick(friend, 40.0));
        // Sending 40 of 300 leaves 260, which the range end must show along with at least one
        // message.
        until(() -> !messages.isEmpty() && model.bonusRange.getEndInclusive() == 260.0);
        assertTrue(messages.get(0) instanceof BonusTransferViewModel.Message2.InfoMessage);
    }

    /** A screen that keeps what Google Pay answers it. */
    public static class PayingActivity extends FragmentActivity {
        final List<int[]> results = new ArrayList<>();

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            results.add(new int[]{requestCode, resultCode});
        }
    }

    @Test
    public void googlePayIsNotReadyAndAnswersCancelled() throws Exception {
        PayingActivity activity = Robolectric.buildActivity(PayingActivity.class).setup().get();
        PaymentsController controller = new PaymentsController(new WeakReference<>(activity), component.settingsServiceProvider.get(), new Gson());
        controller.start();
        PaymentsInteractor payments = component.paymentsInteractorProvider.get();
        // attach links the interactor to this controller; once the looper has run, Google Pay is
        // reported not visible.
        payments.attach(controller);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(payments.googlePayVisible().getValue());

        PaymentDataRequest request = new PaymentDataRequest(new MerchantInfo("m", "Liner"),
                Collections.emptyList(), new TransactionInfo("RUB", "ESTIMATED", "250.0"), 2, 0);
        controller.requestPayment(request);
        until(() -> !activity.results.isEmpty());
        // The first result carries the controller's REQUEST_CODE and RESULT_CANCELED, since no
        // payment data has been set yet.
        assertEquals(PaymentsController.REQUEST_CODE, activity.results.get(0)[0]);
        assertEquals(Activity.RESULT_CANCELED, activity.results.get(0)[1]);

        // only a test's own call makes it pay
        PaymentsClient.setPaymentData("{\"paymentMethodData\":{\"tokenizationData\":{\"token\":\"t\"}}}");
        controller.requestPayment(request);
        until(() -> activity.results.size() > 1);
        assertEquals(Activity.RESULT_OK, activity.results.get(1)[1]);
        assertNotNull(activity);
    }
}
