package unnamed

import android.net.Uri
import kotlinx.coroutines.withContext

suspend fun EnterViewModel.initWithUri(uri: Uri?) {
    if (uri != null) {
        uriSource.post(uri)
    }
    // The load finishes before any of the stored-value checks below run.
    withContext(fc2.b) { driverApi.load() }

    // Any missing stored value sends the user back through the driver loading step
    if (prefs.phone.isEmpty() ||
        prefs.city.isEmpty() ||
        prefs.firstName.isEmpty() ||
        prefs.lastName.isEmpty() ||
        prefs.getString("sikswsport").isEmpty()
    ) {
        loadDrivers()
    } else if (registrationState.phone.isEmpty()) {
        // Reached only when every stored value is present but the registration phone is empty.
        statusLiveData.postValue(EnterViewModel.Event.Required)
    } else {
        withContext(fc2.b) { initData() }
    }
}
