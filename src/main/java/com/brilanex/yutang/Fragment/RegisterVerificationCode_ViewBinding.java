/*
 * Binds a RegisterVerificationCode fragment's phone, time, ed_code and next views to its fields,
 * and sends debounced clicks on next to the fragment's onClick. Only next gets a listener, so only
 * nextView is kept for unbind to detach. time is bound as a plain TextView, and the fragment
 * installs its own listener on it.
 */
package com.brilanex.yutang.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class RegisterVerificationCode_ViewBinding<T extends RegisterVerificationCode> implements Unbinder {
  protected T target;

  private View nextView;

  public RegisterVerificationCode_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.edCode = finder.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    View view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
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
    // target doubles as the bound flag: after the first unbind it is null, so a second call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.time = null;
    target.edCode = null;
    target.next = null;

    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
