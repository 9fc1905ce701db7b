/*
 * Binds a list of plain code strings to rows that show each string in tv_quality_assurance. Each
 * row view is tagged with its own string, and taps go to the single listener given through
 * setClickListener.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;

public class AawardCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private View.OnClickListener clickListener;

    public AawardCodeAdapter() {
        super(R.layout.layout_award_code_item, null);

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String awardCodeModel) {

        TextView tv = helper.getView(R.id.tv_quality_assurance);
        tv.setText(awardCodeModel);
        // The tag lets the shared click listener read which code was tapped from the clicked view
        // alone, since that listener only receives the View.
        helper.itemView.setTag(awardCodeModel);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row click is forwarded to the stored listener, so setClickListener has to be
                // called before the user can tap a row.
                clickListener.onClick(v);

            }
        });
    }
}
