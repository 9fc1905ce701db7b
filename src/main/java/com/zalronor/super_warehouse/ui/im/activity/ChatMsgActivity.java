/*
 * Shows a five-tab screen whose first pager page is the chat message list. initData builds the
 * pager and then the tabs, selects the tab from the intent and subscribes to incoming chat
 * messages. initEvent registers a refresh broadcast and links tab clicks to the pager. Incoming
 * messages and the broadcast both end in refreshMessages, which reloads the message list fragment
 * on the UI thread, and onDestroy removes both subscriptions.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.widget.CustomViewPager;
import com.obterel.compiler.widget.costomBottomTab.BottomTabItem;
import com.obterel.compiler.widget.costomBottomTab.CustomBottomTabLayout;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.im.fragment.ChatBusinessFragment;
import com.zalronor.super_warehouse.ui.im.fragment.ChatFansFragment;
import com.zalronor.super_warehouse.ui.im.fragment.MessageListFragment;
import com.zalronor.super_warehouse.utils.adapter.MainPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatMsgActivity extends BaseActivity {
    @BindView(R.id.vp_home)
    CustomViewPager vpHome;

    @BindView(R.id.view_line)
    View viewLine;

    @BindView(R.id.bottomTabLayout)
    CustomBottomTabLayout bottomTabLayout;

    private int currentTab;

    /**
     * These arrays are index-aligned: entry i of titles, normal icons and pressed icons makes up
     * tab i. initTabs loops over tabIconNormal's length, so all three must keep the same size.
     */
    private String[] tabTitles = {"消息", "商家", "粉丝", "首页", "我的"};
    private int[] tabIconNormal = {
            R.drawable.ic_chat_msg_normal,
            R.drawable.ic_chat_business_normal,
            R.drawable.ic_chat_fans_normal,
            R.drawable.ic_main_index_normal,
            R.drawable.ic_main_mine_normal
    };
    private int[] tabIconPressed = {
            R.drawable.ic_chat_msg_press,
            R.drawable.ic_chat_business_press,
            R.drawable.ic_chat_fans_press,
            R.drawable.ic_main_index_press,
            R.drawable.ic_main_mine_press,

    };
    private int tabTextColorNormal = R.color.color_8d8d8d;
    private int tabTextColorSelected = R.color.color_ff9466;
    private List<BottomTabItem> tabItems = new ArrayList<>();

    private MessageListFragment messageFragment;

    /**
     * Bound to the main looper so delayed refreshes from the message listener run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());


    /**
     * One shared instance, which lets removeCallbacks cancel a pending refresh before a new one is
     * posted.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshMessages();
        }
    };

    /**
     * 初始化tab
     */
    private void initTabs() {
        tabItems.clear();
        for (int i = 0; i < tabIconNormal.length; i++) {
            BottomTabItem tabItem = new BottomTabItem(tabTitles[i], tabTextColorNormal,
                    tabTextColorSelected, tabIconNormal[i], tabIconPressed[i], null, null);
            tabItems.add(tabItem);
        }

        bottomTabLayout.setBottomTabData(tabItems);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Kept in a field so refreshMessages reaches the same list instance the pager shows at
        // position 0.
        messageFragment = MessageListFragment.newInstance();
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), 4) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = messageFragment;
                        break;
                    case 1:
                        fragment = ChatBusinessFragment.newInstance();
                        break;
                    case 2:
                        fragment = ChatFansFragment.newInstance();
                        break;
                    // Positions 3 and 4 reuse ChatBusinessFragment; clicking those tabs opens
                    // MainActivity instead of showing these pages.
                    case 3:
                        fragment = ChatBusinessFragment.newInstance();
                        break;
                    case 4:
                        fragment = ChatBusinessFragment.newInstance();
                        break;
                }
                return fragment;
            }
        };
        vpHome.setAdapter(pagerAdapter);
        // Keeps up to four pages on either side of the current one attached when switching tabs.
        vpHome.setOffscreenPageLimit(4);
    }

    /**
     * 选择TAb
     *
     * @param pos 索引
     */
    public void selectTab(int pos) {
        // Updates both the tab bar and the pager so they stay in step when the selection comes
        // from code rather than a click.
        bottomTabLayout.setCurrentTab(pos);
        vpHome.setCurrentItem(pos);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        super.initData();
        currentTab = getIntent().getIntExtra("currentTab", 0);
        // Order matters: the pager adapter and the tab data must exist before selectTab applies
        // the requested index (default 0).
        initViewPager();
        initTabs();
        selectTab(currentTab);
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 这里的消息刷新指的是当前消息页面
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.refreshMessageList, broadcastReceiver);

        bottomTabLayout.setupWithViewPager(vpHome, new CustomBottomTabLayout.OnTabClickListener() {
            @Override
            public boolean onTabClick(int pos) {
                // Tabs 3 and 4 open MainActivity on page 0 or 4 and return false without moving
                // the pager. Other tabs switch the pager without animation and return true.
                if (pos == 3) {
                    // 首页
                    MainActivity.launch(ChatMsgActivity.this, 0);
                    return false;
                } else if (pos == 4) {
                    // 我的
                    MainActivity.launch(ChatMsgActivity.this, 4);
                    return false;
                }
                vpHome.setCurrentItem(pos, false);
                return true;
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep the tab bar highlight in step with the pager.
                bottomTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, broadcastReceiver);
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private BroadCastReceiveUtils broadcastReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 刷新当前消息列表
            refreshMessages();
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch only changes the selected tab, read from currentTab with default 0.
        selectTab(intent.getIntExtra("currentTab", 0));
    }

    EMMessageListener messageListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Debounces bursts: each batch cancels the pending refresh and schedules it 500 ms
            // later, so messages at 0, 200 and 400 ms cause a single refresh at 900 ms.
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 500);
        }

        // Command messages, read receipts, deliveries, recalls and changes do not refresh the
        // list.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    public void refreshMessages() {
        // runOnUiThread lets the broadcast path and the handler path share this method; on the UI
        // thread the runnable runs at once. The null check covers calls made before initViewPager
        // has created the fragment.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageFragment != null) {
                    messageFragment.refresh();
                }
            }
        });
    }


    /**
     * Starts without a currentTab extra, so the message tab (0) is selected.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ChatMsgActivity.class);
        context.startActivity(starter);
    }
}
