/*
 * Shows a row of photo tiles for ReleaseImageModel items, where an item whose tag equals "1"
 * becomes the add tile with a placeholder drawable and no delete button. Every other item loads
 * its file. The adapter starts with no data. Binding, tag layout and click routing to the add,
 * image and delete listeners work the same way as in PostOssEvaluationImglistAdapter. Each bound
 * photo view is collected into a shared list that the caller can read or clear.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;

import java.util.ArrayList;

public class PostOssImglistAdapter extends BaseQuickAdapter<ReleaseImageModel, BaseViewHolder> {

    private View.OnClickListener deleteClickListener;
    private View.OnClickListener imageClickListener;
    private View.OnClickListener addClickListener;

    /**
     * Each convert call appends to this list, including rebinds of recycled holders, so duplicates
     * build up until clearImageViews is called.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    public PostOssImglistAdapter() {
        super(R.layout.layout_postimglist_item, null);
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
    protected void convert(BaseViewHolder helper, ReleaseImageModel item) {
        ImageView rivImg = helper.getView(R.id.iv_photo);
        ImageView deleteImg = helper.getView(R.id.iv_delete);
        imageViews.add(rivImg);
        // A tag of "1" marks the add tile; any other value, null included, is treated as a real
        // image and loads item.getFile().
        if ("1".equals(item.getTag())) {
            ImageLoader.loadImage(R.drawable.ic_general_append_bg, rivImg);
            deleteImg.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImage(item.getFile(), rivImg);
            deleteImg.setVisibility(View.VISIBLE);
        }

        // Adapter position 6, the seventh tile, always has its photo hidden, whether it is the add
        // tile or a real image.
        if (helper.getAdapterPosition() == 6) {
            rivImg.setVisibility(View.GONE);
        } else {
            rivImg.setVisibility(View.VISIBLE);
        }
        // The position saved in tag_1 lets the image click listener know which tile was tapped.
        rivImg.setTag(R.id.tag_1, helper.getAdapterPosition());
        rivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.getTag())) {
                    // Both listeners are dereferenced without a check, so they must be set before
                    // the tile is clicked.
                    addClickListener.onClick(v);
                } else {
                    imageClickListener.onClick(v);
                }
            }
        });
        // tag_1 holds the model, tag_2 the position and tag_3 the photo view, for the delete
        // listener to read.
        deleteImg.setTag(R.id.tag_1, item);
        deleteImg.setTag(R.id.tag_2, helper.getAdapterPosition());
        deleteImg.setTag(R.id.tag_3, rivImg);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
