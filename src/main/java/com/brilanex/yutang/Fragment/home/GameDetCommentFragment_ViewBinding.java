/*
 * ButterKnife binding for `GameDetCommentFragment`. The constructor looks up each annotated view
 * by id and assigns it to the fragment. It routes clicks on the collect, share and comment views
 * into the fragment's single `onClick(View)` through debouncing listeners. `unbind` nulls every
 * field, detaches the three listeners and may be called once only.
 */
package com.brilanex.yutang.Fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;
import com.mc.developmentkit.views.SpringView;

public class GameDetCommentFragment_ViewBinding<T extends GameDetCommentFragment> implements Unbinder {
  /**
   * Bound fragment, nulled by `unbind` so that a second call can be detected.
   */
  protected T target;

  /**
   * The three clickable views are kept here so `unbind` can clear their listeners after the
   * fragment fields are gone.
   */
  private View shoucangView;

  private View shareView;

  private View pinglunView;

  public GameDetCommentFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
    target.shoucang = finder.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    shoucangView = view;
    // Each listener passes the clicked view on, because the fragment's `onClick` tells the buttons
    // apart by `view.getId()`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = finder.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pinglun, "field 'pinglun' and method 'onClick'");
    target.pinglun = finder.castView(view, R.id.pinglun, "field 'pinglun'", TextView.class);
    pinglunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are looked up without listeners; a missing id in the layout makes the
    // lookup fail with its field description.
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling `unbind` twice throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.shoucang = null;
    target.share = null;
    target.pinglun = null;
    target.listview = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    pinglunView.setOnClickListener(null);
    pinglunView = null;

    this.target = null;
  }
}
