/*
 * Lists the statuses of a created order and maps the server's status text onto them.
 */
package unnamed

/**
 * Where a created order is. The order card switches on the ordinal (OrderViewItemFragment), so the
 * first five keep this order: searching, driver found and coming, driver waiting at the pickup,
 * pre-order, in the car.
 */
enum class OrderState {
    SEARCH_CAR,
    ON_THE_WAY,
    ON_THE_SPOT,
    PRE_ORDER,
    RUNNING,
    /**
     * New statuses belong after CAR_NEAR so the existing ordinals stay unchanged.
     */
    END,
    CANCEL,
    CAR_NEAR;

    /**
     * Matching ignores case, so search_car maps to SEARCH_CAR. Null or any unrecognised text also
     * yields SEARCH_CAR, so an unknown status shows as searching.
     */
    companion object {
        /** The server's status name ("search_car", "on_the_way", ...); an unknown name reads as SEARCH_CAR. */
        @JvmStatic
        fun of(name: String?): OrderState = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: SEARCH_CAR
    }
}
