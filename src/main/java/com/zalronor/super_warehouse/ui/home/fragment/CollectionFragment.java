/*
 * Shows the user's collected goods as a two-column grid in which each run of items sharing a
 * creation time sits under a pinned date header row. Each page is fetched in requestData, turned
 * into header and item rows on a background executor, then handed back to the UI thread, where
 * page 1 replaces the list and later pages are appended. Collect, share and detail clicks reach
 * this fragment through listeners set on the adapter in initEvent. A COLLECTION_REFRESH broadcast,
 * such as the one the footprint screen sends after a collect toggle, calls loadPage again while
 * the receiver is registered between initData and onDestroy.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.app.Activity;
import android.content.Context;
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
import com.zalronor.super_warehouse.ui.home.adapter.CollectionAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.CollectionModel;
import com.zalronor.super_warehouse.ui.home.model.CollectionRealModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class CollectionFragment extends BaseRecyclerFragment {

    /**
     * Reloads with whatever loadMode the base class holds at the moment the broadcast arrives.
     */
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPage(loadMode);
        }
    };

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    @Override
    protected void createAdapter() {
        adapter = new CollectionAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        BroadCastReceiveUtils.registerReceiver(getContext(), AppConstants.BroadcastActions.COLLECTION_REFRESH, refreshReceiver);
        mTitleBar.setVisibility(View.GONE);
        // Builder(1) pins rows of view type 1, which are the date headers built in
        // buildCollectionItems, to the top while scrolling.
        recyclerView.addItemDecoration(new com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration.Builder(1).create());
        // The request callbacks hide this dialog when the request fails or returns no data list.
        showWaitDialog();
        loadPage(loadMode);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefresh();
        initLoadMore();
        ((CollectionAdapter) adapter).setCollectClickListener(collectClickListener);
        ((CollectionAdapter) adapter).setShareClickListener(shareClickListener);
        ((CollectionAdapter) adapter).setItemClickListener(productClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the receiver is not left registered after the
        // fragment is gone.
        BroadCastReceiveUtils.unregisterReceiver(getContext(), refreshReceiver);
    }

    @Override
    protected void requestData() {
        // pageIndex comes from the base class and is read again when the rows are applied,
        // choosing between replacing and appending.
        CollectionModel.sendCollectionRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<CollectionModel>() {
            @Override
            public void onRequestError(CollectionModel returnData, String msg) {
                hideWaitDialog();
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(CollectionModel returnData) {
                // A null data list builds nothing, so the list stays as it was, but loading still
                // finishes.
                if (returnData.getData() != null) {
                    // The builder calls finishLoading itself once the rows reach the UI thread.
                    buildCollectionItems(returnData.getData());
                } else {
                    finishLoading();
                    hideWaitDialog();
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
    }

    /**
     * Each bean becomes a type-2 item row, preceded by a type-1 header carrying its createTime
     * whenever that time differs from the row before. The first bean is compared with the last row
     * already shown, so a day that runs across a page boundary gets no second header. For example,
     * with the last shown item at time A and a page of times A, A, B, the rows are item A, item A,
     * header B, item B. On an empty list the same page starts with header A.
     */
    private void buildCollectionItems(final List<CollectionModel.DataBean> items) {
        final ArrayList<CollectionRealModel> realItems = new ArrayList<>();
        // Copied on the calling thread before the executor runs, so the background loop reads a
        // fixed snapshot rather than the adapter's live list, which the UI thread may change
        // meanwhile.
        final List<CollectionRealModel> shownRows = new ArrayList<>(((CollectionAdapter) adapter).getData());
        ExecutorHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < items.size(); i++) {
                    if (i == 0){
                        List<CollectionRealModel> data = shownRows;
                        if (!data.isEmpty()){
                            // Each non-empty batch built here ends with an item row, so the last
                            // shown row holds a bean whose createTime can be compared.
                            CollectionRealModel realModel = data.get(data.size() - 1);
                            if (!realModel.getCollectionModel().getCreateTime().equals(items.get(i).getCreateTime())){
                                realItems.add(new CollectionRealModel(1,items.get(i).getCreateTime()));
                            }
                        }else{
                            realItems.add(new CollectionRealModel(1,items.get(i).getCreateTime()));
                        }
                    }else{
                        //如果前一个item的时间和后一个item的时间相等，就不管
                        if (!items.get(i - 1).getCreateTime().equals(items.get(i).getCreateTime())){
                            realItems.add(new CollectionRealModel(1,items.get(i).getCreateTime()));
                        }
                    }
                    CollectionRealModel realModel = new CollectionRealModel(2, items.get(i));
                    realItems.add(realModel);
                }
                Activity activity = getActivity();
                // If the fragment was detached while the loop ran, the built rows are dropped and
                // the adapter is left untouched.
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
                        // Only an empty batch on a page after the first ends loading more. The
                        // 10-row count includes header rows, because adapter data holds both
                        // kinds.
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

    /**
     * Reads the bean and its collect icon from the tags on the clicked view and asks for the
     * opposite state: "0" removes a collected item, "1" adds one.
     */
    private View.OnClickListener collectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CollectionModel.DataBean itemModel = (CollectionModel.DataBean) v.getTag(R.id.tag_1);
            ImageView ivCollect = (ImageView) v.getTag(R.id.tag_2);
            if (itemModel.isCollect()) {
                toggleCollect(itemModel, "0", ivCollect);
            } else {
                toggleCollect(itemModel, "1", ivCollect);
            }
        }
    };

    /**
     * ClickUtils.isClickAllowed(500) gates repeated clicks. For a logged-in user, a SharedModel is
     * built from the CollectionRealModel stored as the view's plain tag and the first stored
     * UserInfoModel, and the share screen opens. Otherwise the user is sent to login.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtils.isClickAllowed(500)) {
                return;
            }
            if (LoginDataStore.getInstance().hasLocalUser()) {
                UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
                CollectionRealModel collectionModel = (CollectionRealModel) v.getTag();

                SharedModel result = new SharedModel(collectionModel.getCollectionModel().getFirstPic(),
                        collectionModel.getCollectionModel().getTitle(),
                        collectionModel.getCollectionModel().getPrice(),
                        userInfoModel.getNickname(),
                        userInfoModel.getHeadimg(),
                        String.valueOf(collectionModel.getCollectionModel().getCollectId()),
                        "2",
                        "productdetail",
                        String.valueOf(collectionModel.getCollectionModel().getGoodsId()),// 商品id
                        collectionModel.getCollectionModel().getShopUri(),
                        userInfoModel.getUserId01(),
                        "7",
                        String.valueOf(collectionModel.getCollectionModel().getCollectId()),
                        "pages/transfer/qrcode/qrcode"
                );
                SharedActvity02.launch(getContext(), result, new ArrayList<String>(), "", "");
            } else {
                showShortToast("请先登录");
                LoginActivity.launch(getContext(), 0);
            }
        }
    };

    /**
     * 进入商品的详情界面
     */
    private View.OnClickListener productClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both tags are read as strings. The "7" is the same value this screen passes to
            // submitForm and SharedModel.
            String goodsId = (String) v.getTag(R.id.tag_1);
            String shopUri = (String) v.getTag(R.id.tag_2);
            ProductDetailActivity.launch(getContext(),goodsId,shopUri,"7");
        }
    };

    /**
     * submitForm is called before the collect request and does not depend on its outcome, with
     * "-1" for removal and "1" for adding. Only on success do the bean's flag and icon change,
     * followed by a COLLECT_CHANGED broadcast with type "1", the goods id, and isCollection set to
     * false. On error only the wait dialog is hidden.
     */
    private void toggleCollect(CollectionModel.DataBean bean, final String flag, final ImageView ivCollect) {

        ServerRequests.submitForm("7", "2", String.valueOf(bean.getGoodsId()), bean.getShopUri(), "0".equals(flag) ? "-1" : "1");
        CollectModel.sendCollectRequest(TAG, String.valueOf(bean.getGoodsId()), flag, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                hideWaitDialog();
                if ("0".equals(flag)) {
                    showShortToast("取消收藏成功");
                    bean.setCollect(false);
                    ivCollect.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("收藏成功");
                    bean.setCollect(true);
                    ivCollect.setImageResource(R.drawable.ic_collection_press02);
                }
                Intent intent = new Intent(AppConstants.BroadcastActions.COLLECT_CHANGED);
                intent.putExtra("type", "1");
                intent.putExtra("id", String.valueOf(bean.getGoodsId()));
                intent.putExtra("isCollection", false);
                BroadCastReceiveUtils.sendBroadcast(getContext(), intent);
            }
        });
    }

    /**
     * The list is emptied before calling super.onRefresh. The next batch built then sees an empty adapter,
     * so it opens with a date header instead of comparing against stale rows.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        adapter.getData().clear();
        // Clearing the backing list directly does not notify the RecyclerView, so this call keeps
        // it from holding positions for rows that no longer exist.
        adapter.notifyDataSetChanged();
        super.onRefresh(refreshLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection;
    }
}
