/*
 * Stand-in for the taxi back-end, side menu part 1: the user's profile (name, e-mail, blocked
 * state), the call-notifications setting, the firm's promotions with each user's own promo code in
 * them (changeable; friends activate it), the friends who came with a code, and the news with
 * their unread counters. Part of TaxiServer; the state is in memory and changed by the calls.
 *
 * Rules: a name is not empty; an e-mail has the form a@b.c. A promo code is 3..25 upper-case
 * letters, digits, '_' or '.', and no other user's code in the same promotion. A user may be
 * invited once ("who invited you"): by a friend's code (not the own) or by the board number of a
 * car of the firm. A news item counts as read once opened; the unread counters (socket
 * "news_count" / "promo_count") follow.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MenuRoutes implements TaxiServer.Routes {

    static final String EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    static final String CODE = "^[A-Z0-9_.]{3,25}$";
    /** A promotion's page (its link "url", on this server): the path before its id. */
    static final String PROMO_PAGE = "/stand_in/promo/";

    /** The user's side of the menu's data. */
    static final class Profile {
        String name = "", email = "";
        boolean blocked;
        String blockReason;
        boolean disableCall;
        /** Counted once per user: the news and promotions unread at the start. */
        boolean seeded;
        /** The phone of the friend whose code this user activated. */
        String invitedBy;
        final Set<Integer> readNews = ConcurrentHashMap.newKeySet();
        final Set<Integer> seenActions = ConcurrentHashMap.newKeySet();
    }

    /** One news item of all firms, or of one (firm 0: all). */
    static final class News {
        final int id, firm;
        final String title, date, body;

        News(int id, int firm, String title, String date, String body) {
            this.id = id; this.firm = firm; this.title = title; this.date = date; this.body = body;
        }
    }

    /** A promotion: the friends' promo codes live in it. */
    static final class Action {
        final int id;
        final String title, text, url, start, end;

        Action(int id, String title, String text, String url, String start, String end) {
            this.id = id; this.title = title; this.text = text; this.url = url; this.start = start; this.end = end;
        }
    }

    final TaxiServer server;
    final Map<String, Profile> profiles = new ConcurrentHashMap<>();
    final List<News> news = new ArrayList<>();
    final List<Action> actions = new ArrayList<>();
    /** Promo codes by promotion id: code to owner phone. */
    final Map<Integer, Map<String, String>> codes = new ConcurrentHashMap<>();
    /** Friends by owner phone: who activated the owner's code, and when. */
    final Map<String, List<Map<String, Object>>> friends = new ConcurrentHashMap<>();

    MenuRoutes(TaxiServer server) {
        this.server = server;
        news.add(new News(1, 0, "New tariffs", "2020.9.1 10:00", "<p>Comfort cars now in every district.</p>"));
        news.add(new News(2, 0, "Pay by card", "2020.9.15 12:30", "<p>Add a bank card in the payment methods.</p>"));
        news.add(new News(3, 3, "Kazan airport", "2020.10.1 08:00", "<p>Fixed price to the airport.</p>"));
        actions.add(new Action(1, "Invite a friend", "Your friend gets 100 bonuses on the first ride, you get 100 after it.",
                PROMO_PAGE + 1, "2020-01-01 00:00:00", null));
    }

    Profile profile(TaxiServer.User user) {
        Profile profile = profiles.computeIfAbsent(user.phone, phone -> new Profile());
        if (!profile.seeded) {
            profile.seeded = true;
            int unreadNews = (int) newsOf(user).stream().filter(n -> !profile.readNews.contains(n.id)).count();
            if (unreadNews > 0) server.socket.addUnread(user, "news_count", unreadNews);
            if (!actions.isEmpty()) server.socket.addUnread(user, "promo_count", actions.size());
        }
        return profile;
    }

    List<News> newsOf(TaxiServer.User user) {
        List<News> out = new ArrayList<>();
        for (News n : news) if (n.firm == 0 || n.firm == user.firmId) out.add(n);
        return out;
    }

    /** The user's own code in a promotion: made from the phone's last digits on first ask. */
    String codeOf(TaxiServer.User user, int action) {
        Map<String, String> byCode = codes.computeIfAbsent(action, a -> new ConcurrentHashMap<>());
        for (Map.Entry<String, String> e : byCode.entrySet()) if (e.getValue().equals(user.phone)) return e.getKey();
        String digits = user.phone.replaceAll("\\D", "");
        String code = "LINER" + digits.substring(Math.max(0, digits.length() - 6));
        while (byCode.putIfAbsent(code, user.phone) != null) code = code + "1";
        return code;
    }

    Action action(int id) {
        return actions.stream().filter(a -> a.id == id).findFirst().orElseThrow(() -> new TaxiServer.HttpError(404, "no promotion " + id));
    }

    /** A promotion's page: a plain page with its title and text (TaxiServer.start serves it). */
    void promoPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Action action = actions.stream().filter(a -> a.url.equals(path)).findFirst().orElse(null);
        byte[] bytes = ("<!DOCTYPE html><html><body>" + (action == null ? "<p>No such promotion.</p>"
                : "<h1>" + action.title + "</h1><p>" + action.text + "</p>") + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(action == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The answer to "who invited you": code 1 when taken, with the word for the user (message and data). */
    static Map<String, Object> invite(int code, String text) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", text);
        out.put("data", text);
        return out;
    }

    @Override
    public Object route(TaxiServer.Call call) {
        String path = call.path;
        if (path.startsWith("news/")) {
            TaxiServer.User user = server.user(call);
            Profile profile = profile(user);
            int id = Integer.parseInt(path.substring("news/".length()));
            News item = newsOf(user).stream().filter(n -> n.id == id).findFirst().orElseThrow(() -> new TaxiServer.HttpError(404, "no news " + id));
            if (profile.readNews.add(id)) server.socket.addUnread(user, "news_count", -1);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", item.id);
            out.put("title", item.title);
            out.put("date", item.date);
            out.put("body", item.body);
            return TaxiServer.data(List.of(out));
        }
        if (path.startsWith("promo/actions/") && path.endsWith("/promocode")) {
            TaxiServer.User user = server.user(call);
            Profile profile = profile(user);
            int id = Integer.parseInt(path.substring("promo/actions/".length(), path.length() - "/promocode".length()));
            Action action = action(id);
            if (profile.seenActions.add(id)) server.socket.addUnread(user, "promo_count", -1);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("id", action.id);
            out.put("code", codeOf(user, id));
            out.put("description", action.text);
            return TaxiServer.data(out);
        }
        switch (path) {
            case "profile": {
                TaxiServer.User user = server.user(call);
                Profile profile = profile(user);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("name", profile.name);
                out.put("email", profile.email);
                out.put("blocked", profile.blocked);
                out.put("block_reason", profile.blockReason);
                return TaxiServer.data(out);
            }
            case "profile/name": {
                String name = call.param("name").trim();
                if (name.isEmpty()) throw new TaxiServer.HttpError(400, "empty name");
                profile(server.user(call)).name = name;
                return TaxiServer.data(true);
            }
            case "profile/email": {
                String email = call.param("email").trim();
                if (!email.matches(EMAIL)) throw new TaxiServer.HttpError(400, "malformed e-mail");
                profile(server.user(call)).email = email;
                return TaxiServer.data(true);
            }
            case "preferences":
                return TaxiServer.data(profile(server.user(call)).disableCall);
            case "preferences/disable_call": {
                Profile profile = profile(server.user(call));
                profile.disableCall = Boolean.parseBoolean(call.param("disable_call"));
                return TaxiServer.data(profile.disableCall);
            }
            case "news": {
                TaxiServer.User user = server.user(call);
                Profile profile = profile(user);
                List<Map<String, Object>> out = new ArrayList<>();
                for (News n : newsOf(user)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", n.id);
                    item.put("title", n.title);
                    item.put("date", n.date);
                    item.put("text", n.body.replaceAll("<[^>]*>", ""));
                    item.put("read", profile.readNews.contains(n.id));
                    item.put("url", String.valueOf(n.id));
                    out.add(item);
                }
                return TaxiServer.data(out);
            }
            case "promo/actions": {
                profile(server.user(call));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Action a : actions) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", a.id);
                    item.put("title", a.title);
                    item.put("start_date", a.start);
                    item.put("end_date", a.end);
                    item.put("text", a.text);
                    item.put("url", "http://" + server.host + ":" + server.port + a.url);
                    item.put("short_text", a.text.length() > 40 ? a.text.substring(0, 40) + "..." : a.text);
                    out.add(item);
                }
                return TaxiServer.data(out);
            }
            case "promo/update": {
                // the user's code "current" becomes "promocode", unless another user holds it
                TaxiServer.User user = server.user(call);
                String current = call.param("current"), wanted = call.param("promocode");
                if (!wanted.matches(CODE)) throw new TaxiServer.HttpError(400, "malformed promo code");
                for (Map<String, String> byCode : codes.values()) {
                    if (!user.phone.equals(byCode.get(current))) continue;
                    String owner = byCode.get(wanted);
                    if (owner != null && !owner.equals(user.phone)) return TaxiServer.data(false);
                    byCode.remove(current);
                    byCode.put(wanted, user.phone);
                    return TaxiServer.data(true);
                }
                throw new TaxiServer.HttpError(400, "not your promo code " + current);
            }
            case "promo/friends": {
                TaxiServer.User user = server.user(call);
                String code = call.param("promocode");
                boolean own = codes.values().stream().anyMatch(byCode -> user.phone.equals(byCode.get(code)));
                if (!own) throw new TaxiServer.HttpError(400, "not your promo code " + code);
                return TaxiServer.data(friends.getOrDefault(user.phone, List.of()));
            }
            case "promo/activate": {
                // "who invited you": the friend's promo code; a refusal is code < 1 with the reason
                TaxiServer.User user = server.user(call);
                Profile profile = profile(user);
                String code = call.param("promocode").toUpperCase();
                String owner = null;
                for (Map<String, String> byCode : codes.values()) if (byCode.containsKey(code)) owner = byCode.get(code);
                if (owner == null) return invite(-1, "Unknown promo code " + code);
                if (owner.equals(user.phone)) return invite(-2, "This is your own promo code");
                if (profile.invitedBy != null) return invite(-3, "Who invited you is given already");
                profile.invitedBy = owner;
                Map<String, Object> friend = new LinkedHashMap<>();
                friend.put("dt", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                friend.put("name", profile.name);
                friend.put("phone", user.phone);
                friends.computeIfAbsent(owner, o -> new ArrayList<>()).add(friend);
                return invite(1, "Promo code " + code + " is activated");
            }
            case "promo/driver": {
                // "who invited you": the board number of a car of the user's firm; once an inviter
                // is given, the answer is an error of code -7 (the driver's entry is closed)
                TaxiServer.User user = server.user(call);
                Profile profile = profile(user);
                String bort = call.param("bort_id").trim();
                if (profile.invitedBy != null) throw new TaxiServer.HttpError(400, -7, "Who invited you is given already");
                boolean known = server.order.cars().stream().anyMatch(car -> car.firmId == user.firmId && String.valueOf(car.id).equals(bort));
                if (!known) return invite(0, "No driver with board number " + bort);
                profile.invitedBy = "driver " + bort;
                return invite(1, "The driver " + bort + " is named as who invited you");
            }
            default:
                return null;
        }
    }
}
