/*
 * Stand-in for com.pschsch.viewsset's ChupaChupsView (the library is not served here): the map's
 * centre pin, a lollipop whose head lifts while the user is picking a place. Only the members the
 * app calls; it draws a plain circle on a stick, with the content view (its labels) over it.
 */
package com.pschsch.viewsset.chupachups;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ChupaChupsView extends FrameLayout {
    /** The head's colour. */
    public final Paint mainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The stick's and the shadow's colour. */
    public final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final FrameLayout contentView;
    private final float density;
    private Function1<Float, Unit> pickingAnimationListener;
    private float chupaChupsProgress;
    private boolean picking;
    private ValueAnimator animator;

    public ChupaChupsView(Context context) {
        this(context, null);
    }

    public ChupaChupsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChupaChupsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        mainPaint.setColor(Color.rgb(0xe5, 0x39, 0x35));
        darkPaint.setColor(Color.rgb(0x8e, 0x1c, 0x1a));
        setWillNotDraw(false);
        contentView = new FrameLayout(context);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    /** Where the app puts the pin's labels; it sits on the head. */
    public FrameLayout getContentView() {
        return contentView;
    }

    public Function1<Float, Unit> getPickingAnimationListener() {
        return pickingAnimationListener;
    }

    /** Told the head's lift, -1.25 to 1.25, while it moves. */
    public void setPickingAnimationListener(Function1<Float, Unit> listener) {
        pickingAnimationListener = listener;
    }

    public float getChupaChupsProgress() {
        return chupaChupsProgress;
    }

    /** 0 rests the head on the stick, 1 lifts it fully. */
    public void setChupaChupsProgress(float progress) {
        chupaChupsProgress = progress;
        invalidate();
    }

    /** The space under the stick's foot, that a layout adds to the pin's margin. */
    public int getChupaChupsPaddingInternal() {
        return (int) (4 * density);
    }

    /** Picking lifts the head, ending it lowers it again, over 200 ms. */
    public void setPicking(boolean isPicking) {
        if (picking == isPicking) {
            return;
        }
        picking = isPicking;
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(chupaChupsProgress, isPicking ? 1f : 0f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            if (pickingAnimationListener != null) {
                pickingAnimationListener.invoke((value - 0.5f) * 2.5f);
            }
            setChupaChupsProgress(value);
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : (int) (48 * density);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : (int) (72 * density);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float foot = getHeight() - getChupaChupsPaddingInternal();
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float lift = chupaChupsProgress * 8 * density;
        float headY = radius + (8 * density - lift);
        canvas.drawOval(centerX - radius / 3, foot - radius / 6, centerX + radius / 3, foot + radius / 6, darkPaint);
        darkPaint.setStrokeWidth(3 * density);
        canvas.drawLine(centerX, headY, centerX, foot, darkPaint);
        canvas.drawCircle(centerX, headY, radius, mainPaint);
    }
}
