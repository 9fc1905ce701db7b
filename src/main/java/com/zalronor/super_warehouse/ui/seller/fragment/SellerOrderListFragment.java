/*
 * Shows one status tab of a seller's order list as a paged recycler list and handles the seller's
 * actions on each order row. initData reads the tab's arguments, registers a per-status refresh
 * broadcast and loads the first page. requestData then fills or extends the adapter, and a
 * broadcast or a rejected refund reloads from the start page. Row buttons open detail screens,
 * copy text, open chats or send refund requests, and results from the detail screen or from
 * successful requests remove the affected row locally.
 */
package com.zalronor.super_warehouse.ui.seller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.order.activity.CompleteEvaluationActivity;
import com.zalronor.super_warehouse.ui.order.model.OrderConfirmReceiveGoodsModel;
import com.zalronor.super_warehouse.ui.order.model.OrderListModel;
import com.zalronor.super_warehouse.ui.order.model.RefuseAndAgreeReturnRequestModel;
import com.zalronor.super_warehouse.ui.seller.activity.SellerOrderDetailActivity;
import com.zalronor.super_warehouse.ui.seller.activity.SellerRefuseRefundActivity;
import com.zalronor.super_warehouse.ui.seller.adapter.SellerOrderAdapter;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class SellerOrderListFragment extends BaseRecyclerFragment {
    /**
     * Status filter for this tab, sent with every list request and appended to the refresh
     * broadcast action; a status of "64" changes how refund results are handled in
     * onActivityResult.
     */
    private String status;
    /**
     * Created in initData, so it is null only if initData never ran, which is why onDestroyView
     * checks it.
     */
    private RewardHelper confirmDialog;
    private boolean needLazy;
    private boolean needTime;
    /**
     * Row index taken from the tapped button's tag_3 on every action click; the confirm-receipt
     * callbacks remove the row at this index. It is -1 until the first action click.
     */
    private int selectedPosition = -1;

    /**
     * Clears the inherited isDataInitialized flag whenever the base class calls this hook.
     */
    @Override
    public void enableDataInitialized() {
        isDataInitialized = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The argument key must match the one written by newInstance, and lazy loading is switched
        // on here, at attach time, before initData runs.
        needLazy = getArguments().getBoolean("isneedlazy", false);
        if (needLazy) enableLazyLoad();
    }

    @Override
    public void initData() {
        status = getArguments().getString("status");
        // The key "neetTime" is spelled the same way in newInstance and must stay that way to be
        // found.
        needTime = getArguments().getBoolean("neetTime", false);
        confirmDialog = new RewardHelper();
        super.initData();
        // The action name includes the status, so each tab instance reacts only to the broadcast
        // for its own status. The status must already be read at this point.
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_ORDER_LIST + status, refreshReceiver);
        showWaitDialog();
        loadData(startPage);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initRefresh();
        initLoadMore();
        ((SellerOrderAdapter) adapter).setOnDetailClickListener(detailClickListener);
        ((SellerOrderAdapter) adapter).setOnActionClickListener(actionClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData.
        BroadCastReceiveUtils.unregister(getContext(), refreshReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (confirmDialog != null)
            confirmDialog.dismiss();
    }

    @Override
    protected void requestData() {
        // The request tag is TAG plus the status, or TAG plus "0" when the status is empty. For
        // example, status "64" gives TAG + "64". The page is sent as a string.
        OrderListModel.sendOrderListRequest(TAG + (StringUtils2.isEmpty(status) ? "0" : status), String.valueOf(page), "1", status, new CustomerJsonCallBack_v1<OrderListModel>() {
            @Override
            public void onRequestError(OrderListModel returnObject, String msg) {
                finishRefresh();
                // A failed first page only ends the refresh. Later pages also mark the load-more
                // footer as failed so it can be retried.
                if (page > 1)
                    adapter.loadMoreFail();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(OrderListModel returnObject) {
                finishRefresh();
                // A null data list stops here after the refresh indicator is closed, leaving the
                // adapter unchanged.
                if (returnObject.getData()==null)
                    return;
                ((SellerOrderAdapter) adapter).setTimestamp(returnObject.getResult().getTimestamp());
                List<OrderListModel.DataBean> data = returnObject.getData();
                // Page 1 replaces the whole list, while later pages append and close the load-more
                // state.
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                // An empty later page means no more data. For example, if page 3 comes back empty
                // with 8 rows shown, the true-flag variant of loadMoreEnd is used because there
                // are fewer than 10 rows; with 25 rows shown, the plain variant is used.
                if (page > 1 && data.isEmpty()) {
                    if (adapter.getData().size() < 10)
                        adapter.loadMoreEnd(true);
                    else
                        adapter.loadMoreEnd();
                }
            }
        });
    }


    @Override
    protected void initAdapter() {
        adapter = new SellerOrderAdapter(needTime);
    }


    @Override
    public void initTitle(View view) {
        super.initTitle(view);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the detail screen started with SELLER_ORDER_DETAIL are handled here,
        // and only when it returns RESULT_OK.
        if (requestCode == RequestCodes.SELLER_ORDER_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                String operationType = data.getStringExtra("OperationType");
                String id = data.getStringExtra("id");
                int state = -1;
                // Maps the operation reported by the detail screen to a state code. Any unlisted
                // operation leaves the state at -1, and nothing is removed.
                switch (operationType) {
                    case "balancePay":
                        state = 1;
                        break;
                    case "sureOrder":
                        state = 3;
                        break;
                    case "cancle":
                        state = 0;
                        break;
                    case "sureReceiveGoods":
                        state = 2;
                        break;
                    case "refund":
                        state = 5;
                        break;
                    case "cancleRefund":
                        state = 6;
                        break;
                    case "agreeRefund":
                        state = 4;
                        break;
                }
                // Removes the changed order when it no longer belongs to this status tab
                switch (state) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        removeOrderById(id);
                        break;
                    // For a new refund, the row stays only on the "64" tab. For example, "refund"
                    // on a tab with status "10" removes the row, while on "64" it keeps it.
                    case 5:
                        if (!"64".equals(status)) {
                            removeOrderById(id);
                        }
                        break;
                    // For a cancelled refund, the row is removed only from the "64" tab.
                    case 6:
                        if ("64".equals(status)) {
                            removeOrderById(id);
                        }
                        break;
                }
            }
        }
    }

    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any matching broadcast reloads from the start page, so the list is refreshed rather
            // than patched.
            loadData(startPage);
        }
    };


    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtils.isValidClick(500))
                return;
            // The row's DataBean is carried in the clicked view's plain tag.
            OrderListModel.DataBean dataBean = (OrderListModel.DataBean) v.getTag();
            SellerOrderDetailActivity.startForResultFromFragment(SellerOrderListFragment.this, dataBean.getId(), dataBean.getOrderType(), RequestCodes.SELLER_ORDER_DETAIL);
        }
    };
    private View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!ClickUtils.isValidClick(500))
                return;
            String text;
            // Action buttons carry three tags: tag_1 holds the label that picks the branch, tag_2
            // holds the order, and tag_3 holds the row position.
            OrderListModel.DataBean dataBean = (OrderListModel.DataBean) v.getTag(R.id.tag_2);
            selectedPosition = (int) v.getTag(R.id.tag_3);
            switch (((String) v.getTag(R.id.tag_1))) {
                // Both of these labels open the same detail screen for a result, so
                // onActivityResult can later remove the row.
                case "立即发货":
                case "查看详情":
                    SellerOrderDetailActivity.startForResultFromFragment(SellerOrderListFragment.this, dataBean.getId(), dataBean.getOrderType(), RequestCodes.SELLER_ORDER_DETAIL);
                    break;
                case "复制物流":
                    ClipboardUtils.copyText(getContext(), dataBean.getShippingCode());
                    break;
                case "联系买家":
                    ChatOpener chatOpener = new ChatOpener();
                    chatOpener.openChat(getActivity(), dataBean.isBuyerDialogConnect(), dataBean.getBuyerAccountId(), dataBean.getBuyerNickname(), dataBean.getBuyerHeadImg());
                    break;
                case "复制报单":
                    int totalCount = 0;
                    text = "";
                    // Adds a bracketed "comment x count" entry only for items that have a comment,
                    // but counts every item's quantity. For example, item A with comment "red" and
                    // quantity 2, plus item B with no comment and quantity 3, gives "【redx2】 " and
                    // a total of 5.
                    for (OrderListModel.DataBean.ItemsBean item : dataBean.getItems()) {
                        text += !StringUtils2.isEmpty(item.getComment()) ? "【" + item.getComment() + "x" + item.getNum() + "】 " : "";
                        totalCount += item.getNum();
                    }
                    // The sender block is added only when a sender is set, and a missing sender
                    // area becomes empty text. The receiver block is always added.
                    text = text + "合计" + totalCount + "件" + (!StringUtils2.isEmpty(dataBean.getSender()) ? "\n发件人\n" + dataBean.getSender() + " " + dataBean.getSenderMobile() + "\n" + StringUtils2.nullToEmpty(dataBean.getSenderAreaName()) : "") + "\n收件人\n" + dataBean.getReceiver() + " " + dataBean.getReceiverMobile() + "\n" + dataBean.getReceiverAreaName();
                    ClipboardUtils.copyText(getContext(), text);
                    break;
                case "拒绝退款":
                    showWaitDialog();
                    // The wait dialog is shown first, and refuseRefund's callbacks hide it.
                    refuseRefund(dataBean.getRefundId());
                    break;
                case "拒绝退货":
                    // Copies the order's refund id, type, payment, post fee as freight, and all of
                    // its items into the request model for the refuse screen.
                    RefuseAndAgreeReturnRequestModel refuseAndAgreeReturnRequestModel = new RefuseAndAgreeReturnRequestModel();
                    refuseAndAgreeReturnRequestModel.setRefundId(dataBean.getRefundId());
                    refuseAndAgreeReturnRequestModel.setOrderType(dataBean.getOrderType());
                    refuseAndAgreeReturnRequestModel.setPayment(dataBean.getPayment());
                    refuseAndAgreeReturnRequestModel.setFreight(dataBean.getPostFee());
                    refuseAndAgreeReturnRequestModel.getItems().addAll(dataBean.getItems());
                    // Started with plain start rather than for a result, so onActivityResult does
                    // not see its outcome.
                    SellerRefuseRefundActivity.start(getContext(), refuseAndAgreeReturnRequestModel);
                    break;
                case "查看评价":
                    CompleteEvaluationActivity.start(getContext(),dataBean.getId(),dataBean.getOrderType());
                    break;
                case "确认收货":
                    showWaitDialog();
                    // Uses the refund id rather than the order id, and the wait dialog is closed
                    // by the callback.
                    sureReceiveRefundGoods(dataBean.getRefundId());
                    break;
            }
        }
    };

    /**
     * Confirms receipt of returned goods for a refund. On success it removes the first row whose
     * refund id matches, using TextUtils.equals so that rows with a null refund id do not throw.
     */
    private void sureReceiveRefundGoods(String refundId) {
        BaseModel.confirmRefundReceipt(TAG, refundId, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObject, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObject) {
                hideWaitDialog();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (TextUtils.equals(refundId, ((OrderListModel.DataBean) adapter.getData().get(i)).getRefundId())) {
                        adapter.remove(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Removes only the first row whose order id equals the given id. The id must be non-null
     * because equals is called on it.
     */
    private void removeOrderById(String id) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (id.equals(((SellerOrderAdapter) adapter).getData().get(i).getId())) {
                adapter.remove(i);
                break;
            }
        }
    }

    /**
     * Sends the prize-order variant of confirm receipt. On success it removes the row at
     * selectedPosition, and in both outcomes it closes the wait dialog and the confirm helper.
     */
    private void confirmPrizeReceiveGoods(String id) {
        OrderConfirmReceiveGoodsModel.sendPrizeOrderConfirmReceiveGoodsRequest(TAG, id, new CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel>() {
            @Override
            public void onRequestError(OrderConfirmReceiveGoodsModel returnObject, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                confirmDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(OrderConfirmReceiveGoodsModel returnObject) {
                hideWaitDialog();
                adapter.remove(selectedPosition);
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Same flow as confirmPrizeReceiveGoods, but it sends the regular order confirm-receipt
     * request.
     */
    private void confirmReceiveGoods(String id) {
        OrderConfirmReceiveGoodsModel.sendOrderConfirmReceiveGoodsRequest(TAG, id, new CustomerJsonCallBack_v1<OrderConfirmReceiveGoodsModel>() {
            @Override
            public void onRequestError(OrderConfirmReceiveGoodsModel returnObject, String msg) {
                hideWaitDialog();
                showShortToast(msg);
                confirmDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(OrderConfirmReceiveGoodsModel returnObject) {
                hideWaitDialog();
                adapter.remove(selectedPosition);
                confirmDialog.dismiss();
            }
        });
    }

    private void refuseRefund(String refundId) {
        // Sends the rejection with a null reason and a null list.
        BaseModel.rejectRefund(TAG, refundId, (String) null, (ArrayList) null, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnObject, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnObject) {
                hideWaitDialog();
                showShortToast("拒绝成功");
                // After a successful rejection, the list is reloaded from the start page instead
                // of the row being removed locally.
                loadData(startPage);
            }
        });
    }


    /**
     * Asks for confirmation through the helper, then shows the wait dialog and picks the prize
     * request when needAmin is true or the regular request otherwise.
     */
    private void showConfirmReceiveDialog(String orderId, boolean needAmin) {
        confirmDialog.showConfirmDialog(getContext(), new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                showWaitDialog();
                if (needAmin)
                    confirmPrizeReceiveGoods(orderId);
                else
                    confirmReceiveGoods(orderId);
            }
        });
    }


    /**
     * The three argument keys written here are the ones read back in onAttach and initData.
     */
    public static SellerOrderListFragment newInstance(boolean needLazy, String status, boolean neetTime) {
        SellerOrderListFragment orderListFragment = new SellerOrderListFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean("isneedlazy", needLazy);
        arguments.putString("status", status);
        arguments.putBoolean("neetTime", neetTime);
        orderListFragment.setArguments(arguments);
        return orderListFragment;
    }
}
