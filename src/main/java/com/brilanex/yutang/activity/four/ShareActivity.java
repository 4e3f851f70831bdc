/*
 * Opens the system share chooser for the ShareInfo in the "shareInfo" extra, using its title as
 * the subject and its text plus link as the body, then closes itself.
 */
package com.brilanex.yutang.activity.four;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brilanex.bean.ShareInfo;

/**
 * 分享：把 "shareInfo" 交给系统的分享面板
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareInfo shareInfo = (ShareInfo) getIntent().getSerializableExtra("shareInfo");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.title);
        intent.putExtra(Intent.EXTRA_TEXT, shareInfo.text + " " + shareInfo.shareUrl);
        startActivity(Intent.createChooser(intent, "分享到"));
        // Finishing right away leaves only the chooser on screen, since this activity shows no
        // layout.
        finish();
    }
}
