/*
 * Invisible view that only carries guideline settings: it stays gone, draws nothing and measures 0
 * by 0, while its setters write begin, end or percent into its ConstraintLayout layout params.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public class GuidelineView extends View {
    public GuidelineView(Context context) {
        super(context);
        // The superclass setter is called directly because the overridden setVisibility ignores
        // every call; 8 is View.GONE.
        super.setVisibility(8);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void setGuidelineBegin(int margin) {
        // The cast requires the view to sit in a ConstraintLayout; setting the params back applies
        // the change.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guideBegin = margin;
        setLayoutParams(layoutParams);
    }

    public void setGuidelineEnd(int margin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guideEnd = margin;
        setLayoutParams(layoutParams);
    }

    public void setGuidelinePercent(float ratio) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.guidePercent = ratio;
        setLayoutParams(layoutParams);
    }

    @Override
    public void setVisibility(int visibility) {
    }
}
