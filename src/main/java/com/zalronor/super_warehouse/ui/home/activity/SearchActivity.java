/*
 * Searches goods by keyword, sort key and order, and an optional price range, and shows paged
 * HomeListItemModel results in a SearchAdapter list. The sort headers, the search button and the
 * filter drawer each change the shared fields sortKey, sortOrder, keyword, minPrice and maxPrice,
 * then call onRefresh. loadData sends all of these fields with the current pageIndex. The price
 * filter sits in a right-side SmartSwipe drawer whose open state is kept as a Boolean tag on
 * llScreen. A scroll listener shows the back-to-top button once the list has moved more than a
 * screen's height.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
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
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.SearchAdapter;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.UserTypeChecker;

import java.util.List;

public class SearchActivity extends BaseRecyclerViewActivity implements SearchAdapter.OnSearchItemClickListener{
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_search;
    }

    @BindView(R.id.all_title_search)
    LinearLayout allTitleSearch;
    @BindView(R.id.arl_back)
    FrameLayout arlBack;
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
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    private SwipeConsumer drawerController;

    private EditText minPriceEdit, maxPriceEdit;
    private SuperButton sureButton, resetButton;

    private View screenView;

    /**
     * These are sent with every request. They start as "intime" and "1" and are changed only by
     * updateSortState.
     */
    private String sortKey = "intime";
    private String sortOrder = "1";

    /**
     * Set only when the search button is tapped, so typing alone does not change the results.
     */
    private String keyword = "";

    /**
     * Applied price bounds, copied from the drawer fields only on confirm; empty strings are sent
     * as they are.
     */
    private String minPrice = "";
    private String maxPrice = "";

    private void initScreenDrawer() {
        // The tag tracks whether the filter drawer is open
        llScreen.setTag(false);

        // The view is inflated without a parent, so its layout params are set by hand: a fixed
        // width from dp_600 and full height.
        screenView = LayoutInflater.from(this).inflate(R.layout.layout_sort_search_screen, null);
        screenView.setLayoutParams(new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.dp_600), ViewGroup.LayoutParams.MATCH_PARENT));
        screenView.setClickable(true);

        minPriceEdit = (EditText) screenView.findViewById(R.id.et_min_price);
        maxPriceEdit = (EditText) screenView.findViewById(R.id.et_max_price);
        sureButton = (SuperButton) screenView.findViewById(R.id.sbtn_sure);
        resetButton = (SuperButton) screenView.findViewById(R.id.sbtn_reset);

        DrawerConsumer drawerBuilder = new DrawerConsumer()
                .setRightDrawerView(screenView)
                .setScrimColor(2130706432)
                .setShadowColor(Integer.MIN_VALUE)
                .setShadowSize(SmartSwipe.dp2px(10, this))
                .addListener(drawerListener)
                .as(DrawerConsumer.class);

        // The returned consumer is kept so the filter and confirm buttons can open and close the
        // drawer in code.
        drawerController = SmartSwipe.wrap(this).addConsumer(drawerBuilder).enableRight();
    }

    @Override
    public void initData() {
        stateHolder = new RewardHelper();

        super.initData();

        // initScreenDrawer finds sureButton and resetButton, which initEvent dereferences. It also
        // sets the llScreen tag that the filter click casts to boolean.
        initScreenDrawer();

        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        setupRefreshBehavior();
        setupLoadMore();

        arlBack.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This adds up vertical scroll since the list was last at the top. When
                // canScrollVertically(-1) is false nothing lies above, so the sum restarts at
                // zero.
                if (!recyclerView.canScrollVertically(-1)) {
                    totalDy = 0;
                } else {
                    totalDy += dy;
                }

                // If getScreenHeight returns 1920, the button stays hidden until more than 1920
                // pixels have been scrolled down from the top.
                if (totalDy <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(allTitleSearch).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.arl_back:
                onBackPressed();
                KeyboardUtils.hideSoftInput(allTitleSearch);
                break;
            case R.id.sbtn_reset:
                // Clears only the input fields. minPrice and maxPrice keep their applied values
                // until confirm is tapped.
                minPriceEdit.setText("");
                maxPriceEdit.setText("");
                break;
            case R.id.sbtn_sure:
                // Confirm copies the trimmed bounds into the fields loadData sends, closes the
                // drawer and reloads.
                minPrice = minPriceEdit.getText().toString().trim();
                maxPrice = maxPriceEdit.getText().toString().trim();

                drawerController.smoothClose();

                onRefresh(refreshLayout);
                break;
        }
    }

    @Override
    public void loadData() {
        // The fifth argument is always an empty string; every other filter comes from the
        // activity's fields.
        HomeListItemModel.sendSortSearchRequest(TAG, String.valueOf(pageIndex), sortKey, sortOrder, "", keyword, minPrice, maxPrice, new CustomerJsonCallBack_v1<HomeListItemModel>() {
            @Override
            public void onRequestError(HomeListItemModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeListItemModel returnData) {
                finishLoading();

                List<HomeListItemModel.InfosBean> infos = returnData.getInfos();

                // The first page replaces the list, so a new sort or filter clears the old
                // results. Later pages are appended and the load-more footer is reset.
                if (pageIndex == 1) {
                    adapter.setNewData(infos);
                } else {
                    adapter.addData(infos);
                    adapter.loadMoreComplete();
                }

                // An empty later page ends paging. true is passed when fewer than 10 items are
                // shown in total, for example 4 items after page 2 came back empty.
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
    public void initAdapter() {
        adapter = new SearchAdapter(this);
    }

    SimpleSwipeListener drawerListener = new SimpleSwipeListener() {
        @Override
        public void onSwipeClosed(SmartSwipeWrapper wrapper, SwipeConsumer drawerController, int whichDrawer) {
            super.onSwipeClosed(wrapper, drawerController, whichDrawer);

            // The tag changes only once a swipe finishes, so the filter button toggles against the
            // drawer's settled state.
            llScreen.setTag(false);

            KeyboardUtils.hideSoftInput(minPriceEdit);
        }

        @Override
        public void onSwipeOpened(SmartSwipeWrapper wrapper, SwipeConsumer drawerController, int whichDrawer) {
            super.onSwipeOpened(wrapper, drawerController, whichDrawer);

            llScreen.setTag(true);
            // Each time the drawer opens, the fields are refilled with the applied bounds, which
            // discards edits that were never confirmed. For example, typing 50 and closing leaves
            // minPrice unchanged, and the field shows the old value again.
            minPriceEdit.post(new Runnable() {
                @Override
                public void run() {
                    minPriceEdit.setText(minPrice);
                    maxPriceEdit.setText(maxPrice);
                }
            });
        }
    };

    /**
     * Resets all three sort icons. When the key changed it picks a starting order: "1" for price
     * and agent_price, "0" otherwise. It then flips the order, marks the icon and reloads.
     * Clicking price after time: sortOrder becomes "1", flips to "0" and shows the top arrow; a
     * second price click flips "0" to "1" with the bottom arrow.
     */
    private void updateSortState(String sort, ImageView iv, boolean isSortKeyChanged) {
        ivTime.setImageResource(R.drawable.ic_no_select);
        ivSalesNum.setImageResource(R.drawable.ic_no_select);
        ivPrice.setImageResource(R.drawable.ic_no_select);

        if (isSortKeyChanged) {
            if ("price".equals(sort) || "agent_price".equals(sort)) {
                sortOrder = "1";
            } else {
                sortOrder = "0";
            }
        }

        sortKey = sort;

        if ("0".equalsIgnoreCase(sortOrder)) {
            // 传1
            sortOrder = "1";
            iv.setImageResource(R.drawable.ic_select_bottom);
        } else if ("1".equalsIgnoreCase(sortOrder)) {
            // 传0
            sortOrder = "0";
            iv.setImageResource(R.drawable.ic_select_top);
        }

        showWaitDialog();

        onRefresh(refreshLayout);
    }

    /**
     * Created in initData before the base setup runs, and released in onDestroy.
     */
    private RewardHelper stateHolder;

    @Override
    protected void onDestroy() {
        if (stateHolder != null) {
            stateHolder.release();
        }

        super.onDestroy();
    }

    @OnClick({R.id.ll_time, R.id.ll_sales_num, R.id.ll_price, R.id.ll_screen, R.id.tv_search,R.id.iv_to_top})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_to_top:
                recyclerView.scrollToPosition(0);
                break;
            case R.id.tv_search:
                keyword = edKeyword.getText().toString().trim();
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.ll_time:
                // The third argument is true only when switching from a different sort key, so
                // updateSortState picks a fresh starting order.
                updateSortState("intime", ivTime, ("intime".equals(sortKey) ? false : true));
                break;
            case R.id.ll_sales_num:
                updateSortState("sales", ivSalesNum, ("sales".equals(sortKey) ? false : true));
                break;
            case R.id.ll_price:
                // Business users sort on agent_price instead of price; both start from the same
                // order when newly selected.
                if (UserTypeChecker.getInstance().isBusinessUser()) {
                    updateSortState("agent_price", ivPrice, ("agent_price".equals(sortKey) ? false : true));
                } else {
                    updateSortState("price", ivPrice, ("price".equals(sortKey) ? false : true));
                }
                break;
            case R.id.ll_screen:
                // Holds the Boolean set in initScreenDrawer and updated by drawerListener.
                boolean isOpen = (boolean) llScreen.getTag();

                if (isOpen) {
                    drawerController.smoothClose();
                } else {
                    drawerController.smoothRightOpen();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(String goodsId, String carriageUri) {
        // The fixed "5" is passed unchanged to ProductDetailActivity.
        ProductDetailActivity.launch(this, goodsId, carriageUri, "5");
    }

}
