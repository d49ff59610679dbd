/*
 * Keeps a target and an amount. Select sets the target, seeds the amount from what the target
 * already uses and reloads the account. ChangeAmount clamps to 0..max. Commit sends the amount to
 * the composed order over the event bus, or to the placed order through OrderViewModel. The sheet
 * model is rebuilt on each account change once a target exists.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import telsanix.liner.R

/**
 * The bonuses sheet: how many bonuses to spend on the order being composed or on a placed order
 * ([Target]). The amount goes from 0 to what the account has available (for a placed order, plus
 * what it already uses), in whole bonuses; Commit applies it.
 */
class BonusesViewModel(
    private val bonusesService: BonusesService,
    private val createdOrders: OrderViewModel,
    private val resourcesManager: ResourcesManager
) : ViewModel() {

    /** What the bonuses are spent on. */
    enum class Target : Parcelable {
        CurrentOrderBonus, CreatedOrderBonus;

        /**
         * Parcels only the ordinal, so reordering the constants changes what stored parcels decode
         * to.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(ordinal)

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Target> {
                override fun createFromParcel(source: Parcel) = values()[source.readInt()]
                override fun newArray(size: Int) = arrayOfNulls<Target>(size)
            }
        }
    }

    sealed class Action {
        class Select(@JvmField val target: Target) : Action()
        class ChangeAmount(@JvmField val amount: Double) : Action()
        object Commit : Action()
    }

    /** The order being composed on the sheet's screen (BonusesFragment hands the activity's on). */
    @JvmField
    var currentOrder: CurrentOrderViewModel? = null

    /**
     * Null until the first Select; while it is null, update and Commit do nothing.
     */
    private var target: Target? = null
    private var amount = 0.0
    private val model = MediatorLiveData<BonusesModel>()

    @JvmField
    val bonuses: LiveData<BonusesModel> = model

    @JvmField
    val loading: LiveData<Boolean> = bonusesService.loading

    init {
        // Each account emission rebuilds the model, but only while something observes bonuses.
        model.addSource(bonusesService.bonuses) { update() }
    }

    fun dispatch(action: Action) {
        when (action) {
            is Action.Select -> {
                target = action.target
                // Starts from what the target already spends, so the picker opens at the current
                // value.
                amount = used()
                bonusesService.refresh()
                update()
            }
            is Action.ChangeAmount -> amount = action.amount.coerceIn(0.0, max())
            Action.Commit -> when (target) {
                Target.CurrentOrderBonus -> EventBus.send(CURRENT_ORDER, CHANGE_BONUS, kotlin.Pair(amount, true))
                // Does nothing when no order details are loaded.
                Target.CreatedOrderBonus -> createdOrders.getDetails().value?.let { createdOrders.changeBonus(amount, it.position) }
                null -> Unit
            }
        }
    }

    /** The bonuses the target uses now. */
    private fun used(): Double = when (target) {
        // For a placed order, reads what its loaded details already use, or 0 when none are
        // loaded.
        Target.CreatedOrderBonus -> createdOrders.getDetails().value?.order?.usingBonus ?: 0.0
        else -> currentOrder?.getCurrentOrder()?.bonus ?: 0.0
    }

    /**
     * A placed order may spend what is available plus what it already holds, e.g. 50 available and
     * 20 in use gives 70; the composed order gets only the available amount.
     */
    private fun max(): Double = (bonusesService.bonuses.value?.amount ?: 0.0) + if (target == Target.CreatedOrderBonus) used() else 0.0

    private fun update() {
        if (target == null || bonusesService.bonuses.value == null) return
        // Floors to whole bonuses, e.g. 70.6 becomes 70, and the amount is clamped into 0..70
        // before the model is built with step 1.
        val max = Math.floor(max())
        amount = amount.coerceIn(0.0, max)
        model.value = BonusesModel(
            resourcesManager.getString(R.string.label_bonuses),
            resourcesManager.getString(R.string.current_bonuses, max.toLong().toString()),
            0.0, max, 1.0, amount)
    }

    class Factory(
        private val bonusesService: BonusesService,
        private val createdOrders: OrderViewModel,
        private val resourcesManager: ResourcesManager
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BonusesViewModel(bonusesService, createdOrders, resourcesManager) as T
    }

    companion object {
        /** The order being composed receives its bonus on the bus (code 1010: amount, recompute the price). */
        private val CURRENT_ORDER: Class<*> = CurrentOrderViewModel::class.java
        private const val CHANGE_BONUS = 1010
    }
}

/** What the bonuses sheet shows: the picker goes from [minValue] to [maxValue] in [step]s, at [value]. */
class BonusesModel(
    @JvmField val title: String,
    @JvmField val subtitle: String,
    @JvmField val minValue: Double,
    @JvmField val maxValue: Double,
    @JvmField val step: Double,
    @JvmField val value: Double
)
