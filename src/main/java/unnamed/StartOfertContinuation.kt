package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun WebViewOfertFragment.startOfert() {
    setProgressVisible(true)
    try {
        // Any exception from loading shows the snackbar; both paths hide the progress on Main.
        val url = ofertService.loadOfert()
        withContext(Dispatchers.Main) {
            showHtml(url)
            setProgressVisible(false)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showNoInternetSnackbar()
            setProgressVisible(false)
        }
    }
}
