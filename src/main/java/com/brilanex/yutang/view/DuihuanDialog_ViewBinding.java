/*
 * Binds DuihuanDialog's annotated fields to views found by id in the source and routes ok and
 * cancel clicks to the dialog's onClick. Each required lookup throws if its id is missing, so the
 * layout must contain title, ok, cancel, context and jifen. unbind reverses the wiring and works
 * only once.
 */
package com.brilanex.yutang.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class DuihuanDialog_ViewBinding<T extends DuihuanDialog> implements Unbinder {
  protected T target;

  private View okView;

  private View cancelView;

  public DuihuanDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.ok, "field 'ok' and method 'onClick'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'", TextView.class);
    // The raw view is kept so unbind can remove its listener after target.ok has been cleared.
    okView = view;
    // ButterKnife's debouncing listener ignores a rapid repeat click, so a quick double tap on ok
    // posts one purchase request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.context = finder.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
    target.jifen = finder.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled right after this check, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.ok = null;
    target.cancel = null;
    target.context = null;
    target.jifen = null;

    // Listeners are removed through the saved views, because the target fields were cleared just
    // above.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
