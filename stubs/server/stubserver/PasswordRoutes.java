/*
 * Stand-in for the taxi back-end, password part: the login password sent by SMS or read out in a
 * call (password/sms, password/call). The stand-in makes a new 4-digit password for the phone,
 * keeps its SHA-512 (what auth/login compares) in TaxiServer.users, and refuses a channel the
 * firm's settings leave out and more than MAX_REQUESTS requests per phone and channel within an
 * hour. The phone network is a stand-in
 * too: its SMS gateway writes every message to the server log and to an outbox that anyone can
 * read at stand_in/sms_gateway/outbox?phone=... (what the phone would receive). Part of TaxiServer.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class PasswordRoutes implements TaxiServer.Routes {

    static final int MAX_REQUESTS = 3;
    static final long WINDOW_MS = 60 * 60 * 1000L;

    final TaxiServer server;
    final SecureRandom random = new SecureRandom();
    /** Times of the accepted requests, by phone and channel ("sms:+7...", "call:+7..."). */
    final Map<String, List<Long>> requests = new ConcurrentHashMap<>();
    /** The last password made for each phone, for a request that does not ask for a new one. */
    final Map<String, String> lastPassword = new ConcurrentHashMap<>();
    /** The SMS gateway's outbox: every SMS and call made, oldest first. */
    final List<Map<String, Object>> outbox = new ArrayList<>();

    PasswordRoutes(TaxiServer server) {
        this.server = server;
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "password/sms":
                return send(call, "sms");
            case "password/call":
                return send(call, "call");
            case "stand_in/sms_gateway/outbox": {
                String phone = call.param("phone");
                List<Map<String, Object>> out = new ArrayList<>();
                synchronized (outbox) {
                    for (Map<String, Object> message : outbox) {
                        if (phone.equals(message.get("phone"))) out.add(message);
                    }
                }
                return TaxiServer.data(out);
            }
            default:
                return null;
        }
    }

    private Object send(TaxiServer.Call call, String channel) {
        String phone = call.param("phone"), userId = call.param("user_id");
        if (!call.param("signature").equals(signature(phone, userId))) {
            throw new TaxiServer.HttpError(400, "bad signature");
        }
        TaxiServer.Firm firm = server.firm(Integer.parseInt(userId));
        // the firm's settings may leave out a channel ("1" = hidden), as the app's settings say
        Object hidden = server.settings(firm).get(channel.equals("sms") ? "hide_sms_button" : "prevent_listen_password");
        if ("1".equals(hidden)) {
            return TaxiServer.data(answer("not_allowed_for_firm", firm.title + " does not send the password "
                    + (channel.equals("sms") ? "by SMS" : "by call")));
        }
        long now = System.currentTimeMillis();
        List<Long> times = requests.computeIfAbsent(channel + ":" + phone, k -> new ArrayList<>());
        synchronized (times) {
            times.removeIf(t -> now - t > WINDOW_MS);
            if (times.size() >= MAX_REQUESTS) {
                return TaxiServer.data(answer(channel.equals("sms") ? "send_sms_exceed" : "call_exceed",
                        "Too many password requests " + (channel.equals("sms") ? "by SMS" : "by call") + " for " + phone
                                + ". Try again in an hour."));
            }
            times.add(now);
        }
        String password = lastPassword.get(phone);
        if (password == null || Boolean.parseBoolean(call.param("generate"))) {
            password = String.format("%04d", random.nextInt(10000));
            lastPassword.put(phone, password);
        }
        TaxiServer.User user = server.users.computeIfAbsent(phone, TaxiServer.User::new);
        user.password = hex("SHA-512", password);
        user.firmId = firm.id;
        String text = firm.title + ": your password is " + password;
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("phone", phone);
        message.put("channel", channel);
        message.put("text", text);
        message.put("time", now);
        synchronized (outbox) {
            outbox.add(message);
        }
        System.out.println("[sms gateway] " + channel + " to " + phone + ": " + text);
        return TaxiServer.data(answer("sent", channel.equals("sms")
                ? "The password was sent by SMS to " + phone : "You will get a call to " + phone + " with the password"));
    }

    private static Map<String, Object> answer(String key, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("key", key);
        out.put("message", message);
        return out;
    }

    /** The app's request signature (Hasher.hash is SHA-256 hex). */
    static String signature(String phone, String userId) {
        String phoneHash = hex("SHA-256", phone);
        return hex("SHA-256", phoneHash + hex("SHA-256", userId) + userId + phoneHash + phone);
    }

    static String hex(String algorithm, String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
