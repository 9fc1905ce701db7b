/*
 * Renders goods rows with sale price, stock, supply price, sales, creation time and a quantity
 * field between minus and plus buttons. Each bind keeps the row's quantity in a local one-element
 * array shared by the button, text and focus callbacks. The quantity starts from the item's borrow
 * number, capped at stock. Button taps report the new count through onNumberDecreased or
 * onNumberIncreased. Typed values are clamped as they are entered and reported through
 * onNumberCommitted when the field loses focus.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.KeyboardUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.TimeUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.easeui.utils.BaseSharePreference;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.CommodityManagementModel;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class LiveGoodsAdapter extends BaseQuickAdapter<CommodityManagementModel.DataBean, BaseViewHolder> {
    private NumberChangeListener listener;
    private boolean keyboardHidden = true;
    /**
     * Guards registration so the keyboard visibility listener is attached to the activity once per
     * adapter, not once per bound row.
     */
    private boolean keyboardListenerSet = false;
    /**
     * Needed to register keyboard events, to find the focused view and to hide the soft input.
     */
    private Activity activity;

    public LiveGoodsAdapter(NumberChangeListener listener, Activity activity) {
        super(R.layout.item_live_goods, null);
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final CommodityManagementModel.DataBean item) {
        // A one-element array lets the anonymous listeners, which can only capture effectively
        // final locals, still change the count. Each bind creates a new array, so the count
        // belongs to this bind of the row and is not written back to the item.
        final int[] count = {0};
        // Keeps this holder out of the recycle pool, so its views and the watcher and listeners
        // attached here are not reused for another item.
        helper.setIsRecyclable(false);
        LinearLayout llItem = helper.getView(R.id.lin_layout);
        RadiusImageView rivPic = helper.getView(R.id.riv_product_pic);
        TextView mTvTitle = helper.getView(R.id.tv_product_title);
        TextView mTvSellerPrice = helper.getView(R.id.tv_seller_price);
        TextView mTvStockPrice = helper.getView(R.id.tv_stock);
        TextView mTvSupplyPrice = helper.getView(R.id.tv_supply_price);
        TextView mTvSaleNum = helper.getView(R.id.tv_sales_volume);
        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView tvGoodNum = helper.getView(R.id.good_num);
        EditText etNum = helper.getView(R.id.tv_num);
        TextView etReduce = helper.getView(R.id.tv_reduce);
        TextView etAdd = helper.getView(R.id.tv_add);
        ImageLoader.loadImage(item.getUrl(), rivPic);
        mTvTitle.setText(StringUtils2.nullToEmpty(item.getGoodsTitle()));
        mTvSellerPrice.setText("销售价：" + "¥" + item.getPrice());
        mTvStockPrice.setText("库存：" + item.getStock());
        mTvSupplyPrice.setText("供货价：" + "¥" + item.getAgentPrice());
        mTvSaleNum.setText("销量：" + item.getSales());
        mTvTime.setText("创建时间：" + TimeUtils2.formatTime(item.getCreateTime(),"yyyy年MM月dd日 HH:mm:ss"));
        // Shows a 1-based row number, so adapter position 0 shows "1".
        tvGoodNum.setText(String.valueOf(helper.getAdapterPosition() + 1));
        // Worked cases: borrow 8 with stock 5 shows "5" and sets the count to 5. Borrow 0 leaves
        // the text empty with the hint "0" and a count of 0. Borrow 3 with stock 5 shows "3" and
        // sets the count to 3.
        if (item.getBorrowNum() > item.getStock()) {
            etNum.setText("" + item.getStock());
            count[0] = item.getStock();
        } else {
            if (item.getBorrowNum() == 0) {
                etNum.setText("");
                etNum.setHint("0");
                count[0] = 0;
            } else {
                etNum.setText("" + item.getBorrowNum());
                count[0] = item.getBorrowNum();
            }
        }
        etReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 0 the tap returns early without a callback, so button taps never push the
                // count below zero.
                if (count[0] > 0) {
                    count[0]--;
                } else {
                    return;
                }
                // The field's text is not changed here. The listener receives the EditText along
                // with the new count.
                listener.onNumberDecreased(item, etNum, count[0]);
            }
        });
        //设置自增按钮监听事件
        etAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is an equality check against stock. Because the count starts at or below
                // stock and typed values are clamped, taps stop at stock. For example, with stock
                // 5 and count 5 the tap only shows the toast.
                if (count[0] == Integer.valueOf(item.getStock()))
                {
                    ToastUtils.show("该宝贝不能供货更多哦");
                    return;
                }
                //自增
                count[0]++;
                listener.onNumberIncreased(item, etNum, count[0]);
            }
        });
        etNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                String trim = etNum.getText().toString();
                // When the shared preference getSupEditListener is false, the watcher returns at
                // once and the count keeps its previous value.
                if (!BaseSharePreference.getInstance().getSupEditListener())
                    return;
                if (trim.length() > 0) {
                    Integer num = Integer.valueOf(trim);
                    // The branches below still set the count from num. For example, "07" with
                    // stock 10 ends with a count of 7.
                    if (trim.length() > 1 && trim.startsWith("0")) {
                        count[0] = 0;
                    }
                    // Example with stock 5: typing 9 sets the count to 5, rewrites the field to
                    // "5" and shows the toast. That setText runs this watcher again with 5, which
                    // lands in the last branch.
                    if (num > item.getStock())
                    {
                        count[0] = item.getStock();
                        etNum.setText(""+count[0]);
                        ToastUtils.show("该宝贝不能供货更多哦");
                    }
                    else if (num < 1)
                        count[0] = 0;
                    else
                        count[0] = num;
                }else{
                    // An empty field counts as 0, but the focus listener below skips the commit
                    // while the field is empty.
                    count[0] = 0;
                }
            }
        });
        // The first bind registers one listener for the adapter. Closing the keyboard clears focus
        // of the focused quantity field, which commits the value through the focus listener below.
        if (!keyboardListenerSet) {
            keyboardListenerSet = true;
            KeyboardVisibilityEvent.setEventListener(activity, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    keyboardHidden = !isOpen;
                    View focused = activity.getCurrentFocus();
                    // Matching by id works across rows, because every row's quantity field shares
                    // the tv_num id.
                    if (!isOpen && focused != null && focused.getId() == R.id.tv_num)
                        focused.clearFocus();
                }
            });
        }
        etNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus with an empty field reports nothing, even though the count is 0 at
                // that point.
                if (!hasFocus) {
                    if (etNum.getText().toString().length() > 0) {
                        listener.onNumberCommitted(item, etNum, count[0]);
                    }
                }
            }
        });
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing focus here runs the commit in the focus listener directly, before the
                // soft input is hidden.
                etNum.clearFocus();
                KeyboardUtils.hideSoftInput(activity);
            }
        });
    }

    /**
     * Each callback gets the item, its quantity field and the new count. The decreased and
     * increased callbacks come from button taps. The committed callback comes from focus loss with
     * non-empty text.
     */
    public interface NumberChangeListener {
        void onNumberDecreased(CommodityManagementModel.DataBean item, EditText et_num, int count);

        void onNumberIncreased(CommodityManagementModel.DataBean item, EditText et_num, int count);

        void onNumberCommitted(CommodityManagementModel.DataBean item, EditText et_num, int count);
    }

}
