/*
 * Binds gold-coin task rows that show a name, a reward, a done/total counter and an action button.
 * The button's label and enabled state depend on the task id and on progress. Each button carries
 * its DataBean as its tag and sends clicks to the listener from setClickListener, so the handler
 * reads the task through v.getTag(). The click handler calls that listener without a null check,
 * so it has to be set before any tap.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.allen.library.SuperButton;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.GoldCoinAreaModel;

public class GoldCoinAreaAdapter extends BaseQuickAdapter<GoldCoinAreaModel.DataBean, BaseViewHolder> {

    private View.OnClickListener clickListener;

    public GoldCoinAreaAdapter() {
        super(R.layout.layout_goldcoin_area_item, null);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoldCoinAreaModel.DataBean item) {
        ImageView iv_task_img = holder.getView(R.id.iv_task_img);
        Button sbtn_go = (SuperButton) holder.getView(R.id.sbtn_go);
        holder.setText(R.id.tv_title, item.getName());
        // The reward gets a full-width plus sign, and the counter below shows completeNum 2 with
        // taskNum 5 as （2/5）.
        holder.setText(R.id.tv_coin_num, "＋" + item.getRewardNum());
        holder.setText(R.id.tv_task_complete_status, "（" + item.getCompleteNum() + "/" + item.getTaskNum() + "）");
        // Task id 9001 skips the progress check, so its button stays enabled whatever the counts
        // are.
        if (item.getCoinTaskId() == 9001) { //抽奖
            sbtn_go.setEnabled(true);
            sbtn_go.setText("去抽奖");
            holder.setText(R.id.tv_describe, item.getDescription());
        } else {
            // Other tasks are enabled only while completeNum is below taskNum; at 5/5 the else
            // branch disables the button.
            if (item.getCompleteNum() < item.getTaskNum()) {
                sbtn_go.setEnabled(true);
                if (item.getCoinTaskId() == 1) {//签到
                    sbtn_go.setText("签到");
                    holder.setText(R.id.tv_describe, item.getDescription() + "（" + item.getContinueNum() + "/7）");
                } else {
                    sbtn_go.setText("去完成");
                    holder.setText(R.id.tv_describe, item.getDescription());
                }
            } else {
                sbtn_go.setEnabled(false);
                // Task id 1 keeps the same label even when disabled. Its description gains
                // continueNum out of a fixed 7, so a value of 3 adds （3/7）.
                if (item.getCoinTaskId() == 1) {//签到
                    sbtn_go.setText("签到");
                    holder.setText(R.id.tv_describe, item.getDescription() + "（" + item.getContinueNum() + "/7）");
                } else {
                    sbtn_go.setText("已完成");
                    holder.setText(R.id.tv_describe, item.getDescription());
                }
            }
        }

        ImageLoader.loadImage(item.getPic(), iv_task_img);
        sbtn_go.setTag(item);
        sbtn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }
}
