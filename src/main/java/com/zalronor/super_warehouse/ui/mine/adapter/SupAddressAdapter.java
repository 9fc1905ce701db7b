/*
 * Binds each supplier-order address entry into a row of layout_address_item_sup. Each row shows
 * the contact name and phone, the three region names and street address joined by spaces, and a
 * check box that mirrors the entry's check flag. Ticking or unticking the box writes the new state
 * back into the entry and then notifies the listener given at construction. Which addresses are
 * selected is therefore stored in the data items, not in the adapter.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.widget.swipeMenuLayout.SwipeMenuLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupOrderModel;

public class SupAddressAdapter extends BaseQuickAdapter<LiveSupOrderModel.DataBean, BaseViewHolder> {

    private OnAddressCheckListener listener;

    public SupAddressAdapter(OnAddressCheckListener listener) {
        // Starts with no items, so the list has to be filled later through the base adapter.
        super(R.layout.layout_address_item_sup, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LiveSupOrderModel.DataBean item) {
        SwipeMenuLayout smlLayout = helper.getView(R.id.sml_layout);
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ShapeTextView stvDefault = helper.getView(R.id.stv_default);
        Button btnDelete = helper.getView(R.id.btn_delete);
        TextView tvPersonInfo = helper.getView(R.id.tv_person_info);
        TextView tvAddress = helper.getView(R.id.tv_address);
        CheckBox check = helper.getView(R.id.address_check);

        // The listener is removed before the box is set, so restoring a recycled row's state does
        // not fire the previous item's callback.
        check.setOnCheckedChangeListener(null);
        if (item.isCheck()) {
            check.setChecked(true);
        } else {
            check.setChecked(false);
        }

        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is written before the listener is called, so the listener already sees
                // the new state.
                item.setCheck(isChecked);
                // There is no null check here, so the adapter has to be constructed with a
                // non-null listener.
                listener.onAddressChecked(item);
            }
        });

        helper.setText(R.id.tv_person_info, item.getLinkman() + "  " + item.getPhone());
        helper.setText(R.id.tv_address, item.getAddr1Name() + " " + item.getAddr2Name() + " " + item.getAddr3Name() + " " + item.getAddress());
    }

    public interface OnAddressCheckListener {
        void onAddressChecked(LiveSupOrderModel.DataBean dataBean);
    }
}
