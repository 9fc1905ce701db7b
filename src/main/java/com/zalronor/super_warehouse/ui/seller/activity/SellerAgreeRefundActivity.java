/*
 * Shows the seller's screen for accepting a refund: it lists the refunded order's goods, shows a
 * return address and posts the acceptance with an optional note. The order item, an id and a type
 * arrive as intent extras through start. initData fills the goods list and preloads a saved
 * address. The address link opens AddressActivity, whose result replaces the four receiver fields,
 * and the commit button sends those fields through BaseModel.agreeRefund. On success the screen
 * sets a result for the caller, chosen by the type, and finishes.
 */
package com.zalronor.super_warehouse.ui.seller.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.AddressActivity;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;
import com.zalronor.super_warehouse.ui.order.model.OrderDetailModel;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;

/**
 * des 卖家同意退款界面
 */
public class SellerAgreeRefundActivity extends BaseActivity {

    /*** 订单item*/
    private OrderDetailModel.DataBean.InfoBean refundItem;
    /**
     * Returned to the caller under "id" only when the type is "1"; the request itself uses
     * refundItem.getRefundId() instead.
     */
    private String refundId;
    /**
     * Only compared with "1" in submitRefund, to choose which result the caller receives.
     */
    private String refundType;

    /*** 退货地址*/
    private String receiverPhone = "";
    /**
     * Filled from the saved JSON key "code" or from the picked address's getCode(), and sent as-is
     * with the request.
     */
    private String receiverCode = "";
    private String receiverName = "";
    /**
     * The only receiver field checked before submitting; it is trimmed and null-guarded, and a
     * blank value blocks the request.
     */
    private String receiverAddress = "";

    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.all_aggregate_payment)
    LinearLayout allAggregatePayment;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_refund_address)
    TextView tvRefundAddress;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * The keys "returnRequestModel", "id" and "type" must match those read in initData; the screen
     * is launched for a result so the caller gets the OperationType extra set in submitRefund.
     */
    public static void start(Activity mContext, OrderDetailModel.DataBean.InfoBean model, String id, String type, int requestCode) {
        Intent intent = new Intent(mContext, SellerAgreeRefundActivity.class);
        intent.putExtra("returnRequestModel", model);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        mContext.startActivityForResult(intent, requestCode);
    }

    /**
     * 获取布局
     *
     * @return
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_seller_agree_refund_request;
    }

    /**
     * 是否使用沉浸式
     *
     * @return
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The extras are loaded before super.initData() runs, so these fields are already set
        // during it.
        refundItem = getIntent().getParcelableExtra("returnRequestModel");
        refundId = getIntent().getStringExtra("id");
        refundType = getIntent().getStringExtra("type");
        super.initData();
        //读取保存的退货地址
        String addressName = "has_address";
        String saveInfo = "ReturnAddress";
        // The saved return address is a JSON string under store "has_address", key
        // "ReturnAddress"; its keys linkPhone, code, linkman and address map onto the four
        // receiver fields.
        String locationInfo = StatLogger.getInstance(addressName).getString(saveInfo);
        JSONObject jsonObject = JSONObject.parseObject(locationInfo);
        // When no object results, the fields keep their empty defaults and the label is left as
        // laid out, so the seller must pick an address before committing.
        if (jsonObject != null) {
            // A key absent from the JSON yields null here, which is why the commit check wraps
            // receiverAddress in nullToEmpty.
            receiverPhone = jsonObject.getString("linkPhone");
            receiverCode = jsonObject.getString("code");
            receiverName = jsonObject.getString("linkman");
            receiverAddress = jsonObject.getString("address");
            tvRefundAddress.setText("收件人：" + receiverName + "  " + receiverPhone + "\n"
                    + "  " + "\n" + receiverAddress);
        }
        // Goods rows are built only when the item list has entries; otherwise only a toast is
        // shown.
        if (refundItem.getItems() != null && !refundItem.getItems().isEmpty()) {
            // The aggregate payment row appears only for two or more goods: 3 items show it, 1
            // item hides it.
            if (refundItem.getItems().size() > 1) {
                allAggregatePayment.setVisibility(View.VISIBLE);
            } else {
                allAggregatePayment.setVisibility(View.GONE);
            }
            // Cleared first so rows are not duplicated if the list is filled again.
            llContain.removeAllViews();
            for (OrderListModel.DataBean.ItemsBean item : refundItem.getItems()) {
                // Inflated with attachToRoot false so the layout params come from llContain, and
                // the row is added explicitly below.
                View view = LayoutInflater.from(this).inflate(R.layout.layout_return_product_item, llContain, false);

                RadiusImageView imageView = view.findViewById(R.id.riv_product_pic);
                TextView tvProductTitle = view.findViewById(R.id.tv_product_title);
                TextView tvTurnoverAmount = view.findViewById(R.id.tv_turnover_amount);
                TextView tvTurnoverNum = view.findViewById(R.id.tv_turnover_num);
                TextView tvFreight = view.findViewById(R.id.tv_freight);
                // This local shadows the tvRealPrice field and holds the per-row price;
                // this.tvRealPrice further down is the order total.
                TextView tvRealPrice = view.findViewById(R.id.tv_real_price);
                ImageLoader.loadImage(item.getPicPath(), imageView);
                tvProductTitle.setText(StringUtils2.nullToEmpty(item.getGoodsTitle()));
                tvTurnoverAmount.setText("成交金额：¥" + item.getPrice());
                tvTurnoverNum.setText("件数：" + item.getNum());
                tvRealPrice.setText("实付金额：¥" + item.getTotal());

                llContain.addView(view);
            }
            // The order-level payment goes into the bound field, not into the last row's local
            // view.
            this.tvRealPrice.setText("¥" + refundItem.getPayment());
        } else {
            showShortToast("数据有误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful SELECT_ADDRESS result replaces the receiver fields; a cancelled pick
        // keeps the previous address.
        if (requestCode == RequestCodes.SELECT_ADDRESS && resultCode == RESULT_OK) {
            AddressModel.AddressBean bean = data.getParcelableExtra("address");
            receiverPhone = bean.getPhone();
            receiverCode = bean.getCode();
            receiverName = bean.getLinkman();
            // The full address is the three region names followed by the street part: region names
            // A, B and C with street D give "ABCD". The label shows the same string.
            receiverAddress = (bean.getAddr1Name() + bean.getAddr2Name() + bean.getAddr3Name()) + bean.getAddress();
            tvRefundAddress.setText("收件人：" + bean.getLinkman() + "  " + bean.getPhone() + "\n"
                    + "  " + "\n" + bean.getAddr1Name() + bean.getAddr2Name() + bean.getAddr3Name() + bean.getAddress());
        }
    }

    @OnClick({R.id.tv_update_refund_address, R.id.stb_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_update_refund_address:
                //选择地址
                AddressActivity.start(this, "1", "1", RequestCodes.SELECT_ADDRESS);
                break;
            case R.id.stb_commit:
                // A null, empty or whitespace-only address such as "  " trims to empty and stops
                // the submit with a toast.
                if (StringUtils2.isEmpty(StringUtils2.nullToEmpty(receiverAddress).trim())) {
                    showShortToast("请选择退货地址");
                    return;
                }

                submitRefund();
                break;
            default:
                break;
        }
    }

    private void submitRefund() {
        // Sends the order's refund id from refundItem along with the receiver fields and the
        // trimmed note, which may be empty.
        BaseModel.agreeRefund(TAG
                , refundItem.getRefundId()
                , receiverPhone
                , receiverCode
                , receiverName
                , receiverAddress
                , etContent.getText().toString().trim()
                , new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnT, String msg) {
                        // On failure the dialog is hidden and the server message is shown; the
                        // screen stays open so the seller can retry.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnT) {
                        hideWaitDialog();
                        // Type "1" returns OperationType "agreeRefund" plus the id so the caller
                        // can update that entry. Any other type returns "refreshAgreeRefund" and
                        // also broadcasts the order-list refresh action with "64" appended.
                        if ("1".equals(refundType)) {
                            Intent intent = new Intent();
                            intent.putExtra("OperationType", "agreeRefund");
                            intent.putExtra("id", refundId);
                            setResult(RESULT_OK, intent);

                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("OperationType", "refreshAgreeRefund");
                            setResult(RESULT_OK, intent);
                            BroadCastReceiveUtils.sendBroadcast(
                                    SellerAgreeRefundActivity.this
                                    , AppConstants.BroadcastActions.REFRESH_ORDER_LIST + "64"
                            );
                        }
                        // Runs after setResult, so the result is delivered when the screen closes.
                        goFinish();
                    }
                });
    }


}
