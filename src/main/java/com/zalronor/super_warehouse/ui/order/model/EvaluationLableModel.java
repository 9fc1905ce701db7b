/*
 * Parcelable value holding a label id, its text and whether it is selected, so the label can be
 * passed between Android components through a Parcel.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluationLableModel implements Parcelable
{

	private int lableId;
	private String text;
	private boolean select;

	public EvaluationLableModel(int lableId, String text, boolean select)
	{
		this.lableId = lableId;
		this.text = text;
		this.select = select;
	}

	public int getLableId()
	{
		return lableId;
	}

	public String getText()
	{
		return text;
	}

	public boolean isSelect()
	{
		return select;
	}

	public void setLableId(int lableId)
	{
		this.lableId = lableId;
	}

	public void setSelect(boolean select)
	{
		this.select = select;
	}

	public void setText(String text)
	{
		this.text = text;
	}


	@Override
	public int describeContents()
	{
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order int, String, byte must match the read order in the Parcel constructor;
		// reordering either side shifts every field after it.
		dest.writeInt(this.lableId);
		dest.writeString(this.text);
		// The boolean is stored as one byte, 1 for true and 0 for false, and read back as true for
		// any non-zero byte.
		dest.writeByte(this.select ? (byte) 1 : (byte) 0);
	}

	protected EvaluationLableModel(Parcel in)
	{
		this.lableId = in.readInt();
		this.text = in.readString();
		this.select = in.readByte() != 0;
	}

	public static final Creator<EvaluationLableModel> CREATOR = new Creator<EvaluationLableModel>()
	{
		@Override
		public EvaluationLableModel createFromParcel(Parcel source)
		{
			return new EvaluationLableModel(source);
		}

		@Override
		public EvaluationLableModel[] newArray(int size)
		{
			return new EvaluationLableModel[size];
		}
	};
}
