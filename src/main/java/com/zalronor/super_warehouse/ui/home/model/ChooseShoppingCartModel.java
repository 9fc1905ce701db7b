/*
 * Pairs one shopping-cart item with the shop it belongs to (uri, supplier id, head image, name),
 * so the selection can be kept in hashed collections and passed through a Parcel. equals and
 * hashCode together define identity: the shop uri and supplier id compare by value, and the item
 * compares by object reference. The item crosses the Parcel by Java serialization, so ItemsBean
 * must be Serializable.
 */
package com.zalronor.super_warehouse.ui.home.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

public class ChooseShoppingCartModel implements Parcelable {
    private String shopUri;
    private String supplierId;
    private String headImg;
    private String shopName;

    private ShoppingCartListModel.DataBean.ItemsBean itemsBean;

    public ChooseShoppingCartModel(String shopUri, String supplierId, String headImg, String shopName, ShoppingCartListModel.DataBean.ItemsBean itemsBean) {
        this.shopUri = shopUri;
        this.supplierId = supplierId;
        this.headImg = headImg;
        this.shopName = shopName;
        this.itemsBean = itemsBean;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(obj==null){
            return false;
        }

        if(obj instanceof ChooseShoppingCartModel){
            ChooseShoppingCartModel cartModel= (ChooseShoppingCartModel) obj;
            if((this.shopUri.equals(cartModel.shopUri))&&(this.supplierId.equals(cartModel.supplierId))&&this.itemsBean==cartModel.itemsBean){
                return true;
            }

        }
        return false;
    }



    @Override
    public int hashCode() {
        int result = shopUri == null ? 0 : shopUri.hashCode();
        result = 31 * result + (supplierId == null ? 0 : supplierId.hashCode());
        // identityHashCode matches the reference comparison in equals. Example: shopUri "a" (97)
        // and supplierId "b" (98) give 31*97+98 = 3105, and the result is 31*3105 plus the item's
        // identity hash.
        result = 31 * result + System.identityHashCode(itemsBean);
        return result;
    }

    public String getHeadImg() {
        return headImg;
    }

    public ShoppingCartListModel.DataBean.ItemsBean getItemsBean() {
        return itemsBean;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopUri() {
        return shopUri;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setItemsBean(ShoppingCartListModel.DataBean.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopUri(String shopUri) {
        this.shopUri = shopUri;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor: shopUri, supplierId, headImg, shopName,
     * itemsBean.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(shopUri);
        parcel.writeString(supplierId);
        parcel.writeString(headImg);
        parcel.writeString(shopName);
        parcel.writeSerializable(itemsBean);
    }

    public static final Creator<ChooseShoppingCartModel> CREATOR = new Creator<ChooseShoppingCartModel>() {
        @Override
        public ChooseShoppingCartModel createFromParcel(Parcel in) {
            return new ChooseShoppingCartModel(in);
        }

        @Override
        public ChooseShoppingCartModel[] newArray(int size) {
            return new ChooseShoppingCartModel[size];
        }
    };

    protected ChooseShoppingCartModel(Parcel in) {
        shopUri=in.readString();
        supplierId=in.readString();
        headImg=in.readString();
        shopName=in.readString();
        // readSerializable builds a new ItemsBean object, so an instance rebuilt from a Parcel is
        // not equal to the one that was written, even when all the strings match.
        itemsBean=(ShoppingCartListModel.DataBean.ItemsBean) in.readSerializable();
    }
}
