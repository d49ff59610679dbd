/*
 * Holds one named int constant for other code to refer to.
 */
package unnamed;

public final class GooglePlayErrorCodes {
    public static final int common_google_play_services_unknown_issue = 2131820699;
}
