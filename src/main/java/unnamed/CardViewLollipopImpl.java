/*
 * Card delegate that backs a card with a RoundedBackgroundDrawable stored in the host's field a,
 * and uses platform elevation and outline clipping. The drawable holds all the state: radius,
 * background color and shadow size (kept in its padding field) are read from it and written to it,
 * and each change re-runs updateBounds and invalidates it. setMaxElevation brings the drawable in
 * line with the host's compat-padding flag and then passes padding values to b. initialize must
 * run before any other method, because every other method casts the host's a field to the
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.cardview.widget.CardView;

public class CardViewLollipopImpl implements CardDelegate {
  @Override
  public float getMaxElevation(CardHost aSeventhCardView) {
    return getBackgroundDrawable(aSeventhCardView).padding;
  }

  @Override
  public ColorStateList getBackgroundColor(CardHost aSeventhCardView) {
    return getBackgroundDrawable(aSeventhCardView).backgroundColor;
  }

  @Override
  public void initialize(CardHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
    RoundedBackgroundDrawable seventhRoundRectDrawable = new RoundedBackgroundDrawable(backgroundColor, radius);
    ((CardView.a)cardView).a = seventhRoundRectDrawable;
    ((CardView.a)cardView).this$0.setBackgroundDrawable(seventhRoundRectDrawable);
    View sevenhView = ((CardView.a)cardView).this$0;
    sevenhView.setClipToOutline(true);
    sevenhView.setElevation(elevation);
    // Runs last, so the drawable is attached and the elevation is set before padding is computed
    // from them.
    setMaxElevation(cardView, maxElevation);
  }

  @Override
  public void setRadius(CardHost cardView, float radius) {
    RoundedBackgroundDrawable backgroundDrawable = getBackgroundDrawable(cardView);
    // An equal radius returns early and skips the bounds recompute and the redraw.
    if (backgroundDrawable.radius != radius) {
      backgroundDrawable.radius = radius;
      backgroundDrawable.updateBounds(null);
      backgroundDrawable.invalidateSelf();
    }
  }

  public void prepare() {
  }

  @Override
  public void initStatic() {
    prepare();
  }

  @Override
  public float getElevation(CardHost seventhCardView) {
    return ((CardView.a)seventhCardView).this$0.getElevation();
  }

  @Override
  public float getRadius(CardHost seventhCardView) {
    return getBackgroundDrawable(seventhCardView).radius;
  }

  @Override
  public float getMinWidth(CardHost seventhCardView) {
    // The minimum size is one corner's diameter, so a radius of 8 gives 16.
    return getBackgroundDrawable(seventhCardView).radius * 2;
  }

  @Override
  public float getMinHeight(CardHost seventhCardView) {
    return getBackgroundDrawable(seventhCardView).radius * 2;
  }

  @Override
  public void updatePadding(CardHost seventhCardView) {
    setMaxElevation(seventhCardView, getBackgroundDrawable(seventhCardView).padding);
  }

  @Override
  public void setElevation(CardHost seventhCardView, float elevation) {
    ((CardView.a)seventhCardView).this$0.setElevation(elevation);
  }

  public void refreshPadding(CardHost seventhCardView) {
    setMaxElevation(seventhCardView, getBackgroundDrawable(seventhCardView).padding);
  }

  @Override
  public void updateCardPadding(CardHost seventhCardView) {
    refreshPadding(seventhCardView);
  }

  @Override
  public void setBackgroundColor(CardHost seventhCardView, ColorStateList backgroundColor) {
    RoundedBackgroundDrawable backgroundDrawable = getBackgroundDrawable(seventhCardView);
    backgroundDrawable.setBackgroundColor(backgroundColor);
    backgroundDrawable.invalidateSelf();
  }

  @Override
  public void setMaxElevation(CardHost cardView, float elevation) {
    RoundedBackgroundDrawable backgroundDrawable = getBackgroundDrawable(cardView);
    CardHost host = cardView;
    boolean useCompatPadding = ((CardView.a)host).this$0.getUseCompatPadding();
    boolean preventCornerOverlap = ((CardView.a)host).a();
    // The drawable is updated only when the shadow size, the compat-padding flag or a() differ
    // from what it already holds, but the host padding below is applied on every call.
    if (elevation != backgroundDrawable.padding || backgroundDrawable.useCompatPadding != useCompatPadding || backgroundDrawable.preventCornerOverlap != preventCornerOverlap) {
      backgroundDrawable.padding = elevation;
      backgroundDrawable.useCompatPadding = useCompatPadding;
      backgroundDrawable.preventCornerOverlap = preventCornerOverlap;
      backgroundDrawable.updateBounds(null);
      backgroundDrawable.invalidateSelf();
    }
    // Without compat padding, all four sides get 0. With it, ShadowPadding turns the shadow size
    // and radius into horizontal and vertical amounts, and Math.ceil rounds them up, so 4.2
    // becomes 5.
    if (!((CardView.a)host).this$0.getUseCompatPadding()) {
      ((CardView.a)host).b(0, 0, 0, 0);
    } else {
      float maxShadowSize = getBackgroundDrawable(cardView).padding;
      float radius = getBackgroundDrawable(cardView).radius;
      int hPadding = (int) Math.ceil(ShadowPadding.horizontal(maxShadowSize, radius, ((CardView.a)host).a()));
      int vPadding = (int) Math.ceil(ShadowPadding.vertical(maxShadowSize, radius, ((CardView.a)host).a()));
      ((CardView.a)host).b(hPadding, vPadding, hPadding, vPadding);
    }
  }

  public final RoundedBackgroundDrawable getBackgroundDrawable(CardHost cardView) {
    return (RoundedBackgroundDrawable)((CardView.a)cardView).a;
  }
}
