/*
 * Binds the views of a ModifyPassWord screen into its fields by id and routes clicks on back and
 * ok to its onClick through debouncing listeners. The constructor keeps the two clickable views,
 * so that unbind can remove their listeners, null every bound field and then mark itself cleared;
 * it can run only once.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class ModifyPassWord_ViewBinding<T extends ModifyPassWord> implements Unbinder {
  /**
   * The bound screen, set to null by unbind so that a repeated unbind is detected.
   */
  protected T target;

  private View backView;

  private View okView;

  public ModifyPassWord_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The raw view is needed here, not just the typed field, because the listener is attached to
    // it.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three text fields take no listener; ModifyPassWord reads them only when ok is pressed.
    target.edtYuan = finder.findRequiredViewAsType(source, R.id.edt_yuan, "field 'edtYuan'", EditText.class);
    target.edtNew = finder.findRequiredViewAsType(source, R.id.edt_new, "field 'edtNew'", EditText.class);
    target.edtAgin = finder.findRequiredViewAsType(source, R.id.edt_agin, "field 'edtAgin'", EditText.class);
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.edtYuan = null;
    target.edtNew = null;
    target.edtAgin = null;
    target.ok = null;

    // Detaching the listeners stops later clicks from calling onClick on a screen whose fields are
    // now null.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
