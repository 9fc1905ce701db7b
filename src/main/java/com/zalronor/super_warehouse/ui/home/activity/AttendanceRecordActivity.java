/*
 * Shows a paged list of PublicityWinningModel rows fetched with sendJoinListRequest, and opens
 * LuckyDrawDetailActivity with the log id, goods id and shop uri of a tapped row. initData shows
 * the wait dialog and starts a refresh. loadData records the page it asked for, so a reply that
 * arrives after pageIndex has moved on is ignored. A bottom bar of five views either switches
 * MainActivity to another tab or opens GoldCoinAreaActivity.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.PublicityWinningAdapter;
import com.zalronor.super_warehouse.ui.home.model.PublicityWinningModel;

import java.util.List;

/**
 * 出勤记录
 */

public class AttendanceRecordActivity extends BaseRecyclerViewActivity {

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row view's tag must hold a PublicityWinningModel.DataBean, or the cast throws.
            PublicityWinningModel.DataBean data = (PublicityWinningModel.DataBean) v.getTag();
            LuckyDrawDetailActivity.start(AttendanceRecordActivity.this, data.getLogId(), data.getGoodsId(),data.getShopUri());
        }
    };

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
        ((PublicityWinningAdapter) adapter).setClickListener(clickListener);
    }

    /**
     * ll_super_coin opens GoldCoinAreaActivity directly. The other four entries call
     * MainActivity.launch with 0, 1, 2 or 4.
     */
    @OnClick({R.id.ll_home, R.id.ll_super_coin, R.id.ll_super_purchase, R.id.ll_daily_lottery, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                MainActivity.launch(this, 0);
                break;
            case R.id.ll_super_purchase:
                MainActivity.launch(this, 1);
                break;
            case R.id.ll_daily_lottery:
                MainActivity.launch(this, 2);
                break;
            case R.id.ll_super_coin:
                GoldCoinAreaActivity.start(this);
                break;
            case R.id.ll_mine:
                MainActivity.launch(this, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // A failed request keeps what is already in the list, shows the message and, for a later
        // page, steps the page back and marks load-more as failed.
        final int requestPage = pageIndex;
        // The page number is sent as a string taken from the current pageIndex.
        PublicityWinningModel.sendJoinListRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<PublicityWinningModel>() {
            @Override
            public void onRequestError(PublicityWinningModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
                // Only a later page that is still the current one is rolled back. For example, a
                // failed page 3 puts pageIndex back to 2. A failure on page 1 leaves pageIndex at
                // 1 and never calls loadMoreFail.
                if (requestPage > 1 && requestPage == pageIndex) {
                    pageIndex--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onRequestSuccess(PublicityWinningModel data) {
                // If pageIndex changed while the request was in flight (for example page 3 was
                // requested but pageIndex is now 1), the reply is dropped whole, finishLoading
                // included.
                if (requestPage != pageIndex) {
                    return;
                }
                finishLoading();
                // A reply with null data only ends the loading state and leaves the list
                // unchanged.
                if (data.getData() != null) {
                    List<PublicityWinningModel.DataBean> dailyAttendances = data.getData();
                    //默认第一页
                    if (pageIndex == 1) {
                        // Page 1 replaces the list; any later page appends to it.
                        adapter.setNewData(dailyAttendances);
                    } else {
                        adapter.addData(dailyAttendances);
                        adapter.loadMoreComplete();
                    }

                    // The end of the list is marked only when a later page comes back empty. If
                    // fewer than 10 rows are loaded in total (for example 7 after an empty page
                    // 2), loadMoreEnd(true) is used; otherwise loadMoreEnd().
                    if (pageIndex > 1 && dailyAttendances.isEmpty()) {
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
        // The onClick cast in initEvent depends on this adapter being a PublicityWinningAdapter.
        adapter = new PublicityWinningAdapter();
    }

    //启动页面
    public static void start(Context context) {
        // No extras are passed; the screen always starts from page 1 of its own data.
        Intent intent = new Intent(context, AttendanceRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attendance_record;
    }

}
