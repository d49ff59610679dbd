/*
 * Reports an oval outline filling the drawable's current bounds.
 */
package unnamed;

import android.graphics.Outline;

public class OvalOutlineDrawable extends if1 {

    @Override
    public void getOutline(Outline outline) {
        copyBounds(b);
        outline.setOval(b);
    }
}
