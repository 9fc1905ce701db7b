/*
 * Connects a SellerOrderDetailActivity to the widgets of its layout and routes their clicks back
 * to it. The two-argument constructor searches a root view for each required resource id, casts
 * the match to the declared widget type and stores it in the matching activity field. Each
 * clickable view gets a debouncing listener that forwards to the activity's single onViewClicked
 * method, and this class keeps its own reference to each of those views. unbind must run at most
 * once after construction: it nulls every activity field set here, detaches every listener and
 * drops the stored references, and a second call throws IllegalStateException.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.zalronor.super_warehouse.R;

/**
 * Implements Butter Knife's Unbinder, so whoever keeps the instance can release all bindings
 * through one unbind call.
 */
public class SellerOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity: non-null from construction until unbind, then null. unbind relies on this
   * null to detect a repeated call.
   */
  private SellerOrderDetailActivity activity;
  /**
   * Kept only so unbind can remove this view's click listener. The activity holds the same object
   * as tvLookDetail, but that field is nulled before the listeners are cleared.
   */
  private View lookDetailView;
  private View fl01View;
  private View fl02View;
  private View fl03View;
  private View fl04View;
  private View fl05View;
  private View consigneeCopyView;
  private View logisticsNumberCopyView;
  private View refundLogisticsNumberCopyView;
  private View closeView;
  private View courierNumberButtonView;
  private View updateCourierNumberView;
  private View orderIdCopyView;
  /**
   * The only reference to the scan view: the activity gets no field for it, so without this one
   * unbind could not detach its listener.
   */
  private View scanQrcodeView;

  /**
   * Convenience form that searches the whole window. The activity's content view must already be
   * set, or the required lookups below throw.
   */
  @UiThread
  public SellerOrderDetailActivity_ViewBinding(SellerOrderDetailActivity activity) {
    // The decor view is the root of the window's hierarchy, so any id present in the activity's
    // layout can be found from it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SellerOrderDetailActivity_ViewBinding(SellerOrderDetailActivity activity, View source) {
    // Stored before any lookup, so the field is set even if a later lookup throws partway through.
    this.activity = activity;
    // Reused holder for each view that needs both a field and a listener, so the cast value and
    // the raw view can be kept separately.
    View view;
    // Throws if the id is absent or the view is not an ImageView. The quoted text only names the
    // field in that error message.
    activity.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    activity.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    activity.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    activity.tvCountdownTime01 = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_01, "field 'tvCountdownTime01'", TextView.class);
    activity.cdvTime = Utils.findRequiredViewAsType(source, R.id.cdv_time, "field 'cdvTime'", CountdownView.class);
    activity.tvCountdownTime03 = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_03, "field 'tvCountdownTime03'", TextView.class);
    activity.llCountdownTime = Utils.findRequiredViewAsType(source, R.id.ll_countdown_time, "field 'llCountdownTime'", LinearLayout.class);
    activity.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    activity.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    // Clickable views use a two-step lookup (find, then castView) because the uncast view is also
    // stored for unbind and given a listener. The message names both the field and the handler so
    // a failure points at either.
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onViewClicked'");
    activity.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    lookDetailView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while one is already being
    // dispatched. A fast double tap therefore reaches onViewClicked once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view shares this one handler, and the clicked view is passed through, so
        // the activity must branch on its id. A new clickable view needs a case there as well as a
        // binding here.
        activity.onViewClicked(v);
      }
    });
    activity.civOrderHead = Utils.findRequiredViewAsType(source, R.id.civ_order_head, "field 'civOrderHead'", CircleImageView.class);
    activity.civOrderShopName = Utils.findRequiredViewAsType(source, R.id.civ_order_shop_name, "field 'civOrderShopName'", TextView.class);
    activity.civOrderStatus = Utils.findRequiredViewAsType(source, R.id.civ_order_status, "field 'civOrderStatus'", TextView.class);
    activity.allOrderProductContain = Utils.findRequiredViewAsType(source, R.id.all_order_product_contain, "field 'allOrderProductContain'", LinearLayout.class);
    // The field name tvFreight01 and the id tv_freight differ. Renaming either one means updating
    // this line, since the id alone decides which view is found.
    activity.tvFreight01 = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight01'", TextView.class);
    activity.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    activity.allAggregatePayment = Utils.findRequiredViewAsType(source, R.id.all_aggregate_payment, "field 'allAggregatePayment'", LinearLayout.class);
    // The five frames fl_01 to fl_05 each get the same forwarding listener. The ShapeTextView
    // bound after each frame gets no listener of its own.
    view = Utils.findRequiredView(source, R.id.fl_01, "field 'fl01' and method 'onViewClicked'");
    activity.fl01 = Utils.castView(view, R.id.fl_01, "field 'fl01'", FrameLayout.class);
    fl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound as a field only. Unlike fl01, nothing here lets it trigger onViewClicked.
    activity.tv01 = Utils.findRequiredViewAsType(source, R.id.tv_01, "field 'tv01'", ShapeTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_02, "field 'fl02' and method 'onViewClicked'");
    activity.fl02 = Utils.castView(view, R.id.fl_02, "field 'fl02'", FrameLayout.class);
    fl02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tv02 = Utils.findRequiredViewAsType(source, R.id.tv_02, "field 'tv02'", ShapeTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_03, "field 'fl03' and method 'onViewClicked'");
    activity.fl03 = Utils.castView(view, R.id.fl_03, "field 'fl03'", FrameLayout.class);
    fl03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tv03 = Utils.findRequiredViewAsType(source, R.id.tv_03, "field 'tv03'", ShapeTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_04, "field 'fl04' and method 'onViewClicked'");
    activity.fl04 = Utils.castView(view, R.id.fl_04, "field 'fl04'", FrameLayout.class);
    fl04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tv04 = Utils.findRequiredViewAsType(source, R.id.tv_04, "field 'tv04'", ShapeTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_05, "field 'fl05' and method 'onViewClicked'");
    activity.fl05 = Utils.castView(view, R.id.fl_05, "field 'fl05'", FrameLayout.class);
    fl05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", ShapeTextView.class);
    activity.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    activity.llMark = Utils.findRequiredViewAsType(source, R.id.ll_mark, "field 'llMark'", LinearLayout.class);
    activity.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    activity.tvSender01 = Utils.findRequiredViewAsType(source, R.id.tv_sender_01, "field 'tvSender01'", TextView.class);
    activity.tvSender02 = Utils.findRequiredViewAsType(source, R.id.tv_sender_02, "field 'tvSender02'", TextView.class);
    activity.tvSenderAddress = Utils.findRequiredViewAsType(source, R.id.tv_sender_address, "field 'tvSenderAddress'", TextView.class);
    activity.rlSender = Utils.findRequiredViewAsType(source, R.id.rl_sender, "field 'rlSender'", RelativeLayout.class);
    activity.tvConsignee01 = Utils.findRequiredViewAsType(source, R.id.tv_consignee_01, "field 'tvConsignee01'", TextView.class);
    activity.tvConsignee02 = Utils.findRequiredViewAsType(source, R.id.tv_consignee_02, "field 'tvConsignee02'", TextView.class);
    // First of four copy views (consignee, logistics number, refund logistics number, order id).
    // All four land in the same handler, so the activity tells them apart by id.
    view = Utils.findRequiredView(source, R.id.tv_consignee_copy, "field 'tvConsigneeCopy' and method 'onViewClicked'");
    activity.tvConsigneeCopy = Utils.castView(view, R.id.tv_consignee_copy, "field 'tvConsigneeCopy'", ShapeTextView.class);
    consigneeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.tv_consignee_address, "field 'tvConsigneeAddress'", TextView.class);
    activity.rlConsignee = Utils.findRequiredViewAsType(source, R.id.rl_consignee, "field 'rlConsignee'", RelativeLayout.class);
    activity.tvLogisticsNumber01 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number_01, "field 'tvLogisticsNumber01'", TextView.class);
    activity.tvLogisticsNumber02 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number_02, "field 'tvLogisticsNumber02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logistics_number_copy, "field 'tvLogisticsNumberCopy' and method 'onViewClicked'");
    activity.tvLogisticsNumberCopy = Utils.castView(view, R.id.tv_logistics_number_copy, "field 'tvLogisticsNumberCopy'", ShapeTextView.class);
    logisticsNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.arlLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.arl_logistics_number, "field 'arlLogisticsNumber'", RelativeLayout.class);
    activity.tvRefundLogisticsNumber01 = Utils.findRequiredViewAsType(source, R.id.tv_refund_logistics_number_01, "field 'tvRefundLogisticsNumber01'", TextView.class);
    activity.tvRefundLogisticsNumber02 = Utils.findRequiredViewAsType(source, R.id.tv_refund_logistics_number_02, "field 'tvRefundLogisticsNumber02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_refund_logistics_number_copy, "field 'tvRefundLogisticsNumberCopy' and method 'onViewClicked'");
    activity.tvRefundLogisticsNumberCopy = Utils.castView(view, R.id.tv_refund_logistics_number_copy, "field 'tvRefundLogisticsNumberCopy'", ShapeTextView.class);
    refundLogisticsNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.arlRefundLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.arl_refund_logistics_number, "field 'arlRefundLogisticsNumber'", RelativeLayout.class);
    // tvClose is a ShapeTextView and is clickable like the copy views, so its id must also be
    // handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    activity.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ShapeTextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.crlCourier = Utils.findRequiredViewAsType(source, R.id.crl_courier, "field 'crlCourier'", CustomeRecyclerView.class);
    activity.etCourierNumber = Utils.findRequiredViewAsType(source, R.id.et_courier_number, "field 'etCourierNumber'", EditText.class);
    // The courier-number button is a SuperButton. The cast here fails if the layout declares a
    // different widget type under this id.
    view = Utils.findRequiredView(source, R.id.stb_courier_number, "field 'stbCourierNumber' and method 'onViewClicked'");
    activity.stbCourierNumber = Utils.castView(view, R.id.stb_courier_number, "field 'stbCourierNumber'", SuperButton.class);
    courierNumberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llCourierInfo = Utils.findRequiredViewAsType(source, R.id.ll_courier_info, "field 'llCourierInfo'", LinearLayout.class);
    // tvUpdateCourierNumber is cast as a plain TextView, not a ShapeTextView. The layout widget
    // must be a TextView or subclass of it.
    view = Utils.findRequiredView(source, R.id.tv_update_courier_number, "field 'tvUpdateCourierNumber' and method 'onViewClicked'");
    activity.tvUpdateCourierNumber = Utils.castView(view, R.id.tv_update_courier_number, "field 'tvUpdateCourierNumber'", TextView.class);
    updateCourierNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    activity.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    activity.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    activity.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    activity.tvRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_explain, "field 'tvRefundExplain'", TextView.class);
    activity.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    // crlApplyRefundPic and crlRefuseRefundPic below are separate CustomeRecyclerView instances,
    // and each must exist in the layout even if unused for a given order.
    activity.crlApplyRefundPic = Utils.findRequiredViewAsType(source, R.id.crl_apply_refund_pic, "field 'crlApplyRefundPic'", CustomeRecyclerView.class);
    activity.tvRefuseName = Utils.findRequiredViewAsType(source, R.id.tv_refuse_name, "field 'tvRefuseName'", TextView.class);
    activity.crlRefuseRefundPic = Utils.findRequiredViewAsType(source, R.id.crl_refuse_refund_pic, "field 'crlRefuseRefundPic'", CustomeRecyclerView.class);
    activity.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
    activity.tvOrderId01 = Utils.findRequiredViewAsType(source, R.id.tv_order_id_01, "field 'tvOrderId01'", TextView.class);
    activity.tvOrderId02 = Utils.findRequiredViewAsType(source, R.id.tv_order_id_02, "field 'tvOrderId02'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order_id_copy, "field 'tvOrderIdCopy' and method 'onViewClicked'");
    activity.tvOrderIdCopy = Utils.castView(view, R.id.tv_order_id_copy, "field 'tvOrderIdCopy'", ShapeTextView.class);
    orderIdCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvPaymentTransactionNo01 = Utils.findRequiredViewAsType(source, R.id.tv_payment_transaction_no_01, "field 'tvPaymentTransactionNo01'", TextView.class);
    activity.tvPaymentTransactionNo02 = Utils.findRequiredViewAsType(source, R.id.tv_payment_transaction_no_02, "field 'tvPaymentTransactionNo02'", TextView.class);
    activity.arlPaymentTransactionNo = Utils.findRequiredViewAsType(source, R.id.arl_payment_transaction_no, "field 'arlPaymentTransactionNo'", RelativeLayout.class);
    activity.tvCreationTime01 = Utils.findRequiredViewAsType(source, R.id.tv_creation_time_01, "field 'tvCreationTime01'", TextView.class);
    activity.tvCreationTime02 = Utils.findRequiredViewAsType(source, R.id.tv_creation_time_02, "field 'tvCreationTime02'", TextView.class);
    activity.arlCreationTime = Utils.findRequiredViewAsType(source, R.id.arl_creation_time, "field 'arlCreationTime'", RelativeLayout.class);
    activity.tvPayTime01 = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_01, "field 'tvPayTime01'", TextView.class);
    activity.tvPayTime02 = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_02, "field 'tvPayTime02'", TextView.class);
    activity.arlPayTime = Utils.findRequiredViewAsType(source, R.id.arl_pay_time, "field 'arlPayTime'", RelativeLayout.class);
    activity.tvDeliveryTime01 = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time_01, "field 'tvDeliveryTime01'", TextView.class);
    activity.tvDeliveryTime02 = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time_02, "field 'tvDeliveryTime02'", TextView.class);
    activity.arlDeliveryTime = Utils.findRequiredViewAsType(source, R.id.arl_delivery_time, "field 'arlDeliveryTime'", RelativeLayout.class);
    activity.tvReceivingTime01 = Utils.findRequiredViewAsType(source, R.id.tv_receiving_time_01, "field 'tvReceivingTime01'", TextView.class);
    activity.tvReceivingTime02 = Utils.findRequiredViewAsType(source, R.id.tv_receiving_time_02, "field 'tvReceivingTime02'", TextView.class);
    activity.arlReceivingTime = Utils.findRequiredViewAsType(source, R.id.arl_receiving_time, "field 'arlReceivingTime'", RelativeLayout.class);
    // These ids use mixed case (ll_Seller_Remarks, tv_Seller_Remarks). The generated R constant
    // must match this exact spelling.
    activity.llSellerRemarks = Utils.findRequiredViewAsType(source, R.id.ll_Seller_Remarks, "field 'llSellerRemarks'", LinearLayout.class);
    activity.tvSellerRemarks = Utils.findRequiredViewAsType(source, R.id.tv_Seller_Remarks, "field 'tvSellerRemarks'", TextView.class);
    activity.llReceiverInfo = Utils.findRequiredViewAsType(source, R.id.ll_receiver_info, "field 'llReceiverInfo'", LinearLayout.class);
    activity.llLeavingMessage = Utils.findRequiredViewAsType(source, R.id.ll_leaving_message, "field 'llLeavingMessage'", LinearLayout.class);
    activity.tvLeavingMessage = Utils.findRequiredViewAsType(source, R.id.tv_leaving_message, "field 'tvLeavingMessage'", TextView.class);
    // The message names only the method, since no activity field receives this view. After this
    // line the view is reachable only through scanQrcodeView.
    view = Utils.findRequiredView(source, R.id.fl_scan_qrcode, "method 'onViewClicked'");
    scanQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled first while the activity's view fields are
    // still cleared through the local.
    SellerOrderDetailActivity activity = this.activity;
    // A null field means unbind already ran, or the binding was never completed. A repeated call
    // fails loudly rather than silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first marks the binding as released. Any later call hits the check above, even
    // if a step below were to throw.
    this.activity = null;
    // Nulling every field set in the constructor drops the activity's references to the view
    // hierarchy. Activity code that reads these fields after unbind sees null, so such reads must
    // be guarded or avoided.
    activity.ivStatus = null;
    activity.tvStatus = null;
    activity.tvLogisticsInfo = null;
    activity.tvCountdownTime01 = null;
    activity.cdvTime = null;
    activity.tvCountdownTime03 = null;
    activity.llCountdownTime = null;
    activity.tvDescribe = null;
    activity.tvLogisticsTime = null;
    activity.tvLookDetail = null;
    activity.civOrderHead = null;
    activity.civOrderShopName = null;
    activity.civOrderStatus = null;
    activity.allOrderProductContain = null;
    activity.tvFreight01 = null;
    activity.tvRealPrice = null;
    activity.allAggregatePayment = null;
    activity.fl01 = null;
    activity.tv01 = null;
    activity.fl02 = null;
    activity.tv02 = null;
    activity.fl03 = null;
    activity.tv03 = null;
    activity.fl04 = null;
    activity.tv04 = null;
    activity.fl05 = null;
    activity.tv05 = null;
    activity.llBtn = null;
    activity.llMark = null;
    activity.tvMark = null;
    activity.tvSender01 = null;
    activity.tvSender02 = null;
    activity.tvSenderAddress = null;
    activity.rlSender = null;
    activity.tvConsignee01 = null;
    activity.tvConsignee02 = null;
    activity.tvConsigneeCopy = null;
    activity.tvConsigneeAddress = null;
    activity.rlConsignee = null;
    activity.tvLogisticsNumber01 = null;
    activity.tvLogisticsNumber02 = null;
    activity.tvLogisticsNumberCopy = null;
    activity.arlLogisticsNumber = null;
    activity.tvRefundLogisticsNumber01 = null;
    activity.tvRefundLogisticsNumber02 = null;
    activity.tvRefundLogisticsNumberCopy = null;
    activity.arlRefundLogisticsNumber = null;
    activity.tvClose = null;
    activity.crlCourier = null;
    activity.etCourierNumber = null;
    activity.stbCourierNumber = null;
    activity.llCourierInfo = null;
    activity.tvUpdateCourierNumber = null;
    activity.tvRefundType = null;
    activity.tvRefundNum = null;
    activity.tvRefundAmount = null;
    activity.tvRefundReason = null;
    activity.tvRefundExplain = null;
    activity.tvApplyName = null;
    activity.crlApplyRefundPic = null;
    activity.tvRefuseName = null;
    activity.crlRefuseRefundPic = null;
    activity.llRefundInfo = null;
    activity.tvOrderId01 = null;
    activity.tvOrderId02 = null;
    activity.tvOrderIdCopy = null;
    activity.tvPaymentTransactionNo01 = null;
    activity.tvPaymentTransactionNo02 = null;
    activity.arlPaymentTransactionNo = null;
    activity.tvCreationTime01 = null;
    activity.tvCreationTime02 = null;
    activity.arlCreationTime = null;
    activity.tvPayTime01 = null;
    activity.tvPayTime02 = null;
    activity.arlPayTime = null;
    activity.tvDeliveryTime01 = null;
    activity.tvDeliveryTime02 = null;
    activity.arlDeliveryTime = null;
    activity.tvReceivingTime01 = null;
    activity.tvReceivingTime02 = null;
    activity.arlReceivingTime = null;
    activity.llSellerRemarks = null;
    activity.tvSellerRemarks = null;
    activity.llReceiverInfo = null;
    activity.llLeavingMessage = null;
    activity.tvLeavingMessage = null;

    // Each listener is an anonymous class that captured the activity passed to the constructor.
    // Removing them breaks the path from view to listener to activity, and the view reference is
    // then dropped.
    lookDetailView.setOnClickListener(null);
    lookDetailView = null;
    fl01View.setOnClickListener(null);
    fl01View = null;
    fl02View.setOnClickListener(null);
    fl02View = null;
    fl03View.setOnClickListener(null);
    fl03View = null;
    fl04View.setOnClickListener(null);
    fl04View = null;
    fl05View.setOnClickListener(null);
    fl05View = null;
    consigneeCopyView.setOnClickListener(null);
    consigneeCopyView = null;
    logisticsNumberCopyView.setOnClickListener(null);
    logisticsNumberCopyView = null;
    refundLogisticsNumberCopyView.setOnClickListener(null);
    refundLogisticsNumberCopyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    courierNumberButtonView.setOnClickListener(null);
    courierNumberButtonView = null;
    updateCourierNumberView.setOnClickListener(null);
    updateCourierNumberView = null;
    orderIdCopyView.setOnClickListener(null);
    orderIdCopyView = null;
    // The scan view is cleared like the others even though no activity field points to it. This
    // stored reference is the only way to reach its listener.
    scanQrcodeView.setOnClickListener(null);
    scanQrcodeView = null;
  }
}
