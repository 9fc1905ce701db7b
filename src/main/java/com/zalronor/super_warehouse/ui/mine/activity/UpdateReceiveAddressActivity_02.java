/*
 * Address list in which tapping a row returns that address at once, with no confirm step. Pages
 * load as in UpdateReceiveAddressActivity. onAddressSelected finishes with RESULT_OK and the
 * address under "seleteAddress". Adding or editing opens another screen, and when that screen
 * returns RESULT_OK, its "seleteAddress" extra is passed straight through as this screen's result.
 * A new or edited address therefore also ends the selection.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.adapter.UpdateAddressAdapter;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;

public class UpdateReceiveAddressActivity_02 extends BaseRecyclerViewActivity implements UpdateAddressAdapter.OnAddressActionListener {

    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, UpdateReceiveAddressActivity_02.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiver_update_address02;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // Starts loading page 1 immediately, with the wait dialog shown meanwhile.
        onRefresh(refreshLayout);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();

    }


    @OnClick({R.id.stb_add})
    public void onViewClicked(View view) {
        // Clicks rejected by ClickUtils.isValidClick(500) are ignored, dropping rapid repeat taps
        // on the add button.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.stb_add:
                //添加地址
                IncreaseAddressActivity.start(this, "0", RequestCodes.REQUEST_ADDRESS);
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求收货地址
        if (requestCode == RequestCodes.REQUEST_ADDRESS && resultCode == RESULT_OK) {
            // Nothing is reloaded here: the returned address is copied into a new result Intent
            // and the screen closes with finish rather than goFinish.
            AddressModel.AddressBean selectedAddress=data.getParcelableExtra("seleteAddress");
            Intent intent = new Intent();
            intent.putExtra("seleteAddress", selectedAddress);
            setResult(RESULT_OK, intent);
            finish();

        }

    }

    @Override
    public void loadData() {

        AddressModel.sendAddressRequest(TAG, String.valueOf(pageIndex), "", "", "0", new CustomerJsonCallBack_v1<AddressModel>() {
            @Override
            public void onRequestError(AddressModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AddressModel returnData) {
                finishLoading();
                if (returnData.getAddress() != null) {
                    if (pageIndex == 1) {
                        //刷新
                        if (!returnData.getAddress().isEmpty()) {
                            // Only the row's chosen flag is set; the address lives in a local
                            // variable, so this screen keeps no selection state.
                            AddressModel.AddressBean selectedAddress = returnData.getAddress().get(0);
                            selectedAddress.setChoose(true);
                        }

                        adapter.setNewData(returnData.getAddress());
                    } else {
                        //加载更多
                        adapter.addData(returnData.getAddress());
                        adapter.loadMoreComplete();
                    }

                    // The end of the list is detected only when a later page is empty. Fewer than
                    // 10 loaded rows, for example 4, calls loadMoreEnd(true); otherwise the
                    // no-argument form is used.
                    if (pageIndex > 1 && returnData.getAddress().isEmpty()) {
                        if (adapter.getData().size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }


            }
        });
    }


    @Override
    public void initAdapter() {
        adapter = new UpdateAddressAdapter(this);
    }

    @Override
    public void onAddressSelected(AddressModel.AddressBean address) {
        // A null address shows a toast asking the user to choose one and leaves the screen open.
        if (address == null) {
            showShortToast("请选择地址");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("seleteAddress", address);
        setResult(RESULT_OK, intent);
        goFinish();

    }

    @Override
    public void onAddressEdit(AddressModel.AddressBean address) {
        // Uses the same request code as the add button, so a successful edit also ends this screen
        // through onActivityResult.
        UpdateAddressActivity.start(this, address, RequestCodes.REQUEST_ADDRESS);
    }
}
