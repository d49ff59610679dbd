/*
 * Shows the user's profile: phone number, name and email, with buttons to edit the name and email
 * and a row to log out. onViewCreated injects dependencies and wires click listeners that send
 * events to the activity-scoped SettingsViewModel. It also observes profileState to refresh the
 * labels and button captions. Views are looked up through findCachedView, which keeps findViewById
 * results per id until onDestroyView clears the cache.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class ProfileFragment extends Fragment {
   /**
    * Taken from the activity's ViewModelProvider, so fragments of the same activity share this
    * instance. It is set in onViewCreated and read by ProfileClickListener through the static
    * getter.
    */
   public SettingsViewModel secondaryFeaturesViewModel;
   /**
    * Maps view ids to views of the current view hierarchy; findCachedView creates it lazily.
    */
   public SparseArray viewCache;
   public ClientInfoProvider clientInfoProvider;

   public static final SettingsViewModel getSecondaryFeaturesViewModel(ProfileFragment fragment) {
      return fragment.secondaryFeaturesViewModel;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle sp) {
      return inflater.inflate(R.layout.fragment_profile_page, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      SparseArray cache = this.viewCache;
      if (cache != null) {
         // Clearing drops the views of the destroyed hierarchy, so a later onViewCreated looks up
         // the new views instead of returning stale ones.
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      // Without an activity nothing is set up: no injection, no listeners and no observer.
      if (activity != null) {
         // Injection must come first because clientInfoProvider is read below for the phone
         // number.
         TelsaNixApplication.getDelegate().getComponent().injectProfileFragment(this);
         view.setOnClickListener(NoOpClickListener.INSTANCE);
         ((Toolbar) this.findCachedView(ViewIds.profile_toolbar)).setNavigationOnClickListener(new ProfileClickListener(0, activity));
         SettingsViewModel viewModel = ViewModelProviders.of(activity).get(SettingsViewModel.class);
         this.secondaryFeaturesViewModel = viewModel;
         TextView phoneText = (TextView) this.findCachedView(ViewIds.user_profile_telephone_text);
         phoneText.setText(this.clientInfoProvider.getPhoneNumber());
         ((LinearLayout) this.findCachedView(ViewIds.user_profile_exit_from_profile)).setOnClickListener(new ProfileClickListener(1, this));
         ((MaterialButton) this.findCachedView(ViewIds.user_profile_edit_name)).setOnClickListener(new ProfileClickListener(2, this));
         ((MaterialButton) this.findCachedView(ViewIds.user_profile_edit_email)).setOnClickListener(new ProfileClickListener(3, this));
         // Observing with the view lifecycle owner ties updates to the view, so they stop once the
         // view is destroyed.
         this.secondaryFeaturesViewModel.profileState.observe(this.getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object profile) {
               UserProfileInfo info = (UserProfileInfo) profile;
               TextView nameText = (TextView) ProfileFragment.this.findCachedView(ViewIds.user_profile_name_text);
               // The displayed text falls back to a placeholder string when Utils.hasText rejects
               // the value. The button caption below uses its own null-or-empty check.
               nameText.setText(Utils.hasText(info.name) ? info.name : ProfileFragment.this.getString(R.string.user_profile_name_is_not_defined));
               TextView emailText = (TextView) ProfileFragment.this.findCachedView(ViewIds.user_profile_email_text);
               emailText.setText(Utils.hasText(info.email) ? info.email : ProfileFragment.this.getString(R.string.user_profile_email_is_not_defined));
               Button editNameButton = (MaterialButton) ProfileFragment.this.findCachedView(ViewIds.user_profile_edit_name);
               String name = info.name;
               boolean isEmpty;
               // A null or empty name selects the add caption and anything else the change
               // caption. For example, a name of "" shows user_profile_add_name.
               if (name != null && name.length() != 0) {
                  isEmpty = false;
               } else {
                  isEmpty = true;
               }

               ProfileFragment fragment;
               int textId;
               if (isEmpty) {
                  fragment = ProfileFragment.this;
                  textId = R.string.user_profile_add_name;
               } else {
                  fragment = ProfileFragment.this;
                  textId = R.string.user_profile_change_name;
               }

               editNameButton.setText(fragment.getString(textId));
               Button editEmailButton = (MaterialButton) ProfileFragment.this.findCachedView(ViewIds.user_profile_edit_email);
               String email = info.email;
               if (email != null && email.length() != 0) {
                  isEmpty = false;
               } else {
                  isEmpty = true;
               }

               ProfileFragment emailFragment;
               if (isEmpty) {
                  emailFragment = ProfileFragment.this;
                  textId = R.string.user_profile_add_email;
               } else {
                  emailFragment = ProfileFragment.this;
                  textId = R.string.user_profile_change_email;
               }

               editEmailButton.setText(emailFragment.getString(textId));
            }
         });
         FrameLayout rootLayout = (FrameLayout) this.findCachedView(ViewIds.profile_root);
         Utils.setUpRootView(rootLayout);
      }

   }

   /**
    * Returns the view for id and caches the first lookup. If the fragment has no view yet, it
    * returns null and caches nothing. A missing id caches null, which the next call treats as a
    * miss and looks up again.
    */
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new SparseArray();
      }

      View view = (View) this.viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }
}
