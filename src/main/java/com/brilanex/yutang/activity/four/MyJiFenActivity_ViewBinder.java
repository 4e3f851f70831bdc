/*
 * Lets ButterKnife bind MyJiFenActivity: bind returns a MyJiFenActivity_ViewBinding built from the
 * target, finder and source.
 */
package com.brilanex.yutang.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJiFenActivity_ViewBinder implements ViewBinder<MyJiFenActivity> {
  @Override
  public Unbinder bind(Finder finder, MyJiFenActivity target, Object source) {
    return new MyJiFenActivity_ViewBinding<>(target, finder, source);
  }
}
