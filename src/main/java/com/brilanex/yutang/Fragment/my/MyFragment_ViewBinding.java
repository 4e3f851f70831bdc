/*
 * Connects MyFragment's annotated fields and click method to views in the inflated layout. The
 * constructor looks up each required view by id and stores it in the matching field. For qiandao,
 * setting, weidenglu and me_core it also keeps the view and installs a DebouncingOnClickListener
 * that forwards to target.onClick. unbind undoes all of this, nulling every field and listener,
 * and may be called only once.
 */
package com.brilanex.yutang.Fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;
import com.brilanex.yutang.view.MyGridView;
import com.brilanex.yutang.view.WaveView;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Becomes null after unbind; that is how a second unbind is detected.
   */
  protected T target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View qiandaoView;

  private View settingView;

  private View weidengluView;

  private View meCoreView;

  public MyFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception that includes the description text if the id is
    // missing or the view has another type, so the layout must contain every one of these ids.
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MyGridView.class);
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // Looked up as a plain View first so one lookup serves both the typed field and the click
    // listener.
    view = finder.findRequiredView(source, R.id.qiandao, "field 'qiandao' and method 'onClick'");
    target.qiandao = finder.castView(view, R.id.qiandao, "field 'qiandao'", LinearLayout.class);
    qiandaoView = view;
    // The debouncing listener ignores further clicks until the first has been handled, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting, "field 'setting' and method 'onClick'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wave = finder.findRequiredViewAsType(source, R.id.wave, "field 'wave'", WaveView.class);
    target.toubu = finder.findRequiredViewAsType(source, R.id.toubu, "field 'toubu'", RelativeLayout.class);
    target.touxiang = finder.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.weidenglu, "field 'weidenglu' and method 'onClick'");
    target.weidenglu = finder.castView(view, R.id.weidenglu, "field 'weidenglu'", RelativeLayout.class);
    weidengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yidenglu = finder.findRequiredViewAsType(source, R.id.yidenglu, "field 'yidenglu'", RelativeLayout.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.nickName = finder.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.ptb = finder.findRequiredViewAsType(source, R.id.ptb, "field 'ptb'", TextView.class);
    view = finder.findRequiredView(source, R.id.me_core, "field 'meCore' and method 'onClick'");
    target.meCore = finder.castView(view, R.id.me_core, "field 'meCore'", LinearLayout.class);
    meCoreView = view;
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
    // A second call throws here instead of failing later on the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gridview = null;
    target.tou = null;
    target.qiandao = null;
    target.setting = null;
    target.wave = null;
    target.toubu = null;
    target.touxiang = null;
    target.weidenglu = null;
    target.yidenglu = null;
    target.icon = null;
    target.nickName = null;
    target.ptb = null;
    target.meCore = null;

    // Removing the listeners means the views no longer reference the fragment through
    // target.onClick.
    qiandaoView.setOnClickListener(null);
    qiandaoView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    weidengluView.setOnClickListener(null);
    weidengluView = null;
    meCoreView.setOnClickListener(null);
    meCoreView = null;

    this.target = null;
  }
}
