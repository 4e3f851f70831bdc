/*
 * Entry point for GiftDialog: bind builds a GiftDialog_ViewBinding over target and source and
 * returns it as its Unbinder.
 */
package com.brilanex.yutang.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftDialog_ViewBinder implements ViewBinder<GiftDialog> {
  @Override
  public Unbinder bind(Finder finder, GiftDialog target, Object source) {
    return new GiftDialog_ViewBinding<>(target, finder, source);
  }
}
