/*
 * Requests the daily lottery winner marquee and holds the reply as a list of rows, each carrying
 * only a title.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSONObject;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.List;

public class DailyLotteryMarqueeViewModel {

    private List<DataBean> data;

    /**
     * 每日抽奖中奖滚动信息
     */
    public static void sendDailyLotteryMarqueeViewRequest(String tag, CustomerJsonCallBack_v1<DailyLotteryMarqueeViewModel> callBack) {
        // No parameters are needed, so the body is the empty JSON object {}.
        JSONObject params = new JSONObject();
        JsonRequestData.requesNetWork(tag, ApiConfig.ApiPath.DAILY_LOTTERY_MARQUEE, params.toJSONString(), callBack);
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One marquee line; title is its only field.
     */
    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
