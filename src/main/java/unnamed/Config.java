/*
 * Values sit under keys of the form appKey/name; getValue gives null for a key never put.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Config values per app key.
 */
public class Config {
    public final Map<String, String> values = new HashMap<>();

    public String getValue(String appKey, String name) {
        return values.get(appKey + "/" + name);
    }
}
