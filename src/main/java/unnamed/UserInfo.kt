package unnamed

/** The stored user data (the settings and help screens' name for the preferences manager). */
typealias UserInfo = SharedPrefManager
