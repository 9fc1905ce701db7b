/*
 * Lists partner detail records for one id in a PartnerDetailsAdapter, paged and narrowed by a
 * category chosen in a horizontal row of sub-title tabs and by optional start and end dates picked
 * from a popup. initData reads the id and tab list from the arguments, fills the tab row, sets an
 * empty view and starts the first load. requestData sends the page number and the four filter
 * fields as they stand, so onSubTitleSelected and the date callbacks only change those fields and
 * call loadData. A row whose tag holds an order id opens the seller order detail screen.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.DatePickerHelper;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.adapter.PartnerDetailsAdapter;
import com.zalronor.super_warehouse.ui.mine.adapter.SubTitleAdapter;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;
import com.zalronor.super_warehouse.ui.mine.model.PartnerDetailsModel;
import com.zalronor.super_warehouse.ui.seller.activity.SellerOrderDetailActivity;
import com.zalronor.super_warehouse.widget.popup.TimeScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class PartnerDetailsFragment extends BaseRecyclerFragment implements SubTitleAdapter.SubTitleSelectListener{

    /**
     * Partner id from the arguments; also part of the request tag.
     */
    private String id = "";
    /**
     * Category id of the selected tab; empty until a tab is chosen.
     */
    private String categoryId = "";
    @BindView(R.id.rl_sub_title)
    RecyclerView rlSubTitle;
    @BindView(R.id.all_right)
    LinearLayout allRight;
    private SubTitleAdapter subTitleAdapter;
    /**
     * Dates as the picker returns them; empty means unset, and a tab change clears both.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Tab data from the arguments, handed to the sub-title adapter.
     */
    private ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabData = new ArrayList<>();
    /**
     * Kept so the date callbacks can dismiss it and onDestroyView can close it if still showing.
     */
    private TimeScreenPopup filterDialog;

    public static PartnerDetailsFragment newInstance(String id, ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabData) {
        PartnerDetailsFragment fragment = new PartnerDetailsFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putParcelableArrayList("childrenTabData", childrenTabData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amount_details;
    }

    @Override
    protected void createAdapter() {
        // The row click listener is attached when the adapter is created, before any rows arrive.
        adapter = new PartnerDetailsAdapter();
        ((PartnerDetailsAdapter) adapter).setClickListener(tagClickListener);
    }

    @Override
    public void initData() {
        id = getArguments().getString("id");
        // Both arguments are read before super.initData and the view setup below.
        childrenTabData = getArguments().getParcelableArrayList("childrenTabData");
        super.initData();
        rlSubTitle.setHasFixedSize(true);
        // Tabs scroll horizontally in a single row.
        rlSubTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        subTitleAdapter = new SubTitleAdapter(this);
        rlSubTitle.setAdapter(subTitleAdapter);
        subTitleAdapter.setNewData(childrenTabData);
        // Shown in the list whenever it has no rows.
        adapter.setEmptyView(R.layout.layout_empty_view_02,recyclerView);
        showWaitDialog();
        loadData(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a popup still on screen is dismissed and the reference dropped.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
            filterDialog = null;
        }
    }

    @Override
    protected void requestData() {
        // The request tag joins TAG, the id (or a fixed digit string when id is empty) and
        // categoryId, e.g. id "12" and categoryId "3" give TAG + "123"; dates go out as stored,
        // empty when unset.
        PartnerDetailsModel.sendPartnerDetailsRequest(TAG + (StringUtils2.isEmpty(id) ? "66666" : id) + categoryId, String.valueOf(pageIndex), id, categoryId, startDate, endDate, new CustomerJsonCallBack_v1<PartnerDetailsModel>() {
            @Override
            public void onRequestError(PartnerDetailsModel returnData, String msg) {
                dismissWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PartnerDetailsModel returnData) {
                dismissWaitDialog();
                List<PartnerDetailsModel.DataBean> dataBeanList = returnData.getData();
                // A null row list leaves the current rows as they are; page 1 replaces them, later
                // pages append.
                if (dataBeanList != null) {
                    if (pageIndex == 1) {
                        adapter.setNewData(dataBeanList);
                    } else {
                        adapter.addData(dataBeanList);
                        adapter.loadMoreComplete();
                    }
                    // An empty later page ends paging, with the true flag when fewer than 10 rows
                    // are loaded, e.g. 8 rows.
                    if (pageIndex > 1 && dataBeanList.isEmpty()) {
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
    public void onSubTitleSelected(String id) {
        startDate = "";
        endDate = "";
        categoryId = id;
        loadData(refreshLayout);
    }

    @OnClick({R.id.all_right})
    public void onViewClicked(View view) {
        // all_right is the only view bound to this handler.
        if (view.getId() == R.id.all_right) {
            showFilterDialog();
        }
    }

    private void showFilterDialog() {
        // Options are set on the shared DatePickerHelper instance before each popup, so both
        // pickers opened from it use them.
        DatePickerHelper.getInstance().setOptions(true,true,true,false,true,true);
        // The current dates are passed in so the popup shows the active filter.
        filterDialog = new TimeScreenPopup(getContext(), startDate, endDate, new TimeScreenPopup.TimeSelectListener() {
            @Override
            public void onStartClick(TextView textView) {
                DatePickerHelper.getInstance().show(getContext(), "日期", new DatePickerHelper.DateSelectCallback() {
                    @Override
                    public void onDateSelected(String selectedValue) {
                        // Picking either date closes the popup and reloads at once while the other
                        // date keeps its value, so setting both ends of a range takes two visits.
                        startDate = selectedValue;
                        textView.setText(selectedValue);
                        filterDialog.dismiss();
                        loadData(refreshLayout);
                    }
                });
            }

            @Override
            public void onEndClick(TextView textView) {
                DatePickerHelper.getInstance().show(getContext(), "日期", new DatePickerHelper.DateSelectCallback() {
                    @Override
                    public void onDateSelected(String selectedValue) {
                        // Same flow as the start date, for the end of the range.
                        endDate = selectedValue;
                        textView.setText(selectedValue);
                        filterDialog.dismiss();
                        loadData(refreshLayout);
                    }
                });
            }
        });
        // Anchored to the all_right view at the bottom, with show and dismiss animations turned
        // off.
        filterDialog.gravity(Gravity.BOTTOM).anchorView(allRight)
                .triangleWidth(15.0F)
                .triangleHeight(6.0F)
                .showAnim(null)
                .dismissAnim(null)
                .show();
    }

    // 点击打开卖家订单详情,tag 为订单 id
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            // A row with an empty tag opens nothing.
            if (!StringUtils2.isEmpty(tag)) {
                SellerOrderDetailActivity.start(getContext(), tag, "1");
            }
        }
    };
}
