/*
 * Interface through which a card view hands off its appearance: each operation except initStatic
 * names the CardHost it acts on, initialize takes background colors, corner radius, elevation and
 * maximum elevation in one call, and the rest read or change those values, padding and minimum
 * size.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardDelegate {

    void initialize(CardHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setRadius(CardHost cardView, float radius);

    float getRadius(CardHost cardView);

    void updatePadding(CardHost cardView);

    void setElevation(CardHost cardView, float elevation);

    float getElevation(CardHost cardView);

    void setMaxElevation(CardHost cardView, float maxElevation);

    float getMaxElevation(CardHost cardView);

    float getMinWidth(CardHost cardView);

    float getMinHeight(CardHost cardView);

    void updateCardPadding(CardHost cardView);

    void setBackgroundColor(CardHost cardView, ColorStateList color);

    ColorStateList getBackgroundColor(CardHost cardView);

    void initStatic();

}
