/*
 * Renders a shopping cart grouped by shop. Each row shows the shop's avatar and name, a shop
 * checkbox, and a nested list of that shop's items driven by a new ShoppingCartProductAdapter
 * built on each bind. Selection lives on the model beans: toggling the shop box sets or clears
 * every item whose status is "00A", and each child selection change recomputes the shop box
 * through isAllItemsSelected. Quantity, spec, item and shop actions are forwarded to
 * OnShoppingCartActionListener. Separately, selectedPosition, selectedCheckBox and
 * selectedProductAdapter record one selected shop row, and clearSelectionAt resets that record.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.ShoppingCartListModel;

public class ShoppingCartListAdapter extends BaseQuickAdapter<ShoppingCartListModel.DataBean, BaseViewHolder> {
    private final OnShoppingCartActionListener listener;

    /**
     * recordSelection sets these three fields together and clearSelectionAt clears them together,
     * so the checkbox and product adapter always belong to the row at selectedPosition.
     */
    private int selectedPosition = -1; // 初始值为-1，表示没有被选中的位置
    /**
     * Passed unchanged to every ShoppingCartProductAdapter; the constructor overwrites this
     * default.
     */
    private int productLayoutMode = 2;    //传给商品列表适配器的模式
    private ShoppingCartProductAdapter selectedProductAdapter;
    private CheckBox selectedCheckBox;
    /**
     * Handed to each product adapter when it is created.
     */
    private Activity activity;

    // 定义接口用于处理各种操作
    public interface OnShoppingCartActionListener {
        void onSelectAll(); //店铺选择框点击后回调
        void onChildSelectionChanged(); //商品栏中每个选择框回调
        void onShopClick(String shopUri); //商铺封面点击回调
        void onItemIncrease(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvProductQty, EditText tvValue); //商品栏 + 回调
        void onItemDecrease(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvProductQty, EditText tvValue); //商品栏 - 回调
        void onItemEdit(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvProductQty, EditText tvValue); //商品栏数量编辑回调
        void onProductClick(String shopUri, ShoppingCartListModel.DataBean.ItemsBean item); //商品栏点击回调
        /**
         * Receives the shop bean, the shop row's current adapter position, this adapter, the spec,
         * the position reported by the product adapter, and that product adapter.
         */
        void onSpecChanged(ShoppingCartListModel.DataBean shopInfo, int childPos, ShoppingCartListAdapter apdater, String spec, int id, ShoppingCartProductAdapter adapter);
    }

    public ShoppingCartListAdapter(OnShoppingCartActionListener listener, int mode, Activity activity) {
        super(R.layout.layout_shoppingcar_list_item,null);
        this.listener = listener;
        this.activity = activity;
        productLayoutMode = mode;
    }

    /**
     * 检查店铺下所有状态为00A的商品是否都已选中
     */
    public boolean isAllItemsSelected(ShoppingCartListModel.DataBean shopInfo) {
        // Example: if the only unselected item has a status other than "00A", the result is true;
        // if any unselected item has status "00A", the result is false. An empty item list gives
        // true, but the list must not be null here.
        for (ShoppingCartListModel.DataBean.ItemsBean item : shopInfo.getItems()) {
            if (!item.isSelected() && "00A".equals(item.getStatus())) {
                return false;  // 如果发现未选中的商品，返回false
            }
        }
        return true;  // 所有商品都已选中，返回true
    }

    /**
     * 绑定店铺信息及其商品列表
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final ShoppingCartListModel.DataBean item) {

        LinearLayout ll_shop_home = helper.getView(R.id.ll_shop_home); // 商铺入口
        CircleImageView civ_shop = helper.getView(R.id.civ_shop);
        TextView tv_shop_nam = helper.getView(R.id.tv_shop_nam);
        RecyclerView rl_product = helper.getView(R.id.rl_product); //商品列表
        FrameLayout afl_cb_choose = helper.getView(R.id.afl_cb_choose);
        CheckBox cb_list = helper.getView(R.id.cb_list);

        //封裝基本資料
        ImageLoader.loadImage(item.getHeadImg(),civ_shop);
        tv_shop_nam.setText(StringUtils2.nullToEmpty(item.getNickname()));

        // 设置选中状态
        if(item.isSelected()) {
            // Set in both branches, because a recycled row's checkbox would keep its previous
            // state otherwise.
            cb_list.setChecked(true);
        } else {
            cb_list.setChecked(false);
        }

        // 设置适配器给商品列表
        rl_product.setHasFixedSize(true);
        rl_product.setNestedScrollingEnabled(false);
        rl_product.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // A new product adapter is built on every bind, so its callbacks always refer to the shop
        // bean bound here.
        ShoppingCartProductAdapter shoppingCartProductAdapter = new ShoppingCartProductAdapter(item.getItems(), activity,productLayoutMode, new ShoppingCartProductAdapter.ShoppingCartListener() {
            @Override
            public void onItemSelectionChanged(ShoppingCartProductAdapter shoppingCartProductAdapter) {
                // 检查子项是否全部被选中
                if (isAllItemsSelected(item)) {
                    cb_list.setChecked(true);
                    item.setSelected(true);  // 更新父项的选择状态
                } else {
                    cb_list.setChecked(false);
                    item.setSelected(false);  // 更新父项的未选择状态
                }
                // Called after the shop bean and checkbox are updated, so the listener sees the
                // new state.
                listener.onChildSelectionChanged();
            }
            @Override
            public void onReduce(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvValue,EditText tValue) {
                listener.onItemDecrease(item, tvValue,tValue);
            }

            @Override
            public void onAdd(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvValue,EditText tValue) {
                listener.onItemIncrease(item,tvValue,tValue);
            }

            @Override
            public void onDelete(String spec, int position, ShoppingCartProductAdapter adapter) {
                // The shop row's position is read at the time of the callback, not at bind time.
                listener.onSpecChanged(item, helper.getAdapterPosition(),ShoppingCartListAdapter.this, spec, position,adapter);
            }

            @Override
            public void onNumChanged(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvValue,EditText tValue) {
                listener.onItemEdit(item,tvValue,tValue);
            }

            @Override
            public void onItemClick(ShoppingCartListModel.DataBean.ItemsBean itemsBean) {
                // The shop URI comes from the shop bean, and the tapped product comes from the
                // inner adapter.
                listener.onProductClick(item.getShopUri(),itemsBean);
            }
        });
        rl_product.setAdapter(shoppingCartProductAdapter);


        // 处理父项被点击
        afl_cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 当父项被点击，更新所有子项的状态
                if (cb_list.isChecked()) {
                    cb_list.setChecked(false);
                    item.setSelected(false);
                    for (ShoppingCartListModel.DataBean.ItemsBean itemsBean : item.getItems()) {
                        // Items whose status is not "00A" keep whatever selection they had.
                        if (!"00A".equals(itemsBean.getStatus())) {
                            continue;  // 跳过不满足条件的项，不更改其选中状态
                        }
                        itemsBean.setSelected(false);
                    }
                } else {
                    cb_list.setChecked(true);
                    item.setSelected(true);
                    for (ShoppingCartListModel.DataBean.ItemsBean itemsBean : item.getItems()) {
                        if (!"00A".equals(itemsBean.getStatus())) {
                            continue;  // 跳过不满足条件的项，不更改其选中状态
                        }
                        itemsBean.setSelected(true);
                    }
                }
                // The product list is redrawn so item checkboxes match their beans before the
                // listener is told.
                shoppingCartProductAdapter.notifyDataSetChanged();
                listener.onSelectAll();
            }
        });

        ll_shop_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   listener.onShopClick(item.getShopUri());
            }
        });

    }

    /**
     * Keeps at most one shop row recorded. If a different row was recorded earlier, it clears that
     * row's bean, checkbox and every one of its items, redraws those items, and then records this
     * row. Example: with row 2 recorded, a call for row 5 clears row 2 and records 5.
     */
    private void recordSelection(BaseViewHolder header, CheckBox cbSelectAll, ShoppingCartProductAdapter shoppingCartProductAdapter) {
        // 如果之前已经有选中的项，则取消它的选中状态
        if (selectedPosition != -1 && selectedPosition != header.getAdapterPosition()) {
            getData().get(selectedPosition).setSelected(false);
            selectedCheckBox.setChecked(false);

            // 取消子类的选中状态
            for (ShoppingCartListModel.DataBean.ItemsBean child : getData().get(selectedPosition).getItems()) {
                // Unlike the shop box toggle, this loop clears items of every status.
                child.setSelected(false);
            }
            selectedProductAdapter.notifyDataSetChanged();
        }

        // 更新选中的位置和视图
        selectedPosition = header.getAdapterPosition();
        selectedCheckBox = cbSelectAll;
        selectedProductAdapter = shoppingCartProductAdapter;
    }

    public boolean isItemsEmpty(ShoppingCartListModel.DataBean shopEntry) {
        // Both a null list and an empty list count as empty.
        return shopEntry.getItems() == null || shopEntry.getItems().isEmpty();
    }

    /**
     * Example: with row 3 recorded, clearSelectionAt(3) resets all three fields, while
     * clearSelectionAt(1) leaves them unchanged.
     */
    public void clearSelectionAt(int position) {
        if (selectedPosition == position) {
            // 如果要删除的项是当前选中的项，则清空选中记录
            selectedPosition = -1;
            selectedCheckBox = null;
            selectedProductAdapter = null;
        }
    }
}
