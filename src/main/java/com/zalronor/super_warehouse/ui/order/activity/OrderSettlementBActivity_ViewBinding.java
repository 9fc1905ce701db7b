/*
 * Binds the variant settlement screen's views into OrderSettlementBActivity and sends clicks from
 * four views to its onViewClicked. It differs from the other settlement binding in three ways: an
 * order recycler view replaces the inline item fields, the rule text view is both a field and a
 * click target, and an extra outer layout is bound. The constructor fails immediately if any id is
 * missing or has the wrong class. unbind must be called once; it clears every field and listener
 * it set.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CustomeRecyclerView;
import com.zalronor.super_warehouse.R;

public class OrderSettlementBActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private OrderSettlementBActivity target;

  /**
   * Holds the rule view only so unbind can clear its listener; the activity keeps its own
   * reference in ruleTv.
   */
  private View ruleView;

  private View addressView;

  private View payView;

  private View senderView;

  @UiThread
  public OrderSettlementBActivity_ViewBinding(OrderSettlementBActivity target) {
    // The decor view is the lookup root, so the activity's layout must be in place before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlementBActivity_ViewBinding(final OrderSettlementBActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the layout lacks the id or the
    // view's class does not match.
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cbSpecifySender = Utils.findRequiredViewAsType(source, R.id.cb_specify_sender, "field 'cbSpecifySender'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.mCustomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'mCustomeRecyclerView'", CustomeRecyclerView.class);
    target.tvTotalPrice02 = Utils.findRequiredViewAsType(source, R.id.tv_total_price02, "field 'tvTotalPrice02'", TextView.class);
    target.rlSpecifySender = Utils.findRequiredViewAsType(source, R.id.rl_specify_sender, "field 'rlSpecifySender'", RelativeLayout.class);
    target.allRelative = Utils.findRequiredViewAsType(source, R.id.all_relative, "field 'allRelative'", RelativeLayout.class);
    // One lookup serves both the field and the click handler. castView then checks that the found
    // view is a TextView before it is assigned.
    view = Utils.findRequiredView(source, R.id.rule_tv, "field 'ruleTv' and method 'onViewClicked'");
    target.ruleTv = Utils.castView(view, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    ruleView = view;
    // Every listener forwards to the single onViewClicked, which has to branch on the view's id.
    // The debouncing base class ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.arl_address, "method 'onViewClicked'");
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure_pay, "method 'onViewClicked'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_specify_sender, "method 'onViewClicked'");
    senderView = view;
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
    OrderSettlementBActivity target = this.target;
    // A second call to unbind throws instead of touching a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonInfo = null;
    target.tvAddress = null;
    target.cbSpecifySender = null;
    target.etPhone = null;
    target.etName = null;
    target.mCustomeRecyclerView = null;
    target.tvTotalPrice02 = null;
    target.rlSpecifySender = null;
    target.allRelative = null;
    target.ruleTv = null;

    // Removing the listeners releases their captured reference to the activity and keeps clicks
    // from reaching it once its fields are null.
    ruleView.setOnClickListener(null);
    ruleView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    payView.setOnClickListener(null);
    payView = null;
    senderView.setOnClickListener(null);
    senderView = null;
  }
}
