/*
 * Shows a paged, two-column product list for picking live-stream goods, with a category strip, an
 * expandable category grid, sort toggles for price, sales and time, keyword search and a draggable
 * floating cart badge. Category taps, sort changes and search all set typeId, sortType, sortOrder
 * or activeSearch, reset the page to 1 and reload through loadData or searchBroads. Both list
 * callbacks fill the shared adapter the same way: replace on page 1, append on later pages. Each
 * item's cart, collect, share and open actions arrive through LiveBroadActionListener, and
 * successful cart or collect changes are announced by broadcasts.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.RadiusImageView;
import com.obterel.compiler.widget.glide.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.ui.home.adapter.GoodTypeAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.GoodTypeAllAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.LiveBroadAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.GoodTypeModel;
import com.zalronor.super_warehouse.ui.home.model.LiveBroadModel;
import com.zalronor.super_warehouse.ui.home.model.LiveCartLiveModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.widget.DragLayout.DragView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * @description：直播选品
 */
public class LiveBroadActivity extends BaseRecyclerViewActivity implements LiveBroadAdapter.LiveBroadActionListener {

    /**
     * Created in initData and released in onDestroy; requestCollect uses it to show the reward
     * count returned by a successful collect request.
     */
    private RewardHelper rewardManager;
    private String pageTitle;
    @BindView(R.id.type_recycler_more)
    RecyclerView mTypeRecycler;
    @BindView(R.id.type_recycler_all)
    RecyclerView mAllRecycler;
    @BindView(R.id.live_search)
    EditText mSearchEdit;
    @BindView(R.id.dragview)
    DragView mDragView;

    /**
     * Not bound by ButterKnife because it lives in the floating view inflated in initView, not in
     * the activity layout.
     */
    TextView cartNumView;
    @BindView(R.id.jg_tv)
    TextView jgTextView;
    @BindView(R.id.xl_tv)
    TextView xlTextView;
    @BindView(R.id.sj_tv)
    TextView sjTextView;
    @BindView(R.id.type_more)
    TextView moreType;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.iv_sales_num)
    ImageView ivSalesNum;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_sales_num)
    LinearLayout llSalesNum;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    /**
     * Running total of vertical scroll deltas, used to decide when the back-to-top button appears;
     * reset to 0 when that button is tapped.
     */
    private int scrollOffset = 0;
    private GoodTypeAdapter typeAdapter;
    private GoodTypeAllAdapter allTypeAdapter;
    /**
     * True while the full category grid is collapsed, so the next "more" tap expands it; every
     * category pick sets it back to true.
     */
    private boolean isMore = true;
    /**
     * Category id sent with list and search requests; -1 is the id of the "全部" entry that getType
     * inserts at index 0.
     */
    private int typeId = -1;
    private int pageIndex01 = 1;
    /**
     * One list shared by both category adapters, so a position in the strip and the same position
     * in the grid always mean the same category.
     */
    List<GoodTypeModel.DataBean> data02 = new ArrayList<>();
    /**
     * Sort field and direction sent by loadData; selectSort is the only place that changes them.
     */
    private String sortType = "intime";
    private String sortOrder = "0";
    /**
     * Keyword of the current search, or null for the plain sorted list; loadData uses it to decide
     * which request serves the next page.
     */
    private String activeSearch = null;

    /**
     * Fetches the cart count and updates the floating badge: 0 hides it, 1 to 99 are shown as is,
     * and larger counts such as 150 show "99+ ".
     */
    private void refreshCartCount() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        JsonRequestData.httpGetString(ApiConfig.ApiPath.LIVE_CART_NUM, params, new JsonRequestData.HttpCallback() {
            @Override
            public void httpResponse(String response) {
                LiveCartLiveModel liveCartModel = JSON.parseObject(response, LiveCartLiveModel.class);
                int cartCount = liveCartModel.getData().getNum();
                if (cartCount == 0) {
                    cartNumView.setVisibility(View.GONE);
                } else {
                    if (cartCount > 99) {
                        cartNumView.setText("99+ ");
                    } else {
                        cartNumView.setText("" + cartCount);
                    }
                    cartNumView.setVisibility(View.VISIBLE);
                }
            }

            // On failure the badge keeps whatever it showed before.
            @Override
            public void httpError(Call call, Exception ex) {

            }
        });

    }

    /**
     * Loads the category list and rebuilds data02 with the pseudo-category "全部" (id -1) first, so
     * index 0 always means every category and index n maps to the server's item n-1.
     */
    private void getType() {
        HashMap<String, String> params = new HashMap<>();
        JsonRequestData.httpGetString(ApiConfig.ApiPath.GOOD_TYPES, params, new JsonRequestData.HttpCallback() {
            @Override
            public void httpResponse(String response) {
                GoodTypeModel goodTypeModel = JSON.parseObject(response, GoodTypeModel.class);
                data02.clear();
                GoodTypeModel.DataBean dataBean02 = new GoodTypeModel.DataBean();
                dataBean02.setName("全部");
                dataBean02.setId(-1);
                data02.add(0, dataBean02);
                data02.addAll(goodTypeModel.getData());
                // Both adapters get the same list object, which keeps their positions aligned for
                // the click handlers in initView.
                typeAdapter.setNewData(data02);
                typeAdapter.notifyDataSetChanged();
                allTypeAdapter.setNewData(data02);
                allTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void httpError(Call call, Exception ex) {

            }
        });
    }

    @Override
    public void initData() {
        // rewardManager is created before anything else so collect callbacks never find it null.
        rewardManager = new RewardHelper();
        super.initData();
        pageTitle = getIntent().getStringExtra("title");
        setTitle(StringUtils2.nullToEmpty(pageTitle));
        // Pushes the title bar below the status bar, since the immersion bar draws the screen
        // under it.
        ImmersionBar.setTitleBarMarginTop(LiveBroadActivity.this, mTitleBar);

        // 加载顶部图片
        ImageLoader.loadImage("https://cdn.example/image/ts/activity/zbjh/zbjh.png",
                (RadiusImageView) findViewById(R.id.riv_top_img), R.drawable.ic_square_placeholder02,
                R.drawable.ic_square_placeholder02, DiskCacheStrategy.RESOURCE, true, null);


        // The first page load and the category request run in parallel; each fills its own view
        // when its response arrives.
        showWaitDialog();
        onRefresh(refreshLayout);
        getType();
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
                // dy is negative when scrolling up, so the total follows the list's approximate
                // position rather than the distance travelled.
                scrollOffset += dy;
                // The button appears only after more than one screen height plus 150 has been
                // scrolled; with a returned height of 1920 the threshold is 2070.
                if (scrollOffset <= ColorUtils2.getScreenHeight() + 150) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Light status-bar icons; keyboardEnable lets the layout adjust when the search keyboard
        // opens.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // Builds the floating cart button from its own layout; tapping it through DragView opens
        // LiveCartActivity.
        View inflate = LayoutInflater.from(this).inflate(R.layout.my_self_view, null);
        RelativeLayout cartlin = inflate.findViewById(R.id.cart_lin);
        cartNumView = inflate.findViewById(R.id.cart_num);

        mDragView.setOnTouchListener(new DragView.DragListener() {
            @Override
            public void onDrag() {
                LiveCartActivity.start(LiveBroadActivity.this);
            }
        });
        mDragView.addDragView(inflate, 0, 400, 600, 760, true, false);

        // 类型
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTypeRecycler.setLayoutManager(linearLayoutManager);
        // 全部类型
        GridLayoutManager gridLayoutManager;
        gridLayoutManager = new GridLayoutManager(this, 4);
        mAllRecycler.setLayoutManager(gridLayoutManager);

        typeAdapter = new GoodTypeAdapter();
        mTypeRecycler.setAdapter(typeAdapter);
        allTypeAdapter = new GoodTypeAllAdapter();
        mAllRecycler.setAdapter(allTypeAdapter);
        mAllRecycler.setVisibility(View.GONE);

        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the same position in both adapters, collapses the grid and reloads page 1
                // for the chosen category, keeping the current sort.
                typeAdapter.setSelectedPosition(position);
                typeAdapter.notifyDataSetChanged();

                allTypeAdapter.setSelectedPosition(position);
                allTypeAdapter.notifyDataSetChanged();

                mAllRecycler.setVisibility(View.GONE);
                moreType.setText("更多");
                isMore = true;

                typeId = data02.get(position).getId();
                pageIndex = 1;
                loadData();
            }
        });

        allTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                typeAdapter.setSelectedPosition(position);
                mAllRecycler.setVisibility(View.GONE);
                moreType.setText("更多");
                isMore = true;

                typeAdapter.notifyDataSetChanged();
                // The strip may not be showing the category picked in the grid, so it is scrolled
                // so that item is visible at its start.
                linearLayoutManager.scrollToPositionWithOffset(position, 0);

                allTypeAdapter.setSelectedPosition(position);
                allTypeAdapter.notifyDataSetChanged();
                typeId = data02.get(position).getId();
                pageIndex = 1;
                loadData();


            }
        });
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; the request goes straight to
                // searchBroads at page 1, and later pages continue it because activeSearch is set.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;

                    activeSearch = mSearchEdit.getText().toString();
                    searchBroads(activeSearch);
                    closeSoftInput();
                }
                // Returning false leaves the default editor handling in place.
                return false;
            }
        });
        //默认按时间排序
        selectSort("intime", ivTime, sjTextView, !"intime".equals(sortType));

    }

    @Override
    protected void onDestroy() {
        // Lets the helper free its resources before the activity is torn down.
        if (rewardManager != null) {
            rewardManager.release();
        }
        super.onDestroy();
    }


    @OnClick({R.id.ll_price, R.id.ll_sales_num, R.id.ll_time, R.id.type_more, R.id.iv_to_top})
    public void onViewClicked(View view) {
        // Taps that ClickUtils.isValidClick(500) rejects are ignored.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_to_top:
                scrollOffset = 0;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.ll_price:
                // Business users sort by agent_price instead of price; switching columns resets
                // the direction, tapping the same one again reverses it.
                if (UserTypeChecker.getInstance().isBusinessUser()) {
                    selectSort("agent_price", ivPrice, jgTextView, !"agent_price".equals(sortType));
                } else {
                    selectSort("price", ivPrice, jgTextView, !"price".equals(sortType));
                }
                break;
            case R.id.ll_sales_num:
                selectSort("sales", ivSalesNum, xlTextView, !"sales".equals(sortType));
                break;
            case R.id.ll_time:
                selectSort("intime", ivTime, sjTextView, !"intime".equals(sortType));
                break;
            case R.id.type_more:
                // Toggles the full category grid and its label between "更多" and "收起".
                if (isMore) {
                    mAllRecycler.setVisibility(View.VISIBLE);
                    moreType.setText("收起");
                    isMore = false;
                } else {
                    mAllRecycler.setVisibility(View.GONE);
                    moreType.setText("更多");
                    isMore = true;
                }
                break;
        }
    }


    @Override
    public void loadData() {
        // A page-1 load starts a plain list again. Later pages continue an active search.
        if (pageIndex == 1) {
            activeSearch = null;
        } else if (activeSearch != null) {
            searchBroads(activeSearch);
            return;
        }
        LiveBroadModel.sendLiveBroadRequest(TAG, String.valueOf(pageIndex), typeId, sortOrder, sortType, new CustomerJsonCallBack_v1<LiveBroadModel>() {

            @Override
            public void onRequestError(LiveBroadModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LiveBroadModel returnData) {
                finishLoading();
                // Page 1 replaces the list; later pages are appended and the load-more footer is
                // released for the next request.
                List<LiveBroadModel.DataBean> goodsModelList = returnData.getData();
                if (pageIndex == 1) {
                    adapter.setNewData(goodsModelList);
                } else {
                    adapter.addData(goodsModelList);
                    adapter.loadMoreComplete();
                }
                // An empty later page ends paging; with fewer than 10 items in total,
                // loadMoreEnd(true) hides the end footer, so 8 items and an empty page 2 show no
                // footer.
                if (pageIndex > 1 && goodsModelList.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        // 首次加载的数据很少，无须滚动加载
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }

                if (pageIndex == 1) {
                    // The back-to-top button is shown right away when page 1 holds 6 or more items
                    // and hidden otherwise.
                    if (adapter.getData().size() < 6)
                        ivToTop.setVisibility(View.GONE);
                    else ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Product list is a vertical grid with two columns.
        return new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        // The adapter sends item clicks back to this activity through LiveBroadActionListener.
        adapter = new LiveBroadAdapter(this);
        // Keeps the list header visible while the empty view is shown.
        adapter.setHeaderAndEmpty(true);
    }

    private void searchBroads(String search) {
        // Same paging and footer handling as loadData, but the request carries the keyword and
        // category without the sort parameters.
        LiveBroadModel.sendLiveBroadRequestV(TAG, String.valueOf(pageIndex), typeId, search, new CustomerJsonCallBack_v1<LiveBroadModel>() {

            @Override
            public void onRequestError(LiveBroadModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(LiveBroadModel returnData) {
                finishLoading();
                List<LiveBroadModel.DataBean> goodsModelList = returnData.getData();
                if (pageIndex == 1) {
                    adapter.setNewData(goodsModelList);
                } else {
                    adapter.addData(goodsModelList);
                    adapter.loadMoreComplete();
                }
                if (pageIndex > 1 && goodsModelList.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        // 首次加载的数据很少，无须滚动加载
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
                if (pageIndex == 1) {
                    if (adapter.getData().size() < 6)
                        ivToTop.setVisibility(View.GONE);
                    else ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onCartClick(LiveBroadModel.DataBean dataBean) {
        // Reports the add-to-cart tap before the cart request is sent.
        ServerRequests.submitForm("9", "7", dataBean.getId(), dataBean.getShopUri(), "1");

        showWaitDialog();
        // Adds the product to the cart; on success other screens are told through broadcasts to
        // refresh the cart and its count, and this screen reloads its own badge.
        BaseModel.addCartItem(TAG, dataBean.getId(), "1", "2", new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {

                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {

                hideWaitDialog();

                BroadCastReceiveUtils.sendBroadcast(LiveBroadActivity.this, AppConstants.BroadcastActions.REFRESH_CART);
                BroadCastReceiveUtils.sendBroadcast(LiveBroadActivity.this, AppConstants.BroadcastActions.REFRESH_CART_NUM);
                showShortToast("加入成功");
                refreshCartCount();
            }
        });
    }


    /**
     * Clears all three sort columns, then highlights the chosen one and refreshes page 1. With
     * resetOrder true, price starts from "1" and other fields from "0", and the flip below turns
     * these into "0" with the up icon or "1" with the down icon. With resetOrder false, the
     * current direction is simply reversed.
     */
    private void selectSort(String _sortType, ImageView iv, TextView textview, boolean resetOrder) {
        ivTime.setImageResource(R.drawable.ic_no_select);
        ivSalesNum.setImageResource(R.drawable.ic_no_select);
        ivPrice.setImageResource(R.drawable.ic_no_select);
        sjTextView.setTextColor(Color.parseColor("#000000"));
        xlTextView.setTextColor(Color.parseColor("#000000"));
        jgTextView.setTextColor(Color.parseColor("#000000"));
        if (resetOrder) {
            if ("price".equals(_sortType) || "agent_price".equals(_sortType)) {
                sortOrder = "1";
            } else {
                sortOrder = "0";
            }
        }
        sortType = _sortType;
        // The value stored after the flip is the one sent with the request; the icon shows the
        // direction chosen.
        if ("0".equals(sortOrder)) {
            sortOrder = "1";
            iv.setImageResource(R.drawable.ic_select_bottom);
        } else if ("1".equals(sortOrder)) {
            sortOrder = "0";
            iv.setImageResource(R.drawable.ic_select_top);
        }
        textview.setTextColor(Color.parseColor("#FF8E67"));
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the badge on every return to this screen, since the cart may have changed on
        // another screen.
        refreshCartCount();
    }

    @Override
    public void onCollectClick(final LiveBroadModel.DataBean dataBean, final ImageView collection) {
        // Without a local user the login screen opens; otherwise the request is the opposite of
        // the item's current state: "1" to collect and "0" to remove.
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            LoginActivity.launch(LiveBroadActivity.this, 0);
        } else {
            showWaitDialog();
            if (!dataBean.isCollect()) {
                requestCollect(dataBean.getId(), "1", dataBean, collection);
            } else {
                requestCollect(dataBean.getId(), "0", dataBean, collection);
            }
        }
    }

    //收藏、取消收藏
    private void requestCollect(final String id, final String action, final LiveBroadModel.DataBean dataBean, final ImageView collection) {
        // Reports the collect action, "1" for collect and "-1" for removal, before the collect
        // request is sent.
        ServerRequests.submitForm("2", "2", id, dataBean.getShopUri(), "0".equals(action) ? "-1" : "1");

        CollectModel.sendCollectRequest(TAG, id, action, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel collectModel, String msg) {
                // On failure only the dialog closes; the item and its icon keep their old state.
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel collectModel) {
                hideWaitDialog();
                // A reward is shown only when the response carries data.
                if (collectModel.getData() != null) {
                    rewardManager.showReward(LiveBroadActivity.this, collectModel.getData().getRewardNum());
                }
                if ("0".equals(action)) {
                    showShortToast("商品取消收藏成功");

                    dataBean.setCollect(false);
                    collection.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");

                    dataBean.setCollect(true);
                    collection.setImageResource(R.drawable.ic_collection_press02);
                }

                // Tells other screens which product changed and its new collect state; a second
                // broadcast then asks them to reload their collect data.
                Intent updataIntent = new Intent(AppConstants.BroadcastActions.UPDATE_COLLECTION);
                updataIntent.putExtra("type", "1");
                updataIntent.putExtra("id", id);
                updataIntent.putExtra("isCollection", dataBean.isCollect());
                BroadCastReceiveUtils.sendBroadcast(LiveBroadActivity.this, updataIntent);

                //刷新收藏，足迹
                BroadCastReceiveUtils.sendBroadcast(LiveBroadActivity.this, AppConstants.BroadcastActions.REFRESH_COLLECT);
            }
        });
    }

    @Override
    public void onShareClick(LiveBroadModel.DataBean dataBean) {
        // Taps that ClickUtils.isValidClick(500) rejects are ignored, and a user who is not logged
        // in is sent to the login screen instead of sharing.
        if (!ClickUtils.isValidClick(500)) return;
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            // 未登录
            showShortToast("请先登录");
            LoginActivity.launch(LiveBroadActivity.this, 0);
            return;
        }
        // Sharer's nickname, avatar and id come from the first user row stored locally with
        // LitePal.
        UserInfoModel user = LitePal.findFirst(UserInfoModel.class);

        // Share card combines the product's picture, title, price and id with the user's details
        // and a fixed mini-program page path.
        SharedModel model = new SharedModel(dataBean.getFirstPic(), dataBean.getTitle(), dataBean.getPrice(),
                user.getNickname(), user.getHeadimg(), dataBean.getId(), "2",
                "productdetail", dataBean.getId(), dataBean.getShopUri(), user.getUserId01(),
                "2", dataBean.getId(), "pages/transfer/qrcode/qrcode");
        SharedActvity02.launch(this, model, new ArrayList<String>(), "", "");
    }

    @Override
    public void onOpenItem(String id, String shopUri) {
        // Opens the product detail screen for the tapped item.
        ProductDetailActivity.launch(LiveBroadActivity.this, id, shopUri, "9");
    }

    /**
     * Starts this screen; the title extra is read back in initData and an absent title becomes an
     * empty string.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, LiveBroadActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_broad;
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


}
