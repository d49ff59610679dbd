package unnamed

/** What became of the selected order: switched to the taximeter, or cancelled. */
enum class TaximeterEvent { Enabled, Cancelled }
