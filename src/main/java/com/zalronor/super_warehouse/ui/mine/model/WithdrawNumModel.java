/*
 * Requests the withdrawable amount and count and holds the reply. sendWithdrawNumRequest builds a
 * JSON body, adding day only when it is non-empty, and hands it with the token and path to
 * JsonRequestData, using a callback typed to this class. The reply splits into info, with the
 * amounts and remaining count, and result, with the success flag and message.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class WithdrawNumModel {

	
	private InfoBean info;
    private ResultBean result;
    
    /**
     * Static, so no instance is needed to send. The body is {} when day is empty and carries a
     * single day key otherwise.
     */
    public static void sendWithdrawNumRequest(String token, String day, final CustomerJsonCallBack_v1<WithdrawNumModel> callBack){
		JSONObject jsonObject = new JSONObject();
		// An empty day drops the key entirely rather than sending an empty value.
		if (!StringUtils2.isEmpty(day)) {
			jsonObject.put("day", day);
		}
		
		JsonRequestData.requesNetWork(token, ApiConfig.ApiPath.WITHDRAW_NUM, jsonObject.toJSONString(), callBack);
	}
    
    public InfoBean getInfo() {


        return info;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setInfo(InfoBean info) {


        this.info = info;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }
    
    
    public static class InfoBean {
    	
    	/**
    	 * Money values are Strings, so the zero-means-disallowed check must parse or compare text;
    	 * "0" and "0.00" differ as strings.
    	 */
    	private String money;//可提现总金额（元，0时候不可提现）
        private String maxMoney;//最大提现金额（元，0时候不可提现）
        /**
         * Reads 0 when unset, which the rule above treats as no withdrawals left.
         */
        private int residueNum;//可提现次数（0不可提现）
        
        public String getMoney() {
            return money;
        }
        
        public String getMaxMoney() {
            return maxMoney;
        }

        public int getResidueNum() {
            return residueNum;
        }
        
        public void setMoney(String money) {
            this.money = money;
        }

        public void setMaxMoney(String maxMoney) {
            this.maxMoney = maxMoney;
        }

        public void setResidueNum(int residueNum) {
            this.residueNum = residueNum;
        }
        
    }

    /**
     * success starts false, so a reply that never sets it reads as a failure.
     */
    public static class ResultBean {

        private boolean success;
        
        private String message;
        
        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
        
        public void setSuccess(boolean success) {
            this.success = success;
        }
        
        public void setMessage(String message) {
            this.message = message;
        }

    }
}
