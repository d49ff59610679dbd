package telsanix.all.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.SharedPrefManager;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6, job 1: signed in (a stored session of a stand-in user), the main screen starts as the
 * app starts it (EnterActivity's Intent to AuthorizedActivity) and shows the map and the order sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    static final String SERVER = System.getProperty("stub.url", "http://127.0.0.1:8089");
    static final int FIRM = 1;
    final OkHttpClient http = new OkHttpClient();

    @Before
    public void signIn() throws Exception {
        SharedPrefManager prefs = TelsaNixApplication.getDelegate().getComponent().prefManagerProvider.get();
        String phone = "+7902" + (1000000 + (System.nanoTime() / 1000) % 9000000);
        String userId = String.valueOf(FIRM);
        String phoneHash = sha("SHA-256", phone);
        String signature = sha("SHA-256", phoneHash + sha("SHA-256", userId) + userId + phoneHash + phone);
        post("/password/sms", new FormBody.Builder().add("phone", phone).add("user_id", userId)
                .add("signature", signature).add("generate", "true").build(), null);
        JSONArray outbox = new JSONObject(get("/stand_in/sms_gateway/outbox?phone=" + URLEncoder.encode(phone, "UTF-8"))).getJSONArray("data");
        String text = outbox.getJSONObject(outbox.length() - 1).getString("text");
        String basic = Base64.getEncoder().encodeToString((phone + ":" + sha("SHA-512", text.substring(text.length() - 4)))
                .getBytes(StandardCharsets.UTF_8));
        prefs.setWsIp("127.0.0.1");
        prefs.setWsPort(System.getProperty("stub.port", "8089"));
        prefs.setWsSocketPort(System.getProperty("stub.socket.port", "8090"));
        prefs.setFirmId(FIRM);
        prefs.setPhone(phone);
        prefs.setToken(new JSONObject(post("/auth/login", new FormBody.Builder().build(), "Basic " + basic)).getString("data"));
    }

    @Test
    public void theSignedInScreenShowsTheMapAndTheOrderSheet() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthorizedActivity.class);
        ActivityController<AuthorizedActivity> controller = Robolectric.buildActivity(AuthorizedActivity.class, intent).setup();
        AuthorizedActivity activity = controller.get();
        // the start-up loads the firm's tariffs from the stand-in; the order button comes with them
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE
                && activity.appInitializrViewModel.initState.getValue() != null);
        assertTrue(activity.appInitializrViewModel.initState.getValue().success);
        assertTrue(activity.findViewById(ViewIds.general_view_map_view) instanceof MapView);
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.general_bottomsheet_root_container).getVisibility());
        assertTrue(((TextView) activity.findViewById(ViewIds.general_view_first_point_text)).getText().length() > 0);
        // its view models let go of the app's shared services
        controller.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static String sha(String algorithm, String text) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    String get(String path) throws IOException {
        try (Response response = http.newCall(new Request.Builder().url(SERVER + "/api/client_mobile/v1/ru" + path).build()).execute()) {
            return response.body().string();
        }
    }

    String post(String path, FormBody body, String auth) throws IOException {
        Request.Builder request = new Request.Builder().url(SERVER + "/api/client_mobile/v1/ru" + path).post(body);
        if (auth != null) request.header("Authorization", auth);
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
