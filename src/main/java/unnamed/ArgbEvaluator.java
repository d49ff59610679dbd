/*
 * Blends two colors packed as ARGB ints for value animation. Alpha is interpolated directly, while
 * red, green and blue are each raised to the power 2.2, interpolated by fraction, then raised to
 * 1/2.2, scaled to 0–255, rounded and packed back into one int. The shared instance can serve any
 * caller because the evaluator keeps no fields.
 */
package unnamed;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    public static final ArgbEvaluator instance = new ArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object obj, Object obj2) {
        // Both values must be Integers; anything else fails the cast with ClassCastException.
        Integer startValue = (Integer) obj;
        Integer endValue = (Integer) obj2;
        int intValue = startValue;
        float startAlpha = ((intValue >> 24) & 255) / 255.0f;
        int intValue2 = endValue;
        // Color channels are interpolated in linear space
        float startRed = (float) Math.pow(((intValue >> 16) & 255) / 255.0f, 2.2d);
        float startGreen = (float) Math.pow(((intValue >> 8) & 255) / 255.0f, 2.2d);
        float startBlue = (float) Math.pow((intValue & 255) / 255.0f, 2.2d);
        float endRed = (float) Math.pow(((intValue2 >> 16) & 255) / 255.0f, 2.2d);
        float endGreen = (float) Math.pow(((intValue2 >> 8) & 255) / 255.0f, 2.2d);
        float endBlue = (float) Math.pow((intValue2 & 255) / 255.0f, 2.2d);
        float alpha = startAlpha + fraction * (((intValue2 >> 24) & 255) / 255.0f - startAlpha);
        float red = startRed + fraction * (endRed - startRed);
        float green = startGreen + fraction * (endGreen - startGreen);
        float blue = startBlue + fraction * (endBlue - startBlue);
        // 0.4545... equals 1/2.2 and undoes the earlier power. Blending red from 0 to 255 at
        // fraction 0.5 gives linear 0.5, which becomes about 0.73 and rounds to 186, not 128.
        float redValue = (float) Math.pow(red, 0.45454545454545453d) * 255.0f;
        float greenValue = (float) Math.pow(green, 0.45454545454545453d) * 255.0f;
        float blueValue = (float) Math.pow(blue, 0.45454545454545453d) * 255.0f;
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int argb = (Math.round(redValue) << 16) | alphaBits | (Math.round(greenValue) << 8);
        return Integer.valueOf(Math.round(blueValue) | argb);
    }
}
