/*
 * Holds the app key, taken from the build's application id.
 */
package unnamed

import telsanix.liner.BuildConfig

object AppConstants {
    /** Names this client to the server in every firm and login request. */
    const val appKey = BuildConfig.APPLICATION_ID
}
