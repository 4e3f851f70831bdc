/*
 * Shows the user's exchange records in a pull-to-refresh list with paging and a type filter.
 * initdata and the filter popup restart at page 1 through handler, which replaces the list.
 * Load-more asks for the next page through mhandler, which appends. params builds both requests
 * from the token, current page and filter. records is the one list that the adapter and the item
 * click both read.
 */
package com.brilanex.yutang.activity.four;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.ShopBean;
import com.brilanex.yutang.R;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.brilanex.yutang.view.PopupWindow_ShaiXuan;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 兑换记录：可按全部、商品、平台币筛选，点击查看兑换详情
 */
public class MyDHJLActivity extends BaseFragmentActivity {
    private ListView listView;
    private SpringView springview;
    private View errorLayout;
    private TextView errorText;
    /**
     * Recreated each time the filter button is tapped; itemsOnClick dismisses whichever instance
     * is current.
     */
    private PopupWindow_ShaiXuan popupWindow;
    private DHJLAdapter adapter = new DHJLAdapter();
    /**
     * Page last requested: initdata resets it to 1 and each load-more adds one before posting, so
     * after a refresh and two load-mores the request sends p=3.
     */
    private int page = 1;
    /** 筛选：空为全部，1 商品，2 平台币 */
    private String type = "";
    /**
     * Shared with the adapter and the click listener, so list positions match indexes here.
     */
    List<ShopBean> records = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_dhjl);
        Utils.initActionBarPosition(this, findViewById(R.id.tou));
        ((TextView) findViewById(R.id.title)).setText("兑换记录");
        listView = (ListView) findViewById(R.id.list);
        springview = (SpringView) findViewById(R.id.springview);
        errorLayout = findViewById(R.id.error_layout);
        errorText = (TextView) findViewById(R.id.error_text);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.shaixuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow = new PopupWindow_ShaiXuan(MyDHJLActivity.this, itemsOnClick);
                popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyDHJLActivity.this, DHXQActivity.class);
                // The detail screen receives the record's id, not its list position.
                intent.putExtra("id", records.get(position).id);
                startActivity(intent);
            }
        });
        springview.setType(SpringView.Type.FOLLOW);
        springview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts from page 1 and replaces the list.
                initdata();
            }

            @Override
            public void onLoadmore() {
                // The page advances before the request and params reads it, so this asks for the
                // next page under the current filter.
                page++;
                HttpCom.POST(mhandler, HttpCom.MyDHJLURL, params(), false);
            }
        });
        springview.setHeader(new SimpleHeader(this));
        springview.setFooter(new SimpleFooter(this));
        initdata();
    }

    /**
     * Sets the filter for the tapped option, then reloads from page 1 so records under the old
     * filter are dropped. An id not listed leaves type unchanged but still reloads.
     */
    View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.quanbu:
                    type = "";
                    break;
                case R.id.shop:
                    type = "1";
                    break;
                case R.id.ptb:
                    type = "2";
                    break;
            }
            popupWindow.dismiss();
            initdata();
        }
    };

    /**
     * Built fresh for each request, so it carries the current page and filter; for the goods
     * filter on page 2 it holds p="2" and type="1".
     */
    private HashMap<String, String> params() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Utils.getLoginUser().token);
        map.put("p", "" + page);
        map.put("type", type);
        return map;
    }

    private void initdata() {
        page = 1;
        HttpCom.POST(handler, HttpCom.MyDHJLURL, params(), false);
    }

    /**
     * First-page handler: stops the refresh or load animation whatever the result, then replaces
     * records with the reply or shows the empty or network message in place of the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            switch (msg.what) {
                case 1:
                    List<ShopBean> list = HttpUtils.DNSDHJL(msg.obj.toString());
                    // Cleared before the null check, so an empty reply also empties the list
                    // behind the error panel.
                    records.clear();
                    if (list != null) {
                        records.addAll(list);
                        errorLayout.setVisibility(View.GONE);
                        springview.setVisibility(View.VISIBLE);
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        springview.setVisibility(View.GONE);
                        errorText.setText("暂无兑换记录");
                    }
                    // Notified on both branches so the adapter sees the cleared or refilled
                    // records.
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    errorLayout.setVisibility(View.VISIBLE);
                    springview.setVisibility(View.GONE);
                    errorText.setText("网络异常");
                    break;
            }
        }
    };

    /**
     * Load-more handler: appends a further page, or on a null parse tells the user the end is
     * reached; a failed request only stops the animation.
     */
    Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            springview.onFinishFreshAndLoad();
            if (msg.what == 1) {
                List<ShopBean> list = HttpUtils.DNSDHJL(msg.obj.toString());
                if (list != null) {
                    records.addAll(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast("已经到底了~");
                }
            }
        }
    };

    /**
     * Reads records directly, so getCount and getView follow every clear and addAll once
     * notifyDataSetChanged runs.
     */
    class DHJLAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when given one and inflates only otherwise; every field is set
            // again, so no old values stay.
            if (convertView == null) {
                convertView = LayoutInflater.from(MyDHJLActivity.this).inflate(R.layout.item_dhjl, parent, false);
            }
            ShopBean bean = records.get(position);
            Utils.Fill((ImageView) convertView.findViewById(R.id.icon), bean.icon);
            ((TextView) convertView.findViewById(R.id.name)).setText(bean.name);
            ((TextView) convertView.findViewById(R.id.jifen)).setText("数量：" + bean.shuliang + "　消耗积分：" + bean.jifen);
            ((TextView) convertView.findViewById(R.id.time)).setText(bean.time);
            return convertView;
        }
    }
}
