/*
 * Compound title view for bottom sheets that inflates a layout holding one text view and fills it
 * from the first styled attribute. It exposes that text through getText and setText, which reach
 * the text view through a lazily built per-view cache.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ViewIds;
import unnamed.Styleables;

import telsanix.liner.R;

public final class BottomSheetTitleView extends LinearLayout
{
    public SparseArray viewCache;

    public final String getText() {
        AppCompatTextView view = (AppCompatTextView)findCachedViewById(ViewIds.bottomsheet_title_text);
        Intrinsics.checkExpressionValueIsNotNull(view, "bottomsheet_title_text");
        return view.getText().toString();
    }

    public final void setText(String value)
    {
        // A null value fails the null-parameter check, which throws.
        if (value != null) {
            AppCompatTextView view = (AppCompatTextView)findCachedViewById(ViewIds.bottomsheet_title_text);
            Intrinsics.checkExpressionValueIsNotNull(view, "bottomsheet_title_text");
            view.setText(value);
            return;
        }
        Intrinsics.checkNotNullParameter(value, "value");
        throw null;
    }

    public View findCachedViewById(int i)
    {
        // The cache is created on the first lookup and keyed by view ID. A found view is reused on
        // later calls, while a null result is stored but looked up again next time, because get
        // returns null for it.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    public BottomSheetTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LinearLayout.inflate(getContext(), R.layout.view_bottomsheet_title, this);
        // Index 0 of the styleable holds the title, and an absent value gives null text; the array
        // is recycled once read.
        TypedArray arr = getContext().obtainStyledAttributes(attrs, Styleables.BottomSheetTitleView);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        AppCompatTextView title = (AppCompatTextView) view.findViewById(ViewIds.bottomsheet_title_text);
        Intrinsics.checkExpressionValueIsNotNull(title, "view.bottomsheet_title_text");
        title.setText(arr.getString(0));
        arr.recycle();
    }
}
