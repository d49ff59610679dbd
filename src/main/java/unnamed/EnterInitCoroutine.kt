package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EnterViewModel.initWithUri(uri: Uri?) {
    if (uri != null) {
        uriSource.postValue(uri)
    }
    // The load finishes before any of the stored-value checks below run.
    withContext(Dispatchers.IO) { loadFirms() }

    // Any missing value of the stored service sends the user back through the service choice
    if (prefs.country.isEmpty() ||
        prefs.town.isEmpty() ||
        prefs.serviceName.isEmpty() ||
        prefs.wsIp.isEmpty() ||
        prefs.getString("sikswsport").isEmpty()
    ) {
        loadDrivers()
    } else if (prefs.clientPhone.isEmpty()) {
        // Reached only when every stored value is present but no login is stored.
        navigationEvents.postValue(EnterViewModel.NavCommand.EnterPhone)
    } else {
        withContext(Dispatchers.IO) { initData() }
    }
}
