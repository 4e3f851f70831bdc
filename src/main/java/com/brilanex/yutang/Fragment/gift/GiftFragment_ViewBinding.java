/*
 * ButterKnife binding for `GiftFragment`. The constructor looks up every annotated view by id and
 * assigns it to the fragment's fields. It also wires the search icon to `onClick` through a
 * debouncing listener. `unbind` reverses this by nulling the fields and detaching the listener,
 * and can run only once.
 */
package com.brilanex.yutang.Fragment.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;
import com.liaoinstan.springview.widget.SpringView;

public class GiftFragment_ViewBinding<T extends GiftFragment> implements Unbinder {
  /**
   * Holds the bound fragment until `unbind`; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable view is kept separately so `unbind` can remove its listener after the fragment
   * field has been nulled.
   */
  private View sreachView;

  public GiftFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    // `findRequiredView` fails with the given description if the layout lacks this id, so every
    // bound id must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", ImageView.class);
    sreachView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // triggers one search request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.giftList = finder.findRequiredViewAsType(source, R.id.giftList, "field 'giftList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to `unbind` throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.sreach = null;
    target.gameName = null;
    target.giftList = null;
    target.springview = null;
    target.title = null;
    target.errorText = null;
    target.errorLayout = null;

    // Removing the listener stops the detached view from calling back into the fragment.
    sreachView.setOnClickListener(null);
    sreachView = null;

    this.target = null;
  }
}
