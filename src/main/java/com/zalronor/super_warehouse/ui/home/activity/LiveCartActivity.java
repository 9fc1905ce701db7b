/*
 * Shopping cart screen used inside a live broadcast: it loads the cart page by page, grouped by
 * shop, lets the user select items, change quantities and delete items, and opens
 * OrderSettlementBActivity with the selection. Every change of selection, quantity or list content
 * ends in updateTotalPrice, which rebuilds settlementModels, the total price text and the
 * select-all checkbox from the adapter's data. The adapter reports row actions back through
 * OnShoppingCartActionListener, and quantity changes and deletes go to the server before the local
 * model is changed. A REFRESH_CART broadcast, registered in initData and unregistered in
 * onDestroy, reloads the list through onRefresh.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.obterel.compiler.widget.title.TitleBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.ShoppingCartListAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.ShoppingCartProductAdapter;
import com.zalronor.super_warehouse.ui.home.model.ShoppingCartListModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.activity.OrderSettlementBActivity;
import com.zalronor.super_warehouse.ui.order.model.OrderSettlementModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * @Description 直播内购物车
 */
public class LiveCartActivity extends BaseRecyclerViewActivity implements ShoppingCartListAdapter.OnShoppingCartActionListener{
    @BindView(R.id.cb_all_check)
    CheckBox cbAllCheck;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    private UserInfoModel userInfo;
    /**
     * One entry per shop that has at least one selected item; rebuilt from scratch by
     * updateTotalPrice and passed as is to the settlement screen.
     */
    private ArrayList<OrderSettlementModel> settlementModels = new ArrayList<>();

    public static void start(Context context) {
        context.startActivity(new Intent(context, LiveCartActivity.class));
    }


    /**
     * Any REFRESH_CART broadcast reloads the cart through the same path as a pull to refresh.
     */
    private BroadCastReceiveUtils broadcastReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LiveCartActivity.this.onRefresh(refreshLayout);
        }
    };
    @Override
    public void initAdapter() {
        adapter = new ShoppingCartListAdapter(this,1, this);
        // Keeps up to 700 off-screen rows bound instead of recycling them.
        recyclerView.setItemViewCacheSize(700);
    }
    @Override
    public void loadData() {
        loadCartList();
    }
    @Override
    public void initEvent() {
        super.initEvent();

        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // in updateTotalPrice do not re-run setAllSelected.
        cbAllCheck.setOnClickListener(v -> onCheckAllClicked());

        setupRefreshBehavior();
        setupLoadMore();
    }


    @Override
    public void initData() {
        titleBar.setTitle("购物车");
        // Reads the first UserInfoModel row stored locally through LitePal.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        // Paired with the unregister in onDestroy; without it the receiver would outlive the
        // activity.
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.REFRESH_CART, broadcastReceiver);
        showWaitDialog();
        //加载购物车
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, broadcastReceiver);
    }

    @OnClick(R.id.tv_settlement)
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.tv_settlement) {
            // Relies on settlementModels having been rebuilt by the last updateTotalPrice call.
            if (settlementModels.isEmpty()) {
                showShortToast("请至少选择一件商品");
                return;
            } else
                OrderSettlementBActivity.start(this,settlementModels,0);

        }
    }

    /**
     * Each line total is price times count computed as a BigDecimal and then added to a double
     * sum; for example price 12.5 with count 3 adds 37.5, and a second line of 0.1 with count 1
     * brings the total to 37.6, shown through the "0.00" pattern with a ¥ prefix.
     */
    private void updateTotalPrice(){
        settlementModels.clear();
        double totalPrice = 0;
        // Stays true unless an unselected item with status "00A" is found, so an empty cart, or
        // one whose only unselected items have other statuses, leaves the select-all box checked.
        boolean isChange = true;
        //遍历商家购物车
        for (ShoppingCartListModel.DataBean dataBean : ((ShoppingCartListAdapter)adapter).getData()) {
            //订单结算对象
            OrderSettlementModel settlementModel = new OrderSettlementModel();

            //遍历当前商家所有商品
            for (ShoppingCartListModel.DataBean.ItemsBean itemsBean : dataBean.getItems()) {
                // Selected items count towards the total whatever their status; status is checked
                // only for unselected items.
                if (itemsBean.isSelected()) {    //选择状态
                    //结算对象
                    OrderSettlementModel.OrderSettlementBean orderSettlementBean = new OrderSettlementModel.OrderSettlementBean(
                            itemsBean.getGoodsId(),
                            itemsBean.getFirstPic(),
                            itemsBean.getTitle(),
                            itemsBean.getGoodsPrice(),
                            itemsBean.getNum(),
                            itemsBean.getCartItemId(),
                            itemsBean.getStock());
                    settlementModel.getOrderSettlementBeans().add(orderSettlementBean);
                    totalPrice += new BigDecimal(itemsBean.getGoodsPrice()).multiply(new BigDecimal(itemsBean.getNum())).doubleValue();
                } else if ("00A".equals(itemsBean.getStatus())) //有可选商品未选中，则不是全选
                    isChange = false;
            }
            // Shops with no selected item are left out; for the rest the shop's id, link, image
            // and nickname are copied and the channel type is fixed to "0".
            if (settlementModel.getOrderSettlementBeans().size() > 0) {
                settlementModel.setSupplierId(dataBean.getSupplierId());
                settlementModel.setShopUri(dataBean.getShopUri());
                settlementModel.setHeadImg(dataBean.getHeadImg());
                settlementModel.setShopName(dataBean.getNickname());
                settlementModel.setChannelType("0");
                settlementModels.add(settlementModel);
            }
        }

        if (isChange)
            cbAllCheck.setChecked(true);
        else
            cbAllCheck.setChecked(false);
        tvTotalPrice.setText("¥" + NumberFormatUtils.format("0.00", totalPrice));
    }

    @Override
    public void onSelectAll() {
        updateTotalPrice();
    }

    //点击全选按钮
    private void onCheckAllClicked() {
        // By the time the click listener runs, isChecked already holds the new state, so it is the
        // value to apply.
        setAllSelected(cbAllCheck.isChecked());
        updateTotalPrice();
    }
    //多选按钮选择效果
    private void setAllSelected(boolean selected) {
        // Every shop's own flag is set, but item flags change only for items with status "00A";
        // notifyDataSetChanged then redraws every row.
        for (ShoppingCartListModel.DataBean dataBean : ((ShoppingCartListAdapter)adapter).getData()) {
            dataBean.setSelected(selected);
            for (ShoppingCartListModel.DataBean.ItemsBean itemsBean : dataBean.getItems()) {
                if ("00A".equals(itemsBean.getStatus()))
                    itemsBean.setSelected(selected);
            }
        }
        adapter.notifyDataSetChanged();
    }


    //加载购物车列表
    private void loadCartList() {
        // Requests the page given by pageIndex as a string, along with the fixed argument "2".
        ShoppingCartListModel.sendShoppingCartListRequest(TAG, String.valueOf(pageIndex),"2", new CustomerJsonCallBack_v1<ShoppingCartListModel>() {

            @Override
            public void onRequestError(ShoppingCartListModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ShoppingCartListModel returnData) {
                finishLoading();

                List<ShoppingCartListModel.DataBean> newData = returnData.getData();
                // The first page replaces the list, while later pages are appended and close the
                // load-more spinner; both paths recompute the total.
                if (pageIndex == 1) {
                    adapter.setNewData(newData);

                    cbAllCheck.setChecked(false);
                    updateTotalPrice();
                } else {
                    adapter.addData(newData);
                    adapter.loadMoreComplete();
                    updateTotalPrice();
                }

                // The end of the list is detected only when a later page comes back empty; the
                // flag passed to loadMoreEnd is true when fewer than 10 shops are loaded in total.
                if (pageIndex > 1 && newData.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }
    //减少商品购物车列表条目
    @Override
    public void onItemDecrease(ShoppingCartListModel.DataBean.ItemsBean itemsBean, TextView tvNum, EditText etNum) {
        // A count of 1 cannot go lower. The local count and both views change only after the
        // server accepts the change, so a failed request leaves them as they were; for example
        // count 3 becomes "2件" and 2.
        if (itemsBean.getNum() > 1) {
            showWaitDialog();
            BaseModel.updateCartItem(TAG, itemsBean.getCartItemId(), "", "false", new CustomerJsonCallBack_v1<BaseModel>() {

                @Override
                public void onRequestError(BaseModel returnData, String msg) {
                    hideWaitDialog();
                }

                @Override
                public void onRequestSuccess(BaseModel returnData) {
                    hideWaitDialog();

                    tvNum.setText((itemsBean.getNum() - 1) + "件");
                    etNum.setText(String.valueOf(itemsBean.getNum() - 1));
                    itemsBean.setNum(itemsBean.getNum() - 1);
                    updateTotalPrice();
                }
            });
        } else {
            showShortToast("宝贝不能再减少了哦");
        }
    }
    //增加商品购物车列表
    @Override
    public void onItemIncrease(ShoppingCartListModel.DataBean.ItemsBean itemsBean, TextView tvNum, EditText etNum) {
        // Capped by stock: with count 4 and stock 5 the request is sent and the count becomes 5,
        // and a further tap only shows the toast.
        if (itemsBean.getNum() < itemsBean.getStock()) {
            showWaitDialog();
            BaseModel.updateCartItem(TAG, itemsBean.getCartItemId(), "", "true", new CustomerJsonCallBack_v1<BaseModel>() {

                @Override
                public void onRequestError(BaseModel returnData, String msg) {
                    hideWaitDialog();
                }

                @Override
                public void onRequestSuccess(BaseModel returnData) {
                    hideWaitDialog();

                    tvNum.setText((itemsBean.getNum() + 1) + "件");
                    etNum.setText(String.valueOf(itemsBean.getNum() + 1));
                    itemsBean.setNum(itemsBean.getNum() + 1);
                    updateTotalPrice();
                }
            });
        } else {
            showShortToast("购物车已添加最大库存量");
        }
    }
    //商品编辑
    @Override
    public void onItemEdit(ShoppingCartListModel.DataBean.ItemsBean itemsBean, TextView tvNum, EditText etNum) {
        showWaitDialog();

        // The typed text is sent as the new count; on failure both views are reset from the item's
        // stored count.
        String num = etNum.getText().toString();
        BaseModel.updateCartItem(TAG, itemsBean.getCartItemId(), num, "", new CustomerJsonCallBack_v1<BaseModel>() {

            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                etNum.setText(String.valueOf(itemsBean.getNum()));
                tvNum.setText(itemsBean.getNum() + "件");
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                // Parses the same text with Integer.valueOf, so the edit field is expected to hold
                // only digits.
                itemsBean.setNum(Integer.valueOf(num));
                updateTotalPrice();
            }
        });
    }
    //单条购物车列表选择效果
    @Override
    public void onChildSelectionChanged() {
        // Called when a single item's check state changes; only the totals are recomputed.
        updateTotalPrice();
    }
    //店铺跳转
    @Override
    public void onShopClick(String supplierId) {
        ShopHomepageActivity.launch(this, supplierId);
    }
    //购物车点击事件
    @Override
    public void onProductClick(String supplierId, ShoppingCartListModel.DataBean.ItemsBean itemsBean) {
        ProductDetailActivity.launch(this, itemsBean.getGoodsId(), supplierId,"0");
    }
    //删除确认
    @Override
    public void onSpecChanged(ShoppingCartListModel.DataBean group, int groupPosition, ShoppingCartListAdapter groupAdapter, String goodsSkuId, int childPosition, ShoppingCartProductAdapter childAdapter) {
        //提示选择删除
        DialogUtils.dismiss();
        // Any dialog already open is dismissed first. The two button labels come from the
        // comma-separated string, and the actions follow in the same order: cancel first, then
        // confirm.
        DialogUtils.showTipDialog(this, "是否确认删除", 2, "取消,确认", new DialogButtonAction() {
            @Override
            public void onClick() {
                //取消
                DialogUtils.dismiss();
                // Both buttons dismiss and reset the dialog helper before doing anything else, so
                // the next dialog starts clean.
                DialogUtils.reset();
            }
        }, new DialogButtonAction() {
            @Override
            public void onClick() {
                //确定
                DialogUtils.dismiss();
                DialogUtils.reset();
                deleteItem(group,groupPosition,groupAdapter,goodsSkuId,childPosition,childAdapter);
            }
        });

    }
    //删除购物车商品
    private void deleteItem(ShoppingCartListModel.DataBean group, int groupPosition, ShoppingCartListAdapter groupAdapter, String goodsSkuId, int childPosition, ShoppingCartProductAdapter childAdapter) {
        showWaitDialog();
        // Sends the delete request with the item's goodsSkuId; the local rows are removed only
        // after the server reports success.
        BaseModel.getByPath(TAG, goodsSkuId, new CustomerJsonCallBack_v1<BaseModel>() {

            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();

                // The child row goes first so isItemsEmpty sees the shop after removal. An emptied
                // shop is removed and reported through clearSelectionAt.
                childAdapter.remove(childPosition);
                if (groupAdapter.isItemsEmpty(group)) {
                    groupAdapter.remove(groupPosition);
                    groupAdapter.clearSelectionAt(groupPosition);
                } else {
                    groupAdapter.notifyItemChanged(groupPosition);
                }
                // Recomputed so that a deleted item that was selected leaves both the total and
                // settlementModels.
                updateTotalPrice();
            }
        });
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_live_cart;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

}
