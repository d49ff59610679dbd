package unnamed

import androidx.lifecycle.ViewModel

/** State the main screen's sheets share through their activity (the bonuses menu takes it; it holds nothing yet). */
class SharedActivityViewModel : ViewModel()
