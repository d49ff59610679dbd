/*
 * Holds one search source's name and priority as Gson reads them under the keys name and priority.
 * Gson sets these final fields by reflection without calling the constructor.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * One address search source of the service settings ("Yandex", "Google" or "OSM") with its place
 * in the search order: lower priorities are asked first, -1 switches the source off.
 */
public final class AddressSourceConfig {

    @SerializedName("name")
    public final String name;

    @SerializedName("priority")
    public final int priority;

    public AddressSourceConfig(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }
}
