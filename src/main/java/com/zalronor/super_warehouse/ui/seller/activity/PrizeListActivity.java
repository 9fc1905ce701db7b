/*
 * Lists the shop's prizes page by page and lets the seller add one, edit one or enter it into a
 * lottery. initData reads the stored user, whose shop uri scopes every list request, and starts
 * the first load; loadData, run for refresh and load more, replaces or appends adapter data
 * depending on pageIndex. Item clicks read tags set on the view and either open the lottery
 * dialog, whose confirmation calls submitPrize, or open the edit screen; results from the add and
 * edit screens with RESULT_OK reload the list.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.adapter.PrizeListAdapter;
import com.zalronor.super_warehouse.ui.seller.model.PrizeListModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.widget.dialog.LotteryTimeDialog;

import java.util.List;

import org.litepal.LitePal;

public class PrizeListActivity extends BaseRecyclerViewActivity {

    /**
     * Owns the lottery dialog; dismissed after a successful submit and in onDestroy.
     */
    private RewardHelper lotteryHelper;

    /**
     * Set from the clicked view's tag on each item click.
     */
    private int position;

    private UserInfoModel userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prize_list;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Read before super.initData so loadData finds the shop uri once loading begins.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        lotteryHelper = new RewardHelper();
        super.initData();

        showWaitDialog();
        // The wait dialog is shown first, and the first page loads through the same onRefresh path
        // used after edits and submits.
        onRefresh(refreshLayout);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();

        ((PrizeListAdapter)adapter).setItemClickListener(itemClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // AddPrizeActivity and EditPrizeActivity are both started with PRIZE_EDIT, so this one
        // check reloads after adding or editing.
        if (requestCode==RequestCodes.PRIZE_EDIT && resultCode==RESULT_OK) {//奖项增加和修改

            onRefresh(refreshLayout);
        }

    }

    @Override
    protected void onDestroy() {
        if (lotteryHelper!=null) {
            lotteryHelper.dismissDialog();
        }
        super.onDestroy();
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            //判断点击是否有效
            if (!ClickUtils.isValidClick(500)){
                return;
            }

            // The adapter puts the row's data, position and action label on the view as tags 2, 3
            // and 1; the label text picks the action.
            PrizeListModel.DataBean item = (PrizeListModel.DataBean) view.getTag(R.id.tag_2);
            position = (int)view.getTag(R.id.tag_3);
            String str = (String)view.getTag(R.id.tag_1);

            switch (str) {
                case "参与抽奖":

                    // The dialog is filled with lottery info and distribution options from
                    // AppDataManager; confirming shows the wait dialog and submits this prize's
                    // id.
                    lotteryHelper.showLotteryDialog(PrizeListActivity.this, AppDataManager.getInstance().getLotteryInfoOptions(), AppDataManager.getInstance().getDistributionOptions(), new LotteryTimeDialog.LotteryConfirmListener() {
                        @Override
                        public void onConfirm(String infoStr, boolean isDistri, String distriStr, String activityRemark) {

                            showWaitDialog();
                            submitPrize(item.getId(), infoStr, isDistri, distriStr, activityRemark);
                        }
                    });

                    break;
                case "修改":
                    EditPrizeActivity.start(PrizeListActivity.this, item.getId(), RequestCodes.PRIZE_EDIT);
                    break;
                // A prize already taking part in a lottery has no action.
                case "抽奖参与中":

                    break;
            }
        }
    };

    @Override
    public void initAdapter() {
        adapter = new PrizeListAdapter();
    }

    @Override
    public void loadData() {

        //请求奖品列表
        PrizeListModel.sendPrizeListRequest(TAG, String.valueOf(pageIndex), userInfo.getShopUri(), new CustomerJsonCallBack_v1<PrizeListModel>() {
            @Override
            public void onRequestError(PrizeListModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PrizeListModel returnData) {

                finishLoading();

                List<PrizeListModel.DataBean> list = returnData.getData();

                // Page 1 replaces the list; later pages append and end the current loading state.
                if (pageIndex==1){//列表刷新

                    adapter.setNewData(list);
                }else {

                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }

                // An empty later page ends loading more: with 7 items loaded the end is signalled
                // with true, with 10 or more without it.
                if (pageIndex>1 && list.isEmpty()){

                    if (adapter.getData().size()<10){

                        adapter.loadMoreEnd(true);
                    }else {

                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * 参与抽奖活动
     */
    private void submitPrize(String id, String markInfo, boolean isDistri, String distriInfo, String phaseId) {

        // The distribution text is sent only when distribution was chosen, otherwise an empty
        // string; the dialog's activityRemark arrives here as phaseId and is passed on unchanged.
        BaseModel.publishPrizeActivity(TAG, id, markInfo, !isDistri?"":distriInfo, phaseId, new CustomerJsonCallBack_v1<BaseModel>() {

            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();

                // The list reloads and the dialog closes only on success; on error the dialog
                // stays open.
                onRefresh(refreshLayout);

                lotteryHelper.dismissDialog();

            }
        });

    }

    @OnClick({R.id.sbtn_add})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.sbtn_add:

                // Started with PRIZE_EDIT so onActivityResult reloads the list after a new prize
                // is saved.
                AddPrizeActivity.startForResult(PrizeListActivity.this, RequestCodes.PRIZE_EDIT);

                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, PrizeListActivity.class);
        context.startActivity(starter);
    }
}
