/*
 * Handles the profile screen's clicks in one class and picks the behaviour by action code. For
 * code 0, target is the activity. For codes 1 to 3, target is the ProfileFragment, whose shared
 * SettingsViewModel receives the resulting events.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ProfileClickListener implements View.OnClickListener {
   // 0: back, 1: log out, 2: edit name, 3: edit email
   public final int action;
   public final Object target;

   @Override
   public final void onClick(View it) {
      switch(this.action) {
      case 0:
         ((FragmentActivity)this.target).onBackPressed();
         break;
      case 1:
         SettingsViewModel viewModel = ProfileFragment.getSecondaryFeaturesViewModel((ProfileFragment)this.target);
         // The session and service choice are cleared before Enter is emitted, so observers of
         // the event see the cleared state.
         viewModel.prefManager.clearSession();
         viewModel.serviceChooseInteractor.clear();
         viewModel.event.setValue(SettingsEvent.Enter.INSTANCE);
         break;
      case 2:
         // Codes 2 and 3 only emit a ProfileAction naming the field to edit, name or email, and
         // change no other state here.
         ProfileFragment.getSecondaryFeaturesViewModel((ProfileFragment)this.target).event.setValue(new SettingsEvent.ProfileAction(SettingsEvent.ProfileAction.AccountAction.Name.INSTANCE));
         break;
      case 3:
         ProfileFragment.getSecondaryFeaturesViewModel((ProfileFragment)this.target).event.setValue(new SettingsEvent.ProfileAction(SettingsEvent.ProfileAction.AccountAction.Email.INSTANCE));
         break;
      default:
         // Any action code outside 0 to 3 throws a NullPointerException.
         throw null;
      }

   }

   public ProfileClickListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }
}
