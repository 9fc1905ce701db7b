/*
 * Shows a two-column, paged list of featured goods under a title taken from the launch intent,
 * with a header image above the list. initData sets up the screen and starts the first refresh.
 * After that, loadData fetches the page named by pageIndex and either replaces or appends the
 * adapter data. The adapter calls back into this activity for collect, share and item taps;
 * collect and share need a logged-in user, otherwise the login screen opens. A scroll listener
 * sums the scroll distance to toggle a back-to-top button, and the reward helper created in
 * initData is released in onDestroy.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zalronor.super_warehouse.ui.home.adapter.SelectGoodsAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.home.model.SelectedGoodsModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 精选好物
 */
public class SelectedGoodsActivity extends BaseRecyclerViewActivity
        implements SelectGoodsAdapter.OnSelectGoodsActionListener {

    private String title;
    /**
     * Sum of all vertical scroll deltas in pixels since the list was last put at the top; it is
     * compared against the screen height to toggle ivToTop.
     */
    private int scrollOffset = 0;
    private RewardHelper rewardManager;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        // onDestroy checks this field for null before releasing it.
        this.rewardManager = new RewardHelper();
        super.initData();
        Intent intent = getIntent();
        this.title = intent.getStringExtra("title");

        // A missing title extra becomes an empty title rather than null.
        setTitle(StringUtils2.nullToEmpty(this.title));
        ImmersionBar.setTitleBarMarginTop(this, new View[]{mTitleBar});
        addHeaderImage();
        showWaitDialog();
        onRefresh(refreshLayout); // 立即执行刷新
    }

    private void addHeaderImage() {
        // Inflated with the RecyclerView as parent but not attached, so its layout params fit the
        // list while the adapter owns it as a header.
        View topImageView = LayoutInflater.from(this).inflate(R.layout.layout_selected_goods_head, recyclerView, false);
        RadiusImageView iv = (RadiusImageView) topImageView.findViewById(R.id.riv_top_img);
        // With Glide's RESOURCE disk strategy the decoded, transformed image is cached rather than
        // the raw download; the same drawable fills both placeholder slots.
        ImageLoader.loadImage("https://cdn.example/image/ts/activity/yxhw/jingxuan.png",
                iv,
                R.drawable.ic_square_placeholder02,
                R.drawable.ic_square_placeholder02,
                DiskCacheStrategy.RESOURCE,
                true, null);
        adapter.addHeaderView(topImageView);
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
                // dy is positive when scrolling down and negative when scrolling up, so the
                // running sum tracks distance from the top. Example: on a 1920-pixel screen the
                // button shows after scrolling 2000 pixels down, and scrolling back up 100 pixels
                // to 1900 hides it again.
                scrollOffset += dy;

                if (scrollOffset <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE); //显示
                }
            }
        });
    }


    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected void onDestroy() {
        if (this.rewardManager != null) {
            this.rewardManager.release();
        }

        super.onDestroy();
    }

    @OnClick({R.id.iv_to_top})
    public void onViewClicked(View view) {
        // Returns without acting when ClickUtils.isClickAllowed(500) reports false, so rapid
        // repeat taps are ignored.
        if (!ClickUtils.isClickAllowed(500))
            return;
        switch (view.getId()) {
            case R.id.iv_to_top:
                // Reset by hand because a jump to position 0 does not report the covered distance
                // as scroll deltas; without the reset the offset would stay large and the button
                // would stay visible.
                scrollOffset = 0;
                recyclerView.scrollToPosition(0); // 直接滚动到顶部
                break;
        }
    }

    @Override
    public void loadData() {
        // pageIndex is kept by the base class; page 1 replaces the list and any later page appends
        // to it.
        SelectedGoodsModel.sendSelecteGoodsRequest(TAG,String.valueOf(pageIndex),new CustomerJsonCallBack_v1<SelectedGoodsModel>() {
            @Override
            public void onRequestError(SelectedGoodsModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SelectedGoodsModel returnData) {
                finishLoading();
                List<HomeListItemModel.InfosBean> infos = returnData.getData();
                // A null data list leaves the adapter and the load-more footer untouched.
                if (infos != null) {
                    if (pageIndex == 1) {
                        adapter.setNewData(infos);
                    } else {
                        adapter.addData(infos);
                        adapter.loadMoreComplete();
                    }
                    // An empty later page means there is no more data. Example: if page 3 returns
                    // nothing while the list holds 6 items, loadMoreEnd(true) hides the end
                    // footer; with 24 items loadMoreEnd() keeps it showing. An empty first page
                    // does not end load-more here.
                    if (pageIndex > 1 && infos.isEmpty()) {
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

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two columns, laid out vertically and not reversed.
        return new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        adapter = new SelectGoodsAdapter(this);
        // Keeps the header visible while the adapter shows its empty view.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void onCollectionClick(final HomeListItemModel.InfosBean item, final ImageView ivCollect) {
        // The wait dialog is only shown on the logged-in path; requestCollect hides it in both of
        // its callbacks.
        if (LoginDataStore.getInstance().hasLocalUser()) {
            showWaitDialog();
            // The type toggles the current state: an item that is already collected sends 0 to
            // remove it, otherwise 1 is sent to add it.
            if (item.isCollect()) {
                requestCollect(item.getId(), "0", item, ivCollect);
            } else {
                requestCollect(item.getId(), "1", item, ivCollect);
            }
        } else {
            LoginActivity.launch(this, 0);
        }
    }

    /**
     * 收藏/取消收藏 1:收藏 0:取消收藏
     */
    private void requestCollect(final String id, final String type,final HomeListItemModel.InfosBean bean,final ImageView view) {
        // Sent before the collect request and regardless of its outcome; the last argument is -1
        // when removing and 1 when adding.
        ServerRequests.submitForm("3", "2", id, bean.getShopUri(),
                "0".equals(type) ? "-1" : "1");
        CollectModel.sendCollectRequest(TAG, id, type, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                // On failure only the dialog closes; the item state and icon stay as they were and
                // no message is shown.
                SelectedGoodsActivity.this.hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                SelectedGoodsActivity.this.hideWaitDialog();

                // The reward shows whenever data is present, and rewardNum is passed through
                // unchanged.
                if (returnData.getData() != null) {
                    SelectedGoodsActivity.this.rewardManager.showReward(SelectedGoodsActivity.this, returnData.getData().getRewardNum());
                }
                // Item state and icon follow the requested type, not a value read back from the
                // response.
                if ("0".equals(type)) {
                    showShortToast("商品取消收藏成功");
                    bean.setCollect(false);
                    view.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    bean.setCollect(true);
                    view.setImageResource(R.drawable.ic_collection_press02);
                }

                // Tells other screens the new state for this id; isCollection is read after the
                // bean was updated above, and the second broadcast then signals that the
                // collection list changed.
                Intent intent = new Intent(AppConstants.BroadcastActions.COLLECT_STATE_CHANGED);
                intent.putExtra("type","1");
                intent.putExtra("id",id);
                intent.putExtra("isCollection",bean.isCollect());
                BroadCastReceiveUtils.sendIntent(SelectedGoodsActivity.this,intent);

                BroadCastReceiveUtils.sendAction(SelectedGoodsActivity.this, AppConstants.BroadcastActions.COLLECTION_UPDATED);
            }
        });
    }

    @Override
    public void onShareClick(final HomeListItemModel.InfosBean item) {
        // Same repeat-tap guard as onViewClicked.
        if (!ClickUtils.isClickAllowed(500))
            return;
        if (LoginDataStore.getInstance().hasLocalUser()) {
            // Reads the first stored UserInfoModel row with LitePal and puts its nickname, avatar
            // and user id into the share data; the item id fills several slots.
            UserInfoModel infoModel = LitePal.findFirst(UserInfoModel.class);
            SharedModel sharedModel = new SharedModel(item.getFirstPic(), item.getTitle(), item.getPrice(), infoModel.getNickname(), infoModel.getHeadimg(), item.getId(),
                    "2", "productdetail", item.getId(), item.getShopUri(),
                    infoModel.getUserId01(), "3", item.getId(), "pages/transfer/qrcode/qrcode");
            SharedActvity02.launch(this, sharedModel, new ArrayList<String>(), "", "");
        } else {
            showShortToast("请先登录");
            LoginActivity.launch(this, 0);
        }
    }

    @Override
    public void onItemClick(String id, String shopUrl) {
        ProductDetailActivity.launch(this, id, shopUrl, "3");
    }

    /**
     * Static launcher; the title extra it sets is the one initData reads.
     */
    public static void start(Context context, String title) {
        Intent starter = new Intent(context, SelectedGoodsActivity.class);
        starter.putExtra("title", title);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_selected_goods;
    }
}
