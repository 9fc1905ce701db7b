/*
 * Request body for adding orders in grouped form: shared supplier, buyer nick, receiver and sender
 * details, plus a list of OrderList groups, each with its own buyer message and ItemsBean goods
 * lines. Unlike OrderAddJsonModel there is no top-level buyer message.
 * OrderAddVModel.sendOrderAddRequestV turns this object into JSON. All three levels are Parcelable
 * and nest when written: this model writes its groups, and each group writes its items.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderAddVJsonModel implements Parcelable
{

	private String supplierId;
	private String receiverMobile;
	private String receiverCode;
	private String receiver;
	private String receiverAreaName;
	private String sender;
	private String senderMobile;
	private String buyerNick;
	/**
	 * Starts empty so groups can be added through getOrderList() right after the public
	 * constructor.
	 */
	private List<OrderList> orderList = new ArrayList<>();


	/**
	 * One group of goods lines that share one buyer message.
	 */
	public static class OrderList implements Parcelable
	{

		private String buyerMessage;
		/**
		 * Starts empty under the no-arg constructor, so items can be added through getItems().
		 */
		private List<ItemsBean> items = new ArrayList<>();


		public String getBuyerMessage()
		{
			return buyerMessage;
		}

		public List<ItemsBean> getItems()
		{
			return items;
		}

		public void setBuyerMessage(String buyerMessage)
		{
			this.buyerMessage = buyerMessage;
		}

		public void setItems(List<ItemsBean> items)
		{
			this.items = items;
		}


		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(this.buyerMessage);
			// Writes this file's ItemsBean, not OrderAddJsonModel.ItemsBean; the two are separate
			// types, even though their fields match.
			dest.writeTypedList(this.items);
		}

		/**
		 * Leaves buyerMessage null and items as an empty list; groups are built this way and then
		 * filled through the setters or getItems().
		 */
		public OrderList()
		{
		}

		protected OrderList(Parcel in)
		{
			this.buyerMessage = in.readString();
			// Reads buyerMessage first and then the list, mirroring writeToParcel; a list written
			// as null comes back as null.
			this.items = in.createTypedArrayList(ItemsBean.CREATOR);
		}

		public static final Creator<OrderList> CREATOR = new Creator<OrderList>()
		{
			@Override
			public OrderList createFromParcel(Parcel source)
			{
				return new OrderList(source);
			}

			@Override
			public OrderList[] newArray(int size)
			{
				return new OrderList[size];
			}
		};
	}


	/**
	 * One goods line inside an OrderList; num is the quantity as a String.
	 */
	public static class ItemsBean implements Parcelable
	{

		private String goodsId;
		private String goodsTitle;
		private String num;
		private String picPath;
		private String cartItemId;

		public ItemsBean(String goodsId, String goodsTitle, String num, String picPath, String cartItemId)
		{
			this.goodsId = goodsId;
			this.goodsTitle = goodsTitle;
			this.num = num;
			this.picPath = picPath;
			this.cartItemId = cartItemId;
		}

		public String getCartItemId()
		{
			return cartItemId;
		}

		public String getGoodsId()
		{
			return goodsId;
		}

		public String getGoodsTitle()
		{
			return goodsTitle;
		}

		public String getNum()
		{
			return num;
		}

		public String getPicPath()
		{
			return picPath;
		}

		public void setCartItemId(String cartItemId)
		{
			this.cartItemId = cartItemId;
		}

		public void setGoodsId(String goodsId)
		{
			this.goodsId = goodsId;
		}

		public void setGoodsTitle(String goodsTitle)
		{
			this.goodsTitle = goodsTitle;
		}

		public void setNum(String num)
		{
			this.num = num;
		}

		public void setPicPath(String picPath)
		{
			this.picPath = picPath;
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			// Field order here must match the reads in the ItemsBean Parcel constructor one for
			// one.
			dest.writeString(this.goodsId);
			dest.writeString(this.goodsTitle);
			dest.writeString(this.num);
			dest.writeString(this.picPath);
			dest.writeString(this.cartItemId);
		}

		protected ItemsBean(Parcel in)
		{
			this.goodsId = in.readString();
			this.goodsTitle = in.readString();
			this.num = in.readString();
			this.picPath = in.readString();
			this.cartItemId = in.readString();
		}

		public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>()
		{
			@Override
			public ItemsBean createFromParcel(Parcel source)
			{
				return new ItemsBean(source);
			}

			@Override
			public ItemsBean[] newArray(int size)
			{
				return new ItemsBean[size];
			}
		};
	}


	/**
	 * Takes no buyer message, since messages belong to each OrderList; orderList keeps its empty
	 * initial list.
	 */
	public OrderAddVJsonModel(String supplierId,
	                         String buyerNick,
	                         String receiverMobile,
	                         String receiverCode,
	                         String receiver,
	                         String receiverAreaName,
	                         String sender,
	                         String senderMobile)
	{
		this.supplierId = supplierId;
		this.buyerNick = buyerNick;
		this.receiverMobile = receiverMobile;
		this.receiverCode = receiverCode;
		this.receiver = receiver;
		this.receiverAreaName = receiverAreaName;
		this.sender = sender;
		this.senderMobile = senderMobile;
	}

	public String getBuyerNick()
	{
		return buyerNick;
	}

	/**
	 * Returns the model's own list, so changes made through it change this request.
	 */
	public List<OrderList> getOrderList()
	{
		return orderList;
	}

	public String getReceiver()
	{
		return receiver;
	}

	public String getReceiverAreaName()
	{
		return receiverAreaName;
	}

	public String getReceiverCode()
	{
		return receiverCode;
	}

	public String getReceiverMobile()
	{
		return receiverMobile;
	}

	public String getSender()
	{
		return sender;
	}

	public String getSenderMobile()
	{
		return senderMobile;
	}

	public String getSupplierId()
	{
		return supplierId;
	}

	public void setBuyerNick(String buyerNick)
	{
		this.buyerNick = buyerNick;
	}

	public void setOrderList(List<OrderList> orderList)
	{
		this.orderList = orderList;
	}

	public void setReceiver(String receiver)
	{
		this.receiver = receiver;
	}

	public void setReceiverAreaName(String receiverAreaName)
	{
		this.receiverAreaName = receiverAreaName;
	}

	public void setReceiverCode(String receiverCode)
	{
		this.receiverCode = receiverCode;
	}

	public void setReceiverMobile(String receiverMobile)
	{
		this.receiverMobile = receiverMobile;
	}

	public void setSender(String sender)
	{
		this.sender = sender;
	}

	public void setSenderMobile(String senderMobile)
	{
		this.senderMobile = senderMobile;
	}

	public void setSupplierId(String supplierId)
	{
		this.supplierId = supplierId;
	}


	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Order here must match the Parcel constructor: supplierId, buyerNick, the receiver
		// fields, the sender fields, then the groups.
		dest.writeString(this.supplierId);
		dest.writeString(this.buyerNick);
		dest.writeString(this.receiverMobile);
		dest.writeString(this.receiverCode);
		dest.writeString(this.receiver);
		dest.writeString(this.receiverAreaName);
		dest.writeString(this.sender);
		dest.writeString(this.senderMobile);
		// Each group is written through OrderList.writeToParcel, which in turn writes its items,
		// so one call serializes the whole tree.
		dest.writeTypedList(this.orderList);
	}

	protected OrderAddVJsonModel(Parcel in)
	{
		this.supplierId = in.readString();
		this.buyerNick = in.readString();
		this.receiverMobile = in.readString();
		this.receiverCode = in.readString();
		this.receiver = in.readString();
		this.receiverAreaName = in.readString();
		this.sender = in.readString();
		this.senderMobile = in.readString();
		// Rebuilds the groups through OrderList.CREATOR, which in turn rebuilds each group's
		// items.
		this.orderList = in.createTypedArrayList(OrderList.CREATOR);
	}

	public static final Creator<OrderAddVJsonModel> CREATOR = new Creator<OrderAddVJsonModel>()
	{
		@Override
		public OrderAddVJsonModel createFromParcel(Parcel source)
		{
			return new OrderAddVJsonModel(source);
		}

		@Override
		public OrderAddVJsonModel[] newArray(int size)
		{
			return new OrderAddVJsonModel[size];
		}
	};
}
