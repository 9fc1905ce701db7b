/*
 * Wraps either a collected-goods row or a time label as one entry of a multi-type list for the
 * BaseRecyclerViewAdapterHelper adapter, which reads getItemType, here the tag, to choose a
 * layout. Each constructor sets only one of collectionModel and time and leaves the other null, so
 * code must check the tag before reading either.
 */
package com.zalronor.super_warehouse.ui.home.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectionRealModel implements MultiItemEntity{
    private CollectionModel.DataBean collectionModel;
    private  int tag;
    private String time;

    public CollectionRealModel(int tag,CollectionModel.DataBean collectionModel){
        this.tag=tag;
        this.collectionModel=collectionModel;

    }

    public CollectionRealModel(int tag,String time){
        this.tag=tag;
        this.time=time;
    }
    public CollectionModel.DataBean getCollectionModel() {
        return collectionModel;
    }

    @Override
    public int getItemType() {
        return getTag();
    }

    public int getTag() {
        return tag;
    }

    public String getTime() {
        return time;
    }

    public void setCollectionModel(CollectionModel.DataBean collectionModel) {
        this.collectionModel = collectionModel;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
