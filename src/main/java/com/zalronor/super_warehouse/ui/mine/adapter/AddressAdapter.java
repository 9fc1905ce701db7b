/*
 * Binds address entries into swipeable rows. Swiping, which reveals the delete button, is enabled
 * only when the adapter's mode string is "0". Each row shows the contact with the phone number and
 * a space-joined line of three region names and the street address. Entries whose status is "00B"
 * get the stv_default badge. Row taps and delete taps go to the AddressActionListener given at
 * construction.
 */
package com.zalronor.super_warehouse.ui.mine.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.widget.swipeMenuLayout.SwipeMenuLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;

public class AddressAdapter extends BaseQuickAdapter<AddressModel.AddressBean, BaseViewHolder> {

    private final AddressActionListener listener;

    /**
     * The hosting screen implements these callbacks. onAddressSelected receives the whole bean,
     * while onAddressDelete receives only its id string.
     */
    public interface AddressActionListener {
        void onAddressSelected(AddressModel.AddressBean addressBean);

        void onAddressDelete(String id);
    }

    /**
     * Compared with "0".equals(mode), so a null mode disables swiping instead of failing.
     */
    private final String mode;

    public AddressAdapter(AddressActionListener listener, String mode) {
        super(R.layout.layout_address_item, null);
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, final AddressModel.AddressBean item) {
        final SwipeMenuLayout mSwipeMenuLayout = (SwipeMenuLayout) helper.getView(R.id.sml_layout);
        RelativeLayout rlItem = (RelativeLayout) helper.getView(R.id.rl_item);
        TextView stvDefault = (ShapeTextView) helper.getView(R.id.stv_default);
        Button btnDelete = (Button) helper.getView(R.id.btn_delete);
        if ("0".equals(mode)) {
            mSwipeMenuLayout.setSwipeEnable(true);
        } else {
            mSwipeMenuLayout.setSwipeEnable(false);
        }
        helper.setText(R.id.tv_person_info, item.getLinkman() + "  " + item.getPhone());
        helper.setText(R.id.tv_address, item.getAddr1Name() + " " + item.getAddr2Name() + " " + item.getAddr3Name() + " " + item.getAddress());
        // Both branches set visibility, so a recycled row never keeps the badge from an item bound
        // to it earlier.
        if ("00B".equals(item.getStatus())) {
            stvDefault.setVisibility(View.VISIBLE);
        } else {
            stvDefault.setVisibility(View.GONE);
        }
        // Both listeners are created again on every bind, so each captures the item this holder
        // currently shows and not one from an earlier bind.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddressSelected(item);
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               listener.onAddressDelete(item.getId());
            }
        });
    }
}
