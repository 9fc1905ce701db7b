/*
 * Shows a grid of thumbnails in which each cell is either a still picture or a video marked by a
 * play icon, and reports taps through OnGridItemClickListener. While binding, it tracks the image
 * views that currently show stills, and callers read that list through getImageViews. Video taps
 * pass the video path and cover image. Image taps pass the adapter position minus positionOffset,
 * so a caller can start the index at its first picture cell.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.RatioImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.PicGridNineModel;

import java.util.ArrayList;

public class PicGridNineAdapter extends BaseQuickAdapter<PicGridNineModel, BaseViewHolder> {
    private final OnGridItemClickListener listener;
    /**
     * Holds each still-image view at most once, in the order the views were first bound, which
     * need not match grid position.
     */
    private ArrayList<RatioImageView> imageViews = new ArrayList<>();
    /**
     * Example: with an offset of 1, a tap at adapter position 3 reports picture index 2.
     */
    private int positionOffset = 0;  // 计算图片索引时从适配器位置中减去的偏移量

    public interface OnGridItemClickListener {
        void onVideoClick(String videoUrl,String firstImg);
        void onImageClick(int position);
    }
    public PicGridNineAdapter(OnGridItemClickListener listener) {
        super(R.layout.layout_pic_grid_nine_item,null);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PicGridNineModel item) {
        RatioImageView iv_grid_nine_item = helper.getView(R.id.riv_grid_nine_item);
        ImageView iv_video = helper.getView(R.id.iv_video);

        // The same placeholder is used while loading and on error.
        ImageLoader.loadImage(item.getImage(), iv_grid_nine_item,R.drawable.ic_square_placeholder02,R.drawable.ic_square_placeholder02);
        if ("1".equals(item.getIsVideo())) {
            iv_video.setVisibility(View.VISIBLE);
            // Views are recycled, so a view that showed a still for an earlier item must be
            // dropped once it shows a video.
            imageViews.remove(iv_grid_nine_item);
        } else {
            iv_video.setVisibility(View.GONE);
            // The contains check stops a recycled view that is bound again from being added twice.
            if (!imageViews.contains(iv_grid_nine_item)) {
                imageViews.add(iv_grid_nine_item);
            }
        }

        iv_grid_nine_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(item.getIsVideo())) {
                    listener.onVideoClick(item.getVideoPath(),item.getImage());
                }else {
                    // The position is read at tap time, so it reflects the cell's current place in
                    // the adapter.
                    listener.onImageClick(helper.getAdapterPosition()-positionOffset);
                }
            }
        });
    }


    public ArrayList<RatioImageView> getImageViews() {
        return imageViews;
    }
    public void clearImageViews() {
        // Later binds add only views bound after this call.
        imageViews.clear();
    }
    public void setPositionOffset(int offset) {
        this.positionOffset = offset;
    }
}
