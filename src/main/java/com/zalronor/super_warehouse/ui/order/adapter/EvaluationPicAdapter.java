/*
 * Shows review picture addresses as rounded images in a strip. Each bind loads the image, appends
 * the view to imageViews and stores the adapter position under tag_1. Clicks go to the listener
 * set by setItemClickListener. Callers read the views through getImageViews and empty the list
 * with clearImages.
 */
package com.zalronor.super_warehouse.ui.order.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;

import java.util.ArrayList;

public class EvaluationPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Filled by convert in bind order, one entry per bind.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private View.OnClickListener itemClickListener;


    public ArrayList<ImageView> getImageViews() {
        return imageViews;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener=listener;
    }

    public EvaluationPicAdapter() {
        super(R.layout.layout_evaluation_pic_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        RadiusImageView rivImg = helper.getView(R.id.riv_img);

        ImageLoader.loadImage(item,rivImg);

        imageViews.add(rivImg);
        // Stored so the click listener can tell from the view alone which picture was tapped.
        rivImg.setTag(R.id.tag_1,helper.getAdapterPosition());
        rivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener from setItemClickListener must be set before any picture is tapped.
                itemClickListener.onClick(v);

            }
        });
    }

    public void clearImages(){

        imageViews.clear();
    }

}
