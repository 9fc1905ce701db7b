/*
 * Fetches withdrawal limits through a GET that carries only the token and path, and holds the
 * reply as data and result. data holds money and coin limits plus a remaining count, and result
 * holds the success flag and message. Unlike WithdrawNumModel, it sends no body, and its payload
 * adds the coin fields.
 */
package com.zalronor.super_warehouse.ui.mine.model;

import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

public class WithdrawNumModel_Partner {
	
	private DataBean data;
    private ResultBean result;
    
    /**
     * Takes no parameters besides the token, so every call asks for the same resource; the
     * callback is typed to this class.
     */
    public static void sendWithdrawNum2Request(String token, final CustomerJsonCallBack_v1<WithdrawNumModel_Partner> callBack){
		JsonRequestData.requesNetWork_Get(token, ApiConfig.ApiPath.WITHDRAW_NUM_PARTNER, callBack);
	}
	
	/**
	 * The accessors are named info but read and write the data field, so callers must use getInfo
	 * and setInfo to reach it.
	 */
	public DataBean getInfo() {
	
	
	    return data;
	}
	
	public ResultBean getResult() {
	    return result;
	}
	
	public void setInfo(DataBean data) {
	    this.data = data;
	}
	
	public void setResult(ResultBean result) {
	    this.result = result;
	}
	
	
	public static class DataBean {
		
		/**
		 * Stored as a String like the coin counts below; only residueNum is numeric.
		 */
		private String maxMoney;//最大提现金额（元，0时候不可提现）
	    private int residueNum;//可提现次数（0不可提现）
	    /**
	     * Coin counts are Strings, so comparing min against max needs numeric parsing, since "9"
	     * sorts after "10" as text.
	     */
	    private String minCoinNum;//最小提现积分（个）
    	private String maxCoinNum;//最大提现积分（个，0时候不可提现）
    	private String residueCoinNum;//可提现积分（个）
    	
    	public String getMaxMoney() {
	        return maxMoney;
	    }
	
	    public int getResidueNum() {
	        return residueNum;
	    }
	
	    public void setMaxMoney(String maxMoney) {
	        this.maxMoney = maxMoney;
	    }
	
	    public void setResidueNum(int residueNum) {
	        this.residueNum = residueNum;
	    }
    	
    	public String getMinCoinNum() {
	        return minCoinNum;
	    }
    	
    	public String getMaxCoinNum() {
	        return maxCoinNum;
	    }
    	
    	public String getResidueCoinNum() {
	        return residueCoinNum;
	    }
	    
	    public void setMinCoinNum(String minCoinNum) {
	        this.minCoinNum = minCoinNum;
	    }
    	
    	public void setMaxCoinNum(String maxCoinNum) {
	        this.maxCoinNum = maxCoinNum;
	    }
	    
	    public void setResidueCoinNum(String residueCoinNum) {
	        this.residueCoinNum = residueCoinNum;
	    }
	    
    }
	
	/**
	 * Same shape as WithdrawNumModel.ResultBean but a separate type, so the two are not
	 * interchangeable.
	 */
	public static class ResultBean {
	
	    /**
	     * Starts false, so an unset flag reads as failure.
	     */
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
