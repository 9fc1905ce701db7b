/*
 * Shows a dialog with an order's code, creation time, courier name and tracking steps.
 * onCreateView inflates the layout, keeps its views in fields and gives it rounded white corners.
 * setUiBeforeShow reads those fields, so it must run after onCreateView, and it fills them from
 * the constructor's values. Each tracking step becomes one inflated row, or a single placeholder
 * line is shown when there are none.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.dialog.animation.enter.EnterAnimation;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseDialog;
import com.zalronor.super_warehouse.ui.order.model.LogisticsTrajectoryModel;

/**
 * 物流详情：订单编号、下单时间、快递公司和物流轨迹（没有轨迹时显示“暂无物流信息”）
 */
public class LogisticsDetailDialog extends BaseDialog<LogisticsDetailDialog> {

    private final String orderCode;
    private final String createTime;
    /**
     * May be null; then the courier name is blank and the placeholder line is shown.
     */
    private final LogisticsTrajectoryModel.DataBean logistics;
    private TextView orderCodeText;
    private TextView createTimeText;
    private TextView companyText;
    private LinearLayout trajectoryLayout;
    private View closeView;

    public LogisticsDetailDialog(Context context, String orderCode, String createTime, LogisticsTrajectoryModel.DataBean logistics) {
        super(context);
        this.orderCode = orderCode;
        this.createTime = createTime;
        this.logistics = logistics;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        showAnim(new EnterAnimation());
        View root = View.inflate(mContext, R.layout.layout_logistics_detail_dialog, null);
        orderCodeText = root.findViewById(R.id.tv_order_code);
        createTimeText = root.findViewById(R.id.tv_create_time);
        companyText = root.findViewById(R.id.tv_logistics_company);
        trajectoryLayout = root.findViewById(R.id.ll_logistics_list);
        closeView = root.findViewById(R.id.tv_close);
        // White background with a 10dp corner radius, converted to pixels for the screen.
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DimenUtils.dpToPx(10)));
        return root;
    }

    @Override
    public void setUiBeforeShow() {
        // 没有订单编号（如直播借货单）时不显示编号和时间
        orderCodeText.setVisibility(StringUtils2.isEmpty(orderCode) ? View.GONE : View.VISIBLE);
        // Each line is hidden on its own, so a missing time hides only the time even when the code
        // is present.
        createTimeText.setVisibility(StringUtils2.isEmpty(createTime) ? View.GONE : View.VISIBLE);
        orderCodeText.setText("订单编号：" + StringUtils2.nullToEmpty(orderCode));
        createTimeText.setText("下单时间：" + StringUtils2.nullToEmpty(createTime));
        companyText.setText("快递公司：" + (logistics == null ? "" : StringUtils2.nullToEmpty(logistics.getExpName())));
        // Cleared first, so showing the same dialog again does not add the rows twice.
        trajectoryLayout.removeAllViews();
        // A null logistics object, a null list and an empty list all lead to the placeholder.
        if (logistics == null || logistics.getList() == null || logistics.getList().isEmpty()) {
            TextView empty = new TextView(mContext);
            empty.setText("暂无物流信息");
            trajectoryLayout.addView(empty);
        } else {
            for (LogisticsTrajectoryModel.DataBean.ListBean item : logistics.getList()) {
                // Inflated without a parent, so the row layout's own root layout params are
                // dropped and addView gives it the LinearLayout's defaults.
                View row = View.inflate(mContext, R.layout.layout_logistics_detail_item, null);
                ((TextView) row.findViewById(R.id.tv_logistics_info)).setText(StringUtils2.nullToEmpty(item.getStatus()));
                ((TextView) row.findViewById(R.id.tv_logistics_time)).setText(StringUtils2.nullToEmpty(item.getTime()));
                trajectoryLayout.addView(row);
            }
        }
        // Set again on each show; it replaces the earlier listener rather than adding another.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
