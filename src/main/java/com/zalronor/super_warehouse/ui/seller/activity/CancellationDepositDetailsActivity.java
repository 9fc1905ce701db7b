/*
 * Shows deposit detail records in tabs, one tab per category fetched from the server. initData
 * shows a wait dialog and requests the categories. On success, each category gets a "全部" child
 * added at the front, a new "全部" category is added at the front of the list, and a ViewPager
 * adapter then builds one CancellationDepositDetailsFragment per category from its id and
 * children. The SlidingTabLayout is attached to that pager. On error the dialog is hidden and the
 * server message is shown as a toast.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;
import com.zalronor.super_warehouse.ui.seller.fragment.CancellationDepositDetailsFragment;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CancellationDepositDetailsActivity extends BaseActivity {
    @BindView(R.id.stb_tablayout)
    SlidingTabLayout stbTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    /**
     * Tab labels, filled from category names in setupViewPager in the same order as the pager's
     * pages.
     */
    ArrayList<String> titles = new ArrayList<String>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation_deposit_details;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, CancellationDepositDetailsActivity.class));
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
    private void requestCategories() {
        // Both callbacks hide the wait dialog that initData opened before this request.
        BalanceCategoryModel.sendWarrantCategoryRequest(TAG, new CustomerJsonCallBack_v1<BalanceCategoryModel>() {
            @Override
            public void onRequestError(BalanceCategoryModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
            @Override
            public void onRequestSuccess(BalanceCategoryModel returnData) {
                hideWaitDialog();
                //再次处理全部数据 添加children
                if (returnData.getData() != null){
                    for (BalanceCategoryModel.DataBean bean : returnData.getData()){
                        // Each category gets its own new child with an empty id, the "全部" label
                        // and true as the third argument. Inserting it at index 0 makes it the
                        // first sub-entry that the fragment receives.
                        BalanceCategoryModel.DataBean.ChildrenBean childrenBean = new BalanceCategoryModel.DataBean.ChildrenBean("","全部",true);
                        bean.getChildren().add(0,childrenBean);
                    }
                    //全部
                    BalanceCategoryModel.DataBean dataBean = new BalanceCategoryModel.DataBean("","全部");
                    // The added top-level category has one child of the same form. Because it is
                    // inserted at index 0, it becomes page 0 and the first tab.
                    BalanceCategoryModel.DataBean.ChildrenBean childrenBean = new BalanceCategoryModel.DataBean.ChildrenBean("","全部",true);
                    dataBean.getChildren().add(childrenBean);
                    returnData.getData().add(0,dataBean);

                    // Five server categories plus the added one make six tabs, which share the
                    // width equally. Seven or more tabs turn equal spacing off.
                    if (returnData.getData().size() <= 6){
                        stbTablayout.setTabSpaceEqual(true);
                    } else{
                        stbTablayout.setTabSpaceEqual(false);
                    }
                    setupViewPager(returnData.getData());
                }
            }
        });
    }


    @Override
    public void initData() {
        super.initData();
        // The dialog is shown before the request starts, and both callbacks hide it.
        showWaitDialog();
        requestCategories();
    }

    private void setupViewPager(final List<BalanceCategoryModel.DataBean> categories) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // getItem reads the captured list whenever the pager asks for a page, so position
                // n is category n and page 0 is the added "全部" category.
                BalanceCategoryModel.DataBean dataBean = categories.get(position);
                return CancellationDepositDetailsFragment.newInstance(dataBean.getId(),dataBean.getChildren());
            }
        };
        // 获取条目名称
        for (int i = 0; i < categories.size(); i++) {
            // Title i matches page i because both come from the same list, in the same order.
            titles.add(categories.get(i).getName());
        }

        adapter.setData(titles);
        vpViewpager.setAdapter(adapter);
        // The tab strip is attached after the adapter is set on the pager, so it is built from
        // pages that already exist.
        stbTablayout.setViewPager(vpViewpager);
    }
}
