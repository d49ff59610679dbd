/*
 * Exercises the side menu's settings logic without opening any screen. Each test gets a
 * SettingsViewModel from the signed-in user's component factory and drives its interactors
 * directly. It waits on the view model's LiveData and then reads the server through user.api to
 * confirm what was saved. The tests cover profile input errors and saved changes, promo code
 * validation, the call-notification preference, and opening a news item.
 */
package telsanix.all.menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telsanix.all.StandInUser;

import unnamed.LoadingState;
import unnamed.NavigationMenuItem;
import unnamed.NewsDto;
import unnamed.PromoInfoInteractor;
import unnamed.SettingsEvent;
import unnamed.SettingsViewModel;
import unnamed.UserProfileViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static telsanix.all.StandInUser.waitFor;

/**
 * The rules the side menu's jobs rest on, through the app's graph and the running stand-in: the
 * profile's input errors (and an accepted change saved at the stand-in), the promo code's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuRulesTest {

    StandInUser user;
    SettingsViewModel viewModel;

    @Before
    public void signIn() throws Exception {
        user = new StandInUser(1);
        // Built through the component's factory, so the view model gets the same interactors and
        // session the app would.
        viewModel = user.component.secondaryFeaturesViewModelFactoryProvider.get().create(SettingsViewModel.class);
    }

    @Test
    public void profileInputErrors() throws Exception {
        // The profile is loaded first, because the SAME_NAME and SAME_EMAIL checks compare input
        // against it.
        viewModel.userProfileInteractor.refresh();
        waitFor(() -> viewModel.profileState.getValue() != null);
        // A name of only spaces counts as empty.
        viewModel.onAccountAction(SettingsEvent.ProfileAction.AccountAction.Name.INSTANCE, "  ");
        assertEquals(UserProfileViewModel.ProfileErrorType.EMPTY_DATA, viewModel.profileInfo.getValue());
        // An address with no dot after the "@" part is refused as a bad format before anything is
        // sent.
        viewModel.onAccountAction(SettingsEvent.ProfileAction.AccountAction.Email.INSTANCE, "anna@example");
        assertEquals(UserProfileViewModel.ProfileErrorType.INCORRECT_EMAIL_FORMAT, viewModel.profileInfo.getValue());
        // an accepted name is saved at the stand-in; the same name again is refused
        viewModel.onAccountAction(SettingsEvent.ProfileAction.AccountAction.Name.INSTANCE, "Anna");
        // The update is asynchronous, so the result is waited for before the server is read.
        waitFor(() -> viewModel.profileUpdates.getValue() == UserProfileViewModel.ProfileUpdateResult.SUCCESS_UPDATE_NAME);
        assertEquals("Anna", user.api("/profile").getJSONObject("data").getString("name"));
        viewModel.onAccountAction(SettingsEvent.ProfileAction.AccountAction.Name.INSTANCE, "Anna");
        assertEquals(UserProfileViewModel.ProfileErrorType.SAME_NAME, viewModel.profileInfo.getValue());
        viewModel.onAccountAction(SettingsEvent.ProfileAction.AccountAction.Email.INSTANCE, "anna@example.com");
        waitFor(() -> viewModel.profileUpdates.getValue() == UserProfileViewModel.ProfileUpdateResult.SUCCESS_UPDATE_EMAIL);
        assertEquals("anna@example.com", user.api("/profile").getJSONObject("data").getString("email"));
        // An address differing only in letter case still counts as the same, so the email
        // comparison ignores case.
        viewModel.onAccountAction(SettingsEvent.ProfileAction.AccountAction.Email.INSTANCE, "ANNA@example.com");
        assertEquals(UserProfileViewModel.ProfileErrorType.SAME_EMAIL, viewModel.profileInfo.getValue());
    }

    @Test
    public void promoCodeChecks() throws Exception {
        // the firm's one promotion: its promo code is loaded and the promo code screen asked for
        viewModel.promoInfoInteractor.loadPromoActions();
        waitFor(() -> viewModel.promoState.getValue() != null);
        // Loading the promotions sets the Promocode event as well as the state, so the code screen
        // is requested.
        assertEquals(SettingsEvent.Promocode.INSTANCE, viewModel.events.getValue());
        String own = viewModel.promoState.getValue().promoCode;
        PromoInfoInteractor promo = viewModel.promoInfoInteractor;
        // Two characters fail the length check.
        promo.updatePromocode("AB");
        waitFor(() -> viewModel.promoRequest.getValue() == PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_LENGTH_ERROR);
        // "abc-1" is not refused for length, only for its structure.
        promo.updatePromocode("abc-1");
        waitFor(() -> viewModel.promoRequest.getValue() == PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_STRUCTURE_ERROR);
        // Submitting the user's current code is refused as unchanged.
        promo.updatePromocode(own);
        waitFor(() -> viewModel.promoRequest.getValue() == PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_THE_SAME);
        // another user's code is refused by the stand-in
        StandInUser other = new StandInUser(1);
        String taken = other.api("/promo/actions/1/promocode").getJSONObject("data").getString("code");
        // The first user's token is put back in the shared prefs, so the update is sent as that
        // user and not as other.
        user.prefs.setToken(user.token);
        promo.updatePromocode(taken);
        waitFor(() -> viewModel.promoRequest.getValue() == PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_CAN_NOT_ACCEPT);
        // Clears the refusal, so the later assertNull reflects only the accepted code.
        promo.clearError();
        // a free code is accepted, shown and held by the stand-in
        String mine = "ANNA_" + (System.nanoTime() % 100000);
        promo.updatePromocode(mine);
        waitFor(() -> mine.equals(viewModel.promoState.getValue().promoCode));
        // No validation error stays behind once the code is accepted.
        assertNull(viewModel.promoRequest.getValue());
        assertEquals(mine, user.api("/promo/actions/1/promocode").getJSONObject("data").getString("code"));
    }

    @Test
    public void callNotificationsSettingReachesTheStandIn() throws Exception {
        viewModel.loadPreferences();
        // Wait until loading has finished, because checked is only meaningful once the server's
        // value has arrived.
        waitFor(() -> viewModel.loading.getValue() != null && !viewModel.loading.getValue().loading);
        // A new user starts with call notifications not disabled.
        assertEquals(Boolean.FALSE, viewModel.loading.getValue().checked);
        viewModel.setDisableCallNotifications(true);
        waitFor(() -> {
            LoadingState state = viewModel.loading.getValue();
            // Both must hold: the save has finished and the stored value reads true.
            return !state.loading && Boolean.TRUE.equals(state.checked);
        });
        assertTrue(user.api("/preferences").getBoolean("data"));
    }

    @Test
    public void aNewsItemOpensAndCountsAsRead() throws Exception {
        // the side menu's news entry loads the list and asks for the news screen
        viewModel.onMenuItemClicked(new NavigationMenuItem(NavigationMenuItem.Kind.NEWS, "News", 0, 0));
        assertEquals(SettingsEvent.News.INSTANCE, viewModel.events.getValue());
        waitFor(() -> viewModel.newsItems.getValue() != null);
        NewsDto first = viewModel.newsItems.getValue().get(0);
        // A new user's first item starts unread, so the later true values come from opening it.
        assertFalse(first.read);
        viewModel.newsInteractor.openNews(first.url);
        waitFor(() -> viewModel.newsFilter.getValue() != null);
        assertEquals(first.title, viewModel.newsFilter.getValue().title);
        // Opening updates the local list as well as the server copy checked on the next line.
        assertTrue(viewModel.newsItems.getValue().get(0).read);
        assertTrue(user.api("/news").getJSONArray("data").getJSONObject(0).getBoolean("read"));
    }
}
