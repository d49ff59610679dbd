/*
 * Exposes an ImageView's image matrix as an animatable Property. set installs the given matrix on
 * the view. get copies the view's matrix into one reused instance, so each get overwrites what the
 * previous one returned.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public class ImageMatrixProperty extends Property {
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @Override
    public void set(Object view, Object matrix) {
        ((ImageView) view).setImageMatrix((Matrix) matrix);
    }

    @Override
    public Object get(Object view) {
        ImageView imageView = (ImageView) view;
        this.matrix.set(imageView.getImageMatrix());
        return this.matrix;
    }
}
