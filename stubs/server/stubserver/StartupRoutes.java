/*
 * Stand-in for the taxi back-end, start-up part of the main screen: the car classes (tariffs) of
 * the user's firm, the user's address history and the firm's entrances (the profile is MenuRoutes').
 * Part of TaxiServer; the state is in memory and changed by the calls.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class StartupRoutes implements TaxiServer.Routes {

    /** A car class of a firm with its tariff: a base price and a price per kilometre. */
    static final class CarClass {
        final int id;
        final String name, description, image;
        final double basePrice, pricePerKm;

        CarClass(int id, String name, String description, String image, double basePrice, double pricePerKm) {
            this.id = id; this.name = name; this.description = description; this.image = image;
            this.basePrice = basePrice; this.pricePerKm = pricePerKm;
        }
    }

    /** What the server keeps of a user beyond the login: the address history. */
    static final class Profile {
        final List<Map<String, Object>> history = new ArrayList<>();
    }

    final TaxiServer server;
    final Map<Integer, List<CarClass>> carClasses = new ConcurrentHashMap<>();
    final Map<String, Profile> profiles = new ConcurrentHashMap<>();

    StartupRoutes(TaxiServer server) {
        this.server = server;
    }

    /** The user's firm; a user who never chose one belongs to the first firm. */
    TaxiServer.Firm firm(TaxiServer.User user) {
        return server.firms.stream().filter(f -> f.id == user.firmId).findFirst().orElse(server.firms.get(0));
    }

    /** The car classes of the user's firm (for the price of a route too). */
    List<CarClass> carClasses(TaxiServer.User user) {
        return carClasses.computeIfAbsent(firm(user).id, id -> {
            TaxiServer.Firm firm = firm(user);
            // Prices in the firm's currency: roubles in Russia, tenge in Kazakhstan.
            double rate = firm.country.equals("Russia") ? 1 : 6;
            List<CarClass> classes = new ArrayList<>();
            if (!firm.title.contains("Comfort")) {
                classes.add(new CarClass(1, "Econom", "Up to 4 passengers", "econom.png", 99 * rate, 14 * rate));
            }
            classes.add(new CarClass(2, "Comfort", "Newer cars with air conditioning", "comfort.png", 149 * rate, 19 * rate));
            classes.add(new CarClass(3, "Business", "Premium cars", "business.png", 299 * rate, 32 * rate));
            if (firm.country.equals("Kazakhstan")) {
                classes.add(new CarClass(4, "Minivan", "Up to 7 passengers", "minivan.png", 199 * rate, 24 * rate));
            }
            return classes;
        });
    }

    Profile profile(TaxiServer.User user) {
        return profiles.computeIfAbsent(user.phone, phone -> new Profile());
    }

    /** Puts an address of an order at the top of the user's history, once. */
    void remember(TaxiServer.User user, String city, String street, String house, double lat, double lon) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("city", city);
        item.put("street", street);
        item.put("house", house);
        item.put("coordinates", List.of(lat, lon));
        item.put("purpose", "");
        List<Map<String, Object>> history = profile(user).history;
        synchronized (history) {
            history.removeIf(old -> old.get("coordinates").equals(item.get("coordinates")));
            history.add(0, item);
        }
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "car_classes": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (CarClass carClass : carClasses(server.user(call))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", carClass.id);
                    item.put("name", carClass.name);
                    item.put("description", carClass.description);
                    item.put("image", carClass.image);
                    out.add(item);
                }
                return TaxiServer.data(out);
            }
            case "address/history": {
                List<Map<String, Object>> history = profile(server.user(call)).history;
                synchronized (history) {
                    return TaxiServer.data(new ArrayList<>(history));
                }
            }
            case "entrances": {
                List<Map<String, Object>> out = new ArrayList<>();
                // Houses in Moscow have more entrances than elsewhere.
                int count = firm(server.user(call)).town.equals("Moscow") ? 8 : 6;
                for (int i = 1; i <= count; i++) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", i);
                    item.put("name", String.valueOf(i));
                    out.add(item);
                }
                return TaxiServer.data(out);
            }
            default:
                return null;
        }
    }
}
