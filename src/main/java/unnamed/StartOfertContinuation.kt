/*
 * Shows progress, fetches the offer text via the presenter, then on the main dispatcher shows it
 * as HTML, or a no-internet snackbar on any Exception, hiding progress either way.
 */
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OfferWebFragment.startOfert() {
    // This call runs on the caller's dispatcher; only the later UI updates switch to Main.
    OfferWebFragment.setProgressVisible(this, true)
    try {
        val url = presenter.fetchOfertText()
        withContext(Dispatchers.Main) {
            OfferWebFragment.showHtml(this@startOfert, url)
            OfferWebFragment.setProgressVisible(this@startOfert, false)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            OfferWebFragment.showNoInternetSnackbar(this@startOfert)
            OfferWebFragment.setProgressVisible(this@startOfert, false)
        }
    }
}
