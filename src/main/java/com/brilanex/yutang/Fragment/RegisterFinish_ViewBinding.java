/*
 * Connects a RegisterFinish fragment to its layout. The constructor looks up five views in the
 * given source and stores them in the target's fields. It also routes clicks on chagePass and next
 * to the target's onClick. unbind reverses this: it nulls those fields and detaches both
 * listeners, and it may be called only once per binding.
 */
package com.brilanex.yutang.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class RegisterFinish_ViewBinding<T extends RegisterFinish> implements Unbinder {
  protected T target;

  private View chagePassView;

  private View nextView;

  /**
   * Each findRequired lookup throws an exception naming the quoted field when the id is missing or
   * has the wrong type, so a layout lacking any of these ids cannot be bound.
   */
  public RegisterFinish_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.xingbie = finder.findRequiredViewAsType(source, R.id.xingbie, "field 'xingbie'", TextView.class);
    View view = finder.findRequiredView(source, R.id.chagePass, "field 'chagePass' and method 'onClick'");
    target.chagePass = finder.castView(view, R.id.chagePass, "field 'chagePass'", LinearLayout.class);
    chagePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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

    target.nickname = null;
    target.phone = null;
    target.xingbie = null;
    target.chagePass = null;
    target.next = null;

    // The clicked views are kept in fields so their listeners can be cleared here, which drops the
    // listeners' hold on the target.
    chagePassView.setOnClickListener(null);
    chagePassView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    this.target = null;
  }
}
