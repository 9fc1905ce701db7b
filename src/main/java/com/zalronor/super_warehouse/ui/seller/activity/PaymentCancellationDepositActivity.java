/*
 * Lets the user enter an amount and pay it toward the warrant, either from the stored usable
 * balance with a password or through WeChat Pay. initData reads the locally stored user record and
 * fetches the warrant record, whose number and log id the payment requests need; the pay button
 * refuses to go on until that fetch has filled warrantData. A pay type chosen in PayDialog leads
 * either to the password dialog and payWithPassword or to requestWechatPayment, and each
 * successful path ends in updateBalance, which writes new balances to the local record and
 * finishes the screen. The payPending flag lets onResume ask the server whether a WeChat payment
 * went through while no WeChat callback has yet cleared it.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.pay.PayAgent;
import com.obterel.compiler.utils.pay.callback.PayResultCallback;
import com.obterel.compiler.widget.money.MoneyValueFilter;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;
import com.zalronor.super_warehouse.ui.order.model.PayCheckModel;
import com.zalronor.super_warehouse.ui.order.model.PaymentModel;
import com.zalronor.super_warehouse.ui.seller.model.AddWarrantModel;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Receives the chosen pay type from PayDialog through onPayTypeSelected and the entered PIN
 * through onPasswordConfirmed.
 */
public class PaymentCancellationDepositActivity extends BaseActivity implements PayDialog.PayTypeListener, PayUtils.PasswordInputListener {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;

    /**
     * Local LitePal user record; read in initData, read again on each pay type choice so the
     * balance check sees the stored values, and written back by updateBalance.
     */
    private UserInfoModel userInfo;

    /**
     * Created in initData; onDestroy dismisses its type, tip and password dialogs.
     */
    private PayDialog payDialog;

    /**
     * Null until loadWarrant succeeds with data; a failed or empty response keeps the previous
     * value.
     */
    private AddWarrantModel.DataBean warrantData;

    /**
     * Set just before handing off to WeChat Pay and cleared in each of its three callbacks; while
     * it is true and warrantData is known, onResume queries the payment result.
     */
    private boolean payPending = false;

    /**
     * 查询支付
     */
    private void checkPayment() {
        // Checks the payment for the current warrant number with the argument "1", the same value
        // requestWechatPayment sends as its pay type; only a response with data whose check result
        // is true counts as paid.
        PayCheckModel.sendPaymentModelRequest(TAG, warrantData.getWarrantNo(), "1", new CustomerJsonCallBack_v1<PayCheckModel>() {
            @Override
            public void onRequestError(PayCheckModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PayCheckModel returnData) {

                if (returnData.getData() != null) {
                    if (returnData.getData().isCheckResult()) {

                        // A confirmed WeChat payment is booked with fromBalance false, so the
                        // stored usable balance is left unchanged.
                        updateBalance(false);

                    } else {
                        showShortToast("支付失败");
                    }
                } else {
                    showShortToast("支付失败");
                }
            }
        });

    }

    /**
     * 获取保证金信息
     */
    private void loadWarrant() {
        // Takes no parameters; both callbacks hide the wait dialog that is shown before each call,
        // directly or through onPasswordConfirmed.
        AddWarrantModel.sendAddWarrantRequest(TAG, new CustomerJsonCallBack_v1<AddWarrantModel>() {
            @Override
            public void onRequestError(AddWarrantModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AddWarrantModel returnData) {

                hideWaitDialog();

                if (returnData.getData() != null) {
                    warrantData = returnData.getData();
                }

            }
        });
    }

    /**
     * 更新账户余额
     */
    private void updateBalance(boolean fromBalance) {
        // Local bookkeeping only: the amount is added to the warrant balance and, when paid from
        // the balance, taken from the usable balance; an empty stored value counts as 0. Example:
        // warrant "10", usable "50", amount "20" gives "30" and "30".
        showShortToast("支付成功");
        //总保证金
        String warrantBalance = new BigDecimal(StringUtils2.isEmpty(userInfo.getWarrantBalance()) ? "0" : userInfo.getWarrantBalance())
                .add(new BigDecimal(etMoney.getText().toString().trim())).toString();

        //可用余额
        String usableBalance = new BigDecimal(!StringUtils2.isEmpty(userInfo.getUsableBalance()) ? userInfo.getUsableBalance() : "0")
                .subtract(new BigDecimal(etMoney.getText().toString().trim())).toString();

        // The warrant balance is always updated, the usable balance only when the money came from
        // it, as a WeChat payment does not draw on the stored balance.
        userInfo.setWarrantBalance(warrantBalance);
        if (fromBalance) {
            userInfo.setUsableBalance(usableBalance);
        }
        // Persists the changed fields to the LitePal row with this record's id.
        userInfo.update(userInfo.getId());

        // A warrant balance of "30" is shown as "30.00元".
        tvMoney.setText(NumberFormatUtils.format("0.00", Double.valueOf(warrantBalance)) + "元");

        goFinish();
    }

    /**
     * 向服务器请求微信支付订单参数
     */
    private void requestWechatPayment() {
        // Requests WeChat order parameters for the warrant log id, pay type "1", kind "warrant"
        // and the entered amount; password and code are empty because this path uses neither.
        PaymentModel.sendPaymentModelRequest(TAG, warrantData.getWarrantLogId(), "1", "warrant", etMoney.getText().toString().trim(), "", "", new CustomerJsonCallBack_v1<PaymentModel>() {

            @Override
            public void onRequestError(PaymentModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PaymentModel returnData) {

                hideWaitDialog();

                if (returnData.getData() != null) {


                    // The returned wx fields are copied one to one into the WXPayBean that
                    // PayAgent passes to the WXPayManager singleton.
                    PaymentModel.DataBean.WxBean wxBean = returnData.getData().getWx();

                    WXPayManager wxPayManager = WXPayManager.getInstance();

                    WXPayBean wxPayBean = new WXPayBean(wxBean.getAppid(), wxBean.getMchId(), wxBean.getPrepayId(),
                            wxBean.getPackageX(), wxBean.getNonceStr(), wxBean.getTimeStamp(), wxBean.getPaySign());

                    // Set before PayAgent.pay so that, if the user comes back to this screen
                    // before any callback arrives, onResume can ask the server instead.
                    payPending = true;

                    PayAgent.pay(wxPayManager, PaymentCancellationDepositActivity.this, wxPayBean, new PayResultCallback(){

                        @Override
                        public void onSuccess() {
                            payPending = false;
                            showWaitDialog();
                            // loadWarrant hides the wait dialog just shown; updateBalance then
                            // books the amount with fromBalance false and finishes the screen.
                            loadWarrant();

                            updateBalance(false);

                        }

                        @Override
                        public void cancel() {
                            payPending = false;
                            showShortToast("支付取消");
                        }

                        @Override
                        public void onError(int errorCode, String errorStr) {
                            payPending = false;
                            showShortToast("支付失败");
                        }
                    });

                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_cancellation_deposit;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Loaded before super.initData so userInfo is set before the base setup and the label
        // below use it.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();

        payDialog = new PayDialog();

        showWaitDialog();
        loadWarrant();

        // An empty stored warrant balance shows "0.00元"; otherwise a value such as "12.5" is
        // formatted as "12.50元".
        tvMoney.setText(StringUtils2.isEmpty(userInfo.getWarrantBalance()) ? "0.00元" : NumberFormatUtils.format("0.00", Double.valueOf(userInfo.getWarrantBalance())) + "元");

    }

    @Override
    public void initEvent() {
        super.initEvent();

        // Caps the amount at 999999, and MoneyValueFilter governs what can be typed into the
        // field.
        new InputLimiter().limitMaxValue(etMoney, "999999");
        etMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payDialog != null) {
            payDialog.dismissTypeDialog();
            payDialog.dismissTipDialog();
            payDialog.dismissPasswordDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // warrantData is required because checkPayment reads its warrant number.
        if (payPending && warrantData!=null) {
            checkPayment();
        }
    }

    @Override
    public void onPayTypeSelected(int type) {

        // Reads the stored user again so the comparison below uses the latest persisted balance.
        userInfo = LitePal.findFirst(UserInfoModel.class);

        payDialog.dismissTypeDialog();

        // Type 0 pays from the usable balance and type 1 by WeChat; any other value only closes
        // the type dialog.
        if (type == 0) {//余额


            // Balance minus amount must be zero or more: balance "50" with amount "50" opens the
            // password dialog, while "30" with "50" shows the shortfall toast and continues with
            // WeChat.
            if (new BigDecimal(StringUtils2.isEmpty(userInfo.getUsableBalance()) ? "0" : userInfo.getUsableBalance())
                    .subtract(new BigDecimal(etMoney.getText().toString().trim())).doubleValue() >= 0) {

                payDialog.showPasswordDialog(PaymentCancellationDepositActivity.this, etMoney.getText().toString().trim(), this);
            } else {
                showShortToast("余额不足");
                showWaitDialog();
                requestWechatPayment();
            }

        } else if (type == 1) {//微信

            showWaitDialog();
            requestWechatPayment();
        }

    }

    /**
     * 使用余额支付保证金
     *
     * @param psd  余额支付密码
     * @param code 支付凭证
     */
    public void payWithPassword(String psd, String code) {
        // Pay type "2" with the PIN and code; on success updateBalance(true) also lowers the
        // stored usable balance.
        PaymentModel.sendPaymentModelRequest(TAG, warrantData.getWarrantLogId(), "2", "warrant", etMoney.getText().toString().trim(), psd, code, new CustomerJsonCallBack_v1<PaymentModel>() {
            @Override
            public void onRequestError(PaymentModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                payDialog.dismissPasswordDialog();
            }

            @Override
            public void onRequestSuccess(PaymentModel returnData) {
                // loadWarrant hides the wait dialog shown in onPasswordConfirmed; on error that
                // dialog is hidden directly.
                loadWarrant();
                payDialog.dismissPasswordDialog();
                updateBalance(true);

            }
        });
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PaymentCancellationDepositActivity.class);
        context.startActivity(starter);

    }

    @OnClick({R.id.sbtn_pay})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.sbtn_pay://下一步

                // Every payment request reads ids from warrantData, so nothing goes on until
                // loadWarrant has filled it.
                if (warrantData == null) {
                    showShortToast("数据有误，请重新进入");
                    return;
                }

                // Empty text or exactly "0" is refused here; other values below 1, such as "0.5",
                // are caught by the next check.
                if (StringUtils2.isEmpty(etMoney.getText().toString().trim()) || "0".equals(etMoney.getText().toString().trim())) {

                    showShortToast("请输入正确金额");
                    return;
                }

                // Parsed with BigDecimal: "0.99" is refused and "1" passes.
                if (new BigDecimal(etMoney.getText().toString().trim()).doubleValue()<1) {

                    showShortToast("最小提现金额为1.00元");
                    return;
                }

                //根据所缴费用显示需要的支付方式
                ArrayList<OrderPayTypeModel> payTypeList = AppDataManager.getInstance().getPayTypes(userInfo.getUsableBalance(), etMoney.getText().toString().trim());
                // The pay types built from the usable balance and the amount decide what the
                // dialog offers; the choice comes back in onPayTypeSelected.
                payDialog.showPayTypeDialog(this, etMoney.getText().toString().trim(), payTypeList, this);

                break;
        }
    }

    @Override
    public void onPasswordConfirmed(String pin) {
        // Shows the wait dialog that payWithPassword's callbacks hide; the code argument is empty
        // on this path.
        showWaitDialog();
        payWithPassword(pin, "");
    }
}
