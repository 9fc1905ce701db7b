/*
 * Holds an order's id, buyer nickname, order type and a list of line items that each carry product
 * details plus the buyer's evaluation input: a rating string, review text, a check flag, local
 * files, remote path strings and label models. Both the outer class and the nested ItemsBean
 * implement Parcelable, so the whole tree can be flattened into a Parcel and rebuilt. Each
 * writeToParcel writes its fields in a fixed order, and the matching Parcel constructor must read
 * them back in exactly that order.
 */
package com.zalronor.super_warehouse.ui.order.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;

public class PublicationEvaluationModel implements Parcelable {
    private String orderId;
    private String nickname;
    private String orderType;
    /**
     * Starts as an empty list, so a newly constructed model returns a non-null list from getItems;
     * setItems can replace it, even with null.
     */
    ArrayList<ItemsBean> items = new ArrayList<>();

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Sets only the three strings; items stays the empty list until it is filled or replaced.
     */
    public PublicationEvaluationModel(String orderId, String nickname, String orderType) {
        this.orderId = orderId;
        this.nickname = nickname;
        this.orderType = orderType;
    }


    @Override
    public int describeContents() {
        // Zero means the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go out in the order orderId, nickname, orderType, items; adding, removing or
        // reordering a field means changing the Parcel constructor the same way.
        dest.writeString(this.orderId);
        dest.writeString(this.nickname);
        dest.writeString(this.orderType);
        // writeTypedList writes the size and then each ItemsBean through its own writeToParcel,
        // with no class names; a null list is written as a marker that reads back as null.
        dest.writeTypedList(this.items);
    }

    protected PublicationEvaluationModel(Parcel in) {
        this.orderId = in.readString();
        this.nickname = in.readString();
        this.orderType = in.readString();
        // Rebuilds each element through ItemsBean.CREATOR and replaces the default empty list, so
        // a list that was null when written comes back null here.
        this.items = in.createTypedArrayList(ItemsBean.CREATOR);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel; newArray only allocates an array of null slots.
     */
    public static final Creator<PublicationEvaluationModel> CREATOR = new Creator<PublicationEvaluationModel>() {
        @Override
        public PublicationEvaluationModel createFromParcel(Parcel source) {
            return new PublicationEvaluationModel(source);
        }

        @Override
        public PublicationEvaluationModel[] newArray(int size) {
            return new PublicationEvaluationModel[size];
        }
    };

    /**
     * One order line: the product fields come in through the constructor, and the evaluation
     * fields further down are filled in later through setters.
     */
    public static class ItemsBean implements Parcelable {
        private String goodsId;
        private String goodsTitle;
        private int num;
        private String orderId;
        private String orderItemId;
        private String picPath;
        private String price;
        private String total;
        private String firstPic;
        private String ratingBarNum;
        private String etContent;
        private boolean cbAllCheck;
        /**
         * Both lists start empty, so getResultFiles and getOssPaths return non-null lists until a
         * setter replaces them.
         */
        private ArrayList<File> resultFiles = new ArrayList<>();
        ArrayList<String> ossPaths = new ArrayList<>();

        public ArrayList<EvaluationLableModel> getEvaluationLableModels() {
            return evaluationLableModels;
        }

        public void setEvaluationLableModels(ArrayList<EvaluationLableModel> evaluationLableModels) {
            this.evaluationLableModels = evaluationLableModels;
        }

        ArrayList<EvaluationLableModel> evaluationLableModels = new ArrayList<>();

        public boolean getCbAllCheck() {
            return cbAllCheck;
        }

        public void setCbAllCheck(boolean cbAllCheck) {
            this.cbAllCheck = cbAllCheck;
        }


        public String getEtContent() {
            return etContent;
        }

        public void setEtContent(String etContent) {
            this.etContent = etContent;
        }

        public String getFirstPic() {
            return firstPic;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public int getNum() {
            return num;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderItemId() {
            return orderItemId;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getPrice() {
            return price;
        }

        public String getRatingBarNum() {
            return ratingBarNum;
        }

        public ArrayList<File> getResultFiles() {
            return resultFiles;
        }

        public String getTotal() {
            return total;
        }

        public void setFirstPic(String firstPic) {
            this.firstPic = firstPic;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderItemId(String orderItemId) {
            this.orderItemId = orderItemId;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRatingBarNum(String ratingBarNum) {
            this.ratingBarNum = ratingBarNum;
        }

        public void setResultFiles(ArrayList<File> resultFiles) {
            this.resultFiles = resultFiles;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public ArrayList<String> getOssPaths() {
            return ossPaths;
        }

        public void setOssPaths(ArrayList<String> ossPaths) {
            this.ossPaths = ossPaths;
        }

        /**
         * Leaves etContent null, cbAllCheck false and all three lists empty.
         */
        public ItemsBean(String goodsId, String goodsTitle, int num, String orderId, String orderItemId, String picPath, String price, String total, String firstPic, String ratingBarNum) {
            this.goodsId = goodsId;
            this.goodsTitle = goodsTitle;
            this.num = num;
            this.orderId = orderId;
            this.orderItemId = orderItemId;
            this.picPath = picPath;
            this.price = price;
            this.total = total;
            this.firstPic = firstPic;
            this.ratingBarNum = ratingBarNum;

        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here is matched field for field by the Parcel constructor below,
            // including the three lists in the middle and at the end.
            dest.writeString(this.goodsId);
            dest.writeString(this.goodsTitle);
            dest.writeInt(this.num);
            dest.writeString(this.orderId);
            dest.writeString(this.orderItemId);
            dest.writeString(this.picPath);
            dest.writeString(this.price);
            dest.writeString(this.total);
            dest.writeString(this.firstPic);
            // writeList stores each element with a type tag, so every element must be a type a
            // Parcel can write; writeStringList stores plain strings.
            dest.writeList(this.resultFiles);
            dest.writeStringList(this.ossPaths);
            dest.writeString(this.ratingBarNum);
            dest.writeString(this.etContent);
            // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
            // nonzero byte as true.
            dest.writeByte(this.cbAllCheck ? (byte) 1 : (byte) 0);
            dest.writeList(this.evaluationLableModels);
        }

        protected ItemsBean(Parcel in) {
            this.goodsId = in.readString();
            this.goodsTitle = in.readString();
            this.num = in.readInt();
            this.orderId = in.readString();
            this.orderItemId = in.readString();
            this.picPath = in.readString();
            this.price = in.readString();
            this.total = in.readString();
            this.firstPic = in.readString();
            // readList adds into an existing list rather than creating one, so a fresh list is
            // made first; File's class loader is used to resolve the stored element types.
            this.resultFiles = new ArrayList<File>();
            in.readList(this.resultFiles, File.class.getClassLoader());
            // Returns a new list, or null if a null list was written.
            this.ossPaths = in.createStringArrayList();
            this.ratingBarNum = in.readString();
            this.etContent = in.readString();
            this.cbAllCheck = in.readByte() != 0;
            // As with resultFiles, a fresh list is needed because readList only appends, and
            // EvaluationLableModel's class loader resolves the element types.
            this.evaluationLableModels = new ArrayList<EvaluationLableModel>();
            in.readList(this.evaluationLableModels, EvaluationLableModel.class.getClassLoader());
        }

        /**
         * Rebuilds one ItemsBean per entry when the outer class calls createTypedArrayList.
         */
        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel source) {
                return new ItemsBean(source);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };
    }
}
