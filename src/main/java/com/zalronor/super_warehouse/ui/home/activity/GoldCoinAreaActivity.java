/*
 * Shows the user's coin balance in a list header and a list of coin tasks below it, and offers
 * sign-in, exchanging coins for lottery draws, a coin-detail screen and a rules dialog. loadData
 * starts three independent requests: balance, draw count and task list. Each reply, success or
 * failure, raises finishedRequests, and the shared wait dialog is hidden when that count reaches
 * 3. After sign-in and exchange, coinNum and lotteryNum are adjusted locally rather than fetched
 * again, and each balance change is broadcast as COIN_NUM_CHANGED. initEvent wires the header
 * views that initHeaderView creates in initData, so the header must exist before initEvent runs.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.GoldCoinAreaAdapter;
import com.zalronor.super_warehouse.ui.home.model.ExchangeLotteryTimesModel;
import com.zalronor.super_warehouse.ui.home.model.GoldCoinAreaModel;
import com.zalronor.super_warehouse.ui.home.model.KucoinInfoModel;
import com.zalronor.super_warehouse.ui.home.model.LotteryNumModel;
import com.zalronor.super_warehouse.ui.home.model.SignInModel;
import com.zalronor.super_warehouse.ui.mine.activity.CoinDetailsActivity;
import com.zalronor.super_warehouse.ui.seller.model.ProtocolInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.widget.dialog.ExchangeLotteryDialog;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;

import java.util.List;

/**
 * 超级币专区
 */

public class GoldCoinAreaActivity extends BaseRecyclerViewActivity implements ExchangeLotteryDialog.ExchangeListener {
    //三个接口已返回的数量
    private int finishedRequests = 0;

    /**
     * These header views are looked up in initHeaderView and stay null until it has run.
     */
    private TextView goldCoinNumView;
    private LinearLayout goldCoinDetailLayout;
    private LinearLayout goldCoinRuleLayout;
    private ImageView exchangeView;

    //超级币数量
    private int coinNum;
    //抽奖次数
    private int lotteryNum;

    /**
     * Shows and dismisses the reward, exchange, protocol and sign-in dialogs for this screen, and
     * is dismissed in onDestroy.
     */
    private RewardHelper coinDialogManager;

    /**
     * Task id 1 signs in without leaving the screen. Id 9001 is the row appended locally in
     * requestGoldCoinArea; it switches MainActivity with 2 and finishes this screen. Every other
     * id switches MainActivity with 0 and finishes.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            GoldCoinAreaModel.DataBean dataBean = (GoldCoinAreaModel.DataBean) view.getTag();
            if (dataBean.getCoinTaskId() == 1) {
                requestSignIn();
            } else if (dataBean.getCoinTaskId() == 9001) {
                MainActivity.launch(GoldCoinAreaActivity.this, 2);
                goFinish();
            } else {
                MainActivity.launch(GoldCoinAreaActivity.this, 0);
                goFinish();
            }
        }
    };

    /**
     * Replaces the local balance with the server's value and shows it in the header.
     */
    private void requestKucoinInfo() {
        //获取金币
        KucoinInfoModel.sendKucoinInfoRequest(TAG, new CustomerJsonCallBack_v1<KucoinInfoModel>() {
            @Override
            public void onRequestError(KucoinInfoModel model, String msg) {
                // A failure also counts toward the three replies, so the wait dialog still closes
                // when a request fails.
                finishedRequests++;
                hideWaitDialogIfDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(KucoinInfoModel data) {
                finishedRequests++;
                hideWaitDialogIfDone();
                coinNum = data.getData().getCoinNum();
                goldCoinNumView.setText(String.valueOf(coinNum));
            }
        });
    }

    /**
     * Loads the task list, appends one fixed row and shows it using the same page rules as a paged
     * list.
     */
    private void requestGoldCoinArea() {
        //获取金币任务
        GoldCoinAreaModel.sendGoldCoinAreaRequest(TAG, new CustomerJsonCallBack_v1<GoldCoinAreaModel>() {
            @Override
            public void onRequestError(GoldCoinAreaModel model, String msg) {
                finishedRequests++;
                hideWaitDialogIfDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(GoldCoinAreaModel data) {
                finishedRequests++;
                hideWaitDialogIfDone();
                if (data.getData() != null) {
                    List<GoldCoinAreaModel.DataBean> dailyAttendances = data.getData();
                    // The row with task id 9001 is added to every non-null reply before display,
                    // so a shown list always has at least one task.
                    dailyAttendances.add(new GoldCoinAreaModel.DataBean(9001, "福利不断 天天好礼相送 更多玩法更新中", "超级币专区", 10, "https://assets.example/image/activity/jbzq/renw6.png"));
                    //默认第一页
                    if (pageIndex == 1) {
                        // Page 1 replaces the rows under the header; later pages append.
                        adapter.setNewData(dailyAttendances);
                    } else {
                        adapter.addData(dailyAttendances);
                        adapter.loadMoreComplete();
                    }

                    if (pageIndex > 1 && dailyAttendances.isEmpty()) {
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

    /**
     * Stores the number of draws available, which the exchange dialog later receives.
     */
    private void requestLotteryNum() {
        LotteryNumModel.sendLotteryNumRequest(TAG, new CustomerJsonCallBack_v1<LotteryNumModel>() {

            @Override
            public void onRequestError(LotteryNumModel model, String msg) {
                finishedRequests++;
                hideWaitDialogIfDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LotteryNumModel data) {
                finishedRequests++;
                hideWaitDialogIfDone();
                LotteryNumModel.DataBean dataBean = data.getData();
                // Free and prize draws are summed. For example, 2 free and 3 prize draws give
                // lotteryNum 5.
                lotteryNum = dataBean.getFreeNum() + dataBean.getPrizeNum();
            }
        });
    }

    /**
     * Runs outside the three-request count. It hides the wait dialog itself because the rule click
     * in onClick showed it.
     */
    private void requestProtocolInfo() {
        ProtocolInfoModel.sendProtocolInfoRequest(TAG, "", "3", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {

            @Override
            public void onRequestError(ProtocolInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ProtocolInfoModel data) {
                hideWaitDialog();
                // The dialog opens only when both data and its content are non-null. Its close
                // listener dismisses it through the same helper.
                if (data.getData() != null) {
                    if (data.getData().getContent() != null) {
                        coinDialogManager.showProtocolDialog(GoldCoinAreaActivity.this, data.getData().getContent(), new ProtocolDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                coinDialogManager.dismissProtocolDialog();
                            }
                        });
                    }
                }
            }
        });
    }

    //添加HeaderView
    private void initHeaderView() {
        // Inflated against recyclerView for its layout parameters but not attached (false),
        // because the adapter owns the header.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_goldcoin_area_head, recyclerView, false);
        goldCoinNumView = headView.findViewById(R.id.tv_gold_coin_num);
        goldCoinDetailLayout = headView.findViewById(R.id.ll_gold_coin_detail);
        goldCoinRuleLayout = headView.findViewById(R.id.ll_gold_coin_rule);
        exchangeView = headView.findViewById(R.id.iv_exchang);
        adapter.addHeaderView(headView);
    }

    /**
     * 3 equals the number of requests loadData starts. The match is exact, so the dialog is hidden
     * on the reply that brings the count to 3.
     */
    private void hideWaitDialogIfDone() {
        if (finishedRequests == 3) {
            hideWaitDialog();
        }
    }

    /**
     * On success, shows the reward, adds it to the balance, broadcasts the change and marks the
     * first task as done.
     */
    private void requestSignIn() {
        SignInModel.sendSignInRequest(TAG, new CustomerJsonCallBack_v1<SignInModel>() {
            @Override
            public void onRequestError(SignInModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SignInModel data) {
                hideWaitDialog();
                if (data.getData() != null) {
                    coinDialogManager.showReward(GoldCoinAreaActivity.this, String.valueOf(data.getData().getRewardNum()));
                    // Adds the reward to the local balance. For example, 120 coins plus a reward
                    // of 10 gives 130 in the header.
                    coinNum += data.getData().getRewardNum();
                    //刷新头部金币数量
                    goldCoinNumView.setText(String.valueOf(coinNum));
                    // Announces the new balance as COIN_NUM_CHANGED after the header is updated.
                    BroadCastReceiveUtils.sendBroadcast(GoldCoinAreaActivity.this, AppConstants.BroadcastActions.COIN_NUM_CHANGED);
                    //更新列表
                    GoldCoinAreaModel.DataBean dataBean = ((GoldCoinAreaAdapter) adapter).getData().get(0);
                    dataBean.setCompleteNum(1);
                    dataBean.setContinueNum(dataBean.getContinueNum()+1);
                    // Uses position 1, not 0, because the header added in initHeaderView sits
                    // before the first task row.
                    adapter.notifyItemChanged(1);
                }
            }
        });
    }

    @Override
    public void initData() {
        // Created first so it exists before any request callback or click uses it.
        coinDialogManager = new RewardHelper();
        super.initData();
        initHeaderView();
        // One wait dialog covers all three requests that loadData starts; hideWaitDialogIfDone
        // closes it.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        ((GoldCoinAreaAdapter) adapter).setClickListener(itemClickListener);
        // The three header views route to this activity's own onClick.
        exchangeView.setOnClickListener(this);
        goldCoinDetailLayout.setOnClickListener(this);
        goldCoinRuleLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before the throttle below, so only the branches here are gated.
        super.onClick(v);
        // Returns early whenever ClickUtils.isClickAllowed(500) refuses the click.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_exchang:
                // Passes the current local balance and draw count. The activity itself is the
                // listener, so a confirmed exchange arrives in onExchange.
                coinDialogManager.showExchangeDialog(this, coinNum, lotteryNum, this);
                break;
            case R.id.ll_gold_coin_detail:
                CoinDetailsActivity.start(this);
                break;
            case R.id.ll_gold_coin_rule:
                //协议
                showWaitDialog();
                requestProtocolInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses all three helper dialogs so none outlives the activity.
        if (coinDialogManager != null) {
            coinDialogManager.dismissExchangeDialog();
            coinDialogManager.dismissProtocolDialog();
            coinDialogManager.dismissSignInDialog();
        }
        super.onDestroy();
    }

    /**
     * Unlike the tasks' own navigation, these entries do not finish this screen. ll_shopping maps
     * to 3, and the others to 0, 1, 2 and 4.
     */
    @OnClick({R.id.ll_home, R.id.ll_super_purchase, R.id.ll_daily_lottery, R.id.ll_mine, R.id.ll_shopping})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                MainActivity.launch(this, 0);
                break;
            case R.id.ll_super_purchase:
                MainActivity.launch(this, 1);
                break;
            case R.id.ll_daily_lottery:
                MainActivity.launch(this, 2);
                break;
            case R.id.ll_shopping:
                MainActivity.launch(this, 3);
                break;
            case R.id.ll_mine:
                MainActivity.launch(this, 4);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // The three requests run concurrently and may complete in any order. Only their count
        // matters for closing the wait dialog.
        requestKucoinInfo();
        requestLotteryNum();
        requestGoldCoinArea();
    }

    @Override
    public void initAdapter() {
        adapter = new GoldCoinAreaAdapter();
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void onExchange(String num) {
        showWaitDialog();
        // num is the number of draws to buy, sent as given. It is parsed to an integer only after
        // the server accepts it.
        ExchangeLotteryTimesModel.sendExchangeLotteryTimesModelRequest(TAG, num, new CustomerJsonCallBack_v1<ExchangeLotteryTimesModel>() {
            @Override
            public void onRequestError(ExchangeLotteryTimesModel model, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ExchangeLotteryTimesModel data) {
                hideWaitDialog();
                //抽奖次数更新
                lotteryNum += Integer.valueOf(num);
                // Each draw costs 100 coins locally. For example, num "3" adds 3 draws and takes
                // 300 coins off the balance. A non-numeric num would make Integer.valueOf throw.
                coinNum -= Integer.valueOf(num) * 100;
                goldCoinNumView.setText(String.valueOf(coinNum));
                BroadCastReceiveUtils.sendBroadcast(GoldCoinAreaActivity.this, AppConstants.BroadcastActions.COIN_NUM_CHANGED);
            }
        });
    }

    //启动页面
    public static void start(Context context) {
        // No extras are passed; balance, draws and tasks are all loaded on start.
        Intent intent = new Intent(context, GoldCoinAreaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goldcoin_area;
    }

}
