// Stand-in for the SpringView library (com.liaoinstan.springview, not served): a FrameLayout around
// one list. A drag down while the list is at its top calls onRefresh, a drag up while it is at its
// end calls onLoadmore; the header or footer shows until onFinishFreshAndLoad.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private final int threshold;
    private OnFreshListener listener;
    private View header;
    private View footer;
    private float downY;
    private boolean atTop;
    private boolean atEnd;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    /** Only FOLLOW is used; the header and footer show over the list's edges. */
    public void setType(Type type) {
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(View header) {
        this.header = edge(this.header, header, Gravity.TOP);
    }

    public void setFooter(View footer) {
        this.footer = edge(this.footer, footer, Gravity.BOTTOM);
    }

    private View edge(View old, View view, int gravity) {
        removeView(old);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void onFinishFreshAndLoad() {
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                atTop = !content.canScrollVertically(-1);
                atEnd = !content.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (dy > threshold && atTop) {
                    header.setVisibility(VISIBLE);
                    listener.onRefresh();
                } else if (dy < -threshold && atEnd) {
                    footer.setVisibility(VISIBLE);
                    listener.onLoadmore();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Takes the gesture when the list does not, so that its end still reaches dispatchTouchEvent. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
