/*
 * ButterKnife binding for AddAddressActivity. The constructor finds each required view in source
 * and assigns it to the field of the same name on target. Clicks on back, shiqu and baocun are
 * routed to target.onClick through debouncing listeners. Those three views are also kept here so
 * unbind can detach their listeners. unbind nulls every bound field, clears the listeners and
 * drops target, so a second call throws IllegalStateException.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  /**
   * Becomes null in unbind, and that null is the marker the guard there checks.
   */
  protected T target;

  /**
   * The click-bearing views are held separately because the target's fields are nulled before
   * their listeners are removed.
   */
  private View backView;

  private View shiquView;

  private View baocunView;

  public AddAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one has
    // finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same onClick and pass the clicked view, so the target
        // has to tell them apart by that view.
        target.onClick(p0);
      }
    });
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = finder.findRequiredView(source, R.id.shiqu, "field 'shiqu' and method 'onClick'");
    target.shiqu = finder.castView(view, R.id.shiqu, "field 'shiqu'", TextView.class);
    shiquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.moren = finder.findRequiredViewAsType(source, R.id.moren, "field 'moren'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.baocun, "field 'baocun' and method 'onClick'");
    target.baocun = finder.castView(view, R.id.baocun, "field 'baocun'", TextView.class);
    baocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields can be cleared before this.target itself is dropped.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.name = null;
    target.phone = null;
    target.shiqu = null;
    target.address = null;
    target.moren = null;
    target.baocun = null;
    target.title = null;

    // The anonymous listeners hold the target, so removing them stops the views from keeping the
    // activity alive.
    backView.setOnClickListener(null);
    backView = null;
    shiquView.setOnClickListener(null);
    shiquView = null;
    baocunView.setOnClickListener(null);
    baocunView = null;

    this.target = null;
  }
}
