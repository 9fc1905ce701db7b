/*
 * Same address-pick flow as the order-detail screen, started from the order list. Here it is
 * launched with plain startActivity, returns no result, and instead broadcasts the order-changed
 * action with "2" appended on either success path. initData reads the order id, type and tag
 * before the parent's setup. submitSelection validates, shows a wait dialog and chooses the
 * request by tag. Each callback hides the dialog, and success finishes the screen.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.activity.UpdateReceiveAddressActivity;

public class UpdateReceiveAddress_orderListActivity extends UpdateReceiveAddressActivity {

    private String orderId;
    /**
     * Overwritten in initData by the intent extra, which is null when it is absent.
     */
    private String type = "1";
    private String tag;


    /**
     * The caller gets no result back and learns of a change only through the broadcast.
     */
    public static void start(Context context, String orderId, String type, String tag) {
        Intent intent = new Intent(context, UpdateReceiveAddress_orderListActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("type", type);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }


    /**
     * Lottery path. On success it broadcasts before showing the toast and finishing.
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
                BroadCastReceiveUtils.sendBroadcast(UpdateReceiveAddress_orderListActivity.this, AppConstants.BroadcastActions.ORDER_CHANGED + "2");
                showShortToast("地址填写成功");
                goFinish();
            }
        });
    }


    private void updateAddress(String address) {

        // Address-change path with five blank fields. Unlike the order-detail screen, success here
        // also broadcasts.
        BaseModel.createExpressOrder(TAG, orderId, "", "",
                "", "", "", selectedAddress.getPhone(), selectedAddress.getCode(),
                selectedAddress.getLinkman(), address,type, new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        hideWaitDialog();
                        showShortToast("地址修改成功");
                        BroadCastReceiveUtils.sendBroadcast(UpdateReceiveAddress_orderListActivity.this, AppConstants.BroadcastActions.ORDER_CHANGED + "2");
                        goFinish();

                    }
                });

    }

    @Override
    public void submitSelection() {
        // Validation comes before showWaitDialog, so an early return leaves no dialog showing.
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
        // Only tag "1" takes the lottery request; anything else, null included, updates the
        // address.
        if ("1".equals(tag)) {
            submitLotteryAddress(address);
        } else {
            updateAddress(address);
        }

    }


    @Override
    public void initData() {
        // The extras are read before super.initData, so they are set by the time the parent's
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
