/*
 * Lets a seller reject a buyer's return-and-refund request with a written reason and optional
 * photos. initData reads the request passed by start or startForResult, lists the returned goods
 * with freight and paid totals, sets up a horizontal photo strip and fetches decrypted upload
 * settings into ossData. Pressing commit needs ossData to be present. It either sends the
 * rejection at once or uploads the picked photos through ReleasePhotoManager, whose onUrlsReady
 * callback hands the URLs to submitRefuse. On success the activity sets RESULT_OK, broadcasts an
 * order refresh and closes.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.CipherUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.dialog.WaitDialog;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.order.adapter.PostOssImglistAdapter;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;
import com.zalronor.super_warehouse.ui.order.model.RefuseAndAgreeReturnRequestModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.TextTruncator;
import com.zalronor.super_warehouse.utils.photoupload.ReleasePhotoManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 描述 ：商家拒绝退货退款
 */
public class SellerRefuseRefundActivity extends BaseActivity implements ReleasePhotoManager.ReleaseCallback {

    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.all_aggregate_payment)
    LinearLayout allAggregatePayment;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_imglist)
    RecyclerView rvImglist;
    /**
     * The request being refused, read from the "returnRequestModel" extra; its refund id is what
     * submitRefuse sends.
     */
    private RefuseAndAgreeReturnRequestModel returnRequest;
    /**
     * Parsed from the decrypted token reply in loadOssData; it stays null if the request or the
     * decryption fails, and onViewClicked will not submit while it is null.
     */
    private DecryOssDataModel ossData;
    private PostOssImglistAdapter imageAdapter;
    /**
     * Handles photo picking and uploading, and reports back through onImagesChanged, onUrlsReady,
     * showLoading and hideLoading.
     */
    private ReleasePhotoManager uploader;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_refuse_refund_request;
    }

    @Override
    public void initData() {
        // getParcelableExtra gives null when the extra is absent, and the lines below dereference
        // it, so this screen must be opened through start or startForResult.
        returnRequest = getIntent().getParcelableExtra("returnRequestModel");
        uploader = new ReleasePhotoManager();
        super.initData();
        // The goods and payment block is shown only when the request has items; with a null or
        // empty list the whole block is hidden.
        if (returnRequest.getItems() != null && !returnRequest.getItems().isEmpty()) {
            allAggregatePayment.setVisibility(View.VISIBLE);
            // Existing rows are dropped first so that each item appears exactly once.
            llContain.removeAllViews();
            for (OrderListModel.DataBean.ItemsBean item : returnRequest.getItems()) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_return_product_item, llContain, false);
                RadiusImageView picView = view.findViewById(R.id.riv_product_pic);
                TextView titleView = view.findViewById(R.id.tv_product_title);
                TextView turnoverAmount = view.findViewById(R.id.tv_turnover_amount);
                TextView turnoverNum = view.findViewById(R.id.tv_turnover_num);
                TextView freight = view.findViewById(R.id.tv_freight);
                TextView realPrice = view.findViewById(R.id.tv_real_price);
                ImageLoader.loadImage(item.getPicPath(), picView);
                titleView.setText(StringUtils2.nullToEmpty(item.getGoodsTitle()));
                turnoverAmount.setText("成交金额：¥" + item.getPrice());
                turnoverNum.setText("件数：" + item.getNum());
                freight.setText("运费：¥" + item.getNum());
                realPrice.setText("实付金额：¥" + item.getTotal());
                // The per-item freight line is always hidden; freight is shown once for the whole
                // request below.
                freight.setVisibility(View.GONE);
                llContain.addView(view);
            }
            // Freight is hidden when it is empty or not positive. For example, "0.00" parses to 0
            // and is hidden, while "8" shows "运费：¥8". A non-numeric string makes the BigDecimal
            // constructor throw NumberFormatException.
            if (StringUtils2.isEmpty(returnRequest.getFreight()) || new BigDecimal(returnRequest.getFreight()).doubleValue() <= 0) {
                tvFreight.setVisibility(View.GONE);
            } else {
                tvFreight.setVisibility(View.VISIBLE);
                tvFreight.setText("运费：¥" + returnRequest.getFreight());
            }
            tvRealPrice.setText("¥" + returnRequest.getPayment());

        } else {
            allAggregatePayment.setVisibility(View.GONE);
        }
        rvImglist.setHasFixedSize(true);
        rvImglist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new PostOssImglistAdapter();
        rvImglist.setAdapter(imageAdapter);
        // This activity is passed both as the host and as the ReleaseCallback that receives picked
        // images and uploaded URLs.
        uploader.init(this, false, 6, AppConstants.ImagePickerConfig.PICKER_TYPE, this);
        // Fetched as soon as the screen opens; commit is refused until this has set ossData.
        loadOssData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The adapter's add tile opens the uploader's picker dialog.
        imageAdapter.setAddClickListener(cancelListener);
        imageAdapter.setImageClickListener(imageClickListener);
        imageAdapter.setDeleteClickListener(imageDeleteListener);
    }


    private View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            uploader.showPickerDialog();
        }
    };

    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position of the tapped image, stored by the adapter under tag_1.
            int index = (int) v.getTag(R.id.tag_1);
            ImageShowActivity.start(SellerRefuseRefundActivity.this, imageAdapter.getImageViews().toArray(new ImageView[imageAdapter.getImageViews().size()]), getImageList(), index);
        }
    };


    /**
     * Builds absolute file paths for every adapter entry except the last; for example, three
     * entries give a two-element array. The code treats the last entry as a non-image slot, which
     * is why a size of 1 counts as "no photos" in onViewClicked.
     */
    private String[] getImageList() {
        String[] imgArray = new String[imageAdapter.getData().size() - 1];
        for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
            imgArray[i] = imageAdapter.getData().get(i).getFile().getAbsolutePath();
        }
        return imgArray;
    }

    private View.OnClickListener imageDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position stored under tag_2; cached image views are cleared before the
            // removal shifts later entries down.
            int index = (int) v.getTag(R.id.tag_2);
            imageAdapter.clearImageViews();
            imageAdapter.getData().remove(index);
            imageAdapter.notifyDataSetChanged();
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a wait dialog that is still showing so it does not outlive the activity.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * A plain launch; the caller receives no result.
     */
    public static void start(Context context, RefuseAndAgreeReturnRequestModel mModel) {
        Intent intent = new Intent(context, SellerRefuseRefundActivity.class);
        intent.putExtra("returnRequestModel", mModel);
        context.startActivity(intent);
    }


    /**
     * Launches for a result; the caller receives RESULT_OK under requestCode after a successful
     * rejection.
     */
    public static void startForResult(Activity activity, RefuseAndAgreeReturnRequestModel mModel, int requestCode) {
        Intent intent = new Intent(activity, SellerRefuseRefundActivity.class);
        intent.putExtra("returnRequestModel", mModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 加载上传所需要的oss数据信息
     */
    private void loadOssData() {
        // On an error reply the message is only toasted and ossData stays null.
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnData) {
                // A reply without data does nothing, so ossData stays null.
                if (returnData.getData() != null) {
                    String decryResult = "";
                    try {
                        // Any exception is printed and leaves decryResult empty, which falls into
                        // the error branch below.
                        decryResult = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils2.isEmpty(decryResult)) {
                        ossData = com.alibaba.fastjson.JSON.parseObject(decryResult, DecryOssDataModel.class);
                    } else {
                        hideWaitDialog();
                        showShortToast("oss数据有误");
                    }
                }
            }
        });
    }

    @OnClick(R.id.stb_commit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.stb_commit) {
            if (ossData == null) {
                showShortToast("oss数据请求有误，请重新进入该页面进行商品发布");
                return;
            }
            showWaitDialog();
            // A size of 1 means only the non-image slot is left, so the rejection is sent at once
            // with an empty URL list and no upload.
            if (imageAdapter.getData().size() == 1) {
                submitRefuse(new ArrayList<>());
                return;
            }
            // The wait dialog stays up; submitRefuse hides it when the server replies.
            uploader.uploadSelected(ossData);
        }
    }

    @Override
    public void onImagesChanged(ArrayList<ReleaseImageModel> array) {
        imageAdapter.clearImageViews();
        imageAdapter.setNewData(array);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void showLoading() {
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onUrlsReady(ArrayList<String> urls) {
        // The uploaded photo URLs go straight into the rejection request.
        submitRefuse(urls);
    }

    private void submitRefuse(ArrayList<String> urls) {
        // The reason text is cut down by TextTruncator with a limit of 200 before it is sent,
        // together with the refund id and the photo URLs.
        BaseModel.rejectRefund(TAG, returnRequest.getRefundId(), TextTruncator.getInstance().truncate(etContent.getText().toString(), 200), urls, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                SellerRefuseRefundActivity.this.showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("提交成功");
                // The result is set before finish so that a caller using startForResult receives
                // RESULT_OK.
                setResult(Activity.RESULT_OK);
                // The action is ORDER_REFRESH with "64" appended, so only receivers registered for
                // that exact string are notified.
                BroadCastReceiveUtils.sendBroadcast(SellerRefuseRefundActivity.this, AppConstants.BroadcastActions.ORDER_REFRESH + "64");
                finish();
            }
        });
    }
}
