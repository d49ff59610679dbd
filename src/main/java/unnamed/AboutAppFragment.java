/*
 * Builds the about screen. After injection, it fills the version text, loads the logo with rounded
 * corners and wires each control to an AboutAppClickListener whose type picks the action. Views
 * are looked up through findCachedView, which keeps a per-fragment SparseArray from id to view so
 * that each findViewById runs once per view lifetime. onDestroyView empties that cache so that a
 * recreated view is never served children of the old one. The root gets a listener that does
 * nothing, which makes it clickable so that taps on empty areas are consumed here.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class AboutAppFragment extends Fragment {
   /**
    * Created lazily by findCachedView, so it stays null until the first lookup. It is cleared, not
    * dropped, when the view is destroyed.
    */
   public SparseArray viewCache;

   public AboutAppFragment() {
      super(R.layout.fragment_about_app);
   }

   public void onDestroyView() {
      super.onDestroyView();
      SparseArray cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      if (view != null) {
         TelsaNixApplication.getDelegate().getComponent().injectAboutAppFragment(this);
         view.setOnClickListener(NoOpClickListener.INSTANCE);
         FragmentActivity activity = this.getActivity();
         if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            TextView versionView = (TextView)this.findCachedView(ViewIds.about_app_version);
            Intrinsics.checkExpressionValueIsNotNull(versionView, "about_app_version");
            // A fixed version string is passed as the format argument of the app_version resource,
            // so the resource supplies the surrounding text.
            String version = this.getString(R.string.app_version, "1.83 (184)");
            versionView.setText(version);
            ((MaterialButton)this.findCachedView(ViewIds.about_app_rate_on_google_play)).setOnClickListener(new AboutAppClickListener(0, this));
            int sdkInt = Build.VERSION.SDK_INT;
            // The back icon's margins are changed only on API 21 and above. Older devices keep the
            // values from the layout.
            if (sdkInt >= 21) {
               ImageView backView = (ImageView)this.findCachedView(ViewIds.about_app_back);
               Intrinsics.checkExpressionValueIsNotNull(backView, "about_app_back");
               CoroutineUtils.setMargins(backView, 12, 24, 12, 12, true);
            }

            // Glide is bound to the activity, so the load follows that activity's lifecycle.
            // RoundedCorners(8) rounds the logo with a radius of 8 pixels.
            Glide.with(activity).load(R.drawable.logo_new).apply(new RequestOptions().transform(new RoundedCorners(8))).into((ImageView)this.findCachedView(ViewIds.about_app_logo));
            ((TextView)this.findCachedView(ViewIds.about_app_public_ofert)).setOnClickListener(new AboutAppClickListener(1, activity));
            ((TextView)this.findCachedView(ViewIds.about_app_partner_info)).setOnClickListener(new AboutAppClickListener(2, activity));
            ((ImageView)this.findCachedView(ViewIds.about_app_back)).setOnClickListener(new AboutAppClickListener(3, this));
         }
      } else {
         Intrinsics.checkNotNullParameter(view, "view");
         throw null;
      }
   }

   /**
    * The first call creates the cache. An id that findViewById does not find is stored as null,
    * which the next call treats as a miss and looks up again.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new SparseArray();
      }

      View cached = (View)this.viewCache.get(id);
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            // There is no root before the view exists or after it is destroyed, so null is
            // returned and nothing is cached.
            return null;
         }

         cached = root.findViewById(id);
         this.viewCache.put(id, cached);
      }

      return cached;
   }
}
