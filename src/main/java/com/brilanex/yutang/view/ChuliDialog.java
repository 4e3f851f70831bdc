/*
 * Shows a dialog whose layout holds an image running an animation loaded from resources, with a
 * linear interpolator so it plays at constant speed. The animation starts in onCreate and is
 * cleared in dismiss. Only the themed constructor stores the context and inflates the layout.
 */
package com.brilanex.yutang.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilanex.yutang.R;

public class ChuliDialog extends Dialog {
	private Context context;
	private ImageView freash;
	private View inflate;
	private Animation operatingAnim;

	public ChuliDialog(Context context) {
		super(context);
	}

	public ChuliDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// The layout is inflated here, before onCreate, so getView can return it even before the
		// dialog is shown.
		inflate = LinearLayout.inflate(context, R.layout.dialog_chuli, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(inflate);
		initView();
	}

	/**
	 * 初始化布局
	 */
	private void initView() {
		freash = ((ImageView) findViewById(R.id.freash));
		operatingAnim = AnimationUtils.loadAnimation(context,
				R.anim.xuanzhuan);
		LinearInterpolator lin = new LinearInterpolator();
		operatingAnim.setInterpolator(lin);
		freash.startAnimation(operatingAnim);
	}

	public View getView() {
		return inflate;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// freash is set only in initView, so it is still null if dismiss runs before the dialog
		// was ever created.
		if(freash != null){
			freash.clearAnimation();
		}
	}
}
