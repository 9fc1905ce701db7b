/*
 * Binds the settlement screen's views into the fields of OrderSettlementActivity and sends clicks
 * from three views to its onViewClicked. The constructor looks up each view by id under the source
 * view. It assigns the view to the activity's field and fails at once if an id is absent or the
 * view has another class. The three clickable views are kept so that unbind can detach their
 * listeners. unbind may run only once: it nulls the activity's view fields, and a second call
 * throws.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obterel.compiler.widget.CircleImageView;
import com.zalronor.super_warehouse.R;

public class OrderSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks the binding as already cleared.
   */
  private OrderSettlementActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View addressView;

  private View payView;

  private View senderView;

  @UiThread
  public OrderSettlementActivity_ViewBinding(
          OrderSettlementActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlementActivity_ViewBinding(final OrderSettlementActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is missing from
    // the layout or the view is of another class. A bad layout therefore fails here rather than as
    // a later null access.
    target.tvPersonInfo = Utils.findRequiredViewAsType(source, R.id.tv_person_info, "field 'tvPersonInfo'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.cbSpecifySender = Utils.findRequiredViewAsType(source, R.id.cb_specify_sender, "field 'cbSpecifySender'", CheckBox.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    target.tvExpressInfor = Utils.findRequiredViewAsType(source, R.id.tv_express_infor, "field 'tvExpressInfor'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvTotalPrice02 = Utils.findRequiredViewAsType(source, R.id.tv_total_price02, "field 'tvTotalPrice02'", TextView.class);
    target.civOrderHead = Utils.findRequiredViewAsType(source, R.id.civ_order_head, "field 'civOrderHead'", CircleImageView.class);
    target.civOrderShopName = Utils.findRequiredViewAsType(source, R.id.civ_order_shop_name, "field 'civOrderShopName'", TextView.class);
    target.rlSpecifySender = Utils.findRequiredViewAsType(source, R.id.rl_specify_sender, "field 'rlSpecifySender'", RelativeLayout.class);
    target.etLeavingMessage = Utils.findRequiredViewAsType(source, R.id.et_leaving_message, "field 'etLeavingMessage'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.arl_address, "method 'onViewClicked'");
    addressView = view;
    // All three listeners call the same onViewClicked with the clicked view, so the activity must
    // tell them apart by view id. The debouncing listener drops repeat clicks that arrive before
    // the previous click has been handled.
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
    OrderSettlementActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPersonInfo = null;
    target.tvAddress = null;
    target.cbSpecifySender = null;
    target.etPhone = null;
    target.etName = null;
    target.llContain = null;
    target.tvExpressInfor = null;
    target.tvTotalNum = null;
    target.tvTotalPrice = null;
    target.tvTotalPrice02 = null;
    target.civOrderHead = null;
    target.civOrderShopName = null;
    target.rlSpecifySender = null;
    target.etLeavingMessage = null;

    // The anonymous listeners hold the activity, so detaching them stops clicks after unbind from
    // reaching an activity whose view fields are now null.
    addressView.setOnClickListener(null);
    addressView = null;
    payView.setOnClickListener(null);
    payView = null;
    senderView.setOnClickListener(null);
    senderView = null;
  }
}
