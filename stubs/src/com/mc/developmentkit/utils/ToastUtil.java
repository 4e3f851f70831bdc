// Stand-in for the maker's development kit (com.mc.developmentkit, not served): ToastUtil.
package com.mc.developmentkit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import org.xutils.x;

public class ToastUtil {
    public static void showToast(final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(text);
                }
            });
            return;
        }
        Toast.makeText(x.app(), text, Toast.LENGTH_SHORT).show();
    }
}
