/*
 * Wires DHXQActivity's view fields to the views of a layout and connects the back and fuzhi views
 * to the activity's onClick. The constructor looks up every required view by id and keeps the back
 * and fuzhi views so unbind can later detach their listeners. unbind reverses that work and may
 * run only once, since it clears target and throws on a second call.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class DHXQActivity_ViewBinding<T extends DHXQActivity> implements Unbinder {
  /**
   * Set from construction until unbind, and unbind uses null here to detect a second call.
   */
  protected T target;

  private View backView;

  private View fuzhiView;

  public DHXQActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // back is both a field and a click target. It is fetched as a plain View first, cast for the
    // field, then kept in backView for listener removal.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding the view to
    // target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.shuoming = finder.findRequiredViewAsType(source, R.id.shuoming, "field 'shuoming'", TextView.class);
    target.jihuoma = finder.findRequiredViewAsType(source, R.id.jihuoma, "field 'jihuoma'", TextView.class);
    // Same pattern as back. The description string names both the field and the method, and it
    // appears in the error raised when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onClick'");
    target.fuzhi = finder.castView(view, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    fuzhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jihuoLayout = finder.findRequiredViewAsType(source, R.id.jihuo_layout, "field 'jihuoLayout'", LinearLayout.class);
    target.qq = finder.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
    target.mingzi = finder.findRequiredViewAsType(source, R.id.mingzi, "field 'mingzi'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.addressYou = finder.findRequiredViewAsType(source, R.id.address_you, "field 'addressYou'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.name = null;
    target.shuoming = null;
    target.jihuoma = null;
    target.fuzhi = null;
    target.jihuoLayout = null;
    target.qq = null;
    target.mingzi = null;
    target.phone = null;
    target.address = null;
    target.addressYou = null;

    // Listeners are removed through the saved views because the target's own fields were already
    // nulled above.
    backView.setOnClickListener(null);
    backView = null;
    fuzhiView.setOnClickListener(null);
    fuzhiView = null;

    this.target = null;
  }
}
