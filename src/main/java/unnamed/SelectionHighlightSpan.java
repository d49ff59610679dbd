/*
 * A character style that recolours text and its background while it is attached to a span.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Colours the text of a pressed span and its background (ClickableSpanMovement sets it over the
 * span while it is pressed).
 */
public final class SelectionHighlightSpan extends CharacterStyle implements UpdateAppearance {
    public final int textColor;
    public final int backgroundColor;
    public final int cornerRadius;

    public SelectionHighlightSpan(int textColor, int backgroundColor, int cornerRadius) {
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.cornerRadius = cornerRadius;
    }

    /**
     * Because of UpdateAppearance, the span changes only how text is drawn, so swapping it redraws
     * the text without measuring it again.
     */
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(textColor);
        paint.bgColor = backgroundColor;
    }
}
