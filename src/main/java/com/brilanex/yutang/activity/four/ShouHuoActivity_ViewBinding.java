/*
 * Binds ShouHuoActivity's seven annotated fields to layout views and forwards taps on back and
 * tianjia to its onClick through debouncing listeners. The two clickable views are also kept here
 * so unbind can remove their listeners after nulling every field. target is cleared last, so
 * calling unbind twice throws.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class ShouHuoActivity_ViewBinding<T extends ShouHuoActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View tianjiaView;

  /**
   * Every lookup is required, so a missing id fails while binding. back and tianjia are first
   * found as plain views, then cast to their field types and given listeners.
   */
  public ShouHuoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The listener ignores repeat taps until its posted re-enable runs, so a fast double tap on
    // tianjia opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'onClick'");
    target.tianjia = finder.castView(view, R.id.tianjia, "field 'tianjia'", TextView.class);
    tianjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.dizhiList = finder.findRequiredViewAsType(source, R.id.dizhi_list, "field 'dizhiList'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag; it is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.tianjia = null;
    target.dizhiList = null;
    target.errorText = null;
    target.errorLayout = null;

    // Listeners are removed after the fields are nulled, so neither the views nor this object
    // keeps the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    tianjiaView.setOnClickListener(null);
    tianjiaView = null;

    this.target = null;
  }
}
