/*
 * Partner dashboard. loadPartnerInfo runs on every onResume, so the header figures refresh when
 * the user comes back from withdrawal. The category tabs load only once, from initData, behind a
 * wait dialog. The category response gets extra "全部" (all) entries and then goes to
 * setupViewPager. That builds a PartnerDetailsFragment for each category and links the sliding tab
 * layout to the pager. The withdraw button opens the partner withdrawal screen.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.tabLayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.fragment.PartnerDetailsFragment;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;
import com.zalronor.super_warehouse.ui.mine.model.HeadPartnerInfoModel;
import com.zalronor.super_warehouse.utils.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

//超级合伙人
public class SuperPartnerActivity extends BaseActivity {
    @BindView(R.id.tv_change_num)
    TextView tvChangeNum;
    @BindView(R.id.tv_change_money)
    TextView tvChangeMoney;
    @BindView(R.id.sbtn_chang)
    SuperButton sbtnChang;
    @BindView(R.id.tv_accumulated_income)
    TextView tvAccumulatedIncome;
    @BindView(R.id.tv_estimated_revenue)
    TextView tvEstimatedRevenue;
    @BindView(R.id.stb_tablayout)
    SlidingTabLayout stbTablayout;
    @BindView(R.id.vp_viewpager)
    ViewPager vpViewpager;
    @BindView(R.id.tv_turnover_amount)
    TextView tvTurnoverAmount;
    @BindView(R.id.tv_transaction_order)
    TextView tvTransactionOrder;
    @BindView(R.id.tv_agent_num)
    TextView tvAgentNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    /**
     * Tab titles are added by setupViewPager in the same order as the category list, so title i
     * matches the fragment at position i.
     */
    ArrayList<String> pageTitles = new ArrayList<>();

    /*请求合伙人页面信息*/
    private void loadPartnerInfo() {
        // No wait dialog is shown for this request, so neither callback hides one. All figures go
        // through formatNum except the balance, which is shown as received between parentheses
        // with 元.
        HeadPartnerInfoModel.sendHeadPartnerInfoRequest(TAG, new CustomerJsonCallBack_v1<HeadPartnerInfoModel>() {
            @Override
            public void onRequestError(HeadPartnerInfoModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HeadPartnerInfoModel returnData) {
                if (returnData.getData() != null) {
                    tvChangeNum.setText(StringUtils2.formatNum(returnData.getData().getPartnerCoinNum()));
                    tvChangeMoney.setText("（" + returnData.getData().getPartnerBalance() + "元）");
                    tvEstimatedRevenue.setText(StringUtils2.formatNum(returnData.getData().getExpectIncome()));
                    tvAccumulatedIncome.setText(StringUtils2.formatNum(returnData.getData().getTotalIncome()));
                    tvAgentNum.setText(StringUtils2.formatNum(returnData.getData().getAgentNum()));
                    tvFansNum.setText(StringUtils2.formatNum(returnData.getData().getFansNum()));
                    tvTransactionOrder.setText(StringUtils2.formatNum(returnData.getData().getDealOrderNum()));
                    tvTurnoverAmount.setText(StringUtils2.formatNum(returnData.getData().getDealOrderMoney()));
                }
            }
        });
    }

    //获取分类标题
    private void loadPartnerCategories() {
        // Both callbacks hide the dialog that initData showed before this request.
        BalanceCategoryModel.sendPartnerCategoryRequest(TAG, new CustomerJsonCallBack_v1<BalanceCategoryModel>() {
            @Override
            public void onRequestError(BalanceCategoryModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BalanceCategoryModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null) {

                    //请求得到的数据要做一下处理，给每个子集合的开头都加一个“全部”
                    for (BalanceCategoryModel.DataBean dataBean1 : returnData.getData()) {
                        // Each server category gets a "全部" child with an empty id placed first, so
                        // the first sub-option of every category is the unfiltered one.
                        BalanceCategoryModel.DataBean.ChildrenBean childrenBean = new BalanceCategoryModel.DataBean.ChildrenBean("", "全部", true);
                        dataBean1.getChildren().add(0, childrenBean);
                    }

                    //然后给集合开头添加一个全部的分类标题
                    BalanceCategoryModel.DataBean dataBean = new BalanceCategoryModel.DataBean("", "全部");
                    //给子集合加上父标题全部
                    BalanceCategoryModel.DataBean.ChildrenBean childrenBean = new BalanceCategoryModel.DataBean.ChildrenBean("", "全部", true);
                    //将子集合添加到标题里
                    dataBean.getChildren().add(childrenBean);
                    //添加到分类标题开头
                    returnData.getData().add(0, dataBean);
                    // The count includes the "全部" tab added above. Four server categories make 5
                    // tabs, which are spaced equally. Six make 7, which is more than 6, so each
                    // tab takes its own width.
                    if (returnData.getData().size() <= 6) {
                        stbTablayout.setTabSpaceEqual(true);
                    } else {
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
        // Adds top margin to the title bar for the status bar before the content loads, because
        // the immersion bar draws under it.
        ImmersionBar.setTitleBarMarginTop(this, mTitleBar);
        showWaitDialog();
        loadPartnerCategories();
    }

    /**
     * Overrides the base style: light status bar icons, and the layout adjusts when the soft
     * keyboard opens. init applies these settings.
     */
    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the figures reload after returning from
        // any screen opened here.
        loadPartnerInfo();
    }

    @OnClick(R.id.sbtn_chang)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sbtn_chang:
                WithdrawalActivity_Partner.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * The adapter's getItem reads dataList by position. Position 0 is the added "全部" category with
     * an empty id, followed by the server categories in their order.
     */
    private void setupViewPager(final List<BalanceCategoryModel.DataBean> dataList) {
        TabFragmentAdapter mPagerAdapter = new TabFragmentAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                //按分类及其子分类创建明细页
                BalanceCategoryModel.DataBean dataBean = dataList.get(position);
                ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> children = dataBean.getChildren();
                return PartnerDetailsFragment.newInstance(dataBean.getId(), children);
            }
        };

        //给初始Tab填充数据
        for (int i = 0; i < dataList.size(); i++) {
            //提取Tablayout的分类标题
            pageTitles.add(dataList.get(i).getName());
        }
        // The titles and the adapter are set before setViewPager because the tab layout takes its
        // tabs from the pager's adapter.
        mPagerAdapter.setData(pageTitles);
        vpViewpager.setAdapter(mPagerAdapter);
        stbTablayout.setViewPager(vpViewpager);
    }

    public static void start(Activity context) {
        Intent intent = new Intent(context, SuperPartnerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_super_partner;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
