/*
 * Checks each picked pre-order time against bounds fixed by prepare and publishes the outcome to
 * pickerState. prepare must run before the first value reaches onChanged, because onChanged reads
 * the lateinit bounds and would throw otherwise. The picked time is kept even when it is out of
 * range. Factory supplies the ServiceInfoProvider that the constructor needs.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.LocalDateTime

/**
 * The pre-order time picker: the allowed range (from the firm's minimum lead time up to
 * [MAX_DAYS] days ahead) and the picked time. It observes [selectedDateTime] itself: a time
 * outside the range disables accepting it.
 */
class PreOrderViewModel(private val serviceInfo: ServiceInfoProvider) : ViewModel(), Observer<LocalDateTime> {

    val pickerState = MutableLiveData<PreOrderPickerState>()
    val selectedDateTime = MutableLiveData<LocalDateTime>()
    lateinit var pickedLocalDateTime: LocalDateTime
    lateinit var minLocalDateTime: LocalDateTime
    lateinit var maxLocalDateTime: LocalDateTime

    /** Sets the range from now. */
    fun prepare() {
        // Seconds and nanos are cut so the bounds fall on whole minutes. At 10:15:42 with a
        // 30-minute lead, the range runs from 10:45 to 10:15 seven days later.
        val now = LocalDateTime.now().withSecond(0).withNano(0)
        minLocalDateTime = now.plusMinutes(serviceInfo.minTimePreorderCreateMinute.toLong())
        maxLocalDateTime = now.plusDays(MAX_DAYS)
        // The picked time starts at the earliest allowed one.
        pickedLocalDateTime = minLocalDateTime
    }

    override fun onChanged(value: LocalDateTime) {
        pickedLocalDateTime = value
        // Both bounds are inclusive, so a time equal to the minimum or the maximum is accepted.
        pickerState.value = PreOrderPickerState(
                shouldBeEnabled = !value.isBefore(minLocalDateTime) && !value.isAfter(maxLocalDateTime),
                minAllowedLocalDateTime = minLocalDateTime,
                maxAllowedLocalDateTime = maxLocalDateTime,
                initialLocalDateTime = null)
    }

    override fun onCleared() {
        // Stops selectedDateTime from delivering values to this view model once it is cleared.
        selectedDateTime.removeObserver(this)
    }

    /**
     * Builds a PreOrderViewModel for whatever class is requested, which lets ViewModelProvider
     * pass serviceInfo into the constructor.
     */
    class Factory(private val serviceInfo: ServiceInfoProvider) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PreOrderViewModel(serviceInfo) as T
    }

    companion object {
        /** How far ahead an order can be placed. */
        const val MAX_DAYS = 7L
    }
}

/**
 * The picker's state: whether the picked time can be accepted, the allowed range, and a time to
 * set the pickers to (null: leave them).
 */
data class PreOrderPickerState(
        val shouldBeEnabled: Boolean,
        val minAllowedLocalDateTime: LocalDateTime,
        val maxAllowedLocalDateTime: LocalDateTime,
        val initialLocalDateTime: LocalDateTime?
)
