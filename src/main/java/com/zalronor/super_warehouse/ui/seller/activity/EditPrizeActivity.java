/*
 * Loads an existing prize by id, fills a form (title, description, reference price, image grid,
 * video row) with it and sends the edited prize back to the server. At start two requests run side
 * by side: one fetches the prize and fills the form, the other fetches encrypted storage
 * credentials into ossData, which picking and submitting need. Server-side images and videos are
 * only dropped locally and their paths collected for the submit, while newly uploaded ones are
 * deleted from storage at once. One progress bar serves both upload kinds, and its visibility is
 * the flag that blocks new picks and submitting while an upload runs.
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

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.VibrateUtils;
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
import com.zalronor.super_warehouse.ui.seller.model.MyPrizeInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.photoupload.ImagePicker;
import com.zalronor.super_warehouse.utils.photoupload.VideoPicker;

import java.util.ArrayList;

import org.litepal.LitePal;

/**
 * 编辑奖品
 */
public class EditPrizeActivity extends BaseActivity implements ImagePicker.ImageUploadListener, VideoPicker.VideoUploadListener {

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
    @BindView(R.id.sbtn_add)
    SuperButton sbtnAdd;
    @BindView(R.id.zpb_progress)
    ZzHorizontalProgressBar zpbProgress;

    /**
     * Both adapters keep a trailing entry after the real items; loops, validation and inserts in
     * this class stop at, or insert before, index size() - 1.
     */
    private ReleasePostOssImglistAdapter imageAdapter;
    private ImagePicker imageUploader;
    private ReleasePostOssVideolistAdapter videoAdapter;
    private VideoPicker videoUploader;
    /**
     * Read from the "id" extra that start puts in; used both to fetch the prize and to name it in
     * the update.
     */
    private String prizeId;
    /**
     * Image and video deletions use separate uploaders, each re-initialised with the current
     * ossData credentials before every delete.
     */
    private OssUploader ossUploader;
    private OssUploader videoOssUploader;
    private UserInfoModel userInfo;
    /**
     * Paths of server-side images and videos removed on this screen, shared by both lists; they
     * reach the server only through submitPrize.
     */
    private ArrayList<String> removedImageUrls=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_prize;
    }

    /**
     * The caller receives RESULT_OK for requestCode only after a successful save.
     */
    public static void start(Activity activity,String id,int requestCode){
        Intent intent=new Intent(activity,EditPrizeActivity.class);
        intent.putExtra("id",id);
        activity.startActivityForResult(intent,requestCode);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        prizeId = getIntent().getStringExtra("id");
        imageUploader = new ImagePicker();
        videoUploader = new VideoPicker();
        ossUploader = new OssUploader();
        videoOssUploader = new OssUploader();
        super.initData();
        // First locally stored user; its supplier id and shop URI go into the update request.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        sbtnAdd.setText("修改");
        rvImglist.setHasFixedSize(true);
        rvImglist.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        imageAdapter = new ReleasePostOssImglistAdapter();
        rvImglist.setAdapter(imageAdapter);
        imageUploader.init(this, true, 9, AppConstants.ImagePickerConfig.FILE_PROVIDER_AUTHORITY, this);
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // A 10 ms vibration as feedback that a drag has begun.
                VibrateUtils.getInstance().vibrate(EditPrizeActivity.this, 10L);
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
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(imageAdapter) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The last entry gets no drag or swipe flags, so the trailing entry can never be
                // picked up.
                if (viewHolder.getAdapterPosition() == imageAdapter.getData().size() - 1)  {
                    return makeMovementFlags(0, 0);
                } else {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                // Refusing the last position as a drop target keeps images ahead of the trailing
                // entry: with three images plus the trailing entry (size 4), a move onto position
                // 3 is rejected.
                if (target.getAdapterPosition() == imageAdapter.getData().size() - 1)  {
                    return false;
                } else {
                    return super.onMove(recyclerView, source, target);
                }
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(rvImglist);
        // 开启拖动
        imageAdapter.enableDragItem(itemTouchHelper);
        imageAdapter.setOnItemDragListener(onItemDragListener);
        rvVideolist.setHasFixedSize(true);
        rvVideolist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoAdapter = new ReleasePostOssVideolistAdapter();
        rvVideolist.setAdapter(videoAdapter);
        videoUploader.init(this, this);
        // The dialog is hidden by either outcome of the prize request, or by an error or bad data
        // from the credential request; a successful credential request leaves it alone.
        showWaitDialog();
        requestPrizeInfo();
        requestOssData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        imageAdapter.setAddClickListener(imageUploadClickListener);
        imageAdapter.setPhotoClickListener(imageItemClickListener);
        imageAdapter.setDeleteClickListener(imageDeleteListener);
        videoAdapter.setAddClickListener(videoUploadClickListener);
        videoAdapter.setVideoClickListener(videoItemClickListener);
        videoAdapter.setDeleteClickListener(videoDeleteListener);
        // Caps the reference price at 5000 and passes input through MoneyValueFilter.
        new InputLimiter().limitMaxValue(etSellingPrice, "5000");
        etSellingPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});
    }

    /**
     * 图片上传
     */
    private View.OnClickListener imageUploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Picking needs the credentials and is refused while the progress bar is visible; the
            // bar's tag, set by showImageProgress or showVideoProgress, names the running kind in
            // the toast.
            if (ossData != null) {
                if (zpbProgress.getVisibility() == View.GONE) {
                    imageUploader.pickImages(ossData);
                } else {
                    showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                }
            } else {
                showShortToast("oss数据请求，稍等会，再试下。还不行，则需要联系客服");
            }
        }
    };
    /**
     * 图片item点击
     */
    private View.OnClickListener imageItemClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            // Index of the tapped image, used as the viewer's starting page.
            int pos = (int) v.getTag(R.id.tag_1);
            ImageView[] iViews = imageAdapter.getImageViews().toArray(new ImageView[imageAdapter.getImageViews().size()]);
            // One path per real image, skipping the trailing entry: server images (tag "2") use
            // their stored URL, all others their local file path.
            String[] pics = new String[imageAdapter.getData().size() - 1];
            for (int j = 0; j < imageAdapter.getData().size() - 1; j++) {
                pics[j] = "2".equals(imageAdapter.getData().get(j).getTag())?imageAdapter.getData().get(j).getImgPth():imageAdapter.getData().get(j)
                        .getFile()
                        .getAbsolutePath();
            }
            ImageShowActivity.start(EditPrizeActivity.this, iViews, pics, pos);
        }
    };
    /**
     * 删除图片
     */
    private View.OnClickListener imageDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ReleaseImageModel imageModel = (ReleaseImageModel) view.getTag(R.id.tag_1);
            final int position = (int) view.getTag(R.id.tag_2);
            // Tag "0" images are deleted from storage right away, but only once their upload has
            // finished; tag "2" images came from the server and are removed only from the list.
            if ("0".equals(imageModel.getTag())) {
                if (imageModel.isUploadComplete()) {
                  showWaitDialog();
                    ossUploader.init(EditPrizeActivity.this,ossData.getAccessKeyId(),ossData.getSecret(),"",ossData.getEndPoint(),ossData.getBucketName());
                    ossUploader.deleteFile(imageModel.getImgPth(), new OssUploader.OssUploadCallback() {
                        @Override
                        public void onComplete() {
                          hideWaitDialog();
                            // The cached image views are cleared before each change to the list,
                            // because imageItemClickListener hands that cache to the viewer beside
                            // the path array.
                            imageAdapter.clearImageViews();
                            // The index was captured at tap time and is used once the storage
                            // delete completes.
                            imageAdapter.getData().remove(position);
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    showShortToast("图片还未上传完成");
                }
            }else if("2".equals(imageModel.getTag())){
                // Recorded so that submitPrize reports the removal to the server.
                removedImageUrls.add(imageModel.getImgPth());
                imageAdapter.clearImageViews();
                imageAdapter.getData().remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 视频上传
     */
    private View.OnClickListener videoUploadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ossData != null) {
                if (zpbProgress.getVisibility() == View.GONE) {
                    videoUploader.pickVideos(ossData);
                } else {
                    showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                }
            } else {
                showShortToast("oss数据请求，稍等会，再试下。还不行，则需要联系客服");
            }
        }
    };
    /**
     * 视频item点击
     */
    private View.OnClickListener videoItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The model comes from tag_2 here, while the delete listener reads the model from
            // tag_1 and the index from tag_2.
            ReleaseVideoModel videoModel = (ReleaseVideoModel) view.getTag(R.id.tag_2);
            // States "2" and "1" both open the player and differ only in the flag passed; "0"
            // shows a toast, and any other state does nothing.
            switch (videoModel.getUploadState()) {
                case "2":
                    VideoPlayerActivity.start(EditPrizeActivity.this, videoModel.getVideoPath(), false);
                    break;
                case "1":
                    VideoPlayerActivity.start(EditPrizeActivity.this, videoModel.getVideoPath(), true);
                    break;
                case "0":
                    showShortToast("视频还在处理中");
                    break;
            }
        }
    };
    /**
     * 删除视频
     */
    private View.OnClickListener videoDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ReleaseVideoModel videoModel = (ReleaseVideoModel) view.getTag(R.id.tag_1);
            final int position = (int) view.getTag(R.id.tag_2);
            // Type "1" videos are deleted from storage once their state is "2"; types "2" and "3"
            // (fillPrizeForm gives server videos "3") are only recorded and dropped from the list.
            if ("1".equals(videoModel.getType())) {
                if("2".equals(videoModel.getUploadState())) {
                    showWaitDialog();
                    videoOssUploader.init(EditPrizeActivity.this,ossData.getAccessKeyId(),ossData.getSecret(),"",ossData.getEndPoint(),ossData.getBucketName());
                    videoOssUploader.deleteFile(videoModel.getVideoPath(), new OssUploader.OssUploadCallback() {
                        @Override
                        public void onComplete() {
                           hideWaitDialog();
                            videoAdapter.getData().remove(position);
                            videoAdapter.notifyDataSetChanged();
                        }
                    });
                }else{
                    showShortToast("视频正在处理中");
                }
            }else if("2".equals(videoModel.getType())||"3".equals(videoModel.getType())){//删除服务端的
                // Videos go into the same removal list as images.
                removedImageUrls.add(videoModel.getVideoPath());
                videoAdapter.getData().remove(position);
                videoAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Completion is only logged; the list itself arrives through setImageList.
     */
    @Override
    public void onImageUploadComplete() {
        Log.e("66666", "图片上传oss完成");
    }

    @Override
    public void onVideoUploadComplete() {
        Log.e("66666", "视频上传oss完成");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageUploader != null) {
            imageUploader.release();
        }
        if (videoUploader != null) {
            videoUploader.release();
        }
    }

    /**
     * Replaces the whole image list with what the picker reports, clearing the cached views first
     * as elsewhere.
     */
    @Override
    public void setImageList(ArrayList<ReleaseImageModel> imagelist) {
        imageAdapter.clearImageViews();
        imageAdapter.setNewData(imagelist);
    }

    @Override
    public void setVideoList(ArrayList<ReleaseVideoModel> videoModelList) {
        videoAdapter.setNewData(videoModelList);
    }

    /**
     * Image and video maxima set the same bar, so its range is whichever kind set it last.
     */
    @Override
    public void setVideoMax(int max) {
        zpbProgress.setMax(max);
    }

    @Override
    public void setImageMax(int max) {
        zpbProgress.setMax(max);
    }

    @Override
    public void onProgress(int progress) {
        zpbProgress.setProgress(progress);
    }

    @Override
    public void setUploadProgress(int progress) {
        zpbProgress.setProgress(progress);
    }

    @Override
    public void showImageProgress() {
        // The tag labels toasts, and visibility is the busy flag read by both pickers and
        // validateAndSubmit.
        zpbProgress.setTag("图片");
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideImageProgress() {
        // Hiding the bar is what lets new picks and submitting proceed.
        zpbProgress.setVisibility(View.GONE);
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

    @OnClick({R.id.sbtn_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sbtn_add:
                validateAndSubmit();
                break;
        }
    }

    /**
     * 校验数据
     */
    private void validateAndSubmit() {
        // Lengths are counted on the trimmed text, the same text that submitPrize sends.
        if (StringUtils2.isEmpty(etTitle.getText().toString().trim())||etTitle.getText().toString().trim().length()<5||etTitle.getText().toString().trim().length()>30) {
            showShortToast("请输入5-30个文字的商品标题");
            return;
        }
        if (StringUtils2.isEmpty(etContent.getText().toString().trim())||etContent.getText().toString().trim().length()<5||etContent.getText().toString().trim().length()>500) {
            showShortToast("请输入5-500个文字的商品描述");
            return;
        }
        // Size 1 means only the trailing entry remains; below 7 means fewer than six real images,
        // so six images plus the trailing entry (size 7) is the minimum that passes.
        if (imageAdapter.getData().size() ==1) {
            showShortToast("请选择商品图片");
            return;
        }
        if (imageAdapter.getData().size() <7) {
            showShortToast("商品图片不能少于6张");
            return;
        }
        // Only emptiness is checked here; the upper bound comes from the limiter set in initEvent.
        if (StringUtils2.isEmpty(etSellingPrice.getText().toString())) {
            showShortToast("请设置参考价");
            return;
        }
        // Submitting also needs the credentials and no running upload.
        if (ossData == null) {
            showShortToast("oss数据请求有误，请重新进入该页面进行商品发布");
            return;
        }
        if (zpbProgress.getVisibility() == View.VISIBLE){
            showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
            return;
        }
        // The dialog is hidden by either callback in submitPrize.
        showWaitDialog();
        submitPrize();
    }

    /**
     * 提交
     */
    private void submitPrize() {
        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<String> videoUrls = new ArrayList<>();
        // Collects imgPth of every real image in on-screen order, so the drag order decides the
        // order sent.
        for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
            imageUrls.add(imageAdapter.getData().get(i).imgPth);
        }
        // coverImg is overwritten on each pass, so with videos V1, V2 plus the trailing entry it
        // ends as V2's preview; it stays empty when the list is null or holds only the trailing
        // entry.
        String coverImg="";
        if(videoAdapter.getData()!=null&&videoAdapter.getData().size()>1){
            for (int i = 0; i < videoAdapter.getData().size() - 1; i++) {
                videoUrls.add(videoAdapter.getData().get(i).getVideoPath());
                coverImg=videoAdapter.getData().get(i).getPreview();
            }
        }
        // Sends the trimmed title, description and price with the user's supplier id and shop URI,
        // the image and video paths, the cover and the removal list.
        BaseModel.updateGoods(TAG,prizeId, etTitle.getText().toString().trim(), etContent.getText().toString().trim(),etSellingPrice.getText().toString().trim(), userInfo.getSupplierId(), userInfo.getShopUri(), imageUrls,
                videoUrls,coverImg,removedImageUrls, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("奖品修改成功成功");
                // The result is set before goFinish so the caller of start sees RESULT_OK.
                EditPrizeActivity.this.setResult(Activity.RESULT_OK);
                goFinish();
            }
        });
    }

    /**
     * oss临时签名
     */
    private  DecryOssDataModel ossData;
    /**
     * Fills ossData; until it arrives, or when decryption or parsing fails, ossData stays null and
     * picking or submitting shows a toast instead.
     */
    private void requestOssData(){
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnData) {
                if(returnData.getData()!=null){
                    String ossDataStr="";
                    try {
                        // A decryption exception is only printed; ossDataStr then stays empty and
                        // the else branch reports it.
                        ossDataStr= CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                 if(!StringUtils2.isEmpty(ossDataStr)){
                     // Parses the decrypted JSON text into the credential model with fastjson.
                     ossData= com.alibaba.fastjson.JSON.parseObject(ossDataStr, DecryOssDataModel.class);
                 }else{
                     hideWaitDialog();
                     showShortToast("oss数据有误");
                 }
                }
            }
        });
    }
    private void requestPrizeInfo(){
        // Both outcomes hide the dialog shown in initData.
        MyPrizeInfoModel.sendMyPrizeInfoRequest(TAG, prizeId, new CustomerJsonCallBack_v1<MyPrizeInfoModel>() {
            @Override
            public void onRequestError(MyPrizeInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(MyPrizeInfoModel returnData) {
                hideWaitDialog();
                fillPrizeForm(returnData.getData());
            }
        });
    }
    /**
     * Fills the text fields (null becomes empty) and inserts each server image and video ahead of
     * the trailing entry, keeping order: from [trailing] with images A, B, A goes in at 0 and B at
     * 1, giving [A, B, trailing].
     */
    private void fillPrizeForm(MyPrizeInfoModel.DataBean data) {
        etTitle.setText(StringUtils2.nullToEmpty(data.getTitle()));
        etContent.setText(StringUtils2.nullToEmpty(data.getContent()));
        etSellingPrice.setText(StringUtils2.nullToEmpty(data.getPrice()));
        //图片
        if(data.getImages()!=null&&!data.getImages().isEmpty()){
            for (String item:data.getImages()){
                // Tag "2" marks a server image, which the viewer and delete listener rely on to
                // use its URL and skip the storage delete.
                ReleaseImageModel imageModel=new ReleaseImageModel("2",null,0,0,item);
                imageModel.setUploadComplete(true);
              imageAdapter.getData().add(imageAdapter.getData().size()-1,imageModel);
            }
            imageAdapter.clearImageViews();
            imageAdapter.notifyDataSetChanged();
        }
        //视频
        if(data.getVideos()!=null&&!data.getVideos().isEmpty()){
            for (String item:data.getVideos()){
                // Every video gets the prize's single cut picture as its preview; type "3" makes
                // deletion only record its path.
                ReleaseVideoModel videoModel=new ReleaseVideoModel("2",null,data.getCutPic(),item,"","");
                videoModel.setType("3");
                videoAdapter.getData().add(videoAdapter.getData().size()-1,videoModel);
            }
            videoAdapter.notifyDataSetChanged();
        }
    }
}
