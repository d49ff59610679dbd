/*
 * Collects form parameters as "key=value" strings in a caller-supplied list, encoding only the
 * value with URLEncoder in UTF-8.
 */
package unnamed;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class ParamCollector implements ParamBuilder.Callback {
   public final ArrayList params;
   
   public ParamCollector(ParamBuilder formData, ArrayList params) {
      this.params = params;
   }
   
   @Override
   public void addParam(String key, String value) {
      try {
         // Keys are inserted as given; for example, key q with value "a b&c" adds "q=a+b%26c".
         params.add(String.format(Locale.US, "%s=%s",
               key, URLEncoder.encode(value, "UTF-8")));
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
   
   // Passes checked exceptions through without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
