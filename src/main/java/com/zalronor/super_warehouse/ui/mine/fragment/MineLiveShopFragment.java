/*
 * Lets the user pick goods and set a borrow quantity for each. A paged, searchable goods list
 * comes from CommodityManagementModel, and a footer shows the selected count and total amount from
 * a separate LIVE_SUP_COUNT request. LiveGoodsAdapter reports quantity changes through the
 * NumberChangeListener methods, and changeBorrowNum posts each one. Every reply then calls
 * loadShopCount, so borrowNum and the footer follow the server's totals. borrowNum decides whether
 * the live_sup button opens LiveSupActivity.
 */
package com.zalronor.super_warehouse.ui.mine.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.KeyboardUtils;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.ruffian.library.widget.RTextView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.AppLogger;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.net.ResultModel;
import com.zalronor.super_warehouse.ui.mine.activity.LiveSupActivity;
import com.zalronor.super_warehouse.ui.mine.adapter.LiveGoodsAdapter;
import com.zalronor.super_warehouse.ui.mine.model.LiveSupCountModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.CommodityManagementModel;
import com.zalronor.super_warehouse.widget.SpanHelper;

import java.util.HashMap;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * 我的直播
 */

public class MineLiveShopFragment extends BaseRecyclerFragment implements LiveGoodsAdapter.NumberChangeListener {
    /**
     * The first UserInfoModel row stored with LitePal, read in initData. loadGoods takes the shop
     * URI from it, so it must be set before any goods request.
     */
    private UserInfoModel userInfo;

    private String searchKeyword;
    private String requestTag = MineLiveShopFragment.class.getSimpleName();
    /**
     * Selected count as text from the last count reply. It starts as "0", so the button shows a
     * toast until a nonzero count arrives.
     */
    private String borrowNum = "0";
    @BindView(R.id.live_search)
    EditText mLiveSearch;
    @BindView(R.id.live_select)
    TextView mLiveSelect;
    @BindView(R.id.live_total)
    TextView mLiveTotal;
    @BindView(R.id.live_sup)
    RTextView mLiveSup;
    @BindView(R.id.money_lin)
    LinearLayout moneyLin;
    /**
     * Set true when the keyboard opens and read only by the log line in onNumberCommitted.
     */
    private boolean keyboardShown = false;
    HashMap<String, CommodityManagementModel.DataBean> selectedGoods = new HashMap<>();

    /**
     * The search box is read on every call, so load-more pages also filter by whatever text is
     * currently typed. The other fixed arguments are passed as they stand.
     */
    private void loadGoods() {
        searchKeyword = mLiveSearch.getText().toString();
        showWaitDialog();
        CommodityManagementModel.sendCommodityManagementRequestV(requestTag,
                pageNum + "", "1", "intime", userInfo.getShopUri(), "00A", searchKeyword, "",new CustomerJsonCallBack_v1<CommodityManagementModel>() {

                    @Override
                    public void onRequestError(CommodityManagementModel returnValue, String msg) {
                        hideWaitDialog();
                        // finishRefresh runs on error as well as success, so the refresh indicator
                        // stops either way.
                        finishRefresh();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(CommodityManagementModel result) {
                        hideWaitDialog();
                        finishRefresh();
                        List<CommodityManagementModel.DataBean> list = result.getData();

                        // Page 1 comes from a refresh or a search and replaces the list; later
                        // pages are appended.
                        if (pageNum == 1) {
                            mAdapter.setNewData(list);
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.addData(list);
                            mAdapter.loadMoreComplete();
                        }
                        // Same end-of-data rule as the sale list. Example: 25 items shown and an
                        // empty page 3 call the no-argument loadMoreEnd.
                        if (pageNum > 1 && list.isEmpty()) {
                            if (mAdapter.getData().size() < 10) {
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mAdapter.loadMoreEnd();
                            }
                        }
                    }

                });
    }

    /**
     * A REFRESH_LIVE_SHOP broadcast reloads both the goods list and the footer totals.
     */
    private BroadCastReceiveUtils shopReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh(mRefreshLayout);
            loadShopCount();
        }
    };

    private void loadShopCount() {
        HashMap<String, String> params = new HashMap<>();
        showWaitDialog();
        JsonRequestData.httpGetString(ApiConfig.ApiPath.LIVE_SUP_COUNT, params, new JsonRequestData.HttpCallback() {

            @Override
            public void httpResponse(String result) {
                AppLogger.log("log  xxxxxxxxxx  "+result);
                hideWaitDialog();
                LiveSupCountModel countModel = JSON.parseObject(result, LiveSupCountModel.class);
                // onViewClicked compares this stored value with "0".
                borrowNum = countModel.getData().getBorrowNum();
                mLiveSelect.setText(SpanHelper.create("已选：").append(countModel.getData().getBorrowNum()+"件").setRelativeSize(1.3f).setForegroundColor(Color.parseColor("#FF3531")).build());
                mLiveTotal.setText(SpanHelper.create("合计：").append(countModel.getData().getBorrowMoney()+"元").setRelativeSize(1.3f).setForegroundColor(Color.parseColor("#FF3531")).build());
            }

            @Override
            public void httpError(Call call, Exception e) {
                hideWaitDialog();
            }
        });
    }

    private void listenKeyboardVisibility() {
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    onKeyboardHidden();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        listenKeyboardVisibility();
        userInfo = LitePal.findFirst(UserInfoModel.class);
        searchKeyword = mLiveSearch.getText().toString();
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_LIVE_SHOP, shopReceiver);

        // Hides the money footer while the keyboard is open and shows it again on close. Any
        // exception from the view calls is caught and printed, not propagated.
        KeyboardVisibilityEvent.setEventListener(getActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                try {
                    if (isOpen) {
                        keyboardShown = true;
                        moneyLin.setVisibility(View.GONE);
                    } else {
                        moneyLin.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mLiveSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // A search action restarts at page 1 and hides the keyboard. Returning false
                // leaves the editor's default handling in place.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    pageNum = 1;
                    loadGoods();

                    KeyboardUtils.hideSoftInput(getActivity());
                }
                return false;
            }
        });
        // Starts the goods list and the footer totals together.
        refresh(mRefreshLayout);
        loadShopCount();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        initLoadMore();
        initRefresh();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(getContext(), shopReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.live_sup)
    public void onViewClicked() {
        // "0" means nothing is selected on the server side, so only a toast is shown.
        if ("0".equals(borrowNum)) {
            ToastUtils.showShort( "您还未选择商品");
            return;
        }
        LiveSupActivity.start(getActivity());
    }

    private void onKeyboardHidden() {
    }

    @Override
    protected void requestData() {
        super.requestData();
        loadGoods();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The fragment is passed as the adapter's NumberChangeListener, so row quantity edits call
        // the three onNumber methods below.
        mAdapter = new LiveGoodsAdapter(this, getActivity());
        // Keeps up to 700 off-screen row views in RecyclerView's cache instead of returning them
        // to the shared pool for rebinding.
        mRecyclerView.setItemViewCacheSize(700);
    }

    /**
     * The -1, 1 and 0 passed on by these three methods select the decrease, increase and
     * typed-value cases in changeBorrowNum.
     */
    @Override
    public void onNumberDecreased(CommodityManagementModel.DataBean item, EditText numText, int num) {
        changeBorrowNum(item, numText, num, -1);
    }

    @Override
    public void onNumberIncreased(CommodityManagementModel.DataBean item, EditText numText, int num) {
        changeBorrowNum(item, numText, num, 1);
    }

    @Override
    public void onNumberCommitted(CommodityManagementModel.DataBean item, EditText numText, int num) {
        AppLogger.log("xxxxx tvNum  02  14height " +keyboardShown+  num);
        changeBorrowNum(item, numText, num, 0);
    }

    /**
     * Posts goodsId and num, and changes the row only when the server reports success. With isAdd
     * -1 or 1, the item's stored borrowNum and the EditText step by one from the stored value;
     * with 0, num is stored as typed. Example: stored 4 and an increase give text "5" and
     * borrowNum 5.
     */
    private void changeBorrowNum(final CommodityManagementModel.DataBean item, final EditText numText, final int num, final int isAdd) {
        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", item.getId());
        params.put("num", num + "");
        JsonRequestData.httpPostForm(ApiConfig.ApiPath.LIVE_BORROW_NUM, params, new JsonRequestData.HttpCallback() {

            @Override
            public void httpResponse(String result) {
                ResultModel orderResult = JSON.parseObject(result, ResultModel.class);
                if (orderResult.getResult().isSuccess()) {

                    AppLogger.log("xxxxx tvNum  07 14height " +  num);
                    AppLogger.log("xxxxx tvNum  07 111height " +  item.getBorrowNum());
                    if (isAdd == -1) {
                        numText.setText(item.getBorrowNum() - 1 + "");
                        item.setBorrowNum(item.getBorrowNum() - 1);
                    } else if (isAdd == 0) {
                        item.setBorrowNum(num);
                    } else {
                        numText.setText(item.getBorrowNum() + 1 + "");
                        item.setBorrowNum(item.getBorrowNum() + 1);
                    }
                } else {
                    // The item's borrowNum is left unchanged, and the server's message is shown.
                    ToastUtils.showShort(orderResult.getResult().getMessage());
                }
                // Runs on success and failure alike, so borrowNum and the footer follow the
                // server.
                loadShopCount();
            }

            @Override
            public void httpError(Call call, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
                // Resets the EditText to the item's stored count, so a typed or stepped value is
                // not kept after a failed request.
                numText.setText(item.getBorrowNum() + "");
                loadShopCount();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_live_shop;
    }
}
