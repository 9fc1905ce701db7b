/*
 * Shows the screen reached after an order: a header that reflects the status extra sits above a
 * two-column grid of products. The products come either from one shop or from a general list.
 * start puts shopUri and status into the intent. initData reads them before the base setup, then
 * adds the header and calls onRefresh to start the first load. The product adapter reports
 * collect, share and item taps back through the listener methods. Collecting toggles the product's
 * state on the server, updates the row's model and icon, and broadcasts the change. rewardHelper
 * is used by the collect callback and released in onDestroy.
 */
package com.zalronor.super_warehouse.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.activity.MainActivity;
import com.zalronor.super_warehouse.ui.home.activity.ProductDetailActivity;
import com.zalronor.super_warehouse.ui.home.activity.SharedActvity02;
import com.zalronor.super_warehouse.ui.home.adapter.ProductDetailAdapter;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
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
 * 功能: 订单状态
 */

public class OrderStatusActivity extends BaseRecyclerViewActivity implements ProductDetailAdapter.OnProductActionListener{


    /**
     * An empty value selects the general list in loadProducts, which calls length() on it, so it
     * must not be null.
     */
    private String shopUri;
    /**
     * Only "0" changes the header; any other value leaves the header layout as inflated.
     */
    private String status;

    /**
     * Created in initData, used when a collect request returns reward data, released in onDestroy.
     */
    private RewardHelper rewardHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_status;
    }

    @Override
    public void loadData() {
        loadProducts();

    }

    // With a shop the shop's products are paged in, otherwise a general recommendation list is loaded
    private void loadProducts() {

        // With a shop, the request asks for pages of "6" products at the current pageIndex.
        if (shopUri.length() > 0) {
            HomeListItemModel.sendProductDetailRequest(TAG, String.valueOf(pageIndex), "6", shopUri, new CustomerJsonCallBack_v1<HomeListItemModel>() {
                @Override
                public void onRequestError(HomeListItemModel returnData, String msg) {
                    finishLoading();
                    showShortToast(msg);
                }

                @Override
                public void onRequestSuccess(HomeListItemModel returnData) {
                    finishLoading();
                    List<HomeListItemModel.InfosBean> dataList = returnData.getInfos();
                    // The first page replaces the list; later pages are appended and the load-more
                    // footer is reset for the next page.
                    if (pageIndex == 1) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.addData(dataList);
                        adapter.loadMoreComplete();
                    }
                    // The list ends only on an empty later page. Example: page 3 comes back empty
                    // with 12 items loaded, so loadMoreEnd() shows the end state. With 8 items
                    // loaded, loadMoreEnd(true) hides the footer instead.
                    if (pageIndex > 1 && dataList.isEmpty()) {

                        if (adapter.getData().size() < 10) {
                            adapter.loadMoreEnd(true);
                        } else {
                            adapter.loadMoreEnd();
                        }

                    }
                }
            });
        } else {
            // This request carries no page index.
            HomeListItemModel.sendSortSearchRequestV(TAG, new CustomerJsonCallBack_v1<HomeListItemModel>() {
                @Override
                public void onRequestError(HomeListItemModel returnData, String msg) {
                    finishLoading();
                    showShortToast(msg);
                }

                @Override
                public void onRequestSuccess(HomeListItemModel returnData) {
                    finishLoading();
                    List<HomeListItemModel.InfosBean> dataList = returnData.getInfos();
                    if (pageIndex == 1) {
                        adapter.setNewData(dataList);
                    } else {
                        adapter.addData(dataList);
                        adapter.loadMoreComplete();
                    }
                    // Unlike the shop branch, this branch ends loading after the first page or on
                    // any empty page. Example: a first page of 8 items gives loadMoreEnd(true).
                    if (pageIndex == 1 || dataList.isEmpty()) {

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

    @Override
    public void initData() {
        // Read before the base setup and before the first load, which uses shopUri.
        shopUri = getIntent().getStringExtra("shopUri");
        status = getIntent().getStringExtra("status");

        rewardHelper = new RewardHelper();

        super.initData();

        // Notifies any receiver registered for ORDER_STATUS_SHOWN that this screen has opened.
        BroadCastReceiveUtils.sendActionBroadcast(this, AppConstants.BroadcastActions.ORDER_STATUS_SHOWN);

        // Adds a top margin the height of the status bar to the title bar, so the title bar is not
        // drawn under the immersive status bar.
        ImmersionBar.setTitleBarMarginTop(this, mTitleBar);
        addStatusHeader();
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void initImmersionBar() {
        // Light status-bar text; keyboardEnable lets the layout adjust when the soft keyboard
        // opens.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .keyboardEnable(true);
        mImmersionBar.init();
    }


    private void addStatusHeader() {
        // The view is inflated against recyclerView without attaching it, so it gets that parent's
        // layout params; the adapter attaches it as a header.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_order_status_head, recyclerView, false);
        ImageView ivStatus = headView.findViewById(R.id.iv_status);
        TextView tvStatus = headView.findViewById(R.id.tv_status);
        TextView tvToHome = headView.findViewById(R.id.tv_to_home);
        TextView tvLookOrder = headView.findViewById(R.id.tv_look_order);

        if ("0".equals(status)) {
            setTitle("购买成功");
            ivStatus.setImageResource(R.drawable.ic_oredr_status_success);
            tvStatus.setText("购买成功");
            tvToHome.setVisibility(View.VISIBLE);
            tvLookOrder.setVisibility(View.VISIBLE);
        }

        // Both listeners are set whatever the status, though for statuses other than "0" this
        // method does not make the buttons visible.
        tvToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.launch(OrderStatusActivity.this, 0);
                goFinish();
            }
        });

        // Finishes this screen first, then opens the order list with 2.
        tvLookOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goFinish();
                OrderActivity.start(OrderStatusActivity.this, 2);
            }
        });
        adapter.addHeaderView(headView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (rewardHelper != null) {
            rewardHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Products are laid out two per row, scrolling vertically.
        return new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        adapter = new ProductDetailAdapter(this);
        // Keeps the status header visible together with the empty view when no products load.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void onCollectionClick(final HomeListItemModel.InfosBean model, final ImageView iView) {
        // Without a local user no request is sent; the login screen opens instead.
        if (LoginDataStore.getInstance().hasLocalUser()) {
            showWaitDialog();
            // The current flag picks the action: a collected item sends "0" to remove it, any
            // other item sends "1" to add it.
            if (model.isCollect()) {
                sendCollect(model.getId(), "0", model, iView);

            } else {
                sendCollect(model.getId(), "1", model, iView);

            }
        } else {
            LoginActivity.launch(OrderStatusActivity.this, 0);
        }


    }

    private void sendCollect(final String productId, final String collectionType, final HomeListItemModel.InfosBean model, final ImageView iView) {
        // Records the action before the request runs, whatever the request's outcome; "0" is sent
        // as "-1" and "1" as "1".
        ServerRequests.submitForm("0", "2", productId, model.getShopUri(), collectionType.equals("0")?"-1":"1");
        CollectModel.sendCollectRequest(TAG, productId, collectionType, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                hideWaitDialog();
                // A reward is shown only when the response carries data.
                if (returnData.getData() != null) {
                    rewardHelper.showReward(OrderStatusActivity.this, returnData.getData().getRewardNum());
                }
                // The model and icon change only after the server confirms, so the row matches the
                // server's state.
                if ("0".equals(collectionType)) {
                    showShortToast("商品取消收藏成功");
                    model.setCollect(false);
                    iView.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    model.setCollect(true);
                    iView.setImageResource(R.drawable.ic_collection_press02);

                }

                // Lets other screens update the same product's collected state, then tells them to
                // refresh their collection lists.
                Intent  collectIntent = new Intent(AppConstants.BroadcastActions.COLLECTION_CHANGED);
                collectIntent.putExtra("type","1");
                collectIntent.putExtra("id",productId);
                collectIntent.putExtra("isCollection",model.isCollect());
                BroadCastReceiveUtils.sendBroadcast(OrderStatusActivity.this, collectIntent);

                BroadCastReceiveUtils.sendActionBroadcast(OrderStatusActivity.this,AppConstants.BroadcastActions.REFRESH_COLLECTION);
            }
        });
    }

    @Override
    public void onShareClick(final HomeListItemModel.InfosBean model) {
        // Returns early when ClickUtils rejects the click for the 500 interval, so a quick double
        // tap opens sharing only once.
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        // Sharing needs the stored user's nickname, avatar and id, so a logged-out user is sent to
        // log in.
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            showShortToast("请先登录");
            LoginActivity.launch(OrderStatusActivity.this, 0);
            return;
        }

        // The first stored user record supplies the sharer's details for the share card.
        UserInfoModel userBean =  LitePal.findFirst(UserInfoModel.class);
        // A missing or empty image list falls back to an empty image string. Otherwise the first
        // image is used.
        SharedActvity02.launch(this, new SharedModel(model.getImages()== null || model.getImages().isEmpty() ? "": model.getImages().get(0),
                model.getTitle(),
                model.getPrice(),
                userBean.getNickname(),
                userBean.getHeadimg(),
                model.getId(),
                "2",
                "productdetail",
                model.getId(),
                model.getShopUri(),
                userBean.getUserId01(), "4",
                model.getId(), "pages/transfer/qrcode/qrcode"), new ArrayList<String>(), "", "");

    }

    @Override
    public void onItemClick(String productId, String shopUri) {
        ProductDetailActivity.launch((Context) OrderStatusActivity.this, productId, shopUri, "0");
    }

    /**
     * Both extras are needed by initData; passing an empty shopUri shows the general list.
     */
    public static void start(Context context, String shopUri, String status) {
        Intent starter = new Intent(context, OrderStatusActivity.class);
        starter.putExtra("shopUri", shopUri);
        starter.putExtra("status", status);
        context.startActivity(starter);
    }
}
