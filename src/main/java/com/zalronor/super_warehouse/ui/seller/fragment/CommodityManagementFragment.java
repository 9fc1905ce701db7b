/*
 * Shows one shop's commodities for a single status as a paged list that can be sorted, searched
 * and filtered by category. initData reads the status and the locally stored UserInfoModel, then
 * loads the shop's existing categories. That request calls refresh whether it succeeds or fails,
 * and refresh drives loadData to fetch pages using the current sort field, order, keyword and
 * category. The sort headers, the search button and the category grid each update that shared
 * state and refresh again. Row buttons open the detail or edit screen or take an item off the
 * shelf, and a broadcast keyed by status lets other screens reload this list.
 */
package com.zalronor.super_warehouse.ui.seller.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityEditActivity;
import com.zalronor.super_warehouse.ui.seller.adapter.CommodityManagementAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.CommodityManagementAttributeAdapter;
import com.zalronor.super_warehouse.ui.seller.model.CommodityManagementModel;
import com.zalronor.super_warehouse.ui.seller.model.ExistsCategoryModel;
import com.zalronor.super_warehouse.utils.TextTruncator;

import java.util.List;

import org.litepal.LitePal;

/**
 * 商品管理列表（按状态：全部、出售中、已下架）
 */
public class CommodityManagementFragment extends BaseRecyclerFragment implements CommodityManagementAttributeAdapter.OnAttributeSelectListener {
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_sales_num)
    LinearLayout llSalesNum;
    @BindView(R.id.iv_sales_num)
    ImageView ivSalesNum;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.crl_attri_list_more)
    CustomeRecyclerView crlAttriListMore;
    @BindView(R.id.ll_trash_list)
    LinearLayout llTrashList;

    /**
     * Status code this tab lists. It comes from the arguments set in newInstance and is sent with
     * every request. It is also appended to the request tag and to the broadcast action.
     */
    private String status;
    /**
     * Local user row read with LitePal; its shop URI goes into every request this fragment sends.
     */
    private UserInfoModel userInfo;
    /**
     * Also receives picks back through onAttributeSelected, since this fragment is its listener.
     */
    private CommodityManagementAttributeAdapter attributeAdapter;//商品分类
    /**
     * 排序字段
     */
    private String sortField = "intime";
    /**
     * 排序方式 升序：0 降序：1
     */
    private String sortOrder = "1";
    /**
     * 搜索关键字
     */
    private String keyword = "";
    /**
     * Category the list is filtered on. It stays null until categories load; loadData then sends
     * an empty categoryId, the same value as the inserted 全部 entry.
     */
    private ExistsCategoryModel.DataBean selectedCategory;
    /**
     * Whether the category grid is shown; it starts false and flips on each ll_screent click.
     */
    private boolean screenExpanded = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_commodity_management;
    }

    @Override
    protected void createAdapter() {
        // Status is passed to the adapter, so it must already be read from the arguments when this
        // runs.
        adapter = new CommodityManagementAdapter(status);
    }

    @Override
    public void initData() {
        // Status is read first because the adapter, the broadcast action and the requests all
        // depend on it.
        status = getArguments().getString("status");
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();

        attributeAdapter = new CommodityManagementAttributeAdapter(this);
        crlAttriListMore.setHasFixedSize(true);
        // Four category cells per row.
        crlAttriListMore.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false));
        crlAttriListMore.setAdapter(attributeAdapter);
        llTrashList.setVisibility(View.GONE);

        //刷新当前状态的列表
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_COMMODITY + status, refreshReceiver);

        // The list is not loaded directly here: both loadCategories callbacks end with refresh, so
        // the first page waits until the category request finishes.
        showWaitDialog();
        loadCategories();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefresh();
        initLoadMore();
        ((CommodityManagementAdapter) adapter).setTagClickListener(itemClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData so the receiver does not outlive the fragment.
        BroadCastReceiveUtils.unregister(getContext(), refreshReceiver);
    }

    /**
     * 加载店铺已有的分类
     */
    private void loadCategories() {
        // The tag joins TAG and status, so requests from different status tabs carry distinct
        // tags.
        ExistsCategoryModel.sendExistsCategoryRequest(TAG + status, userInfo.getShopUri(), status, new CustomerJsonCallBack_v1<ExistsCategoryModel>() {
            @Override
            public void onRequestError(ExistsCategoryModel returnData, String msg) {
                showShortToast(msg);
                // On failure the list still loads, with selectedCategory left null, so loadData
                // filters on an empty categoryId.
                refresh(refreshLayout);
            }

            @Override
            public void onRequestSuccess(ExistsCategoryModel returnData) {
                // Builds a synthetic 全部 entry with an empty categoryId and select set, puts it
                // first and makes it the current filter. The returned list must accept an add at
                // index 0.
                selectedCategory = new ExistsCategoryModel.DataBean("", "全部", "", true);
                returnData.getData().add(0, selectedCategory);
                attributeAdapter.setNewData(returnData.getData());
                refresh(refreshLayout);
            }
        });
    }

    @Override
    protected void loadData() {
        // Null means categories have not loaded yet; in that case an empty id is sent, which
        // applies no category filter.
        String categoryId = selectedCategory == null ? "" : selectedCategory.getCategoryId();
        // The keyword is cut by TextTruncator to 30 before sending, and the page number goes as a
        // string. The model fixes the page size at 20.
        CommodityManagementModel.sendCommodityManagementRequest(TAG + status, String.valueOf(page), sortOrder, sortField,
                userInfo.getShopUri(), status, TextTruncator.getInstance().truncate(keyword, 30), categoryId,
                new CustomerJsonCallBack_v1<CommodityManagementModel>() {
                    @Override
                    public void onRequestError(CommodityManagementModel returnData, String msg) {
                        finishLoading();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(CommodityManagementModel returnData) {
                        finishLoading();
                        List<CommodityManagementModel.DataBean> data = returnData.getData();
                        // Page 1 replaces all rows, so a new sort, search or filter drops stale
                        // items. Later pages append and then close the load-more state.
                        if (page == 1) {
                            adapter.setNewData(data);
                        } else {
                            adapter.addData(data);
                            adapter.loadMoreComplete();
                        }
                        // Only an empty later page ends paging. Example: page 1 gave 8 rows and
                        // page 2 is empty, so loadMoreEnd(true) runs; with 25 rows already loaded,
                        // loadMoreEnd() runs instead. A short page that is not empty does not end
                        // paging here.
                        if (page > 1 && data.isEmpty()) {
                            if (adapter.getData().size() < 10) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    @OnClick({R.id.ll_time, R.id.ll_sales_num, R.id.ll_price, R.id.tv_search, R.id.ll_screent, R.id.ll_trash_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:// 时间
                // The flag is true only when switching to a different field, which selectSort uses
                // to restart the order.
                selectSort("intime", ivTime, !"intime".equals(sortField));
                break;
            case R.id.ll_sales_num:// 销量
                selectSort("sales", ivSalesNum, !"sales".equals(sortField));
                break;
            case R.id.ll_price:// 价格
                selectSort("price", ivPrice, !"price".equals(sortField));
                break;
            case R.id.tv_search:// 搜索
                // The keyword changes only when search is clicked; typing in the box alone does
                // not affect later loads.
                keyword = edKeyword.getText().toString().trim();
                showWaitDialog();
                refresh(refreshLayout);
                break;
            case R.id.ll_screent:// 分类筛选
                screenExpanded = !screenExpanded;
                crlAttriListMore.setVisibility(screenExpanded ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    //设置排序方式
    private void selectSort(String strSort, ImageView imageView, boolean flag) {
        // All three arrows are reset so that only the chosen header shows one.
        ivTime.setImageResource(R.drawable.ic_no_select);
        ivSalesNum.setImageResource(R.drawable.ic_no_select);
        ivPrice.setImageResource(R.drawable.ic_no_select);
        // Switching field forces sortOrder to 1, so the toggle below always turns it to 0 and
        // shows the up arrow. Example: from intime/1, tapping price gives 1 and then 0, which
        // sends price/0. Tapping price again turns 0 into 1 with the down arrow. Tapping time
        // first from the initial state skips the reset and goes from 1 to 0.
        if (flag)
            sortOrder = "1";
        sortField = strSort;
        if ("0".equals(sortOrder)) {//升序：0
            sortOrder = "1";
            imageView.setImageResource(R.drawable.ic_select_bottom);
        } else {//降序：1
            sortOrder = "0";
            imageView.setImageResource(R.drawable.ic_select_top);
        }
        showWaitDialog();
        refresh(refreshLayout);
    }

    @Override
    public void onAttributeSelected(ExistsCategoryModel.DataBean data) {
        // Called by the attribute adapter when a grid cell is picked; the picked bean becomes the
        // filter and the list reloads.
        selectedCategory = data;
        showWaitDialog();
        refresh(refreshLayout);
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click that ClickUtils.isValidClick(500) rejects is dropped before any tag is read.
            if (!ClickUtils.isValidClick(500)) {
                return;
            }
            CommodityManagementModel.DataBean bean = (CommodityManagementModel.DataBean) v.getTag(R.id.tag_2);
            // The clicked view must carry its action label in tag_1 and its row bean in tag_2.
            // Labels other than the three below do nothing.
            switch ((String) v.getTag(R.id.tag_1)) {
                case "详情":
                    ProductDetailActivity.launch(getContext(), bean.getId(), userInfo.getShopUri(), "0");
                    break;
                case "编辑":
                    CommodityEditActivity.start(getContext(), bean.getId(), status);
                    break;
                case "下架":
                    takeOffShelf(bean.getId());
                    break;
            }
        }
    };

    /**
     * Sends the item id, then only shows a toast and broadcasts on success; this method does not
     * reload the list itself.
     */
    private void takeOffShelf(String id) {
        showWaitDialog();
        BaseModel.getDetailById(TAG, id, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("商品下架成功");
                // Three actions go out: GOODS_STATUS_CHANGED with the suffix 00A, with 00B, and
                // with no suffix. Receivers registered under any of these names hear about the
                // change.
                BroadCastReceiveUtils.sendAction(getContext(), AppConstants.BroadcastActions.GOODS_STATUS_CHANGED + "00A");
                BroadCastReceiveUtils.sendAction(getContext(), AppConstants.BroadcastActions.GOODS_STATUS_CHANGED + "00B");
                BroadCastReceiveUtils.sendAction(getContext(), AppConstants.BroadcastActions.GOODS_STATUS_CHANGED);
            }
        });
    }

    /**
     * Any REFRESH_COMMODITY broadcast for this status reloads the list and keeps the current sort,
     * keyword and category.
     */
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh(refreshLayout);
        }
    };

    /**
     * Status is stored in the arguments bundle so that initData can read it back through
     * getArguments().
     */
    public static CommodityManagementFragment newInstance(String status) {
        CommodityManagementFragment fragment = new CommodityManagementFragment();
        Bundle arguments = new Bundle();
        arguments.putString("status", status);
        fragment.setArguments(arguments);
        return fragment;
    }
}
