/*
 * Binds product cards: title, a price pair chosen by user type, shipping and pay badges, a heat
 * indicator, the collect icon, and an image whose height follows a size encoded in its URL. The
 * image loads through Glide into a custom Target that compares the view tag with the URL, so a
 * recycled row ignores late results. Share and row clicks go to listeners from the setters, which
 * read data from view tags. Collect clicks go to the constructor's HomeCollectListener with the
 * item and icon. The setter listeners are called unchecked, so they must be set before a tap.
 */
package com.zalronor.super_warehouse.ui.home.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.autoTextView.AutofitTextView;
import com.obterel.compiler.widget.transformation.RoundedCornersTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

import java.math.BigDecimal;

public class HomeAdapter extends BaseQuickAdapter<HomeListItemModel.InfosBean, BaseViewHolder> {

    /**
     * Card width in pixels; the image is sized to half of it.
     */
    private int itemWidth;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener shareListener;
    private final HomeCollectListener collectListener;

    public HomeAdapter(int itemWidth, HomeCollectListener listener) {
        super(R.layout.layout_home_list_item, null);
        this.itemWidth = itemWidth;
        this.collectListener = listener;
    }

    public void setItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShareListener(View.OnClickListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeListItemModel.InfosBean item) {

        ImageView iv = holder.getView(R.id.iv);
        TextView tv_product_title = holder.getView(R.id.tv_product_title);
        AutofitTextView tv_product_price = holder.getView(R.id.tv_product_price);
        TextView tv_product_agent_price = holder.getView(R.id.tv_product_agent_price);
        TextView tv_free_shipping = holder.getView(R.id.tv_free_shipping);
        TextView tv_refund = holder.getView(R.id.tv_refund);
        TextView tv_to_pay = holder.getView(R.id.tv_to_pay);
        ImageView iv_hot_normal = holder.getView(R.id.iv_hot_normal);
        ImageView iv_hot_press = holder.getView(R.id.iv_hot_press);
        TextView tv_hot_num = holder.getView(R.id.tv_hot_num);
        FrameLayout afl_shared = holder.getView(R.id.afl_shared);
        ImageView iv_shared = holder.getView(R.id.iv_shared);
        FrameLayout afl_collection = holder.getView(R.id.afl_collection);
        ImageView iv_collection = holder.getView(R.id.iv_collection);

        tv_product_title.setText(StringUtils2.formatText(item.getTitle()));
        tv_product_agent_price.getPaint().setAntiAlias(true);
        // setFlags replaces every paint flag, so strike-through and anti-alias are passed together
        // to cross out the secondary price.
        tv_product_agent_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        //判断是否是商家用户
        if (UserTypeChecker.getInstance().isBusinessUser()) {
            // Business users see the regular price struck through here and the agent price in the
            // main field below; other users see only the regular price.
            tv_product_agent_price.setText("¥" + item.getPrice());
            tv_product_agent_price.setVisibility(View.VISIBLE);
        } else {
            tv_product_agent_price.setVisibility(View.GONE);
        }

        //判断是否是商家用户
        tv_product_price.setText("¥" + (UserTypeChecker.getInstance().isBusinessUser() ? item.getAgentPrice() : item.getPrice()));
        tv_free_shipping.setVisibility(item.isFreeShip() ? View.VISIBLE : View.GONE);
        tv_to_pay.setVisibility(item.isToPay() ? View.VISIBLE : View.GONE);

        // Heat and threshold are compared by BigDecimal subtraction, and a tie counts as hot. Heat
        // 120 against 100 gives 20 and shows the hot icon, while heat 80 shows the plain icon and
        // the number. Both values must be numeric, or the constructor throws.
        if (item.isThresholdEnable()) {
            boolean isHost = new BigDecimal(item.getHeat()).subtract(new BigDecimal(item.getThresholdValue())).doubleValue() >= 0;
            if (isHost) {//热销
                iv_hot_normal.setVisibility(View.GONE);
                iv_hot_press.setVisibility(View.VISIBLE);
                tv_hot_num.setVisibility(View.GONE);
            } else {
                iv_hot_normal.setVisibility(View.VISIBLE);
                iv_hot_press.setVisibility(View.GONE);
                tv_hot_num.setVisibility(View.VISIBLE);
                tv_hot_num.setText(item.getHeat());
            }
        } else {
            iv_hot_normal.setVisibility(View.GONE);
            iv_hot_press.setVisibility(View.GONE);
            tv_hot_num.setVisibility(View.GONE);
        }


        if (item.isCollect()) {
            iv_collection.setImageResource(R.drawable.ic_collection_press02);
        } else {
            iv_collection.setImageResource(R.drawable.ic_collection_normal);
        }

        //获取图片原始宽高
        String temp = "";
        // The original size is read from the first image URL, after "?image=" (7 characters, hence
        // the +7), so "a.jpg?image=600,900" yields "600,900".
        if (item.getImages() != null && !item.getImages().isEmpty() && item.getImages().get(0).contains("?image=")) {
            String image = item.getImages().get(0);
            temp = image.substring(image.indexOf("?image=") + 7);
        }
        // These 1-by-1 defaults give a square image when the URL carries no size.
        double originWidth = 1;
        double originHeight = 1;
        if (!StringUtils2.isEmpty(temp)) {
            // Expects exactly two comma-separated integers; anything else makes Integer.valueOf
            // throw or leaves parts[1] out of range.
            String[] parts = temp.split(",");
            originWidth = Integer.valueOf(parts[0]);
            originHeight = Integer.valueOf(parts[1]);
        }

        //根据大小比例算法缩放后宽高
        int sWidth = itemWidth / 2;
        // Keeps the original aspect ratio at half the card width: itemWidth 720 gives sWidth 360,
        // and for 600x900, sHeight 360 × 1.5 = 540.
        int sHeight = (int) (sWidth * (originHeight / originWidth));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.width = sWidth;
        layoutParams.height = sHeight;
        iv.setLayoutParams(layoutParams);

        // url is null when there are no images, and instanceof is false for null, so only a real
        // URL gets the resize query. It is appended with & if a query exists, or with ? otherwise.
        String url = item.getImages() != null && !item.getImages().isEmpty() ? item.getImages().get(0) : null;
        if (url instanceof String) {
            if (url.contains("?")) {
                url += "&x-oss-process=image/resize,s_320";
            } else {
                url += "?x-oss-process=image/resize,s_320";
            }
        }
        // Until the load lands, the row shows a centered placeholder at 5% opacity instead of the
        // recycled view's old image.
        iv.setImageResource(R.drawable.interim_morena);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        iv.setAlpha(0.05f);
        // onResourceReady compares this tag with finalUrl by reference. Once a later bind stores
        // another string object, this request's result is dropped.
        iv.setTag(R.id.iv, url);
        // url is reassigned above, so the anonymous Target needs this effectively final copy.
        String finalUrl = url;
        // Disk and memory caching are off and the signature is the current time, so every bind
        // fetches again. CenterCrop then rounded top corners of dp_7 are applied at sWidth by
        // sHeight.
        com.bumptech.glide.Glide.with(iv.getContext())
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(800))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .dontAnimate()
                .signature(new com.bumptech.glide.signature.ObjectKey(System.currentTimeMillis()))
                .skipMemoryCache(true)
                .transform(
                        new CenterCrop(),
                        new RoundedCornersTransformation((int) (mContext.getResources().getDimension(R.dimen.dp_7)), 0, RoundedCornersTransformation.CornerType.TOP)
                )
                .override(sWidth, sHeight)
                .into(new Target<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        //防止图片加载错位
                        if (iv.getTag(R.id.iv) != finalUrl) {
                            return;
                        }
                        iv.setImageDrawable(drawable);
                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv.setAlpha(1f);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable errorDrawable) {

                    }

                    // This never calls the callback, so the load depends on override(sWidth,
                    // sHeight) supplying its size.
                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    // Returning null means Glide finds no earlier request on this fresh Target to
                    // reuse or clear.
                    @Nullable
                    @Override
                    public Request getRequest() {
                        return null;
                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {

                    }
                });

        // The share listener gets the view and reads the item from its tag.
        afl_shared.setTag(item);
        afl_shared.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareListener.onClick(v);
            }
        });

        afl_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon view is passed so the listener can change that icon itself.
                collectListener.onCollectClick(item, iv_collection);
            }
        });

        // The row click listener reads the item id from tag_1 and the shop URI from tag_2.
        holder.itemView.setTag(R.id.tag_1, item.getId());
        holder.itemView.setTag(R.id.tag_2, item.getShopUri());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onClick(v);
            }
        });
    }

    /**
     * Receives collect taps with the bound item and its icon; it is fixed at construction, unlike
     * the two settable listeners.
     */
    public interface HomeCollectListener {
        void onCollectClick(HomeListItemModel.InfosBean item, ImageView view);
    }
}
