/*
 * Reuses the balance-details screen unchanged, swapping only the request so pages come from the
 * coin-details call. newInstance goes through withArguments, so the same argument keys are set and
 * read.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.AmountDetailsModel;
import com.zalronor.super_warehouse.ui.mine.model.BalanceCategoryModel;

import java.util.ArrayList;

/**
 * 金币明细：与余额明细同一页面（一个金币分类一页，上方一行子分类，右侧按起止日期筛选），请求金币明细
 */
public class CoinDetailsFragment extends AmountDetailsFragment {

    public static CoinDetailsFragment newInstance(String id, ArrayList<BalanceCategoryModel.DataBean.ChildrenBean> childrenTabData) {
        return withArguments(new CoinDetailsFragment(), id, childrenTabData);
    }

    @Override
    protected void sendDetailsRequest(String tag, String pageNum, String id, String categoryId, String startDate, String endDate, CustomerJsonCallBack_v1<AmountDetailsModel> callBack) {
        // Same parameters and callback type as the parent's request, so paging and display work as
        // before.
        AmountDetailsModel.sendCoinDetailsRequest(tag, pageNum, id, categoryId, startDate, endDate, callBack);
    }
}
