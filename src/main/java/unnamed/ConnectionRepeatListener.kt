/*
 * Reloads the settings only when built with connectionError true; the view model is scoped to the
 * activity, so fragments of that activity share it.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

/**
 * The settings screen's repeat button: after a connection error the settings are loaded again
 * (the side menu's view model of the screen's activity).
 */
class ConnectionRepeatListener(private val fragment: Fragment, private val connectionError: Boolean) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (connectionError) ViewModelProviders.of(fragment.requireActivity())[SettingsViewModel::class.java].loadPreferences()
    }
}
