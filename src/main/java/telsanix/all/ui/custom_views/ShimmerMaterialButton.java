/*
 * A MaterialButton that draws its label with a shimmer effect, handing every ShimmerViewBase call
 * and color setter to a ShimmerViewHelper built on the button's own text paint. The helper's
 * primary color follows the button's text color: the constructor copies it once, and both
 * setTextColor overloads copy it again after each change. Before each draw the helper updates its
 * gradient, and size changes reach it through notifySizeChanged.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.romainpiel.shimmer.ShimmerViewBase;
import com.romainpiel.shimmer.ShimmerViewHelper;

public final class ShimmerMaterialButton extends MaterialButton implements ShimmerViewBase {
  /**
   * Created in the constructor and used by every override; it is null only while the
   * MaterialButton constructor is still running.
   */
  public final ButtonShimmerHelper shimmerHelper;

  public ShimmerMaterialButton(Context ctx, AttributeSet attrs) {
    super(ctx, attrs);
    TextPaint paint = this.getPaint();
    // The helper shares the button's TextPaint, so what it sets on that paint applies to the label
    // the button draws.
    ButtonShimmerHelper helper = new ButtonShimmerHelper((View)this, paint, attrs);
    this.shimmerHelper = helper;
    // Text colors applied from XML during super() skip the helper because it did not exist yet, so
    // the current color is copied here.
    this.shimmerHelper.setPrimaryColor(this.getCurrentTextColor());
  }

  @Override
  public boolean isSetUp() {
    return this.shimmerHelper.isSetUp();
  }

  @Override
  public boolean isShimmering() {
    return this.shimmerHelper.isShimmering();
  }

  public float getGradientX() {
    return this.shimmerHelper.getGradientX();
  }

  public int getPrimaryColor() {
    return this.shimmerHelper.getPrimaryColor();
  }

  public int getReflectionColor() {
    return this.shimmerHelper.getReflectionColor();
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Moves the shimmer gradient to the current position before the text is drawn.
    ButtonShimmerHelper helper = this.shimmerHelper;
    helper.onDraw();

    super.onDraw(canvas);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Runs after the superclass so the helper works with the view's new width and height.
    this.shimmerHelper.notifySizeChanged();
  }

  @Override
  public void setAnimationSetupCallback(ShimmerViewHelper.AnimationSetupCallback callback) {
    ButtonShimmerHelper helper = this.shimmerHelper;
    helper.setAnimationSetupCallback(callback);
  }

  public void setGradientX(float gradientX) {
    ButtonShimmerHelper helper = this.shimmerHelper;
    helper.setGradientX(gradientX);
  }

  public void setPrimaryColor(int value) {
    ButtonShimmerHelper helper = this.shimmerHelper;
    // The new color is applied at once only after the helper is set up; otherwise it is only
    // stored.
    helper.setPrimaryColor(value);
  }

  public void setReflectionColor(int value) {
    ButtonShimmerHelper helper = this.shimmerHelper;
    helper.setReflectionColor(value);
  }

  @Override
  public void setShimmering(boolean value) {
    this.shimmerHelper.setShimmering(value);
  }

  @Override
  public void setTextColor(int color) {
    super.setTextColor(color);
    // The helper is still null while the superclass constructor runs.
    ButtonShimmerHelper helper = this.shimmerHelper;
    if (helper != null) {
      // Copies the resolved current color rather than the argument, keeping the helper's primary
      // color equal to the color the button shows.
      helper.setPrimaryColor(this.getCurrentTextColor());
    }
  }

  @Override
  public void setTextColor(ColorStateList colors) {
    super.setTextColor(colors);
    ButtonShimmerHelper helper = this.shimmerHelper;
    if (helper != null) {
      // For a ColorStateList this is the color chosen for the button's current drawable state, not
      // the list's default.
      helper.setPrimaryColor(this.getCurrentTextColor());
    }
  }

  public static final class ButtonShimmerHelper extends ShimmerViewHelper {
    /**
     * Gives the button a public way to reach the superclass's onSizeChanged.
     */
    public final void notifySizeChanged() {
      super.onSizeChanged();
    }

    public ButtonShimmerHelper(View view, Paint paint, AttributeSet attrs) {
      super(view, paint, attrs);
    }
  }
}
