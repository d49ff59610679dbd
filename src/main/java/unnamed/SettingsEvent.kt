/*
 * Each screen request is either a singleton object, for screens that take no arguments, or a small
 * class that carries what the screen needs. Those are the promo item, the help topic pair, or the
 * profile field to edit. Since the class is sealed, a Kotlin when over it that has no else branch
 * must name every subclass. Adding a screen therefore means adding a subclass here and extending
 * such whens.
 */
package unnamed

/**
 * What the side menu's screens ask the main screen to do (SettingsViewModel.events): which screen
 * to open in its container (SettingsEventObserver), or to leave for the entry screen.
 */
sealed class SettingsEvent {
    /** Signed out: back to the entry screen. */
    object Enter : SettingsEvent()
    /** The address search screen for the given request. */
    class TypeAddress(@JvmField val item: PromoItem) : SettingsEvent()
    object Chat : SettingsEvent()
    object LastRides : SettingsEvent()
    object FavoriteAddresses : SettingsEvent()
    object SelectedLastRide : SettingsEvent()
    object News : SettingsEvent()
    /** The news item the news list selected. */
    object NewsBody : SettingsEvent()
    object Profile : SettingsEvent()
    /** The list of the firm's promotions. */
    object PromoActions : SettingsEvent()
    /** "Who invited you": by the friend's code or the driver's board number. */
    object InvitedBy : SettingsEvent()
    object InvitedFriends : SettingsEvent()
    object Promocode : SettingsEvent()
    object ShowFeatures : SettingsEvent()
    object ServiceChoose : SettingsEvent()
    object Preferences : SettingsEvent()
    object DriverMenu : SettingsEvent()
    object About : SettingsEvent()
    object ChoosePayment : SettingsEvent()
    /** The help screen on a topic (-1: none) and subtopic (-1: none). */
    class Help(@JvmField val topic: Int, @JvmField val subtopic: Int) : SettingsEvent()

    /** Edit one field of the profile. */
    class ProfileAction(@JvmField val kind: AccountAction) : SettingsEvent() {
        /** The profile's field: the name or the e-mail. */
        sealed class AccountAction {
            /**
             * These are singletons, so SettingsViewModel.onAccountAction matches them with
             * areEqual against the one instance of each.
             */
            object Name : AccountAction()
            object Email : AccountAction()
        }
    }
}
