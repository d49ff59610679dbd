/*
 * Converts a JSONObject into an Android Bundle. toBundle walks the keys and recurses into nested
 * objects, storing each as a child bundle. Every other value goes to a setter looked up by its
 * exact runtime class in the shared static handlers map. Booleans, Integers, Longs, Doubles and
 * Strings map to the matching put call, and JSON arrays become string lists. Null values are
 * skipped, and a value whose class has no handler aborts the whole conversion with an
 * IllegalArgumentException.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BundleConverter {

    public interface BundleSetter {
        void put(Bundle bundle, String key, Object value) throws JSONException;
    }

    /**
     * Lookup is by exact class, so subclasses or other number types such as Float or BigDecimal
     * find no entry. The map is public and mutable, so entries added elsewhere change what
     * toBundle accepts.
     */
    public static final Map<Class<?>, BundleSetter> handlers = new HashMap<>();

    static {
        handlers.put(Boolean.class, new BundleSetter() {
            public void put(
                    final Bundle bundle, final String key, final Object value) {
                bundle.putBoolean(key, (Boolean) value);
            }
        });

        handlers.put(Integer.class, new BundleSetter() {
            public void put(
                    final Bundle bundle, final String key, final Object value) {
                bundle.putInt(key, (Integer) value);
            }
        });

        handlers.put(Long.class, new BundleSetter() {
            public void put(
                    final Bundle bundle, final String key, final Object value) {
                bundle.putLong(key, (Long) value);
            }
        });

        handlers.put(Double.class, new BundleSetter() {
            public void put(
                    final Bundle bundle, final String key, final Object value) {
                bundle.putDouble(key, (Double) value);
            }
        });

        handlers.put(String.class, new BundleSetter() {
            public void put(
                    final Bundle bundle, final String key, final Object value) {
                bundle.putString(key, (String) value);
            }
        });

        // This entry is registered only to reject. A String[] put into the JSONObject fails with
        // the same exception type as an unsupported class, but with its own message.
        handlers.put(String[].class, new BundleSetter() {
            public void put(
                    final Bundle bundle, final String key, final Object value) {
                throw new IllegalArgumentException("Unexpected type from JSON");
            }
        });

        handlers.put(JSONArray.class, new BundleSetter() {
            public void put(
                    final Bundle bundle, final String key, final Object value)
                throws JSONException
            {
                final JSONArray jsonArray = (JSONArray) value;
                final ArrayList<String> l = new ArrayList<>();
                // An empty array still writes an empty list, so the key exists in the bundle.
                if (jsonArray.length() == 0) {
                    bundle.putStringArrayList(key, l);
                    return;
                }
                // Only string elements are allowed, and the first other element aborts the
                // conversion; a mixed array such as ["a", 1] fails on the 1.
                for (int j = 0; j < jsonArray.length(); j++) {
                    final Object o = jsonArray.get(j);
                    if (o instanceof String) l.add((String) o);
                    else throw new IllegalArgumentException("Unexpected type in an array: " + o.getClass());
                }
                bundle.putStringArrayList(key, l);
            }
        });
    }

    @NonNull
    public static Bundle toBundle(@NonNull final JSONObject jsonObject) throws JSONException {
        final Bundle bundle = new Bundle();
        Iterator<String> iter = jsonObject.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object value = jsonObject.get(key);
            // Nulls and JSONObject.NULL leave the key absent from the bundle rather than storing a
            // null.
            if (value == null || value == JSONObject.NULL) continue;
            if (value instanceof JSONObject) {
                bundle.putBundle(key, toBundle((JSONObject)value));
            } else {
                final BundleSetter handler = handlers.get(value.getClass());
                if (handler != null) handler.put(bundle, key, value);
                else throw new IllegalArgumentException("Unsupported type: " + value.getClass());
            }
        }
        return bundle;
    }
}
