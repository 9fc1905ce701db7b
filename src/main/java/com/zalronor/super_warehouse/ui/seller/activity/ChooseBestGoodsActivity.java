/*
 * Shows a paged list of the shop's goods and lets the seller mark or unmark each one as
 * recommended. initData reads the stored UserInfoModel from LitePal, then shows a wait dialog and
 * starts a refresh. Both server requests here use that model's shop URI. loadData fetches one page
 * per pageIndex into the SuperPurchaseAdapter. Row buttons reach itemClickListener, which calls
 * setRecommend, and a successful change triggers another refresh so the list reflects the new
 * state.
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

public class ChooseBestGoodsActivity extends BaseRecyclerViewActivity {

    /**
     * Shop owner record read once in initData; loadData and setRecommend both dereference it, so
     * it must be set before either runs.
     */
    private UserInfoModel userInfo;

    @Override
    public void initData() {

        // Read before super.initData() and before the first refresh, so any request started after
        // this point finds the shop URI available.
        userInfo = LitePal.findFirst(UserInfoModel.class);

        super.initData();

        showWaitDialog();
        // Starts the initial load through the same handler the refresh layout uses.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {

        // Base setup runs first; the casts below rely on initAdapter having created a
        // SuperPurchaseAdapter and throw ClassCastException otherwise.
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();
        ((SuperPurchaseAdapter) adapter).setButtonClickListener(itemClickListener);
        ((SuperPurchaseAdapter) adapter).setTopClickListener(emptyClickListener);
    }

    /**
     * The adapter must tag each row button with a String action label under tag_1, a DataBean
     * under tag_2 and an Integer position under tag_3; a missing tag_1 or tag_3 makes the switch
     * or the unboxing throw NullPointerException.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            // Clicks that ClickUtils.isValidClick rejects for the 500 argument end here, before
            // any tag is read.
            if (!ClickUtils.isValidClick(500)) {
                return;
            }

            final SuperPurchaseModel.DataBean bean = (SuperPurchaseModel.DataBean) v.getTag(R.id.tag_2);
            position = (int) v.getTag(R.id.tag_3);

            // The label "推荐" (recommend) applies the change at once, while "取消推荐" (cancel
            // recommendation) first asks for confirmation; any other label does nothing.
            switch ((String) v.getTag(R.id.tag_1)) {
                case "推荐":
                    setRecommend(true, bean.getGoodsId());
                    break;
                case "取消推荐":
                    // Closes whatever dialog DialogUtils still shows before opening the
                    // confirmation.
                    DialogUtils.dismissDialog();
                    DialogUtils.showConfirmDialog(ChooseBestGoodsActivity.this,
                            "是否确认取消推荐", 2,
                            "取消,确认", new DialogButtonAction() {
                                // First button of the comma-separated label pair (cancel): closes
                                // and resets the dialog and leaves the recommendation as it is.
                                @Override
                                public void onAction() {

                                    DialogUtils.dismissDialog();
                                    DialogUtils.resetDialog();
                                }
                            }, new DialogButtonAction() {
                                // Only the confirm button clears the recommendation, after the
                                // dialog is closed and reset.
                                @Override
                                public void onAction() {

                                    DialogUtils.dismissDialog();
                                    DialogUtils.resetDialog();
                                    setRecommend(false, bean.getGoodsId());
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    };

    private int position;

    /**
     * 设置商品推荐
     */
    private void setRecommend(final boolean recommend, String goodsId) {

        // Both callbacks below hide this dialog again, on error followed by the server message and
        // on success by a toast.
        showWaitDialog();
        BaseModel.updateShopGoods(TAG, userInfo.getShopUri(), goodsId,
                recommend ? "" : "true",
                new CustomerJsonCallBack_v1<BaseModel>() {

                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {

                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {

                        hideWaitDialog();

                        // recommend is captured from the call, so the toast names the change that
                        // was requested.
                        if (recommend) {
                            showShortToast("推荐成功");
                        } else {
                            showShortToast("取消推荐成功");
                        }

                        // Refreshes the list so each row shows the server's updated state.
                        onRefresh(refreshLayout);
                    }
                });
    }

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    /**
     * Requests page pageIndex, sent as a decimal string, for the stored shop URI; finishLoading
     * runs first in both callbacks, so loading stops on success and on error alike.
     */
    @Override
    public void loadData() {

        SuperPurchaseModel.sendChooseBestGoodsRequest(TAG, String.valueOf(pageIndex), userInfo.getShopUri(),
                new CustomerJsonCallBack_v1<SuperPurchaseModel>() {

                    @Override
                    public void onRequestError(SuperPurchaseModel returnData, String msg) {

                        finishLoading();

                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(SuperPurchaseModel returnData) {

                        finishLoading();

                        List<SuperPurchaseModel.DataBean> data = returnData.getData();
                        // Page 1 replaces the adapter's data, as after a refresh; later pages are
                        // appended and the pending load-more is marked complete.
                        if (pageIndex == 1)
                            adapter.setNewData(data);
                        else {
                            adapter.addData(data);
                            adapter.loadMoreComplete();
                        }

                        // An empty later page means no more data: with fewer than 10 rows in total
                        // loadMoreEnd(true) is used, otherwise loadMoreEnd(). An empty page 2
                        // after 8 rows takes the first branch, and an empty page 3 after 25 rows
                        // takes the second; an empty page 1 reaches neither.
                        if (pageIndex > 1 && data.isEmpty()) {
                            if (adapter.getData().size() < 10) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * initEvent casts adapter to SuperPurchaseAdapter, so this must keep creating that type.
     */
    @Override
    public void initAdapter() {

        adapter = new SuperPurchaseAdapter();
    }

    /**
     * Opens the screen with no extras; everything it shows comes from the stored user record and
     * the server.
     */
    public static void start(Context context) {

        context.startActivity(new Intent(context, ChooseBestGoodsActivity.class));
    }
}
