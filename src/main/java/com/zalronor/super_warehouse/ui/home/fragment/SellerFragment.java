/*
 * Shows the seller side of the home screen: a three-column grid of seller tools, five order-status
 * rows with red-dot badges, and a settlement label that opens one of two supplier-application
 * screens. Callers push state in through updateSettlement, which stores the role flag and
 * settlement code and rebuilds the grid, and through setBadgeCounts, which sets the badges.
 * initData creates the adapter and the badge views, so setBadgeCounts has no effect before it
 * runs. initEvent must follow initData because it uses the adapter. Grid clicks are dispatched on
 * string tags equal to the item labels; row and label clicks are dispatched on view id.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.base.BaseFragment;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.widget.YCRedDotView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.MyWebViewActivity;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.ui.home.adapter.MineSortAdapter;
import com.zalronor.super_warehouse.ui.home.model.MineSortModel;
import com.zalronor.super_warehouse.ui.mine.activity.AddressActivity;
import com.zalronor.super_warehouse.ui.mine.activity.FreeBackActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LiveLoanActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ServiceActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SharedSettingActivity;
import com.zalronor.super_warehouse.ui.seller.activity.ApplySupplier02Activity;
import com.zalronor.super_warehouse.ui.seller.activity.ApplySupplierActivity;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityManagementActivity;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityReleaseActivity;
import com.zalronor.super_warehouse.ui.seller.activity.PromotionCenterActivivty;
import com.zalronor.super_warehouse.ui.seller.activity.SellerAfterSaleActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerAssetDetailsActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class SellerFragment extends BaseFragment {
    @BindView(R.id.ll_top01)
    LinearLayout llTop01;
    @BindView(R.id.rl_mine_sort)
    RecyclerView rlMineSort;
    @BindView(R.id.ll_empty_seller)
    LinearLayout llEmptySeller;
    @BindView(R.id.tv_settlement)
    TextView tvSettlement;

    /**
     * Defaults to false, so the grid and top row stay hidden and the empty view shows until
     * updateSettlement reports the role.
     */
    private boolean hasRole;

    /**
     * Starts as the empty string rather than null, so the string switch in onViewClicked can run
     * before updateSettlement; "" falls to the default branch there and opens
     * ApplySupplierActivity.
     */
    private String settlementState = "";


    public static SellerFragment newInstance() {
        return new SellerFragment();
    }

    /**
     * Returns before storing anything while tvSettlement is null, so state sent before the views
     * are bound, or after unbind, is lost rather than kept for later. state must not be null,
     * because a switch on a null String throws NullPointerException. For example, (true, "00B")
     * sets the label to "待审核" and fills the grid with twelve entries, while "00A" and unknown
     * codes leave the label text as it was.
     */
    public void updateSettlement(boolean hasRole, String state) {

        if (tvSettlement == null) {
            return;
        }

        this.hasRole = hasRole;
        this.settlementState = state;

        /**
         * 00B -->审核中
         * 00C -->审核失败
         * 00Z -->身份撤销
         */

        switch (state) {
            case "00A":
                break;
            case "00B":
                tvSettlement.setText("待审核");
                break;
            case "00C":
                tvSettlement.setText("审核失败");
                break;
            case "00Z":
                tvSettlement.setText("身份撤销");
                break;

            default:
                break;
        }


        // Runs on every call, so a change of role alone is enough to switch between the grid and
        // the empty view.
        refreshSortItems();

    }

    private MineSortAdapter sortAdapter;

    /**
     * With the role, this shows the grid and pushes all twelve entries to the adapter. Without it,
     * this hides the grid and top row and shows the empty view, but leaves the adapter's old data
     * in place. Before initData the adapter is null, so only visibility changes.
     */
    protected void refreshSortItems() {


        List<MineSortModel> sorts = new ArrayList<>();
        if (hasRole) {
            llTop01.setVisibility(View.VISIBLE);
            rlMineSort.setVisibility(View.VISIBLE);
            llEmptySeller.setVisibility(View.GONE);

            // Each label doubles as the click key: sortClickListener switches on these same
            // strings, so renaming a label here without changing the matching case there leaves
            // that item doing nothing.
            MineSortModel s01 = new MineSortModel(R.drawable.ic_asset_details, "资产明细");
            MineSortModel s02 = new MineSortModel(R.drawable.ic_my_order, "我的订单");
            MineSortModel s03 = new MineSortModel(R.drawable.ic_commodity_management, "商品管理");
            MineSortModel s04 = new MineSortModel(R.drawable.ic_free_back, "意见反馈");
            MineSortModel s05 = new MineSortModel(R.drawable.ic_promotion_center, "推广中心");
            MineSortModel s06 = new MineSortModel(R.drawable.ic_release_commodities, "发布商品");
            MineSortModel s07 = new MineSortModel(R.drawable.ic_rule_description, "规则说明");
            MineSortModel s08 = new MineSortModel(R.drawable.ic_customer_service, "客服");
            MineSortModel s09 = new MineSortModel(R.drawable.ic_refund_address, "退货地址");
            MineSortModel s10 = new MineSortModel(R.drawable.ic_receiving_address, "收货地址");
            MineSortModel s11 = new MineSortModel(R.drawable.ic_shared_setting02, "分享设置");
            MineSortModel s12 = new MineSortModel(R.drawable.ic_shop, "直播供货");

            sorts.add(s01);
            sorts.add(s02);
            sorts.add(s03);
            sorts.add(s04);
            sorts.add(s05);
            sorts.add(s06);
            sorts.add(s07);
            sorts.add(s08);
            sorts.add(s09);
            sorts.add(s10);
            sorts.add(s11);
            sorts.add(s12);

            // Null until initData runs; in that case the list is built and dropped, and the
            // refreshSortItems call at the end of initData fills the adapter later.
            if (sortAdapter != null) {
                sortAdapter.setNewData(sorts);
            }
        } else {
            llTop01.setVisibility(View.GONE);
            rlMineSort.setVisibility(View.GONE);
            llEmptySeller.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_buyer;
    }

    @Override
    public void initData() {
        super.initData();

        rlMineSort.setHasFixedSize(true);
        // Three columns, so the twelve entries lay out as four rows.
        rlMineSort.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        sortAdapter = new MineSortAdapter();
        rlMineSort.setAdapter(sortAdapter);

        // Each badge attaches to one order-status row with a right margin of 10. These are the
        // views setBadgeCounts updates, so they exist only from this point on.
        dotWaitPay = new YCRedDotView(getContext());
        dotWaitPay.setTargetView(allOrderWaitPay);
        dotWaitPay.setBadgeMargin(0, 0, 10, 0);
        dotSendGood = new YCRedDotView(getContext());
        dotSendGood.setTargetView(allOrderSendGood);
        dotSendGood.setBadgeMargin(0, 0, 10, 0);
        dotReceivedGood = new YCRedDotView(getContext());
        dotReceivedGood.setTargetView(allOrderReceivedGood);
        dotReceivedGood.setBadgeMargin(0, 0, 10, 0);
        dotWaitEvaluated = new YCRedDotView(getContext());
        dotWaitEvaluated.setTargetView(allOrderWaitEvaluated);
        dotWaitEvaluated.setBadgeMargin(0, 0, 10, 0);
        dotAfterSale = new YCRedDotView(getContext());
        dotAfterSale.setTargetView(allAfterSale);
        dotAfterSale.setBadgeMargin(0, 0, 10, 0);

        // Called last so the adapter already exists, and any role stored by an earlier
        // updateSettlement is applied to it.
        refreshSortItems();

    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Throws NullPointerException if initData has not yet created sortAdapter.
        sortAdapter.setClickListener(sortClickListener);
    }

    /**
     * Shared by every grid cell. Cells are told apart only by their tag, which is cast to String,
     * so a null or non-String tag would fail here.
     */
    private View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks rejected by ClickUtils.isValidClick(500) are dropped before the tag is read.
            if (!ClickUtils.isValidClick(500)) {
                return;
            }
            String tag = (String) v.getTag();
            // A tag that matches no case falls through with no action.
            switch (tag) {
                case "资产明细":
                    SellerAssetDetailsActivity.start(getContext());
                    break;
                case "意见反馈":
                    FreeBackActivity.start(getContext());
                    break;
                case "客服":
                    ServiceActivity.start(getContext());
                    break;
                case "收货地址":
                    // The receiving and return addresses open the same screen and differ only in
                    // the first argument: "0" here and "1" for the return address.
                    AddressActivity.start(getContext(),"0","0");
                    break;
                case "推广中心":
                    PromotionCenterActivivty.start(getContext());
                    break;
                case "发布商品":
                    CommodityReleaseActivity.start(getContext());
                    break;
                case "商品管理":
                    CommodityManagementActivity.start(getContext());
                    break;
                case "我的订单":
                    // The grid opens tab 0; the order-status rows in onViewClicked open the same
                    // screen at tabs 1 to 4.
                    SellerOrderActivity.start(getContext(), 0);
                    break;
                case "规则说明":
                    //规则说明跳转WebView
                    MyWebViewActivity.newIntance(getContext(), "规则说明",
                            ApiConfig.WebUrls.RULE_DESCRIPTION_URL, true, false);
                    break;
                case "退货地址":
                    AddressActivity.start(getContext(),"1","0");
                    break;
                case "申请供应商":
                    showShortToast("申请供应商");
                    break;
                case "分享设置":
                    SharedSettingActivity.start(getContext());
                    break;
                case "直播供货":
                    LiveLoanActivity.start(getContext(), 0);
                    break;
            }
        }
    };

    private YCRedDotView dotWaitPay;
    private YCRedDotView dotSendGood;
    private YCRedDotView dotReceivedGood;
    private YCRedDotView dotWaitEvaluated;
    private YCRedDotView dotAfterSale;

    /**
     * Each count is applied only when its badge exists. Counts sent before initData are dropped,
     * not queued, so the caller must send them again afterwards.
     */
    public void setBadgeCounts(int waitPay, int sendGood, int receivedGood, int waitEvaluated, int afterSale) {
        if (dotWaitPay != null) {
            dotWaitPay.setBadgeCount(waitPay);
        }
        if (dotSendGood != null) {
            dotSendGood.setBadgeCount(sendGood);
        }
        if (dotReceivedGood != null) {
            dotReceivedGood.setBadgeCount(receivedGood);
        }
        if (dotWaitEvaluated != null) {
            dotWaitEvaluated.setBadgeCount(waitEvaluated);
        }
        if (dotAfterSale != null) {
            dotAfterSale.setBadgeCount(afterSale);
        }
    }

    @BindView(R.id.all_order_wait_pay)
    LinearLayout allOrderWaitPay;
    @BindView(R.id.all_order_send_good)
    LinearLayout allOrderSendGood;
    @BindView(R.id.all_order_received_good)
    LinearLayout allOrderReceivedGood;
    @BindView(R.id.all_order_wait_evaluated)
    LinearLayout allOrderWaitEvaluated;
    @BindView(R.id.all_after_sale)
    LinearLayout allAfterSale;

    /**
     * Clicks are filtered by ClickUtils.isValidClick(500), like the grid. The rows map to fixed
     * order tabs: wait pay 1, send good 2, received good 3, wait evaluated 4; after sale opens its
     * own screen.
     */
    @OnClick({R.id.all_order_wait_pay, R.id.all_order_send_good, R.id.all_order_received_good,
            R.id.all_order_wait_evaluated, R.id.all_after_sale, R.id.tv_settlement})
    public void onViewClicked(View view) {
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.all_order_wait_pay:
                SellerOrderActivity.start(getContext(), 1);
                break;
            case R.id.all_order_send_good:
                SellerOrderActivity.start(getContext(), 2);
                break;
            case R.id.all_order_received_good:
                SellerOrderActivity.start(getContext(), 3);
                break;
            case R.id.all_order_wait_evaluated:
                SellerOrderActivity.start(getContext(), 4);
                break;
            case R.id.all_after_sale:
                SellerAfterSaleActivity.start(getContext());
                break;
            case R.id.tv_settlement:
                // The four known codes all open ApplySupplier02Activity and pass the code on. Any
                // other value, including the initial "" before updateSettlement, opens
                // ApplySupplierActivity.
                switch (settlementState) {
                    case "00A":
                        ApplySupplier02Activity.start(getContext(),settlementState);
                        break;
                    case "00B":
                        ApplySupplier02Activity.start(getContext(),settlementState);
                        break;
                    case "00C":
                        ApplySupplier02Activity.start(getContext(),settlementState);
                        break;
                    case "00Z":
                        ApplySupplier02Activity.start(getContext(),settlementState);
                        break;
                    default:
                        ApplySupplierActivity.start(getContext());
                        break;
                }
                break;
            default:
                break;
        }
    }
}
