/*
 * Screen where a buyer asks for a refund, or a return plus refund, on an order handed over as a
 * ReturnRequestModel extra. initData lists the order's items, shows the total paid and the
 * freight, fills the refund amount with the payment, sets up the picture strip and starts fetching
 * upload credentials. The user picks a reason from a dialog and can add pictures through the
 * picker. On submit, the reason and the credentials are checked first; with pictures,
 * ReleasePhotoManager uploads them and its onUrlsReady callback calls submitRefund, while without
 * pictures submitRefund runs directly. Success sets RESULT_OK, sends an order-refresh broadcast
 * and closes the screen.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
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
import com.obterel.compiler.widget.dialog.ReasonPopupDialog;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.loadingView.SpinView02;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.order.adapter.CancleOrderAdapter;
import com.zalronor.super_warehouse.ui.order.adapter.PostOssImglistAdapter;
import com.zalronor.super_warehouse.ui.order.model.CancleOrderModel;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;
import com.zalronor.super_warehouse.ui.order.model.ReturnRequestModel;
import com.zalronor.super_warehouse.ui.seller.model.DecryOssDataModel;
import com.zalronor.super_warehouse.ui.seller.model.OssTokenModel;
import com.zalronor.super_warehouse.ui.seller.model.ReleaseImageModel;
import com.zalronor.super_warehouse.utils.TextTruncator;
import com.zalronor.super_warehouse.utils.photoupload.ReleasePhotoManager;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 描述 ：买家申请退款/退货（含重新申请）
 */
public class ReturnRequestActivity extends BaseActivity implements ReleasePhotoManager.ReleaseCallback {

    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.all_aggregate_payment)
    LinearLayout allAggregatePayment;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_refund_type)
    TextView tvRefundType;
    @BindView(R.id.tv_refund_num)
    TextView tvRefundNum;
    /**
     * Declared as a TextView; its trimmed text is the amount that submitRefund sends.
     */
    @BindView(R.id.et_refund_money)
    TextView etRefundMoney;
    @BindView(R.id.tv_refund_reason)
    TextView tvRefundReason;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.rv_imglist)
    RecyclerView rvImglist;
    @BindView(R.id.tv_freight)
    TextView tvFreight;

    /**
     * Parcelable model from the launching screen; read once in initData and used again at submit
     * for the order id and type.
     */
    private ReturnRequestModel returnRequest;
    /**
     * Stays null until the credential request succeeds and decrypts; submit stops with a toast
     * while it is null.
     */
    private DecryOssDataModel ossData;
    private PostOssImglistAdapter imageAdapter;
    private ReleasePhotoManager uploader;
    /**
     * Rebuilt each time the reason picker opens; kept in a field so the click handlers and
     * onDestroy can dismiss the latest one.
     */
    private ReasonPopupDialog reasonDialog;
    // 选中的退款原因
    private String refundReason = "";

    /**
     * Both starters put the model under the same extra key that initData reads, and both start for
     * a result so the caller can see RESULT_OK after a successful submit.
     */
    public static void start(Activity activity, ReturnRequestModel mModel, int requestCode) {
        Intent intent = new Intent(activity, ReturnRequestActivity.class);
        intent.putExtra("returnRequestModel", mModel);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting through the fragment sends the result to that fragment's onActivityResult rather
     * than to the hosting activity's.
     */
    public static void startForResult(Fragment fragment, ReturnRequestModel mModel, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), ReturnRequestActivity.class);
        intent.putExtra("returnRequestModel", mModel);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_request;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // The launcher must supply this extra, because returnRequest is used below without a null
        // check.
        returnRequest = getIntent().getParcelableExtra("returnRequestModel");
        uploader = new ReleasePhotoManager();
        super.initData();
        // type "1" 仅退款（未发货），"2" 退货退款
        if ("1".equals(returnRequest.getType())) {
            setTitle("申请退款");
            tvRefundType.setText("退款");
        } else {
            setTitle("申请退货");
            tvRefundType.setText("退货退款");
        }
        // num adds up the piece count of every item; for example, items of 2 and 3 pieces show as
        // 5件.
        int num = 0;
        // Clears earlier rows so that running this again does not duplicate the list.
        llContain.removeAllViews();
        for (OrderListModel.DataBean.ItemsBean item : returnRequest.getItems()) {
            // Passing llContain with attachToRoot false gives the row the container's layout
            // params without attaching it; addView below attaches it.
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
            realPrice.setText("实付金额：¥" + item.getTotal());
            // The per-item freight label is hidden; freight is shown once for the whole order
            // further down.
            freight.setVisibility(View.GONE);
            llContain.addView(view);
            num = num + item.getNum();
        }
        // With no items the totals block is hidden, while the count line still shows 0件.
        if (returnRequest.getItems().isEmpty()) {
            allAggregatePayment.setVisibility(View.GONE);
        } else {
            allAggregatePayment.setVisibility(View.VISIBLE);
            // Freight shows only when it is non-empty and above zero: "0.00" hides it and "8"
            // shows 运费：¥8. A value that BigDecimal cannot parse throws NumberFormatException here.
            if (StringUtils2.isEmpty(returnRequest.getFreight()) || new BigDecimal(returnRequest.getFreight()).doubleValue() <= 0) {
                tvFreight.setVisibility(View.GONE);
            } else {
                tvFreight.setVisibility(View.VISIBLE);
                tvFreight.setText("运费：¥" + returnRequest.getFreight());
            }
            tvRealPrice.setText("¥" + returnRequest.getPayment());
        }
        tvRefundNum.setText(num + "件");
        // 退款金额为订单实付金额
        etRefundMoney.setText(StringUtils2.nullToEmpty(returnRequest.getPayment()));

        rvImglist.setHasFixedSize(true);
        rvImglist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageAdapter = new PostOssImglistAdapter();
        rvImglist.setAdapter(imageAdapter);
        // The activity is passed as both context and callback, so selection changes arrive in
        // onImagesChanged and finished uploads arrive in onUrlsReady.
        uploader.init(this, true, 6, AppConstants.ImagePickerConfig.PICKER_TYPE, this);
        // Fetched when the screen opens; if it never succeeds, submit keeps stopping with a toast
        // until the screen is opened again.
        loadOssData();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        imageAdapter.setAddClickListener(addListener);
        imageAdapter.setImageClickListener(imageClickListener);
        imageAdapter.setDeleteClickListener(imageDeleteListener);
    }

    /**
     * Opens the picker through uploader; the chosen images come back through onImagesChanged.
     */
    private View.OnClickListener addListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            uploader.showPickerDialog();
        }
    };

    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the tapped position from the view's tag_1 tag.
            int index = (int) v.getTag(R.id.tag_1);
            // 最后一项是'+'，不是图片
            String[] imgArray = new String[imageAdapter.getData().size() - 1];
            // With three pictures plus the '+', the adapter holds 4 entries and the array takes
            // the paths at positions 0 to 2.
            for (int i = 0; i < imageAdapter.getData().size() - 1; i++) {
                imgArray[i] = imageAdapter.getData().get(i).getFile().getAbsolutePath();
            }
            ImageShowActivity.start(ReturnRequestActivity.this, imageAdapter.getImageViews().toArray(new ImageView[imageAdapter.getImageViews().size()]), imgArray, index);
        }
    };

    private View.OnClickListener imageDeleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position from tag_2; cached image views are cleared before removal because
            // positions shift after remove, and notifyDataSetChanged then rebinds the whole strip.
            int index = (int) v.getTag(R.id.tag_2);
            imageAdapter.clearImageViews();
            imageAdapter.getData().remove(index);
            imageAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 加载上传所需要的oss数据信息
     */
    private void loadOssData() {
        // On failure only a toast appears and ossData stays null.
        OssTokenModel.sendOssTokenRequest(TAG, new CustomerJsonCallBack_v1<OssTokenModel>() {
            @Override
            public void onRequestError(OssTokenModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OssTokenModel returnData) {
                // When data is null, nothing happens at all: there is no toast and ossData stays
                // null.
                if (returnData.getData() != null) {
                    // decryResult stays empty if decrypt throws, which leads to the error toast
                    // below; the exception itself is only printed.
                    String decryResult = "";
                    try {
                        // Decrypts the encrypted payload with a key string fixed in code; the
                        // resulting text is then parsed as JSON into DecryOssDataModel.
                        decryResult = CipherUtils.decrypt(returnData.getData().getEncryptedData(), "YOUR_OSS_DECRYPT_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!StringUtils2.isEmpty(decryResult)) {
                        ossData = com.alibaba.fastjson.JSON.parseObject(decryResult, DecryOssDataModel.class);
                    } else {
                        showShortToast("oss数据有误");
                    }
                }
            }
        });
    }

    /**
     * 选择退款原因
     */
    private void showReasonDialog() {
        // Builds a fresh view, adapter and dialog on each call, so the reason list is fetched
        // again every time the picker opens.
        View layoutCancleOrder = View.inflate(this, R.layout.layout_cancle_order, null);
        RecyclerView rlCancleOrder = layoutCancleOrder.findViewById(R.id.rl_cancle_order);
        SpinView02 ivSpinView = layoutCancleOrder.findViewById(R.id.iv_spinView);
        TextView tvCancle = layoutCancleOrder.findViewById(R.id.tv_cancle);
        TextView tvSure = layoutCancleOrder.findViewById(R.id.tv_sure);
        CancleOrderAdapter reasonAdapter = new CancleOrderAdapter();
        rlCancleOrder.setHasFixedSize(true);
        rlCancleOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlCancleOrder.setAdapter(reasonAdapter);
        // 原因类型 "2"：退款原因
        AppDataManager.getInstance().requestCancelReasons(TAG, "2", new AppDataManager.CancelOrderCallback() {
            @Override
            public void onFinish() {
                // The spinner is shown from onStart and hidden from onFinish, while onSuccess
                // replaces the adapter's list with the fetched reasons.
                ivSpinView.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                ivSpinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ArrayList<CancleOrderModel> data) {
                reasonAdapter.setNewData(data);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reasonDialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes even when nothing is selected; in that case the earlier reason
                // and its label stay as they were.
                reasonDialog.dismiss();
                CancleOrderModel selected = reasonAdapter.getSelectedItem();
                if (selected != null) {
                    refundReason = selected.getText();
                    tvRefundReason.setText(refundReason);
                }
            }
        });
        // Assigned before show; the click handlers above read reasonDialog only when tapped, and
        // by then it refers to this dialog.
        reasonDialog = new ReasonPopupDialog(this);
        reasonDialog.show(layoutCancleOrder, "退款原因");
    }

    @OnClick({R.id.rl_refund_reason, R.id.stb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_refund_reason:
                showReasonDialog();
                break;
            case R.id.stb_commit:
                // Checks run in order, reason first and credentials second, so a user missing both
                // sees only the reason prompt.
                if (StringUtils2.isEmpty(refundReason)) {
                    showShortToast("请选择退款原因");
                    return;
                }
                if (ossData == null) {
                    showShortToast("oss数据请求有误，请重新进入该页面");
                    return;
                }
                // The wait dialog opens here and is closed by submitRefund's callbacks or through
                // hideLoading.
                showWaitDialog();
                // 只有'+'时不上传图片
                if (imageAdapter.getData().size() == 1) {
                    submitRefund(new ArrayList<>());
                    return;
                }
                // Uploads the selected pictures with the decrypted credentials; the resulting URLs
                // come back through onUrlsReady, which calls submitRefund.
                uploader.uploadSelected(ossData);
                break;
        }
    }

    private void submitRefund(ArrayList<String> urls) {
        // Sends the order id, type, trimmed amount, description passed through TextTruncator with
        // a limit of 200, the chosen reason and the URL list, which is empty when no pictures were
        // added.
        BaseModel.applyRefund(TAG, returnRequest.getOrderId(), returnRequest.getType(), etRefundMoney.getText().toString().trim(),
                TextTruncator.getInstance().truncate(etContent.getText().toString(), 200), refundReason, urls, new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        hideWaitDialog();
                        showShortToast("提交成功");
                        // setResult runs before finish so that the caller's onActivityResult
                        // receives RESULT_OK.
                        setResult(Activity.RESULT_OK);
                        // "64" is appended to the refresh action, so only receivers registered for
                        // that exact combined action string get this broadcast.
                        BroadCastReceiveUtils.sendBroadcast(ReturnRequestActivity.this, AppConstants.BroadcastActions.ORDER_REFRESH + "64");
                        finish();
                    }
                });
    }

    @Override
    public void showLoading() {
        // Loading hooks from the upload callback reuse the base wait dialog, so uploading and
        // submitting share one dialog.
        showWaitDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitDialog();
    }

    @Override
    public void onImagesChanged(ArrayList<ReleaseImageModel> images) {
        // Cached image views are dropped before the new data is set, as in the delete handler, so
        // the previews match the new list.
        imageAdapter.clearImageViews();
        imageAdapter.setNewData(images);
    }

    @Override
    public void onUrlsReady(ArrayList<String> urls) {
        submitRefund(urls);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a reason dialog that is still open so that it does not outlive the activity's
        // window.
        if (reasonDialog != null) {
            reasonDialog.dismiss();
        }
    }
}
