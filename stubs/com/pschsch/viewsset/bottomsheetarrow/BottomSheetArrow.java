/*
 * Stand-in for com.pschsch.viewsset's BottomSheetArrow (the library is not served here): the
 * handle on top of a bottom sheet. The app uses it as a plain view; it draws a flat chevron.
 */
package com.pschsch.viewsset.bottomsheetarrow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BottomSheetArrow extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BottomSheetArrow(Context context) {
        this(context, null);
    }

    public BottomSheetArrow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomSheetArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        canvas.drawLine(w * 0.3f, h * 0.4f, w * 0.5f, h * 0.6f, paint);
        canvas.drawLine(w * 0.5f, h * 0.6f, w * 0.7f, h * 0.4f, paint);
    }
}
