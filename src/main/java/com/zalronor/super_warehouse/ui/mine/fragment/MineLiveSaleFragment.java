/*
 * Shows a paged list of live-sale records under a summary of six counts and amounts, each fetched
 * over HTTP and parsed with fastjson. initData registers a broadcast receiver, shows the wait
 * dialog, then calls the base class's refresh for the list and loadSaleCount for the summary.
 * requestData is the hook that loads the list page for the base class's current pageNum through
 * loadSaleList. The receiver registered in initData is unregistered in onDestroy.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.ui.mine.adapter.LiveSaleAdapter;
import com.zalronor.super_warehouse.ui.mine.model.LiveSaleCountModel;
import com.zalronor.super_warehouse.ui.mine.model.LiveSaleListModel;
import com.zalronor.super_warehouse.widget.SpanHelper;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的直播
 */

public class MineLiveSaleFragment extends BaseRecyclerFragment {
    @BindView(R.id.live_zjz)
    TextView mLiveZjz;
    @BindView(R.id.live_yjs)
    TextView mLiveYjs;
    @BindView(R.id.live_tjz)
    TextView mLiveTjz;
    @BindView(R.id.live_jck)
    TextView mLiveJck;
    @BindView(R.id.live_jsk)
    TextView mLiveJsk;
    @BindView(R.id.live_tjk)
    TextView mLiveTjk;
    /**
     * A REFRESH_LIVE_SALE broadcast only calls refresh for the list; loadSaleCount is not called
     * again here, so the summary keeps its earlier values.
     */
    private BroadCastReceiveUtils saleReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh(mRefreshLayout);
        }
    };

    /**
     * Sends no parameters and writes each of the six returned values into its TextView as a
     * SpanHelper text: a fixed label followed by the value and a unit, 件 for counts and 元 for
     * money.
     */
    private void loadSaleCount() {
        HashMap<String, String> params = new HashMap<>();

        JsonRequestData.httpGetString(ApiConfig.ApiPath.LIVE_SALE_COUNT, params, new JsonRequestData.HttpCallback() {

            @Override
            public void httpResponse(String result) {
                // Both requests started in initData hide the same wait dialog, so whichever
                // answers first hides it.
                hideWaitDialog();
                LiveSaleCountModel orderList = JSON.parseObject(result, LiveSaleCountModel.class);
                LiveSaleCountModel.DataBean data = orderList.getData();
                // Example: a borrowIngNum of 3 gives the label followed by "3件".
                mLiveZjz.setText(SpanHelper.create("在借中：").append(data.getBorrowIngNum()+"件").setRelativeSize(1.2f).setForegroundColor(Color.parseColor("#970c0c")).build());
                mLiveYjs.setText(SpanHelper.create("已结算：").append(data.getBorrowedNum()+"件").setRelativeSize(1.2f).setForegroundColor(Color.parseColor("#970c0c")).build());
                mLiveTjz.setText(SpanHelper.create("剩余：").append(data.getBalanceNum()+"件").setRelativeSize(1.2f).setForegroundColor(Color.parseColor("#970c0c")).build());
                mLiveJck.setText(SpanHelper.create("借出款：").append(data.getBorrowIngMoney()+"元").setRelativeSize(1.2f).setForegroundColor(Color.parseColor("#970c0c")).build());
                mLiveJsk.setText(SpanHelper.create("结算款：").append(data.getBorrowedMoney()+"元").setRelativeSize(1.2f).setForegroundColor(Color.parseColor("#970c0c")).build());
                mLiveTjk.setText(SpanHelper.create("剩余款：").append(data.getBalanceMoney()+"元").setRelativeSize(1.2f).setForegroundColor(Color.parseColor("#970c0c")).build());
            }

            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }
        });
    }

    /**
     * Asks for one page of 20 records at the current pageNum.
     */
    private void loadSaleList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");

        JsonRequestData.httpGetString(ApiConfig.ApiPath.LIVE_SALE_LIST, params, new JsonRequestData.HttpCallback() {

            @Override
            public void httpResponse(String result) {
                hideWaitDialog();
                LiveSaleListModel orderList = JSON.parseObject(result, LiveSaleListModel.class);
                List<LiveSaleListModel.DataBean> list = orderList.getData();
                // Page 1 replaces the adapter data, so a refresh resets the list. A later page is
                // appended, and the load-more footer is marked complete.
                if (pageNum == 1) {
                    mAdapter.setNewData(list);
                } else {
                    mAdapter.addData(list);
                    mAdapter.loadMoreComplete();
                }
                // An empty later page marks the end of the data. loadMoreEnd(true) is used when
                // fewer than 10 items are shown in total; otherwise the no-argument form is used.
                // Example: 8 items and an empty page 2 take the true branch. An empty page 1
                // leaves the footer untouched.
                if (pageNum > 1 && list.isEmpty()) {
                    if (mAdapter.getData().size() < 10) {
                        mAdapter.loadMoreEnd(true);
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Paired with the unregister call in onDestroy.
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_LIVE_SALE, saleReceiver);
        showWaitDialog();
        refresh(mRefreshLayout);
        loadSaleCount();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initLoadMore();
        initRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(getContext(), saleReceiver);
    }

    @Override
    protected void requestData() {
        super.requestData();
        loadSaleList();
    }

    /**
     * LiveSaleAdapter is stored in the base class's mAdapter, which the list callbacks fill or
     * extend.
     */
    @Override
    protected void initAdapter() {
        super.initAdapter();

        mAdapter = new LiveSaleAdapter();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_live_sale;
    }
}
