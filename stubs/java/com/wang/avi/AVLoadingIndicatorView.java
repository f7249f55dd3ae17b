// Stand-in for com.wang.avi.AVLoadingIndicatorView, a loading spinner library that can't be had
// here: a view that draws one spinning arc while shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float angle = 0;

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFF4081);
    }

    /**
     * The library draws the named indicator; there is only the arc here, so the name is not used.
     */
    public void setIndicator(String indicatorName) {
    }

    public void show() {
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(size / 10);
        float left = (getWidth() - size) / 2 + size / 10;
        float top = (getHeight() - size) / 2 + size / 10;
        canvas.drawArc(left, top, left + size * 0.8f, top + size * 0.8f, angle, 270, false, paint);
        // A turn every 0.8 s, redrawn about 60 times a second while shown.
        angle = (angle + 7.5f) % 360;
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(16);
        }
    }
}
