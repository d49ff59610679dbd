/*
 * Stand-in for the taxi back-end, the created orders after order/create (OrderRoutes.orders):
 * following them (order/current and the socket's "order" events), cancelling with a reason, the
 * added price, the bonus use, another driver, the taximeter, the user's position for the driver,
 * the chat with the driver (chat/*, socket "message" both ways) and the rating of a finished ride
 * (order/rate, order/rating_reasons), and the server's own commands to the apps (stand_in/jsr,
 * stand_in/takeyadr, stand_in/unread) and its socket side going down (stand_in/socket). Part of TaxiServer.
 *
 * Each order moves on the stand-in's own clock (a tick a second): searching (SEARCH_SECONDS), then
 * the nearest free car of the firm takes it and drives to the pickup at SPEED_KMH_FAST (on_the_way,
 * with its position, heading and arrival time), waits there (on_the_spot, WAIT_SECONDS), drives the
 * order's route (running) and finishes (end). Every change, and every move of the car, goes to the
 * user's apps as an "order" event. The driver answers the user's chat messages.
 */
package stubserver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class OrdersRoutes implements TaxiServer.Routes {

    /** Seconds an order waits for a car, and a car waits for the user at the pickup. */
    static final int SEARCH_SECONDS = 2, WAIT_SECONDS = 3;
    /** The stand-in's cars drive fast, so a ride is followed in seconds: km/h. */
    static final double SPEED_KMH_FAST = 1800;
    static final String[] DRIVERS = {"Ivan", "Sergey", "Aleksey", "Dmitry", "Nikolay", "Timur", "Ruslan", "Oleg"};
    static final String[] MODELS = {"Kia Rio", "Hyundai Solaris", "Skoda Octavia", "Toyota Camry", "VW Polo"};
    static final String[] COLORS = {"white", "grey", "black", "yellow", "blue"};

    /** A chat message; sender "sent" is the user's, "driver" the driver's; status 1 sent, 2 received, 3 read. */
    static final class Message {
        final int id, orderId;
        final String text, sender, time;
        volatile int status;

        Message(int id, int orderId, String text, String sender, int status) {
            this.id = id; this.orderId = orderId; this.text = text; this.sender = sender; this.status = status;
            this.time = LocalDateTime.now().withNano(0).toString();
        }

        Map<String, Object> json() {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("message_id", id);
            out.put("order_id", orderId);
            out.put("text", text);
            out.put("sender", sender);
            out.put("status", status);
            out.put("time", time);
            return out;
        }
    }

    /** What the created orders' part keeps of a placed order. */
    static final class Ride {
        final OrderRoutes.Order order;
        OrderRoutes.Car car;
        final List<Integer> refusedCars = new ArrayList<>();
        double[] carPosition;
        double carHeading;
        long since = System.currentTimeMillis();
        double addPrice, bonus;
        boolean taximeter;
        String cancelReason;
        /** Where the user said it is, for the driver (order/client_location). */
        double[] clientPosition;
        /** The index of the route point the car drives to while running. */
        int routeIndex;
        Integer rating;
        String ratingReasons;
        final List<Message> chat = new ArrayList<>();

        Ride(OrderRoutes.Order order) {
            this.order = order;
            // the price added when the order was placed (already in order.price)
            this.addPrice = OrderRoutes.number(order.request.get("add_price"));
            // the bonuses the order was placed with, until order/bonus changes them
            this.bonus = OrderRoutes.number(order.request.get("bonus"));
        }
    }

    final TaxiServer server;
    final Map<Integer, Ride> rides = new ConcurrentHashMap<>();
    final AtomicInteger nextMessageId = new AtomicInteger(1);
    final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "orders-clock");
        t.setDaemon(true);
        return t;
    });

    OrdersRoutes(TaxiServer server) {
        this.server = server;
        clock.scheduleAtFixedRate(() -> {
            try {
                tick();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "order/current": {
                TaxiServer.User user = server.user(call);
                List<Map<String, Object>> out = new ArrayList<>();
                for (OrderRoutes.Order order : server.order.orders.values()) {
                    if (!order.userPhone.equals(user.phone)) continue;
                    Ride ride = ride(order);
                    if (!order.status.equals("end") && !order.status.equals("cancel")) out.add(json(ride));
                }
                out.sort((a, b) -> Integer.compare((Integer) a.get("order_id"), (Integer) b.get("order_id")));
                return TaxiServer.data(out);
            }
            case "order/cancel": {
                Ride ride = own(call);
                if (ride.order.status.equals("end") || ride.order.status.equals("cancel")) return TaxiServer.data(false);
                ride.cancelReason = call.param("reason");
                change(ride, "cancel");
                return TaxiServer.data(true);
            }
            case "order/add_price": {
                Ride ride = own(call);
                ride.addPrice = Double.parseDouble(call.param("add_price"));
                push(ride);
                return TaxiServer.data(true);
            }
            case "order/bonus": {
                Ride ride = own(call);
                double bonus = Double.parseDouble(call.param("bonus"));
                // At most what the account has free plus what this order already holds.
                double free = server.payments.available(ride.order.userPhone) + OrderRoutes.number(ride.order.request.get("bonus"));
                if (bonus < 0 || bonus > ride.order.price || bonus > free) return TaxiServer.data(false);
                ride.bonus = bonus;
                // What the order holds now and spends when it ends (PaymentsRoutes.reserved / orderFinished).
                ride.order.request.put("bonus", bonus);
                push(ride);
                return TaxiServer.data(true);
            }
            case "order/new_driver": {
                Ride ride = own(call);
                if (ride.car != null) ride.refusedCars.add(ride.car.id);
                ride.car = null;
                ride.carPosition = null;
                change(ride, "search_car");
                return TaxiServer.data((int) freeCars(ride).count());
            }
            case "order/taximeter": {
                Ride ride = own(call);
                ride.taximeter = true;
                push(ride);
                return TaxiServer.data(true);
            }
            case "order/client_location": {
                Ride ride = own(call);
                ride.clientPosition = new double[]{Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lon"))};
                return TaxiServer.data(true);
            }
            case "order/rating_reasons": {
                server.user(call);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("1", List.of("Rude driver", "Dirty car", "Dangerous driving", "Late"));
                out.put("2", List.of("Rude driver", "Dirty car", "Late"));
                out.put("3", List.of("Dirty car", "Late", "Wrong route"));
                out.put("4", List.of("Music too loud", "Wrong route"));
                out.put("5", List.of());
                return TaxiServer.data(out);
            }
            case "order/rate": {
                Ride ride = own(call);
                int rating = Integer.parseInt(call.param("rating"));
                if (!ride.order.status.equals("end")) throw new TaxiServer.HttpError(400, "the ride is not finished");
                if (rating < 1 || rating > 5) throw new TaxiServer.HttpError(400, "a rating is 1 to 5");
                ride.rating = rating;
                ride.ratingReasons = call.params.getOrDefault("reasons", "");
                return TaxiServer.data("saved");
            }
            case "chat/messages": {
                Ride ride = own(call);
                List<Map<String, Object>> out = new ArrayList<>();
                synchronized (ride.chat) {
                    for (Message m : ride.chat) out.add(m.json());
                }
                return TaxiServer.data(out);
            }
            case "chat/send": {
                Ride ride = own(call);
                String text = call.param("text");
                if (text.trim().isEmpty()) return TaxiServer.data(false);
                Message mine = add(ride, text, "sent", 1);
                server.socket.push(user(ride), "message", TaxiServer.GSON.toJson(mine.json()));
                // The driver reads it and answers a moment later.
                clock.schedule(() -> {
                    mine.status = 3;
                    server.socket.push(user(ride), "message", TaxiServer.GSON.toJson(mine.json()));
                    Message answer = add(ride, answer(ride, text), "driver", 2);
                    server.socket.push(user(ride), "message", TaxiServer.GSON.toJson(answer.json()));
                }, 1, TimeUnit.SECONDS);
                return TaxiServer.data(true);
            }
            case "chat/read": {
                Ride ride = own(call);
                List<Integer> ids = OrderRoutes.ids(call.param("ids"));
                synchronized (ride.chat) {
                    for (Message m : ride.chat) {
                        if (ids.contains(m.id) && m.sender.equals("driver")) m.status = 3;
                    }
                }
                return TaxiServer.data(true);
            }
            // The server's own commands to a user's apps (what its operators send), for tests and demos:
            // a script over "jsr" (e.g. showAlert('...')), an address to geocode over "takeyadr"
            // (the app answers "sendyadr"), and the unread news / promo counters.
            case "stand_in/jsr": {
                TaxiServer.User user = byPhone(call);
                server.socket.push(user, "jsr", call.param("code"));
                return TaxiServer.data(server.socket.isConnected(user));
            }
            case "stand_in/takeyadr": {
                TaxiServer.User user = byPhone(call);
                long id = nextMessageId.getAndIncrement();
                server.socket.push(user, "takeyadr", TaxiServer.GSON.toJson(Map.of("id", id, "str", call.param("text"))));
                return TaxiServer.data(id);
            }
            case "stand_in/sendyadr":
                return TaxiServer.data(server.socket.geocoded.get(call.param("id")));
            // What the stand-in keeps of a ride beyond the app's view of it: the cancel reason, the rating, the user's position.
            case "stand_in/ride": {
                OrderRoutes.Order order = server.order.orders.get(Integer.parseInt(call.param("order_id")));
                if (order == null) throw new TaxiServer.HttpError(404, "no such order");
                Ride ride = ride(order);
                Map<String, Object> out = json(ride);
                out.put("cancel_reason", ride.cancelReason);
                out.put("rating", ride.rating);
                out.put("rating_reasons", ride.ratingReasons);
                out.put("client_lat", ride.clientPosition != null ? ride.clientPosition[0] : null);
                out.put("client_lon", ride.clientPosition != null ? ride.clientPosition[1] : null);
                return TaxiServer.data(out);
            }
            case "stand_in/unread": {
                TaxiServer.User user = byPhone(call);
                String counter = call.param("counter");
                if (!counter.equals("news_count") && !counter.equals("promo_count")) throw new TaxiServer.HttpError(400, "no counter " + counter);
                server.socket.addUnread(user, counter, Integer.parseInt(call.param("delta")));
                return TaxiServer.data(server.socket.count(user, counter));
            }
            // The socket.io side of the server going down (up=false) and coming back (up=true).
            case "stand_in/socket": {
                if (Boolean.parseBoolean(call.param("up"))) server.socket.start(); else server.socket.stop();
                return TaxiServer.data(true);
            }
            default:
                return null;
        }
    }

    /** The firm's settings for its created orders: the reasons to cancel one, the key of the geocoder that answers "takeyadr", the price change allowed. */
    static Map<String, Object> settings(TaxiServer.Firm firm) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_cancel_reason", TaxiServer.GSON.toJson(List.of("Changed my plans", "Waiting too long", "Ordered by mistake")));
        out.put("api_key_yandex_mobile", "stand-in-key-" + firm.id);
        // how far a rider of the firm may lower or raise a created order's price (firm 2 lets them; the others fix it)
        out.put("granica_snijenia_stoimosti_v_cliente", firm.id == 2 ? "50" : "0");
        out.put("nakrutka_increment", firm.id == 2 ? "100" : "0");
        return out;
    }

    TaxiServer.User byPhone(TaxiServer.Call call) {
        TaxiServer.User user = server.users.get(call.param("phone"));
        if (user == null) throw new TaxiServer.HttpError(404, "no such user");
        return user;
    }

    /** The order of the request's "order_id", which must be the user's. */
    Ride own(TaxiServer.Call call) {
        TaxiServer.User user = server.user(call);
        OrderRoutes.Order order = server.order.orders.get(Integer.parseInt(call.param("order_id")));
        if (order == null || !order.userPhone.equals(user.phone)) throw new TaxiServer.HttpError(404, "no such order");
        return ride(order);
    }

    Ride ride(OrderRoutes.Order order) {
        return rides.computeIfAbsent(order.id, id -> new Ride(order));
    }

    TaxiServer.User user(Ride ride) {
        return server.users.get(ride.order.userPhone);
    }

    Message add(Ride ride, String text, String sender, int status) {
        Message m = new Message(nextMessageId.getAndIncrement(), ride.order.id, text, sender, status);
        synchronized (ride.chat) {
            ride.chat.add(m);
        }
        return m;
    }

    /** The driver's answer to the user's message. */
    static String answer(Ride ride, String text) {
        switch (ride.order.status) {
            case "on_the_spot":
                return "I am waiting at the entrance";
            case "on_the_way":
                return "On my way, " + Math.max(1, minutesToPickup(ride)) + " min";
            default:
                return "OK: " + text;
        }
    }

    /** The status changes and the car moves; every change goes to the user's apps. */
    void tick() {
        long now = System.currentTimeMillis();
        for (OrderRoutes.Order order : server.order.orders.values()) {
            Ride ride = ride(order);
            double seconds = (now - ride.since) / 1000.0;
            switch (order.status) {
                case "search_car":
                    if (seconds >= SEARCH_SECONDS) {
                        OrderRoutes.Car car = freeCars(ride).min((a, b) -> Double.compare(km(a, order, now), km(b, order, now))).orElse(null);
                        if (car != null) {
                            ride.car = car;
                            ride.carPosition = car.position(now);
                            change(ride, "on_the_way");
                        }
                    }
                    break;
                case "on_the_way":
                    if (drive(ride, order.points.get(0), seconds)) change(ride, "on_the_spot");
                    else push(ride);
                    break;
                case "on_the_spot":
                    if (seconds >= WAIT_SECONDS) change(ride, "running");
                    break;
                case "running": {
                    List<List<Double>> route = order.route;
                    if (ride.taximeter || route.isEmpty() || ride.routeIndex >= route.size()) {
                        change(ride, "end");
                        break;
                    }
                    // A tick drives as far along the route as the car gets in a second.
                    double left = SPEED_KMH_FAST / 3600;
                    while (left > 0 && ride.routeIndex < route.size()) {
                        List<Double> p = route.get(ride.routeIndex);
                        double step = TaxiServer.distanceKm(ride.carPosition[0], ride.carPosition[1], p.get(0), p.get(1));
                        ride.carHeading = heading(ride.carPosition, new double[]{p.get(0), p.get(1)}, ride.carHeading);
                        if (step > left) {
                            double t = left / step;
                            ride.carPosition = new double[]{ride.carPosition[0] + (p.get(0) - ride.carPosition[0]) * t, ride.carPosition[1] + (p.get(1) - ride.carPosition[1]) * t};
                            left = 0;
                        } else {
                            ride.carPosition = new double[]{p.get(0), p.get(1)};
                            left -= step;
                            ride.routeIndex++;
                        }
                    }
                    push(ride);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** Drives the car a second's way towards [to]; true once it is there. */
    boolean drive(Ride ride, double[] to, double seconds) {
        double step = SPEED_KMH_FAST / 3600;
        double km = TaxiServer.distanceKm(ride.carPosition[0], ride.carPosition[1], to[0], to[1]);
        ride.carHeading = heading(ride.carPosition, to, ride.carHeading);
        if (km <= step) {
            ride.carPosition = to.clone();
            return true;
        }
        double t = step / km;
        ride.carPosition = new double[]{ride.carPosition[0] + (to[0] - ride.carPosition[0]) * t, ride.carPosition[1] + (to[1] - ride.carPosition[1]) * t};
        return false;
    }

    static double heading(double[] from, double[] to, double previous) {
        if (from[0] == to[0] && from[1] == to[1]) return previous;
        double dLon = Math.toRadians(to[1] - from[1]);
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(to[0]);
        double y = Math.sin(dLon) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    static double km(OrderRoutes.Car car, OrderRoutes.Order order, long now) {
        double[] p = car.position(now);
        return TaxiServer.distanceKm(p[0], p[1], order.points.get(0)[0], order.points.get(0)[1]);
    }

    /** The cars of the order's firm and class that serve no other order and did not refuse this one. */
    java.util.stream.Stream<OrderRoutes.Car> freeCars(Ride ride) {
        return server.order.cars().stream()
                .filter(c -> c.firmId == ride.order.firmId && c.carClass == ride.order.carClass && !ride.refusedCars.contains(c.id) && !busy(c, ride));
    }

    boolean busy(OrderRoutes.Car car, Ride except) {
        for (Ride r : rides.values()) {
            if (r != except && r.car == car && !r.order.status.equals("end") && !r.order.status.equals("cancel")) return true;
        }
        return false;
    }

    static int minutesToPickup(Ride ride) {
        if (ride.carPosition == null) return 0;
        double[] pickup = ride.order.points.get(0);
        return (int) Math.ceil(TaxiServer.distanceKm(ride.carPosition[0], ride.carPosition[1], pickup[0], pickup[1]) / OrderRoutes.SPEED_KMH * 60);
    }

    void change(Ride ride, String status) {
        ride.order.status = status;
        ride.since = System.currentTimeMillis();
        if (status.equals("running")) ride.routeIndex = 0;
        // The ride's payment: bonuses spent, cashback, the mobile payment's code (PaymentsRoutes).
        if (status.equals("end")) server.payments.orderFinished(ride.order);
        push(ride);
    }

    void push(Ride ride) {
        TaxiServer.User user = user(ride);
        if (user != null && server.socket != null) server.socket.push(user, "order", TaxiServer.GSON.toJson(json(ride)));
    }

    /** The order as the app's OrderInfoRaw reads it. */
    Map<String, Object> json(Ride ride) {
        OrderRoutes.Order order = ride.order;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_id", order.id);
        out.put("status", order.status);
        out.put("date", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(order.createdAt), java.time.ZoneId.systemDefault()).withNano(0).toString());
        out.put("price", order.price - OrderRoutes.number(order.request.get("add_price")) + ride.addPrice);
        out.put("add_price", ride.addPrice);
        out.put("fixed_price", order.points.size() >= 2 && !ride.taximeter);
        out.put("bonus", ride.bonus);
        Object payment = order.request.get("selected_payment_method_type");
        out.put("payment_type", payment instanceof String ? payment : "cash");
        out.put("paid_by_card", "card".equals(payment));
        out.put("length", Math.round(order.distanceKm * 10) / 10.0);
        out.put("length_unit", "km");
        List<Map<String, Object>> addresses = new ArrayList<>();
        Object points = order.request.get("points");
        for (int i = 0; i < order.points.size(); i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            Object point = points instanceof List && i < ((List<?>) points).size() ? ((List<?>) points).get(i) : null;
            a.put("street", point instanceof Map ? ((Map<?, ?>) point).get("street") : null);
            a.put("house", point instanceof Map ? ((Map<?, ?>) point).get("house") : null);
            a.put("lat", order.points.get(i)[0]);
            a.put("lon", order.points.get(i)[1]);
            addresses.add(a);
        }
        out.put("addresses", addresses);
        StartupRoutes.CarClass carClass = server.startup.carClasses(user(ride)).stream().filter(c -> c.id == order.carClass).findFirst().orElse(null);
        out.put("tariff", carClass != null ? carClass.name : null);
        List<String> options = new ArrayList<>();
        for (OrderRoutes.Option option : server.order.options) {
            if (order.options.contains(option.id)) options.add(option.name);
        }
        out.put("options", options);
        OrderRoutes.Car car = ride.car;
        if (car != null) {
            out.put("bort_id", car.id);
            out.put("driver_name", DRIVERS[car.id % DRIVERS.length]);
            out.put("driver_phone", String.format("+7900%07d", car.id));
            out.put("car_model", MODELS[car.id % MODELS.length]);
            out.put("car_color", COLORS[car.id % COLORS.length]);
            out.put("car_plate", String.format("A%03dBC", car.id));
            out.put("driver_photo", "http://" + server.host + ":" + server.port + "/api/client_mobile/img/driver" + car.id + ".png");
            out.put("driver_lat", ride.carPosition[0]);
            out.put("driver_lon", ride.carPosition[1]);
            double[] target = order.status.equals("running") && !order.route.isEmpty()
                    ? new double[]{order.route.get(order.route.size() - 1).get(0), order.route.get(order.route.size() - 1).get(1)} : order.points.get(0);
            out.put("target_lat", target[0]);
            out.put("target_lon", target[1]);
            out.put("driver_degree", (int) Math.round(ride.carHeading));
            if (order.status.equals("on_the_way")) {
                int minutes = minutesToPickup(ride);
                out.put("wait_minutes", minutes);
                out.put("arrival", LocalDateTime.now().plusMinutes(minutes).withNano(0).withSecond(0).toString());
            }
            if (order.status.equals("on_the_spot")) {
                out.put("on_the_spot_time", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(ride.since), java.time.ZoneId.systemDefault()).withNano(0).toString());
            }
        }
        out.put("driver_name", out.getOrDefault("driver_name", ""));
        // the driver is blocked or favoured when he is on the user's lists (as HistoryRoutes tells)
        SideMenuRoutes lists = (SideMenuRoutes) server.routes.stream().filter(SideMenuRoutes.class::isInstance).findFirst().get();
        out.put("bort_lock", car != null && HistoryRoutes.listed(lists.black, user(ride), car));
        out.put("bort_favorite", car != null && HistoryRoutes.listed(lists.favorite, user(ride), car));
        return out;
    }
}
