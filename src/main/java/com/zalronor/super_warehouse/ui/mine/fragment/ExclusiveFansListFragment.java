/*
 * Shows a paged list of fans in a FansListAdapter, fetched with sendExclusiveFansListRequest using
 * a type and a search term from the fragment arguments. initData reads them, shows a wait dialog,
 * loads the first page and registers a FANS_SEARCH receiver that onDestroy unregisters. A
 * broadcast swaps in a new search term and reloads, and requestData sends whatever the fields hold
 * at call time. Only the row list of each response is used. Row clicks open a shop page or restart
 * from page 1.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
import com.zalronor.super_warehouse.ui.mine.adapter.FansListAdapter;
import com.zalronor.super_warehouse.ui.mine.model.FansListModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import java.util.List;

import org.litepal.LitePal;

public class ExclusiveFansListFragment extends BaseRecyclerFragment {

    private String type;
    /**
     * Replaced by each broadcast's "value" extra; null if the broadcast carries none.
     */
    private String searchStr;
    private UserInfoModel userInfo;

    private BroadCastReceiveUtils searchReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Set before reloading so the next request uses this term.
            searchStr = intent.getStringExtra("value");
            loadData(refreshLayout);
        }
    };

    /**
     * Use this factory: initData reads both values from the arguments and fails on a fragment that
     * has none.
     */
    public static ExclusiveFansListFragment newInstance(String type, String searchStr) {
        ExclusiveFansListFragment exclusiveFansChildFragment = new ExclusiveFansListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("searchStr", searchStr);
        exclusiveFansChildFragment.setArguments(args);
        return exclusiveFansChildFragment;
    }

    @Override
    protected void createAdapter() {
        adapter = new FansListAdapter(getActivity());
    }

    @Override
    public void initData() {
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        // Read before loadData so the first request has both values.
        type = getArguments().getString("type");
        searchStr = getArguments().getString("searchStr");
        showWaitDialog();
        loadData(refreshLayout);
        BroadCastReceiveUtils.register(getActivity(), AppConstants.BroadcastActions.FANS_SEARCH, searchReceiver);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRecyclerView();
        initRefreshLayout();
        ((FansListAdapter) adapter).setAgentClickListener(shopClickListener);
        ((FansListAdapter) adapter).setSubmitClickListener(reloadClickListener);
    }

    @Override
    public void initTitle(View v) {
        super.initTitle(v);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();
    }

    @Override
    protected void requestData() {
        super.requestData();
        FansListModel.sendExclusiveFansListRequest(TAG, String.valueOf(pageIndex), type, searchStr, new CustomerJsonCallBack_v1<FansListModel>() {
            @Override
            public void onRequestError(FansListModel returnData, String msg) {
                // The dialog closes and the message is shown; the adapter's load-more state is not
                // changed here.
                dismissWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FansListModel fansListModel) {
                dismissWaitDialog();
                List<FansListModel.DataBeanX.DataBean> dataBeanList = fansListModel.getData().getData();
                // Page 1 replaces the shown rows; later pages append and end the current
                // load-more.
                if (pageIndex == 1) {
                    adapter.setNewData(dataBeanList);
                } else {
                    adapter.addData(dataBeanList);
                    adapter.loadMoreComplete();
                }
                // An empty later page ends paging, with the true flag when under 10 rows are
                // loaded, e.g. 3 rows give loadMoreEnd(true) and 12 give loadMoreEnd().
                if (pageIndex > 1 && dataBeanList.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    private View.OnClickListener shopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set on the clicked view must be the row's DataBean.
            FansListModel.DataBeanX.DataBean dataBean = (FansListModel.DataBeanX.DataBean) v.getTag();
            ShopHomepageActivity.launch(getContext(), dataBean.getShopUri());
        }
    };

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view is hidden and paging restarts at page 1.
            v.setVisibility(View.GONE);
            pageIndex = 1;
            loadData(refreshLayout);
            requestData();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(getActivity(), searchReceiver);
    }
}
