/*
 * Wraps a Context so AppCompat resource handling applies, keeping one wrapper per base context.
 * The static wrap decides whether wrapping is needed, then under a lock reuses a live wrapper for
 * the same base or creates one and records it by weak reference. The instance methods route
 * resources, assets and theme calls to the objects built in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import androidx.appcompat.widget.VectorEnabledTintResources;

/**
 * Substitutes its own Resources so that getResources and getAssets go through VectorEnabledTintResources or
 * CompatResources instead of the base context's.
 */
public class ResourcesContextWrapper extends ContextWrapper {

   public final Resources resources;
   public final Resources.Theme theme;

   public ResourcesContextWrapper(Context base) {
      super(base);

      // With VectorEnabledTintResources a new Theme is made from the new Resources and copied from
      // the base theme; with CompatResources theme stays null and theme calls fall through to the
      // base.
      if (VectorEnabledTintResources.shouldBeUsed()) {
         this.resources = new VectorEnabledTintResources(this, base.getResources());
         this.theme = this.resources.newTheme();
         this.theme.setTo(base.getTheme());
      } else {
         this.resources = new CompatResources(this, base.getResources());
         this.theme = null;
      }
   }

   public static Context wrap(Context base) {
      // No wrapping when base is already a wrapper, its Resources are already replaced, or the
      // device is at Lollipop or later and VectorEnabledTintResources is not in use.
      final boolean wrapRequired = !(base instanceof ResourcesContextWrapper) &&
            !(base.getResources() instanceof CompatResources) &&
            !(base.getResources() instanceof VectorEnabledTintResources) &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || VectorEnabledTintResources.shouldBeUsed());
      if (!wrapRequired) return base;

      synchronized (lock) {
         if (wrapperRefs == null) {
            wrapperRefs = new ArrayList<>();
         } else {
            // Clearing unnecessary refs
            for (int i = wrapperRefs.size() - 1; i >= 0; i--) {
               final WeakReference<ResourcesContextWrapper> ref = wrapperRefs.get(i);
               final ResourcesContextWrapper wrapper = ref != null ? ref.get() : null;
               if (wrapper == null) wrapperRefs.remove(i);
            }

            // Trying to find suitable ref
            for (int i = wrapperRefs.size() - 1; i >= 0; i--) {
               final WeakReference<ResourcesContextWrapper> ref = wrapperRefs.get(i);
               final ResourcesContextWrapper wrapper = ref != null ? ref.get() : null;
               // Matches the base context by identity, so each distinct base gets its own wrapper.
               if (wrapper != null && wrapper.getBaseContext() == base) return wrapper;
            }
         }

         // Need new ref
         final ResourcesContextWrapper wrapper = new ResourcesContextWrapper(base);
         wrapperRefs.add(new WeakReference<>(wrapper));
         return wrapper;
      }
   }

   public static final Object lock = new Object();
   /**
    * Weak references let unused wrappers be collected; wrap creates the list lazily and changes it
    * only while holding lock.
    */
   public static ArrayList<WeakReference<ResourcesContextWrapper>> wrapperRefs;

   @Override
   public AssetManager getAssets() {
      return resources.getAssets();
   }

   @Override
   public Resources getResources() {
      return resources;
   }

   @Override
   public Resources.Theme getTheme() {
      if (theme == null) return super.getTheme();
      else return theme;
   }

   @Override
   public void setTheme(int resid) {
      // Applies the style onto the copied theme with force set to true, overriding attributes it
      // already holds.
      if (theme == null) super.setTheme(resid);
      else theme.applyStyle(resid, true);
   }
}
