/*
 * Marquee adapter that turns each daily lottery entry into a single text row: onCreateView
 * inflates the shared row layout without a parent view, and onBindView writes the title of the
 * entry at the given position in the adapter's data list into that row's text view.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.widget.marqueeView.MarqueeViewAdapter;
import com.obterel.compiler.widget.marqueeView.XMarqueeView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.DailyLotteryMarqueeViewModel;

public class DailyLotteryMarqueeAdapter extends MarqueeViewAdapter<DailyLotteryMarqueeViewModel.DataBean> {

    private Context context;

    public DailyLotteryMarqueeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_marqueeview_item, null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {
        TextView tv = view.findViewById(R.id.marquee_tv_one);
        tv.setText(data.get(position).getTitle());
    }


}
