/*
 * Shows a paged list of addresses, 20 per page, and returns the one the user picks to the caller.
 * The first page marks its first entry as checked and preselects it, and the adapter's check
 * callback replaces that choice afterwards. The confirm button puts the chosen address under the
 * "address" extra with RESULT_OK and closes the page; it is hidden while the list is empty.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.ui.mine.adapter.SupAddressAdapter;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupOrderModel;

import java.util.HashMap;

import okhttp3.Call;

public class SupAddressActivityActivity extends BaseRecyclerViewActivity {


    @BindView(R.id.stb_add)
    SuperButton mStbAdd;
    /**
     * Stays null until a page arrives or the user checks an entry.
     */
    private LiveSupOrderModel.DataBean selectedAddress = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sup_address_activity;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        showWaitDialog();
        // The first load goes through the refresh path, which reaches loadData; both request
        // callbacks hide the wait dialog.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();
    }


    @Override
    public void loadData() {
        loadAddressList();
    }

    @OnClick(R.id.stb_add)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("address", selectedAddress);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // 初始化Adapter
    @Override
    public void initAdapter() {
        adapter = new SupAddressAdapter(new SupAddressAdapter.OnAddressCheckListener() {
            @Override
            public void onAddressChecked(LiveSupOrderModel.DataBean selectedLiveSup) {
                // 记录选中的地址
                SupAddressActivityActivity.this.selectedAddress = selectedLiveSup;

            }
        });
    }

    private void loadAddressList() {

        HashMap<String, String> params = new HashMap<>();
        // pageIndex comes from the base class; 1 means a fresh list.
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", 20 + "");

        JsonRequestData.httpGetString(ApiConfig.ApiPath.SUP_ADDRESS_LIST, params, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                // Errors show nothing; only the dialog and the refresh or load-more state are
                // ended.
                hideWaitDialog();
                finishLoading();
            }

            @Override
            public void httpResponse(String json) {
                hideWaitDialog();
                finishLoading();

                LiveSupOrderModel model = JSON.parseObject(json, LiveSupOrderModel.class);

                // Page 1 replaces the list and resets the selection to its first entry; later
                // pages are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(model.getData());
                    // 默认将第一条地址设置为选中状态
                    if (!model.getData().isEmpty()) {
                        model.getData().get(0).setCheck(true);
                        selectedAddress = model.getData().get(0);
                    }
                } else {
                    adapter.addData(model.getData());
                    adapter.loadMoreComplete();
                }


                // An empty later page ends paging. Example: 7 addresses followed by an empty page
                // 2 call loadMoreEnd(true); with 10 or more the no-argument form is used.
                if (pageIndex > 1 && model.getData().isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                // Hiding the button on an empty list means it can be tapped only when an address
                // exists.
                if (adapter.getData().size() == 0) {
                    mStbAdd.setVisibility(View.GONE);
                } else {
                    mStbAdd.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Needs an Activity so the result comes back to its onActivityResult under requestCode.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, SupAddressActivityActivity.class);
        context.startActivityForResult(intent, requestCode);
    }
}
