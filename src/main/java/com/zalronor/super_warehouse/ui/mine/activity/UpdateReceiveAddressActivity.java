/*
 * Shows the user's saved delivery addresses in a paged list and returns the chosen one to the
 * caller. Each load fetches one page, and the first page preselects its first row. Taps in
 * UpdateAddressAdapter update selectedAddress through onAddressSelected. The confirm button
 * returns that address under "seleteAddress" with RESULT_OK. Adding or editing an address opens
 * another screen, and the list reloads when that screen comes back with RESULT_OK.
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

public class UpdateReceiveAddressActivity extends BaseRecyclerViewActivity implements UpdateAddressAdapter.OnAddressActionListener {

    /**
     * Stays null until a page-1 load finds at least one address or the user picks a row;
     * submitSelection refuses to finish while it is null.
     */
    public AddressModel.AddressBean selectedAddress = null;


    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, UpdateReceiveAddressActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiver_update_address;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // The first page loads as soon as the screen starts, with a wait dialog shown meanwhile.
        onRefresh(refreshLayout);

    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();

    }

    @OnClick({R.id.stb_sure, R.id.stb_add})
    public void onViewClicked(View view) {
        // Clicks rejected by ClickUtils.isValidClick(500) are ignored, so rapid repeat taps are
        // dropped.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.stb_sure:
                //确定
                submitSelection();


                break;
            case R.id.stb_add:
                //添加地址
                IncreaseAddressActivity.start(this, "0", RequestCodes.REQUEST_ADDRESS);
                break;
        }
    }

    public void submitSelection() {
        if (selectedAddress == null) {
            showShortToast("请选择地址");
            return;
        }
        Intent intent = new Intent();
        // The key keeps this exact spelling, and the caller must read it back under the same one.
        intent.putExtra("seleteAddress", selectedAddress);
        setResult(RESULT_OK, intent);
        goFinish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //请求收货地址
        if (requestCode == RequestCodes.REQUEST_ADDRESS && resultCode == RESULT_OK) {
            showWaitDialog();
            onRefresh(refreshLayout);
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
                // A null list is ignored apart from ending the loading state.
                if (returnData.getAddress() != null) {
                    if (pageIndex == 1) {
                        //刷新
                        if (!returnData.getAddress().isEmpty()) {
                            selectedAddress = returnData.getAddress().get(0);
                            selectedAddress.setChoose(true);
                        }

                        adapter.setNewData(returnData.getAddress());
                    } else {
                        //加载更多
                        adapter.addData(returnData.getAddress());
                        adapter.loadMoreComplete();
                    }

                    // The end of the list is detected only when a later page comes back empty.
                    // With fewer than 10 rows loaded, for example 7, loadMoreEnd(true) is called;
                    // with 10 or more, the no-argument form is used.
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
        selectedAddress = address;
    }

    @Override
    public void onAddressEdit(AddressModel.AddressBean address) {
        UpdateAddressActivity.start(this, address, RequestCodes.REQUEST_ADDRESS);
    }
}
