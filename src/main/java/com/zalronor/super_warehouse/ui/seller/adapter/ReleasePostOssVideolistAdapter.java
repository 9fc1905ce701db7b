/*
 * Shows a video cover or an add-video tile, reusing the image list's item layout. Taps go to add,
 * video and delete listeners set by the caller. Each listener receives only the View, so convert
 * stores the item, position and photo view as view tags for the listeners to read.
 */
package com.zalronor.super_warehouse.ui.seller.adapter;

import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.zalronor.super_warehouse.R;

public class ReleasePostOssVideolistAdapter extends BaseQuickAdapter<ReleaseVideoModel, BaseViewHolder> {

    private View.OnClickListener deleteClickListener;
    private View.OnClickListener videoClickListener;
    private View.OnClickListener addClickListener;

    public ReleasePostOssVideolistAdapter() {
        super(R.layout.layout_postimglist_item, null);
    }

    public void setDeleteClickListener(View.OnClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    public void setVideoClickListener(View.OnClickListener videoClickListener) {
        this.videoClickListener = videoClickListener;
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseVideoModel item) {
        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        ImageView ivDelete = helper.getView(R.id.iv_delete);

        // Type "1" marks the add tile, which gets the add-video icon and no delete button.
        if ("1".equals(item.getType())) {
            ImageLoader.loadImage(R.drawable.ic_add_video_icon, ivPhoto);
            ivDelete.setVisibility(View.GONE);
        } else {
            // A non-null local cover takes priority over the preview.
            ImageLoader.loadImage(item.getLocalCover() == null ? item.getPreview() : item.getLocalCover(), ivPhoto);
            ivDelete.setVisibility(View.VISIBLE);
        }

        // At adapter position 1 only the photo view is hidden. The delete button keeps the
        // visibility chosen above.
        if (helper.getAdapterPosition() == 1) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            ivPhoto.setVisibility(View.VISIBLE);
        }
        // These tags hold the position captured at bind time and are not refreshed on click. The
        // base class here is not draggable, so rows are not reordered by drag.
        ivPhoto.setTag(R.id.tag_1, helper.getAdapterPosition());
        ivPhoto.setTag(R.id.tag_2, item);
        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.getType())) {
                    addClickListener.onClick(v);
                } else {
                    videoClickListener.onClick(v);
                }
            }
        });

        // The tags are laid out as in the image adapter (model, position, photo view), so a delete
        // listener can read either adapter's button the same way.
        ivDelete.setTag(R.id.tag_1, item);
        ivDelete.setTag(R.id.tag_2, helper.getAdapterPosition());
        ivDelete.setTag(R.id.tag_3, ivPhoto);
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClickListener.onClick(v);
            }
        });
    }
}
