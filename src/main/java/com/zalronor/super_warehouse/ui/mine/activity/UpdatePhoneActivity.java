/*
 * Lets the user change the account phone number through a phone field, a tappable
 * verification-code area with a countdown, and a confirm button. Tapping the code area checks the
 * number and opens LoginVerifiedActivity. The SMS code request is sent only when a smsCodeVerified
 * broadcast reaches the receiver, and on success the code label is swapped for a 60-second
 * countdown. Confirming checks the phone and code and sends the update. On success the screen
 * finishes with RESULT_OK and the new number. The receiver is registered in initData and
 * unregistered in onDestroy, so broadcasts are handled only while the screen exists.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.StringUtils;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;
import com.zalronor.super_warehouse.ui.mine.model.SmsCodeModel;

public class UpdatePhoneActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.fl_verif_code)
    LinearLayout flVerifCode;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.tv_verif_code)
    TextView tvVerifCode;
    @BindView(R.id.cv_verif_code)
    CountdownView cvVerifCode;
    @BindView(R.id.stb_sure_update)
    SuperButton stbSureUpdate;


    /**
     * Reads the LoginVerModel extra from the smsCodeVerified broadcast and hands it to
     * sendSmsCode. That method reads the phone field at that moment, so the number sent is
     * whatever the field holds when the broadcast arrives.
     */
    private     BroadCastReceiveUtils receiver= new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
                LoginVerModel loginVerModel=intent.getParcelableExtra("loginVerModel");
                sendSmsCode(loginVerModel);

        }
    };

    /**
     * Opened with startActivityForResult, so the caller gets back requestCode with RESULT_OK and a
     * "phone" extra after a successful update.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        // Pairs with the unregister in onDestroy; without this registration the request in
        // sendSmsCode is never triggered.
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.smsCodeVerified,receiver);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Lets onCountdownEnd re-enable the code area once the 60-second countdown started in
        // sendSmsCode runs out.
        cvVerifCode.setOnCountdownEndListener(this);

    }

    @OnClick({R.id.fl_verif_code, R.id.stb_sure_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_verif_code:
                //验证码
                if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
                    showShortToast("请输入手机号码");
                    return;
                }
                // Only the trimmed length is checked: a 10-character entry is rejected, while 11
                // or more characters pass.
                if (etPhone.getText().toString().trim().length() < 11) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                // No request is sent here; the code request waits for the smsCodeVerified
                // broadcast handled by receiver.
                LoginVerifiedActivity.launch(this);
                break;
            case R.id.stb_sure_update:
                //确定修改
                submitUpdate();

                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, receiver);
    }


    /**
     * Restores what the success branch of sendSmsCode changed, so the user can request a new code.
     */
    @Override
    public void onCountdownEnd(CountdownView cv) {
        flVerifCode.setEnabled(true);
        tvVerifCode.setVisibility(View.VISIBLE);
        cvVerifCode.setVisibility(View.GONE);
    }

    public void sendSmsCode(LoginVerModel loginVerModel ) {

        // On error the server message is toasted and the code area stays enabled, so the user can
        // try again.
        SmsCodeModel.sendSmsCodeRequest(TAG, "2",etPhone.getText().toString().trim(),loginVerModel, new CustomerJsonCallBack_v1<SmsCodeModel>() {
            @Override
            public void onRequestError(SmsCodeModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SmsCodeModel returnData) {
                hideWaitDialog();
                showShortToast("发送成功");

                tvVerifCode.setVisibility(View.GONE);
                cvVerifCode.setVisibility(View.VISIBLE);
                flVerifCode.setEnabled(false);
                // 60000 ms gives the 60-second lockout; the code area stays disabled until
                // onCountdownEnd fires.
                cvVerifCode.start(60000L);//1 min
            }
        });
    }

    private void submitUpdate() {
        // Repeats the phone checks from onViewClicked because the field may have been edited after
        // a code was requested, then also requires a non-empty code.
        if (StringUtils.isEmpty(etPhone.getText().toString().trim())) {
            showShortToast("请输入手机号码");
            return;
        }
        if (etPhone.getText().toString().trim().length() < 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        if (StringUtils.isEmpty(etVerificationCode.getText().toString().trim())) {
            showShortToast("请输入验证码");
            return;
        }

        final String phone = etPhone.getText().toString().trim();
        // Sends the phone and code with the other two string fields empty; on error the screen
        // stays open so the input can be corrected and resent.
        BaseModel.updateUserInfo(TAG, "", etPhone.getText().toString().trim(), "",etVerificationCode.getText().toString().trim(), new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {

                hideWaitDialog();
                showShortToast("设置成功");
                Intent intent = new Intent();
                // The number captured when the request was submitted.
                intent.putExtra("phone", phone);
                setResult(RESULT_OK, intent);
                goFinish();

            }
        });
    }
}
