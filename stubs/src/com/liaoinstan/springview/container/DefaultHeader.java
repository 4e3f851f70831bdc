// Stand-in for the SpringView library (com.liaoinstan.springview, not served): DefaultHeader.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class DefaultHeader extends TextView {
    public DefaultHeader(Context context) {
        super(context);
        // A fixed label, unlike the library's header, which changes its text and shows an arrow
        // and progress as the drag goes on.
        setText("下拉刷新");
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF0F0F0);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
    }
}
