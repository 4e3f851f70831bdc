/*
 * Binds the views of an EditActivity layout to the activity's fields and wires eight of them to
 * its onClick(View). The constructor looks up each id in source through the Finder and casts the
 * view to the field's widget type. For each clickable view it also keeps the view in a private
 * field and installs a debouncing listener. unbind() reverses this: it nulls all sixteen target
 * fields, detaches the eight listeners through the kept views and drops the target, so it must
 * follow the constructor and can run only once.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class EditActivity_ViewBinding<T extends EditActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value here is what marks the bindings
   * as already released.
   */
  protected T target;

  /**
   * Private copies of each clickable view, kept because unbind() nulls the target's fields before
   * removing the listeners and so cannot reach the views through those fields.
   */
  private View backView;

  private View touxiangView;

  private View XGNicknameView;

  private View XGPasswordView;

  private View XGshouhuoView;

  private View tuichuView;

  private View xingbieLayView;

  private View renzhengView;

  public EditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail when the id is absent from source, so the
    // layout must contain every id bound here; the quoted text names the field in that failure.
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // All eight listeners pass the clicked view to the same target.onClick(View), so that method
    // can tell them apart only by the view's id; the debouncing base class drops a click that
    // follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    view = finder.findRequiredView(source, R.id.touxiang, "field 'touxiang' and method 'onClick'");
    target.touxiang = finder.castView(view, R.id.touxiang, "field 'touxiang'", RelativeLayout.class);
    touxiangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xx = finder.findRequiredViewAsType(source, R.id.xx, "field 'xx'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = finder.findRequiredView(source, R.id.XG_nickname, "field 'XGNickname' and method 'onClick'");
    target.XGNickname = finder.castView(view, R.id.XG_nickname, "field 'XGNickname'", RelativeLayout.class);
    XGNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    view = finder.findRequiredView(source, R.id.XG_password, "field 'XGPassword' and method 'onClick'");
    target.XGPassword = finder.castView(view, R.id.XG_password, "field 'XGPassword'", RelativeLayout.class);
    XGPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.XG_shouhuo, "field 'XGshouhuo' and method 'onClick'");
    target.XGshouhuo = finder.castView(view, R.id.XG_shouhuo, "field 'XGshouhuo'", RelativeLayout.class);
    XGshouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onClick'");
    target.tuichu = finder.castView(view, R.id.tuichu, "field 'tuichu'", TextView.class);
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xingbie_lay, "field 'xingbieLay' and method 'onClick'");
    target.xingbieLay = finder.castView(view, R.id.xingbie_lay, "field 'xingbieLay'", RelativeLayout.class);
    xingbieLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names and ids need not match: renzheng is bound to renzheng_lay, while tvState below
    // is bound to renzheng_state.
    view = finder.findRequiredView(source, R.id.renzheng_lay, "field 'renzheng' and method 'onClick'");
    target.renzheng = finder.castView(view, R.id.renzheng_lay, "field 'renzheng'", RelativeLayout.class);
    renzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvState = finder.findRequiredViewAsType(source, R.id.renzheng_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() finds target already null and throws here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tou = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.touxiang = null;
    target.xx = null;
    target.nickname = null;
    target.XGNickname = null;
    target.phone = null;
    target.xingbie = null;
    target.XGPassword = null;
    target.XGshouhuo = null;
    target.tuichu = null;
    target.xingbieLay = null;
    target.renzheng = null;
    target.tvState = null;

    // Listeners are removed through the kept views because the target fields were nulled just
    // above; this also releases each listener's reference to target.
    backView.setOnClickListener(null);
    backView = null;
    touxiangView.setOnClickListener(null);
    touxiangView = null;
    XGNicknameView.setOnClickListener(null);
    XGNicknameView = null;
    XGPasswordView.setOnClickListener(null);
    XGPasswordView = null;
    XGshouhuoView.setOnClickListener(null);
    XGshouhuoView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;
    xingbieLayView.setOnClickListener(null);
    xingbieLayView = null;
    renzhengView.setOnClickListener(null);
    renzhengView = null;

    // Clearing target last makes any later unbind() throw at the check above.
    this.target = null;
  }
}
