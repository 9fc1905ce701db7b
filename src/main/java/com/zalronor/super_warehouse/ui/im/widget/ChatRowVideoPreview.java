/*
 * Chat row for a video upload preview: it reads the upload model from the message, shows either a
 * progress bar or a retry prompt with the local thumbnail, and restarts the upload on tap. The
 * play button's tag links set-up and click: onSetUpView sets it to 1 whenever a retry should be
 * offered, and onBubbleClick uploads only when it finds 1. A long press offers delete, which also
 * drops the upload path from AppConstants.uploadingVideoMap.
 */
package com.zalronor.super_warehouse.ui.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.FileUtils;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.ui.im.activity.ChatRowLongClickFunctionPopActivity;
import com.zalronor.super_warehouse.ui.im.audio.VideoMessageSender;
import com.zalronor.super_warehouse.ui.im.audio.VideoPreviewMessageSender;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;
import com.zalronor.super_warehouse.ui.im.model.VideoLoadPreviewModel;

/**
 * 视频预览
 */
public class ChatRowVideoPreview extends EaseChatRow{

    private TextView playButton;
    private ProgressBar progressBar;
    private ImageView thumbnail;
    /**
     * Parsed in onSetUpView and reused by the click and long-press handlers, so it reflects the
     * last bind of this row.
     */
    private VideoLoadPreviewModel previewModel;

    public ChatRowVideoPreview(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected View onInflateView()
    {
        return inflater.inflate(R.layout.chat_item_right_vidio_preview, null);
    }

    @Override
    protected void onFindViewById()
    {
        playButton = (TextView) findViewById(R.id.v_play);
        progressBar = (ProgressBar) findViewById(R.id.progress_playing);
        thumbnail = (ImageView) findViewById(R.id.img);
    }

    @Override
    protected void onSetUpView()
    {
        String attrboite = message.getStringAttribute("attrbute_video_upload_preview","");

        // The message attribute wins when it is non-empty; otherwise mMyMsg.getData() is
        // serialized to JSON and parsed back into the same model type, so both sources must share
        // its field names.
        previewModel = JSON.parseObject(TextUtils.isEmpty(attrboite) ? JSON.toJSONString(mMyMsg.getData()) : attrboite, VideoLoadPreviewModel.class);

        if (previewModel == null)
        {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        playButton.setVisibility(View.VISIBLE);

        // A success value of "2" goes straight to the retry prompt without consulting the upload
        // map.
        if (previewModel.success.equals("2"))
        {
            progressBar.setVisibility(View.GONE);
            playButton.setText("点击重新上传");
            // Tag 1 is the only value onBubbleClick acts on.
            playButton.setTag(1);
        }else
        {
            // Every case where loadPath has no entry in uploadingVideoMap also shows retry. Only
            // an entry for this path shows the progress bar and clears the tag.
            if (AppConstants.uploadingVideoMap == null)
            {
                progressBar.setVisibility(View.GONE);
                playButton.setText("点击重新上传");
                playButton.setTag(1);
            }else
            {
                Object object = AppConstants.uploadingVideoMap.get(previewModel.loadPath);
                if (object == null)
                {
                    progressBar.setVisibility(View.GONE);
                    playButton.setText("点击重新上传");
                    playButton.setTag(1);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                    playButton.setText("上传中,等待发送");
                    // A null tag makes taps do nothing while this path is uploading.
                    playButton.setTag(null);
                }

            }

        }


        if (!TextUtils.isEmpty(previewModel.preview))
        {
            // The thumbnail loads only from an existing local file; otherwise the image view is
            // left as it was.
            if (FileUtils.isFileExists(previewModel.preview))
            {
                ImageLoader.loadImage(previewModel.preview,thumbnail,R.drawable.ic_translate,R.drawable.ic_translate);
            }
        }

        rlContent.setVisibility(View.VISIBLE);
        if(message.direct() == EMMessage.Direct.SEND){
            setMessageSendCallback();
        }
    }

    @Override
    protected void onUpdateView(boolean isSending)
    {
        // Any send-status update redraws the whole list instead of this row alone.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick()
    {

        // Checking for null first avoids unboxing a null tag.
        if (playButton.getTag() != null && ((Integer)playButton.getTag()) == 1)
        {
            //上传视频
            VideoMessageSender sender = new VideoMessageSender();
            sender.uploadVideo(context, previewModel);
            // After the upload starts, the same model is registered with the preview sender
            // singleton as pending.
            VideoPreviewMessageSender.getInstance().setPreviewPending(previewModel);
        }
    }

    @Override
    protected void onBubbleLongClick() {
        int[] location = new int[2];
        rlContent.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int r = x + rlContent.getWidth();
        int b = y + rlContent.getHeight();
        // Screen rectangle of the bubble as left, top, right and bottom, handed to the popup.
        int[] chatMessage = new int[]{x,y,r,b};

        // Only function type 1 is offered here; selecting it deletes the message and forgets its
        // upload path.
        ChatRowLongClickFunctionPopActivity.start(getContext(), message,chatMessage,new int[]{1},new ChatRowLongClickFunctionPopActivity.FunctionClickListener()
        {
            @Override
            public void onFunctionSelected(FunctionModel functionModel) {
                if (functionModel.getType() == 1)
                {
                    ChatRowVideoPreview.this.onDeleteMessage();
                    if (previewModel != null)
                    {
                        AppConstants.uploadingVideoMap.remove(previewModel.loadPath);
                    }

                }
            }
        });

    }
}
