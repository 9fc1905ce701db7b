/*
 * One eagerly created instance builds a fresh list on every call, so a screen can set selection
 * flags on its copy without affecting others. Most lists are fixed text or derived from the clock;
 * getPayTypes derives its items from two amounts, and requestCancelReasons is the one asynchronous
 * path, reporting through CancelOrderCallback.
 */
package com.zalronor.super_warehouse.common;

import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.order.model.CancelReasonModel;
import com.zalronor.super_warehouse.ui.order.model.CancleOrderModel;
import com.zalronor.super_warehouse.ui.order.model.EvaluationLableModel;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;
import com.zalronor.super_warehouse.ui.seller.model.LotteryAttributeModel;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

/**
 * 各页面共用的选项数据：支付方式、评价标签、图片来源、抽奖时间、分享设置的选项，以及取消订单的原因
 */
public class AppDataManager {

    private static final AppDataManager INSTANCE = new AppDataManager();

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * 支付方式：第 0 项余额支付（可用余额够付 payment 时才可选，并默认选中），第 1 项微信支付
     */
    public ArrayList<OrderPayTypeModel> getPayTypes(String usableBalance, String payment) {
        // Null or empty amounts count as zero; any other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal balance = new BigDecimal(StringUtils2.isEmpty(usableBalance) ? "0" : usableBalance);
        BigDecimal amount = new BigDecimal(StringUtils2.isEmpty(payment) ? "0" : payment);
        // Equal amounts count as enough. Both flags of the first item follow this result and the
        // second item's first flag is its opposite, so exactly one item has that flag set.
        boolean balanceEnough = balance.compareTo(amount) >= 0;
        ArrayList<OrderPayTypeModel> list = new ArrayList<>();
        // toPlainString writes amounts without exponent notation, so 1E+3 shows as 1000.
        list.add(new OrderPayTypeModel(R.drawable.ic_pay_balance, "余额支付",
                balanceEnough ? "可用余额：¥" + balance.toPlainString() : "余额不足（可用余额：¥" + balance.toPlainString() + "）",
                balanceEnough, balanceEnough));
        list.add(new OrderPayTypeModel(R.drawable.ic_pay_wechat, "微信支付", "微信安全支付", !balanceEnough, true));
        return list;
    }

    private static final String[] EVALUATION_LABELS = {"质量很好", "物美价廉", "发货快", "包装完好", "服务态度好", "与描述相符"};

    /**
     * 评价时可选的标签，每次给新的一份（选中状态记在各自的商品上）。
     * 标签 id 依次为 1、2、4、8…，提交时把选中的 id 相加，一个数即表示选了哪些。
     */
    public ArrayList<EvaluationLableModel> getEvaluationLabels() {
        ArrayList<EvaluationLableModel> list = new ArrayList<>();
        for (int i = 0; i < EVALUATION_LABELS.length; i++) {
            // Six labels get ids 1, 2, 4, 8, 16 and 32; choosing the first and fourth submits 1 +
            // 8 = 9.
            list.add(new EvaluationLableModel(1 << i, EVALUATION_LABELS[i], false));
        }
        return list;
    }

    /**
     * 评价标签 id 对应的文字，不认识的 id 为空串
     */
    public String getEvaluationLabelText(int lableId) {
        for (int i = 0; i < EVALUATION_LABELS.length; i++) {
            // Only single-label ids match, so a combined sum such as 9 also gives the empty
            // string.
            if (lableId == 1 << i) {
                return EVALUATION_LABELS[i];
            }
        }
        return "";
    }

    /**
     * 图片来源：第 0 项相册，第 1 项拍照
     */
    public ArrayList<String> getPickerItems() {
        return new ArrayList<>(Arrays.asList("从相册选择", "拍照"));
    }

    private static final String[] LOTTERY_TIMES = {"10:00", "12:00", "15:00", "18:00", "20:00", "22:00"};

    /**
     * 开奖日期：三天，显示“MM月dd日”，提交“yyyy-MM-dd”，第一项选中；今天第一个开奖时刻已过时从明天起，
     * 所以默认的第一个日期和时刻总在以后
     */
    public ArrayList<LotteryAttributeModel> getLotteryInfoOptions() {
        SimpleDateFormat shown = new SimpleDateFormat("MM月dd日", Locale.CHINA);
        SimpleDateFormat sent = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        // Zero-padded 24-hour text compares in time order, so from 10:00 inclusive the list starts
        // tomorrow: at 09:59 it holds today and the next two days, at 10:00 the three days after
        // today.
        if (new SimpleDateFormat("HH:mm", Locale.CHINA).format(day.getTime()).compareTo(LOTTERY_TIMES[0]) >= 0) {
            // Calendar carries over month and year boundaries.
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        ArrayList<LotteryAttributeModel> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add(new LotteryAttributeModel(shown.format(day.getTime()), sent.format(day.getTime())));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        list.get(0).setSelect(true);
        return list;
    }

    /**
     * 开奖时刻，第一项选中
     */
    public ArrayList<LotteryAttributeModel> getDistributionOptions() {
        ArrayList<LotteryAttributeModel> list = new ArrayList<>();
        for (String time : LOTTERY_TIMES) {
            // The submitted value adds seconds: 10:00 becomes 10:00:00.
            list.add(new LotteryAttributeModel(time, time + ":00"));
        }
        list.get(0).setSelect(true);
        return list;
    }

    /**
     * 分享设置：按哪个价格加价
     */
    public ArrayList<String> getPriceTypeList() {
        return new ArrayList<>(Arrays.asList("销售价", "供货价"));
    }

    /**
     * 分享设置：加价方式
     */
    public ArrayList<String> getOperationList() {
        return new ArrayList<>(Arrays.asList("加", "乘"));
    }

    /**
     * 向服务器取取消订单的原因，第一条默认选中
     */
    public void requestCancelReasons(String tag, String type, final CancelOrderCallback callback) {
        // Called synchronously, before the request is sent.
        callback.onStart();
        CancelReasonModel.sendCancelReasonRequest(tag, type, new CustomerJsonCallBack_v1<CancelReasonModel>() {
            @Override
            public void onRequestError(CancelReasonModel data, String errMsg) {
                // On failure only onFinish runs; onSuccess is not called.
                callback.onFinish();
            }

            @Override
            public void onRequestSuccess(CancelReasonModel data) {
                ArrayList<CancleOrderModel> list = new ArrayList<>();
                if (data.getData() != null) {
                    for (String reason : data.getData()) {
                        // list.isEmpty() is true only for the first reason, so only that one is
                        // flagged; null data yields an empty list.
                        list.add(new CancleOrderModel(list.isEmpty(), reason));
                    }
                }
                callback.onFinish();
                callback.onSuccess(list);
            }
        });
    }

    /**
     * Per request: onStart once, then onFinish on either outcome, then onSuccess only after a
     * successful response.
     */
    public interface CancelOrderCallback {
        void onStart();

        void onFinish();

        void onSuccess(ArrayList<CancleOrderModel> list);
    }
}
