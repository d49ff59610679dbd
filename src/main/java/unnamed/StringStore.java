/*
 * Holds a label, null until set, and a concurrent String-to-String map.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public class StringStore {
    public String label = null;

    public final ConcurrentHashMap<String, String> translations = new ConcurrentHashMap<>();
}
