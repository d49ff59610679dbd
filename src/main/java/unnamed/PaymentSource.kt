package unnamed

import androidx.lifecycle.LiveData

/** The device side of the payments (Google Pay): whether it can pay here. */
interface PaymentSource {

    /** True once Google Pay answered that it is ready to pay; null when it is never asked. */
    fun authorizationLiveData(): LiveData<Boolean>?
}
