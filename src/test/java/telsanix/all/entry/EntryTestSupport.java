/*
 * Prepares and runs the entry screen for tests. It stores a chosen service in prefs that points at
 * the server given by stub.url, then starts the launcher activity through its real launch intent,
 * so EnterActivity takes the path it takes on a device. The phone step is found inside the entry
 * fragment's child fragments. waitFor advances the main looper and sleeps in turns until a
 * condition holds or 15 seconds pass, which lets server answers arrive. The outbox helpers read
 * over HTTP what the server sent to a phone, from which lastPassword takes the password.
 */
package telsanix.all.entry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import androidx.fragment.app.FragmentActivity;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;
import unnamed.EnterPhoneAndPassFragment;
import unnamed.EnterPhoneFragment;
import unnamed.SharedPrefManager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the entry screen as Android does and runs its main looper until a condition holds. */
final class EntryTestSupport {

    /** The activities resumed so far, the last one on top. */
    static final List<Activity> resumed = new ArrayList<>();

    /**
     * Only static helpers; no instances.
     */
    private EntryTestSupport() {
    }

    /**
     * Stores the firm the service choice would store (firm 1 of the stand-in's directory, whose
     * server is the stand-in) and starts the launcher activity: with a service and no login the
     * entry screen goes straight to the phone step.
     */
    static EnterActivity startWithService() {
        Application app = RuntimeEnvironment.getApplication();
        // Each call registers another callback; the resumed list is static and is never cleared
        // here.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumed.add(a); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        // The service must be stored before the activity starts, because the entry screen picks
        // its first step from it.
        storeService();
        return start();
    }

    /** Starts the launcher activity as Android does. */
    static EnterActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the package's launch intent rather than an explicit one, matching how the launcher
        // starts the app.
        return Robolectric.buildActivity(EnterActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** Stores firm 1 of the stand-in's directory (Liner, Moscow) as the chosen service. */
    static SharedPrefManager storeService() {
        // Defaults to port 8089 on the local host when the stub.url property is not set.
        URI server = URI.create(System.getProperty("stub.url", "http://127.0.0.1:8089"));
        SharedPrefManager prefs = TelsaNixApplication.getDelegate().component.prefManagerProvider.get();
        prefs.setCountry("Russia");
        prefs.setTown("Moscow");
        prefs.setService("Liner");
        prefs.setServiceId(101);
        prefs.setFirmId(1);
        prefs.setWsIp(server.getHost());
        prefs.setWsPort(String.valueOf(server.getPort()));
        // Without the stub.socket.port property, the socket port is the HTTP port plus one: 8089
        // gives "8090".
        prefs.setWsSocketPort(System.getProperty("stub.socket.port", String.valueOf(server.getPort() + 1)));
        return prefs;
    }

    /** What the stand-in's phone network delivered to the phone (SMS and calls), oldest first. */
    static JsonArray outbox(String phone) {
        HttpUrl url = HttpUrl.get(System.getProperty("stub.url", "http://127.0.0.1:8089")
                + "/api/client_mobile/v1/en/stand_in/sms_gateway/outbox").newBuilder().addQueryParameter("phone", phone).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonArray("data");
        } catch (IOException e) {
            // Network failures become assertion errors, so the calling test fails instead of
            // having to declare IOException.
            throw new AssertionError(e);
        }
    }

    /** The password in the last message to the phone ("...: your password is 1234"). */
    static String lastPassword(String phone) {
        JsonArray sent = outbox(phone);
        // Takes the newest message; an empty outbox makes get(-1) throw.
        String text = sent.get(sent.size() - 1).getAsJsonObject().get("text").getAsString();
        // The last four characters: "...: your password is 1234" gives "1234". A message shorter
        // than four characters throws.
        return text.substring(text.length() - 4);
    }

    /** The resumed phone step of the entry screen, or null. */
    static EnterPhoneFragment phoneStep(FragmentActivity activity) {
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            // The phone step is a child of EnterPhoneAndPassFragment; other top-level fragments
            // are skipped.
            if (!(host instanceof EnterPhoneAndPassFragment)) continue;
            for (Fragment step : host.getChildFragmentManager().getFragments()) {
                // Only a resumed step counts, so a step that exists but is not in front is
                // ignored.
                if (step instanceof EnterPhoneFragment && step.isResumed()) return (EnterPhoneFragment) step;
            }
        }
        return null;
    }

    static TelsaNixEnterPhoneWidget phoneWidget(EnterPhoneFragment step) {
        return step.requireView().findViewById(R.id.enter_phone_phone_widget);
    }

    /**
     * Waits for the phone step of the activity: its countries loaded, one selected and the screen's
     * model (title, next arrow) built from the service's settings.
     */
    static EnterPhoneFragment waitForPhoneStep(FragmentActivity activity) {
        waitFor("the phone step with the service's country", () -> {
            EnterPhoneFragment step = phoneStep(activity);
            // All four must hold together: a step exists, a country is selected, the country list
            // is filled, and the title shows the register text.
            return step != null && phoneWidget(step).selectedCountry != null && !phoneWidget(step).countries.isEmpty()
                    && step.getString(R.string.register_register).contentEquals(
                            ((TextView) step.requireView().findViewById(R.id.enter_phone_title)).getText());
        });
        return phoneStep(activity);
    }

    /** Runs the main looper (the app's server calls answer meanwhile) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        // A wall-clock deadline of 15 seconds, independent of looper time.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Each round first runs 20 ms of looper time, so posted and delayed tasks fire before
            // the condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                // The real sleep lets answers from other threads arrive between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
