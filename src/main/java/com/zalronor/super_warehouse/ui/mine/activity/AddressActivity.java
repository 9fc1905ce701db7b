/*
 * A paged list of addresses built on BaseRecyclerViewActivity. initData reads type and mode from
 * the intent first, then the base setup runs and the first load starts through onRefresh. loadData
 * asks for the current pageIndex: page 1 replaces the rows, and later pages append. When an add or
 * edit screen returns RESULT_OK, the list reloads. A delete asks for confirmation, calls
 * BaseModel.removeItem, then reloads.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.obterel.compiler.utils.DialogUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.mine.adapter.AddressAdapter;
import com.zalronor.super_warehouse.ui.mine.model.AddressModel;

/**
 * 地址管理：type 0-收货(寄件)地址，1-退货地址；mode 0-管理(可左滑删除)，1-选择。
 * 带 requestCode 打开时点击地址即以 "address" 返回，否则点击进入编辑
 */
public class AddressActivity extends BaseRecyclerViewActivity implements AddressAdapter.AddressActionListener {

    private String type;
    private String mode;

    public static void start(Context context, String type, String mode) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    public static void start(Activity activity, String type, String mode, int requestCode) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // Read before super.initData. A type of "1" picks the return address title; anything else,
        // including null, picks the shipping title.
        type = getIntent().getStringExtra("type");
        mode = getIntent().getStringExtra("mode");
        super.initData();
        setTitle("1".equals(type) ? "退货地址" : "收货地址");
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();
    }

    @Override
    public void initAdapter() {
        // mode is handed to the adapter, so it decides how the rows behave.
        adapter = new AddressAdapter(this, mode);
    }

    @OnClick({R.id.stb_add})
    public void onViewClicked(View view) {
        // A click throttle with an interval of 500; rejected taps do nothing.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.stb_add:
                //添加地址
                IncreaseAddressActivity.start(this, type, RequestCodes.REQUEST_ADDRESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加或编辑后刷新
        if ((requestCode == RequestCodes.REQUEST_ADDRESS || requestCode == RequestCodes.UPDATE_ADDRESS) && resultCode == RESULT_OK) {
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    }

    @Override
    public void loadData() {
        // Sends the current pageIndex as a string together with type; the two middle arguments are
        // empty strings.
        AddressModel.sendAddressRequest(TAG, String.valueOf(pageIndex), "", "", type, new CustomerJsonCallBack_v1<AddressModel>() {
            @Override
            public void onRequestError(AddressModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AddressModel returnData) {
                finishLoading();
                // A null address list skips every update and leaves the list as it was.
                if (returnData.getAddress() != null) {
                    // Page 1 replaces the data; later pages append and close the load-more footer.
                    if (pageIndex == 1) {
                        adapter.setNewData(returnData.getAddress());
                    } else {
                        adapter.addData(returnData.getAddress());
                        adapter.loadMoreComplete();
                    }
                    // End of data is detected only when a later page comes back empty. For
                    // example, an empty page 2 with 7 rows in total calls loadMoreEnd(true), while
                    // 12 rows calls loadMoreEnd(). A short page 1 never reaches this branch.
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
    public void onAddressSelected(AddressModel.AddressBean addressBean) {
        // getCallingActivity is non-null only when the screen was opened with
        // startActivityForResult, so the start overload that was used decides the branch.
        if (getCallingActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("address", addressBean);
            setResult(RESULT_OK, intent);
            goFinish();
        } else {
            UpdateAddressActivity.start(this, addressBean, RequestCodes.UPDATE_ADDRESS);
        }
    }

    @Override
    public void onAddressDelete(final String id) {
        DialogUtils.getInstance();
        // The first action only dismisses the dialog; the second dismisses it and deletes the
        // address.
        DialogUtils.showDialog(this, true, "温馨提示", "确定要删除该地址么？", 1, 2, "取消,确定", new DialogButtonAction() {
            @Override
            public void onClick() {
                DialogUtils.getInstance();
                DialogUtils.dismissDialog();
            }
        }, new DialogButtonAction() {
            @Override
            public void onClick() {
                DialogUtils.getInstance();
                DialogUtils.dismissDialog();
                showWaitDialog();
                BaseModel.removeItem(TAG, id, new CustomerJsonCallBack_v1<BaseModel>() {
                    @Override
                    public void onRequestError(BaseModel returnData, String msg) {
                        // On error the wait dialog is hidden and the list is left unchanged.
                        hideWaitDialog();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(BaseModel returnData) {
                        showShortToast("删除成功");
                        // Unlike the error branch, the dialog is not hidden here; the list reloads
                        // through onRefresh so the removed row disappears.
                        onRefresh(refreshLayout);
                    }
                });
            }
        });
    }
}
