/*
 * Loads the header of one lucky draw and models its detail. sendLuckyDrawHeadHeadRequest sends a
 * draw log id and a goods id to the LUCKY_DRAW_HEAD path through JsonRequestData, with a callback
 * typed to this class. The reply's data block describes the draw itself: counts, price, times,
 * text, status and lists of media. It has two nested blocks: UserBean, holding a coin balance, a
 * join flag, an overlap count and redemption codes, and WinnerBean, holding the winner's display
 * details. Each nested level is reached only through its parent's getter and is null until set, so
 * a caller must check each level before reading deeper.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LuckyDrawHeadModel {

    /**
     * Both stay null until their setters run, and the getters return them as held.
     */
    private DataBean data;
    private ResultBean result;

    /**
     * 查询幸运抽卡头部
     */
    public static void sendLuckyDrawHeadHeadRequest(String where, String logid, String goodsId,
                                                    CustomerJsonCallBack_v1<LuckyDrawHeadModel> objectCustomerJsonCallBack_v1) {
        HashMap<String, Object> map = new HashMap<>();
        // The logid argument goes out under "id", not "logId", while the reply keeps id and logId
        // as two separate fields.
        map.put("id", logid);
        map.put("goodsId", goodsId);
        // The body is the fastjson text of this two-key map. For example, logid "7" and goodsId
        // "12" give an object with "id":"7" and "goodsId":"12", both as Strings. Key order follows
        // HashMap iteration and is not fixed.
        JsonRequestData.requesNetWork(where, ApiConfig.ApiPath.LUCKY_DRAW_HEAD, JSON.toJSONString(map), objectCustomerJsonCallBack_v1);
    }

    public DataBean getData() {
        return data;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private String message;
        private boolean success;

        public String getMessage() {
            return message;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }

    public static class DataBean {

        private int activeNum;//参与人数
        private String price;
        /**
         * activedNum and activeUser are separate ints beside activeNum, and each reads 0 until
         * set.
         */
        private int activedNum;
        private String id;
        private String content;
        /**
         * startTime is a long, while WinnerBean.winTime is a String, so the two times need
         * different handling when shown or compared.
         */
        private long startTime;
        private String title;
        /**
         * status is free text, and nothing here limits it to a fixed set of values.
         */
        private String status;
        private String winCode;//中奖码
        private String cutPic;
        private int activeUser;
        private String logId;
        /**
         * The getters for videos and images return the held lists themselves, not copies, so
         * changes a caller makes through them show up in this bean. Both lists are null until set.
         */
        private List<String> videos;
        private List<String> images;
        /**
         * user and winner stay null until setUser or setWinner runs, so getWinner() can return
         * null on a bean that has every other field filled.
         */
        private UserBean user;
        private WinnerBean winner;


        public int getActiveNum() {
            return activeNum;
        }

        public int getActiveUser() {
            return activeUser;
        }

        public int getActivedNum() {
            return activedNum;
        }

        public String getContent() {
            return content;
        }

        public String getCutPic() {
            return cutPic;
        }

        public String getId() {
            return id;
        }

        public List<String> getImages() {
            return images;
        }

        public String getLogId() {
            return logId;
        }

        public String getPrice() {
            return price;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public UserBean getUser() {
            return user;
        }

        public List<String> getVideos() {
            return videos;
        }

        public String getWinCode() {
            return winCode;
        }

        public WinnerBean getWinner() {
            return winner;
        }

        public void setActiveNum(int activeNum) {
            this.activeNum = activeNum;
        }

        public void setActiveUser(int activeUser) {
            this.activeUser = activeUser;
        }

        public void setActivedNum(int activedNum) {
            this.activedNum = activedNum;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCutPic(String cutPic) {
            this.cutPic = cutPic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public void setLogId(String logId) {
            this.logId = logId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setVideos(List<String> videos) {
            this.videos = videos;
        }

        public void setWinCode(String winCode) {
            this.winCode = winCode;
        }

        public void setWinner(WinnerBean winner) {
            this.winner = winner;
        }

        /**
         * Every winner field is a String, including userAccountId, which is an int in the data
         * blocks of IsCollectModel and LotteryNumModel.
         */
        public static class WinnerBean {

            private String headimg;
            private String nickname;
            private String userAccountId;
            private String winTime;

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getUserAccountId() {
                return userAccountId;
            }

            public String getWinTime() {
                return winTime;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserAccountId(String userAccountId) {
                this.userAccountId = userAccountId;
            }

            public void setWinTime(String winTime) {
                this.winTime = winTime;
            }
        }

        public static class UserBean {
            private int balanceCoin;
            /**
             * Primitive boolean, so it reads false until setJoin runs; overlap and balanceCoin
             * likewise read 0.
             */
            private boolean join;
            private int overlap;
            /**
             * Declared as ArrayList rather than List, so setRedemptionCodes accepts only an
             * ArrayList. The getter returns the held list itself, which is null until set.
             */
            private ArrayList<String> redemptionCodes;

            public int getBalanceCoin() {
                return balanceCoin;
            }

            public int getOverlap() {
                return overlap;
            }

            public ArrayList<String> getRedemptionCodes() {
                return redemptionCodes;
            }

            public boolean isJoin() {
                return join;
            }

            public void setBalanceCoin(int balanceCoin) {
                this.balanceCoin = balanceCoin;
            }

            public void setJoin(boolean join) {
                this.join = join;
            }

            public void setOverlap(int overlap) {
                this.overlap = overlap;
            }

            public void setRedemptionCodes(ArrayList<String> redemptionCodes) {
                this.redemptionCodes = redemptionCodes;
            }
        }
    }
}
