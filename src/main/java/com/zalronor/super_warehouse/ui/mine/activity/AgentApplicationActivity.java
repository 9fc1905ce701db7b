/*
 * Runs the screen where a user pays to become an agent. initData shows either a masked stored
 * phone or a phone-and-code entry row, loads the agent image, and fetches the payment order
 * through loadPaymentInfo. If a phone must be entered, the code flow goes from verifyPhone to
 * LoginVerifiedActivity, then to a LOGIN_SUCCESS broadcast, then to sendVerifCode and a 60-second
 * countdown. Paying goes through payByWeChat and PayLauncher. waitingForPayment lets onResume
 * confirm the result with checkPayment when the user returns from the payment app.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.pay.PayLauncher;
import com.obterel.compiler.utils.pay.callback.PayResultCallback;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.AgentApplicationPagerInfoModel;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;
import com.zalronor.super_warehouse.ui.mine.model.SmsCodeModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.model.PayCheckModel;
import com.zalronor.super_warehouse.ui.order.model.PaymentModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;
import com.zalronor.super_warehouse.widget.NoScrollWebView;

import java.math.BigDecimal;

import org.litepal.LitePal;

/**
 * 成为代理
 */


public class AgentApplicationActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.ll_countdown_time)
    LinearLayout llCountdownTime;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.fl_verif_code)
    LinearLayout flVerifCode;
    @BindView(R.id.tv_verif_code)
    TextView tvVerifCode;
    @BindView(R.id.cv_verif_code)
    CountdownView cvVerifCode;
    @BindView(R.id.sbt_money)
    SuperButton sbtMoney;
    @BindView(R.id.iv_big_img)
    NoScrollWebView ivBigImg;

    /**
     * Holds the first UserInfoModel row stored through LitePal, read once in initData to decide
     * which phone row to show.
     */
    private UserInfoModel userInfo;
    /**
     * Set only by a successful loadPaymentInfo and read by checkPayment, so it stays null until
     * that response arrives.
     */
    private String tradeNo;

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AgentApplicationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_application;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * The same URL feeds both the embedded web view and the full-screen preview opened from
     * fl_webview.
     */
    String imageUrl = "https://cdn.shop.example/image/app_agent/1.png";

    /**
     * Both stay empty until loadPaymentInfo succeeds, so a payment started before then sends an
     * empty orderId.
     */
    private String money = "";
    private String orderId = "";

    @Override
    public void initData() {
        super.initData();
        userInfo = LitePal.findFirst(UserInfoModel.class);
        // With no stored phone, the user must type a phone and get an SMS code, so the
        // code-sending row and the editable field are shown. Otherwise the saved number is
        // displayed read-only.
        if (StringUtils2.isEmpty(userInfo.getPhone())) {
            llCountdownTime.setVisibility(View.VISIBLE);
            tvPhone.setVisibility(View.GONE);
            etPhone.setVisibility(View.VISIBLE);
        } else {
            llCountdownTime.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
            etPhone.setVisibility(View.GONE);
            tvPhone.setText(StringUtils2.maskPhone(userInfo.getPhone()));
        }
        // Business users see the "already an agent" label here, and loadPaymentInfo leaves that
        // label in place instead of overwriting it with the price.
        if (UserTypeChecker.getInstance().isBusinessUser()) {
            sbtMoney.setText("您已成为代理");
        }
        // Wide viewport plus overview mode makes the web view zoom out so the loaded image fits
        // the view's width.
        ivBigImg.getSettings().setUseWideViewPort(true);
        ivBigImg.getSettings().setLoadWithOverviewMode(true);
        ivBigImg.loadUrl(imageUrl);
        // Both callbacks of loadPaymentInfo hide this dialog.
        showWaitDialog();
        loadPaymentInfo();
        // Registered for every page open and removed in onDestroy. The receiver continues the SMS
        // flow after the verification screen reports success.
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.LOGIN_SUCCESS, receiver);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Lets onCountdownEnd re-enable the code row once the 60-second timer from sendVerifCode
        // runs out.
        cvVerifCode.setOnCountdownEndListener(this);
    }

    @Override
    public void onCountdownEnd(CountdownView cv) {
        // Undoes what sendVerifCode's success did: shows the "get code" text again and makes the
        // row tappable.
        tvVerifCode.setVisibility(View.VISIBLE);
        cvVerifCode.setVisibility(View.GONE);
        flVerifCode.setEnabled(true);
    }

    /**
     * Fires on the LOGIN_SUCCESS broadcast and passes the verification result from the
     * "loginVerModel" extra straight into the SMS request.
     */
    private BroadCastReceiveUtils receiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginVerModel loginVerModel = intent.getParcelableExtra("loginVerModel");
            sendVerifCode(loginVerModel);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, receiver);
    }

    @OnClick({R.id.ll_countdown_time, R.id.sbt_money, R.id.fl_webview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_countdown_time:
                // Only emptiness and a minimum of 11 characters are checked. For example,
                // "1380013800" (10 characters) is rejected, while any string of 11 or more passes.
                if (StringUtils2.isEmpty(etPhone.getText().toString().trim()) || etPhone.getText().toString().trim().length() < 11) {
                    showShortToast("请输入正确的手机号");
                    return;
                }
                showWaitDialog();
                // On success this does not hide the wait dialog; sendVerifCode's callback hides it
                // after the verification screen and broadcast.
                verifyPhone(etPhone.getText().toString().trim());
                break;
            case R.id.fl_webview:
                // Opens a zoomable full-screen view of imageUrl that can be closed by tapping or
                // dragging, with no close button, download button or indicator.
                ImagePreview
                        .getInstance()
                        .setContext(this)
                        .setImage(imageUrl)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setZoomTransitionDuration(300)
                        .setShowErrorToast(true)
                        .setEnableClickClose(true)
                        .setEnableDragClose(true)
                        .setEnableUpDragClose(true)
                        .setShowCloseButton(false)
                        .setCloseIconResId(R.drawable.ic_action_close)
                        .setShowDownButton(false)
                        .setDownIconResId(R.drawable.icon_download_new)
                        .setShowIndicator(false)
                        .setErrorPlaceHolder(R.drawable.load_failed)
                        .start();
                break;
            case R.id.sbt_money:
                // A visible code row means no phone is stored, so a phone and an SMS code must go
                // with the payment request. Otherwise both are sent as empty strings.
                if (llCountdownTime.getVisibility() == View.VISIBLE) {
                    if (StringUtils2.isEmpty(etPhone.getText().toString().trim()) || etPhone.getText().toString().trim().length() < 11) {
                        showShortToast("请输入正确的手机号");
                        return;
                    }
                    if (StringUtils2.isEmpty(etVerificationCode.getText().toString().trim())) {
                        showShortToast("请输入验证码");
                        return;
                    }
                    payByWeChat(etPhone.getText().toString().trim(), etVerificationCode.getText().toString().trim());
                } else {
                    payByWeChat("", "");
                }
                break;
        }
    }

    /**
     * Asks the server about the entered phone. Only on success does it open the verification
     * screen that leads to the SMS code.
     */
    private void verifyPhone(String phone) {
        BaseModel.queryUserByPhone(TAG, phone, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnBean, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnBean) {
                // Nothing else is done here; the flow resumes in the broadcast receiver when
                // verification succeeds.
                LoginVerifiedActivity.launch(AgentApplicationActivity.this);
            }
        });
    }

    /**
     * Fetches the agent order, keeping its id and trade number for payment and confirmation, and
     * converts the price for the button label.
     */
    private void loadPaymentInfo() {
        AgentApplicationPagerInfoModel.sendAgentApplicationPagerInfoRequest(TAG, new CustomerJsonCallBack_v1<AgentApplicationPagerInfoModel>() {
            @Override
            public void onRequestError(AgentApplicationPagerInfoModel returnBean, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AgentApplicationPagerInfoModel returnBean) {
                hideWaitDialog();
                if (returnBean.getData() != null) {
                    orderId = returnBean.getData().getId();
                    tradeNo = returnBean.getData().getTradeNo();
                    /* 单位换算 */
                    BigDecimal moneyFen = new BigDecimal(returnBean.getData().getMoney());
                    // The server amount is divided by 100 (fen to yuan, per the variable names).
                    // For example, 9900 becomes "99" and 9950 becomes "99.5"; toPlainString avoids
                    // exponent notation.
                    BigDecimal modeYuan = moneyFen.divide(new BigDecimal("100"));
                    money = modeYuan.toPlainString();
                    // The price label is shown only to users who are not yet business users.
                    if (!UserTypeChecker.getInstance().isBusinessUser()) {
                        sbtMoney.setText("支付" + money + "元成为代理");
                    }
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    public void sendVerifCode(LoginVerModel verModel) {
        // The type argument "5" is passed through unchanged, together with the typed phone and the
        // verification result from the broadcast.
        SmsCodeModel.sendSmsCodeRequest(TAG, "5", etPhone.getText().toString().trim(), verModel, new CustomerJsonCallBack_v1<SmsCodeModel>() {
            @Override
            public void onRequestError(SmsCodeModel returnBean, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SmsCodeModel returnBean) {
                hideWaitDialog();
                showShortToast("发送成功");
                tvVerifCode.setVisibility(View.INVISIBLE);
                cvVerifCode.setVisibility(View.VISIBLE);
                // Disabling the row blocks new requests until onCountdownEnd re-enables it after
                // 60 × 1000 = 60000 ms.
                flVerifCode.setEnabled(false);
                cvVerifCode.start(60 * 1000);
            }
        });
    }

    /**
     * True from the launch of the WeChat payment until one of its callbacks runs. While it is
     * true, each onResume triggers checkPayment.
     */
    private boolean waitingForPayment = false;

    /**
     * 微信支付
     */
    private void payByWeChat(String phone, String verifCode) {
        // Requests WeChat payment parameters for orderId and hands them to PayLauncher. Server
        // errors only show a toast and do not set waitingForPayment.
        showWaitDialog();
        PaymentModel.sendAgentApplicationWXPayRequest(TAG, orderId, phone, verifCode, new CustomerJsonCallBack_v1<PaymentModel>() {
            @Override
            public void onRequestError(PaymentModel returnBean, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PaymentModel returnBean) {
                hideWaitDialog();
                if (returnBean.getData() != null) {
                    PaymentModel.DataBean.WxBean wxBean = returnBean.getData().getWx();
                    WXPayManager wxPayManager = WXPayManager.getInstance();
                    // Copies the server's WeChat fields one-for-one into the bean the payment SDK
                    // wrapper expects.
                    WXPayBean payBean = new WXPayBean(wxBean.getAppid(), wxBean.getMchId(), wxBean.getPrepayId(), wxBean.getPackageX(), wxBean.getNonceStr(), wxBean.getTimeStamp(), wxBean.getPaySign());
                    // Set before launching so that returning to this screen without a callback
                    // still triggers a server-side check in onResume.
                    waitingForPayment = true;
                    PayLauncher.launch(wxPayManager, AgentApplicationActivity.this, payBean, new PayResultCallback() {
                        @Override
                        public void onSuccess() {
                            waitingForPayment = false;
                            llCountdownTime.setVisibility(View.GONE);
                            tvPhone.setVisibility(View.VISIBLE);
                            etPhone.setVisibility(View.GONE);
                            // Shows the number the user typed, unmasked, in place of the input
                            // once payment succeeds. If the field is empty, tvPhone keeps its old
                            // text.
                            if (!StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
                                tvPhone.setText(etPhone.getText().toString().trim());
                            }
                            sbtMoney.setText("您已成为代理");
                        }

                        @Override
                        public void cancel() {
                            waitingForPayment = false;
                            showShortToast("支付取消");
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            waitingForPayment = false;
                            showShortToast("支付失败");
                        }
                    });
                }
            }
        });

    }

    /**
     * Asks the server whether tradeNo was paid, passing "1" unchanged. It does not clear
     * waitingForPayment, so later resumes check again until a callback clears the flag.
     */
    private void checkPayment() {
        PayCheckModel.sendPaymentModelRequest(TAG, tradeNo, "1", new CustomerJsonCallBack_v1<PayCheckModel>() {
            @Override
            public void onRequestError(PayCheckModel returnBean, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PayCheckModel returnBean) {
                // Both a missing data object and a false check result count as failure and show
                // the same toast.
                if (returnBean.getData() != null && returnBean.getData().isCheckResult()) {
                    llCountdownTime.setVisibility(View.GONE);
                    tvPhone.setVisibility(View.VISIBLE);
                    etPhone.setVisibility(View.GONE);
                    if (!StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
                        tvPhone.setText(etPhone.getText().toString().trim());
                    }
                    sbtMoney.setText("您已成为代理");
                } else {
                    showShortToast("支付失败");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming while a payment is pending means the user came back from the payment app, so
        // the server is asked for the result.
        if (waitingForPayment) {
            checkPayment();
        }
    }
}
