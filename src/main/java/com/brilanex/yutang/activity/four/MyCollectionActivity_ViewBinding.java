/*
 * Binds the views of a MyCollectionActivity screen into its fields by id and routes clicks on back
 * to its no-argument onClick through a debouncing listener. The constructor keeps the back view so
 * that unbind can remove its listener, null the seven bound fields and mark the binding cleared.
 */
package com.brilanex.yutang.activity.four;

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

public class MyCollectionActivity_ViewBinding<T extends MyCollectionActivity> implements Unbinder {
  /**
   * The bound activity; a null here means unbind has already run.
   */
  protected T target;

  private View backView;

  public MyCollectionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou = finder.findRequiredViewAsType(source, R.id.tou, "field 'tou'", ImageView.class);
    // The raw view is kept because the click listener is attached to it as well as cast into the
    // field.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = finder.castView(view, R.id.back, "field 'back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's onClick takes no arguments and only
        // finishes the screen.
        target.onClick();
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.myshoulist = finder.findRequiredViewAsType(source, R.id.myshoulist, "field 'myshoulist'", ListView.class);
    target.errorText = finder.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // The SpringView is bound here, but its header, footer and refresh listener are set by the
    // activity in initView.
    target.springview = finder.findRequiredViewAsType(source, R.id.springview, "field 'springview'", SpringView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou = null;
    target.back = null;
    target.title = null;
    target.myshoulist = null;
    target.errorText = null;
    target.errorLayout = null;
    target.springview = null;

    // Only back has a listener to remove; the other bound views got none from this binding.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
