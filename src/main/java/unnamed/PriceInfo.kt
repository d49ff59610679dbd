package unnamed

/** An amount added to the price of the order being composed (the bonus), and whether it is fixed. */
data class PriceInfo(@JvmField val value: Double, @JvmField val fixed: Boolean)
