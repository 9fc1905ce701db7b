/*
 * Shows balance records as tabs, one per category loaded from the server, each backed by an
 * AmountDetailsFragment. Before building the tabs, loadCategories adds an "all" entry at the front
 * of every category's children and an "all" category at the front of the list. setupViewPager then
 * turns the list into titles and fragments.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.fragment.AmountDetailsFragment;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class AmountDetailsActivity extends BaseActivity {
    @BindView(R.id.stb_tablayout)
    SlidingTabLayout stbTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    /**
     * Filled from the category names in setupViewPager. It is not cleared first, so it is built
     * once per load.
     */
    ArrayList<String> tabTitles = new ArrayList<>();
    public static void start(Context context) {
        Intent starter = new Intent(context, AmountDetailsActivity.class);
        context.startActivity(starter);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_amount_details;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // Both callbacks hide the wait dialog shown just before this call.
        loadCategories();
    }

    private void loadCategories() {
        BalanceCategoryModel.sendBalanceCategoryRequest(TAG, new CustomerJsonCallBack_v1<BalanceCategoryModel>() {
            @Override
            public void onRequestError(BalanceCategoryModel returnBean, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BalanceCategoryModel returnBean) {
                hideWaitDialog();
                if (returnBean.getData() != null) {
                    // Each server category gets an "all" child with an empty id at index 0, so its
                    // sub-filter list starts with "all".
                    for (BalanceCategoryModel.DataBean data : returnBean.getData()) {
                        BalanceCategoryModel.DataBean.ChildrenBean allData = new BalanceCategoryModel.DataBean.ChildrenBean("", "全部", true);
                        data.getChildren().add(0, allData);
                    }
                    // A synthetic top-level "all" category with an empty id, holding a single
                    // "all" child, becomes the first tab.
                    BalanceCategoryModel.DataBean allMainData = new BalanceCategoryModel.DataBean("", "全部");
                    BalanceCategoryModel.DataBean.ChildrenBean allData = new BalanceCategoryModel.DataBean.ChildrenBean("", "全部", true);
                    allMainData.getChildren().add(allData);
                    returnBean.getData().add(0, allMainData);
                    // The count includes the added "all" tab. For example, 5 server categories
                    // make 6 tabs with equal spacing, while 6 make 7 tabs, which are not spaced
                    // equally.
                    if (returnBean.getData().size() <= 6) {
                        stbTablayout.setTabSpaceEqual(true);
                    } else {
                        stbTablayout.setTabSpaceEqual(false);
                    }
                    setupViewPager(returnBean.getData());
                }
            }
        });
    }

    private void setupViewPager(List<BalanceCategoryModel.DataBean> tabs) {

        TabFragmentAdapter tabAdapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BalanceCategoryModel.DataBean dataBean = tabs.get(position);
                return AmountDetailsFragment.newInstance(dataBean.getId(), dataBean.getChildren());
            }
        };
        for (int i = 0; i < tabs.size(); i++) {
            tabTitles.add(tabs.get(i).getName());
        }
        tabAdapter.setData(tabTitles);
        vpViewpager.setAdapter(tabAdapter);
        // The tab strip is attached only after the adapter is set, so it reads titles from a
        // populated pager.
        stbTablayout.setViewPager(vpViewpager);
    }
}
