/*
 * Shows a row of photo tiles for a list of File items, where an item whose path is exactly
 * "lastImg" becomes an add tile with a fixed placeholder drawable and no delete button. convert
 * binds each tile and tags its views so that click handlers can tell which tile was hit. Clicks go
 * to three caller-supplied listeners: add, image and delete. Each bound photo view is also
 * appended to a shared list that the caller can read through getImageViews and reset through
 * clearImageViews.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PostOssEvaluationImglistAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

    private View.OnClickListener deleteClickListener;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener addClickListener;

    /**
     * Grows by one on every convert call, rebinds included, so the same ImageView can sit in the
     * list more than once until clearImageViews empties it.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    public PostOssEvaluationImglistAdapter(@Nullable List<File> data) {
        super(R.layout.layout_postimglist_item, data);
    }


    public void setDeleteClickListener(View.OnClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void setImageClickListener(View.OnClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setAddClickListener(View.OnClickListener listener) {
        this.addClickListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, File item) {
        ImageView rivImg = helper.getView(R.id.iv_photo);
        ImageView deleteImg = helper.getView(R.id.iv_delete);
        imageViews.add(rivImg);
        // The add tile is picked by comparing the file path to the literal "lastImg", so a real
        // file with that exact path would also be drawn as the add tile.
        if ("lastImg".equals(item.getPath())) {
            ImageLoader.loadImage(R.drawable.ic_general_append_bg, rivImg);
            deleteImg.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(item, rivImg);
            deleteImg.setVisibility(View.VISIBLE);
        }

        // The tile at adapter position 6, the seventh tile, has its photo view hidden whatever
        // item it holds.
        if (helper.getAdapterPosition() == 6) {
            rivImg.setVisibility(View.GONE);
        } else {
            rivImg.setVisibility(View.VISIBLE);
        }
        // tag_1 carries the adapter position at bind time; the image click handler in
        // PublicationEvaluationAdapter reads it back as an int.
        rivImg.setTag(R.id.tag_1, helper.getAdapterPosition());
        rivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("lastImg".equals(item.getPath())) {
                    // The listeners are called without a null check, so addClickListener and
                    // imageClickListener must be set before any tile can be clicked.
                    addClickListener.onClick(v);
                } else {
                    imageClickListener.onClick(v);
                }
            }
        });
        // The delete button carries three tags: tag_1 is the File, tag_2 is the position and tag_3
        // is the photo view. PublicationEvaluationAdapter reads only tag_2.
        deleteImg.setTag(R.id.tag_1, item);
        deleteImg.setTag(R.id.tag_2, helper.getAdapterPosition());
        deleteImg.setTag(R.id.tag_3, rivImg);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteClickListener must also be set before a click, since it is called
                // unchecked.
                deleteClickListener.onClick(v);
            }
        });

    }

    public ArrayList<ImageView> getImageViews() {
        return imageViews;
    }

    public void clearImageViews() {
        imageViews.clear();
    }


}
