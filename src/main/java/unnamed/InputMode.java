/*
 * Four input modes: automatic choice, text, byte or numeric.
 */
package unnamed;

public enum InputMode {
    AUTO,
    TEXT,
    BYTE,
    NUMERIC
}
