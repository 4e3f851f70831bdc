/*
 * Binds the views of a ModifyNickName screen into its fields by id and routes clicks on back and
 * Save to its onClick through debouncing listeners. The constructor fills the fields from the
 * given source and keeps the two clickable views, so that unbind can later detach their listeners
 * and clear every field.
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

public class ModifyNickName_ViewBinding<T extends ModifyNickName> implements Unbinder {
  /**
   * Holds the bound screen until unbind; a null value here marks the bindings as already cleared.
   */
  protected T target;

  private View backView;

  private View SaveView;

  public ModifyNickName_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The untyped view is fetched first because the same object is needed both for the typed field
    // and for attaching the click listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Save, "field 'Save' and method 'onClick'");
    target.Save = finder.castView(view, R.id.Save, "field 'Save'", TextView.class);
    SaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtName = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call reaches this check with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.Save = null;
    target.edtName = null;

    // Listeners are removed before the references are dropped, so a late click can no longer reach
    // the cleared screen.
    backView.setOnClickListener(null);
    backView = null;
    SaveView.setOnClickListener(null);
    SaveView = null;

    this.target = null;
  }
}
