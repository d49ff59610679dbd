/*
 * Declares the dependency-injection entry points for the app's fragments, adapters, dialogs and
 * authorized activity. Each inject overload takes the object to be injected. provide instead
 * builds a DriverListComponent from a DriverListModule. ProfileFragment gets this component from
 * the application delegate and calls injectProfileFragment at the start of onViewCreated, before
 * it reads its ClientInfoProvider.
 */
package unnamed;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;

public interface InjectionComponent {
   /**
    * Named apart from the inject overloads. ProfileFragment calls it before reading
    * clientInfoProvider, so it relies on that field being set here.
    */
   void injectProfileFragment(ProfileFragment target);

   void inject(LastRidesAdapter target);

   void inject(BonusAdapter target);

   void inject(LanguagePickerFragment target);

   void inject(PreOrderPickerFragment target);

   void inject(NewsAdapter target);

   void inject(ContactPickerFragment target);

   void inject(ProblemMessageFragment target);

   void inject(OrderViewItemFragment target);

   void inject(OrderHistoryFragment target);

   /**
    * Unlike the other members, this returns a component built from the given module instead of
    * injecting a target.
    */
   DriverListComponent provide(DriverListModule module);

   void inject(InvitedFriendsFragment target);

   void inject(FavoriteAddressesFragment target);

   void inject(OrderWishesFragment target);

   void inject(PaymentMethodFragment target);

   void inject(CardActionsFragment target);

   void inject(TariffInfoFragment target);

   void inject(PinCodeFragment target);

   void inject(AdditionalOptionChoiceFragment target);

   void inject(OrderChatDialogFragment target);

   void inject(OptionsFragment target);

   void inject(AuthorizedActivity target);

   void inject(PaymentConfirmationFragment target);

   void inject(PromocodeFragment target);

   void inject(AboutAppFragment target);

   void inject(ExpandedTariffInfoFragment target);

   void inject(MenuFragment target);

   void inject(DriverManagerFragment target);

   void inject(BonusesFragment target);

   void inject(FavoritesFragment target);

   void inject(NewsFragment target);

   void inject(SupportFragment target);

   void inject(OrderDetailsFragment target);

   void inject(RatingFragment target);

   void inject(AddressSearchFragment target);

   void inject(MainMapFragment target);

   void inject(CardsFragment target);
}
