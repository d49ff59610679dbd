/*
 * Keeps one cached Boolean for the call setting, together with the coroutine scope its requests
 * run in.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The call-notifications setting: the value last read from or written to the server (null until
 * then), and the scope its requests run in (cancelled with the settings' view model).
 */
class PreferencesInteractor(@JvmField val serviceLocator: ServiceLocator) {

    /**
     * SupervisorJob keeps one failed request from cancelling the others, and Dispatchers.Main
     * resumes them on the main thread.
     */
    @JvmField val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** True: the user turned calls about the order off. */
    @JvmField var cachedValue: Boolean? = null

    /**
     * enabled and disableCall are two names for the same cachedValue with no inversion, so setting
     * either one sets both.
     */
    var enabled: Boolean?
        get() = cachedValue
        set(value) { cachedValue = value }

    var disableCall: Boolean?
        get() = cachedValue
        set(value) { cachedValue = value }
}
