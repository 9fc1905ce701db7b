/*
 * Builds a product-release form and submits it either as a saved draft or as an immediate listing.
 * Categories load as a chain of requests: the level-one categories load first and select their
 * first item, which loads level two and then the attribute fields for the chosen pair. Images and
 * videos are picked and uploaded by picker helpers with storage credentials decrypted from a token
 * request. One progress bar also serves as the busy flag that blocks new uploads and submission.
 * validateAndSubmit checks the form field by field, then submitCommodity gathers the media and
 * attribute values, sends them and broadcasts refreshes to the product and home screens.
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
 * 商品发布
 */
public class CommodityReleaseActivity extends BaseActivity implements SortItemListener, ImagePicker.ImageUploadListener, VideoPicker.VideoUploadListener {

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

    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    @BindView(R.id.zpb_progress)
    ZzHorizontalProgressBar zpbProgress;

    /**
     * The first locally stored user row; its shop URI goes into the release request.
     */
    private UserInfoModel userInfo;
    private ReleaseOneSortAdapter oneSortAdapter;
    private CenterLayoutManager oneSortLayoutManager;
    private ReleaseTwoSortAdapter twoSortAdapter;
    private CenterLayoutManager twoSortLayoutManager;
    /**
     * Attribute definitions of the selected category. Entry i pairs with child view i of
     * llAttributeContain, and validation and submission read each value back through that index.
     * Null means the category has no attribute list.
     */
    private ArrayList<ReleaseSortModel.DataBean.AttributesBean> attributes;
    private ReleasePostOssImglistAdapter imageAdapter;
    private ReleasePostOssVideolistAdapter videoAdapter;
    private ImagePicker imagePicker;
    private VideoPicker videoPicker;
    private OssUploader ossImageUploader;
    private OssUploader ossVideoUploader;
    private InputLimiter inputLimiter;
    /**
     * Shows the release protocol dialog; onDestroy dismisses it and drops the reference.
     */
    private RewardHelper protocolDialog;
    private List<ReleaseSortModel.DataBean> oneSortList;
    private List<ReleaseSortModel.DataBean> twoSortList;
    /**
     * The current level-one and level-two choices. selectedTwoSort is null when level two came
     * back empty, and that blocks submission.
     */
    private ReleaseSortModel.DataBean selectedOneSort;
    private ReleaseSortModel.DataBean selectedTwoSort;
    /**
     * Decrypted storage credentials. They stay null until requestOssToken succeeds, and both
     * add-media clicks refuse to start while they are null. The delete handlers read them
     * directly, but they act only on media already uploaded with them.
     */
    private DecryOssDataModel ossData;
    /**
     * The save or release button sets this just before validation. The success callback reads it
     * again to pick the toast and the status tab to refresh.
     */
    private String publishFlag = "0"; /*是否发布 0.保存  1.立即发布**/

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_release;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        imagePicker = new ImagePicker();
        videoPicker = new VideoPicker();
        ossImageUploader = new OssUploader();
        ossVideoUploader = new OssUploader();
        inputLimiter = new InputLimiter();

        super.initData();

        userInfo = LitePal.findFirst(UserInfoModel.class);

        /**初始化一级分类**/
        crlOneSort.setHasFixedSize(true);
        // Kept in a field so the collapse toggle can restore the horizontal list and
        // onSortItemClick can center the tapped item.
        oneSortLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        crlOneSort.setLayoutManager(oneSortLayoutManager);
        oneSortAdapter = new ReleaseOneSortAdapter(this);
        // Fixed-width items go with the horizontal strip; onViewClicked turns this off when it
        // switches to the four-column grid.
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
        // Three-column grid of picked images. The list ends with one entry that is not a picture,
        // and every loop that stops at size() - 1 treats that last entry as a non-image slot.
        rvImglist.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        imageAdapter = new ReleasePostOssImglistAdapter();
        rvImglist.setAdapter(imageAdapter);
        // The activity itself receives the image upload callbacks: the progress, list and
        // completion methods below.
        imagePicker.init(this, true, 9, AppConstants.ImagePickerConfig.FILE_PROVIDER_AUTHORITY, this);

        //定义一个拖拽监听器
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.d(TAG, "drag start");
                BaseViewHolder holder = ((BaseViewHolder) viewHolder);
                // Gives only a short vibration as feedback when a drag starts.
                VibrateUtils.getInstance().vibrate(CommodityReleaseActivity.this, 10L);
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
                // Blocking the last entry keeps the trailing non-image slot in place;
                // makeMovementFlags(0, 0) allows neither drag nor swipe for it.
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
                // Refusing drops onto the last position stops a picture from moving behind the
                // trailing slot, so size() - 1 still marks where the pictures end.
                if (targetPosition == imageAdapter.getData().size() - 1) {
                    return false;
                } else {
                    return super.onMove(recyclerView, source, target);
                }

            }
        };
        //启用拖拽
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        // The helper is attached to the RecyclerView and then handed to the adapter, so the
        // adapter's drag support drives this same helper.
        mItemTouchHelper.attachToRecyclerView(rvImglist);
        imageAdapter.enableDragItem(mItemTouchHelper);
        imageAdapter.setOnItemDragListener(onItemDragListener);

        /**初始化视频列表**/
        rvVideolist.setHasFixedSize(true);
        rvVideolist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videoAdapter = new ReleasePostOssVideolistAdapter();
        rvVideolist.setAdapter(videoAdapter);
        // The activity is both the context and the upload listener, so video progress arrives in
        // the show, set and hide methods below.
        videoPicker.init(this, this);

        /**初始化协议dialog**/
        protocolDialog = new RewardHelper();

        /**初始化协议文字**/
        new InputLimiter().setProtocolText(this, tvAgree, 14, new InputLimiter.LinkClickListener() {
            @Override
            public void onLinkClick(String type, String url) {
                showProtocol(1);
            }
        });

        // One wait dialog covers startup and the level-one category callback hides it. The token
        // request runs alongside and never touches the dialog.
        showWaitDialog();
        loadOneSortList();
        requestOssToken();
    }

    private void requestOssToken() {
        // On success the encrypted payload is decrypted and parsed into ossData. A null data block
        // leaves ossData null, so uploads stay refused.
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnData) {
                if (returnData.getData() != null) {
                    String json = "";
                    try {
                        // A decryption exception is only printed. json stays empty, so the branch
                        // below shows the error toast instead of parsing.
                        json = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (!StringUtils2.isEmpty(json)) {
                        ossData = JSON.parseObject(json, DecryOssDataModel.class);
                    } else {
                        showShortToast("oss数据有误");
                    }
                }
            }
        });
    }

    /**
     * A visible progress bar means an image or video upload is running. Both kinds share the bar,
     * so only one upload can run at a time, and the bar's tag names the running kind in the toast.
     */
    private View.OnClickListener onImageUploadClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ossData != null) {
                if (zpbProgress.getVisibility() == View.GONE) {
                    imagePicker.pickImages(ossData);
                } else {
                    showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
                }
            } else {
                showShortToast("oss数据请求，稍等会，再试下。还不行，则需要联系客服");
            }
        }
    };

    @Override
    public void showImageProgress() {
        // This tag is read back in the "正在上传" toasts to name the running upload type.
        zpbProgress.setTag("图片");
        zpbProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void setImageList(ArrayList<ReleaseImageModel> fileList) {
        // The adapter's cached ImageViews feed the preview's image view array. They are cleared
        // whenever the list is replaced, so they match the new entries.
        imageAdapter.clearImageViews();
        imageAdapter.setNewData(fileList);
    }

    @Override
    public void setImageMax(int max) {
        // Image and video uploads reuse one bar, so each sets its own maximum.
        zpbProgress.setMax(max);
    }

    @Override
    public void setUploadProgress(int currentProgress) {
        // setUploadProgress and onProgress both write to the same bar.
        zpbProgress.setProgress(currentProgress);
    }

    @Override
    public void hideImageProgress() {
        // Hiding the bar is what lets the add buttons and submission proceed again.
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
        // Unlike the image list, this replacement clears no cached views.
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
        // Completion only writes a log line; the busy state ends only when hideImageProgress hides
        // the bar.
        Log.e("66666", "图片上传oss完成");
    }

    @Override
    public void onVideoUploadComplete() {
        Log.e("66666", "视频上传oss完成");
    }

    private View.OnClickListener onImagePreviewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped index comes from the view tag. The path array skips the trailing slot, so
            // 3 pictures plus the slot give an array of 3. Entries tagged "2" use their stored
            // path, and the others use the absolute path of their local file.
            int position = (int) v.getTag(R.id.tag_1);

            ImageView[] imageViews = imageAdapter.getImageViews().toArray(new ImageView[imageAdapter.getImageViews().size()]);
            String[] images = new String[imageAdapter.getData().size() - 1];

            for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
                images[i] = "2".equals(imageAdapter.getData().get(i).getTag()) ? imageAdapter.getData().get(i).getImgPth() : imageAdapter.getData().get(i).getFile().getAbsolutePath();
            }

            ImageShowActivity.start(CommodityReleaseActivity.this, imageViews, images, position);
        }
    };

    @Override
    protected void onDestroy() {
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

    private View.OnClickListener onImageDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only entries tagged "0" can be deleted, and only once their upload has finished. The
            // file is removed from storage first, and the list entry is dropped in the completion
            // callback. Entries with any other tag ignore the click.
            ReleaseImageModel imageModel = (ReleaseImageModel) v.getTag(R.id.tag_1);
            int position = (int) v.getTag(R.id.tag_2);

            if ("0".equals(imageModel.getTag())) {
                if (imageModel.isUploadComplete()) {
                    showWaitDialog();
                    // The uploader is initialized again with the current credentials before every
                    // delete.
                    ossImageUploader.init(CommodityReleaseActivity.this, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
                    ossImageUploader.deleteFile(imageModel.getImgPth(), new OssUploader.OssUploadCallback() {
                        @Override
                        public void onComplete() {
                            hideWaitDialog();
                            imageAdapter.clearImageViews();
                            // The position is the one stored on the view at bind time. The cached
                            // views are cleared first because the removal shifts every later
                            // entry.
                            imageAdapter.getData().remove(position);
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    showShortToast("图片还未上传完成");
                }
            }
        }
    };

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
            // Upload state "0" only shows a toast, "1" and "2" open the player with the flag true
            // or false, and any other state does nothing.
            ReleaseVideoModel videoModel = (ReleaseVideoModel) v.getTag(R.id.tag_2);

            switch (videoModel.getUploadState()) {
                case "0":
                    showShortToast("视频还在处理中");
                    break;
                case "1":
                    VideoPlayerActivity.start(CommodityReleaseActivity.this, videoModel.getVideoPath(), true);
                    break;
                case "2":
                    VideoPlayerActivity.start(CommodityReleaseActivity.this, videoModel.getVideoPath(), false);
                    break;
            }
        }
    };

    private View.OnClickListener onVideoDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ReleaseVideoModel videoModel = (ReleaseVideoModel) v.getTag(R.id.tag_1);
            int position = (int) v.getTag(R.id.tag_2);

            // Only type "1" videos can be deleted. Those in upload state "2" are removed from
            // storage and then from the list, those in other states show a processing toast, and
            // other types ignore the click.
            if ("1".equals(videoModel.getType())) {
                if ("2".equals(videoModel.getUploadState())) {
                    showWaitDialog();
                    ossVideoUploader.init(CommodityReleaseActivity.this, ossData.getAccessKeyId(), ossData.getSecret(), "", ossData.getEndPoint(), ossData.getBucketName());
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
            }
        }
    };

    @Override
    public void initEvent() {
        super.initEvent();

        /**图片列表**/
        imageAdapter.setAddClickListener(onImageUploadClick);
        imageAdapter.setPhotoClickListener(onImagePreviewClick);
        imageAdapter.setDeleteClickListener(onImageDeleteClick);

        /**视频列表**/
        videoAdapter.setAddClickListener(onVideoUploadClick);
        videoAdapter.setVideoClickListener(onVideoPlayClick);
        videoAdapter.setDeleteClickListener(onVideoDeleteClick);

        // Caps the selling price. setFilters then replaces the field's filter array with the money
        // filter alone.
        inputLimiter.limitMaxValue(etSellingPrice, "999999999");
        etSellingPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // Keeps the supply price at or below the selling price divided by 1.05, truncated to two
        // decimals. With a selling price of 100 the cap is 95.238..., rounded down to 95.23, so
        // typing 96 resets to 95.23 while 95 stays. An empty selling price counts as 0, so any
        // positive supply price becomes 0.00.
        etSupplyPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                BigDecimal sellingPrice = new BigDecimal(StringUtils2.isEmpty(etSellingPrice.getText().toString()) ? "0" : etSellingPrice.getText().toString());
                BigDecimal supplyPrice = sellingPrice.divide(new BigDecimal("1.05"), 2, BigDecimal.ROUND_DOWN);

                if (StringUtils2.isEmpty(supplyPrice.toString())) {
                    etSupplyPrice.setText("0");
                    return;
                }

                // A cleared field is left empty rather than parsed.
                if (s != null && StringUtils2.isEmpty(s.toString())) {
                    return;
                }

                BigDecimal inputSupplyPrice = new BigDecimal(s.toString());
                BigDecimal showSupplyPrice = supplyPrice;

                if (inputSupplyPrice.subtract(showSupplyPrice).doubleValue() > 0) {
                    // setText runs this watcher again, but the new text equals the cap, so the
                    // difference is 0 and no further reset happens.
                    etSupplyPrice.setText(showSupplyPrice.toString());
                    ClickUtils.moveCursorToEnd(etSupplyPrice);
                }
            }
        });

        etSupplyPrice.setFilters(new InputFilter[]{new MoneyValueFilter()});

        // Caps stock input at 9999 as typed; validateAndSubmit checks the accepted range again.
        inputLimiter.limitMaxValue(etStock, "9999");

        inputLimiter.limitMaxValue(etFreight, "99");
        etFreight.setFilters(new InputFilter[]{new MoneyValueFilter()});

        /**免邮**/
        sbtFreeShipping.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning free shipping on resets freight to 0.00; turning it off keeps whatever
                // is in the field.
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
                // Pay-on-delivery hides both freight rows. In either state free shipping is
                // cleared and freight reset to 0.00, so this path never leaves both shipping
                // switches on. Clearing free shipping fires its listener, which does nothing when
                // unchecked.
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

    @OnClick({R.id.fl_open_close_01, R.id.fl_open_close_02, R.id.tv_save, R.id.stb_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_open_close_01:
                // The arrow's selected state means expanded. Expanding swaps in a new four-column
                // vertical grid with free-width items, and collapsing restores the stored
                // horizontal manager. notifyDataSetChanged then rebinds the items in the new width
                // mode.
                if (ivOpenClose01.isSelected()) {
                    ivOpenClose01.setSelected(false);
                    oneSortAdapter.setFixedWidth(true);
                    crlOneSort.setLayoutManager(oneSortLayoutManager);
                } else {
                    ivOpenClose01.setSelected(true);
                    oneSortAdapter.setFixedWidth(false);
                    crlOneSort.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
                }
                oneSortAdapter.notifyDataSetChanged();
                break;
            case R.id.fl_open_close_02:
                // The same expand and collapse toggle, applied to the level-two list.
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
                // "1" releases at once and "0" saves; both go through the same validation.
                publishFlag = "1";
                validateAndSubmit();
                break;
            case R.id.tv_save:
                publishFlag = "0";
                validateAndSubmit();
                break;
        }
    }

    private void validateAndSubmit() {
        // Checks run in order, and the first failure shows its toast and stops. Lengths count Java
        // chars, so the title needs 5 to 30 and the description 5 to 500.
        if (StringUtils2.isEmpty(etTitle.getText().toString()) || etTitle.getText().toString().length() < 5 || etTitle.getText().toString().length() > 30) {
            showShortToast("请输入5-30个文字的商品标题");
            return;
        }

        if (StringUtils2.isEmpty(etContent.getText().toString()) || etContent.getText().toString().length() < 5 || etContent.getText().toString().length() > 500) {
            showShortToast("请输入5-500个文字的商品描述");
            return;
        }

        // Sizes include the trailing slot. Size 1 means no pictures, and fewer than 7 entries
        // means fewer than 6 pictures, so 6 pictures plus the slot is the minimum that passes.
        if (imageAdapter.getData().size() == 1) {
            showShortToast("请选择商品图片");
            return;
        }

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

        // The selling price must be at least 1.05 times the supply price. A supply price of 95.23
        // gives 99.9915, so 100 passes and 99.99 fails.
        BigDecimal sellingPrice = new BigDecimal(etSellingPrice.getText().toString());
        BigDecimal supplyPrice = new BigDecimal(etSupplyPrice.getText().toString()).multiply(new BigDecimal("1.05"));

        if (sellingPrice.subtract(supplyPrice).doubleValue() < 0) {
            showShortToast("销售价不得低于供货价的1.05倍");
            return;
        }

        // Stock is parsed as an integer and must lie between 1 and 999 inclusive.
        if (StringUtils2.isEmpty(etStock.getText().toString()) || Integer.valueOf(etStock.getText().toString()) < 1 || Integer.valueOf(etStock.getText().toString()) > 999) {
            showShortToast("请设置1-999商品库存数量");
            return;
        }

        // Null when level two loaded empty or no level-two list has loaded yet.
        if (selectedTwoSort == null) {
            showShortToast("请选择商品分类");
            return;
        }

        // The child count must match attributes, because values are read by index. Only attributes
        // with option "1" are required: they need a chosen tag when tags exist and non-empty text
        // otherwise.
        if (attributes != null) {
            if (llAttributeContain.getChildCount() != attributes.size()) {
                showShortToast("数据有误，请重新进入页面");
                return;
            }

            for (int i = 0; i < attributes.size(); i++) {
                ReleaseSortModel.DataBean.AttributesBean attr = attributes.get(i);

                View child = llAttributeContain.getChildAt(i);
                EditText etAttrValue = child.findViewById(R.id.et_attri_value);
                CustomeRecyclerView crlAttrList = child.findViewById(R.id.crl_attri_list);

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

        // Freight is required only when neither free shipping nor pay-on-delivery is on.
        if (!sbtFreeShipping.isChecked() && !sbtToPay.isChecked()) {
            if (StringUtils2.isEmpty(etFreight.getText().toString())) {
                showShortToast("请设置商品运费");
                return;
            }
        }

        // Submission is refused while an upload is shown as running.
        if (zpbProgress.getVisibility() == View.VISIBLE) {
            showShortToast(zpbProgress.getTag() + "正在上传，请稍等");
            return;
        }

        if (!cbCheck.isChecked()) {
            showShortToast("请阅读并同意《发布协议》");
            return;
        }

        // Both callbacks in submitCommodity hide this dialog.
        showWaitDialog();
        submitCommodity();
    }

    private void submitCommodity() {
        ArrayList<String> images = new ArrayList<>();
        ArrayList<String> videos = new ArrayList<String>();
        String cutPic = "";

        // Collects the stored paths of every image entry except the trailing slot, in their
        // dragged order.
        for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
            images.add(imageAdapter.getData().get(i).getImgPth());
        }

        // Videos are sent only when the list holds more than its trailing entry. cutPic is
        // overwritten on each pass, so with two videos it ends as the second video's preview.
        if (videoAdapter.getData() != null && videoAdapter.getData().size() > 1) {
            for (int i = 0; i < videoAdapter.getData().size() - 1; i++) {
                videos.add(videoAdapter.getData().get(i).getVideoPath());
                cutPic = videoAdapter.getData().get(i).getPreview();
            }
        }

        ArrayList<ReleaseSortModel.DataBean.AttributesBean> values = new ArrayList<>();

        // The null check sits in the loop condition, so a category without attributes yields an
        // empty list. Each attribute object is reused with its value set: the chosen tag's name,
        // the trimmed text, or "" when neither is given.
        for (int i = 0; attributes != null && i < attributes.size(); i++) {
            ReleaseSortModel.DataBean.AttributesBean attr = attributes.get(i);

            View child = llAttributeContain.getChildAt(i);
            EditText etAttrValue = child.findViewById(R.id.et_attri_value);
            CustomeRecyclerView crlAttrList = child.findViewById(R.id.crl_attri_list);

            String value = "";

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

        // Freight is sent as "0" when free shipping is on and otherwise as the field text, which
        // pay-on-delivery has already reset to 0.00. Switch states travel as "1" or "0".
        CommodityReleaseModel.sendCommodityEditRequest(TAG, "", selectedTwoSort.getId(), userInfo.getShopUri(), etTitle.getText().toString(), etContent.getText().toString(), etSellingPrice.getText().toString(), etStock.getText().toString(), etSupplyPrice.getText().toString(), sbtFreeShipping.isChecked() ? "1" : "0", sbtToPay.isChecked() ? "1" : "0", sbtFreeShipping.isChecked() ? "0" : etFreight.getText().toString(), images, videos, cutPic, values, publishFlag, etRemarks.getText().toString().trim(), new ArrayList<String>(), new CustomerJsonCallBack_v1<CommodityReleaseModel>() {
            @Override
            public void onRequestError(CommodityReleaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(CommodityReleaseModel returnData) {
                hideWaitDialog();

                // A release refreshes the 00A tab and a save refreshes the 00B tab, the status
                // codes the management tabs use. Both cases then refresh the all-products list and
                // home before the screen closes.
                if ("1".equals(publishFlag)) {
                    showShortToast("商品发布成功");
                    /**刷新出售中**/
                    BroadCastReceiveUtils.sendBroadcast(CommodityReleaseActivity.this, AppConstants.BroadcastActions.REFRESH_COMMODITY + "00A");
                } else {
                    showShortToast("商品保存成功");
                    /**刷新仓库中**/
                    BroadCastReceiveUtils.sendBroadcast(CommodityReleaseActivity.this, AppConstants.BroadcastActions.REFRESH_COMMODITY + "00B");
                }

                /**刷新所有**/
                BroadCastReceiveUtils.sendBroadcast(CommodityReleaseActivity.this, AppConstants.BroadcastActions.REFRESH_COMMODITY);
                BroadCastReceiveUtils.sendBroadcast(CommodityReleaseActivity.this, AppConstants.BroadcastActions.REFRESH_HOME);

                goFinish();
            }
        });
    }

    /**
     * Requests protocol "1" and shows its content in a dialog whose close button dismisses it;
     * without content no dialog appears.
     */
    private void showProtocol(int type) {
        ProtocolInfoModel.sendProtocolInfoRequest(TAG, "", "1", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {
            @Override
            public void onRequestError(ProtocolInfoModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ProtocolInfoModel returnData) {
                if (returnData.getData() != null && returnData.getData().getContent() != null) {
                    protocolDialog.showProtocolDialog(CommodityReleaseActivity.this, returnData.getData().getContent(), new ProtocolDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            protocolDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**一级分类列表**/
    private void loadOneSortList() {
        // Passes "-1" where loadTwoSortList passes the level-one id. The first category is
        // selected by default and its level-two list is loaded. An empty result leaves
        // selectedOneSort null and stops the chain.
        ReleaseSortModel.sendReleaseSortRequest(TAG, "-1", "", "0", new CustomerJsonCallBack_v1<ReleaseSortModel>() {
            @Override
            public void onRequestError(ReleaseSortModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ReleaseSortModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null && !returnData.getData().isEmpty()) {
                    oneSortList = returnData.getData();

                    oneSortList.get(0).setSelect(true);
                    selectedOneSort = oneSortList.get(0);

                    oneSortAdapter.setNewData(oneSortList);
                    loadTwoSortList();
                }
            }
        });
    }

    /**二级分类列表**/
    private void loadTwoSortList() {
        // The first level-two category is selected automatically and its attributes are loaded. An
        // empty result clears the selection, the list, the attributes and the attribute views
        // together, so validation sees no category and no attributes.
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

                    twoSortList.get(0).setSelect(true);
                    selectedTwoSort = twoSortList.get(0);

                    twoSortAdapter.setNewData(twoSortList);
                    loadAttributes();
                } else {
                    selectedTwoSort = null;
                    twoSortAdapter.setNewData(new ArrayList<ReleaseSortModel.DataBean>());
                    CommodityReleaseActivity.this.attributes = null;
                    llAttributeContain.removeAllViews();
                }
            }
        });
    }

    @Override
    public void onSortItemClick(ReleaseSortModel.DataBean item, int position) {
        // Handles level-one selection. It records the item and centers it only while the list is a
        // collapsed horizontal strip. It then reloads level two, which resets the level-two choice
        // to that list's first item.
        selectedOneSort = item;

        if (!ivOpenClose01.isSelected()) {
            oneSortLayoutManager.smoothScrollToPosition(crlOneSort, new RecyclerView.State(), position);
        }

        loadTwoSortList();
    }

    @Override
    public void onSortItemLongClick(ReleaseSortModel.DataBean item, int position) {
        // Handles level-two selection the same way, reloading only the attribute fields.
        selectedTwoSort = item;

        if (!ivOpenClose02.isSelected()) {
            twoSortLayoutManager.smoothScrollToPosition(crlTwoSort, new RecyclerView.State(), position);
        }

        loadAttributes();
    }

    private void loadAttributes() {
        // Passes both ids and "1" where the category requests pass "0", then renders the
        // attributes of the first returned item.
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

    private void renderAttributes(ArrayList<ReleaseSortModel.DataBean.AttributesBean> attributes) {
        // Replaces the attribute list and rebuilds one view per attribute in the same order, which
        // keeps the index pairing that validation and submission rely on.
        this.attributes = attributes;
        llAttributeContain.removeAllViews();

        for (ReleaseSortModel.DataBean.AttributesBean attribute : this.attributes) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_release_attribute_item, llAttributeContain, false);
            TextView tvTitle = view.findViewById(R.id.tv_attri_name);
            EditText etValue = view.findViewById(R.id.et_attri_value);
            CustomeRecyclerView crlList = view.findViewById(R.id.crl_attri_list);
            TextView tvMore = view.findViewById(R.id.tv_more);
            CustomeRecyclerView crlListMore = view.findViewById(R.id.crl_attri_list_more);

            tvTitle.setText("【" + attribute.getTitle() + "】");

            // A tag attribute gets a horizontal strip and a hidden four-column grid, both bound to
            // the same tag list; a single tag is selected in advance.
            if (attribute.getTags() != null && !attribute.getTags().isEmpty()) {
                etValue.setVisibility(View.GONE);
                crlList.setVisibility(View.VISIBLE);
                tvMore.setVisibility(View.VISIBLE);


                if (attribute.getTags().size() == 1) {
                    attribute.getTags().get(0).setSelect(true);
                }

                ReleaseAttributeAdapter attributeAdapter = new ReleaseAttributeAdapter();
                ReleaseSortAttributeMoreAdapter moreAdapter = new ReleaseSortAttributeMoreAdapter();

                crlList.setHasFixedSize(true);
                crlList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                attributeAdapter.setSelectListener(new ReleaseAttributeAdapter.OnTagSelectListener() {
                    @Override
                    public void onTagSelected(int position) {
                        // Selecting in the strip clears the grid's previous selection and
                        // refreshes the grid item at the same position. The grid does the reverse
                        // and also scrolls the strip to that item, so the two views stay in step.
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
                etValue.setHint(attribute.getTab());

                // A free-text attribute uses getTab as its hint and getLength as an optional
                // maximum length. "20" limits input to 20 characters, while an empty or
                // non-positive value adds no filter.
                int length = StringUtils2.isEmpty(attribute.getLength()) ? 0 : Integer.valueOf(attribute.getLength());

                if (length > 0) {
                    etValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.valueOf(StringUtils2.nullToEmpty(attribute.getLength())))});
                }

            }

            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link toggles on its own text: "更多" opens the grid and changes to "收起",
                    // and any other text closes the grid.
                    if ("更多".equals(tvMore.getText().toString().trim())) {
                        tvMore.setText("收起");
                        crlListMore.setVisibility(View.VISIBLE);
                    } else {
                        tvMore.setText("更多");
                        crlListMore.setVisibility(View.GONE);
                    }
                }
            });

            // Views are appended in attribute order.
            llAttributeContain.addView(view);
        }
    }

    /**
     * Launches the form; no extras are passed.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CommodityReleaseActivity.class);
        context.startActivity(starter);
    }
}
