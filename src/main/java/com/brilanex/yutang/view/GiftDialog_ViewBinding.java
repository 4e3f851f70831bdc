/*
 * Wires GiftDialog's close image, code text and copy button to views looked up by id. Clicks on
 * close and fuzhi go to the dialog's onClick, and jihuoma gets no listener. unbind clears the
 * three fields and both listeners, and it may run only once.
 */
package com.brilanex.yutang.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class GiftDialog_ViewBinding<T extends GiftDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View fuzhiView;

  public GiftDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is fetched once and then cast for the field. The raw reference is kept for the
    // listener and for unbind; a view of the wrong type throws with the given description.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.jihuoma = finder.findRequiredViewAsType(source, R.id.jihuoma, "field 'jihuoma'", TextView.class);
    view = finder.findRequiredView(source, R.id.fuzhi, "field 'fuzhi' and method 'onClick'");
    target.fuzhi = finder.castView(view, R.id.fuzhi, "field 'fuzhi'", TextView.class);
    fuzhiView = view;
    // This listener shares ButterKnife's debounce with close, so a tap landing right after another
    // debounced click is ignored.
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
    // target is cleared before the fields, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.jihuoma = null;
    target.fuzhi = null;

    closeView.setOnClickListener(null);
    closeView = null;
    fuzhiView.setOnClickListener(null);
    fuzhiView = null;
  }
}
