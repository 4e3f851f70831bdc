/*
 * ButterKnife binder for DHXQActivity; bind returns a fresh DHXQActivity_ViewBinding, which is the
 * Unbinder that clears it.
 */
package com.brilanex.yutang.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DHXQActivity_ViewBinder implements ViewBinder<DHXQActivity> {
  @Override
  public Unbinder bind(Finder finder, DHXQActivity target, Object source) {
    return new DHXQActivity_ViewBinding<>(target, finder, source);
  }
}
