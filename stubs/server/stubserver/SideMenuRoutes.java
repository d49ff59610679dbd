/*
 * Stand-in for the taxi back-end, side menu part 2: the user's favourite and blocked
 * drivers (drivers/*), favourite addresses (favorite_addresses*) and the help screen's problem tree
 * (help/problems). Part of TaxiServer; the state
 * is in memory and changed by the calls.
 *
 * Rules: a driver is named by the board number of his car (a car of the user's firm,
 * OrderRoutes.cars) or by an order of the user that a car took; an unknown board number or an
 * order without a car answers false with "driver does not exist". A driver is on at most one of
 * the two lists: adding him to one takes him off the other. The lists are newest first.
 * Favourite addresses: at most one "home" and one "work" per user (a new one replaces the old);
 * ids are the server's; an address needs a street or coordinates.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SideMenuRoutes implements TaxiServer.Routes {

    /** A driver on a list: his car and what the user wrote. */
    static final class Listed {
        final OrderRoutes.Car car;
        final String comment;

        Listed(OrderRoutes.Car car, String comment) { this.car = car; this.comment = comment; }
    }

    /**
     * The help screen's problem tree: "order" is the parent's id (-1 at the top); "nodesc" marks a
     * node with children, any other description is the answer; "devs" problems go to the developers.
     */
    static final List<Map<String, Object>> HELP = List.of(
            problem(1, "Problems with a ride", -1, "nodesc", "director"),
            problem(2, "The driver was late", 1, "We are sorry. Write to us and we will look into the ride.", "director"),
            problem(3, "The price was wrong", 1, "The price is computed from the route and the tariff. Write to us if it differs.", "director"),
            problem(4, "Problems with the app", -1, "nodesc", "devs"),
            problem(5, "The map does not load", 4, "Check the connection, then write to the developers.", "devs"),
            problem(7, "The app closes by itself", -1, "Tell the developers what you did just before.", "devs"),
            problem(6, "Something else", -1, "Tell us what happened.", "director"));

    static Map<String, Object> problem(int id, String title, int parent, String description, String category) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("title", title);
        out.put("order", parent);
        out.put("description", description);
        out.put("category", category);
        return out;
    }

    final TaxiServer server;
    /** The favourite and the blocked drivers of each phone. */
    final Map<String, List<Listed>> favorite = new ConcurrentHashMap<>(), black = new ConcurrentHashMap<>();

    /** The favourite addresses of each phone, in the order added, as the app's FavoriteAddressRaw reads them. */
    final Map<String, List<Map<String, Object>>> addresses = new ConcurrentHashMap<>();
    final java.util.concurrent.atomic.AtomicInteger nextAddressId = new java.util.concurrent.atomic.AtomicInteger(1);

    SideMenuRoutes(TaxiServer server) {
        this.server = server;
    }

    @Override
    public Object route(TaxiServer.Call call) {
        if (call.path.startsWith("favorite_addresses")) return favoriteAddresses(call);
        if (call.path.equals("help/problems")) {
            server.user(call);
            return TaxiServer.data(HELP);
        }
        if (!call.path.startsWith("drivers/") || call.path.equals("drivers/nearest")) return null;
        TaxiServer.User user = server.user(call);
        String[] parts = call.path.split("/");
        if (parts.length < 2 || !(parts[1].equals("favorite") || parts[1].equals("black"))) return null;
        Map<String, List<Listed>> lists = parts[1].equals("favorite") ? favorite : black;
        Map<String, List<Listed>> others = lists == favorite ? black : favorite;
        List<Listed> list = lists.computeIfAbsent(user.phone, p -> new ArrayList<>());
        synchronized (list) {
            String op = parts.length > 2 ? parts[2] : "";
            switch (op) {
                case "":
                    return TaxiServer.data(list.stream().map(this::json).toArray());
                case "add":
                case "add_by_order": {
                    OrderRoutes.Car car = op.equals("add") ? car(user, call.param("bort")) : carOfOrder(user, call.param("order_id"));
                    if (car == null) {
                        Map<String, Object> out = TaxiServer.data(false);
                        out.put("error", "driver does not exist");
                        return out;
                    }
                    list.removeIf(l -> l.car.id == car.id);
                    list.add(0, new Listed(car, call.params.getOrDefault("comment", "")));
                    List<Listed> other = others.computeIfAbsent(user.phone, p -> new ArrayList<>());
                    synchronized (other) {
                        other.removeIf(l -> l.car.id == car.id);
                    }
                    return TaxiServer.data(true);
                }
                case "remove": {
                    int id = Integer.parseInt(call.param("id"));
                    return TaxiServer.data(list.removeIf(l -> l.car.id == id));
                }
                case "remove_by_order": {
                    OrderRoutes.Car car = carOfOrder(user, call.param("order_id"));
                    return TaxiServer.data(car != null && list.removeIf(l -> l.car.id == car.id));
                }
                case "clear":
                    list.clear();
                    return TaxiServer.data(true);
                default:
                    return null;
            }
        }
    }

    Object favoriteAddresses(TaxiServer.Call call) {
        TaxiServer.User user = server.user(call);
        List<Map<String, Object>> list = addresses.computeIfAbsent(user.phone, p -> new ArrayList<>());
        synchronized (list) {
            switch (call.path) {
                case "favorite_addresses":
                    return TaxiServer.data(new ArrayList<>(list));
                case "favorite_addresses/add":
                case "favorite_addresses/update": {
                    boolean add = call.path.endsWith("add");
                    Integer id = add ? Integer.valueOf(nextAddressId.getAndIncrement()) : Integer.valueOf(call.param("id"));
                    Map<String, Object> old = list.stream().filter(a -> a.get("id").equals(id)).findFirst().orElse(null);
                    if (!add && old == null) return TaxiServer.data(false);
                    String street = call.params.getOrDefault("street", ""), lat = call.params.getOrDefault("lat", "0"), lon = call.params.getOrDefault("lon", "0");
                    if (street.isEmpty() && Double.parseDouble(lat) == 0 && Double.parseDouble(lon) == 0) {
                        throw new TaxiServer.HttpError(400, "an address needs a street or coordinates");
                    }
                    String type = call.params.get("type");
                    Map<String, Object> a = new LinkedHashMap<>();
                    a.put("id", id);
                    a.put("type", type);
                    a.put("name", call.params.getOrDefault("name", ""));
                    a.put("city", call.params.getOrDefault("city", ""));
                    a.put("street", street);
                    a.put("house", call.params.getOrDefault("house", ""));
                    a.put("address", call.params.getOrDefault("address", ""));
                    a.put("lat", lat);
                    a.put("lon", lon);
                    a.put("comment", call.params.getOrDefault("comment", ""));
                    a.put("details", Map.of("address", call.params.getOrDefault("entrance", "")));
                    if (type != null && !type.isEmpty()) list.removeIf(other -> type.equals(other.get("type")) && !other.get("id").equals(id));
                    if (old != null) list.set(list.indexOf(old), a); else list.add(a);
                    return TaxiServer.data(add ? (Object) id : (Object) Boolean.TRUE);
                }
                case "favorite_addresses/delete": {
                    Integer id = Integer.valueOf(call.param("id"));
                    return TaxiServer.data(list.removeIf(a -> a.get("id").equals(id)));
                }
                default:
                    return null;
            }
        }
    }

    /** The car of the user's firm with this board number, or null. */
    OrderRoutes.Car car(TaxiServer.User user, String bort) {
        for (OrderRoutes.Car car : server.order.cars()) {
            if (car.firmId == server.startup.firm(user).id && String.valueOf(car.id).equals(bort.trim())) return car;
        }
        return null;
    }

    /** The car that took the user's order, or null. */
    OrderRoutes.Car carOfOrder(TaxiServer.User user, String orderId) {
        for (TaxiServer.Routes routes : server.routes) {
            if (routes instanceof OrdersRoutes) {
                OrdersRoutes.Ride ride = ((OrdersRoutes) routes).rides.get(Integer.parseInt(orderId));
                if (ride != null && ride.order.userPhone.equals(user.phone)) return ride.car;
            }
        }
        return null;
    }

    Map<String, Object> json(Listed listed) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", listed.car.id);
        out.put("bort", String.valueOf(listed.car.id));
        out.put("name", OrdersRoutes.DRIVERS[listed.car.id % OrdersRoutes.DRIVERS.length]);
        out.put("car", OrdersRoutes.MODELS[listed.car.id % OrdersRoutes.MODELS.length] + ", "
                + OrdersRoutes.COLORS[listed.car.id % OrdersRoutes.COLORS.length] + ", " + String.format("A%03dBC", listed.car.id));
        out.put("comment", listed.comment);
        out.put("is_blocked", false);
        return out;
    }
}
