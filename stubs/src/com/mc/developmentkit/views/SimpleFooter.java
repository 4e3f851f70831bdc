// Stand-in for the maker's development kit (com.mc.developmentkit, not served): SimpleFooter.
package com.mc.developmentkit.views;

import android.content.Context;

import com.liaoinstan.springview.container.DefaultFooter;

public class SimpleFooter extends DefaultFooter {
    public SimpleFooter(Context context) {
        super(context);
    }
}
