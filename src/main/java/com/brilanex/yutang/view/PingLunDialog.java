/*
 * Shows a comment entry dialog with an EditText, an ok button wired to a caller-supplied listener,
 * and a cancel button that dismisses. Chained setters store the title and listener for onCreate to
 * apply. edtCon is public, so code outside the class can read the entered text.
 */
package com.brilanex.yutang.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilanex.yutang.R;

public class PingLunDialog extends Dialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.cancel)
    TextView cancel;
    /**
     * edtCon stays null until ButterKnife binds it in onCreate, so reading it is valid only after
     * the dialog has been created.
     */
    @BindView(R.id.edt_con)
    public EditText edtCon;
    private String neirong;
    private String name;
    private boolean niu = true;
    private View.OnClickListener dianji;
    private View inflate;

    public PingLunDialog(Context context) {
        super(context);
    }

    public PingLunDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Only this constructor inflates the layout; the other two leave inflate null for
        // setContentView in onCreate.
        inflate = LinearLayout.inflate(context, R.layout.dialog_pinglun, null);
    }

    protected PingLunDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_TRANSLUCENT_STATUS exists from API level 19 (KITKAT), so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(inflate);
        ButterKnife.bind(this);
        // name and dianji are read once here, so setTitle and setOkListener must be called before
        // show. Without a title set, the layout's own title stays. ok does not close the dialog by
        // itself.
        if (name != null) {
            title.setText(name);
        }
        ok.setOnClickListener(dianji);
    }

    public PingLunDialog setTitle(String s) {
        name = s;
        return this;
    }

    public PingLunDialog setContext(String s) {
        neirong = s;
        return this;
    }

    public PingLunDialog setBool(boolean s) {
        niu = s;
        return this;
    }

    public PingLunDialog setOkListener(View.OnClickListener onClickListener) {
        dianji = onClickListener;
        return this;
    }

    /**
     * The binding routes cancel clicks here with no view argument.
     */
    @OnClick(R.id.cancel)
    public void onClick() {
        dismiss();
    }


}
