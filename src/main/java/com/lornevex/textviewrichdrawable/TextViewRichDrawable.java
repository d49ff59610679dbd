/*
 * A text view that hands its compound drawable setup to a RichDrawableHelper built from its XML
 * attributes. Each vector setter stores a resource ID on the helper and calls attach again, so the
 * change reaches this view at once. The size getters read the helper's width and height fields.
 */
package com.lornevex.textviewrichdrawable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.RichDrawableHelper;

public class TextViewRichDrawable extends AppCompatTextView {

    public RichDrawableHelper helper;

    public TextViewRichDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.helper = new RichDrawableHelper(context, attrs, 0, 0);
        helper.attach(this);
    }

    public int getCompoundDrawableWidth() {
        return this.helper.width;
    }

    public int getCompoundDrawableHeight() {
        return this.helper.height;
    }

    public void setDrawableTopVectorId(int resId) {
        this.helper.topVectorId = resId;
        helper.attach(this);
    }

    public void setDrawableBottomVectorId(int resId) {
        this.helper.bottomVectorId = resId;
        helper.attach(this);
    }

    public void setDrawableStartVectorId(int resId) {
        this.helper.startVectorId = resId;
        helper.attach(this);
    }

    public void setDrawableEndVectorId(int resId) {
        this.helper.endVectorId = resId;
        helper.attach(this);
    }

}
