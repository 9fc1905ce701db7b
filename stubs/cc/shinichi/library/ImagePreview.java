/*
 * In this stub start() shows the images in a full-screen Dialog with a ViewPager built here,
 * unlike the library, which starts its own preview activity; the zoom transition duration is only
 * the length of a fade-in.
 */
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for BigImageViewPro's ImagePreview (cc.shinichi.library): shows the given images full
 * screen in a dialog, one page each, closing on a tap or a vertical drag as configured, with an
 * optional close button, download button and page indicator.
 */
public class ImagePreview {

    /** How to choose between a thumbnail and the original; the urls given here have no thumbnail, so they load as they are. */
    public enum LoadStrategy {
        /**
         * This stub has only NetworkAuto, unlike the library, which has several load strategies.
         */
        NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> images = new ArrayList<>();
    private LoadStrategy loadStrategy = LoadStrategy.NetworkAuto;
    private int zoomTransitionDuration = 200;
    private boolean showErrorToast;
    private boolean enableClickClose = true;
    private boolean enableDragClose;
    private boolean enableUpDragClose;
    private boolean showCloseButton;
    private int closeIconResId;
    private boolean showDownButton = true;
    private int downIconResId;
    private boolean showIndicator = true;
    private int errorPlaceHolder;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        images.clear();
        images.add(image);
        return this;
    }

    /**
     * The strategy is stored but never read in this stub, so each url is loaded with Glide as
     * given.
     */
    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        zoomTransitionDuration = duration;
        return this;
    }

    public ImagePreview setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public ImagePreview setEnableClickClose(boolean enableClickClose) {
        this.enableClickClose = enableClickClose;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public ImagePreview setCloseIconResId(int closeIconResId) {
        this.closeIconResId = closeIconResId;
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setDownIconResId(int downIconResId) {
        this.downIconResId = downIconResId;
        return this;
    }

    public ImagePreview setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    public void start() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PreviewAdapter(dialog));
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setVisibility(showIndicator && images.size() > 1 ? View.VISIBLE : View.GONE);
        indicator.setText("1/" + images.size());
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });

        if (showCloseButton) {
            ImageView close = new ImageView(context);
            close.setImageResource(closeIconResId);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
        }
        if (showDownButton) {
            ImageView down = new ImageView(context);
            down.setImageResource(downIconResId);
            down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    download(images.get(pager.getCurrentItem()));
                }
            });
            root.addView(down, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }

        dialog.setContentView(root);
        root.setAlpha(0f);
        root.animate().alpha(1f).setDuration(zoomTransitionDuration).start();
        dialog.show();
    }

    /** Puts the image, from Glide's cache or the network, into the gallery. */
    private void download(String url) {
        final Context appContext = context.getApplicationContext();
        Glide.with(appContext).asFile().load(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                try {
                    MediaStore.Images.Media.insertImage(appContext.getContentResolver(), resource.getAbsolutePath(), resource.getName(), null);
                    Toast.makeText(appContext, "已保存到相册", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(appContext, "保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private class PreviewAdapter extends PagerAdapter {

        private final Dialog dialog;

        PreviewAdapter(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnTouchListener(new CloseGesture(dialog));
            Glide.with(container.getContext()).load(images.get(position)).error(errorPlaceHolder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (showErrorToast) {
                                Toast.makeText(imageView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imageView);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** A tap closes the preview, and so does a vertical drag past a fifth of the image's height in an enabled direction. */
    private class CloseGesture implements View.OnTouchListener {

        private final Dialog dialog;
        private float downY;
        private boolean moved;

        CloseGesture(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float dy = event.getRawY() - downY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = event.getRawY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(dy) > v.getHeight() / 50f) {
                        moved = true;
                    }
                    if (dy > 0 && enableDragClose || dy < 0 && enableUpDragClose) {
                        v.setTranslationY(dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        if (enableClickClose) {
                            dialog.dismiss();
                        }
                    } else if (Math.abs(v.getTranslationY()) > v.getHeight() / 5f) {
                        dialog.dismiss();
                    } else {
                        v.animate().translationY(0).start();
                    }
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    v.animate().translationY(0).start();
                    return true;
                default:
                    return false;
            }
        }
    }
}
