/*
 * Entry point for DuihuanDialog: bind builds a DuihuanDialog_ViewBinding over target and source
 * and returns it as its Unbinder.
 */
package com.brilanex.yutang.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DuihuanDialog_ViewBinder implements ViewBinder<DuihuanDialog> {
  @Override
  public Unbinder bind(Finder finder, DuihuanDialog target, Object source) {
    return new DuihuanDialog_ViewBinding<>(target, finder, source);
  }
}
