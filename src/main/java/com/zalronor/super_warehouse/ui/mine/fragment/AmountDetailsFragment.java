/*
 * Shows a paged list of balance records for one category. The category id and its sub-categories
 * arrive as fragment arguments, and the sub-categories fill a horizontal tab row. A popup anchored
 * on the right-hand area sets start and end dates. Picking a tab or a date updates the filter
 * fields and reloads through the base class's loadData. requestData passes the category,
 * sub-category, dates and page index to sendDetailsRequest, which a subclass overrides to use
 * another endpoint. Page 1 replaces the list; later pages are appended.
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
import com.zalronor.super_warehouse.ui.mine.adapter.AmountDetailsAdapter;
import com.zalronor.super_warehouse.ui.mine.adapter.SubTitleAdapter;
import com.zalronor.super_warehouse.ui.mine.model.AmountDetailsModel;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;
import com.zalronor.super_warehouse.widget.popup.TimeScreenPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细：一个余额分类一页，上方一行子分类，右侧按起止日期筛选
 */
public class AmountDetailsFragment extends BaseRecyclerFragment implements SubTitleAdapter.SubTitleSelectListener {

    /**
     * Category id from the arguments; it also becomes part of the request tag.
     */
    private String id = "";
    //子分类，空为全部
    private String categoryId = "";
    @BindView(R.id.rl_sub_title)
    RecyclerView rlSubTitle;
    @BindView(R.id.all_right)
    LinearLayout allRight;
    private SubTitleAdapter subTitleAdapter;
    /**
     * Date filter bounds; empty until picked, and both are cleared whenever a sub-category is
     * chosen.
     */
    private String startDate = "";
    private String endDate = "";
    private ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabData = new ArrayList<>();
    private TimeScreenPopup filterDialog;

    /**
     * initData reads its fields back from these arguments, so instances should be built here or
     * through withArguments.
     */
    public static AmountDetailsFragment newInstance(String id, ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabData) {
        return withArguments(new AmountDetailsFragment(), id, childrenTabData);
    }

    /**
     * Generic and package-visible so a subclass can set the same argument keys while getting its
     * own type back.
     */
    static <F extends AmountDetailsFragment> F withArguments(F fragment, String id, ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabData) {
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
        adapter = new AmountDetailsAdapter();
    }

    @Override
    public void initData() {
        // Filled from the arguments before the base setup and before the first load uses them.
        id = getArguments().getString("id");
        childrenTabData = getArguments().getParcelableArrayList("childrenTabData");
        super.initData();
        rlSubTitle.setHasFixedSize(true);
        rlSubTitle.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        subTitleAdapter = new SubTitleAdapter(this);
        rlSubTitle.setAdapter(subTitleAdapter);
        subTitleAdapter.setNewData(childrenTabData);
        adapter.setEmptyView(R.layout.layout_empty_view_02, recyclerView);
        // First load with the current filter; both request callbacks dismiss the wait dialog.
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
        // Only a popup that is still showing is dismissed and cleared.
        if (filterDialog != null && filterDialog.isShowing()) {
            filterDialog.dismiss();
            filterDialog = null;
        }
    }

    /**
     * 请求一页余额明细（金币明细页改为请求金币明细）
     */
    protected void sendDetailsRequest(String tag, String pageNum, String id, String categoryId, String startDate, String endDate, CustomerJsonCallBack_v1<AmountDetailsModel> callBack) {
        AmountDetailsModel.sendAmountDetailsRequest(tag, pageNum, id, categoryId, startDate, endDate, callBack);
    }

    @Override
    protected void requestData() {
        // The tag joins TAG, the category id (a fixed suffix when it is empty) and the
        // sub-category id, so each tab and sub-category pair gets its own tag.
        sendDetailsRequest(TAG + (StringUtils2.isEmpty(id) ? "66666" : id) + categoryId, String.valueOf(pageIndex), id, categoryId, startDate, endDate, new CustomerJsonCallBack_v1<AmountDetailsModel>() {
            @Override
            public void onRequestError(AmountDetailsModel returnData, String msg) {
                dismissWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AmountDetailsModel returnData) {
                dismissWaitDialog();
                List<AmountDetailsModel.DataBean> dataBeanList = returnData.getData();
                // A null list leaves the adapter and its load-more state untouched.
                if (dataBeanList != null) {
                    // Page 1 replaces the rows so a new filter does not mix with old ones; later
                    // pages append and close the load-more state.
                    if (pageIndex == 1) {
                        adapter.setNewData(dataBeanList);
                    } else {
                        adapter.addData(dataBeanList);
                        adapter.loadMoreComplete();
                    }
                    // An empty later page marks the end. With fewer than 10 rows in total,
                    // loadMoreEnd(true) is used, otherwise loadMoreEnd(). For example, 7 rows
                    // followed by an empty page 2 takes the first branch.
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
        // Changing sub-category drops both dates, so the new list is not limited by time.
        startDate = "";
        endDate = "";
        categoryId = id;
        loadData(refreshLayout);
    }

    @OnClick({R.id.all_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.all_right) {
            showFilterDialog();
        }
    }

    private void showFilterDialog() {
        // The date picker is a shared instance, so its options are set again before every popup.
        DatePickerHelper.getInstance().setOptions(true, true, true, false, true, true);
        // The current dates are passed in so the popup shows the active filter.
        filterDialog = new TimeScreenPopup(getContext(), startDate, endDate, new TimeScreenPopup.TimeSelectListener() {
            @Override
            public void onStartClick(TextView textView) {
                DatePickerHelper.getInstance().show(getContext(), "日期", new DatePickerHelper.DateSelectCallback() {
                    @Override
                    public void onDateSelected(String selectedValue) {
                        startDate = selectedValue;
                        textView.setText(selectedValue);
                        // Each pick closes the popup and reloads at once, so setting both dates
                        // takes two reloads with the popup opened twice.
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
                        endDate = selectedValue;
                        textView.setText(selectedValue);
                        filterDialog.dismiss();
                        loadData(refreshLayout);
                    }
                });
            }
        });
        // Shown below the right-hand area with its arrow and no show or dismiss animation.
        filterDialog.gravity(Gravity.BOTTOM).anchorView(allRight)
                .triangleWidth(15.0F)
                .triangleHeight(6.0F)
                .showAnim(null)
                .dismissAnim(null)
                .show();
    }
}
