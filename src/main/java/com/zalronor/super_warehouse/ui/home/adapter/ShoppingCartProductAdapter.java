/*
 * Binds shopping cart items into rows and passes user actions to the ShoppingCartListener given at
 * construction. Each convert call fills the row from the item, then installs new click handlers.
 * These either toggle the item's own selected flag or hand the item, with the row's quantity
 * TextView and EditText, to the listener, which owns the quantity and delete logic. Each bind also
 * registers a keyboard visibility listener with the activity; when the keyboard closes, that
 * listener clamps the typed quantity and reports it through onNumChanged.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.ShoppingCartListModel;

import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class ShoppingCartProductAdapter extends BaseQuickAdapter<ShoppingCartListModel.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Receives every row action and is called without a null check, so it must be non-null.
     */
    private final ShoppingCartListener listener;
    private int displayMode = 2;
    private Activity activity;

    public interface ShoppingCartListener {
        void onItemSelectionChanged(ShoppingCartProductAdapter parent);

        void onReduce(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvNum, EditText etNum);

        void onAdd(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvNum, EditText etNum);

        void onItemClick(ShoppingCartListModel.DataBean.ItemsBean item);

        void onDelete(String cartItemId, int position, ShoppingCartProductAdapter parent);

        void onNumChanged(ShoppingCartListModel.DataBean.ItemsBean item, TextView tvNum, EditText etNum);
    }


    public ShoppingCartProductAdapter(@Nullable List<ShoppingCartListModel.DataBean.ItemsBean> data, Activity activity, int displayMode, ShoppingCartListener listener) {
        super(R.layout.layout_shoppingcar_product_item, data);
        this.listener = listener;
        this.displayMode = displayMode;
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, final ShoppingCartListModel.DataBean.ItemsBean item) {
        final int[] mQuantity = {item.getNum()};
        boolean[] mIsEditMode = {false};
        RelativeLayout rlContain = holder.getView(R.id.rl_contain);
        FrameLayout flChoose = holder.getView(R.id.afl_cb_choose);
        final CheckBox checkBox = holder.getView(R.id.cb_product);
        RadiusImageView rivPic = holder.getView(R.id.riv_product_pic);
        TextView tvTitle = holder.getView(R.id.tv_product_title);
        final TextView tvNum = holder.getView(R.id.tv_product_num);
        TextView tvPrice = holder.getView(R.id.tv_product_present_price);
        final LinearLayout llAddSub = holder.getView(R.id.ll_add_sub);
        TextView tvReduce = holder.getView(R.id.tv_reduce);
        final EditText etNum = holder.getView(R.id.tv_num);
        TextView tvAdd = holder.getView(R.id.tv_add);
        Button btnDelete = holder.getView(R.id.btn_delete);
        TextView tvStatus = holder.getView(R.id.tv_produce_status);
        TextView tvFreeShip = holder.getView(R.id.tv_free_shipping);
        TextView tvToPay = holder.getView(R.id.tv_to_pay);

        ImageLoader.loadImage(item.getFirstPic(), rivPic, R.drawable.ic_square_placeholder02, R.drawable.ic_square_placeholder02);
        tvTitle.setText(StringUtils2.toDisplayText(item.getTitle()));
        tvNum.setText(item.getNum() + "件");
        etNum.setText(String.valueOf(item.getNum()));
        tvPrice.setText(StringUtils2.toDisplayText(item.getGoodsPrice()));

        tvFreeShip.setVisibility(item.isFreeShip() ? View.VISIBLE : View.GONE);
        tvToPay.setVisibility(item.isToPay() ? View.VISIBLE : View.GONE);

        // The checkbox is set from the item's selected flag on every bind, so a recycled row never
        // keeps the previous item's check state.
        if (item.isSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);

        }


        // Only rows whose status is "00A" show the plus and minus controls; any other status hides
        // them and shows the status label instead, matching the selection rule in the click
        // handler below.
        if ("00A".equals(item.getStatus())) {
            tvStatus.setVisibility(View.GONE);
            llAddSub.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            llAddSub.setVisibility(View.GONE);
        }

        // Selection changes both the checkbox and item.setSelected, so the model carries the state
        // across rebinds; the listener is then called with this adapter so it can read the updated
        // items.
        flChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //状态为00A时商品在售，可以勾选
                if ("00A".equals(item.getStatus())) {
                    if (checkBox.isChecked()) {
                        checkBox.setChecked(false);
                        item.setSelected(false);
                    } else {
                        checkBox.setChecked(true);
                        item.setSelected(true);
                    }
                    listener.onItemSelectionChanged(ShoppingCartProductAdapter.this);
                } else {
                    ToastUtils.show("该商品已下架");
                }
            }
        });


        // Plus and minus do not change the quantity here; the listener gets both quantity views
        // and updates them itself.
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onReduce(item, tvNum, etNum);
            }
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdd(item, tvNum, etNum);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time rather than captured at bind, so it
                // reflects rows removed earlier; it can be NO_POSITION (-1) while a layout update
                // is pending.
                listener.onDelete(item.getCartItemId(), holder.getAdapterPosition(), ShoppingCartProductAdapter.this);
            }
        });

        rlContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
        /**
         * 监听键盘状态
         */
        KeyboardVisibilityEventListener keyboardListener = new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // Every bind registers a new listener with the activity, but the EditText's tag
                // holds only the most recent one, so listeners left over from earlier binds of
                // this recycled view return here without acting.
                if (etNum.getTag(R.id.tv_num) != this) {
                    return;
                }
                if (!isOpen) {
                    etNum.clearFocus();
                    String content = etNum.getText().toString();
                    // The typed text ends up clamped to 1..stock: "25" with stock 10 becomes 10,
                    // "0" or "-3" becomes 1, and an empty field becomes 1.
                    if (content.length() > 0) {
                        Integer num;
                        try {
                            num = Integer.valueOf(content);
                        } catch (NumberFormatException e) {
                            // Text made only of digits that still fails to parse is too large for
                            // an int, so it becomes Integer.MAX_VALUE and is then cut down to the
                            // stock; any other unparsable text becomes 0 and then 1.
                            num = content.matches("\\d+") ? Integer.MAX_VALUE : 0;
                        }
                        if (content.startsWith("0")) {
                            etNum.setText("1");
                            tvNum.setText("1件");
                            mQuantity[0] = 1;
                        }
                        if (num > item.getStock()) {
                            etNum.setText(item.getStock() + "");
                            tvNum.setText(item.getStock() + "件");
                            mQuantity[0] = item.getStock();
                        } else if (num < 1) {
                            etNum.setText("1");
                            tvNum.setText("1件");
                            mQuantity[0] = 1;
                        } else {
                            etNum.setText(String.valueOf(num));
                            tvNum.setText(num + "件");
                            mQuantity[0] = num;
                        }
                    } else {
                        etNum.setText("1");
                        tvNum.setText("1件");
                        mQuantity[0] = 1;
                    }
                    // Reported only when the keyboard closes, after both quantity views already
                    // hold the clamped value.
                    listener.onNumChanged(item, tvNum, etNum);
                }
            }
        };
        // The tag is set before registering so that the check at the top of the callback treats
        // this listener as the current one.
        etNum.setTag(R.id.tv_num, keyboardListener);
        KeyboardVisibilityEvent.setEventListener(activity, keyboardListener);

    }

}
