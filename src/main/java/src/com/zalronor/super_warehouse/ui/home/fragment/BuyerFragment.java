/*
 * Builds the buyer-side screen: a three-column grid of shortcut tiles and five order-status
 * entries, each with a badge counter. initData sets up the grid and its adapter, creates one badge
 * per order entry and fills the tiles through refreshSortItems, whose tile set depends on what
 * UserTypeChecker reports. initEvent then hands the tile click listener to that adapter, so it
 * relies on initData having run first. Tile clicks are routed by the String tag of the clicked
 * view and order-entry clicks by view id, and both drop clicks that ClickUtils.isValidClick(500)
 * rejects. setBadgeCounts pushes new counts into the badges and rebuilds the tile list.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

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
import com.zalronor.super_warehouse.ui.mine.activity.AgentApplicationActivity;
import com.zalronor.super_warehouse.ui.mine.activity.AssetDetailsActivity;
import com.zalronor.super_warehouse.ui.mine.activity.FreeBackActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ServiceActivity;
import com.zalronor.super_warehouse.ui.mine.activity.SharedSettingActivity;
import com.zalronor.super_warehouse.ui.order.activity.AfterSaleActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderActivity;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityManagementActivity;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityReleaseActivity;
import com.zalronor.super_warehouse.ui.seller.activity.PromotionCenterActivivty;
import com.zalronor.super_warehouse.ui.seller.activity.SellerAssetDetailsActivity;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

import java.util.ArrayList;

public class BuyerFragment extends BaseFragment {

  @Override
  public int getLayoutId() {
    return R.layout.fragment_buyer;
  }

  /**
   * Returns a bare instance with no arguments Bundle, so the fragment takes all of its state from
   * UserTypeChecker and later setBadgeCounts calls.
   */
  public static BuyerFragment newInstance() {
    return new BuyerFragment();
  }

  @Override
  public void initData() {
    super.initData();

    // Tells RecyclerView that its own size does not depend on the adapter contents, so replacing
    // the tile list does not force it to remeasure itself.
    rlMineSort.setHasFixedSize(true);
    // Three columns laid out vertically: the 11-tile list fills rows of 3, 3, 3 and 2, and the
    // shorter list of 7 to 9 tiles fills two or three rows.
    rlMineSort.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));

    // The adapter exists only from here on; initEvent dereferences it without a null check, and
    // refreshSortItems skips the update while it is still null.
    adapter = new MineSortAdapter();
    rlMineSort.setAdapter(adapter);

    // Each badge is attached to one of the five bound order-entry layouts, and all five use the
    // same margin values; setBadgeCounts later fills in their counts.
    waitPayDot = new YCRedDotView(getContext());
    waitPayDot.setTargetView(allOrderWaitPay);
    waitPayDot.setBadgeMargin(0, 0, 10, 0);
    sendGoodDot = new YCRedDotView(getContext());
    sendGoodDot.setTargetView(allOrderSendGood);
    sendGoodDot.setBadgeMargin(0, 0, 10, 0);
    receivedGoodDot = new YCRedDotView(getContext());
    receivedGoodDot.setTargetView(allOrderReceivedGood);
    receivedGoodDot.setBadgeMargin(0, 0, 10, 0);
    waitEvaluatedDot = new YCRedDotView(getContext());
    waitEvaluatedDot.setTargetView(allOrderWaitEvaluated);
    waitEvaluatedDot.setBadgeMargin(0, 0, 10, 0);
    afterSaleDot = new YCRedDotView(getContext());
    afterSaleDot.setTargetView(allAfterSale);
    afterSaleDot.setBadgeMargin(0, 0, 10, 0);

    // First fill of the grid. setBadgeCounts repeats this call, re-reading UserTypeChecker each
    // time.
    refreshSortItems();
  }

  /**
   * Builds a fresh list on every call and replaces the adapter's data, so tiles from an earlier
   * call never linger. The order in which items are added is the order shown in the grid.
   */
  private void refreshSortItems() {
    ArrayList<MineSortModel> items = new ArrayList<>();
    // When hasInvalidShop is true the list is a fixed 11 tiles, including the goods-management,
    // publish and return-address tiles that the other branch never adds.
    if (UserTypeChecker.getInstance().hasInvalidShop()) {
      MineSortModel sortModel1 = new MineSortModel(R.drawable.ic_asset_details, "资产明细");
      MineSortModel sortModel2 = new MineSortModel(R.drawable.ic_my_order, "我的订单");
      MineSortModel sortModel3 = new MineSortModel(R.drawable.ic_commodity_management, "商品管理");
      MineSortModel sortModel4 = new MineSortModel(R.drawable.ic_free_back, "意见反馈");
      MineSortModel sortModel5 = new MineSortModel(R.drawable.ic_promotion_center, "推广中心");
      MineSortModel sortModel6 = new MineSortModel(R.drawable.ic_release_commodities, "发布商品");
      MineSortModel sortModel7 = new MineSortModel(R.drawable.ic_rule_description, "规则说明");
      MineSortModel sortModel8 = new MineSortModel(R.drawable.ic_customer_service, "客服");
      MineSortModel sortModel9 = new MineSortModel(R.drawable.ic_refund_address, "退货地址");
      MineSortModel sortModel10 = new MineSortModel(R.drawable.ic_receiving_address, "收货地址");
      MineSortModel sortModel11 = new MineSortModel(R.drawable.ic_shared_setting02, "分享设置");

      items.add(sortModel1);
      items.add(sortModel2);
      items.add(sortModel3);
      items.add(sortModel4);
      items.add(sortModel5);
      items.add(sortModel6);
      items.add(sortModel7);
      items.add(sortModel8);
      items.add(sortModel9);
      items.add(sortModel10);
      items.add(sortModel11);
    } else {
      MineSortModel sortModel1 = new MineSortModel(R.drawable.ic_asset_details, "资产明细");
      MineSortModel sortModel2 = new MineSortModel(R.drawable.ic_my_order, "我的订单");
      MineSortModel sortModel3 = new MineSortModel(R.drawable.ic_promotion_center, "推广中心");
      MineSortModel sortModel4 = new MineSortModel(R.drawable.ic_free_back, "意见反馈");
      MineSortModel sortModel5 = new MineSortModel(R.drawable.ic_customer_service, "客服");
      MineSortModel sortModel6 = new MineSortModel(R.drawable.ic_receiving_address, "收货地址");
      MineSortModel sortModel7 = new MineSortModel(R.drawable.ic_rule_description, "规则说明");
      MineSortModel sortModel8 = new MineSortModel(R.drawable.ic_shared_setting02, "分享设置");
      MineSortModel sortModel9 = new MineSortModel(R.drawable.ic_agent_application04, "代理申请");

      // The seven unconditional tiles always appear; one more is added if hasValidShop is true and
      // another if isPersonalUser is true. For example, a personal user without a valid shop gets
      // 8 tiles.
      items.add(sortModel1);
      items.add(sortModel2);
      if (UserTypeChecker.getInstance().hasValidShop()) {
        items.add(sortModel3);
      }
      items.add(sortModel4);
      items.add(sortModel5);
      items.add(sortModel6);
      items.add(sortModel7);
      if (UserTypeChecker.getInstance().isPersonalUser()) {
        items.add(sortModel9);
      }
      // The sharing-settings tile is added after the optional agent tile, so it stays last in this
      // branch.
      items.add(sortModel8);
    }

    // Protects calls made through setBadgeCounts before initData has created the adapter; in that
    // case the list that was built is simply discarded.
    if (adapter != null) {
      adapter.setNewData(items);
    }
  }

  @Override
  public void initEvent() {
    super.initEvent();

    adapter.setClickListener(sortItemClickListener);
  }

  @Override
  public void initView(View view) {
    super.initView(view);
  }

  /**
   * The tag is cast to String and switched on, so the cases only match when the tag equals one of
   * the label strings passed to MineSortModel. A tag that matches no case reaches default and does
   * nothing.
   */
  private View.OnClickListener sortItemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Clicks that ClickUtils.isValidClick rejects under the 500 threshold are dropped before the
      // tag is read.
      if (!ClickUtils.isValidClick(500)) {
        return;
      }
      String tag = (String) v.getTag();
      switch (tag) {
        case "资产明细":
          // Uses the same hasInvalidShop test as refreshSortItems, so users who see the 11-tile
          // layout get the seller asset screen and all others get the regular one.
          if (!UserTypeChecker.getInstance().hasInvalidShop()) {
            AssetDetailsActivity.start(getContext());
          } else {
            SellerAssetDetailsActivity.start(getContext());
          }
          break;
        case "我的订单":
          // Passes index 0, while the order-status entries in onViewClicked pass 1 to 4 for the
          // same OrderActivity.
          OrderActivity.start(getContext(), 0);
          break;
        case "商品管理":
          CommodityManagementActivity.start(getContext());
          break;
        case "推广中心":
          PromotionCenterActivivty.start(getContext());
          break;
        case "发布商品":
          CommodityReleaseActivity.start(getContext());
          break;
        case "收货地址":
          // Both address tiles open the same screen: the first argument is "0" for this tile and
          // "1" for the return-address tile, and the second argument is "0" in both.
          AddressActivity.start(getContext(), "0", "0");
          break;
        case "退货地址":
          AddressActivity.start(getContext(), "1", "0");
          break;
        case "代理申请":
          AgentApplicationActivity.start(getContext());
          break;
        case "客服":
          ServiceActivity.start(getContext());
          break;
        case "申请供货商":
          showShortToast("申请供货商");
          break;
        case "规则说明":
          // Opens the shared web view with the rules URL from ApiConfig, using the same label
          // string as its title.
          MyWebViewActivity.newIntance(getContext(), "规则说明", ApiConfig.WebUrls.RULE_DESCRIPTION_URL, true, false);
          break;
        case "意见反馈":
          FreeBackActivity.start(getContext());
          break;
        case "分享设置":
          SharedSettingActivity.start(getContext());
          break;
        default:
          break;
      }
    }
  };

  /**
   * Null until initData runs; refreshSortItems checks for that, initEvent does not.
   */
  private MineSortAdapter adapter;

  /**
   * Reached through the listeners that BuyerFragment_ViewBinding installs on the five order-entry
   * layouts. Four of the ids map to OrderActivity indexes 1 to 4, and the last opens the
   * after-sale screen.
   */
  @OnClick({R.id.all_order_wait_pay, R.id.all_order_send_good, R.id.all_order_received_good, R.id.all_order_wait_evaluated, R.id.all_after_sale})
  public void onViewClicked(View view) {
    if (!ClickUtils.isValidClick(500)) {
      return;
    }
    switch (view.getId()) {
      case R.id.all_order_wait_pay:
        OrderActivity.start(getContext(), 1);
        break;
      case R.id.all_order_send_good:
        OrderActivity.start(getContext(), 2);
        break;
      case R.id.all_order_received_good:
        OrderActivity.start(getContext(), 3);
        break;
      case R.id.all_order_wait_evaluated:
        OrderActivity.start(getContext(), 4);
        break;
      case R.id.all_after_sale:
        AfterSaleActivity.start(getContext());
        break;
    }
  }
  
  /**
   * These fields are package-private so the generated binder in the same package can assign them;
   * unbind sets them back to null.
   */
  @BindView(R.id.rl_mine_sort)
  RecyclerView rlMineSort;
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
   * Each badge is null-checked because the badges are created only in initData, so counts given
   * earlier are lost rather than stored. The method then rebuilds the tiles, which also picks up
   * any change in what UserTypeChecker reports.
   */
  public void setBadgeCounts(int waitPayCount, int sendGoodCount, int receivedGoodCount, int waitEvaluatedCount, int afterSaleCount) {
    if (waitPayDot != null) {
      waitPayDot.setBadgeCount(waitPayCount);
    }

    if (sendGoodDot != null) {
      sendGoodDot.setBadgeCount(sendGoodCount);
    }

    if (receivedGoodDot != null) {
      receivedGoodDot.setBadgeCount(receivedGoodCount);
    }

    if (waitEvaluatedDot != null) {
      waitEvaluatedDot.setBadgeCount(waitEvaluatedCount);
    }

    if (afterSaleDot != null) {
      afterSaleDot.setBadgeCount(afterSaleCount);
    }

    refreshSortItems();
  }

  /**
   * Created in initData and null before it; setBadgeCounts is the only method that writes counts
   * into them.
   */
  private YCRedDotView waitPayDot;
  private YCRedDotView sendGoodDot;
  private YCRedDotView receivedGoodDot;
  private YCRedDotView waitEvaluatedDot;
  private YCRedDotView afterSaleDot;
}
