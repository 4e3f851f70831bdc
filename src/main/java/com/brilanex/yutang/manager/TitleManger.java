/*
 * Wires the shared title bar of one activity at a time: setContext picks the activity, then
 * setBack and setTitle look up its views, so they need setContext first.
 */
package com.brilanex.yutang.manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.brilanex.yutang.R;

/**
 * 标题栏：返回键关闭界面，标题文字
 */
public class TitleManger {
    /**
     * A single shared instance that keeps the last activity passed to setContext.
     */
    private static TitleManger insetance;
    private Activity activity;

    public static TitleManger getInsetance() {
        if (insetance == null) {
            insetance = new TitleManger();
        }
        return insetance;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public void setBack() {
        // Copied into a local, so the back button closes the activity bound when the listener was
        // set, even if setContext is later called with another.
        final Activity act = activity;
        act.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
    }

    public void setTitle(String title) {
        ((TextView) activity.findViewById(R.id.title)).setText(title);
    }
}
