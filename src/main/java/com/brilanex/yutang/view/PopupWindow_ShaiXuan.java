/*
 * Presents a full-width filter popup over an activity. It dims the activity's window to half
 * opacity in the constructor and restores full opacity in dismiss, so every constructed popup
 * needs a dismiss to bring the activity back. The three option views share one listener from the
 * caller, which can tell them apart by view. cha, or a touch released above the popo view, closes
 * the popup.
 */
package com.brilanex.yutang.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.yutang.R;

public class PopupWindow_ShaiXuan extends PopupWindow {
	private View mMenuView;
	private final Activity act;
	@BindView(R.id.cha)
	ImageView cha;
	@BindView(R.id.quanbu)
	public TextView quanbu;
	@BindView(R.id.shop)
	public TextView shop;
	@BindView(R.id.ptb)
	public TextView ptb;

	public PopupWindow_ShaiXuan(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		act = context;
		// 窗口背景颜色改变
		WindowManager.LayoutParams params = context.getWindow().getAttributes();
		// alpha applies to the whole activity window, so 0.5f shows it at half opacity behind the
		// popup.
		params.alpha = 0.5f;
		context.getWindow().setAttributes(params);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popupwindow_shuaxuan, null);
		// mMenuView is the source, so cha, quanbu, shop and ptb are found inside the inflated
		// menu. This must follow the inflate and come before the listeners below use those fields.
		ButterKnife.bind(this, mMenuView);
		// This replaces the debounced listener the binding just set on cha, so a cha click closes
		// the popup and never reaches the empty onClick.
		cha.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		quanbu.setOnClickListener(itemsOnClick);
		shop.setOnClickListener(itemsOnClick);
		ptb.setOnClickListener(itemsOnClick);
		// 设置PopupWindow的View
		this.setContentView(mMenuView);
		// 设置PopupWindow弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		// 设置PopupWindow弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置PopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 实例化一个ColorDrawable颜色为透明
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// top is popo's top within mMenuView, in the same frame as event.getY. For
				// example, with top 200 a release at y 150 dismisses and one at y 250 does not.
				int top = mMenuView.findViewById(R.id.popo).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top) {
						dismiss();
					}
				}
				// Returning true consumes every touch reaching mMenuView, not only the ones that
				// dismiss.
				return true;
			}
		});
	}

    @Override
	public void dismiss() {
		// 销毁窗口时窗口背景颜色恢复原状
		super.dismiss();
		// Both cha's listener and the touch handler call this override, so opacity returns to 1
		// after either of them.
		WindowManager.LayoutParams params = act.getWindow().getAttributes();
		params.alpha = 1f;
		act.getWindow().setAttributes(params);
	}

	@OnClick(R.id.cha)
	public void onClick() {

	}
}
