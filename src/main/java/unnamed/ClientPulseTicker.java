/*
 * Draws the pulse by swapping marker icons rather than scaling the markers. Every tick advances
 * one shared step, and each circle gets the frame at its own phase offset from that step. Frames
 * are drawn on first use and kept in the frames array, so each of the 30 bitmaps is built once and
 * reused for every circle and every cycle.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

/**
 * The pulse around the client's marker: the three circles of TaxiMapRenderer.carMarkers grow
 * from their own size to twice it while fading out, one after another, a third of a 1.5 s cycle
 * apart.
 */
public final class ClientPulseTicker extends Ticker {
    /**
     * Frames per cycle; frame indices run from 0 to 29.
     */
    private static final int FRAMES = 30;
    private final TaxiMapRenderer renderer;
    private final BitmapDescriptor[] frames = new BitmapDescriptor[FRAMES];
    private int step;

    public ClientPulseTicker(TaxiMapRenderer renderer) {
        super(50);
        this.renderer = renderer;
    }

    @Override
    protected void tick() {
        List<Marker> circles = renderer.carMarkers;
        // With no circle markers yet there is nothing to animate, and step stays where it was.
        if (circles == null) {
            return;
        }
        // Wraps from 29 back to 0, so every circle restarts at its original size and full opacity.
        step = (step + 1) % FRAMES;
        for (int i = 0; i < circles.size(); i++) {
            Marker circle = circles.get(i);
            if (circle != null) {
                // Circle i is offset by (i * 30) / size frames. With three circles that is 0, 10
                // and 20, so at step 25 they show frames 25, 5 and 15. Null entries are skipped
                // but still keep their slot in the spacing.
                circle.setIcon(frame((step + i * FRAMES / circles.size()) % FRAMES));
            }
        }
    }

    /** Frame k of the cycle: the circle at 1 + k / FRAMES of its size and 1 - k / FRAMES opaque. */
    private BitmapDescriptor frame(int k) {
        // The first request for frame k draws it; later requests return the cached descriptor.
        if (frames[k] == null) {
            // mutate gives this drawable its own state, so the alpha set below does not change
            // other drawables loaded from the same resource.
            Drawable circle = ContextCompat.getDrawable(TelsaNixApplication.getInstance(), R.drawable.almost_white_circle).mutate();
            float scale = 1f + (float) k / FRAMES;
            // Clamped to at least 1 px because createBitmap rejects a zero size; a 40 px circle at
            // k = 15 becomes 60 px.
            int width = Math.max(1, (int) (circle.getIntrinsicWidth() * scale));
            int height = Math.max(1, (int) (circle.getIntrinsicHeight() * scale));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            circle.setBounds(0, 0, width, height);
            // Alpha falls linearly: k = 0 gives 255, k = 15 gives 127 and k = 29 gives 8. It never
            // reaches 0, because k stops at 29.
            circle.setAlpha((int) (255 * (1f - (float) k / FRAMES)));
            circle.draw(new Canvas(bitmap));
            frames[k] = BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        return frames[k];
    }
}
