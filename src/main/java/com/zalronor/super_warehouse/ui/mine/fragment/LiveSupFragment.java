/*
 * Shows a paged list fetched with a GET to the LIVE_INVENTORY path and turns a tapped row into a
 * detail screen. Each page is parsed with fastjson into LiveSupModel and handed to LiveSupAdapter,
 * which replaces the list on page 1 and appends on later pages. The list is reloaded from the
 * first page in three cases: on start, on every resume, and whenever a REFRESH_LIVE_SUP broadcast
 * arrives. The paging counter pageNum and the refresh and load-more wiring come from
 * BaseRecyclerFragment, whose requestData hook leads into requestLiveSupList.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.ui.mine.activity.LiveSupDetailActivity;
import com.zalronor.super_warehouse.ui.mine.adapter.LiveSupAdapter;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupModel;

import java.util.HashMap;

import okhttp3.Call;

public class LiveSupFragment extends BaseRecyclerFragment implements LiveSupAdapter.InventoryClickListener {

    /**
     * This receiver is registered in initData and unregistered in onDestroy.
     */
    private BroadCastReceiveUtils receiver = new BroadCastReceiveUtils() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh(refreshLayout);
        }
    };

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter is given this fragment as its click listener, which is how row taps reach
        // onInventoryClick.
        adapter = new LiveSupAdapter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_live_sup;
    }

    @Override
    public void initData() {
        super.initData();
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_LIVE_SUP, receiver);
        // The wait dialog shown here is hidden in both the error and the success callback of
        // requestLiveSupList.
        showWaitDialog();
        onRefresh(refreshLayout);
        initRefreshLayout();
        initLoadMore();
    }

    /**
     * Builds the query from the current pageNum at the moment of the call, with a fixed page size
     * of 20, and applies the parsed result to the shared adapter.
     */
    private void requestLiveSupList(){
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "20");
        JsonRequestData.httpGetString(ApiConfig.ApiPath.LIVE_INVENTORY, params, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                // On failure only the dialog is hidden; the list keeps its rows and no load-more
                // state is changed.
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String response) {
                hideWaitDialog();
                LiveSupModel model = JSON.parseObject(response, LiveSupModel.class);
                // Page 1 replaces the whole list; any later page is appended and the pending
                // load-more step is marked complete.
                if (pageNum == 1) {
                    adapter.setNewData(model.getData());
                } else {
                    adapter.addData(model.getData());
                    adapter.loadMoreComplete();
                }

                // The end of the data is detected only when a later page comes back empty. For
                // example, if page 3 returns no rows, loadMoreEnd(true) is called when the list
                // holds 8 rows and loadMoreEnd() when it holds 25. A short but non-empty page does
                // not end paging.
                if (pageNum > 1) {
                    if (model.getData().isEmpty()) {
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
    protected void requestData() {
        super.requestData();
        requestLiveSupList();
    }

    @Override
    public void onInventoryClick(String inventoryId) {
        // The id from the tapped row is passed on to the detail activity unchanged.
        LiveSupDetailActivity.start(getActivity(), inventoryId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reloads the list from the first page each time the fragment resumes, on
        // top of the first request made in initData.
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in initData.
        BroadCastReceiveUtils.unregister(getContext(), receiver);
        super.onDestroy();
    }


}
