/*
 * Entry point for MillionDialog: bind builds a MillionDialog_ViewBinding over target and source
 * and returns it as its Unbinder.
 */
package com.brilanex.yutang.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MillionDialog_ViewBinder implements ViewBinder<MillionDialog> {
  @Override
  public Unbinder bind(Finder finder, MillionDialog target, Object source) {
    return new MillionDialog_ViewBinding<>(target, finder, source);
  }
}
