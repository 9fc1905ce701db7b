/*
 * Shows a paged list of daily lottery items, a scrolling marquee and the user's draw count, and
 * lets the user share a snapshot of the screen to WeChat as a mini-program card. loadData
 * overrides the base class: on page one it fetches the marquee, the draw count and the items, and
 * on later pages it fetches items only. A REFRESH_LOTTERY broadcast resets to page one, reloading
 * the count and the items. initData must create the share helper and the marquee adapter before
 * its first refresh, and the receiver it registers is removed in onDestroy.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.ImageUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.widget.marqueeView.XMarqueeView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants.BroadcastActions;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.GoldCoinAreaActivity;
import com.zalronor.super_warehouse.ui.home.activity.LuckyDrawDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.PublicityWinningActivity;
import com.zalronor.super_warehouse.ui.home.adapter.DailyLotteryAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.DailyLotteryMarqueeAdapter;
import com.zalronor.super_warehouse.ui.home.model.DailyLotteryItemModel;
import com.zalronor.super_warehouse.ui.home.model.DailyLotteryMarqueeViewModel;
import com.zalronor.super_warehouse.ui.home.model.LotteryNumModel;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.share.ShareHelper;
import com.zalronor.super_warehouse.utils.share.ShareListener;
import com.zalronor.super_warehouse.utils.share.ShareManager;
import com.zalronor.super_warehouse.widget.AttachButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import java.util.List;

import org.litepal.LitePal;

/**
 * Leans on the inherited page, adapter, recyclerView, refreshLayout and TAG members, and on
 * finishLoading and showShortToast.
 */
public class DailyLotteryFragment extends BaseRecyclerFragment {
    /**
     * Null until setupMarqueeAdapter runs, and loadMarqueeData's success handler dereferences it,
     * so it must exist before any marquee response arrives.
     */
    private DailyLotteryMarqueeAdapter marqueeAdapter;
    private ShareHelper shareHelper;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    //滚动公告
    @BindView(R.id.xmqv_luck_draw)
    XMarqueeView xmqvLuckDraw;
    //中奖公布
    @BindView(R.id.iv_prize_winning_publicity)
    ImageView ivPrizeWinningPublicity;
    @BindView(R.id.tv_lottery_num)
    TextView tvLotteryNum;
//分享
    @BindView(R.id.rl_contain)
    RelativeLayout rlContain;
    @BindView(R.id.riv_dailylottery_shared)
    AttachButton rivDailylotteryShared;
    //置顶
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    /**
     * Sum of every dy the scroll listener reports, in pixels; only the back-to-top tap sets it
     * back to 0.
     */
    private int scrollOffset = 0;
    /**
     * Reloads from the first page. The marquee is not reloaded.
     */
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Page goes back to 1 first, so the item callback replaces the list instead of
            // appending to it.
            page = 1;
            loadLotteryNum();
            loadDailyLotteryItems();
        }
    };
    /**
     * The clicked view must carry the lottery id, prize id and prize name as Strings under tag_1,
     * tag_2 and tag_3, or the casts throw.
     */
    private View.OnClickListener itemClickListener = view -> {
        String lotteryId = (String) view.getTag(R.id.tag_1);
        String prizeId = (String) view.getTag(R.id.tag_2);
        String prizeName = (String) view.getTag(R.id.tag_3);
        LuckyDrawDetailActivity.start(getContext(), lotteryId,prizeId,prizeName);
    };


    @Override
    protected void createAdapter() {
        adapter = new DailyLotteryAdapter();
    }

    @Override
    protected void loadData() {
        // Header data (marquee and draw count) is fetched only with the first page, so scrolling
        // for more pages does not reload it.
        if (page == 1) {
            loadMarqueeData();
            loadLotteryNum();
        }
        loadDailyLotteryItems();
    }

    private void loadDailyLotteryItems() {
        DailyLotteryItemModel.sendDailyLotteryItemRequest(TAG, String.valueOf(page), new CustomerJsonCallBack_v1<DailyLotteryItemModel>() {
            @Override
            public void onRequestError(DailyLotteryItemModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(DailyLotteryItemModel returnData) {
                // Runs on both outcomes so the refresh or load-more indicator stops even when the
                // request fails.
                finishLoading();
                DailyLotteryAdapter lotteryAdapter = (DailyLotteryAdapter) adapter;
                // The server timestamp is handed to the adapter on every success, before the rows
                // are set, so the rows are shown against server time.
                lotteryAdapter.setServerTime(returnData.getResult().getTimestamp());

                List<DailyLotteryItemModel.DataBean> data = returnData.getData();
                // Page one replaces the whole list, and later pages append and close the current
                // load-more cycle.
                if (page == 1) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                // An empty later page means the end was reached; for example, if page 2 comes back
                // empty while only 7 rows are loaded, loadMoreEnd is called with true, and with 25
                // rows loaded it is called without it.
                if (page > 1 && data.isEmpty()) {
                    //不足一页
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });

    }

    private void loadLotteryNum() {
        LotteryNumModel.sendLotteryNumRequest(TAG, new CustomerJsonCallBack_v1<LotteryNumModel>() {
            @Override
            public void onRequestError(LotteryNumModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LotteryNumModel returnData) {
                LotteryNumModel.DataBean data = returnData.getData();
                // The label shows free draws plus prize draws, so 2 free and 3 prize draws display
                // as "5".
                tvLotteryNum.setText(String.valueOf(data.getFreeNum()+data.getPrizeNum()));
            }
        });
    }

    private void loadMarqueeData() {
        DailyLotteryMarqueeViewModel.sendDailyLotteryMarqueeViewRequest(TAG, new CustomerJsonCallBack_v1<DailyLotteryMarqueeViewModel>() {
            @Override
            public void onRequestError(DailyLotteryMarqueeViewModel dailyLotteryMarqueeViewModel, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(DailyLotteryMarqueeViewModel dailyLotteryMarqueeViewModel) {
                marqueeAdapter.setData(dailyLotteryMarqueeViewModel.getData());
            }
        });
    }

    private void setupMarqueeAdapter() {
        marqueeAdapter = new DailyLotteryMarqueeAdapter(getContext());
        xmqvLuckDraw.setAdapter(marqueeAdapter);
    }

    public static DailyLotteryFragment newInstance() {
        return new DailyLotteryFragment();
    }

    @Override
    public void initData() {
        // Created before super.initData so it is ready for any share triggered once the base setup
        // runs.
        shareHelper = new ShareHelper();
        super.initData();
        BroadCastReceiveUtils.register(getContext(), BroadcastActions.REFRESH_LOTTERY, refreshReceiver);
        ImmersionBar.setTitleBarMarginTop(getActivity(), new View[]{tvTitle});
        // The adapter is attached before refresh so the marquee callback has a target.
        setupMarqueeAdapter();
        initRecyclerView();
        initLoadMore();
        refresh(refreshLayout);
    }


    @Override
    public void initEvent() {
        super.initEvent();
        ((DailyLotteryAdapter)adapter).setClickListener(itemClickListener);
        // The stored value is read with -1 as a sentinel default, so the button keeps its layout
        // position until a value has been saved.
        float margin = StatLogger.getInstance("attachbutton").getFloat("margin_bottom", -1.0F);
        if (margin != -1) {
            // Posted so that it runs after layout, when the parent's measured height and the
            // button's height are known.
            rivDailylotteryShared.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rivDailylotteryShared.getLayoutParams();
                    ViewGroup parent = (ViewGroup) rivDailylotteryShared.getParent();
                    // For example, with a parent 1800 px tall, a stored value of 300 and a button
                    // 150 px tall, bottomMargin becomes 1800 - 300 - 150 = 1350.
                    int top = (int) (parent.getMeasuredHeight() - margin - rivDailylotteryShared.getHeight());
                    params.bottomMargin = top;
                    rivDailylotteryShared.setLayoutParams(params);
                }
            });
        }

        // 滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive scrolling down and negative scrolling up, so the sum tracks net
                // distance from where counting started.
                scrollOffset += dy;
                //判断滑动距离
                if (scrollOffset <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        enableLazyLoad();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the receiver does not outlive the fragment.
        BroadCastReceiveUtils.unregister(getContext(),refreshReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The marquee flips only while the fragment is started, and onStop halts it.
        xmqvLuckDraw.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        xmqvLuckDraw.stopFlipping();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_daily_lottery;
    }


    @OnClick({R.id.iv_top_pic, R.id.iv_prize_winning_publicity, R.id.riv_dailylottery_shared,R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_top:
                // The offset is reset by hand because the listener would not otherwise know the
                // list is back at the top.
                scrollOffset = 0;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.iv_top_pic:
                GoldCoinAreaActivity.start(getContext());
                break;
            case R.id.iv_prize_winning_publicity:
                PublicityWinningActivity.start(getContext());
                break;
            case R.id.riv_dailylottery_shared:
                // The share button is hidden while rlContain is drawn to a bitmap so it does not
                // appear in the shared image, then shown again.
                rivDailylotteryShared.setVisibility(View.GONE);
               Bitmap bitmap =  ImageUtils.viewToBitmap(rlContain);
                rivDailylotteryShared.setVisibility(View.VISIBLE);
                byte[] bytes= ImageUtils.bitmapToBytes(bitmap, Bitmap.CompressFormat.PNG);
                shareImage(bytes);
                break;
        }
    }
    private void shareImage(byte[] bytes) {
        // Sharing needs the first locally stored user row; if none exists the tap does nothing.
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        if (userInfoModel != null) {
            // The user's id is appended as shareAgentId, so the mini-program page opened from the
            // card knows who shared it.
            String path = "/pages/lottery/lottery?sharePage=lottery&shareAgentId=" + userInfoModel.getUserId01();
            UMMin umMin = shareHelper.createMiniProgram(getContext(), "https://www.baidu.com/", bytes, "天天抽奖", "为您推荐一款精选好货", path, "YOUR_MINI_PROGRAM_ID");

            // Both listener callbacks are empty, so the fragment does not react to the share
            // starting or finishing.
            ShareManager.getInstance().share(getActivity(), umMin, SHARE_MEDIA.WEIXIN,new ShareListener() {
                @Override
                public void onStart(SHARE_MEDIA platform) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
