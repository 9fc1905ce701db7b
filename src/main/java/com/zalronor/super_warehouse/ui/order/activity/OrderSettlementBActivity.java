/*
 * Runs checkout for goods grouped by shop: it shows one row per shop with editable quantities and
 * buyer messages, loads the delivery address and per-shop postage, keeps a grand total, then
 * creates the orders and pays for them. The shop list arrives through the Intent from start, and
 * the adapter reads and changes those same models, so quantities and messages typed in the rows
 * are what submitOrder later sends. The wait dialog shown during setup closes only after
 * pendingRequestCount reaches two, counting both address and postage responses. Payment runs in a
 * fixed order: submitOrder stores tradeNo, orderIds and shopUri, and then the pay-type dialog
 * calls back into onPayTypeSelected. From there the code pays either from the balance, with a
 * password or a stored exemption value, or through WeChat, whose result onResume checks again when
 * wxPayPending is set.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.pay.PayHelper;
import com.obterel.compiler.utils.pay.callback.PayCallback;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
import com.zalronor.super_warehouse.ui.order.model.ComputePostageModelV;
import com.zalronor.super_warehouse.ui.order.model.OrderAddVJsonModel;
import com.zalronor.super_warehouse.ui.order.model.OrderAddVModel;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;
import com.zalronor.super_warehouse.ui.order.model.OrderSettlementModel;
import com.zalronor.super_warehouse.ui.order.model.PayCheckModel;
import com.zalronor.super_warehouse.ui.order.model.PaymentModel;
import com.zalronor.super_warehouse.ui.order.model.PaymentVModel;
import com.zalronor.super_warehouse.ui.order.model.SpecifySenderModel;
import com.zalronor.super_warehouse.ui.seller.model.ProtocolInfoModel;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.litepal.LitePal;

public class OrderSettlementBActivity extends BaseActivity implements PayUtils.PasswordInputListener, PayDialog.PayTypeListener {

    @BindView(R.id.all_relative)
    RelativeLayout allRelative;
    @BindView(R.id.order_recycler)
    CustomeRecyclerView mCustomeRecyclerView;
    @BindView(R.id.tv_person_info)
    TextView tvPersonInfo;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_total_price02)
    TextView tvTotalPrice02;
    @BindView(R.id.rl_specify_sender)
    RelativeLayout rlSpecifySender;
    @BindView(R.id.cb_specify_sender)
    CheckBox cbSpecifySender;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rule_tv)
    TextView ruleTv;

    private List<OrderSettlementModel> orderSettlementModels;

    private OrderSettlementAdapter orderAdapter;
    //收货地址
    private AddressModel.AddressBean address;
    /**
     * Address id sent to the address query on each resume; it stays empty until an address is
     * picked in onActivityResult.
     */
    private String addressId = "";
    /**
     * Passed as the second argument of the address query while no address has been picked;
     * onActivityResult sets it to empty so the query then goes by addressId alone.
     */
    private String addressCode = "00B";
    /**
     * Local user record from LitePal; it supplies the user id that keys the saved sender info, the
     * nickname and the balance fields, and onPayTypeSelected loads it again.
     */
    private UserInfoModel userInfo;
    private PayDialog payDialog;
    /**
     * Declared but never assigned here; each row's convert registers its keyboard listener without
     * keeping the returned Unregistrar.
     */
    private Unregistrar keyboardListener;
    private int orderType = 0;
    /**
     * Shared list that each convert call clears and refills with one shop's good ids just before
     * it sends that shop's postage request.
     */
    private ArrayList<String> goodIds = new ArrayList<>();

    /**
     * Sum of every shop's total postage from shopPostage, added to the goods total in
     * updateTotalPrice.
     */
    private double postage = 0.00;
    /**
     * Total postage per shop, keyed by shopUri, so several rows can each report their own fee
     * without overwriting one another.
     */
    private Map<String, Double> shopPostage = new HashMap<>();
    /**
     * Counts finished address and postage requests, whether they succeed or fail; it is never
     * reset, so the wait dialog is hidden on the second response and on every later one.
     */
    private int pendingRequestCount = 0;

    /**
     * Grand total of goods plus postage across all shops; it is the amount sent to the pay-type
     * dialog, the balance check and both payment requests, always as String.valueOf of a double.
     */
    private double totalPrice = 0.00;
    /**
     * Last computed row total (one shop's goods plus its fee), written by whichever row updated
     * most recently.
     */
    private double totalPriceWithPostage = 0.00;
    private String  postFee = "0";

    /**
     * Order ids returned by the order-create request; both payment requests send this list.
     */
    List<String> orderIds = new ArrayList<>();
    /**
     * Trade number from the order-create response, used by checkPaymentStatus to ask whether the
     * WeChat payment went through.
     */
    private String tradeNo = "";
    /**
     * Stays empty unless the order-create response says a single order was made; it is passed to
     * the order status screen after payment.
     */
    private String shopUri = "";
    /**
     * Set just before the WeChat payment starts and cleared in every PayCallback branch; while
     * set, each onResume asks the server for the payment result.
     */
    private boolean wxPayPending = false;

    private RewardHelper protocolDialog;
    /**
     * Raw per-shop postage entries from the latest postage response, walked to find the entry
     * whose shopUri matches the row being bound.
     */
    private List<ComputePostageModelV.DataBeanX.DataBean> postageList = new ArrayList<>();

    /**
     * Puts the shop list and the order type into the Intent; initData reads them back under the
     * same keys "orderSettlementModel" and "type".
     */
    public static void start(Context context, ArrayList<OrderSettlementModel> orderSettlementModels, int type) {
        Intent intent = new Intent(context, OrderSettlementBActivity.class);
        intent.putParcelableArrayListExtra("orderSettlementModel", orderSettlementModels);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_settlement_b;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The Parcelable list from the Intent is the one object shared by the adapter, the totals
        // and submitOrder, so changes made in the rows reach the order payload.
        orderSettlementModels = getIntent().getParcelableArrayListExtra("orderSettlementModel");
        orderType = getIntent().getIntExtra("type", 0);

        // Reading the first stored UserInfoModel assumes a logged-in user; userInfo is
        // dereferenced a few lines below to look up the saved sender.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();

        // goodIds is a reused field; clearing it here keeps ids from earlier state out of the
        // first postage request.
        goodIds.clear();

        mCustomeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderSettlementAdapter();
        mCustomeRecyclerView.setAdapter(orderAdapter);
        // Setting the data makes the adapter bind every shop row, and each bind sends its own
        // postage request.
        orderAdapter.setNewData(orderSettlementModels);

        // The specify-sender row is shown only to business users, but the checkbox state is still
        // read at submit time whatever its visibility.
        if (UserTypeChecker.getInstance().isBusinessUser()) {
            rlSpecifySender.setVisibility(View.VISIBLE);
        } else {
            rlSpecifySender.setVisibility(View.GONE);
        }

        // Sender name and phone saved after an earlier successful order are stored as JSON under
        // the user's id; when any is found the checkbox is ticked and both fields are filled.
        String specifySenderInfor = StatLogger.getInstance("SpecifySender").getString(userInfo.getUserId01());
        if (!StringUtils2.isEmpty(specifySenderInfor)) {
            SpecifySenderModel specifySenderModel = JSON.parseObject(specifySenderInfor, SpecifySenderModel.class);
            cbSpecifySender.setChecked(true);
            etName.setText(StringUtils2.nullToEmpty(specifySenderModel.getSenderName()));
            etPhone.setText(StringUtils2.nullToEmpty(specifySenderModel.getSenderPhone()));
        }

        payDialog = new PayDialog();
        // This wait dialog stays up until hideWaitDialogWhenDone sees two finished requests, one
        // from the address query in onResume and at least one from a row's postage query.
        showWaitDialog();
        protocolDialog = new RewardHelper();

        // The rule link is shown only for order type 0, the default when the Intent carries no
        // type.
        if (orderType == 0) {
            ruleTv.setVisibility(View.VISIBLE);
        } else {
            ruleTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address picker is handled; a cancelled pick leaves the
        // current address and query arguments as they were.
        if (requestCode == RequestCodes.SELECT_ADDRESS && resultCode == RESULT_OK) {
            address = data.getParcelableExtra("seleteAddress");
            addressId = address.getId();
            // Clearing the code makes the next onResume query ask for the chosen address by id
            // rather than by the default code.
            addressCode = "";
        }
    }


    @OnClick({R.id.arl_address,
            R.id.rule_tv,
            R.id.tv_sure_pay,
            R.id.fl_specify_sender
    })
    public void onViewClicked(View view) {
        // Clicks that ClickUtils.canClick(500) rejects are dropped, which keeps a quick double tap
        // on pay from submitting the order twice.
        if (!ClickUtils.canClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.arl_address:
                UpdateReceiveAddressActivity_02.start(this, RequestCodes.SELECT_ADDRESS);
                break;

            case R.id.fl_specify_sender:
                // The whole sender frame acts as the checkbox's hit area, so a tap here flips the
                // checked state.
                if (cbSpecifySender.isChecked()) {
                    cbSpecifySender.setChecked(false);
                } else {
                    cbSpecifySender.setChecked(true);
                }
                break;

            case R.id.rule_tv:
                showProtocolDialog();
                break;
            case R.id.tv_sure_pay:
                // address is null until a query returns at least one address, so ordering with no
                // saved address stops here.
                if (address == null) {
                    showShortToast("收货地址不能为空");
                    return;
                }
                // With the sender option ticked, both name and phone must be non-blank after
                // trimming, the same values submitOrder sends and later saves.
                if (cbSpecifySender.isChecked() && (StringUtils2.isEmpty(etName.getText().toString().trim()) || StringUtils2.isEmpty(etPhone.getText().toString().trim()))) {
                    showShortToast("请输入指定发件人的信息");
                    return;
                }

                // The wait dialog opened here is closed by submitOrder's response in both
                // branches.
                showWaitDialog();
                submitOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pay dialogs are held by this activity, so all three are dismissed here to avoid
        // leaving windows attached to a destroyed activity.
        if (payDialog != null) {
            payDialog.dismissTypeDialog();
            payDialog.dismissTipDialog();
            payDialog.dismissPasswordDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The address is queried on every resume, so an address edited or picked on another screen
        // shows up when the user comes back.
        queryAddress(addressId, addressCode);

        // Coming back from the WeChat app resumes this activity; if no PayCallback branch has
        // cleared the flag yet, the server is asked for the payment state.
        if (wxPayPending) {
            checkPaymentStatus();
        }
    }

    private void showProtocolDialog() {
        // Asks for protocol content with type "5" and, when the content is present, shows it in a
        // dialog whose close button dismisses it.
        ProtocolInfoModel.sendProtocolInfoRequest(TAG, "", "5", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {
            @Override
            public void onRequestError(ProtocolInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ProtocolInfoModel returnData) {
                hideWaitDialog();
                // When the response has no data or no content, nothing is shown.
                if (returnData.getData() != null && returnData.getData().getContent() != null) {
                   protocolDialog.showProtocolDialog(OrderSettlementBActivity.this, returnData.getData().getContent(), new ProtocolDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            protocolDialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     * Queries the address list with either an id or the default code and shows the first entry; an
     * empty result clears address, which then blocks payment.
     */
    private void queryAddress(String addrId, String is_default) {
        QueryAddressModel.sendQueryAddressRequest(TAG, addrId, is_default, new CustomerJsonCallBack_v1<QueryAddressModel>() {
            @Override
            public void onRequestError(QueryAddressModel returnData, String msg) {
                // Failures count toward pendingRequestCount as well, so a failed address query
                // still lets the setup wait dialog close.
                pendingRequestCount++;
                hideWaitDialogWhenDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(QueryAddressModel returnData) {
                pendingRequestCount++;
                hideWaitDialogWhenDone();

                if (returnData.getAddress() != null && !returnData.getAddress().isEmpty()) {
                    // Only the first returned address is used; display parts are joined with
                    // spaces here, while submitOrder joins them with no separator.
                    address = returnData.getAddress().get(0);
                    tvPersonInfo.setVisibility(View.VISIBLE);
                    tvPersonInfo.setText(address.getLinkman() + "  " + address.getPhone());
                    tvAddress.setText(address.getAddr1Name() + " " + address.getAddr2Name() + " " + address.getAddr3Name() + " " + address.getAddress());
                } else {
                    address = null;
                    tvPersonInfo.setVisibility(View.GONE);
                    tvAddress.setText("未设置收货地址");
                }
            }
        });
    }

    /**
     * Example: address response makes the count 1, the first postage response makes it 2 and hides
     * the dialog; with three shops the two later postage responses call hideWaitDialog again.
     */
    private void hideWaitDialogWhenDone() {
        if (pendingRequestCount >= 2) {
            hideWaitDialog();
        }
    }

    /**
     * Builds one order payload holding the receiver details and one OrderList per shop, then sends
     * it; on success it records the ids needed for payment and opens the pay-type dialog.
     */
    private void submitOrder() {

        // Sender name and phone are null when the option is unchecked, so the request carries no
        // sender rather than empty strings.
        OrderAddVJsonModel orderAddJsonModel = new OrderAddVJsonModel(
                "",
                userInfo.getNickname(),
                address.getPhone(),
                address.getCode(),
                address.getLinkman(),
                address.getAddr1Name() + address.getAddr2Name() + address.getAddr3Name() + address.getAddress(),
                cbSpecifySender.isChecked() ? etName.getText().toString().trim() : null,
                cbSpecifySender.isChecked() ? etPhone.getText().toString().trim() : null);
        // Each shop model becomes one OrderList carrying its buyer message, and each of its goods
        // becomes an item with the current quantity as a string, so the +/- buttons change what is
        // ordered.
        for (int j = 0; j < orderSettlementModels.size(); j++) {
            OrderAddVJsonModel.OrderList orderList = new OrderAddVJsonModel.OrderList();
            orderList.setBuyerMessage(orderSettlementModels.get(j).getBuyerMessage());
            for (int i = 0; i < orderSettlementModels.get(j).getOrderSettlementBeans().size(); i++) {
                OrderAddVJsonModel.ItemsBean itemsBean = new OrderAddVJsonModel.ItemsBean(
                        orderSettlementModels.get(j).getOrderSettlementBeans().get(i).getGoodId(),
                        orderSettlementModels.get(j).getOrderSettlementBeans().get(i).getProductTitle(),
                        String.valueOf(orderSettlementModels.get(j).getOrderSettlementBeans().get(i).getSenderNum()),
                        orderSettlementModels.get(j).getOrderSettlementBeans().get(i).getProductImg(),
                        orderSettlementModels.get(j).getOrderSettlementBeans().get(i).getCartItemId());

                orderList.getItems().add(itemsBean);
            }
            orderAddJsonModel.getOrderList().add(orderList);
        }

        OrderAddVModel.sendOrderAddRequestV(TAG, orderAddJsonModel, new CustomerJsonCallBack_v1<OrderAddVModel>() {
            @Override
            public void onRequestError(OrderAddVModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderAddVModel returnData) {
                hideWaitDialog();
                // Sender info is saved only after the order succeeds, so initData restores only
                // values that went through.
                if (cbSpecifySender.isChecked()) {
                    SpecifySenderModel specifySenderModel = new SpecifySenderModel(etName.getText().toString().trim(), etPhone.getText().toString().trim());
                    StatLogger.getInstance("SpecifySender").put(userInfo.getUserId01(), JSON.toJSONString(specifySenderModel), true);
                }
                tradeNo = returnData.getData().getTradeNo();
                orderIds = returnData.getData().getOrderIds();
                // shopUri is taken only for a single order; with several orders it keeps its
                // earlier value, empty unless set before.
                if (!returnData.getData().getMoreOrder()) {
                    shopUri = returnData.getData().getShopUri();
                }

                // Pay types are built from the stored balance and the current grand total, and the
                // same total is shown in the dialog.
                ArrayList<OrderPayTypeModel> payTypeModels = AppDataManager.getInstance().getPayTypes(userInfo.getUsableBalance(), String.valueOf(totalPrice));
                // The order-added broadcast goes out before payment, since the orders already
                // exist on the server whether or not the user then pays.
                BroadCastReceiveUtils.sendBroadcast(OrderSettlementBActivity.this, AppConstants.BroadcastActions.ORDER_ADDED);
                payDialog.showPayTypeDialog(OrderSettlementBActivity.this, String.valueOf(totalPrice), payTypeModels, OrderSettlementBActivity.this);
            }
        });
    }

    /**
     * Handles the pay-type choice: type 0 pays from the balance and type 1 through WeChat; any
     * other value does nothing beyond closing the dialog.
     */
    @Override
    public void onPayTypeSelected(int type) {
        // The user record is loaded again so the balance check uses the value currently stored,
        // not the one read when the screen opened.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        payDialog.dismissTypeDialog();
        if (type == 0) {
            // BigDecimal subtraction avoids double rounding in the comparison; example: balance
            // "500" minus total 120.0 gives 380, so the balance path goes on.
            if (new BigDecimal(userInfo.getUsableBalance()).subtract(new BigDecimal(String.valueOf(totalPrice))).doubleValue() >= 0) {
                // Totals above 300, or users with no stored exemption value, must type the
                // password; example: 120 with an exemption value pays at once, while 350 always
                // asks for the password.
                if (totalPrice > 300 || StringUtils2.isEmpty(userInfo.getBalanceExempt())) {
                    payDialog.showPasswordDialog(this, String.valueOf(totalPrice), this);
                } else {
                    payWithCredential("", userInfo.getBalanceExempt());
                }
            } else {
                // When the balance is short, the code shows a toast and moves straight to WeChat
                // payment rather than back to the type dialog.
                showShortToast("余额不足");
                showWaitDialog();
                requestWeChatPayment();
            }
        } else if (type == 1) {
            showWaitDialog();
            requestWeChatPayment();
        }
    }

    @Override
    public void onPasswordConfirmed(String password) {
        showWaitDialog();
        payWithCredential(password, "");
    }

    /**
     * Reports every good through ServerRequests.submitForm, then asks the server for WeChat pay
     * parameters for all order ids and starts the WeChat payment with them.
     */
    private void requestWeChatPayment() {
        for (int i = 0; i < orderSettlementModels.size(); i++) {
            for (OrderSettlementModel.OrderSettlementBean orderSettlementBean : orderSettlementModels.get(i).getOrderSettlementBeans()) {
                // One submitForm call is made per good, with the shop's channel type and shopUri,
                // and its return value is not used.
                ServerRequests.submitForm(orderSettlementModels.get(i).getChannelType(), "3", orderSettlementBean.getGoodId(), orderSettlementModels.get(i).getShopUri(), "1");
            }
        }
        // The second argument is "1" here and "2" in payWithCredential, and the credential
        // arguments are empty, since WeChat handles authorization itself.
        PaymentModel.sendPaymentModelRequestV(TAG, orderIds, "1", "order", String.valueOf(totalPrice), "", "", new CustomerJsonCallBack_v1<PaymentVModel>() {
            @Override
            public void onRequestError(PaymentVModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PaymentVModel returnData) {
                hideWaitDialog();
                // If the response has no data, the wait dialog closes and nothing else happens,
                // with no message to the user.
                if (returnData.getData() != null) {
                    PaymentVModel.DataBean dataBean = returnData.getData();
                    WXPayManager wxPayManager = WXPayManager.getInstance();
                    WXPayBean wxPayBean = new WXPayBean(dataBean.getAppid(), dataBean.getMchId(), dataBean.getPrepayId(), dataBean.getPackageX(), dataBean.getNonceStr(), dataBean.getTimeStamp(), dataBean.getPaySign());
                    // The flag is set before leaving for WeChat so that onResume checks the
                    // payment if the user comes back before any PayCallback branch runs.
                    wxPayPending = true;
                    PayHelper.pay(wxPayManager, OrderSettlementBActivity.this, wxPayBean, new PayCallback() {
                        @Override
                        public void onSuccess() {
                            wxPayPending = false;
                            // On success the user goes to the order status screen with shopUri,
                            // and this screen is finished so it cannot be paid again with Back.
                            OrderStatusActivity.start(OrderSettlementBActivity.this, shopUri, "0");
                            OrderSettlementBActivity.this.finish();
                        }

                        @Override
                        public void cancel() {
                            wxPayPending = false;
                            showShortToast("支付取消");
                        }

                        @Override
                        public void onError(int errCode, String errMsg) {
                            wxPayPending = false;
                            showShortToast("支付失败");
                        }
                    });

                }
            }
        });
    }

    /**
     * Asks the server about tradeNo after a WeChat round trip; a confirmed result does nothing,
     * and a missing or negative result shows a payment-failed toast.
     */
    private void checkPaymentStatus() {
        PayCheckModel.sendPaymentModelRequest(TAG, tradeNo, "1", new CustomerJsonCallBack_v1<PayCheckModel>() {
            @Override
            public void onRequestError(PayCheckModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PayCheckModel returnData) {
                // The confirmed branch is empty, so a payment confirmed here does not leave this
                // screen, and wxPayPending is not cleared here either.
                if (returnData.getData() != null && returnData.getData().isCheckResult()) {

                } else {
                    showShortToast("支付失败");
                }
            }
        });
    }

    /**
     * Pays all orders from the balance, using either a typed password or the stored exemption
     * value; exactly one of the two is non-empty at each call site here.
     */
    public void payWithCredential(String paymentPass, String proofPayment) {
        for (int i = 0; i < orderSettlementModels.size(); i++) {
            for (OrderSettlementModel.OrderSettlementBean orderSettlementBean : orderSettlementModels.get(i).getOrderSettlementBeans()) {
                // Reports every good through ServerRequests.submitForm, the same way as before a
                // WeChat payment.
                ServerRequests.submitForm(orderSettlementModels.get(i).getChannelType(), "3", orderSettlementBean.getGoodId(), orderSettlementModels.get(i).getShopUri(), "1");
            }
        }
        PaymentModel.sendPaymentModelRequestV(TAG, orderIds, "2", "order", String.valueOf(totalPrice), paymentPass, proofPayment, new CustomerJsonCallBack_v1<PaymentVModel>() {
            @Override
            public void onRequestError(PaymentVModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                // A failed balance payment clears the typed digits so the password dialog, which
                // stays open, can take a fresh attempt.
                payDialog.getPasswordHelper().clearPassword();
            }

            @Override
            public void onRequestSuccess(PaymentVModel returnData) {
                hideWaitDialog();
                // On success the password dialog is closed, then the status screen opens and this
                // one finishes.
                payDialog.dismissPasswordDialog();
                OrderStatusActivity.start(OrderSettlementBActivity.this, shopUri, "0");
                OrderSettlementBActivity.this.finish();
            }
        });
    }

    /**
     * Binds one shop row: shop header, buyer message, one view per good with +/- quantity buttons,
     * and a postage request whose answer fills the fee text and updates the totals.
     */
    public class OrderSettlementAdapter extends BaseQuickAdapter<OrderSettlementModel, BaseViewHolder> {

        public OrderSettlementAdapter() {
            super(R.layout.item_order_settlement, null);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, OrderSettlementModel model) {
            LinearLayout linearLayout = holder.getView(R.id.ll_contain);
            LinearLayout allRelative = holder.getView(R.id.all_relative);
            TextView tvShopName = holder.getView(R.id.civ_order_shop_name);
            CircleImageView headImage = holder.getView(R.id.civ_order_head);
            TextView expressInfor = holder.getView(R.id.tv_express_infor);
            EditText etMessage = holder.getView(R.id.et_leaving_message);
            TextView totalNum = holder.getView(R.id.tv_total_num);
            TextView totalPrice = holder.getView(R.id.tv_total_price);

            // The listener is set again on every bind, and when the keyboard closes it clears
            // focus from this row's message field.
            KeyboardVisibilityEvent.setEventListener(OrderSettlementBActivity.this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    if (!isOpen) {
                        etMessage.clearFocus();
                    }
                }
            });

            allRelative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etMessage.clearFocus();
                }
            });

            ImageLoader.loadImage(model.getHeadImg(), headImage);
            tvShopName.setText(StringUtils2.nullToEmpty(model.getShopName()));

            // Rows are recycled, so the watcher from the previous model is removed first;
            // otherwise typing here would also write into another shop's message.
            if (etMessage.getTag(R.id.et_leaving_message) instanceof TextWatcher) {
                etMessage.removeTextChangedListener((TextWatcher) etMessage.getTag(R.id.et_leaving_message));
            }
            // The text is set before the new watcher is added, so filling the field does not
            // trigger a write back to the model.
            etMessage.setText(StringUtils2.nullToEmpty(model.getBuyerMessage()));
            TextWatcher messageWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The current text is written back, so clearing the field also clears the
                    // message sent with the order.
                    model.setBuyerMessage(etMessage.getText().toString());
                }
            };
            etMessage.addTextChangedListener(messageWatcher);
            // The watcher is stored in the view's tag under the field's own id, which is how the
            // next bind of this recycled view finds and removes it.
            etMessage.setTag(R.id.et_leaving_message, messageWatcher);
            // Good views are rebuilt from scratch on each bind, so views from a recycled row are
            // removed first.
            linearLayout.removeAllViews();
            // goodIds then holds only this shop's goods and is sent as the ids of this row's
            // postage request.
            goodIds.clear();
            // One-element arrays give the click listeners a changeable count and fee shared within
            // this row, since anonymous classes can only capture effectively final locals.
            final int[] itemNum = {0};
            final String[] rowPostFee = {"0"};
            for (OrderSettlementModel.OrderSettlementBean bean : model.getOrderSettlementBeans()) {
                goodIds.add(bean.getGoodId());

                itemNum[0] = itemNum[0] + bean.getSenderNum();
                View view = LayoutInflater.from(OrderSettlementBActivity.this).inflate(R.layout.layout_order_settlement_item, linearLayout, false);
                RadiusImageView ivProductPic = view.findViewById(R.id.riv_product_pic);
                TextView tvProductTitle = view.findViewById(R.id.tv_product_title);
                TextView tvOrderPrice = view.findViewById(R.id.tv_order_price);
                TextView tvSenderNum = view.findViewById(R.id.tv_sender_num);
                TextView tvTotalAPrice = view.findViewById(R.id.tv_turnover_amount);
                TextView tvNum = view.findViewById(R.id.tv_num);
                TextView tvReduce = view.findViewById(R.id.tv_reduce);
                TextView tvAdd = view.findViewById(R.id.tv_add);

                ImageLoader.loadImage(bean.getProductImg(), ivProductPic);
                tvProductTitle.setText(StringUtils2.nullToEmpty(bean.getProductTitle()));
                tvOrderPrice.setText("¥" + bean.getOrderPrice());
                tvSenderNum.setText("x" + bean.getSenderNum());
                // Line amount is price times quantity in BigDecimal; example: price "12.50" and
                // quantity 3 give "37.50".
                tvTotalAPrice.setText("成交金额：¥" + new BigDecimal(bean.getOrderPrice()).multiply(new BigDecimal(bean.getSenderNum())).toString());
                tvNum.setText(String.valueOf(bean.getSenderNum()));

                tvReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Quantity cannot drop below 1; at 1 the button only shows a toast.
                        if (bean.getSenderNum() > 1) {
                            bean.setSenderNum(bean.getSenderNum() - 1);
                            tvSenderNum.setText("x" + bean.getSenderNum());
                            String tempPrice = new BigDecimal(bean.getOrderPrice()).multiply(new BigDecimal(bean.getSenderNum())).toString();
                            tvTotalAPrice.setText("成交金额：¥" + tempPrice);
                            tvNum.setText(String.valueOf(bean.getSenderNum()));

                            itemNum[0] = itemNum[0] - 1;
                            // The fee passed is this row's own last fee, since postage is not
                            // requested again when quantities change.
                            updateItemSummary(rowPostFee[0], totalPrice, totalNum, itemNum[0], model);
                        } else {
                            showShortToast("商品不能再减少了");
                        }

                    }
                });

                tvAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Quantity cannot exceed the good's stock; at the limit the button only
                        // shows a toast.
                        if (bean.getSenderNum() >= bean.getStock()) {
                            showShortToast("商品库存不足");
                        } else {
                            bean.setSenderNum(bean.getSenderNum() + 1);
                            tvSenderNum.setText("x" + bean.getSenderNum());
                            String tempPrice = new BigDecimal(bean.getOrderPrice()).multiply(new BigDecimal(bean.getSenderNum())).toString();
                            tvTotalAPrice.setText("成交金额：¥" + tempPrice);
                            tvNum.setText(String.valueOf(bean.getSenderNum()));

                            itemNum[0] = itemNum[0] + 1;
                            updateItemSummary(rowPostFee[0], totalPrice, totalNum, itemNum[0], model);
                        }
                    }
                });
                linearLayout.addView(view);
            }

            totalNum.setText("共" + itemNum[0] + "件商品 小计：");
            //计算邮费
            postage = sumShopPostage();


            String temp = "0";
            // Builds this shop's goods subtotal as a decimal string, captured as tempPrice for the
            // postage callback.
            for (OrderSettlementModel.OrderSettlementBean orderSettlementBean1 : model.getOrderSettlementBeans()) {
                temp = new BigDecimal(temp).add((new BigDecimal(orderSettlementBean1.getOrderPrice())).multiply(new BigDecimal(orderSettlementBean1.getSenderNum()))).toString();
            }
            String tempPrice = temp;
            // Each bound row sends its own postage request, and each response, success or failure,
            // counts toward pendingRequestCount.
            ComputePostageModelV.sendComputePostageRequestV(BaseQuickAdapter.TAG, goodIds, new CustomerJsonCallBack_v1<ComputePostageModelV>() {
                @Override
                public void onRequestError(ComputePostageModelV returnData, String msg) {
                    pendingRequestCount++;
                    hideWaitDialogWhenDone();
                    showShortToast(msg);
                }

                @Override
                public void onRequestSuccess(ComputePostageModelV returnData) {
                    pendingRequestCount++;
                    hideWaitDialogWhenDone();
                    if (returnData.getData() != null) {
                        postageList = returnData.getData().getData();
                        for (ComputePostageModelV.DataBeanX.DataBean dataBean : postageList) {
                            // Only the entry whose shopUri matches this row sets the row's
                            // delivery text: collect on delivery, free shipping or paid express,
                            // the last two with the fee.
                            if (dataBean.getShopUri().equals(model.getShopUri())) {
                                if (dataBean.isToPay()) {
                                    expressInfor.setText("物流到付");
                                } else {
                                    if (dataBean.isFreeShip()) {
                                        expressInfor.setText("包邮 ¥" + dataBean.getPostFee());
                                    } else {
                                        expressInfor.setText("快递 ¥" + dataBean.getPostFee());
                                    }
                                }
                                // postFee is a single field shared by all shops, so it ends up
                                // holding the fee of the last shop matched in any response. The
                                // +/- buttons read this row's own copy in rowPostFee at click time.
                                postFee = dataBean.getPostFee();
                                rowPostFee[0] = postFee;
                                // Row total is subtotal plus fee; example: subtotal "37.50" and
                                // fee "8" give 45.5, shown as "¥45.50".
                                totalPriceWithPostage = new BigDecimal(tempPrice).add(new BigDecimal(postFee)).doubleValue();
                                totalPrice.setText("¥" + NumberFormatUtils.format("0.00", totalPriceWithPostage));
                            }
                        }
                        // Each shop's totalPostFee is kept by shopUri, and postage is the sum
                        // over all shops, so rebinding one row keeps the other shops' postage.
                        shopPostage.put(model.getShopUri(), returnData.getData().getTotalPostFee());
                        postage = sumShopPostage();
                        // The grand total is worked out again so it includes this shop's updated
                        // postage.
                        updateTotalPrice();
                    }
                }
            });
        }
    }


    /**
     * Adds up the stored totals of all shops; with no responses yet the map is empty and the
     * result is 0.0.
     */
    private double sumShopPostage() {
        double sum = 0.00;
        for (Double fee : shopPostage.values()) {
            sum = sum + fee;
        }
        return sum;
    }

    /**
     * Recomputes the goods total over every shop at current quantities, adds the summed postage
     * and stores the result in totalPrice, the amount used for payment.
     */
    private void updateTotalPrice() {
        String goodsTotal = "0";
        for (int j = 0; j < orderSettlementModels.size(); j++) {
            for (OrderSettlementModel.OrderSettlementBean orderSettlementBean1 : orderSettlementModels.get(j).getOrderSettlementBeans()) {
                goodsTotal = (new BigDecimal(goodsTotal)).add((new BigDecimal(orderSettlementBean1.getOrderPrice())).multiply(new BigDecimal(orderSettlementBean1.getSenderNum()))).toString();
            }
        }
        // Example: goods "37.50" and "20.00" with postage 8.0 give 65.5; the label shows "¥65.50",
        // while payment requests send String.valueOf, which is "65.5".
        totalPrice = (new BigDecimal(goodsTotal)).add(new BigDecimal(postage)).doubleValue();
        tvTotalPrice02.setText("¥" + NumberFormatUtils.format("0.00", totalPrice));
    }

    /**
     * Refreshes one row after a quantity change, showing its item count and subtotal plus the
     * given fee, and then the grand total; the postFee parameter hides the field of the same name.
     */
    private void updateItemSummary(String postFee, TextView totalAmountTv, TextView amountTv, int itemNum, OrderSettlementModel model) {
        amountTv.setText("共" + itemNum + "件商品 小计：");
        String goodsTotal = "0";
        for (OrderSettlementModel.OrderSettlementBean orderSettlementBean1 : model.getOrderSettlementBeans()) {
            goodsTotal = (new BigDecimal(goodsTotal)).add((new BigDecimal(orderSettlementBean1.getOrderPrice())).multiply(new BigDecimal(orderSettlementBean1.getSenderNum()))).toString();
        }
        // Example: after raising a 12.50 item from 3 to 4 with fee "8", the row shows 50.00 + 8 =
        // "¥58.00".
        totalPriceWithPostage = new BigDecimal(goodsTotal).add(new BigDecimal(postFee)).doubleValue();
        totalAmountTv.setText("¥" + NumberFormatUtils.format("0.00", totalPriceWithPostage));
        updateTotalPrice();
    }
}
