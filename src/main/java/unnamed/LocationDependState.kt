package unnamed

/** The state of the pickup search: [listBarShown] while the address under the pin is searched. */
data class LocationDependState(@JvmField val listBarShown: Boolean) {
    // The name the main screen reads.
    val isSearching: Boolean
        get() = listBarShown
}
