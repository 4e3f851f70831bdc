/*
 * Binds the GameCategoryActivity layout's views to the activity's fields and routes clicks on back
 * and sreach to its onClick(View). The constructor fills the fields and attaches debouncing
 * listeners. unbind() nulls the nine fields, detaches the two listeners through the kept views and
 * clears target, so a second unbind() throws IllegalStateException.
 */
package com.brilanex.yutang.activity.four;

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

public class GameCategoryActivity_ViewBinding<T extends GameCategoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind() can still remove the listeners after it has nulled the target's fields.
   */
  private View backView;

  private View sreachView;

  public GameCategoryActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    // Both listeners call the same target.onClick(View), which tells back from sreach by the
    // view's id; the debouncing base class drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.sreach, "field 'sreach' and method 'onClick'");
    target.sreach = finder.castView(view, R.id.sreach, "field 'sreach'", ImageView.class);
    sreachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are only assigned and get no listeners; a missing id makes the lookup
    // fail.
    target.gameName = finder.findRequiredViewAsType(source, R.id.game_name, "field 'gameName'", EditText.class);
    target.gameList = finder.findRequiredViewAsType(source, R.id.gameList, "field 'gameList'", ListView.class);
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind(), so this check blocks a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tou = null;
    target.back = null;
    target.title = null;
    target.sreach = null;
    target.gameName = null;
    target.gameList = null;
    target.springview = null;
    target.errorText = null;
    target.errorLayout = null;

    // Detached through the kept views because target.back and target.sreach were nulled above.
    backView.setOnClickListener(null);
    backView = null;
    sreachView.setOnClickListener(null);
    sreachView = null;

    this.target = null;
  }
}
