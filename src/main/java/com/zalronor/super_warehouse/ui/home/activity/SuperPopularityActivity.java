/*
 * Shows a two-column, paged grid of popular goods under a banner header, with collect toggling,
 * sharing and detail navigation. initData reads the "title" extra, adds the header and starts the
 * first refresh. loadData then fetches page pageIndex and either replaces or appends the adapter
 * data. A scroll listener sums vertical movement and shows a back-to-top button once the list has
 * moved past one screen height. Collect and share callbacks from the adapter need a locally stored
 * user and otherwise open LoginActivity; a successful collect updates the item and its icon in
 * place and broadcasts the new state.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.SuperPopularityAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SuperPopularityActivity extends BaseRecyclerViewActivity implements SuperPopularityAdapter.SuperPopularityListener {
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    private RewardHelper rewardHelper;
    private String title;
    /**
     * The sum of vertical scroll deltas since start or since the last back-to-top tap. It decides
     * whether ivToTop is visible.
     */
    private int scrollOffset = 0;


    private void addHeadBanner() {
        // The header is inflated with the list as parent so it gets the right layout params, but
        // it is not attached; the adapter inserts it as a header.
        View head = LayoutInflater.from(this).inflate(R.layout.layout_selected_goods_head,
                recyclerView, false);
        RadiusImageView riv_top_img = head.findViewById(R.id.riv_top_img);
        ImageLoader.loadImage("https://images.example/image/ts/activity/crq/rqpp.png", riv_top_img, R.drawable.ic_square_placeholder02,
                R.drawable.ic_square_placeholder02, DiskCacheStrategy.RESOURCE, true, null);
        adapter.addHeaderView(head);
    }

    @Override
    public void initData() {
        rewardHelper = new RewardHelper();
        super.initData();
        title = getIntent().getStringExtra("title");
        // The "title" extra may be absent or null, so it falls back to an empty title.
        setTitle(StringUtils2.nullToEmpty(title));
        // Moves the title bar down below the status bar, because the immersion bar lets content
        // draw under it.
        ImmersionBar.setTitleBarMarginTop(this, new View[]{mTitleBar});

        addHeadBanner();
        showWaitDialog();
        // Calls onRefresh directly so the first page loads without the user pulling to refresh.
        onRefresh(refreshLayout);//刷新
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up. For example,
                // with a screen height of 2000, scrolling 2500 down gives 2500 and the button
                // shows; scrolling 600 back up gives 1900 and it hides again.
                scrollOffset += dy;
                if (scrollOffset <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        if (rewardHelper != null) {
            rewardHelper.release();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_to_top})
    public void onViewClicked(View view) {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_to_top:
                // scrollToPosition jumps without reporting the distance as dy, so the offset is
                // zeroed here. Otherwise the button would stay visible at the top.
                scrollOffset = 0;
                recyclerView.scrollToPosition(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // The page number is sent as a string. Page 1 replaces the adapter data; later pages
        // append to it.
        HomeListItemModel.sendSuperPopularityRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<HomeListItemModel>() {
            @Override
            public void onRequestError(HomeListItemModel returnData, String msg) {
                finishLoading();
                //请求接口数据错误时返回本方法
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeListItemModel returnData) {
                finishLoading();
                List<HomeListItemModel.InfosBean> list = returnData.getInfos();
                if (pageIndex == 1) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                    adapter.loadMoreComplete();
                }
                // Only an empty page after the first ends load-more. For example, an empty page 3
                // with 7 items loaded calls loadMoreEnd(true), while the same page with 25 items
                // calls loadMoreEnd().
                if (pageIndex > 1 && list.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, scrolling vertically, not reversed.
        return new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        adapter = new SuperPopularityAdapter(this);
        // Keeps the banner header visible together with the empty view when there are no items.
        adapter.setHeaderAndEmpty(true);
    }


    @Override
    public void onCollectClick(HomeListItemModel.InfosBean bean, ImageView ivCollect) {
        if (LoginDataStore.getInstance().hasLocalUser()) {
            showWaitDialog();
            // Works as a toggle: an item that is already collected sends "0" to uncollect, and any
            // other item sends "1".
            if (bean.isCollect()) {
                /**请求接口数据*/
                collectGoods(bean.getId(), "0", bean, ivCollect);
            } else {
                /**请求接口数据*/
                collectGoods(bean.getId(), "1", bean, ivCollect);
            }
        } else {
            LoginActivity.launch(this, 0);
        }
    }

    private void collectGoods(final String goodsId, final String collectAction, HomeListItemModel.InfosBean bean, ImageView ivCollect) {
        // Records the action in a separate form submission, turning collect action "0" into "-1"
        // and "1" into "1".
        ServerRequests.submitForm("2",
                "2",
                goodsId,//商品id
                bean.getShopUri(),//商品平台
                "0".equals(collectAction) ? "-1" : "1");//0取消收藏,1收藏
        CollectModel.sendCollectRequest(TAG, goodsId, collectAction, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                // On error only the dialog is hidden; the bean, the icon and the toast are left
                // unchanged.
                hideWaitDialog();
                //请求接口数据错误时返回本方法
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                hideWaitDialog();
                // A reward is shown only when the response carries data.
                if (returnData.getData() != null) {
                    rewardHelper.showReward(SuperPopularityActivity.this, returnData.getData().getRewardNum());
                }
                if ("0".equals(collectAction)) {
                    showShortToast("商品取消收藏成功");
                    bean.setCollect(false);
                    ivCollect.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    bean.setCollect(true);
                    ivCollect.setImageResource(R.drawable.ic_collection_press02);
                }
                // The state broadcast carries type "1", the goods id and the flag just set on the
                // bean. A separate refresh-action broadcast follows.
                Intent intent = new Intent(AppConstants.BroadcastActions.ACTION_COLLECT_STATE);
                intent.putExtra("type", "1");
                intent.putExtra("id", goodsId);
                intent.putExtra("isCollection", bean.isCollect());
                BroadCastReceiveUtils.sendBroadcast(SuperPopularityActivity.this, intent);

                BroadCastReceiveUtils.sendActionBroadcast(SuperPopularityActivity.this, AppConstants.BroadcastActions.ACTION_COLLECT_REFRESH);
            }
        });
    }

    @Override
    public void onItemClick(HomeListItemModel.InfosBean item) {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            showShortToast("请先登录");
            LoginActivity.launch(this, 0);
            return;
        }
        // The nickname, avatar and user id for the share card come from the first stored
        // UserInfoModel row.
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        // Uses the first image, or "" when the image list is null or empty.
        SharedActvity02.launch(this, new SharedModel(item.getImages() == null || item.getImages().isEmpty() ? "" : item.getImages().get(0), item.getTitle(), item.getPrice(),
                userInfoModel.getNickname(), userInfoModel.getHeadimg(), item.getId(), "2", "productdetail", item.getId(), item.getShopUri(),
                userInfoModel.getUserId01(), "2", item.getId(), "pages/transfer/qrcode/qrcode"), new ArrayList<String>(), "", "");
    }

    @Override
    public void onDetailClick(String goodsID, String shopUri) {
        ProductDetailActivity.launch(this,
                goodsID,//商品id
                shopUri,//商品平台
                "2");
    }


    /**
     * Launch helper. The title given here becomes the screen title in initData.
     */
    public static void start(Context caller, String title) {
        Intent intent = new Intent(caller, SuperPopularityActivity.class);
        intent.putExtra("title", title);
        caller.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_goods;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
