/*
 * Drives a phone-number login screen with an SMS code, plus a login through the share library's
 * WEIXIN authorization; both paths end by storing the returned login data and calling finishLogin.
 * Getting a code is a two-step flow: tapping the code row validates the phone and opens
 * LoginVerifiedActivity, and sending only happens when loginVerReceiver later gets an
 * ACTION_LOGIN_VER broadcast carrying a LoginVerModel. A successful send swaps the code label for
 * a 60-second CountdownView, and this class, as its end listener, restores the label. The receiver
 * is registered in initData and the listeners in initEvent, and onDestroy undoes the receiver and
 * the share API.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.MyWebViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.ui.mine.model.LoginVerModel;
import com.zalronor.super_warehouse.ui.mine.model.SmsCodeModel;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.utils.login.LoginHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class Old_LoginActivity extends BaseActivity implements CountdownView.OnCountdownEndListener {
    @BindView(R.id.afl_title)
    FrameLayout aflTitle;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_name_delete)
    ImageView ivNameDelete;
    @BindView(R.id.et_verif_code)
    EditText etVerifCode;
    @BindView(R.id.tv_verif_code)
    TextView tvVerifCode;
    @BindView(R.id.cv_verif_code)
    CountdownView cvVerifCode;
    @BindView(R.id.fl_verif_code)
    LinearLayout flVerifCode;


    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * Read from the "backPager" extra set by start; 1 makes both finishLogin and onBackPressed
     * open MainActivity on tab 0 before closing, and any other value just closes.
     */
    private int backPager;
    /**
     * "0" until finishLogin completes, then "1"; onBackPressed reads it to choose the slide-down
     * exit animation.
     */
    private String loginState = "0";

    /**
     * Shows the clear button only while the phone field holds text, so it appears on the first
     * typed character and hides again once the field is emptied.
     */
    private TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (StringUtils2.isEmpty(s.toString())) {
                ivNameDelete.setVisibility(View.GONE);
            } else {
                ivNameDelete.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Registered in initData for ACTION_LOGIN_VER; the "loginVerModel" extra of each broadcast is
     * passed on to sendSmsCode, so one code request is made for every broadcast received.
     */
    private BroadCastReceiveUtils loginVerReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoginVerModel loginVerModel = intent.getParcelableExtra("loginVerModel");
            sendSmsCode(loginVerModel);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * Runs only after LoginDataStore has saved the login data, and takes the stored registration
     * flag from that save as isHxRegisted.
     */
    private void finishLogin(boolean isHxRegisted) {
        // The reset and bind broadcasts both carry type "0", and the two action-only broadcasts
        // that follow ask other listeners to finish.
        Intent resetIntent = new Intent(AppConstants.BroadcastActions.ACTION_TYPE_RESET);
        resetIntent.putExtra("type", "0");
        BroadCastReceiveUtils.sendIntent(this, resetIntent);

        Intent bindIntent = new Intent(AppConstants.BroadcastActions.ACTION_TYPE_BIND);
        bindIntent.putExtra("type", "0");
        BroadCastReceiveUtils.sendIntent(this, bindIntent);

        BroadCastReceiveUtils.sendAction(this, AppConstants.BroadcastActions.ACTION_FINISH_LOGIN);
        BroadCastReceiveUtils.sendAction(this, AppConstants.BroadcastActions.ACTION_FINISH_ALL);
        if (1 == backPager) {
            MainActivity.launch(this, 0);
        }
        loginState = "1";
        finish();
        // With the helper enabled, an already-registered user goes straight to loginIm; otherwise
        // registration runs first, and loginIm is called from onRegistered whatever error string
        // it receives.
        if (AppConstants.ENABLE_LOGIN_HELPER) {
            LoginHelper loginHelper = new LoginHelper();
            if (isHxRegisted) {
                loginHelper.loginIm(this);
            } else {
                loginHelper.register(this, new LoginHelper.RegisterCallback() {
                    @Override
                    public void onRegistered(String error) {
                        loginHelper.loginIm(Old_LoginActivity.this);
                    }

                    @Override
                    public void onRegisterSuccess() {

                    }
                });
            }
        }
    }

    /**
     * Checks the inputs in a fixed order and stops at the first failure with a toast: empty phone,
     * phone under 11 characters, empty code, code not exactly 4 characters, agreement box
     * unchecked. Inputs are trimmed first, so " 1234 " passes as a 4-character code.
     */
    private void submitLogin() {

        if (StringUtils2.isEmpty(etName.getText().toString().trim())) {
            showShortToast("手机号码不能为空");
            return;
        }
        if (etName.getText().toString().trim().length() < 11) {
            showShortToast("请输入正确的手机号码");
            return;
        }
        if (StringUtils2.isEmpty(etVerifCode.getText().toString().trim())) {
            showShortToast("验证码不能为空");
            return;
        }
        if (etVerifCode.getText().toString().trim().length() != 4) {
            showShortToast("请输入正确的验证码");
            return;
        }

        if (!cbCheck.isChecked()) {
            showShortToast("请勾选用户协议");
            return;
        }
        showWaitDialog();
        LoginModel.sendLoginRequest(TAG, etName.getText().toString().trim(), etVerifCode.getText().toString().trim(), new CustomerJsonCallBack_v1<LoginModel>() {
            @Override
            public void onRequestError(LoginModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LoginModel returnData) {
                hideWaitDialog();
                showShortToast("登录成功");
                // With null data the wait dialog is still hidden and the success toast shown, but
                // nothing is stored and the screen stays open.
                if (returnData.getData() != null) {
                    LoginDataStore.getInstance().saveLoginData(returnData.getData(), new LoginDataStore.SaveUserInfoCallback() {
                        @Override
                        public void onSaved(boolean isHxRegisted) {
                            finishLogin(isHxRegisted);
                        }
                    });
                }
            }
        });

    }

    @OnClick({R.id.iv_close, R.id.iv_name_delete, R.id.fl_verif_code, R.id.iv_common_login, R.id.iv_wx_login})
    public void onViewClicked(View view) {
        // The switch runs only when ClickUtils.isFastClick(500) returns true; otherwise the tap is
        // dropped.
        if (!ClickUtils.isFastClick(500)) return;
        switch (view.getId()) {
            case R.id.iv_close:
                goFinish();
                break;
            case R.id.iv_name_delete:
                clearName();
                break;
            case R.id.fl_verif_code:
                // Only the phone is checked here; the code itself is requested later, through
                // loginVerReceiver.
                if (StringUtils2.isEmpty(etName.getText().toString().trim())) {
                    showShortToast("请输入手机号码");
                    return;
                }
                if (etName.getText().toString().trim().length() < 11) {
                    showShortToast("请输入正确的手机号码");
                    return;
                }
                LoginVerifiedActivity.launch(this);
                break;
            case R.id.iv_common_login:
                // Blocks the login when the stored "cancellation_account_tag" string contains the
                // trimmed phone text, showing the account-missing toast instead of calling
                // submitLogin.
                String names = StatLogger.getInstance("cancellation_account").getString("cancellation_account_tag", "");
                if (names.contains(etName.getText().toString().trim())) {
                    showShortToast("账户不存在");
                    return;
                }
                submitLogin();
                break;

            case R.id.iv_wx_login:
                // The agreement box is the only check before the WEIXIN login, since this path
                // takes no phone or code.
                if (!cbCheck.isChecked()) {
                    showShortToast("请勾选用户协议");
                    return;
                }
                weChatLogin();
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void sendSmsCode(LoginVerModel loginVerModel) {
        // Sends the request with type "4", the trimmed phone and the verification model from the
        // broadcast.
        SmsCodeModel.sendSmsCodeRequest(TAG, "4", etName.getText().toString().trim(), loginVerModel, new CustomerJsonCallBack_v1<SmsCodeModel>() {
            @Override
            public void onRequestError(SmsCodeModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SmsCodeModel returnData) {
                hideWaitDialog();
                showShortToast("发送成功");
                // While the countdown runs the row is disabled, so no new code can be requested;
                // 60*1000L gives 60000 ms, and onCountdownEnd re-enables the row.
                tvVerifCode.setVisibility(View.GONE);
                cvVerifCode.setVisibility(View.VISIBLE);
                flVerifCode.setEnabled(false);
                cvVerifCode.start(60*1000L);
            }
        });

    }

    @Override
    public void onCountdownEnd(CountdownView cv) {
        flVerifCode.setEnabled(true);
        tvVerifCode.setVisibility(View.VISIBLE);
        cvVerifCode.setVisibility(View.GONE);
    }

    /**
     * 微信登录
     */
    private void weChatLogin() {
        // The authorization result map supplies "unionid", "openid", "name" and "iconurl", which
        // are passed to the server login in that order; a success then follows the same
        // save-then-finishLogin path as the phone login.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //获取相关授权信息
                showWaitDialog();
                LoginModel.sendWXLoginRequest(TAG, data.get("unionid"), data.get("openid"), data.get("name"), data.get("iconurl"), new CustomerJsonCallBack_v1<LoginModel>() {
                    @Override
                    public void onRequestError(LoginModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(LoginModel returnData) {
                        hideWaitDialog();
                        showShortToast("登录成功");
                        if (returnData.getData() != null) {
                            LoginDataStore.getInstance().saveLoginData(returnData.getData(), new LoginDataStore.SaveUserInfoCallback() {
                                @Override
                                public void onSaved(boolean isHxRegisted) {
                                    finishLogin(isHxRegisted);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // The error toast depends on whether the WEIXIN app is installed, telling the user
                // to install it or that authorization failed.
                if (!UMShareAPI.get(Old_LoginActivity.this).isInstall(Old_LoginActivity.this, SHARE_MEDIA.WEIXIN)) {
                    showShortToast("请安装微信");
                } else {
                    showShortToast("授权失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showShortToast("取消授权");
            }
        });
    }

    @Override
    public void initData() {
        // backPager is read before super.initData() runs.
        backPager = getIntent().getIntExtra("backPager", 0);
        super.initData();

        // Each link click in the agreement text opens MyWebViewActivity with that link's url and
        // name.
        new InputLimiter().setAgreementLinks(this, tvAgree, 14, 8, new InputLimiter.LinkClickListener() {
            @Override
            public void onLinkClick(String url, String name) {
                MyWebViewActivity.newIntance(Old_LoginActivity.this, url, name, true, false);
            }
        });

        //登录验证码
        BroadCastReceiveUtils.registerReceiver(this, AppConstants.BroadcastActions.ACTION_LOGIN_VER, loginVerReceiver);

    }

    /**
     * 清空姓名
     */
    private void clearName() {
        etName.setText("");
    }

    @Override
    public void initEvent() {
        super.initEvent();
        etName.addTextChangedListener(nameWatcher);
        cvVerifCode.setOnCountdownEndListener(this);
    }

    @Override
    protected void initImmersionBar() {
        // Keeps the title bar clear of the status bar by adding a top margin to aflTitle, and lets
        // the window adjust for the soft keyboard.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(aflTitle)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share API so it can finish the authorization started in
        // weChatLogin.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (backPager == 1) {
            MainActivity.launch(this, 0);
        }
        super.onBackPressed();
        if ("1".equals(loginState)) {
            overridePendingTransition(0, R.anim.activity_up_to_down);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregisterReceiver(this, loginVerReceiver);
        // Undoes the receiver registered in initData and releases the share API held for this
        // activity.
        UMShareAPI.get(this).release();
    }

    public static void start(Context context, int backPager) {
        Intent starter = new Intent(context, Old_LoginActivity.class);
        starter.putExtra("backPager", backPager);
        // FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an Activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

}
