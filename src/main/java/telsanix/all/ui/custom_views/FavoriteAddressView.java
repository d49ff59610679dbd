/*
 * Row view for a favourite address that inflates an icon, title, subtitle and secondary icon into
 * itself and keeps references to them in fields. The title and subtitle are hidden whenever their
 * text is empty. The XML constructor fills the views from styled attributes, while the plain
 * constructor only inflates. setClickListener adds the theme's pressed-state background along with
 * the listener. Setters that take views only replace the stored references, while setIcon,
 * setTitle and setSubtitle with content change what is shown.
 */
package telsanix.all.ui.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import unnamed.CoroutineUtils;
import unnamed.DrawableUtils;
import unnamed.Styleables;

import telsanix.liner.R;

public final class FavoriteAddressView extends LinearLayout {
    public ImageView icon;

    public ImageView secondaryIcon;

    public TextView subtitle;

    public TextView title;

    public final ImageView getIcon() {
        return this.icon;
    }

    public final ImageView getSecondaryIcon() {
        return this.secondaryIcon;
    }

    public final TextView getSubtitle() {
        return this.subtitle;
    }

    public final TextView getTitle() {
        return this.title;
    }

    public final void setClickListener(View.OnClickListener listener) {
        if (listener != null) {
            // The theme's selectableItemBackground resolves to a drawable resource, which becomes
            // this view's background so a tap shows pressed feedback; a null listener fails the
            // null check and throws.
            TypedValue outValue = new TypedValue();
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            setBackgroundResource(outValue.resourceId);
            setOnClickListener(listener);
        } else {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
    }

    public final void setIcon(int res) {
        // Resolves the drawable through DrawableUtils and delegates to setIcon(Drawable), which
        // does nothing when the icon view is missing.
        setIcon(DrawableUtils.getDrawable(getContext(), res));
    }

    public final void setSubtitle(CharSequence text) {
        if (text != null) {
            // Visibility follows the text: "" hides the subtitle and any non-empty text shows it,
            // and the text is set either way.
            CoroutineUtils.setVisible(this.subtitle, text.length() > 0);
            TextView textView = this.subtitle;
            if (textView != null) {
                textView.setText(text);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(text, "text");
        throw null;
    }

    public final void setTitle(CharSequence text) {
        if (text != null) {
            // Same rule as setSubtitle: visibility follows whether the text is empty, and null
            // throws.
            CoroutineUtils.setVisible(this.title, text.length() > 0);
            TextView textView = this.title;
            if (textView != null) {
                textView.setText(text);
                return;
            }
            return;
        }
        Intrinsics.checkNotNullParameter(text, "text");
        throw null;
    }

    public final void initViews() {
        // inflate attaches the layout to this view and returns this view, so the lookups search
        // the row's own children; a missing ID leaves that field null, and later calls skip it.
        View view = LinearLayout.inflate(getContext(), R.layout.view_favorite_address_item, this);
        if (view != null) {
            this.icon = (ImageView) view.findViewById(R.id.favorite_address_item_icon);
            this.title = (TextView) view.findViewById(R.id.favorite_address_item_title);
            this.subtitle = (TextView) view.findViewById(R.id.favorite_address_item_subtitle);
            this.secondaryIcon = (ImageView) view.findViewById(R.id.favorite_address_secondary_icon);
        }
    }

    public final void setTitle(int res) {
        // Resolves the string resource and goes through setTitle(CharSequence), so an empty string
        // resource hides the title.
        String string = getContext().getString(res);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(resId)");
        setTitle((CharSequence) string);
    }

    public final void setIcon(Drawable drawable) {
        ImageView imageView = this.icon;
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }

    public final void setIcon(ImageView imageView) {
        // Replaces the reference only; the previously inflated view stays in the layout.
        this.icon = imageView;
    }

    public final void setSecondaryIcon(ImageView imageView) {
        this.secondaryIcon = imageView;
    }

    public final void setSubtitle(TextView textView) {
        this.subtitle = textView;
    }

    public final void setTitle(TextView textView) {
        this.title = textView;
    }

    public FavoriteAddressView(Context context) {
        super(context);
        // Without attributes the row is inflated but keeps the layout's own icons and texts.
        initViews();
    }

    public FavoriteAddressView(Context c, AttributeSet attrs) {
        super(c, attrs);
        if (c == null) {
            Intrinsics.checkNotNullParameter(c, "c");
            throw null;
        } else if (attrs != null) {
            initViews();
            TypedArray arr = getContext().obtainStyledAttributes(attrs, Styleables.FavoriteAddressView);
            // -1 means the attribute is absent: each icon is applied only when present.
            int iconId = arr.getResourceId(0, -1);
            int secondaryIconId = arr.getResourceId(1, -1);
            ImageView imageView = this.icon;
            if (iconId != -1 && imageView != null) {
                imageView.setImageDrawable(DrawableUtils.getDrawable(getContext(), iconId));
            }
            if (secondaryIconId != -1) {
                ImageView imageView2 = this.secondaryIcon;
                if (imageView2 != null) {
                    imageView2.setImageDrawable(DrawableUtils.getDrawable(getContext(), secondaryIconId));
                }
            }
            // The title is read from index 3 and the subtitle from index 2; absent values become
            // empty strings, which hides those lines.
            String titleText = arr.getString(3);
            setTitle(titleText == null ? "" : titleText);
            String subtitleText = arr.getString(2);
            setSubtitle(subtitleText != null ? subtitleText : "");
            arr.recycle();
        } else {
            Intrinsics.checkNotNullParameter(attrs, "attrs");
            throw null;
        }
    }
}
