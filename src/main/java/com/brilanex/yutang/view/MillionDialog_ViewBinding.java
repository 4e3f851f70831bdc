/*
 * Looks up title, context, ok and cancel by id in MillionDialog's layout. Only cancel is wired to
 * the dialog's no-argument onClick. unbind clears the four fields and the cancel listener, and
 * throws if called twice.
 */
package com.brilanex.yutang.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class MillionDialog_ViewBinding<T extends MillionDialog> implements Unbinder {
  protected T target;

  private View cancelView;

  public MillionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.context = finder.findRequiredViewAsType(source, R.id.context, "field 'context'", TextView.class);
    // ok gets no listener here; the one set in the dialog's onCreate is its only handler, and
    // unbind leaves it in place.
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no view, so the clicked view p0 is dropped.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.context = null;
    target.ok = null;
    target.cancel = null;

    // Only cancel received a listener from this binding, so it is the only one removed.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
