/*
 * Turns each SettingsEvent posted to this observer into a screen change in the authorized
 * activity. The value is cast, then exactly one branch is chosen by event type. DriverMenu opens a
 * dialog fragment. Every other event first clears the general fragment container. It then replaces
 * the container's content with a new fragment under a fixed tag, shows a dialog, or starts another
 * activity. Event types with no branch still clear the container and may recolor it, but change
 * nothing else.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.all.ui.secondary_screens.help_new.HelpActivity;
import telsanix.liner.R;

public final class SettingsEventObserver<T> implements Observer {
    public final AuthorizedActivity activity;

    public SettingsEventObserver(AuthorizedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        // The cast throws ClassCastException for any posted value that is not a SettingsEvent.
        SettingsEvent event = (SettingsEvent) value;
        // DriverMenu skips the container clearing below. It shows the menu as a dialog fragment,
        // passing the general container id and the tag "DriverManagementMenu".
        if (event instanceof SettingsEvent.DriverMenu) {
            DriverManagementMenuFragment menuFragment = new DriverManagementMenuFragment();
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            menuFragment.showDialogFragment(supportFragmentManager, R.id.general_view_fragment_container, "DriverManagementMenu");
        } else {
            // The container is cleared before any branch runs, because each branch below either
            // fills that same container or leaves it empty.
            ViewUtils.clear((FrameLayout) this.activity.findCachedView(ViewIds.general_view_fragment_container), null);
            // isHelp is computed once and used three times: in the background check and in both
            // Help branches near the end.
            boolean isHelp = event instanceof SettingsEvent.Help;
            // Help, LastRides, SelectedLastRide and Chat keep the container's current background.
            // Every other event, including Enter and types with no branch, sets it to
            // colorAlmostWhite.
            if (!isHelp && !(event instanceof SettingsEvent.LastRides) && !(event instanceof SettingsEvent.SelectedLastRide) && !(event instanceof SettingsEvent.Chat)) {
                ((FrameLayout) this.activity.findCachedView(ViewIds.general_view_fragment_container)).setBackgroundColor(ContextCompat.getColor(this.activity, R.color.colorAlmostWhite));
            }
            // Enter starts the entry activity and then finishes this one, so the authorized
            // activity does not stay in the back stack.
            if (event instanceof SettingsEvent.Enter) {
                Intent intent = new Intent(this.activity, EnterActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else if (event instanceof SettingsEvent.TypeAddress) {
                AuthorizedActivity authorizedActivity = this.activity;
                PromoItem item = ((SettingsEvent.TypeAddress) event).item;
                // The event's item is handed to the factory that builds the address fragment. The
                // trailing arguments are the same values used in every replaceFragment$default
                // call here.
                AuthorizedActivity.replaceFragment$default(authorizedActivity, TypeAddressFragmentPartsKt.newFragment(item), "TypeAddressNewFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.Chat) {
                AuthorizedActivity.replaceFragment$default(this.activity, new ChatFragment(), "bhstrfrgt", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.LastRides) {
                AuthorizedActivity.replaceFragment$default(this.activity, new LastRidesFragment(), "LastRidesNewFrag", null, null, null, null, false, 62);
                // LastRides is the only branch that also closes the navigation drawer.
                this.activity.closeNavigationDrawer();
            } else if (event instanceof SettingsEvent.SelectedLastRide) {
                AuthorizedActivity authorizedActivity = this.activity;
                OrderHistoryFragment.Companion companion = OrderHistoryFragment.Companion;
                OrderHistoryFragment orderHistoryFragment = new OrderHistoryFragment();
                orderHistoryFragment.selectedRideViewModel = null;
                AuthorizedActivity.replaceFragment$default(authorizedActivity, orderHistoryFragment, "SelectedLastRide", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.FavoriteAddresses) {
                AuthorizedActivity.replaceFragment$default(this.activity, new FavoriteAddressesFragment(), "FavoriteAddresses", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.News) {
                AuthorizedActivity.replaceFragment$default(this.activity, new NewsFragment(), "NewsFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.Profile) {
                AuthorizedActivity.replaceFragment$default(this.activity, new ProfileFragment(), "ProfilePage", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.NewsBody) {
                AuthorizedActivity.replaceFragment$default(this.activity, new NewsBodyFragment(), "NewsBody", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.PromoActions) {
                AuthorizedActivity.replaceFragment$default(this.activity, new NewsFragment2(), "PromoActionsFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.InvitedBy) {
                AuthorizedActivity.replaceFragment$default(this.activity, new InvitedByFragment(), "whoInvitedYou", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.ProfileAction) {
                AuthorizedActivity authorizedActivity = this.activity;
                SettingsEvent.ProfileAction.AccountAction kind = ((SettingsEvent.ProfileAction) event).kind;
                Fragment fragment = new AddProfileInfoFragment();
                Bundle bundle = new Bundle();
                int kindCode;
                // The kind is passed under "itk": Name → 0 and Email → 1. Any other kind throws
                // NoWhenBranchMatchedException.
                if (Intrinsics.areEqual(kind, SettingsEvent.ProfileAction.AccountAction.Name.INSTANCE)) {
                    kindCode = 0;
                } else {
                    if (!Intrinsics.areEqual(kind, SettingsEvent.ProfileAction.AccountAction.Email.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    kindCode = 1;
                }
                bundle.putInt("itk", kindCode);
                fragment.setArguments(bundle);
                // The tag "FragmentAddEmail" is used for both the Name and the Email kind; only
                // the bundle tells them apart.
                AuthorizedActivity.replaceFragment$default(authorizedActivity, fragment, "FragmentAddEmail", null, null, null, null, false, 62);
            } else if (isHelp && ((SettingsEvent.Help) event).topic == -1 && ((SettingsEvent.Help) event).subtopic == -1) {
                // The side menu's help (no topic): the ways to reach the firm, as a sheet.
                new ProblemMessageFragment().showDialogFragment(this.activity.getSupportFragmentManager(), R.id.general_view_fragment_container, "ProblemMessage");
            } else if (isHelp) {
                // A Help event reaches this branch when its topic or subtopic differs from -1;
                // both values are passed to HelpActivity. For example, topic 3 with subtopic -1
                // comes here. The -1/-1 check must stay before this branch, or the dialog case
                // would never be reached.
                HelpActivity.Companion helpCompanion = HelpActivity.Companion;
                AuthorizedActivity authorizedActivity = this.activity;
                SettingsEvent.Help helpEvent = (SettingsEvent.Help) event;
                helpCompanion.start(authorizedActivity, helpEvent.topic, helpEvent.subtopic);
            } else if (event instanceof SettingsEvent.InvitedFriends) {
                AuthorizedActivity.replaceFragment$default(this.activity, new InvitedFriendsFragment(), "InvitedFriendsFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.Promocode) {
                AuthorizedActivity.replaceFragment$default(this.activity, new PromocodeFragment(), "PromocodeFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.ServiceChoose) {
                // The service chooser receives the general container id and a
                // SecondaryViewModelFunction that wraps the activity's secondary features view
                // model.
                AuthorizedActivity.replaceFragment$default(this.activity, ServiceChooseFragment.Companion.newInstance$default(ServiceChooseFragment.Companion, new SecondaryViewModelFunction(AuthorizedActivity.getSecondaryFeaturesViewModel(this.activity)), false, null, false, R.id.general_view_fragment_container, 4), "ServiceChooseFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.About) {
                AuthorizedActivity.replaceFragment$default(this.activity, new AboutAppFragment(), "AboutAppFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.Preferences) {
                AuthorizedActivity.replaceFragment$default(this.activity, new PreferencesFragment(), "PrefFragment", null, null, null, null, false, 62);
            } else if (event instanceof SettingsEvent.ShowFeatures) {
                // ShowFeatures opens the bonus history screen. No later type is checked, so any
                // other event gets only the clearing and possible recoloring done above.
                AuthorizedActivity.replaceFragment$default(this.activity, new BonusHistoryFragment(), "BonusHistory", null, null, null, null, false, 62);
            }
        }

    }
}
