/*
 * Feedback screen where the user picks one of five feedback categories, types up to 500
 * characters, enters a phone number and can attach photos. initData builds the category tags, the
 * horizontal photo list and the photo manager, then requests an upload token that is decrypted
 * into ossData. On submit, feedback without photos goes straight to submitFeedback. With photos,
 * the manager uploads them using ossData and returns URLs through onUrlsReady, which then submits.
 * The wait dialog shown on submit is hidden in both submit callbacks.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.autoFlowLayout.AutoFlowLayout;
import com.obterel.compiler.widget.autoFlowLayout.FlowAdapter;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.model.FreeBackBugTypeModel;
import com.zalronor.super_warehouse.ui.order.adapter.PostOssImglistAdapter;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.TextTruncator;
import com.zalronor.super_warehouse.utils.photoupload.ReleasePhotoManager;

import java.util.ArrayList;

/**
 * Implements ReleaseCallback so the photo manager reports picked images, finished upload URLs and
 * loading state back to this screen.
 */
public class FreeBackActivity extends BaseActivity  implements ReleasePhotoManager.ReleaseCallback {

    @BindView(R.id.afl_question_type)
    AutoFlowLayout aflQuestionType;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_imglist)
    RecyclerView rvImglist;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_num)
    TextView tvNum;
   //九宫格picture选择图片数组
    private ArrayList<String> imagePaths = new ArrayList<>();
    //Gridpic适配器
    private PostOssImglistAdapter imageAdapter;
    //oss上传封装类
    private ReleasePhotoManager uploadPresenter;
    //oss图片token
    private DecryOssDataModel ossData;

    /**
     * Starts the screen with no extras, so all of its state is built in initData.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FreeBackActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_back;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Created first but only configured by init() further down, and showPickerDialog and
        // uploadSelected depend on that setup.
        uploadPresenter = new ReleasePhotoManager();
        super.initData();
       //添加用户反馈项
        ArrayList<FreeBackBugTypeModel> bugTypes = new ArrayList<>();
        // The list order fixes the category code sent on submit, which is position plus one, so
        // 功能bug is sent as "1" and 其他 as "5".
        FreeBackBugTypeModel functionBug = new FreeBackBugTypeModel("功能bug");
        FreeBackBugTypeModel uiAdjustment = new FreeBackBugTypeModel("界面调整");
        FreeBackBugTypeModel featureRequest = new FreeBackBugTypeModel("功能开发");
        FreeBackBugTypeModel opinion = new FreeBackBugTypeModel("意见");
        FreeBackBugTypeModel other = new FreeBackBugTypeModel("其他");
        bugTypes.add(functionBug);
        bugTypes.add(uiAdjustment);
        bugTypes.add(featureRequest);
        bugTypes.add(opinion);
        bugTypes.add(other);

        FlowAdapter
                autoFlowLayoutAdapter = new FlowAdapter(bugTypes) {
            @Override
            public View createTagView(int position) {
                // Each tag view gets the flow layout as parent for its layout params but is not
                // attached here (false), and its text comes from the model at the same position.
                View inflate = LayoutInflater.from(FreeBackActivity.this)
                        .inflate(R.layout.layout_free_back_bugtype_item, aflQuestionType, false);
                TextView tv_attr_tag = inflate.findViewById(R.id.tv_attr_tag);
                tv_attr_tag.setText(bugTypes.get(position).getText());
                aflQuestionType.applyTagStyle(FreeBackActivity.this, tv_attr_tag);
                return inflate;
            }
        };
        aflQuestionType.setAdapter(autoFlowLayoutAdapter, 0);

        //初始化九宫格图片上传list
        rvImglist.setHasFixedSize(true);
        // Picked photos are shown as one horizontal row.
        rvImglist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new PostOssImglistAdapter();
        rvImglist.setAdapter(imageAdapter);

        // Passes this activity both as context and as the ReleaseCallback, so picks and upload
        // results come back to onImagesChanged and onUrlsReady.
        uploadPresenter.init(this, false, 6, AppConstants.ImagePickerConfig.folder, this);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Remaining count is 500 minus the current length, e.g. 120 typed characters show
                // "380/500"; the submit path separately truncates the text to 500.
                int length = 500 - s.length();

                tvNum.setText("" + length + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The token is requested at setup, independently of submit, and ossData stays null until
        // the success callback parses it.
        requestOssToken();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        imageAdapter.setAddClickListener(cancelClickListener);
        imageAdapter.setImageClickListener(imagePreviewListener);
        imageAdapter.setDeleteClickListener(imageDeleteListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData assigned the manager.
        if (uploadPresenter!=null){
            uploadPresenter.release();
        }

    }

    @OnClick({R.id.stb_submission})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.stb_submission) {

            // Content is checked before phone, and each value is trimmed, so input of only spaces
            // counts as empty and stops the submit with a toast.
            if (StringUtils2.isEmpty(etContent.getText().toString().trim())) {
                showShortToast("请输入您的建议");
                return;
            }
            if (StringUtils2.isEmpty(etPhone.getText().toString().trim())) {
                showShortToast("请输入手机号码");
                return;
            }

            showWaitDialog();
            // A data list of one item is treated as having no photos, matching the preview code
            // that leaves out the last item; e.g. two picked photos give size 3 and take the
            // upload path.
            if (imageAdapter.getData().size() == 1) {
                submitFeedback(new ArrayList<>());
            } else {
                // The upload finishes through onUrlsReady, which calls submitFeedback with the
                // returned URLs.
                uploadPresenter.uploadSelected(ossData);
            }

        }
    }

    /**
     * 图片选择
     */
    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Picked images come back through onImagesChanged.
            uploadPresenter.showPickerDialog();
        }
    };

    /**
     * @description 图片预览
     */
    private View.OnClickListener imagePreviewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter stores the row position in tag_1 of the clicked view.
            final int position = (int) view.getTag(R.id.tag_1);

            ImageView[] imageViews = imageAdapter.getImageViews().toArray(new ImageView[imageAdapter.getImageViews().size()]);
            // One path per data item except the last, e.g. 3 items give 2 paths, each taken from
            // the item's local file.
            String[] photoUrls = new String[imageAdapter.getData().size() - 1];

            for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
                photoUrls[i] = imageAdapter.getData().get(i).getFile().getAbsolutePath();
            }
            ImageShowActivity.start(FreeBackActivity.this, imageViews, photoUrls, position);
        }
    };


    /**
     * @description 删除已选择的图片
     */
    private View.OnClickListener imageDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The row position comes from tag_2, and the collected image views are cleared before
            // the item is removed and the list rebinds.
            final int position = (int) view.getTag(R.id.tag_2);
            imageAdapter.clearImageViews();
            imageAdapter.getData().remove(position);
            imageAdapter.notifyDataSetChanged();
        }
    };


    /**
     * 提交意见反馈
     */
    private void submitFeedback(ArrayList<String> imgIss) {
        // Sends the content truncated to 500 characters, the category as selected position plus
        // one (position 2 becomes "3"), the trimmed phone and the image URLs, which are empty when
        // no photos were attached.
        BaseModel.submitFeedback(TAG, TextTruncator.getInstance().truncate(etContent.getText().toString().trim(), 500)
                , String.valueOf(aflQuestionType.getSelectPos() + 1), etPhone.getText().toString().trim()
                , imgIss, new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        hideWaitDialog();
                        showShortToast("意见反馈成功");
                        // Closes the screen only after a successful submit; on error the user
                        // stays on the screen with their input.
                        goFinish();

                    }
                });
    }

    /**
     * 请求oss上传权限
     */
    private void requestOssToken() {
        OssTokenModel.sendOssTokenRequest(TAG,
                new CustomerJsonCallBack_v1<OssTokenModel>() {
                    @Override
                    public void onRequestError(OssTokenModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(OssTokenModel returnData) {
                        // A null data payload leaves ossData unchanged and shows no message.
                        if (returnData.getData() != null) {
                            String s = "";
                            try {
                                // A decrypt exception leaves s as the empty string, which falls
                                // through to the error toast below.
                                s = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (!StringUtils2.isEmpty(s)) {
                                // The decrypted text is parsed as JSON with fastjson into the
                                // upload settings that uploadSelected receives.
                                ossData = JSON.parseObject(s, DecryOssDataModel.class);

                            } else {
                                hideWaitDialog();
                                showShortToast("oss数据有误");
                            }
                        }
                    }
                });
    }

    /**
     * @description 图片回调
     */
    @Override
    public void onImagesChanged(ArrayList<ReleaseImageModel> datas) {
        // Replaces the adapter data with the list from the manager, clearing the cached image
        // views first.
        imageAdapter.clearImageViews();
        imageAdapter.setNewData(datas);
    }

    @Override
    public void onUrlsReady(ArrayList<String> urls) {
        submitFeedback(urls);
    }

    @Override
    public void showLoading() {
       // Lets the photo manager drive the same wait dialog that submit uses.
       showWaitDialog();
    }

    @Override
    public void hideLoading() {
       hideWaitDialog();
    }

}
