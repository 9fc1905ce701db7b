/*
 * Screen where a seller publishes a prize listing by entering a title, a description and a
 * reference price, and by picking images and videos that the pickers upload to object storage; the
 * remote paths are then sent to the server. initData builds both lists and both pickers, then
 * fetches encrypted storage credentials into ossData in the background. Picking, deleting and
 * submitting all depend on that field being set. The one progress bar also serves as an upload
 * lock: while it is visible, new picks and submission are refused, and its tag holds the label
 * shown in the refusal toast. The code treats the last entry of each list as a non-media slot.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.VibratorHelper;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.ZzHorizontalProgressBar;
import com.obterel.compiler.widget.money.MoneyValueFilter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.VideoPlayerActivity;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleasePostOssImglistAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleasePostOssVideolistAdapter;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.photoupload.ImagePicker;
import com.zalronor.super_warehouse.utils.photoupload.VideoPicker;

import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * Implements both picker listener interfaces so the pickers can report progress, maximums and
 * finished lists back to this screen.
 */
public class AddPrizeActivity extends BaseActivity implements ImagePicker.ImageUploadListener, VideoPicker.VideoUploadListener {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_imglist)
    CustomeRecyclerView rvImglist;
    @BindView(R.id.rv_videolist)
    CustomeRecyclerView rvVideolist;
    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    /**
     * Shared by image and video uploads. Its visibility is the busy flag checked before picking or
     * submitting, and its tag is the word prefixed to the busy toast.
     */
    @BindView(R.id.zpb_progress)
    ZzHorizontalProgressBar zpbProgress;

    private ReleasePostOssImglistAdapter imgAdapter;
    private ReleasePostOssVideolistAdapter videoAdapter;

    private VideoPicker videoPresenter;
    private ImagePicker imagePresenter;
    private UserInfoModel userInfo;

    /**
     * Decrypted storage credentials. Null until requestOssToken succeeds, and it stays null if the
     * request or the decryption fails.
     */
    private DecryOssDataModel ossData;
    /**
     * Separate uploader instances for image and video deletions; each one is re-initialised with
     * the current credentials before every delete.
     */
    private OssUploader ossUploader;
    private OssUploader videoOssUploader;

    //***** imgAdapter start ****************************************************
    //选择图片监听
    private View.OnClickListener imageUploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The credentials are passed into the picker, so picking is refused until they arrive;
            // a visible bar means another upload is still running.
            if (ossData != null) {
                //如果鼡户没有上传文件，则进行文件的获取
                if (zpbProgress.getVisibility() == View.GONE) {
                    imagePresenter.pickImages(ossData);
                } else {
                    showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                }
            } else {
                showShortToast("oss数据请求，稍等会，再试下。还不行，则需要联系客服");
            }
        }
    };
    //图片点击预览
    private View.OnClickListener imagePreviewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Index of the tapped image, used as the starting page of the preview.
            int pos = (int) v.getTag(R.id.tag_1);
            ImageView[] imageViews = imgAdapter.getImageViews().toArray(new ImageView[imgAdapter.getImageViews().size()]);
            // One shorter than the data list because the last entry is not an image; with 4
            // entries, the paths at indexes 0 to 2 are passed.
            String[] datas = new String[imgAdapter.getData().size() - 1];
            for (int i = 0; i < imgAdapter.getData().size() - 1; i++) {
                datas[i] = imgAdapter.getData().get(i).getFile().getAbsolutePath();
            }
            ImageShowActivity.start(AddPrizeActivity.this, imageViews, datas, pos);

        }
    };
    //图片点击删除
    private View.OnClickListener imageDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The model comes from tag_1 and its index from tag_2, both read at click time.
            ReleaseImageModel imgBean = (ReleaseImageModel) v.getTag(R.id.tag_1);
            int pos = (int) v.getTag(R.id.tag_2);
            // Only uploaded images can be deleted. The remote file is removed first, and the local
            // entry is dropped only in the completion callback.
            if (imgBean.isUploadComplete()) {
                showWaitDialog();
                ossUploader.init(AddPrizeActivity.this, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
                ossUploader.deleteFile(imgBean.getImgPth(), new OssUploader.OssUploadCallback() {
                    @Override
                    public void onComplete() {
                        hideWaitDialog();
                        // The adapter's cached image views are cleared along with the data change,
                        // as setImageList also does before loading new data.
                        imgAdapter.clearImageViews();
                        imgAdapter.getData().remove(pos);
                        imgAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                showShortToast("图片还未上传完成");
            }
        }
    };
    //***** imgAdapter end ****************************************************

    //***** videoAdapter start ****************************************************

    //选择视频监听
    private View.OnClickListener videoUploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ossData != null) {
                //如果鼡户没有上传文件，则进行文件的获取
                if (zpbProgress.getVisibility() == View.GONE) {
                    videoPresenter.pickVideos(ossData);
                } else {
                    showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                }
            } else {
                showShortToast("oss数据请求，稍等会，再试下。还不行，则需要联系客服");
            }
        }
    };

    //视频点击播放
    private View.OnClickListener videoPlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The model is read from tag_2 here, while the delete listener reads it from tag_1.
            ReleaseVideoModel videoBean = (ReleaseVideoModel) v.getTag(R.id.tag_2);
            final String remoteUrl = videoBean.getVideoPath();
            int status = -1;
            String temp = videoBean.getUploadState();
            // The upload state arrives as a string. Any value other than "0", "1" or "2" leaves
            // status at -1, and the second switch then does nothing.
            switch (temp) {
                case "0":
                    status = 0;
                    break;
                case "1":
                    status = 1;
                    break;
                case "2":
                    status = 2;
                    break;
            }
            switch (status) {
                case 0:
                    showShortToast("视频还在处理中");
                    break;
                case 1:
                    // States 1 and 2 both open the player with the remote URL; only the boolean
                    // flag differs.
                    VideoPlayerActivity.start(AddPrizeActivity.this, remoteUrl, true);
                    break;
                case 2:
                    VideoPlayerActivity.start(AddPrizeActivity.this, remoteUrl, false);
                    break;
            }
        }
    };
    //视频删除
    private View.OnClickListener videoDeleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReleaseVideoModel videoTempModel = (ReleaseVideoModel) v.getTag(R.id.tag_1);
            final int pos = (int) v.getTag(R.id.tag_2);
            String status = videoTempModel.getUploadState();
            // Only state "2" can be deleted. The remote path is read again from the adapter at pos
            // instead of from the tagged model, and the entry is removed only after the delete
            // completes.
            if ("2".equals(status)) {
                showWaitDialog();
                videoOssUploader.init(AddPrizeActivity.this, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
                videoOssUploader.deleteFile(videoAdapter.getData().get(pos).getVideoPath(), new OssUploader.OssUploadCallback() {
                    @Override
                    public void onComplete() {
                        hideWaitDialog();
                        videoAdapter.getData().remove(pos);
                        videoAdapter.notifyDataSetChanged();

                    }
                });
            } else {
                showShortToast("视频正在处理中");
            }
        }
    };
    //***** videoAdapter end ****************************************************


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_prize;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The pickers are created before super.initData runs. The credential request is started
        // last and completes in the background, so ossData may still be null at the first tap.
        imagePresenter = new ImagePicker();
        videoPresenter = new VideoPicker();
        super.initData();
        // Reads the first locally stored user record; submitPost takes the supplier id and the
        // shop URI from it.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        rvImglist.setHasFixedSize(true);
        // Images are shown in a vertical grid of three columns.
        rvImglist.setLayoutManager(new GridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false));
        imgAdapter = new ReleasePostOssImglistAdapter();
        rvImglist.setAdapter(imgAdapter);


        // This activity is passed twice, once as the context and once as the upload listener.
        imagePresenter.init(this, true, 9, AppConstants.ImagePickerConfig.AUTHORITY, this);

        OnItemDragListener mOnItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // A short vibration of 10L marks the start of a drag.
                VibratorHelper.getInstance().vibrate(AddPrizeActivity.this, 10L);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);

            }
        };

        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(imgAdapter) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // 最后一项不可拖动
                if (viewHolder.getAdapterPosition() == imgAdapter.getData().size() - 1) {
                    // Zero drag and swipe flags keep the last entry fixed; with 7 entries,
                    // position 6 returns here.
                    return makeMovementFlags(0, 0);
                }
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // A drop onto the last position is refused as well, so no image can be moved past
                // the trailing entry.
                if (target.getAdapterPosition() == imgAdapter.getData().size() - 1) {
                    return false;
                }
                return super.onMove(recyclerView, source, target);
            }
        };

        // 创建ItemTouchHelper
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
// 把ItemTouchHelper和RecyclerView绑定
        mItemTouchHelper.attachToRecyclerView(rvImglist);
        // The adapter needs the helper to start drags; the drag listener only logs and vibrates.
        imgAdapter.enableDragItem(mItemTouchHelper);
        imgAdapter.setOnItemDragListener(mOnItemDragListener);


        rvVideolist.setHasFixedSize(true);
        // Videos are shown in one horizontal row.
        rvVideolist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new ReleasePostOssVideolistAdapter();
        rvVideolist.setAdapter(videoAdapter);


        videoPresenter.init(this, this);

        ossUploader = new OssUploader();
        videoOssUploader = new OssUploader();
        // Both uploaders must exist before this request starts, because the delete listeners use
        // them once ossData is set.
        requestOssToken();
    }

    private void requestOssToken() {
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnData) {
                // A response with null data leaves ossData unset and shows no message, unlike the
                // empty-result branch below.
                if (returnData.getData() != null) {
                    String result = "";
                    try {
                        // A decryption exception is caught and printed, which leaves result empty
                        // so that the branch below reports bad data.
                        result = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils2.isEmpty(result)) {
                        // The decrypted text is parsed as JSON into the credential model that the
                        // pickers and uploaders read.
                        ossData = com.alibaba.fastjson.JSON.parseObject(result, DecryOssDataModel.class);
                    } else {
                        hideWaitDialog();
                        showShortToast("oss数据有误");
                    }
                }
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Attaches the add, preview and delete actions declared above to the image and video
        // adapters.
        imgAdapter.setAddClickListener(imageUploadClickListener);
        imgAdapter.setPhotoClickListener(imagePreviewClickListener);
        imgAdapter.setDeleteClickListener(imageDeleteClickListener);


        videoAdapter.setAddClickListener(videoUploadClickListener);
        videoAdapter.setVideoClickListener(videoPlayClickListener);
        videoAdapter.setDeleteClickListener(videoDeleteClickListener);

        // Price input is capped at 5000 and restricted to a money format.
        new InputLimiter().limitMaxValue(etSellingPrice, "5000");
        etSellingPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

    }

    @Override
    public void setUploadProgress(int rate) {
        zpbProgress.setProgress(rate);
    }

    @Override
    public void showImageProgress() {
        // This label is prefixed to the busy toast shown by the pickers and by submission.
        zpbProgress.setTag("图片");
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideImageProgress() {
        zpbProgress.setVisibility(View.GONE);
    }

    @Override
    public void setImageList(ArrayList<ReleaseImageModel> list) {
        // Cached views are cleared before the new list replaces the old data, so old views are not
        // mixed with new positions.
        imgAdapter.clearImageViews();
        imgAdapter.setNewData(list);
    }

    @Override
    public void showVideoProgress() {
        zpbProgress.setTag("视频");
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoProgress() {
        zpbProgress.setVisibility(View.GONE);
    }

    @Override
    public void setVideoList(ArrayList<ReleaseVideoModel> list) {
        videoAdapter.setNewData(list);
    }

    @Override
    public void setImageMax(int max) {
        // Image and video totals both set the maximum of the same single bar, so the upload that
        // started last defines its scale.
        zpbProgress.setMax(max);
    }

    @Override
    public void setVideoMax(int max) {
        zpbProgress.setMax(max);
    }

    @OnClick({R.id.sbtn_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.sbtn_add) {
            // Length is measured on the raw text, whitespace included; 5 to 30 characters pass.
            if (StringUtils2.isEmpty(etTitle.getText().toString()) ||
                    etTitle.getText().toString().length() < 5 || etTitle.getText().toString().length() > 30) {
                showShortToast("请输入5-30个文字的商品标题");
                return;
            }
            if (StringUtils2.isEmpty(etContent.getText().toString()) ||
                    etContent.getText().toString().length() < 5 || etContent.getText().toString().length() > 500) {
                showShortToast("请输入5-500个文字的商品描述");
                return;
            }
            // The count includes the trailing entry. 1 means no images, and fewer than 7 means
            // fewer than 6 real images, so 6 images plus that entry is the minimum.
            if (imgAdapter.getData().size() == 1) {
                showShortToast("请选择商品图片");
                return;
            }
            if (imgAdapter.getData().size() < 7) {
                showShortToast("商品图片不能少于6张");
                return;
            }
            if (StringUtils2.isEmpty(etSellingPrice.getText().toString())) {
                showShortToast("请设置参考价");
                return;
            }
            // Credentials are checked again because the background request may have failed or may
            // not have returned yet.
            if (ossData == null) {
                showShortToast("oss数据请求有误，请重新进入该页面进行商品发布");
                return;
            }
            // Submission waits for any running upload, using the same bar-visibility check as the
            // pickers.
            if (zpbProgress.getVisibility() == View.VISIBLE) {
                showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                return;
            }
            showWaitDialog();
            submitPost();
        }
    }

    private void submitPost() {
        ArrayList<String> imgTempPathList = new ArrayList();
        ArrayList<String> videoTempPathList = new ArrayList();
        // Collects the remote path of every entry except the trailing one, reading imgPth directly
        // from each model.
        for (int i = 0; i < imgAdapter.getData().size() - 1; i++) {
            ReleaseImageModel imgTemp = imgAdapter.getData().get(i);
            imgTempPathList.add(imgTemp.imgPth);
        }
        String coverUrl = "";
        // Videos are optional; a size of 1 or less means only the trailing entry exists, and
        // coverUrl stays empty. With 3 entries, videos 0 and 1 are sent and coverUrl is the
        // preview of video 1, since each pass overwrites it.
        if (videoAdapter.getData() != null && videoAdapter.getData().size() > 1) {
            for (int i = 0; i < videoAdapter.getData().size() - 1; i++) {
                ReleaseVideoModel videoTemp = videoAdapter.getData().get(i);
                videoTempPathList.add(videoTemp.getVideoPath());
                coverUrl = videoTemp.getPreview();
            }
        }

        // Title and description are trimmed here, after validation was done on the untrimmed text.
        BaseModel.publishGoods(TAG, etTitle.getText().toString().trim(), etContent.getText().toString().trim(),
                etSellingPrice.getText().toString().trim(), userInfo.getSupplierId(), userInfo.getShopUri(),
                imgTempPathList, videoTempPathList, coverUrl, new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        hideWaitDialog();
                        showShortToast("抽奖发布成功");
                        // RESULT_OK tells the caller that used startForResult that a listing was
                        // published.
                        setResult(RESULT_OK);
                        goFinish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initData created the pickers.
        if (imagePresenter != null) {
            imagePresenter.release();
        }
        if (videoPresenter != null) {
            videoPresenter.release();
        }
    }


    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddPrizeActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onProgress(int start) {
        // Uses the same bar as setUploadProgress.
        zpbProgress.setProgress(start);
    }

    @Override
    public void onImageUploadComplete() {
        // Completion is only logged; this method changes no state.
        Log.e("66666", "图片上传oss完成");
    }

    @Override
    public void onVideoUploadComplete() {
        Log.e("66666", "视频上传oss完成");
    }
}
