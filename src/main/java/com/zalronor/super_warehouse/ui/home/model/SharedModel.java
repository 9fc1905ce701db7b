/*
 * Carries what is needed to share a product: picture, title, price, sharer's name and avatar, plus
 * a set of share parameters. It can be filled in by the full constructor or by setters. It
 * implements Parcelable by writing and reading its 14 strings in one fixed order, so it can be
 * passed between Android components. The class does no validation or derivation; every field is
 * stored as given.
 */
package com.zalronor.super_warehouse.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的内容：商品图文、分享人、小程序码参数
 */
public class SharedModel implements Parcelable {

    /**
     * picPath, title and price describe what is shown in the shared content; nickname and headimg
     * describe the sharer.
     */
    private String picPath;
    private String title;
    private String price;
    private String nickname;
    private String headimg;
    private String id;
    private String type;
    /**
     * The share* fields are stored separately from id and type. This class never copies values
     * between them.
     */
    private String sharePage;
    private String shareGoodsId;
    private String shareShopUri;
    private String shareAgentId;
    private String channelType;
    private String sourceId;
    /**
     * page is a separate field from sharePage, and each is stored and parcelled on its own.
     */
    private String page;

    /**
     * Kept explicitly because declaring other constructors removes Java's implicit no-arg
     * constructor.
     */
    public SharedModel() {
    }

    /**
     * Takes 14 positional strings in field declaration order, which is also the parcel order.
     * Since all are strings, swapping two arguments compiles silently and stores values in the
     * wrong fields.
     */
    public SharedModel(String picPath, String title, String price, String nickname, String headimg, String id, String type, String sharePage, String shareGoodsId, String shareShopUri, String shareAgentId, String channelType, String sourceId, String page) {
        this.picPath = picPath;
        this.title = title;
        this.price = price;
        this.nickname = nickname;
        this.headimg = headimg;
        this.id = id;
        this.type = type;
        this.sharePage = sharePage;
        this.shareGoodsId = shareGoodsId;
        this.shareShopUri = shareShopUri;
        this.shareAgentId = shareAgentId;
        this.channelType = channelType;
        this.sourceId = sourceId;
        this.page = page;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSharePage() {
        return sharePage;
    }

    public void setSharePage(String sharePage) {
        this.sharePage = sharePage;
    }

    public String getShareGoodsId() {
        return shareGoodsId;
    }

    public void setShareGoodsId(String shareGoodsId) {
        this.shareGoodsId = shareGoodsId;
    }

    public String getShareShopUri() {
        return shareShopUri;
    }

    public void setShareShopUri(String shareShopUri) {
        this.shareShopUri = shareShopUri;
    }

    public String getShareAgentId() {
        return shareAgentId;
    }

    public void setShareAgentId(String shareAgentId) {
        this.shareAgentId = shareAgentId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Reads the 14 strings in exactly the order writeToParcel writes them. Reordering one side
     * only shifts every later value into the wrong field.
     */
    protected SharedModel(Parcel in) {
        picPath = in.readString();
        title = in.readString();
        price = in.readString();
        nickname = in.readString();
        headimg = in.readString();
        id = in.readString();
        type = in.readString();
        sharePage = in.readString();
        shareGoodsId = in.readString();
        shareShopUri = in.readString();
        shareAgentId = in.readString();
        channelType = in.readString();
        sourceId = in.readString();
        page = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and there are no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(picPath);
        parcel.writeString(title);
        parcel.writeString(price);
        parcel.writeString(nickname);
        parcel.writeString(headimg);
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(sharePage);
        parcel.writeString(shareGoodsId);
        parcel.writeString(shareShopUri);
        parcel.writeString(shareAgentId);
        parcel.writeString(channelType);
        parcel.writeString(sourceId);
        parcel.writeString(page);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild SharedModel instances and
     * arrays from a Parcel.
     */
    public static final Creator<SharedModel> CREATOR = new Creator<SharedModel>() {
        @Override
        public SharedModel createFromParcel(Parcel in) {
            return new SharedModel(in);
        }

        @Override
        public SharedModel[] newArray(int size) {
            return new SharedModel[size];
        }
    };
}
