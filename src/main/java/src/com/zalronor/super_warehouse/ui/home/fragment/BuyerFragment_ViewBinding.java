/*
 * Connects a BuyerFragment to its inflated layout. The constructor finds the grid and the five
 * order-entry layouts by id and stores them in the fragment's fields. It then gives each entry a
 * DebouncingOnClickListener that forwards the click to onViewClicked. The binder keeps its own
 * references to those five views so unbind can detach their listeners after clearing the
 * fragment's fields. unbind works once, and a second call throws IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class BuyerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null as its marker that the bindings are already
   * cleared.
   */
  private BuyerFragment target;

  /**
   * Kept separately because unbind nulls the fragment's copies first but still needs these views
   * to remove their listeners.
   */
  private View waitPayView;
  private View sendGoodView;
  private View receivedGoodView;
  private View waitEvaluatedView;
  private View afterSaleView;

  @UiThread
  public BuyerFragment_ViewBinding(final BuyerFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw if the id is absent or has the wrong type, and the
    // description string names the field or method in that error message.
    target.rlMineSort = Utils.findRequiredViewAsType(source, R.id.rl_mine_sort, "field 'rlMineSort'", RecyclerView.class);
    // The same four steps repeat for each order entry: find the view, cast it into the fragment's
    // LinearLayout field, remember it here, and install the forwarding listener.
    view = Utils.findRequiredView(source, R.id.all_order_wait_pay, "field 'allOrderWaitPay' and method 'onViewClicked'");
    target.allOrderWaitPay = Utils.castView(view, R.id.all_order_wait_pay, "field 'allOrderWaitPay'", LinearLayout.class);
    waitPayView = view;
    // ButterKnife's DebouncingOnClickListener calls doClick only for clicks it does not drop as
    // repeats, and onViewClicked then applies its own 500 check on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_send_good, "field 'allOrderSendGood' and method 'onViewClicked'");
    target.allOrderSendGood = Utils.castView(view, R.id.all_order_send_good, "field 'allOrderSendGood'", LinearLayout.class);
    sendGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_received_good, "field 'allOrderReceivedGood' and method 'onViewClicked'");
    target.allOrderReceivedGood = Utils.castView(view, R.id.all_order_received_good, "field 'allOrderReceivedGood'", LinearLayout.class);
    receivedGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_wait_evaluated, "field 'allOrderWaitEvaluated' and method 'onViewClicked'");
    target.allOrderWaitEvaluated = Utils.castView(view, R.id.all_order_wait_evaluated, "field 'allOrderWaitEvaluated'", LinearLayout.class);
    waitEvaluatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_after_sale, "field 'allAfterSale' and method 'onViewClicked'");
    target.allAfterSale = Utils.castView(view, R.id.all_after_sale, "field 'allAfterSale'", LinearLayout.class);
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    BuyerFragment target = this.target;
    // A second unbind fails here instead of causing a NullPointerException on the view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so the guard above trips on any later call.
    this.target = null;

    target.rlMineSort = null;
    target.allOrderWaitPay = null;
    target.allOrderSendGood = null;
    target.allOrderReceivedGood = null;
    target.allOrderWaitEvaluated = null;
    target.allAfterSale = null;

    // Removing each listener releases the anonymous listener, which captured target, from the
    // view.
    waitPayView.setOnClickListener(null);
    waitPayView = null;
    sendGoodView.setOnClickListener(null);
    sendGoodView = null;
    receivedGoodView.setOnClickListener(null);
    receivedGoodView = null;
    waitEvaluatedView.setOnClickListener(null);
    waitEvaluatedView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
  }
}
