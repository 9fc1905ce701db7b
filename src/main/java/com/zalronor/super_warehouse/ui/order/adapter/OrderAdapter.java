/*
 * Binds each order record to a list row: shop header, logistics, freight and paid-amount lines, a
 * status label, and up to four action buttons chosen by order type and status, plus one freshly
 * inflated product row per line item. When countdown is enabled, a single background thread ticks
 * once a second over every holder bound so far. For each one it computes the seconds left from the
 * holder's stored value and an estimate of current server time. It then posts a message whose
 * callback writes the text into that row's countdown view. setServerTime supplies the time
 * reference. Row and button clicks are forwarded to two caller-supplied listeners, with the button
 * label, the item and the adapter position stored as view tags.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.TimeUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.order.OrderHolder;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;
import com.zalronor.super_warehouse.widget.WeakCallbackHandler;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class OrderAdapter extends BaseQuickAdapter<OrderListModel.DataBean, OrderHolder> {

    private View.OnClickListener itemClickListener;
    private View.OnClickListener buttonClickListener;

    /**
     * Together with elapsedRealtimeBase this gives the estimated current server time, serverTime +
     * (elapsedRealtime() now − elapsedRealtimeBase). Both stay zero until setServerTime is called.
     */
    private long serverTime;
    private long elapsedRealtimeBase;

    /**
     * When false, countdownHolders and countdownExecutor are never created and stay null, so every
     * use of them is guarded by this flag.
     */
    private final boolean countdownEnabled;
    private Set<OrderHolder> countdownHolders;
    private ScheduledExecutorService countdownExecutor;

    private Handler.Callback countdownCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // The value is seconds left, produced by updateCountDown. what 1 formats it, what 0
            // writes a fixed zero reading, and any other what leaves the text unchanged.
            long time = msg.getData().getLong("time", 0);
            TextView tv = (TextView) msg.obj;
            switch (msg.what) {
                case 1:
                    tv.setText(TimeUtils2.formatCountdown(time));
                    break;

                case 0:
                    tv.setText("00分00秒");
                    break;
            }
            return true;
        }
    };
    private Handler countdownHandler;

    {
        // All countdown text updates go through this handler. The executor thread only builds and
        // sends messages, and the TextView is touched inside countdownCallback.
        countdownHandler = new WeakCallbackHandler(countdownCallback);
    }

    public OrderAdapter(boolean countdownEnabled) {
        super(R.layout.layout_order_item, null);

        this.countdownEnabled = countdownEnabled;

        if (!countdownEnabled) {
            return;
        }

        // A concurrent set is needed because convert adds holders while the countdown thread
        // iterates them; ConcurrentHashMap iteration does not throw
        // ConcurrentModificationException. Set semantics mean a recycled holder re-added on rebind
        // is ticked once, with its latest stored value.
        countdownHolders = Collections.newSetFromMap(new ConcurrentHashMap<OrderHolder, Boolean>());

        // One worker thread named "countdown" runs every tick, so ticks never overlap each other.
        countdownExecutor = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {

            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread t = new Thread(r);
                t.setName("countdown");
                return t;
            }
        });
        // Runs immediately, then every 1000 ms. If a run throws, scheduleAtFixedRate suppresses
        // all later runs, so one exception from updateCountDown stops every countdown in the list.
        countdownExecutor.scheduleAtFixedRate(new Runnable() {
                                                  @Override
                                                  public void run() {
                                                      for (OrderHolder holder : countdownHolders) {
                                                          // getOrderId returns whatever convert last stored,
                                                          // which is the item's expire value, not an order
                                                          // identifier.
                                                          updateCountDown(holder, holder.getOrderId());
                                                      }
                                                  }
                                              },
                0,
                1000,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Returns null when the adapter was built with countdown disabled.
     */
    public ScheduledExecutorService getCountdownExecutor() {
        return countdownExecutor;
    }

    /**
     * Also null when countdown is disabled. Otherwise it is the live set the countdown thread
     * iterates, so changes made through it affect the next tick.
     */
    public Set<OrderHolder> getCountdownHolders() {
        return countdownHolders;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only replaces the stored reference; the tick task already scheduled in the constructor keeps
     * running on the executor it was scheduled on.
     */
    public void setCountdownExecutor(ScheduledExecutorService es) {
        this.countdownExecutor = es;
    }

    /**
     * Sets the listener for the action buttons
     *
     * @param listener button click listener
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    // <editor-fold defaultstate="collapsed" desc="Adapter implementations">
    @Override
    protected void convert(@NonNull OrderHolder holder, OrderListModel.DataBean item) {
        // The holder gets the expire value and is registered before the first tick, and the
        // immediate update writes the countdown text during binding instead of up to a second
        // later.
        if (countdownEnabled) {
            holder.setOrderId(item.getExpire());
            countdownHolders.add(holder);
            updateCountDown(holder, holder.getOrderId());
        }
        CircleImageView civ_order_head = holder.getView(R.id.civ_order_head);
        TextView civ_order_shop_name = holder.getView(R.id.civ_order_shop_name);
        TextView civ_order_status = holder.getView(R.id.civ_order_status);
        LinearLayout all_order_product_contain = holder.getView(R.id.all_order_product_contain);
        TextView tv_btn_change = holder.getView(R.id.tv_btn_change);
        TextView tv_logistics_company = holder.getView(R.id.tv_logistics_company);
        TextView tv_freight = holder.getView(R.id.tv_freight);
        TextView tv_real_price = holder.getView(R.id.tv_real_price);
        FrameLayout fl_01 = holder.getView(R.id.fl_01);
        TextView tv_01 = holder.getView(R.id.tv_01);
        FrameLayout fl_02 = holder.getView(R.id.fl_02);
        TextView tv_02 = holder.getView(R.id.tv_02);
        FrameLayout fl_03 = holder.getView(R.id.fl_03);
        TextView tv_03 = holder.getView(R.id.tv_03);
        FrameLayout fl_04 = holder.getView(R.id.fl_04);
        TextView tv_04 = holder.getView(R.id.tv_04);

        ImageLoader.loadImage(item.getHeadimg(), civ_order_head);
        civ_order_shop_name.setText(StringUtils2.nullToEmpty(item.getNickname()));
        // 物流公司
        if (StringUtils2.isEmpty(item.getShippingName())) {
            tv_logistics_company.setVisibility(View.GONE);
        } else {
            tv_logistics_company.setVisibility(View.VISIBLE);
            tv_logistics_company.setText("物流公司：" + item.getShippingName());
        }
        // 运费
        if (StringUtils2.isEmpty(item.getPostFee()) || (new BigDecimal(item.getPostFee())).doubleValue() <= 0) {
            tv_freight.setVisibility(View.GONE);
        } else {
            tv_freight.setVisibility(View.VISIBLE);
            tv_freight.setText("运费：\u00A5" + item.getPostFee());
        }
        // 实付款
        tv_real_price.setText("\u00A5" + NumberFormatUtils.format("0.00", Double.valueOf(item.getPayment()).doubleValue()));

        // Order type "2" takes the separate status mapping in bindLotteryStatus. Others switch on
        // status. A null status throws NullPointerException from the String switch, and an
        // unlisted status leaves the label, texts and visibilities from the holder's previous
        // binding.
        if ("2".equals(item.getOrderType())) {
            // 抽奖订单
            bindLotteryStatus(holder, item, civ_order_status, tv_01, tv_02, tv_03, tv_04);
        } else {
            switch (item.getStatus()) {
                case "1":   // 待付款
                    civ_order_status.setText("待付款");
                    // Argument order is payment block, price-change button, countdown, button bar,
                    // then buttons 1–4. Here the payment block, countdown, bar and buttons 1–3
                    // show, and price-change and button 4 hide. This is the only order-status case
                    // that shows the countdown, though the tick also updates the hidden countdown
                    // text on other rows.
                    setActionVisibility(holder, 1, 0, 1, 1, 1, 1, 1, 0);
                    tv_01.setText("修改地址");
                    tv_02.setText("取消订单");
                    tv_03.setText("付款");
                    break;

                case "2":   // 待发货
                    civ_order_status.setText("待发货");
                    // Button 1 ("修改地址") shows only while buyerUpdate is empty.
                    setActionVisibility(holder, 1, 0, 0, 1, StringUtils2.isEmpty(item.getBuyerUpdate()) ? 1 : 0, 0, 1, 0);
                    tv_01.setText("修改地址");
                    tv_03.setText("查看详情");
                    break;

                case "4":   // 待收货
                    civ_order_status.setText("待收货");
                    setActionVisibility(holder, 1, 0, 0, 1, 0, 1, 1, 0);
                    tv_02.setText("复制物流");
                    tv_03.setText("确认收货");
                    break;

                case "8":   // 待评价
                    civ_order_status.setText("待评价");
                    // Any non-zero value means visible in setActionVisibility, so the 2 here
                    // behaves exactly like 1.
                    setActionVisibility(holder, 1, 0, 0, 1, 0, 2, 1, 0);
                    tv_02.setText("复制物流");
                    tv_03.setText("评价");
                    break;

                case "16":   // 交易关闭
                    civ_order_status.setText("交易关闭");
                    setActionVisibility(holder, 1, 0, 0, 1, 0, 0, 1, 0);
                    tv_03.setText("联系商家");
                    break;

                case "32":   // 交易成功
                    civ_order_status.setText("交易完成");
                    setActionVisibility(holder, 1, 0, 0, 1, 0, 1, 1, 0);
                    tv_02.setText("复制物流");
                    tv_03.setText("查看评价");
                    break;

                case "64":   // 维权订单
                    switch (item.getRefundStatus()) {
                        case "1":   // 等待卖家同意退货退款
                            // With no shipping code only button 4 shows, so the texts set for
                            // buttons 2 and 3 below are hidden. With a code, buttons 2–4 show.
                            if (StringUtils2.isEmpty(item.getShippingCode())) {   // 没填写物流
                                civ_order_status.setText("等待卖家同意退款");
                                setActionVisibility(holder, 1, 0, 0, 1, 0, 0, 0, 1);
                            } else {
                                civ_order_status.setText("等待卖家同意退货");
                                setActionVisibility(holder, 1, 0, 0, 1, 0, 1, 1, 1);
                            }
                            tv_02.setText("复制物流");
                            tv_03.setText("确认收货");
                            tv_04.setText("查看详情");
                            break;

                        case "2":   // 等待买家退货
                            civ_order_status.setText("等待买家退货");
                            setActionVisibility(holder, 1, 0, 0, 1, 0, 1, 1, 1);
                            tv_02.setText("复制物流");
                            tv_03.setText("确认收货");
                            tv_04.setText("立即退货");
                            break;

                        case "4":   // 等待卖家同意收货
                            civ_order_status.setText("等待卖家同意收货");
                            setActionVisibility(holder, 1, 0, 0, 1, 0, 1, 1, 1);
                            tv_02.setText("复制物流");
                            tv_03.setText("确认收货");
                            tv_04.setText("查看详情");
                            break;

                        case "16":   // 卖家拒绝
                            civ_order_status.setText("卖家拒绝");
                            // Button 1 always shows, button 2 needs applicationNum ≥ 2, button 3
                            // needs a shipping code, and button 4 needs applicationNum < 5.
                            // Example: applicationNum 3 and no code show buttons 1, 2 and 4 and
                            // hide button 3.
                            setActionVisibility(holder, 1, 0, 0, 1, 1, item.getApplicationNum() >= 2 ? 1 : 0, StringUtils2.isEmpty(item.getShippingCode()) ? 0 : 1, item.getApplicationNum() < 5 ? 1 : 0);
                            tv_01.setText("复制物流");
                            tv_02.setText("客服介入");
                            tv_03.setText("确认收货");
                            tv_04.setText("重新申请");
                            break;

                        case "64":   // 客服介入中
                            civ_order_status.setText("客服介入中");
                            setActionVisibility(holder, 1, 0, 0, 1, 0, 0, 1, 0);
                            tv_03.setText("查看详情");
                            break;
                    }
                    break;
            }
        }

        // Holders are recycled, so product rows from the previous binding must be cleared or they
        // would accumulate below the new ones.
        all_order_product_contain.removeAllViews();
        // A null items list throws NullPointerException from the enhanced for loop. An empty list
        // leaves the product container empty.
        for (OrderListModel.DataBean.ItemsBean items : item.getItems()) {
            // Inflating with the container as parent and attachToRoot false gives the row the
            // container's layout params; it is attached explicitly by addView at the end of the
            // loop.
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_order_product_item, all_order_product_contain, false);
            RadiusImageView riv_product_pic = view.findViewById(R.id.riv_product_pic);
            TextView tv_product_title = view.findViewById(R.id.tv_product_title);
            TextView tv_order_price = view.findViewById(R.id.tv_order_price);
            TextView tv_sender = view.findViewById(R.id.tv_sender);
            TextView tv_sender_num = view.findViewById(R.id.tv_sender_num);
            TextView tv_consignee = view.findViewById(R.id.tv_consignee);
            TextView tv_freight2 = view.findViewById(R.id.tv_freight);
            TextView tv_express_infor = view.findViewById(R.id.tv_express_infor);
            TextView tv_copy_express_id = view.findViewById(R.id.tv_copy_express_id);
            TextView tv_real_price2 = view.findViewById(R.id.tv_real_price);
            TextView tv_tag = view.findViewById(R.id.tv_tag);
            TextView tv_order_leaving_message = view.findViewById(R.id.tv_order_leaving_message);

            ImageLoader.loadImage(items.getPicPath(), riv_product_pic);
            tv_product_title.setText(StringUtils2.nullToEmpty(items.getGoodsTitle()));
            tv_sender.setText("发件人：" + item.getSender() + "  " + item.getSenderMobile());
            tv_sender_num.setText("x" + items.getNum());
            tv_consignee.setText("收件人：" + item.getReceiver() + "  " + item.getReceiverMobile());
            tv_freight2.setText("运费：\u00A5" + items.getGoodsTitle());
            tv_express_infor.setText(StringUtils2.nullToEmpty(items.getGoodsTitle()));
            tv_real_price2.setVisibility(View.GONE);
            tv_tag.setVisibility(View.GONE);

            // Each product row is newly inflated, so when the message is empty this view keeps its
            // layout default text.
            if (!StringUtils2.isEmpty(item.getBuyerMessage())) {
                tv_order_leaving_message.setText("订单留言：" + item.getBuyerMessage());
            }

            // 抽奖订单
            if ("2".equals(item.getOrderType())) {
                // 实付款
                tv_real_price2.setText("\u00A5" + NumberFormatUtils.format("0.00", Double.valueOf(item.getPayment()).doubleValue()));
                // Lottery rows show order-level payment and prices instead of per-item total and
                // price. The receiver line depends on the receiver being present, and freight,
                // express info and copy are hidden.
                tv_order_price.setText("\u00A5" + NumberFormatUtils.format("0.00", Double.valueOf(item.getPrices()).doubleValue()));
                setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, StringUtils2.isEmpty(item.getReceiver()) ? 0 : 1, 0, 0, 0);
                // 订单留言
                tv_order_leaving_message.setVisibility(View.GONE);
            } else {
                // 实付款
                tv_real_price2.setText("\u00A5" + NumberFormatUtils.format("0.00", Double.valueOf(items.getTotal()).doubleValue()));
                tv_order_price.setText("\u00A5" + NumberFormatUtils.format("0.00", Double.valueOf(items.getPrice()).doubleValue()));
                // Every listed status shows the receiver, shows the sender only when present, and
                // hides freight, express info and copy. They differ only in the message line,
                // which is visible for "2" and "4". An unlisted status leaves all these fields at
                // their layout defaults.
                switch (item.getStatus()) {
                    case "1":
                        setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, 1, 0, 0, 0);
                        tv_order_leaving_message.setVisibility(View.GONE);
                        break;

                    case "2":
                        setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, 1, 0, 0, 0);
                        tv_order_leaving_message.setVisibility(View.VISIBLE);
                        break;

                    case "4":
                        setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, 1, 0, 0, 0);
                        tv_order_leaving_message.setVisibility(View.VISIBLE);
                        break;

                    case "8":
                        setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, 1, 0, 0, 0);
                        tv_order_leaving_message.setVisibility(View.GONE);
                        break;

                    case "16":
                        setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, 1, 0, 0, 0);
                        tv_order_leaving_message.setVisibility(View.GONE);
                        break;

                    case "32":
                        setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, 1, 0, 0, 0);
                        tv_order_leaving_message.setVisibility(View.GONE);
                        break;

                    case "64":
                        setProductFieldVisibility(view, StringUtils2.isEmpty(item.getSender()) ? 0 : 1, 1, 0, 0, 0);
                        tv_order_leaving_message.setVisibility(View.GONE);
                        break;
                }
            }

            all_order_product_contain.addView(view);
        }
        // 整个订单条目
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(v);
            }
        });
        // 改价
        tv_btn_change.setTag(R.id.tag_1, tv_btn_change.getText().toString());
        tv_btn_change.setTag(R.id.tag_2, item);
        tv_btn_change.setTag(R.id.tag_3, holder.getAdapterPosition());
        tv_btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(v);
            }
        });
        // 下面4个按钮
        fl_01.setTag(R.id.tag_1, tv_01.getText().toString());
        fl_01.setTag(R.id.tag_2, item);
        fl_01.setTag(R.id.tag_3, holder.getAdapterPosition());
        fl_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(v);
            }
        });
        fl_02.setTag(R.id.tag_1, tv_02.getText().toString());
        fl_02.setTag(R.id.tag_2, item);
        fl_02.setTag(R.id.tag_3, holder.getAdapterPosition());
        fl_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(v);
            }
        });
        fl_03.setTag(R.id.tag_1, tv_03.getText().toString());
        fl_03.setTag(R.id.tag_2, item);
        fl_03.setTag(R.id.tag_3, holder.getAdapterPosition());
        fl_03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(v);
            }
        });
        fl_04.setTag(R.id.tag_1, tv_04.getText().toString());
        fl_04.setTag(R.id.tag_2, item);
        fl_04.setTag(R.id.tag_3, holder.getAdapterPosition());
        fl_04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttonClickListener.onClick(v);
            }
        });
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Helper methods for style update">
    private void bindLotteryStatus(OrderHolder holder,
                                   OrderListModel.DataBean item,
                                   TextView civStatus,
                                   TextView b1,
                                   TextView b2,
                                   TextView b3,
                                   TextView b4) {
        // Only statuses "2", "4", "8", "16" and "32" are mapped. Any other status leaves the
        // label, texts and visibilities from the holder's previous binding.
        switch (item.getStatus()) {
            case "2":      // 待发货
                if (item.isUserConfirm()) {  // 用户确认过收货地址
                    civStatus.setText("抽奖订单,待发货");
                    b1.setText("修改地址");
                    // Both the button bar and button 1 depend on buyerUpdate being empty, so a
                    // filled buyerUpdate hides the whole bar.
                    setActionVisibility(holder, 1, 0, 0, StringUtils2.isEmpty(item.getBuyerUpdate()) ? 1 : 0, StringUtils2.isEmpty(item.getBuyerUpdate()) ? 1 : 0, 0, 0, 0);
                } else {    // 用户没有确定过收货地址
                    civStatus.setText("抽奖订单,等待确认");
                    b4.setText("填写奖品收货地址");
                    // An unconfirmed address leaves only button 4 visible, used to ask for the
                    // prize delivery address.
                    setActionVisibility(holder, 1, 0, 0, 1, 0, 0, 0, 1);
                }
                break;

            case "4":      // 待收货
                civStatus.setText("抽奖订单,待收货");
                b3.setText("确认收货");
                setActionVisibility(holder, 1, 0, 0, 1, 0, 0, 1, 0);
                break;

            case "8":      // 待评价
                civStatus.setText("抽奖订单,待评价");
                b3.setText("评价");
                setActionVisibility(holder, 1, 0, 0, 1, 0, 0, 1, 0);
                break;

            case "16":   // 交易关闭
                civStatus.setText("交易关闭");
                b3.setText("联系商家");
                setActionVisibility(holder, 1, 0, 0, 1, 0, 0, 1, 0);
                break;

            case "32":    // 已评价
                civStatus.setText("抽奖订单,已评价");
                b2.setText("复制物流");
                b3.setText("查看评价");
                setActionVisibility(holder, 1, 0, 0, 1, 0, 1, 1, 0);
                break;
        }
    }


    /**
     * Each flag maps 0 to hidden and anything else to VISIBLE. Freight and the copy button become
     * INVISIBLE and keep their space, while sender, receiver and express info become GONE and
     * collapse.
     */
    private void setProductFieldVisibility(View parent,
                                           int sender,
                                           int receiver,
                                           int freight,
                                           int expressInfo,
                                           int copyButton) {
        TextView tv_sender = parent.findViewById(R.id.tv_sender);
        TextView tv_consignee = parent.findViewById(R.id.tv_consignee);
        TextView tv_freight2 = parent.findViewById(R.id.tv_freight);
        TextView tv_express_infor = parent.findViewById(R.id.tv_express_infor);
        TextView tv_copy_express_id = parent.findViewById(R.id.tv_copy_express_id);

        tv_sender.setVisibility(sender == 0 ? View.GONE : View.VISIBLE);
        tv_consignee.setVisibility(receiver == 0 ? View.GONE : View.VISIBLE);
        tv_freight2.setVisibility(freight == 0 ? View.INVISIBLE : View.VISIBLE);
        tv_express_infor.setVisibility(expressInfo == 0 ? View.GONE : View.VISIBLE);
        tv_copy_express_id.setVisibility(copyButton == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Every flag maps 0 to GONE and any other value to VISIBLE, so callers must pass all eight to
     * fully reset a recycled row.
     */
    private void setActionVisibility(@NonNull BaseViewHolder helper,
                                     int agg,
                                     int change,
                                     int count,
                                     int btns,
                                     int b1,
                                     int b2,
                                     int b3,
                                     int b4) {
        LinearLayout all_aggregate_payment = helper.getView(R.id.all_aggregate_payment);
        TextView tv_btn_change = helper.getView(R.id.tv_btn_change);
        TextView tv_count_down = helper.getView(R.id.tv_count_down);
        LinearLayout ll_btn = helper.getView(R.id.ll_btn);
        FrameLayout fl_01 = helper.getView(R.id.fl_01);
        FrameLayout fl_02 = helper.getView(R.id.fl_02);
        FrameLayout fl_03 = helper.getView(R.id.fl_03);
        FrameLayout fl_04 = helper.getView(R.id.fl_04);

        all_aggregate_payment.setVisibility(agg == 0 ? View.GONE : View.VISIBLE);
        tv_btn_change.setVisibility(change == 0 ? View.GONE : View.VISIBLE);
        tv_count_down.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        ll_btn.setVisibility(btns == 0 ? View.GONE : View.VISIBLE);
        fl_01.setVisibility(b1 == 0 ? View.GONE : View.VISIBLE);
        fl_02.setVisibility(b2 == 0 ? View.GONE : View.VISIBLE);
        fl_03.setVisibility(b3 == 0 ? View.GONE : View.VISIBLE);
        fl_04.setVisibility(b4 == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateCountDown(BaseViewHolder holder, long orderExpire) {
        // Remaining milliseconds = expire − estimated server time now. Example: expire 1,000,000,
        // serverTime 940,000 and 5,500 ms elapsed since setServerTime give 54,500 ms, which
        // becomes 54 seconds with what 1.
        long timeDiff = orderExpire - serverTime - (SystemClock.elapsedRealtime() - elapsedRealtimeBase);
        // Integer division truncates toward zero, so anything from −999 to 999 ms becomes 0 and
        // shows the fixed zero reading.
        long timeDiffInSeconds = timeDiff / 1000;

        // A new Message is built for every holder on every tick because a sent message cannot be
        // reused.
        Message msg = new Message();
        Bundle data = new Bundle();
        data.putLong("time", timeDiffInSeconds);
        msg.setData(data);
        msg.obj = holder.getView(R.id.tv_count_down);

        if (timeDiffInSeconds <= 0) {
            msg.what = 0;
        } else {
            msg.what = 1;
        }

        countdownHandler.sendMessage(msg);
    }
    // </editor-fold>

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
        // Pairs the server time with the monotonic clock at the same moment, so later estimates
        // are unaffected by wall-clock changes. Calling it again re-bases every countdown from the
        // next tick.
        this.elapsedRealtimeBase = SystemClock.elapsedRealtime();
    }
}
