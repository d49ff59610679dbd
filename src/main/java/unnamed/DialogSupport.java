/*
 * Holds only the ConfirmType enum shared by the dialog listeners.
 */
package unnamed;

/**
 * Types shared by the device-login dialog's listeners.
 */
public final class DialogSupport {
    /** What a confirmation in the dialog is about. */
    public enum ConfirmType {
        LOGIN, CONTINUE
    }
}
