/*
 * Turns free text into masked phone text in two passes. typedDigits pulls the user's digits out of
 * the current text while stepping over the mask's fixed characters, and format lays those digits
 * back over the slots. Because format reads its input through typedDigits, text already in mask
 * form, such as "+7 (91", comes back as it was.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole phone mask, one PhoneMask per character of the formatted number. Formatting puts the
 * typed digits into the digit places in order and writes the fixed characters between them; digits
 * beyond the last place are dropped. For "+7 (ddd)" the digits "91" give "+7 (91" and "912" gives
 * "+7 (912)".
 */
public final class PhoneMaskSet {
    public final PhoneMask[] slots;

    private PhoneMaskSet(PhoneMask[] slots) {
        this.slots = slots;
    }

    public static PhoneMaskSet of(PhoneMask[] slots) {
        return new PhoneMaskSet(slots);
    }

    /**
     * The digits the user typed in text: fixed characters of the mask found at their places are
     * skipped, every other digit is taken (as long as a digit place is left), anything else is
     * ignored.
     */
    public List<Character> typedDigits(CharSequence text) {
        List<Character> digits = new ArrayList<>();
        int place = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // A fixed character counts only at the place where it is expected, and this check
            // comes before the digit test. So the mask's own '7' in "+7" is consumed as the
            // country code, not as a typed digit.
            if (place < slots.length && !slots[place].digit && slots[place].symbol == c) {
                place++;
                continue;
            }
            // Any other digit jumps over fixed places to the next digit place. For "+7 (ddd)", the
            // raw text "7912" gives 7, 9 and 1; the 2 is dropped because only ')' is left.
            if (!Character.isDigit(c)) continue;
            while (place < slots.length && !slots[place].digit) place++;
            if (place < slots.length) {
                digits.add(c);
                place++;
            }
        }
        return digits;
    }

    /**
     * The text formatted by the mask. A fixed character is written only when a typed digit follows
     * it, or when all digit places are filled, so erasing a digit also erases the symbols before it.
     */
    public String format(CharSequence text) {
        List<Character> digits = typedDigits(text);
        int digitPlaces = 0;
        for (PhoneMask slot : slots) {
            if (slot.digit) digitPlaces++;
        }
        // A mask with no digit places counts as complete even with no digits, so its whole fixed
        // text is written.
        boolean complete = digits.size() == digitPlaces;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (PhoneMask slot : slots) {
            if (slot.digit) {
                // Stopping at the first digit place with no digit left means the trailing fixed
                // characters, such as the ')' of "+7 (91", are not written.
                if (next == digits.size()) break;
                out.append(digits.get(next++));
            } else {
                // With no typed digits, even the leading "+7" is dropped and the result is empty.
                if (next == digits.size() && !complete) break;
                out.append(slot.symbol);
            }
        }
        return out.toString();
    }
}
