/*
 * Stand-in for the taxi back-end, the ride history (side menu): the user's finished rides
 * (OrderRoutes.orders that ended, as OrdersRoutes followed them: driver, car, rating), newest
 * first, ten to a page (order/history?page=N, from 0), and taking a ride off the history
 * (order/history/delete, order_id). Part of TaxiServer; a deleted ride stays deleted.
 *
 * A ride's driver shows as blocked or favourite when he is on the user's lists (SideMenuRoutes).
 */
package stubserver;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class HistoryRoutes implements TaxiServer.Routes {

    static final int PAGE = 10;
    /** The date as the app's LastRide keeps it. */
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d.M.yy HH:mm");

    final TaxiServer server;
    /** The ids of the rides taken off the history. */
    final Set<Integer> deleted = ConcurrentHashMap.newKeySet();

    HistoryRoutes(TaxiServer server) {
        this.server = server;
    }

    <T> T part(Class<T> type) {
        for (TaxiServer.Routes r : server.routes) if (type.isInstance(r)) return type.cast(r);
        throw new IllegalStateException("no " + type.getSimpleName());
    }

    /** The user's finished rides that are still in the history, newest first. */
    List<OrderRoutes.Order> finished(TaxiServer.User user) {
        List<OrderRoutes.Order> out = new ArrayList<>();
        for (OrderRoutes.Order order : server.order.orders.values()) {
            if (order.userPhone.equals(user.phone) && order.status.equals("end") && !deleted.contains(order.id)) out.add(order);
        }
        out.sort((a, b) -> Integer.compare(b.id, a.id));
        return out;
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "order/history": {
                TaxiServer.User user = server.user(call);
                int page = Integer.parseInt(call.params.getOrDefault("page", "0"));
                if (page < 0) throw new TaxiServer.HttpError(400, "a page is 0 or more");
                List<OrderRoutes.Order> rides = finished(user);
                List<Map<String, Object>> out = new ArrayList<>();
                for (int i = page * PAGE; i < Math.min(rides.size(), (page + 1) * PAGE); i++) out.add(json(user, rides.get(i)));
                return TaxiServer.data(out);
            }
            case "order/history/delete": {
                TaxiServer.User user = server.user(call);
                int id = Integer.parseInt(call.param("order_id"));
                boolean mine = finished(user).stream().anyMatch(o -> o.id == id);
                if (mine) deleted.add(id);
                return TaxiServer.data(mine);
            }
            default:
                return null;
        }
    }

    /** A finished ride as the app's LastRide reads it. */
    Map<String, Object> json(TaxiServer.User user, OrderRoutes.Order order) {
        OrdersRoutes orders = part(OrdersRoutes.class);
        OrdersRoutes.Ride ride = orders.ride(order);
        Map<String, Object> followed = orders.json(ride);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("order_id", order.id);
        out.put("date", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(order.createdAt), java.time.ZoneId.systemDefault()).format(DATE));
        out.put("price", String.valueOf(Math.round((Double) followed.get("price"))));
        out.put("order_length", followed.get("length"));
        out.put("payment_method", followed.get("payment_type"));
        if (ride.car != null) {
            out.put("driver_id", ride.car.id);
            for (String key : new String[]{"driver_name", "driver_phone", "driver_photo", "car_model", "car_color", "car_plate"}) out.put(key, followed.get(key));
            SideMenuRoutes lists = part(SideMenuRoutes.class);
            out.put("bort_lock", listed(lists.black, user, ride.car));
            out.put("bort_favorite", listed(lists.favorite, user, ride.car));
        }
        List<Map<String, Object>> addresses = new ArrayList<>();
        for (Object a : (List<?>) followed.get("addresses")) {
            Map<?, ?> address = (Map<?, ?>) a;
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("street", address.get("street"));
            point.put("house", address.get("house"));
            point.put("coordinates", address.get("lat") + "," + address.get("lon"));
            addresses.add(point);
        }
        out.put("addresses", addresses);
        if (ride.rating != null) {
            out.put("order_star", ride.rating);
            out.put("feedback", ride.ratingReasons);
        }
        return out;
    }

    static boolean listed(Map<String, List<SideMenuRoutes.Listed>> lists, TaxiServer.User user, OrderRoutes.Car car) {
        for (SideMenuRoutes.Listed l : lists.getOrDefault(user.phone, List.of())) if (l.car == car) return true;
        return false;
    }
}
