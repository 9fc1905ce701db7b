/*
 * Base screen for a refreshable list. initData relies on initView having bound the
 * SmartRefreshLayout and RecyclerView from the shared layout; it then builds the adapter, sets the
 * layout manager, empty view and refresh style, and leaves refresh and load-more off. Subclasses
 * turn paging on with setupRefreshBehavior and setupLoadMore and supply rows by overriding
 * loadData, which runs after pageIndex is reset to 1 on refresh or incremented on each load-more
 * request.
 */
package com.zalronor.super_warehouse.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obterel.compiler.base.BaseRecyclerView.BaseAdapter_recyclerview;
import com.obterel.compiler.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.FalsifyFooter;
import com.zalronor.super_warehouse.R;

/**
 * 基础activity
 */

public class BaseRecyclerViewActivity extends BaseActivity implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    protected BaseQuickAdapter adapter;

    @Override
    public void initData() {
        super.initData();
        initAdapter();
        // Must follow initAdapter, since every adapter call below needs adapter to be non-null.
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Passes false to both. setupRefreshBehavior later passes true to the same calls.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        adapter.setEnableLoadMore(false);


        if (isLoadAnimationEnabled()) {
            adapter.openLoadAnimation(5);
            adapter.isFirstOnly(false);
        }
        recyclerView.setHasFixedSize(true);


        // When the override returns non-null it is called a second time, so the manager actually
        // set is the one from that second call; the default null gives a vertical
        // LinearLayoutManager.
        if (createLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        } else {
            recyclerView.setLayoutManager(createLayoutManager());
        }

        initEmptyView();
        recyclerView.setAdapter(adapter);
        setupRefreshStyle();
    }

    public void setupLoadMore() {
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    public void setupRefreshStyle() {
        refreshLayout.setPrimaryColorsId(R.color.windowbackground, R.color.txt_color_666);//全局设置主题颜色

        refreshLayout.setRefreshFooter((RefreshFooter) new FalsifyFooter(this));

        refreshLayout.setHeaderMaxDragRate(5.0F);

    }

    /**
     * 设置是否支持添加刷新，加载更多
     */
    public void setupRefreshBehavior() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Starts at 1; loadData runs right after each change, so an override sees 1 after a refresh
     * and 2, 3, ... after successive load-more requests.
     */
    public int pageIndex = 1;

    @Override
    public void onRefresh(@NonNull RefreshLayout holder) {
        pageIndex = 1;
        loadData();
    }

    public void loadData() {

    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initView() {
        super.initView();
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    public void onLoadMoreRequested() {
        pageIndex++;
        loadData();
    }

    /**
     * 如果正在刷新则结束刷新，否则隐藏等待框
     */
    public void finishLoading() {

        // Only an active pull-to-refresh is finished; any other state, including a load-more in
        // progress, goes to hideWaitDialog, and the adapter's load-more state is left unchanged.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }else {
            hideWaitDialog();
        }

    }

    public void initAdapter() {
        // Default adapter; subclasses replace it to show their own rows.
        adapter = new BaseAdapter_recyclerview();
    }
    public void initEmptyView(){

        adapter.setEmptyView(R.layout.layout_empty_view,recyclerView);
    }

    public boolean isLoadAnimationEnabled() {
        return false;
    }
}
