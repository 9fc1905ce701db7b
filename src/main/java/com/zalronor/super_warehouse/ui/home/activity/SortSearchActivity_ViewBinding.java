/*
 * Connects the views of a SortSearchActivity layout to the activity's fields and sends clicks on
 * six views to the activity's single onViewClicked handler. The constructor finds each required
 * view by id and casts it where a field needs a typed view. It also keeps every clickable view in
 * its own field, so unbind can still detach the listener after the activity field is cleared.
 * unbind works only once: it clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SortSearchActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set to null by unbind, which is how a repeated unbind call is
   * detected.
   */
  private SortSearchActivity target;

  /**
   * The clickable views are held here as well as in the activity, so their listeners can be
   * removed after the activity fields are nulled.
   */
  private View llTimeView;

  private View llSalesNumView;

  private View llPriceView;

  private View llScreenView;

  private View ivToTopView;

  private View searchView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  @UiThread
  public SortSearchActivity_ViewBinding(SortSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortSearchActivity_ViewBinding(final SortSearchActivity target, View source) {
    this.target = target;

    target.allTitleSearch = Utils.findRequiredViewAsType(source, R.id.all_title_search, "field 'allTitleSearch'", LinearLayout.class);
    target.arlBack = Utils.findRequiredViewAsType(source, R.id.arl_back, "field 'arlBack'", FrameLayout.class);
    // This local is reused for each clickable view: the view is found untyped, cast into the
    // activity field, stored here, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled. All six views share onViewClicked, so the activity must branch on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales_num, "field 'llSalesNum' and method 'onViewClicked'");
    target.llSalesNum = Utils.castView(view, R.id.ll_sales_num, "field 'llSalesNum'", LinearLayout.class);
    llSalesNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSalesNum = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'ivSalesNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onViewClicked'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search has no field on the activity, so only its listener is bound, and searchView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled before the listeners are removed. The stored view fields below still
    // reach the same views.
    target.allTitleSearch = null;
    target.arlBack = null;
    target.llTime = null;
    target.ivTime = null;
    target.llSalesNum = null;
    target.ivSalesNum = null;
    target.llPrice = null;
    target.ivPrice = null;
    target.llScreen = null;
    target.edKeyword = null;
    target.ivToTop = null;

    // Each anonymous listener captures the target, so it is detached before the view reference is
    // dropped. Otherwise the views would keep a link to the activity.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llSalesNumView.setOnClickListener(null);
    llSalesNumView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
    llScreenView.setOnClickListener(null);
    llScreenView = null;
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
