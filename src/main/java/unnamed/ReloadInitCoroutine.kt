package unnamed

import kotlinx.coroutines.withContext

suspend fun EnterViewModel.reloadInit() {
    // Runs the same initData step as the complete-profile branch of initWithUri.
    withContext(fc2.b) { initData() }
}
