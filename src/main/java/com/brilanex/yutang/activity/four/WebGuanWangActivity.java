/*
 * Shows a web page in a WebView, titled from the "name" extra and loading the "url" extra, with a
 * back button that closes the screen.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;

/**
 * 网页：官网、资讯文章，标题为 "name"，地址为 "url"
 */
public class WebGuanWangActivity extends BaseFragmentActivity {

    @Override
    public void initView() {
        setContentView(R.layout.activity_webguanwang);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView web = (WebView) findViewById(R.id.web);
        // 页内链接仍在本页打开
        web.setWebViewClient(new WebViewClient());
        // Title and address come from separate extras, so a caller has to supply both.
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
