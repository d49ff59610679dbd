package unnamed;

/**
 * A dialog that offers options to choose from.
 */
public final class ChoiceDialog {

    /** One option of the dialog. */
    public static final class Option {
    }
}
