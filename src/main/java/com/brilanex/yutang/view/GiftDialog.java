package com.brilanex.yutang.view;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.yutang.R;
import com.mc.developmentkit.utils.ToastUtil;

import org.xutils.x;

/**
 * Shows a code in jihuoma and lets the user copy it to the clipboard.
 */
public class GiftDialog extends Dialog {
	private View inflate;
	@BindView(R.id.close)
	ImageView close;
	@BindView(R.id.jihuoma)
	TextView jihuoma;
	@BindView(R.id.fuzhi)
	TextView fuzhi;
	private  String jihuo;

	/**
	 * Only this constructor inflates the layout that onCreate sets as content.
	 */
	public GiftDialog(Context context, int themeResId) {
		super(context, themeResId);
		inflate = LinearLayout.inflate(context, R.layout.dialog_gift, null);
	}

	public GiftDialog(Context context) {
		super(context);
	}

	protected GiftDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		setContentView(inflate);
		ButterKnife.bind(this);
		// jihuo is read once here, so setJihuo must be called before the dialog is shown for the
		// text to appear.
		jihuoma.setText(jihuo);
	}

	/**
	 * Stores the code that is both displayed and copied. Calls after
	 * showing still change what is copied but not what is displayed.
	 */
	public GiftDialog setJihuo(String s) {
		jihuo = s;
		return this;
	}


	@OnClick({R.id.close, R.id.fuzhi})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fuzhi:
				// The clipboard is taken from the x.app() context, not the dialog's own context.
				ClipboardManager cmb = (ClipboardManager) x
						.app().getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(jihuo);
				ToastUtil.showToast("复制完成");
				break;
			case R.id.close:
				dismiss();
				break;
		}
	}
}
