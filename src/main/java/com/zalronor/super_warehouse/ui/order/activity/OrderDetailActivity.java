/*
 * Shows one order, either a regular order (type "1") or a prize order (type "2"), taken from the
 * id and type intent extras, and runs the actions the buyer can take on it. refreshOrderDetail
 * picks the request by type. bindOrderDetail or bindPrizeOrderDetail then sets the status texts,
 * toggles views through the two visibility helpers and writes labels into the action slots tv01 to
 * tv05; tapping a slot passes its label to handleOperation. A regular order in status 64 also
 * loads its after-sale record, whose state picks the refund layout and may load a courier list for
 * shipping goods back. Payment runs through PayDialog, by stored balance (possibly with a
 * password) or by WeChat, whose outcome is also checked on resume; actions that change the order
 * set an activity result, send refresh broadcasts or reload through refreshOrderDetail.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.pay.PayLauncher;
import com.obterel.compiler.utils.pay.callback.PayResultCallback;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.obterel.compiler.widget.dialog.ReasonPopupDialog;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.loadingView.SpinView02;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.LuckyDrawDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ScanActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.adapter.CancleOrderAdapter;
import com.zalronor.super_warehouse.ui.order.adapter.CourierAdapter;
import com.zalronor.super_warehouse.ui.order.adapter.EvaluationPicAdapter;
import com.zalronor.super_warehouse.ui.order.model.AfterSaleDetailModel;
import com.zalronor.super_warehouse.ui.order.model.CancleOrderModel;
import com.zalronor.super_warehouse.ui.order.model.ExpressUsuallyModel;
import com.zalronor.super_warehouse.ui.order.model.LogisticsTrajectoryModel;
import com.zalronor.super_warehouse.ui.order.model.OrderConfirmReceiveGoodsModel;
import com.zalronor.super_warehouse.ui.order.model.OrderDetailModel;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;
import com.zalronor.super_warehouse.ui.order.model.PayCheckModel;
import com.zalronor.super_warehouse.ui.order.model.PaymentModel;
import com.zalronor.super_warehouse.ui.order.model.PrizeOrderDetailModel;
import com.zalronor.super_warehouse.ui.order.model.PublicationEvaluationModel;
import com.zalronor.super_warehouse.ui.order.model.ReturnRequestModel;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;
import com.zalronor.super_warehouse.widget.dialog.ConfirmDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Description :订单详情
 */
public class OrderDetailActivity extends BaseActivity implements PayUtils.PasswordInputListener, PayDialog.PayTypeListener, CourierAdapter.SelectListener {

    @BindView(R.id.civ_order_head)
    CircleImageView civOrderHead;
    @BindView(R.id.civ_order_shop_name)
    TextView civOrderShopName;
    @BindView(R.id.civ_order_status)
    TextView civOrderStatus;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.ll_leaving_message)
    LinearLayout llLeavingMessage;
    @BindView(R.id.tv_leaving_message)
    TextView tvLeavingMessage;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_countdown_time_01)
    TextView tvCountdownTime01;
    @BindView(R.id.tv_countdown_time_03)
    TextView tvCountdownTime03;
    @BindView(R.id.cdv_time)
    CountdownView cdvTime;
    @BindView(R.id.ll_countdown_time)
    LinearLayout llCountdownTime;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.rl_sender)
    RelativeLayout rlSender;
    @BindView(R.id.rl_consignee)
    RelativeLayout rlConsignee;
    @BindView(R.id.rl_consignee_address)
    RelativeLayout rlConsigneeAddress;
    @BindView(R.id.ll_refund_info)
    LinearLayout llRefundInfo;
    @BindView(R.id.arl_payment_transaction_no)
    RelativeLayout arlPaymentTransactionNo;
    @BindView(R.id.arl_logistics_number)
    RelativeLayout arlLogisticsNumber;
    @BindView(R.id.all_order_product_contain)
    LinearLayout allOrderProductContain;
    @BindView(R.id.arl_delivery_time)
    RelativeLayout arlDeliveryTime;
    @BindView(R.id.arl_receiving_time)
    RelativeLayout arlReceivingTime;
    @BindView(R.id.fl_01)
    FrameLayout fl01;
    @BindView(R.id.fl_02)
    FrameLayout fl02;
    @BindView(R.id.fl_03)
    FrameLayout fl03;
    @BindView(R.id.fl_04)
    FrameLayout fl04;
    @BindView(R.id.fl_05)
    FrameLayout fl05;
    @BindView(R.id.tv_01)
    ShapeTextView tv01;
    @BindView(R.id.tv_02)
    ShapeTextView tv02;
    @BindView(R.id.tv_03)
    ShapeTextView tv03;
    @BindView(R.id.tv_04)
    ShapeTextView tv04;
    @BindView(R.id.tv_05)
    ShapeTextView tv05;
    @BindView(R.id.arl_pay_time)
    RelativeLayout arlPayTime;
    @BindView(R.id.arl_creation_time)
    RelativeLayout arlCreationTime;
    @BindView(R.id.tv_sender_01)
    TextView tvSender01;
    @BindView(R.id.tv_sender_02)
    TextView tvSender02;
    @BindView(R.id.tv_consignee_01)
    TextView tvConsignee01;
    @BindView(R.id.tv_consignee_02)
    TextView tvConsignee02;
    @BindView(R.id.tv_receiving_address_01)
    TextView tvReceivingAddress01;
    @BindView(R.id.tv_receiving_address_02)
    TextView tvReceivingAddress02;
    @BindView(R.id.tv_logistics_number_01)
    TextView tvLogisticsNumber01;
    @BindView(R.id.tv_logistics_number_02)
    TextView tvLogisticsNumber02;
    @BindView(R.id.tv_payment_transaction_no_01)
    TextView tvPaymentTransactionNo01;
    @BindView(R.id.tv_payment_transaction_no_02)
    TextView tvPaymentTransactionNo02;
    @BindView(R.id.tv_order_id_01)
    TextView tvOrderId01;
    @BindView(R.id.tv_order_id_02)
    TextView tvOrderId02;
    @BindView(R.id.tv_creation_time_01)
    TextView tvCreationTime01;
    @BindView(R.id.tv_creation_time_02)
    TextView tvCreationTime02;
    @BindView(R.id.tv_pay_time_01)
    TextView tvPayTime01;
    @BindView(R.id.tv_pay_time_02)
    TextView tvPayTime02;
    @BindView(R.id.tv_delivery_time_01)
    TextView tvDeliveryTime01;
    @BindView(R.id.tv_delivery_time_02)
    TextView tvDeliveryTime02;
    @BindView(R.id.tv_receiving_time_01)
    TextView tvReceivingTime01;
    @BindView(R.id.tv_receiving_time_02)
    TextView tvReceivingTime02;
    @BindView(R.id.tv_close)
    ShapeTextView tvClose;
    @BindView(R.id.tv_logistics_number_copy)
    ShapeTextView tvLogisticsNumberCopy;
    @BindView(R.id.crl_courier)
    CustomeRecyclerView crlCourier;
    @BindView(R.id.et_courier_number)
    EditText etCourierNumber;
    @BindView(R.id.stb_courier_number)
    SuperButton stbCourierNumber;
    @BindView(R.id.ll_courier_info)
    LinearLayout llCourierInfo;
    @BindView(R.id.tv_consignee_copy)
    ShapeTextView tvConsigneeCopy;
    @BindView(R.id.tv_order_id_copy)
    ShapeTextView tvOrderIdCopy;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_explain)
    TextView tvRefundExplain;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    @BindView(R.id.crl_refund_pic)
    CustomeRecyclerView crlRefundPic;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    @BindView(R.id.tv_receiver_info)
    TextView tvReceiverInfo;
    @BindView(R.id.arl_refund_logistics_number)
    RelativeLayout arlRefundLogisticsNumber;
    @BindView(R.id.tv_refund_logistics_number_01)
    TextView tvRefundLogisticsNumber01;
    @BindView(R.id.tv_refund_logistics_number_02)
    TextView tvRefundLogisticsNumber02;
    @BindView(R.id.tv_refuse_name)
    TextView tvRefuseName;
    @BindView(R.id.crl_refuse_refund_pic)
    CustomeRecyclerView crlRefuseRefundPic;
    @BindView(R.id.tv_refund_consignee_copy)
    ShapeTextView tvRefundConsigneeCopy;
    @BindView(R.id.tv_refund_logistics_number_copy)
    ShapeTextView tvRefundLogisticsNumberCopy;
    @BindView(R.id.ll_Seller_Remarks)
    LinearLayout llSellerRemarks;
    @BindView(R.id.tv_Seller_Remarks)
    TextView tvSellerRemarks;
    @BindView(R.id.tv_refund_consignee_01)
    TextView tvRefundConsignee01;
    @BindView(R.id.tv_refund_consignee_02)
    TextView tvRefundConsignee02;
    @BindView(R.id.tv_refund_receiving_address_01)
    TextView tvRefundReceivingAddress01;
    @BindView(R.id.tv_refund_receiving_address_02)
    TextView tvRefundReceivingAddress02;
    @BindView(R.id.all_aggregate_payment)
    LinearLayout allAggregatePayment;
    @BindView(R.id.tv_freight)
    TextView tvFreight01;
    /**
     * Created only when a regular order is bound in status 64, so loadExpressList,
     * setCourierListExpanded and onSelect can only work after that binding.
     */
    private CourierAdapter courierAdapter;
    /**
     * Adapters for the buyer's proof images and the seller's rejection images; like courierAdapter
     * they are created in the status 64 branch of bindOrderDetail, before the after-sale record
     * that fills them is requested.
     */
    private EvaluationPicAdapter refundPicAdapter;
    private EvaluationPicAdapter refuseRefundPicAdapter;
    /**
     * Regular-order data from the latest detail reply. Payment, refunds, address changes and
     * evaluation all read it, so those actions rely on bindOrderDetail having run first.
     */
    private OrderDetailModel.DataBean.InfoBean orderInfo;
    /**
     * Prize-order data set by bindPrizeOrderDetail, read wherever orderType is "2".
     */
    private PrizeOrderDetailModel.DataBean prizeOrderData;
    /**
     * Read again from LitePal before each payment decision, so the balance compared is the one
     * stored locally at that moment.
     */
    private UserInfoModel userInfo;
    /**
     * Common couriers from the server. While the short view is shown, index 5 holds the extra
     * entry with code "-001", which setCourierListExpanded inserts and removes.
     */
    private ArrayList<ExpressUsuallyModel.DataBean> courierList;
    private String orderId;
    private String orderType;
    /**
     * Order code saved when a WeChat payment is launched, so requestPayCheck can ask the server
     * about that order after the user returns.
     */
    private String payOrderCode = "";
    private ReasonPopupDialog reasonDialog;
    /**
     * Sum of item quantities, rebuilt on each bindOrderDetail and shown as the refund count; items
     * with quantities 2 and 3 give "5件".
     */
    private int totalGoodsCount = 0;
    /**
     * After-sale record, set by requestAfterSaleDetail or loadRefundButtonVisibility. The refund
     * logistics copy button, the "重新申请" action (for its type) and both image viewers read it.
     */
    private AfterSaleDetailModel.InfoBean afterSaleInfo;
    private PayDialog payDialog;
    /**
     * True from launching a WeChat payment until one of its callbacks fires; while it stays true,
     * each onResume asks the server whether the order was paid.
     */
    private boolean waitingPayResult = false;
    /**
     * Trajectory passed to the logistics detail view; stored only when the reply held at least one
     * entry.
     */
    private LogisticsTrajectoryModel.DataBean logisticsData;
    /**
     * Server timestamp of the latest regular order detail reply.
     */
    private long serverTime;
    /**
     * Shows the logistics detail and the confirm-receipt dialog; onDestroy dismisses and releases
     * it.
     */
    private RewardHelper trajectoryHelper;

    /**
     * True while the courier grid shows the short view: the first five couriers plus the "-001"
     * entry at index 5.
     */
    private boolean courierExpanded = false;
    /**
     * Courier sent with the buyer's return shipment. loadExpressList starts it at the first
     * courier; onSelect or a scanned number changes it.
     */
    private ExpressUsuallyModel.DataBean selectedCourier;

    /**
     * Registered in initData under ORDER_REFRESH plus "8"; any broadcast on that action reloads
     * the shown order.
     */
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOrderDetail();
        }
    };

    /**
     * Asks the server whether payOrderCode was paid. A positive check result takes the same
     * success path as a balance payment. Anything else only shows a toast and leaves
     * waitingPayResult set, so the next resume checks again.
     */
    private void requestPayCheck() {
        PayCheckModel.sendPaymentModelRequest(TAG, payOrderCode, "1", new CustomerJsonCallBack_v1<PayCheckModel>() {
            @Override
            public void onRequestError(PayCheckModel returnObj, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PayCheckModel returnObj) {
                if (returnObj.getData() != null && returnObj.getData().isCheckResult()) {
                    // 支付成功
                    onBalancePaySuccess();
                } else {
                    showShortToast("支付失败");
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Light status bar text; keyboardEnable lets the layout react to the soft keyboard, for
        // example while the courier number is typed.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initData() {
        // Both extras must be read before refreshOrderDetail runs, since the request and the
        // choice between the regular and prize paths depend on them.
        orderId = getIntent().getStringExtra("id");
        orderType = getIntent().getStringExtra("type");
        trajectoryHelper = new RewardHelper();
        super.initData();

        ImmersionBar.setTitleBarMarginTop(this, new View[]{mTitleBar});

        // The matching unregister is in onDestroy.
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.ORDER_REFRESH + "8", refreshReceiver);

        // Gives the look-detail link its underlined look.
        tvLookDetail.getPaint().setAntiAlias(true);//抗锯齿
        tvLookDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // One PayDialog holds the pay type, tip and password dialogs for the life of this screen,
        // so onDestroy can dismiss all three.
        payDialog = new PayDialog();

        // The reply handler of the detail request hides this wait dialog, whether it succeeds or
        // fails; for a type other than "1" or "2" no request is sent.
        showWaitDialog();
        refreshOrderDetail();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an address change, other screens are told through a broadcast with the "2" suffix
        // and this screen reloads.
        if (requestCode == RequestCodes.UPDATE_ADDRESS && resultCode == RESULT_OK) {
            BroadCastReceiveUtils.send(this, AppConstants.BroadcastActions.ORDER_REFRESH + "2");
            refreshOrderDetail();
        } else if (requestCode == RequestCodes.REFUND && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("OperationType", "refund");
            intent.putExtra("id", orderId);
            setResult(RESULT_OK, intent);
            refreshOrderDetail();
        } else if (requestCode == RequestCodes.SCAN_QR_CODE && resultCode == RESULT_OK) {
            // A scanned number fills the field and is looked up, so requestCourierLogistics can
            // pick the matching courier without a manual choice.
            if (data != null) {
                String code = data.getStringExtra("qrCode");
                etCourierNumber.setText(code);
                requestCourierLogistics(code);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The helper's dialog is dismissed and the helper released before super.onDestroy; the
        // receiver is unregistered and the pay dialogs dismissed after it.
        if (trajectoryHelper != null) {
            trajectoryHelper.dismissConfirmReceiveDialog();
            trajectoryHelper.release();
        }
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, refreshReceiver);
        if (payDialog != null) {
            payDialog.dismissTypeDialog();
            payDialog.dismissTipDialog();
            payDialog.dismissPasswordDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WeChat payment takes the user out of this screen. If no callback has cleared the flag by
        // the time they return, the server decides whether the order was paid.
        if (waitingPayResult) {
            requestPayCheck();
        }
    }

    @OnClick({R.id.tv_logistics_number_copy, R.id.tv_consignee_copy, R.id.tv_order_id_copy, R.id.tv_refund_consignee_copy, R.id.tv_refund_logistics_number_copy, R.id.tv_close, R.id.fl_01, R.id.fl_02, R.id.fl_03, R.id.fl_04, R.id.fl_05, R.id.tv_look_detail, R.id.fl_scan_qrcode, R.id.stb_courier_number})
    public void onViewClicked(View view) {
        // Ignores a click that comes within the 500 window after the previous one, so a quick
        // double tap does not send the same request twice.
        if (!ClickUtils.isNotFastClick(500)) return;
        switch (view.getId()) {
            case R.id.tv_order_id_copy:
                ClipboardUtils.copy(OrderDetailActivity.this, tvOrderId02.getText().toString().trim());
                break;

            case R.id.tv_consignee_copy:
                // Copies name and phone followed directly by the address, exactly as the two text
                // views show them.
                ClipboardUtils.copy(OrderDetailActivity.this, tvConsignee02.getText().toString().trim() + tvReceivingAddress02.getText().toString().trim());
                break;

            case R.id.tv_refund_consignee_copy:
                ClipboardUtils.copy(OrderDetailActivity.this, tvRefundConsignee02.getText().toString().trim());
                break;

            case R.id.tv_logistics_number_copy:
                // Copies the number each bind method puts in brackets in the logistics row:
                // shippingNo for prize orders, shippingCode for regular orders.
                ClipboardUtils.copy(OrderDetailActivity.this, "2".equals(orderType) ? prizeOrderData.getShippingNo() : orderInfo.getShippingCode());
                break;

            case R.id.tv_refund_logistics_number_copy:
                // Reads afterSaleInfo, which is set only after an after-sale record has loaded.
                ClipboardUtils.copy(OrderDetailActivity.this, afterSaleInfo.getShippingNum());
                break;

            case R.id.tv_look_detail:
                if ("1".equals(orderType)) {
                    // The detail view gets the shown order's code and creation time plus the
                    // trajectory saved by requestLogisticsTrajectory; for any other type the tap
                    // does nothing.
                    trajectoryHelper.showLogisticsDetail(OrderDetailActivity.this, orderInfo.getOrderCode(), orderInfo.getCreateTime(), logisticsData);
                } else if ("2".equals(orderType)) {
                    trajectoryHelper.showLogisticsDetail(OrderDetailActivity.this, prizeOrderData.getOrderCode(), prizeOrderData.getCreateTime(), logisticsData);
                }
                break;

            case R.id.tv_close:
                // Closing the full courier list goes back to the short view;
                // setCourierListExpanded(true, true) puts the "-001" entry back at index 5.
                tvClose.setVisibility(View.GONE);
                setCourierListExpanded(true, true);
                break;

            case R.id.fl_01:
                // Each slot dispatches on its current label, so the labels written by the bind
                // methods must match the cases in handleOperation exactly, or the tap does
                // nothing.
                handleOperation(tv01.getText().toString().trim());
                break;
            case R.id.fl_02:
                handleOperation(tv02.getText().toString().trim());
                break;
            case R.id.fl_03:
                handleOperation(tv03.getText().toString().trim());
                break;
            case R.id.fl_04:
                handleOperation(tv04.getText().toString().trim());
                break;
            case R.id.fl_05:
                handleOperation(tv05.getText().toString().trim());
                break;
            case R.id.fl_scan_qrcode:
                // The scan result comes back through onActivityResult under SCAN_QR_CODE.
                ScanActivity.start(this, RequestCodes.SCAN_QR_CODE);
                break;
            case R.id.stb_courier_number:
                // An empty number stops here with a toast before any request is sent.
                if (StringUtils2.isEmpty(etCourierNumber.getText().toString().trim())) {
                    showShortToast("请输入快递单号");
                    return;
                }
                showWaitDialog();
                // Sends the return shipment: the refund id, the selected courier's code and name,
                // and the typed number. selectedCourier is set by loadExpressList, which runs only
                // in after-sale status 2, the only state whose layout shows this form.
                BaseModel.shipRefund(TAG, orderInfo.getRefundId(), selectedCourier.getCode(), selectedCourier.getName(), etCourierNumber.getText().toString().trim(), new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnObj, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnObj) {
                        // The wait dialog stays up until the reload's reply hides it.
                        BroadCastReceiveUtils.send(OrderDetailActivity.this, AppConstants.BroadcastActions.ORDER_REFRESH + "64");
                        refreshOrderDetail();
                    }
                });
                break;
        }
    }

    private void requestOrderDetail() {
        OrderDetailModel.sendOrderDetailRequest(TAG, orderId, "", new CustomerJsonCallBack_v1<OrderDetailModel>() {
            @Override
            public void onRequestError(OrderDetailModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderDetailModel returnObj) {
                hideWaitDialog();
                // A reply without data or result is ignored after the wait dialog is hidden, so
                // the screen keeps what it showed before.
                if (returnObj == null || returnObj.getData() == null || returnObj.getResult() == null)
                    return;
                // The server timestamp goes to the bind step so the payment countdown is measured
                // against server time, not the device clock.
                serverTime = returnObj.getResult().getTimestamp();
                bindOrderDetail(returnObj.getResult().getTimestamp(), returnObj.getData());
            }
        });
    }

    private void requestAfterSaleDetail(String orderId) {
        AfterSaleDetailModel.sendAfterSaleDetailRequest(TAG, orderId, new CustomerJsonCallBack_v1<AfterSaleDetailModel>() {
            @Override
            public void onRequestError(AfterSaleDetailModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AfterSaleDetailModel returnObj) {
                if (returnObj == null || returnObj.getInfo() == null || returnObj.getResult() == null)
                    return;
                // Stored before binding because the copy button, the re-apply action and the image
                // viewers read it later.
                afterSaleInfo = returnObj.getInfo();
                bindAfterSaleDetail(afterSaleInfo);
            }
        });
    }

    private void requestLogisticsTrajectory(String shippingCode) {
        LogisticsTrajectoryModel.sendLogisticsTrajectoryRequest(TAG, shippingCode, new CustomerJsonCallBack_v1<LogisticsTrajectoryModel>() {
            @Override
            public void onRequestError(LogisticsTrajectoryModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LogisticsTrajectoryModel returnObj) {
                hideWaitDialog();
                // With no entries the look-detail link is hidden; otherwise the link is shown and
                // the first entry fills the status and time lines. This reply arrives after the
                // visibility helpers have run, so its setting for the link replaces theirs.
                if (returnObj.getData() == null || returnObj.getData().getList() == null || returnObj.getData().getList().isEmpty()) {
                    tvLookDetail.setVisibility(View.GONE);
                } else {
                    tvLookDetail.setVisibility(View.VISIBLE);
                    logisticsData = returnObj.getData();
                    // The full data is kept for the detail view; only entry 0 is shown on this
                    // screen.
                    LogisticsTrajectoryModel.DataBean.ListBean model = logisticsData.getList().get(0);
                    tvLogisticsInfo.setText(StringUtils2.nullToEmpty(model.getStatus()));
                    tvLogisticsTime.setText(StringUtils2.nullToEmpty(model.getTime()));
                }
            }
        });
    }

    private void requestCourierLogistics(String code) {
        // Looks up a scanned courier number. The courier whose code equals the reply's type moves
        // to the front and becomes selected; if none matches, a new entry built from the reply's
        // name and type takes the front.
        LogisticsTrajectoryModel.sendLogisticsTrajectoryRequest(TAG, code, new CustomerJsonCallBack_v1<LogisticsTrajectoryModel>() {
            @Override
            public void onRequestError(LogisticsTrajectoryModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LogisticsTrajectoryModel returnObj) {
                hideWaitDialog();
                LogisticsTrajectoryModel.DataBean data = returnObj.getData();
                if (data == null) return;
                // In the short view the "-001" entry sits at index 5 and is taken out first, so
                // the search and reinsertion below only see real couriers; setCourierListExpanded
                // puts it back afterwards.
                if (courierExpanded) {
                    courierList.remove(5);
                }
                ExpressUsuallyModel.DataBean usuallyModel;
                // Example with couriers A to G in the short view: [A,B,C,D,E,-001,F,G] loses index
                // 5, F matches at index 5 and moves to give [F,A,B,C,D,E,G], and
                // setCourierListExpanded(true, true) turns that into [F,A,B,C,D,-001,E,G].
                for (int i = 0; i < courierList.size(); i++) {
                    usuallyModel = courierList.get(i);
                    usuallyModel.setSelect(false);
                    if (data.getType().equals(usuallyModel.getCode())) {
                        courierList.remove(i);
                        usuallyModel.setSelect(true);
                        courierList.add(0, usuallyModel);
                        // Passing the current mode for both arguments keeps the view as it was: in
                        // the full view skipNotify is false, so nothing is removed and the whole
                        // list is shown again.
                        setCourierListExpanded(courierExpanded, courierExpanded);
                        selectedCourier = usuallyModel;
                        return;
                    }
                }
                // no matched courier
                usuallyModel = new ExpressUsuallyModel.DataBean(data.getExpName(), data.getType());
                usuallyModel.setSelect(true);
                courierList.add(0, usuallyModel);
                setCourierListExpanded(courierExpanded, courierExpanded);
                selectedCourier = usuallyModel;
            }
        });
    }

    // the "全部" entry is inserted at index 5 of courierList through the sub list view
    private void setCourierListExpanded(boolean expanded, boolean skipNotify) {
        // true means the short view: the first five couriers followed by the "全部" entry. With
        // fewer than five couriers, or with false, every courier is shown. The second argument
        // only matters when leaving the short view: true removes the entry at index 5, which must
        // be the "全部" entry at that moment.
        courierExpanded = expanded && courierList.size() >= 5;
        // Example: with 7 couriers the list grows to 8 with "-001" at index 5, and the adapter
        // gets the 6-entry view; with 4 couriers courierExpanded becomes false and all 4 are shown
        // without removing anything.
        if (courierExpanded) {
            // The adapter holds a view backed by courierList. A direct structural change to
            // courierList makes such a view unusable, and the changes made elsewhere in this class
            // are each followed by a new setNewData.
            List<ExpressUsuallyModel.DataBean> subList = courierList.subList(0, 5);
            subList.add(new ExpressUsuallyModel.DataBean("全部", "-001"));
            courierAdapter.setNewData(subList);
        } else {
            // onSelect leaves the short view with (false, true), which removes the "-001" entry at
            // index 5 before the whole list is shown.
            if (skipNotify && !expanded) {
                courierList.remove(5);
            }
            courierAdapter.setNewData(courierList);
        }
    }

    private void loadExpressList() {
        // Loads the common couriers, selects the first and shows the short view. The reply must
        // hold at least one courier, because entry 0 becomes the selection.
        ExpressUsuallyModel.sendExpressUsuallyRequest(TAG, "1", new CustomerJsonCallBack_v1<ExpressUsuallyModel>() {
            @Override
            public void onRequestError(ExpressUsuallyModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ExpressUsuallyModel returnObj) {
                hideWaitDialog();
                courierList = returnObj.getData();
                selectedCourier = courierList.get(0);
                selectedCourier.setSelect(true);
                setCourierListExpanded(true, true);
            }
        });
    }


    private void showConfirmReceiveDialog(boolean isPrize) {
        // The helper's confirm dialog runs the request. isPrize picks the prize endpoint;
        // handleOperation sets it for any order type other than "1". Each request's reply
        // dismisses the dialog, on success or failure.
        trajectoryHelper.showConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showWaitDialog();
                if (isPrize) {
                    confirmPrizeReceiveGoods();
                } else {
                    confirmReceiveGoods();
                }
            }
        });
    }

    private void confirmReceiveGoods() {
        OrderConfirmReceiveGoodsModel.sendOrderConfirmReceiveGoodsRequest(TAG, orderId, new CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel>() {
            @Override
            public void onRequestError(OrderConfirmReceiveGoodsModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                trajectoryHelper.dismissConfirmReceiveDialog();
            }

            @Override
            public void onRequestSuccess(OrderConfirmReceiveGoodsModel returnObj) {
                hideWaitDialog();

                // The result tells the opening screen which order was confirmed; Android delivers
                // it when this activity finishes.
                Intent intent = new Intent();
                intent.putExtra("OperationType", "sureReceiveGoods");
                intent.putExtra("id", orderId);
                setResult(RESULT_OK, intent);

                // The wait dialog is shown again for the reload, and that reload's reply hides it.
                showWaitDialog();
                refreshOrderDetail();
                trajectoryHelper.dismissConfirmReceiveDialog();
            }
        });
    }

    private void confirmPrizeReceiveGoods() {
        // Same flow as confirmReceiveGoods, against the prize-order confirmation request.
        OrderConfirmReceiveGoodsModel.sendPrizeOrderConfirmReceiveGoodsRequest(TAG, orderId, new CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel>() {
            @Override
            public void onRequestError(OrderConfirmReceiveGoodsModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                trajectoryHelper.dismissConfirmReceiveDialog();
            }

            @Override
            public void onRequestSuccess(OrderConfirmReceiveGoodsModel returnObj) {
                hideWaitDialog();

                Intent intent = new Intent();
                intent.putExtra("OperationType", "sureReceiveGoods");
                intent.putExtra("id", orderId);
                setResult(RESULT_OK, intent);

                showWaitDialog();
                refreshOrderDetail();
                trajectoryHelper.dismissConfirmReceiveDialog();
            }
        });
    }

    private void payOrder() {
        // Refuses to open the pay dialog without an order id and a loaded order with a payment
        // amount and shop uri; the payment calls and the status screen opened afterwards need all
        // of them.
        if (StringUtils2.isEmpty(orderId) || orderInfo == null ||
                StringUtils2.isEmpty(orderInfo.getPayment()) || StringUtils2.isEmpty(orderInfo.getShopUri())) {
            showShortToast("订单数据有误");
            return;
        }
        userInfo = LitePal.findFirst(UserInfoModel.class);
        // AppDataManager builds the offered pay types from the stored usable balance and the
        // amount; the user's choice arrives in onPayTypeSelected.
        ArrayList<OrderPayTypeModel> orderPayTypeModels = AppDataManager.getInstance().getPayTypes(userInfo.getUsableBalance(), orderInfo.getPayment());
        payDialog.showPayTypeDialog(this, orderInfo.getPayment(), orderPayTypeModels, this);
    }

    private void payWithWechat() {
        List<OrderListModel.DataBean.ItemsBean> items = orderInfo.getItems();
        // A form is submitted for each item before the payment request, as in payWithCredential.
        for (OrderListModel.DataBean.ItemsBean item : items) {
            ServerRequests.submitForm("0", "3", item.getGoodsId(), orderInfo.getShopUri(), "1");
        }
        // Passes "1" as channel, where payWithCredential passes "2", with empty password and
        // exemption arguments; the reply carries the WeChat fields copied into WXPayBean below.
        PaymentModel.sendPaymentModelRequest(TAG, orderId, "1", "order", orderInfo.getPayment(), "", "", new CustomerJsonCallBack_v1<PaymentModel>() {
            @Override
            public void onRequestError(PaymentModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PaymentModel returnObj) {
                hideWaitDialog();
                // Without data the request ends after hiding the wait dialog, and no payment is
                // launched.
                if (returnObj.getData() == null) return;
                PaymentModel.DataBean.WxBean wx = returnObj.getData().getWx();
                WXPayManager wxPayManager = WXPayManager.getInstance();

                WXPayBean model = new WXPayBean(
                        wx.getAppid(),
                        wx.getMchId(),
                        wx.getPrepayId(),
                        wx.getPackageX(),
                        wx.getNonceStr(),
                        wx.getTimeStamp(),
                        wx.getPaySign());
                // The flag and order code are set before the WeChat client opens, so a resume that
                // comes before any callback can still be checked by requestPayCheck.
                waitingPayResult = true;
                payOrderCode = orderInfo.getOrderCode();

                PayLauncher.pay(wxPayManager, OrderDetailActivity.this, model, new PayResultCallback() {
                    @Override
                    public void onSuccess() {
                        // Each callback clears the flag so a later onResume does not check the
                        // payment again.
                        waitingPayResult = false;
                        onBalancePaySuccess();
                    }

                    @Override
                    public void cancel() {
                        waitingPayResult = false;
                        showShortToast("支付取消");
                    }

                    @Override
                    public void onError(int code, String message) {
                        waitingPayResult = false;
                        showShortToast("支付失败");
                    }
                });
            }
        });
    }

    private void onBalancePaySuccess() {
        // Shared success path for balance payments, WeChat callbacks and a positive pay check. It
        // reports balancePay, closes the password dialog, opens OrderStatusActivity for the
        // order's shop and finishes this screen, so orderInfo must be loaded.
        Intent intent = new Intent();
        intent.putExtra("OperationType", "balancePay");
        intent.putExtra("id", orderId);
        setResult(RESULT_OK, intent);

        showWaitDialog();
        payDialog.dismissPasswordDialog();
        OrderStatusActivity.start(OrderDetailActivity.this, orderInfo.getShopUri(), "0");
        finish();
    }

    private void cancelRefund() {
        // Serves both "取消退款" and "取消退货" through BaseModel.queryRefund with the order's refund id.
        // On success the reload's reply hides the wait dialog that handleOperation showed, and the
        // result reports cancleRefund.
        BaseModel.queryRefund(TAG, orderInfo.getRefundId(), new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObj) {
                refreshOrderDetail();

                Intent intent = new Intent();
                intent.putExtra("OperationType", "cancleRefund");
                intent.putExtra("id", orderId);
                setResult(RESULT_OK, intent);

                showShortToast("取消退款成功");
            }
        });
    }

    private void requestCustomerService() {
        // Uses BaseModel.queryRefundProgress with the refund id; handleOperation reaches it
        // through the "客服介入" label.
        showWaitDialog();
        BaseModel.queryRefundProgress(TAG, orderInfo.getRefundId(), new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObj) {
                showShortToast("客服介入成功");
                // Two refresh broadcasts go out, one on plain ORDER_REFRESH and one with the "64"
                // suffix, before this screen reloads.
                BroadCastReceiveUtils.send(OrderDetailActivity.this, AppConstants.BroadcastActions.ORDER_REFRESH);
                BroadCastReceiveUtils.send(OrderDetailActivity.this, AppConstants.BroadcastActions.ORDER_REFRESH + "64");
                refreshOrderDetail();
            }
        });
    }


    // 取消订单
    private void showCancelOrderDialog(final String id) {
        // Builds the reason picker from its own layout. The reasons load asynchronously while the
        // spinner shows, and the adapter is filled when they arrive.
        View layoutCancleOrder = View.inflate(this, R.layout.layout_cancle_order, null);
        RecyclerView rlCancleOrder = layoutCancleOrder.findViewById(R.id.rl_cancle_order);
        SpinView02 ivSpinView = layoutCancleOrder.findViewById(R.id.iv_spinView);
        TextView tvCancle = layoutCancleOrder.findViewById(R.id.tv_cancle);
        TextView tvSure = layoutCancleOrder.findViewById(R.id.tv_sure);
        CancleOrderAdapter cancleOrderAdapter = new CancleOrderAdapter();
        rlCancleOrder.setHasFixedSize(true);
        rlCancleOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlCancleOrder.setAdapter(cancleOrderAdapter);

        // AppDataManager drives the spinner through onStart and onFinish around the reason
        // request.
        AppDataManager.getInstance().requestCancelReasons(TAG, "1", new AppDataManager.CancelOrderCallback() {
            @Override
            public void onFinish() {
                ivSpinView.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                ivSpinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ArrayList<CancleOrderModel> data) {
                cancleOrderAdapter.setNewData(data);
            }
        });

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reasonDialog != null) {
                    reasonDialog.dismiss();
                }
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reasonDialog != null) {
                    reasonDialog.dismiss();
                }
                // The dialog is dismissed first, so only the wait dialog stays on screen; the text
                // of the reason the adapter returns as selected goes to the server.
                CancleOrderModel cancleOrderModel = cancleOrderAdapter.getSelectedItem();
                showWaitDialog();
                cancelOrder(id, cancleOrderModel.getText());
            }
        });

        // A new dialog is created on each call. The button listeners, made before it, reach it
        // through the field when clicked.
        reasonDialog = new ReasonPopupDialog(this);
        reasonDialog.show(layoutCancleOrder, "取消原因");
    }

    private void cancelOrder(final String id, String text) {
        // On success the result reports cancle with the id, and the screen closes through goFinish
        // instead of reloading.
        BaseModel.cancelOrder(TAG, id, "1", text, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObj) {
                hideWaitDialog();
                Intent intent = new Intent();
                intent.putExtra("OperationType", "cancle");
                intent.putExtra("id", id);
                setResult(RESULT_OK, intent);

                showShortToast("取消成功");

                goFinish();
            }
        });
    }


    /**************************************需根据订单状态动态处理的代码****************************************************/

    private void refreshOrderDetail() {
        // Reload used after most changes on this screen: type "1" loads a regular order, "2" a
        // prize order with the buyer message hidden, and any other type sends no request.
        if ("1".equals(orderType)) {
            setTitle("订单详情");
            requestOrderDetail();
        } else if ("2".equals(orderType)) {
            setTitle("中奖订单详情");
            llLeavingMessage.setVisibility(View.GONE);
            requestPrizeOrderDetail();
        }
    }

    private void requestPrizeOrderDetail() {
        PrizeOrderDetailModel.sendPrizeOrderDetailRequest(TAG, orderId, "", new CustomerJsonCallBack_v1<PrizeOrderDetailModel>() {
            @Override
            public void onRequestError(PrizeOrderDetailModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PrizeOrderDetailModel returnObj) {
                hideWaitDialog();
                // Same reply checks as the regular request; the server timestamp goes along to the
                // bind step.
                if (returnObj == null || returnObj.getData() == null || returnObj.getResult() == null)
                    return;
                bindPrizeOrderDetail(returnObj.getResult().getTimestamp(), returnObj.getData());
            }
        });
    }

    private void bindPrizeOrderDetail(long timestamp, PrizeOrderDetailModel.DataBean data) {
        prizeOrderData = data;
        ImageLoader.loadImage(data.getHeadimg(), civOrderHead);
        civOrderShopName.setText(StringUtils2.nullToEmpty(data.getNickname()));
        // Freight is hidden when empty or not above zero: "0.00" hides it, "8" shows 运费：¥8.
        if (StringUtils2.isEmpty(prizeOrderData.getPostFee()) || new BigDecimal(prizeOrderData.getPostFee()).doubleValue() <= 0) {
            tvFreight01.setVisibility(View.GONE);
        } else {
            tvFreight01.setVisibility(View.VISIBLE);
            tvFreight01.setText("运费：" + "¥" + prizeOrderData.getPostFee());
        }
        tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(prizeOrderData.getPayment())));

        // Rows are rebuilt from scratch on each bind, so a reload never duplicates products.
        allOrderProductContain.removeAllViews();
        for (final OrderListModel.DataBean.ItemsBean item : data.getItems()) {
            View itemLayout = LayoutInflater.from(this).inflate(R.layout.layout_order_product_item, allOrderProductContain, false);
            RadiusImageView rivProductPic = itemLayout.findViewById(R.id.riv_product_pic);
            TextView tvProductTitle = itemLayout.findViewById(R.id.tv_product_title);
            TextView tvOrderPrice = itemLayout.findViewById(R.id.tv_order_price);
            TextView tvSender = itemLayout.findViewById(R.id.tv_sender);
            TextView tvSenderNum = itemLayout.findViewById(R.id.tv_sender_num);
            TextView tvConsignee = itemLayout.findViewById(R.id.tv_consignee);
            TextView tvFreight = itemLayout.findViewById(R.id.tv_freight);
            TextView tvExpressInfor = itemLayout.findViewById(R.id.tv_express_infor);
            TextView tvCopyExpressId = itemLayout.findViewById(R.id.tv_copy_express_id);
            TextView tvRealPrice = itemLayout.findViewById(R.id.tv_real_price);
            TextView tvTag = itemLayout.findViewById(R.id.tv_tag);
            tvSender.setVisibility(View.GONE);
            tvConsignee.setVisibility(View.GONE);
            tvExpressInfor.setVisibility(View.GONE);
            tvFreight.setVisibility(View.INVISIBLE);
            tvCopyExpressId.setVisibility(View.INVISIBLE);
            tvRealPrice.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);

            ImageLoader.loadImage(item.getFirstPic(), rivProductPic);
            tvProductTitle.setText(StringUtils2.nullToEmpty(item.getGoodsTitle()));
            // Prize rows show the order-level prices and payment rather than per-item values; the
            // row's real-price view is hidden above even though it is filled.
            tvOrderPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(data.getPrices())));
            tvSenderNum.setText("x" + item.getNum());
            tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(data.getPayment())));
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a prize row opens the lucky draw detail in the order's shop.
                    LuckyDrawDetailActivity.start(OrderDetailActivity.this, item.getGoodsLogId(), item.getGoodsId(), prizeOrderData.getShopUri());
                }
            });
            allOrderProductContain.addView(itemLayout);
        }

        // 待发货2、待收货4、待评价8、交易关闭16、交易完成32
        switch (data.getStatus()) {
            // The order-status switch handles 2, 4, 8, 16 and 32; any other value leaves the
            // status texts and slots as they were.
            case "2":
                tvStatus.setText("待发货");
                civOrderStatus.setText("待发货");
                ivStatus.setImageResource(R.drawable.ic_order_detail_send_goods_icon);
                // After the user confirms, only slot tv01 ("修改地址") may appear, and both it and the
                // button bar show only while buyerUpdate is empty. Before confirmation, slot tv05
                // asks for a delivery address.
                if (data.isUserConfirm()) {
                    setActionButtonsVisibility(
                            0, 0, 0, 0, 1, StringUtils2.isEmpty(prizeOrderData.getBuyerUpdate()) ? 1 : 0, StringUtils2.isEmpty(prizeOrderData.getBuyerUpdate()) ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                    );
                    tv01.setText("修改地址");
                } else {
                    setActionButtonsVisibility(
                            0, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0
                    );
                    tv05.setText("填写商品收货地址");
                }
                break;
            case "4":
                tvStatus.setText("待收货");
                civOrderStatus.setText("待收货");
                ivStatus.setImageResource(R.drawable.ic_order_detail_receive_goods_icon);
                // Only slot tv04 shows, for receipt confirmation, together with the logistics
                // status and number rows; the trajectory request then decides the look-detail
                // link.
                setActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0
                );
                tv04.setText("确认收货");
                requestLogisticsTrajectory(data.getShippingNo());
                break;
            case "8":
                tvStatus.setText("待评价");
                civOrderStatus.setText("待评价");
                ivStatus.setImageResource(R.drawable.ic_order_detail_wait_evaluate_icon);
                // Same layout as status 4 with tv04 leading to evaluation.
                setActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0
                );
                tv04.setText("立即评价");
                requestLogisticsTrajectory(data.getShippingNo());
                break;
            case "16":
                tvStatus.setText("交易关闭");
                civOrderStatus.setText("交易关闭");
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                // Only slot tv02 shows, for contacting the merchant; no trajectory is requested
                // for a closed order.
                setActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0
                );
                tv02.setText("联系商家");
                break;
            case "32":
                tvStatus.setText("交易完成");
                civOrderStatus.setText("交易完成");
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                setActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 0
                );
                tv02.setText("联系商家");
                tv04.setText("查看评价");
                requestLogisticsTrajectory(data.getShippingNo());
                break;
        }

        tvOrderId02.setText(StringUtils2.nullToEmpty(data.getOrderCode()));
        tvCreationTime02.setText(StringUtils2.nullToEmpty(data.getCreateTime()));
        arlPayTime.setVisibility(View.GONE);
        arlDeliveryTime.setVisibility(View.GONE);
        arlReceivingTime.setVisibility(View.GONE);

        PrizeOrderDetailModel.DataBean.CycleBean cycleModel;
        // The time rows were hidden just above, so only statuses present in the cycle list appear.
        // The first entry's time also fills the description, and a later 8 or 64 entry overwrites
        // an earlier one in the shared receiving row, label included.
        for (int i = 0; i < data.getCycle().size(); i++) {
            cycleModel = data.getCycle().get(i);
            if (i == 0) {
                // 交易描述
                tvDescribe.setText(cycleModel.getCreateTime());
            }
            switch (cycleModel.getStatus()) {
                case "2":
                    tvPayTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlPayTime.setVisibility(View.VISIBLE);
                    break;

                case "4":
                    tvDeliveryTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlDeliveryTime.setVisibility(View.VISIBLE);
                    break;

                case "8":
                    tvReceivingTime01.setText("收货时间：");
                    tvReceivingTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlReceivingTime.setVisibility(View.VISIBLE);
                    break;

                case "64":
                    tvReceivingTime01.setText("售后时间：");
                    tvReceivingTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlReceivingTime.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // This bind always hides the sender row.
        rlSender.setVisibility(View.GONE);

        // 收货人信息
        if (!StringUtils2.isEmpty(data.getReceiver())) {
            // Receiver, address and their heading show only when a receiver name is set.
            tvConsignee02.setText(data.getReceiver() + "  " + data.getReceiverMobile());
            tvReceivingAddress02.setText(StringUtils2.nullToEmpty(data.getReceiverAreaName()));
            tvReceiverInfo.setVisibility(View.VISIBLE);
            rlConsignee.setVisibility(View.VISIBLE);
            rlConsigneeAddress.setVisibility(View.VISIBLE);
        } else {
            tvReceiverInfo.setVisibility(View.GONE);
            rlConsignee.setVisibility(View.GONE);
            rlConsigneeAddress.setVisibility(View.GONE);
        }

        // 物流信息
        if (!StringUtils2.isEmpty(data.getShippingCode())) {
            // The row appears when shippingCode is set and shows the courier name with shippingNo,
            // the same number the copy button takes for prize orders.
            tvLogisticsNumber02.setText(data.getShippingName() + "(" + data.getShippingNo() + ")");
            arlLogisticsNumber.setVisibility(View.VISIBLE);
        } else {
            arlLogisticsNumber.setVisibility(View.GONE);
        }
    }

    private void bindAfterSaleDetail(AfterSaleDetailModel.InfoBean afterSale) {
        // Chooses the refund layout from the record's status and type; type "1" is refund only,
        // and return-with-refund types also show the original shipment's trajectory. A status
        // outside 1, 2, 4, 16 and 64 leaves the slots as they were, but the fields below are still
        // filled.
        switch (afterSale.getStatus()) {
            case "1":// 等于待处理1
                hideWaitDialog();

                if ("1".equals(afterSale.getType())) {// 等于仅退款
                    civOrderStatus.setText("等待卖家同意退款");
                    // Refund only, awaiting the seller: slots tv02 and tv04 show, for contacting
                    // the merchant and cancelling the refund.
                    setPrizeActionButtonsVisibility(
                            0, 0, 0, 0, 1, 1, 0, 1, 0, 1, 0, 0, 0, 0, 1
                    );
                    tv04.setText("取消退款");
                } else {
                    civOrderStatus.setText("等待卖家同意退货");
                    // Return awaiting the seller: slots tv01, tv02 and tv04 show, and the
                    // logistics rows follow the order's original shipment.
                    setPrizeActionButtonsVisibility(
                            1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 0, 0, 0, 0, 1
                    );
                    tv01.setText("确认收货");
                    tv04.setText("取消退货");
                    requestLogisticsTrajectory(orderInfo.getShippingCode());
                }
                tv02.setText("联系商家");

                break;

            case "2":// 等于待退货待寄回2
                hideWaitDialog();

                civOrderStatus.setText("等待买家退货");
                if ("1".equals(afterSale.getType())) {// 等于仅退款
                    // Refund only at this stage: logistics rows stay hidden, while the courier
                    // form and slots tv01, tv02 and tv04 show.
                    setPrizeActionButtonsVisibility(
                            0, 0, 0, 0, 1, 1, 1, 1, 0, 1, 1, 0, 1, 0, 1
                    );
                    tv04.setText("取消退款");

                } else {
                    // Return at this stage: same slots and courier form, plus the logistics rows
                    // for the original shipment.
                    setPrizeActionButtonsVisibility(
                            1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 1, 0, 1, 0, 1
                    );
                    requestLogisticsTrajectory(orderInfo.getShippingCode());
                    tv04.setText("取消退货");

                }
                tv01.setText("确认收货");
                tv02.setText("联系商家");
                // Status 2 is the only state whose layout shows the courier form, so the courier
                // list is loaded only here.
                loadExpressList();

                break;

            case "4":// 等于待确认收货4
                civOrderStatus.setText("等待卖家同意收货");
                // The return has been shipped: slots tv01 and tv02 show together with the refund
                // logistics row. This case leaves hiding the wait dialog to the trajectory reply.
                setPrizeActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 1, 1, 0, 0, 1, 1, 0, 0, 1
                );
                tv01.setText("取消退货");
                tv02.setText("联系商家");

                // Follows the buyer's own return number from the record rather than the order's
                // shipping code.
                requestLogisticsTrajectory(afterSale.getShippingNum());
                break;

            case "16":// 等于卖家拒绝16
                hideWaitDialog();

                if ("1".equals(afterSale.getType())) {// 等于仅退款
                    civOrderStatus.setText("卖家拒绝");
                    // The application count gates the two slots: with 1 application only tv01
                    // ("重新申请") shows, with 3 both show, and with 5 only tv02 ("客服介入") shows.
                    setPrizeActionButtonsVisibility(
                            0, 0, 0, 0, 1, 1, afterSale.getApplicationNum() < 5 ? 1 : 0, afterSale.getApplicationNum() >= 2 ? 1 : 0, 0, 1, 0, 0, 0, 1, 1
                    );
                } else {
                    civOrderStatus.setText("卖家拒绝");
                    setPrizeActionButtonsVisibility(
                            1, 1, 0, 0, 1, 1, afterSale.getApplicationNum() < 5 ? 1 : 0, afterSale.getApplicationNum() >= 2 ? 1 : 0, 0, 1, 0, 0, 0, 1, 1
                    );
                    //售后类型 1为退款 2为退货退款
                    requestLogisticsTrajectory(orderInfo.getShippingCode());
                }
                tv01.setText("重新申请");
                tv02.setText("客服介入");
                tv04.setText("取消退款");

                break;

            case "64":// 等待客服介入
                hideWaitDialog();

                civOrderStatus.setText("客服介入中");
                // Slot tv01 ("确认收货") shows only for return-with-refund types; tv02 and tv04 always
                // show in this state.
                setPrizeActionButtonsVisibility(
                        0, 0, 0, 0, 1, 1, "1".equals(afterSale.getType()) ? 0 : 1, 1, 0, 1, 0, 0, 0, 1, 1
                );
                tv01.setText("确认收货");
                tv02.setText("联系商家");
                tv04.setText("取消退款");

                break;
        }

        // Refund address and return shipment fields are filled in each state; the calls above
        // decided which rows are visible.
        tvRefundConsignee02.setText(afterSale.getReceiver() + "  " + afterSale.getReceiverMobile());
        tvRefundReceivingAddress02.setText(StringUtils2.nullToEmpty(afterSale.getReceiverAreaName()));
        tvRefundLogisticsNumber02.setText(afterSale.getShippingName() + "（" + afterSale.getShippingNum() + "）");

        tvSellerRemarks.setText(StringUtils2.nullToEmpty(afterSale.getSellerRejectReason()));


        tvRefundType.setText("1".equals(afterSale.getType()) ? "退款" : "退货退款");
        // totalGoodsCount comes from bindOrderDetail, which always runs before this method because
        // its status 64 branch starts the after-sale request.
        tvRefundNum.setText(totalGoodsCount + "件");
        tvRefundAmount.setText(StringUtils2.nullToEmpty(afterSale.getMoney()));
        tvRefundReason.setText(StringUtils2.nullToEmpty(afterSale.getRefundReason()));
        tvRefundExplain.setText(StringUtils2.nullToEmpty(afterSale.getComment()));
        // Proof images and their heading hide when the list is null or empty; otherwise the
        // heading names the refund type.
        if (afterSale.getCredenceList() == null || afterSale.getCredenceList().isEmpty()) {
            tvApplyName.setVisibility(View.GONE);
            crlRefundPic.setVisibility(View.GONE);
        } else {
            tvApplyName.setVisibility(View.VISIBLE);
            crlRefundPic.setVisibility(View.VISIBLE);
            tvApplyName.setText("申请凭证" + ("1".equals(afterSale.getType()) ? "（退款）" : "（退货退款）"));
            // The image list is cleared before new data so the ImageView list the click listener
            // reads stays in step with the current URLs.
            refundPicAdapter.clearImages();
            refundPicAdapter.setNewData(afterSale.getCredenceList());
        }

        if (afterSale.getSellerRejectCredence() == null || afterSale.getSellerRejectCredence().isEmpty()) {
            tvRefuseName.setVisibility(View.GONE);
            crlRefuseRefundPic.setVisibility(View.GONE);
        } else {
            tvRefuseName.setVisibility(View.VISIBLE);
            crlRefuseRefundPic.setVisibility(View.VISIBLE);
            refuseRefundPicAdapter.clearImages();
            refuseRefundPicAdapter.setNewData(afterSale.getSellerRejectCredence());
        }
    }

    private void loadRefundButtonVisibility(final TextView tvRefund, String id) {
        // Loads the after-sale record behind an earlier refund and hides the given label once 5 or
        // more applications exist; below 5 it shows. The record is also stored in afterSaleInfo.
        AfterSaleDetailModel.sendAfterSaleDetailRequest(TAG, id, new CustomerJsonCallBack_v1<AfterSaleDetailModel>() {
            @Override
            public void onRequestError(AfterSaleDetailModel returnObj, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AfterSaleDetailModel returnObj) {
                if (returnObj == null || returnObj.getInfo() == null || returnObj.getResult() == null)
                    return;
                afterSaleInfo = returnObj.getInfo();
                if (!StringUtils2.isEmpty(afterSaleInfo.getApplicationNum() + "") && afterSaleInfo.getApplicationNum() >= 5) {
                    tvRefund.setVisibility(View.GONE);
                } else {
                    tvRefund.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void handleOperation(String text) {
        // Dispatches on the tapped slot's label; a label with no case does nothing.
        switch (text) {
            case "联系商家":
                // Chat details come from the shown order's data; for any other type nothing opens.
                if ("1".equals(orderType)) {
                    new ChatOpener().openChat(this, orderInfo.isSellerDialogConnect(), orderInfo.getSellerAccountId(), orderInfo.getSellerNickname(), orderInfo.getSellerHeadImg());
                } else if ("2".equals(orderType)) {
                    new ChatOpener().openChat(this, prizeOrderData.isSellerDialogConnect(), prizeOrderData.getSellerAccountId(), prizeOrderData.getSellerNickname(), prizeOrderData.getSellerHeadImg());
                }
                break;
            case "取消订单":
                showCancelOrderDialog(orderId);
                break;
            case "付款":
                payOrder();
                break;
            // Both labels open the request form with type "2", while "申请退款" uses "1"; all three
            // report back under REFUND, which onActivityResult turns into a result and a reload.
            case "申请退货":
            case "申请售后":
                ReturnRequestModel requestModel = new ReturnRequestModel();
                requestModel.setOrderId(orderId);
                requestModel.setType("2");
                requestModel.setOrderType(orderType);
                requestModel.setPayment(orderInfo.getPayment());
                requestModel.setFreight(orderInfo.getPostFee());
                requestModel.getItems().addAll(orderInfo.getItems());
                ReturnRequestActivity.start(this, requestModel, RequestCodes.REFUND);
                break;
            case "申请退款":
                ReturnRequestModel refundModel = new ReturnRequestModel();
                refundModel.setOrderId(orderId);
                refundModel.setType("1");
                refundModel.setOrderType(orderType);
                refundModel.setPayment(orderInfo.getPayment());
                refundModel.setFreight(orderInfo.getPostFee());
                refundModel.getItems().addAll(orderInfo.getItems());
                ReturnRequestActivity.start(this, refundModel, RequestCodes.REFUND);
                break;
            case "确认收货":
                // Any type other than "1" confirms through the prize endpoint.
                showConfirmReceiveDialog(!"1".equals(orderType));
                break;
            case "取消退款":
            case "取消退货":
                // cancelRefund's error path, or the reload after its success, hides this wait
                // dialog.
                showWaitDialog();
                cancelRefund();
                break;
            case "修改地址":
                // Both address screens report under UPDATE_ADDRESS; "修改地址" passes "2" and
                // "填写商品收货地址" passes "1".
                UpdateReceiveAddress_orderDetailActivity.start(this, orderId, orderType, "2", RequestCodes.UPDATE_ADDRESS);
                break;
            case "填写商品收货地址":
                UpdateReceiveAddress_orderDetailActivity.start(this, orderId, orderType, "1", RequestCodes.UPDATE_ADDRESS);
                break;
            case "重新申请":
                ReturnRequestModel applyModel = new ReturnRequestModel();
                applyModel.setOrderId(orderId);
                // Re-applying keeps the type of the rejected record from afterSaleInfo.
                applyModel.setType(afterSaleInfo.getType());
                applyModel.setOrderType(orderType);
                applyModel.setPayment(orderInfo.getPayment());
                applyModel.setFreight(orderInfo.getPostFee());
                applyModel.getItems().addAll(orderInfo.getItems());
                ReturnRequestActivity.start(this, applyModel, RequestCodes.REFUND);
                break;
            case "客服介入":
                requestCustomerService();
                break;
            case "查看评价":
                CompleteEvaluationActivity.start(OrderDetailActivity.this, orderId, orderType);
                break;
            case "立即评价":
                if ("2".equals(orderType)) {
                    // Prize items are rated with the order-level prices and payment; regular items
                    // below use their own price and total. Each item gets the shared evaluation
                    // labels, a File named lastImg in its result files and "5" as the last
                    // constructor argument.
                    PublicationEvaluationModel evaluationModel = new PublicationEvaluationModel(
                            orderId, prizeOrderData.getNickname(), orderType);
                    for (OrderListModel.DataBean.ItemsBean item : prizeOrderData.getItems()) {
                        PublicationEvaluationModel.ItemsBean itemsBean = new PublicationEvaluationModel.ItemsBean(item.getGoodsId(),
                                item.getGoodsTitle(),
                                item.getNum(),
                                item.getOrderId(),
                                item.getOrderItemId(),
                                item.getPicPath(),
                                prizeOrderData.getPrices(),
                                prizeOrderData.getPayment(),
                                item.getFirstPic(),
                                "5");
                        itemsBean.setEvaluationLableModels(AppDataManager.getInstance().getEvaluationLabels());
                        itemsBean.getResultFiles().add(new File("lastImg"));
                        evaluationModel.getItems().add(itemsBean);
                    }
                    PublicationEvaluationActivity.launch(OrderDetailActivity.this, evaluationModel);
                } else {
                    PublicationEvaluationModel evaluationModel = new PublicationEvaluationModel(orderId,
                            orderInfo.getNickname(), orderType);
                    for (OrderListModel.DataBean.ItemsBean item : orderInfo.getItems()) {
                        PublicationEvaluationModel.ItemsBean itemsBean = new PublicationEvaluationModel.ItemsBean(item.getGoodsId(),
                                item.getGoodsTitle(),
                                item.getNum(),
                                item.getOrderId(),
                                item.getOrderItemId(),
                                item.getPicPath(),
                                item.getPrice(),
                                item.getTotal(),
                                item.getFirstPic(),
                                "5");
                        itemsBean.setEvaluationLableModels(AppDataManager.getInstance().getEvaluationLabels());
                        itemsBean.getResultFiles().add(new File("lastImg"));
                        evaluationModel.getItems().add(itemsBean);
                    }
                    PublicationEvaluationActivity.launch(OrderDetailActivity.this, evaluationModel);
                }
                break;
        }
    }


    private void bindOrderDetail(long timestamp, OrderDetailModel.DataBean data) {
        orderInfo = data.getInfo();
        // 商家信息
        totalGoodsCount = 0;
        // totalGoodsCount was just reset, and the product loop adds each quantity. The head image
        // load is wrapped so a failure is printed instead of stopping the bind.
        try {
            ImageLoader.loadImage(orderInfo.getHeadimg(), civOrderHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
        civOrderShopName.setText(StringUtils2.nullToEmpty(orderInfo.getNickname()));
        // Same freight rule as prize orders: empty or zero hides the line.
        if (StringUtils2.isEmpty(orderInfo.getPostFee()) || new BigDecimal(orderInfo.getPostFee()).doubleValue() <= 0) {
            tvFreight01.setVisibility(View.GONE);
        } else {
            tvFreight01.setVisibility(View.VISIBLE);
            tvFreight01.setText("运费：" + "¥" + orderInfo.getPostFee());
        }
        tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(orderInfo.getPayment())));

        // 商品信息
        allOrderProductContain.removeAllViews();
        // Rows are cleared first; each row shows the item's own price and total, and tapping it
        // opens the product in the order's shop.
        for (final OrderListModel.DataBean.ItemsBean item : orderInfo.getItems()) {
            View itemLayout = LayoutInflater.from(this).inflate(R.layout.layout_order_product_item, allOrderProductContain, false);
            RadiusImageView rivProductPic = itemLayout.findViewById(R.id.riv_product_pic);
            TextView tvProductTitle = itemLayout.findViewById(R.id.tv_product_title);
            TextView tvOrderPrice = itemLayout.findViewById(R.id.tv_order_price);
            TextView tvSender = itemLayout.findViewById(R.id.tv_sender);
            TextView tvSenderNum = itemLayout.findViewById(R.id.tv_sender_num);
            TextView tvConsignee = itemLayout.findViewById(R.id.tv_consignee);
            TextView tvFreight = itemLayout.findViewById(R.id.tv_freight);
            TextView tvExpressInfor = itemLayout.findViewById(R.id.tv_express_infor);
            TextView tvCopyExpressId = itemLayout.findViewById(R.id.tv_copy_express_id);
            TextView tvRealPrice = itemLayout.findViewById(R.id.tv_real_price);
            TextView tvTag = itemLayout.findViewById(R.id.tv_tag);
            tvSender.setVisibility(View.GONE);
            tvConsignee.setVisibility(View.GONE);
            tvExpressInfor.setVisibility(View.GONE);
            tvFreight.setVisibility(View.INVISIBLE);
            tvCopyExpressId.setVisibility(View.INVISIBLE);
            tvRealPrice.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);

            ImageLoader.loadImage(item.getPicPath(), rivProductPic);
            tvProductTitle.setText(StringUtils2.nullToEmpty(item.getGoodsTitle()));
            tvOrderPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(item.getPrice())));
            tvSenderNum.setText("x" + item.getNum());
            tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(item.getTotal())));
            totalGoodsCount += item.getNum();
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.launch(OrderDetailActivity.this, item.getGoodsId(), orderInfo.getShopUri(), "0");
                }
            });
            allOrderProductContain.addView(itemLayout);
        }

        // 待付款1、待发货2、待收货4、待评价8、交易关闭16、交易完成32、售后64
        switch (orderInfo.getStatus()) {
            // Status 1 awaits payment. The countdown starts from expire minus the server
            // timestamp: expire 5000 with timestamp 2000 starts it at 3000, in the same units as
            // both server values.
            case "1":
                tvStatus.setText("待付款");
                civOrderStatus.setText("待付款");
                ivStatus.setImageResource(R.drawable.ic_order_detail_wait_pay_icon);
                long timeRest = orderInfo.getExpire() - timestamp;
                cdvTime.start(timeRest);
                // Decodes as: countdown and button bar visible, slots fl01, fl02, fl04 and fl05
                // visible, fl03 hidden, and all other rows hidden.
                setActionButtonsVisibility(
                        0, 0, 0, 1, 0, 1, 1, 1, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0
                );
                tv01.setText("联系商家");
                tv02.setText("修改地址");
                tv04.setText("取消订单");
                tv05.setText("付款");

                llLeavingMessage.setVisibility(View.GONE);
                break;
            case "2":
                tvStatus.setText("待发货");
                civOrderStatus.setText("待发货");
                ivStatus.setImageResource(R.drawable.ic_order_detail_send_goods_icon);
                // Slot fl03 ("修改地址") shows only while buyerUpdate is empty; tv01 and tv02 offer
                // chat and a refund request.
                setActionButtonsVisibility(
                        0, 0, 0, 0, 1, 1, 1, 1, StringUtils2.isEmpty(orderInfo.getBuyerUpdate()) ? 1 : 0, 0, 0, 1, 0, 0, 0, 0, 0, 0
                );
                tv01.setText("联系商家");
                tv02.setText("申请退款");
                tv03.setText("修改地址");

                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }
                break;
            case "4":
                tvStatus.setText("待收货");
                civOrderStatus.setText("待收货");
                ivStatus.setImageResource(R.drawable.ic_order_detail_receive_goods_icon);
                setActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 0, 1, 1, 0, 0, 0, 0, 0
                );
                tv01.setText("申请退货");
                tv02.setText("联系商家");
                tv04.setText("确认收货");
                // With an earlier refund id, the "申请退货" label is hidden once that record shows 5
                // or more applications.
                if (!StringUtils2.isEmpty(orderInfo.getRefundId())) {
                    loadRefundButtonVisibility(tv01, orderInfo.getRefundId());
                }
                requestLogisticsTrajectory(orderInfo.getShippingCode());
                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }
                break;
            case "8":
                tvStatus.setText("待评价");
                civOrderStatus.setText("待评价");
                ivStatus.setImageResource(R.drawable.ic_order_detail_wait_evaluate_icon);
                setActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 1, 1, 0, 1, 0, 1, 1, 0, 0, 0, 0, 0
                );
                tv01.setText("申请退货");
                tv02.setText("联系商家");
                tv04.setText("立即评价");
                if (!StringUtils2.isEmpty(orderInfo.getRefundId())) {
                    loadRefundButtonVisibility(tv01, orderInfo.getRefundId());
                }
                requestLogisticsTrajectory(orderInfo.getShippingCode());
                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }
                break;
            case "16":
                tvStatus.setText("交易关闭");
                civOrderStatus.setText("交易关闭");
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                // The 2 for the description makes it invisible but keeps its space; only slot tv02
                // shows.
                setActionButtonsVisibility(
                        0, 0, 0, 0, 2, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
                );
                tv02.setText("联系商家");

                llLeavingMessage.setVisibility(View.GONE);
                break;
            case "32":
                tvStatus.setText("交易完成");
                civOrderStatus.setText("交易完成");
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                // Slots tv02 and tv04 show, for chat and viewing the evaluation, with the payment
                // transaction and logistics number rows.
                setActionButtonsVisibility(
                        1, 1, 0, 0, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0, 0, 0, 0, 0
                );
                tv02.setText("联系商家");
                tv04.setText("查看评价");
                requestLogisticsTrajectory(orderInfo.getShippingCode());

                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }
                break;

            case "64":
                // No visibility helper runs in this branch: the after-sale adapters are created,
                // then requestAfterSaleDetail and bindAfterSaleDetail decide the layout.
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                tvStatus.setText("售后");

                crlCourier.setHasFixedSize(true);
                // Courier grid of three columns with this activity as selection listener, so taps
                // arrive in onSelect.
                crlCourier.setLayoutManager(new GridLayoutManager(OrderDetailActivity.this, 3, GridLayoutManager.VERTICAL, false));
                courierAdapter = new CourierAdapter(this);
                crlCourier.setAdapter(courierAdapter);

                crlRefundPic.setHasFixedSize(true);
                crlRefundPic.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                refundPicAdapter = new EvaluationPicAdapter();
                crlRefundPic.setAdapter(refundPicAdapter);
                refundPicAdapter.setItemClickListener(credencePicClickListener);

                crlRefuseRefundPic.setHasFixedSize(true);
                crlRefuseRefundPic.setLayoutManager(new LinearLayoutManager(OrderDetailActivity.this, LinearLayoutManager.HORIZONTAL, false));
                refuseRefundPicAdapter = new EvaluationPicAdapter();
                crlRefuseRefundPic.setAdapter(refuseRefundPicAdapter);
                refuseRefundPicAdapter.setItemClickListener(sellerRejectPicClickListener);

                // The record is looked up by the order's refund id; its reply stores afterSaleInfo
                // before binding.
                requestAfterSaleDetail(orderInfo.getRefundId());

                llLeavingMessage.setVisibility(View.GONE);
                break;
        }
        // These fields are filled in each status; their rows' visibility was set above.
        tvLeavingMessage.setText(StringUtils2.nullToEmpty(orderInfo.getBuyerMessage()));
        tvOrderId02.setText(StringUtils2.nullToEmpty(orderInfo.getOrderCode()));
        tvPaymentTransactionNo02.setText(StringUtils2.nullToEmpty(orderInfo.getTransactionId()));
        tvCreationTime02.setText(StringUtils2.nullToEmpty(orderInfo.getCreateTime()));
        arlPayTime.setVisibility(View.GONE);
        arlDeliveryTime.setVisibility(View.GONE);
        arlReceivingTime.setVisibility(View.GONE);

        OrderDetailModel.DataBean.CyclesBean cycleModel;
        // Same cycle handling as for prize orders: only statuses present show their time rows, and
        // the first entry fills the description.
        for (int i = 0; i < data.getCycles().size(); i++) {
            cycleModel = data.getCycles().get(i);
            if (i == 0) {
                // 交易描述
                tvDescribe.setText(cycleModel.getCreateTime());
            }
            switch (cycleModel.getStatus()) {
                case "2":
                    tvPayTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlPayTime.setVisibility(View.VISIBLE);
                    break;

                case "4":
                    tvDeliveryTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlDeliveryTime.setVisibility(View.VISIBLE);
                    break;

                case "8":
                    tvReceivingTime01.setText("收货时间：");
                    tvReceivingTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlReceivingTime.setVisibility(View.VISIBLE);
                    break;

                case "64":
                    tvReceivingTime01.setText("售后时间：");
                    tvReceivingTime02.setText(StringUtils2.nullToEmpty(cycleModel.getCreateTime()));
                    arlReceivingTime.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The sender row shows only when a sender name is set.
        if (StringUtils2.isEmpty(orderInfo.getSender())) {
            rlSender.setVisibility(View.GONE);
        } else {
            rlSender.setVisibility(View.VISIBLE);
            tvSender02.setText(orderInfo.getSender() + "  " + orderInfo.getSenderMobile());
        }

        // 收货人信息
        tvConsignee02.setText(orderInfo.getReceiver() + "  " + orderInfo.getReceiverMobile());
        // Unlike prize orders, the consignee is filled without checking for an empty receiver.
        tvReceivingAddress02.setText(StringUtils2.nullToEmpty(orderInfo.getReceiverAreaName()));

        // 物流信息
        if (!StringUtils2.isEmpty(orderInfo.getShippingCode())) {
            // The row shows when shippingCode is set, with the courier name and that code in
            // brackets, the value the copy button takes for regular orders.
            tvLogisticsNumber02.setText(orderInfo.getShippingName() + "(" + orderInfo.getShippingCode() + ")");
            arlLogisticsNumber.setVisibility(View.VISIBLE);
        } else {
            arlLogisticsNumber.setVisibility(View.GONE);
        }
    }

    // 0 hides a view, any other value shows it; countdown and description also take 2 for invisible
    private void setActionButtonsVisibility(int flLogisticsVisibility, int tvLogisticsTime, int llLookDetail, int llCountdownTime, int tvDescribeVisibility, int llBtnVisibility, int fl01Visibility, int fl02Visibility, int fl03Visibility, int fl04Visibility, int fl05Visibility, int arlPaymentTransactionNoVisibility, int arlLogisticsNumberVisibility, int llPersonInfoVisibility, int arlRefundLogisticsNumberVisibility, int llCourierInfoVisibility, int llSellerRemarks, int llRefundInfo) {
        // Arguments map in order to: logistics status, logistics time, look-detail link,
        // countdown, description, button bar, slots fl01 to fl05, payment transaction row,
        // logistics number row, person info, refund logistics row, courier form, seller remarks
        // and refund info.
        tvLogisticsInfo.setVisibility(flLogisticsVisibility == 0 ? View.GONE : View.VISIBLE);
        if (llCountdownTime == 0) {
            this.llCountdownTime.setVisibility(View.GONE);
        } else if (llCountdownTime == 1) {
            this.llCountdownTime.setVisibility(View.VISIBLE);
        } else if (llCountdownTime == 2) {
            this.llCountdownTime.setVisibility(View.INVISIBLE);
        }
        if (tvDescribeVisibility == 0) {
            tvDescribe.setVisibility(View.GONE);
        } else if (tvDescribeVisibility == 1) {
            tvDescribe.setVisibility(View.VISIBLE);
        } else if (tvDescribeVisibility == 2) {
            tvDescribe.setVisibility(View.INVISIBLE);
        }
        this.tvLogisticsTime.setVisibility(tvLogisticsTime == 0 ? View.GONE : View.VISIBLE);
        tvLookDetail.setVisibility(llLookDetail == 0 ? View.GONE : View.VISIBLE);
        llBtn.setVisibility(llBtnVisibility == 0 ? View.GONE : View.VISIBLE);
        fl01.setVisibility(fl01Visibility == 0 ? View.GONE : View.VISIBLE);
        fl02.setVisibility(fl02Visibility == 0 ? View.GONE : View.VISIBLE);
        fl03.setVisibility(fl03Visibility == 0 ? View.GONE : View.VISIBLE);
        fl04.setVisibility(fl04Visibility == 0 ? View.GONE : View.VISIBLE);
        fl05.setVisibility(fl05Visibility == 0 ? View.GONE : View.VISIBLE);

        arlPaymentTransactionNo.setVisibility(arlPaymentTransactionNoVisibility == 0 ? View.GONE : View.VISIBLE);
        arlLogisticsNumber.setVisibility(arlLogisticsNumberVisibility == 0 ? View.GONE : View.VISIBLE);

        llPersonInfo.setVisibility(llPersonInfoVisibility == 0 ? View.GONE : View.VISIBLE);
        arlRefundLogisticsNumber.setVisibility(arlRefundLogisticsNumberVisibility == 0 ? View.GONE : View.VISIBLE);
        llCourierInfo.setVisibility(llCourierInfoVisibility == 0 ? View.GONE : View.VISIBLE);
        this.llSellerRemarks.setVisibility(llSellerRemarks == 0 ? View.GONE : View.VISIBLE);
        this.llRefundInfo.setVisibility(llRefundInfo == 0 ? View.GONE : View.VISIBLE);
    }

    // same codes as above; here a 0 for the refund info only makes it invisible
    private void setPrizeActionButtonsVisibility(int flLogisticsVisibility, int tvLogisticsTime, int llLookDetail, int llCountdownTime, int tvDescribeVisibility, int llBtnVisibility, int fl01Visibility, int fl02Visibility, int fl03Visibility, int fl04Visibility, int llPersonInfoVisibility, int arlRefundLogisticsNumberVisibility, int llCourierInfoVisibility, int llSellerRemarks, int llRefundInfo) {
        // It takes no argument for fl05, the payment transaction row or the logistics number row,
        // so those keep the state left by the last call that set them.
        tvLogisticsInfo.setVisibility(flLogisticsVisibility == 0 ? View.GONE : View.VISIBLE);
        if (llCountdownTime == 0) {
            this.llCountdownTime.setVisibility(View.GONE);
        } else if (llCountdownTime == 1) {
            this.llCountdownTime.setVisibility(View.VISIBLE);
        } else if (llCountdownTime == 2) {
            this.llCountdownTime.setVisibility(View.INVISIBLE);
        }
        if (tvDescribeVisibility == 0) {
            tvDescribe.setVisibility(View.GONE);
        } else if (tvDescribeVisibility == 1) {
            tvDescribe.setVisibility(View.VISIBLE);
        } else if (tvDescribeVisibility == 2) {
            tvDescribe.setVisibility(View.INVISIBLE);
        }
        this.tvLogisticsTime.setVisibility(tvLogisticsTime == 0 ? View.GONE : View.VISIBLE);
        tvLookDetail.setVisibility(llLookDetail == 0 ? View.GONE : View.VISIBLE);
        llBtn.setVisibility(llBtnVisibility == 0 ? View.GONE : View.VISIBLE);
        fl01.setVisibility(fl01Visibility == 0 ? View.GONE : View.VISIBLE);
        fl02.setVisibility(fl02Visibility == 0 ? View.GONE : View.VISIBLE);
        fl03.setVisibility(fl03Visibility == 0 ? View.GONE : View.VISIBLE);
        fl04.setVisibility(fl04Visibility == 0 ? View.GONE : View.VISIBLE);
        llPersonInfo.setVisibility(llPersonInfoVisibility == 0 ? View.GONE : View.VISIBLE);
        arlRefundLogisticsNumber.setVisibility(arlRefundLogisticsNumberVisibility == 0 ? View.GONE : View.VISIBLE);
        llCourierInfo.setVisibility(llCourierInfoVisibility == 0 ? View.GONE : View.VISIBLE);
        this.llSellerRemarks.setVisibility(llSellerRemarks == 0 ? View.GONE : View.VISIBLE);
        this.llRefundInfo.setVisibility(llRefundInfo == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**************************************需根据订单状态动态处理的代码****************************************************/

    /**************************************共用代码****************************************************/
    private View.OnClickListener credencePicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter stores each image's index under tag_1. The viewer gets the adapter's
            // image views and the matching URLs from afterSaleInfo, opening at that index; both
            // lists must have the same order.
            int position = (int) v.getTag(R.id.tag_1);
            ImageView[] variableRewardRefundPicContain = refundPicAdapter.getImageViews().toArray(new ImageView[refundPicAdapter.getImageViews().size()]);
            String[] strings = new String[afterSaleInfo.getCredenceList().size()];
            for (int i = 0; i < afterSaleInfo.getCredenceList().size(); i++) {
                strings[i] = afterSaleInfo.getCredenceList().get(i);
            }
            ImageShowActivity.start(OrderDetailActivity.this, variableRewardRefundPicContain, strings, position);
        }
    };

    private View.OnClickListener sellerRejectPicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same as the proof image listener, for the seller's rejection images.
            int position = (int) v.getTag(R.id.tag_1);
            ImageView[] variableRewardRefundPicContain = refuseRefundPicAdapter.getImageViews().toArray(new ImageView[refuseRefundPicAdapter.getImageViews().size()]);
            String[] strings = new String[afterSaleInfo.getSellerRejectCredence().size()];
            for (int i = 0; i < afterSaleInfo.getSellerRejectCredence().size(); i++) {
                strings[i] = afterSaleInfo.getSellerRejectCredence().get(i);
            }
            ImageShowActivity.start(OrderDetailActivity.this, variableRewardRefundPicContain, strings, position);
        }
    };

    @Override
    public void onPayTypeSelected(int type) {
        // Type 0 pays from balance and type 1 by WeChat; any other type only closes the type
        // dialog.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        payDialog.dismissTypeDialog();
        if (type == 0) {// 余额
            // Compares balance and amount as BigDecimal: balance "120.50" and payment "99.90"
            // leave 20.60, enough; balance "50" leaves -49.90, so the toast shows and payment
            // falls through to WeChat.
            if (new BigDecimal(userInfo.getUsableBalance()).subtract(new BigDecimal(orderInfo.getPayment())).doubleValue() >= 0) {
                Double aDouble = Double.valueOf(orderInfo.getPayment());
                // An amount above 300, or no stored exemption value, requires the password dialog;
                // 99.90 with an exemption value pays straight away with that value.
                if (aDouble > 300 || StringUtils2.isEmpty(userInfo.getBalanceExempt())) {
                    payDialog.showPasswordDialog(this, orderInfo.getPayment(), OrderDetailActivity.this);
                    return;
                }
                payWithCredential("", userInfo.getBalanceExempt());
            } else {
                showShortToast("余额不足");
                showWaitDialog();
                payWithWechat();
            }
        } else if (type == 1) {// 微信
            showWaitDialog();
            payWithWechat();
        }
    }

    @Override
    public void onPasswordConfirmed(String password) {
        showWaitDialog();
        payWithCredential(password, "");
    }

    /**
     * Passes "2" as channel where the WeChat path passes "1". The password dialog closes on error
     * here, or in onBalancePaySuccess after success.
     */
    public void payWithCredential(String captcha, String balanceExempt) {
        List<OrderListModel.DataBean.ItemsBean> items = orderInfo.getItems();
        for (OrderListModel.DataBean.ItemsBean item : items) {
            ServerRequests.submitForm("0", "3", item.getGoodsId(), orderInfo.getShopUri(), "1");
        }
        PaymentModel.sendPaymentModelRequest(TAG, orderId, "2",
                "order", orderInfo.getPayment(), captcha, balanceExempt,
                new CustomerJsonCallBack_v1<PaymentModel>() {
                    @Override
                    public void onRequestError(PaymentModel returnObj, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                        payDialog.dismissPasswordDialog();
                    }

                    @Override
                    public void onRequestSuccess(PaymentModel returnObj) {
                        hideWaitDialog();
                        onBalancePaySuccess();
                    }
                });
    }


    @Override
    public void onSelect(ExpressUsuallyModel.DataBean courier, int position) {
        // The "-001" entry opens the full list and shows the close button that returns to the
        // short view.
        if ("-001".equals(courier.getCode())) {
            tvClose.setVisibility(View.VISIBLE);
            setCourierListExpanded(false, true);
        } else {
            selectedCourier = courier;
            // Only the full list has couriers at position 5 or beyond; a chosen one moves to the
            // front and the whole list is shown again.
            if (position >= 5) {
                courierList.remove(position);
                courierList.add(0, selectedCourier);
                courierAdapter.setNewData(courierList);
            }
        }
    }

    /**
     * Launcher for fragments; the extras are the ones initData reads, and the results this screen
     * sets arrive in the fragment's onActivityResult under requestCode.
     */
    public static void start(Fragment fragment, String id, String type, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OrderDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        fragment.startActivityForResult(intent, requestCode);
    }
    /**************************************共用代码****************************************************/


}
