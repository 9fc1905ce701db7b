/*
 * Asks the server for the postage on a set of goods and holds the reply. Either static sender
 * wraps the goods id list in a one-key JSON object with fastjson and hands it, with the token and
 * an API path, to JsonRequestData.requesNetWork. The callback is typed to receive this class. The
 * reply carries a ResultBean with the status and a DataBeanX with the overall fee and one DataBean
 * per shop. The two senders build the same body and differ only in the endpoint constant they
 * pass.
 */
package com.zalronor.super_warehouse.ui.order.model;

import com.alibaba.fastjson.JSON;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComputePostageModelV
{

	/**
	 * Postage figures from the reply: the total plus the per-shop entries.
	 */
	private DataBeanX data;
	/**
	 * Status block of the reply, kept apart from the fee data.
	 */
	private ResultBean result;


	/**
	 * 计算总邮费
	 * @param goodsIds 购买的商品id
	 */
	public static void sendComputePostageRequest(String token,
	                                                    ArrayList<String> goodsIds,
	                                                    CustomerJsonCallBack_v1<ComputePostageModelV> callBack)
	{
		// The map key becomes the JSON field name, so goodsIds ["a","b"] is sent as
		// {"goodsIds":["a","b"]}.
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("goodsIds",goodsIds);
		String requestMsg = JSON.toJSONString(hashMap);
		JsonRequestData.requesNetWork(token, ApiConfig.ApiPath.COMPUTE_POSTAGE, requestMsg, callBack);
	}

	/**
	 * 计算总邮费
	 * @param goodsIds 购买的商品id
	 */
	public static void sendComputePostageRequestV(String token,
	                                             ArrayList<String> goodsIds,
	                                             CustomerJsonCallBack_v1<ComputePostageModelV> callBack)
	{
		// Same body as sendComputePostageRequest; only the API path, COMPUTE_POSTAGE_V, differs.
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("goodsIds",goodsIds);
		String requestMsg = JSON.toJSONString(hashMap);
		JsonRequestData.requesNetWork(token, ApiConfig.ApiPath.COMPUTE_POSTAGE_V, requestMsg, callBack);
	}


	public DataBeanX getData()
	{
		return data;
	}

	public ResultBean getResult()
	{
		return result;
	}

	public void setData(DataBeanX data)
	{
		this.data = data;
	}

	public void setResult(ResultBean result)
	{
		this.result = result;
	}

	public static class DataBeanX
	{

		/**
		 * The total is a double while each shop's postFee is a String, so code that compares or
		 * adds them must parse the per-shop value first.
		 */
		private double totalPostFee;
		private List<DataBean> data;

		public List<DataBean> getData()
		{
			return data;
		}

		public double getTotalPostFee()
		{
			return totalPostFee;
		}

		public void setData(List<DataBean> data)
		{
			this.data = data;
		}

		public void setTotalPostFee(double totalPostFee)
		{
			this.totalPostFee = totalPostFee;
		}

		public static class DataBean
		{

			private String shopUri;
			/**
			 * Held as text, not a number; parse it before doing any arithmetic.
			 */
			private String postFee;
			/**
			 * toPay and freeShip are separate flags, and nothing in this class keeps them
			 * consistent with each other or with postFee.
			 */
			private boolean toPay;
			private boolean freeShip;


			public String getPostFee()
			{
				return postFee;
			}

			public String getShopUri()
			{
				return shopUri;
			}

			public boolean isFreeShip()
			{
				return freeShip;
			}

			public boolean isToPay()
			{
				return toPay;
			}

			public void setFreeShip(boolean freeShip)
			{
				this.freeShip = freeShip;
			}

			public void setPostFee(String postFee)
			{
				this.postFee = postFee;
			}

			public void setShopUri(String shopUri)
			{
				this.shopUri = shopUri;
			}

			public void setToPay(boolean toPay)
			{
				this.toPay = toPay;
			}
		}
	}

	public static class ResultBean
	{

		/**
		 * Status fields of the reply; success is a plain boolean, so it reads false when the field
		 * is absent.
		 */
		private String code;
		private String message;
		private boolean success;
		private long timestamp;


		public String getCode()
		{
			return code;
		}

		public String getMessage()
		{
			return message;
		}

		public long getTimestamp()
		{
			return timestamp;
		}

		public boolean isSuccess()
		{
			return success;
		}

		public void setCode(String code)
		{
			this.code = code;
		}

		public void setMessage(String message)
		{
			this.message = message;
		}

		public void setSuccess(boolean success)
		{
			this.success = success;
		}

		public void setTimestamp(long timestamp)
		{
			this.timestamp = timestamp;
		}
	}
}
