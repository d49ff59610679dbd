/*
 * Kotlin aliases that let three screen-specific names resolve to SettingsViewModel and its
 * Factory.
 */
package unnamed

/** The side menu's view model under the names the main screen and the settings screen use. */
typealias SecondaryFeaturesViewModel = SettingsViewModel
typealias SecondaryFeaturesViewModelFactory = SettingsViewModel.Factory
typealias NewsViewModel = SettingsViewModel

