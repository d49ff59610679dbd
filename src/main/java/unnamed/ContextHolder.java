package unnamed;

import android.content.Context;

/**
 * Wraps one Android Context in a public final field.
 */
public final class ContextHolder {
   public final Context context;

   public ContextHolder(Context context) {
      this.context = context;
   }
}
