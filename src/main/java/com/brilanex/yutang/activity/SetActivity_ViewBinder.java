/*
 * ButterKnife binder for SetActivity; bind returns a new SetActivity_ViewBinding, which serves as
 * the Unbinder for it.
 */
package com.brilanex.yutang.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetActivity_ViewBinder implements ViewBinder<SetActivity> {
  @Override
  public Unbinder bind(Finder finder, SetActivity target, Object source) {
    return new SetActivity_ViewBinding<>(target, finder, source);
  }
}
