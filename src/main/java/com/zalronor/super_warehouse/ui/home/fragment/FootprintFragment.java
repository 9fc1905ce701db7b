/*
 * Shows the user's browsing history as a two-column grid in which items sharing a look time sit
 * under a pinned date header, grouped the same way as the collection list. Each page is fetched in
 * requestData, split into header and item rows on a background executor, then set or appended on
 * the UI thread. FootprintAdapter reports collect, share and detail clicks through the
 * FootprintActionListener methods. A successful collect toggle may show a reward through the
 * RewardHelper that lives from initData to onDestroyView. It then broadcasts both COLLECT_CHANGED
 * and COLLECTION_REFRESH, so the collection list reloads.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ExecutorHelper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.SharedActvity02;
import com.zalronor.super_warehouse.ui.home.adapter.FootprintAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.FootprintModel;
import com.zalronor.super_warehouse.ui.home.model.FootprintRealModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class FootprintFragment extends BaseRecyclerFragment implements FootprintAdapter.FootprintActionListener {

    private RewardHelper rewardHelper;

    public static FootprintFragment newInstance() {
        return new FootprintFragment();
    }

    @Override
    public void initData() {
        // Created before super.initData so it exists before the first load and any collect click;
        // toggleCollect uses it without a null check.
        rewardHelper = new RewardHelper();
        super.initData();
        mTitleBar.setVisibility(View.GONE);
        // Rows of view type 1, the date headers from buildFootprintItems, stay pinned at the top
        // while scrolling.
        recyclerView.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1).create());
        showWaitDialog();
        loadPage(loadMode);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefresh();
        initLoadMore();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards against release when initData has not set the field.
        if (rewardHelper != null){
            rewardHelper.release();
        }
    }

    @Override
    protected void requestData() {
        FootprintModel.sendFootprintRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<FootprintModel>() {
            @Override
            public void onRequestError(FootprintModel returnData, String msg) {
                hideWaitDialog();
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FootprintModel returnData) {
                // A null data list leaves the shown rows untouched. Both branches end loading, the
                // first through buildFootprintItems on the UI thread.
                if (returnData.getData() != null) {
                    buildFootprintItems(returnData.getData());
                } else {
                    hideWaitDialog();
                    finishLoading();
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
    }


    @Override
    protected void createAdapter() {
        adapter = new FootprintAdapter(this);

    }

    /**
     * Groups beans by lookTime: a type-1 header goes in whenever a bean's time differs from the
     * one before it, with the first bean compared against the last row already shown, and each
     * bean then becomes a type-2 row. For example, a first page with times T1, T1, T2 gives header
     * T1, item, item, header T2, item. A next page that starts at T2 adds no header for its first
     * bean.
     */
    private void buildFootprintItems(final List<FootprintModel.DataBean> items) {
        final ArrayList<FootprintRealModel> realItems = new ArrayList<>();
        // Snapshot taken on the calling thread so the background loop does not read the adapter's
        // live list.
        final List<FootprintRealModel> shownRows = new ArrayList<>(((FootprintAdapter) adapter).getData());
        ExecutorHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    if (i == 0) {
                        List<FootprintRealModel> data = shownRows;
                        if (!data.isEmpty()){
                            // Every non-empty batch ends with an item row, so the last shown row
                            // carries a bean whose lookTime can be compared.
                            FootprintRealModel realModel = data.get(data.size() - 1);
                            if (!realModel.getFootprintModel().getLookTime().equals(items.get(i).getLookTime())){
                                realItems.add(new FootprintRealModel(1, items.get(i).getLookTime()));
                            }
                        }else{
                            realItems.add(new FootprintRealModel(1, items.get(i).getLookTime()));
                        }
                    } else {
                        //如果前一个item的时间和后一个item的时间相等，就不管
                        if (!items.get(i - 1).getLookTime().equals(items.get(i).getLookTime())){
                            realItems.add(new FootprintRealModel(1, items.get(i).getLookTime()));
                        }
                    }
                    FootprintRealModel realModel = new FootprintRealModel(2, items.get(i));
                    realItems.add(realModel);
                }
                Activity activity = getActivity();
                // If the fragment was detached during the loop, the rows are dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finishLoading();
                        if (pageIndex == 1){
                            adapter.setNewData(realItems);
                        }else{
                            adapter.addData(realItems);
                            adapter.loadMoreComplete();
                        }
                        // Only an empty page after the first ends loading more. The 10-row count
                        // includes header rows.
                        if (pageIndex > 1 && realItems.isEmpty()){
                            if (adapter.getData().size() < 10) {
                                adapter.loadMoreEnd(true);
                            }else{
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCollectClick(final FootprintModel.DataBean itemModel, final ImageView ivCollect) {
        //判断用户是否登录，登录时才有权限收藏商品
        if (LoginDataStore.getInstance().hasLocalUser()) {
            // Either toggleCollect callback closes the dialog opened here.
            showWaitDialog();
            if (itemModel.isCollect()) {//1表示收藏，0表示取消收藏
                toggleCollect(itemModel.getGoodsId(), "0", itemModel, ivCollect);
            } else {
                toggleCollect(itemModel.getGoodsId(), "1", itemModel, ivCollect);
            }
        } else {
            LoginActivity.launch(getContext(), 0);
        }
    }

    private void toggleCollect(final String id, final String flag, final FootprintModel.DataBean bean, final ImageView ivCollect) {
        // Called with "0" as this screen's first value and "-1" or "1" for the action, ahead of
        // the collect request and regardless of its outcome.
        ServerRequests.submitForm("0", "2", id, bean.getShopUri(), "0".equals(flag) ? "-1" : "1");
        CollectModel.sendCollectRequest(TAG, id, flag, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                // On success the bean, its icon and the COLLECT_CHANGED broadcast carry the new
                // state. COLLECTION_REFRESH then makes a registered CollectionFragment reload, so
                // it gains or loses the item.
                hideWaitDialog();

                // The reward is shown only when the response carries data, using its getRewardNum
                // count.
                if (returnData.getData() != null){
                    rewardHelper.showReward(getContext(), returnData.getData().getRewardNum());
                }

                if ("0".equals(flag)) {
                    showShortToast("商品取消收藏成功");
                    bean.setCollect(false);
                    ivCollect.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    bean.setCollect(true);
                    ivCollect.setImageResource(R.drawable.ic_collection_press02);
                }
                Intent intent = new Intent(AppConstants.BroadcastActions.COLLECT_CHANGED);
                intent.putExtra("type", "1");
                intent.putExtra("id", id);
                intent.putExtra("isCollection", bean.isCollect());
                BroadCastReceiveUtils.sendBroadcast(getContext(), intent);
                BroadCastReceiveUtils.sendActionBroadcast(getContext(), AppConstants.BroadcastActions.COLLECTION_REFRESH);
            }
        });
    }

    /**
     * This opens sharing, not the product. Clicks are gated by ClickUtils.isClickAllowed(500), and
     * a logged-out user is sent to login. Otherwise a SharedModel is built from the bean and the
     * first stored UserInfoModel, with goodsId filling three of its fields and "4" as this
     * screen's value.
     */
    @Override
    public void onItemClick(FootprintModel.DataBean dataBean) {

        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }

        if (LoginDataStore.getInstance().hasLocalUser()) {
            UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);

            SharedModel result = new SharedModel(dataBean.getFirstPic(),
                    dataBean.getTitle(),
                    dataBean.getPrice(),
                    userInfoModel.getNickname(),
                    userInfoModel.getHeadimg(), 
                   dataBean.getGoodsId(),
                    "2",
                    "productdetail",
                    dataBean.getGoodsId(),// 商品id
                    dataBean.getShopUri(),
                    userInfoModel.getUserId01(),
                    "4",
                    dataBean.getGoodsId(),
                    "pages/transfer/qrcode/qrcode"
            );
            SharedActvity02.launch(getContext(), result, new ArrayList<String>(), "", "");
        } else {
            showShortToast("请先登录");
            LoginActivity.launch(getContext(), 0);
        }
    }

    /**
     * 点击商品的处理函数，进入商品详情
     */
    @Override
    public void onGoodsClick(String goodsId, String shopUri) {
        // Product details open with "0", the same first value this screen passes to submitForm.
        ProductDetailActivity.launch(getContext(),goodsId,shopUri,"0");
    }

    /**
     * The list is emptied before calling super.onRefresh, so the next batch starts against an empty
     * adapter and opens with a date header.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        adapter.getData().clear();
        // Clearing the backing list bypasses the adapter's notifications, so this call tells the
        // RecyclerView the rows are gone.
        adapter.notifyDataSetChanged();
        super.onRefresh(refreshLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_footprint;
    }
}
