/*
 * Lists SuperPurchaseModel rows for the current shop page by page and lets the seller turn an
 * item's recommendation on or off from a row button. The shop URI comes from the first
 * UserInfoModel stored in LitePal and is sent with both the list request and the recommend update.
 * A row button tap reaches actionClickListener, which reads the row's label, item and position
 * from view tags. The label picks the branch, and setRecommend sends the update and calls
 * onRefresh again on success so the list shows the new state.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.adapter.SuperPurchaseAdapter;
import com.zalronor.super_warehouse.ui.seller.model.SuperPurchaseModel;

import java.util.List;

import org.litepal.LitePal;

public class SuperPurchaseActivity extends BaseRecyclerViewActivity {

    /**
     * Read from LitePal in initData before the first onRefresh; loadData and setRecommend both
     * take the shop URI from it.
     */
    private UserInfoModel userInfo;
    /**
     * Row position copied from the tapped button's tag_3 on each click.
     */
    private int position;

    public static void start(Context context) {
        Intent intent = new Intent(context, SuperPurchaseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Loaded before any request is started, since every request here reads
        // userInfo.getShopUri().
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();
        ((SuperPurchaseAdapter) adapter).setButtonClickListener(actionClickListener);
        ((SuperPurchaseAdapter) adapter).setTopClickListener(emptyClickListener);
    }

    /**
     * Shared by every row button; the button's tag_1 label decides the action, tag_2 holds the
     * row's DataBean and tag_3 its position.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that ClickUtils.isNotFastClick(500) rejects return here, before any tag is read
            // or request sent.
            if (!ClickUtils.isNotFastClick(500)) {
                return;
            }
            SuperPurchaseModel.DataBean d = (SuperPurchaseModel.DataBean) v.getTag(R.id.tag_2);
            position = (int) v.getTag(R.id.tag_3);
            String name = (String) v.getTag(R.id.tag_1);
            // Only the two labels below do anything; any other label falls through the switch with
            // no effect.
            switch (name) {
                case "取消推荐":
                    // Closes any open dialog first so the confirmation is the only one shown.
                    DialogUtils.dismissDialog();
                    DialogUtils.showMessageDialog(SuperPurchaseActivity.this, "是否确认取消推荐",
                            2, "取消,确认", new DialogButtonAction() {
                                @Override
                                public void onAction() {
                                    DialogUtils.dismissDialog();
                                    DialogUtils.releaseDialog();
                                }
                            }, new DialogButtonAction() {
                                @Override
                                public void onAction() {
                                    DialogUtils.dismissDialog();
                                    DialogUtils.releaseDialog();
                                    setRecommend(false, d.getGoodsId());
                                }
                            });
                    break;
                case "推荐":
                    // Recommending is sent at once, with no confirmation step.
                    setRecommend(true, d.getGoodsId());
                    break;
            }
        }
    };

    /**
     * Given to the adapter as its top click listener; taps there are ignored.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // nothing to do
        }
    };

    @Override
    public void loadData() {
        // Sends the current pageIndex as a string with the shop URI; finishLoading runs first on
        // both the success and error paths.
        SuperPurchaseModel.sendSuperPurchaseModelRequest(TAG, String.valueOf(pageIndex), userInfo.getShopUri(), new CustomerJsonCallBack_v1<SuperPurchaseModel>() {
            @Override
            public void onRequestError(SuperPurchaseModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SuperPurchaseModel returnData) {
                finishLoading();
                List<SuperPurchaseModel.DataBean> listPager = returnData.getData();
                // Page 1 replaces the list; later pages append and close the load-more state.
                if (pageIndex == 1) {
                    adapter.setNewData(listPager);
                } else {
                    adapter.addData(listPager);
                    adapter.loadMoreComplete();
                }
                // Load-more ends only when a page past 1 comes back empty. With 7 rows loaded,
                // loadMoreEnd(true) hides the footer; with 25 rows, loadMoreEnd() shows the end
                // footer.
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
        adapter = new SuperPurchaseAdapter();
    }

    private void setRecommend(boolean isRecommend, String goodsId) {
        showWaitDialog();
        // Recommending sends an empty string as the flag and cancelling sends "true".
        BaseModel.updateShopGoodsCancel(TAG, userInfo.getShopUri(),goodsId, isRecommend ? "" : "true", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                if (isRecommend) {
                    showShortToast("推荐成功");
                } else {
                    showShortToast("取消推荐成功");
                }
                // Reloads the list so the changed row is shown with its new label.
                onRefresh(refreshLayout);
            }
        });

    }
}
