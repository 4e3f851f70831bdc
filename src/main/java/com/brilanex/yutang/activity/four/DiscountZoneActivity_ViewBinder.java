/*
 * ButterKnife binder for DiscountZoneActivity; bind creates the DiscountZoneActivity_ViewBinding
 * that unbinds it later on.
 */
package com.brilanex.yutang.activity.four;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscountZoneActivity_ViewBinder implements ViewBinder<DiscountZoneActivity> {
  @Override
  public Unbinder bind(Finder finder, DiscountZoneActivity target, Object source) {
    return new DiscountZoneActivity_ViewBinding<>(target, finder, source);
  }
}
