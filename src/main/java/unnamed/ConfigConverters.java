/*
 * Converts the strings SharedPrefManager stores into typed settings and back, using one shared
 * Gson for the JSON list. Each from method writes text that its matching to method reads back, so
 * a value survives a round trip. The readers fall back to a fixed default on text they cannot read
 * instead of throwing.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * Text forms of the settings SharedPrefManager keeps as strings. Each to* reads the text of the
 * server's settings as well as what the matching from* wrote; text it cannot read gives the default
 * named on the method.
 */
public final class ConfigConverters {

    /**
     * One shared instance; the private constructor stops other code from making more.
     */
    public static final ConfigConverters INSTANCE = new ConfigConverters();

    private final Gson gson = new Gson();

    private ConfigConverters() {
    }

    /** The type's name in any case ("ambulance"); anything else, empty text too, is TAXI. */
    public ServiceType toServiceType(String value) {
        // A null value matches no name, so it also gives TAXI.
        for (ServiceType type : ServiceType.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return ServiceType.TAXI;
    }

    public String fromServiceType(ServiceType value) {
        // Locale.ROOT gives the same lowercase text whatever the device locale, so toServiceType
        // can match it back.
        return value.name().toLowerCase(Locale.ROOT);
    }

    /** A JSON array of strings, ["a","b"]; empty or other text gives an empty list. */
    public List<String> toStringList(String value) {
        try {
            // The TypeToken keeps the element type, which a plain List.class would lose; Gson
            // returns null for empty input, hence the null check.
            List<String> list = gson.fromJson(value, new TypeToken<List<String>>() {}.getType());
            return list != null ? list : new ArrayList<>();
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }

    public String fromStringList(List<String> value) {
        return gson.toJson(value);
    }

    /** "latitude,longitude", e.g. "55.75,37.61"; other text gives (0.0, 0.0). */
    public Pair<Double, Double> toLatLngPair(String value) {
        // split drops trailing empty parts, so "55.75," gives one part and the default, as does
        // "1,2,3" with three parts.
        String[] parts = value.split(",");
        if (parts.length == 2) {
            try {
                // Spaces around each number are trimmed, so " 55.75 , 37.61 " parses as (55.75,
                // 37.61).
                return new Pair<>(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            } catch (NumberFormatException e) {
                // falls through to the default
            }
        }
        return new Pair<>(0.0, 0.0);
    }

    /** The map kind's name in any case ("osm"); anything else, empty text too, is GOOGLE. */
    public HelpItem toHelpItem(String value) {
        for (HelpItem item : HelpItem.values()) {
            if (item.name().equalsIgnoreCase(value)) {
                return item;
            }
        }
        return HelpItem.GOOGLE;
    }

    public String fromHelpItem(HelpItem value) {
        return value.name().toLowerCase(Locale.ROOT);
    }
}
