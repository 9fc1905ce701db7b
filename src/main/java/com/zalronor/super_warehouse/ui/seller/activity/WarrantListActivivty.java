/*
 * Lists WarrantListModel rows for the current shop and opens ExtractCancellationDepositActivity
 * for a row when its button is tapped. The shop URI comes from the first UserInfoModel in LitePal.
 * The list loads through onRefresh on start and again when the opened screen returns RESULT_OK for
 * EXTRACT_DEPOSIT_REQUEST.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.adapter.WarrantListAdapter;
import com.zalronor.super_warehouse.ui.seller.model.WarrantListModel;

import java.util.List;

import org.litepal.LitePal;

public class WarrantListActivivty extends BaseRecyclerViewActivity {

    /**
     * Read from LitePal before the first onRefresh; loadData takes the shop URI from it.
     */
    private UserInfoModel userInfo;

    public static void start(Context context) {
        Intent intent = new Intent(context, WarrantListActivivty.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        ((WarrantListAdapter) adapter).setClickListener(refundClickListener);
    }

    /**
     * The tapped view's plain tag holds the row's DataBean, which is passed to the next screen
     * with the request code so the result can be matched in onActivityResult.
     */
    private View.OnClickListener refundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WarrantListModel.DataBean d = (WarrantListModel.DataBean) v.getTag();
            ExtractCancellationDepositActivity.start(WarrantListActivivty.this, d, RequestCodes.EXTRACT_DEPOSIT_REQUEST);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Refreshes only for this request code with RESULT_OK; a cancelled return leaves the list
        // as it is.
        if(requestCode ==RequestCodes.EXTRACT_DEPOSIT_REQUEST&&resultCode==RESULT_OK){
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void loadData() {
        // The request carries only the shop URI and no page index; the wait dialog is hidden on
        // both paths.
        WarrantListModel.sendWarrantListRequest(TAG, userInfo.getShopUri(), new CustomerJsonCallBack_v1<WarrantListModel>() {
            @Override
            public void onRequestError(WarrantListModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(WarrantListModel returnData) {
                hideWaitDialog();
                List<WarrantListModel.DataBean> listPager = returnData.getData();
                // Page 1 replaces the list; later pages append and close the load-more state.
                if (pageIndex == 1) {
                    adapter.setNewData(listPager);
                } else {
                    adapter.addData(listPager);
                    adapter.loadMoreComplete();
                }
                // On a page past 1 that returns empty, fewer than 10 rows hides the load-more
                // footer (loadMoreEnd(true)); 10 or more shows the end footer.
                if (pageIndex > 1) {
                    if (listPager.isEmpty()) {
                        if (adapter.getData().size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                }
            }
        });
    }

    @Override
    public void initAdapter() {
        adapter = new WarrantListAdapter();
    }
}
