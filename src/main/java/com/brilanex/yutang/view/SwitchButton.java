/*
 * Draws a pill-shaped switch itself, without calling the default button drawing. The track fills
 * the view's width and height and takes its colour from the checked state, and a white knob sits
 * at one end. CompoundButton toggles the state on click.
 */
package com.brilanex.yutang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.brilanex.yutang.R;

/**
 * 开关：点击切换，开时滑块在右
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // onDraw depends on isChecked, so the view must redraw whenever the state changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float r = getHeight() / 2f;
        paint.setColor(getResources().getColor(isChecked() ? R.color.main : R.color.gray1));
        canvas.drawRoundRect(new RectF(0, 0, w, 2 * r), r, r, paint);
        paint.setColor(Color.WHITE);
        // The knob centre sits one radius in from the checked end; its radius is 2 px under half
        // the height, leaving a 2 px rim of track.
        canvas.drawCircle(isChecked() ? w - r : r, r, r - 2, paint);
    }
}
