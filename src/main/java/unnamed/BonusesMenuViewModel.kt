/*
 * Starts loading the account in init. It maps each non-null Bonus from the service into a
 * BonusesInfo holding the formatted balance text and the stored top-up URL preference.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import telsanix.liner.R

/** The bonuses menu: the account's balance, loaded when the menu opens. */
class BonusesMenuViewModel(
    private val bonusesService: BonusesService,
    private val prefManager: SharedPrefManager,
    private val resourcesManager: ResourcesManager
) : ViewModel() {

    /** The account as the menu shows it; while the service reloads it (null) the menu keeps the last one. */
    @JvmField
    val bonusesInfo: LiveData<BonusesInfo> = MediatorLiveData<BonusesInfo>().apply {
        addSource(bonusesService.bonuses) { bonus ->
            if (bonus == null) return@addSource
            // Whole amounts print without a fraction: 120.0 shows 120, while 12.5 stays 12.5.
            val amount = if (bonus.amount % 1.0 == 0.0) bonus.amount.toLong().toString() else bonus.amount.toString()
            // Reads the payment_url_client_new preference on each update, so a changed preference
            // shows up with the next emission.
            value = BonusesInfo(resourcesManager.getString(R.string.current_bonuses, amount), bonus, prefManager.getString("payment_url_client_new"))
        }
    }

    init {
        // Runs once per view model instance, when it is created, not each time the menu observes
        // it.
        bonusesService.refresh()
    }

    class Factory(
        private val bonusesService: BonusesService,
        private val prefManager: SharedPrefManager,
        private val resourcesManager: ResourcesManager
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BonusesMenuViewModel(bonusesService, prefManager, resourcesManager) as T
    }
}

/** What the bonuses menu shows: the [balance] text, the account, and the firm's top-up page ([replenishUrl], may be empty). */
class BonusesInfo(@JvmField val balance: String, @JvmField val bonus: Bonus, @JvmField val replenishUrl: String)
