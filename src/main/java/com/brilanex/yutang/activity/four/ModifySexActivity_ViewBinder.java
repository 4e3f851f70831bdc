/*
 * Lets ButterKnife bind ModifySexActivity: bind returns a ModifySexActivity_ViewBinding built from
 * the target, finder and source.
 */
package com.brilanex.yutang.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifySexActivity_ViewBinder implements ViewBinder<ModifySexActivity> {
  @Override
  public Unbinder bind(Finder finder, ModifySexActivity target, Object source) {
    return new ModifySexActivity_ViewBinding<>(target, finder, source);
  }
}
