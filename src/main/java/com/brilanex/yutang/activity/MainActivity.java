/*
 * Hosts the main screen: a ViewPager of tab fragments kept in step with a bottom RadioGroup of
 * five buttons. initView takes one of two paths. If the intent extra "ver" is 1, it shows only a
 * blocking VersionDialog. Otherwise it requests storage permission, stores itself in the static
 * mActivity, registers the connectivity and package-install receivers, opens the database and
 * builds the tabs in init. The back key needs two presses within two seconds to exit, and each
 * first press pauses running downloads.
 */
package com.brilanex.yutang.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.FileUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.AppInfo;
import com.brilanex.bean.SettingInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.adapter.MainPagerAdapter;
import com.brilanex.yutang.base.BaseFragmentActivity;
import com.brilanex.yutang.manager.DownloadManager;
import com.brilanex.yutang.manager.InstallBroadcast;
import com.brilanex.yutang.view.VersionDialog;
import com.mc.developmentkit.utils.ToastUtil;

import http.NetWorkBroadcast;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

// 首页
public class MainActivity extends BaseFragmentActivity{

	private ViewPager viewPager;
	private RadioGroup radioGroup;
	private RadioButton rb_home, rb_gifts, rb_information;
	public RadioButton rb_mcenter;
	private MainPagerAdapter viewPagerAdapter;
	public static MainActivity mActivity;
	public static Activity mainactivity;

	private DbManager db;
	private static NetWorkBroadcast networkBroadcast=new NetWorkBroadcast();
	private static InstallBroadcast installBroadcast=new InstallBroadcast();

	@Override
	public void initView() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		setContentView(R.layout.main_guild);
		// A missing extra reads as 0, which takes the normal setup branch.
		int ver=getIntent().getIntExtra("ver",0);
		Log.e("ver的值",ver+"");
		if (ver==1){
			// This branch skips init, so viewPager, radioGroup and the buttons are never looked
			// up.
			VersionDialog versionDialog=new VersionDialog(this,R.style.loading_dialog);
			versionDialog.setCancelable(false);
			versionDialog.show();
		}else {
			FileUtils.verifyStoragePermissions(this);
			// Must be set before registerNetworkReceiver, which does nothing while mActivity is
			// null.
			mActivity=this;
			registerNetworkReceiver();
			db = DbUtils.getDB();
			try {
			  SettingInfo setting = db.findById(SettingInfo.class, 1);
			  if (setting != null) {
				  int jg = setting.wlti;
			  }
			} catch (DbException e1) {
			  e1.printStackTrace();
			}
			init();
		}

	}

	RadioGroup.OnCheckedChangeListener onCheckedChangeListener=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
			// checkedId is a RadioButton id, not a position. setTabSelection maps it to a page.
			setTabSelection(checkedId);
		}
	};

	ViewPager.OnPageChangeListener onPagerChangerListener=new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Maps a page index to its button. Checking a button that was not already checked
			// fires onCheckedChangeListener, which calls setTabSelection for the same page.
			switch (position) {
			case 0:
				rb_home.setChecked(true);
				break;
			case 1:
				rb_gifts.setChecked(true);
				break;
			case 2:
				rb_shop.setChecked(true);
				break;
			case 3:
				rb_information.setChecked(true);
				break;
			case 4:
				rb_mcenter.setChecked(true);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	private void init(){
		viewPager = (ViewPager) findViewById(R.id.vp_content);
		radioGroup = (RadioGroup) findViewById(R.id.rg_group);

		rb_home = (RadioButton) findViewById(R.id.rb_home);
		rb_gifts = (RadioButton) findViewById(R.id.rb_gifts);
		rb_shop = (RadioButton) findViewById(R.id.rb_shop);
		rb_information = (RadioButton) findViewById(R.id.rb_information);
		rb_mcenter = (RadioButton) findViewById(R.id.rb_mcenter);
		// setTabIcons uses the button fields, so it must run after they are found.
		setTabIcons();
		viewPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(viewPagerAdapter);
		// A limit of 5 keeps up to five pages on each side of the current one alive, so switching
		// tabs does not recreate their fragments.
		viewPager.setOffscreenPageLimit(5);
		viewPager.setOnPageChangeListener(onPagerChangerListener);
		radioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		// Runs after both listeners are attached, so checking the first button goes through
		// setTabSelection and shows page 0.
		rb_home.setChecked(true);
	}
	public static  RadioButton rb_shop;
	private void setTabIcons(){

		// Each icon is a square of 20 dp converted to pixels. setBounds is required because
		// setCompoundDrawables draws with the bounds already set on the drawable.
		int i = Utils.dipToPx(this, 20);
		Drawable drawable1 =getResources().getDrawable(R.drawable.tab_home_btn);
		drawable1.setBounds(0, 0,i,i);//第一0是距左边距离，第二0是距上边距离，i分别是长宽
		rb_home.setCompoundDrawables(null, drawable1, null, null);

		Drawable drawable2 = getResources().getDrawable(R.drawable.tab_gift_btn);
		drawable2.setBounds(0, 0,i,i);//第一0是距左边距离，第二0是距上边距离，i分别是长宽
		rb_gifts.setCompoundDrawables(null, drawable2, null, null);

		Drawable drawable3 = getResources().getDrawable(R.drawable.tab_shop_btn);
		drawable3.setBounds(0, 0,i,i);//第一0是距左边距离，第二0是距上边距离，i分别是长宽
		rb_shop.setCompoundDrawables(null, drawable3, null, null);

		Drawable drawable4 = getResources().getDrawable(R.drawable.tab_information_btn);
		drawable4.setBounds(0, 0,i,i);//第一0是距左边距离，第二0是距上边距离，i分别是长宽
		rb_information.setCompoundDrawables(null, drawable4, null, null);

		Drawable drawable5 = getResources().getDrawable(R.drawable.tab_me_btn);
		drawable5.setBounds(0, 0,i,i);//第一0是距左边距离，第二0是距上边距离，i分别是长宽
		rb_mcenter.setCompoundDrawables(null, drawable5, null, null);
	}

	private void setTabSelection(int checkedId) {
		switch (checkedId) {
			case R.id.rb_home:
				// Passing false switches pages without the scroll animation.
				viewPager.setCurrentItem(0, false);
				break;
			case R.id.rb_gifts:
				viewPager.setCurrentItem(1, false);
				break;
			case R.id.rb_shop:
				viewPager.setCurrentItem(2, false);
				break;
			case R.id.rb_information:
				viewPager.setCurrentItem(3, false);
				break;
			case R.id.rb_mcenter:
				viewPager.setCurrentItem(4, false);
				break;
		}
	}


	/**
	 * Time of the last back press that showed the exit hint. It starts at 0, so the first press
	 * always takes the hint branch.
	 */
	private long exitTime;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: a press at time t stores exitTime t. A second press at t+1500 takes the else
		// branch and exits. One at t+2500 shows the hint again and starts a new window.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// System.currentTimeMillis() 当前时间毫秒数
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Utils.TS("再按一次退出程序！");


				// Every hint press pauses each downloading app, not only the final exit. A null
				// list skips the loop.
				List<AppInfo> downloadingApps = DownloadManager.getDownloadingAppList();
				if (downloadingApps != null) {
					for (int i = 0; i < downloadingApps.size(); i++) {
						AppInfo appInfo = downloadingApps.get(i);
						DownloadManager.getInstance().pause(appInfo);
					}
				}


				exitTime = System.currentTimeMillis();
			} else {
                finish();
				// After finish starts closing this activity, System.exit ends the whole process.
				System.exit(0);
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes the back key, so the default handling runs on neither press.
		return true;
	}

	public static void registerNetworkReceiver(){
		IntentFilter filter=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		IntentFilter installFilter=new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		// ACTION_PACKAGE_ADDED broadcasts carry a package: URI, and a filter without this data
		// scheme would match none of them.
		installFilter.addDataScheme("package");
		if (mActivity!=null){
			// The receivers are static, so every MainActivity instance registers the same two
			// objects.
			mActivity.registerReceiver(networkBroadcast,filter);
			mActivity.registerReceiver(installBroadcast,installFilter);
		}
	}

	public static void unRegisterNetworkReceiver(){
		if (mActivity!=null){
			mActivity.unregisterReceiver(networkBroadcast);
			mActivity.unregisterReceiver(installBroadcast);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The close-to-left transition plays on every finish, including the one before
		// System.exit.
		overridePendingTransition(R.anim.close_left_in, R.anim.close_left_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters only through mActivity, so nothing happens if initView took the version
		// branch. The destroyed activity is then dropped from mActivity.
		unRegisterNetworkReceiver();
		mActivity = null;
	}

	// 提醒要权限
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			// Only request code 1 is handled. A toast appears when the first permission in the
			// request is denied. An empty result array, as from a cancelled request, shows
			// nothing.
			case 1:
				if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					ToastUtil.showToast("没有权限无法下载游戏");
				}
				break;
		}
	}

}
