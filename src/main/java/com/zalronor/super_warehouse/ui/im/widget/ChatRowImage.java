/*
 * Shows an image chat message as a sized thumbnail with a loading overlay, and saves a downloaded
 * local copy of the image back onto the message. onSetUpView turns the message data into an
 * ImgModel, sizes the ImageView from the model's width and height, then starts the display load.
 * If the message has no local path yet, it also starts a background download. The imgModel field
 * filled there is read later by the bubble click, the download button and the sizing step, so
 * those need onSetUpView to have run first. A long press offers two actions through a pop-up
 * activity.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperButton;
import com.obterel.compiler.utils.ColorUtils;
import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.utils.ExecutorHelper;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.activity.ChatRowLongClickFunctionPopActivity;
import com.zalronor.super_warehouse.ui.im.audio.ChatCommandSender;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;
import com.zalronor.super_warehouse.ui.im.model.ImgModel;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;

import java.io.File;

public class ChatRowImage extends EaseChatRow {

    /**
     * Parsed message payload; null until onSetUpView runs, and stays null if parsing yields
     * nothing, in which case the row is hidden.
     */
    private ImgModel imgModel;
    private ImageView imageView;
    private RelativeLayout imageLoadLayout;
    private SuperButton downloadButton;

    public ChatRowImage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onInflateView() {
        return inflater.inflate(
                message.direct() == EMMessage.Direct.RECEIVE ? R.layout.chat_item_left_img : R.layout.chat_item_right_img, null);
    }

    @Override
    protected void onFindViewById() {
        imageView = (ImageView) findViewById(R.id.rl_content_img);
        imageLoadLayout = (RelativeLayout) findViewById(R.id.rlimgLoad);
        downloadButton = (SuperButton) findViewById(R.id.stb_download);
    }

    @Override
    protected void onSetUpView() {
        // The payload is serialized back to JSON and parsed again to map its fields onto ImgModel;
        // a null result hides the whole row and skips all loading.
        imgModel = JSON.parseObject(JSON.
                toJSONString(mMyMsg.data), ImgModel.class);
        if (imgModel == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // The overlay is shown on each bind and hidden by either Glide callback below, so it
        // covers the image only while the request is pending.
        imageLoadLayout.setVisibility(VISIBLE);
        imageView = sizeImageView(imgModel);

        ImageLoader.loadImage(imgModel.content, imageView, R.drawable.ic_rectangle_placeholder_vertical, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                imageLoadLayout.setVisibility(GONE);
                // Returning false from both callbacks lets Glide go on to set the placeholder,
                // error or loaded drawable on the ImageView itself.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                imageLoadLayout.setVisibility(GONE);
                return false;
            }
        });

        // Once a path is stored under this attribute, later binds skip the download; if the
        // download throws, the attribute stays empty and the next bind tries again.
        String localPath = message.getStringAttribute("attrbute_image_local_path", "");
        if (TextUtils.isEmpty(localPath)) {
            ExecutorHelper.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // downloadOnly fetches the file at a screen-width square size, and get()
                    // blocks until it is done, which is why this runs on the executor thread.
                    FutureTarget<File> futureTarget = Glide.with(context)
                            .load(imgModel.content)
                            .downloadOnly(ColorUtils.screenWidth(), ColorUtils.screenWidth());
                    String headerFileLocal = null;
                    try {
                        headerFileLocal = futureTarget.get().getAbsolutePath();
                        message.setAttribute("attrbute_image_local_path", headerFileLocal);
                        ChatCommandSender.getInstance().updateMessage2(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
        }
    }

    @Override
    protected void onBubbleClick() {
        ImageShowActivity.launch(activity, imageView, imgModel.content, true);
    }

    @Override
    protected void onUpdateView(boolean refresh) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleLongClick() {
        // Screen bounds of rlContent as left, top, right, bottom; a 200 by 150 bubble at (100,
        // 400) gives {100, 400, 300, 550}.
        int[] location = new int[2];
        rlContent.getLocationOnScreen(location);

        int[] bounds = {location[0], location[1], location[0] + rlContent.getWidth(), location[1] + rlContent.getHeight()};
        // 1 = delete, 3 = withdraw
        ChatRowLongClickFunctionPopActivity.start(getContext(), message, bounds, new int[]{1,
                        3},
                new ChatRowLongClickFunctionPopActivity.FunctionClickListener() {
                    @Override
                    public void onFunctionSelected(FunctionModel functionModel) {
                        switch (functionModel.getType()) {
                            case 1:
                                onDeleteMessage();
                                break;
                            case 3:
                                onWithdrawMessage();
                                break;
                        }
                    }
                });
    }

    @Override
    protected void setClickListener() {
        // super runs first so the base listeners stay in place; the download button then forwards
        // the remote image address, and does nothing when no itemClickListener is set.
        super.setClickListener();
        downloadButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onPicDownLoad(imgModel.content);
                }
            }
        });
    }

    /**
     * Fits the view into a 150dp box with a 30dp floor on the short side, keeping the aspect
     * ratio; equal whole-number sizes give a 131dp square. Example: 800 by 400 gives 150dp by
     * 75dp, 1000 by 100 gives 15dp high, raised to 30dp, and 300 by 600 gives 75dp by 150dp.
     * parseDouble throws on a null or non-numeric size, and a zero height with a nonzero width
     * counts as landscape and gets the 30dp floor.
     */
    private ImageView sizeImageView(ImgModel imgModel) {
        double width = Double.parseDouble(imgModel.width);
        double height = Double.parseDouble(imgModel.height);

        int minWidth = DimenUtils.dp(30.0F);
        int maxWidth = DimenUtils.dp(131.0F);
        int maxHeightV = DimenUtils.dp(150.0F);
        int maxHeightH = DimenUtils.dp(150.0F);

        // The comparison uses truncated values, so 100.4 and 100.9 count as square.
        if ((int) width == (int) height) {
            imageView.getLayoutParams().width = maxWidth;
            imageView.getLayoutParams().height = maxWidth;
        } else if (width / height > 1) {
            //横向图片
            imageView.getLayoutParams().width = maxHeightH;
            imageView.getLayoutParams().height = (int) (maxHeightH * height / width) >= minWidth ?
                    (int) (maxHeightH * height / width) : minWidth;

        } else {
            //纵向图片
            imageView.getLayoutParams().width = (int) (maxHeightV * width / height) >= minWidth ?
                    (int) (maxHeightV * width / height) : minWidth;
            imageView.getLayoutParams().height = maxHeightV;

        }
        return imageView;
    }
}
