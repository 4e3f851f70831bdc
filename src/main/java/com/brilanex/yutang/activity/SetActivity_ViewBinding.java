/*
 * Connects SetActivity's fields and click handler to the inflated layout, and later undoes that
 * connection. The constructor looks up each view by id through the Finder, casts it to the field's
 * type and stores it on target. The six clickable ids also keep their View here and get a listener
 * that forwards to target.onClick. unbind reverses the constructor once: it nulls every target
 * field, removes the six listeners and clears target.
 */
package com.brilanex.yutang.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;
import com.brilanex.yutang.view.SwitchButton;
import com.brilanex.yutang.view.WaveView;

public class SetActivity_ViewBinding<T extends SetActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  /**
   * The six View fields keep the clickable views so unbind can detach their listeners after the
   * target's own fields are nulled.
   */
  private View backView;

  private View shareView;

  private View qingliView;

  private View versionView;

  private View aboutUsView;

  private View tuichuView;

  public SetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time when the id is missing or has another type; the
    // quoted text names the field in that error.
    target.wave = finder.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    target.setting = finder.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    target.wangluo = finder.findRequiredViewAsType(source, R.id.wangluo, "field 'wangluo'", SwitchButton.class);
    // Views that are both fields and click sources are first found as a plain View and then cast,
    // so the same View object can take the listener and be kept for unbind.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then hands the View to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", SwitchButton.class);
    target.anzhuang = finder.findRequiredViewAsType(source, R.id.anzhuang, "field 'anzhuang'", SwitchButton.class);
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'", RelativeLayout.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qingli, "field 'qingli' and method 'onClick'");
    target.qingli = finder.castView(view, R.id.qingli, "field 'qingli'", RelativeLayout.class);
    qingliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.banben = finder.findRequiredViewAsType(source, R.id.banben, "field 'banben'", TextView.class);
    view = finder.findRequiredView(source, R.id.version, "field 'version' and method 'onClick'");
    target.version = finder.castView(view, R.id.version, "field 'version'", RelativeLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_us, "field 'aboutUs' and method 'onClick'");
    target.aboutUs = finder.castView(view, R.id.about_us, "field 'aboutUs'", RelativeLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tuichu, "field 'tuichu' and method 'onClick'");
    target.tuichu = finder.castView(view, R.id.tuichu, "field 'tuichu'", RelativeLayout.class);
    tuichuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.news = finder.findRequiredViewAsType(source, R.id.news, "field 'news'", ImageView.class);
    target.zhazha = finder.findRequiredViewAsType(source, R.id.zhazha, "field 'zhazha'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wave = null;
    target.tou = null;
    target.setting = null;
    target.toubu = null;
    target.wangluo = null;
    target.back = null;
    target.delete = null;
    target.anzhuang = null;
    target.share = null;
    target.qingli = null;
    target.banben = null;
    target.version = null;
    target.aboutUs = null;
    target.tuichu = null;
    target.news = null;
    target.zhazha = null;

    // The listeners are still reachable here through backView and the other View fields, even
    // though the matching target fields were just nulled.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    qingliView.setOnClickListener(null);
    qingliView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    tuichuView.setOnClickListener(null);
    tuichuView = null;

    this.target = null;
  }
}
