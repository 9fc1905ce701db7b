/*
 * Shows a draggable strip of picked images and an add tile, and sends taps to separate add, photo
 * and delete listeners set by the caller. Items tagged "1" draw the append drawable and hide the
 * delete button. Other items load their local file, or their image path when the file is null.
 * Each bind also appends the photo view to imageViews, which the caller reads through
 * getImageViews and empties through clearImageViews.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;

import java.util.ArrayList;

public class ReleasePostOssImglistAdapter extends BaseItemDraggableAdapter<ReleaseImageModel, BaseViewHolder> {

    /**
     * Only convert fills this list, and it never removes entries. Every bind appends, including
     * rebinds of recycled rows, so the order follows bind order rather than adapter position.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    private View.OnClickListener deleteClickListener;
    private View.OnClickListener photoClickListener;
    private View.OnClickListener addClickListener;

    public ReleasePostOssImglistAdapter() {
        super(R.layout.layout_postimglist_item, null);
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setPhotoClickListener(View.OnClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseImageModel item) {
        RelativeLayout rlItem = helper.getView(R.id.rl_item);
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView ivDelete = helper.getView(R.id.iv_delete);

        imageViews.add(ivPhoto);
        // The "1" tag marks the add tile, which gets a fixed drawable and no delete button.
        if ("1".equals(item.getTag())) {
            ImageLoader.loadImage(R.drawable.ic_general_append_bg, ivPhoto);
            ivDelete.setVisibility(View.GONE);
        } else {
            // A non-null local file takes priority over the stored path.
            ImageLoader.loadImage(item.getFile() == null ? item.getImgPth() : item.getFile(), ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }

        // A row bound at adapter position 9 is collapsed to zero size and set to GONE. Every other
        // position gets wrap-content width and the dp_187 height. For example, with ten entries
        // the tenth (index 9) is hidden, whatever it holds.
        if (helper.getAdapterPosition() == 9) {
            updateItemLayout(false, rlItem);
        } else {
            updateItemLayout(true, rlItem);
        }

        // The position is stored in tag_1 so the shared photo and add listeners can locate the
        // item from the View alone.
        ivPhoto.setTag(R.id.tag_1, helper.getAdapterPosition());
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tag_1 is refreshed on click because dragging can move the row after binding,
                // which makes the bind-time index stale.
                v.setTag(R.id.tag_1, helper.getAdapterPosition());
                if ("1".equals(item.getTag())) {
                    addClickListener.onClick(v);
                } else {
                    photoClickListener.onClick(v);
                }
            }
        });

        // For the delete listener, the delete button carries the model in tag_1, the position in
        // tag_2 and the photo view in tag_3.
        ivDelete.setTag(R.id.tag_1, item);
        ivDelete.setTag(R.id.tag_2, helper.getAdapterPosition());
        ivDelete.setTag(R.id.tag_3, ivPhoto);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both positions are refreshed just before the callback so the delete listener
                // sees the row's current index after any drag.
                v.setTag(R.id.tag_2, helper.getAdapterPosition());
                ivPhoto.setTag(R.id.tag_1, helper.getAdapterPosition());
                deleteClickListener.onClick(v);
            }
        });
    }

    public ArrayList<ImageView> getImageViews() {
        return imageViews;
    }

    /**
     * 更新图片和视频的view
     *
     * @param isImageViewShow 显示or隐藏
     * @param rlItem          要更新的view
     */
    public void updateItemLayout(boolean isImageViewShow, View rlItem) {

        // The cast to RecyclerView.LayoutParams requires rlItem to be a row root placed directly
        // in a RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rlItem.getLayoutParams();
        if (isImageViewShow) {
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = (int) ((mContext.getResources().getDimension(R.dimen.dp_187)));
            rlItem.setVisibility(View.VISIBLE);
        } else {
            // Zero width and height together with GONE stop the hidden row from taking any space
            // in the strip.
            lp.width = 0;
            lp.height = 0;
            rlItem.setVisibility(View.GONE);
        }
        rlItem.setLayoutParams(lp);
    }

    public void clearImageViews() {
        imageViews.clear();
    }
}
