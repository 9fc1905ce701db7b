/*
 * Shows a paged list of one item's records. The list can be filtered by a sub-title chosen from a
 * horizontal strip and by a start and end date picked in an anchored popup. newInstance packs the
 * item id and the sub-title tabs into arguments, and initData reads them back, builds the strip
 * and triggers the first refresh. itemId, subTitle, startDate and endDate are shared state that
 * every loadData call sends. Picking a date or a sub-title changes that state and then refreshes,
 * so a later page never mixes filters with an earlier one.
 */
package com.zalronor.super_warehouse.ui.seller.fragment;

import android.app.Dialog;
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
import com.obterel.compiler.widget.dialog.anim.DialogAnimator;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.adapter.SubTitleAdapter;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;
import com.zalronor.super_warehouse.ui.seller.adapter.CancellationDepositDetailsAdapter;
import com.zalronor.super_warehouse.ui.seller.model.CancellationDepositDetailsModel;
import com.zalronor.super_warehouse.widget.popup.TimeScreenPopup;

import java.util.ArrayList;
import java.util.List;

public class CancellationDepositDetailsFragment extends BaseRecyclerFragment
        implements SubTitleAdapter.SubTitleSelectListener {
    @BindView(R.id.all_right)
    LinearLayout allRight;
    @BindView(R.id.rl_sub_title)
    RecyclerView rlSubTitle;

    private SubTitleAdapter subTitleAdapter;
    private ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabs = new ArrayList<>();

    /**
     * All filters start empty, so the first load sends no sub-title or date limits.
     */
    private String itemId = "";
    private String subTitle = "";
    private String startDate = "";
    private String endDate = "";

    private TimeScreenPopup dateRangeDialog;

    private void showDateRangeDialog() {
        // DatePickerHelper is a shared singleton, so its time type is set again each time before
        // this popup can open a picker.
        DatePickerHelper.getInstance().setTimeType(true, true, true, false, true, true);
        // The popup receives the current dates so it shows the active range.
        dateRangeDialog = new TimeScreenPopup(getContext(), startDate, endDate,
                new TimeScreenPopup.TimeSelectListener() {
                    @Override
                    public void onStartClick(final TextView textView) {
                        DatePickerHelper.getInstance().showDatePicker(getContext(), "日期", new DatePickerHelper.DateSelectCallback() {
                            @Override
                            public void onDateSelected(String date) {
                                // Choosing either date closes the whole popup and reloads at once,
                                // so setting both ends of a range takes two trips through the
                                // popup.
                                startDate = date;
                                textView.setText(date);
                                dateRangeDialog.dismiss();
                                refresh(refreshLayout);
                            }
                        });
                    }

                    @Override
                    public void onEndClick(final TextView textView) {
                        DatePickerHelper.getInstance().showDatePicker(getContext(), "日期", new DatePickerHelper.DateSelectCallback() {
                            @Override
                            public void onDateSelected(String date) {
                                endDate = date;
                                textView.setText(date);
                                dateRangeDialog.dismiss();
                                refresh(refreshLayout);
                            }
                        });
                    }
                });
        // Both animations are null, so the popup shows and hides without animation. The cast picks
        // the DialogAnimator overload of dismissAnim.
        dateRangeDialog.gravity(Gravity.BOTTOM)
                .anchorView(allRight)
                .triangleWidth(15.0F)
                .triangleHeight(6.0F)
                .showAnim(null)
                .dismissAnim((DialogAnimator) null)
                .show();
    }

    @Override
    protected void createAdapter() {
        adapter = new CancellationDepositDetailsAdapter();
    }

    @Override
    public void initData() {
        // The arguments are expected from newInstance; childrenTabs is replaced by the list stored
        // there.
        itemId = getArguments().getString("id");
        childrenTabs = getArguments().getParcelableArrayList("childrenTabData");
        super.initData();
        rlSubTitle.setHasFixedSize(true);
        rlSubTitle.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        subTitleAdapter = new SubTitleAdapter(this);
        rlSubTitle.setAdapter(subTitleAdapter);
        subTitleAdapter.setNewData(childrenTabs);
        // When a load leaves the adapter with no rows, this layout is shown in their place.
        adapter.setEmptyView(R.layout.layout_empty_view_02, recyclerView);
        showWaitDialog();
        refresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefresh();
        setupLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_amount_details;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // TimeScreenPopup is a Dialog, so a popup still open when the view goes away is dismissed
        // rather than left tied to a dead view.
        Dialog dialog = dateRangeDialog;
        if (dialog != null && dialog.isShowing()) {
            dateRangeDialog.dismiss();
            dateRangeDialog = null;
        }
    }


    @OnClick(R.id.all_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.all_right) {
            showDateRangeDialog();
        }
    }

    @Override
    protected void loadData() {
        // The tag includes itemId and subTitle, so requests for different items or sub-titles
        // carry different tags.
        String tag = TAG + itemId + subTitle;
        // Unset filters go out as empty strings. The page number is sent as text.
        CancellationDepositDetailsModel.sendCancellationDepositDetailsRequest(tag, String.valueOf(page), itemId, subTitle, startDate, endDate, new CustomerJsonCallBack_v1<CancellationDepositDetailsModel>() {
            @Override
            public void onRequestError(CancellationDepositDetailsModel returnValue, String msg) {
                // On failure the rows already shown stay as they are, and only the message is
                // reported.
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(CancellationDepositDetailsModel returnValue) {
                finishLoading();
                List<CancellationDepositDetailsModel.DataBean> result = returnValue.getData();
                // Page 1 replaces the rows, which clears results from earlier filters. Later pages
                // append and mark the load-more step done.
                if (page == 1) {
                    adapter.setNewData(result);
                } else {
                    adapter.addData(result);
                    adapter.loadMoreComplete();
                }
                // Load-more is ended only when a page after the first comes back empty. A
                // non-empty page keeps paging open. For example, with 7 rows and an empty page 2,
                // loadMoreEnd(true) hides the footer. With 25 rows, loadMoreEnd() shows the end
                // footer instead.
                if (page > 1) {
                    if (result.isEmpty()) {
                        if (adapter.getData().size() < 10)
                            adapter.loadMoreEnd(true);
                        else
                            adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public void onSubTitleSelected(String subTitle) {
        // A new sub-title drops the date range, so it loads undated. The field is set before
        // refresh so loadData sends the new value.
        startDate = "";
        endDate = "";
        this.subTitle = subTitle;
        refresh(refreshLayout);
    }

    public static CancellationDepositDetailsFragment newInstance(String itemId, ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabs) {
        CancellationDepositDetailsFragment fragment = new CancellationDepositDetailsFragment();
        Bundle args = new Bundle();
        // These keys must match the ones initData reads.
        args.putString("id", itemId);
        args.putParcelableArrayList("childrenTabData", childrenTabs);
        fragment.setArguments(args);
        return fragment;
    }
}
