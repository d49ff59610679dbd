/*
 * Glide resource holding a GifDrawable. getSize reports its memory as the current frame's bitmap
 * bytes plus the decoder's own bytes. recycle stops the animation and tears down the frame loader,
 * and prepareToDraw readies the first frame's bitmap. recycle works directly on the loader's
 * fields, so it must stay in step with GifFrameLoader.
 */
package unnamed;

import android.graphics.Bitmap;

public class GifDrawableResource extends BaseResource<GifDrawable> implements Recyclable {

    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override public Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override public int getSize() {
        GifFrameLoader frameLoader = data.state.frameLoader;
        int decoderSize = frameLoader.gifDecoder.getByteSize();
        // For example, a current frame whose bitmap needs 20,000 bytes plus a decoder reporting
        // 4,000 gives 24,000.
        return BitmapUtil.getBitmapByteSize(frameLoader.getCurrentFrame().getWidth(),
                frameLoader.getCurrentFrame().getHeight(), frameLoader.getCurrentFrame().getConfig()) + decoderSize;
    }

    @Override
    public void recycle() {
        // Stopping first keeps the drawable from asking for new frames while the loader is being
        // cleared.
        data.stop();
        GifDrawable drawable = data;
        drawable.isRecycled = true;
        // Release the frame loader's frames, targets and decoder.
        GifFrameLoader frameLoader = drawable.state.frameLoader;
        frameLoader.callbacks.clear();
        Bitmap firstFrame = frameLoader.firstFrame;
        if (firstFrame != null) {
            // The first frame goes back to the bitmap pool for reuse, and the field is nulled so
            // the pooled bitmap is not drawn again through the loader.
            frameLoader.bitmapPool.put(firstFrame);
            frameLoader.firstFrame = null;
        }
        frameLoader.isRunning = false;
        GifFrameLoader.DelayTarget current = frameLoader.current;
        if (current != null) {
            frameLoader.requestManager.clear(current);
            frameLoader.current = null;
        }
        GifFrameLoader.DelayTarget next = frameLoader.next;
        if (next != null) {
            frameLoader.requestManager.clear(next);
            frameLoader.next = null;
        }
        GifFrameLoader.DelayTarget pendingTarget = frameLoader.pendingTarget;
        if (pendingTarget != null) {
            frameLoader.requestManager.clear(pendingTarget);
            frameLoader.pendingTarget = null;
        }
        frameLoader.gifDecoder.clear();
        frameLoader.isCleared = true;
    }

    @Override
    public void prepareToDraw() {
        Bitmap firstFrame = data.getFirstFrame();
        firstFrame.prepareToDraw();
    }
}
