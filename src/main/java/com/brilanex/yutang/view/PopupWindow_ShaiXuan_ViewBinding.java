/*
 * Finds cha, quanbu, shop and ptb inside the view passed as source and puts a debounced listener
 * on cha that calls the popup's empty onClick. The popup's constructor sets its own listener on
 * cha right after binding, which replaces this one.
 */
package com.brilanex.yutang.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class PopupWindow_ShaiXuan_ViewBinding<T extends PopupWindow_ShaiXuan> implements Unbinder {
  protected T target;

  private View chaView;

  public PopupWindow_ShaiXuan_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.cha, "field 'cha' and method 'onClick'");
    target.cha = finder.castView(view, R.id.cha, "field 'cha'", ImageView.class);
    chaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.quanbu = finder.findRequiredViewAsType(source, R.id.quanbu, "field 'quanbu'", TextView.class);
    target.shop = finder.findRequiredViewAsType(source, R.id.shop, "field 'shop'", TextView.class);
    target.ptb = finder.findRequiredViewAsType(source, R.id.ptb, "field 'ptb'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cha = null;
    target.quanbu = null;
    target.shop = null;
    target.ptb = null;

    // Setting null removes whatever listener cha holds at that point, including the closing
    // listener the popup installed, not only the one set by this binding.
    chaView.setOnClickListener(null);
    chaView = null;
  }
}
