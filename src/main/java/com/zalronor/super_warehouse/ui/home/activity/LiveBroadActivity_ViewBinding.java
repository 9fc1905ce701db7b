/*
 * Finds the views of a LiveBroadActivity layout by id, casts them and stores them in the
 * activity's fields, and sends clicks on five of them (back-to-top, more types, time, sales count,
 * price) to the activity's single onViewClicked method through Butter Knife's
 * DebouncingOnClickListener. The binder keeps the activity and those five clickable views so that
 * unbind can later null every field and detach every listener. Each lookup is required, so Butter
 * Knife throws when an id is absent or of the wrong type, and the quoted description names the
 * field or method in that error. unbind works once; a second call finds target already null and
 * throws.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.widget.DragLayout.DragView;

public class LiveBroadActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; its null state also marks the binding as cleared.
   */
  private LiveBroadActivity target;

  /**
   * The clickable views are kept untyped only so unbind can remove their listeners.
   */
  private View typeMoreView;

  private View llTimeView;

  private View ivToTopView;

  private View llSalesNumView;

  private View llPriceView;

  @UiThread
  public LiveBroadActivity_ViewBinding(LiveBroadActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveBroadActivity_ViewBinding(final LiveBroadActivity target, View source) {
    this.target = target;

    View view;
    // Clickable fields are fetched untyped first, then cast, so the same reference can be stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_to_top, "field 'ivToTop' and method 'onViewClicked'");
    target.ivToTop = Utils.castView(view, R.id.iv_to_top, "field 'ivToTop'", ImageView.class);
    ivToTopView = view;
    // The debouncing listener filters rapid repeat taps before it calls doClick, so one tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method, which has to tell the buttons apart by the id
        // of v.
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single step and need no extra
    // reference.
    target.mTypeRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler_more, "field 'mTypeRecycler'", RecyclerView.class);
    target.mAllRecycler = Utils.findRequiredViewAsType(source, R.id.type_recycler_all, "field 'mAllRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.type_more, "field 'moreType' and method 'onViewClicked'");
    target.moreType = Utils.castView(view, R.id.type_more, "field 'moreType'", TextView.class);
    typeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'mDragView'", DragView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.live_search, "field 'mSearchEdit'", EditText.class);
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
    target.sjTextView = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sjTextView'", TextView.class);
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
    target.xlTextView = Utils.findRequiredViewAsType(source, R.id.xl_tv, "field 'xlTextView'", TextView.class);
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
    target.jgTextView = Utils.findRequiredViewAsType(source, R.id.jg_tv, "field 'jgTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveBroadActivity target = this.target;
    // Calling unbind twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToTop = null;
    target.mTypeRecycler = null;
    target.mAllRecycler = null;
    target.moreType = null;
    target.mDragView = null;
    target.mSearchEdit = null;
    target.llTime = null;
    target.ivTime = null;
    target.sjTextView = null;
    target.llSalesNum = null;
    target.ivSalesNum = null;
    target.xlTextView = null;
    target.llPrice = null;
    target.ivPrice = null;
    target.jgTextView = null;

    // Removing each listener drops the anonymous class that captured target, so the view no longer
    // refers to the destroyed activity.
    ivToTopView.setOnClickListener(null);
    ivToTopView = null;
    typeMoreView.setOnClickListener(null);
    typeMoreView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llSalesNumView.setOnClickListener(null);
    llSalesNumView = null;
    llPriceView.setOnClickListener(null);
    llPriceView = null;
  }
}
