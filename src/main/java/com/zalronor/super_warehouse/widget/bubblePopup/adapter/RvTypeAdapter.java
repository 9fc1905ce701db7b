/*
 * Shows a list of strings as selectable rows in a bubble popup. Each row shows its text, hides the
 * divider under the last row, colours the row at selectedPosition white and passes taps to one
 * shared listener. The row's adapter position goes into the TextView's tag so the listener can
 * tell which row was tapped. setItemClickListener has to be called before any row is tapped,
 * because every row's click handler calls that listener.
 */
package com.zalronor.super_warehouse.widget.bubblePopup.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;

public class RvTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private View.OnClickListener mItemClickListener;
    /**
     * Defaults to 0, so the first row is highlighted unless setSelectedPosition is called first.
     * convert reads this value only when a row is bound, so a change affects only rows bound after
     * it.
     */
    private int selectedPosition;

    public RvTypeAdapter() {
        super(R.layout.layout_rvtype_item, null);
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView mTextView = helper.getView(R.id.tv_all);
        View line = helper.getView(R.id.line);
        mTextView.setText(item);

        // With 3 items, only the row at position 2 hides its divider; the other rows show theirs
        // again because recycled views may have been hidden earlier.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        // The selected row gets the white colour resource and every other row gets black, so both
        // branches are needed to reset recycled rows.
        if (helper.getAdapterPosition() == selectedPosition) {
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            mTextView.setTextColor(Color.parseColor("#000000"));
        }

        // This is an Integer tag; TypeSelectPopup casts it back to int to report the tapped
        // position.
        mTextView.setTag(helper.getAdapterPosition());
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onClick(v);
            }
        });
    }

}
