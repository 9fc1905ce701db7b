/*
 * Shows coin detail records split into category tabs. initData shows a wait dialog and requests
 * the category list. On success, each category gets a "全部" child at the front, and a new "全部"
 * category holding only that child is put first. One CoinDetailsFragment page is then built per
 * category, with the category names as tab titles. On error, the dialog is hidden and the message
 * is shown as a toast.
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
import com.zalronor.super_warehouse.ui.mine.fragment.CoinDetailsFragment;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class CoinDetailsActivity extends BaseActivity {

    @BindView(R.id.stb_tablayout)
    SlidingTabLayout stbTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    /**
     * Filled by setupViewPager in category order, so title i names the page that getItem(i)
     * creates.
     */
    ArrayList<String> titles = new ArrayList<>();
    ArrayList<Fragment> fragments = new ArrayList<>();


    private void loadCategories() {
        BalanceCategoryModel.sendkucoinCategoryRequest(TAG, new CustomerJsonCallBack_v1<BalanceCategoryModel>() {
            @Override
            public void onRequestError(BalanceCategoryModel returnData, String msg) {
                // The dialog opened in initData is closed on both the error path and the success
                // path.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BalanceCategoryModel returnData) {
                hideWaitDialog();
                //全部默认选中
                if (returnData.getData() != null) {
                    for (BalanceCategoryModel.DataBean categoryBean : returnData.getData()) {
                        // Inserted at index 0 so the "all" option heads each category's child
                        // list. This needs getChildren() to return a non-null list for every
                        // category.
                        BalanceCategoryModel.DataBean.ChildrenBean childrenBean = new BalanceCategoryModel.DataBean.ChildrenBean("", "全部", true);
                        categoryBean.getChildren().add(0,childrenBean);
                    }
                    // Has an empty id and only the "all" child. Added at index 0 after the loop,
                    // so the loop does not give it a second "all" child.
                    BalanceCategoryModel.DataBean categoryBean = new BalanceCategoryModel.DataBean("", "全部");
                    BalanceCategoryModel.DataBean.ChildrenBean childrenBean = new BalanceCategoryModel.DataBean.ChildrenBean("", "全部", true);
                    categoryBean.getChildren().add(childrenBean);
                    returnData.getData().add(0, categoryBean);

                    // The count includes the added category. For example, 5 categories from the
                    // server become 6, which gives equal-width tabs. 6 from the server become 7,
                    // which turns equal spacing off.
                    if (returnData.getData().size() <= 6) {
                        stbTablayout.setTabSpaceEqual(true);
                    } else {
                        stbTablayout.setTabSpaceEqual(false);
                    }
                    // When getData() is null, no pager is set up and the screen stays without
                    // tabs.
                    setupViewPager(returnData.getData());
                }

            }
        });

    }


    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        loadCategories();

    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    private void setupViewPager(List<BalanceCategoryModel.DataBean> categoryBeanList) {
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Reads the same list that the titles come from, so the page at a position matches
                // its tab.
                BalanceCategoryModel.DataBean categoryBean = categoryBeanList.get(position);
                // Each page gets the category id and its child list, including the "all" child
                // added above.
                Fragment shoppingCarViewFragment = CoinDetailsFragment.newInstance(categoryBean.getId(),categoryBean.getChildren());
                return shoppingCarViewFragment;
            }
        };
        //添加标题
        for (int i = 0; i < categoryBeanList.size(); i++) {
            titles.add(categoryBeanList.get(i).getName());
        }
        tabFragmentAdapter.setData(titles);
        vpViewpager.setAdapter(tabFragmentAdapter);
        // The adapter is attached to the pager first, so the tab layout can build its tabs from
        // the pager's pages.
        stbTablayout.setViewPager(vpViewpager);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_amount_details;
    }

    /**
     * Passes no extras, since the categories are always loaded from the server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CoinDetailsActivity.class);
        context.startActivity(intent);
    }


}
