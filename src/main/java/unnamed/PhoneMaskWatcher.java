/*
 * Plugs a PhoneMaskSet into MaskTextWatcher by supplying its format step; all formatting rules
 * live in PhoneMaskSet.format.
 */
package unnamed;

/** Keeps a phone number field formatted by a PhoneMaskSet. */
public final class PhoneMaskWatcher extends MaskTextWatcher {
    public final PhoneMaskSet maskSet;

    public PhoneMaskWatcher(PhoneMaskSet maskSet) {
        this.maskSet = maskSet;
    }

    @Override
    public String format(CharSequence text) {
        return maskSet.format(text);
    }
}
