/*
 * Drives the lucky-draw detail screen: a header with the prize's media grid, text, countdown or
 * winner block, the user's redemption codes and a multi-purpose draw button, above a two-column
 * list of recommended products. Loading starts with the user's remaining draw count, then fetches
 * the draw header, while the recommend list loads alongside. Both results count toward closing the
 * initial loading state. Joining a draw or exchanging coins for draws sends a REFRESH_LOTTERY
 * broadcast, which this screen also receives to reload the count and header. The draw button's
 * current label is the state that onClick reads to pick its action.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.shape.ShapeTextView;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.countDownTime.CountdownView;
import com.obterel.compiler.widget.expandTextView.ExpandableTextView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.AppLogger;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.AawardCodeAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.PicGridNineAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.ProductDetailAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.ExchangeLotteryTimesModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.home.model.LotteryNumModel;
import com.zalronor.super_warehouse.ui.home.model.LuckyDrawHeadModel;
import com.zalronor.super_warehouse.ui.home.model.PicGridNineModel;
import com.zalronor.super_warehouse.ui.home.model.PrizeJoinModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.seller.model.ProtocolInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.widget.AttachButton;
import com.zalronor.super_warehouse.widget.dialog.ExchangeLotteryDialog;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 描述:幸运抽奖详情
 */
public class LuckyDrawDetailActivity extends BaseRecyclerViewActivity implements CountdownView.OnCountdownEndListener, ExchangeLotteryDialog.ExchangeListener, ProductDetailAdapter.OnProductActionListener, PicGridNineAdapter.OnGridItemClickListener {
    /**
     * Inflated header holding every view below up to winHeadImage; all of them are only valid
     * after addHeaderView has run.
     */
    private View headerView;
    private TextView titleView, realPriceView, originalPriceView, labelView, winUserView, participantsNumView, drawDescribeView;
    private ExpandableTextView expandableContent;
    private TextView drawCodeTagView, drawCodeView;
    private TextView winUsernameView, winTimeView;
    private TextView drawCodeTag2View;
    private CountdownView countdownView;
    private SuperButton luckDrawButton;
    private FrameLayout ruleLayout;
    private ShapeTextView closeView2;
    private RelativeLayout winInfoLayout;
    private ImageView winHeadImage;

    /**
     * Shows the rules, exchange and reward dialogs; created in initData and released in onDestroy.
     */
    private RewardHelper protocolDialogHelper;

    /**
     * 总接口请求数量
     */
    private int loadedCount = 0;
    /**
     * Gates finishLoading inside checkLoadFinished; it starts true and nothing shown here changes
     * it.
     */
    private boolean waitForAllLoads = true;

    private RelativeLayout myDrawCodeLayout;
    private View drawCodeLine;
    private View awardCodeLine;
    private RecyclerView awardCodeList;

    private PicGridNineAdapter picGridAdapter;
    private AawardCodeAdapter awardCodeAdapter;
    private String goodsId, shopUri;
    private String drawId;
    /**
     * Header payload from the last successful header request; it stays null until then, and
     * onClick refuses every action while it is null.
     */
    private LuckyDrawHeadModel.DataBean detailData;
    //参与抽奖次数
    private int lotteryNum = 0;
    /**
     * Image URLs shown in the media grid, excluding any video cell; onImageClick passes them to
     * the full-screen viewer, so this list and the grid's image views must stay aligned.
     */
    private List<String> imageUrls = new ArrayList<>();
    //是否显示出所有兑奖码
    private boolean showAllCodes = false;

    /**
     * Floating share button; it is looked up in initView and repositioned in initEvent from a
     * saved margin.
     */
    private AttachButton smallView;

    /**
     * Single entry point for opening the screen; the three extras are read back under the same
     * keys in initData.
     */
    public static void start(Context context, String id, String goodsId, String shopUri) {
        Intent intent = new Intent(context, LuckyDrawDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("shopUri", shopUri);
        context.startActivity(intent);
    }


    /**
     * Shares the current draw; a signed-out user is sent to login instead, and the locally stored
     * user record supplies the sharer's name, avatar and id.
     */
    private void share() {
        //分享的话  需要登录
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            showShortToast("请先登录");
            LoginActivity.launch(this, 0);
            return;
        }
        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        // The first image becomes the share picture, or an empty string when the image list is
        // null; drawId fills both id slots.
        SharedActvity02.launch(this, new SharedModel(detailData.getImages() == null ? "" : detailData.getImages().get(0),
                detailData.getTitle(), detailData.getPrice(),
                userInfo.getNickname(), userInfo.getHeadimg(), drawId, "1", "lotteryDetail", goodsId, shopUri,
                userInfo.getUserId01(), "", drawId, "pages/transfer/qrcode/qrcode"), new ArrayList<String>(), "", "");
    }

    /**
     * Fetches the draw header and rebuilds the media grid, texts and state-specific block; it runs
     * only after loadLotteryNum finishes, so lotteryNum is already current when showCountdownState
     * reads it.
     */
    private void loadLuckyDrawHead() {
        LuckyDrawHeadModel.sendLuckyDrawHeadHeadRequest(TAG, drawId, goodsId, new CustomerJsonCallBack_v1<LuckyDrawHeadModel>() {
            @Override
            public void onRequestSuccess(LuckyDrawHeadModel responseData) {
                AppLogger.log("xxxxxxx  LuckyDrawHeadModel" + responseData.toString());
                // Counted before detailData is checked, so an empty payload still counts toward
                // finishing the initial load.
                loadedCount++;
                checkLoadFinished();
                detailData = responseData.getData();
                if (detailData != null) {
                    List<PicGridNineModel> datas = new ArrayList<>();
                    // Without a video, every image is used. With a video, the video cell goes
                    // first and at most 8 images follow, so the grid never exceeds 9 cells: 12
                    // images plus a video gives 1 + 8 = 9 cells.
                    if (detailData.getVideos() == null || detailData.getVideos().isEmpty()) {
                        imageUrls = detailData.getImages() == null ? new ArrayList<String>() : detailData.getImages();
                    } else {
                        datas.add(new PicGridNineModel("1", detailData.getVideos().get(0), detailData.getCutPic()));
                        // The offset is set only when a leading video cell is added.
                        picGridAdapter.setPositionOffset(1);
                        if (detailData.getImages() == null) {
                            imageUrls = new ArrayList<>();
                        } else if (detailData.getImages().size() >= 9) {
                            imageUrls = detailData.getImages().subList(0, 8);
                        } else {
                            imageUrls = detailData.getImages();
                        }
                    }

                    for (String url : imageUrls) {
                        datas.add(new PicGridNineModel("0", "", url));
                    }

                    // Clearing the adapter's recorded image views before new data keeps
                    // onImageClick from pairing stale views with the new imageUrls.
                    picGridAdapter.clearImageViews();

                    picGridAdapter.setNewData(datas);

                    titleView.setText(StringUtils2.nullToEmpty(detailData.getTitle()));
                    expandableContent.setContent(StringUtils2.nullToEmpty(detailData.getContent()));
                    realPriceView.setText(StringUtils2.nullToEmpty(detailData.getPrice()));
                    originalPriceView.setText(StringUtils2.nullToEmpty(detailData.getPrice()));
                    participantsNumView.setText("已参与人数：" + detailData.getActiveUser());
                    // Only the two listed status codes change the lower header; any other status
                    // leaves it as it was.
                    if ("00A".equals(detailData.getStatus())) {
                        showCountdownState();
                    } else if ("00B".equals(detailData.getStatus())) {
                        showWinnerState();

                    }
                }
            }

            @Override
            public void onRequestError(LuckyDrawHeadModel responseData, String msg) {
                // Errors still count, so one failed request cannot hold the loading state open
                // forever.
                loadedCount++;
                checkLoadFinished();
                showShortToast(msg);
            }
        });
    }

    private void loadRecommendList() {
        // Requests 20 recommended products for the current page index of the shop; the result
        // replaces the adapter data rather than appending.
        HomeListItemModel.sendProductDetailRequest(TAG, "" + pageIndex, "20",
                shopUri, new CustomerJsonCallBack_v1<HomeListItemModel>() {
                    @Override
                    public void onRequestSuccess(HomeListItemModel responseData) {
                        loadedCount++;
                        checkLoadFinished();
                        adapter.setNewData(responseData.getInfos());
                    }

                    @Override
                    public void onRequestError(HomeListItemModel responseData, String msg) {
                        loadedCount++;
                        checkLoadFinished();
                        showShortToast(msg);
                    }
                });
    }

    /**
     * 加载抽奖次数
     */
    private void loadLotteryNum() {
        // Fetches the user's remaining draws, then always loads the header, on success or error,
        // so the header never depends on this request succeeding.
        LotteryNumModel.sendLotteryNumRequest(TAG, new CustomerJsonCallBack_v1<LotteryNumModel>() {
            @Override
            public void onRequestSuccess(LotteryNumModel responseData) {
                LotteryNumModel.DataBean bean = responseData.getData();
                // Total draws is free plus prize draws, e.g. 2 free and 3 prize gives 5; any
                // positive total enables joining.
                lotteryNum = bean.getFreeNum() + bean.getPrizeNum();
                loadLuckyDrawHead();
            }

            @Override
            public void onRequestError(LotteryNumModel responseData, String msg) {
                showShortToast(msg);
                // On error lotteryNum keeps its previous value, starting at 0, which steers
                // showCountdownState toward the exchange or task labels.
                loadLuckyDrawHead();
            }
        });
    }

    /**
     * Loads protocol type "3" and shows it in a dialog; the caller has already shown the wait
     * dialog, so both callbacks hide it.
     */
    private void showProtocol() {
        ProtocolInfoModel.sendProtocolInfoRequest(TAG, "", "3", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {
            @Override
            public void onRequestSuccess(ProtocolInfoModel responseData) {
                hideWaitDialog();
                // Nothing is shown when the payload or its content is missing; only the wait
                // dialog is dismissed.
                if (responseData.getData() != null && responseData.getData().getContent() != null) {
                    protocolDialogHelper.showProtocolDialog(LuckyDrawDetailActivity.this, responseData.getData().getContent(), new ProtocolDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            protocolDialogHelper.dismissProtocolDialog();
                        }
                    });
                }
            }

            @Override
            public void onRequestError(ProtocolInfoModel responseData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * Only the header and recommend-list requests count here, once each whether they succeed or
     * fail. With 2 or more done, every further completion calls finishLoading again.
     */
    private void checkLoadFinished() {
        if (loadedCount >= 2) {
            if (waitForAllLoads) {
                finishLoading();
            }
        }
    }

    /**
     * Inflates the header and wires both nested grids; it must run after the adapter exists,
     * because the header is attached to it at the end.
     */
    private void addHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_luck_draw_detail_head, recyclerView, false);
        RecyclerView picGridNineList = headerView.findViewById(R.id.pic_grid_nine);
        titleView = headerView.findViewById(R.id.tv_title);
        expandableContent = headerView.findViewById(R.id.ep_content);
        realPriceView = headerView.findViewById(R.id.tv_real_price);
        originalPriceView = headerView.findViewById(R.id.tv_original_price);
        labelView = headerView.findViewById(R.id.tv_01);
        winUserView = headerView.findViewById(R.id.tv_win_user);
        countdownView = headerView.findViewById(R.id.cdv_time);
        participantsNumView = headerView.findViewById(R.id.tv_participants_num);
        ruleLayout = headerView.findViewById(R.id.fl_rule);
        winInfoLayout = headerView.findViewById(R.id.rl_win_info);
        winHeadImage = headerView.findViewById(R.id.iv_win_head);
        winUsernameView = headerView.findViewById(R.id.tv_win_username);
        winTimeView = headerView.findViewById(R.id.tv_win_time);
        drawDescribeView = headerView.findViewById(R.id.tv_draw_describe);
        luckDrawButton = headerView.findViewById(R.id.stb_luck_draw);
        myDrawCodeLayout = headerView.findViewById(R.id.ll_my_draw_code);
        drawCodeTagView = headerView.findViewById(R.id.tv_draw_code_tag);
        drawCodeView = headerView.findViewById(R.id.tv_draw_code);
        drawCodeTag2View = headerView.findViewById(R.id.tv_draw_code_tag2);
        drawCodeLine = headerView.findViewById(R.id.line_draw_code);
        awardCodeList = headerView.findViewById(R.id.crl_award_code);
        awardCodeLine = headerView.findViewById(R.id.line_award_code);
        closeView2 = headerView.findViewById(R.id.tv_close);

        picGridNineList.setHasFixedSize(true);
        picGridNineList.setNestedScrollingEnabled(false);
        // Both nested grids use 3 columns and have nested scrolling off, so the outer list does
        // all the scrolling.
        picGridNineList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        picGridAdapter = new PicGridNineAdapter(this);
        picGridNineList.setAdapter(picGridAdapter);

        //设置兑奖码工具
        awardCodeList.setHasFixedSize(true);
        awardCodeList.setNestedScrollingEnabled(false);
        awardCodeList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        awardCodeAdapter = new AawardCodeAdapter();
        awardCodeList.setAdapter(awardCodeAdapter);

        adapter.addHeaderView(headerView);
    }

    private void joinPrize() {
        // Joins the draw by the header's log id; success only broadcasts REFRESH_LOTTERY, and this
        // screen's own receiver then reloads the count and header.
        PrizeJoinModel.sendPrizeJoinHeadRequest(TAG, detailData.getLogId(), new CustomerJsonCallBack_v1<PrizeJoinModel>() {

            @Override
            public void onRequestSuccess(PrizeJoinModel responseData) {
                hideWaitDialog();
                BroadCastReceiveUtils.sendBroadcast(LuckyDrawDetailActivity.this, AppConstants.BroadcastActions.REFRESH_LOTTERY);
            }

            @Override
            public void onRequestError(PrizeJoinModel responseData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    /**
     * 展示抽奖结果
     */
    private void showWinnerState() {
        labelView.setText("中奖码：");
        winUserView.setVisibility(View.VISIBLE);
        countdownView.setVisibility(View.GONE);
        winInfoLayout.setVisibility(View.VISIBLE);
        drawDescribeView.setVisibility(View.GONE);
        luckDrawButton.setText("前往抽奖");
        drawCodeTagView.setText("我的兑奖码-");
        // In this state both the code field and the winner line show the winning code.
        drawCodeView.setText(detailData.getWinCode());
        winUserView.setText(detailData.getWinCode());

        //显示中奖者信息
        LuckyDrawHeadModel.DataBean.WinnerBean winner = detailData.getWinner();
        // The winner block is filled only when a winner is present; otherwise it keeps its earlier
        // contents.
        if (winner != null) {
            ImageLoader.loadImage(winner.getHeadimg(), winHeadImage);
            winUsernameView.setText("中奖者：" + winner.getNickname());
            winTimeView.setText("中奖时间" + winner.getWinTime());
        }

        if (detailData.getUser() != null && detailData.getUser().getRedemptionCodes() != null) {
            // More than 6 codes collapses to the first 5 plus a "更多" cell, e.g. 8 codes show 6
            // cells; exactly 6 show in full. showAllCodes keeps an expanded list expanded across
            // reloads.
            if (detailData.getUser().getRedemptionCodes().size() > 6 && !showAllCodes) {
                // The list is cloned first, so adding "更多" through the sub-list changes only the
                // copy and not detailData's codes.
                List<String> codes = ((List<String>) detailData.getUser().getRedemptionCodes().clone()).subList(0, 5);
                codes.add("更多");
                awardCodeAdapter.setNewData(codes);
            } else {
                awardCodeAdapter.setNewData(detailData.getUser().getRedemptionCodes());
            }
        }

        // Unlike the countdown state, the code area is always made visible here, even when the
        // user has no codes.
        myDrawCodeLayout.setVisibility(View.VISIBLE);
        drawCodeLine.setVisibility(View.VISIBLE);
        awardCodeList.setVisibility(View.VISIBLE);
        awardCodeLine.setVisibility(View.VISIBLE);

        drawCodeTag2View.setVisibility(View.GONE);

    }

    /**
     * 展示抽奖中
     */
    private void showCountdownState() {
        labelView.setText("开奖倒计时：");
        winUserView.setVisibility(View.GONE);
        countdownView.setVisibility(View.VISIBLE);
        winInfoLayout.setVisibility(View.GONE);
        drawDescribeView.setVisibility(View.VISIBLE);
        // Remaining milliseconds until the start time, e.g. a start 60,000 ms ahead runs a
        // 60-second countdown; when it ends, onCountdownEnd reloads everything.
        long startTime = detailData.getStartTime() - System.currentTimeMillis();
        countdownView.start(startTime);

        LuckyDrawHeadModel.DataBean.UserBean user = detailData.getUser();
        if (user != null) {
            // Label choice, which onClick later reads back: with draws left it joins, or stacks
            // when already joined; with none, 100 coins or more offers an exchange, otherwise a
            // trip to coin tasks.
            if (lotteryNum > 0) {
                if (user.isJoin()) {
                    luckDrawButton.setText("叠加抽奖 x " + user.getOverlap());
                } else {
                    luckDrawButton.setText("参与抽奖");
                }
            } else {
                if (user.getBalanceCoin() >= 100) {
                    luckDrawButton.setText("去兑换");
                } else {
                    luckDrawButton.setText("去做任务得金币");
                }
            }

            if (detailData.getUser().getRedemptionCodes() != null && !detailData.getUser().getRedemptionCodes().isEmpty()) {
                myDrawCodeLayout.setVisibility(View.VISIBLE);
                drawCodeLine.setVisibility(View.VISIBLE);
                awardCodeList.setVisibility(View.VISIBLE);
                awardCodeLine.setVisibility(View.VISIBLE);

                // While the draw is running, the code field shows how many codes the user holds,
                // not a code.
                drawCodeView.setText(String.valueOf(detailData.getUser().getRedemptionCodes().size()));

                // Same collapse rule as the winner state: more than 6 codes shows 5 plus "更多".
                if (detailData.getUser().getRedemptionCodes().size() > 6 && !showAllCodes) {
                    List<String> codes = ((List<String>) detailData.getUser().getRedemptionCodes().clone()).subList(0, 5);
                    codes.add("更多");
                    awardCodeAdapter.setNewData(codes);
                } else {
                    awardCodeAdapter.setNewData(detailData.getUser().getRedemptionCodes());
                }
            } else {
                // With no codes the whole code area is hidden, including its separator lines.
                myDrawCodeLayout.setVisibility(View.GONE);
                drawCodeLine.setVisibility(View.GONE);
                awardCodeList.setVisibility(View.GONE);
                awardCodeLine.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initData() {
        // The helper and the receiver are set up before any request can complete, since callbacks
        // use both.
        protocolDialogHelper = new RewardHelper();
        BroadCastReceiveUtils.register(LuckyDrawDetailActivity.this, AppConstants.BroadcastActions.REFRESH_LOTTERY, refreshReceiver);
        drawId = getIntent().getStringExtra("id");
        goodsId = getIntent().getStringExtra("goodsId");
        shopUri = getIntent().getStringExtra("shopUri");

        // The extras are read before the base initialisation runs, so drawId, goodsId and shopUri
        // are already set for it.
        super.initData();
        ImmersionBar.setTitleBarMarginTop(this, mTitleBar);
        AppLogger.log("xxxxxxx itemsBean  " + goodsId + "   " + shopUri);
        addHeaderView();
        // The wait dialog is shown before the first refresh; finishLoading is reached once both
        // counted requests complete.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // These listeners need countdownView, luckDrawButton and awardCodeAdapter, which exist
        // only after addHeaderView ran in initData.
        countdownView.setOnCountdownEndListener(this);
        luckDrawButton.setOnClickListener(this);
        ruleLayout.setOnClickListener(this);
        closeView2.setOnClickListener(this);
        smallView.setOnClickListener(this);
        awardCodeAdapter.setClickListener(moreClickListener);

        // A stored value of -1 means no saved position, and the layout default is kept.
        float bottomMargin=StatLogger.getPrefs("attachbutton").getFloat("margin_bottom",-1);
        if(bottomMargin!=-1){
            // Posted so the parent's and button's measured heights are known; e.g. parent 1920,
            // saved 1500 and button 150 give a bottom margin of 270.
            smallView.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)smallView.getLayoutParams();
                    params.bottomMargin= (int)(((ViewGroup)smallView.getParent()).getMeasuredHeight()-bottomMargin-smallView.getHeight());
                    smallView.setLayoutParams(params);
                }
            });
        }
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // Looked up here because initEvent attaches a listener to it and repositions it.
        smallView=(AttachButton)findViewById(R.id.riv_dailylottery_shared);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Clicks within 500 ms of the previous one are dropped, so a double tap cannot send two
        // join or rule requests.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }

        // Every header action reads detailData, so all of them stop with a toast until the header
        // has loaded.
        if (detailData == null) {
            showShortToast("数据有误，请重新进入页面");
            return;
        }

        switch (v.getId()) {
            case R.id.fl_rule:
                showWaitDialog();
                showProtocol();
                break;
            case R.id.tv_close:
                // Collapses the code list back to 5 codes plus the "更多" cell and hides this
                // collapse control.
                showAllCodes = false;
                closeView2.setVisibility(View.GONE);
                List<String> codes = ((List<String>) detailData.getUser().getRedemptionCodes().clone()).subList(0, 5);
                codes.add("更多");
                awardCodeAdapter.setNewData(codes);
                break;
            case R.id.stb_luck_draw:
                // Both the plain join label and any label containing the stacking text send a join
                // request; these literals must match those set in showCountdownState.
                if ("参与抽奖".equals(luckDrawButton.getText().toString()) || (!StringUtils2.isEmpty(luckDrawButton.getText().toString())&&luckDrawButton.getText().toString().contains("叠加抽奖") )) {
                    //参与抽奖
                    showWaitDialog();
                    joinPrize();
                } else if ("去兑换".equals(luckDrawButton.getText().toString())) {
                    // The exchange dialog receives the coin balance and current draw count, and
                    // reports back through onExchange.
                    protocolDialogHelper.showExchangeDialog(this, detailData.getUser().getBalanceCoin(), lotteryNum, this);
                } else if ("去做任务得金币".equals(luckDrawButton.getText().toString())) {
                    GoldCoinAreaActivity.start(LuckyDrawDetailActivity.this);
                } else if ("前往抽奖".equals(luckDrawButton.getText().toString())) {
                    // After a finished draw, the button leads to main tab 2 and closes this
                    // screen.
                    MainActivity.launch(this, 2);
                    goFinish();
                }
                break;
            case R.id.riv_dailylottery_shared:
                share();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownView != null) {
            countdownView.cancel();
        }
        if (protocolDialogHelper != null) {
            protocolDialogHelper.dismiss();
            protocolDialogHelper.release();
            protocolDialogHelper.dismissProtocolDialog();
        }
        super.onDestroy();
        // The receiver registered in initData is unregistered here, after the countdown and
        // dialogs are released.
        BroadCastReceiveUtils.unregister(LuckyDrawDetailActivity.this, refreshReceiver);
    }

    @OnClick({R.id.ll_home, R.id.ll_daily_lottery, R.id.ll_publicity_prize_winning, R.id.ll_super_coin, R.id.ll_attendance_record})
    public void onViewClicked(View view) {
        // Bottom navigation: two entries open main-screen tabs 0 and 2, and the rest open their
        // own screens without closing this one.
        switch (view.getId()) {
            case R.id.ll_home:
                MainActivity.launch(this, 0);
                break;
            case R.id.ll_daily_lottery:
                MainActivity.launch(this, 2);
                break;
            case R.id.ll_publicity_prize_winning:
                PublicityWinningActivity.start(this);
                break;
            case R.id.ll_super_coin:
                GoldCoinAreaActivity.start(this);
                break;
            case R.id.ll_attendance_record:
                AttendanceRecordActivity.start(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        // The draw count and header reload only on the first page; other pages fetch only the
        // recommend list.
        if (pageIndex == 1) {
            loadLotteryNum();
        }
        loadRecommendList();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The recommended products use two columns; the header is placed in the same grid.
        return new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        adapter = new ProductDetailAdapter(this);
        // Keeps the header visible even when the recommend list is empty.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void onVideoClick(String videoUrl, String coverUrl) {
        VideoPlayerActivity.start(this, videoUrl, false);
    }

    @Override
    public void onImageClick(int position) {
        // The view array and URL array are passed in matching order, so position picks the same
        // image in both.
        ImageView[] imageViews = picGridAdapter.getImageViews().toArray(new ImageView[picGridAdapter.getImageViews().size()]);
        ImageShowActivity.start(this, imageViews, imageUrls.toArray(new String[imageUrls.size()]), position,
                true);
    }

    @Override
    public void onExchange(String num) {
        showWaitDialog();
        // Exchanges the chosen number for draws; success broadcasts REFRESH_LOTTERY so the count
        // and button label are rebuilt.
        ExchangeLotteryTimesModel.sendExchangeLotteryTimesModelRequest(TAG, num, new CustomerJsonCallBack_v1<ExchangeLotteryTimesModel>() {
            @Override
            public void onRequestSuccess(ExchangeLotteryTimesModel responseData) {
                hideWaitDialog();
                BroadCastReceiveUtils.sendBroadcast(LuckyDrawDetailActivity.this, AppConstants.BroadcastActions.REFRESH_LOTTERY);
            }

            @Override
            public void onRequestError(ExchangeLotteryTimesModel responseData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }
        });
    }

    @Override
    public void onCountdownEnd(CountdownView cv) {
        // A finished countdown reloads the draw count and then the header, which may then report a
        // new status.
        loadLotteryNum();
    }

    @Override
    public void onCollectionClick(HomeListItemModel.InfosBean itemsBean, ImageView collectionImageView) {
        if (LoginDataStore.getInstance().hasLocalUser()) {
            showWaitDialog();
            // The current collected flag picks the request: "0" removes the item and "1" collects
            // it.
            if (itemsBean.isCollect()) {
                requestCollect(itemsBean.getId(), "0", itemsBean, collectionImageView);
            } else {
                requestCollect(itemsBean.getId(), "1", itemsBean, collectionImageView);
            }
        } else {
            LoginActivity.launch(this, 0);
        }
    }

    private void requestCollect(final String id, final String state, final HomeListItemModel.InfosBean itemsBean, final ImageView collectionImageView) {
        // Records the action as "-1" for removal or "1" for collecting, before the collect request
        // is sent.
        ServerRequests.submitForm("8", "2", id,itemsBean.getShopUri(),
                "0".equals(state) ? "-1" : "1");

        CollectModel.sendCollectRequest(TAG, String.valueOf(id), state,
                new CustomerJsonCallBack_v1<CollectModel>() {
                    @Override
                    public void onRequestSuccess(CollectModel responseData) {
                        hideWaitDialog();
                        // A reward dialog appears only when the response has data.
                        if (responseData.getData()!=null){
                            protocolDialogHelper.showReward(LuckyDrawDetailActivity.this, responseData.getData().getRewardNum());
                        }
                        // The item's flag and icon are updated only after success, so an error
                        // leaves both unchanged.
                        if ("0".equals(state)) {
                            showShortToast("商品取消收藏成功");
                            itemsBean.setCollect(false);
                            collectionImageView.setImageResource(R.drawable.ic_collection_normal);
                        } else {
                            showShortToast("商品收藏成功");
                            itemsBean.setCollect(true);
                            collectionImageView.setImageResource(R.drawable.ic_collection_press02);
                        }
                        // REFRESH_COLLECT is broadcast after each successful toggle.
                        BroadCastReceiveUtils.sendBroadcast(LuckyDrawDetailActivity.this, AppConstants.BroadcastActions.REFRESH_COLLECT);
                    }

                    @Override
                    public void onRequestError(CollectModel responseData, String msg) {
                        hideWaitDialog();
                    }
                });
    }

    @Override
    public void onShareClick(HomeListItemModel.InfosBean itemsBean) {
            // Uses the same 500 ms tap filter and login check as share().
            if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        //分享的话  需要登录
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            showShortToast("请先登录");
            LoginActivity.launch(this, 0);
            return;
        }

        UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);
        // Builds the share like share(), but from the list item; the item id fills every id slot.
        SharedActvity02.launch(this, new SharedModel(itemsBean.getImages() == null ? "" : itemsBean.getImages().get(0),
                itemsBean.getTitle(), itemsBean.getPrice(),
                userInfo.getNickname(), userInfo.getHeadimg(), itemsBean.getId(), "1", "lotteryDetail", itemsBean.getId(), itemsBean.getShopUri(),
                userInfo.getUserId01(), "", itemsBean.getId(), "pages/transfer/qrcode/qrcode"), new ArrayList<String>(), "", "");
    }

    @Override
    public void onItemClick(String id, String type) {
        // Opens product detail with the fixed source value "8", the same value used when recording
        // collects.
        ProductDetailActivity.launch(this, String.valueOf(id), type, "8");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_luck_draw_detail;
    }

    /*接受刷新*/
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any REFRESH_LOTTERY broadcast, including those sent by this screen, reloads the draw
            // count and then the header.
            loadLotteryNum();
        }
    };

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Handles taps on redemption code cells; only the cell tagged "更多" reacts, and the rest are
     * ignored.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String title = (String) v.getTag();
            // Expanding sets showAllCodes, so later header reloads keep the full list, and it
            // reveals the collapse control handled in onClick.
            if ("更多".equals(title)) {
                showAllCodes = true;
                closeView2.setVisibility(View.VISIBLE);
                awardCodeAdapter.setNewData(detailData.getUser().getRedemptionCodes());
            }
        }
    };
}
