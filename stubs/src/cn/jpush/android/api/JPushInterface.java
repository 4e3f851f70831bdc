// Stand-in for the JPush push SDK (cn.jpush.android.api, not served): a plain push stand-in.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
