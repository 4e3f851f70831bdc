// Stand-in for the maker's development kit (com.mc.developmentkit, not served): MCUtils.
package com.mc.developmentkit.utils;

import android.widget.ImageView;

import org.xutils.x;

public class MCUtils {
    public static void fillImage(ImageView view, String url) {
        x.image().bind(view, url);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String number) {
        return number.matches("1\\d{10}");
    }
}
