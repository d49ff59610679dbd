/*
 * Stand-in for the taxi back-end (the server the app talks to), started on this machine by the
 * README's test and start commands. REST under /api/client_mobile/v1/<lang>/, the firm directory
 * under /apim/v1/<lang>/, socket.io on its own port. All state is in memory and changed by the
 * calls; nothing is canned.
 */
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class TaxiServer {

    static final Gson GSON = new Gson();

    /** One taxi firm of the directory; every firm is served by this server. */
    static final class Firm {
        final int id, cityId;
        final String country, town, title, subtitle, description, dispatcherPhone;
        final double lat, lon;

        Firm(int id, int cityId, String country, String town, String title, double lat, double lon, String dispatcherPhone) {
            this.id = id; this.cityId = cityId; this.country = country; this.town = town; this.title = title;
            this.subtitle = town + ", " + country; this.description = title + " taxi service in " + town;
            this.lat = lat; this.lon = lon; this.dispatcherPhone = dispatcherPhone;
        }
    }

    static final class User {
        final String phone;
        String password, token;
        int firmId;

        User(String phone) { this.phone = phone; }
    }

    final String host;
    final int port, socketPort;
    final List<Firm> firms = new ArrayList<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, User> byToken = new ConcurrentHashMap<>();
    HttpServer http;
    SocketHub socket;

    TaxiServer(String host, int port, int socketPort) {
        this.host = host; this.port = port; this.socketPort = socketPort;
        firms.add(new Firm(1, 101, "Russia", "Moscow", "Liner", 55.7558, 37.6173, "+74950000001"));
        firms.add(new Firm(2, 101, "Russia", "Moscow", "Liner Comfort", 55.7000, 37.5000, "+74950000002"));
        firms.add(new Firm(3, 102, "Russia", "Kazan", "Liner Kazan", 55.7963, 49.1088, "+78430000003"));
        firms.add(new Firm(4, 201, "Kazakhstan", "Almaty", "Liner Almaty", 43.2220, 76.8512, "+77270000004"));
    }

    public static void main(String[] args) throws Exception {
        TaxiServer server = new TaxiServer(args.length > 0 ? args[0] : "127.0.0.1",
                args.length > 1 ? Integer.parseInt(args[1]) : 8089, args.length > 2 ? Integer.parseInt(args[2]) : 8090);
        server.start();
        System.out.println("taxi server stand-in: http://" + server.host + ":" + server.port + "/, socket.io port " + server.socketPort);
    }

    void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
        http.createContext(MenuRoutes.PROMO_PAGE, menu::promoPage);
        http.start();
        socket = new SocketHub(this);
        socket.start();
    }

    /** A request: its method, path after the prefix, query and form values, headers. */
    static final class Call {
        final HttpExchange exchange;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();

        Call(HttpExchange exchange, String path) throws IOException {
            this.exchange = exchange;
            this.path = path;
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        String param(String key) {
            String value = params.get(key);
            if (value == null) throw new HttpError(400, "missing parameter " + key);
            return value;
        }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
    }

    /** An error answer: the HTTP status, and an optional app-level code in the body. */
    static final class HttpError extends RuntimeException {
        final int status;
        final Integer code;

        HttpError(int status, String message) { this(status, null, message); }

        HttpError(int status, Integer code, String message) { super(message); this.status = status; this.code = code; }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/api/client_mobile/img/")) {
            image(exchange, path);
            return;
        }
        int status = 200;
        Object body;
        try {
            body = route(path, exchange);
        } catch (HttpError e) {
            status = e.status;
            Map<String, Object> error = new LinkedHashMap<>();
            if (e.code != null) error.put("code", e.code);
            error.put("error", e.getMessage());
            body = error;
        } catch (RuntimeException e) {
            status = 500;
            body = Map.of("error", String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The images under /api/client_mobile/img/ (flags, car classes): a plain disc, its colour from the name. */
    static void image(HttpExchange exchange, String path) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0xFF000000 | (path.hashCode() & 0xFFFFFF), true));
        g.fillOval(4, 4, 40, 40);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    Object route(String path, HttpExchange exchange) throws IOException {
        String[] parts = path.split("/");
        // /apim/v1/<lang>/<call...>  and  /api/client_mobile/v1/<lang>/<call...>
        if (parts.length > 4 && parts[1].equals("apim")) {
            return directory(new Call(exchange, String.join("/", java.util.Arrays.copyOfRange(parts, 4, parts.length))));
        }
        if (parts.length > 5 && parts[1].equals("api") && parts[2].equals("client_mobile")) {
            return api(new Call(exchange, String.join("/", java.util.Arrays.copyOfRange(parts, 5, parts.length))));
        }
        // the outside geocoders the app reads at fixed addresses: /yandex/<call> and /nominatim/<call>
        if (parts.length > 2 && (parts[1].equals("yandex") || parts[1].equals("nominatim"))) {
            return address.geocoder(parts[1], new Call(exchange, String.join("/", java.util.Arrays.copyOfRange(parts, 2, parts.length))));
        }
        throw new HttpError(404, "no such path " + path);
    }

    static Map<String, Object> data(Object value) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", value);
        return out;
    }

    Object directory(Call call) {
        switch (call.path) {
            case "firms":
                call.param("key");
                return data(firms.stream().map(this::firmJson).toArray());
            case "firms/nearest": {
                call.param("key");
                double lat = Double.parseDouble(call.param("lat")), lon = Double.parseDouble(call.param("lon"));
                return data(firms.stream().sorted(Comparator.comparingDouble(f -> distanceKm(lat, lon, f.lat, f.lon)))
                        .filter(f -> distanceKm(lat, lon, f.lat, f.lon) <= 150) // as a real directory: the firms near the position
                        .map(this::firmJson).toArray());
            }
            default:
                throw new HttpError(404, "no such call " + call.path);
        }
    }

    /** A firm as the app's AuthRequest reads it; every firm points the app at this server. */
    Map<String, Object> firmJson(Firm firm) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", firm.id);
        out.put("country", firm.country);
        out.put("town", firm.town);
        out.put("service", firm.title);
        out.put("service_id", firm.cityId);
        out.put("firm", firm.title);
        out.put("firm_id", firm.id);
        out.put("address", host);
        out.put("port", String.valueOf(port));
        out.put("socket_port", String.valueOf(socketPort));
        out.put("map_mobile", "google");
        out.put("title", firm.title);
        out.put("subtitle", firm.subtitle);
        out.put("description", firm.description);
        return out;
    }

    Firm firm(int id) {
        return firms.stream().filter(f -> f.id == id).findFirst().orElseThrow(() -> new HttpError(404, "no firm " + id));
    }

    /** The user of the request's token header, or 401. */
    User user(Call call) {
        String token = call.header("Auth");
        User user = token == null ? null : byToken.get(token);
        if (user == null) throw new HttpError(401, "not authorized");
        return user;
    }

    /** The REST calls of one part of the app; answers null for a path that is not its own. */
    interface Routes {
        Object route(Call call);
    }

    final StartupRoutes startup = new StartupRoutes(this);
    /** The order being composed and the placed orders (OrderRoutes.orders). */
    final OrderRoutes order = new OrderRoutes(this);
    /** Payment methods, cards, PIN codes, mobile payments and bonuses (PaymentsRoutes.orderFinished for a ride that ended). */
    final PaymentsRoutes payments = new PaymentsRoutes(this);
    /** The address book: the server's address search and the outside geocoders (Yandex, Nominatim). */
    final AddressRoutes address = new AddressRoutes(this);
    final MenuRoutes menu = new MenuRoutes(this);

    /** One entry per part of the app (each in its own file). */
    final List<Routes> routes = List.of(
            this::coreRoutes,
            new EntryRoutes(this),
            new PasswordRoutes(this),
            startup,
            order,
            address,
            new OrdersRoutes(this),
            menu,
            payments,
            new SideMenuRoutes(this),
            new HistoryRoutes(this),
            new AboutRoutes(this)
    );

    Object api(Call call) {
        for (Routes r : routes) {
            Object answer = r.route(call);
            if (answer != null) return answer;
        }
        throw new HttpError(404, "no such call " + call.path);
    }

    Object coreRoutes(Call call) {
        switch (call.path) {
            case "settings":
                return data(settings(firm(Integer.parseInt(call.param("firm")))));
            case "auth/login": {
                String basic = call.header("Authorization");
                if (basic == null || !basic.startsWith("Basic ")) throw new HttpError(401, "no credentials");
                String[] credentials = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
                User user = users.get(credentials[0]);
                if (user == null || user.password == null || credentials.length < 2 || !user.password.equals(credentials[1])) {
                    throw new HttpError(401, "wrong password");
                }
                return data(issueToken(user));
            }
            case "auth/other_firm": {
                User user = user(call);
                user.firmId = firm(Integer.parseInt(call.param("firm"))).id;
                return data(issueToken(user));
            }
            default:
                return null;
        }
    }

    String issueToken(User user) {
        if (user.token != null) byToken.remove(user.token);
        user.token = UUID.randomUUID().toString();
        byToken.put(user.token, user);
        return user.token;
    }

    /** A firm's settings, as InitServiceInfoRaw reads them. */
    Map<String, Object> settings(Firm firm) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("disp_phone", firm.dispatcherPhone);
        // where the help screen's complaints to the firm's director are mailed
        out.put("email_dlya_otzivov_voditelei", "director@firm" + firm.id + ".example");
        out.put("centr_karti", firm.lat + "," + firm.lon);
        out.put("kod_strani", firm.country.equals("Russia") ? "7" : "77");
        out.put("currency", firm.country.equals("Russia") ? "RUB" : "KZT");
        out.put("currency_unicode", firm.country.equals("Russia") ? "\u20bd" : "\u20b8");
        out.put("language", "ru");
        out.put("max_points_count", "5");
        out.put("max_count_orders", "3");
        // firm 4 takes an order only with a second point, the pickup's house number and its entrance
        out.put("allow_coord_order", firm.id == 4 ? "0" : "1");
        out.put("without_second_point", firm.id == 4 ? "1" : "0");
        out.put("requery_entry_entrance", firm.id == 4 ? "1" : "0");
        // the firms differ in the password channels they offer
        out.put("hide_sms_button", firm.id == 3 ? "1" : "0");
        out.put("prevent_listen_password", firm.id == 4 ? "1" : "0");
        out.put("time_before_predv", "30");
        out.put("min_time_preorder_create_minute", "20");
        out.put("besplatnoe_ogidanie", "5");
        out.put("type_of_service", "taxi");
        // firm 2 takes orders while no car is near (the app stores "0" as allowed)
        out.put("allow_orders_without_driver", firm.id == 2 ? "0" : "1");
        out.put("multi_search_type", "osm");
        // the reverse geocoders in the order the app asks them, as JSON text (the stand-in serves
        // Yandex's and Nominatim's; Google's is the device's own geocoder)
        out.put("search_address_order", GSON.toJson(List.of(Map.of("name", "Yandex", "priority", 1),
                Map.of("name", "OSM", "priority", 2), Map.of("name", "Google", "priority", 3))));
        out.put("osm_tile_server", "http://" + host + ":" + port + "/tiles/%d/%d/%d.png");
        out.putAll(PaymentsRoutes.googlePaySettings(firm));
        out.putAll(OrdersRoutes.settings(firm));
        return out;
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
