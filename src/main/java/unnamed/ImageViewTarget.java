/*
 * Glide target that shows each loaded resource on its ImageView as a Drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget {

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Object resource) {
        // Any resource that is not a Drawable throws ClassCastException.
        Drawable drawable = (Drawable) resource;
        ((ImageView) view).setImageDrawable(drawable);
    }
}
