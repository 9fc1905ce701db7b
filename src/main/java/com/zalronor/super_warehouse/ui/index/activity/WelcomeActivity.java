/*
 * Runs the startup sequence behind the welcome image, then hands off to either the main screen or
 * the guide. After hiding the status bar and saving the first-start guide flag and time, it starts
 * loading the OSS configuration. Both the success and error callbacks request camera, storage and
 * audio permissions, and both permission outcomes go on to startAdFlow. That method checks the
 * login state through LoginHelper, and each of its three outcomes ends in goToMain, which picks
 * MainActivity or GuideActivity by the isOpen value and finishes this activity.
 */
package com.zalronor.super_warehouse.ui.index.activity;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.obterel.compiler.status.AppStatusManager;
import com.obterel.compiler.utils.ImageViewRecycler;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StatusBarUtils;
import com.obterel.compiler.utils.permission.PermissionHelper;
import com.hyphenate.easeui.utils.BaseSharePreference;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.im.utils.UserInfoProvider;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel_table;
import com.zalronor.super_warehouse.utils.login.LoginHelper;
import com.zalronor.super_warehouse.utils.photoupload.OssConfigLoader;

/**
 * des:欢迎页
 */

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.iv_welcome)
    ImageView ivWelcome;

    @Override
    public boolean hasNeedTitle() {
        return false;
    }

    /**
     * Finishes and returns true only when this activity is not the root of its task and was
     * started by a MAIN action with the LAUNCHER category, such as a launcher tap while the app's
     * task already exists; every other case returns false.
     */
    @Override
    public boolean FirstOnCreate() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        getWindow().setBackgroundDrawable(null);
        return R.layout.activity_welcome;
    }

    @Override
    public void initData() {
        super.initData();
        StatusBarUtils.setStatusBarVisible(this, false);
        // The flag and timestamp are written only on the first start; later starts leave the
        // stored time unchanged.
        if (!BaseSharePreference.getInstance().getKeyGuidePageHasShowed()) {
            BaseSharePreference.getInstance().setKeyGuidePageHasShow(true);
            long timesMillis = System.currentTimeMillis();
            BaseSharePreference.getInstance().setKeyGuideTime(timesMillis);

        }
        //加载 oss 动态参数
        OssConfigLoader.getInstance().load(new OssConfigLoader.OssCallback() {
            @Override
            public void onSuccess(DecryOssDataModel_table data) {
                requestStartupPermissions();
            }

            @Override
            public void onError() {
                requestStartupPermissions();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageViewRecycler.recycle(ivWelcome);
    }


    // checks the login state, logs in to IM when enabled, then opens the main page (the guide on a first start)
    private void startAdFlow() {
        new LoginHelper().start(new LoginHelper.LoginStateListener() {
            @Override
            public void onNoUser() {
                goToMain();
            }

            @Override
            public void onLoginSuccess() {
                // IM login runs alongside navigation: goToMain is called right after it starts,
                // without waiting for login or registration to finish.
                if (AppConstants.IM_ENABLED) {
                    final LoginHelper loginHelper = new LoginHelper();
                    // If UserInfoProvider reports isDialogConnect, IM login starts at once;
                    // otherwise register runs first and IM login starts from its onRegistered
                    // callback.
                    if (UserInfoProvider.getInstance().isDialogConnect()) {
                        loginHelper.loginIm(WelcomeActivity.this);
                    } else {
                        loginHelper.register(WelcomeActivity.this, new LoginHelper.RegisterCallback() {
                            @Override
                            public void onRegistered(String result) {
                                loginHelper.loginIm(WelcomeActivity.this);
                            }

                            @Override
                            public void onRegisterSuccess() {

                            }
                        });
                    }
                }
                goToMain();
            }

            @Override
            public void onLoginFailed() {
                goToMain();
            }
        });
    }

    private void requestStartupPermissions() {
        // Denied and granted both continue to startAdFlow, so startup proceeds even without these
        // permissions.
        new PermissionHelper()
                .requestPermissions(this, new PermissionHelper.Callback2() {
                    @Override
                    public void onDenied() {
                        startAdFlow();
                    }

                    @Override
                    public void onSuccess() {
                        startAdFlow();
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen until goToMain navigates away.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void goToMain() {
        // Posted to the UI thread because it is reached from loader, permission and login
        // callbacks that may not run on it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppStatusManager.getInstance().setAppStatus(1);
                // 首次启动（引导页未走完，没有 isOpen）先进引导页
                if ("1".equals(StatLogger.getInstance().getString("isOpen"))) {
                    // GuideActivity's experience button writes isOpen as "1", so once the guide
                    // has been completed, later starts go straight to MainActivity.
                    MainActivity.launch(WelcomeActivity.this, 0);
                } else {
                    GuideActivity.launch(WelcomeActivity.this);
                }
                overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                WelcomeActivity.this.finish();

            }
        });
    }

}
