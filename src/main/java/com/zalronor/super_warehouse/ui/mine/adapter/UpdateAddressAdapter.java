/*
 * Shows an address list where only one row can be chosen. Each row shows the contact, the address,
 * a default tag that appears only when the status is "00B", and a check box that follows the
 * item's choose flag. The adapter keeps the position and check box of the current choice. It
 * records them both when it binds a chosen item and when a row is clicked. Tapping an unchecked
 * row clears the previous item's flag and box, marks the new row, and reports it through
 * onAddressSelected. The edit area reports onAddressEdit separately and does not change the
 * selection.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.allen.library.shape.ShapeTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;

public class UpdateAddressAdapter extends BaseQuickAdapter<AddressModel.AddressBean, BaseViewHolder> {

    /**
     * The value -1 means nothing is chosen yet. The click handler then skips clearing a previous
     * choice.
     */
    private int selectedPosition = -1;
    /**
     * Kept together with selectedPosition so that a click can untick the previous row's box
     * directly without rebinding that row.
     */
    private CheckBox selectedCheck;

    private final OnAddressActionListener listener;

    public UpdateAddressAdapter(OnAddressActionListener listener) {
        super(R.layout.layout_update_address_item, null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AddressModel.AddressBean item) {
        ShapeTextView tvDefault = helper.getView(R.id.stv_default);
        CheckBox cbProduct = helper.getView(R.id.cb_product);
        FrameLayout flEdit = helper.getView(R.id.fl_edit);

        helper.setText(R.id.tv_person_info, item.getLinkman() + "  " + item.getPhone());
        helper.setText(R.id.tv_address, item.getAddr1Name() + " " + item.getAddr2Name() + " " + item.getAddr3Name() + " " + item.getAddress());
        if ("00B".equals(item.getStatus())) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }
        if (item.isChoose()) {
            cbProduct.setChecked(true);
            // A chosen item becomes the current selection as it is bound. For example, if the item
            // at position 2 arrives chosen and the user taps position 4, item 2's flag and box are
            // cleared first.
            selectedPosition = helper.getAdapterPosition();
            selectedCheck = cbProduct;
        } else {
            cbProduct.setChecked(false);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row that is already checked does nothing, so onAddressSelected fires
                // only when the choice changes.
                if (!cbProduct.isChecked()) {
                    if (selectedPosition != -1) {
                        getItem(selectedPosition).setChoose(false);
                        selectedCheck.setChecked(false);
                    }
                    cbProduct.setChecked(true);
                    item.setChoose(true);
                    // The position is read at click time through getAdapterPosition, not captured
                    // when the row was bound.
                    selectedPosition = helper.getAdapterPosition();
                    selectedCheck =  cbProduct;

                    listener.onAddressSelected(item);
                }
            }
        });

        flEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressEdit(item);
            }
        });
    }

    public interface OnAddressActionListener {
        void onAddressSelected(AddressModel.AddressBean item);

        void onAddressEdit(AddressModel.AddressBean item);
    }
}
