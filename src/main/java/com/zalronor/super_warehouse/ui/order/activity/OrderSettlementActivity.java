/*
 * Runs the order checkout screen, from showing the items through submitting the order and paying
 * for it. initData takes the settlement model from the launching intent, builds one editable row
 * per item, restores a saved specified sender and requests postage; onResume queries the delivery
 * address each time the screen shows. The postage and address callbacks share a counter that hides
 * the wait dialog once both have answered. Paying submits the order first, then the pay-type
 * dialog leads to balance payment (password or exempt token) or WeChat payment. A WeChat flag
 * makes onResume ask the server for the payment result after the user returns.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.pay.PayHelper;
import com.obterel.compiler.utils.pay.callback.PayCallback;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.UpdateReceiveAddressActivity_02;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;
import com.zalronor.super_warehouse.ui.mine.model.QueryAddressModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.model.ComputePostageModel;
import com.zalronor.super_warehouse.ui.order.model.OrderAddJsonModel;
import com.zalronor.super_warehouse.ui.order.model.OrderAddModel;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;
import com.zalronor.super_warehouse.ui.order.model.OrderSettlementModel;
import com.zalronor.super_warehouse.ui.order.model.PayCheckModel;
import com.zalronor.super_warehouse.ui.order.model.PaymentModel;
import com.zalronor.super_warehouse.ui.order.model.SpecifySenderModel;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Acts as both listeners of PayDialog: onPayTypeSelected receives the chosen pay type and
 * onPasswordConfirmed receives the typed password, because it passes itself when opening those
 * dialogs.
 */
public class OrderSettlementActivity extends BaseActivity implements PayUtils.PasswordInputListener, PayDialog.PayTypeListener {

    // 地址ID
    private String addressId = "";
    // 地址编码
    private String addressCode = "00B";

    /**
     * Views bound by ButterKnife from the layout returned by getLayoutId; they are usable once
     * binding has run before initData.
     */
    @BindView(R.id.tv_person_info)
    TextView tvPersonInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.civ_order_head)
    CircleImageView civOrderHead;
    @BindView(R.id.civ_order_shop_name)
    TextView civOrderShopName;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.tv_express_infor)
    TextView tvExpressInfor;
    @BindView(R.id.rl_specify_sender)
    RelativeLayout rlSpecifySender;
    @BindView(R.id.cb_specify_sender)
    CheckBox cbSpecifySender;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_leaving_message)
    EditText etLeavingMessage;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_price02)
    TextView tvTotalPrice02;

    // 收货地址信息
    private AddressModel.AddressBean address;
    // 订单结算信息模型
    private OrderSettlementModel settlementModel;

    // 商品IDS
    private ArrayList<String> goodIds = new ArrayList<>();
    // 商品总数量
    private int totalNum = 0;
    // 邮费
    private String postFee = "0";
    // 请求回来的结果的数量，主要是邮费和地址信息，等两个都请求回来后隐藏等待圈
    private int finishedRequests = 0;
    // 用户基本信息
    private UserInfoModel userInfo;
    // 支付总金额
    private double totalPrice = 0;
    // 下单接口返回的订单id
    private String orderId = "";
    // 下单接口返回的订单编号(查询支付结果时使用)
    private String orderCode = "";
    // 支付对话框
    private PayDialog payDialog;
    // 是否正在使用微信进行支付(支付有结果或取消后会自动置为false)
    private boolean payingWithWechat = false;

    @Override
    public void initData() {
        // settlementModel and userInfo are assigned before super.initData() and the rest of the
        // screen dereferences both without checks, so a missing intent extra or no stored user row
        // ends in a NullPointerException.
        settlementModel = getIntent().getParcelableExtra("orderSettlementModel");
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        ImageLoader.loadImage(settlementModel.getHeadImg(), civOrderHead);
        civOrderShopName.setText(StringUtils2.nullToEmpty(settlementModel.getShopName()));
        // goodIds feeds the postage request and totalNum the item count label; both are filled
        // from the quantities the items arrive with.
        goodIds.clear();
        totalNum = 0;
        for (OrderSettlementModel.OrderSettlementBean item : settlementModel.getOrderSettlementBeans()) {
            goodIds.add(item.getGoodId());
            totalNum = totalNum + item.getSenderNum();
            // Inflated with attachToRoot false so the row takes llContain's layout params; it is
            // attached explicitly at the end of the loop.
            View itemView = LayoutInflater.from(this).inflate(R.layout.layout_order_settlement_item, llContain, false);
            RadiusImageView rivProductPic = itemView.findViewById(R.id.riv_product_pic);
            TextView tvProductTitle = itemView.findViewById(R.id.tv_product_title);
            TextView tvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            TextView tvSenderNum = itemView.findViewById(R.id.tv_sender_num);
            TextView tvTurnoverAmount = itemView.findViewById(R.id.tv_turnover_amount);
            TextView tvNum = itemView.findViewById(R.id.tv_num);
            TextView tvReduce = itemView.findViewById(R.id.tv_reduce);
            TextView tvAdd = itemView.findViewById(R.id.tv_add);
            ImageLoader.loadImage(item.getProductImg(), rivProductPic);
            tvProductTitle.setText(StringUtils2.nullToEmpty(item.getProductTitle()));
            tvOrderPrice.setText("¥" + item.getOrderPrice());
            tvSenderNum.setText("x" + item.getSenderNum());
            // Line amount is price times quantity in BigDecimal, shown unrounded; for example a
            // price of 12.5 and quantity 3 give 37.5.
            String dealAmount = new BigDecimal(item.getOrderPrice()).multiply(new BigDecimal(item.getSenderNum())).toString();
            tvTurnoverAmount.setText("成交金额：¥" + dealAmount);
            tvNum.setText(String.valueOf(item.getSenderNum()));
            // The listeners capture the bean itself, so changing its senderNum changes what
            // updateTotalPrice sums and what submitOrder sends.
            tvReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity cannot go below 1; at 1 the tap only shows a toast.
                    if (item.getSenderNum() > 1) {
                        item.setSenderNum(item.getSenderNum() - 1);
                        tvSenderNum.setText("x" + item.getSenderNum());
                        String dealAmount01 = new BigDecimal(item.getOrderPrice()).multiply(new BigDecimal(item.getSenderNum())).toString();
                        tvTurnoverAmount.setText("成交金额：¥" + dealAmount01);
                        tvNum.setText(String.valueOf(item.getSenderNum()));
                        updateTotalPrice();
                    } else {
                        showShortToast("商品不能再减少了");
                    }
                }
            });
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Quantity cannot exceed the item's stock; with quantity equal to stock the
                    // tap only shows a toast.
                    if (item.getSenderNum() >= item.getStock()) {
                        showShortToast("商品库存不足");
                        return;
                    }
                    item.setSenderNum(item.getSenderNum() + 1);
                    tvSenderNum.setText("x" + item.getSenderNum());
                    String dealAmount02 = new BigDecimal(item.getOrderPrice()).multiply(new BigDecimal(item.getSenderNum())).toString();
                    tvTurnoverAmount.setText("成交金额：¥" + dealAmount02);
                    tvNum.setText(String.valueOf(item.getSenderNum()));
                    updateTotalPrice();
                }
            });
            llContain.addView(itemView);
        }
        // Only business users see the specified-sender row.
        if (UserTypeChecker.getInstance().isBusinessUser()) {
            rlSpecifySender.setVisibility(View.VISIBLE);
        } else {
            rlSpecifySender.setVisibility(View.GONE);
        }
        // 读取本地缓存的指定发件人信息
        String specifySender = StatLogger.getInstance("SpecifySender").getString(userInfo.getUserId01());
        // The cached value is the JSON that submitOrder stores, keyed by the same user id, after a
        // successful order with the sender box checked; finding one pre-checks the box and fills
        // both fields.
        if (!StringUtils2.isEmpty(specifySender)) {
            SpecifySenderModel specifySenderModel = JSON.parseObject(specifySender, SpecifySenderModel.class);
            cbSpecifySender.setChecked(true);
            etName.setText(StringUtils2.nullToEmpty(specifySenderModel.getSenderName()));
            etPhone.setText(StringUtils2.nullToEmpty(specifySenderModel.getSenderPhone()));
        }
        // Uses the starting quantities; the plus and minus buttons do not change totalNum or this
        // label.
        tvTotalNum.setText("共" + totalNum + "件商品" + " 小计：");

        // The wait dialog shown here stays up until hideWaitIfDone sees both the postage answer
        // and the address answer from queryAddress.
        payDialog = new PayDialog();
        showWaitDialog();
        // 请求运费信息
        requestPostage();
    }

    /**
     * 重新计算商品总价
     */
    private void updateTotalPrice() {
        // The item sum is built in BigDecimal to avoid float drift, and only the final total
        // becomes a double. Example: items 12.5×3 and 8×1 with postFee "6" give 37.5 + 8 = 45.5,
        // then 51.5, shown as "¥51.50" in both price labels.
        String itemTotalPrice = "0";
        for (OrderSettlementModel.OrderSettlementBean item : settlementModel.getOrderSettlementBeans()) {
            itemTotalPrice = new BigDecimal(itemTotalPrice).add(new BigDecimal(item.getOrderPrice()).multiply(new BigDecimal(item.getSenderNum()))).toString();
        }
        totalPrice = new BigDecimal(itemTotalPrice).add(new BigDecimal(postFee)).doubleValue();
        tvTotalPrice.setText("¥" + NumberFormatUtils.format("0.00", totalPrice));
        tvTotalPrice02.setText("¥" + NumberFormatUtils.format("0.00", totalPrice));
    }

    /**
     * 计算邮费模块的请求逻辑
     */
    private void requestPostage() {
        // Postage is asked for the goodIds collected in initData; any answer, success or error,
        // counts toward hiding the wait dialog.
        ComputePostageModel.sendComputePostageRequest(TAG, goodIds, new CustomerJsonCallBack_v1<ComputePostageModel>() {
            @Override
            public void onRequestError(ComputePostageModel returnData, String msg) {
                finishedRequests += 1;
                // 两个请求都返回后隐藏等待圈
                hideWaitIfDone();
                // On error postFee keeps its value, "0" at first, so the total shows the goods
                // alone.
                updateTotalPrice();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ComputePostageModel returnData) {
                finishedRequests += 1;
                // 两个请求都返回后隐藏等待圈
                hideWaitIfDone();
                ComputePostageModel.DataBean dataBean = returnData.getData();
                if (returnData.getData() != null) {
                    // Cash-on-delivery shows "到付" instead of a fee.
                    if (dataBean.isToPay()) {
                        tvExpressInfor.setText("到付");
                    } else {
                        tvExpressInfor.setText("快递¥" + dataBean.getPostFee());
                    }
                    // The fee is added to the total only when delivery is not paid on arrival and a
                    // fee is given.
                    postFee = dataBean.isToPay() || StringUtils2.isEmpty(dataBean.getPostFee()) ? "0" : dataBean.getPostFee();
                    updateTotalPrice();
                }
            }
        });
    }

    /**
     * 请求微信支付结果的模块逻辑
     */
    private void requestPaymentResult() {
        // orderCode comes from the submitOrder response, and "1" is the same payment type string
        // payWithWechat sends. A positive check opens the order status screen and closes this one;
        // any other answer only shows a failure toast. payingWithWechat is not cleared here; the
        // PayCallback handlers clear it.
        PayCheckModel.sendPaymentModelRequest(TAG, orderCode, "1", new CustomerJsonCallBack_v1<PayCheckModel>() {
            @Override
            public void onRequestError(PayCheckModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PayCheckModel returnData) {
                if (returnData.getData() != null && returnData.getData().isCheckResult()) {
                    OrderStatusActivity.start(OrderSettlementActivity.this, settlementModel.getShopUri(), "0");
                    finish();
                } else {
                    showShortToast("支付失败");
                }
            }
        });
    }

    /**
     * 两个请求都返回后隐藏等待圈
     */
    private void hideWaitIfDone() {
        // Uses at least two rather than exactly two because the counter is never reset and grows
        // with every address query, so each answer after the first two also calls hideWaitDialog.
        if (finishedRequests >= 2) {
            hideWaitDialog();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_settlement;
    }

    /**
     * 跳转到本页的方法封装
     */
    public static void start(Context context, OrderSettlementModel settlementModel) {
        // The extra key must match the one read in initData, and the model travels as a
        // Parcelable.
        Intent starter = new Intent(context, OrderSettlementActivity.class);
        starter.putExtra("orderSettlementModel", settlementModel);
        context.startActivity(starter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A selection stores the chosen address at once, so paying works even before the next
        // query. addressId becomes its id and addressCode is emptied, so the query in onResume,
        // which runs on returning here, looks the address up by that id.
        if (requestCode == RequestCodes.SELECT_ADDRESS && resultCode == RESULT_OK) {
            address = intent.getParcelableExtra("seleteAddress");
            addressId = address.getId();
            addressCode = "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three pay dialogs are dismissed so none stays open on a destroyed activity; the null
        // check covers destruction before initData created the dialog.
        if (payDialog != null) {
            payDialog.dismissTypeDialog();
            payDialog.dismissTipDialog();
            payDialog.dismissPasswordDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the address picker and from WeChat, so the
        // address shown is refreshed each time and the shared counter grows.
        queryAddress(addressId, addressCode);
        // 如果是使用微信进行支付，支付有了结果会回到本页面，需要对支付结果进行查询
        if (payingWithWechat) {
            requestPaymentResult();
        }
    }

    @OnClick({R.id.arl_address, R.id.fl_specify_sender, R.id.tv_sure_pay})
    public void onViewClicked(View view) {
        // Taps within 500 ms of the previous valid click are ignored, which prevents double
        // submission of the order.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.arl_address:
                UpdateReceiveAddressActivity_02.start(OrderSettlementActivity.this, RequestCodes.SELECT_ADDRESS);
                break;
            case R.id.fl_specify_sender:
                // The whole sender row toggles the checkbox, not only the box itself.
                if (cbSpecifySender.isChecked()) {
                    cbSpecifySender.setChecked(false);
                } else {
                    cbSpecifySender.setChecked(true);
                }
                break;
            case R.id.tv_sure_pay:
                // An order needs an address, and when the sender box is checked both trimmed name
                // and phone must be non-empty; otherwise only a toast shows and nothing is sent.
                if (address == null) {
                    showShortToast("收货地址不能为空");
                    return;
                }
                if (cbSpecifySender.isChecked()) {
                    if (StringUtils2.isEmpty(etName.getText().toString().trim()) || StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
                        showShortToast("请输入指定发件人的信息");
                        return;
                    }
                }
                // The wait dialog shown here is hidden by either submitOrder callback.
                showWaitDialog();
                submitOrder();
                break;
        }
    }

    /**
     * 查询收货地址的方法封装
     *
     * @param addressId   地址ID
     * @param addressCode 地址编码
     */
    private void queryAddress(String addressId, String addressCode) {
        // Both outcomes count toward the shared counter. An empty or missing list clears address,
        // so paying is refused until one is chosen; otherwise the first entry becomes the delivery
        // address.
        QueryAddressModel.sendQueryAddressRequest(TAG, addressId, addressCode, new CustomerJsonCallBack_v1<QueryAddressModel>() {
            @Override
            public void onRequestError(QueryAddressModel returnData, String msg) {
                finishedRequests += 1;
                // 两个请求都返回后隐藏等待圈
                hideWaitIfDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(QueryAddressModel returnData) {
                finishedRequests += 1;
                // 两个请求都返回后隐藏等待圈
                hideWaitIfDone();
                if (returnData.getAddress() == null || returnData.getAddress().isEmpty()) {
                    address = null;
                    tvPersonInfo.setVisibility(View.GONE);
                    tvAddress.setText("未设置收货地址");
                } else {
                    address = returnData.getAddress().get(0);
                    tvPersonInfo.setVisibility(View.VISIBLE);
                    tvPersonInfo.setText(address.getLinkman() + "  " + address.getPhone());
                    tvAddress.setText(address.getAddr1Name() + " " + address.getAddr2Name()
                            + " " + address.getAddr3Name() + " " + address.getAddress());
                }
            }
        });
    }

    /**
     * 发送提交订单的请求
     */
    private void submitOrder() {
        // 组装提交订单的请求参数
        OrderAddJsonModel orderAddJsonModel = new OrderAddJsonModel(settlementModel.getSupplierId(),
                userInfo.getNickname(), StringUtils2.nullToEmpty(etLeavingMessage.getText().toString()), address.getPhone(),
                address.getCode(), address.getLinkman(),
                address.getAddr1Name() + address.getAddr2Name() + address.getAddr3Name() + address.getAddress(),
                cbSpecifySender.isChecked() ? etName.getText().toString().trim() : null,
                cbSpecifySender.isChecked() ? etPhone.getText().toString().trim() : null
        );
        // Each line item is sent with its current quantity, which may differ from the starting one
        // after plus or minus taps, and with its cart item id.
        for (OrderSettlementModel.OrderSettlementBean item : settlementModel.getOrderSettlementBeans()) {
            OrderAddJsonModel.ItemsBean itemsBean = new OrderAddJsonModel.ItemsBean(item.getGoodId(),
                    item.getProductTitle(), String.valueOf(item.getSenderNum()), item.getProductImg(), item.getCartItemId());
            orderAddJsonModel.getItems().add(itemsBean);
        }
        // 网络请求
        OrderAddModel.sendOrderAddRequest(TAG, orderAddJsonModel, new CustomerJsonCallBack_v1<OrderAddModel>() {
            @Override
            public void onRequestError(OrderAddModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderAddModel returnData) {
                hideWaitDialog();
                // The sender is cached only after the order succeeds, so the next checkout for the
                // same user can pre-fill it.
                if (cbSpecifySender.isChecked()) {
                    SpecifySenderModel specifySenderModel = new SpecifySenderModel(etName.getText().toString().trim(), etPhone.getText().toString().trim());
                    StatLogger.getInstance("SpecifySender").put(userInfo.getUserId01(), JSON.toJSONString(specifySenderModel), true);
                }
                // orderId is what both payment requests send; orderCode is what the WeChat result
                // check sends.
                orderId = returnData.getInfo().getId();
                orderCode = returnData.getInfo().getOrderCode();
                // The offered pay types are built from the cached balance and the total as a
                // string; the ORDER_CREATED broadcast goes out before payment, since the order
                // already exists at this point.
                ArrayList<OrderPayTypeModel> orderPayTypeModels = AppDataManager.getInstance().getPayTypes(userInfo.getUsableBalance(), String.valueOf(totalPrice));
                BroadCastReceiveUtils.sendBroadcast(OrderSettlementActivity.this, AppConstants.BroadcastActions.ORDER_CREATED);
                payDialog.showPayTypeDialog(OrderSettlementActivity.this, String.valueOf(totalPrice), orderPayTypeModels, OrderSettlementActivity.this);
            }
        });
    }

    @Override
    public void onPayTypeSelected(int selected) {
        // userInfo is reloaded so the balance and the exempt token checked below are the current
        // stored values.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        payDialog.dismissTypeDialog();
        // 金额不超过300且有免密信息时直接免密支付，否则需要输入支付密码
        if (selected == 0) {
            // Index 0 is balance. Example: balance 100.00 and total 51.5 leave 48.5, which is
            // enough; the exempt path then needs a total not above 300 and a non-empty exempt
            // token, so a total of exactly 300 still skips the password. Any other index besides 1
            // does nothing.
            if (new BigDecimal(userInfo.getUsableBalance()).subtract(new BigDecimal(String.valueOf(totalPrice))).doubleValue() >= 0) {
                if (totalPrice > 300 || StringUtils2.isEmpty(userInfo.getBalanceExempt())) {
                    payDialog.showPasswordDialog(this, String.valueOf(totalPrice), this);
                } else {
                    // 调用余额支付(免密)
                    payWithBalance("", userInfo.getBalanceExempt());
                }
            } else {
                // Too little balance falls through to WeChat payment rather than stopping.
                showShortToast("余额不足");
                showWaitDialog();
                payWithWechat();
            }
        } else if (selected == 1) {
            showWaitDialog();
            payWithWechat();
        }
    }

    @Override
    public void onPasswordConfirmed(String pwd) {
        showWaitDialog();
        // A typed password goes with an empty exempt token, the mirror of the exempt path, which
        // sends an empty password.
        payWithBalance(pwd, "");
    }

    /**
     * 余额支付的逻辑实现
     *
     * @param pwd            支付密码
     * @param balanceExempt  余额免密信息
     */
    public void payWithBalance(String pwd, String balanceExempt) {
        // One form is submitted per good before the payment request, whatever the payment outcome
        // turns out to be.
        for (OrderSettlementModel.OrderSettlementBean item : settlementModel.getOrderSettlementBeans()) {
            ServerRequests.submitForm(settlementModel.getChannelType(), "3", item.getGoodId(), settlementModel.getShopUri(), "1");
        }
        // 发起余额支付
        PaymentModel.sendPaymentModelRequest(TAG, orderId, "2", "order", String.valueOf(totalPrice), pwd, balanceExempt, new CustomerJsonCallBack_v1<PaymentModel>() {
            @Override
            public void onRequestError(PaymentModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                payDialog.getPasswordHelper().clearPassword();
            }

            @Override
            public void onRequestSuccess(PaymentModel returnData) {
                // Success dismisses the password dialog, opens the order status screen and
                // finishes this activity.
                hideWaitDialog();
                payDialog.dismissPasswordDialog();
                OrderStatusActivity.start(OrderSettlementActivity.this, settlementModel.getShopUri(), "0");
                finish();
            }
        });
    }

    /**
     * 微信支付的具体逻辑实现
     */
    private void payWithWechat() {
        // Sends the same per-good forms as payWithBalance before asking for WeChat payment data.
        for (OrderSettlementModel.OrderSettlementBean item : settlementModel.getOrderSettlementBeans()) {
            ServerRequests.submitForm(settlementModel.getChannelType(), "3", item.getGoodId(), settlementModel.getShopUri(), "1");
        }
        // 发起微信支付
        PaymentModel.sendPaymentModelRequest(TAG, orderId, "1", "order", String.valueOf(totalPrice), "", "", new CustomerJsonCallBack_v1<PaymentModel>() {
            // On error the order remains unpaid and no WeChat client is launched.
            @Override
            public void onRequestError(PaymentModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PaymentModel returnData) {
                hideWaitDialog();
                // Null data only hides the wait dialog; WeChat is not launched and the flag stays
                // false.
                if (returnData.getData() != null) {
                    PaymentModel.DataBean.WxBean wxBean = returnData.getData().getWx();
                    // 由于会调起微信客户端，所以执行到此处代码后，使用微信支付的标志就可以置真了
                    payingWithWechat = true;
                    // The WXPayBean carries the server's signed fields unchanged to the WeChat
                    // client.
                    PayHelper.pay(WXPayManager.getInstance(), OrderSettlementActivity.this, new WXPayBean(wxBean.getAppid(), wxBean.getMchId(), wxBean.getPrepayId(), wxBean.getPackageX(), wxBean.getNonceStr(), wxBean.getTimeStamp(), wxBean.getPaySign()),
                            new PayCallback() {
                                @Override
                                public void onSuccess() {
                                    // Every callback outcome clears the flag, so later resumes
                                    // stop querying the payment result.
                                    payingWithWechat = false;
                                    OrderStatusActivity.start(OrderSettlementActivity.this, settlementModel.getShopUri(), "0");
                                    finish();
                                }

                                @Override
                                public void cancel() {
                                    payingWithWechat = false;
                                    showShortToast("支付取消");
                                }

                                @Override
                                public void onError(int errCode, String desc) {
                                    payingWithWechat = false;
                                    showShortToast("支付失败");
                                }
                            });
                }
            }
        });
    }
}
