/*
 * Connects the views of OrderDetailActivity's layout to the activity's fields and sends clicks on
 * fourteen of those views to the single method activity.onViewClicked, then undoes both in unbind.
 * The constructor walks the view tree once, in a fixed order, looking up each id and casting it to
 * the type of the field it fills. Views that also take clicks are kept in private fields of this
 * class so their listeners can be removed later. unbind can succeed only once: it nulls every
 * activity field it set, detaches the fourteen listeners and drops its own references, and a
 * second call throws. Between construction and unbind the activity's fields point into the bound
 * hierarchy.
 */
package com.zalronor.super_warehouse.ui.order.activity;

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
 * Implements ButterKnife's Unbinder, so whoever creates it holds it and calls unbind to release
 * the views; it keeps no state besides the activity and the click-bearing views.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null first and treats a null value
   * as the sign of a repeated call.
   */
  private OrderDetailActivity activity;

  /**
   * These fourteen fields each hold a view that got a click listener, kept only so unbind can
   * remove that listener; views bound without a listener are not stored here.
   */
  private View lookDetailView;

  private View fl01View;

  private View fl02View;

  private View fl03View;

  private View fl04View;

  private View fl05View;

  private View refundConsigneeCopyView;

  private View refundLogisticsNumberCopyView;

  private View closeView;

  private View courierNumberButtonView;

  private View orderIdCopyView;

  private View consigneeCopyView;

  private View logisticsNumberCopyView;

  /**
   * Unlike the others, this view has no matching field on the activity, so this is the only
   * reference the binding keeps to it.
   */
  private View scanQrcodeView;

  /**
   * Binds against the activity's whole window by taking its decor view as the search root; the
   * layout must already be set on the activity, or the first required lookup throws.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
    // Delegates to the two-argument constructor, so both paths share the same lookup order and
    // failure behaviour.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Does all lookups and listener wiring eagerly on the UI thread; source is the root searched by
   * id, so every bound id must exist somewhere under it.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity activity, View source) {
    this.activity = activity;

    // Reused holder for each view that needs both a field assignment and a listener; it is
    // reassigned before every such use.
    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the quoted field
    // when the id is absent under source, and also throws if the view is not of the given class;
    // lookups run top to bottom, so a failure leaves the fields assigned before it already set on
    // the activity.
    activity.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    activity.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    activity.tvLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.tv_logistics_info, "field 'tvLogisticsInfo'", TextView.class);
    activity.llCountdownTime = Utils.findRequiredViewAsType(source, R.id.ll_countdown_time, "field 'llCountdownTime'", LinearLayout.class);
    activity.tvCountdownTime01 = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_01, "field 'tvCountdownTime01'", TextView.class);
    activity.cdvTime = Utils.findRequiredViewAsType(source, R.id.cdv_time, "field 'cdvTime'", CountdownView.class);
    activity.tvCountdownTime03 = Utils.findRequiredViewAsType(source, R.id.tv_countdown_time_03, "field 'tvCountdownTime03'", TextView.class);
    activity.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    activity.tvLogisticsTime = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'tvLogisticsTime'", TextView.class);
    // Found as a plain View first because the same object must go to the activity field, the
    // listener and lookDetailView; the description names both field and method so a missing-id
    // error mentions each.
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onViewClicked'");
    // castView performs the type check that findRequiredViewAsType does in one step, throwing if
    // tv_look_detail is not a TextView.
    activity.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    // Saved so unbind can clear the listener; the activity's own field is nulled separately.
    lookDetailView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click while a flag shared by all its
    // instances is off and turns it back on with a post to the view, so two taps in the same
    // frame, even on two different bound views, deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound click ends in this one method with the tapped view, so the activity can only
        // tell them apart by that view, for example by its id.
        activity.onViewClicked(v);
      }
    });
    activity.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    // fl_01 through fl_05 repeat the same pattern: each frame gets a field and a listener, while
    // the tv_01 to tv_05 views read after them get only a field.
    view = Utils.findRequiredView(source, R.id.fl_01, "field 'fl01' and method 'onViewClicked'");
    activity.fl01 = Utils.castView(view, R.id.fl_01, "field 'fl01'", FrameLayout.class);
    fl01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound as ShapeTextView; if the layout puts a different class under tv_01, this lookup throws
    // at bind time rather than failing later on use.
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
    // Plain lookups like the ones that follow only set display fields and attach nothing, so
    // unbind needs just to null them.
    activity.tv05 = Utils.findRequiredViewAsType(source, R.id.tv_05, "field 'tv05'", ShapeTextView.class);
    activity.arlPaymentTransactionNo = Utils.findRequiredViewAsType(source, R.id.arl_payment_transaction_no, "field 'arlPaymentTransactionNo'", RelativeLayout.class);
    activity.arlPayTime = Utils.findRequiredViewAsType(source, R.id.arl_pay_time, "field 'arlPayTime'", RelativeLayout.class);
    activity.arlDeliveryTime = Utils.findRequiredViewAsType(source, R.id.arl_delivery_time, "field 'arlDeliveryTime'", RelativeLayout.class);
    activity.arlReceivingTime = Utils.findRequiredViewAsType(source, R.id.arl_receiving_time, "field 'arlReceivingTime'", RelativeLayout.class);
    activity.arlLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.arl_logistics_number, "field 'arlLogisticsNumber'", RelativeLayout.class);
    activity.civOrderHead = Utils.findRequiredViewAsType(source, R.id.civ_order_head, "field 'civOrderHead'", CircleImageView.class);
    activity.civOrderShopName = Utils.findRequiredViewAsType(source, R.id.civ_order_shop_name, "field 'civOrderShopName'", TextView.class);
    activity.civOrderStatus = Utils.findRequiredViewAsType(source, R.id.civ_order_status, "field 'civOrderStatus'", TextView.class);
    activity.allOrderProductContain = Utils.findRequiredViewAsType(source, R.id.all_order_product_contain, "field 'allOrderProductContain'", LinearLayout.class);
    activity.tvOrderId02 = Utils.findRequiredViewAsType(source, R.id.tv_order_id_02, "field 'tvOrderId02'", TextView.class);
    activity.tvPaymentTransactionNo02 = Utils.findRequiredViewAsType(source, R.id.tv_payment_transaction_no_02, "field 'tvPaymentTransactionNo02'", TextView.class);
    activity.tvCreationTime02 = Utils.findRequiredViewAsType(source, R.id.tv_creation_time_02, "field 'tvCreationTime02'", TextView.class);
    activity.tvPayTime02 = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_02, "field 'tvPayTime02'", TextView.class);
    activity.tvDeliveryTime02 = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time_02, "field 'tvDeliveryTime02'", TextView.class);
    activity.tvReceivingTime02 = Utils.findRequiredViewAsType(source, R.id.tv_receiving_time_02, "field 'tvReceivingTime02'", TextView.class);
    activity.rlSender = Utils.findRequiredViewAsType(source, R.id.rl_sender, "field 'rlSender'", RelativeLayout.class);
    activity.tvSender02 = Utils.findRequiredViewAsType(source, R.id.tv_sender_02, "field 'tvSender02'", TextView.class);
    activity.tvConsignee02 = Utils.findRequiredViewAsType(source, R.id.tv_consignee_02, "field 'tvConsignee02'", TextView.class);
    activity.tvReceivingAddress02 = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address_02, "field 'tvReceivingAddress02'", TextView.class);
    activity.tvLogisticsNumber02 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number_02, "field 'tvLogisticsNumber02'", TextView.class);
    // Consignee, address and logistics number each come as an 01/02 pair of text views, and some
    // pairs also have a separate view that takes clicks.
    activity.tvRefundConsignee01 = Utils.findRequiredViewAsType(source, R.id.tv_refund_consignee_01, "field 'tvRefundConsignee01'", TextView.class);
    activity.tvRefundConsignee02 = Utils.findRequiredViewAsType(source, R.id.tv_refund_consignee_02, "field 'tvRefundConsignee02'", TextView.class);
    // Wired to onViewClicked like the others; no text is read here, so what a click does is
    // decided entirely in onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_refund_consignee_copy, "field 'tvRefundConsigneeCopy' and method 'onViewClicked'");
    activity.tvRefundConsigneeCopy = Utils.castView(view, R.id.tv_refund_consignee_copy, "field 'tvRefundConsigneeCopy'", ShapeTextView.class);
    refundConsigneeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvRefundReceivingAddress01 = Utils.findRequiredViewAsType(source, R.id.tv_refund_receiving_address_01, "field 'tvRefundReceivingAddress01'", TextView.class);
    activity.tvRefundReceivingAddress02 = Utils.findRequiredViewAsType(source, R.id.tv_refund_receiving_address_02, "field 'tvRefundReceivingAddress02'", TextView.class);
    activity.tvRefundLogisticsNumber01 = Utils.findRequiredViewAsType(source, R.id.tv_refund_logistics_number_01, "field 'tvRefundLogisticsNumber01'", TextView.class);
    activity.tvRefundLogisticsNumber02 = Utils.findRequiredViewAsType(source, R.id.tv_refund_logistics_number_02, "field 'tvRefundLogisticsNumber02'", TextView.class);
    // Same steps as the refund consignee view above: field, stored view, and a listener that
    // forwards to onViewClicked.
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
    activity.llPersonInfo = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
    // tvClose is both a ShapeTextView field and a click target; castView returns the requested
    // type, so the activity field must accept a ShapeTextView for this assignment to compile.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    activity.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", ShapeTextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The CustomeRecyclerView lists are bound as fields only; no adapter or layout manager is set
    // on them here.
    activity.crlCourier = Utils.findRequiredViewAsType(source, R.id.crl_courier, "field 'crlCourier'", CustomeRecyclerView.class);
    // The edit text only gets a field; this class adds no text listener, so its content is seen
    // only when something reads the field.
    activity.etCourierNumber = Utils.findRequiredViewAsType(source, R.id.et_courier_number, "field 'etCourierNumber'", EditText.class);
    // A SuperButton is cast and wired the same way as the text views, so its clicks go through the
    // same debounced path to onViewClicked.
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
    // Id names are matched exactly as declared in R, including the capital letters in
    // tv_Seller_Remarks, so renaming the layout id means changing this line too.
    activity.tvSellerRemarks = Utils.findRequiredViewAsType(source, R.id.tv_Seller_Remarks, "field 'tvSellerRemarks'", TextView.class);
    activity.llSellerRemarks = Utils.findRequiredViewAsType(source, R.id.ll_Seller_Remarks, "field 'llSellerRemarks'", LinearLayout.class);
    activity.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
    activity.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    activity.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    activity.tvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'tvRefundReason'", TextView.class);
    activity.tvRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_explain, "field 'tvRefundExplain'", TextView.class);
    activity.crlRefundPic = Utils.findRequiredViewAsType(source, R.id.crl_refund_pic, "field 'crlRefundPic'", CustomeRecyclerView.class);
    activity.tvRefuseName = Utils.findRequiredViewAsType(source, R.id.tv_refuse_name, "field 'tvRefuseName'", TextView.class);
    activity.crlRefuseRefundPic = Utils.findRequiredViewAsType(source, R.id.crl_refuse_refund_pic, "field 'crlRefuseRefundPic'", CustomeRecyclerView.class);
    activity.llRefundInfo = Utils.findRequiredViewAsType(source, R.id.ll_refund_info, "field 'llRefundInfo'", LinearLayout.class);
    activity.tvOrderId01 = Utils.findRequiredViewAsType(source, R.id.tv_order_id_01, "field 'tvOrderId01'", TextView.class);
    // The lookup order has no effect on behaviour beyond which missing id is reported first, so
    // this view being wired far from tvOrderId02 changes nothing.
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
    activity.tvCreationTime01 = Utils.findRequiredViewAsType(source, R.id.tv_creation_time_01, "field 'tvCreationTime01'", TextView.class);
    activity.arlCreationTime = Utils.findRequiredViewAsType(source, R.id.arl_creation_time, "field 'arlCreationTime'", RelativeLayout.class);
    activity.tvPayTime01 = Utils.findRequiredViewAsType(source, R.id.tv_pay_time_01, "field 'tvPayTime01'", TextView.class);
    activity.tvDeliveryTime01 = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time_01, "field 'tvDeliveryTime01'", TextView.class);
    activity.tvReceivingTime01 = Utils.findRequiredViewAsType(source, R.id.tv_receiving_time_01, "field 'tvReceivingTime01'", TextView.class);
    activity.tvSender01 = Utils.findRequiredViewAsType(source, R.id.tv_sender_01, "field 'tvSender01'", TextView.class);
    // The listener is attached as soon as the view is found, but clicks are dispatched on the UI
    // thread, so none can arrive before this constructor returns.
    view = Utils.findRequiredView(source, R.id.tv_consignee_copy, "field 'tvConsigneeCopy' and method 'onViewClicked'");
    activity.tvConsigneeCopy = Utils.castView(view, R.id.tv_consignee_copy, "field 'tvConsigneeCopy'", ShapeTextView.class);
    consigneeCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvConsignee01 = Utils.findRequiredViewAsType(source, R.id.tv_consignee_01, "field 'tvConsignee01'", TextView.class);
    activity.tvReceivingAddress01 = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address_01, "field 'tvReceivingAddress01'", TextView.class);
    activity.tvLogisticsNumber01 = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number_01, "field 'tvLogisticsNumber01'", TextView.class);
    // Last of the copy views; logisticsNumberCopyView holds it until unbind removes its listener.
    view = Utils.findRequiredView(source, R.id.tv_logistics_number_copy, "field 'tvLogisticsNumberCopy' and method 'onViewClicked'");
    activity.tvLogisticsNumberCopy = Utils.castView(view, R.id.tv_logistics_number_copy, "field 'tvLogisticsNumberCopy'", ShapeTextView.class);
    logisticsNumberCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvReceiverInfo = Utils.findRequiredViewAsType(source, R.id.tv_receiver_info, "field 'tvReceiverInfo'", TextView.class);
    activity.rlConsignee = Utils.findRequiredViewAsType(source, R.id.rl_consignee, "field 'rlConsignee'", RelativeLayout.class);
    activity.rlConsigneeAddress = Utils.findRequiredViewAsType(source, R.id.rl_consignee_address, "field 'rlConsigneeAddress'", RelativeLayout.class);
    activity.allAggregatePayment = Utils.findRequiredViewAsType(source, R.id.all_aggregate_payment, "field 'allAggregatePayment'", LinearLayout.class);
    // The field name and id differ here: tvFreight01 is filled from R.id.tv_freight, so searching
    // by either name alone finds only half the link.
    activity.tvFreight01 = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight01'", TextView.class);
    activity.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    activity.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    activity.llLeavingMessage = Utils.findRequiredViewAsType(source, R.id.ll_leaving_message, "field 'llLeavingMessage'", LinearLayout.class);
    activity.tvLeavingMessage = Utils.findRequiredViewAsType(source, R.id.tv_leaving_message, "field 'tvLeavingMessage'", TextView.class);
    // Only a listener is bound for fl_scan_qrcode; the description mentions just the method
    // because the activity has no field for it, and a missing id still throws.
    view = Utils.findRequiredView(source, R.id.fl_scan_qrcode, "method 'onViewClicked'");
    scanQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any subclass overriding unbind to call this version, or the fields and
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local because the field is cleared right after the check but the activity is
    // still needed to null its fields.
    OrderDetailActivity activity = this.activity;
    // A second unbind on the same object ends here instead of nulling fields twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the rest of the work so a repeated call fails at the check above even if a
    // later step throws.
    this.activity = null;

    // Nulling each field lets the activity drop the bound views; after this, code in the activity
    // that reads one of these fields gets null.
    activity.ivStatus = null;
    activity.tvStatus = null;
    activity.tvLogisticsInfo = null;
    activity.llCountdownTime = null;
    activity.tvCountdownTime01 = null;
    activity.cdvTime = null;
    activity.tvCountdownTime03 = null;
    activity.tvDescribe = null;
    activity.tvLogisticsTime = null;
    activity.tvLookDetail = null;
    activity.llBtn = null;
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
    activity.arlPaymentTransactionNo = null;
    activity.arlPayTime = null;
    activity.arlDeliveryTime = null;
    activity.arlReceivingTime = null;
    activity.arlLogisticsNumber = null;
    activity.civOrderHead = null;
    activity.civOrderShopName = null;
    activity.civOrderStatus = null;
    activity.allOrderProductContain = null;
    activity.tvOrderId02 = null;
    activity.tvPaymentTransactionNo02 = null;
    activity.tvCreationTime02 = null;
    activity.tvPayTime02 = null;
    activity.tvDeliveryTime02 = null;
    activity.tvReceivingTime02 = null;
    activity.rlSender = null;
    activity.tvSender02 = null;
    activity.tvConsignee02 = null;
    activity.tvReceivingAddress02 = null;
    activity.tvLogisticsNumber02 = null;
    activity.tvRefundConsignee01 = null;
    activity.tvRefundConsignee02 = null;
    activity.tvRefundConsigneeCopy = null;
    activity.tvRefundReceivingAddress01 = null;
    activity.tvRefundReceivingAddress02 = null;
    activity.tvRefundLogisticsNumber01 = null;
    activity.tvRefundLogisticsNumber02 = null;
    activity.tvRefundLogisticsNumberCopy = null;
    activity.arlRefundLogisticsNumber = null;
    activity.llPersonInfo = null;
    activity.tvClose = null;
    activity.crlCourier = null;
    activity.etCourierNumber = null;
    activity.stbCourierNumber = null;
    activity.llCourierInfo = null;
    activity.tvSellerRemarks = null;
    activity.llSellerRemarks = null;
    activity.tvRefundType = null;
    activity.tvRefundNum = null;
    activity.tvRefundAmount = null;
    activity.tvRefundReason = null;
    activity.tvRefundExplain = null;
    activity.crlRefundPic = null;
    activity.tvRefuseName = null;
    activity.crlRefuseRefundPic = null;
    activity.llRefundInfo = null;
    activity.tvOrderId01 = null;
    activity.tvOrderIdCopy = null;
    activity.tvPaymentTransactionNo01 = null;
    activity.tvCreationTime01 = null;
    activity.arlCreationTime = null;
    activity.tvPayTime01 = null;
    activity.tvDeliveryTime01 = null;
    activity.tvReceivingTime01 = null;
    activity.tvSender01 = null;
    activity.tvConsigneeCopy = null;
    activity.tvConsignee01 = null;
    activity.tvReceivingAddress01 = null;
    activity.tvLogisticsNumber01 = null;
    activity.tvLogisticsNumberCopy = null;
    activity.tvReceiverInfo = null;
    activity.rlConsignee = null;
    activity.rlConsigneeAddress = null;
    activity.allAggregatePayment = null;
    activity.tvFreight01 = null;
    activity.tvRealPrice = null;
    activity.tvApplyName = null;
    activity.llLeavingMessage = null;
    // Last display field; from here on only the click-bearing views held by this object remain to
    // be released.
    activity.tvLeavingMessage = null;

    // Each anonymous listener captured the activity, so the view held a path back to it until its
    // listener is set to null; only then is the stored reference dropped, and the same two steps
    // repeat for all fourteen views.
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
    refundConsigneeCopyView.setOnClickListener(null);
    refundConsigneeCopyView = null;
    refundLogisticsNumberCopyView.setOnClickListener(null);
    refundLogisticsNumberCopyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    courierNumberButtonView.setOnClickListener(null);
    courierNumberButtonView = null;
    orderIdCopyView.setOnClickListener(null);
    orderIdCopyView = null;
    consigneeCopyView.setOnClickListener(null);
    consigneeCopyView = null;
    logisticsNumberCopyView.setOnClickListener(null);
    logisticsNumberCopyView = null;
    // scanQrcodeView never had an activity field, so removing its listener here is the only
    // cleanup its view gets.
    scanQrcodeView.setOnClickListener(null);
    scanQrcodeView = null;
  }
}
