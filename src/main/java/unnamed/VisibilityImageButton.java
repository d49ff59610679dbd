/*
 * ImageButton that remembers the visibility last set by callers. setVisibility always records the
 * value. applyVisibility changes the shown visibility and records it only when updateUserSet is
 * true.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class VisibilityImageButton extends ImageButton {
    /**
     * Field initialisers run after the super constructor, so this captures the visibility the view
     * was built with.
     */
    public int userSetVisibility = getVisibility();

    public VisibilityImageButton(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public VisibilityImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.userSetVisibility = visibility;
    }

    public final void applyVisibility(int visibility, boolean updateUserSet) {
        super.setVisibility(visibility);
        if (updateUserSet) {
            this.userSetVisibility = visibility;
        }
    }

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }
}
