/*
 * Touch handling for a TextView whose text holds ActionSpan ranges. On ACTION_DOWN it finds the
 * span under the finger, highlights and selects its range, and posts a runnable that fires after
 * 1000 ms as a long press. ACTION_UP clicks the span and ACTION_CANCEL does not; both drop the
 * pending runnable and clear the highlight. The delayed runnable and the touch events share
 * pressedSpan, moved and the highlight span, and all of them run through the one Handler.
 */
package unnamed;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickableSpanMovement extends LinkMovementMethod {
    public boolean moved;
    public ActionSpan pressedSpan;
    /**
     * One highlight instance is reused for every press, so removeSpan with it always clears the
     * current highlight.
     */
    public SelectionHighlightSpan selectionSpan;
    public Handler handler;

    public ClickableSpanMovement(int selectionStartColor, int selectionEndColor, int requiredFlags) {
        this.selectionSpan = new SelectionHighlightSpan(selectionStartColor, selectionEndColor, requiredFlags);
        // A no-argument Handler binds to the calling thread's Looper, so this must be built on a
        // looper thread such as the UI thread.
        this.handler = new Handler();
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        ActionSpan span = null;
        // Cancel drops the pending long press here, and the shared up/cancel branch below drops it
        // again.
        if(action == MotionEvent.ACTION_CANCEL) {
            Handler handler = this.handler;
            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

        if(action == MotionEvent.ACTION_DOWN) {
            // Touch coordinates become layout coordinates by taking off padding and adding scroll.
            // For example, x=50 with left padding 10 and scrollX 30 gives 70.
            int offsetX = (int) event.getX();
            int offsetY = (int) event.getY();
            offsetX -= widget.getTotalPaddingLeft();
            offsetY -= widget.getTotalPaddingTop();
            offsetX += widget.getScrollX();
            offsetY += widget.getScrollY();
            Layout layout = widget.getLayout();
            int charIndex = layout.getOffsetForHorizontal(layout.getLineForVertical(offsetY), (float) offsetX);
            ActionSpan[] clickableSpans = buffer.getSpans(charIndex, charIndex, ActionSpan.class);
            // With exactly two spans at the offset, the first is kept and its missing callback or
            // link is taken from the second, which changes that span object for later touches.
            // With zero or three or more spans, span stays null.
            if(clickableSpans.length == 2) {
                span = clickableSpans[0];
                ActionSpan secondarySpan = clickableSpans[1];
                span.callback = span.callback == null ? secondarySpan.callback : span.callback;
                span.link = span.link == null ? secondarySpan.link : span.link;
            } else if(clickableSpans.length == 1) {
                span = clickableSpans[0];
            }
            this.pressedSpan = span;

            Handler handler = this.handler;
            // The long press calls the link handler with the widget disabled and then enabled
            // again, and it clears pressedSpan. A later ACTION_UP then finds null and makes no
            // click.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActionSpan s = ClickableSpanMovement.this.pressedSpan;
                    if(s != null) {
                        View v = widget;
                        if(s.link != null) {
                            v.setEnabled(false);
                            s.link.handle(s.text, s.spanKind, s.data);
                            v.setEnabled(true);
                        }

                        ClickableSpanMovement.this.moved = true;
                        Spannable spannable = buffer;
                        spannable.removeSpan(ClickableSpanMovement.this.selectionSpan);
                        Selection.removeSelection(spannable);
                        ClickableSpanMovement.this.pressedSpan = null;
                    }

                }
            }, 1000L);
            if(this.pressedSpan != null) {
                buffer.setSpan(this.selectionSpan, buffer.getSpanStart(this.pressedSpan), buffer.getSpanEnd(this.pressedSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                Selection.setSelection(buffer, buffer.getSpanStart(this.pressedSpan), buffer.getSpanEnd(this.pressedSpan));
            }
        } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            this.moved = false;
            Handler handler = this.handler;
            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
            }

            if(!this.moved) {
                ActionSpan s = this.pressedSpan;
                // Only a lift on ACTION_UP triggers onClick, so a cancelled gesture never clicks.
                if(s != null && action == MotionEvent.ACTION_UP) {
                    s.onClick(widget);
                }
            }

            if(this.pressedSpan != null) {
                buffer.removeSpan(this.selectionSpan);
                Selection.removeSelection(buffer);
                this.pressedSpan = null;
            }
        }

        // Every event is consumed and super is never called, so no link handling from
        // LinkMovementMethod runs.
        return true;
    }
}
