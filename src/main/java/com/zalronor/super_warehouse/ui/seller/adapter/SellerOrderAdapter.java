/*
 * Binds each card of the seller's order list: the buyer's avatar and name, a status label, up to
 * four action buttons chosen from the order status, the price lines and one inflated row per
 * purchased item. convert picks the status text and the action labels in a switch, handing status
 * "64" to refundActions, then bindActions fills the button slots and bindProducts rebuilds the
 * item rows. Remaining payment time is the server timestamp from setTimestamp plus the time the
 * device has counted since that call, so setTimestamp should be called before unpaid orders are
 * bound.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.TimeUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;

/**
 * 卖家的订单列表：买家、订单状态、按状态给出的操作按钮和每件商品。
 * 点整张卡片（tag 为订单）交给详情监听；点按钮交给操作监听，tag_1 为按钮文字、tag_2 为订单、tag_3 为位置。
 */
public class SellerOrderAdapter extends BaseQuickAdapter<OrderListModel.DataBean, BaseViewHolder> {

    private final boolean countdownEnabled;
    private View.OnClickListener detailClickListener;
    private View.OnClickListener actionClickListener;
    /**
     * serverTime and elapsedRealtimeBase are written together by setTimestamp. The base records
     * the device's monotonic clock at that moment, so later binds can move the server time forward
     * without relying on the device's wall clock.
     */
    private long serverTime;
    private long elapsedRealtimeBase;

    /**
     * @param countdownEnabled 待付款的订单是否显示剩余付款时间
     */
    public SellerOrderAdapter(boolean countdownEnabled) {
        super(R.layout.layout_order_item, null);
        this.countdownEnabled = countdownEnabled;
    }

    public void setOnDetailClickListener(View.OnClickListener listener) {
        this.detailClickListener = listener;
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        this.actionClickListener = listener;
    }

    /**
     * 服务器时间（列表接口返回），剩余付款时间以它为准
     */
    public void setTimestamp(long timestamp) {
        this.serverTime = timestamp;
        this.elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel.DataBean item) {
        ImageLoader.loadImage(item.getHeadimg(), (CircleImageView) helper.getView(R.id.civ_order_head));
        helper.setText(R.id.civ_order_shop_name, StringUtils2.nullToEmpty(item.getNickname()));
        TextView statusText = helper.getView(R.id.civ_order_status);
        TextView logisticsText = helper.getView(R.id.tv_logistics_company);
        logisticsText.setVisibility(StringUtils2.isEmpty(item.getShippingName()) ? View.GONE : View.VISIBLE);
        logisticsText.setText("物流公司：" + StringUtils2.nullToEmpty(item.getShippingName()));
        TextView freightText = helper.getView(R.id.tv_freight);
        // Freight is shown only when postFee is non-empty and parses to a positive amount, so "0"
        // or "0.00" hides it.
        freightText.setVisibility(StringUtils2.isEmpty(item.getPostFee()) || Double.valueOf(item.getPostFee()) <= 0 ? View.GONE : View.VISIBLE);
        freightText.setText("运费：\u00A5" + item.getPostFee());
        helper.setText(R.id.tv_real_price, "\u00A5" + NumberFormatUtils.format("0.00", Double.valueOf(item.getPayment())));
        // This list never offers the change button, so it is hidden on every bind.
        helper.getView(R.id.tv_btn_change).setVisibility(View.GONE);

        TextView countDownText = helper.getView(R.id.tv_count_down);
        // Hidden first because a reused holder keeps the previous row's visibility; only the
        // unpaid branch turns it back on.
        countDownText.setVisibility(View.GONE);
        String[] actions;
        // Status is matched as an exact string; any value not listed gets an empty label and a
        // single detail button.
        switch (item.getStatus()) {
            case "1":
                statusText.setText("待付款");
                if (countdownEnabled) {
                    // Remaining seconds are expire minus the server time moved forward by the
                    // device time elapsed since setTimestamp. For example, with expire 900000 ms
                    // after serverTime and 60000 ms elapsed, (900000 - 60000) / 1000 = 840. The
                    // value is computed only at bind time, so it changes only when the row is
                    // bound again.
                    long left = (item.getExpire() - serverTime - (SystemClock.elapsedRealtime() - elapsedRealtimeBase)) / 1000;
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setText("剩余" + TimeUtils2.formatCountdown(left));
                }
                actions = new String[]{"联系买家"};
                break;
            case "2":
                statusText.setText("待发货");
                actions = new String[]{"复制报单", "联系买家", "立即发货"};
                break;
            case "4":
                statusText.setText("待收货");
                actions = new String[]{"复制物流", "联系买家", "查看详情"};
                break;
            case "8":
                statusText.setText("待评价");
                actions = new String[]{"复制物流", "查看详情"};
                break;
            case "16":
                statusText.setText("交易关闭");
                actions = new String[]{"查看详情"};
                break;
            case "32":
                statusText.setText("交易完成");
                actions = new String[]{"查看评价"};
                break;
            case "64":
                actions = refundActions(item, statusText);
                break;
            default:
                statusText.setText("");
                actions = new String[]{"查看详情"};
                break;
        }
        bindActions(helper, item, actions);
        bindProducts(helper, item);

        // The card's tag is the order itself, while the buttons carry three tags. The listener is
        // whatever was set at bind time, so setting a new one only affects rows bound after that.
        helper.itemView.setTag(item);
        helper.itemView.setOnClickListener(detailClickListener);
    }

    /**
     * 维权订单：买家申请退款（没填物流）时可拒绝退款，申请退货时可拒绝退货，买家寄回后可确认收货
     */
    private String[] refundActions(OrderListModel.DataBean item, TextView statusText) {
        // A null refundStatus is treated as empty, so it falls through to the default "维权中" label;
        // this method writes the label and also returns the buttons.
        switch (StringUtils2.nullToEmpty(item.getRefundStatus())) {
            case "1":
                // Within refund status "1", an empty shippingCode gives the refund wording with
                // 拒绝退款, and any shipping code gives the return wording with 拒绝退货; the other two
                // buttons are the same in both cases.
                if (StringUtils2.isEmpty(item.getShippingCode())) {
                    statusText.setText("买家申请退款");
                    return new String[]{"联系买家", "拒绝退款", "查看详情"};
                }
                statusText.setText("买家申请退货");
                return new String[]{"联系买家", "拒绝退货", "查看详情"};
            case "2":
                statusText.setText("等待买家退货");
                return new String[]{"联系买家", "查看详情"};
            case "4":
                statusText.setText("买家已退货");
                return new String[]{"联系买家", "确认收货", "查看详情"};
            case "16":
                statusText.setText("已拒绝");
                return new String[]{"查看详情"};
            case "64":
                statusText.setText("客服介入中");
                return new String[]{"查看详情"};
            default:
                statusText.setText("维权中");
                return new String[]{"查看详情"};
        }
    }

    private void bindActions(BaseViewHolder helper, OrderListModel.DataBean item, String[] actions) {
        // There are four fixed slots, so labels past the fourth are not shown, and slots past
        // actions.length are hidden so that a reused card does not keep old buttons. Every branch
        // of convert supplies at least one label, so ll_btn ends up visible.
        int[] buttons = {R.id.fl_01, R.id.fl_02, R.id.fl_03, R.id.fl_04};
        int[] labels = {R.id.tv_01, R.id.tv_02, R.id.tv_03, R.id.tv_04};
        helper.getView(R.id.ll_btn).setVisibility(actions.length == 0 ? View.GONE : View.VISIBLE);
        for (int i = 0; i < buttons.length; i++) {
            View button = helper.getView(buttons[i]);
            if (i >= actions.length) {
                button.setVisibility(View.GONE);
                continue;
            }
            button.setVisibility(View.VISIBLE);
            helper.setText(labels[i], actions[i]);
            button.setTag(R.id.tag_1, actions[i]);
            button.setTag(R.id.tag_2, item);
            button.setTag(R.id.tag_3, helper.getAdapterPosition());
            button.setOnClickListener(actionClickListener);
        }
    }

    private void bindProducts(BaseViewHolder helper, OrderListModel.DataBean item) {
        LinearLayout container = helper.getView(R.id.all_order_product_contain);
        // Cleared first because the holder may have been used for another order; without this,
        // item rows would pile up across binds.
        container.removeAllViews();
        for (OrderListModel.DataBean.ItemsBean product : item.getItems()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_product_item, container, false);
            ImageLoader.loadImage(product.getPicPath(), (RadiusImageView) view.findViewById(R.id.riv_product_pic));
            ((TextView) view.findViewById(R.id.tv_product_title)).setText(StringUtils2.nullToEmpty(product.getGoodsTitle()));
            ((TextView) view.findViewById(R.id.tv_order_price)).setText("\u00A5" + NumberFormatUtils.format("0.00", Double.valueOf(product.getPrice())));
            ((TextView) view.findViewById(R.id.tv_sender_num)).setText("x" + product.getNum());
            TextView senderText = view.findViewById(R.id.tv_sender);
            // Sender, receiver and buyer message belong to the order rather than the item, so
            // every item row of the same order repeats them.
            senderText.setVisibility(StringUtils2.isEmpty(item.getSender()) ? View.GONE : View.VISIBLE);
            senderText.setText("发件人：" + item.getSender() + "  " + item.getSenderMobile());
            ((TextView) view.findViewById(R.id.tv_consignee)).setText("收件人：" + item.getReceiver() + "  " + item.getReceiverMobile());
            TextView messageText = view.findViewById(R.id.tv_order_leaving_message);
            messageText.setVisibility(StringUtils2.isEmpty(item.getBuyerMessage()) ? View.GONE : View.VISIBLE);
            messageText.setText("订单留言：" + item.getBuyerMessage());
            // The item layout also holds freight, express, price and tag views that this list does
            // not use, so they are hidden on each inflated row.
            for (int id : new int[]{R.id.tv_freight, R.id.tv_express_infor, R.id.tv_copy_express_id, R.id.tv_real_price, R.id.tv_tag}) {
                view.findViewById(id).setVisibility(View.GONE);
            }
            container.addView(view);
        }
    }
}
