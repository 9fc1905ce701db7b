/*
 * Shows lottery goods in one of two modes. When an item has no active count, it counts down to its
 * start time. Otherwise it shows how many more people are needed. Countdown text views are
 * collected in a concurrent set. While that set is non-empty, a scheduled executor ticks once a
 * second, computing each remaining time from the server time given to setServerTime and the time
 * elapsed since then. Results are posted as Messages to a Handler that writes the text, so
 * setServerTime should be called before the countdown items are bound.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.TimeUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.DailyLotteryItemModel;
import com.zalronor.super_warehouse.ui.order.OrderHolder;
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

public class DailyLotteryAdapter extends BaseQuickAdapter<DailyLotteryItemModel.DataBean, OrderHolder> {
    private View.OnClickListener clickListener;
    private ScheduledExecutorService countdownExecutor;
    /**
     * The set is backed by a ConcurrentHashMap because convert adds and removes views while the
     * executor thread iterates over it each second.
     */
    private Set<TextView> countdownViews = Collections.newSetFromMap(new ConcurrentHashMap<TextView, Boolean>());
    /**
     * Holds the server time passed to setServerTime. It is paired with localSyncTime, the
     * elapsedRealtime reading taken at that call, so later readings can be turned into the current
     * server time.
     */
    private long serverTimeOffset;
    private long localSyncTime;
    /**
     * msg.what 0 means the time is up and shows a zero countdown. What 1 formats the remaining
     * seconds from the time value in the bundle. msg.obj is the TextView to update.
     */
    private Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            long time = msg.getData().getLong("time", 0);
            TextView tvCountDown = (TextView) msg.obj;
            switch (msg.what) {
                case 0:
                    tvCountDown.setText("00分00秒");
                    break;
                case 1:
                    tvCountDown.setText(TimeUtils2.formatCountdown(time));
                    break;
            }
            return true;
        }

    };
    private Handler handler = new WeakCallbackHandler(messageCallback);

    public DailyLotteryAdapter() {
        super(R.layout.layout_dailylottery_item, null);

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull OrderHolder helper, DailyLotteryItemModel.DataBean item) {
        RadiusImageView iv = helper.getView(R.id.riv_product_pic);
        LinearLayout llLuckdrawNumber = helper.getView(R.id.all_luckdraw_num);
        TextView tvTag01 = helper.getView(R.id.tv_tag01);
        TextView tvLuckdrawNum = helper.getView(R.id.tv_luckdraw_num);
        TextView tvCountDown = helper.getView(R.id.tv_count_down);
        TextView tvTag02 = helper.getView(R.id.tv_tag02);
        TextView tvRunLottery = helper.getView(R.id.tv_run_lottery);
        LinearLayout llGoLuckDraw = helper.getView(R.id.all_go_luckydraw);
        TextView tvQualityAssurance = helper.getView(R.id.tv_quality_assurance);
        ImageLoader.loadImage(item.getFirstPic(), iv);
        helper.setText(R.id.tv_product_title, StringUtils2.nullToEmpty(item.getTitle()));
        // An empty active count selects the timed mode. A non-empty one selects the people-count
        // mode, which parses both counts as BigDecimal.
        if (StringUtils2.isEmpty(item.getActiveNum())) {
            tvQualityAssurance.setText("计时开奖");
            tvTag01.setText("还剩");
            tvLuckdrawNum.setVisibility(View.GONE);
            tvCountDown.setVisibility(View.VISIBLE);
            tvTag02.setText("后");
            tvRunLottery.setText("开奖");
            // The start time is stored as the view's tag so each executor tick can read it back.
            // Because it is unboxed with a long cast, the tag must hold a Long.
            tvCountDown.setTag(item.getStartTime());
            countdownViews.add(tvCountDown);
            // Sends one update right away so the row shows a value before the next executor tick.
            sendCountdownMessage(tvCountDown, (long) tvCountDown.getTag());
        } else {
            tvQualityAssurance.setText("人数开奖");
            tvTag01.setText("还差");
            tvLuckdrawNum.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.GONE);
            tvTag02.setText("人");
            tvRunLottery.setText("立即开奖");
            BigDecimal actNum = new BigDecimal(item.getActiveNum());
            BigDecimal actedNum = new BigDecimal(item.getActivedNum());
            // The people still needed is the active count minus the count already joined. For
            // example, 100 and 37 show 63.
            tvLuckdrawNum.setText(actNum.subtract(actedNum).toString());
            // A recycled view that once showed a countdown is dropped from the set here, so the
            // executor stops overwriting its text.
            countdownViews.remove(tvCountDown);
        }
        // Called after each bind so the executor is started or stopped to match the current size
        // of the countdown set.
        updateCountdown();
        helper.setText(R.id.tv_reference_price, "¥ " + item.getPrice());
        helper.itemView.setTag(R.id.tag_1, item.getId());
        helper.itemView.setTag(R.id.tag_2, item.getGoodsId());
        helper.itemView.setTag(R.id.tag_3, item.getShopUri());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(v);
            }
        });
    }

    /**
     * 服务器同步时间
     *
     * @param serverTime 服务器时间
     */
    public void setServerTime(long serverTime) {
        this.serverTimeOffset = serverTime;
        this.localSyncTime = SystemClock.elapsedRealtime();
    }

    /**
     * 倒计时器
     */
    public void updateCountdown() {
        // The executor is created only when exactly one view is registered and no running executor
        // exists. If a bind first finds the set larger than one with no live executor, none is
        // started until the set size returns to one.
        if (countdownViews.size() == 1 && (countdownExecutor == null || countdownExecutor.isShutdown())) {
            countdownExecutor = new ScheduledThreadPoolExecutor(3, new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    Thread t = new Thread(r);
                    t.setName("countdown007");
                    return t;
                }
            });
            // Starts with no delay and repeats every 1000 ms. Each tick sends one message per
            // registered view through sendCountdownMessage.
            countdownExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    for (TextView tv : countdownViews) {
                        long endTime = (long) tv.getTag();
                        sendCountdownMessage(tv, endTime);
                    }
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        } else if (countdownViews.size() == 0) {
            if (countdownExecutor != null) {
                // shutdown() lets any task already running finish, and the isShutdown check above
                // allows a new executor to be created later.
                countdownExecutor.shutdown();
            }
        }

    }

    /**
     * 更新倒计时View
     */
    private void sendCountdownMessage(TextView tvCountDown, long endTime) {
        // The remaining time is the start time minus the current server time, estimated as the
        // synced server time plus the time elapsed since syncing. For example, a start of
        // 1,000,000 ms, a server time of 940,000 and 5,000 ms elapsed give 55,000 ms, which
        // integer division turns into 55 seconds.
        long deadline = endTime - serverTimeOffset - (SystemClock.elapsedRealtime() - localSyncTime);
        deadline /= 1000;
        Message msg = new Message();
        Bundle b = new Bundle();
        b.putLong("time", deadline);
        msg.setData(b);
        msg.obj = tvCountDown;
        // Zero or negative seconds both select the finished message, so an expired item shows
        // 00分00秒 and never a negative time.
        if (deadline <= 0) {
            msg.what = 0;
        } else {
            msg.what = 1;
        }
        handler.sendMessage(msg);
    }
}
