/*
 * Shows the action menu for a long-pressed chat message as its own activity. start packs the
 * message, the pressed view's location and the function types into the intent, and stores the
 * click listener in a static field. initView reads them back, initData builds the FunctionModel
 * rows and places the card beside the view, and initEvent wires row clicks, taps outside the rows
 * and a close-system-dialogs receiver. Choosing a row finishes the page and then notifies the
 * listener; onDestroy drops the listener and the receiver.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.DimenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hyphenate.chat.EMMessage;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.ui.im.adapter.ChatFunctionPopAdapter;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;

import java.util.List;

/**
 * 消息长按弹出的窗口
 */
public class ChatRowLongClickFunctionPopActivity extends BaseActivity {
    public static final String EXTRA_MESSAGE = "extra_message";
    public static final String EXTRA_VIEW_LOCATION = "extra_view_location";
    public static final String EXTRA_FUNCTION_TYPES = "extra_function_types";

    private ListView listView;
    private LinearLayout functionLayout;
    private CardView cardView;

    private EMMessage message;
    /**
     * Static so it survives the intent hop from start; it is replaced on each start and cleared in
     * onDestroy.
     */
    private static FunctionClickListener clickListener;

    private int[] functionTypes;
    private int[] viewLocation;

    private List<FunctionModel> functions;

    @Override
    public void finish() {
        super.finish();
        // Removes the close animation, matching the zero transition applied in start.
        overridePendingTransition(0, 0);
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_row_pop;
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.bar_transparent)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        message = this.getIntent().getParcelableExtra(EXTRA_MESSAGE);
        // Without a message there is nothing to show, so the page closes before reading the other
        // extras or inflating views.
        if (message == null) {
            finish();
            return;
        }
        viewLocation = this.getIntent().getIntArrayExtra(EXTRA_VIEW_LOCATION);
        functionTypes = this.getIntent().getIntArrayExtra(EXTRA_FUNCTION_TYPES);

        setContentView(getLayoutId());
        cardView = findViewById(R.id.cv_function_layout);
        listView = findViewById(R.id.ls_functions_content);
        functionLayout = findViewById(R.id.ll_functions);
    }

    @Override
    public void initData() {
        super.initData();
        // 获取当前功能菜单
        functions = FunctionModel.newInstants(functionTypes, message);
        ChatFunctionPopAdapter adapter = new ChatFunctionPopAdapter(this, functions);
        listView.setAdapter(adapter);

        positionPopup();
    }

    private BroadcastReceiver closeDialogReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                finish();
            }
        }
    };

    /**
     * 动态定位PopupWindow
     */
    private void positionPopup() {
        int screenHeight = ColorUtils2.getScreenHeight();
        int screenWidth = ColorUtils2.getScreenWidth();
        int popWidth = DimenUtils.dp2px(124.0F);
        // Height grows by 51 dp per row; with 3 rows at 1 px per dp it is 153 px.
        int popHeight = functions.size() * DimenUtils.dp2px(51.0F);
        int popOffset = DimenUtils.dp2px(15.0F);
        // viewLocation[3] serves as the pressed view's lower edge and viewLocation[1] as its upper
        // edge. Example with a 1920 px screen, offset 15 and height 153: a lower edge of 1700
        // leaves 220 > 168, so the card starts at 1685. Otherwise the card goes above the view, or
        // at 15 when there is no room above.
        if (screenHeight - viewLocation[3] > popHeight + popOffset) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            lp.topMargin = viewLocation[3] - popOffset;
            cardView.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            lp.topMargin = (viewLocation[1] - popHeight) > 0 ? viewLocation[1] - popHeight : popOffset;
            cardView.setLayoutParams(lp);
        }

        // The left margin that centres the card; a 1080 px screen and a 124 px card give 478, the
        // limit both branches fall back to.
        int screenCentre = (screenWidth - popWidth) / 2;
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            // 接收方(左边点击)，以左边缘对齐
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // Received messages: the left edge goes at viewLocation[2] minus the offset, capped at
            // the centre. For example, 300 gives 285 and 600 gives 478.
            lp.leftMargin = viewLocation[2] > screenCentre ? screenCentre : viewLocation[2] - popOffset;
            cardView.setLayoutParams(lp);
        } else {
            // 右边点击,以右边对齐
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            // Sent messages: if viewLocation[0] lies beyond the centre plus the card width, the
            // card ends just past that point, so 900 gives 791; otherwise it is centred.
            lp.leftMargin = viewLocation[0] > screenCentre + popWidth ? viewLocation[0] - popWidth + popOffset : screenCentre;
            cardView.setLayoutParams(lp);
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // 收到关闭系统对话框的广播时关闭窗口
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeDialogReceiver, intentFilter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FunctionModel functionModel = (FunctionModel) listView.getAdapter().getItem(position);
                // The page is finished before the listener is called. onDestroy, which clears the
                // static listener, runs later, so the call below still sees it.
                finish();
                if (clickListener != null) {
                    clickListener.onFunctionSelected(functionModel);
                }
            }
        });

        functionLayout.setOnClickListener(new View.OnClickListener() {
            // A tap on the ll_functions layout that no row consumes closes the menu without a
            // choice.
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 当 Activity 销毁后，listView 点击事件也应该销毁
        if (clickListener != null)
            clickListener = null;
        if (closeDialogReceiver != null) {
            // unregisterReceiver throws if the receiver is not registered; that failure is only
            // logged.
            try {
                unregisterReceiver(closeDialogReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 每次开启页面，都需要重新设置该点击事件
     */
    public static void setClickListener(FunctionClickListener clickListener) {
        ChatRowLongClickFunctionPopActivity.clickListener = clickListener;
    }

    public interface FunctionClickListener {
        void onFunctionSelected(FunctionModel functionModel);
    }

    public static void start(Context context, EMMessage message, int[] viewLocation, int[] functionTypes, FunctionClickListener clickListener) {
        if (message == null) return;

        Intent intent = new Intent(context, ChatRowLongClickFunctionPopActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_VIEW_LOCATION, viewLocation);
        intent.putExtra(EXTRA_FUNCTION_TYPES, functionTypes);

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
        // Set after startActivity, which only queues the launch, so the new page finds this
        // listener when rows are clicked.
        ChatRowLongClickFunctionPopActivity.clickListener = clickListener;
    }
}
