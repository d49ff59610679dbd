/*
 * Walks the password step of the entry flow against the test server. One test types a random full
 * phone number, picks SMS in the methods dialog, waits out the countdown, asks for a resend, then
 * enters a wrong password and then the right one, ending in AuthorizedActivity. The other test
 * logs in once through the interactors so that a password hash stays stored, clears the token, and
 * checks that a fresh EnterActivity goes straight to AuthorizedActivity. outbox and lastPassword
 * read the passwords the server sent to a phone. find walks nested fragment managers because the
 * password fragment may sit inside another fragment.
 */
package telsanix.all.entry;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.chaos.view.PinView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;
import unnamed.AppComponent;
import unnamed.AuthorizationInteractor;
import unnamed.EnterPasswordFragment;
import unnamed.PasswordRequestInteractor;
import unnamed.RequestPasswordResult;
import unnamed.SharedPrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.entry.EntryTestSupport.lastPassword;
import static telsanix.all.entry.EntryTestSupport.outbox;
import static telsanix.all.entry.EntryTestSupport.waitFor;

/**
 * The password step through EnterActivity and the running stand-in: the methods the firm's
 * settings allow, SMS makes the stand-in send a password, the countdown then a resend, a wrong
 * password shows the repeat/exit alert, the right one opens AuthorizedActivity; and a stored login
 * (the password hash of an earlier start) goes straight to AuthorizedActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordStepTest {

    @Test
    public void smsPasswordLogsIn() {
        Application app = RuntimeEnvironment.getApplication();
        EnterActivity activity = EntryTestSupport.startWithService();
        SharedPrefManager prefs = TelsaNixApplication.getDelegate().component.prefManagerProvider.get();
        FragmentManager fm = activity.getSupportFragmentManager();
        EntryTestSupport.waitForPhoneStep(activity);

        // the phone step: a full number, then the next arrow
        ((EditText) activity.findViewById(R.id.uepw_phone_number_text_field)).setText("9" + (100000000 + (int) (Math.random() * 899999999)));
        waitFor("the next arrow enabled", () -> activity.findViewById(R.id.enter_phone_next_arrow).isEnabled());
        activity.findViewById(R.id.enter_phone_next_arrow).performClick();

        // firm 1's settings offer SMS and call; SMS chosen
        waitFor("the password methods", () -> fm.findFragmentByTag("pasmwdlg") != null && fm.findFragmentByTag("pasmwdlg").getView() != null);
        View methods = fm.findFragmentByTag("pasmwdlg").requireView();
        assertTrue(methods.findViewById(R.id.password_methods_sms).isShown());
        assertTrue(methods.findViewById(R.id.password_methods_call).isShown());
        methods.findViewById(R.id.password_methods_sms).performClick();
        EnterPasswordFragment[] step = new EnterPasswordFragment[1];
        // The one-element array lets the lambda hand the found fragment out of the wait; find also
        // searches child fragment managers.
        waitFor("the password step", () -> (step[0] = find(fm)) != null && step[0].getView() != null);
        // outbox is keyed by the phone as stored in preferences, so the phone is read back rather
        // than rebuilt from the typed digits.
        String phone = prefs.getClientPhone();
        assertEquals(1, outbox(phone).size());

        // the countdown, then a resend
        View root = step[0].requireView();
        // The countdown starts at 45 seconds, and the resend link is hidden while it runs; idling
        // the main looper for 46 seconds of clock time carries it past zero.
        assertEquals("45", ((TextView) root.findViewById(R.id.enter_password_timer_seconds)).getText().toString());
        assertFalse(root.findViewById(R.id.enter_password_one_more_sms).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertTrue(root.findViewById(R.id.enter_password_one_more_sms).isShown());
        root.findViewById(R.id.enter_password_one_more_sms).performClick();
        // The resend goes through the server, so the second message is polled for instead of being
        // counted at once.
        waitFor("the second password", () -> outbox(phone).size() == 2);

        // a wrong password: the alert with repeat and exit
        String password = lastPassword(phone);
        PinView pin = root.findViewById(R.id.enter_password_pin_view);
        // Filling the pin is what submits it here; "0000" is used as the wrong code, or "1111"
        // when the real password happens to be "0000".
        pin.setText(password.equals("0000") ? "1111" : "0000");
        waitFor("the alert", () -> fm.findFragmentByTag("InfoDial") != null && fm.findFragmentByTag("InfoDial").getView() != null);
        View alert = fm.findFragmentByTag("InfoDial").requireView();
        assertEquals(app.getString(R.string.error_authentication_error), ((TextView) alert.findViewById(R.id.yandex_alert_message)).getText().toString());
        assertEquals(app.getString(R.string.repeat), ((TextView) alert.findViewById(R.id.yandex_alert_yes)).getText().toString());
        assertEquals(app.getString(R.string.exit), ((TextView) alert.findViewById(R.id.yandex_alert_no)).getText().toString());
        // Repeat closes the alert, and once the looper has run, the pin is empty for a new try.
        alert.findViewById(R.id.yandex_alert_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", pin.getText().toString());

        // the right one: the token is stored and AuthorizedActivity started
        pin.setText(password);
        // The activity finishing shows that the login went through; the stored token and the next
        // started activity are checked afterwards.
        waitFor("the main screen", activity::isFinishing);
        assertFalse(prefs.getToken().isEmpty());
        assertEquals(AuthorizedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storedLoginGoesStraightToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        AppComponent component = TelsaNixApplication.getDelegate().component;
        SharedPrefManager prefs = EntryTestSupport.storeService();
        // Builds a random number already in masked form, "+7 (9xx) 555-xx-xx", with each random
        // pair between 10 and 98.
        String phone = "+7 (9" + (10 + (int) (Math.random() * 89)) + ") 555-" + (10 + (int) (Math.random() * 89)) + "-" + (10 + (int) (Math.random() * 89));
        prefs.putValue("client_phone", phone, false);
        // a login of an earlier start: the password hash is stored, the token is gone
        List<RequestPasswordResult> sent = new ArrayList<>();
        // Requests an SMS password through the interactor directly; the callback collects the
        // result so the test can wait for it.
        component.passwordRequestInteractorProvider.get().requestPassword(PasswordRequestInteractor.RequestType.SMS, result -> {
            sent.add(result);
            return Unit.INSTANCE;
        });
        waitFor("the password sent", () -> !sent.isEmpty());
        AuthorizationInteractor auth = component.authorizationInteractorProvider.get();
        String password = lastPassword(phone);
        // authorizeWithPass is a suspend function, so it is started with async on a MainScope and
        // handed the coroutine's continuation; the raw casts bridge the Kotlin function types from
        // Java.
        Deferred<?> login = BuildersKt.async(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) (scope, continuation) -> auth.authorizeWithPass(password, (Continuation) continuation));
        // isCompleted becomes true whether the login ended normally or with an error, so the token
        // check below is what proves it succeeded.
        waitFor("the first login", login::isCompleted);
        assertFalse(prefs.getToken().isEmpty());
        // Clearing the token leaves only what this login stored besides it, so the start below has
        // to log in again on its own.
        prefs.setToken("");

        Activity activity = EntryTestSupport.start();
        waitFor("the main screen", activity::isFinishing);
        assertEquals(AuthorizedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A new token was obtained during the start.
        assertFalse(prefs.getToken().isEmpty());
    }

    /**
     * Depth-first search over the manager's fragments and each one's child fragment manager;
     * returns the first EnterPasswordFragment found, or null when there is none.
     */
    private static EnterPasswordFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof EnterPasswordFragment) return (EnterPasswordFragment) f;
            EnterPasswordFragment inner = find(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }
}
