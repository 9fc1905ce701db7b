/*
 * Shows one live supply record identified by an inventoryId intent extra. Loading fetches the
 * detail and fills the totals, receiver, item list and status button. When a shipping or return
 * number exists, it also reveals the logistics rows and fetches the tracking data. start puts the
 * id into the intent; initData reads it and calls loadDetail, whose response fills supDetail and
 * the shared items list and uses the adapter that initView creates. The status button, configured
 * by setupStatusAction, opens a confirm dialog whose choice posts a cancel, apply-return or
 * confirm-return request, and each of these reloads the detail on response. The copy buttons put
 * the displayed text on the clipboard, and the rule link fetches protocol text to show in a
 * dialog.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.ui.mine.adapter.LiveSupDetailAdapter;
import com.zalronor.super_warehouse.ui.mine.model.SupDetailModel;
import com.zalronor.super_warehouse.ui.order.model.LogisticsTrajectoryModel;
import com.zalronor.super_warehouse.ui.seller.model.ProtocolInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.widget.SpanHelper;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;
import com.zalronor.super_warehouse.widget.dialog.SureDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class LiveSupDetailActivity extends BaseActivity {



    @BindView(R.id.details_status)
    RTextView mDetailsStatus;

    @BindView(R.id.total_num)
    TextView mTotalNum;

    @BindView(R.id.total_price)
    TextView mTotalPrice;

    @BindView(R.id.user_name)
    TextView mUserName;

    @BindView(R.id.user_copy)
    RTextView mUserCopy;

    @BindView(R.id.sup_address)
    TextView mSupAddress;

    @BindView(R.id.ems_firm)
    TextView mEmsFirm;

    @BindView(R.id.ems_type)
    TextView mEmsType;

    @BindView(R.id.ems_code)
    TextView mEmsCode;

    @BindView(R.id.ems_copy)
    RTextView mEmsCopy;



    @BindView(R.id.recyclerView)
    CustomeRecyclerView mRecyclerView;

    @BindView(R.id.ems_stream)
    TextView mEmsStream;

    @BindView(R.id.wl_tv)
    TextView mWLTV;

    @BindView(R.id.detail_rule)
    TextView mRuleTV;

    @BindView(R.id.ems_lin)
    LinearLayout mEmsLin;

    @BindView(R.id.ems_lin_b)
    LinearLayout mEmsLinB;

    private LiveSupDetailAdapter adapter;

    /**
     * The same list instance is handed to the adapter on every load; it is cleared and refilled
     * rather than replaced.
     */
    private List<SupDetailModel.DataBean.ItemsBean> items = new ArrayList<>();

    /**
     * The most recently loaded detail; it is replaced by each loadDetail response.
     */
    private SupDetailModel.DataBean supDetail;

    /**
     * Starts empty and is overwritten in initData. It is used both as a path segment of the detail
     * GET and as the form field of the three POST actions.
     */
    private String inventoryId = "";

    /**
     * Set only when a tracking response has a non-empty list; otherwise it keeps its previous
     * value, which is null before any such response.
     */
    private LogisticsTrajectoryModel.DataBean logisticsData;

    private RewardHelper dialogHelper;


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_sup_detail;
    }


    /**
     * The extra key must match the one read in initData, or the id arrives as missing.
     */
    public static void start(Context context, String inventoryId) {
        Intent i = new Intent(context, LiveSupDetailActivity.class);
        i.putExtra("inventoryId", inventoryId);
        context.startActivity(i);
    }



    @Override
    public void initData() {
        super.initData();
        inventoryId = getIntent().getStringExtra("inventoryId");
        loadDetail();
        showWaitDialog();
    }

    @Override
    public void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveSupDetailAdapter();
        mRecyclerView.setAdapter(adapter);
        dialogHelper = new RewardHelper();
        // Copies the receiver line and the address joined with no separator, exactly as they are
        // displayed.
        mUserCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectUserName =  mUserName.getText().toString();
                String selectAddress = mSupAddress.getText().toString();
                copyText(selectUserName+selectAddress);
            }
        });
        mEmsCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies whatever number is shown, which is either the shipping number or the
                // return number depending on the branch in loadDetail.
                String emsCodeS = mEmsCode.getText().toString();
                copyText(emsCodeS);
            }
        });
        mEmsStream.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current logisticsData, which is still null if no tracking response
                // with entries has arrived yet.
                dialogHelper.showLogisticsDetail(LiveSupDetailActivity.this,"","",logisticsData);
            }
        });
        mRuleTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProtocolDialog();
            }
        });
    }

    private void showProtocolDialog() {
        // Requests the protocol text with fixed arguments; the wait dialog is hidden on both
        // outcomes.
        ProtocolInfoModel.sendProtocolInfoRequest(TAG,"","5", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {
            @Override
            public void onRequestError(ProtocolInfoModel returnData, String msg) {
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(ProtocolInfoModel returnData) {
                hideWaitDialog();
                // A dialog opens only when both the data and its content are non-null; otherwise
                // the click has no visible effect.
                if (returnData.getData()!=null){
                    if (returnData.getData().getContent()!=null){
                        dialogHelper.showProtocolDialog(LiveSupDetailActivity.this, returnData.getData().getContent(), new ProtocolDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                dialogHelper.dismissProtocolDialog();
                            }
                        });
                    }
                }

            }
        });
    }

    /**
     * Replaces the primary clip with a plain-text clip labelled "Label", then confirms with a
     * toast.
     */
    private void copyText(String text){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtils.showToast("复制成功");
    }

    private void loadDetail(){
        // The id is appended as a path segment, for example id "A1" gives LIVE_SUP_DETAIL + "/A1",
        // with no query parameters.
        JsonRequestData.httpGetString(ApiConfig.ApiPath.LIVE_SUP_DETAIL + "/" +inventoryId, new HashMap<>(), new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String resultCode) {
                hideWaitDialog();
                SupDetailModel model = JSON.parseObject(resultCode,SupDetailModel.class);
                supDetail = model.getData();
                // Count and total are each appended to a fixed label with a unit suffix, so a num
                // of 3 renders as " 件数：3件", styled through SpanHelper with a colour and 1.2
                // relative size.
                mTotalNum.setText(SpanHelper.create(" 件数：").append((CharSequence) (supDetail.getNum()+"件")).setForegroundColor(Color.parseColor("#950606")).setRelativeSize(1.2f).build());
                mTotalPrice.setText(SpanHelper.create(" 合计：").append((CharSequence) (supDetail.getTotal()+"元")).setForegroundColor(Color.parseColor("#950606")).setRelativeSize(1.2f).build());
                mUserName.setText(supDetail.getReceiver()+supDetail.getReceiverMobile());
                mSupAddress.setText(supDetail.getReceiverAreaName());
                // The logistics rows are hidden first, so a reload without shipping data leaves
                // them hidden; only the branches below reveal them.
                mEmsLin.setVisibility(View.GONE);
                mEmsLinB.setVisibility(View.GONE);
                mWLTV.setVisibility(View.GONE);
                mDetailsStatus.setText(supDetail.getBtnName());
                // Clearing and refilling keeps the adapter's list identical to items before the
                // adapter is notified.
                items.clear();
                items.addAll(supDetail.getItems());
                adapter.setNewData(items);
                adapter.notifyDataSetChanged();
                // Runs before the check below, so that check can override it. For example, status
                // "4" gets a click listener here, but with applicationBackNum 3 the button is then
                // greyed and its listener removed.
                setupStatusAction(supDetail.getStatus());
                // Status "8" is exempt from this override and keeps whatever setupStatusAction
                // gave it.
                if (supDetail.getApplicationBackNum() == 3 && !supDetail.getStatus().equals("8")){
                    mDetailsStatus.getHelper().setBackgroundColorNormal(getResources().getColor(R.color.gray_normal));
                    mDetailsStatus.setOnClickListener(null);
                }
                hideWaitDialog();
                // Any exception in this block is only printed. For example, if getShippingName
                // returns null, length() throws before the rows are made visible, so they stay
                // hidden.
                try {
                    // Status "128" shows the return shipping name and number. Any other status
                    // shows the regular shipping fields, and only when the shipping name is
                    // non-empty.
                    if (supDetail.getStatus().equals("128")) {
                        //显示退款单号及其物流
                        mEmsType.setText("退款单号:  ");
                        mEmsFirm.setText(supDetail.getReturnShippingName());
                        mEmsCode.setText(supDetail.getReturnShippingNum());
                        mEmsLin.setVisibility(View.VISIBLE);
                        mEmsLinB.setVisibility(View.VISIBLE);
                        mWLTV.setVisibility(View.VISIBLE);
                        loadTrajectory(supDetail.getReturnShippingNum());
                    } else {
                        if(supDetail.getShippingName().length() > 0){
                            mEmsType.setText("快递单号:  ");
                            mEmsFirm.setText(supDetail.getShippingName());
                            mEmsCode.setText(supDetail.getShippingNum());
                            mEmsLin.setVisibility(View.VISIBLE);
                            mEmsLinB.setVisibility(View.VISIBLE);
                            mWLTV.setVisibility(View.VISIBLE);
                            loadTrajectory(supDetail.getShippingNum());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches tracking for the given number; the result is stored only when its list has at least
     * one entry.
     */
    private void loadTrajectory(String deliveryNumber) {
        LogisticsTrajectoryModel.sendLogisticsTrajectoryRequest(TAG, deliveryNumber, new CustomerJsonCallBack_v1<LogisticsTrajectoryModel>() {
            @Override
            public void onRequestError(LogisticsTrajectoryModel returnData, String msg) {
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(LogisticsTrajectoryModel returnData) {
                hideWaitDialog();
                if (returnData.getData()!=null){
                    if (returnData.getData().getList()!=null&&!returnData.getData().getList().isEmpty()){
                        logisticsData=returnData.getData();
                    }
                }
            }
        });
    }

    /**
     * Only statuses "4", "8" and "64" get a listener. Every other status gets a grey background
     * and a null listener, which undoes any listener left from an earlier load.
     */
    private void setupStatusAction(String status){
        if (status.equals("4")||status.equals("8")||status.equals("64")){
            mDetailsStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String,String> map = new HashMap<>();
                    // The prompt text depends on the status, with "8" and "64" sharing the same
                    // prompt. status is captured by the anonymous classes and read again when the
                    // dialog is confirmed.
                    if(status.equals("4")){
                        map.put("contentStr","是否确认取消供货");
                        map.put("sureStr","确认");
                    }else if (status.equals("8")){
                        map.put("contentStr","是否确认申请退回");
                        map.put("sureStr","确认");
                    }else if (status.equals("64")){
                        map.put("contentStr","是否确认申请退回");
                        map.put("sureStr","确认");
                    }
                    dialogHelper.showSureDialog(LiveSupDetailActivity.this, map, new SureDialog.SureListener() {
                        @Override
                        public void onSure() {
                            // The confirmed action maps "4" to cancelSupply, "8" to applyReturn
                            // and "64" to confirmReturn.
                            if(status.equals("4")){
                                cancelSupply();
                            }else if (status.equals("8")){
                                applyReturn();
                            }else if (status.equals("64")){
                                confirmReturn();
                            }
                        }
                    });
                }
            });
        }else{
            mDetailsStatus.getHelper().setBackgroundColorNormal(Color.parseColor("#A1A1A1"));
            mDetailsStatus.setOnClickListener(null);
        }
    }

    //申请退还
    private void applyReturn(){
        // Posts the inventoryId as a form field.
        showWaitDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("inventoryId",inventoryId);
        JsonRequestData.httpPostForm(ApiConfig.ApiPath.LIVE_SUP_APPLY_RETURN, map, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String resultCode) {
                hideWaitDialog();
                // Reloads on any response, whatever its body, so the status text and button
                // reflect the server's new state; on a network error only the wait dialog is
                // hidden.
                loadDetail();
            }
        });
    }
    //取消供货
    private void cancelSupply(){
        // Same request pattern as applyReturn, against the cancel endpoint, followed by a reload
        // on response.
        showWaitDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("inventoryId",inventoryId);
        showWaitDialog();
        JsonRequestData.httpPostForm(ApiConfig.ApiPath.LIVE_SUP_CANCEL, map, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String resultCode) {
                hideWaitDialog();
                loadDetail();
            }
        });
    }

    /**
     * Same request pattern, against the confirm-return endpoint; the button triggers it only for
     * status "64".
     */
    private void confirmReturn(){
        showWaitDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("inventoryId",inventoryId);
        JsonRequestData.httpPostForm(ApiConfig.ApiPath.LIVE_SUP_CONFIRM_RETURN, map, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String resultCode) {
                hideWaitDialog();
                loadDetail();
            }
        });
    }
}
