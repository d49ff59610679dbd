/*
 * A read-only view: two LiveData streams to observe, plus the order as it stands when asked.
 */
package unnamed

import androidx.lifecycle.LiveData

/** The order being composed, as other screens read it. */
interface CurrentOrderSource {

    /** The selected car class. */
    fun getOrderStateLive(): LiveData<CarClass>

    fun getCalcPriceState(): LiveData<BonusUpdate>

    fun getCurrentOrder(): CurrentOrderData
}
