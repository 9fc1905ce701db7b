/*
 * Shows one tab of a paged order list, filtered by the status argument, and runs the action on
 * each order row. Each action button carries the order, its adapter position and its label as view
 * tags; actionClickListener reads them and dispatches on the label. Payment goes from the "付款"
 * button to startPay, then to the pay type dialog and onPayTypeSelected. From there it either
 * takes a balance payment through payWithPassword or a WeChat payment through payWithWechat, and
 * checkPaySuccess re-checks WeChat from onResume. The shared position field holds the row index
 * from the last action click, and the success callbacks remove that index. The list reloads its
 * first page on a status-specific broadcast, and results from the detail screen remove rows by id.
 */
package com.zalronor.super_warehouse.ui.order.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.utils.pay.PayHelper;
import com.obterel.compiler.utils.pay.callback.PayCallback;
import com.obterel.compiler.widget.dialog.PopupDialog;
import com.obterel.compiler.widget.loadingView.SpinView02;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.common.AppDataManager;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.activity.CompleteEvaluationActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderDetailActivity;
import com.zalronor.super_warehouse.ui.order.activity.OrderStatusActivity;
import com.zalronor.super_warehouse.ui.order.activity.PublicationEvaluationActivity;
import com.zalronor.super_warehouse.ui.order.activity.ReturnRequestActivity;
import com.zalronor.super_warehouse.ui.order.activity.UpdateReceiveAddress_orderListActivity;
import com.zalronor.super_warehouse.ui.order.adapter.CancleOrderAdapter;
import com.zalronor.super_warehouse.ui.order.adapter.OrderAdapter;
import com.zalronor.super_warehouse.ui.order.model.CancleOrderModel;
import com.zalronor.super_warehouse.ui.order.model.OrderConfirmReceiveGoodsModel;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;
import com.zalronor.super_warehouse.ui.order.model.OrderPayTypeModel;
import com.zalronor.super_warehouse.ui.order.model.PayCheckModel;
import com.zalronor.super_warehouse.ui.order.model.PaymentModel;
import com.zalronor.super_warehouse.ui.order.model.PublicationEvaluationModel;
import com.zalronor.super_warehouse.ui.order.model.ReturnRequestModel;
import com.zalronor.super_warehouse.utils.PayUtils;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.payDialog.PayDialog;
import com.zalronor.super_warehouse.utils.wxPay.WXPayBean;
import com.zalronor.super_warehouse.utils.wxPay.WXPayManager;
import com.zalronor.super_warehouse.widget.dialog.ConfirmDialog;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Implements the two pay dialog listeners so that PayDialog calls back into this fragment with the
 * chosen pay type and the entered password.
 */
public class OrderListFragment extends BaseRecyclerFragment implements PayUtils.PasswordInputListener, PayDialog.PayTypeListener {
    /**
     * Holds the cancel-reason dialog so that its buttons and onDestroyView can dismiss it.
     */
    private PopupDialog popupDialog;
    /**
     * Order status filter taken from the arguments. It is also the suffix of the refresh broadcast
     * action and of the list request tag, and onActivityResult compares it with "64".
     */
    private String status;
    private boolean needLazyLoad;
    /**
     * Passed to the OrderAdapter constructor in initAdapter.
     */
    private boolean needTime;
    /**
     * Order code of the order being paid, set by the "付款" branch and read by checkPaySuccess.
     */
    private String orderCode = "";
    /**
     * Adapter index of the row whose action button was clicked last, or -1 before any click. Every
     * success callback removes the index this holds at the moment it runs.
     */
    private int position = -1;
    /**
     * True while a WeChat payment is handed off. onResume uses it to query the server once for the
     * result.
     */
    private boolean paying = false;
    private PayDialog payDialog;
    /**
     * Shows the confirm-receipt dialog. The request callbacks and onDestroyView dismiss it.
     */
    private RewardHelper confirmHelper;

    /**
     * Reloads the first page whenever its broadcast arrives. It is registered in initData and
     * unregistered in onDestroy.
     */
    private BroadCastReceiveUtils payReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadPage(startPage);
        }
    };
    private UserInfoModel userInfo;

    @Override
    public void enableDataInitialized() {
        // Clears the base class flag isDataInitialized.
        isDataInitialized = false;
    }

    @Override
    public void initData() {
        // status and needTime are read from the arguments written by newInstance, under the same
        // keys, including the spelling "neetTime".
        status = getArguments().getString("status");
        needTime = getArguments().getBoolean("neetTime", false);
        confirmHelper = new RewardHelper();
        super.initData();
        // Because the action is suffixed with status, each tab hears only the refresh broadcast
        // for its own status.
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_ORDER_LIST + status, payReceiver);
        payDialog = new PayDialog();

        // Shows the wait dialog and loads the first page as soon as the data is initialised.
        showWaitDialog();
        loadPage(startPage);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefreshListener();
        initLoadMoreListener();
        ((OrderAdapter) adapter).setItemClickListener(detailClickListener);
        ((OrderAdapter) adapter).setButtonClickListener(actionClickListener);
    }

    @Override
    public void initTitle(View view) {
        super.initTitle(view);
        // This fragment shows no title bar of its own.
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen is handled. data must carry a non-null
        // OperationType, because switching on a null String throws.
        if (requestCode == RequestCodes.ORDER_DETAIL && resultCode == Activity.RESULT_OK) {
            String status = data.getStringExtra("OperationType"); //获取的刚操作的订单状态
            String id = data.getStringExtra("id");
            // Decides whether the order still belongs in this tab. Cancel, balance pay and confirm
            // receipt remove it from every tab. A refund removes it from every tab except "64",
            // and cancelling a refund removes it only from "64". For example, a "refund" result on
            // the "64" tab keeps the row.
            switch (status) {
                case "cancle":
                case "balancePay":
                case "sureReceiveGoods":
                    removeOrderById(id);
                    break;
                case "refund":
                    if(!"64".equals(this.status)) {
                        removeOrderById(id);
                    }
                    break;
                case "cancleRefund":
                    if("64".equals(this.status)) {
                        removeOrderById(id);
                    }
                    break;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, so lazy loading is enabled before initData runs.
        needLazyLoad = getArguments().getBoolean("isneedlazy", false);
        if (needLazyLoad) {
            enableLazyLoad();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(getContext(), payReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the dialogs here so that none of them stays shown after the view is gone.
        if (popupDialog != null) {
            popupDialog.dismiss();
        }

        if (confirmHelper != null) {
            confirmHelper.dismiss();
        }
        // Clears the adapter's countdown holders, stops its countdown executor with shutdownNow
        // and sets it to null.
        if (adapter != null && ((OrderAdapter) adapter).getCountdownHolders() != null && !((OrderAdapter) adapter).getCountdownHolders().isEmpty()) {
            ((OrderAdapter) adapter).getCountdownHolders().clear();
        }
        Log.e("66666", "onDestroyView");
        if (adapter != null && ((OrderAdapter) adapter).getCountdownExecutor() != null) {
            Log.e("66666", "shutdownNow");
            ((OrderAdapter) adapter).getCountdownExecutor().shutdownNow();
            ((OrderAdapter) adapter).setCountdownExecutor(null);
        }
        // Closes all three pay dialogs: type, tip and password.
        if (payDialog != null){
            payDialog.dismissTypeDialog();
            payDialog.dismissTipDialog();
            payDialog.dismissPasswordDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the check, so a later resume does not query the server again.
        // The WeChat PayCallback also clears it, whichever runs first.
        if (paying) {
            paying = false;
            checkPaySuccess();
        }
    }

    /**
     * On success, removes the row at the current position; on error, shows the message. Both paths
     * hide the wait dialog and the confirm dialog.
     */
    private void sendConfirmReceive(String orderId) {
        OrderConfirmReceiveGoodsModel.sendOrderConfirmReceiveGoodsRequest(TAG, orderId, new CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel>() {
            @Override
            public void onRequestError(OrderConfirmReceiveGoodsModel returnValue, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                confirmHelper.dismiss();
            }

            @Override
            public void onRequestSuccess(OrderConfirmReceiveGoodsModel returnValue) {
                hideWaitDialog();
            adapter.remove(position);
                confirmHelper.dismiss();
            }
        });
    }

    /**
     * Same as sendConfirmReceive, but it calls the prize-order endpoint. It is chosen for every
     * orderType other than "1".
     */
    private void sendPrizeConfirmReceive(String orderId) {
        OrderConfirmReceiveGoodsModel.sendPrizeOrderConfirmReceiveGoodsRequest(TAG, orderId, new CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel>() {
            @Override
            public void onRequestError(OrderConfirmReceiveGoodsModel returnValue, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                confirmHelper.dismiss();
            }

            @Override
            public void onRequestSuccess(OrderConfirmReceiveGoodsModel returnValue) {
                hideWaitDialog();
                adapter.remove(position);
                confirmHelper.dismiss();
            }
        });
    }

    private void checkPaySuccess() {
        // Checks by orderCode. Payment counts as done only when data is non-null and checkResult
        // is true; the row is then removed and the status screen opens for shopUri.
        PayCheckModel.sendPaymentModelRequest(TAG, orderCode, "1", new CustomerJsonCallBack_v1<PayCheckModel>() {
            @Override
            public void onRequestError(PayCheckModel returnValue, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PayCheckModel returnValue) {
                if (returnValue.getData() != null && returnValue.getData().isCheckResult()) {
                    adapter.remove(position);
                    OrderStatusActivity.start(getContext(), shopUri, "0");
                } else {
                    showShortToast("支付失败");
                }

            }
        });
    }

    /**
     * All three are set together in the "付款" branch, and startPay refuses to continue when any of
     * them is empty.
     */
    private String orderId, payment, shopUri;

    private void startPay() {
        if (StringUtils2.isEmpty(orderId) || StringUtils2.isEmpty(payment) || StringUtils2.isEmpty(shopUri)) {
            showShortToast("订单数据有误");
            return;
        }
        // The user record is read from the local LitePal store each time, so the current balance
        // decides which pay types getPayTypes offers for this payment.
        userInfo = LitePal.findFirst(UserInfoModel.class);
        ArrayList<OrderPayTypeModel> list = AppDataManager.getInstance().getPayTypes(userInfo.getUsableBalance(), payment);
        payDialog.showPayTypeDialog(getContext(), payment, list, this);
    }

    private void payWithWechat() {
        // Before the payment request, submits one form per item of selectedOrder, which is set in
        // the same "付款" branch as orderId.
        for (OrderListModel.DataBean.ItemsBean item : selectedOrder.getItems()) {
            ServerRequests.submitForm("0", "3", item.getGoodsId(), selectedOrder.getShopUri(), "1");
        }
        // Pay type "1" with empty password and exempt strings. payWithPassword sends "2" instead.
        PaymentModel.sendPaymentModelRequest(TAG, orderId, "1", "order", payment, "", "", new CustomerJsonCallBack_v1<PaymentModel>() {
            @Override
            public void onRequestError(PaymentModel returnValue, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(PaymentModel returnValue) {
                hideWaitDialog();
                // When data is null, only the wait dialog is hidden and no payment starts.
                if (returnValue.getData() != null) {
                    PaymentModel.DataBean.WxBean wxBean = returnValue.getData().getWx();
                    WXPayManager wxPayManager = WXPayManager.getInstance();
                    WXPayBean wxPayBean = new WXPayBean(wxBean.getAppid(), wxBean.getMchId(), wxBean.getPrepayId(), wxBean.getPackageX(), wxBean.getNonceStr(), wxBean.getTimeStamp(), wxBean.getPaySign());
                    // Set before the handoff, so that onResume asks the server for the result if
                    // none of the PayCallback methods has run by the time the fragment resumes.
                    paying = true;
                    PayHelper.pay(wxPayManager, getActivity(), wxPayBean, new PayCallback() {
                        @Override
                        public void onSuccess() {
                            paying = false;
                            adapter.remove(position);
                            OrderStatusActivity.start(getContext(), shopUri, "0");
                        }

                        @Override
                        public void cancel() {
                            paying = false;
                            showShortToast("支付取消");
                        }

                        @Override
                        public void onFailed(int code, String message) {
                            paying = false;
                            showShortToast("支付失败");
                        }
                    });

                }
            }
        });
    }

    private OrderListModel.DataBean selectedOrder;

    /**
     * The row view's plain tag holds the order. The detail screen opens for result ORDER_DETAIL,
     * which onActivityResult handles.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtils.canClick(500)) {
                return;
            }
            OrderListModel.DataBean order = (OrderListModel.DataBean) v.getTag();
            OrderDetailActivity.start(OrderListFragment.this, order.getId(), order.getOrderType(), RequestCodes.ORDER_DETAIL);
        }
    };
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtils.canClick(500)) {
                return;
            }
            // tag_2 holds the order, tag_3 its adapter position and tag_1 the button label. The
            // position is stored in the field for the later callbacks.
            OrderListModel.DataBean order = (OrderListModel.DataBean) v.getTag(R.id.tag_2);
            position = (int) v.getTag(R.id.tag_3);
            // Dispatches on the label text, so the labels the adapter sets must match these
            // strings exactly. Any other label does nothing.
            switch ((String) v.getTag(R.id.tag_1)) {
                case "取消订单": //取消订单
                    showCancelOrderDialog(order.getId());
                    break;
                case "评价": //评价
                    PublicationEvaluationModel evaluationModel = new PublicationEvaluationModel(order.getId(), order.getNickname(), order.getOrderType());
                    // For orderType "2", each item takes the order-level prices and payment;
                    // otherwise it takes its own price and total.
                    if("2".equals(order.getOrderType())) {
                        for (OrderListModel.DataBean.ItemsBean itemsBean : order.getItems()) {
                            PublicationEvaluationModel.ItemsBean itemsBean2 = new PublicationEvaluationModel.ItemsBean(itemsBean.getGoodsId(), itemsBean.getGoodsTitle(), itemsBean.getNum(), itemsBean.getOrderId(), itemsBean.getOrderItemId(), itemsBean.getPicPath(), order.getPrices(), order.getPayment(), itemsBean.getFirstPic(), "5");
                            itemsBean2.setEvaluationLableModels(AppDataManager.getInstance().getEvaluationLabels());
                            itemsBean2.getResultFiles().add(new File("lastImg"));
                            evaluationModel.getItems().add(itemsBean2);
                        }
                    }else{
                        for (OrderListModel.DataBean.ItemsBean itemsBean : order.getItems()) {
                            PublicationEvaluationModel.ItemsBean itemsBean2 = new PublicationEvaluationModel.ItemsBean(itemsBean.getGoodsId(), itemsBean.getGoodsTitle(), itemsBean.getNum(), itemsBean.getOrderId(), itemsBean.getOrderItemId(), itemsBean.getPicPath(), itemsBean.getPrice(), itemsBean.getTotal(), itemsBean.getFirstPic(), "5");
                            itemsBean2.setEvaluationLableModels(AppDataManager.getInstance().getEvaluationLabels());
                            itemsBean2.getResultFiles().add(new File("lastImg"));
                            evaluationModel.getItems().add(itemsBean2);
                        }
                    }
                    PublicationEvaluationActivity.launch(getContext(), evaluationModel);
                    break;
                case "立即退货"://立即退货
                    // A return starts from the detail screen, so its result arrives through
                    // onActivityResult.
                    OrderDetailActivity.start(OrderListFragment.this, order.getId(), order.getOrderType(), RequestCodes.ORDER_DETAIL);
                    break;
                case "付款": //付款
                    // Copies the order's fields into the shared fields that startPay,
                    // payWithWechat, payWithPassword and checkPaySuccess read later.
                    selectedOrder = order;
                    orderId = order.getId();
                    payment = order.getPayment();
                    shopUri = order.getShopUri();
                    orderCode = order.getOrderCode();
                    startPay();
                    break;
                case "确认收货": //确认收货
                    // prize is true for any orderType except "1". For example, orderType "2" goes
                    // to sendPrizeConfirmReceive.
                    confirmReceive(order.getId(), !"1".equals(order.getOrderType()));
                    break;
                case "联系商家": //联系商家
                    ChatOpener chatOpener = new ChatOpener();
                    chatOpener.openChat(getActivity(), order.getSellerDialogConnect(), order.getSellerAccountId(), order.getSellerNickname(), order.getSellerHeadImg());
                    break;
                case "复制物流": //复制物流
                    ClipboardUtils.copyText(getContext(), order.getShippingCode());
                    break;
                case "填写奖品收货地址": //填写奖品收货地址
                    // The last argument is "1" here and "2" for "修改地址".
                    UpdateReceiveAddress_orderListActivity.start(OrderListFragment.this.getActivity(), order.getId(), order.getOrderType(), "1");
                    break;
                case "修改地址": //修改地址
                    UpdateReceiveAddress_orderListActivity.start(OrderListFragment.this.getActivity(), order.getId(), order.getOrderType(), "2");
                    break;
                case "查看详情":
                    OrderDetailActivity.start(OrderListFragment.this, order.getId(), order.getOrderType(), RequestCodes.ORDER_DETAIL);
                    break;
                case "查看评价": //查看评价
                    CompleteEvaluationActivity.start(getContext(), order.getId(), order.getOrderType());
                    break;
                case "重新申请": //重新申请
                    ReturnRequestModel requestModel = new ReturnRequestModel();
                    requestModel.setOrderId(order.getId());
                    //导入已申请的退货信息 然后跳转退货页面
                    requestModel.setType(StringUtils2.isEmpty(order.getShippingCode()) ? "1" : "2");
                    requestModel.setOrderType(order.getOrderType());
                    requestModel.setPayment(order.getPayment());
                    requestModel.setFreight(order.getPostFee());
                    requestModel.getItems().addAll(order.getItems());
                    ReturnRequestActivity.startForResult(OrderListFragment.this, requestModel, RequestCodes.RETURN_REQUEST);
                    break;
                case "客服介入": //客服介入
                    // The refund id is what goes into requestCustomerService's orderId parameter.
                    requestCustomerService(order.getRefundId());
                    break;
            }
        }
    };

    @Override
    protected void initAdapter() {
        adapter = new OrderAdapter(needTime);
    }

    /**
     * 取消订单
     */
    private void showCancelOrderDialog(final String orderId) {
        // Builds the cancel dialog content: a list of reasons with a spinner, plus cancel and
        // confirm buttons.
        View view = View.inflate(getContext(), R.layout.layout_cancle_order, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rl_cancle_order);
        SpinView02 spinView = (SpinView02) view.findViewById(R.id.iv_spinView);
        TextView cancle = (TextView) view.findViewById(R.id.tv_cancle);
        TextView sure = (TextView) view.findViewById(R.id.tv_sure);

        spinView.setAnimationSpeed(1);
        final CancleOrderAdapter cancleAdapter = new CancleOrderAdapter();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(cancleAdapter);
        // Reasons load asynchronously; the spinner is visible between onStart and onFinish, and
        // onSuccess fills the list.
        AppDataManager.getInstance().requestCancelReasons(TAG, "1", new AppDataManager.CancelOrderCallback() {
            @Override
            public void onFinish() {
                spinView.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                spinView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(ArrayList<CancleOrderModel> list) {
                cancleAdapter.setNewData(list);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                // The dialog closes first. Then the selected reason and the position current at
                // this click go to cancelOrder.
                CancleOrderModel cancleOrderModel = cancleAdapter.getSelectedItem();
                showWaitDialog();
                cancelOrder(orderId, cancleOrderModel.getText(), position);
            }
        });
        // A new PopupDialog is created on each call and replaces the field, so onDestroyView
        // dismisses only the latest one.
        popupDialog = new PopupDialog(getContext());
        popupDialog.show(view, "取消订单");
    }

    private void requestCustomerService(String orderId) {
        showWaitDialog();
        BaseModel.queryRefundProgress(TAG, orderId, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnValue, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnValue) {
                // On success the first page is reloaded, rather than one row being edited.
                showShortToast("客服介入成功");
                loadPage(startPage);
            }
        });
    }

    /**
     * Searches linearly by id and removes only the first match; an unknown id leaves the list
     * unchanged.
     */
    private void removeOrderById(String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            OrderListModel.DataBean dataBean = ((OrderAdapter) adapter).getData().get(i);
            if (id.equals(dataBean.getId())) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onPayTypeSelected(int payType) {
        userInfo = LitePal.findFirst(UserInfoModel.class);
        payDialog.dismissTypeDialog();
        // payType 0 is balance and 1 is WeChat; any other value only closes the type dialog.
        if (payType == 0) {//b零钱
            // Balance and payment are parsed from strings into BigDecimal, and a difference of
            // zero or more means enough funds. For example, a balance of "50.00" and a payment of
            // "30" gives 20, so the balance path is taken.
            BigDecimal bigDecimal = new BigDecimal(userInfo.getUsableBalance());
            if (bigDecimal.subtract(new BigDecimal(payment)).doubleValue() >= 0) {
                // 余额充足
                if (Double.valueOf(payment) > 300 || StringUtils2.isEmpty(userInfo.getBalanceExempt())) {
                    payDialog.showPasswordDialog(getContext(), payment, this);
                } else {
                    payWithPassword("", userInfo.getBalanceExempt());
                }
            } else {
                // 余额不足
                showShortToast("余额不足");
                // When the balance is short, the toast is shown and payment falls through to
                // WeChat.
                showWaitDialog();
                payWithWechat();
            }
        } else if (payType == 1) {//微信
            showWaitDialog();
            payWithWechat();
        }
    }

    @Override
    protected void requestData() {
        // The request tag includes the status, or "0" when it is empty, so the requests of
        // different tabs carry distinct tags. The page index is sent as a string.
        OrderListModel.sendOrderListRequest(TAG + (StringUtils2.isEmpty(status) ? "0" : status), String.valueOf(pageIndex), "", status, new CustomerJsonCallBack_v1<OrderListModel>() {

            @Override
            public void onRequestError(OrderListModel returnValue, String msg) {
                finishRefresh();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderListModel returnValue) {
                finishRefresh();
                if (returnValue.getData() == null) {
                    return;
                }
                ((OrderAdapter) adapter).setServerTime(returnValue.getResult().getTimestamp());
                List<OrderListModel.DataBean> list = returnValue.getData();
                // Page 1 replaces the data; later pages append to it and finish the load-more
                // state.
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                // An empty later page ends load-more. With fewer than 10 rows in total,
                // loadMoreEnd(true) hides the footer. For example, 7 rows followed by an empty
                // page 2 hides it.
                if(pageIndex>1&&list.isEmpty()) {
                    if(adapter.getData().size()<10) {
                        adapter.loadMoreEnd(true);
                    }else {
                        adapter.loadMoreEnd();
                    }
                }

            }
        });
    }

    /**
     * 取消订单
     *
     * @param orderId
     * @param reason
     */
    private void cancelOrder(final String orderId, String reason, final int position) {
        // position is a parameter captured when the dialog is confirmed, not the shared field read
        // when the callback runs.
        BaseModel.cancelOrder(TAG, orderId, "1", reason, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnValue, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnValue) {
                hideWaitDialog();
                adapter.remove(position);
                showShortToast("取消成功");
            }
        });
    }

    /**
     * Asks for confirmation first; only onConfirm shows the wait dialog and sends the request.
     */
    private void confirmReceive(final String orderId, final boolean prize) {
        confirmHelper.showConfirmDialog(getContext(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showWaitDialog();
                if (prize) {
                    sendPrizeConfirmReceive(orderId);
                } else {
                    sendConfirmReceive(orderId);
                }
            }
        });
    }

    /**
     * Writes the three argument keys that onAttach and initData read back.
     */
    public static OrderListFragment newInstance(boolean isLazyLoad, String status, boolean neetTime) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isneedlazy", isLazyLoad);
        bundle.putString("status", status);
        bundle.putBoolean("neetTime", neetTime);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPasswordConfirmed(String password) {
        // A typed password is sent with an empty exempt string, the reverse of the password-free
        // path in onPayTypeSelected.
        showWaitDialog();
        payWithPassword(password, "");
    }

    //balanceExempt 为免密支付时使用的字符串
    //password 输入的密码
    public void payWithPassword(String password, String balaneExempt) {
        //开始支付
        for (OrderListModel.DataBean.ItemsBean item : selectedOrder.getItems()) {
            ServerRequests.submitForm("0", "3", item.getGoodsId(), selectedOrder.getShopUri(), "1");
        }
        PaymentModel.sendPaymentModelRequest(TAG, orderId, "2", "order", payment, password, balaneExempt, new CustomerJsonCallBack_v1<PaymentModel>() {
            @Override
            public void onRequestError(PaymentModel returnValue, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                payDialog.dismissPasswordDialog();
            }

            @Override
            public void onRequestSuccess(PaymentModel returnValue) {
                hideWaitDialog();
                adapter.remove(position);
                payDialog.dismissPasswordDialog();
                OrderStatusActivity.start(getContext(), shopUri, "0");
            }
        });
    }
}
