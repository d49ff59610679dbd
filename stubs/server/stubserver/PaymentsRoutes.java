/*
 * Stand-in for the taxi back-end, payments part: the payment methods each firm allows, the user's
 * bank cards (added on the stand-in's own card page, which the app shows in a web view; deleted by
 * the app), the firms' corporate PIN codes, the mobile (balance) payment of a finished ride
 * confirmed with a code sent by SMS, and the bonus account (balance, history, transfer to another
 * phone). Part of TaxiServer; the state is in memory and changed by the calls.
 *
 * Rules: a PIN code is valid when it is one the user's firm issued (PINS; the app may type it with
 * dashes). A card number must pass the Luhn check. A new account starts with WELCOME_BONUS; a
 * finished ride spends the bonuses the order used and earns CASHBACK of its price; bonuses used by
 * orders still running are reserved. A transfer moves 1..available bonuses to another client's phone and
 * must carry the app's signature (Hasher: SHA-256 hex). stand_in/payments/last_order shows how the
 * user's last order is to be paid.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PaymentsRoutes implements TaxiServer.Routes {

    static final double WELCOME_BONUS = 300, CASHBACK = 0.05;

    /** The payment methods of each firm, as the app's PaymentsApi reads them; and whether cards may be added. */
    static final Map<Integer, List<String>> METHODS = Map.of(
            1, List.of("cash", "cashless", "pin_code", "bonuses"),
            2, List.of("cash", "bonuses"),
            3, List.of("cash", "pin_code"),
            4, List.of("cash", "beeline.kg", "bonuses"));
    static final Map<Integer, Boolean> CARDS_ALLOWED = Map.of(1, true, 2, false, 3, false, 4, true);
    /** The corporate PIN codes each firm issued (digits only). */
    static final Map<Integer, List<String>> PINS = Map.of(
            1, List.of("12345678"), 2, List.of("22345678"), 3, List.of("32345678"), 4, List.of("42345678"));

    static final String PAGE = "/stand_in/card_page";

    static final class Card {
        final String holderName, brand, maskedPan;

        Card(String holderName, String brand, String maskedPan) {
            this.holderName = holderName; this.brand = brand; this.maskedPan = maskedPan;
        }
    }

    /** The bonus account of a phone: its balance and its moves, newest first. */
    static final class Account {
        double balance = WELCOME_BONUS;
        final List<Map<String, Object>> history = new ArrayList<>();

        Account() {
            move(WELCOME_BONUS, "welcome");
        }

        void move(double sum, String comment) {
            if (!comment.equals("welcome")) balance += sum;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("used", sum);
            entry.put("total", balance);
            entry.put("available", balance);
            entry.put("reserved", 0.0);
            entry.put("comment", comment);
            entry.put("date", java.time.LocalDateTime.now().withNano(0).toString());
            history.add(0, entry);
        }
    }

    final TaxiServer server;
    final SecureRandom random = new SecureRandom();
    final Map<String, List<Card>> cards = new ConcurrentHashMap<>();
    final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** Keys of the open card pages: key to the user's phone. */
    final Map<String, String> pageKeys = new ConcurrentHashMap<>();
    /** The codes sent for the mobile payments of finished rides, by order id. */
    final Map<Integer, String> mobileCodes = new ConcurrentHashMap<>();
    private boolean pageServed;

    PaymentsRoutes(TaxiServer server) {
        this.server = server;
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "payments/methods":
                return TaxiServer.data(methods(server.user(call)));
            case "payments/pin_code/check": {
                TaxiServer.User user = server.user(call);
                String pin = call.param("pin_code").replaceAll("\\D", "");
                return TaxiServer.data(PINS.getOrDefault(server.startup.firm(user).id, List.of()).contains(pin));
            }
            case "payments/cards/add_link": {
                TaxiServer.User user = server.user(call);
                if (!CARDS_ALLOWED.getOrDefault(server.startup.firm(user).id, false)) {
                    throw new TaxiServer.HttpError(400, "cards are not accepted by " + server.startup.firm(user).title);
                }
                servePage();
                String key = UUID.randomUUID().toString();
                pageKeys.put(key, user.phone);
                return TaxiServer.data("http://" + server.host + ":" + server.port + PAGE + "?key=" + key);
            }
            case "payments/cards/delete": {
                TaxiServer.User user = server.user(call);
                String id = call.param("card_id");
                return TaxiServer.data(cards(user.phone).removeIf(c -> c.holderName.equals(id)));
            }
            case "payments/mobile/confirm": {
                TaxiServer.User user = server.user(call);
                int orderId = Integer.parseInt(call.param("order_id"));
                OrderRoutes.Order order = server.order.orders.get(orderId);
                if (order == null || !order.userPhone.equals(user.phone)) throw new TaxiServer.HttpError(404, "no order " + orderId);
                String code = mobileCodes.get(orderId);
                if (code == null) throw new TaxiServer.HttpError(400, -7, "no payment waits for a code");
                if (!code.equals(call.param("password").trim())) return TaxiServer.data(false);
                mobileCodes.remove(orderId);
                return TaxiServer.data(true);
            }
            case "bonuses": {
                TaxiServer.User user = server.user(call);
                Account account = account(user.phone);
                double reserved = Math.min(account.balance, reserved(user.phone));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("total", String.valueOf(account.balance));
                out.put("available", String.valueOf(account.balance - reserved));
                out.put("reserved", String.valueOf(reserved));
                return TaxiServer.data(out);
            }
            case "bonuses/history": {
                Account account = account(server.user(call).phone);
                Map<String, Object> out = new LinkedHashMap<>();
                synchronized (account) {
                    out.put("current", String.valueOf(account.balance));
                    out.put("history", new ArrayList<>(account.history));
                }
                return TaxiServer.data(out);
            }
            case "bonuses/transfer":
                return TaxiServer.data(transfer(server.user(call), call));
            case "stand_in/payments/last_order": {
                // How the user's last order is to be paid, as the app sent it (what a dispatcher sees).
                TaxiServer.User user = server.user(call);
                OrderRoutes.Order last = null;
                for (OrderRoutes.Order order : server.order.orders.values()) {
                    if (order.userPhone.equals(user.phone) && (last == null || order.id > last.id)) last = order;
                }
                if (last == null) throw new TaxiServer.HttpError(404, "no orders");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("order_id", last.id);
                out.put("status", last.status);
                for (String key : List.of("cashless", "pin_code", "selected_payment_method_type", "selected_payment_card_token", "bonus")) {
                    out.put(key, last.request.get(key));
                }
                return TaxiServer.data(out);
            }
            default:
                return null;
        }
    }

    /** The Google Pay gateway of the firms that take it (firm 1), as the firm's settings give it. */
    static Map<String, Object> googlePaySettings(TaxiServer.Firm firm) {
        if (firm.id != 1) return Map.of();
        return Map.of("googlepay_gateway", "standin", "googlepay_gatewayMerchantId", "liner-" + firm.id,
                "google_token_sources", "[\"PAN_ONLY\",\"CRYPTOGRAM_3DS\"]");
    }

    Map<String, Object> methods(TaxiServer.User user) {
        int firmId = server.startup.firm(user).id;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Card card : cards(user.phone)) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("holder_name", card.holderName);
            c.put("brand", card.brand);
            c.put("masked_pan", card.maskedPan);
            c.put("status", "active");
            list.add(c);
        }
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("add_allowed", String.valueOf(CARDS_ALLOWED.getOrDefault(firmId, false)));
        section.put("list", list);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("methods", METHODS.getOrDefault(firmId, List.of("cash")));
        out.put("cards", section);
        return out;
    }

    List<Card> cards(String phone) {
        return cards.computeIfAbsent(phone, p -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    Account account(String phone) {
        return accounts.computeIfAbsent(phone, p -> new Account());
    }

    /** The bonuses the user's orders still running use. */
    double reserved(String phone) {
        double sum = 0;
        for (OrderRoutes.Order order : server.order.orders.values()) {
            if (order.userPhone.equals(phone) && !order.status.equals("end") && !order.status.equals("cancel")) {
                sum += OrderRoutes.number(order.request.get("bonus"));
            }
        }
        return sum;
    }

    /** The bonuses the user may spend or send now. */
    public double available(String phone) {
        Account account = account(phone);
        return account.balance - Math.min(account.balance, reserved(phone));
    }

    /**
     * A ride ended (the created orders' part calls this): it spends the bonuses it used, earns the
     * cashback, and a mobile payment gets its confirmation code by SMS.
     */
    public void orderFinished(OrderRoutes.Order order) {
        Account account = account(order.userPhone);
        synchronized (account) {
            double used = Math.min(account.balance, OrderRoutes.number(order.request.get("bonus")));
            if (used > 0) account.move(-used, "ride " + order.id);
            account.move(Math.floor(order.price * CASHBACK), "cashback ride " + order.id);
        }
        Object system = order.request.get("selected_payment_method_type");
        if ("beeline.kg".equals(system)) {
            String code = String.format("%04d", random.nextInt(10000));
            mobileCodes.put(order.id, code);
            sms(order.userPhone, "Code to pay the ride " + order.id + " (" + order.price + "): " + code);
        }
    }

    Object transfer(TaxiServer.User user, TaxiServer.Call call) {
        String target = call.param("phone"), sumText = call.param("sum");
        String token = PasswordRoutes.hex("SHA-256", PasswordRoutes.hex("SHA-256", user.phone)
                + PasswordRoutes.hex("SHA-256", target) + sumText);
        if (!token.equals(call.param("token"))) throw new TaxiServer.HttpError(400, -1, "bad signature");
        if (target.equals(user.phone)) throw new TaxiServer.HttpError(400, -2, "bonuses cannot be sent to your own phone");
        if (!server.users.containsKey(target)) throw new TaxiServer.HttpError(400, -5, "no client with this phone");
        double sum = Double.parseDouble(sumText);
        Account from = account(user.phone), to = account(target);
        synchronized (this) {
            if (sum < 1) throw new TaxiServer.HttpError(400, -3, "at least 1 bonus can be sent");
            if (sum > available(user.phone)) throw new TaxiServer.HttpError(400, -4, "not enough bonuses");
            from.move(-sum, "sent to " + target);
            to.move(sum, "from " + user.phone);
        }
        return true;
    }

    /** Sends an SMS through the stand-in's SMS gateway (PasswordRoutes' outbox). */
    void sms(String phone, String text) {
        for (TaxiServer.Routes r : server.routes) {
            if (r instanceof PasswordRoutes) {
                Map<String, Object> message = new LinkedHashMap<>();
                message.put("phone", phone);
                message.put("channel", "sms");
                message.put("text", text);
                message.put("time", System.currentTimeMillis());
                List<Map<String, Object>> outbox = ((PasswordRoutes) r).outbox;
                synchronized (outbox) {
                    outbox.add(message);
                }
            }
        }
        System.out.println("[sms gateway] sms to " + phone + ": " + text);
    }

    /** The card page: a form (GET) that adds the card (POST) to the user its key was made for. */
    synchronized void servePage() {
        if (pageServed) return;
        pageServed = true;
        server.http.createContext(PAGE, this::page);
    }

    void page(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), form);
        if (exchange.getRequestMethod().equals("POST")) {
            parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), form);
        }
        String phone = pageKeys.get(form.getOrDefault("key", ""));
        int status = 200;
        String body;
        if (phone == null) {
            status = 404;
            body = "<p>This page has expired.</p>";
        } else if (!exchange.getRequestMethod().equals("POST")) {
            body = "<form method='post' action='" + PAGE + "?key=" + form.get("key") + "'>"
                    + "<p><label>Card number <input name='number' inputmode='numeric'></label></p>"
                    + "<p><label>Card holder <input name='holder'></label></p>"
                    + "<p><label>Valid thru <input name='expiry' placeholder='MM/YY'></label></p>"
                    + "<p><button type='submit'>Add card</button></p></form>";
        } else {
            String number = form.getOrDefault("number", "").replaceAll("\\D", "");
            String holder = form.getOrDefault("holder", "").trim().toUpperCase();
            if (number.length() < 13 || number.length() > 19 || !luhn(number) || holder.isEmpty()) {
                status = 400;
                body = "<p>The card number or holder is not valid.</p>";
            } else {
                String last4 = number.substring(number.length() - 4);
                String name = holder + " *" + last4;
                List<Card> list = cards(phone);
                list.removeIf(c -> c.holderName.equals(name));
                list.add(new Card(name, brand(number), number.substring(0, 6) + "******" + last4));
                pageKeys.remove(form.get("key"));
                body = "<p>The card *" + last4 + " was added. You may close this page.</p>";
            }
        }
        byte[] bytes = ("<!DOCTYPE html><html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String brand(String number) {
        int two = Integer.parseInt(number.substring(0, 2)), four = Integer.parseInt(number.substring(0, 4));
        if (number.startsWith("4")) return "visa";
        if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) return "master_card";
        if (four >= 2200 && four <= 2204) return "mir";
        if (two == 50 || (two >= 56 && two <= 69)) return "maestro";
        return "unknown";
    }
}
