/*
 * Provides a default adapter that shows each item as one line of text, and a list fragment that
 * wires a pull-to-refresh layout and a RecyclerView found in its layout. initView looks up both
 * views and copies them into alias fields. initData then picks the adapter, turns refresh and
 * load-more off, sets the layout manager and empty view, and attaches the adapter. Subclasses opt
 * into refresh or load-more afterwards; these lead to onRefresh or onLoadMoreRequested, which move
 * the shared page counters and call requestData, and finishLoading closes whichever indicator is
 * active.
 */
package com.obterel.compiler.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obterel.compiler.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 列表页基础类：默认适配器与带下拉刷新、加载更多的列表fragment
 */
public class BaseRecyclerView {

    /**
     * 默认适配器：每项显示一行文字。子类未提供适配器时使用
     */
    public static class BaseAdapter_recyclerview extends BaseQuickAdapter<Object, BaseViewHolder> {

        /**
         * Inflates the platform single-text-line item layout for every row.
         */
        public BaseAdapter_recyclerview() {
            super(android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // String.valueOf turns a null item into the text "null" instead of failing.
            helper.setText(android.R.id.text1, String.valueOf(item));
        }
    }

    /**
     * 列表fragment。布局（默认 activity_base_recyclerview）中需有 refreshLayout 与 recyclerView，
     * 没有时（如只放分页标签的页面）列表部分不做设置。
     * <p>
     * 流程：initView 找到刷新控件与列表；initData 里调用 initAdapter（默认调用 createAdapter，
     * 子类在其中给 adapter 赋值）、createLayoutManager（返回 null 时为竖向线性列表），挂上空视图与适配器。
     * 下拉刷新、加载更多默认关闭，子类在 initEvent/initData 中调用 initRefresh 等、initLoadMore 等开启。
     * <p>
     * 刷新（onRefresh 及其同义方法）把页码置 1 后调用 requestData；加载更多把页码加 1 后调用 requestData。
     * requestData 默认调用 loadData()，子类重写其一发起请求，按页码为 1 替换数据、否则追加。
     * 请求结束调用 finishLoading（或 finishRefresh、finishLoad）：下拉刷新中则结束刷新，否则关闭等待框。
     * <p>
     * 页码 page、pageIndex、pageNum 一同变化，子类用其中任一个；
     * adapter 与 mAdapter、recyclerView 与 mRecyclerView 是同一对象，refreshLayout 与
     * mRefreshLayout、startPage、loadMode、requestTag、requestType 是同一个刷新控件。
     */
    public static class BaseRecyclerFragment extends BaseFragment
            implements OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

        /**
         * Found by id in initView and null when the layout has no refreshLayout; every other
         * SmartRefreshLayout field is assigned this same reference.
         */
        protected SmartRefreshLayout refreshLayout;
        protected SmartRefreshLayout mRefreshLayout;
        protected SmartRefreshLayout startPage;
        protected SmartRefreshLayout loadMode;
        protected SmartRefreshLayout requestTag;
        protected SmartRefreshLayout requestType;
        protected RecyclerView recyclerView;
        protected RecyclerView mRecyclerView;
        /**
         * Shares one object with mAdapter once initData runs; null before that, so initEmptyView
         * and initLoadMore need initData to have run first.
         */
        protected BaseQuickAdapter adapter;
        protected BaseQuickAdapter mAdapter;

        /**
         * 从 1 开始的页码，刷新后为 1，每次加载更多加 1
         */
        public int page = 1;
        public int pageIndex = 1;
        public int pageNum = 1;

        @Override
        public int getLayoutId() {
            return R.layout.activity_base_recyclerview;
        }

        @Override
        public void initView(View view) {
            super.initView(view);
            // findViewById returns null when the layout lacks this id; the cast still passes, and
            // the null is checked later in initData and finishLoading.
            refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
            mRefreshLayout = refreshLayout;
            startPage = refreshLayout;
            loadMode = refreshLayout;
            requestTag = refreshLayout;
            requestType = refreshLayout;
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            mRecyclerView = recyclerView;
        }

        @Override
        public void initData() {
            super.initData();
            // A layout without a list gets no adapter, layout manager or refresh setup, and those
            // fields stay null.
            if (recyclerView == null) {
                return;
            }
            // Cleared so that only what initAdapter assigns on this call counts; adapter is
            // preferred, then mAdapter, then the one-line text adapter.
            adapter = null;
            mAdapter = null;
            initAdapter();
            if (adapter == null) {
                adapter = mAdapter;
            }
            if (adapter == null) {
                adapter = new BaseAdapter_recyclerview();
            }
            // Keeps both names on the chosen adapter, whichever one the subclass filled.
            mAdapter = adapter;
            // 刷新与加载更多默认关闭，由子类开启；加载更多由适配器负责
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }
            // The adapter's own load-more stays off until initLoadMore enables it and sets the
            // listener.
            adapter.setEnableLoadMore(false);
            RecyclerView.LayoutManager layoutManager = createLayoutManager();
            // Returning, for example, a grid manager from createLayoutManager replaces this
            // vertical, non-reversed default.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            }
            recyclerView.setLayoutManager(layoutManager);
            // 空视图在 setAdapter 之前设置，首次为空时即显示
            initEmptyView();
            recyclerView.setAdapter(adapter);
        }

        /**
         * 子类在此给 adapter（或 mAdapter）赋值；默认调用 createAdapter
         */
        protected void initAdapter() {
            createAdapter();
        }

        protected void createAdapter() {
        }

        public RecyclerView.LayoutManager createLayoutManager() {
            return null;
        }

        public void initEmptyView() {
            // Uses adapter and recyclerView, so it only works once initData has assigned them; the
            // empty layout is inflated with the list as parent.
            adapter.setEmptyView(R.layout.layout_empty_base_recyclerview, recyclerView);
        }

        /**
         * 开启下拉刷新
         */
        public void initRefresh() {
            // Dereferences refreshLayout without a check, so it throws a NullPointerException when
            // the layout has no refreshLayout; the fragment becomes the listener, so a pull leads
            // to onRefresh.
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(this);
        }

        public void setupRefresh() {
            initRefresh();
        }

        public void initRefreshListener() {
            initRefresh();
        }

        public void initRefreshLayout() {
            initRefresh();
        }

        /**
         * 开启加载更多（需在 initData 之后，要用到 adapter 与 recyclerView）
         */
        public void initLoadMore() {
            adapter.setEnableLoadMore(true);
            // The fragment is the listener, so reaching the end of this list calls
            // onLoadMoreRequested.
            adapter.setOnLoadMoreListener(this, recyclerView);
        }

        public void setupLoadMore() {
            initLoadMore();
        }

        public void initLoadMoreListener() {
            initLoadMore();
        }

        public void initRecyclerView() {
            initLoadMore();
        }

        public void initRecycler() {
            initLoadMore();
        }

        /**
         * 从第一页重新加载
         */
        @Override
        public void onRefresh(@NonNull RefreshLayout layout) {
            // All three counters reset together, so a subclass reading any one of them sees 1 and
            // replaces the list instead of appending.
            page = 1;
            pageIndex = 1;
            pageNum = 1;
            requestData();
        }

        public void refresh(RefreshLayout layout) {
            onRefresh(layout);
        }

        /**
         * This overload takes a RefreshLayout and restarts from page 1; it is separate from
         * loadData() without arguments, which is the request hook.
         */
        public void loadData(RefreshLayout layout) {
            onRefresh(layout);
        }

        public void startRefresh(RefreshLayout layout) {
            onRefresh(layout);
        }

        public void loadPage(RefreshLayout layout) {
            onRefresh(layout);
        }

        public void startLoad(RefreshLayout layout) {
            onRefresh(layout);
        }

        @Override
        public void onLoadMoreRequested() {
            // 先加页码，请求时读到的就是要加载的页
            page++;
            // After a refresh and then two load-mores, page, pageIndex and pageNum all read 3.
            pageIndex++;
            pageNum++;
            requestData();
        }

        /**
         * 按当前页码请求数据；默认调用 loadData()
         */
        protected void requestData() {
            // A subclass that overrides requestData bypasses loadData() entirely.
            loadData();
        }

        protected void loadData() {
        }

        /**
         * 正在下拉刷新则结束刷新，否则关闭等待框
         */
        public void finishLoading() {
            // The state check tells a pull-to-refresh apart from other loads; with no
            // refreshLayout the else branch always runs and hides the wait dialog.
            if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            } else {
                hideWaitDialog();
            }
        }

        public void finishRefresh() {
            finishLoading();
        }

        public void finishLoad() {
            finishLoading();
        }
    }
}
