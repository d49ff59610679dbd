/*
 * Map from integer codes to integer sets, pre-filled with keys 102, 190 and 412, each mapped to
 * null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Set;

public final class StatusCodeMap extends HashMap<Integer, Set<Integer>> {
   public StatusCodeMap() {
      this.put(102, null);
      this.put(190, null);
      this.put(412, null);
   }
}
