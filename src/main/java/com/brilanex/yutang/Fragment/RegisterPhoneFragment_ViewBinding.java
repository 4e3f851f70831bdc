/*
 * Attaches a RegisterPhoneFragment to its layout. The delete and next views are cast, stored on
 * the target and given debounced listeners that call the target's onClick, while ed_phone is only
 * assigned as an EditText. unbind clears the three fields and both listeners, then nulls target so
 * a repeat call throws.
 */
package com.brilanex.yutang.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class RegisterPhoneFragment_ViewBinding<T extends RegisterPhoneFragment> implements Unbinder {
  protected T target;

  private View deleteView;

  private View nextView;

  public RegisterPhoneFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'onClick'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ed_phone gets no listener, so unbind has no stored view to detach for it and only nulls the
    // field.
    target.edPhone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.delete = null;
    target.edPhone = null;
    target.next = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
