/*
 * Builds a confirm dialog from values stored through chained setters: a title, a body text, a flag
 * that shows or hides the body, and an ok listener. onCreate reads all four once, so they must be
 * set before the dialog is shown; later setter calls change nothing on screen. cancel dismisses
 * through the generated binding. ok runs only the supplied listener and does not close the dialog
 * by itself. Only the two-argument constructor inflates the layout.
 */
package com.brilanex.yutang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.yutang.R;

public class MillionDialog extends Dialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.context)
    TextView context;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.cancel)
    TextView cancel;
    private String neirong;
    private String name;
    /**
     * niu starts as true, so the body shows unless setBool(false) is called before show.
     */
    private boolean niu = true;
    private View.OnClickListener dianji;
    private View inflate;

    public MillionDialog(Context context) {
        super(context);
    }

    public MillionDialog(Context context, int themeResId) {
        super(context, themeResId);
        inflate = LinearLayout.inflate(context, R.layout.dialog_million, null);
    }

    protected MillionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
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
        // name is applied even when null, and TextView shows null as empty text, so an unset title
        // blanks the layout's title.
        title.setText(name);
        if (niu) {
            context.setText(neirong);
        } else {
            // GONE, not INVISIBLE, gives up the body's space, so the layout closes up around the
            // title and buttons.
            context.setVisibility(View.GONE);
        }
        // A null dianji leaves ok with no click listener, so tapping it does nothing.
        ok.setOnClickListener(dianji);
    }

    public MillionDialog setTitle(String s) {
        name = s;
        return this;
    }

    public MillionDialog setContext(String s) {
        neirong = s;
        return this;
    }

    public MillionDialog setBool(boolean s) {
        niu = s;
        return this;
    }

    public MillionDialog setOkListener(View.OnClickListener onClickListener) {
        dianji = onClickListener;
        return this;
    }

    @OnClick(R.id.cancel)
    public void onClick() {
        dismiss();
    }


}
