package telsanix.all.menu2;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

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
import unnamed.AppComponent;
import unnamed.SharedPrefManager;

import static org.robolectric.Shadows.shadowOf;

/** A new user of the server stand-in signed in the way the entry screens leave the app (password by SMS, token of auth/login). */
final class StandIn {

    static final String SERVER = System.getProperty("stub.url", "http://127.0.0.1:8089");
    static final OkHttpClient HTTP = new OkHttpClient();

    final AppComponent component = TelsaNixApplication.getDelegate().getComponent();
    final String phone = "+7902" + (1000000 + (System.nanoTime() / 1000) % 9000000);
    final String token;

    StandIn(int firm) throws Exception {
        SharedPrefManager prefs = component.prefManagerProvider.get();
        String userId = String.valueOf(firm);
        String phoneHash = sha("SHA-256", phone);
        String signature = sha("SHA-256", phoneHash + sha("SHA-256", userId) + userId + phoneHash + phone);
        post("/password/sms", new FormBody.Builder().add("phone", phone).add("user_id", userId)
                .add("signature", signature).add("generate", "true").build(), null);
        JSONArray outbox = new JSONObject(get("/stand_in/sms_gateway/outbox?phone=" + URLEncoder.encode(phone, "UTF-8"))).getJSONArray("data");
        String text = outbox.getJSONObject(outbox.length() - 1).getString("text");
        String basic = Base64.getEncoder().encodeToString((phone + ":" + sha("SHA-512", text.substring(text.length() - 4)))
                .getBytes(StandardCharsets.UTF_8));
        token = new JSONObject(post("/auth/login", new FormBody.Builder().build(), "Basic " + basic)).getString("data");
        prefs.setWsIp("127.0.0.1");
        prefs.setWsPort(System.getProperty("stub.port", "8089"));
        prefs.setWsSocketPort(System.getProperty("stub.socket.port", "8090"));
        prefs.setFirmId(firm);
        prefs.setToken(token);
    }

    /** Runs the main looper until [condition] holds (the answers arrive on other threads). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String sha(String algorithm, String text) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
            out.append(String.format("%02x", b & 0xff));
        }
        return out.toString();
    }

    String get(String path) throws IOException {
        Request.Builder request = new Request.Builder().url(SERVER + "/api/client_mobile/v1/ru" + path);
        if (token != null) request.header("Auth", token);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    String post(String path, FormBody body, String auth) throws IOException {
        Request.Builder request = new Request.Builder().url(SERVER + "/api/client_mobile/v1/ru" + path).post(body);
        if (auth != null) request.header(auth.startsWith("Basic ") ? "Authorization" : "Auth", auth);
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
