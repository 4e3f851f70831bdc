/*
 * Draws one translucent white sine wave filling the lower part of the view, plus an optional
 * rectangular border. The phase comes from setShift, and each call redraws; a shift of 1 looks the
 * same as 0, so a repeating 0-to-1 animation flows without a jump.
 */
package com.brilanex.yutang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 头部背后的波浪，WaveHelper 改变 shift 让它流动
 */
public class WaveView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float shift;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x40 is 64 of 255, about a quarter opaque.
        wavePaint.setColor(0x40FFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** 边框宽度与颜色，宽度为 0 时不画边框 */
    public void setBorder(int width, int color) {
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    /** 波浪平移，0 到 1 为一个波长 */
    public void setShift(float shift) {
        this.shift = shift;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        // The path starts at the bottom-left corner so that closing it fills everything below the
        // wave.
        path.moveTo(0, h);
        // Sampled every 4 px; when the last sample falls short of w, the lineTo(w, h) below covers
        // the gap.
        for (int x = 0; x <= w; x += 4) {
            // The wave centre is at 80% of the height with an amplitude of 10%, and one period
            // spans the full width. Example: h 100 gives y from 70 to 90.
            path.lineTo(x, h * 0.8f + h * 0.1f * (float) Math.sin(2 * Math.PI * ((float) x / w + shift)));
        }
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, wavePaint);
        // Paint stroke width starts at 0, so no border is drawn until setBorder gives a positive
        // width.
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRect(0, 0, w, h, borderPaint);
        }
    }
}
