/*
 * Entry point for PopupWindow_ShaiXuan: bind builds a PopupWindow_ShaiXuan_ViewBinding over target
 * and source and returns it as its Unbinder.
 */
package com.brilanex.yutang.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopupWindow_ShaiXuan_ViewBinder implements ViewBinder<PopupWindow_ShaiXuan> {
  @Override
  public Unbinder bind(Finder finder, PopupWindow_ShaiXuan target, Object source) {
    return new PopupWindow_ShaiXuan_ViewBinding<>(target, finder, source);
  }
}
