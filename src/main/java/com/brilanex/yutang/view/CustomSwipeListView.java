/*
 * Tracks each touch from down to up to detect a horizontal swipe. A swipe hides the button it last
 * revealed, and a left swipe reveals the delete button of the row under the start of the touch.
 * Every event is still passed to ListView, so scrolling and clicks work as usual.
 */
package com.brilanex.yutang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;

/**
 * 列表：向左滑动一行显示该行的删除按钮（id 为 delete），向右滑动或滑动其他行时收起
 */
public class CustomSwipeListView extends ListView {
    private float downX, downY;
    /**
     * At most one revealed button is tracked at a time.
     */
    private View shown;

    public CustomSwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                // The swipe must travel more than 48dp sideways and more sideways than up or down;
                // for example, dx of -200px and dy of 30px, with 48dp at 144px, count as a left
                // swipe.
                if (Math.abs(dx) > Utils.dipToPx(getContext(), 48) && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    if (shown != null) {
                        shown.setVisibility(GONE);
                    }
                    // pointToPosition gives an adapter position, and subtracting the first visible
                    // position turns it into a child index; a touch that misses every row gives an
                    // index out of range, so getChildAt returns null.
                    View row = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                    // A right swipe leaves nothing shown after hiding the earlier button.
                    shown = dx < 0 && row != null ? row.findViewById(R.id.delete) : null;
                    if (shown != null) {
                        shown.setVisibility(VISIBLE);
                    }
                }
                break;
        }
        // Swipes are never consumed here.
        return super.onTouchEvent(ev);
    }
}
