/*
 * A single click listener class serves both controls of InvitedFriendsFragment, selecting its
 * behavior by the action code and casting target to that fragment in either case. The share action
 * builds a plain-text SEND intent whose text is the invite_friend_message string formatted with
 * the service name, the referral promo code and the profile link. It needs the fragment's
 * prefManager and viewModel to be set and both LiveData values to be present, otherwise it throws
 * before any activity starts. The back action forwards to the host activity if there is one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class InvitedFriendsClickListener implements View.OnClickListener {
   // 0 shares an invitation, 1 navigates back
   public final int action;
   public final Object target;

   public InvitedFriendsClickListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         Intent intent = new Intent("android.intent.action.SEND");
         intent.setType("text/plain");
         InvitedFriendsFragment fragment = (InvitedFriendsFragment)this.target;
         // The three slots fill the format arguments of invite_friend_message in order: service
         // name, promo code, link.
         Object[] args = new Object[3];
         SharedPrefManager prefManager = fragment.prefManager;
         if(prefManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefManager");
            throw null;
         }
         args[0] = prefManager.getServiceName();
         SettingsViewModel model = fragment.viewModel;
         if(model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
         }
         // referralData must already hold a value; a LiveData with no value yet returns null and
         // the click throws instead of sharing.
         Object referral = model.referralData.getValue();
         if(referral == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         args[1] = ((PromoCodeHolder)referral).promoCode;
         SettingsViewModel model1 = fragment.viewModel;
         if(model1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
         }
         Object profile = model1.profileData.getValue();
         if(profile == null) {
            Intrinsics.throwNpe();
            throw null;
         }
         String link = ((PromoAction)profile).url;
         // A missing url becomes an empty string, because formatting a null argument would put the
         // text "null" into the message.
         args[2] = link == null ? "" : link;
         intent.putExtra("android.intent.extra.TEXT", fragment.getString(R.string.invite_friend_message, args));
         fragment.startActivity(intent);
         return;
      case 1:
         ComponentActivity activity = ((InvitedFriendsFragment)this.target).getActivity();
         // getActivity is null once the fragment is detached, in which case the click does
         // nothing.
         if(activity != null) {
            activity.onBackPressed();
         }
         return;
      default:
         // Any action code other than 0 or 1 throws a NullPointerException.
         throw null;
      }
   }
}
