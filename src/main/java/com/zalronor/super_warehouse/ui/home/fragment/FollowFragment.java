/*
 * Lists the shops the user follows one page at a time and carries out the unfollow, pin, unpin and
 * open-shop actions that FollowAdapter reports through the FollowActionListener methods. Page 1
 * replaces the list, later pages are appended, and an empty later page ends loading more. Pin and
 * unpin reload the whole list after success, while unfollow removes only the affected row. A
 * FOLLOW_REFRESH broadcast calls loadPage again while the receiver is registered between initData
 * and onDestroy.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
import com.zalronor.super_warehouse.ui.home.adapter.FollowAdapter;
import com.zalronor.super_warehouse.ui.home.model.FollowListModel;
import com.zalronor.super_warehouse.ui.home.model.FollowModel;

import java.util.List;

public class FollowFragment extends BaseRecyclerFragment implements FollowAdapter.FollowActionListener{

    public static FollowFragment newInstance() {
        return new FollowFragment();
    }

    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPage(loadMode);
        }
    };

    @Override
    protected void createAdapter() {
        // The fragment passes itself so the adapter's row actions reach the listener methods
        // below.
        adapter = new FollowAdapter(this);
    }

    @Override
    public void initData() {
        super.initData();
        BroadCastReceiveUtils.registerReceiver(getContext(),AppConstants.BroadcastActions.FOLLOW_REFRESH,refreshReceiver);
        mTitleBar.setVisibility(View.GONE);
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
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregisterReceiver(getContext(),refreshReceiver);
    }

    @Override
    protected void requestData() {
        // The third argument is sent empty, and pageIndex from the base class decides between
        // replacing and appending below.
        FollowListModel.sendFollowListRequest(TAG, String.valueOf(pageIndex), "", new CustomerJsonCallBack_v1<FollowListModel>() {
            @Override
            public void onRequestError(FollowListModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FollowListModel returnData) {
                finishLoading();
                List<FollowListModel.DataBean> dataBeans = returnData.getData();
                if (pageIndex == 1) {
                    adapter.setNewData(dataBeans);
                } else {
                    adapter.addData(dataBeans);
                    adapter.loadMoreComplete();
                }
                // Only a later page with no beans ends loading more. The 10-row threshold decides
                // whether loadMoreEnd is called with true or without an argument.
                if (pageIndex > 1 && dataBeans.isEmpty()){
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    }else{
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * 取消关注店铺
     */
    @Override
    public void onDeleteClick(String shopUri,final int adapterPosition) {
        // Keeps the row object rather than its position, since rows can shift or be replaced by a
        // reload while the request is out. After such a reload, indexOf finds nothing and no row
        // is removed.
        final Object clickedItem = adapter.getData().get(adapterPosition);
        FollowModel.sendFollowRequest(TAG, shopUri, "0", new CustomerJsonCallBack_v1<FollowModel>() {
            @Override
            public void onRequestError(FollowModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FollowModel returnData) {
                hideWaitDialog();
                showShortToast("取消关注成功");
               // Removes the row of the shop that was clicked, wherever it now sits in the list.
               int currentPosition = adapter.getData().indexOf(clickedItem);
               if (currentPosition >= 0) {
                   adapter.remove(currentPosition);
               }
            }
        });
    }


    /**
     * 店铺取消置顶
     */
    @Override
    public void onCancelTopClick(String shopUri) {
        showWaitDialog();
        // "false" clears the pin. On success the list is reloaded rather than edited locally, so
        // the order shown after the change is the server's.
        BaseModel.setFollowTop(TAG, shopUri, "false", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("取消置顶成功");
                showWaitDialog();
                loadPage(loadMode);
            }
        });
    }

    @Override
    public void onShopClick(String shopUri) {
        ShopHomepageActivity.launch(getContext(),shopUri);
    }

    /**
     * 店铺置顶
     */
    @Override
    public void onToTopClick(String shopUri) {
        showWaitDialog();
        // Same flow as onCancelTopClick with "true", ending in a full reload.
        BaseModel.setFollowTop(TAG, shopUri, "true", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("置顶成功");
                showWaitDialog();
                loadPage(loadMode);
            }
        });
    }
}
