/*
 * Binds the views of a ModifySexActivity screen into its fields by id and routes clicks on back
 * and ok to its onClick through debouncing listeners. The constructor keeps the two clickable
 * views; unbind removes their listeners, nulls every bound field and marks the binding cleared.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class ModifySexActivity_ViewBinding<T extends ModifySexActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is what makes a second unbind throw.
   */
  protected T target;

  private View backView;

  private View okView;

  public ModifySexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The view is fetched without a type first because it is used both for the cast field and for
    // the listener.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkboxes get no click listener here; the activity attaches its own check-change
    // listeners after binding.
    target.checkBoy = finder.findRequiredViewAsType(source, R.id.check_boy, "field 'checkBoy'", CheckBox.class);
    target.checkGirl = finder.findRequiredViewAsType(source, R.id.check_girl, "field 'checkGirl'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.ok = null;
    target.checkBoy = null;
    target.checkGirl = null;

    // Removing the listeners first prevents a click after unbind from reaching onClick while the
    // fields are null.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
