/*
 * Vertical compound view that inflates a floating action button and a label and styles them from
 * three attributes. Index 0 tints the button, index 1 sets its icon and index 2 sets the label,
 * which is hidden when absent. Click listeners go to the button, not to the container.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import unnamed.CoroutineUtils;
import unnamed.DrawableUtils;
import unnamed.Styleables;

import telsanix.liner.R;

public final class FabWithText extends LinearLayout
{
    public FloatingActionButton fab;
    public TextView text;

    public final TextView getText() {
        return this.text;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Overridden so listeners attach to the button; the container itself gets no listener from
        // this call, and a missing button drops the listener.
        FloatingActionButton fab = this.fab;
        if (fab != null) {
            fab.setOnClickListener(listener);
        }
    }

    public final void setText(TextView textView) {
        // Only swaps the stored reference; the inflated label shown on screen is unchanged.
        this.text = textView;
    }

    public FabWithText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(1);
        View view = View.inflate(getContext(), R.layout.view_fab_with_text, this);
        this.fab = (FloatingActionButton) view.findViewById(R.id.fab_with_text_fab);
        this.text = (TextView) view.findViewById(R.id.fab_with_text_text);
        TypedArray arr = getContext().obtainStyledAttributes(attrs, Styleables.FabWithText);
        FloatingActionButton fab = this.fab;
        if (fab != null) {
            fab.setBackgroundTintList(arr.getColorStateList(0));
        }
        // -1 marks an absent icon attribute, so the button then keeps the layout's own drawable.
        int iconId = arr.getResourceId(1, -1);
        FloatingActionButton fab2 = this.fab;
        if (iconId != -1 && fab2 != null) {
            fab2.setImageDrawable(DrawableUtils.getDrawable(getContext(), iconId));
        }
        String text = arr.getString(2);
        if (text == null) {
            CoroutineUtils.setVisible(this.text, false);
        }
        else {
            TextView textView = this.text;
            if (textView != null) {
                textView.setText(text);
            }
        }
        arr.recycle();
    }
}
