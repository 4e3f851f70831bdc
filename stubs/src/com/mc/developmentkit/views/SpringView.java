// Stand-in for the maker's development kit (com.mc.developmentkit, not served): its SpringView,
// which has the API of com.liaoinstan.springview's; Type and OnFreshListener are inherited.
package com.mc.developmentkit.views;

import android.content.Context;
import android.util.AttributeSet;

public class SpringView extends com.liaoinstan.springview.widget.SpringView {
    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
