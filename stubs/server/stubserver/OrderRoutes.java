/*
 * Stand-in for the taxi back-end, the order being composed on the main screen: the address under a
 * point (address/nearest), the free cars near the pickup (drivers/nearest), the firm's order
 * options (order/get/options), the price and route of an order (order/calc_price), placing an
 * order (order/create) and the route of a placed order (order/route). Part of TaxiServer.
 *
 * Prices come from the tariff of the order's car class (StartupRoutes.CarClass: base price plus a
 * price per kilometre along the route) and its options; routes run straight from point to point.
 * The cars drive round their own small circles, so their positions change from call to call.
 *
 * Placed orders stay in `orders` (by id) for the other parts of the stand-in (the created orders:
 * following, cancelling, the socket's order events): Order keeps the user, the order as the app
 * sent it (`request`), its points, car class, options, price, route and status.
 */
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class OrderRoutes implements TaxiServer.Routes {

    /** An order option of the firms: what it adds to the price (before the country's rate). */
    static final class Option {
        final int id;
        final String name, description;
        final double price;

        Option(int id, String name, String description, double price) {
            this.id = id; this.name = name; this.description = description; this.price = price;
        }
    }

    /** An address the server knows: a house of a street, or a point of interest (org). */
    static final class Address {
        final String city, street, house, org;
        final double lat, lon;

        Address(String city, String street, String house, String org, double lat, double lon) {
            this.city = city; this.street = street; this.house = house; this.org = org; this.lat = lat; this.lon = lon;
        }
    }

    /** A car of a firm: its car class, the options it offers, and the circle it drives round. */
    static final class Car {
        final int id, firmId, carClass;
        final List<Integer> options;
        final double homeLat, homeLon, radiusKm, minutesPerLap, phase;

        Car(int id, int firmId, int carClass, List<Integer> options, double homeLat, double homeLon, double radiusKm, double minutesPerLap, double phase) {
            this.id = id; this.firmId = firmId; this.carClass = carClass; this.options = options;
            this.homeLat = homeLat; this.homeLon = homeLon; this.radiusKm = radiusKm; this.minutesPerLap = minutesPerLap; this.phase = phase;
        }

        double angle(long now) {
            return phase + 2 * Math.PI * (now / 60000.0) / minutesPerLap;
        }

        /** The position at [now]: (latitude, longitude). */
        double[] position(long now) {
            double a = angle(now);
            double dLat = radiusKm * Math.cos(a) / 111.0;
            double dLon = radiusKm * Math.sin(a) / (111.0 * Math.cos(Math.toRadians(homeLat)));
            return new double[]{homeLat + dLat, homeLon + dLon};
        }

        /** The heading in degrees from north (it drives anticlockwise seen from above: along the tangent). */
        double bearing(long now) {
            double degrees = Math.toDegrees(angle(now)) + 90;
            return ((degrees % 360) + 360) % 360;
        }
    }

    /** A placed order. */
    public static final class Order {
        public final int id;
        public final String userPhone;
        public final int firmId;
        /** The order as the app sent it (CurrentOrderData as JSON). */
        public final Map<String, Object> request;
        /** Its points as (latitude, longitude). */
        public final List<double[]> points;
        public final int carClass;
        public final List<Integer> options;
        public final double price, distanceKm;
        public final List<List<Double>> route;
        public final long createdAt = System.currentTimeMillis();
        /** "search_car", or "pre_order" with a pre-order time; the created orders' part changes it. */
        public volatile String status;

        Order(int id, String userPhone, int firmId, Map<String, Object> request, List<double[]> points, int carClass, List<Integer> options,
              double price, double distanceKm, List<List<Double>> route, String status) {
            this.id = id; this.userPhone = userPhone; this.firmId = firmId; this.request = request; this.points = points;
            this.carClass = carClass; this.options = options; this.price = price; this.distanceKm = distanceKm; this.route = route; this.status = status;
        }
    }

    /** Average speed in town, km/h, for the ride's duration and the cars' arrival. */
    static final double SPEED_KMH = 30;
    /** Cars farther from the pickup than this are not offered. */
    static final double NEAR_KM = 5;

    final TaxiServer server;
    final List<Option> options = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    /** The placed orders by id. */
    public final Map<Integer, Order> orders = new ConcurrentHashMap<>();
    final AtomicInteger nextOrderId = new AtomicInteger(1001);

    OrderRoutes(TaxiServer server) {
        this.server = server;
        options.add(new Option(101, "Child seat", "A seat for a child up to 36 kg", 100));
        options.add(new Option(102, "Pet", "A pet in a carrier", 150));
        options.add(new Option(103, "Luggage", "Room for big luggage", 50));
        options.add(new Option(104, "Non-smoking driver", "", 0));
        options.add(new Option(105, "Air conditioning", "", 0));

        addresses.add(new Address("Moscow", "Tverskaya street", "1", null, 55.7571, 37.6131));
        addresses.add(new Address("Moscow", "Tverskaya street", "7", null, 55.7587, 37.6110));
        addresses.add(new Address("Moscow", "Tverskaya street", "13", null, 55.7616, 37.6090));
        addresses.add(new Address("Moscow", "Okhotny Ryad street", "2", null, 55.7575, 37.6170));
        addresses.add(new Address("Moscow", "Teatralnaya square", "1", "Bolshoi Theatre", 55.7601, 37.6186));
        addresses.add(new Address("Moscow", "Nikolskaya street", "10", null, 55.7575, 37.6244));
        addresses.add(new Address("Moscow", "Arbat street", "10", null, 55.7516, 37.5983));
        addresses.add(new Address("Moscow", "Leninsky prospekt", "30", null, 55.7062, 37.5856));
        addresses.add(new Address("Moscow", "Vernadskogo prospekt", "41", null, 55.6768, 37.5056));
        addresses.add(new Address("Moscow", "Kutuzovsky prospekt", "2", null, 55.7496, 37.5653));
        addresses.add(new Address("Kazan", "Baumana street", "44", null, 55.7887, 49.1220));
        addresses.add(new Address("Kazan", "Kremlyovskaya street", "18", null, 55.7929, 49.1131));
        addresses.add(new Address("Kazan", "Pushkina street", "2", null, 55.7890, 49.1285));
        addresses.add(new Address("Almaty", "Abaya avenue", "52", null, 43.2405, 76.9051));
        addresses.add(new Address("Almaty", "Dostyk avenue", "38", null, 43.2336, 76.9572));
        addresses.add(new Address("Almaty", "Panfilova street", "110", null, 43.2566, 76.9456));
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "address/nearest": {
                server.user(call);
                return TaxiServer.data(nearestAddresses(Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lon"))));
            }
            case "drivers/nearest": {
                TaxiServer.User user = server.user(call);
                return TaxiServer.data(nearestCars(user, Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lon")), ids(call.param("ids"))));
            }
            case "order/get/options": {
                server.user(call);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Option option : options) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", option.id);
                    item.put("name", option.name);
                    item.put("description", option.description);
                    out.add(item);
                }
                return TaxiServer.data(out);
            }
            case "order/calc_price": {
                TaxiServer.User user = server.user(call);
                Priced priced = price(user, order(call));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("price", String.valueOf(priced.price));
                // A price with a known route (two points or more) is fixed.
                out.put("static_bonus", priced.points.size() >= 2 ? "1" : "0");
                out.put("route", Map.of("points", priced.route));
                out.put("distance", String.format(java.util.Locale.ROOT, "%.1f", priced.distanceKm));
                out.put("duration", String.valueOf(Math.round(priced.distanceKm / SPEED_KMH * 60)));
                out.put("distance_unit", "km");
                return TaxiServer.data(out);
            }
            case "order/create": {
                TaxiServer.User user = server.user(call);
                Map<String, Object> request = order(call);
                Priced priced = price(user, request);
                Object datePre = request.get("date_pre");
                String status = datePre instanceof String && !((String) datePre).isEmpty() ? "pre_order" : "search_car";
                Order order = new Order(nextOrderId.getAndIncrement(), user.phone, server.startup.firm(user).id, request, priced.points,
                        priced.carClass.id, priced.options, priced.price, priced.distanceKm, priced.route, status);
                orders.put(order.id, order);
                rememberPoints(user, request, priced.points);
                return TaxiServer.data(Map.of("order_id", order.id));
            }
            case "order/route": {
                TaxiServer.User user = server.user(call);
                Order order = orders.get(Integer.parseInt(call.param("order_id")));
                if (order == null || !order.userPhone.equals(user.phone)) throw new TaxiServer.HttpError(404, "no such order");
                // This answer is the route itself, not wrapped in "data" (RoutesApi reads it so).
                return Map.of("coordinates", order.route);
            }
            default:
                return null;
        }
    }

    /** The points of a placed order go to the top of the user's address history (the last point ends on top). */
    @SuppressWarnings("unchecked")
    void rememberPoints(TaxiServer.User user, Map<String, Object> request, List<double[]> positions) {
        List<Object> points = (List<Object>) request.get("points");
        for (int i = 0; i < positions.size(); i++) {
            Map<String, Object> point = (Map<String, Object>) points.get(i);
            server.startup.remember(user, text(point.get("city")), text(point.get("street")), text(point.get("house")),
                    positions.get(i)[0], positions.get(i)[1]);
        }
    }

    private static String text(Object value) {
        return value instanceof String ? (String) value : "";
    }

    /** The order of the request's "order" field (CurrentOrderData as JSON). */
    Map<String, Object> order(TaxiServer.Call call) {
        try {
            Map<String, Object> order = TaxiServer.GSON.fromJson(call.param("order"), new TypeToken<Map<String, Object>>() {}.getType());
            if (order == null) throw new TaxiServer.HttpError(400, "empty order");
            return order;
        } catch (com.google.gson.JsonParseException e) {
            throw new TaxiServer.HttpError(400, "malformed order: " + e.getMessage());
        }
    }

    /** The cars: twelve per firm on rings 0.4-4.8 km round the firm's centre (made on first use: the firms are added after the routes). */
    synchronized List<Car> cars() {
        if (!cars.isEmpty()) return cars;
        int id = 1;
        for (TaxiServer.Firm firm : server.firms) {
            for (int i = 0; i < 12; i++) {
                double ring = 0.4 * (i + 1);
                double where = 2 * Math.PI * i / 12;
                double lat = firm.lat + ring * Math.cos(where) / 111.0;
                double lon = firm.lon + ring * Math.sin(where) / (111.0 * Math.cos(Math.toRadians(firm.lat)));
                List<Integer> carOptions = new ArrayList<>();
                for (Option option : options) {
                    if ((i + option.id) % 3 != 0) carOptions.add(option.id);
                }
                cars.add(new Car(id++, firm.id, 1 + i % 4, carOptions, lat, lon, 0.3, 4 + i % 5, where));
            }
        }
        return cars;
    }

    /** "[1, 2]" as the ids. */
    static List<Integer> ids(String text) {
        List<Integer> out = new ArrayList<>();
        for (String part : text.replace("[", "").replace("]", "").split(",")) {
            if (!part.trim().isEmpty()) out.add(Integer.parseInt(part.trim()));
        }
        return out;
    }

    List<Map<String, Object>> nearestAddresses(double lat, double lon) {
        List<Address> near = new ArrayList<>();
        for (Address address : addresses) {
            if (TaxiServer.distanceKm(lat, lon, address.lat, address.lon) <= 3) near.add(address);
        }
        near.sort((a, b) -> Double.compare(TaxiServer.distanceKm(lat, lon, a.lat, a.lon), TaxiServer.distanceKm(lat, lon, b.lat, b.lon)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Address address : near) {
            int index = addresses.indexOf(address);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", address.org != null ? String.valueOf(index + 1) : null);
            item.put("address", address.house);
            item.put("city", address.city);
            item.put("street", address.org != null ? address.org : address.street);
            item.put("lat", String.valueOf(address.lat));
            item.put("lon", String.valueOf(address.lon));
            item.put("id_all", String.valueOf(index + 1));
            item.put("id_org", address.org != null ? String.valueOf(index + 1) : "");
            out.add(item);
        }
        return out;
    }

    /** The firm's free cars within NEAR_KM of the point that serve all [ids] (car classes and options), nearest first. */
    List<Map<String, Object>> nearestCars(TaxiServer.User user, double lat, double lon, List<Integer> ids) {
        List<StartupRoutes.CarClass> classes = server.startup.carClasses(user);
        int firmId = server.startup.firm(user).id;
        long now = System.currentTimeMillis();
        List<Map<String, Object>> out = new ArrayList<>();
        for (Car car : cars()) {
            if (car.firmId != firmId || busy(car)) continue;
            boolean serves = true;
            for (int id : ids) {
                boolean isClass = classes.stream().anyMatch(c -> c.id == id);
                if (isClass ? car.carClass != id : !car.options.contains(id)) serves = false;
            }
            if (!serves) continue;
            double[] position = car.position(now);
            double km = TaxiServer.distanceKm(lat, lon, position[0], position[1]);
            if (km > NEAR_KM) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", car.id);
            item.put("lat", String.valueOf(position[0]));
            item.put("lon", String.valueOf(position[1]));
            item.put("bearing", String.valueOf(Math.round(car.bearing(now))));
            item.put("eta", (int) Math.ceil(km / SPEED_KMH * 60) + 1);
            item.put("km", km);
            out.add(item);
        }
        out.sort((a, b) -> Double.compare((Double) a.get("km"), (Double) b.get("km")));
        out.forEach(item -> item.remove("km"));
        return out;
    }

    /** A car is busy while it serves an order the created orders' part assigned to it (not done here). */
    boolean busy(Car car) {
        return false;
    }

    /** An order's price and route. */
    static final class Priced {
        List<double[]> points;
        List<List<Double>> route;
        double distanceKm;
        StartupRoutes.CarClass carClass;
        List<Integer> options;
        long price;
    }

    /**
     * The price of [order] for [user]: the tariff of its car class (the first class when it names
     * none) — base price plus price per km along the route — plus its options and added price,
     * less the bonus it uses; never below the base price. A cashless (corporate) order is refused
     * with the server's code -4: the stand-in's users have no corporate account.
     */
    @SuppressWarnings("unchecked")
    Priced price(TaxiServer.User user, Map<String, Object> order) {
        if (Boolean.TRUE.equals(order.get("cashless"))) {
            throw new TaxiServer.HttpError(400, -4, "No corporate account is linked to " + user.phone);
        }
        Priced priced = new Priced();
        priced.points = new ArrayList<>();
        Object points = order.get("points");
        if (points instanceof List) {
            for (Object point : (List<Object>) points) {
                Object text = point instanceof Map ? ((Map<String, Object>) point).get("textpoint") : null;
                double[] position = text instanceof String ? position((String) text) : null;
                if (position == null) throw new TaxiServer.HttpError(400, "a point without coordinates");
                priced.points.add(position);
            }
        }
        if (priced.points.isEmpty()) throw new TaxiServer.HttpError(400, "no points");

        List<Integer> ids = new ArrayList<>();
        if (order.get("options") instanceof List) {
            for (Object id : (List<Object>) order.get("options")) ids.add(((Number) id).intValue());
        }
        List<StartupRoutes.CarClass> classes = server.startup.carClasses(user);
        priced.carClass = classes.stream().filter(c -> ids.contains(c.id)).findFirst().orElse(classes.get(0));
        priced.options = new ArrayList<>();
        double rate = server.startup.firm(user).country.equals("Russia") ? 1 : 6;
        double optionsPrice = 0;
        for (Option option : options) {
            if (ids.contains(option.id)) {
                priced.options.add(option.id);
                optionsPrice += option.price * rate;
            }
        }

        // The route: each leg straight, a point every ~100 m.
        priced.route = new ArrayList<>();
        priced.distanceKm = 0;
        for (int i = 0; i + 1 < priced.points.size(); i++) {
            double[] a = priced.points.get(i), b = priced.points.get(i + 1);
            double km = TaxiServer.distanceKm(a[0], a[1], b[0], b[1]);
            priced.distanceKm += km;
            int steps = Math.max(1, (int) Math.ceil(km / 0.1));
            for (int s = (i == 0 ? 0 : 1); s <= steps; s++) {
                double t = (double) s / steps;
                priced.route.add(List.of(a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t));
            }
        }

        double addPrice = number(order.get("add_price"));
        double bonus = number(order.get("bonus"));
        double price = priced.carClass.basePrice + priced.carClass.pricePerKm * priced.distanceKm + optionsPrice + addPrice;
        priced.price = Math.round(Math.max(priced.carClass.basePrice, price - bonus));
        return priced;
    }

    static double number(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof String && !((String) value).trim().isEmpty()) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /** "latitude,longitude" as a position, or null. */
    static double[] position(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
