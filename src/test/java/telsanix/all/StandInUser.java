/*
 * Signs a fresh user in on the test server the way the entry screens do, and leaves the session in
 * the app's shared preferences so a test can start the main screen straight into the signed-in
 * state. The constructor first requests an SMS password and reads it back from the server's SMS
 * outbox. It then exchanges that password for a token at auth/login and stores the token, phone,
 * firm, service and socket settings. The static helpers provide the HTTP calls, hashing and
 * looper-driven waiting that the UI tests share.
 */
package telsanix.all;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.AppComponent;
import unnamed.SharedPrefManager;
import unnamed.ViewIds;

import static org.robolectric.Shadows.shadowOf;

/**
 * A new user of the server stand-in, signed in the way the entry screens leave the app: the password
 * from the stand-in's SMS outbox, the token of auth/login, both stored where the app keeps them.
 */
public final class StandInUser {

    public static final String SERVER = System.getProperty("stub.url");
    static final OkHttpClient HTTP = new OkHttpClient();

    public final AppComponent component = TelsaNixApplication.getDelegate().getComponent();
    public final SharedPrefManager prefs = component.prefManagerProvider.get();
    public final int firm;
    /**
     * The seven digits after the prefix come from the clock in microseconds: for example 12345678
     * leaves remainder 3345678, plus 1000000 gives 4345678. Users made at different moments thus
     * get their own outbox entries.
     */
    public final String phone = "+7902" + (1000000 + (System.nanoTime() / 1000) % 9000000);
    public final String token;

    public StandInUser(int firm) throws Exception {
        this.firm = firm;
        String userId = String.valueOf(firm);
        String phoneHash = sha("SHA-256", phone);
        // user_id is the firm id as text; the signature is the SHA-256 hex of phone hash, hash of
        // the user id, user id, phone hash and phone, joined in that order.
        String signature = sha("SHA-256", phoneHash + sha("SHA-256", userId) + userId + phoneHash + phone);
        post("/password/sms", new FormBody.Builder().add("phone", phone).add("user_id", userId)
                .add("signature", signature).add("generate", "true").build(), null);
        // Read only after the SMS request has returned, so the last outbox entry for this phone is
        // the message just generated.
        JSONArray outbox = new JSONObject(get("/stand_in/sms_gateway/outbox?phone=" + URLEncoder.encode(phone, "UTF-8"), null)).getJSONArray("data");
        String text = outbox.getJSONObject(outbox.length() - 1).getString("text");
        // The password is the last four characters of the SMS text; login sends phone and the
        // SHA-512 hex of that password as HTTP Basic credentials.
        String basic = Base64.getEncoder().encodeToString((phone + ":" + sha("SHA-512", text.substring(text.length() - 4)))
                .getBytes(StandardCharsets.UTF_8));
        token = new JSONObject(post("/auth/login", new FormBody.Builder().build(), "Basic " + basic)).getString("data");
        prefs.setWsIp("127.0.0.1");
        prefs.setWsPort(System.getProperty("stub.port"));
        prefs.setWsSocketPort(System.getProperty("stub.socket.port"));
        prefs.setFirmId(firm);
        prefs.setServiceId(serviceOf(firm));
        prefs.setPhone(phone);
        prefs.putValue("client_phone", phone, false);
        prefs.setToken(token);
        prefs.putValue("dbgiw", sha("SHA-512", text.substring(text.length() - 4)), false);
    }

    /** The firm's service in the stand-in's firm directory, as the service choice at entry stores it. */
    static int serviceOf(int firm) throws Exception {
        // Built without get, so this call skips the client_mobile prefix and sends no auth header.
        try (Response response = HTTP.newCall(new Request.Builder().url(SERVER + "/apim/v1/ru/firms?key=test").build()).execute()) {
            JSONArray firms = new JSONObject(response.body().string()).getJSONArray("data");
            for (int i = 0; i < firms.length(); i++) {
                // The first entry whose firm_id matches gives its service_id; an unknown firm ends
                // in AssertionError after the response has been closed.
                if (firms.getJSONObject(i).getInt("firm_id") == firm) return firms.getJSONObject(i).getInt("service_id");
            }
        }
        throw new AssertionError("no firm " + firm);
    }

    /** The main screen as EnterActivity starts it for a stored session. */
    public static ActivityController<AuthorizedActivity> startMainScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizedActivity.class);
        return Robolectric.buildActivity(AuthorizedActivity.class, intent).setup();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds: answers arrive on other threads. */
    /** Waits until the main screen's start-up has succeeded and its order button shows. */
    public static void waitForStart(AuthorizedActivity activity) {
        // Both must hold: the order button is visible and the init state is non-null and
        // successful; a failed start-up only ends in the timeout.
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE
                && activity.appInitializrViewModel.initState.getValue() != null && activity.appInitializrViewModel.initState.getValue().success);
    }

    public static void waitFor(BooleanSupplier condition) {
        // Deadline 20 seconds ahead; the condition is checked before each round, so one that
        // already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // idleFor moves the main looper's clock on by 50 ms and runs whatever falls due,
            // delayed tasks included; the sleep gives network threads time to post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String sha(String algorithm, String text) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Masking with 0xff keeps a negative byte unsigned: -1 becomes 255 and prints as ff.
            // SHA-256 therefore yields 64 lowercase hex characters and SHA-512 yields 128.
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    /** The stand-in's answer to a call of the app's API with this user's token. */
    public JSONObject api(String path) throws Exception {
        return new JSONObject(get(path, token));
    }

    public static String get(String path, String auth) throws IOException {
        Request.Builder request = new Request.Builder().url(SERVER + "/api/client_mobile/v1/ru" + path);
        if (auth != null) request.header("Auth", auth);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    public static String post(String path, FormBody body, String auth) throws IOException {
        Request.Builder request = new Request.Builder().url(SERVER + "/api/client_mobile/v1/ru" + path).post(body);
        // Basic credentials go in the standard Authorization header, a token in the app's Auth
        // header.
        if (auth != null) request.header(auth.startsWith("Basic ") ? "Authorization" : "Auth", auth);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
