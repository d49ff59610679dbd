/*
 * Fragment listing invited friends with an invite button and a progress indicator, driven by a
 * SettingsViewModel. onCreateView runs the dependency injection and obtains the view model scoped
 * to the host activity, so other users of that activity scope share this instance. onViewCreated
 * then wires the share and back listeners and observes the invitedFriends and loading LiveData on
 * the view lifecycle. Views are found through a SparseArray cache keyed by view id, filled lazily
 * and emptied in onDestroyView so a recreated view hierarchy never receives stale views.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class InvitedFriendsFragment extends Fragment {
   public SharedPrefManager prefManager;
   public SettingsViewModel viewModel;
   /**
    * Maps a view id to the View found under the current root; null until the first lookup.
    */
   public SparseArray _$_findViewCache;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      if(inflater == null) {
         Intrinsics.checkNotNullParameter(inflater, "inflater");
         throw null;
      }
      FragmentActivity activity = this.getActivity();
      if(activity == null) {
         // Without a host activity no view is created, and injection and view model setup are
         // skipped, leaving prefManager and viewModel unset.
         return null;
      } else {
         Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return null");
         TelsaNixApplication.getDelegate().getAppComponent().inject(this);
         // Scoping to the activity returns the same SettingsViewModel each time the fragment is
         // recreated within that activity, so already-loaded data survives.
         ViewModel model = ViewModelProviders.of(activity).get(SettingsViewModel.class);
         Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(ac…resViewModel::class.java]");
         this.viewModel = (SettingsViewModel)model;
         // attachToRoot is false because the fragment manager adds the returned view to the
         // container itself.
         return inflater.inflate(R.layout.fragment_invited_friends, group, false);
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing the cache drops references to the destroyed views; the next view hierarchy fills
      // it again on its first lookups.
      SparseArray cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle bundle) {
      if(view == null) {
         Intrinsics.checkNotNullParameter(view, "view");
         throw null;
      }
      // A click listener makes the root clickable, so taps on empty areas are consumed here
      // instead of reaching views beneath the fragment.
      view.setOnClickListener(NoOpClickListener.INSTANCE);
      CoordinatorLayout layout = (CoordinatorLayout)this._$_findCachedViewById(ViewIds.invited_friends_coordinator);
      Intrinsics.checkExpressionValueIsNotNull(layout, "invited_friends_coordinator");
      CoroutineUtils.setupLayout(layout);
      ((FloatingActionButton)this._$_findCachedViewById(ViewIds.invite_more_friends)).setOnClickListener(new InvitedFriendsClickListener(0, this));
      ((Toolbar)this._$_findCachedViewById(ViewIds.invited_friends_toolbar)).setNavigationOnClickListener(new InvitedFriendsClickListener(1, this));
      SettingsViewModel model = this.viewModel;
      if(model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("vm");
         throw null;
      }

      // Tying the observer to the view lifecycle removes it when the view is destroyed, so each
      // new view registers exactly one observer.
      model.invitedFriends.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            List list = (List)value;
            // A null list is treated like an empty one: the placeholder text is shown and the list
            // is left as it was.
            if(list == null) {
               CoroutineUtils.setVisible((TextView)InvitedFriendsFragment.this._$_findCachedViewById(ViewIds.no_invited_friends), true);
            } else {
               CoroutineUtils.setVisible((TextView)InvitedFriendsFragment.this._$_findCachedViewById(ViewIds.no_invited_friends), list.isEmpty());
               RecyclerView listView = (RecyclerView)InvitedFriendsFragment.this._$_findCachedViewById(ViewIds.invited_friends_list);
               Intrinsics.checkExpressionValueIsNotNull(listView, "invited_friends_list");
               // Each emission installs a fresh layout manager and a new adapter built over the
               // whole list rather than updating the current adapter.
               listView.setLayoutManager(new LinearLayoutManager(InvitedFriendsFragment.this.getActivity()));
               RecyclerView listView1 = (RecyclerView)InvitedFriendsFragment.this._$_findCachedViewById(ViewIds.invited_friends_list);
               Intrinsics.checkExpressionValueIsNotNull(listView1, "invited_friends_list");
               listView1.setAdapter(new InvitedFriendsAdapter(list));
            }

         }
      });
      SettingsViewModel model1 = this.viewModel;
      if(model1 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("vm");
         throw null;
      }

      model1.loading.observe(this.getViewLifecycleOwner(), new Observer() {
         @Override
         public void onChanged(Object value) {
            Boolean loading = (Boolean)value;
            BooleanVisibility.setVisibleChecked(loading, "it", (ProgressBar)InvitedFriendsFragment.this._$_findCachedViewById(ViewIds.invited_friends_progress));
            ImageButton button = (FloatingActionButton)InvitedFriendsFragment.this._$_findCachedViewById(ViewIds.invite_more_friends);
            Intrinsics.checkExpressionValueIsNotNull(button, "invite_more_friends");
            // The invite button stays disabled while loading; unboxing means a null value here
            // would throw a NullPointerException.
            button.setEnabled(!loading);
         }
      });
   }

   /**
    * Looks the id up in the cache, and on a miss searches the current root and stores the result;
    * with no root yet it returns null without caching. A view not found is stored as null, so it
    * is searched again on the next call.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new SparseArray<>();
      }

      View view = (View)this._$_findViewCache.get(id);
      if(view == null) {
         View root = this.getView();
         if(root == null) {
            return null;
         }

         view = root.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
