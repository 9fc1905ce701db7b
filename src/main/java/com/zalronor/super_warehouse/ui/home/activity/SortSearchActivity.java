/*
 * Lists one category's products in a two-column grid that can be searched by keyword, sorted by
 * time, sales or price, and filtered by a price range typed into a right-side drawer. Each control
 * stores its choice in sortField, sortOrder, keyword or the price-text fields and calls onRefresh.
 * loadData sends all of them with pageIndex, replacing the list on page 1 and appending
 * afterwards. The drawer's open state lives in llScreen's tag, set up by initScreenView, so that
 * method must run before ll_screen is tapped or the drawer buttons get listeners. Product cards
 * report collect, share and item taps through the adapter's listener interface.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.KeyboardUtils;
import com.billy.android.swipe.SmartSwipeWrapper;
import com.billy.android.swipe.SmartSwipe;
import com.billy.android.swipe.SwipeConsumer;
import com.billy.android.swipe.consumer.DrawerConsumer;
import com.billy.android.swipe.listener.SimpleSwipeListener;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.ProductDetailAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class SortSearchActivity extends BaseRecyclerViewActivity implements ProductDetailAdapter.OnProductActionListener {


    @BindView(R.id.arl_back)
    FrameLayout arlBack;
    @BindView(R.id.all_title_search)
    LinearLayout allTitleSearch;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_sales_num)
    ImageView ivSalesNum;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_sales_num)
    LinearLayout llSalesNum;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;

    private SwipeConsumer screenDrawer;
    private View screenView;
    private EditText minPriceInput;
    private EditText maxPriceInput;
    private SuperButton sureButton;
    private SuperButton resetButton;

    private RewardHelper rewardHelper;

    /**
     * These are the defaults the first load sends, "all" with order "0". sortBy flips sortOrder
     * before every later sorted request.
     */
    private String sortField = "all";
    private String sortOrder = "0";
    /**
     * Replaced in initData by the intent's "categoryId" extra, which is null if the activity was
     * started without it.
     */
    private String categoryId = "";
    private String keyword = "";
    /**
     * The price bounds last applied with the Sure button. They are kept apart from the drawer
     * inputs, so Reset or unconfirmed edits do not change the query.
     */
    private String minPriceText = "";
    private String maxPriceText = "";

    /**
     * Running sum of vertical scroll deltas that decides whether the back-to-top button shows. The
     * button itself resets it to 0.
     */
    private int scrollDistance = 0;

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Pads the search title bar below the status bar and lets the window adjust for the soft
        // keyboard.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .titleBar(allTitleSearch)
                .keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        rewardHelper = new RewardHelper();

        // Read before super.initData() and before the refresh at the end, so the first loadData
        // already filters by this category.
        categoryId = getIntent().getStringExtra("categoryId");

        super.initData();

        initScreenView();

        // Loads page 1 without the wait dialog, unlike the reloads the user triggers later.
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        setupRefreshBehavior();
        setupLoadMore();

        arlBack.setOnClickListener(this);
        // sureButton and resetButton are null until initScreenView inflates the drawer, so
        // initData must have run before this point.
        sureButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive scrolling down and negative scrolling up, so the sum tracks
                // distance from the start. For example, on a 1920-pixel screen, scrolling 2000
                // shows the button, and scrolling back 100 hides it again.
                scrollDistance += dy;
                if (scrollDistance <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });

        edKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query. Returning false leaves the
                // event unconsumed, so the editor still applies its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edKeyword.getText().toString().trim();
                    closeSoftInput();
                    showWaitDialog();
                    onRefresh(refreshLayout);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles the back button and the drawer's two buttons; taps on the filter bar go through
        // onViewClicked instead.
        switch (v.getId()) {
            case R.id.arl_back:
                onBackPressed();

                KeyboardUtils.hideSoftInput(allTitleSearch);
                break;
            // Reset only empties the inputs. The applied range and the list stay unchanged until
            // Sure is pressed, and reopening the drawer refills the inputs from the applied
            // values.
            case R.id.sbtn_reset:
                minPriceInput.setText("");
                maxPriceInput.setText("");
                break;
            case R.id.sbtn_sure:
                // Copies the trimmed bounds into the query fields; an empty input is sent as an
                // empty string.
                minPriceText = minPriceInput.getText().toString().trim();
                maxPriceText = maxPriceInput.getText().toString().trim();

                // Closing the drawer lets the swipe listener clear the open flag and hide the
                // keyboard before the list reloads from page 1.
                screenDrawer.smoothClose();
                onRefresh(refreshLayout);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before initData ran. The helper is released before the
        // superclass teardown.
        if (rewardHelper != null) {
            rewardHelper.release();
        }

        super.onDestroy();
    }

    private void initScreenView() {
        // Boolean open flag for the drawer. It must be set here because the ll_screen click
        // unboxes the tag, and a missing tag would throw.
        llScreen.setTag(false);

        // Inflated without a parent, so its size is set explicitly: a fixed dp_600 width and full
        // height.
        screenView = LayoutInflater.from(this).inflate(R.layout.layout_sort_search_screen, null);
        screenView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.dp_600),
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Made clickable so taps inside the drawer are consumed by it instead of reaching the list
        // behind.
        screenView.setClickable(true);

        minPriceInput = screenView.findViewById(R.id.et_min_price);
        maxPriceInput = screenView.findViewById(R.id.et_max_price);
        sureButton = screenView.findViewById(R.id.sbtn_sure);
        resetButton = screenView.findViewById(R.id.sbtn_reset);

        // The drawer slides in from the right over a scrim with a shadow edge. screenSwipeListener
        // keeps the open flag and the inputs in step with its state.
        DrawerConsumer drawerConsumer = new DrawerConsumer()
                .setRightDrawerView(screenView)
                .setScrimColor(0x7f000000)
                .setShadowColor(Integer.MIN_VALUE)
                .setShadowSize(SmartSwipe.dp2px(10, this))
                .addListener(screenSwipeListener)
                .as(DrawerConsumer.class);

        // Wraps the activity and enables only the right edge. The returned consumer is kept so
        // taps can open and close the drawer directly.
        screenDrawer = SmartSwipe.wrap(this).addConsumer(drawerConsumer).enableRight();
    }

    /**
     * Initialized with the instance, so it already exists when initScreenView passes it to the
     * drawer.
     */
    SimpleSwipeListener screenSwipeListener = new SimpleSwipeListener() {
        @Override
        public void onSwipeClosed(SmartSwipeWrapper smartSwipeWrapper, SwipeConsumer consumer, int status) {
            super.onSwipeClosed(smartSwipeWrapper, consumer, status);
            llScreen.setTag(false);

            KeyboardUtils.hideSoftInput(minPriceInput);
        }

        @Override
        public void onSwipeOpened(SmartSwipeWrapper smartSwipeWrapper, SwipeConsumer consumer, int status) {
            super.onSwipeOpened(smartSwipeWrapper, consumer, status);
            llScreen.setTag(true);
            // Posted to the input's queue so the inputs are refilled after opening, showing the
            // last applied bounds and dropping edits never confirmed with Sure.
            minPriceInput.post(new Runnable() {
                @Override
                public void run() {
                    minPriceInput.setText(minPriceText);
                    maxPriceInput.setText(maxPriceText);
                }
            });
        }
    };

    @OnClick({R.id.ll_time, R.id.ll_sales_num, R.id.ll_price, R.id.tv_search, R.id.ll_screen, R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_top:
                // Resets the scroll sum along with the jump, so the button's visibility is
                // measured from the top again.
                scrollDistance = 0;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.ll_price:
                // Business users sort by agent_price and others by price. The third argument is
                // true only when switching from another field, which makes sortBy restart the
                // order.
                if (UserTypeChecker.getInstance().isBusinessUser()) {
                    sortBy("agent_price", ivPrice, !"agent_price".equals(sortField));
                } else {
                    sortBy("price", ivPrice, !"price".equals(sortField));
                }
                break;
            case R.id.ll_sales_num:
                sortBy("sales", ivSalesNum, !"sales".equals(sortField));
                break;
            case R.id.ll_screen: {
                // Toggles from the flag the swipe listener maintains, so a drawer opened by
                // swiping is also closed by this tap.
                boolean isShowScreen = (boolean) llScreen.getTag();
                if (isShowScreen) {
                    screenDrawer.smoothClose();
                } else {
                    screenDrawer.smoothRightOpen();
                }
                break;
            }
            case R.id.ll_time:
                // Tapping time while it is already the sort field does nothing, so the time order
                // never flips on repeat taps. From another field, it switches back to "all".
                if (!"all".equals(sortField)) {
                    sortBy("all", ivTime, !"all".equals(sortField));
                }
                break;
            case R.id.tv_search:
                // Same query as the keyboard's search action, except the soft keyboard is not
                // closed here.
                keyword = edKeyword.getText().toString().trim();
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            default:
                break;
        }
    }


    @Override
    public void loadData() {
        // Sends pageIndex with every current query field, so pages after the first keep the sort,
        // keyword, category and price range of page 1.
        HomeListItemModel.sendSortSearchRequestV(TAG, String.valueOf(pageIndex), sortField, sortOrder, categoryId, keyword, minPriceText, maxPriceText, new CustomerJsonCallBack_v1<HomeListItemModel>() {
            @Override
            public void onRequestError(HomeListItemModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeListItemModel returnData) {
                finishLoading();
                List<HomeListItemModel.InfosBean> infos = returnData.getInfos();

                // Page 1 replaces the grid, so a new sort or filter never mixes with old results.
                // Later pages are appended and the load-more footer is marked complete.
                if (pageIndex == 1) {
                    adapter.setNewData(infos);
                } else {
                    adapter.addData(infos);
                    adapter.loadMoreComplete();
                }
                // An empty later page ends paging. For example, if page 2 is empty with 8 items
                // loaded, loadMoreEnd(true) is called; with 20 items loaded, the plain
                // loadMoreEnd() is used.
                if (pageIndex > 1 && infos.isEmpty()) {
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
        return new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        // Passes this activity, which implements ProductDetailAdapter.OnProductActionListener, to
        // receive collect, share and item taps.
        adapter = new ProductDetailAdapter(this);
    }

    /**
     * Clears all three indicators, then sets one arrow and flips sortOrder before reloading. When
     * changeOrder is true the order first restarts at "1" for price fields and "0" otherwise.
     * After the flip, a first price tap sends "0" with the up arrow, and a first sales tap sends
     * "1" with the down arrow. Each repeat tap on the same field alternates, with "1" shown as
     * down and "0" as up.
     */
    private void sortBy(String field, ImageView imageView, boolean changeOrder) {
        ivTime.setImageResource(R.drawable.ic_no_select);
        ivSalesNum.setImageResource(R.drawable.ic_no_select);
        ivPrice.setImageResource(R.drawable.ic_no_select);


        if (changeOrder) {
            if ("price".equals(field) || "agent_price".equals(field)) {
                sortOrder = "1";
            } else {
                sortOrder = "0";
            }
        }

        sortField = field;

        if ("0".equals(sortOrder)) {
            sortOrder = "1";
            imageView.setImageResource(R.drawable.ic_select_bottom);
        } else if ("1".equals(sortOrder)) {
            sortOrder = "0";
            imageView.setImageResource(R.drawable.ic_select_top);
        }

        // Reloads from page 1 with the new field and order.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void onCollectionClick(HomeListItemModel.InfosBean itemModel, ImageView ivCollect) {
        // Without a local user the login screen opens and nothing is sent. Otherwise the action is
        // "0" to remove an already collected item and "1" to add it.
        boolean isLoginState = LoginDataStore.getInstance().hasLocalUser();
        if (isLoginState) {
            showWaitDialog();
            if (itemModel.isCollect()) {
                collect(itemModel.getId(), "0", itemModel, ivCollect);
            } else {
                collect(itemModel.getId(), "1", itemModel, ivCollect);
            }
        } else {
            LoginActivity.launch(this, 0);
        }
    }

    /**
     * Records the action with ServerRequests.submitForm before the collect request and whatever
     * its outcome, using integral change "-1" for removal and "1" for adding. Only a successful
     * response updates the item's flag, its icon and other screens via broadcasts; an error only
     * hides the dialog.
     */
    private void collect(final String id, final String action, final HomeListItemModel.InfosBean infosBean, final ImageView ivCollect) {
        String entranceType = "2";
        String formType = "5";
        String formId = id;
        String shopUri = infosBean.getShopUri();
        String integralChange;
        if ("0".equals(action)) {
            integralChange = "-1";
        } else {
            integralChange = "1";
        }
        ServerRequests.submitForm(formType, entranceType, formId, shopUri, integralChange);

        CollectModel.sendCollectRequest(TAG, id, action, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                hideWaitDialog();

                // A reward is shown only when the response carries data.
                if (returnData.getData() != null) {
                    rewardHelper.showReward(SortSearchActivity.this, returnData.getData().getRewardNum());
                }

                if ("0".equals(action)) {
                    showShortToast("商品取消收藏成功");
                    infosBean.setCollect(false);
                    ivCollect.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    infosBean.setCollect(true);
                    ivCollect.setImageResource(R.drawable.ic_collection_press02);
                }

                // Announces the new state with type "1", the product ID and the updated flag, then
                // sends a separate COLLECT_REFRESH action.
                Intent intent1 = new Intent(AppConstants.BroadcastActions.COLLECT_CHANGED);
                intent1.putExtra("type", "1");
                intent1.putExtra("id", id);
                intent1.putExtra("isCollection", infosBean.isCollect());
                BroadCastReceiveUtils.sendBroadcast(SortSearchActivity.this, intent1);

                BroadCastReceiveUtils.sendBroadcastAction(SortSearchActivity.this, AppConstants.BroadcastActions.COLLECT_REFRESH);
            }
        });
    }

    @Override
    public void onShareClick(HomeListItemModel.InfosBean infosBean) {
        // Returns at once for any call that ClickUtils.isValidClick(500) rejects.
        if (!ClickUtils.isValidClick(500)) return;

        boolean isLoginState = LoginDataStore.getInstance().hasLocalUser();
        if (isLoginState) {
            // Takes the first stored UserInfoModel row as the sharer's profile.
            UserInfoModel userInfo = LitePal.findFirst(UserInfoModel.class);

            String image = "";
            // The first product image is shared; with no images the image is an empty string.
            if (infosBean.getImages() != null && !infosBean.getImages().isEmpty()) {
                image = infosBean.getImages().get(0);
            }
            String path = "pages/transfer/qrcode/qrcode";
            SharedModel sharedModel = new SharedModel(image,
                    infosBean.getTitle(),
                    infosBean.getPrice(),
                    userInfo.getNickname(),
                    userInfo.getHeadimg(),
                    infosBean.getId(),
                    "2",
                    "productdetail",
                    infosBean.getId(), infosBean.getShopUri(), userInfo.getUserId01(), "5", infosBean.getId(), path);

            // Opens the share screen with an empty list and two empty strings as the remaining
            // arguments.
            SharedActvity02.launch(this, sharedModel, new ArrayList<String>(), "", "");
        } else {
            showShortToast("请先登录");

            LoginActivity.launch(this, 0);
        }
    }

    @Override
    public void onItemClick(String productId, String shopUri) {
        // Opens the detail screen for the tapped product with source "5", the same literal that
        // collect and share pass.
        ProductDetailActivity.launch(this, productId, shopUri, "5");
    }

    /**
     * The categoryId travels as the "categoryId" extra that initData reads.
     */
    public static void start(Context context, String categoryId) {
        Intent intent = new Intent(context, SortSearchActivity.class);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_search;
    }
}
