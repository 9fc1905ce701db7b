/*
 * Connects ChatSendProductActivity's annotated fields and its click method to views in the layout.
 * The constructor looks up each required view and assigns it to the activity field. It attaches a
 * debouncing listener to the five clickable views, and each listener forwards to onViewClicked.
 * References to those five views are kept so that unbind can null the activity's fields and then
 * detach the listeners.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomeRecyclerView;
import com.zalronor.super_warehouse.R;

public class ChatSendProductActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ChatSendProductActivity target;

  private View viewLlTime;

  private View viewLlSalesNum;

  private View viewLlPrice;

  private View viewTvSearch;

  private View viewLlScreent;

  @UiThread
  public ChatSendProductActivity_ViewBinding(ChatSendProductActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatSendProductActivity_ViewBinding(ChatSendProductActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredView throws with this description if the id is missing, so a
    // layout without ll_time fails at binding time rather than on first use.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    viewLlTime = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while an earlier click
    // is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales_num, "field 'llSalesNum' and method 'onViewClicked'");
    target.llSalesNum = Utils.castView(view, R.id.ll_sales_num, "field 'llSalesNum'", LinearLayout.class);
    viewLlSalesNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSalesNum = Utils.findRequiredViewAsType(source, R.id.iv_sales_num, "field 'ivSalesNum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onViewClicked'");
    target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    target.edKeyword = Utils.findRequiredViewAsType(source, R.id.ed_keyword, "field 'edKeyword'", EditText.class);
    target.crlAttriListMore = Utils.findRequiredViewAsType(source, R.id.crl_attri_list_more, "field 'crlAttriListMore'", CustomeRecyclerView.class);
    target.llTrashList = Utils.findRequiredViewAsType(source, R.id.ll_trash_list, "field 'llTrashList'", LinearLayout.class);
    // tv_search and ll_screent have no field in the activity, only the click method, so they are
    // found and kept here but never cast or stored on target.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_screent, "method 'onViewClicked'");
    viewLlScreent = view;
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
    ChatSendProductActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's network callbacks see a null llTrashList and skip it.
    target.llTime = null;
    target.ivTime = null;
    target.llSalesNum = null;
    target.ivSalesNum = null;
    target.llPrice = null;
    target.ivPrice = null;
    target.edKeyword = null;
    target.crlAttriListMore = null;
    target.llTrashList = null;

    // Removing the listeners stops the views from reaching the activity through target.
    viewLlTime.setOnClickListener(null);
    viewLlTime = null;
    viewLlSalesNum.setOnClickListener(null);
    viewLlSalesNum = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewLlScreent.setOnClickListener(null);
    viewLlScreent = null;
  }
}
