/*
 * Lets ButterKnife bind MyCollectionActivity: bind returns a MyCollectionActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.brilanex.yutang.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyCollectionActivity_ViewBinder implements ViewBinder<MyCollectionActivity> {
  @Override
  public Unbinder bind(Finder finder, MyCollectionActivity target, Object source) {
    return new MyCollectionActivity_ViewBinding<>(target, finder, source);
  }
}
