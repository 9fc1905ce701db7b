/*
 * Connects a SellerFragment to its inflated layout through ButterKnife. Three display views are
 * looked up and assigned to fields. Six more are assigned to fields and also given debounced
 * listeners that call the fragment's onViewClicked, which switches on the view id. Those six views
 * are held here as well, so unbind can detach their listeners after clearing the fragment's
 * fields. The six click ids match the fragment's @OnClick list, and a binding can be unbound only
 * once.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalronor.super_warehouse.R;

public class SellerFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; null afterwards marks the binding as spent.
   */
  private SellerFragment target;

  /**
   * Held only for unbind, one reference per clickable view.
   */
  private View tvSettlementView;
  private View allOrderWaitPayView;
  private View allOrderSendGoodView;
  private View allOrderReceivedGoodView;
  private View allOrderWaitEvaluatedView;
  private View allAfterSaleView;

  /**
   * Runs on the UI thread with the fragment's root view as source. A missing id, or a view whose
   * type does not match its field, makes Utils throw, and the description string names the field.
   * Layout mismatches therefore fail at bind time.
   */
  @UiThread
  public SellerFragment_ViewBinding(final SellerFragment target, View source) {
    this.target = target;

    View view;
    target.llTop01 = Utils.findRequiredViewAsType(source, R.id.ll_top01, "field 'llTop01'", LinearLayout.class);
    target.rlMineSort = Utils.findRequiredViewAsType(source, R.id.rl_mine_sort, "field 'rlMineSort'", RecyclerView.class);
    target.llEmptySeller = Utils.findRequiredViewAsType(source, R.id.ll_empty_seller, "field 'llEmptySeller'", LinearLayout.class);
    // Each clickable view is looked up once as a View, cast for the fragment's field, and given
    // the listener on that same instance, so the field and the click target are always the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_settlement, "field 'tvSettlement' and method 'onViewClicked'");
    target.tvSettlement = Utils.castView(view, R.id.tv_settlement, "field 'tvSettlement'", TextView.class);
    tvSettlementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_wait_pay, "field 'allOrderWaitPay' and method 'onViewClicked'");
    target.allOrderWaitPay = Utils.castView(view, R.id.all_order_wait_pay, "field 'allOrderWaitPay'", LinearLayout.class);
    allOrderWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_send_good, "field 'allOrderSendGood' and method 'onViewClicked'");
    target.allOrderSendGood = Utils.castView(view, R.id.all_order_send_good, "field 'allOrderSendGood'", LinearLayout.class);
    allOrderSendGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_received_good, "field 'allOrderReceivedGood' and method 'onViewClicked'");
    target.allOrderReceivedGood = Utils.castView(view, R.id.all_order_received_good, "field 'allOrderReceivedGood'", LinearLayout.class);
    allOrderReceivedGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order_wait_evaluated, "field 'allOrderWaitEvaluated' and method 'onViewClicked'");
    target.allOrderWaitEvaluated = Utils.castView(view, R.id.all_order_wait_evaluated, "field 'allOrderWaitEvaluated'", LinearLayout.class);
    allOrderWaitEvaluatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_after_sale, "field 'allAfterSale' and method 'onViewClicked'");
    target.allAfterSale = Utils.castView(view, R.id.all_after_sale, "field 'allAfterSale'", LinearLayout.class);
    allAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Overrides must call super. A second call throws IllegalStateException. Once tvSettlement is
   * nulled here, the fragment's updateSettlement returns early.
   */
  @Override
  @CallSuper
  public void unbind() {
    SellerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTop01 = null;
    target.rlMineSort = null;
    target.llEmptySeller = null;
    target.tvSettlement = null;
    target.allOrderWaitPay = null;
    target.allOrderSendGood = null;
    target.allOrderReceivedGood = null;
    target.allOrderWaitEvaluated = null;
    target.allAfterSale = null;

    // The listeners are removed so these views no longer call back into the fragment after
    // unbinding.
    tvSettlementView.setOnClickListener(null);
    tvSettlementView = null;
    allOrderWaitPayView.setOnClickListener(null);
    allOrderWaitPayView = null;
    allOrderSendGoodView.setOnClickListener(null);
    allOrderSendGoodView = null;
    allOrderReceivedGoodView.setOnClickListener(null);
    allOrderReceivedGoodView = null;
    allOrderWaitEvaluatedView.setOnClickListener(null);
    allOrderWaitEvaluatedView = null;
    allAfterSaleView.setOnClickListener(null);
    allAfterSaleView = null;
  }
}
