/*
 * Connects ShopDetActivity's annotated fields to the views in its layout and routes taps on seven
 * of them to its onClick. The constructor looks up each view by id and casts it to the field's
 * type. For each clickable view it also keeps the view in a private field and installs a
 * debouncing listener that forwards to target.onClick. unbind undoes all of this: it nulls every
 * target field, removes the listeners from the kept views and clears target, so a second unbind
 * throws.
 */
package com.brilanex.yutang.activity.four;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.brilanex.yutang.R;

public class ShopDetActivity_ViewBinding<T extends ShopDetActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null and checks it to detect a
   * repeated unbind.
   */
  protected T target;

  /**
   * The clickable views are held here only so that unbind can detach their listeners later.
   */
  private View jianView;

  private View jiaView;

  private View duihuanView;

  private View dengluView;

  private View zhuceView;

  private View shangchengView;

  private View ziDuihuanView;

  /**
   * source is where views are searched and finder is how. Every lookup is required, so a layout
   * missing any of these ids fails while binding instead of leaving a null field for later use.
   */
  public ShopDetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tou1 = finder.findRequiredViewAsType(source, R.id.tou1, "field 'tou1'", ImageView.class);
    target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.shuliang = finder.findRequiredViewAsType(source, R.id.shuliang, "field 'shuliang'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports which
    // binding broke.
    view = finder.findRequiredView(source, R.id.jian, "field 'jian' and method 'onClick'");
    target.jian = finder.castView(view, R.id.jian, "field 'jian'", TextView.class);
    jianView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a quick
    // double tap on minus or plus is handled once rather than changing the quantity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the seven listeners forwards the tapped view itself, which onClick needs to
        // switch on its id.
        target.onClick(p0);
      }
    });
    target.shu = finder.findRequiredViewAsType(source, R.id.shu, "field 'shu'", TextView.class);
    view = finder.findRequiredView(source, R.id.jia, "field 'jia' and method 'onClick'");
    target.jia = finder.castView(view, R.id.jia, "field 'jia'", TextView.class);
    jiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopjifen = finder.findRequiredViewAsType(source, R.id.shopjifen, "field 'shopjifen'", TextView.class);
    target.keyongjifen = finder.findRequiredViewAsType(source, R.id.keyongjifen, "field 'keyongjifen'", TextView.class);
    target.guize = finder.findRequiredViewAsType(source, R.id.guize, "field 'guize'", TextView.class);
    target.kefu = finder.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    view = finder.findRequiredView(source, R.id.duihuan, "field 'duihuan' and method 'onClick'");
    target.duihuan = finder.castView(view, R.id.duihuan, "field 'duihuan'", TextView.class);
    duihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopDet = finder.findRequiredViewAsType(source, R.id.shop_det, "field 'shopDet'", TextView.class);
    view = finder.findRequiredView(source, R.id.denglu, "field 'denglu' and method 'onClick'");
    target.denglu = finder.castView(view, R.id.denglu, "field 'denglu'", TextView.class);
    dengluView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zhuce, "field 'zhuce' and method 'onClick'");
    target.zhuce = finder.castView(view, R.id.zhuce, "field 'zhuce'", TextView.class);
    zhuceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shangcheng, "field 'shangcheng' and method 'onClick'");
    target.shangcheng = finder.castView(view, R.id.shangcheng, "field 'shangcheng'", TextView.class);
    shangchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zi_duihuan, "field 'ziDuihuan' and method 'onClick'");
    target.ziDuihuan = finder.castView(view, R.id.zi_duihuan, "field 'ziDuihuan'", TextView.class);
    ziDuihuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
  }

  /**
   * Fields are nulled first so the activity stops holding its views. The listeners are then
   * removed so the views stop referring back to the activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a null target means the bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tou1 = null;
    target.back = null;
    target.title = null;
    target.icon = null;
    target.shuliang = null;
    target.jian = null;
    target.shu = null;
    target.jia = null;
    target.shopjifen = null;
    target.keyongjifen = null;
    target.guize = null;
    target.kefu = null;
    target.duihuan = null;
    target.shopDet = null;
    target.denglu = null;
    target.zhuce = null;
    target.shangcheng = null;
    target.ziDuihuan = null;
    target.scrollview = null;

    // Each kept view is detached and then dropped in turn; all seven must be non-null here, which
    // the required lookups in the constructor ensure.
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
    duihuanView.setOnClickListener(null);
    duihuanView = null;
    dengluView.setOnClickListener(null);
    dengluView = null;
    zhuceView.setOnClickListener(null);
    zhuceView = null;
    shangchengView.setOnClickListener(null);
    shangchengView = null;
    ziDuihuanView.setOnClickListener(null);
    ziDuihuanView = null;

    // Clearing target last marks this binding as spent.
    this.target = null;
  }
}
