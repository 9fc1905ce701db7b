/*
 * Shows a paged list of winning entries fetched with PublicityWinningModel, using the paging and
 * refresh support of BaseRecyclerViewActivity. initData shows a wait dialog and starts the first
 * load through onRefresh. loadData then requests the current pageIndex and either replaces or
 * appends the adapter data. Tapping an item reads the DataBean stored as the view's tag and opens
 * LuckyDrawDetailActivity with its log id, goods id and shop uri.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.PublicityWinningAdapter;
import com.zalronor.super_warehouse.ui.home.model.PublicityWinningModel;

import java.util.List;

public class PublicityWinningActivity extends BaseRecyclerViewActivity {

    public static void start(Context context) {
        Intent starter = new Intent(context, PublicityWinningActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_publicity_winning;
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        setupRefreshBehavior();
        setupLoadMore();

        ((PublicityWinningAdapter) adapter).setClickListener(itemClickListener);
    }

    @Override
    public void loadData() {
        PublicityWinningModel.sendPublicityWinningRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<PublicityWinningModel>() {
            @Override
            public void onRequestError(PublicityWinningModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PublicityWinningModel returnData) {
                finishLoading();
                // A null data list ends the callback right after finishLoading, so the list keeps
                // whatever it showed before.
                if (returnData.getData() == null) return;

                List<PublicityWinningModel.DataBean> infos=returnData.getData();

                if (pageIndex == 1) {
                    adapter.setNewData(infos);
                } else {
                    adapter.addData(infos);
                    adapter.loadMoreComplete();
                }

                // An empty later page ends loading. For example, page 3 returning nothing while 7
                // items are listed calls loadMoreEnd(true), while 10 or more items call the
                // no-argument form.
                if (pageIndex > 1 && infos.isEmpty()) {
                    if ( adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void initAdapter() {
        adapter=new PublicityWinningAdapter();
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag is expected to hold the row's DataBean; initEvent hands this listener to the
            // adapter.
            PublicityWinningModel.DataBean model = (PublicityWinningModel.DataBean) v.getTag();
            LuckyDrawDetailActivity.start(PublicityWinningActivity.this,model.getLogId(),model.getGoodsId(),model.getShopUri());
        }
    };

}
