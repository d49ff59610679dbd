/*
 * Reruns initData on the IO dispatcher and suspends until it completes.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun EnterViewModel.reloadInit() {
    withContext(Dispatchers.IO) { initData() }
}
