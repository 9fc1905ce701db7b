package com.zalronor.super_warehouse.ui.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.obterel.compiler.utils.AutoStartUtils;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.activity.ActivityStack;
import com.obterel.compiler.widget.CustomViewPager;
import com.obterel.compiler.widget.costomBottomTab.BottomTabItem;
import com.obterel.compiler.widget.costomBottomTab.CustomBottomTabLayout;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.fragment.DailyLotteryFragment;
import com.zalronor.super_warehouse.ui.home.fragment.HomeFragment;
import com.zalronor.super_warehouse.ui.home.fragment.MainShoppingCartFragment;
import com.zalronor.super_warehouse.ui.home.fragment.MineFragment;
import com.zalronor.super_warehouse.ui.home.fragment.SuperPurchaseFragment;
import com.zalronor.super_warehouse.ui.home.model.VersionModel;
import com.zalronor.super_warehouse.ui.im.activity.ChatActivity;
import com.zalronor.super_warehouse.ui.im.chat.DemoHelper;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.IsSupplierModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.adapter.MainPagerAdapter;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.utils.version.DownloadDialog;
import com.zalronor.super_warehouse.utils.version.UpdateDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp_home)
    CustomViewPager vpHome;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.bottomTabLayout)
    CustomBottomTabLayout bottomTabLayout;

    private String[] tabTitles = {"首页", "超级购", "天天抽奖", "购物车", "我的"};
    private int[] normalIcons = {R.drawable.ic_main_index_normal, R.drawable.ic_mian_super_purchase_normal
            , R.drawable.ic_main_daily_lottery_normal, R.drawable.ic_main_shopping_cart_normal
            , R.drawable.ic_main_mine_normal};
    private int[] pressedIcons = {R.drawable.ic_main_index_press, R.drawable.ic_mian_super_purchase_press
            , R.drawable.ic_main_daily_lottery_press, R.drawable.ic_main_shopping_cart_press
            , R.drawable.ic_main_mine_press};
    private int normalColor = R.color.color_8d8d8d;
    private int selectedColor = R.color.color_ff9466;

    private List<BottomTabItem> tabs = new ArrayList<>();

    private int currentTab;

    private RewardHelper agreementHelper;


    private MineFragment mineFragment;
    private BroadCastReceiveUtils pushReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("type");
            switch (type) {
                case "0":
                    MainActivity.launch(MainActivity.this, 0);
                    break;
                case "1":
                    LoginActivity.launch(MainActivity.this, 1);
                    break;
                default:
                    break;
            }


            if (AppConstants.IM_ENABLED) {
                DemoHelper.getInstance().logout2(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int code, String message) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }
                });
            }
        }
    };

    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (null != mineFragment) {
                mineFragment.refreshUnreadCount();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            if (null != mineFragment) {
                mineFragment.refreshUnreadCount();
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    /**
     * 主页状态栏及状态字体色值控制
     *
     * @param type 0~4
     */
    private void applyStatusBar(int type) {
        switch (type) {
            /**
             * 首页
             */
            case 0:
                ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar()
                        .init();
                break;
            /**
             * 超级购
             */
            case 1:
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white)
                        .init();
                break;
            /**
             * 天天抽奖
             */
            case 2:
                ImmersionBar.with(this).statusBarDarkFont(false).transparentStatusBar()
                        .init();
                break;
            /**
             * 购物车
             */
            case 3:
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white)
                        .init();
                break;
            /**
             * 我的
             */
            case 4:
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white)
                        .init();
                break;
        }
    }

    /**
     * 检测是否有透传标识
     */
    private void checkPushUser() {
        String pushUserId = StatLogger.getInstance("HMSPushReceiver").getString("pushUserId");

        if (!StringUtils2.isEmpty(pushUserId)) {
            showWaitDialog();
            openPushChat(pushUserId);
        }
    }

    /**
     * 底部导航栏设置
     */
    private void initBottomTabs() {
        tabs.clear();
        for (int i = 0; i < normalIcons.length; i++) {
            BottomTabItem tab = new BottomTabItem(tabTitles[i], normalColor, selectedColor, normalIcons[i], pressedIcons[i], null, null);
            tabs.add(tab);
        }
        bottomTabLayout.setBottomTabData(tabs);
    }

    /**
     * 版本请求
     */
    private void checkVersion() {
        VersionModel.sendVersionRequest(TAG, ClickUtils.getVersionCode(this) + "", new CustomerJsonCallBack_v1<VersionModel>() {
            @Override
            public void onRequestSuccess(VersionModel model) {
                if (model.getData() != null && ClickUtils.getVersionCode(MainActivity.this) < model.getData().getVersion()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("isForce", model.getData().isForce() + "");
                    map.put("downUrl", model.getData().getDownload());
                    Dialog mDialog = new UpdateDialog(MainActivity.this, map, new UpdateDialog.UpdateListener() {

                        @Override
                        public void onUpdate() {
                            Dialog mDialog = new DownloadDialog(MainActivity.this, model.getData().getDownload());
                            mDialog.show();
                            mDialog.setCanceledOnTouchOutside(false);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    mDialog.show();
                    mDialog.setCanceledOnTouchOutside(false);
                }
            }

            @Override
            public void onRequestError(VersionModel model, String msg) {

            }
        });

    }

    /**
     * 装载Fragment
     */
    private void initViewPager() {
        mineFragment = MineFragment.newInstance();
        MainPagerAdapter mPagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), 5) {

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return HomeFragment.newInstance();
                    case 1:
                        return SuperPurchaseFragment.newInstance();
                    case 2:
                        return DailyLotteryFragment.newInstance();
                    case 3:
                        return MainShoppingCartFragment.newInstance();
                    case 4:
                        return mineFragment;
                    default:
                        return null;
                }
            }

        };
        vpHome.setAdapter(mPagerAdapter);
        vpHome.setOffscreenPageLimit(4);// 缓存全部页面
    }

    /**
     * 自启动处理
     */
    private void showAutoStartDialog() {
        if (!"0".equals(StatLogger.getInstance("HMSPushReceiver").getString("isCanSelfStarting"))) {
            DialogUtils.showDialog(this, true, "温馨提示", getResources().getString(R.string.app_user_auto_start)
                    , 1, 2, "暂时不设置,立即设置", new DialogButtonAction() {
                        @Override
                        public void onClick() {
                            DialogUtils.dismissDialog();
                            StatLogger.getInstance("HMSPushReceiver").put("isCanSelfStarting", "0");
                        }
                    }, new DialogButtonAction() {
                        @Override
                        public void onClick() {
                            DialogUtils.dismissDialog();
                            AutoStartUtils.openAutoStartSettings(MainActivity.this);
                            StatLogger.getInstance("HMSPushReceiver").put("isCanSelfStarting", "0");
                        }
                    });

        }
    }

    public void showUpdateDialog(String downloadUrl) {

        String noUpdatedVersion = StatLogger.getDefault().getStringOrDefault("noCommonUpdated", "");
        if (TextUtils.isEmpty(noUpdatedVersion) || !String.valueOf(ClickUtils.getVersionCode(this)).equals(noUpdatedVersion)) {
            DialogUtils.getInstance().showTipDialog(this, true, "系统提示", "发现新版本，是否前往更新？", 2, "取消,确定", false, new DialogButtonAction() {
                @Override
                public void onClick() {
                    DialogUtils.getInstance().dismiss();
                    StatLogger.getDefault().save("noCommonUpdated", String.valueOf(ClickUtils.getVersionCode(MainActivity.this)), true);
                }
            }, new DialogButtonAction() {
                @Override
                public void onClick() {
                    DialogUtils.getInstance().dismiss();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(downloadUrl);
                    intent.setData(content_url);
                    MainActivity.this.startActivity(intent);

                }
            });
        }
    }

    public void selectTab(int position) {
        applyStatusBar(position);
        bottomTabLayout.setCurrentTab(position);
        vpHome.setCurrentItem(position);
    }

    @Override
    public void initData() {
        super.initData();
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.LOGOUT, pushReceiver);

        if (!ToastUtils.isNotificationEnabled(this)) {
            showShortToast("请到设置中,开启通知栏权限!");
        }
        showAutoStartDialog();

        //协议同意
        if (StatLogger.getInstance("AGREEMENT").getInt("agree", 0) == 0) {
            agreementHelper = new RewardHelper();
            agreementHelper.show(this);
        }


        //初始化视图
        currentTab = getIntent().getIntExtra("currentTab", 0);
        initViewPager();
        initBottomTabs();
        selectTab(currentTab);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPushUser();
            }
        }, 500);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        bottomTabLayout.setupWithViewPager(vpHome, new CustomBottomTabLayout.OnTabSelectListener() {
            @Override
            public boolean onTabSelect(int position) {
                if (position == 2 || position == 3 || position == 4) {
                    if (!LoginDataStore.getInstance().hasLocalUser()) {
                        showShortToast("请先登录");
                        LoginActivity.launch(MainActivity.this, 0);
                        return false;
                    }
                }
                applyStatusBar(position);
                vpHome.setCurrentItem(position, false);
                return true;
            }

            @Override
            public void onPageSelected(int position) {
                bottomTabLayout.setCurrentTab(position);
            }
        });


        //  监听未读消息
        if (AppConstants.IM_ENABLED) {
            if (LoginDataStore.getInstance().hasLocalUser()) {
                EMClient.getInstance().chatManager().addMessageListener(messageListener);
            }
        }
    }

    @Override
    public void onBackPressed() {
        showShortToast(getString(R.string.pager_home_quit_app));
        if (!ClickUtils.isSingleClick(2000)) {
            MobclickAgent.onKillProcess(this);
            ActivityStack.getInstance().finishAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, pushReceiver);


        if (null != agreementHelper) {
            agreementHelper.release();
            agreementHelper = null;
        }

        if (AppConstants.IM_ENABLED) {
            if (LoginDataStore.getInstance().hasLocalUser()) {
                EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            }
        }

        StatLogger.getInstance("HMSPushReceiver").save("pushUserId", "", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectTab(intent.getIntExtra("currentTab", 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkVersion();

    }

    public static void launch(Context context, int currentTab) {
        Intent i = new Intent(context, MainActivity.class);
        i.putExtra("currentTab", currentTab);
        context.startActivity(i);
    }


    private void showForceUpdateDialog(String downloadUrl) {
        DialogUtils.getInstance().showTipDialog(this, true, "系统提示", "系统已更新，请前往应用市场下载。", 1, "确定", true, new DialogButtonAction() {
            @Override
            public void onClick() {
                DialogUtils.getInstance().dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(downloadUrl);
                intent.setData(content_url);
                MainActivity.this.startActivity(intent);
            }
        });


    }

    /**
     * 根据id获取是否为商户
     */
    private void openPushChat(String id) {
        IsSupplierModel.sendIsSupplierRequest(TAG, id, new CustomerJsonCallBack_v1<IsSupplierModel>() {

            @Override
            public void onRequestError(IsSupplierModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                StatLogger.getInstance("HMSPushReceiver").save("pushUserId", "", true);
            }

            @Override
            public void onRequestSuccess(IsSupplierModel model) {
                hideWaitDialog();
                if (model.getData() != null) {
                    ImItemConstants.ItemKeys.firstKey = id;
                    ImItemConstants.ItemKeys.secondKey = model.getData().getNickname();
                    ImItemConstants.ItemKeys.thirdKey = model.getData().getHeadimg();
                    EaseUser user = new EaseUser(id);
                    ChatActivity.startChat(MainActivity.this, user, 1);
                    StatLogger.getInstance("HMSPushReceiver").save("pushUserId", "", true);
                }
            }
        });
    }
}
