/*
 * Shows a seller one order, regular (type "1") or prize (type "2"), and lets them ship it, change
 * its courier number or answer an after-sale request. initData and the refresh broadcast both call
 * refreshOrderDetail, whose response goes to bindOrderDetail or bindPrizeOrderDetail; these fill
 * the views, choose the visible rows and buttons through setActionVisibility, and start follow-up
 * loads for logistics, carriers or after-sale data. Buttons fl01 to fl05 act on whatever text
 * their labels hold, so the binders and onViewClicked must use the same strings. Carrier choice
 * lives in expressList, selectedExpress and expressExpanded, which the carrier loaders, the scan
 * flow, onSelect and setExpressListExpanded all share.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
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
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.LuckyDrawDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.mine.activity.AddressActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ScanActivity;
import com.zalronor.super_warehouse.ui.order.activity.CompleteEvaluationActivity;
import com.zalronor.super_warehouse.ui.order.adapter.CourierAdapter;
import com.zalronor.super_warehouse.ui.order.adapter.EvaluationPicAdapter;
import com.zalronor.super_warehouse.ui.order.model.AfterSaleDetailModel;
import com.zalronor.super_warehouse.ui.order.model.ExpressUsuallyModel;
import com.zalronor.super_warehouse.ui.order.model.LogisticsTrajectoryModel;
import com.zalronor.super_warehouse.ui.order.model.OrderDetailModel;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;
import com.zalronor.super_warehouse.ui.order.model.PrizeOrderDetailModel;
import com.zalronor.super_warehouse.ui.order.model.RefuseAndAgreeReturnRequestModel;
import com.zalronor.super_warehouse.utils.RewardHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CourierAdapter.SelectListener so that taps in the crlCourier carrier grid arrive at
 * onSelect; the adapter is created in initData with this activity as its argument.
 */
public class SellerOrderDetailActivity extends BaseActivity implements CourierAdapter.SelectListener {

    @BindView(R.id.tv_countdown_time_01)
    TextView tvCountdownTime01;
    @BindView(R.id.tv_countdown_time_03)
    TextView tvCountdownTime03;
    @BindView(R.id.ll_countdown_time)
    LinearLayout llCountdownTime;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.tv_look_detail)
    TextView tvLookDetail;
    /**
     * Runs a countdown only for a regular order in status "1", started in bindOrderDetail from the
     * expiry minus the server timestamp; llCountdownTime, its container, is shown or hidden by the
     * two visibility helpers.
     */
    @BindView(R.id.cdv_time)
    CountdownView cdvTime;
    /**
     * Holds the header status text; for a regular order in status "64" bindOrderDetail leaves it
     * unset, and bindAfterSale fills it with the after-sale state instead, while tvStatus keeps
     * "售后".
     */
    @BindView(R.id.civ_order_status)
    TextView civOrderStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.civ_order_head)
    CircleImageView civOrderHead;
    @BindView(R.id.civ_order_shop_name)
    TextView civOrderShopName;
    @BindView(R.id.all_aggregate_payment)
    LinearLayout allAggregatePayment;
    @BindView(R.id.all_order_product_contain)
    LinearLayout allOrderProductContain;
    @BindView(R.id.tv_leaving_message)
    TextView tvLeavingMessage;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    /**
     * Freight line for the whole order, shown only when the post fee is non-empty and parses above
     * zero. The product rows that the binders inflate each have their own tv_freight, looked up
     * through the row view and always set invisible.
     */
    @BindView(R.id.tv_freight)
    TextView tvFreight01;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.ll_leaving_message)
    LinearLayout llLeavingMessage;
    @BindView(R.id.ll_mark)
    LinearLayout llMark;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Each copy button puts the matching text on the clipboard through onViewClicked; the refund
     * one reads afterSaleInfo, so it only works once the after-sale detail has loaded.
     */
    @BindView(R.id.tv_consignee_copy)
    ShapeTextView tvConsigneeCopy;
    @BindView(R.id.tv_logistics_number_copy)
    ShapeTextView tvLogisticsNumberCopy;
    @BindView(R.id.tv_refund_logistics_number_copy)
    ShapeTextView tvRefundLogisticsNumberCopy;
    @BindView(R.id.tv_order_id_copy)
    ShapeTextView tvOrderIdCopy;
    @BindView(R.id.tv_close)
    ShapeTextView tvClose;
    /**
     * The pay, delivery and receiving time rows are hidden at the start of every bind and reappear
     * only for cycle entries whose status matches, so a refresh never leaves a stale row visible.
     */
    @BindView(R.id.arl_pay_time)
    RelativeLayout arlPayTime;
    @BindView(R.id.arl_delivery_time)
    RelativeLayout arlDeliveryTime;
    @BindView(R.id.arl_receiving_time)
    RelativeLayout arlReceivingTime;
    @BindView(R.id.arl_creation_time)
    RelativeLayout arlCreationTime;
    @BindView(R.id.arl_payment_transaction_no)
    RelativeLayout arlPaymentTransactionNo;
    @BindView(R.id.rl_sender)
    RelativeLayout rlSender;
    @BindView(R.id.rl_consignee)
    RelativeLayout rlConsignee;
    @BindView(R.id.arl_logistics_number)
    RelativeLayout arlLogisticsNumber;
    @BindView(R.id.arl_refund_logistics_number)
    RelativeLayout arlRefundLogisticsNumber;

    /**
     * Each _01/_02 pair is a label and its value; the binders set only the value, except
     * tvReceivingTime01, whose label switches between the receiving and after-sale wording
     * depending on the cycle status.
     */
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
    @BindView(R.id.tv_creation_time_01)
    TextView tvCreationTime01;
    @BindView(R.id.tv_creation_time_02)
    TextView tvCreationTime02;
    @BindView(R.id.tv_order_id_01)
    TextView tvOrderId01;
    @BindView(R.id.tv_order_id_02)
    TextView tvOrderId02;
    @BindView(R.id.tv_payment_transaction_no_01)
    TextView tvPaymentTransactionNo01;
    @BindView(R.id.tv_payment_transaction_no_02)
    TextView tvPaymentTransactionNo02;
    @BindView(R.id.tv_sender_01)
    TextView tvSender01;
    @BindView(R.id.tv_sender_02)
    TextView tvSender02;
    @BindView(R.id.tv_consignee_01)
    TextView tvConsignee01;
    @BindView(R.id.tv_consignee_02)
    TextView tvConsignee02;
    @BindView(R.id.tv_logistics_number_01)
    TextView tvLogisticsNumber01;
    @BindView(R.id.tv_logistics_number_02)
    TextView tvLogisticsNumber02;
    @BindView(R.id.tv_refund_logistics_number_01)
    TextView tvRefundLogisticsNumber01;
    @BindView(R.id.tv_refund_logistics_number_02)
    TextView tvRefundLogisticsNumber02;
    @BindView(R.id.tv_sender_address)
    TextView tvSenderAddress;
    @BindView(R.id.tv_consignee_address)
    TextView tvConsigneeAddress;

    /**
     * tv01 to tv05 are the labels inside the action buttons fl01 to fl05. onViewClicked reads the
     * label text to decide what fl01, fl02 and fl04 do, so a label set in a binder decides the
     * action; taps on fl03 and fl05 do nothing.
     */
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
    /**
     * Courier entry area: the carrier grid crlCourier, the number field etCourierNumber, a scan
     * button and the submit button stbCourierNumber. It is shown while an order awaits shipment or
     * after the seller taps the update-number link.
     */
    @BindView(R.id.ll_courier_info)
    LinearLayout llCourierInfo;
    @BindView(R.id.et_courier_number)
    EditText etCourierNumber;
    @BindView(R.id.tv_update_courier_number)
    TextView tvUpdateCourierNumber;
    @BindView(R.id.stb_courier_number)
    SuperButton stbCourierNumber;
    /**
     * Refund block, filled by bindAfterSale; setCompactActionVisibility makes it INVISIBLE rather
     * than GONE when hidden, unlike setActionVisibility.
     */
    @BindView(R.id.ll_refund_info)
    LinearLayout llRefundInfo;
    @BindView(R.id.ll_receiver_info)
    LinearLayout llReceiverInfo;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    @BindView(R.id.tv_refund_amount)
    TextView tvRefundAmount;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.tv_refund_explain)
    TextView tvRefundExplain;
    @BindView(R.id.tv_apply_name)
    TextView tvApplyName;
    /**
     * The apply and refuse picture lists get fresh horizontal layout managers and adapters each
     * time bindOrderDetail sees status "64", before the after-sale request is sent, because
     * bindAfterSale fills them through those adapters.
     */
    @BindView(R.id.crl_apply_refund_pic)
    CustomeRecyclerView crlApplyRefundPic;
    //拒绝退款/拒绝退货 信息
    @BindView(R.id.tv_refuse_name)
    TextView tvRefuseName;
    @BindView(R.id.crl_refuse_refund_pic)
    CustomeRecyclerView crlRefuseRefundPic;
    @BindView(R.id.ll_Seller_Remarks)
    LinearLayout llSellerRemarks;
    @BindView(R.id.tv_Seller_Remarks)
    TextView tvSellerRemarks;


    /**
     * 快递列表
     */
    @BindView(R.id.crl_courier)
    CustomeRecyclerView crlCourier;
    /**
     * Feeds crlCourier; it is given either the first five carriers plus the "全部" entry or the
     * whole carrier list, depending on expressExpanded.
     */
    private CourierAdapter courierAdapter;
    /**
     * Carrier list from the last carrier request, null until one succeeds. While expressExpanded
     * is true it also holds the "全部" entry at index 5, because setExpressListExpanded adds that
     * entry through a subList view, which writes into this list.
     */
    private ArrayList<ExpressUsuallyModel.DataBean> expressList;
    /**
     * Carrier whose name and code are sent by shipOrder, shipPrizeOrder and updateCourierNumber.
     * The carrier loaders set it to the first entry, and onSelect or the scan lookup change it
     * later.
     */
    private ExpressUsuallyModel.DataBean selectedExpress;

    /**
     * Created only for regular orders in status "64"; the picture click listeners read the image
     * views that these adapters expose.
     */
    private EvaluationPicAdapter applyPicAdapter;
    private EvaluationPicAdapter refusePicAdapter;

    /**
     * Opens the full logistics trail for tv_look_detail and is released in onDestroy before the
     * activity goes away.
     */
    private RewardHelper trajectoryHelper;

    /**
     * Last trajectory result that had at least one entry; tv_look_detail passes it to
     * showLogisticsDetail, and it stays null if no such result has arrived.
     */
    private LogisticsTrajectoryModel.DataBean logisticsData;
    /**
     * Set by bindOrderDetail and null until the first regular order detail arrives; the copy,
     * refund, shipping and after-sale code all read it without a null check, so those paths assume
     * a regular order has loaded.
     */
    private OrderDetailModel.DataBean.InfoBean orderInfo;
    /**
     * Set by bindPrizeOrderDetail; the prize branches of the copy, chat, logistics and shipping
     * actions read it.
     */
    private PrizeOrderDetailModel.DataBean prizeOrderData;
    /**
     * Set only when the after-sale detail loads for a regular order in status "64"; read by the
     * refund number copy, sendRefundAgreement, the agree-return tap and both picture listeners.
     */
    private AfterSaleDetailModel.InfoBean afterSaleInfo;
    /**
     * Both values come from the "id" and "type" extras; orderType "1" selects the regular-order
     * requests and "2" the prize-order requests throughout.
     */
    private String orderId;
    private String orderType;
    /**
     * Sum of the item counts from the last bindOrderDetail. bindAfterSale shows it as the refund
     * count, which works because the after-sale request is only sent from bindOrderDetail after
     * the sum is complete.
     */
    private int totalCount = 0;
    /**
     * Buyer item notes collected by bindOrderDetail and shown in tvMark ahead of the total count;
     * reset on every bind so a refresh does not repeat them.
     */
    private String comments = "";
    /**
     * True while the carrier grid shows the short form with the "全部" entry, meaning expressList
     * holds that entry at index 5; read by selectExpressByTrack and loadLogisticsInfo before they
     * change the list.
     */
    private boolean expressExpanded = false;

    /**
     * Any broadcast on the registered action reloads the order, which lets other screens trigger a
     * refresh here.
     */
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshOrderDetail();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_order_detail;
    }

    @Override
    public void initData() {
        // These keys match the extras written by start and startForResultFromFragment.
        orderId = getIntent().getStringExtra("id");
        orderType = getIntent().getStringExtra("type");

        trajectoryHelper = new RewardHelper();

        super.initData();

        // Pushes the title bar down by the status bar height, since initImmersionBar draws the
        // content under the status bar.
        ImmersionBar.setTitleBarMarginTop(this, mTitleBar);

        // The action is REFRESH_ORDER_DETAIL with "8" appended; only that exact string reaches
        // refreshReceiver, and onDestroy unregisters it.
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.REFRESH_ORDER_DETAIL + "8", refreshReceiver);

        crlCourier.setHasFixedSize(true);
        // Carriers are laid out three per row, so the short form of five carriers plus "全部" fills
        // two rows.
        crlCourier.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        courierAdapter = new CourierAdapter(this);
        crlCourier.setAdapter(courierAdapter);

        // 加下划线
        tvLookDetail.getPaint().setAntiAlias(true);//抗锯齿
        tvLookDetail.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The wait dialog stays up until the detail request's success or error callback hides it;
        // for an orderType other than "1" or "2" no request is sent.
        showWaitDialog();

        refreshOrderDetail();
    }

    @Override
    protected void initImmersionBar() {
        // statusBarDarkFont(false) keeps light status bar icons; keyboardEnable lets ImmersionBar
        // adjust the layout when the soft keyboard opens, for example over the courier number
        // field.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an "agreeRefund" result is passed on as this screen's own result, so the caller
        // hears about an agreed refund; any OK result from that screen still reloads the order.
        if (requestCode == RequestCodes.REQUEST_AGREE_REFUND && resultCode == Activity.RESULT_OK) {
            String operationType = data.getStringExtra("OperationType");
            if ("agreeRefund".equals(operationType)) {
                setResult(Activity.RESULT_OK, data);
            }

            refreshOrderDetail();
        } else if (requestCode == RequestCodes.REQUEST_REFUSE_REFUND && resultCode == Activity.RESULT_OK) {
            refreshOrderDetail();
        } else if (requestCode == RequestCodes.REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            // The scanned code becomes the courier number, and selectExpressByTrack then looks up
            // that number to pick the matching carrier.
            if (data != null) {
                String track = data.getStringExtra("qrCode");
                etCourierNumber.setText(track);
                selectExpressByTrack(track);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The helper is released before the base teardown; the receiver is unregistered after it.
        if (trajectoryHelper != null) {
            trajectoryHelper.release();
        }
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, refreshReceiver);
    }

    @OnClick({R.id.tv_consignee_copy, R.id.tv_logistics_number_copy, R.id.tv_refund_logistics_number_copy, R.id.tv_order_id_copy,
            R.id.tv_update_courier_number, R.id.stb_courier_number, R.id.tv_look_detail, R.id.fl_01, R.id.fl_02, R.id.fl_03, R.id.fl_04, R.id.fl_05, R.id.fl_scan_qrcode, R.id.tv_close})
    public void onViewClicked(View view) {
        // Taps that ClickUtils rejects within its 500 ms window are dropped, so a double tap
        // cannot send a shipping or refund request twice.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_consignee_copy:
                // tvConsignee02 already holds the name and phone separated by two spaces, and the
                // address is appended directly after it.
                ClipboardUtils.copyText(this, tvConsignee02.getText().toString().trim() + tvConsigneeAddress.getText().toString().trim());
                break;
            case R.id.tv_logistics_number_copy:
                // A prize order's tracking number is its shippingNo; a regular order's is its
                // shippingCode.
                ClipboardUtils.copyText(this, "2".equals(orderType) ? prizeOrderData.getShippingNo() : orderInfo.getShippingCode());
                break;
            case R.id.tv_refund_logistics_number_copy:
                ClipboardUtils.copyText(this, afterSaleInfo.getShippingNum());
                break;
            case R.id.tv_order_id_copy:
                ClipboardUtils.copyText(this, tvOrderId02.getText().toString().trim());
                break;
            case R.id.tv_update_courier_number:
                // Switches to courier editing: logistics info, time and detail link, description,
                // transaction row, logistics number row, courier entry and receiver info are
                // shown; the button row, refund number row, update link and refund block are
                // hidden.
                setActionVisibility(1, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 1);

                // Reloads the carrier list, which preselects the first carrier and shows the short
                // grid, replacing any earlier choice.
                if ("2".equals(orderType)) {
                    loadDefaultExpress();
                } else {
                    loadDefaultExpressForOrder();
                }
                break;
            case R.id.tv_look_detail:
                if ("1".equals(orderType)) {
                    // Needs logisticsData from an earlier trajectory result; the link only becomes
                    // visible once such a result has arrived.
                    trajectoryHelper.showLogisticsDetail(this, orderInfo.getOrderCode(), orderInfo.getCreateTime(), logisticsData);
                } else if ("2".equals(orderType)) {
                    trajectoryHelper.showLogisticsDetail(this, prizeOrderData.getOrderCode(), prizeOrderData.getCreateTime(), logisticsData);
                }
                break;
            case R.id.fl_01: {
                final String tag = tv01.getText().toString().trim();
                // Both fl01 labels are set only by bindAfterSale for after-sale status "1".
                // Rejecting a refund is sent at once, while rejecting a return opens the refuse
                // screen, whose OK result reloads this order.
                if ("拒绝退款".equals(tag)) {
                    showWaitDialog();
                    rejectRefund(orderInfo.getRefundId());
                } else if ("拒绝退货".equals(tag)) {
                    // The refuse screen gets the refund id, order type, payment, freight and a
                    // copy of the order items in one request model.
                    RefuseAndAgreeReturnRequestModel model = new RefuseAndAgreeReturnRequestModel();
                    model.setRefundId(orderInfo.getRefundId());
                    model.setOrderType(orderType);
                    model.setPayment(orderInfo.getPayment());
                    model.setFreight(orderInfo.getPostFee());
                    model.getItems().addAll(orderInfo.getItems());

                    SellerRefuseRefundActivity.startForResult(this, model, RequestCodes.REQUEST_REFUSE_REFUND);
                }
                break;
            }
            case R.id.fl_02:
                final String tag = tv02.getText().toString().trim();
                // fl02 is labelled "联系买家" in every state where the binders show it; the chat is
                // opened with the buyer's account, nickname, avatar and dialog-connect flag from
                // whichever order type is loaded.
                if ("联系买家".equals(tag)) {
                    if ("1".equals(orderType)) {
                        ChatOpener chatOpener = new ChatOpener();
                        chatOpener.openChat(this, orderInfo.isBuyerDialogConnect(), orderInfo.getBuyerAccountId(), orderInfo.getBuyerNickname(), orderInfo.getBuyerHeadImg());
                    } else if ("2".equals(orderType)) {
                        ChatOpener chatOpener = new ChatOpener();
                        chatOpener.openChat(this, prizeOrderData.isBuyerDialogConnect(), prizeOrderData.getBuyerAccountId(), prizeOrderData.getBuyerNickname(), prizeOrderData.getBuyerHeadImg());
                    }
                }
                break;
            case R.id.fl_03:
                break;
            case R.id.fl_04:
                final String tag04 = tv04.getText().toString().trim();
                // fl04's label comes from three places: "查看评价" from status "32", "同意退款" or "同意退货"
                // from after-sale status "1", and "确认收货" from after-sale status "4".
                if ("查看评价".equals(tag04)) {
                    CompleteEvaluationActivity.start(this, orderId, orderType);
                } else if ("同意退款".equals(tag04)) {
                    showWaitDialog();
                    sendRefundAgreement();
                } else if ("同意退货".equals(tag04)) {
                    // Agreeing to a return opens a separate screen with the after-sale type; its
                    // result arrives in onActivityResult under REQUEST_AGREE_REFUND.
                    SellerAgreeRefundActivity.start(this, orderInfo, orderId, afterSaleInfo.getType(), RequestCodes.REQUEST_AGREE_REFUND);
                } else if ("确认收货".equals(tag04)) {
                    showWaitDialog();
                    confirmReceipt();
                }
                break;
            case R.id.fl_05:
                break;
            case R.id.fl_scan_qrcode:
                // The scan result returns under REQUEST_SCAN with the code in the "qrCode" extra.
                ScanActivity.start(this, RequestCodes.REQUEST_SCAN);
                break;
            case R.id.stb_courier_number:
                // A blank courier number stops here with a toast, before any request or dialog.
                if (StringUtils2.isEmpty(etCourierNumber.getText().toString().trim())) {
                    showShortToast("请输入快递单号");
                    return;
                }

                // The return address is read from the "has_address" store under "ReturnAddress";
                // when it is empty, a dialog offers to open AddressActivity and nothing is
                // submitted.
                String address = StatLogger.getInstance("has_address").getString("ReturnAddress");
                if (StringUtils2.isEmpty(address)) {
                    DialogUtils.getInstance();
                    DialogUtils.showDialog(this, true, "提示", "请设置默认退货地址", 1, 1, "去设置", new DialogButtonAction[]{
                            new DialogButtonAction() {
                                @Override
                                public void onClick() {
                                    DialogUtils.getInstance();
                                    DialogUtils.dismissDialog();

                                    AddressActivity.start(SellerOrderDetailActivity.this, "1", "0");
                                }
                            }
                    });
                    // The button color is set after showDialog, on the dialog that call created.
                    DialogUtils.getInstance().setButtonColor(Color.parseColor("#13B05C"));
                    return;
                }

                showWaitDialog();
                // Status "4" means the order has already shipped, so the number is changed
                // instead; any other status sends a new shipment. Regular orders are identified by
                // orderInfo.getId() and prize orders by getOrderId().
                if ("1".equals(orderType)) {
                    if ("4".equals(orderInfo.getStatus())) {
                        updateCourierNumber(orderInfo.getId());
                    } else {
                        shipOrder();
                    }
                } else if ("2".equals(orderType)) {
                    if ("4".equals(prizeOrderData.getStatus())) {
                        updateCourierNumber(prizeOrderData.getOrderId());
                    } else {
                        shipPrizeOrder();
                    }
                }
                break;
            case R.id.tv_close:
                // Hides the close button and returns the grid to the short form, re-inserting "全部"
                // after the first five carriers.
                tvClose.setVisibility(View.GONE);
                setExpressListExpanded(true, true);
                break;
            default:
                break;
        }
    }

    private void loadPrizeOrderDetail() {
        // Both callbacks hide the wait dialog; the view is bound only when data and result are
        // both present, and the result timestamp becomes the server time used for countdowns.
        PrizeOrderDetailModel.sendPrizeOrderDetailRequest(TAG, orderId, "1", new CustomerJsonCallBack_v1<PrizeOrderDetailModel>() {

            @Override
            public void onRequestError(PrizeOrderDetailModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PrizeOrderDetailModel data) {
                hideWaitDialog();

                if (data != null && data.getData() != null && data.getResult() != null) {
                    bindPrizeOrderDetail(data.getResult().getTimestamp(), data.getData());
                }
            }
        });
    }

    private void loadOrderDetail() {
        // Same flow as the prize request: the dialog is hidden either way, and the view is bound
        // only when data and result are both present.
        OrderDetailModel.sendOrderDetailRequest(TAG, orderId, "1", new CustomerJsonCallBack_v1<OrderDetailModel>() {

            @Override
            public void onRequestError(OrderDetailModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderDetailModel data) {
                hideWaitDialog();

                if (data != null && data.getData() != null && data.getResult() != null) {
                    bindOrderDetail(data.getResult().getTimestamp(), data.getData());
                }
            }
        });
    }

    private void loadAfterSaleDetail(String id) {
        // On success this callback does not hide the wait dialog; bindAfterSale hides it for most
        // statuses, and for status "4" the logistics request it starts hides it instead.
        AfterSaleDetailModel.sendAfterSaleDetailRequest(TAG, id, new CustomerJsonCallBack_v1<AfterSaleDetailModel>() {

            @Override
            public void onRequestError(AfterSaleDetailModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AfterSaleDetailModel data) {
                if (data != null && data.getInfo() != null && data.getResult() != null) {
                    afterSaleInfo = data.getInfo();
                    bindAfterSale(afterSaleInfo);
                }
            }
        });
    }

    /**
     * 物流信息
     */
    private void loadLogisticsInfo(String logisticsNumber) {
        // Both callbacks hide the wait dialog, which makes this the step that closes it for
        // after-sale status "4".
        LogisticsTrajectoryModel.sendLogisticsTrajectoryRequest(TAG, logisticsNumber, new CustomerJsonCallBack_v1<LogisticsTrajectoryModel>() {

            @Override
            public void onRequestError(LogisticsTrajectoryModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LogisticsTrajectoryModel data) {
                hideWaitDialog();

                // Marks the carrier list as expanded unless it already is. If no carrier list has
                // loaded yet, this only sets the flag.
                if (!expressExpanded) {
                    setExpressListExpanded(true, true);
                }

                // An empty or missing trajectory hides the detail link and leaves logisticsData as
                // it was; otherwise the first entry's status and time fill the header.
                if (data.getData() != null && data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                    tvLookDetail.setVisibility(View.VISIBLE);
                    logisticsData = data.getData();
                    LogisticsTrajectoryModel.DataBean.ListBean bean = logisticsData.getList().get(0);

                    tvLogisticsInfo.setText(StringUtils2.nullToEmpty(bean.getStatus()));
                    tvLogisticsTime.setText(StringUtils2.nullToEmpty(bean.getTime()));
                } else {
                    tvLookDetail.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 根据物流信息选择快递
     */
    private void selectExpressByTrack(String track) {
        LogisticsTrajectoryModel.sendLogisticsTrajectoryRequest(TAG, track, new CustomerJsonCallBack_v1<LogisticsTrajectoryModel>() {

            @Override
            public void onRequestError(LogisticsTrajectoryModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LogisticsTrajectoryModel data) {
                hideWaitDialog();

                // A null data block leaves the carrier list untouched; otherwise the trajectory
                // type is matched against each carrier code.
                LogisticsTrajectoryModel.DataBean trackInfo = data.getData();
                if (trackInfo != null) {

                    // Drops the "全部" entry at index 5 first, so indexes refer to real carriers;
                    // the setExpressListExpanded call after the match inserts it again.
                    if (expressExpanded) {
                        expressList.remove(5);
                    }

                    for (int i = 0; i < expressList.size(); ++i) {
                        ExpressUsuallyModel.DataBean item = expressList.get(i);
                        item.setSelect(false);

                        // On a match the carrier moves to the front and is selected. For example,
                        // with carriers A to H expanded and a scan matching G, the list becomes G,
                        // A to F, H, and the short grid shows G, A, B, C, D, "全部".
                        if (trackInfo.getType() != null && trackInfo.getType().equals(item.getCode())) {
                            expressList.remove(i);
                            item.setSelect(true);
                            expressList.add(0, item);
                            setExpressListExpanded(expressExpanded, expressExpanded);
                            selectedExpress = item;
                            return;
                        }
                    }

                    // With no match, a new carrier built from the trajectory's name and type goes
                    // to the front, so the list grows by one and the scanned carrier is selected.
                    ExpressUsuallyModel.DataBean item = new ExpressUsuallyModel.DataBean(trackInfo.getExpName(), trackInfo.getType());
                    item.setSelect(true);
                    expressList.add(0, item);
                    setExpressListExpanded(expressExpanded, expressExpanded);
                    selectedExpress = item;
                }
            }
        });
    }

    /**
     * Returns quietly when no regular order has loaded, for example when the update link is tapped
     * before the first response.
     */
    private void loadDefaultExpressForOrder() {
        if (orderInfo == null) {
            return;
        }

        String orderStatus = orderInfo.getStatus();
        // Both branches send the same "0" carrier request and preselect the first entry, whatever
        // the order status.
        if ("64".equals(orderStatus)) {
            ExpressUsuallyModel.sendExpressUsuallyRequest(TAG, "0", new CustomerJsonCallBack_v1<ExpressUsuallyModel>() {

                @Override
                public void onRequestError(ExpressUsuallyModel returnData, String msg) {
                    hideWaitDialog();
                    showShortToast(msg);
                }

                @Override
                public void onRequestSuccess(ExpressUsuallyModel data) {
                    hideWaitDialog();
                    // Expects a non-empty list. The first carrier is preselected.
                    expressList = data.getData();
                    selectedExpress = expressList.get(0);
                    selectedExpress.setSelect(true);
                    setExpressListExpanded(true, true);
                }

            });
        } else {
            ExpressUsuallyModel.sendExpressUsuallyRequest(TAG, "0", new CustomerJsonCallBack_v1<ExpressUsuallyModel>() {

                @Override
                public void onRequestError(ExpressUsuallyModel returnData, String msg) {
                    hideWaitDialog();
                    showShortToast(msg);
                }

                @Override
                public void onRequestSuccess(ExpressUsuallyModel data) {
                    hideWaitDialog();
                    expressList = data.getData();
                    selectedExpress = expressList.get(0);
                    selectedExpress.setSelect(true);
                    setExpressListExpanded(true, true);
                }

            });
        }
    }

    private void loadDefaultExpress() {
        // Used for prize orders; it behaves like the regular-order loader but has no order guard.
        ExpressUsuallyModel.sendExpressUsuallyRequest(TAG, "0", new CustomerJsonCallBack_v1<ExpressUsuallyModel>() {

            @Override
            public void onRequestError(ExpressUsuallyModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ExpressUsuallyModel data) {
                hideWaitDialog();
                expressList = data.getData();
                selectedExpress = expressList.get(0);
                selectedExpress.setSelect(true);
                setExpressListExpanded(true, true);
            }

        });
    }

    private void rejectRefund(String refundId) {
        // Sends only the refund id, with null for the two further arguments; on success it
        // broadcasts the list refresh with "64" appended and reloads this order.
        BaseModel.rejectRefund(TAG, refundId, null, null, new CustomerJsonCallBack_v1<BaseModel>() {

            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("拒绝成功");
                BroadCastReceiveUtils.send(SellerOrderDetailActivity.this, AppConstants.BroadcastActions.REFRESH_ORDER_LIST + "64");
                refreshOrderDetail();
            }
        });
    }

    private void shipOrder() {
        // shipOrder takes carrier name, carrier code, then courier number, as shipPrizeOrder below.
        BaseModel.shipOrder(TAG, orderInfo.getId(),
                selectedExpress.getName(), selectedExpress.getCode(), etCourierNumber.getText().toString().trim(), new CustomerJsonCallBack_v1<BaseModel>() {

                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel data) {
                        hideWaitDialog();

                        // The "sureOrder" result with the order id lets the caller update its own
                        // list after a shipment.
                        Intent intent = new Intent();
                        intent.putExtra("OperationType", "sureOrder");
                        intent.putExtra("id", orderId);
                        setResult(Activity.RESULT_OK, intent);

                        refreshOrderDetail();
                    }
                });
    }

    private void shipPrizeOrder() {
        // Argument order here is name, code, number, as in shipOrder.
        BaseModel.shipPrizeOrder(TAG, prizeOrderData.getOrderId(), selectedExpress.getName(), selectedExpress.getCode(), etCourierNumber.getText().toString().trim(), new CustomerJsonCallBack_v1<BaseModel>() {

            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel data) {
                hideWaitDialog();

                Intent intent = new Intent();
                intent.putExtra("OperationType", "sureOrder");
                intent.putExtra("id", orderId);
                setResult(Activity.RESULT_OK, intent);

                refreshOrderDetail();
            }
        });
    }

    private void updateCourierNumber(String id) {
        // This shows the wait dialog again, even though the submit tap already showed it before
        // calling here.
        showWaitDialog();

        // shipOrderByType takes id, number, name, code, then orderType, so one endpoint serves both
        // order kinds.
        BaseModel.shipOrderByType(TAG, id, etCourierNumber.getText().toString().trim(), selectedExpress.getName(), selectedExpress.getCode(), orderType, new CustomerJsonCallBack_v1<BaseModel>() {

            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel data) {
                hideWaitDialog();
                showShortToast("修改成功");
                refreshOrderDetail();
            }
        });
    }

    private void sendRefundAgreement() {
        // The receiver's mobile, code, name and area from the order are sent with the refund id,
        // and an empty string as the final argument.
        BaseModel.agreeRefund(TAG, orderInfo.getRefundId(), orderInfo.getReceiverMobile(), orderInfo.getReceiverCode(),
                orderInfo.getReceiver(), orderInfo.getReceiverAreaName(), "", new CustomerJsonCallBack_v1<BaseModel>() {

                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel data) {
                        hideWaitDialog();

                        // For type "1" the agreement is reported to the caller as an "agreeRefund"
                        // result; for other types the order list is refreshed through a broadcast
                        // instead.
                        if ("1".equals(afterSaleInfo.getType())) {
                            Intent intent = new Intent();
                            intent.putExtra("OperationType", "agreeRefund");
                            intent.putExtra("id", orderId);
                            setResult(Activity.RESULT_OK, intent);
                        } else {
                            BroadCastReceiveUtils.send(SellerOrderDetailActivity.this, AppConstants.BroadcastActions.REFRESH_ORDER_LIST + "64");
                        }

                        refreshOrderDetail();
                    }
                });
    }

    private void confirmReceipt() {
        BaseModel.confirmRefundReceipt(TAG, orderInfo.getRefundId(), new CustomerJsonCallBack_v1<BaseModel>() {

            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel data) {
                hideWaitDialog();

                // Confirming receipt of a return reports "agreeRefund" to the caller, the same
                // result type as an agreed refund.
                Intent intent = new Intent();
                intent.putExtra("OperationType", "agreeRefund");
                intent.putExtra("id", orderId);
                setResult(Activity.RESULT_OK, intent);

                refreshOrderDetail();
            }
        });
    }

    private void refreshOrderDetail() {
        // Only orderType "1" and "2" load anything; the prize branch also hides the buyer-message
        // row, which prize binding never shows.
        if ("1".equals(orderType)) {
            setTitle("订单详情");
            loadOrderDetail();
        } else if ("2".equals(orderType)) {
            setTitle("中奖订单详情");
            llLeavingMessage.setVisibility(View.GONE);
            loadPrizeOrderDetail();
        }
    }

    private void bindOrderDetail(long serverTime, OrderDetailModel.DataBean data) {
        // The order info is replaced and the count reset before any view is filled, so the action
        // handlers and bindAfterSale always see this response's data.
        this.orderInfo = data.getInfo();
        totalCount = 0;

        ImageLoader.loadImage(orderInfo.getHeadimg(), civOrderHead);
        civOrderShopName.setText(StringUtils2.nullToEmpty(orderInfo.getNickname()));

        // A non-empty fee must parse as a decimal. For example "0.00" hides the line, while "8"
        // shows "运费：¥8" exactly as received.
        if (StringUtils2.isEmpty(orderInfo.getPostFee()) || new BigDecimal(orderInfo.getPostFee()).doubleValue() <= 0) {
            tvFreight01.setVisibility(View.GONE);
        } else {
            tvFreight01.setVisibility(View.VISIBLE);
            tvFreight01.setText("运费：¥" + orderInfo.getPostFee());
        }

        // Payment is shown with two decimals, so "12.5" becomes "¥12.50"; it must parse as a
        // double.
        tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(orderInfo.getPayment())));

        // Product rows are rebuilt on every bind, so the old ones are removed first; otherwise a
        // refresh would add a second copy of each row.
        allOrderProductContain.removeAllViews();
        comments = "";

        // Becomes true when any item has a count above one; the rows below use it to style every
        // count line.
        boolean quantity = false;

        for (OrderListModel.DataBean.ItemsBean item : orderInfo.getItems()) {
            if (item.getNum() > 1) {
                quantity = true;
                break;
            }
        }

        for (final OrderListModel.DataBean.ItemsBean item : orderInfo.getItems()) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_order_product_item, allOrderProductContain, false);

            RadiusImageView rivProductPic = (RadiusImageView) view.findViewById(R.id.riv_product_pic);
            TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_title);
            TextView tvProductPrice = (TextView) view.findViewById(R.id.tv_order_price);
            TextView tvSender = (TextView) view.findViewById(R.id.tv_sender);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_sender_num);
            TextView tvConsignee = (TextView) view.findViewById(R.id.tv_consignee);
            TextView tvFreight = (TextView) view.findViewById(R.id.tv_freight);
            TextView tvLogisticsInfo = (TextView) view.findViewById(R.id.tv_express_infor);
            TextView tvCopyLogisticsNumber = (TextView) view.findViewById(R.id.tv_copy_express_id);
            TextView tvRealPrice = (TextView) view.findViewById(R.id.tv_real_price);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);

            tvSender.setVisibility(View.GONE);
            tvConsignee.setVisibility(View.GONE);
            tvLogisticsInfo.setVisibility(View.GONE);
            tvFreight.setVisibility(View.INVISIBLE);
            tvCopyLogisticsNumber.setVisibility(View.INVISIBLE);
            tvRealPrice.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);

            ImageLoader.loadImage(item.getPicPath(), rivProductPic);
            tvProductName.setText(StringUtils2.nullToEmpty(item.getGoodsTitle()));
            tvProductPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(item.getPrice())));
            tvNum.setText("x" + item.getNum());

            // In status "2", when any item count exceeds one, every count uses color_e62723 at the
            // dp_30 size; otherwise grey color_868686 at dp_20.
            if (quantity && "2".equals(orderInfo.getStatus())) {
                tvNum.setTextColor(getResources().getColor(R.color.color_e62723));
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_30));
            } else {
                tvNum.setTextColor(getResources().getColor(R.color.color_868686));
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            }

            tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(item.getTotal())));

            // Each item adds its count, and an item note is added as 【note x count】 followed by
            // four spaces. Items "red" x2 and unnoted x1 give tvMark "【redx2】    【合计3件】".
            totalCount += item.getNum();

            if (!StringUtils2.isEmpty(item.getComment())) {
                comments += "【" + item.getComment() + "x" + item.getNum() + "】" + "    ";
            }

            // Tapping a product row opens its product page with the goods id and the order's shop
            // URI.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.launch(SellerOrderDetailActivity.this, item.getGoodsId(), orderInfo.getShopUri(), "0");
                }
            });

            allOrderProductContain.addView(view);
        }

        // Sets the header, icon and visible controls for each order status; an unlisted status
        // changes none of them, and any earlier state stays on screen.
        switch (orderInfo.getStatus()) {
            case "1":
                // 待付款
                ivStatus.setImageResource(R.drawable.ic_order_detail_wait_pay_icon);
                tvStatus.setText("等待买家付款");
                civOrderStatus.setText("等待买家付款");

                // Uses the server timestamp from the response rather than the device clock, so the
                // remaining time does not depend on the phone's own time setting.
                long interval = orderInfo.getExpire() - serverTime;
                cdvTime.start(interval);

                setActionVisibility(0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                llLeavingMessage.setVisibility(View.GONE);
                break;
            case "2":
                // 待发货
                ivStatus.setImageResource(R.drawable.ic_order_detail_send_goods_icon);
                tvStatus.setText("待发货");
                civOrderStatus.setText("待发货");

                // Awaiting shipment: the description, button row with only fl02, transaction row,
                // courier entry and receiver info are shown, and the carrier list is loaded for
                // choosing.
                setActionVisibility(0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, 0, 1, 0, 0, 1);
                loadDefaultExpressForOrder();

                tv02.setText("联系买家");

                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }

                break;
            case "4":
                // 已发货
                ivStatus.setImageResource(R.drawable.ic_order_detail_receive_goods_icon);
                tvStatus.setText("已发货");
                civOrderStatus.setText("已发货");

                // The update-number link is shown only while isExpressUpdate is false; the
                // logistics request for the shipping code then fills the tracking header.
                setActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, orderInfo.isExpressUpdate() ? 0 : 1, 0, 1);
                loadLogisticsInfo(orderInfo.getShippingCode());

                tv02.setText("联系买家");

                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }

                break;
            case "8":
                // 待评价
                ivStatus.setImageResource(R.drawable.ic_order_detail_wait_evaluate_icon);
                tvStatus.setText("待评价");
                civOrderStatus.setText("待评价");

                setActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 0, 1);
                loadLogisticsInfo(orderInfo.getShippingCode());

                tv02.setText("联系买家");

                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }

                break;
            case "16":
                // 交易关闭
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                tvStatus.setText("交易关闭");
                civOrderStatus.setText("交易关闭");

                // Describe value 2 keeps the description's space with INVISIBLE; only fl02 remains
                // in the button row.
                setActionVisibility(0, 0, 0, 0, 2, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1);

                tv02.setText("联系买家");

                llLeavingMessage.setVisibility(View.GONE);
                break;
            case "32":
                // 已评价
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                tvStatus.setText("已评价");
                civOrderStatus.setText("已评价");

                // The completed state also shows fl04, labelled "查看评价" just below, which opens the
                // evaluation screen.
                setActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 1, 1, 0, 0, 0, 0, 1);

                tv02.setText("联系买家");
                tv04.setText("查看评价");

                loadLogisticsInfo(orderInfo.getShippingCode());

                if (StringUtils2.isEmpty(orderInfo.getBuyerMessage())) {
                    llLeavingMessage.setVisibility(View.GONE);
                } else {
                    llLeavingMessage.setVisibility(View.VISIBLE);
                }
                break;
            case "64":
                // 售后
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                tvStatus.setText("售后");

                crlApplyRefundPic.setHasFixedSize(true);
                crlApplyRefundPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                applyPicAdapter = new EvaluationPicAdapter();
                crlApplyRefundPic.setAdapter(applyPicAdapter);
                applyPicAdapter.setItemClickListener(applyPicClickListener);

                crlRefuseRefundPic.setHasFixedSize(true);
                crlRefuseRefundPic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                refusePicAdapter = new EvaluationPicAdapter();
                crlRefuseRefundPic.setAdapter(refusePicAdapter);
                refusePicAdapter.setItemClickListener(refusePicClickListener);

                // The after-sale request needs the picture adapters above and the totalCount
                // summed earlier in this method, so it must stay after both.
                loadAfterSaleDetail(orderInfo.getRefundId());

                llLeavingMessage.setVisibility(View.GONE);
                break;
        }

        // tvMark joins the collected notes with the total, for example "【合计3件】" when no item has a
        // note.
        tvLeavingMessage.setText(StringUtils2.nullToEmpty(orderInfo.getBuyerMessage()));
        tvMark.setText(comments + "【" + "合计" + totalCount + "件" + "】");

        // 交易时间
        tvOrderId02.setText(StringUtils2.nullToEmpty(orderInfo.getOrderCode()));
        tvPaymentTransactionNo02.setText(StringUtils2.nullToEmpty(orderInfo.getTransactionId()));
        tvCreationTime02.setText(StringUtils2.nullToEmpty(orderInfo.getCreateTime()));

        arlPayTime.setVisibility(View.GONE);
        arlDeliveryTime.setVisibility(View.GONE);
        arlReceivingTime.setVisibility(View.GONE);

        if (data.getCycles() != null) {
            for (int i = 0; i < data.getCycles().size(); ++i) {
                OrderDetailModel.DataBean.CyclesBean bean = data.getCycles().get(i);
                // The first cycle entry's time becomes the description under the header.
                if (i == 0) {
                    tvDescribe.setText(bean.getCreateTime());
                }

                // Entries with status "8" and "64" share the receiving row and relabel it, so
                // whichever comes later in the list wins. Other statuses fill nothing.
                switch (bean.getStatus()) {
                    case "2":
                        tvPayTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlPayTime.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        tvDeliveryTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlDeliveryTime.setVisibility(View.VISIBLE);
                        break;
                    case "8":
                        tvReceivingTime01.setText("收货时间：");
                        tvReceivingTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlReceivingTime.setVisibility(View.VISIBLE);
                        break;
                    case "64":
                        tvReceivingTime01.setText("售后时间：");
                        tvReceivingTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlReceivingTime.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // 卖家信息
        if (StringUtils2.isEmpty(orderInfo.getSender())) {
            // The sender row shows only when a sender name exists; inside it the address line
            // hides on its own when the area name is empty.
            rlSender.setVisibility(View.GONE);
        } else {
            rlSender.setVisibility(View.VISIBLE);
            tvSender02.setText(orderInfo.getSender() + "  " + orderInfo.getSenderMobile());

            if (StringUtils2.isEmpty(orderInfo.getSenderAreaName())) {
                tvSenderAddress.setVisibility(View.GONE);
            } else {
                tvSenderAddress.setVisibility(View.VISIBLE);
                tvSenderAddress.setText(StringUtils2.nullToEmpty(orderInfo.getSenderAreaName()));
            }
        }

        // 收货信息
        if (StringUtils2.isEmpty(orderInfo.getReceiver())) {
            rlConsignee.setVisibility(View.GONE);
        } else {
            rlConsignee.setVisibility(View.VISIBLE);
            tvConsignee02.setText(orderInfo.getReceiver() + "  " + orderInfo.getReceiverMobile());

            if (StringUtils2.isEmpty(orderInfo.getReceiverAreaName())) {
                tvConsigneeAddress.setVisibility(View.GONE);
            } else {
                tvConsigneeAddress.setVisibility(View.VISIBLE);
                tvConsigneeAddress.setText(StringUtils2.nullToEmpty(orderInfo.getReceiverAreaName()));
            }
        }

        // 物流信息
        if (!StringUtils2.isEmpty(orderInfo.getShippingCode())) {
            // This runs after the status switch, so it overrides whatever the visibility helper
            // chose for the logistics number row.
            arlLogisticsNumber.setVisibility(View.VISIBLE);
            tvLogisticsNumber02.setText(orderInfo.getShippingName() + "(" + orderInfo.getShippingCode() + ")");
        } else {
            arlLogisticsNumber.setVisibility(View.GONE);
        }

        // 退货物流信息
        tvRefundLogisticsNumber02.setText(orderInfo.getShippingName() + "（" + orderInfo.getShippingCode() + "）");
    }

    private void bindPrizeOrderDetail(long serverTime, PrizeOrderDetailModel.DataBean data) {
        // Unlike the regular bind, this neither resets totalCount nor collects notes; the prize
        // view hides the note row further down.
        this.prizeOrderData = data;

        ImageLoader.loadImage(prizeOrderData.getHeadimg(), civOrderHead);
        civOrderShopName.setText(StringUtils2.nullToEmpty(prizeOrderData.getNickname()));

        if (StringUtils2.isEmpty(prizeOrderData.getPostFee()) || new BigDecimal(prizeOrderData.getPostFee()).doubleValue() <= 0) {
            tvFreight01.setVisibility(View.GONE);
        } else {
            tvFreight01.setVisibility(View.VISIBLE);
            tvFreight01.setText("运费：¥" + prizeOrderData.getPostFee());
        }

        tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(prizeOrderData.getPayment())));

        // Same rule as the regular bind: any item count above one marks every count line red and
        // large while the status is "2".
        boolean quantity = false;
        for (OrderListModel.DataBean.ItemsBean item : data.getItems()) {
            if (item.getNum() > 1) {
                quantity = true;
                break;
            }
        }

        allOrderProductContain.removeAllViews();
        for (final OrderListModel.DataBean.ItemsBean item : data.getItems()) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_order_product_item, allOrderProductContain, false);

            RadiusImageView rivProductPic = (RadiusImageView) view.findViewById(R.id.riv_product_pic);
            TextView tvProductName = (TextView) view.findViewById(R.id.tv_product_title);
            TextView tvProductPrice = (TextView) view.findViewById(R.id.tv_order_price);
            TextView tvSender = (TextView) view.findViewById(R.id.tv_sender);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_sender_num);
            TextView tvConsignee = (TextView) view.findViewById(R.id.tv_consignee);
            TextView tvFreight = (TextView) view.findViewById(R.id.tv_freight);
            TextView tvLogisticsInfo = (TextView) view.findViewById(R.id.tv_express_infor);
            TextView tvCopyLogisticsNumber = (TextView) view.findViewById(R.id.tv_copy_express_id);
            TextView tvRealPrice = (TextView) view.findViewById(R.id.tv_real_price);
            TextView tvTag = (TextView) view.findViewById(R.id.tv_tag);

            tvSender.setVisibility(View.GONE);
            tvConsignee.setVisibility(View.GONE);
            tvLogisticsInfo.setVisibility(View.GONE);
            tvFreight.setVisibility(View.INVISIBLE);
            tvCopyLogisticsNumber.setVisibility(View.INVISIBLE);
            tvTag.setVisibility(View.GONE);
            tvRealPrice.setVisibility(View.GONE);

            if (quantity && "2".equals(prizeOrderData.getStatus())) {
                tvNum.setTextColor(getResources().getColor(R.color.color_e62723));
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_30));
            } else {
                tvNum.setTextColor(getResources().getColor(R.color.color_868686));
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dp_20));
            }

            ImageLoader.loadImage(item.getFirstPic(), rivProductPic);
            tvProductName.setText(StringUtils2.nullToEmpty(item.getGoodsTitle()));
            // Each row shows the order-level prices and payment, not per-item values.
            tvProductPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(data.getPrices())));
            tvNum.setText("x" + item.getNum());
            tvRealPrice.setText("¥" + NumberFormatUtils.format("0.00", Double.valueOf(data.getPayment())));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prize rows open the lucky-draw detail with the goods log id, goods id and
                    // shop URI.
                    LuckyDrawDetailActivity.start(SellerOrderDetailActivity.this, item.getGoodsLogId(), item.getGoodsId(), prizeOrderData.getShopUri());
                }
            });

            allOrderProductContain.addView(view);
        }

        // Prize orders handle statuses "2" to "32" only; there is no payment countdown or
        // after-sale branch.
        switch (data.getStatus()) {
            case "2":
                // 待发货
                tvStatus.setText("待发货");
                civOrderStatus.setText("待发货");
                ivStatus.setImageResource(R.drawable.ic_order_detail_send_goods_icon);
                // Unlike the regular order, the transaction row stays hidden; the default carrier
                // list is loaded for shipping.
                setActionVisibility(0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 1, 0, 0, 1);

                tv02.setText("联系买家");
                loadDefaultExpress();

                break;
            case "4":
                // 已发货
                tvStatus.setText("已发货");
                civOrderStatus.setText("已发货");
                ivStatus.setImageResource(R.drawable.ic_order_detail_receive_goods_icon);
                // As for regular orders, the update-number link shows only while isExpressUpdate
                // is false.
                setActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, prizeOrderData.isExpressUpdate() ? 0 : 1, 0, 1);

                tv02.setText("联系买家");
                loadLogisticsInfo(data.getShippingNo());
                break;
            case "8":
                // 待评价
                ivStatus.setImageResource(R.drawable.ic_order_detail_wait_evaluate_icon);
                tvStatus.setText("待评价");
                civOrderStatus.setText("待评价");
                // This state hides the button row entirely, so no fl action is available.
                setActionVisibility(1, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1);
                loadLogisticsInfo(data.getShippingNo());
                break;
            case "16":
                // 交易关闭
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                tvStatus.setText("交易关闭");
                civOrderStatus.setText("交易关闭");
                setActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1);

                tv02.setText("联系买家");
                break;
            case "32":
                // 交易完成
                ivStatus.setImageResource(R.drawable.ic_aftersale_white);
                tvStatus.setText("交易完成");
                civOrderStatus.setText("交易完成");
                setActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 0, 1, 0, 0, 0, 0, 1);

                tv02.setText("联系买家");
                tv04.setText("查看评价");

                loadLogisticsInfo(data.getShippingNo());
                break;
        }

        tvOrderId02.setText(StringUtils2.nullToEmpty(data.getOrderCode()));
        tvCreationTime02.setText(StringUtils2.nullToEmpty(data.getCreateTime()));

        arlPayTime.setVisibility(View.GONE);
        arlDeliveryTime.setVisibility(View.GONE);
        arlReceivingTime.setVisibility(View.GONE);

        if (data.getCycle() != null) {
            for (int i = 0; i < data.getCycle().size(); ++i) {
                PrizeOrderDetailModel.DataBean.CycleBean bean = data.getCycle().get(i);
                if (i == 0) {
                    tvDescribe.setText(bean.getCreateTime());
                }

                switch (bean.getStatus()) {
                    case "2":
                        tvPayTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlPayTime.setVisibility(View.VISIBLE);
                        break;
                    case "4":
                        tvDeliveryTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlDeliveryTime.setVisibility(View.VISIBLE);
                        break;
                    case "8":
                        tvReceivingTime01.setText("收货时间：");
                        tvReceivingTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlReceivingTime.setVisibility(View.VISIBLE);
                        break;
                    case "64":
                        tvReceivingTime01.setText("售后时间：");
                        tvReceivingTime02.setText(StringUtils2.nullToEmpty(bean.getCreateTime()));
                        arlReceivingTime.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }

        // Prize orders have no sender or item-note section, so both are hidden on every bind.
        llMark.setVisibility(View.GONE);

        rlSender.setVisibility(View.GONE);
        // 收货信息
        if (StringUtils2.isEmpty(data.getReceiver())) {
            rlConsignee.setVisibility(View.GONE);
        } else {
            rlConsignee.setVisibility(View.VISIBLE);
            tvConsignee02.setText(data.getReceiver() + "  " + data.getReceiverMobile());

            if (StringUtils2.isEmpty(data.getReceiverAreaName())) {
                tvConsigneeAddress.setVisibility(View.GONE);
            } else {
                tvConsigneeAddress.setVisibility(View.VISIBLE);
                tvConsigneeAddress.setText(StringUtils2.nullToEmpty(data.getReceiverAreaName()));
            }
        }

        // 物流信息
        if (!StringUtils2.isEmpty(data.getShippingCode())) {
            // The row is shown when a shipping code exists, but the displayed number is the
            // shippingNo, as in the copy action.
            arlLogisticsNumber.setVisibility(View.VISIBLE);
            tvLogisticsNumber02.setText(data.getShippingName() + "(" + data.getShippingNo() + ")");
        } else {
            arlLogisticsNumber.setVisibility(View.GONE);
        }

        // 退货物流信息
        tvRefundLogisticsNumber02.setText(data.getShippingName() + "（" + data.getShippingNo() + "）");
    }

    private void bindAfterSale(AfterSaleDetailModel.InfoBean data) {
        switch (data.getStatus()) {
            case "1":
                // Awaiting the seller: type "1" is a refund only, so fl01 and fl04 become reject
                // and agree refund with no logistics; any other type is a return, which also shows
                // the return logistics.
                hideWaitDialog();

                if("1".equals(data.getType())){
                    civOrderStatus.setText("等待同意退款");
                    // Compact visibility here shows the description, button row with fl01, fl02
                    // and fl04, refund block and receiver info, and hides the logistics lines,
                    // refund number row, courier entry and update link.
                    setCompactActionVisibility(0, 0, 0, 0, 1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1);
                    tv01.setText("拒绝退款");
                    tv04.setText("同意退款");
                } else {
                    civOrderStatus.setText("等待同意退货");
                    setCompactActionVisibility(1, 1, 1, 0, 1, 1, 1, 1, 0, 1, 0, 0, 0, 1, 1);
                    loadLogisticsInfo(orderInfo.getShippingCode());
                    tv01.setText("拒绝退货");
                    tv04.setText("同意退货");
                }

                tv02.setText("联系买家");
                break;
            case "2":
                hideWaitDialog();

                civOrderStatus.setText("等待买家退货");
                // Waiting for the buyer to send goods back: only fl02 is offered, and the original
                // shipment's logistics are loaded.
                setCompactActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0, 1, 1);
                tv02.setText("联系买家");
                loadLogisticsInfo(orderInfo.getShippingCode());
                break;
            case "4":
                // No hideWaitDialog here; the logistics request for the buyer's return number
                // closes it in either callback. The refund logistics row and fl04, labelled
                // "确认收货", are shown.
                civOrderStatus.setText("等待卖家同意收货");
                setCompactActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 1, 1, 0, 0, 1, 1);
                tv02.setText("联系买家");
                tv04.setText("确认收货");
                loadLogisticsInfo(data.getShippingNum());
                break;
            case "16":
                hideWaitDialog();

                // For a rejected return (type "2") the original shipment's logistics are shown;
                // for a rejected refund the description keeps its space as INVISIBLE.
                civOrderStatus.setText("已拒绝");
                if ("2".equals(data.getType())) {
                    setCompactActionVisibility(1, 1, 1, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0, 1, 1);
                    loadLogisticsInfo(orderInfo.getShippingCode());
                } else {
                    setCompactActionVisibility(0, 0, 0, 0, 2, 1, 0, 1, 0, 0, 0, 0, 0, 1, 1);
                }
                tv02.setText("联系买家");
                break;
            case "64":
                hideWaitDialog();

                civOrderStatus.setText("客服介入中");
                setCompactActionVisibility(0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 0, 0, 1, 1);
                tv02.setText("联系买家");
                break;
        }

        // This overwrites the return tracking text set by bindOrderDetail with the after-sale
        // carrier and number.
        tvRefundLogisticsNumber02.setText(data.getShippingName() + "（" + data.getShippingNum() + "）");
        // Uses the item total from bindOrderDetail. An order of three units shows "3件", whatever
        // the after-sale request itself covers.
        tvRefundNum.setText(totalCount + "件");
        tvRefundType.setText("1".equals(data.getType()) ? "退款" : "退货退款");
        tvRefundAmount.setText(StringUtils2.nullToEmpty(data.getMoney()));
        tvRefundReason.setText(StringUtils2.nullToEmpty(data.getRefundReason()));
        tvRefundExplain.setText(StringUtils2.nullToEmpty(data.getComment()));

        // Buyer evidence pictures show only when the list is non-empty; the adapter is cleared
        // before new data so a refresh does not keep the old images.
        if (data.getCredenceList() == null || data.getCredenceList().isEmpty()) {
            tvApplyName.setVisibility(View.GONE);
            crlApplyRefundPic.setVisibility(View.GONE);
        } else {
            tvApplyName.setVisibility(View.VISIBLE);
            crlApplyRefundPic.setVisibility(View.VISIBLE);
            tvApplyName.setText("申请凭证" + (("1".equals(data.getType()) ? "（退款）" : "（退货退款）")));
            applyPicAdapter.clearImages();
            applyPicAdapter.setNewData(data.getCredenceList());
        }

        // Seller rejection pictures follow the same rule through refusePicAdapter.
        if (data.getSellerRejectCredence() == null || data.getSellerRejectCredence().isEmpty()) {
            tvRefuseName.setVisibility(View.GONE);
            crlRefuseRefundPic.setVisibility(View.GONE);
        } else {
            tvRefuseName.setVisibility(View.VISIBLE);
            crlRefuseRefundPic.setVisibility(View.VISIBLE);
            refusePicAdapter.clearImages();
            refusePicAdapter.setNewData(data.getSellerRejectCredence());
        }

        // The seller remarks row shows the rejection reason only when one exists.
        if (StringUtils2.isEmpty(data.getSellerRejectReason())) {
            llSellerRemarks.setVisibility(View.GONE);
        } else {
            llSellerRemarks.setVisibility(View.VISIBLE);
            tvSellerRemarks.setText(data.getSellerRejectReason());
        }
    }

    /**
     * Takes eighteen flags in a fixed order; for most of them 0 means GONE and any other value
     * VISIBLE, while countdownTime and describe also accept 2 for INVISIBLE. A call that swaps two
     * arguments shows the wrong row, so each call must keep this order.
     */
    private void setActionVisibility(int logisticsInfo, int logisticsTime, int lookDetail, int countdownTime, int describe, int btn, int fl01State, int fl02State, int fl03State, int fl04State, int fl05State,
                                     int thirdOrder, int logisticsNumber, int refundLogisticsNumber, int courierInfo, int updateCourierNumber, int refundInfo, int recipientInfo) {
        tvLogisticsInfo.setVisibility(logisticsInfo == 0 ? View.GONE : View.VISIBLE);

        // Values other than 0, 1 or 2 leave the countdown visibility as it was; the same holds for
        // describe below.
        if (countdownTime == 0) {
            llCountdownTime.setVisibility(View.GONE);
        } else if (countdownTime == 1) {
            llCountdownTime.setVisibility(View.VISIBLE);
        } else if (countdownTime == 2) {
            llCountdownTime.setVisibility(View.INVISIBLE);
        }

        if (describe == 0) {
            tvDescribe.setVisibility(View.GONE);
        } else if (describe == 1) {
            tvDescribe.setVisibility(View.VISIBLE);
        } else if (describe == 2) {
            tvDescribe.setVisibility(View.INVISIBLE);
        }

        tvLogisticsTime.setVisibility(logisticsTime == 0 ? View.GONE : View.VISIBLE);
        tvLookDetail.setVisibility(lookDetail == 0 ? View.GONE : View.VISIBLE);
        // Hiding llBtn hides every action button together, whatever the individual fl flags say.
        llBtn.setVisibility(btn == 0 ? View.GONE : View.VISIBLE);
        fl01.setVisibility(fl01State == 0 ? View.GONE : View.VISIBLE);
        fl02.setVisibility(fl02State == 0 ? View.GONE : View.VISIBLE);
        fl03.setVisibility(fl03State == 0 ? View.GONE : View.VISIBLE);
        fl04.setVisibility(fl04State == 0 ? View.GONE : View.VISIBLE);
        fl05.setVisibility(fl05State == 0 ? View.GONE : View.VISIBLE);
        arlPaymentTransactionNo.setVisibility(thirdOrder == 0 ? View.GONE : View.VISIBLE);
        arlLogisticsNumber.setVisibility(logisticsNumber == 0 ? View.GONE : View.VISIBLE);
        arlRefundLogisticsNumber.setVisibility(refundLogisticsNumber == 0 ? View.GONE : View.VISIBLE);
        llCourierInfo.setVisibility(courierInfo == 0 ? View.GONE : View.VISIBLE);
        tvUpdateCourierNumber.setVisibility(updateCourierNumber == 0 ? View.GONE : View.VISIBLE);
        llRefundInfo.setVisibility(refundInfo == 0 ? View.GONE : View.VISIBLE);
        llReceiverInfo.setVisibility(recipientInfo == 0 ? View.GONE : View.VISIBLE);
    }

    private void setCompactActionVisibility(int logisticsInfo, int logisticsTime, int lookDetail, int countdownTime, int describe, int btn, int fl01State, int fl02State, int fl03State, int fl04State,
                                            int refundLogisticsNumber, int courierInfo, int updateCourierNumber, int refundInfo, int recipientInfo) {
        tvLogisticsInfo.setVisibility(logisticsInfo == 0 ? View.GONE : View.VISIBLE);

        if (countdownTime == 0) {
            llCountdownTime.setVisibility(View.GONE);
        } else if (countdownTime == 1) {
            llCountdownTime.setVisibility(View.VISIBLE);
        } else if (countdownTime == 2) {
            llCountdownTime.setVisibility(View.INVISIBLE);
        }

        if (describe == 0) {
            tvDescribe.setVisibility(View.GONE);
        } else if (describe == 1) {
            tvDescribe.setVisibility(View.VISIBLE);
        } else if (describe == 2) {
            tvDescribe.setVisibility(View.INVISIBLE);
        }

        tvLogisticsTime.setVisibility(logisticsTime == 0 ? View.GONE : View.VISIBLE);
        tvLookDetail.setVisibility(lookDetail == 0 ? View.GONE : View.VISIBLE);
        llBtn.setVisibility(btn == 0 ? View.GONE : View.VISIBLE);
        fl01.setVisibility(fl01State == 0 ? View.GONE : View.VISIBLE);
        fl02.setVisibility(fl02State == 0 ? View.GONE : View.VISIBLE);
        fl03.setVisibility(fl03State == 0 ? View.GONE : View.VISIBLE);
        fl04.setVisibility(fl04State == 0 ? View.GONE : View.VISIBLE);
        arlRefundLogisticsNumber.setVisibility(refundLogisticsNumber == 0 ? View.GONE : View.VISIBLE);
        llCourierInfo.setVisibility(courierInfo == 0 ? View.GONE : View.VISIBLE);
        tvUpdateCourierNumber.setVisibility(updateCourierNumber == 0 ? View.GONE : View.VISIBLE);
        // Here a zero refundInfo gives INVISIBLE, so the refund block keeps its space.
        llRefundInfo.setVisibility(refundInfo == 0 ? View.INVISIBLE : View.VISIBLE);
        llReceiverInfo.setVisibility(recipientInfo == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * When expanded, shows the first five carriers plus a "全部" entry; with fewer than five, or when
     * collapsed, the whole list without that entry. isUsuallyExpress only matters when collapsing.
     */
    private void setExpressListExpanded(boolean expanded, boolean isUsuallyExpress) {
        // The short form is used only when five or more carriers exist or none have loaded yet.
        // With three carriers, a request to expand gives false, nothing is removed, and all three
        // show.
        expressExpanded = expanded && (expressList == null || expressList.size() >= 5);

        if (expressExpanded) {
            // With no list loaded, only the flag changes; the grid waits for the next call that
            // has a list.
            if (expressList == null) {
                return;
            }
            // The view covers the first five carriers, and adding to it inserts "全部" into
            // expressList itself at index 5. With eight carriers the backing list becomes nine,
            // and the grid shows six.
            List<ExpressUsuallyModel.DataBean> expressList = this.expressList.subList(0, 5);
            expressList.add(new ExpressUsuallyModel.DataBean("全部", "-001"));
            courierAdapter.setNewData(expressList);
        } else {
            // Collapsing from the short form removes the "全部" entry that the expand step inserted,
            // so the grid gets only real carriers. Callers that pass false for both flags skip the
            // removal.
            if (isUsuallyExpress && !expanded) {
                expressList.remove(5);
            }
            courierAdapter.setNewData(expressList);
        }
    }

    /**
     * 快递点击回调
     */
    @Override
    public void onSelect(ExpressUsuallyModel.DataBean item, int position) {
        // "-001" is the code of the "全部" entry: tapping it shows the close button and switches to
        // the full list.
        if ("-001".equals(item.getCode())) {
            tvClose.setVisibility(View.VISIBLE);
            setExpressListExpanded(false, true);
        } else {
            selectedExpress = item;

            // Positions five and above occur only in the full list, since position 5 in the short
            // form is "全部". Such a carrier moves to the front so it stays visible when the grid
            // returns to the short form.
            if (position >= 5) {
                expressList.remove(position);
                expressList.add(0, selectedExpress);
                courierAdapter.setNewData(expressList);
            }
        }
    }

    private View.OnClickListener applyPicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tapped picture's index is read from its tag_1 tag and passed on so the viewer
            // opens at that image.
            int position = (int) view.getTag(R.id.tag_1);

            // The adapter's image views and the evidence URLs are copied into arrays in the same
            // order, which the viewer receives together.
            ImageView[] imageViews = applyPicAdapter.getImageViews().toArray(new ImageView[applyPicAdapter.getImageViews().size()]);
            String[] images = new String[afterSaleInfo.getCredenceList().size()];
            for (int i = 0; i < afterSaleInfo.getCredenceList().size(); ++i) {
                images[i] = afterSaleInfo.getCredenceList().get(i);
            }
            ImageShowActivity.start(SellerOrderDetailActivity.this, imageViews, images, position);
        }
    };

    private View.OnClickListener refusePicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Works the same way as the apply listener, but over the seller's rejection pictures.
            int position = (int) view.getTag(R.id.tag_1);

            ImageView[] imageViews = refusePicAdapter.getImageViews().toArray(new ImageView[refusePicAdapter.getImageViews().size()]);
            String[] images = new String[afterSaleInfo.getSellerRejectCredence().size()];
            for (int i = 0; i < afterSaleInfo.getSellerRejectCredence().size(); ++i) {
                images[i] = afterSaleInfo.getSellerRejectCredence().get(i);
            }
            ImageShowActivity.start(SellerOrderDetailActivity.this, imageViews, images, position);
        }
    };

    /**
     * The "sureOrder" and "agreeRefund" results set by the actions here arrive in the fragment's
     * onActivityResult under the given request code.
     */
    public static void startForResultFromFragment(Fragment fragment, String orderId, String orderType, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), SellerOrderDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("type", orderType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts without a result, so the results set by the shipping and refund actions go nowhere;
     * use the fragment variant when the caller needs them.
     */
    public static void start(Context context, String orderId, String orderType) {
        Intent intent = new Intent(context, SellerOrderDetailActivity.class);
        intent.putExtra("id", orderId);
        intent.putExtra("type", orderType);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
