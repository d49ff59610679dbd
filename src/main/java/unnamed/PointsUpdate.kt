/*
 * Snapshot of the order's points and flagged indices, handed on when the points change; both lists
 * are copied at construction.
 */
package unnamed

/**
 * The points of the order being composed after a change. [changedIndices] holds 0 when the first
 * point was set by the user (the map recentres on it) and 1 while the cash change is on.
 */
class PointsUpdate @JvmOverloads constructor(points: List<Point>, changedIndices: List<Int> = emptyList()) {

    /** A copy: the view model keeps changing its own list. */
    @JvmField val points: List<Point> = ArrayList(points)
    /**
     * Also copied, so later changes to the caller's list do not show here; the default is an empty
     * list.
     */
    @JvmField val changedIndices: List<Int> = ArrayList(changedIndices)
}
