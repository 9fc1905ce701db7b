/*
 * Shows a paged list of fans for the current user's supplier id in a FansListAdapter. initData
 * loads the first stored UserInfoModel, then shows a wait dialog and starts loading. requestData
 * sends the page number, that supplier id and a fixed "0" on every call. Row clicks open a shop
 * page or restart from page 1.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.content.Context;
import android.view.View;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
import com.zalronor.super_warehouse.ui.mine.adapter.FansListAdapter;
import com.zalronor.super_warehouse.ui.mine.model.FansListModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;

import java.util.List;

import org.litepal.LitePal;

/**
 * Desc 供应商粉丝
 */
public class SupplierFansFragment extends BaseRecyclerFragment {
    private UserInfoModel userInfo;
    public static SupplierFansFragment newInstance() {
        return new SupplierFansFragment();
    }

    @Override
    protected void createAdapter() {
        adapter = new FansListAdapter(getActivity());
    }

    @Override
    public void initData() {
        // Loaded before super.initData and loadData because requestData reads its supplier id;
        // with no stored user record this is null and no request can be built.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        showWaitDialog();
        loadData(refreshLayout);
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
        FansListModel.sendFansListRequest(TAG, String.valueOf(pageIndex), userInfo.getSupplierId(), "0", new CustomerJsonCallBack_v1<FansListModel>() {
            @Override
            public void onRequestError(FansListModel returnData, String msg) {
                dismissWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FansListModel returnData) {
                dismissWaitDialog();
                // A response without data leaves the list and load-more state unchanged.
                if (returnData.getData() == null)return;
                List<FansListModel.DataBeanX.DataBean> dataBeanList = returnData.getData().getData();
                if (pageIndex == 1) {
                    adapter.setNewData(dataBeanList);
                } else {
                    adapter.addData(dataBeanList);
                    adapter.loadMoreComplete();
                }

                // Only a non-null, empty later page ends paging; under 10 rows in total, e.g. 4,
                // passes the true flag.
                if (pageIndex > 1 && dataBeanList != null && dataBeanList.isEmpty()) {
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
            // The row's DataBean must be set as the clicked view's tag.
            FansListModel.DataBeanX.DataBean dataBean = (FansListModel.DataBeanX.DataBean) v.getTag();
            ShopHomepageActivity.launch(getContext(), dataBean.getShopUri());
        }
    };

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view stays visible; only the page resets to 1 before loading again.
            pageIndex = 1;
            loadData(refreshLayout);
            requestData();
        }
    };
}
