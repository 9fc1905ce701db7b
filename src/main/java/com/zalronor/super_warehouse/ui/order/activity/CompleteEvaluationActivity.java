/*
 * Shows the comments left on one order. start puts orderId and orderType into the intent, and
 * initData reads them back. initData then sets up the list and adapter, shows a wait dialog and
 * fetches the comments. loadEvaluation picks one of two requests by orderType. Each request's
 * callbacks hide the dialog and then either toast the error message or hand the returned list to
 * the adapter. The activity also serves as the adapter's picture-click listener and opens a
 * full-screen viewer, and the go-look button returns to the main screen.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.order.adapter.CompleteEvaluationAdapter;
import com.zalronor.super_warehouse.ui.order.adapter.EvaluationPicAdapter;
import com.zalronor.super_warehouse.ui.order.model.OrderCommentInfoModel;

public class CompleteEvaluationActivity extends BaseActivity implements CompleteEvaluationAdapter.PicClickListener {

    @BindView(R.id.rl_evaluation)
    RecyclerView rlEvaluation;
    /**
     * Created in initData and filled only by a successful request.
     */
    private CompleteEvaluationAdapter adapter;
    /**
     * Both ids come from the intent extras, under the same keys that start writes.
     */
    private String orderId;
    private String orderType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_evaluation;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public static void start(Context context, String orderId, String orderType) {
        Intent starter = new Intent(context, CompleteEvaluationActivity.class);
        starter.putExtra("orderId", orderId);
        starter.putExtra("orderType", orderType);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("orderId");
        orderType = getIntent().getStringExtra("orderType");
        super.initData();
        // Moves the title bar down below the status bar, since the immersion bar lets content draw
        // under it.
        ImmersionBar.setTitleBarMarginTop(this, new View[]{mTitleBar});
        // The list's own size does not depend on its content, so adapter updates do not force a
        // full relayout.
        rlEvaluation.setHasFixedSize(true);
        rlEvaluation.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CompleteEvaluationAdapter(this);
        rlEvaluation.setAdapter(adapter);

        // Shown before either request starts; every error and success callback below hides it
        // again.
        showWaitDialog();
        loadEvaluation();
    }

    // Order type "1" loads regular order comments, anything else loads prize order comments
    private void loadEvaluation() {
        // Written as "1".equals(orderType) so a missing extra does not throw; a null orderType,
        // for example, goes to the prize request.
        if ("1".equals(orderType)) {
            requestOrderComments();
        } else {
            requestPrizeComments();
        }
    }

    private void requestOrderComments() {
        // The request is tagged with TAG; on error the server message msg is shown as a toast.
        OrderCommentInfoModel.sendOrderCommentInfoRequest(TAG, orderId, new CustomerJsonCallBack_v1<OrderCommentInfoModel>() {
            @Override
            public void onRequestError(OrderCommentInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderCommentInfoModel returnData) {
                hideWaitDialog();
                Log.e("66666", "returnData.getData()=" + (returnData.getData() != null));
                // When the data is null the adapter keeps its current list, which is still empty
                // on first load.
                if (returnData.getData() != null) {
                    Log.e("66666", "returnData.getData()=" + returnData.getData().toString());
                    adapter.setNewData(returnData.getData());
                }
            }
        });
    }

    private void requestPrizeComments() {
        OrderCommentInfoModel.sendPrizeOrderCommentInfoRequest(TAG, orderId, new CustomerJsonCallBack_v1<OrderCommentInfoModel>() {
            @Override
            public void onRequestError(OrderCommentInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderCommentInfoModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null) {
                    adapter.setNewData(returnData.getData());
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Replaces the base bar settings with light status-bar text and keyboard handling, and
        // init applies them.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true);
        mImmersionBar.init();
    }

    @OnClick(R.id.ll_go_look)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_look:
                // Opens the main screen with argument 0, then closes this screen so that back does
                // not return here.
                MainActivity.launch(this, 0);

                goFinish();

                break;
        }
    }

    @Override
    public void onPicClick(EvaluationPicAdapter adapter, int position) {
        // Copies the tapped picture adapter's image views and strings into arrays in adapter
        // order, so position indexes into both arrays; the viewer then opens at that position.
        ImageView[] imageViews = adapter.getImageViews().toArray(new ImageView[adapter.getImageViews().size()]);
        String[] strings = new String[adapter.getData().size()];
        for (int i = 0; i < adapter.getData().size(); i++) {
            strings[i] = adapter.getData().get(i);
        }
        ImageShowActivity.start(this, imageViews, strings, position);
    }
}
