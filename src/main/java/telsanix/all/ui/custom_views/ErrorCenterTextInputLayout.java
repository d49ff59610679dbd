/*
 * Text input layout whose error text is restyled and centred each time errors are enabled.
 * setErrorEnabled(true) walks a fixed child path inside the Material layout to find the error
 * TextView. It sets that view's size, font and gravity and widens its containers to the full
 * width. The only constructor demands a non-null context and attributes, so the view is built from
 * XML.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorCenterTextInputLayout extends TextInputLayout
{
    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        if (!enabled) {
            return;
        }
        // The error text sits inside the second child's first group
        View childAt = getChildAt(1);
        // Each step casts only when the child has the expected type; otherwise the chain collapses
        // to null and every change below that depends on it is skipped.
        if (!(childAt instanceof ViewGroup)) {
            childAt = null;
        }
        ViewGroup childAt0 = (ViewGroup)childAt;
        View childAt1 = childAt0 != null ? childAt0.getChildAt(0) : null;
        if (!(childAt1 instanceof ViewGroup)) {
            childAt1 = null;
        }
        ViewGroup viewGroup = (ViewGroup) childAt1;
        View childAt2 = viewGroup != null ? viewGroup.getChildAt(0) : null;
        if (!(childAt2 instanceof TextView)) {
            childAt2 = null;
        }
        TextView textView2 = (TextView) childAt2;
        if (textView2 != null) {
            // Unit 2 is scaled pixels, so the 14 follows the user's font size setting.
            textView2.setTextSize(2, 14.0F);
        }
        if (textView2 != null) {
            textView2.setTypeface(ResourcesCompat.getFont(getContext(), telsanix.liner.R.font.ios_text));
        }
        View childAt5 = getChildAt(1);
        if (!(childAt5 instanceof ViewGroup)) {
            childAt5 = null;
        }
        ViewGroup viewGroup2 = (ViewGroup) childAt5;
        if (viewGroup2 != null) {
            ViewGroup.LayoutParams params = viewGroup2.getLayoutParams();
            if (params != null) {
                // -1 is MATCH_PARENT; both the second child and its first child must fill the row
                // for the text's gravity to centre it across the whole field.
                params.width = -1;
            }
        }
        View childAt6 = getChildAt(1);
        if (!(childAt6 instanceof ViewGroup)) {
            childAt6 = null;
        }
        ViewGroup viewGroup3 = (ViewGroup) childAt6;
        if (viewGroup3 != null) {
            View childAt7 = viewGroup3.getChildAt(0);
            if (childAt7 != null) {
                ViewGroup.LayoutParams params = childAt7.getLayoutParams();
                if (params != null) {
                    params.width = -1;
                }
            }
        }
        if (textView2 != null) {
            // Gravity 17 centres the text both horizontally and vertically inside its now
            // full-width parent.
            textView2.setGravity(17);
        }
    }

    public ErrorCenterTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (attrs != null) {
            return;
        }
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        throw null;
    }
}
