/*
 * Connects ShopFragment's @BindView fields and its onClick method to views in the inflated layout,
 * and undoes that in unbind. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the target. The two clickable views are also kept here so that
 * unbind can remove their listeners. unbind clears the target's fields, then the listeners, then
 * the target itself, and it may run only once.
 */
package com.brilanex.yutang.Fragment.shop;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;
import com.mc.developmentkit.views.SpringView;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  private View duihuanptbView;

  private View dhjlView;

  public ShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.duihuanptb, "field 'duihuanptb' and method 'onClick'");
    target.duihuanptb = finder.castView(view, R.id.duihuanptb, "field 'duihuanptb'", TextView.class);
    duihuanptbView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession. It then
    // forwards the tapped view to target.onClick, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dhjl, "field 'dhjl' and method 'onClick'");
    target.dhjl = finder.castView(view, R.id.dhjl, "field 'dhjl'", RelativeLayout.class);
    dhjlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.data = finder.findRequiredViewAsType(source, R.id.data, "field 'data'", GridView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.jifen = null;
    target.duihuanptb = null;
    target.dhjl = null;
    target.data = null;
    target.springview = null;

    duihuanptbView.setOnClickListener(null);
    duihuanptbView = null;
    dhjlView.setOnClickListener(null);
    dhjlView = null;

    this.target = null;
  }
}
