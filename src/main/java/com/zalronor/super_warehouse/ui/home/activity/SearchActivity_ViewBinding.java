/*
 * Binds SearchActivity's annotated view fields and click handlers through ButterKnife's Utils
 * lookups, and undoes that binding in unbind. The constructor finds each required view in the
 * source view and assigns it to the activity's package-visible field. Each of the six clickable
 * views gets a DebouncingOnClickListener that forwards to onViewClicked. Those clickable views are
 * also kept in fields here, so unbind can detach their listeners after clearing the activity's
 * fields.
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

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners; tvSearchView has no
   * matching activity field.
   */
  private View llTimeView;

  private View llSalesNumView;

  private View llPriceView;

  private View llScreenView;

  private View ivToTopView;

  private View tvSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or has the wrong type, naming the field
    // or method in the message.
    target.allTitleSearch = Utils.findRequiredViewAsType(source, R.id.all_title_search, "field 'allTitleSearch'", LinearLayout.class);
    target.arlBack = Utils.findRequiredViewAsType(source, R.id.arl_back, "field 'arlBack'", FrameLayout.class);
    // A view that is both a field and a click target is fetched once, cast into the field, stored
    // locally and given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales_num, "field 'llSalesNum' and method 'onViewClicked'");
    target.llSalesNum = Utils.castView(view, R.id.ll_sales_num, "field 'llSalesNum'", LinearLayout.class);
    llSalesNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSalesNum = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'ivSalesNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    llPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onViewClicked'");
    target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
    llScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_search is only a click target, so nothing is assigned on the activity.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references; after this they can no
    // longer be used.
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

    // Removing the listeners stops these views from calling onViewClicked on the released
    // activity.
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
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
