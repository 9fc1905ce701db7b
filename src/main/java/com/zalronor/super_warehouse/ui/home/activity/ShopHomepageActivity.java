/*
 * Shows one shop's homepage: a header with the shop's avatar, name, level, certification, score
 * and fan count, a follow button, and a two-column grid of the shop's products that can be sorted
 * by time, sales or price and filtered by a keyword. A refresh loads page 1. That sends the header
 * request, the follow-status request (only when a user is logged in) and the product-list request,
 * while load-more asks for later pages. The sort fields and the keyword are shared state read by
 * every product request. Follow and favorite changes are sent as broadcasts, and a DATA_CHANGED
 * broadcast makes the page check the follow status again.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.DialogUtils;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CircleImageView;
import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.ProductDetailAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.FollowModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.home.model.IsfollowModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.home.model.ShopHomepageHeadModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 个人主页商店
 **/
public class ShopHomepageActivity extends BaseRecyclerViewActivity implements ProductDetailAdapter.OnProductActionListener {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_vip_num)
    TextView tvVipNum;
    @BindView(R.id.tv_enterprise_certification)
    TextView tvEnterpriseCertification;
    @BindView(R.id.tv_consumer_protection_fund)
    TextView tvConsumerProtectionFund;
    @BindView(R.id.tv_store_score)
    TextView tvStoreScore;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_sales_num)
    LinearLayout llSalesNum;
    @BindView(R.id.iv_sales_num)
    ImageView ivSalesNum;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.sbtn_follow)
    SuperButton sbtnFollow;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Read from the "shopUri" intent extra in initData and passed to every header, follow,
     * follow-status and product request.
     */
    private String shopUri;
    private String sortField = "intime";//排序字段 intime 时间排序 sales 销量排序 price 价格排序
    /**
     * Holds "0" or "1". changeSort flips it on every tap, so the value sent is always the opposite
     * of what was stored before the tap.
     */
    private String sortOrder = "1";//排序方式
    private String minPrice = "";
    /**
     * Changes only when the search button is tapped, so text typed into the box has no effect
     * until then.
     */
    private String keyword = "";
    /**
     * Created in initData and released in onDestroy. Between those it shows the reward returned by
     * a successful favorite request.
     */
    private RewardHelper rewardHelper;
    /**
     * Raised by both the header and the follow-status callbacks, on success and on error, so that
     * checkRequestsDone can tell when both have answered.
     */
    private int completedRequests = 0;//完成多个接口的计数

    /**
     * Registered for DATA_CHANGED in initData and unregistered in onDestroy. This page itself
     * sends DATA_CHANGED after a favorite change, so each favorite also triggers a new
     * follow-status request and a further counter increment.
     */
    private BroadCastReceiveUtils followStateReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            requestFollowStatus();
        }
    };

    /**
     * Counts the response toward completedRequests before looking at its content. Of the errors,
     * only result code "2003" gets handling: a one-button dialog shows the server message, and
     * confirming it closes the page. All other errors are silent here.
     */
    private void requestShopHead() {
        ShopHomepageHeadModel.sendShopHomepageHeadRequest(TAG, shopUri, new CustomerJsonCallBack_v1<ShopHomepageHeadModel>() {
            @Override
            public void onRequestError(ShopHomepageHeadModel returnData, String msg) {
                completedRequests++;
                checkRequestsDone();
                if (returnData != null && returnData.getResult() != null) {
                    if ("2003".equals(returnData.getResult().getCode())) {
                        DialogUtils.dismissDialog();
                        DialogUtils.showDialog(ShopHomepageActivity.this, true, "温馨提示", msg, 1, 1, "确定", new DialogButtonAction[]{new DialogButtonAction() {
                            @Override
                            public void onClick() {
                                DialogUtils.dismissDialog();
                                DialogUtils.clearDialog();
                                goFinish();
                            }
                        }});
                    }
                }
            }

            @Override
            public void onRequestSuccess(ShopHomepageHeadModel returnData) {
                completedRequests++;
                checkRequestsDone();
                if (returnData.getData() != null) {
                    ShopHomepageHeadModel.DataBean data = returnData.getData();
                    if (data.isCompanyAuth()) {
                        tvEnterpriseCertification.setText("企业认证");
                    } else {
                        tvEnterpriseCertification.setText("个人认证");
                    }
                    ImageLoader.loadImage(data.getHeadimg(), civHead, R.drawable.ic_mine_head_default, R.drawable.ic_mine_head_default);
                    tvName.setText(StringUtils2.nullToEmpty(data.getNickname()));
                    tvVipNum.setText(String.valueOf(data.getLevel()));
                    // An empty warrant value is shown as "0" rather than as a blank.
                    tvConsumerProtectionFund.setText(StringUtils2.isEmpty(data.getWarrant()) ? "0" : data.getWarrant());
                    tvStoreScore.setText(String.valueOf(data.getRate()));
                    // The fan count shown is the sum of two server counts, for example fansNum 120
                    // plus exclusiveNum 5 shows 125.
                    tvFansNum.setText(String.valueOf(data.getFansNum() + data.getExclusiveNum()));
                    tvSendTime.setText(StringUtils2.nullToEmpty(data.getAvgResponseConsignTime()));
                    // The title text starts out transparent and only becomes visible as the app
                    // bar collapses (see initEvent).
                    mTitleBar.setTitle(StringUtils2.nullToEmpty(data.getNickname()));
                }
            }
        });
    }

    /**
     * 请求关注状态
     */
    private void requestFollowStatus() {
        // On error the server message is shown as a toast and the follow button keeps its current
        // state.
        IsfollowModel.sendIsfollowRequest(TAG, shopUri, new CustomerJsonCallBack_v1<IsfollowModel>() {
            @Override
            public void onRequestError(IsfollowModel returnData, String msg) {
                completedRequests++;
                checkRequestsDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(IsfollowModel returnData) {
                completedRequests++;
                checkRequestsDone();

                //如果是自己本店则不显示
                UserInfoModel currentUser = LitePal.findFirst(UserInfoModel.class);
                if (returnData.getData() != null && returnData.getData().getShopUri() != null && returnData.getData().getShopUri().equals(currentUser.getShopUri())) {
                    sbtnFollow.setTag(true);
                    sbtnFollow.setVisibility(View.GONE);
                    return;
                }
                // The tag mirrors the follow state. onViewClicked reads it to decide whether the
                // next tap sends unfollow "0" or follow "1".
                if (returnData.getData() != null && returnData.getData().isFollow()) {
                    sbtnFollow.setTag(true);
                    sbtnFollow.setVisibility(View.GONE);
                } else {
                    sbtnFollow.setTag(false);
                    sbtnFollow.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 请求商品列表
     */
    private void requestProductList() {
        // Uses pageIndex together with the current sortField, sortOrder, minPrice and keyword, so
        // any change to these must be followed by a refresh to take effect.
        HomeListItemModel.sendProductDetail2Request(TAG, String.valueOf(pageIndex), sortField, sortOrder, minPrice, keyword, shopUri, new CustomerJsonCallBack_v1<HomeListItemModel>() {
            @Override
            public void onRequestError(HomeListItemModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeListItemModel returnData) {
                finishLoading();
                List<HomeListItemModel.InfosBean> infosBeans = returnData.getInfos();
                // Page 1 replaces the adapter data, which covers a fresh load, a re-sort and a
                // search. Later pages are appended.
                if (pageIndex == 1) {
                    adapter.setNewData(infosBeans);
                } else {
                    adapter.addData(infosBeans);
                    adapter.loadMoreComplete();
                }
                //没有更多数据时结束加载更多
                if (pageIndex > 1 && infosBeans.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * 检查所有接口是否完成请求，完成则终止加载动画
     */
    private void checkRequestsDone() {
        // The threshold of 2 matches the header request plus the follow-status request that
        // loadData sends for page 1.
        if (completedRequests >= 2) {
            finishLoading();
        }
    }

    @Override
    public void setupRefreshBehavior() {
        // Pull-to-refresh stays on the refresh layout, but its own load-more is turned off. Paging
        // comes from setupLoadMore, which initEvent calls right after this.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        rewardHelper = new RewardHelper();
        // Read before super.initData and before the first onRefresh, so the first requests already
        // carry the shop URI.
        shopUri = getIntent().getStringExtra("shopUri");
        super.initData();
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.DATA_CHANGED, followStateReceiver);

        ImmersionBar.setTitleBarMarginTop(this, mTitleBar);

        // blendARGB with ratio 0f returns the first color, 0, which is fully transparent. The
        // title is therefore invisible until the header scrolls.
        mTitleBar.getTitleView().setTextColor(ColorUtils.blendARGB(0, ContextCompat.getColor(this, R.color.white), 0f));

        // Starts the first load of the header, the follow status and the product page.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fades the title in over the first dp_260 of collapse. For example, collapsing by
                // half of dp_260 gives a ratio of 0.5, which is half-transparent white. Any offset
                // beyond that keeps it fully opaque.
                float offset = Math.abs(verticalOffset);
                if (offset <= getResources().getDimension(R.dimen.dp_260)) {
                    float transparentPercent = offset / getResources().getDimension(R.dimen.dp_260);
                    mTitleBar.getTitleView().setTextColor(ColorUtils.blendARGB(0, ContextCompat.getColor(ShopHomepageActivity.this, R.color.white), transparentPercent));
                } else {
                    mTitleBar.getTitleView().setTextColor(ColorUtils.blendARGB(0, ContextCompat.getColor(ShopHomepageActivity.this, R.color.white), 1f));
                }
            }
        });

        //初始化滚动监听，控制回到顶部按钮的显示状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int scrolledDistance = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the current offset from the top of the list. The
                // back-to-top button appears once that distance exceeds one screen height.
                scrolledDistance = recyclerView.computeVerticalScrollOffset();
                if (scrolledDistance <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });


        // Refresh and load-more are set up last, after the scroll listeners are attached.
        setupRefreshBehavior();
        setupLoadMore();
    }

    @Override
    protected void initImmersionBar() {
        //设置沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // The reward helper is released before the base teardown, and the broadcast receiver is
        // unregistered after it.
        if (rewardHelper != null) {
            rewardHelper.release();
        }
        super.onDestroy();
        BroadCastReceiveUtils.unregister(this, followStateReceiver);
    }

    @OnClick({R.id.ll_sales_num, R.id.ll_price, R.id.ll_time, R.id.sbtn_follow, R.id.tv_search, R.id.iv_to_top, R.id.ll_home, R.id.ll_shopping, R.id.ll_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_sales_num:
                // The third argument is true only when switching from a different field, so the
                // order resets. Tapping the active field again just flips its order.
                changeSort("sales", ivSalesNum, !"sales".equals(sortField));
                break;
            case R.id.ll_price:
                // Business users sort by "agent_price" and everyone else by "price". Both use the
                // same arrow icon and the same starting order.
                if (UserTypeChecker.getInstance().isBusinessUser()) {
                    changeSort("agent_price", ivPrice, !"agent_price".equals(sortField));
                } else {
                    changeSort("price", ivPrice, !"price".equals(sortField));
                }
                break;
            case R.id.ll_time:
                changeSort("intime", ivTime, !"intime".equals(sortField));
                break;
            case R.id.sbtn_follow:
                // Following requires a logged-in user. Without one, a toast is shown and the login
                // page opens instead.
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }
                showWaitDialog();
                // A tag of true means the shop is already followed, so the tap sends "0" to
                // unfollow; false or an unset tag sends "1".
                followShop(Boolean.TRUE.equals(sbtnFollow.getTag()) ? "0" : "1");
                break;
            case R.id.tv_search:
                // The trimmed text becomes the filter, and a refresh reloads from page 1 with it.
                keyword = edKeyword.getText().toString().trim();
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.iv_to_top:
                // Jumps the list to its first item without animation. The app bar offset is not
                // changed.
                recyclerView.scrollToPosition(0);
                break;
            case R.id.ll_home:
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }
                // Each bottom-bar entry requires login, opens MainActivity with its own integer
                // argument (0, 3 or 4) and then closes this page.
                MainActivity.launch(this, 0);
                goFinish();
                break;
            case R.id.ll_shopping:
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }
                MainActivity.launch(this, 3);
                goFinish();
                break;
            case R.id.ll_mine:
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }
                MainActivity.launch(this, 4);
                goFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void loadData() {
        // 第一页时同时加载头部数据
        if (pageIndex == 1) {
            if (LoginDataStore.getInstance().hasLocalUser()) {
                requestFollowStatus();
            }
            requestShopHead();
        }
        requestProductList();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // A vertical grid with two columns.
        return new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        // Passes this activity as the listener, so favorite, share and item taps from the adapter
        // arrive in the callbacks below.
        adapter = new ProductDetailAdapter(this);
    }

    /**
     * Resets all three arrows, picks a starting order for a newly chosen field, then flips it. For
     * example, choosing sales sets "0" and flips it to "1" with a down arrow, and tapping sales
     * again flips it to "0" with an up arrow. Choosing price starts at "1" and flips to "0" with
     * an up arrow. The arrow only reaches the tapped column because all three were cleared first.
     */
    private void changeSort(String sort, ImageView targetImage, boolean changeOrder) {
        ivTime.setImageResource(R.drawable.ic_no_select);
        ivSalesNum.setImageResource(R.drawable.ic_no_select);
        ivPrice.setImageResource(R.drawable.ic_no_select);

        if (changeOrder) {
            if ("price".equals(sort) || "agent_price".equals(sort)) {
                sortOrder = "1";
            } else {
                sortOrder = "0";
            }
        }
        sortField = sort;
        if ("0".equals(sortOrder)) {
            sortOrder = "1";
            targetImage.setImageResource(R.drawable.ic_select_bottom);
        } else if ("1".equals(sortOrder)) {
            sortOrder = "0";
            targetImage.setImageResource(R.drawable.ic_select_top);
        }
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    /**
     * 关注商店
     *
     * @param status 0取消关注 1关注
     */
    private void followShop(final String status) {
        // On error the button is left as it was. On success the tag and visibility are updated,
        // the result extra "type" carries the status back to a launchForResult caller, and
        // FOLLOW_CHANGED is broadcast.
        FollowModel.sendFollowRequest(TAG, shopUri, status, new CustomerJsonCallBack_v1<FollowModel>() {
            @Override
            public void onRequestError(FollowModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FollowModel returnData) {
                hideWaitDialog();
                if ("0".equals(status)) {
                    showShortToast("取消关注成功");
                    sbtnFollow.setTag(false);
                    sbtnFollow.setVisibility(View.VISIBLE);
                } else {
                    showShortToast("关注成功");
                    sbtnFollow.setTag(true);
                    sbtnFollow.setVisibility(View.GONE);
                }
                Intent intent = new Intent();
                intent.putExtra("type", status);
                setResult(RESULT_OK, intent);
                BroadCastReceiveUtils.sendAction(ShopHomepageActivity.this, AppConstants.BroadcastActions.FOLLOW_CHANGED);
            }
        });
    }

    @Override
    public void onCollectionClick(HomeListItemModel.InfosBean infosBean, ImageView imageView) {
        // Without a logged-in user, this opens login directly and, unlike the other handlers,
        // shows no toast.
        if (LoginDataStore.getInstance().hasLocalUser()) {
            showWaitDialog();
            if (infosBean.isCollect()) {
                collectProduct(infosBean.getId(), "0", infosBean, imageView);
            } else {
                collectProduct(infosBean.getId(), "1", infosBean, imageView);
            }
        } else {
            LoginActivity.launch(this, 0);
        }
    }

    /**
     * 收藏商品
     *
     * @param status 0取消收藏 1收藏
     */
    private void collectProduct(final String productId, final String status,
                                final HomeListItemModel.InfosBean infose, final ImageView imageView) {
        // Sent before the favorite request and independent of its outcome. The last argument is
        // "-1" when removing a favorite and "1" when adding one.
        ServerRequests.submitForm("6", "2", productId, infose.getShopUri(), "0".equals(status) ? "-1" : "1");

        CollectModel.sendCollectRequest(TAG, productId, status, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null) {
                    // The reward is shown only when the response carries data.
                    rewardHelper.showReward(ShopHomepageActivity.this, returnData.getData().getRewardNum());
                }
                if ("0".equals(status)) {
                    showShortToast("商品取消收藏成功");
                    // Updates the bean and the tapped heart image in place, with no adapter
                    // notify, so the list row changes without a rebind.
                    infose.setCollect(false);
                    imageView.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    infose.setCollect(true);
                    imageView.setImageResource(R.drawable.ic_collection_press02);
                }

                // Tells other screens which product changed and its new favorite flag. This page
                // also receives DATA_CHANGED through followStateReceiver. COLLECT_CHANGED is sent
                // as a separate action right after.
                Intent intent = new Intent(AppConstants.BroadcastActions.DATA_CHANGED);
                intent.putExtra("type", "1");
                intent.putExtra("id", productId);
                intent.putExtra("isCollection", infose.isCollect());
                BroadCastReceiveUtils.send(ShopHomepageActivity.this, intent);
                BroadCastReceiveUtils.sendAction(ShopHomepageActivity.this, AppConstants.BroadcastActions.COLLECT_CHANGED);
            }
        });
    }

    @Override
    public void onShareClick(HomeListItemModel.InfosBean model) {
        // Returns early when ClickUtils.isValidClick(500) is false, which guards against repeated
        // taps starting several share screens.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }

        if (!LoginDataStore.getInstance().hasLocalUser()) {
            showShortToast("请先登录");
            LoginActivity.launch(this, 0);
            return;
        }
        UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
        // Uses the first product image, or an empty string when the list is null or empty. The
        // product fields and the local user's nickname, avatar and id fill the rest.
        SharedModel shared = new SharedModel(model.getImages() == null || model.getImages().isEmpty() ? "" : model.getImages().get(0), model.getTitle(),
                model.getPrice(), userInfoModel.getNickname(), userInfoModel.getHeadimg(),
                model.getId(), "2", "productdetail", model.getId(), model.getShopUri(), userInfoModel.getUserId01(), "6", model.getId(),
                "pages/transfer/qrcode/qrcode");
        SharedActvity02.launch(this, shared, new ArrayList<String>(), "", "");
    }

    @Override
    public void onItemClick(String id, String target) {
        // Opens the tapped product's detail page, passing the id and target along with the
        // constant "6".
        ProductDetailActivity.launch(this, id, target, "6");
    }

    public static void launch(Context context, String shopUri) {
        Intent intent = new Intent(context, ShopHomepageActivity.class);
        intent.putExtra("shopUri", shopUri);
        context.startActivity(intent);
    }

    /**
     * The caller's onActivityResult gets RESULT_OK with the "type" extra only after a follow or
     * unfollow succeeds here.
     */
    public static void launchForResult(Activity context, String shopUri, int requestCode) {
        Intent intent = new Intent(context, ShopHomepageActivity.class);
        intent.putExtra("shopUri", shopUri);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_homepage;
    }
}
