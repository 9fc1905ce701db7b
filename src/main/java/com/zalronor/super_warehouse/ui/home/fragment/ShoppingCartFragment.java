/*
 * Shows the cart as a paged list of shop groups with their items, and keeps a running total and a
 * list of picked items ready for checkout. The base fragment calls requestData, which runs
 * loadCartList: page 1 replaces the adapter data and each later page appends to it. The adapter
 * reports row events back through the listener methods here. Quantity changes and deletions call
 * the server first and touch the model and views only on success. The selection, quantity and
 * deletion paths end in refreshSelection, which rebuilds selectedSettlements, the total label and
 * the select-all box; the settlement button reads that list.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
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

public class ShoppingCartFragment
        extends BaseRecyclerFragment
        implements ShoppingCartListAdapter.OnShoppingCartActionListener {

    @BindView(R.id.cb_all_check)
    CheckBox cbAllCheck;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;


    /**
     * Loaded from the first UserInfoModel row in the LitePal database during initData.
     */
    private UserInfoModel userInfo;
    /**
     * Rebuilt by each refreshSelection call, with one OrderSettlementModel for each shop that has
     * at least one picked item. The settlement button passes it on as is, so it is only as current
     * as the last refresh.
     */
    private ArrayList<OrderSettlementModel> selectedSettlements = new ArrayList<>();
    /**
     * Reloads the cart when the REFRESH_SHOPPING_CART broadcast arrives; it is registered in
     * initData and unregistered in onDestroy.
     */
    private BroadCastReceiveUtils cartReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startLoad(requestTag);
        }
    };

    /**
     * 重新计算已选商品信息并更新 UI（总价 + 已选列表 + 全选状态）
     */
    private void refreshSelection() {
        // Clearing first stops shops from earlier passes from piling up; the total and the
        // select-all flag also start fresh on each pass.
        selectedSettlements.clear();
        double totalPrice = 0;
        // Starts true, so the select-all box ends up checked for an empty cart, and also for a
        // cart whose unpicked items all have a status other than "00A".
        boolean allChecked = true;
        List<ShoppingCartListModel.DataBean> dataList = ((ShoppingCartListAdapter) adapter).getData();

        for (ShoppingCartListModel.DataBean dataBean : dataList) {
            // A settlement holder is built for each shop but kept only if it collects at least one
            // picked item.
            OrderSettlementModel settlementModel = new OrderSettlementModel();
            for (ShoppingCartListModel.DataBean.ItemsBean item : dataBean.getItems()) {
                if (item.isSelected()) {
                    OrderSettlementModel.OrderSettlementBean settlementBean =
                            new OrderSettlementModel.OrderSettlementBean(
                                    item.getGoodsId(),
                                    item.getFirstPic(),
                                    item.getTitle(),
                                    item.getGoodsPrice(),
                                    item.getNum(),
                                    item.getCartItemId(),
                                    item.getStock());
                    settlementModel.getOrderSettlementBeans().add(settlementBean);
                    // Each line total is price times quantity in BigDecimal, then added to the
                    // total as a double. For example, a price of 12.5 with quantity 3 adds 37.5.
                    BigDecimal price = new BigDecimal(item.getGoodsPrice());
                    BigDecimal number = new BigDecimal(item.getNum());
                    totalPrice += price.multiply(number).doubleValue();
                } else if ("00A".equals(item.getStatus())) {
                    allChecked = false;
                }
            }
            if (settlementModel.getOrderSettlementBeans().size() > 0) {
                settlementModel.setSupplierId(dataBean.getSupplierId());
                settlementModel.setShopUri(dataBean.getShopUri());
                settlementModel.setHeadImg(dataBean.getHeadImg());
                settlementModel.setShopName(dataBean.getNickname());
                // Every shop group built from the cart is tagged with channel type "0".
                settlementModel.setChannelType("0");
                selectedSettlements.add(settlementModel);
            }
        }

        if (allChecked) {
            cbAllCheck.setChecked(true);
        } else {
            cbAllCheck.setChecked(false);
        }
        // The total is formatted with the pattern "0.00" and prefixed with "¥", so the 37.5 from
        // the example above would read "¥37.50".
        tvTotalPrice.setText("¥" + NumberFormatUtils.format("0.00", totalPrice));
    }

    /**
     * Requests the cart page for pageIndex, with "1" as the second argument. Both outcomes call
     * finishRefresh, so the refresh state ends on an error as well as on success.
     */
    private void loadCartList() {
        ShoppingCartListModel.sendShoppingCartListRequest(
                TAG,
                String.valueOf(pageIndex),
                "1",
                new CustomerJsonCallBack_v1<ShoppingCartListModel>() {
                    @Override
                    public void onRequestError(ShoppingCartListModel returnObj, String msg) {
                        finishRefresh();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(ShoppingCartListModel returnObj) {
                        finishRefresh();
                        List<ShoppingCartListModel.DataBean> data = returnObj.getData();
                        // A first page replaces the data and resets the box to unchecked.
                        // refreshSelection then recomputes the box and the total from whatever
                        // selected flags the new data carries.
                        if (1 == pageIndex) {
                            adapter.setNewData(data);
                            cbAllCheck.setChecked(false);
                            refreshSelection();
                        } else {
                            // Later pages are appended without calling refreshSelection, so the
                            // total and the select-all box only count them after the next
                            // selection or quantity change.
                            adapter.addData(data);
                            adapter.loadMoreComplete();
                        }
                        // An empty later page ends paging. loadMoreEnd gets true when fewer than
                        // 10 rows are loaded in total (for example 7) and no argument otherwise.
                        if (pageIndex > 1 && data.isEmpty()) {
                            if (adapter.getData().size() < 10) {
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    public static ShoppingCartFragment newInstance() {
        return new ShoppingCartFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initAdapter() {
        // The adapter gets this fragment as its action listener, so its row events arrive in the
        // callbacks below.
        adapter = new ShoppingCartListAdapter(this, 2, getActivity());
        // Lets RecyclerView keep up to 700 off-screen item views cached instead of rebinding them.
        recyclerView.setItemViewCacheSize(700);
    }

    @Override
    public void initData() {
        userInfo = LitePal.findFirst(UserInfoModel.class);
        super.initData();
        // The receiver is registered and the wait dialog shown before startLoad, so the dialog is
        // up for the first request.
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_SHOPPING_CART, cartReceiver);
        showWaitDialog();
        startLoad(requestTag);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // This is a plain click listener, so it fires only on user taps. The setChecked calls in
        // refreshSelection and loadCartList do not trigger it.
        cbAllCheck.setOnClickListener(v -> onSelectAllClicked());
        initRecycler();
        initRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        BroadCastReceiveUtils.unregister(getContext(), cartReceiver);
    }

    @OnClick({R.id.tv_settlement})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_settlement) {
            // Checks the list built by the last refreshSelection; an empty list means no item is
            // picked in any shop.
            if (selectedSettlements.isEmpty()) {
                showShortToast("请至少选择一件商品");
                return;
            }
            OrderSettlementBActivity.start(getContext(), selectedSettlements, 1);
        }
    }

    @Override
    public void onItemDecrease(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvNumb, EditText etNumb) {
        // The quantity is never lowered below 1 here. At 1 the user gets a message and no request
        // is sent.
        if (item.getNum() > 1) {
            showWaitDialog();
            // Sends an empty quantity with "false". The model, both views and the total change
            // only after the server accepts. An error just closes the dialog and shows no message.
            BaseModel.updateCartItem(TAG, item.getCartItemId(), "", "false",
                    new CustomerJsonCallBack_v1<BaseModel>() {
                        @Override
                        public void onRequestError(BaseModel returnObj, String msg) {
                            hideWaitDialog();
                        }

                        @Override
                        public void onRequestSuccess(BaseModel returnObj) {
                            hideWaitDialog();
                            // The views are set from the old count minus one before the model is
                            // updated. If setNum ran first, the count would be lowered twice.
                            tvNumb.setText(item.getNum() - 1 + "件");
                            etNumb.setText(String.valueOf(item.getNum() - 1));
                            item.setNum(item.getNum() - 1);
                            refreshSelection();
                        }
                    });
        } else {
            showShortToast("宝贝不能再减少了哦");
        }
    }

    @Override
    public void onItemIncrease(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvNumb, EditText etNumb) {
        // The limit is the item's stock: with a stock of 5 and a quantity of 5, no request is
        // sent.
        if (item.getNum() < item.getStock()) {
            showWaitDialog();
            // Same flow as onItemDecrease, but it sends "true" and adds one to the count on
            // success.
            BaseModel.updateCartItem(TAG, item.getCartItemId(), "", "true",
                    new CustomerJsonCallBack_v1<BaseModel>() {
                        @Override
                        public void onRequestError(BaseModel returnObj, String msg) {
                            hideWaitDialog();
                        }

                        @Override
                        public void onRequestSuccess(BaseModel returnObj) {
                            hideWaitDialog();
                            // As in onItemDecrease, the views read the old count before setNum
                            // changes it.
                            tvNumb.setText(item.getNum() + 1 + "件");
                            etNumb.setText(String.valueOf(item.getNum() + 1));
                            item.setNum(item.getNum() + 1);
                            refreshSelection();
                        }
                    });
        } else {
            showShortToast("该宝贝不能购买更多哦");
        }
    }

    @Override
    protected void requestData() {
        loadCartList();
    }

    @Override
    public void onSelectAll() {
        refreshSelection();
    }

    @Override
    public void onChildSelectionChanged() {
        refreshSelection();
    }

    private void onSelectAllClicked() {
        // A CheckBox toggles itself before its click listener runs, so isChecked already holds the
        // new state.
        boolean checked = cbAllCheck.isChecked();
        selectAll(checked);
        refreshSelection();
    }

    /**
     * Sets each group's flag to the given value, but only items with status "00A" follow it; other
     * items keep their flag. notifyDataSetChanged then redraws every row so the check boxes match.
     */
    private void selectAll(boolean checked) {
        List<ShoppingCartListModel.DataBean> data = ((ShoppingCartListAdapter) adapter).getData();
        for (ShoppingCartListModel.DataBean group : data) {
            group.setSelected(checked);
            for (ShoppingCartListModel.DataBean.ItemsBean item : group.getItems()) {
                if ("00A".equals(item.getStatus())) {
                    item.setSelected(checked);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Deletes one cart item on the server by its id, then updates both adapters. The child row is
     * removed first so that isItemsEmpty sees the group after the removal. An emptied group is
     * removed and its selection slot cleared; otherwise only its row is rebound.
     */
    private void deleteCartItem(ShoppingCartListModel.DataBean item, int groupPos,
                                ShoppingCartListAdapter groupAdapter, String cartItemId, int childPos,
                                ShoppingCartProductAdapter childAdapter) {
        showWaitDialog();
        BaseModel.getByPath(TAG, cartItemId, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObj, String msg) {
                hideWaitDialog();
                // On failure the message is shown and no rows change.
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObj) {
                hideWaitDialog();
                childAdapter.remove(childPos);
                if (groupAdapter.isItemsEmpty(item)) {
                    groupAdapter.remove(groupPos);
                    groupAdapter.clearSelectionAt(groupPos);
                } else {
                    groupAdapter.notifyItemChanged(groupPos);
                }
                // Recomputes the picks and the total, since a picked item may have been removed.
                refreshSelection();
            }
        });
    }

    @Override
    public void onShopClick(String shopUri) {
        ShopHomepageActivity.launch(getContext(), shopUri);
    }

    @Override
    public void onSpecChanged(ShoppingCartListModel.DataBean item, int groupPos,
                              ShoppingCartListAdapter groupAdapter, String cartItemId, int childPos,
                              ShoppingCartProductAdapter childAdapter) {
        // Despite its name, this handler asks the user to confirm a deletion. Any open dialog is
        // dismissed first, then a two-button dialog appears with the labels "取消" and "确认". The
        // first action only closes the dialog; the second closes it and runs deleteCartItem with
        // the same arguments.
        DialogUtils.dismissDialog();
        DialogUtils.showConfirmDialog(getContext(), "是否确认删除", 2, "取消,确认", new DialogButtonAction() {
            @Override
            public void onClick() {
                DialogUtils.dismissDialog();
                DialogUtils.clearDialog();
            }
        }, new DialogButtonAction() {
            @Override
            public void onClick() {
                DialogUtils.dismissDialog();
                DialogUtils.clearDialog();
                deleteCartItem(item, groupPos, groupAdapter, cartItemId, childPos, childAdapter);
            }
        });
    }

    @Override
    public void onItemEdit(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvNumb, EditText etNumb) {
        showWaitDialog();
        // Sends the typed text as the new quantity, with an empty flag. On error both views fall
        // back to the model's count. On success the model takes the typed value, the edit box
        // already shows it, and the label and total follow.
        String num = etNumb.getText().toString();
        BaseModel.updateCartItem(TAG, item.getCartItemId(), num, "",
                new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnObj, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                        etNumb.setText(String.valueOf(item.getNum()));
                        tvNumb.setText(item.getNum() + "件");
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnObj) {
                        hideWaitDialog();
                        item.setNum(Integer.valueOf(num));
                        tvNumb.setText(item.getNum() + "件");
                        refreshSelection();
                    }
                });
    }

    @Override
    public void onProductClick(String shopUri, ShoppingCartListModel.DataBean.ItemsBean data) {
        // Passes "0" as the last argument, where SuperPurchaseFragment passes "1".
        ProductDetailActivity.launch(getContext(), data.getGoodsId(), shopUri, "0");
    }
}
