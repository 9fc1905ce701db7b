/*
 * Shows a swipeable full-screen gallery of image URLs with a "current/total" indicator and an
 * optional save button. start packs the URL array, the starting index and the save flag into
 * extras. initData reads them back, builds the pager adapter, positions it and shows or hides the
 * save button. initEvent keeps the indicator in step with paging and routes the save button to
 * onClick. Saving downloads the visible page's image, writes it as a JPEG under the app image
 * directory and asks the media scanner to index the file, while tapping any page closes the
 * screen.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.FileUtils;
import com.obterel.compiler.utils.ImageDownloader;
import com.obterel.compiler.utils.ImageUtils;
import com.obterel.compiler.widget.glide.GlideUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;

/**
 * 全屏查看图片：左右滑动切换，点击图片返回；可保存时右下角显示保存按钮
 */
public class ImageShowActivity extends BaseActivity {

    /**
     * URLs for the pages, one page per entry. When the intent carries none, initData replaces this
     * with an empty array, so the adapter and the indicator work on an array rather than null.
     */
    private String[] images;
    private int position;
    private boolean canSave;

    private ViewPager viewPager;
    private TextView indexText;

    /**
     * Convenience overload that launches with saving disabled.
     */
    public static void start(Context context, ImageView[] imageViews, String[] images, int position) {
        start(context, imageViews, images, position, false);
    }

    /**
     * @param canSave 是否显示保存按钮
     */
    public static void start(Context context, ImageView[] imageViews, String[] images, int position, boolean canSave) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        intent.putExtra("images", images);
        intent.putExtra("position", position);
        intent.putExtra("canSave", canSave);
        // 从被点的图片处放大打开
        if (imageViews != null && position >= 0 && position < imageViews.length && imageViews[position] != null) {
            View view = imageViews[position];
            // Origin 0,0 with the view's own width and height makes the new window grow out of the
            // whole tapped view. This branch runs only when the array, the index and the view at
            // that index are all valid. For example, position 3 with a two-element array uses the
            // plain start below.
            ContextCompat.startActivity(context, intent,
                    ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Single-image entry: wraps the one view and URL into one-element arrays and opens at index 0.
     */
    public static void launch(Context context, ImageView imageView, String image, boolean canSave) {
        start(context, new ImageView[]{imageView}, new String[]{image}, 0, canSave);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_show;
    }

    @Override
    public boolean hasNeedTitle() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        viewPager = (ViewPager) findViewById(R.id.vp_image);
        indexText = (TextView) findViewById(R.id.tv_index);
    }

    @Override
    public void initData() {
        super.initData();
        images = getIntent().getStringArrayExtra("images");
        position = getIntent().getIntExtra("position", 0);
        canSave = getIntent().getBooleanExtra("canSave", false);
        if (images == null) {
            images = new String[0];
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        // The indicator for the starting page is set directly on the next line instead of waiting
        // for a page-change callback.
        viewPager.setCurrentItem(position);
        showIndex(position);
        findViewById(R.id.iv_save).setVisibility(canSave ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The activity itself is the listener, so taps land in the onClick override below.
        findViewById(R.id.iv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_save) {
            // Uses the pager's current item rather than the launch position, so the saved image is
            // whichever page is visible.
            saveImage(images[viewPager.getCurrentItem()]);
        }
    }

    /**
     * The indicator counts from 1, so index 0 of four images reads "1/4".
     */
    private void showIndex(int position) {
        indexText.setText((position + 1) + "/" + images.length);
    }

    // 保存当前图片到相册
    private void saveImage(String url) {
        showWaitDialog("保存图片中");
        ImageDownloader.download(url, "0", new ImageDownloader.ImageDownloadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, String tag) {
                // Creating the directory first means the write does not depend on the directory
                // already existing.
                FileUtils.mkdirs(AppPaths.getImageDir());
                // The file name is the current time in milliseconds, so each save creates a new
                // file instead of replacing an earlier one.
                String imagePath = AppPaths.getImageDir() + System.currentTimeMillis() + ".jpg";
                ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG, false);
                //保存图片后发送广播通知更新数据库
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
                hideWaitDialog();
                showShortToast("图片保存成功");
            }

            @Override
            public void onFailure(String msg) {
                hideWaitDialog();
                showShortToast("图片保存失败");
            }
        });
    }

    /**
     * Each page is a bare ImageView created when the pager asks for it and removed when the pager
     * drops it. isViewFromObject can compare by identity because instantiateItem returns the view
     * itself as the page key.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            // 整张图片居中显示（ImageLoader 会裁切成铺满并缩小到 320）
            GlideUtils.getRetriever(container.getContext()).load(images[position]).fitCenter().into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any tap on an image closes the viewer, which is the only in-page way back.
                    goFinish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
