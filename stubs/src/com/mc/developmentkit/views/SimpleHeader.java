// Stand-in for the maker's development kit (com.mc.developmentkit, not served): SimpleHeader.
package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultHeader;

public class SimpleHeader extends DefaultHeader {
    public SimpleHeader(Context context) {
        super(context);
    }
}
