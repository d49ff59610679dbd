/*
 * Navigation targets that the help view model posts; HelpBackAction posts FINISH.
 */
package unnamed;

/** Where the help screen goes: the problem list, the complaint form of a problem, or closes. */
public enum HelpEvent {
    LIST,
    COMPLAINT,
    FINISH
}
