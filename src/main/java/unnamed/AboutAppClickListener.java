/*
 * Runs one of four actions for the about screen, picked by the type code given when the listener
 * is built, so one class serves several views. The owner is cast according to that type. Types 0
 * and 3 expect the about fragment, and types 1 and 2 expect the hosting fragment activity, so a
 * mismatched owner fails with a ClassCastException on click. Type 0 opens the store page for the
 * app's own package. Types 1 and 2 each push a new fragment into the general container under a
 * fixed tag. Type 3 triggers back navigation on the host activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class AboutAppClickListener implements View.OnClickListener {
   public final int type;
   public final Object owner;

   public final void onClick(View view) {
      ComponentActivity hostActivity;
      switch(this.type) {
      case 0:
         Fragment fragment = (AboutAppFragment)this.owner;
         if (fragment != null) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
               Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
               String packageName = activity.getPackageName();
               Intrinsics.checkExpressionValueIsNotNull(packageName, "act.packageName");
               CoroutineUtils.openPlayMarketPage(activity, packageName);
            }
         } else {
            // Reached only when the owner is null. checkNotNullParameter throws for that null, so
            // the throw below never runs.
            Intrinsics.checkNotNullParameter(fragment, "$this$openThisAppPlayMarketPage");
            throw null;
         }
         break;
      case 1:
         OfferWebFragment webFragment = new OfferWebFragment();
         FragmentManager webManager = ((FragmentActivity)this.owner).getSupportFragmentManager();
         Intrinsics.checkExpressionValueIsNotNull(webManager, "act.supportFragmentManager");
         CoroutineUtils.showFragment(webFragment, webManager, "WebViewOfertFragment", R.id.general_view_fragment_container, false, false, false, 56);
         break;
      case 2:
         PartnerRegisterFragment partnerFragment = new PartnerRegisterFragment();
         FragmentManager partnerManager = ((FragmentActivity)this.owner).getSupportFragmentManager();
         Intrinsics.checkExpressionValueIsNotNull(partnerManager, "act.supportFragmentManager");
         CoroutineUtils.showFragment(partnerFragment, partnerManager, "TelsaNixPartnerRegisterForm", R.id.general_view_fragment_container, false, false, false, 56);
         break;
      case 3:
         // getActivity is null once the fragment is detached, and then the click does nothing.
         hostActivity = ((AboutAppFragment)this.owner).getActivity();
         if (hostActivity != null) {
            hostActivity.onBackPressed();
         }
         break;
      // Any type outside 0 to 3 throws a NullPointerException, because throwing null does that in
      // Java.
      default:
         throw null;
      }

   }

   public AboutAppClickListener(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }
}
