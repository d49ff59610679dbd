/*
 * Stand-in for the address services: the taxi server's own address search (address/search: the
 * one-row search by text, town and position; address/houses: the houses of a street) and the two
 * outside geocoders the app calls at fixed addresses, Yandex's (/yandex/1.x/, forward and reverse)
 * and Nominatim's (/nominatim/reverse). All answer from one small address book of the firms'
 * towns (Moscow, Kazan, Almaty): streets with their houses and points of interest, with
 * coordinates. Part of TaxiServer; nothing is canned, every answer is searched in the book.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class AddressRoutes implements TaxiServer.Routes {

    /** A house of a street, or a point of interest (org) at a house. */
    static final class Place {
        final int id;
        final String country, city, street, house, org;
        final double lat, lon;

        Place(int id, String country, String city, String street, String house, String org, double lat, double lon) {
            this.id = id; this.country = country; this.city = city; this.street = street; this.house = house; this.org = org;
            this.lat = lat; this.lon = lon;
        }
    }

    final TaxiServer server;
    final List<Place> book = new ArrayList<>();

    AddressRoutes(TaxiServer server) {
        this.server = server;
        String ru = "Russia", kz = "Kazakhstan";
        // street, then "house lat lon" (or "house lat lon | org name")
        street(ru, "Moscow", "Tverskaya street", "1 55.7571 37.6131", "7 55.7587 37.6110", "13 55.7616 37.6090",
                "18 55.7650 37.6055", "22 55.7676 37.6031");
        street(ru, "Moscow", "Okhotny Ryad street", "2 55.7575 37.6170");
        street(ru, "Moscow", "Teatralnaya square", "1 55.7601 37.6186 | Bolshoi Theatre");
        street(ru, "Moscow", "Nikolskaya street", "10 55.7575 37.6244", "25 55.7588 37.6262");
        street(ru, "Moscow", "Arbat street", "10 55.7516 37.5983", "24 55.7502 37.5929", "35 55.7485 37.5897");
        street(ru, "Moscow", "Leninsky prospekt", "30 55.7062 37.5856");
        street(ru, "Moscow", "Vernadskogo prospekt", "41 55.6768 37.5056");
        street(ru, "Moscow", "Kutuzovsky prospekt", "2 55.7496 37.5653", "12 55.7480 37.5560");
        street(ru, "Moscow", "Krasnaya square", "3 55.7547 37.6215 | GUM");
        street(ru, "Kazan", "Baumana street", "19 55.7912 49.1167", "44 55.7887 49.1220", "58 55.7868 49.1247");
        street(ru, "Kazan", "Kremlyovskaya street", "18 55.7929 49.1131", "35 55.7947 49.1106");
        street(ru, "Kazan", "Pushkina street", "2 55.7890 49.1285", "10 55.7876 49.1306");
        street(ru, "Kazan", "Kreml street", "2 55.7987 49.1057 | Kazan Kremlin");
        street(kz, "Almaty", "Abaya avenue", "52 43.2405 76.9051", "68 43.2401 76.8962");
        street(kz, "Almaty", "Dostyk avenue", "38 43.2336 76.9572", "85 43.2270 76.9580");
        street(kz, "Almaty", "Panfilova street", "110 43.2566 76.9456", "98 43.2594 76.9450");
        street(kz, "Almaty", "Satpaeva street", "29 43.2378 76.9293 | Almaty Arena");
        // by the Almaty firm's map centre, where the firm's own server knows no address (see OrderRoutes)
        street(kz, "Almaty", "Rozybakiev street", "247 43.2226 76.8519", "263 43.2199 76.8521");
    }

    private void street(String country, String city, String street, String... houses) {
        for (String house : houses) {
            String[] parts = house.split(" \\| ");
            String[] fields = parts[0].split(" ");
            book.add(new Place(book.size() + 1, country, city, street, fields[0], parts.length > 1 ? parts[1] : null,
                    Double.parseDouble(fields[1]), Double.parseDouble(fields[2])));
        }
    }

    @Override
    public Object route(TaxiServer.Call call) {
        switch (call.path) {
            case "address/search": {
                server.user(call);
                double lat = Double.parseDouble(call.param("x")), lon = Double.parseDouble(call.param("y"));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Object[] found : search(call.param("text"), call.param("city"), lat, lon)) {
                    Place place = (Place) found[0];
                    String type = (String) found[1];
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", type.equals("org") ? String.valueOf(place.id) : null);
                    item.put("city", place.city);
                    item.put("street", type.equals("org") ? place.org : place.street);
                    item.put("house", type.equals("address") ? place.house : "");
                    item.put("x", place.lat);
                    item.put("y", place.lon);
                    item.put("type", type);
                    out.add(item);
                }
                return TaxiServer.data(out);
            }
            case "address/houses": {
                server.user(call);
                String city = call.param("city"), street = call.param("street");
                List<Map<String, Object>> out = new ArrayList<>();
                for (Place place : book) {
                    if (!place.city.equalsIgnoreCase(city) || !place.street.equalsIgnoreCase(street)) continue;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", String.valueOf(place.id));
                    item.put("city", place.city);
                    item.put("street", place.street);
                    item.put("house", place.house);
                    item.put("x", place.lat);
                    item.put("y", place.lon);
                    item.put("type", "address");
                    out.add(item);
                }
                out.sort(Comparator.comparingInt(item -> houseNumber((String) item.get("house"))));
                return TaxiServer.data(out);
            }
            default:
                return null;
        }
    }

    static int houseNumber(String house) {
        String digits = house.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * The places that match the text, as (place, type) pairs, nearest to the position first: a
     * street ("street", once per street), a house ("address": the street's words and the house's
     * number; or a number alone, the houses of the town whose number starts so) or a point of
     * interest ("org"). City null or empty: every town.
     */
    List<Object[]> search(String text, String city, double lat, double lon) {
        List<String> words = new ArrayList<>();
        String number = null;
        for (String word : text.toLowerCase(Locale.ROOT).split("[\\s,]+")) {
            if (word.isEmpty()) continue;
            if (Character.isDigit(word.charAt(0))) number = word;
            else words.add(word);
        }
        List<Object[]> out = new ArrayList<>();
        List<String> streets = new ArrayList<>();
        for (Place place : book) {
            if (city != null && !city.isEmpty() && !place.city.equalsIgnoreCase(city)) continue;
            boolean streetMatches = !words.isEmpty() && matches(place.street, words);
            boolean houseMatches = number != null && place.house.toLowerCase(Locale.ROOT).startsWith(number);
            if (place.org != null && !words.isEmpty() && matches(place.org, words)) out.add(new Object[]{place, "org"});
            if (streetMatches && number == null && !streets.contains(place.city + "/" + place.street)) {
                streets.add(place.city + "/" + place.street);
                out.add(new Object[]{place, "street"});
            }
            if (houseMatches && (words.isEmpty() || streetMatches)) out.add(new Object[]{place, "address"});
        }
        out.sort(Comparator.comparingDouble(found -> TaxiServer.distanceKm(lat, lon, ((Place) found[0]).lat, ((Place) found[0]).lon)));
        return out.size() > 20 ? out.subList(0, 20) : out;
    }

    /** Every word is the start of a word of the name ("tver 7" finds "Tverskaya street", 7). */
    static boolean matches(String name, List<String> words) {
        List<String> nameWords = List.of(name.toLowerCase(Locale.ROOT).split("\\s+"));
        for (String word : words) {
            if (nameWords.stream().noneMatch(w -> w.startsWith(word))) return false;
        }
        return true;
    }

    /** The places nearest to a point, within maxKm, nearest first. */
    List<Place> nearest(double lat, double lon, double maxKm) {
        List<Place> out = new ArrayList<>();
        for (Place place : book) {
            if (TaxiServer.distanceKm(lat, lon, place.lat, place.lon) <= maxKm) out.add(place);
        }
        out.sort(Comparator.comparingDouble(place -> TaxiServer.distanceKm(lat, lon, place.lat, place.lon)));
        return out;
    }

    /** The outside geocoders: service "yandex" (path "1.x/") or "nominatim" (path "reverse"). */
    Object geocoder(String service, TaxiServer.Call call) {
        if (service.equals("yandex") && call.path.equals("1.x")) return yandex(call);
        if (service.equals("nominatim") && call.path.equals("reverse")) return nominatim(call);
        throw new TaxiServer.HttpError(404, "no such call " + call.path);
    }

    /**
     * Yandex's geocoder (JSON format): "lon,lat" finds the houses within 300 m of the point, any
     * other text is searched like address/search in every town. An answer without an API key is
     * refused as Yandex refuses it.
     */
    Object yandex(TaxiServer.Call call) {
        String key = call.params.get("apikey");
        if (key == null || key.isEmpty()) throw new TaxiServer.HttpError(403, "Invalid api key");
        String geocode = call.param("geocode");
        int results = call.params.containsKey("results") ? Integer.parseInt(call.param("results")) : 10;
        List<Place> found = new ArrayList<>();
        String[] point = geocode.split(",");
        if (point.length == 2 && point[0].trim().matches("-?\\d+(\\.\\d+)?") && point[1].trim().matches("-?\\d+(\\.\\d+)?")) {
            // Only houses of the book within 300 m come back here, each reported below as kind
            // house with exact precision, and none at all when no house is that close; Yandex's
            // reverse geocoder also answers with the street, locality and larger areas around the
            // point.
            found.addAll(nearest(Double.parseDouble(point[1].trim()), Double.parseDouble(point[0].trim()), 0.3));
        } else {
            for (Object[] match : search(geocode, null, 0, 0)) found.add((Place) match[0]);
        }
        if (found.size() > results) found = found.subList(0, results);
        List<Object> members = new ArrayList<>();
        for (Place place : found) {
            List<Object> components = new ArrayList<>();
            components.add(Map.of("kind", "country", "name", place.country));
            components.add(Map.of("kind", "locality", "name", place.city));
            components.add(Map.of("kind", "street", "name", place.street));
            components.add(Map.of("kind", "house", "name", place.house));
            String formatted = place.country + ", " + place.city + ", " + place.street + ", " + place.house;
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("country_code", place.country.equals("Russia") ? "RU" : "KZ");
            address.put("formatted", formatted);
            address.put("Components", components);
            Map<String, Object> meta = new LinkedHashMap<>();
            meta.put("precision", "exact");
            meta.put("text", formatted);
            meta.put("kind", "house");
            meta.put("Address", address);
            Map<String, Object> geoObject = new LinkedHashMap<>();
            geoObject.put("metaDataProperty", Map.of("GeocoderMetaData", meta));
            geoObject.put("name", place.street + ", " + place.house);
            geoObject.put("description", place.city + ", " + place.country);
            geoObject.put("Point", Map.of("pos", place.lon + " " + place.lat));
            members.add(Map.of("GeoObject", geoObject));
        }
        Map<String, Object> responseMeta = new LinkedHashMap<>();
        responseMeta.put("request", geocode);
        responseMeta.put("results", String.valueOf(results));
        // The found count here is taken after the cut to results, so it never exceeds results;
        // Yandex reports every match it found.
        responseMeta.put("found", String.valueOf(found.size()));
        Map<String, Object> collection = new LinkedHashMap<>();
        collection.put("metaDataProperty", Map.of("GeocoderResponseMetaData", responseMeta));
        collection.put("featureMember", members);
        return Map.of("response", Map.of("GeoObjectCollection", collection));
    }

    /** Nominatim's reverse geocoding: the house nearest to the point within 500 m, or its error. */
    Object nominatim(TaxiServer.Call call) {
        List<Place> near = nearest(Double.parseDouble(call.param("lat")), Double.parseDouble(call.param("lon")), 0.5);
        if (near.isEmpty()) return Map.of("error", "Unable to geocode");
        Place place = near.get(0);
        Map<String, Object> address = new LinkedHashMap<>();
        if (place.org != null) address.put("amenity", place.org);
        address.put("house_number", place.house);
        address.put("road", place.street);
        address.put("city", place.city);
        address.put("country", place.country);
        address.put("country_code", place.country.equals("Russia") ? "ru" : "kz");
        // Fields that Nominatim always sends, such as licence, osm_id and boundingbox, are left
        // out here.
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("place_id", place.id);
        out.put("osm_type", "node");
        out.put("lat", String.valueOf(place.lat));
        out.put("lon", String.valueOf(place.lon));
        out.put("display_name", (place.org != null ? place.org + ", " : "") + place.house + ", " + place.street + ", " + place.city + ", " + place.country);
        out.put("address", address);
        return out;
    }
}
