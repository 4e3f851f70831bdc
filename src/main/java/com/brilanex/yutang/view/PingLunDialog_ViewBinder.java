/*
 * Entry point for PingLunDialog: bind builds a PingLunDialog_ViewBinding over target and source
 * and returns it as its Unbinder.
 */
package com.brilanex.yutang.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PingLunDialog_ViewBinder implements ViewBinder<PingLunDialog> {
  @Override
  public Unbinder bind(Finder finder, PingLunDialog target, Object source) {
    return new PingLunDialog_ViewBinding<>(target, finder, source);
  }
}
