/*
 * Shows a paged product list under a header, opens product detail when an item is tapped, and
 * shows a back-to-top button once the list has been scrolled past one screen height. initData
 * registers a reload broadcast, adds the header and starts the first load. requestData fetches a
 * page: page 1 replaces the data and later pages are appended. scrollOffset is shared between the
 * scroll listener, which adds to it, and the to-top click, which resets it.
 */
package com.zalronor.super_warehouse.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.base.BaseRecyclerView.BaseRecyclerFragment;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ColorUtils2;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.home.adapter.SuperPurchaseAdapter;
import com.zalronor.super_warehouse.ui.home.model.SuperPurchaseItemModel;

import java.util.List;

public class SuperPurchaseFragment extends BaseRecyclerFragment {

    @BindView(R.id.iv_to_top)
    ImageView ivToTop;

    /**
     * Running total of vertical scroll in pixels since the last jump to the top; it decides
     * whether the to-top button is shown.
     */
    private int scrollOffset = 0;
    /**
     * Reloads the list when REFRESH_SUPER_PURCHASE arrives; it is registered in initData and
     * unregistered in onDestroy.
     */
    private BroadCastReceiveUtils reloadReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startLoad(requestTag);
        }
    };
    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tapped view's tag must hold the item's DataBean, or the cast throws. The goods
            // id is converted to a string, and "1" is passed where the cart passes "0".
            SuperPurchaseItemModel.DataBean data = (SuperPurchaseItemModel.DataBean) v.getTag();
            ProductDetailActivity.launch(
                    getContext(),
                    String.valueOf(data.getGoodsId()),
                    data.getShopUri(), "1");
        }
    };

    private void addHeaderLayout() {
        // Inflated with recyclerView as the parent so it gets that parent's layout params, but not
        // attached, because addHeaderView adds it to the list.
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_superpurchase_head,
                        recyclerView, false);
        adapter.addHeaderView(headerView);
    }

    public static SuperPurchaseFragment newInstance() {
        return new SuperPurchaseFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_superpurchase;
    }

    @Override
    protected void initAdapter() {
        adapter = new SuperPurchaseAdapter();
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void initData() {
        BroadCastReceiveUtils.register(getContext(), AppConstants.BroadcastActions.REFRESH_SUPER_PURCHASE, reloadReceiver);
        super.initData();
        // Setup order: the header, then the list and the refresh, then the first page loaded with
        // the wait dialog shown.
        addHeaderLayout();
        initRecycler();
        initRefresh();
        showWaitDialog();
        startLoad(requestTag);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        ((SuperPurchaseAdapter) adapter).setClickListener(tagClickListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, on a screen 1920 pixels tall, scrolling down 2000 pixels in total
                // shows the button, and scrolling back up to 1920 or less hides it.
                scrollOffset = scrollOffset + dy;
                if (scrollOffset <= ColorUtils2.getScreenHeight()) {
                    ivToTop.setVisibility(View.GONE);
                } else {
                    ivToTop.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setTitle("超级购");
        hideLeftView();
        // ImmersionBar adds the status bar height as a top margin to the title bar, so the bar
        // sits below the status bar.
        ImmersionBar.setTitleBarMarginTop(getActivity(), new View[]{mTitleBar});
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Lazy loading is switched on when the fragment is attached, before its view is created.
        enableLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadCastReceiveUtils.unregister(getContext(), reloadReceiver);
    }

    @OnClick({R.id.iv_to_top})
    public void onViewClicked(View view) {
        // Returns early when ClickUtils.isClickAllowed(500) refuses the tap.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_to_top) {
            // scrollToPosition jumps without reporting the distance through dy, so the running
            // offset is reset here. Without this it would stay above a screen height after the
            // jump.
            scrollOffset = 0;
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    protected void requestData() {
        // Same paging as the cart: page 1 replaces the data and later pages append. An empty later
        // page ends loading, passing true when fewer than 10 rows are loaded.
        SuperPurchaseItemModel.sendSuperPurchaseItemRequest(TAG, String.valueOf(pageIndex), new CustomerJsonCallBack_v1<SuperPurchaseItemModel>() {
            @Override
            public void onRequestError(SuperPurchaseItemModel returnObj, String msg) {
                finishRefresh();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SuperPurchaseItemModel returnObj) {
                finishRefresh();
                List<SuperPurchaseItemModel.DataBean> data = returnObj.getData();
                if (1 == pageIndex) {
                    adapter.setNewData(data);
                } else {
                    adapter.addData(data);
                    adapter.loadMoreComplete();
                }
                if (pageIndex > 1 && data.isEmpty()) {
                    if (adapter.getData().size() < 10) {
                        adapter.loadMoreEnd(true);
                    } else {
                        adapter.loadMoreEnd();
                    }
                }
            }
        });
    }


}
