/*
 * Shows the local download list read from the database and keeps it current while the screen is
 * visible. getDownLoadList merges two queries into all and gives it to the adapter, or shows an
 * empty message when both come back empty. onResume registers the activity with DownloadManager
 * and starts the adapter, and onPause undoes both. Count changes therefore reach
 * onDownloadnumChanged only while the screen is resumed, and that callback reloads the list when
 * the count changes.
 */
package com.brilanex.yutang.activity.four;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.DownLoadListAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.brilanex.yutang.manager.DownloadManager;
import com.brilanex.yutang.manager.DownloadnumObserver;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * @描述：下载管理
 */

public class DownloadActivity extends BaseFragmentActivity implements DownloadnumObserver
{

    @BindView(R.id.tou1)
    ImageView tou1;
    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.error_text)
    TextView errorText;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private DownLoadListAdapter downLoadListAdapter;
    /**
     * Opened on the first list load and reused afterwards.
     */
    private DbManager db;
    /**
     * Last download count seen; 0 means no count is recorded yet.
     */
    private int num;

    @Override
    public void initView()
    {
        setContentView(R.layout.activity_download);
        ButterKnife.bind(this);
        Utils.initActionBarPosition(this, tou1);
        title.setText("下载管理");
        back.setVisibility(View.VISIBLE);
        initdata();
    }

    private void initdata()
    {
        downLoadListAdapter = new DownLoadListAdapter(this);
        list.setAdapter(downLoadListAdapter);
        getDownLoadList();
    }

    List<AppInfo> all = new ArrayList<>();

    public void getDownLoadList()
    {
        try
        {
            if (db == null)
            {
                db = DbUtils.getDB();
            }
            // all is cleared before querying, so a reload never duplicates rows.
            all.clear();
            // The first set is rows with Status 2 or zhong 1, and the second is rows with zhong 3.
            // They are appended in that order, so the first set always comes before the second.
            List<AppInfo> zhong = db.selector(AppInfo.class).where("Status", "=", 2).or("zhong", "=", 1).findAll();
            Log.e("test：", "" + String.valueOf(AppInfo.class));
            List<AppInfo> chenggong = db.selector(AppInfo.class).where("zhong", "=", 3).findAll();
            // Either set being non-empty is enough to show the list, and a null query result is
            // treated like an empty one.
            if ((zhong != null && zhong.size() != 0) || (chenggong != null && chenggong.size() != 0))
            {
                errorLayout.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
                if (zhong != null)
                {
                    Log.e("下载中集合大小：", "" + zhong.size());
                    all.addAll(zhong);
                }
                if (chenggong != null)
                {
                    Log.e("下载成功集合大小：", "" + chenggong.size());
                    all.addAll(chenggong);
                }
                Log.e("集合大小：", "" + all.size());
                downLoadListAdapter.setList(all);
            }
            else
            {
                errorLayout.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
                errorText.setText("当前没有下载任务");
            }
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.back)
    public void onClick()
    {
        finish();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        DownloadManager.getInstance().addnumObserver(this);
        // The null checks cover a resume or pause that happens before initdata has created the
        // adapter.
        if (downLoadListAdapter != null)
        {
            downLoadListAdapter.start();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        DownloadManager.getInstance().deletenumObserver(this);
        if (downLoadListAdapter != null)
        {
            downLoadListAdapter.delete();
        }
    }

    @Override
    public void onDownloadnumChanged(int num)
    {
        // The first non-zero count is only stored, without a reload; after that, any different
        // count triggers a reload. For example: at 0, receiving 3 stores 3; receiving 2 stores 2
        // and reloads; receiving 2 again does nothing; receiving 0 stores 0 and reloads, and the
        // next non-zero count is again only stored.
        if (this.num == 0)
        {
            this.num = num;
        }
        else if (this.num != num)
        {
            this.num = num;
            getDownLoadList();
        }
    }
}
