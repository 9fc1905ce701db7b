/*
 * Runs a one-to-one or group chat screen on top of EaseChatFragment. The class is its own chat
 * helper, the ChatPresenter view and the OSS upload callback. initView fills the optional product
 * card and creates the presenter. initData starts the uploader and sends an asynchronous
 * supplier-status request; its result sets the shop button, shopType and shopUri, and then builds
 * the extend menu. Menu clicks go to the uploader or to product pickers, whose results come back
 * through onActivityResult. Outgoing messages go through sender singletons, and ChatRowProvider
 * picks each row's view from the JSON type inside the text body.
 */
package com.zalronor.super_warehouse.ui.im.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.BaseAdapter;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.ImageDownloader;
import com.obterel.compiler.utils.ImageUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.VideoDownloader;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.SharepreferenceUtil;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.chatrow.bean.MyMsg;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
import com.zalronor.super_warehouse.ui.im.audio.AudioMessageSender;
import com.zalronor.super_warehouse.ui.im.audio.ChatCommandSender;
import com.zalronor.super_warehouse.ui.im.audio.GoodsMessageSender;
import com.zalronor.super_warehouse.ui.im.audio.ImageMessageSender;
import com.zalronor.super_warehouse.ui.im.audio.MessageSender;
import com.zalronor.super_warehouse.ui.im.audio.TextMessageSender;
import com.zalronor.super_warehouse.ui.im.audio.VideoMessageSender;
import com.zalronor.super_warehouse.ui.im.activity.ChatSendProductActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatSendProductBActivity;
import com.zalronor.super_warehouse.ui.im.activity.ChatSettingActivity;
import com.zalronor.super_warehouse.ui.im.chat.ChatPresenter;
import com.zalronor.super_warehouse.ui.im.chat.MessageDeleter;
import com.zalronor.super_warehouse.ui.im.item.ImItemConstants;
import com.zalronor.super_warehouse.ui.im.model.AudioModel;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.ui.im.model.IsSupplierModel;
import com.zalronor.super_warehouse.ui.im.permission.PermissionManager;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowImage;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowProduct;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowSys;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowText;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowUnDefine;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowVideo;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowVideoPreview;
import com.zalronor.super_warehouse.ui.im.widget.ChatRowVoice;
import com.zalronor.super_warehouse.ui.im.widget.voice.VoicePlayer;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel_table;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.photoupload.OssConfigLoader;
import com.zalronor.super_warehouse.utils.photoupload.OssUploader;

import java.io.File;
import java.util.List;

public class ImChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, ChatPresenter.ChatView, OssUploader.OssUploadCallback {

    /**
     * Menu item ids: setupExtendMenu registers them and onExtendMenuItemClick dispatches on them,
     * so each value must stay distinct.
     */
    private static final int ITEM_CAMERA = 0;
    private static final int ITEM_ALBUM = 1;
    private static final int ITEM_RECORD = 2;
    private static final int ITEM_OTHER_PRODUCT = 3;
    private static final int ITEM_MY_PRODUCT = 4;
    /**
     * Time in epoch ms of the last typing command sent. Starting at 0 lets the first eligible
     * keystroke pass the 8-second check.
     */
    private long lastTypingTime = 0;
    private ChatPresenter presenter;
    private OssUploader ossUploader;
    /**
     * Stays "0" until the supplier request succeeds; it is then passed unchanged to both product
     * pickers.
     */
    private String shopType = "0";
    /**
     * Stays empty unless the supplier response has a shop uri. setupExtendMenu checks its length
     * to choose the short menu.
     */
    private String shopUri = "";
    /**
     * Comes from the fragment arguments. Null means the product card is hidden.
     */
    private IMProductModel productModel;
    private AudioMessageSender audioSender;
    private VideoMessageSender videoSender;

    @Override
    public void setImTitleData() {
        // Falls back to the peer username when ItemKeys.secondKey is empty.
        String name = StringUtils2.isEmpty(ImItemConstants.ItemKeys.secondKey) ? toChatUsername : ImItemConstants.ItemKeys.secondKey;
        tvTitle.setText("与" + name + "聊天");
    }

    @Override
    public void initData() {
        // The helper is registered before super.initData, so it is already set while the base
        // class runs its own setup.
        setChatFragmentHelper(this);
        super.initData();
        ossUploader = new OssUploader();
        // This fragment is passed as the upload callback, so upload progress and results come back
        // to its callback methods.
        ossUploader.start(getActivity(), AppConstants.ImagePickerConfig.pickerConfig, this);
        ImmersionBar.setTitleBarMarginTop(this, new View[]{llTitleBar});
        // The request is asynchronous. No extend menu items exist until its success callback runs
        // setupExtendMenu, and an error closes the screen.
        requestSupplierStatus();
        audioSender = new AudioMessageSender();
        videoSender = new VideoMessageSender();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //输入监听发送草稿 + 发送到对面 对方正在输入--
        inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //保存草稿
                SharepreferenceUtil.putSharePreStr(getActivity(), "EaseChatFragment.draft", toChatUsername + "", String.valueOf(s));
                //发指令
                if (chatType == EaseConstant.CHATTYPE_GROUP) {
                    if (count == 1) {
                        "@".equals(String.valueOf(s.charAt(start)));
                    }
                } else {
                    sendTypingNotice();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The product card button, the shop button and the more icon are wired to the listeners
        // defined below.
        tvSendProduct.setOnClickListener(sendProductListener);
        sbtnAdd.setOnClickListener(shopHomeListener);
        ivMore.setOnClickListener(chatSettingListener);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        loadProductInfo();
        presenter = new ChatPresenter(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. data is read only inside this branch, where the picker
        // returned OK.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RequestCodes.REQUEST_SEND_PRODUCT:    //商品
                    // This local variable hides the field, so sending a picked product leaves the
                    // product card unchanged.
                    IMProductModel productModel = (IMProductModel) data.getSerializableExtra("productModel");
                    GoodsMessageSender.getInstance().sendGoods(productModel, toChatUsername);
                    break;
            }
        }
    }

    @Override
    public void onClickSendTxtBtn(String content) {
        // Whitespace-only input is rejected: "   " trims to "", which shows the toast and sends
        // nothing.
        if (TextUtils.isEmpty(content.trim())) {
            showShortToast("不能发送空白消息");
            return;
        }
        TextMessageSender.getInstance().sendTextNoCallback(chatType, content, toChatUsername);
        // Clears the pending @-mention list after a send, so the next message does not carry it.
        EaseAtMessageHelper.get().cleanToAtUserList();
    }

    @Override
    public void onClickVoiceRecorderBtn(String audioSavePath, int audioSecond) {
        // Wraps the recorded file path and its length in seconds for the audio sender.
        AudioModel audioModel = new AudioModel();
        audioModel.savePath = audioSavePath;
        audioModel.len = audioSecond;
        audioSender.sendAudio(getActivity(), chatType, audioModel, toChatUsername);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // notifyTyping looks through the incoming command messages for a typing notice from this
        // peer. The title is changed through runOnUiThread because this callback may arrive off
        // the main thread.
        ChatCommandSender.getInstance().notifyTyping(toChatUsername, messages, new ChatCommandSender.EmptyCommandListener() {
            @Override
            public void onTyping() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText("对方正在输入...");
                    }
                });
                // The presenter is created in initView, so this guard covers a command arriving
                // before that or after it is gone.
                if (presenter == null) return;
                presenter.onTyping();
            }
        });
    }

    @Override
    public void onCopyMessage(String text) {
        ClipboardUtils.copy(getContext(), text);
    }

    @Override
    public void onDeleteMessage(EMMessage message) {
        // The message is removed from the local conversation and the list is redrawn before
        // MessageDeleter handles the rest of the deletion.
        conversation.removeMessage(message.getMsgId());
        messageList.refresh();
        MessageDeleter.delete(getContext(), message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so it stops calling this view after destruction.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        //do nothing
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Every id returns true, including ids that match no case.
        switch (itemId) {
            case ITEM_CAMERA:
                ossUploader.takePhoto();
                break;
            case ITEM_ALBUM:
                ossUploader.pickFromAlbum();
                break;
            case ITEM_RECORD:
                ossUploader.recordVideo();
                break;
            case ITEM_OTHER_PRODUCT:
                // The peer-goods picker also receives shopUri, which is still empty if the
                // supplier request found no shop.
                ChatSendProductBActivity.startWithShop(this, "00A", shopType, shopUri, RequestCodes.REQUEST_SEND_PRODUCT);
                break;
            case ITEM_MY_PRODUCT:
                ChatSendProductActivity.start(this, "00A", shopType, RequestCodes.REQUEST_SEND_PRODUCT);
                break;
        }

        return true;
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Notifies the conversation of the clicked message, then redraws the list so any changed
        // state shows.
        MessageSender.getInstance().notifyConversationChanged(message);
        messageList.refresh();
        return false;
    }

    @Override
    public boolean onMessageBubbleLongClick(EMMessage message) {
        return false;
    }

    @Override
    public void onPicDownLoad(final String path) {
        // Debounce: a second tap within 500 ms returns before any dialog or download starts.
        if (!ClickUtils.isAllowedNow(500)) return;
        showWaitDialog();
        ImageDownloader.download(path, "", new ImageDownloader.ImageDownloadCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, String outputPath) {
                // The name joins the picture directory, the current millis and outputPath. For
                // example, millis 1234 and outputPath "x" give "<dir>1234x.jpg".
                String savePath  = AppPaths.getPicturePath() + System.currentTimeMillis() + outputPath + ".jpg";
                ImageUtils.save(bitmap, savePath, Bitmap.CompressFormat.JPEG,false);
                // The media-scanner broadcast makes the saved file visible to gallery apps. The
                // wait dialog is closed on both success and error.
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + savePath)));
                hideWaitDialog();
                ToastUtils.show("图片下载成功");
            }

            @Override
            public void onError(String errorMsg) {
                hideWaitDialog();
                ToastUtils.show(errorMsg);
            }
        });
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return new ChatRowProvider();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops voice playback whenever the fragment leaves the screen.
        VoicePlayer.getInstance().resetPlayer();
    }

    @Override
    public void onVideoDownLoad(String videoUrl) {
        if (!ClickUtils.isAllowedNow(500)) return;
        showWaitDialog();
        // Saves to the video directory under a millis-based name such as "1234.mp4", after the
        // same 500 ms debounce.
        VideoDownloader.download(videoUrl, "", AppPaths.getVideoPath(), System.currentTimeMillis() + ".mp4", new VideoDownloader.VideoDownloadCallback() {
            @Override
            public void onSuccess(File file, String path) {
                getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + file.getPath())));
                showShortToast("视频下载成功");
                hideWaitDialog();
            }

            @Override
            public void onError(String errorMsg) {
                hideWaitDialog();
                showShortToast(errorMsg);
            }
        });
    }

    @Override
    public void onVoiceRecordBtnActionDown() {
        // Pressing the record button stops any voice clip that is playing, so playback and
        // recording do not overlap.
        if (VoicePlayer.getInstance().isPlaying()) {
            VoicePlayer.getInstance().resetPlayer();
        }
    }

    @Override
    public boolean onVoiceRecording() {
        // Recording state is read only from whether the recorder view is visible.
        return voiceRecorderView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onWithdrawMessage(EMMessage emMessage) {
        // The withdraw command is sent through ChatCommandSender with the chat type and the peer.
        ChatCommandSender.getInstance().withdraw(getActivity(), chatType, toChatUsername, emMessage);
    }

    /**
     * These helper callbacks are left empty, so avatar, expression, title icon, collection, edit,
     * details, forward and attribute events do nothing on this screen.
     */
    @Override
    public void onAvatarClick(String username, String fragId) {

    }

    @Override
    public void onAvatarLongClick(EMMessage message) {

    }

    @Override
    public void onBigExpressionClicked(EaseEmojicon emojicon) {

    }

    @Override
    public void onClickAddExpression() {

    }

    @Override
    public void onClickSetExpression() {

    }

    @Override
    public void onClickTitleBarRightIcon() {

    }

    @Override
    public void onCollectionMessage(EMMessage message) {

    }

    @Override
    public void onEditImageMessage(EMMessage message) {

    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onForwardMessage(EMMessage message) {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void refreshTitle() {
        // Hops to the UI thread because the title view may only be changed there, and callers may
        // be on other threads.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshTitleUI();
            }
        });
    }

    private View.OnClickListener chatSettingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ChatSettingActivity.start(getContext(), toChatUsername);
        }
    };

    private View.OnClickListener shopHomeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The shop id is the tag that the supplier success callback set. The button is made
            // visible only after that tag is set.
            String shopId = (String) v.getTag();
            ShopHomepageActivity.launch(getContext(), shopId);
        }
    };

    private void requestSupplierStatus() {
        IsSupplierModel.sendIsSupplierRequest("EaseChatFragment", toChatUsername, new CustomerJsonCallBack_v1<IsSupplierModel>() {
            @Override
            public void onRequestError(IsSupplierModel returnData, String msg) {
                // A failed supplier lookup closes the chat and shows the server message.
                goFinish();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(IsSupplierModel returnData) {
                // A shop counts as present only when data and its shopUri are both non-null.
                // Otherwise the button is hidden and shopUri stays empty.
                if (returnData.getData() != null && returnData.getData().getShopUri() != null) {
                    sbtnAdd.setTag(returnData.getData().getShopUri());
                    sbtnAdd.setVisibility(View.VISIBLE);
                    shopType = returnData.getData().getType();
                    if (returnData.getData().getShopUri() != null) {
                        shopUri = returnData.getData().getShopUri();
                    }
                } else {
                    sbtnAdd.setVisibility(View.GONE);
                }
                // Runs in both branches after the shop fields are set, so the menu sees the final
                // shopUri.
                setupExtendMenu();
            }
        });
    }

    private void sendTypingNotice() {
        // An empty message list sends no notice, which also keeps the index below from becoming
        // -1.
        if (messageList.getCount() == 0) return;
        long lastMsgTime = messageList.getItem(messageList.getCount() - 1).getMsgTime();
        // Integer division gives whole minutes since the last message. For example, 59,999 ms
        // gives 0 and continues, while 60,000 ms gives 1 and returns. Notices are sent only while
        // the last message is under a minute old.
        int deltaInterval = (int) ((System.currentTimeMillis() - lastMsgTime) / 1000 / 60);
        if (deltaInterval >= 1) {
            return;
        }
        // Throttle of at most one typing command per 8 seconds. For example, keystrokes at 0 s, 5
        // s and 9 s send commands at 0 s and 9 s.
        if (System.currentTimeMillis() - lastTypingTime > 8 * 1000) {
            ChatCommandSender.getInstance().sendTypingAction(chatType, toChatUsername);
            lastTypingTime = System.currentTimeMillis();
        }
    }

    private View.OnClickListener sendProductListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends the product from the card and then hides the card.
            GoodsMessageSender.getInstance().sendGoods(productModel, toChatUsername);
            llProductInfo.setVisibility(View.GONE);
        }
    };

    /**
     * Three layouts are possible. Known shop with hasInvalidShop true gives five items: media, my
     * goods and peer goods. Known shop otherwise gives four items, with "发送商品" mapped to
     * ITEM_OTHER_PRODUCT. No shop gives only camera, album and video.
     */
    public void setupExtendMenu() {
        if (shopUri.length() > 0) {
            if (UserTypeChecker.getInstance().hasInvalidShop()) {
                inputMenu.registerExtendMenuItem("拍照", R.drawable.btn_msg_picture_selector, ITEM_CAMERA, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("相册", R.drawable.btn_msg_picture_selector, ITEM_ALBUM, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("录像", R.drawable.btn_msg_photo_selector, ITEM_RECORD, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("我的商品", R.drawable.btn_msg_vidio_selector, ITEM_MY_PRODUCT, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("对方商品 ", R.drawable.btn_msg_vidio_selector, ITEM_OTHER_PRODUCT, extendMenuItemClickListener);
            } else {
                inputMenu.registerExtendMenuItem("拍照", R.drawable.btn_msg_picture_selector, ITEM_CAMERA, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("相册", R.drawable.btn_msg_picture_selector, ITEM_ALBUM, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("录像", R.drawable.btn_msg_photo_selector, ITEM_RECORD, extendMenuItemClickListener);
                inputMenu.registerExtendMenuItem("发送商品", R.drawable.btn_msg_vidio_selector, ITEM_OTHER_PRODUCT, extendMenuItemClickListener);
            }
        } else {
            inputMenu.registerExtendMenuItem("拍照", R.drawable.btn_msg_picture_selector, ITEM_CAMERA, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem("相册", R.drawable.btn_msg_picture_selector, ITEM_ALBUM, extendMenuItemClickListener);
            inputMenu.registerExtendMenuItem("录像", R.drawable.btn_msg_photo_selector, ITEM_RECORD, extendMenuItemClickListener);
        }
    }

    public void loadProductInfo() {
        // Reads the product under the "extra_product_info_id" argument. Null hides the card and
        // skips the view setup below.
        productModel = ((IMProductModel) getArguments().getSerializable("extra_product_info_id"));
        if (productModel == null) {
            llProductInfo.setVisibility(View.GONE);
            return;
        } else {
            llProductInfo.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(productModel.headimg, rivProductIcon, R.drawable.ic_square_placeholder02, R.drawable.ic_square_placeholder02);
        tvProductTitle.setText(StringUtils2.safeString(productModel.title));
        // The price is shown after a yen sign.
        tvProductMoney.setText("\u00a5" + productModel.showPrice);
    }

    /**
     * Maps each message to a row type and a row view. Both methods parse the text body as MyMsg
     * JSON and branch on its type string.
     */
    private final class ChatRowProvider implements EaseCustomChatRowProvider {

        @Override
        public int getCustomChatRowTypeCount() {
            // Must cover every value that getCustomChatRowType returns, which are 0 to 12, so
            // adding a type means raising this count.
            return 13;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Non-text messages and unrecognised type strings stay at 0.
            int type = 0;
            if (message.getType() == EMMessage.Type.TXT) {
                String jsonStr = ((EMTextMessageBody) message.getBody()).getMessage();
                MyMsg myMsg = JSON.parseObject(jsonStr, MyMsg.class);

                if (MyMsg.Type.text.toString().equals(myMsg.getType())) {
                    // Received text gives 1 and sent text gives 2. For images, audio, video and
                    // goods the sent variant has the lower number, for example a sent image is 3
                    // and a received one is 4.
                    type = message.direct() == EMMessage.Direct.RECEIVE ? 1 : 2;
                } else if (MyMsg.Type.img.toString().equals(myMsg.getType())) {
                    type = message.direct() == EMMessage.Direct.RECEIVE ? 4 : 3;
                } else if (MyMsg.Type.aud.toString().equals(myMsg.getType())) {
                    type = message.direct() == EMMessage.Direct.RECEIVE ? 6 : 5;
                } else if (MyMsg.Type.video.toString().equals(myMsg.getType())) {
                    type = message.direct() == EMMessage.Direct.RECEIVE ? 8 : 7;
                } else if (MyMsg.Type.videoUploadPreview.toString().equals(myMsg.getType())) {
                    // Upload previews (9) and system messages (12) use one type each, whatever
                    // their direction.
                    type = 9;
                } else if (MyMsg.Type.goods.toString().equals(myMsg.getType())) {
                    type = message.direct() == EMMessage.Direct.RECEIVE ? 11 : 10;
                } else if (MyMsg.Type.system.toString().equals(myMsg.getType())) {
                    type = 12;
                }

            }
            return type;
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter baseAdapter) {

            // Uses the same type strings as getCustomChatRowType, so the two methods must change
            // together. Unknown text types get ChatRowUnDefine and non-text messages get null.
            if (message.getType() == EMMessage.Type.TXT) {
                String jsonStr = ((EMTextMessageBody) message.getBody()).getMessage();
                MyMsg myMsg = JSON.parseObject(jsonStr, MyMsg.class);

                if (MyMsg.Type.text.toString().equals(myMsg.getType())) {
                    return new ChatRowText(getActivity(), message, position, baseAdapter);
                } else if (MyMsg.Type.img.toString().equals(myMsg.getType())) {

                    return new ChatRowImage(getActivity(), message, position, baseAdapter);
                } else if (MyMsg.Type.aud.toString().equals(myMsg.getType())) {
                    return new ChatRowVoice(getActivity(), message, position, baseAdapter);
                } else if (MyMsg.Type.video.toString().equals(myMsg.getType())) {
                    return new ChatRowVideo(getActivity(), message, position, baseAdapter);
                } else if (MyMsg.Type.videoUploadPreview.toString().equals(myMsg.getType())) {
                    return new ChatRowVideoPreview(getActivity(), message, position, baseAdapter);
                } else if (MyMsg.Type.goods.toString().equals(myMsg.getType())) {
                    return new ChatRowProduct(getActivity(), message, position, baseAdapter);
                } else if (MyMsg.Type.system.toString().equals(myMsg.getType())) {
                    return new ChatRowSys(getActivity(), message, position, baseAdapter);
                } else {
                    return new ChatRowUnDefine(getActivity(), message, position, baseAdapter);
                }

            }

            return null;
        }
    }

    @Override
    public void uploadReleaseImage(final ReleaseImageModel releaseImageModel) {
        // OSS config is loaded before each upload. On error only a toast is shown and nothing is
        // uploaded.
        OssConfigLoader.getInstance().load(new OssConfigLoader.OssCallback() {
            @Override
            public void onError() {
                showShortToast("oss数据有误");
            }

            @Override
            public void onSuccess(DecryOssDataModel_table decryOssDataModel_table) {
                ossUploader.upload(decryOssDataModel_table, releaseImageModel);
            }
        });
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void sendCustomMessage(String uri, String previewUri, String metaData) {
        // Sends an image message built from the uploaded uri, its preview uri and the metadata
        // string.
        ImageMessageSender.getInstance().sendImage(chatType, uri, previewUri, metaData, toChatUsername);
    }

    @Override
    public void sendVideoMessage(ReleaseVideoModel releaseVideoModel, String previewImageUri) {
        // Passes the video model and preview uri to videoSender, which starts the upload that
        // leads to the video message.
        videoSender.startVideoUpload(getActivity(), chatType, releaseVideoModel, previewImageUri, toChatUsername);
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results also go to PermissionManager, after the base class has handled them.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onResendMessage(final EMMessage message) {
        // Closes any open dialog first, so the confirm prompt is the only dialog shown.
        DialogUtils.dismissDialog();
        // The labels "取消,确定" line up with the actions array: the first action cancels and the
        // second resends.
        DialogUtils.showConfirm(getContext(), true, "温馨提示", "确定重发该消息？", 1, 2, "取消,确定", new DialogButtonAction[]{
                new DialogButtonAction() {
                    @Override
                    public void onAction() {
                        DialogUtils.dismissDialog();
                        DialogUtils.resetDialog();
                    }
                }, new DialogButtonAction() {
                    @Override
                    public void onAction() {
                        // Resends the message and redraws the list so its new send state shows
                        // before the dialog is closed and reset.
                        MessageSender.getInstance().resendMessage(message);
                        messageList.refresh();
                        DialogUtils.dismissDialog();
                        DialogUtils.resetDialog();
                    }
                }});
    }

}
