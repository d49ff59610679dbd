/*
 * Carries one start-up outcome: a success flag, an optional error and the car class list. isFinal
 * is copied from success at construction and never changes.
 */
package unnamed

/**
 * One result of the main screen's start-up: the car classes on success, otherwise the error. A
 * successful state is final: AuthorizedViewModel then tells the other view models they are ready
 * and drops every later state.
 */
class ViewState(
    @JvmField val success: Boolean,
    @JvmField val error: IError?,
    @JvmField val carClasses: List<CarClassData>
) {
    @JvmField val isFinal: Boolean = success
}
