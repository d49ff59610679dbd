/*
 * Immutable snapshot of the password screen's description, countdown and resend options, set in
 * full by its constructor. It defines no equals, so two snapshots with the same values are not
 * equal.
 */
package unnamed;

import java.util.List;

/**
 * What the password screen shows: the description, the countdown (visible while seconds are
 * left), and, once it is over, the methods offered with the texts of the resend buttons.
 */
public final class PasswordDescriptionState {
    public final String description;
    public final int timerSeconds;
    public final boolean timerVisible;
    public final boolean methodsVisible;
    /**
     * The methods whose buttons are offered when methodsVisible is true; the constructor stores
     * the list reference as given.
     */
    public final List<EnterPassViewModel.PassMethodType> availableMethods;
    public final String smsButtonText;
    public final String callButtonText;

    public PasswordDescriptionState(String description, int timerSeconds, boolean timerVisible, boolean methodsVisible,
                                    List<EnterPassViewModel.PassMethodType> availableMethods, String smsButtonText, String callButtonText) {
        this.description = description;
        this.timerSeconds = timerSeconds;
        this.timerVisible = timerVisible;
        this.methodsVisible = methodsVisible;
        this.availableMethods = availableMethods;
        this.smsButtonText = smsButtonText;
        this.callButtonText = callButtonText;
    }

    @Override
    public String toString() {
        // Leaves out timerVisible and the two button texts, so states that differ only in those
        // print alike.
        return "PasswordDescriptionState(description=" + description + ", timerSeconds=" + timerSeconds
                + ", methodsVisible=" + methodsVisible + ", availableMethods=" + availableMethods + ")";
    }
}
