/*
 * Binds SellerAssetDetailsActivity's views and wires six clickable views to onViewClicked: the
 * five SuperTextView entries and the balance-detail link. Each clickable view is kept in its own
 * field so unbind can later remove its listener, and unbind nulls every bound field on the
 * activity. Every lookup is required, so binding must happen once the layout containing these ids
 * is in place.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.zalronor.super_warehouse.R;

public class SellerAssetDetailsActivity_ViewBinding implements Unbinder {
  private SellerAssetDetailsActivity target;

  private View viewWithdrawal;

  private View viewPaymentSecurity;

  private View viewConsumerProtectionFund;

  private View viewSuperCoin;

  private View viewPartner;

  private View viewAmountDetail;

  @UiThread
  public SellerAssetDetailsActivity_ViewBinding(SellerAssetDetailsActivity target) {
    // Without an explicit root, the decor view of the activity's window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerAssetDetailsActivity_ViewBinding(final SellerAssetDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing and name the field in the message.
    target.llShipped = Utils.findRequiredViewAsType(source, R.id.ll_shipped, "field 'llShipped'", LinearLayout.class);
    target.llReceivedGoods = Utils.findRequiredViewAsType(source, R.id.ll_received_goods, "field 'llReceivedGoods'", LinearLayout.class);
    // Views that are both fields and click targets are found once, then cast to SuperTextView; the
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.stv_withdrawal, "field 'stvWithdrawal' and method 'onViewClicked'");
    target.stvWithdrawal = Utils.castView(view, R.id.stv_withdrawal, "field 'stvWithdrawal'", SuperTextView.class);
    // Kept for unbind, which needs the same view to clear its listener.
    viewWithdrawal = view;
    // The debounced listener ignores repeat clicks that arrive before its posted re-enable runs;
    // the rest reach onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_payment_security, "field 'stvPaymentSecurity' and method 'onViewClicked'");
    target.stvPaymentSecurity = Utils.castView(view, R.id.stv_payment_security, "field 'stvPaymentSecurity'", SuperTextView.class);
    viewPaymentSecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_consumer_protection_fund, "field 'stvConsumerProtectionFund' and method 'onViewClicked'");
    target.stvConsumerProtectionFund = Utils.castView(view, R.id.stv_consumer_protection_fund, "field 'stvConsumerProtectionFund'", SuperTextView.class);
    viewConsumerProtectionFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_super_coin, "field 'stvSuperCoin' and method 'onViewClicked'");
    target.stvSuperCoin = Utils.castView(view, R.id.stv_super_coin, "field 'stvSuperCoin'", SuperTextView.class);
    viewSuperCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_partner, "field 'stvPartner' and method 'onViewClicked'");
    target.stvPartner = Utils.castView(view, R.id.stv_partner, "field 'stvPartner'", SuperTextView.class);
    viewPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAvailableFunds = Utils.findRequiredViewAsType(source, R.id.tv_available_funds, "field 'tvAvailableFunds'", TextView.class);
    target.tvSendNum = Utils.findRequiredViewAsType(source, R.id.tv_send_num, "field 'tvSendNum'", TextView.class);
    target.tvReceiveNum = Utils.findRequiredViewAsType(source, R.id.tv_receive_num, "field 'tvReceiveNum'", TextView.class);
    // tv_amount_detail is bound only for its click, not as an activity field.
    view = Utils.findRequiredView(source, R.id.tv_amount_detail, "method 'onViewClicked'");
    viewAmountDetail = view;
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
    SellerAssetDetailsActivity target = this.target;
    // Unbinding twice throws, since the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity release its views after unbinding.
    target.llShipped = null;
    target.llReceivedGoods = null;
    target.stvWithdrawal = null;
    target.stvPaymentSecurity = null;
    target.stvConsumerProtectionFund = null;
    target.stvSuperCoin = null;
    target.stvPartner = null;
    target.tvAvailableFunds = null;
    target.tvSendNum = null;
    target.tvReceiveNum = null;

    // Each stored view drops its listener, which held a reference to the activity.
    viewWithdrawal.setOnClickListener(null);
    viewWithdrawal = null;
    viewPaymentSecurity.setOnClickListener(null);
    viewPaymentSecurity = null;
    viewConsumerProtectionFund.setOnClickListener(null);
    viewConsumerProtectionFund = null;
    viewSuperCoin.setOnClickListener(null);
    viewSuperCoin = null;
    viewPartner.setOnClickListener(null);
    viewPartner = null;
    viewAmountDetail.setOnClickListener(null);
    viewAmountDetail = null;
  }
}
