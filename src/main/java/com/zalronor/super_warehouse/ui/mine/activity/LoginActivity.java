/*
 * Drives the login screen: a login through the share SDK's WEIXIN platform that is gated by an
 * agreement checkbox, plus a switch to phone login. initData signs out of any active IM session,
 * sets up the agreement links and registers a broadcast receiver that onDestroy unregisters. A
 * successful platform authorization sends the user's ids, name and avatar through LoginModel's
 * request. A server success saves the returned data, then finishLogin broadcasts the new login
 * state, optionally opens MainActivity, closes this screen and, when IM is enabled, logs into or
 * registers with IM. backPager, read from the launch intent, decides in both exit paths whether
 * MainActivity is reopened.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.MyWebViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.mine.model.LoginModel;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.utils.login.LoginHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/***
 * 登录界面
 */
public class LoginActivity extends BaseActivity {


    @BindView(R.id.afl_title)
    FrameLayout aflTitle;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    /**
     * A value of 1 makes MainActivity launch on tab 0 when this screen closes, whether by login or
     * by back press; it is 0 when the extra is missing.
     */
    private int backPager;
    /**
     * Only "0", set by the LOGIN_TYPE_ACTION receiver, makes onBackPressed skip the slide-down
     * exit animation.
     */
    private String finishType = "1";//是否需要动画finish

    public static void launch(Context context, int backPager) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("backPager", backPager);
        // The cast below requires context to be a BaseActivity; any other context throws
        // ClassCastException after the activity has already been started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((BaseActivity) context).overridePendingTransition(R.anim.activity_down_to_up, 0);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_auth_login;
    }

      @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        backPager = getIntent().getIntExtra("backPager", 0);
        // An existing IM session is closed before a new login; only a failure is reported, by
        // toast.
        if (DemoHelper.getInstance().isLoggedIn()) {
            DemoHelper.getInstance().logout2(true, new EMCallBack() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(int code, String error) {
                    showShortToast("环信退出失败");
                }
            });
        }
        super.initData();

        new InputLimiter().setAgreementLinks(this, tvAgree, 14, 8, new InputLimiter.LinkClickListener() {
            @Override
            public void onLinkClick(String title, String url) {
                // Each link in tvAgree's agreement text opens MyWebViewActivity with that link's
                // title and url.
                MyWebViewActivity.newIntance(LoginActivity.this, title, url, true, false);
            }
        });
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        BroadCastReceiveUtils.registerReceiver(this, AppConstants.BroadcastActions.LOGIN_TYPE_ACTION, receiver);
    }

    /*收到通知时关闭登录页*/
    private BroadCastReceiveUtils receiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only type "0" has an effect: it marks finishType and closes the screen, and other
            // values are ignored.
            String key = intent.getStringExtra("type");
            switch (key) {
                case "0":
                    finishType = "0";
                    finish();
                    break;
            }
        }
    };

    @Override
    public void initEvent() {
        super.initEvent();

    }

    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons on a white bar; titleBarMarginTop offsets aflTitle below the
        // status bar, and keyboardEnable keeps the layout usable with the soft keyboard open.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.white)
                .titleBarMarginTop(aflTitle)
                .keyboardEnable(true);
        mImmersionBar.init();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI lets the authorization started in loginWithWechat
        // reach its listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 获取微信数据
     */
    private void loginWithWechat() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The wait dialog stays up until one of the two request callbacks hides it.
                showWaitDialog();
                // The platform's user map supplies "unionid", "openid", "name" and "iconurl"; a
                // key that is missing is passed on as null.
                LoginModel.sendWXLoginRequest(TAG,
                        data.get("unionid"),
                        data.get("openid"),
                        data.get("name"),
                        data.get("iconurl"),
                        new CustomerJsonCallBack_v1<LoginModel>() {
                            @Override
                            public void onRequestError(LoginModel returnData, String msg) {
                                hideWaitDialog();
                                showShortToast(msg);
                            }

                            @Override
                            public void onRequestSuccess(LoginModel returnData) {
                                hideWaitDialog();
                                showShortToast("登录成功");
                                // When the response carries no data, only the dialog and toast
                                // happen: nothing is saved and the screen stays open.
                                if (returnData.getData() != null) {
                                    LoginDataStore.getInstance().saveLoginData(returnData.getData(), new LoginDataStore.SaveUserInfoCallback() {
                                        @Override
                                        public void onSaved(boolean success) {
                                            // finishLogin runs only after the save reports back,
                                            // and it receives the save's success flag.
                                            finishLogin(success);
                                        }
                                    });
                                }
                            }
                        });

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // An error is reported as "not installed" when the WEIXIN app is absent, and
                // otherwise as an authorization failure.
                boolean isInstall = UMShareAPI.get(LoginActivity.this).isInstall(LoginActivity.this, SHARE_MEDIA.WEIXIN);
                if (!isInstall) {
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

    private void finishLogin(boolean isRegisterSuccess) {
        // Broadcasts are sent in this order: LOGIN_STATUS_ACTION with type "0", then
        // CLOSE_LOGIN_ACTION, then FINISH_ACTION, so other screens are told before this one
        // finishes.
        Intent intentFini = new Intent(AppConstants.BroadcastActions.LOGIN_STATUS_ACTION);
        intentFini.putExtra("type", "0");
        BroadCastReceiveUtils.sendBroadcast(this, intentFini);
        BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.CLOSE_LOGIN_ACTION);
        BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.FINISH_ACTION);
        if (1 == backPager) {
            MainActivity.launch(this, 0);
        }
        // finish is called before the IM steps, so those run with this activity as their context
        // while it is finishing.
        finish();
        if (AppConstants.IM_ENABLED) {
            final LoginHelper loginHelper = new LoginHelper();
            // The flag is the save result: true goes straight to loginIm, while false registers
            // first and logs in only from onRegistered, since onRegisterSuccess does nothing.
            if (isRegisterSuccess) {
                loginHelper.loginIm(LoginActivity.this);
            } else {
                loginHelper.register(LoginActivity.this, new LoginHelper.RegisterCallback() {
                    @Override
                    public void onRegisterSuccess() {

                    }

                    @Override
                    public void onRegistered(String msg) {
                        loginHelper.loginIm(LoginActivity.this);
                    }
                });
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Same backPager rule as finishLogin: a value of 1 reopens MainActivity before this screen
        // closes.
        if (backPager == 1) {
            MainActivity.launch(this, 0);
        }
        super.onBackPressed();
        // finishType "0" exits with no animation; otherwise the screen slides down, matching the
        // slide-up used in launch.
        if ("0".equals(finishType)) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(0, R.anim.activity_up_to_down);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the UMShareAPI instance tied to this activity and removes the receiver
        // registered in initData.
        UMShareAPI.get(this).release();
        BroadCastReceiveUtils.unregisterReceiver(this, receiver);
    }

    @OnClick({R.id.iv_close, R.id.ll_phone_login, R.id.iv_common_login})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils.isNotFastClick(500) rejects are dropped; this check runs on top
        // of the binding's own debouncing.
        if (!ClickUtils.isNotFastClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_close:                      //关闭
                goFinish();
                break;
            case R.id.iv_common_login:         //微信登录
                // Platform login is blocked until the agreement checkbox is ticked; phone login
                // has no such check.
                boolean isChecked = cbCheck.isChecked();
                if (!isChecked) {
                    showShortToast("请勾选用户协议");
                    return;
                }
                loginWithWechat();
                break;
            case R.id.ll_phone_login:  //手机号登录
                // Phone login hands backPager to Old_LoginActivity and leaves this screen open.
                Old_LoginActivity.start(this, backPager);
                break;
        }
    }
}
