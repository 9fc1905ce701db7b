/*
 * Shows a paged list of fans in a FansListAdapter, fetched with sendExclusiveFansListRequest using
 * a type and a search term taken from the fragment arguments. initData reads those arguments,
 * shows a wait dialog, starts the first load and registers a receiver for FANS_SEARCH broadcasts,
 * which onDestroy unregisters. Each broadcast replaces the search term and reloads. requestData
 * reads the fields on every call, so later requests send the new term. Each successful response
 * also pushes three totals to the parent ExclusiveFansFragment, and row clicks open a shop page or
 * restart loading from the first page.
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

/**
 * Desc 我的粉丝--内部的小fragment
 */
public class ExclusiveFansChildFragment extends BaseRecyclerFragment {
    private String type;
    /**
     * Starts as the argument value and is replaced by each FANS_SEARCH broadcast's "value" extra,
     * which is null when the extra is absent.
     */
    private String searchStr;
    private UserInfoModel userInfo;

    private BroadCastReceiveUtils searchReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stored before loadData, so requests made from here on carry the new term.
            searchStr = intent.getStringExtra("value");
            loadData(refreshLayout);
        }
    };

    /**
     * Arguments are the only way type and searchStr reach initData; a fragment made with the bare
     * constructor has no arguments, and the getArguments() calls there would fail.
     */
    public static ExclusiveFansChildFragment newInstance(String type, String searchStr) {
        ExclusiveFansChildFragment exclusiveFansChildFragment = new ExclusiveFansChildFragment();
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
        // Read after super.initData but before loadData, so the first request already has them.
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
                // On failure the wait dialog closes, the message is shown and a failed later page is flagged.
                dismissWaitDialog();
                showShortToast(msg);
                if (pageIndex > 1) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onRequestSuccess(FansListModel fansListModel) {
                dismissWaitDialog();
                FansListModel.DataBeanX data = fansListModel.getData();
                List<FansListModel.DataBeanX.DataBean> dataBeanList = data.getData();
                ((ExclusiveFansFragment) getParentFragment()).updateTabCounts(data.getFansNum(), data.getAgentNum(), data.getSupplierNum());
                // Page 1 replaces the rows, so a new search or reload drops old results; later
                // pages append and close the load-more state.
                if (pageIndex == 1) {
                    adapter.setNewData(dataBeanList);
                } else {
                    adapter.addData(dataBeanList);
                    adapter.loadMoreComplete();
                }
                // An empty later page ends paging; the true flag is passed only when fewer than 10
                // rows are loaded in total, e.g. 7 rows give loadMoreEnd(true) and 25 rows give
                // loadMoreEnd().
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
            // The clicked view's tag must hold that row's DataBean, as the cast requires.
            FansListModel.DataBeanX.DataBean dataBean = (FansListModel.DataBeanX.DataBean) v.getTag();
            ShopHomepageActivity.launch(getContext(), dataBean.getShopUri());
        }
    };

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Hides the clicked view, then resets to page 1 before loading again.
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
