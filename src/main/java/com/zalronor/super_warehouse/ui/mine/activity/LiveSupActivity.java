/*
 * Runs a live-stream supply screen: it lists goods queued for supply, lets the user change each
 * quantity, pick a receiving address and a delivery mode, and then submits a supply order.
 * initData starts several independent requests (goods rows, default address, selected count and
 * total, user header, courier list), and their callbacks fill the views and the fields this class
 * keeps. Receiver ids, cargoType and the chosen courier sit in fields until submission reads them.
 * Each quantity change in a row is posted to the server and then the count and total are reloaded.
 * Submitting fetches the goods list again and builds the order items from that response, then
 * opens the loan list and closes this screen.
 */
package com.zalronor.super_warehouse.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperButton;
import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.KeyboardUtils;
import com.obterel.compiler.utils.NumberFormatUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.obterel.compiler.widget.title.TitleBar;
import com.hyphenate.easeui.utils.BaseSharePreference;
import com.ruffian.library.widget.RTextView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseActivity;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.AppLogger;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.net.ResultModel;
import com.zalronor.super_warehouse.ui.mine.model.CommonUserModel;
import com.zalronor.super_warehouse.ui.mine.model.LiveInventoryModel;
import com.zalronor.super_warehouse.ui.mine.model.LiveResult;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupActionModel;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupCountModel;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupOrderModel;
import com.zalronor.super_warehouse.ui.order.adapter.CourierAdapter;
import com.zalronor.super_warehouse.ui.order.model.ExpressUsuallyModel;
import com.zalronor.super_warehouse.ui.order.model.LogisticsTrajectoryModel;
import com.zalronor.super_warehouse.ui.seller.model.CommodityManagementModel;
import com.zalronor.super_warehouse.ui.seller.model.ProtocolInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.widget.SpanHelper;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.Call;

/**
 * 直播供货界面
 */
public class LiveSupActivity extends BaseActivity implements CourierAdapter.SelectListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_person_info)
    TextView mTvPersonInfo;
    @BindView(R.id.ll_contain)
    LinearLayout mLlContain;
    @BindView(R.id.arl_address)
    LinearLayout mArlAddress;
    @BindView(R.id.civ_order_head)
    CircleImageView mCivOrderHead;
    @BindView(R.id.civ_order_shop_name)
    TextView mCivOrderShopName;
    @BindView(R.id.live_total)
    TextView mLiveTotal;
    @BindView(R.id.live_select)
    TextView mLiveSelect;
    @BindView(R.id.stb_courier_number)
    SuperButton mStbCourierNumber;
    @BindView(R.id.tv_close)
    ShapeTextView tvClose;
    @BindView(R.id.live_rule)
    RTextView mLiveRule;

    @BindView(R.id.iv_enter)
    ImageView mIvEnter;
    @BindView(R.id.iv_receive_goods)
    ImageView mIvReceiveGoods;
    @BindView(R.id.radio_a)
    RadioButton mRadioA;
    @BindView(R.id.radio_b)
    RadioButton mRadioB;
    @BindView(R.id.live_group)
    RadioGroup mLiveGroup;

    /**
     * Receiver fields start empty and are filled by the default-address load or by the address
     * picker result; sendLiveInventory sends them as they stand.
     */
    private String receiverAccountId = "";
    private String receiverAddressId = "";
    private String receiverAreaName = "";
    /**
     * Holds the server's selected-piece count as text, refreshed on every loadBorrowCount
     * response.
     */
    private String borrowCount = "0";

    /**
     * 供货商品列表
     */
    private ArrayList<CommodityManagementModel.DataBean> commodities;
    EditText inputField;

    @BindView(R.id.crl_courier)
    CustomeRecyclerView mCrlCourier;
    @BindView(R.id.et_courier_number)
    EditText mEtCourierNumber;
    @BindView(R.id.fl_scan_qrcode)
    FrameLayout mFlScanQrcode;
    @BindView(R.id.ll_courier_info)
    LinearLayout mLlCourierInfo;
    /**
     * Grid adapter for courier choices; its selections come back through onSelect.
     */
    private CourierAdapter courierAdapter;
    /**
     * Full courier list from the server; in the collapsed state with five or more entries, it also
     * holds the "全部" placeholder at index 5, because setExpandState adds it through a subList view
     * of this list.
     */
    private ArrayList<ExpressUsuallyModel.DataBean> expressList;
    /**
     * Courier whose name and code go into the order when cargoType is 1; set to the first list
     * entry when the list loads and replaced by onSelect.
     */
    private ExpressUsuallyModel.DataBean expressUsuallyModel;
    //快递列表是否只显示前五项加“全部”
    private boolean courierFlag = false;


    /**
     * Shows the rules dialog; created in initData before any rule click can reach showProtocol.
     */
    private RewardHelper protocolDialog;

    //配送方式：1=选择快递并填写快递单号，2=无需快递信息
    private int cargoType = 1;
    String liveSource;
    int pendingCount;
    private boolean pendingFlag = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_sup;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Radio A means courier delivery (mode 1) and shows the courier block; any other checked
        // id, including none (-1), means mode 2 and hides it.
        mLiveGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                AppLogger.log(" 物流配送 " + group.getCheckedRadioButtonId() + "| " + checkedId);
                if (group.getCheckedRadioButtonId() == mRadioA.getId()) {
                    mLlCourierInfo.setVisibility(View.VISIBLE);
                    cargoType = 1;
                } else {
                    cargoType = 2;
                    mLlCourierInfo.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Create the helper here so showProtocol, reached only by a click, always finds it set.
        this.protocolDialog = new RewardHelper();

        // The requests run without any ordering between them; each callback updates its own views
        // and hides the wait dialog on its own.
        loadActionList();
        loadDefaultAddress();
        loadBorrowCount();
        loadUserInfo();
        loadExpressList();


        // courierAdapter must exist before the courier-list callback calls setExpandState, which
        // hands data to it.
        mCrlCourier.setHasFixedSize(true);
        // Three couriers per row, so a collapsed list of five plus "全部" fills two rows.
        mCrlCourier.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        courierAdapter = new CourierAdapter(this);
        mCrlCourier.setAdapter(courierAdapter);
    }

    /**
     * 加载供货商品列表
     */
    private void loadActionList() {
        HashMap<String, String> postMap = new HashMap<>();
        showWaitDialog();
        // GET with no parameters; every returned entry becomes one row appended to mLlContain, so
        // a second call would add rows beside the old ones.
        JsonRequestData.httpGetString(ApiConfig.Url.LIVE_SUP_GOODS, postMap, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String responseString) {
                hideWaitDialog();
                List<LiveSupActionModel.DataBean> data = JSON.parseObject(responseString, LiveSupActionModel.class).getData();
                renderItems(data);
            }
        });
    }

    private void loadDefaultAddress() {
        HashMap<String, String> postMap = new HashMap<>();
        // Only one address is requested, and the first entry of data is used as the default
        // receiver. An empty list leaves the receiver unset.
        postMap.put("pageNum", "1");
        postMap.put("pageSize", "1");
        JsonRequestData.httpGetString(ApiConfig.Url.LIVE_SUP_ADDRESS, postMap, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String responseString) {
                hideWaitDialog();
                LiveSupOrderModel supAddressModel = JSON.parseObject(responseString, LiveSupOrderModel.class);

                if (supAddressModel.getData() == null || supAddressModel.getData().isEmpty()) {
                    return;
                }
                LiveSupOrderModel.DataBean addressBean = supAddressModel.getData().get(0);


                // Prefixing "" turns the ids into strings for the order model; the area name joins
                // the three region names and the street with no separator, while the visible
                // address below puts spaces between them.
                receiverAccountId = "" + addressBean.getUserAccountId();
                receiverAddressId = "" + addressBean.getAddressId();
                receiverAreaName = addressBean.getAddr1Name() + addressBean.getAddr2Name() + addressBean.getAddr3Name() + addressBean.getAddress();
                // Contact name and phone are separated by two spaces here, but the picker result
                // in onActivityResult joins them directly.
                mTvPersonInfo.setText(addressBean.getLinkman() + "  " + addressBean.getPhone());
                mTvAddress.setText(addressBean.getAddr1Name() + " " +
                        addressBean.getAddr2Name() + " " +
                        addressBean.getAddr3Name() + " " +
                        addressBean.getAddress());
            }
        });
    }

    /**
     * 获取已选件数及合计金额
     */
    private void loadBorrowCount() {
        // Reads the server's totals for the selected goods, so the footer shows what the server
        // has saved rather than anything added up on this screen.
        HashMap<String, String> postMap = new HashMap<>();
        showWaitDialog();
        JsonRequestData.httpGetString(ApiConfig.Url.LIVE_SUP_COUNT, postMap, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String responseString) {
                hideWaitDialog();
                LiveSupCountModel goodInorderCount = JSON.parseObject(responseString, LiveSupCountModel.class);
                // Kept as the raw string from the response, with no conversion.
                borrowCount = goodInorderCount.getData().getBorrowNum();

                // Only the appended part (count plus "件", amount plus "元") gets the larger red
                // style; the label before it stays plain.
                mLiveSelect.setText(SpanHelper.create("已选：")
                        .append(goodInorderCount.getData().getBorrowNum() + "件").setRelativeSize(1.15f)
                        .setForegroundColor(Color.parseColor("#FF3531")).build());
                mLiveTotal.setText(SpanHelper.create("合计：")
                        .append(goodInorderCount.getData().getBorrowMoney() + "元").setRelativeSize(1.15f)
                        .setForegroundColor(Color.parseColor("#FF3531")).build());
            }
        });
    }

    private void updateTotals() {
        int num = 0;
        double price = 0.0;
        for (CommodityManagementModel.DataBean bean : commodities) {
            num += bean.getSupNum();
            price += new BigDecimal(bean.getAgentPrice())
                    .multiply(new BigDecimal(bean.getSupNum())).doubleValue();
        }
        String totalPrice = NumberFormatUtils.format("0.00", price);
        mLiveSelect.setText(SpanHelper.create("件数: ")
                .append(num + "件").setRelativeSize(1.3f)
                .setForegroundColor(Color.parseColor("#970c0c")).build());
        mLiveTotal.setText(SpanHelper.create("合计: ")
                .append(totalPrice + "元").setRelativeSize(1.3f)
                .setForegroundColor(Color.parseColor("#970c0c")).build());
    }

    /**
     * Three result codes are handled, each only with RESULT_OK; other codes and cancelled results
     * change nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodes.NOTIFY_REFRESH && resultCode == RESULT_OK) {
            // The broadcast action is the refresh action with "2" appended, so only receivers
            // registered for that suffixed action get it.
            BroadCastReceiveUtils.sendBroadcast(this, AppConstants.BroadcastActions.REFRESH_LIST + "2");
        } else if (requestCode == RequestCodes.SCAN_QRCODE && resultCode == RESULT_OK) {
            //扫描二维码
            if (data != null) {
                String qrCode = data.getStringExtra("qrCode");
                // The scanned code replaces whatever courier number was typed.
                mEtCourierNumber.setText(qrCode);

            }
        } else if (requestCode == RequestCodes.SELECT_ADDRESS && resultCode == RESULT_OK) {
            // The picked address overwrites the same three receiver fields that loadDefaultAddress
            // fills, so the last source to arrive wins.
            LiveSupOrderModel.DataBean addressBean = data.getParcelableExtra("address");

            receiverAccountId = "" + addressBean.getUserAccountId();
            receiverAddressId = "" + addressBean.getAddressId();
            receiverAreaName = addressBean.getAddr1Name() + addressBean.getAddr2Name() + addressBean.getAddr3Name() + addressBean.getAddress();

            mTvPersonInfo.setText(addressBean.getLinkman() + addressBean.getPhone());
            mTvAddress.setText(addressBean.getAddr1Name() + addressBean.getAddr2Name() + addressBean.getAddr3Name() + addressBean.getAddress());

        }
    }

    /**
     * The address row and its arrow both open the address picker; the choice returns through
     * onActivityResult with SELECT_ADDRESS.
     */
    @OnClick({R.id.arl_address, R.id.iv_enter, R.id.fl_scan_qrcode, R.id.tv_close, R.id.live_rule, R.id.stb_courier_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.arl_address:
            case R.id.iv_enter:

                SupAddressActivityActivity.start(this, RequestCodes.SELECT_ADDRESS);
                break;

            case R.id.fl_scan_qrcode:
                //点击扫描二维码
                ScanActivity.start(this, RequestCodes.SCAN_QRCODE);
                break;
            case R.id.tv_close:
                //点击关闭快递公司选项
                tvClose.setVisibility(View.GONE);
                // Collapses the courier grid back to five entries plus "全部"; the second argument
                // only matters when expanding.
                setExpandState(true, true);
                break;
            case R.id.live_rule:
                showProtocol();
                break;
            case R.id.stb_courier_number:
                // Submission starts with a fresh goods fetch rather than with the rows on screen.
                submitLiveOrder();

                break;
            default:

                break;
        }
    }


    /**
     * Saves one goods quantity with a form POST to the same URL that the GET in loadActionList
     * reads the list from. On success it writes the saved number back into the row's field and
     * broadcasts SUP_GOODS_CHANGED. On failure it shows the server message. In both cases it then
     * reloads the count and total.
     */
    private void saveGoodsNum(String goodsId, EditText editText, int num) {

        HashMap<String, String> postMap = new HashMap<>();
        postMap.put("goodsId", goodsId);
        postMap.put("num", "" + num);


        showWaitDialog();
        AppLogger.log("log max supNum" + num);
        JsonRequestData.httpPostForm(ApiConfig.Url.LIVE_SUP_GOODS, postMap, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String responseString) {
                hideWaitDialog();
                ResultModel orderModel = JSON.parseObject(responseString, ResultModel.class);
                AppLogger.log("slog max recordCart" + orderModel.toString());
                if (orderModel.getResult().isSuccess()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The row's TextWatcher returns early while this flag is false, so
                            // writing the saved number does not run its stock clamp and
                            // recalculation a second time; the flag is turned back on right after.
                            BaseSharePreference.getInstance().setSupEditListener(false);
                            AppLogger.log("xxxxx tvNum  07 14height " + num);
                            editText.setText(num + "");

                            // Moves the cursor to the end of the new text, so further typing
                            // appends to the number.
                            editText.setSelection(editText.getText().length());
                            BaseSharePreference.getInstance().setSupEditListener(true);
                            BroadCastReceiveUtils.sendBroadcast(
                                    LiveSupActivity.this,
                                    AppConstants.BroadcastActions.SUP_GOODS_CHANGED
                            );
                        }
                    });
                } else {
                    ToastUtils.show(orderModel.getResult().getMessage());
                }
                // Runs after success or failure, so the footer always matches what the server now
                // holds.
                loadBorrowCount();
            }
        });
    }

    //快递清单收缩展开
    private void setExpandState(boolean state, boolean usual) {
        // courierFlag records whether the adapter shows the collapsed list with the "全部" entry;
        // expanding sets it false.
        courierFlag = state;
        if (state) {
            //收缩：只显示前五项，并追加“全部”
            if (expressList.size() < 5) {
                //不足五项时直接显示完整列表，不追加“全部”
                courierFlag = false;
                // No placeholder was added, so the flag is cleared and a later expand must not
                // remove index 5.
                courierAdapter.setNewData(expressList);
                return;
            }
            // subList is a view backed by expressList, so adding to it inserts into expressList
            // itself; with 8 couriers, expressList grows to 9 with "全部" at index 5, and the
            // adapter gets the first six.
            List<ExpressUsuallyModel.DataBean> dataBeans = expressList.subList(0, 5);
            // The code "-001" is the marker onSelect uses to tell the placeholder from a real
            // courier.
            dataBeans.add(new ExpressUsuallyModel.DataBean("全部", "-001"));
            courierAdapter.setNewData(dataBeans);

        } else {
            //展开：移除“全部”后显示完整列表
            if (usual) {
                // Removes the placeholder that collapsing put at index 5; callers pass usual as
                // false when it is not there.
                expressList.remove(5);
            }
            courierAdapter.setNewData(expressList);
        }
    }

    @Override
    public void onSelect(ExpressUsuallyModel.DataBean expressUsuallyModel, int position) {
        // Tapping "全部" shows the close button and expands to the full list, taking the placeholder
        // out.
        if ("-001".equals(expressUsuallyModel.getCode())) {
            tvClose.setVisibility(View.VISIBLE);
            setExpandState(false, true);
        } else {
            this.expressUsuallyModel = expressUsuallyModel;
            // A courier picked from position 5 or later, reachable only in the expanded list,
            // moves to the front so it is still shown once the grid collapses.
            if (position >= 5) {
                expressList.remove(position);
                expressList.add(0, this.expressUsuallyModel);
                courierAdapter.setNewData(expressList);
            }
        }
    }

    private void loadExpressList() {
        // On success the first courier becomes the default choice, is marked selected, and the
        // grid is shown collapsed.
        ExpressUsuallyModel.sendExpressUsuallyRequest(TAG, "1", new CustomerJsonCallBack_v1<ExpressUsuallyModel>() {

            @Override
            public void onRequestError(ExpressUsuallyModel returnData, String message) {
                hideWaitDialog();
                showShortToast(message);
            }

            @Override
            public void onRequestSuccess(ExpressUsuallyModel returnData) {
                hideWaitDialog();
                expressList = returnData.getData();
                expressUsuallyModel = expressList.get(0);
                expressUsuallyModel.setSelect(true);
                setExpandState(true, true);
            }
        });
    }

    //根据快递单号识别快递公司，并将其选中置顶
    private void queryLogisticsTrajectory(String courierNumber) {
        LogisticsTrajectoryModel.sendLogisticsTrajectoryRequest(TAG, courierNumber,
                new CustomerJsonCallBack_v1<LogisticsTrajectoryModel>() {
            @Override
            public void onRequestError(LogisticsTrajectoryModel returnData, String message) {
                hideWaitDialog();
                showShortToast(message);
            }

            @Override
            public void onRequestSuccess(LogisticsTrajectoryModel returnData) {
                hideWaitDialog();
                LogisticsTrajectoryModel.DataBean data = returnData.getData();
                if (data != null) {
                    if (courierFlag) {
                        expressList.remove(5);
                    }
                    for (int i = 0; i < expressList.size(); i++) {
                        ExpressUsuallyModel.DataBean bean = expressList.get(i);
                        bean.setSelect(false);
                        if (data.getType().equals(bean.getCode())) {
                            expressList.remove(i);
                            bean.setSelect(true);
                            expressList.add(0, bean);
                            setExpandState(courierFlag, courierFlag);
                            expressUsuallyModel = bean;
                            return;
                        }
                    }
                    ExpressUsuallyModel.DataBean bean = new ExpressUsuallyModel.DataBean(data.getExpName(),
                            data.getType());
                    bean.setSelect(true);
                    expressList.add(0, bean);
                    setExpandState(courierFlag, courierFlag);
                    expressUsuallyModel = bean;
                }
            }
        });
    }


    //提交直播供货订单
    private void submitLiveOrder() {

        // The parameter map is empty; this is the same goods GET as loadActionList, and its result
        // is passed on to sendLiveInventory.
        HashMap<String, String> postMap = new HashMap<>();

        showWaitDialog();
        JsonRequestData.httpGetString(ApiConfig.Url.LIVE_SUP_GOODS, postMap, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String responseString) {
                hideWaitDialog();
                LiveSupActionModel cartBeanModel = JSON.parseObject(responseString, LiveSupActionModel.class);
                List<LiveSupActionModel.DataBean> data = cartBeanModel.getData();
                sendLiveInventory(data);
            }
        });


    }

    /**
     * Builds the order from the receiver fields and the delivery mode, with one item for each
     * goods entry in the fresh server list, carrying its borrowNum and goodsId.
     */
    private void sendLiveInventory(List<LiveSupActionModel.DataBean> data) {
        //构建一个LiveInventoryModel
        LiveInventoryModel busiParams = new LiveInventoryModel();
        busiParams.setReceiverAccountId(receiverAccountId);
        busiParams.setReceiverAddressId(receiverAddressId);
        busiParams.setReceiverAreaName(receiverAreaName);
        if (cargoType == 1) {
            String courierNumber = mEtCourierNumber.getText().toString();
            // In courier mode an empty courier number stops here with a toast and nothing is sent;
            // courier name and code come from expressUsuallyModel.
            if (courierNumber.length() < 1) {
                ToastUtils.show("请填写快递单号");
                return;
            }
            busiParams.setTransactionType("1");
            busiParams.setShippingName(expressUsuallyModel.getName());
            busiParams.setShippingCode(expressUsuallyModel.getCode());
            busiParams.setShippingNum(courierNumber);
        } else {
            // Mode 2 sends no shipping name, code or number.
            busiParams.setTransactionType("2");
        }
        for (LiveSupActionModel.DataBean leeImageGoodBean : data) {
            LiveInventoryModel.Items items = new LiveInventoryModel.Items();
            items.setNum(leeImageGoodBean.getBorrowNum());
            items.setGoodsId(leeImageGoodBean.getGoodsId());
            busiParams.getItems().add(items);
        }

        // The caller already hid its dialog before calling here, so this shows a new one for the
        // submit request.
        showWaitDialog();
        LiveInventoryModel.sendLiveInventoryRequest(this.TAG, busiParams, new com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1<LiveResult>() {
            @Override
            public void onRequestError(LiveResult returnData, String message) {


                hideWaitDialog();
                showShortToast(message);

            }

            @Override
            public void onRequestSuccess(LiveResult returnData) {
                hideWaitDialog();

                if (returnData.getResult().isSuccess()) {
                    ToastUtils.show("供货成功");

                } else {

                    ToastUtils.show(returnData.getResult().getMessage());
                }
                // Runs whether the server reports success or failure; only a request error
                // (onRequestError) keeps the user on this screen.
                LiveLoanActivity.start(LiveSupActivity.this, 1);

                finish();
            }
        });
    }


    /**
     * Builds one editable row per goods entry. Each row's listeners capture that entry's item,
     * count field and labels, and change item.borrowNum directly. The deal amount is agentPrice
     * times borrowNum using BigDecimal, shown to two decimals: price "12.5" and 3 pieces show
     * 37.50.
     */
    private void renderItems(List<LiveSupActionModel.DataBean> supList) {
        for (LiveSupActionModel.DataBean item : supList) {
            // Inflated without attaching so the row can be added to mLlContain below with the
            // container's layout params.
            View v = LayoutInflater.from(this).inflate(R.layout.layout_live_sup_order_item, mLlContain, false);
            LinearLayout ll_root = v.findViewById(R.id.lin_layout);
            RadiusImageView pic = v.findViewById(R.id.riv_product_pic);
            TextView title = v.findViewById(R.id.tv_product_title);
            TextView price = v.findViewById(R.id.tv_order_price);
            TextView num = v.findViewById(R.id.tv_sender_num);
            TextView total = v.findViewById(R.id.tv_turnover_amount);
            EditText count = v.findViewById(R.id.tv_num);
            TextView reduce = v.findViewById(R.id.tv_reduce);
            TextView add = v.findViewById(R.id.tv_add);
            mLlContain.addView(v);

            ImageLoader.loadImage(item.getUrl(), pic);
            title.setText(StringUtils2.toSafeText(item.getGoodsTitle()));
            price.setText("¥" + item.getAgentPrice());
            num.setText("x" + item.getBorrowNum());
            total.setText("成交金额：¥" + NumberFormatUtils.format("0.00",
                    new BigDecimal(item.getAgentPrice())
                            .multiply(new BigDecimal(item.getBorrowNum()))
                            .doubleValue()));


            count.setText(String.valueOf(item.getBorrowNum()));
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the field's number, or the item's borrowNum when the field is empty; 1
                    // is the floor, so 3 becomes 2 and is saved, while 1 only shows a toast.
                    int height = count.getText().length() == 0 ? item.getBorrowNum() : Integer.valueOf(count.getText().toString());
                    if (height > 1) {
                        height--;
                        item.setBorrowNum(height);
                        num.setText("x" + item.getBorrowNum());
                        double d = new BigDecimal(item.getAgentPrice())
                                .multiply(new BigDecimal(item.getBorrowNum()))
                                .doubleValue();
                        total.setText("成交金额：¥" + NumberFormatUtils.format("0.00",
                                d));
                        saveGoodsNum(item.getGoodsId(), count, height);
                    } else {
                        LiveSupActivity.this.showShortToast("商品不能再减少了");
                    }
                }
            });
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int height = count.getText().length() == 0 ? item.getBorrowNum() : Integer.valueOf(count.getText().toString());

                    // Stock arrives as a string and is parsed here; with stock "5", a field
                    // showing 5 is refused and a field showing 4 is saved as 5.
                    if (height >= Integer.valueOf(item.getStock())) {
                        LiveSupActivity.this.showShortToast("商品库存不足");
                        return;
                    } else {


                        item.setBorrowNum(item.getBorrowNum() + 1);
                        num.setText("x" + item.getBorrowNum());
                        double d = new BigDecimal(item.getAgentPrice())
                                .multiply(new BigDecimal(item.getBorrowNum()))
                                .doubleValue();
                        total.setText("成交金额：¥" + NumberFormatUtils.format("0.00",
                                d));


                        height++;
                        saveGoodsNum(item.getGoodsId(), count, height);

                    }
                }
            });
            // When the field loses focus with text in it, this saves item.borrowNum, which the
            // TextWatcher has already set from the typed value and clamped to stock.
            count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        if (count.getText().toString().length() > 0) {
                            saveGoodsNum(item.getGoodsId(), count, item.getBorrowNum());
                        }
                    }
                }
            });
            // Tapping the row background drops the field's focus, which fires the save above, and
            // hides the keyboard.
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    count.clearFocus();
                    KeyboardUtils.hideSoftInput(LiveSupActivity.this);
                }
            });
            count.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // False only while saveGoodsNum writes a saved number back into the field.
                    if (!BaseSharePreference.getInstance().getSupEditListener()) {
                        return;
                    }
                    String height = count.getText().toString();
                    if (height.length() == 0) return;
                    int h = Integer.valueOf(height);
                    // A typed value above stock is clamped in the model only: with stock 10 and 15
                    // typed, borrowNum becomes 10 while the field still shows 15, until the save
                    // on focus loss writes 10 back.
                    if (h > Integer.valueOf(item.getStock())) {
                        LiveSupActivity.this.showShortToast("商品库存不足");
                        h = Integer.valueOf(item.getStock());
                    }
                    item.setBorrowNum(h);
                    num.setText("x" + item.getBorrowNum());
                    double d = new BigDecimal(item.getAgentPrice())
                            .multiply(new BigDecimal(item.getBorrowNum()))
                            .doubleValue();
                    total.setText("成交金额：¥" + NumberFormatUtils.format("0.00",
                            d));
                }
            });

            // Closing the soft keyboard clears this row's focus, which triggers the focus
            // listener's save.
            KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean b) {
                    if (b) {
                        //打开键盘
                    } else {
                        //关闭键盘
                        count.clearFocus();
                    }
                }
            });
        }
    }


    private void showProtocol() {
        // Does nothing unless the response carries content; the dialog's close button dismisses it
        // through the same helper.
        ProtocolInfoModel.sendProtocolInfoRequest(this.TAG, "", "1", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {
            @Override
            public void onRequestError(ProtocolInfoModel returnData, String message) {
                hideWaitDialog();
                showShortToast(message);
            }

            @Override
            public void onRequestSuccess(ProtocolInfoModel returnData) {
                hideWaitDialog();

                if (returnData.getData() == null || returnData.getData().getContent() == null) {
                    return;
                }
                protocolDialog.showProtocolDialog(LiveSupActivity.this,
                        returnData.getData().getContent(),
                        new ProtocolDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                protocolDialog.dismiss();
                            }
                        }
                );
            }
        });
    }


    /**
     * 加载用户基本信息
     */
    private void loadUserInfo() {
        HashMap<String, String> postMap = new HashMap<>();

        // No wait dialog is shown for this request, yet both callbacks hide it.
        JsonRequestData.httpGetString(ApiConfig.Url.COMMON_USER_INFO, postMap, new JsonRequestData.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }

            @Override
            public void httpResponse(String responseString) {
                hideWaitDialog();

                CommonUserModel commonUserModel = JSON.parseObject(responseString, CommonUserModel.class);
                // Fills the header with the borrow avatar and nickname from the user info.
                ImageLoader.loadImage(commonUserModel.getData().getBorrowHeadImg(), mCivOrderHead);
                mCivOrderShopName.setText(commonUserModel.getData().getBorrowNickname());
            }
        });
    }


    /**
     * The cast requires the caller's list to really be an ArrayList; any other List type throws
     * ClassCastException here.
     */
    public static void startWithGoods(Activity act, List<CommodityManagementModel.DataBean> goods) {
        Intent intent = new Intent(act, LiveSupActivity.class);
        intent.putParcelableArrayListExtra("mGoodsNumModelArrayList", (ArrayList) goods);
        act.startActivity(intent);
    }

    /**
     * Opens the screen with no extras; all of its data comes from the requests in initData.
     */
    public static void start(Activity act) {
        Intent intent = new Intent(act, LiveSupActivity.class);
        act.startActivity(intent);
    }


    private void initKeyboardListener() {
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    onKeyboardClosed();
                }
            }
        });
    }

    private void onKeyboardClosed() {
    }
}
