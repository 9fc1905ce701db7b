/*
 * Builds the home screen: a two-column staggered product list whose header holds a banner, a
 * category grid, an activity grid and an agent name. Paging runs in two phases tracked by
 * listLoaded. requestData first pages through agent goods, and once that source returns an empty
 * page it switches to the general home list, whose items are appended after the agent items.
 * Banners, activities and categories are fetched only with page 1 of the agent phase. Collect
 * changes made here are broadcast, and broadcasts received under HOME_REFRESH or
 * COLLECTION_CHANGED either reload the screen or update one item's collect flag.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ColorUtils2;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.banner.widget.BannerLayout;
import com.obterel.compiler.widget.common.listener.RefreshListener;
import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.banner.BannerImageLoader;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.GoldCoinAreaActivity;
import com.zalronor.super_warehouse.ui.home.activity.LiveBroadActivity;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.SearchActivity;
import com.zalronor.super_warehouse.ui.home.activity.SelectedGoodsActivity;
import com.zalronor.super_warehouse.ui.home.activity.SharedActvity02;
import com.zalronor.super_warehouse.ui.home.activity.ShopHomepageActivity;
import com.zalronor.super_warehouse.ui.home.activity.SortActivity;
import com.zalronor.super_warehouse.ui.home.activity.SortSearchActivity;
import com.zalronor.super_warehouse.ui.home.activity.SuperPopularityActivity;
import com.zalronor.super_warehouse.ui.home.adapter.HomeActivityAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.HomeAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.HomeAdapter.HomeCollectListener;
import com.zalronor.super_warehouse.ui.home.adapter.HomeSortAdapter;
import com.zalronor.super_warehouse.ui.home.model.AgentGoodsModel;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.HomeBannerModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.home.model.HomeSortModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.widget.AlternatingIndicatorProvider;
import com.zalronor.super_warehouse.widget.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * des:首页
 */
public class HomeFragment extends BaseRecyclerFragment implements RefreshListener, HomeCollectListener {

    /**
     * 代理商商品是否已加载完毕,转为请求首页列表
     */
    private boolean listLoaded = false;

    /**
     * 代理商名称
     */
    private TextView agentNameView;
    /**
     * Adapter of the header's two-column activity grid; created in initHeaderView and given four
     * entries by showActivities.
     */
    private HomeActivityAdapter activityAdapter;
    /**
     * Created in initData before any request and released in onDestroyView; shows the reward count
     * returned by a collect request.
     */
    private RewardHelper rewardHelper;

    /**
     * 简单广播接收者
     */
    private BroadCastReceiveUtils broadcastReceiver = new BroadCastReceiveUtils() {
        // One receiver serves both registered actions, and the extra "type" picks the work: "0"
        // reloads through onRefresh(requestType), "1" updates one item's collect flag, and any
        // other value is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("type");
            if ("0".equals(action)) {
                onRefresh(requestType);
            } else if ("1".equals(action)) {
                updateCollectState(intent);
            }
        }
    };

    /**
     * 商品收藏或取消收藏更新
     */
    private void updateCollectState(Intent intent) {
        // The broadcast id is matched against each item, and the collect flag comes from
        // "isCollection", which defaults to false when the extra is absent.
        String id = intent.getStringExtra("id");
        boolean collect = intent.getBooleanExtra("isCollection", false);
        for (int index = 0; index < adapter.getData().size(); index++) {
            HomeListItemModel.InfosBean infosBean = ((HomeAdapter) adapter).getData().get(index);
            if (id.equals(infosBean.getId())) {
                if (collect) {
                    infosBean.setCollect(true);
                } else {
                    infosBean.setCollect(false);
                }
                // The adapter position is index + 1 because the header view occupies position 0;
                // e.g. the third data item (index 2) is redrawn at position 3. Change animations
                // are off in initAdapter, so the rebind does not flash.
                adapter.notifyItemChanged(index + 1);
                break;
            }
        }
    }

    /**
     * These header views are looked up once in initHeaderView and filled later by the request
     * callbacks.
     */
    private View headerView;
    private BannerLayout bannerLayout;
    private HomeSortAdapter sortAdapter;
    private TextView activityTitleView;
    private TextView activitySubTitleView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_to_top)
    ImageView ivToTop;
    private TextView titleView;

    /**
     * 滑动距离
     */
    private int scrollDistance = 0;


    /**
     * 返回顶部与搜索点击
     */
    @OnClick({R.id.iv_to_top, R.id.ll_search,})
    public void onViewClicked(View view) {
        // Clicks that ClickUtils.isValidClick(500) rejects are dropped, so a quick second tap does
        // nothing.
        if (!ClickUtils.isValidClick(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_to_top:
                // The accumulated distance is reset by hand because the jump to position 0 is not
                // added up as negative dy in onScrolled; without the reset the to-top button would
                // stay visible at the top.
                scrollDistance = 0;
                recyclerView.scrollToPosition(0);
                break;
            case R.id.ll_search:
                SearchActivity.start(getContext());
                break;
        }
    }

    /**
     * 头部分类
     */
    private View.OnClickListener sortClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the category bean of the tapped cell. The "全部分类" entry that showSorts
            // adds opens the full category screen, and every other entry opens the category search
            // with its id.
            HomeSortModel.DataBean data = (HomeSortModel.DataBean) v.getTag();
            if ("全部分类".equals(data.getName())) {
                SortActivity.start(getContext());
            } else {
                SortSearchActivity.start(getContext(), data.getId());
            }
        }
    };

    /**
     * 商品分享
     */
    private View.OnClickListener productClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!ClickUtils.isValidClick(500)) {
                return;
            }
            // Sharing needs a logged-in user; without one a toast is shown and the login screen
            // opens with argument 0.
            if (!LoginDataStore.getInstance().hasLocalUser()) {
                showShortToast("请先登录");
                LoginActivity.launch(getContext(), 0);
                return;
            }
            //分享所需参数
            UserInfoModel userInfoModel = LitePal.findFirst(UserInfoModel.class);
            // The user is the first UserInfoModel row stored with LitePal. Its nickname, head
            // image and user id go into the share payload next to the item's title, price, id and
            // shop URI.
            HomeListItemModel.InfosBean dataBean = (HomeListItemModel.InfosBean) v.getTag();
            // The first image is used, or an empty string when the item has no images.
            SharedModel sharedModel = new SharedModel(dataBean.getImages() == null || dataBean.getImages().isEmpty() ? "" : dataBean.getImages().get(0), dataBean.getTitle(), dataBean.getPrice(),
                    userInfoModel.getNickname(), userInfoModel.getHeadimg(), dataBean.getId(), "2", "productdetail", dataBean.getId(), dataBean.getShopUri(), userInfoModel.getUserId01(),
                    "4", dataBean.getId(), "pages/transfer/qrcode/qrcode");
            // The share screen gets an empty list and two empty strings for its remaining
            // arguments.
            SharedActvity02.launch(getContext(), sharedModel, new ArrayList<String>(), "", "");
        }
    };

    /**
     * 活动点击
     */
    private View.OnClickListener activityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtils.isValidClick(500)) {
                return;
            }
            // Type and title come from the view tags tag_1 and tag_2. Types 0 to 3 open the live,
            // popularity, selected goods and gold coin screens, and any other type does nothing.
            int type = (int) v.getTag(R.id.tag_1);
            String title = (String) v.getTag(R.id.tag_2);
            if (type == 0) {
                LiveBroadActivity.launch(getContext(), title);
                return;
            }
            if (type == 1) {
                SuperPopularityActivity.start(getContext(), title);
                return;
            }
            if (type == 2) {
                SelectedGoodsActivity.start(getContext(), title);
                return;
            }
            if (type == 3) {
                // Only the gold coin area (type 3) requires login; the other three types open
                // without a user.
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(getContext(), 0);
                    return;
                }
                GoldCoinAreaActivity.start(getContext());
                return;
            }
        }
    };

    /**
     * 商品详情
     */
    private View.OnClickListener productDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ClickUtils.isValidClick(500)) {
                return;
            }
            // Both values are read from the clicked view's tags, so the item views must carry
            // tag_1 (product id) and tag_2 (shop URI); the last argument to launch is a fixed "4".
            String id = (String) v.getTag(R.id.tag_1);
            String shopUri = (String) v.getTag(R.id.tag_2);
            ProductDetailActivity.launch(getContext(), id, shopUri, "4");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void initData() {
        // Order matters here. The reward helper and both receivers exist before the first request.
        // initHeaderView dereferences adapter and recyclerView, so both must be set by the time
        // super.initData() returns.
        rewardHelper = new RewardHelper();
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.HOME_REFRESH, broadcastReceiver);
        // Other screens announce a collect change (type "1") under the collection's action.
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.COLLECTION_CHANGED, broadcastReceiver);
        super.initData();
        initHeaderView();
        // The first load starts here directly rather than waiting for a pull.
        onRefresh(requestType);
        // Spacing of dp_20 for 2 columns, matching the two spans of the staggered layout manager.
        recyclerView.addItemDecoration(new GridSpacingDecoration((int) getResources().getDimension(R.dimen.dp_20), 2));
    }

    @Override
    public void initEvent() {
        // Relies on initData having run, because sortAdapter and activityAdapter are only created
        // in initHeaderView.
        super.initEvent();
        initRefresh();
        initLoadMore();
        sortAdapter.setClickListener(sortClickListener);
        ((HomeAdapter) adapter).setShareListener(productClickListener);
        ((HomeAdapter) adapter).setItemClickListener(productDetailClickListener);
        activityAdapter.setClickListener(activityClickListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //统计距离
                scrollDistance = scrollDistance + dy;
                // scrollDistance sums every dy since the last reset, so it tracks the offset from
                // the top. The to-top button appears once that sum exceeds one screen height: 2000
                // px scrolled on a 1920 px screen shows it, and scrolling back to 1900 hides it.
                if (scrollDistance <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        titleView = rootView.findViewById(R.id.tv_title);
        // ImmersionBar adjusts the title bar layout for the status bar.
        ImmersionBar.setTitleBar(getActivity(), new View[]{llTitle});
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Lazy loading is switched on at attach time, before any view setup.
        enableLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The one receiver registered under two actions in initData is removed here, then the data
        // is emptied and the adapter is detached from the list.
        BroadCastReceiveUtils.unregister(getContext(), broadcastReceiver);
        if (adapter != null) {
            adapter.getData().clear();
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rewardHelper is null only if initData never ran.
        if (rewardHelper != null) {
            rewardHelper.release();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from shifting items between
        // columns to close gaps, so cells stay in place when items change or more are loaded.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        return staggeredGridLayoutManager;
    }

    @Override
    protected void initAdapter() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The width passed to the adapter is the screen width minus four dp_20 margins. The cast
        // applies before the multiply, so with a 1080 px screen and dp_20 at 60 px the width is
        // 1080 − 240 = 840.
        adapter = new HomeAdapter(dm.widthPixels - (int) getResources().getDimension(R.dimen.dp_20) * 4, this);
        adapter.setHeaderAndEmpty(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Stable ids together with disabled change animations keep collect updates from
        // re-animating the cell.
        adapter.setHasStableIds(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh restarts the two-phase paging, so page 1 fetches agent goods again
        // together with banners and categories.
        listLoaded = false;
        super.onRefresh(refreshLayout);
    }

    /**
     * 请求数据
     */
    @Override
    protected void requestData() {
        //请求一次即可
        if (pageIndex == 1 && !listLoaded) {
            // Header data is fetched only with the first page of the agent phase, so neither
            // load-more nor the later switch to the home list fetches it again.
            loadBanners();
            loadSorts();
        }
        // listLoaded chooses the source: while false, pages come from agent goods; once true, they
        // come from the general home list.
        if (listLoaded) {
            loadHomeList();
        } else {
            loadAgentGoods();
        }

    }

    /**
     * 初始化头部布局
     */
    private void initHeaderView() {
        // Inflated against recyclerView without attaching, then added as the adapter's header at
        // the end, which shifts every data position by one.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_home_head, recyclerView, false);
        bannerLayout = headerView.findViewById(R.id.banner);
        CustomeRecyclerView rlSort = headerView.findViewById(R.id.rl_sort);
        CustomeRecyclerView rlActivity = headerView.findViewById(R.id.rl_activity);
        LinearLayout llBottom = headerView.findViewById(R.id.ll_activity_bottom);
        activityTitleView = headerView.findViewById(R.id.tv_09);
        activitySubTitleView = headerView.findViewById(R.id.tv_11);
        agentNameView = headerView.findViewById(R.id.tv_agent_name);
        rlSort.setHasFixedSize(true);
        // Categories use a 5-column grid, so the ten entries built by showSorts fill two rows.
        rlSort.setLayoutManager(new GridLayoutManager(getContext(), 5, GridLayoutManager.VERTICAL, false));
        sortAdapter = new HomeSortAdapter();
        rlSort.setAdapter(sortAdapter);
        rlActivity.setHasFixedSize(true);
        // Activities use a 2-column grid, giving two rows for the four entries from
        // showActivities.
        rlActivity.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        activityAdapter = new HomeActivityAdapter();
        rlActivity.setAdapter(activityAdapter);
        rlActivity.addItemDecoration(new AlternatingIndicatorProvider(getContext()));
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom strip requires login. A logged-in user is taken to tab 2, and the
                // cast requires the host activity to be a MainActivity.
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(getContext(), 0);
                } else {
                    ((MainActivity) getActivity()).selectTab(2);
                }
            }
        });
        adapter.addHeaderView(headerView);
    }

    /**
     * 获取banner与活动
     */
    private void loadBanners() {
        // One request returns both banners and activities. Each part is checked on its own, so a
        // missing part shows a toast while the other part is still displayed.
        HomeBannerModel.sendHomeBannerRequest(TAG, new Integer[]{2, 7}, new CustomerJsonCallBack_v1<HomeBannerModel>() {
            @Override
            public void onRequestError(HomeBannerModel model, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeBannerModel model) {
                if (model.getData() != null && model.getData().getBannerBeans() != null) {
                    showBanners(model.getData().getBannerBeans());
                } else {
                    showShortToast("数据有误,请重新请求！");
                }
                if (model.getData() != null && model.getData().getActivityBean() != null) {
                    showActivities(model.getData().getActivityBean());
                } else {
                    showShortToast("数据有误,请重新请求！");
                }
            }
        });
    }

    /**
     * 获取分类
     */
    private void loadSorts() {
        // Requested with a fixed "1" argument; null data only shows a toast and leaves the grid
        // unchanged.
        HomeSortModel.sendHomeSortRequest(TAG, "1", new CustomerJsonCallBack_v1<HomeSortModel>() {
            @Override
            public void onRequestError(HomeSortModel model, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeSortModel model) {
                if (model.getData() != null) {
                    showSorts(model.getData());
                } else {
                    showShortToast("数据有误,请重新请求！");
                }
            }
        });
    }

    /**
     * 获取首页列表
     */
    private void loadHomeList() {
        // The page comes from the shared pageIndex. finishLoad runs first in both callbacks, so
        // the refresh or load-more indicator stops even on error.
        HomeListItemModel.sendHomeListItemRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<HomeListItemModel>() {
            @Override
            public void onRequestError(HomeListItemModel model, String msg) {
                finishLoad();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeListItemModel model) {
                finishLoad();
                List<HomeListItemModel.InfosBean> infos = model.getInfos();
                // Data is replaced only when nothing is shown yet. When agent goods already filled
                // page 1, home list page 1 is appended below them: 6 agent items followed by 10
                // home items give 16 rows.
                if (pageIndex == 1 && adapter.getData().isEmpty()) {
                    adapter.setNewData(infos);
                } else {
                    adapter.addData(infos);
                    adapter.loadMoreComplete();
                }
                // An empty page ends load-more. loadMoreEnd is passed true when fewer than 10
                // items are shown in total; otherwise the default form is used.
                if (infos.isEmpty()) {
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
     * 获取代理商商品
     */
    private void loadAgentGoods() {
        // Paging works as in loadHomeList, except that an empty page here moves the fragment into
        // the home list phase.
        AgentGoodsModel.sendAgentGoodsRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<AgentGoodsModel>() {
            @Override
            public void onRequestError(AgentGoodsModel model, String msg) {
                finishLoad();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(AgentGoodsModel model) {
                finishLoad();
                List<HomeListItemModel.InfosBean> infos = model.getData();
                // Page 1 always replaces the data. The agent name is the first item's nickname
                // formatted by StringUtils2, and the name is hidden when there are no items.
                if (pageIndex == 1) {
                    if (infos == null || infos.isEmpty()) {
                        agentNameView.setVisibility(View.GONE);
                    } else {
                        agentNameView.setVisibility(View.VISIBLE);
                        agentNameView.setText(StringUtils2.format(infos.get(0).getNickname()));
                    }
                    adapter.setNewData(infos);
                } else {
                    adapter.addData(infos);
                    adapter.loadMoreComplete();
                }
                // When the agent source runs out on page 1, the home list loads at once with
                // pageIndex still 1, so a screen without agent goods shows home items with no
                // further pull. On a later page the counter is set to 0 instead, so agent page
                // numbers are not carried into the home list.
                if (infos == null || infos.isEmpty()) {
                    listLoaded = true;
                    //首页加载时直接请求首页列表,否则页码置0
                    if (pageIndex == 1) {
                        loadHomeList();
                    } else {
                        pageIndex = 0;
                    }
                }
            }
        });
    }

    private void showBanners(List<HomeBannerModel.DataBean.BannerBean> bannerList) {
        // Nothing changes for an empty list or before the header has been inflated.
        if (bannerList.size() == 0 || bannerLayout == null) {
            return;
        }
        // A single banner is shown with the indicator hidden and autoplay off. Two or more get an
        // indicator and autoplay, and the second setOptions flag also differs. Clicks come back to
        // onItemClick.
        if (bannerList.size() == 1) {
            bannerLayout.setOptions(false, false, false)
                    .setImageLoader(new BannerImageLoader())
                    .setMargins(12, 12, 12, 12)
                    .hideIndicator(true)
                    .setData(bannerList)
                    .setAutoPlay(false)
                    .setOnBannerClickListener(this);
        } else {
            bannerLayout.setOptions(false, true, false)
                    .setImageLoader(new BannerImageLoader())
                    .setMargins(12, 12, 12, 12)
                    .setData(bannerList)
                    .hideIndicator(false)
                    .setAutoPlay(true)
                    .setOnBannerClickListener(this);
        }
    }

    private void showSorts(List<HomeSortModel.DataBean> data) {
        // A category list is shown only if it has at least nine entries: the first nine plus a
        // "全部分类" entry with id "1001", ten cells in all. A shorter list leaves the grid as it was.
        if (data.size() >= 9) {
            List<HomeSortModel.DataBean> subData = data.subList(0, 9);
            subData.add(new HomeSortModel.DataBean("", "1001", "全部分类"));
            sortAdapter.setNewData(subData);
        }
    }

    private void showActivities(List<HomeBannerModel.DataBean.ActivityBean> data) {
        // At least five activities are needed; with fewer, the grid and titles stay unchanged.
        if (data.size() >= 5) {
            //按id归类活动
            HomeBannerModel.DataBean.ActivityBean goldBean = null, brioBean = null,
                    popularity = null, live = null, gamble = null;
            // Entries are sorted by id (27, 7, 8, 9 and 10) into fixed slots. When an id appears
            // twice, the last one wins, and other ids are skipped.
            for (HomeBannerModel.DataBean.ActivityBean bean : data) {
                switch (bean.getId()) {
                    case 27:
                        goldBean = bean;
                        break;
                    case 7:
                        brioBean = bean;
                        break;
                    case 8:
                        popularity = bean;
                        break;
                    case 9:
                        live = bean;
                        break;
                    case 10:
                        gamble = bean;
                        break;
                }
            }
            // This fixed order puts ids 27, 7, 8 and 10 into the grid and id 9 into the title and
            // subtitle above it, whatever order the server sent.
            List<HomeBannerModel.DataBean.ActivityBean> activityBeans = new ArrayList<>();
            activityBeans.add(goldBean);
            activityBeans.add(brioBean);
            activityBeans.add(popularity);
            activityBeans.add(gamble);
            activityBeans.add(live);
            //前四个交给适配器,第五个设置标题
            activityAdapter.setNewData(activityBeans.subList(0, 4));
            HomeBannerModel.DataBean.ActivityBean topBean = activityBeans.get(4);
            activityTitleView.setText(topBean.getTitle());
            activitySubTitleView.setText(topBean.getSubTitle());
        }
    }

    /**
     * banner监听事件
     */
    @Override
    public void onItemClick(View view, int position, Object banner) {
        // Only banner beans are handled, and a banner with no redirect or no redirect type does
        // nothing.
        if (banner instanceof HomeBannerModel.DataBean.BannerBean) {
            HomeBannerModel.DataBean.BannerBean bannerBean = (HomeBannerModel.DataBean.BannerBean) banner;
            if (bannerBean == null || bannerBean.getRedirect() == null || bannerBean.getRedirect().getType() == null) {
                return;
            }
            // Redirect types "1" and "2" pass the redirect's sourceId to the shop page and the
            // category search. Type "3" opens the popularity screen with the banner title, and "4"
            // switches MainActivity to tab 1.
            switch (bannerBean.getRedirect().getType()) {
                case "1":
                    ShopHomepageActivity.launch(getContext(), bannerBean.getRedirect().getSourceId());
                    break;
                case "2":
                    SortSearchActivity.start(getContext(), bannerBean.getRedirect().getSourceId());
                    break;
                case "3":
                    SuperPopularityActivity.start(getContext(), bannerBean.getTitle());
                    break;
                case "4":
                    ((MainActivity) getActivity()).selectTab(1);
                    break;
                default:
                    //其他类型不跳转
                    break;
            }
        }
    }

    @Override
    public void onCollectClick(HomeListItemModel.InfosBean data, ImageView view) {
        //判断用户是否已经登录,如果未登录则跳转到登录界面。
        if (LoginDataStore.getInstance().hasLocalUser()) {
            // The wait dialog opened here is closed in both requestCollect callbacks. A collected
            // item sends type "0" to remove it, and an uncollected one sends "1" to add it.
            showWaitDialog();
            if (data.isCollect()) {//已收藏则进行移除收藏操作
                requestCollect(data.getId(), "0", data, view);
            } else {//未收藏则进行收藏操作
                requestCollect(data.getId(), "1", data, view);
            }
        } else {
            // Unlike the share and activity paths, no toast is shown before the login screen
            // opens.
            LoginActivity.launch(getContext(), 0);
        }
    }

    /**
     * 收藏或取消收藏请求
     */
    private void requestCollect(String productId, final String type, final HomeListItemModel.InfosBean data, final ImageView collectIcon) {
        // A form is also submitted, with "-1" for a removal and "1" for an add, before the collect
        // request and separately from it.
        ServerRequests.submitForm("4", "2", productId, data.getShopUri(), "0".equals(type) ? "-1" : "1");
        CollectModel.sendCollectRequest(TAG, productId, type, new CustomerJsonCallBack_v1<CollectModel>() {

            @Override
            public void onRequestError(CollectModel model, String msg) {
                // On error only the dialog closes; the item's flag and icon keep their old state.
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel model) {
                hideWaitDialog();
                // A reward is shown only when the response carries data.
                if (model.getData() != null) {
                    rewardHelper.showReward(getContext(), model.getData().getRewardNum());
                }
                if ("0".equals(type)) {
                    showShortToast("商品取消收藏成功");
                    data.setCollect(false);
                    collectIcon.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    data.setCollect(true);
                    collectIcon.setImageResource(R.drawable.ic_collection_press02);
                }
                // The change is broadcast under COLLECT_CHANGED after the local item and icon have
                // been updated.
                BroadCastReceiveUtils.send(getContext(), AppConstants.BroadcastActions.COLLECT_CHANGED);
            }
        });
    }
}
