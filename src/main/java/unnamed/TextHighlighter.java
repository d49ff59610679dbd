/*
 * Three precompiled patterns. A plus or minus must be followed by exactly one space and then
 * digits or dots, so "+ 20" matches while "+20" matches neither pattern.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * The parts of a tariff row's price text (BalanceObserver) shown in colour: the estimate sign in
 * the primary colour, a price added in green, a price taken off in red; e.g. "~ 150 + 20".
 */
public final class TextHighlighter {
    public static final Pattern primaryPattern = Pattern.compile("~");
    public static final Pattern greenPattern = Pattern.compile("\\+ [\\d.]+");
    public static final Pattern redPattern = Pattern.compile("- [\\d.]+");
}
