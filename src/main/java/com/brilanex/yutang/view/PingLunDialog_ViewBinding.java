/*
 * Binds PingLunDialog's views by id. The constructor looks up title, ok, cancel and edtCon in
 * source, failing if any is absent, and wires a debounced click on cancel to target.onClick.
 * unbind clears those fields and the listener and can succeed only once.
 */
package com.brilanex.yutang.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class PingLunDialog_ViewBinding<T extends PingLunDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the cancel listener after the target's field has been nulled.
   */
  private View cancelView;

  public PingLunDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    // cancel is found once as a plain View so the same view can be cast into the field and given
    // the listener.
    view = finder.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = finder.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.edtCon = finder.findRequiredViewAsType(source, R.id.edt_con, "field 'edtCon'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.ok = null;
    target.cancel = null;
    target.edtCon = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
