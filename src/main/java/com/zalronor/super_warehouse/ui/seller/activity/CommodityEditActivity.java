/*
 * Lets a seller edit an existing commodity. It loads the product's details, fills the form, lets
 * the user change category, attributes, images, videos, prices, stock and shipping, and then sends
 * one edit request. Loading runs as a chain of callbacks: the detail request fills the fields and
 * stores productInfo, and the first-level sort, second-level sort and attribute loads then read it
 * to preselect the product's current values. Media is uploaded to OSS through two pickers whose
 * callbacks drive one shared progress bar, and that bar's visibility is the busy flag that blocks
 * new picks and submission. Media that already belonged to the product is only dropped from the
 * list here and is reported through removedFiles on submit.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.OssUploader;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.VibrateUtils;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.ZzHorizontalProgressBar;
import com.obterel.compiler.widget.money.MoneyValueFilter;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.huantansheng.easyphotos.utils.video.ReleaseVideoModel;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.sort.listener.SortItemListener;
import com.zalronor.super_warehouse.ui.home.activity.VideoPlayerActivity;
import com.zalronor.super_warehouse.ui.home.model.ProductDetailHeadModel;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleaseAttributeAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleaseOneSortAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleasePostOssImglistAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleasePostOssVideolistAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleaseSortAttributeMoreAdapter;
import com.zalronor.super_warehouse.ui.seller.adapter.ReleaseTwoSortAdapter;
import com.zalronor.super_warehouse.ui.seller.model.CommodityReleaseModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ProtocolInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseSortModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.InputLimiter;
import com.zalronor.super_warehouse.utils.photoupload.ImagePicker;
import com.zalronor.super_warehouse.utils.photoupload.VideoPicker;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;
import com.zalronor.super_warehouse.widget.layoutManager.CenterLayoutManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 商品编辑
 */
public class CommodityEditActivity extends BaseActivity implements SortItemListener, ImagePicker.ImageUploadListener, VideoPicker.VideoUploadListener {

    @BindView(R.id.crl_one_sort)
    CustomeRecyclerView crlOneSort;
    @BindView(R.id.iv_open_close_01)
    ImageView ivOpenClose01;
    @BindView(R.id.crl_two_sort)
    CustomeRecyclerView crlTwoSort;
    @BindView(R.id.iv_open_close_02)
    ImageView ivOpenClose02;
    @BindView(R.id.ll_attribute_contain)
    LinearLayout llAttributeContain;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_imglist)
    CustomeRecyclerView rvImglist;
    @BindView(R.id.rv_videolist)
    CustomeRecyclerView rvVideolist;
    @BindView(R.id.et_supply_price)
    EditText etSupplyPrice;
    @BindView(R.id.et_stock)
    EditText etStock;
    @BindView(R.id.et_freight)
    EditText etFreight;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.sbt_free_shipping)
    SwitchButton sbtFreeShipping;
    @BindView(R.id.sbt_to_pay)
    SwitchButton sbtToPay;
    @BindView(R.id.fl_freight)
    FrameLayout flFreight;
    @BindView(R.id.fl_free_shipping)
    FrameLayout flFreeShipping;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    @BindView(R.id.zpb_progress)
    ZzHorizontalProgressBar zpbProgress;

    /**
     * Read from the local LitePal store in initData. Its shop URI is sent as one argument of the
     * edit request.
     */
    private UserInfoModel userInfo;
    private ReleaseOneSortAdapter oneSortAdapter;
    private CenterLayoutManager oneSortLayoutManager;
    private ReleaseTwoSortAdapter twoSortAdapter;
    private CenterLayoutManager twoSortLayoutManager;
    /**
     * Attributes of the selected second-level sort. Entry i matches the i-th row in
     * llAttributeContain, and both validation and submission depend on that. It stays null until
     * the attribute load succeeds, and it is cleared when a first-level sort has no second-level
     * sorts.
     */
    private ArrayList<ReleaseSortModel.DataBean.AttributesBean> attributes;
    private ReleasePostOssImglistAdapter imageAdapter;
    private ReleasePostOssVideolistAdapter videoAdapter;
    private ImagePicker imagePicker;
    private VideoPicker videoPicker;
    /**
     * There is one uploader for images and one for videos. Each is initialised with the current
     * OSS credentials just before it deletes a file.
     */
    private OssUploader ossImageUploader;
    private OssUploader ossVideoUploader;
    private InputLimiter inputLimiter;
    /**
     * Shows the protocol dialog from showProtocol. It is dismissed and cleared in onDestroy.
     */
    private RewardHelper protocolDialog;
    private List<ReleaseSortModel.DataBean> oneSortList;
    private List<ReleaseSortModel.DataBean> twoSortList;
    /**
     * selectedOneSort gives the parent id for the second-level and attribute requests.
     * selectedTwoSort gives the category id sent on submit and is null after an empty second-level
     * response.
     */
    private ReleaseSortModel.DataBean selectedOneSort;
    private ReleaseSortModel.DataBean selectedTwoSort;
    /**
     * OSS credentials decrypted from the token response. The field stays null until that request
     * succeeds, and while it is null both upload buttons refuse to open a picker.
     */
    private DecryOssDataModel ossData;
    private String publishFlag = "0"; /*是否发布 0.保存  1.立即发布**/
    /**
     * Detail of the product being edited. It is set before the sort chain starts, so the loaders
     * can preselect its category, tags and attribute text.
     */
    private ProductDetailHeadModel.InfoBean productInfo;
    /**
     * Server paths of images and videos that came with the product and were removed on this
     * screen. They are sent with the edit request and are not deleted from OSS here.
     */
    private ArrayList<String> removedFiles = new ArrayList<>();
    private String commodityId;
    /**
     * Status extra from the launching intent. It is appended to the refresh broadcast action so
     * the list for that status reloads after saving.
     */
    private String commodityStatus;

    @Override
    public int getLayoutId() {
        // Uses the release screen's layout. initData relabels the save button for editing.
        return R.layout.activity_commodity_release;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Both extras are put by start(). The id selects the commodity to load and edit; the
        // status selects which list gets refreshed after a save.
        commodityId = getIntent().getStringExtra("id");
        commodityStatus = getIntent().getStringExtra("status");

        imagePicker = new ImagePicker();
        videoPicker = new VideoPicker();
        ossImageUploader = new OssUploader();
        ossVideoUploader = new OssUploader();
        inputLimiter = new InputLimiter();

        super.initData();

        tvSave.setText("修改");
        // The first stored user row supplies the shop URI used by submitCommodity.
        userInfo = LitePal.findFirst(UserInfoModel.class);

        /**初始化一级分类**/
        crlOneSort.setHasFixedSize(true);
        // Kept in a field so that collapsing the grid can put back this same horizontal manager,
        // which the smooth-scroll calls use.
        oneSortLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        crlOneSort.setLayoutManager(oneSortLayoutManager);
        oneSortAdapter = new ReleaseOneSortAdapter(this);
        // Fixed-width items go with the single horizontal row. The open/close toggle clears this
        // flag when it switches to the 4-column grid.
        oneSortAdapter.setFixedWidth(true);
        crlOneSort.setAdapter(oneSortAdapter);

        /**初始化二级分类**/
        crlTwoSort.setHasFixedSize(true);
        twoSortLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        crlTwoSort.setLayoutManager(twoSortLayoutManager);
        twoSortAdapter = new ReleaseTwoSortAdapter(this);
        twoSortAdapter.setFixedWidth(true);
        crlTwoSort.setAdapter(twoSortAdapter);

        /**初始化图片列表**/
        rvImglist.setHasFixedSize(true);
        // Shows three images per row.
        rvImglist.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        imageAdapter = new ReleasePostOssImglistAdapter();
        rvImglist.setAdapter(imageAdapter);
        // The picker reports progress and results back through this activity's ImageUploadListener
        // methods.
        imagePicker.init(this, true, 9, AppConstants.ImagePickerConfig.FILE_PROVIDER_AUTHORITY, this);

        //定义一个拖拽监听器
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // Gives a 10 ms vibration as feedback when a drag starts. The other drag callbacks
                // only log.
                VibrateUtils.getInstance().vibrate(CommodityEditActivity.this, 10L);
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                // Logging only. The callback below and the adapter perform the reordering itself.
                Log.d(TAG, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag end");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
            }
        };

        //拖拽回调
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(imageAdapter) {
            /**
             * 拖拽的时候一直调用的方法，判断哪些不能拖拽
             * 这里最后一项不能拖拽
             * @param recyclerView 与item绑定的recyclerView
             * @param viewHolder   拖拽的ViewHolder
             */
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The image data ends with one trailing entry: fillProductDetail inserts before
                // it, and every loop here stops at size - 1. Returning no movement flags for that
                // last position keeps it from being picked up.
                int position = viewHolder.getAdapterPosition();
                if (position == imageAdapter.getData().size() - 1) {
                    return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
                } else {
                    return super.getMovementFlags(recyclerView, viewHolder);
                }
            }

            /**
             * 正在拖动时不断调用的方法判断 被拖动的item可以放置的位置
             * 这里不能移动到最后一项的位置
             */
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                int targetPosition = target.getAdapterPosition();
                // Refusing the last position as a drop target means no image can move past the
                // trailing entry, so it stays last. For example, with 6 images plus the entry
                // (size 7), target 6 is refused and targets 0 to 5 are allowed.
                if (targetPosition == imageAdapter.getData().size() - 1) {
                    return false;
                } else {
                    return super.onMove(recyclerView, source, target);
                }

            }
        };
        //启用拖拽
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rvImglist);
        // Dragging needs both the attached helper and enableDragItem on the adapter. The listener
        // only adds feedback.
        imageAdapter.enableDragItem(mItemTouchHelper);
        imageAdapter.setOnItemDragListener(onItemDragListener);

        /**初始化视频列表**/
        rvVideolist.setHasFixedSize(true);
        rvVideolist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videoAdapter = new ReleasePostOssVideolistAdapter();
        rvVideolist.setAdapter(videoAdapter);
        // The video picker reports through this activity's VideoUploadListener methods.
        videoPicker.init(this, this);

        /**初始化协议dialog**/
        protocolDialog = new RewardHelper();

        /**初始化协议文字**/
        new InputLimiter().setProtocolText(this, tvAgree, 14, new InputLimiter.LinkClickListener() {
            @Override
            public void onLinkClick(String type, String url) {
                // Every link in the agreement text opens the same protocol, whatever type or url
                // the listener receives.
                showProtocol(1);
            }
        });

        // The agreement box is fixed as checked and cannot be toggled, which is why
        // validateAndSubmit has no agreement check.
        cbCheck.setChecked(true);
        cbCheck.setEnabled(false);

        // One wait dialog covers the detail load. The detail callback hides it, and each later
        // load in the chain hides it again.
        showWaitDialog();
        loadProductDetail();
        // Runs alongside the detail load. Media picking waits for its result through ossData.
        requestOssToken();
    }

    /**
     * Fetches the OSS token and decrypts its payload into ossData, which the pickers and the
     * delete handlers use. On error only a toast is shown, and ossData keeps its previous value.
     */
    private void requestOssToken() {
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnData) {
                // A success response without data leaves ossData unchanged and shows no message.
                if (returnData.getData() != null) {
                    String json = "";
                    try {
                        // Decrypts the encrypted payload with a fixed key. If this throws, json
                        // stays empty, and the check below reports bad OSS data.
                        json = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!StringUtils2.isEmpty(json)) {
                        // fastjson maps the decrypted JSON into the credential model that is
                        // passed to pickImages, pickVideos and the uploaders' init.
                        ossData = JSON.parseObject(json, DecryOssDataModel.class);
                    } else {
                        showShortToast("oss数据有误");
                    }
                }
            }
        });
    }

    /**
     * Images and videos share one progress bar. A new image pick is therefore refused while any
     * upload, image or video, shows that bar.
     */
    private View.OnClickListener onImageUploadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ossData != null) {
                // GONE means no upload is running: the hide callbacks set it, and the show
                // callbacks make the bar visible.
                if (zpbProgress.getVisibility() == View.GONE) {
                    imagePicker.pickImages(ossData);
                } else {
                    // The tag holds the label set by showImageProgress or showVideoProgress, so
                    // the toast names the media type that is still uploading.
                    showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                }
            } else {
                showShortToast("oss数据请求，稍等会，再试下。还不行，则需要联系客服");
            }
        }
    };

    @Override
    public void showImageProgress() {
        // The tag is read by the busy toasts in both upload clicks and in validateAndSubmit.
        zpbProgress.setTag("图片");
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setImageList(ArrayList<ReleaseImageModel> fileList) {
        // Cached image views are cleared whenever the data is replaced, so the preview never gets
        // views that belong to the old list.
        imageAdapter.clearImageViews();
        imageAdapter.setNewData(fileList);
    }

    @Override
    public void setImageMax(int max) {
        // setImageMax and setVideoMax both write the maximum of the same shared bar.
        zpbProgress.setMax(max);
    }

    @Override
    public void setUploadProgress(int currentProgress) {
        // setUploadProgress and onProgress both move the same bar.
        zpbProgress.setProgress(currentProgress);
    }

    @Override
    public void hideImageProgress() {
        // Hiding the bar ends the busy state that blocks picks and submission.
        zpbProgress.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int currentProgress) {
        zpbProgress.setProgress(currentProgress);
    }

    @Override
    public void showVideoProgress() {
        zpbProgress.setTag("视频");
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setVideoList(ArrayList<ReleaseVideoModel> fileList) {
        videoAdapter.setNewData(fileList);
    }

    @Override
    public void setVideoMax(int max) {
        zpbProgress.setMax(max);
    }

    @Override
    public void hideVideoProgress() {
        zpbProgress.setVisibility(View.GONE);
    }

    @Override
    public void onImageUploadComplete() {
        // Completion is only logged. The list contents arrive through setImageList.
        Log.e("66666", "图片上传oss完成");
    }

    @Override
    public void onVideoUploadComplete() {
        Log.e("66666", "视频上传oss完成");
    }

    /**
     * Opens the full-screen preview at the tapped image. The image paths passed to it exclude the
     * trailing entry.
     */
    private View.OnClickListener onImagePreviewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter stores the item position in the first tag of the view.
            int position = (int) v.getTag(R.id.tag_1);

            ImageView[] imageViews = imageAdapter.getImageViews().toArray(new ImageView[imageAdapter.getImageViews().size()]);
            // size - 1 leaves out the trailing entry. For example, 6 images in a data list of 7
            // give an array of 6 paths.
            String[] images = new String[imageAdapter.getData().size() - 1];

            for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
                // Images loaded with the product (tag "2") use their stored path. Other entries
                // use the absolute path of their local file.
                images[i] = "2".equals(imageAdapter.getData().get(i).getTag()) ? imageAdapter.getData().get(i).getImgPth() : imageAdapter.getData().get(i).getFile().getAbsolutePath();
            }

            ImageShowActivity.start(CommodityEditActivity.this, imageViews, images, position);
        }
    };

    @Override
    protected void onDestroy() {
        // The pickers are released and the protocol dialog is dismissed after the base teardown.
        // The dialog field is then cleared.
        super.onDestroy();
        if (imagePicker != null) {
            imagePicker.release();
        }
        if (videoPicker != null) {
            videoPicker.release();
        }
        if (protocolDialog != null) {
            protocolDialog.dismiss();
            protocolDialog = null;
        }
    }

    /**
     * Deletes an image according to its tag. A tag "0" entry is deleted from OSS before it leaves
     * the list. A tag "2" entry, loaded with the product, is removed only from the list, and its
     * path is kept for the server.
     */
    private View.OnClickListener onImageDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReleaseImageModel imageModel = (ReleaseImageModel) v.getTag(R.id.tag_1);
            // The position is read now and used later inside the asynchronous delete callback.
            int position = (int) v.getTag(R.id.tag_2);

            if ("0".equals(imageModel.getTag())) {
                // Until its upload has completed there is nothing in OSS to delete, so the user is
                // asked to wait.
                if (imageModel.isUploadComplete()) {
                    showWaitDialog();
                    ossImageUploader.init(CommodityEditActivity.this, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
                    ossImageUploader.deleteFile(imageModel.getImgPth(), new OssUploader.OssUploadCallback() {
                        @Override
                        public void onComplete() {
                            hideWaitDialog();
                            // The cached views are cleared before the removal so the preview
                            // rebuilds them after positions shift.
                            imageAdapter.clearImageViews();
                            imageAdapter.getData().remove(position);
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    showShortToast("图片还未上传完成");
                }
            } else if ("2".equals(imageModel.getTag())) {
                // The path goes into removedFiles, and submitCommodity sends that list.
                removedFiles.add(imageModel.getImgPth());
                imageAdapter.clearImageViews();
                imageAdapter.getData().remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Applies the same checks as the image upload click before it opens the video picker.
     */
    private View.OnClickListener onVideoUploadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ossData != null) {
                if (zpbProgress.getVisibility() == View.GONE) {
                    videoPicker.pickVideos(ossData);
                } else {
                    showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                }
            } else {
                showShortToast("oss数据请求，稍等会，再试下。还不行，则需要联系客服");
            }
        }
    };

    private View.OnClickListener onVideoPlayClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The play click reads the model from the second tag, while the delete click reads it
            // from the first.
            ReleaseVideoModel videoModel = (ReleaseVideoModel) v.getTag(R.id.tag_2);

            // uploadState "0" blocks playback. "1" opens the player with true and "2" opens it
            // with false. Any other state does nothing.
            switch (videoModel.getUploadState()) {
                case "0":
                    showShortToast("视频还在处理中");
                    break;
                case "1":
                    VideoPlayerActivity.start(CommodityEditActivity.this, videoModel.getVideoPath(), true);
                    break;
                case "2":
                    VideoPlayerActivity.start(CommodityEditActivity.this, videoModel.getVideoPath(), false);
                    break;
            }
        }
    };

    /**
     * Mirrors the image delete. A type "1" video is deleted from OSS once its uploadState is "2".
     * A type "2" video, loaded with the product, is dropped from the list and its path is recorded
     * in removedFiles.
     */
    private View.OnClickListener onVideoDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReleaseVideoModel videoModel = (ReleaseVideoModel) v.getTag(R.id.tag_1);
            int position = (int) v.getTag(R.id.tag_2);

            if ("1".equals(videoModel.getType())) {
                // Any other state means the video is still being processed, so nothing is deleted.
                if ("2".equals(videoModel.getUploadState())) {
                    showWaitDialog();
                    ossVideoUploader.init(CommodityEditActivity.this, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
                    ossVideoUploader.deleteFile(videoModel.getVideoPath(), new OssUploader.OssUploadCallback() {
                        @Override
                        public void onComplete() {
                            hideWaitDialog();
                            videoAdapter.getData().remove(position);
                            videoAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    showShortToast("视频正在处理中");
                }
            } else if ("2".equals(videoModel.getType())) {
                removedFiles.add(videoModel.getVideoPath());
                videoAdapter.getData().remove(position);
                videoAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void initEvent() {
        // Connects the adapters' add, open and delete actions to the listeners defined above, and
        // sets up the input rules and the shipping switches.
        super.initEvent();

        /**图片列表**/
        imageAdapter.setAddClickListener(onImageUploadClick);
        imageAdapter.setPhotoClickListener(onImagePreviewClick);
        imageAdapter.setDeleteClickListener(onImageDeleteClick);

        /**视频列表**/
        videoAdapter.setAddClickListener(onVideoUploadClick);
        videoAdapter.setVideoClickListener(onVideoPlayClick);
        videoAdapter.setDeleteClickListener(onVideoDeleteClick);

        inputLimiter.limitMaxValue(etSellingPrice, "999999999");
        etSellingPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // Keeps the supply price at or below the selling price divided by 1.05. Only edits to the
        // supply price are clamped; lowering the selling price afterwards is caught by the 1.05
        // check in validateAndSubmit.
        etSupplyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty selling price counts as 0. The cap is then 0.00, and any positive
                // supply price is reset to 0.00.
                BigDecimal sellingPrice = new BigDecimal(StringUtils2.isEmpty(etSellingPrice.getText().toString()) ? "0" : etSellingPrice.getText().toString());
                // Example: a selling price of 100 gives 100 / 1.05 = 95.238..., which ROUND_DOWN
                // turns into 95.23.
                BigDecimal supplyPrice = sellingPrice.divide(new BigDecimal("1.05"), 2, BigDecimal.ROUND_DOWN);

                if (StringUtils2.isEmpty(supplyPrice.toString())) {
                    etSupplyPrice.setText("0");
                    return;
                }

                // A cleared field is left empty so the user can retype it.
                if (s != null && StringUtils2.isEmpty(s.toString())) {
                    return;
                }

                BigDecimal inputSupplyPrice = new BigDecimal(s.toString());
                BigDecimal showSupplyPrice = supplyPrice;

                // Only a value above the cap is replaced. With a selling price of 100, typing 96
                // becomes 95.23 while 95 stays. Setting the text runs this watcher again, but the
                // new value equals the cap, so it stops there.
                if (inputSupplyPrice.subtract(showSupplyPrice).doubleValue() > 0) {
                    etSupplyPrice.setText(showSupplyPrice.toString());
                    // The cursor is moved to the end after the text is set from code.
                    ClickUtils.moveCursorToEnd(etSupplyPrice);
                }
            }
        });

        etSupplyPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // The stock field's limiter allows up to 9999, but validateAndSubmit accepts only 1 to
        // 999.
        inputLimiter.limitMaxValue(etStock, "9999");

        inputLimiter.limitMaxValue(etFreight, "99");
        etFreight.setFilters(new InputFilter[]{new MoneyValueFilter()});

        /**免邮**/
        sbtFreeShipping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning free shipping on sets the freight to 0.00. Turning it off leaves the
                // current value.
                if (isChecked) {
                    etFreight.setText("0.00");
                    ClickUtils.moveCursorToEnd(etFreight);
                }
            }
        });

        /**到付**/
        sbtToPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Cash on delivery hides both the freight row and the free-shipping row. In either
                // direction, free shipping is then turned off and the freight is reset to 0.00, so
                // toggling discards any freight typed before.
                if (isChecked) {
                    flFreight.setVisibility(View.GONE);
                    flFreeShipping.setVisibility(View.GONE);
                } else {
                    flFreight.setVisibility(View.VISIBLE);
                    flFreeShipping.setVisibility(View.VISIBLE);
                }

                sbtFreeShipping.setChecked(false);
                etFreight.setText("0.00");
                ClickUtils.moveCursorToEnd(etFreight);
            }
        });
    }

    /**
     * Expands or collapses the two sort lists, and starts a submit from either the release button
     * or the save button.
     */
    @OnClick({R.id.fl_open_close_01, R.id.fl_open_close_02, R.id.tv_save, R.id.stb_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_open_close_01:
                // The arrow's selected state marks the expanded grid. Collapsing puts back the
                // saved horizontal manager; expanding installs a new 4-column grid.
                if (ivOpenClose01.isSelected()) {
                    ivOpenClose01.setSelected(false);
                    oneSortAdapter.setFixedWidth(true);
                    crlOneSort.setLayoutManager(oneSortLayoutManager);
                } else {
                    ivOpenClose01.setSelected(true);
                    oneSortAdapter.setFixedWidth(false);
                    crlOneSort.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
                }
                // Rebinds all items so they pick up the changed fixed-width flag.
                oneSortAdapter.notifyDataSetChanged();
                break;
            case R.id.fl_open_close_02:
                if (ivOpenClose02.isSelected()) {
                    ivOpenClose02.setSelected(false);
                    twoSortAdapter.setFixedWidth(true);
                    crlTwoSort.setLayoutManager(twoSortLayoutManager);
                } else {
                    ivOpenClose02.setSelected(true);
                    twoSortAdapter.setFixedWidth(false);
                    crlTwoSort.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
                }
                twoSortAdapter.notifyDataSetChanged();
                break;
            case R.id.stb_release:
                // "1" publishes and "0" only saves. The success callback reads the flag again to
                // choose its toast and broadcasts.
                publishFlag = "1";
                validateAndSubmit();
                break;
            case R.id.tv_save:
                publishFlag = "0";
                validateAndSubmit();
                break;
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. Only when
     * every check passes does it show the wait dialog and submit.
     */
    private void validateAndSubmit() {
        // The title must have 5 to 30 characters inclusive. Example: 4 fails, and 5 and 30 pass.
        if (StringUtils2.isEmpty(etTitle.getText().toString()) || etTitle.getText().toString().length() < 5 || etTitle.getText().toString().length() > 30) {
            showShortToast("请输入5-30个文字的商品标题");
            return;
        }

        if (StringUtils2.isEmpty(etContent.getText().toString()) || etContent.getText().toString().length() < 5 || etContent.getText().toString().length() > 500) {
            showShortToast("请输入5-500个文字的商品描述");
            return;
        }

        // A size of 1 means only the trailing entry is present, so no image has been chosen.
        if (imageAdapter.getData().size() == 1) {
            showShortToast("请选择商品图片");
            return;
        }

        // At least 6 images are required. 6 images plus the trailing entry (size 7) pass; 5 images
        // (size 6) fail.
        if (imageAdapter.getData().size() < 7) {
            showShortToast("商品图片不能少于6张");
            return;
        }

        if (StringUtils2.isEmpty(etSellingPrice.getText().toString())) {
            showShortToast("请设置商品销售价");
            return;
        }

        if (StringUtils2.isEmpty(etSupplyPrice.getText().toString())) {
            showShortToast("请设置商品供货价");
            return;
        }

        BigDecimal sellingPrice = new BigDecimal(etSellingPrice.getText().toString());
        // This is the reverse of the supply-price watcher: the selling price must be at least 1.05
        // times the supply price. With a supply price of 95.23 the product is 99.9915,
        // so 100 passes and 99.99 is rejected.
        BigDecimal supplyPrice = new BigDecimal(etSupplyPrice.getText().toString()).multiply(new BigDecimal("1.05"));

        // The difference is compared as a double, so a selling price exactly equal to 1.05 times
        // the supply price passes.
        if (sellingPrice.subtract(supplyPrice).doubleValue() < 0) {
            showShortToast("销售价不得低于供货价的1.05倍");
            return;
        }

        // Stock must parse as an integer from 1 to 999. Example: 0 and 1000 are refused.
        if (StringUtils2.isEmpty(etStock.getText().toString()) || Integer.valueOf(etStock.getText().toString()) < 1 || Integer.valueOf(etStock.getText().toString()) > 999) {
            showShortToast("请设置1-999商品库存数量");
            return;
        }

        // attributes is set only by renderAttributes, which runs after selectedTwoSort is chosen,
        // and it is cleared together with that field. This check therefore also keeps
        // submitCommodity from reading a null second-level sort.
        if (attributes == null) {
            showShortToast("数据有误，请重新进入页面");
            return;
        }

        if (attributes != null) {
            // Rows and attributes are matched by index below, so their counts must agree.
            if (llAttributeContain.getChildCount() != attributes.size()) {
                showShortToast("数据有误，请重新进入页面");
                return;
            }

            for (int i = 0; i < attributes.size(); i++) {
                ReleaseSortModel.DataBean.AttributesBean attr = attributes.get(i);

                View child = llAttributeContain.getChildAt(i);
                EditText etAttrValue = child.findViewById(R.id.et_attri_value);
                CustomeRecyclerView crlAttrList = child.findViewById(R.id.crl_attri_list);

                // Only attributes with option "1" are required. A tag attribute needs a selected
                // tag in its horizontal adapter; a text attribute needs non-empty text.
                if ("1".equals(attr.getOption())) {
                    if (attr.getTags() != null && !attr.getTags().isEmpty()) {
                        if (((ReleaseAttributeAdapter) crlAttrList.getAdapter()).getSelectedTag() == null) {
                            showShortToast("请选择" + attr.getTitle() + "属性");
                            return;
                        }
                    } else {
                        if (StringUtils2.isEmpty(etAttrValue.getText().toString())) {
                            showShortToast("请输入" + attr.getTitle());
                            return;
                        }
                    }
                }
            }
        }

        // Freight is needed only when neither free shipping nor cash on delivery is on.
        if (!sbtFreeShipping.isChecked() && !sbtToPay.isChecked()) {
            if (StringUtils2.isEmpty(etFreight.getText().toString())) {
                showShortToast("请设置商品运费");
                return;
            }
        }

        // Placed last so a running upload blocks submission even when every field is valid.
        if (zpbProgress.getVisibility() == View.VISIBLE) {
            showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
            return;
        }

        showWaitDialog();
        submitCommodity();
    }

    /**
     * Collects the media paths, the preview image and the attribute values, then sends the edit
     * request with the current form values.
     */
    private void submitCommodity() {
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<String>();
        String cutPic = "";

        // Every entry except the trailing one is sent by its getImgPth, whether it came with the
        // product or was newly uploaded.
        for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
            images.add(imageAdapter.getData().get(i).getImgPth());
        }

        // A size above 1 means at least one real video. cutPic is overwritten on each pass, so it
        // ends as the preview of the last video. Example: videos at 0 and 1 plus the trailing
        // entry give the preview of index 1.
        if (videoAdapter.getData() != null && videoAdapter.getData().size() > 1) {
            for (int i = 0; i < videoAdapter.getData().size() - 1; i++) {
                videos.add(videoAdapter.getData().get(i).getVideoPath());
                cutPic = videoAdapter.getData().get(i).getPreview();
            }
        }

        ArrayList<ReleaseSortModel.DataBean.AttributesBean> values = new ArrayList<>();

        // Each attribute object receives its value through setValue and is then sent. These are
        // the same objects held in attributes.
        for (int i = 0; i < attributes.size(); i++) {
            ReleaseSortModel.DataBean.AttributesBean attr = attributes.get(i);

            View child = llAttributeContain.getChildAt(i);
            EditText etAttrValue = child.findViewById(R.id.et_attri_value);
            CustomeRecyclerView crlAttrList = child.findViewById(R.id.crl_attri_list);

            String value = "";

            // A tag attribute sends the name of its selected tag, or an empty string when none is
            // selected. A text attribute sends its trimmed text.
            if (attr.getTags() != null && !attr.getTags().isEmpty()) {
                if (((ReleaseAttributeAdapter) crlAttrList.getAdapter()).getSelectedTag() != null) {
                    value = ((ReleaseAttributeAdapter) crlAttrList.getAdapter()).getSelectedTag().getName();
                }
            } else {
                if (etAttrValue.getText() != null) {
                    value = etAttrValue.getText().toString().trim();
                }
            }

            attr.setValue(value);
            values.add(attr);
        }

        // The freight is sent as "0" when free shipping is on, and otherwise as the field text.
        // The switches are sent as "1" or "0".
        CommodityReleaseModel.sendCommodityEditRequest(TAG, commodityId, selectedTwoSort.getId(), userInfo.getShopUri(), etTitle.getText().toString(), etContent.getText().toString(), etSellingPrice.getText().toString(), etStock.getText().toString(), etSupplyPrice.getText().toString(), sbtFreeShipping.isChecked() ? "1" : "0", sbtToPay.isChecked() ? "1" : "0", sbtFreeShipping.isChecked() ? "0" : etFreight.getText().toString(), images, videos, cutPic, values, publishFlag, etRemarks.getText().toString().trim(), removedFiles, new CustomerJsonCallBack_v1<CommodityReleaseModel>() {
            @Override
            public void onRequestError(CommodityReleaseModel returnData, String msg) {
                // On error the screen stays open with the form intact, so the user can retry.
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(CommodityReleaseModel returnData) {
                hideWaitDialog();

                // Only a publish gets the publish toast and the extra "00A" refresh. A save gets
                // the modified toast.
                if ("1".equals(publishFlag)) {
                    showShortToast("商品发布成功");

                    // Publishing a commodity with status "00B" also refreshes the "00A" list. Then
                    // the current status list, all lists and home are refreshed before closing.
                    if ("00B".equals(commodityStatus)) {
                        BroadCastReceiveUtils.sendBroadcast(CommodityEditActivity.this, AppConstants.BroadcastActions.REFRESH_COMMODITY + "00A");
                    }
                } else {
                    showShortToast("商品修改成功");
                }

                /**刷新当前**/
                BroadCastReceiveUtils.sendBroadcast(CommodityEditActivity.this, AppConstants.BroadcastActions.REFRESH_COMMODITY + commodityStatus);
                /**刷新所有**/
                BroadCastReceiveUtils.sendBroadcast(CommodityEditActivity.this, AppConstants.BroadcastActions.REFRESH_COMMODITY);
                BroadCastReceiveUtils.sendBroadcast(CommodityEditActivity.this, AppConstants.BroadcastActions.REFRESH_HOME);

                // Closes only after all refresh broadcasts have been sent.
                goFinish();
            }
        });
    }

    /**
     * Requests the protocol text with fixed arguments and shows it in the dialog. Closing the
     * dialog dismisses it.
     */
    private void showProtocol(int type) {
        ProtocolInfoModel.sendProtocolInfoRequest(TAG, "", "1", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {
            @Override
            public void onRequestError(ProtocolInfoModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ProtocolInfoModel returnData) {
                // Nothing is shown when the response has no data or no content.
                if (returnData.getData() != null && returnData.getData().getContent() != null) {
                    protocolDialog.showProtocolDialog(CommodityEditActivity.this, returnData.getData().getContent(), new ProtocolDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            protocolDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * First link of the load chain. Its success calls fillProductDetail, which starts the sort
     * loads.
     */
    private void loadProductDetail() {
        ProductDetailHeadModel.sendProductDetailHeadRequest(TAG, commodityId, new CustomerJsonCallBack_v1<ProductDetailHeadModel>() {
            @Override
            public void onRequestError(ProductDetailHeadModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ProductDetailHeadModel returnData) {
                // The wait dialog is hidden here, before the sort loads that fillProductDetail
                // starts.
                hideWaitDialog();
                fillProductDetail(returnData.getInfo());
            }
        });
    }

    /**一级分类列表**/
    private void loadOneSortList() {
        // Fetches the first-level sorts with the arguments "-1", "" and "0". loadAttributes
        // instead passes both sort ids and "1".
        ReleaseSortModel.sendReleaseSortRequest(TAG, "-1", "", "0", new CustomerJsonCallBack_v1<ReleaseSortModel>() {
            @Override
            public void onRequestError(ReleaseSortModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ReleaseSortModel returnData) {
                hideWaitDialog();
                // An empty response keeps the earlier state and does not load any second level.
                if (returnData.getData() != null && !returnData.getData().isEmpty()) {
                    oneSortList = returnData.getData();

                    // Selects the product's parent category, or the first entry when the product
                    // has none or no entry matches. Example: with ids [a, b, c] and parent b,
                    // entry b at position 1 is selected and scrolled to.
                    if (!StringUtils2.isEmpty(productInfo.getCategoryParentId())) {
                        boolean hasValue = false;
                        int position = 0;
                        for (int i = 0; i < oneSortList.size(); i++) {
                            if (oneSortList.get(i).getId().equals(productInfo.getCategoryParentId())) {
                                oneSortList.get(i).setSelect(true);
                                selectedOneSort = oneSortList.get(i);
                                hasValue = true;
                                position = i;
                                break;
                            }
                        }

                        if (hasValue) {
                            // Scrolls only in the collapsed horizontal row. In the expanded grid
                            // every item is already visible.
                            if (!ivOpenClose01.isSelected()) {
                                oneSortLayoutManager.smoothScrollToPosition(crlOneSort, new RecyclerView.State(), position);
                            }
                        } else {
                            oneSortList.get(0).setSelect(true);
                            selectedOneSort = oneSortList.get(0);
                        }
                    } else {
                        oneSortList.get(0).setSelect(true);
                        selectedOneSort = oneSortList.get(0);
                    }

                    oneSortAdapter.setNewData(oneSortList);
                    // Continues the chain now that selectedOneSort is set.
                    loadTwoSortList();
                }
            }
        });
    }

    /**二级分类列表**/
    private void loadTwoSortList() {
        // Loads the second-level sorts under selectedOneSort and selects the product's category,
        // or else the first entry. If the response is empty, no second-level sort or attribute
        // row is left selected.
        ReleaseSortModel.sendReleaseSortRequest(TAG, selectedOneSort.getId(), "", "0", new CustomerJsonCallBack_v1<ReleaseSortModel>() {
            @Override
            public void onRequestError(ReleaseSortModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ReleaseSortModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null && !returnData.getData().isEmpty()) {
                    twoSortList = returnData.getData();

                    // Uses the same matching as the first level, against the product's category
                    // id, with the first entry as the fallback.
                    if (!StringUtils2.isEmpty(productInfo.getCategoryId())) {
                        boolean hasValue = false;
                        int position = 0;
                        for (int i = 0; i < twoSortList.size(); i++) {
                            if (twoSortList.get(i).getId().equals(productInfo.getCategoryId())) {
                                twoSortList.get(i).setSelect(true);
                                selectedTwoSort = twoSortList.get(i);
                                hasValue = true;
                                position = i;
                                break;
                            }
                        }

                        if (hasValue) {
                            if (!ivOpenClose02.isSelected()) {
                                // Scrolls only while the second-level list is a horizontal row.
                                twoSortLayoutManager.smoothScrollToPosition(crlTwoSort, new RecyclerView.State(), position);
                            }
                        } else {
                            twoSortList.get(0).setSelect(true);
                            selectedTwoSort = twoSortList.get(0);
                        }
                    } else {
                        twoSortList.get(0).setSelect(true);
                        selectedTwoSort = twoSortList.get(0);
                    }

                    twoSortAdapter.setNewData(twoSortList);
                    // Loads the attributes for the chosen pair of sorts, which rebuilds the
                    // attribute rows.
                    loadAttributes();
                } else {
                    selectedTwoSort = null;
                    twoSortAdapter.setNewData(new ArrayList<ReleaseSortModel.DataBean>());
                    CommodityEditActivity.this.attributes = null;
                    llAttributeContain.removeAllViews();
                }
            }
        });
    }

    /**
     * Handles a first-level pick. It stores the sort, scrolls it into view when collapsed, and
     * reloads the second level, which in turn reloads or clears the attributes.
     */
    @Override
    public void onSortItemClick(ReleaseSortModel.DataBean item, int position) {
        selectedOneSort = item;

        if (!ivOpenClose01.isSelected()) {
            oneSortLayoutManager.smoothScrollToPosition(crlOneSort, new RecyclerView.State(), position);
        }

        loadTwoSortList();
    }

    /**
     * A second-level pick arrives through this callback. It stores the sort, scrolls it into view
     * when collapsed, and reloads the attributes for the pair.
     */
    @Override
    public void onSortItemLongClick(ReleaseSortModel.DataBean item, int position) {
        selectedTwoSort = item;

        if (!ivOpenClose02.isSelected()) {
            twoSortLayoutManager.smoothScrollToPosition(crlTwoSort, new RecyclerView.State(), position);
        }

        loadAttributes();
    }

    /**
     * Requests attributes for both selected sorts. Only the attributes of the first data entry are
     * rendered, and an empty response leaves the old rows in place.
     */
    private void loadAttributes() {
        ReleaseSortModel.sendReleaseSortRequest(TAG, selectedOneSort.getId(), selectedTwoSort.getId(), "1", new CustomerJsonCallBack_v1<ReleaseSortModel>() {
            @Override
            public void onRequestError(ReleaseSortModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ReleaseSortModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null && !returnData.getData().isEmpty()) {
                    renderAttributes(returnData.getData().get(0).getAttributes());
                }
            }
        });
    }

    /**
     * Rebuilds one row per attribute, using either tag pickers or a text field, and preselects the
     * product's stored values.
     */
    private void renderAttributes(ArrayList<ReleaseSortModel.DataBean.AttributesBean> attributes) {
        // Stored so that validation and submission read these same objects, whose tag selection
        // flags the adapters change.
        this.attributes = attributes;
        // Old rows are removed first, so the row count can match the new attribute list.
        llAttributeContain.removeAllViews();

        for (ReleaseSortModel.DataBean.AttributesBean attribute : this.attributes) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_release_attribute_item, llAttributeContain, false);
            TextView tvTitle = view.findViewById(R.id.tv_attri_name);
            EditText etValue = view.findViewById(R.id.et_attri_value);
            CustomeRecyclerView crlList = view.findViewById(R.id.crl_attri_list);
            TextView tvMore = view.findViewById(R.id.tv_more);
            CustomeRecyclerView crlListMore = view.findViewById(R.id.crl_attri_list_more);

            tvTitle.setText("【" + attribute.getTitle() + "】");

            if (attribute.getTags() != null && !attribute.getTags().isEmpty()) {
                etValue.setVisibility(View.GONE);
                crlList.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);

                // Selects the tag whose name equals the product's stored value for an attribute
                // with the same title. At most one tag is selected for each matching product
                // attribute.
                if (productInfo != null) {
                    for (ProductDetailHeadModel.InfoBean.AttributesBean atr : productInfo.getAttributes()) {
                        if (atr.getTitle().equals(attribute.getTitle())) {
                            for (ReleaseSortModel.DataBean.AttributesBean.TagsBean tag : attribute.getTags()) {
                                if (tag != null && tag.getName().equals(atr.getValue())) {
                                    tag.setSelect(true);
                                    break;
                                }
                            }
                        }
                    }
                }

                // A lone tag is selected even when the product has no stored value for it.
                if (attribute.getTags().size() == 1) {
                    attribute.getTags().get(0).setSelect(true);
                }

                // Both adapters show the same tags list, one as a horizontal row and one as a
                // 4-column grid, so a position means the same tag in each.
                ReleaseAttributeAdapter attributeAdapter = new ReleaseAttributeAdapter();
                ReleaseSortAttributeMoreAdapter moreAdapter = new ReleaseSortAttributeMoreAdapter();

                crlList.setHasFixedSize(true);
                crlList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                attributeAdapter.setSelectListener(new ReleaseAttributeAdapter.OnTagSelectListener() {
                    @Override
                    public void onTagSelected(int position) {
                        // A pick in the row clears the grid's selected tag and view, then
                        // refreshes the grid item at the same position so both lists show one
                        // selection.
                        if (moreAdapter.getSelectedTag() != null) {
                            moreAdapter.getSelectedTag().setSelect(false);
                            moreAdapter.getSelectedView().setSelected(false);
                        }

                        moreAdapter.refreshItem(position);
                    }
                });
                crlList.setAdapter(attributeAdapter);
                attributeAdapter.setNewData(attribute.getTags());

                crlListMore.setHasFixedSize(true);
                crlListMore.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
                moreAdapter.setSelectListener(new ReleaseSortAttributeMoreAdapter.OnTagSelectListener() {
                    @Override
                    public void onTagSelected(int position) {
                        // A pick in the grid does the reverse, and also scrolls the row to the
                        // picked tag.
                        if (attributeAdapter.getSelectedTag() != null) {
                            attributeAdapter.getSelectedTag().setSelect(false);
                            attributeAdapter.getSelectedView().setSelected(false);
                        }

                        attributeAdapter.refreshItem(position);
                        crlList.smoothScrollToPosition(position);
                    }
                });
                crlListMore.setAdapter(moreAdapter);
                moreAdapter.setNewData(attribute.getTags());
            } else {
                etValue.setVisibility(View.VISIBLE);
                crlList.setVisibility(View.GONE);
                tvMore.setVisibility(View.GONE);
                // The text field's hint comes from getTab.
                etValue.setHint(attribute.getTab());

                // The length is a numeric string. "20" gives a LengthFilter of 20 characters; an
                // empty value or "0" adds no filter.
                int length = StringUtils2.isEmpty(attribute.getLength()) ? 0 : Integer.valueOf(attribute.getLength());

                if (length > 0) {
                    etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(StringUtils2.nullToEmpty(attribute.getLength())))});
                }

                if (productInfo != null) {
                    for (ProductDetailHeadModel.InfoBean.AttributesBean atr : productInfo.getAttributes()) {
                        // Fills in the product's stored text. If several product attributes share
                        // the title, the last one wins.
                        if (atr.getTitle().equals(attribute.getTitle())) {
                            etValue.setText(atr.getValue());
                        }
                    }
                }
            }

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles on the current label: "更多" opens the grid, and any other label
                    // closes it.
                    if ("更多".equals(tvMore.getText().toString().trim())) {
                        tvMore.setText("收起");
                        crlListMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setText("更多");
                        crlListMore.setVisibility(View.GONE);
                    }
                }
            });

            // Rows are added in attribute order, so child index i matches attributes.get(i).
            llAttributeContain.addView(view);
        }
    }

    /**
     * Stores the loaded detail, fills every form field and the media lists from it, and then
     * starts the sort chain.
     */
    private void fillProductDetail(ProductDetailHeadModel.InfoBean data) {
        productInfo = data;

        etTitle.setText(StringUtils2.nullToEmpty(data.getTitle()));
        etContent.setText(StringUtils2.nullToEmpty(data.getContent()));
        // The selling price is set before the supply price so the supply watcher clamps against
        // the loaded selling price. In the reverse order, the cap would be 0.00 and the supply
        // price would be reset to 0.00.
        etSellingPrice.setText(StringUtils2.nullToEmpty(data.getPrice()));
        etSupplyPrice.setText(StringUtils2.nullToEmpty(data.getAgentPrice()));
        etStock.setText(StringUtils2.nullToEmpty(String.valueOf(data.getStock())));
        etRemarks.setText(StringUtils2.nullToEmpty(data.getComment()));
        etFreight.setText(StringUtils2.nullToEmpty(data.getFreight()));
        sbtFreeShipping.setChecked(data.isFreeShip());
        sbtToPay.setChecked(data.isToPay());

        if (data.getImages() != null && !data.getImages().isEmpty()) {
            for (String image : data.getImages()) {
                // Tag "2" marks an image as loaded with the product, so deleting it only records
                // its path in removedFiles.
                ReleaseImageModel model = new ReleaseImageModel("2", null, 0, 0, image);
                model.setUploadComplete(true);
                // Each image is inserted before the trailing entry, which keeps the server's order
                // and keeps that entry last.
                imageAdapter.getData().add(imageAdapter.getData().size() - 1, model);
            }
            // Cached views are cleared before the refresh so the preview views match the new list.
            imageAdapter.clearImageViews();
            imageAdapter.notifyDataSetChanged();
        }

        if (data.getVideos() != null && !data.getVideos().isEmpty()) {
            for (String video : data.getVideos()) {
                // Every product video gets the product's single cutPic. Type "2" sends its
                // deletion to removedFiles.
                ReleaseVideoModel videoModel = new ReleaseVideoModel("2", null, data.getCutPic(), video, "", "");
                videoModel.setType("2");
                videoAdapter.getData().add(videoAdapter.getData().size() - 1, videoModel);
            }
            videoAdapter.notifyDataSetChanged();
        }

        // Starts the sort chain only now, because the loaders read productInfo.
        loadOneSortList();
    }

    /**
     * Launches the editor with the commodity id and its list status, the two extras read in
     * initData.
     */
    public static void start(Context context, String id, String status) {
        Intent starter = new Intent(context, CommodityEditActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("status", status);
        context.startActivity(starter);
    }
}
