/*
 * Shows a grid of point-shop items with pull-to-refresh and load-more, along with the user's
 * points and two entry buttons. A refresh (initdata) and a load-more (onLoadMord) post the same
 * list endpoint with a page number "p". Their replies go to different handlers: vhandler fills
 * shopList from scratch and mhandler appends to it. Both handlers then pass the shared shopList to
 * shopAdapter. onResume fetches the logged-in user's points through handler and shows them in
 * jifen.
 */
package com.brilanex.yutang.Fragment.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.ShopBean;
import com.brilanex.bean.UserInfo;
import com.brilanex.yutang.R;
import com.brilanex.yutang.activity.four.DHPTBActivity;
import com.brilanex.yutang.activity.four.LoginActivity;
import com.brilanex.yutang.activity.four.MyDHJLActivity;
import com.brilanex.yutang.activity.four.ShopDetActivity;
import com.brilanex.yutang.adapter.ShopAdapter;
import com.mc.developmentkit.utils.ToastUtil;
import com.mc.developmentkit.views.SimpleFooter;
import com.mc.developmentkit.views.SimpleHeader;
import com.mc.developmentkit.views.SpringView;

import http.HttpCom;
import http.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFragment extends Fragment {

	@BindView(R.id.tou1)
	ImageView tou1;
	@BindView(R.id.jifen)
	TextView jifen;
	@BindView(R.id.duihuanptb)
	TextView duihuanptb;
	@BindView(R.id.dhjl)
	RelativeLayout dhjl;
	@BindView(R.id.data)
	GridView data;
	@BindView(R.id.springview)
	SpringView springview;
	private ShopAdapter shopAdapter;
	/**
	 * Last page requested; a load-more that fails on the network takes it back. initdata resets
	 * it to 1, so the first load-more after a refresh asks for page 2.
	 */
	public int page = 1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View inflate = inflater.inflate(R.layout.fragment_shop, null);
		// ButterKnife fills the @BindView fields here, so every view access below depends on this
		// call coming first.
		ButterKnife.bind(this, inflate);
		Utils.initActionBarPosition(getActivity(), tou1);
		data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Reads the adapter's list rather than shopList, so the position matches what the
				// grid is showing.
				ArrayList<ShopBean> list = shopAdapter.getList();
				Intent intent = new Intent();
				intent.putExtra("id", "" + list.get(position).id);
				intent.setClass(getActivity(), ShopDetActivity.class);
				getActivity().startActivity(intent);

			}
		});
		// Creates shopAdapter and attaches the SpringView listener before the first request is
		// posted.
		initSpringViewStyle();
		initdata(1);
		return inflate;
	}
	/**
	 * Shared by vhandler and mhandler. A refresh clears it and both handlers append to it, so
	 * after p=1 and then p=2 it holds both pages in order.
	 */
	ArrayList<ShopBean> shopList = new ArrayList<>();
	/**
	 * The parameter only sets the posted "p". The page field is always reset to 1, and shopList is
	 * emptied before the reply arrives.
	 */
	private void initdata(int page){
		this.page = 1;
		shopList.clear();
		Map<String, String> param = new HashMap<>();
		param.put("p", "" + page);
		HttpCom.POST(vhandler, "https://api.example/app.php/PointShop/get_lists", param, false);
	}
	private void  initSpringViewStyle(){
		shopAdapter = new ShopAdapter(getActivity());
		data.setAdapter(shopAdapter);
		springview.setType(SpringView.Type.FOLLOW);
		springview.setListener(onFreshListener);
		springview.setHeader(new SimpleHeader(getActivity()));
		springview.setFooter(new SimpleFooter(getActivity()));
	}
	SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
		@Override
		public void onRefresh() {
			// A pull-down always reloads the first page.
			initdata(1);
		}

		@Override
		public void onLoadmore() {
			onLoadMord();
		}
	};

	@OnClick({ R.id.duihuanptb, R.id.dhjl })
	public void onClick(View view) {
		UserInfo loginUser = Utils.getLoginUser();
		// The user is read on each click, so a login or logout made elsewhere takes effect at
		// once. Either button sends a user who is not logged in to LoginActivity instead of its
		// target screen.
		switch (view.getId()) {
			case R.id.duihuanptb:
				if (loginUser == null) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					startActivity(new Intent(getActivity(), DHPTBActivity.class));
				}
				break;
			case R.id.dhjl:
				if (loginUser == null) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				} else {
					startActivity(new Intent(getActivity(), MyDHJLActivity.class));
				}
				break;
		}
	}
	/**
	 * Load-more asks for page+1. For example, after a refresh with page 1 it posts p=2, and
	 * mhandler appends the result.
	 */
	private void onLoadMord() {
		page =page+1;
		Map<String, String> param = new HashMap<>();
		param.put("p", "" + page);
		HttpCom.POST(mhandler, "https://api.example/app.php/PointShop/get_lists", param, false);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the points are fetched again after returning from another
		// screen.
		UserInfo loginUser = Utils.getLoginUser();


		if (loginUser != null) {
			Map<String, String> param = new HashMap<>();
			param.put("token", loginUser.token);
			HttpCom.POST(handler, "https://api.example/app.php/user/get_user_info", param, false);
		} else {
			// "----" is the placeholder shown both when no user is logged in and when the reply
			// does not parse to a user.
			jifen.setText("----");
		}
	}


	/**
	 * 用户积分
	 */
	Handler handler = new Handler() {


		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					// For what 1, msg.obj carries the response text. If DNSUser returns null, the
					// placeholder is shown.
					UserInfo userInfo = HttpUtils.DNSUser(msg.obj.toString());
					if (userInfo != null) {
						jifen.setText(userInfo.jifen);
					} else {
						jifen.setText("----");
					}
					break;
			}
		}
	};



	Handler vhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Ends both the header and footer animations before looking at the message code,
			// whatever that code is.
			springview.onFinishFreshAndLoad();
			switch (msg.what) {
				case 1:
					// On a null parse result the adapter still gets the just-cleared shopList, so
					// the grid ends up empty.
					List<ShopBean> shopBeen = HttpUtils.DNSShopList(msg.obj.toString());
					if (shopBeen != null) {
						shopList.addAll(shopBeen);
						shopAdapter.setList(shopList);
					} else {
						shopAdapter.setList(shopList);
					}
					break;
			}
		}
	};
	Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Stops the footer animation for every reply code, including a failure.
			springview.onFinishFreshAndLoad();
			switch (msg.what) {
				case 1:
					List<ShopBean> shopBeen = HttpUtils.DNSShopList(msg.obj.toString());
					if (shopBeen != null) {
						shopList.addAll(shopBeen);
						shopAdapter.setList(shopList);
					} else {
						// A null parse on load-more is taken as the end of the list. page keeps
						// its increased value here, so the next load-more asks for the page after
						// it.
						ToastUtil.showToast("已经到底了~");
					}
					break;
				case 2:
					// Undoes the increment from onLoadMord, for example 3 back to 2, so the next
					// load-more requests the same page again.
					page = page - 1;
					break;
			}
		}
	};

}
