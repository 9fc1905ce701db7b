/*
 * Lets the user pick a receiving address for one order and submit it as either a lottery-prize
 * address or an address change, then hands the chosen address back to the caller as an activity
 * result. Callers launch it with start, and initData reads the order id, type and tag from the
 * intent before the parent's setup runs. submitSelection validates the input, shows a wait dialog
 * and picks one of two requests by tag. Each callback hides the dialog, and on success the screen
 * sets RESULT_OK with the address under "seleteAddress" and finishes.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.app.Activity;
import android.content.Intent;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.UpdateReceiveAddressActivity;

public class UpdateReceiveAddress_orderDetailActivity extends UpdateReceiveAddressActivity {

    private String orderId;
    /**
     * The default "1" is replaced in initData by the intent extra, which is null if the caller put
     * none.
     */
    private String type = "1";
    private String tag;


    /**
     * The last argument is used as the request code of startActivityForResult, so the caller's
     * onActivityResult receives it as requestCode.
     */
    public static void start(Activity activity, String orderId,String type, String tag, int resultCode) {
        Intent intent = new Intent(activity, UpdateReceiveAddress_orderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Lottery path, which sends phone, code, linkman and the joined address for the order. Only on
     * success does it broadcast the order-changed action with "2" appended, then return the
     * address.
     */
    private void submitLotteryAddress(String receive) {
        BaseModel.updateReceiver(TAG, orderId, selectedAddress.getPhone(), selectedAddress.getCode(), selectedAddress.getLinkman(), receive, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                showShortToast("地址填写成功");
                BroadCastReceiveUtils.sendBroadcast(UpdateReceiveAddress_orderDetailActivity.this, AppConstants.BroadcastActions.ORDER_CHANGED + "2");
                Intent intent2 = new Intent();
                intent2.putExtra("seleteAddress", selectedAddress);
                setResult(RESULT_OK, intent2);
                goFinish();
            }
        });
    }

    private void updateAddress(String address) {

        // Address-change path: five blank fields, then the contact details, the address and type.
        // Unlike the lottery path, success here sends no broadcast.
        BaseModel.createExpressOrder(TAG, orderId, "", "",
                "", "", "", selectedAddress.getPhone(), selectedAddress.getCode(),
                selectedAddress.getLinkman(), address,type ,new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        hideWaitDialog();
                        showShortToast("地址修改成功");
                        Intent intent2 = new Intent();
                        intent2.putExtra("seleteAddress", selectedAddress);
                        setResult(RESULT_OK, intent2);
                        goFinish();
                    }
                });


    }

    @Override
    public void submitSelection() {
        // Both checks run before showWaitDialog, so a rejected submit never leaves a dialog open.
        if (StringUtils2.isEmpty(orderId)) {
            showShortToast("订单id有误");
            return;
        }
        if (selectedAddress == null) {
            showShortToast("请选择地址");
            return;
        }
        showWaitDialog();
        // The parts are joined with no separator, e.g. "A" + "B" + "C" + "No. 5" gives "ABCNo. 5".
        String address = selectedAddress.getAddr1Name() + selectedAddress.getAddr2Name() + selectedAddress.getAddr3Name() + selectedAddress.getAddress();
        // Only tag "1" picks the lottery request; any other value, null included, picks the
        // address change.
        if ("1".equals(tag)) {
            submitLotteryAddress(address);
        } else {
            updateAddress(address);
        }

    }

    @Override
    public void initData() {
        // The extras are read before super.initData, so they are already set when the parent's
        // setup runs.
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        tag = getIntent().getStringExtra("tag");
        super.initData();
        if ("1".equals(tag)) {
            setTitle("抽奖确认地址");
        } else {
            setTitle("修改地址");
        }
    }

}
