/*
 * Shows a three-column grid of categories under an image header and opens SortSearchActivity for a
 * tapped category. initData adds the header, enables over-scroll drag, shows the wait dialog and
 * triggers a refresh that reaches loadData. addSortHeader needs the adapter and recycler view to
 * exist already, and initEvent relies on the adapter being the SortAdapter created in initAdapter.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obterel.compiler.widget.glide.ImageLoader;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.adapter.SortAdapter;
import com.zalronor.super_warehouse.ui.home.model.HomeSortModel;

import java.util.List;

public class SortActivity extends BaseRecyclerViewActivity {

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();

        addSortHeader();

        refreshLayout.setEnableOverScrollDrag(true);
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        ((SortAdapter) adapter).setClickListener(tagClickListener);
    }

    @Override
    public void loadData() {
        // Requests the category list with a first argument of "1" regardless of pageIndex. An
        // error only ends the loading state and shows the returned message.
        HomeSortModel.sendHomeSortRequest(TAG, "1", new CustomerJsonCallBack_v1<HomeSortModel>() {
            @Override
            public void onRequestError(HomeSortModel returnData, String msg) {
                finishLoading();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(HomeSortModel returnData) {
                finishLoading();
                List<HomeSortModel.DataBean> infos = returnData.getData();

                // A null or empty list leaves the grid unchanged. On page 1 the list replaces the
                // adapter data; on later pages it is appended and the load-more footer is marked
                // complete.
                if (infos != null && !infos.isEmpty()) {
                    if (pageIndex == 1) {
                        adapter.setNewData(infos);
                    } else {
                        adapter.addData(infos);
                        adapter.loadMoreComplete();
                    }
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
        return new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        adapter = new SortAdapter();
        // Shows the header together with the empty view, so the banner image is visible before the
        // list arrives or if it stays empty.
        adapter.setHeaderAndEmpty(true);
    }

    private void addSortHeader() {
        // Inflated with the recycler view as parent only for layout params and not attached,
        // because the adapter inserts it as a header.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_sort_head, recyclerView, false);
        ImageView ivSortHead = inflate.findViewById(R.id.iv_sort_head);

        String url = "http://img.shop.example/image/category/ut-fl.png";
        ImageLoader.loadImage(url, ivSortHead);
        adapter.addHeaderView(inflate);
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag must be the category ID as a String; any other tag type
            // throws ClassCastException here.
            String categoryId = (String) v.getTag();
            SortSearchActivity.start(SortActivity.this, categoryId);
        }
    };


    /**
     * Starts the activity with no extras; the category list is fetched in initData each time.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SortActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_sort;
    }
}
