/*
 * Lets the user pick one product from the shop named in the shopUri launch extra and return it to
 * the calling fragment for a chat message. initData reads the extras, sets up the four-column
 * category grid and requests that shop's categories; both outcomes trigger onRefresh. The base
 * class then calls loadData page by page through HomeListItemModel.sendProductDetail2Request. Sort
 * headers, search and category taps change the shared filter fields and reload from page one. A
 * row's send action wraps the item in an IMProductModel, returns it with RESULT_OK and finishes;
 * startWithShop is the launcher that supplies the shop.
 */
package com.zalronor.super_warehouse.ui.im.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.im.adapter.ChatCommodityManagementBAdapter;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.ui.seller.adapter.CommodityManagementAttributeAdapter;
import com.zalronor.super_warehouse.ui.seller.model.ExistsCategoryModel;

import java.util.List;

/**
 * Description: 发送一个商品
 */
public class ChatSendProductBActivity extends BaseRecyclerViewActivity
        implements CommodityManagementAttributeAdapter.OnAttributeSelectListener {
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_sales_num)
    ImageView ivSalesNum;
    @BindView(R.id.iv_price)
    ImageView ivPrice;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.crl_attri_list_more)
    CustomeRecyclerView crlAttriListMore;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_sales_num)
    LinearLayout llSalesNum;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_trash_list)
    LinearLayout llTrashList;

    /**
     * status goes into the category request and its tag, but not into the product request;
     * chatType picks the price in the sent product.
     */
    private String status;
    private String chatType;
    /**
     * Category grid adapter; this activity is passed in as its selection listener.
     */
    private CommodityManagementAttributeAdapter attributeAdapter;
    /**
     * 排序方式
     */
    private String sortField = "intime";
    /**
     * 排序方式
     * 升序：0
     * 降序：1
     */
    private String sortOrder = "1";
    /**
     * 搜索关键字
     */
    private String keyword = "";

    /**
     * Set from tag_3 of the tapped row.
     */
    private int selectedPosition = -1;

    /**
     * Stays null if the category request fails, which makes loadData send an empty category id.
     */
    private ExistsCategoryModel.DataBean selectedCategory; // 当前选中的分类

    /**
     * Flipped by each ll_screent tap together with the category grid's visibility.
     */
    private boolean screenExpanded = false;

    /**
     * Combined with a non-empty list after each page loads to decide whether llTrashList is shown.
     */
    private boolean trashVisible = false;

    /**
     * Overwritten in initData by the shopUri extra. getStringExtra returns null when that extra is
     * absent, as it is after start, so this empty default lasts only until initData.
     */
    private String shopUri = "";

    @Override
    public void initData() {
        super.initData();
        status = getIntent().getStringExtra("status");
        chatType = getIntent().getStringExtra("toChattType");
        shopUri = getIntent().getStringExtra("shopUri");
        super.initData();

        // 初始化属性适配器
        attributeAdapter = new CommodityManagementAttributeAdapter(this);
        // Four chips per row in a vertical grid, and setHasFixedSize tells RecyclerView that
        // adapter changes do not alter its own size.
        crlAttriListMore.setHasFixedSize(true);
        crlAttriListMore.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));
        crlAttriListMore.setAdapter(attributeAdapter);
        // Hidden until loadData sees rows and trashVisible.
        llTrashList.setVisibility(View.GONE);
        //加载数据
        showWaitDialog();
        //加载分类数据
        loadCategories();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        setupRefreshBehavior();
        setupLoadMore();

        // 设置适配器的点击事件监听器
        ((ChatCommodityManagementBAdapter) adapter).setTagClickListener(itemClickListener);
    }

    /**
     * 加载分类数据
     */
    private void loadCategories() {
        // Categories are scoped to the launched shop, and both outcomes continue to onRefresh so
        // products load even without categories.
        ExistsCategoryModel.sendExistsCategoryRequest(TAG + status, shopUri, status, new CustomerJsonCallBack_v1<ExistsCategoryModel>() {
            @Override
            public void onRequestError(ExistsCategoryModel returnData, String msg) {
                showShortToast(msg);
                // 加载分类失败时直接加载商品数据
                onRefresh(refreshLayout);
            }

            @Override
            public void onRequestSuccess(ExistsCategoryModel returnData) {
                // 将全部分类添加到列表
                selectedCategory = new ExistsCategoryModel.DataBean("", "全部", "", true);
                // 全部 is inserted first and becomes the current selection before the first product
                // load.
                returnData.getData().add(0, selectedCategory);
                attributeAdapter.setNewData(returnData.getData());
                // 加载分类成功后加载商品数据
                onRefresh(refreshLayout);
            }
        });
    }

    /**
     * Sort headers pass whether the field is changing, search re-reads the box, and ll_screent
     * only toggles the grid.
     */
    @OnClick({R.id.ll_time, R.id.ll_sales_num, R.id.ll_price, R.id.tv_search, R.id.ll_screent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time:// 时间
                selectSort("intime", ivTime, !"intime".equals(sortField));
                break;
            case R.id.ll_sales_num:// 销售数量
                selectSort("sales", ivSalesNum, !"sales".equals(sortField));
                break;
            case R.id.ll_price:// 价格
                selectSort("price", ivPrice, !"price".equals(sortField));
                break;
            case R.id.tv_search:// 搜索
                // The keyword is trimmed but not truncated, and it changes only when search is
                // tapped.
                keyword = edKeyword.getText().toString().trim();
                showWaitDialog();
                onRefresh(refreshLayout);
                break;
            case R.id.ll_screent:
                if (screenExpanded) {
                    screenExpanded = false;
                    crlAttriListMore.setVisibility(View.GONE);
                } else {
                    screenExpanded = true;
                    crlAttriListMore.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * 加载服务器数据
     * 由父类调用
     */
    @Override
    public void loadData() {
        // 获取当前选中的分类ID
        String categoryId = selectedCategory == null ? "" : selectedCategory.getCategoryId();
        // The tag carries no status suffix. The arguments follow sendProductDetail2Request's
        // order, with sort field before sort order, and they are read at call time, so load-more
        // pages keep the filters in effect.
        HomeListItemModel.sendProductDetail2Request(TAG, String.valueOf(pageIndex), sortField, sortOrder, categoryId, keyword, shopUri,
                new CustomerJsonCallBack_v1<HomeListItemModel>() {
                    @Override
                    public void onRequestError(HomeListItemModel returnData, String msg) {
                        finishLoading();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(HomeListItemModel returnData) {
                        finishLoading();
                        List<HomeListItemModel.InfosBean> forData = returnData.getInfos();
                        // Page 1 replaces the list, and later pages append and close the current
                        // load-more cycle.
                        if (pageIndex == 1)
                            adapter.setNewData(forData);
                        else {
                            adapter.addData(forData);
                            adapter.loadMoreComplete();
                        }
                        //判断是否全部加载成功
                        if (pageIndex > 1 && forData.isEmpty()) {
                            // An empty page past the first ends paging: loadMoreEnd gets true when
                            // under 10 rows are loaded in total, otherwise it is called without
                            // arguments.
                            if (adapter.getData().size() < 10) {// 一页数据不够，直接显示全部
                                adapter.loadMoreEnd(true);
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }

                        // After the binding is cleared this field is null, and a response can
                        // still arrive then.
                        if (llTrashList != null) {
                            if (!adapter.getData().isEmpty() && trashVisible) {
                                llTrashList.setVisibility(View.VISIBLE);
                            } else {
                                llTrashList.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void initAdapter() {
        // initEvent casts adapter to ChatCommodityManagementBAdapter, so this type must match.
        adapter = new ChatCommodityManagementBAdapter();
    }

    //设置排序方式
    private void selectSort(String strSort, ImageView imageView, boolean flag) {
        // Arrows reset, and a new field forces sortOrder to 1 before the flip. Example: from
        // intime/1, tap sales gives flag true, 1 becomes 0, up arrow; tap sales again gives 0
        // becomes 1, down arrow; tap intime gives 1 becomes 0 again.
        ivTime.setImageResource(R.drawable.ic_no_select);
        ivSalesNum.setImageResource(R.drawable.ic_no_select);
        ivPrice.setImageResource(R.drawable.ic_no_select);
        if (flag)
            sortOrder = "1";
        sortField = strSort;
        if ("0".equals(sortOrder)) {//升序：0
            sortOrder = "1";
            imageView.setImageResource(R.drawable.ic_select_bottom);
        } else if ("1".equals(sortOrder)) {//降序：1
            sortOrder = "0";
            imageView.setImageResource(R.drawable.ic_select_top);
        }
        showWaitDialog();
        onRefresh(refreshLayout);
    }


    /**
     * 分类选择回调实现
     */
    @Override
    public void onAttributeSelected(ExistsCategoryModel.DataBean attribute) {
        // Unlike sort and search, this refresh shows no wait dialog first.
        selectedCategory = attribute;
        // 开始网络请求，刷新数据
        onRefresh(refreshLayout);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_send_product_b;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }


    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Returns early when ClickUtils.checkClickInterval(500) rejects the tap, so fast
            // repeat taps do not send twice.
            if (!ClickUtils.checkClickInterval(500)) {
                return;
            }
            // 获取商品
            HomeListItemModel.InfosBean productModel =
                    (HomeListItemModel.InfosBean) v.getTag(R.id.tag_2);
            // The adapter stores the item, position and action label under tag_2, tag_3 and tag_1;
            // unboxing tag_3 requires it to be set.
            selectedPosition = (int) v.getTag(R.id.tag_3);
            String s = (String) v.getTag(R.id.tag_1);
            // 根据字符串内容执行相应操作
            switch (s) {
                case "发送":
                    // getTitle and getFirstPic fill the second and third constructor arguments.
                    // The last argument is the retail price when chatType is "0" and the agent
                    // price for any other value, null included.
                    IMProductModel imProductModel =
                            new IMProductModel(shopUri,
                                    productModel.getTitle(), productModel.getFirstPic(),
                                    productModel.getId(), productModel.getAgentPrice(),
                                    productModel.getPrice(),
                                    "0".equals(chatType) ? productModel.getPrice() :
                                            productModel.getAgentPrice());
                    Intent intent = new Intent();
                    intent.putExtra("productModel", imProductModel);
                    // The caller reads the product from the productModel extra in onActivityResult
                    // for its request code.
                    setResult(RESULT_OK, intent);
                    goFinish();
                    break;
            }
        }
    };

    /**
     * 跳转到当前页面的共通跳转动作
     * @param fragment 当前页面的Fragment对象
     */
    public static void start(Fragment fragment, String status, String chatType, int requestCode) {
        // Puts no shopUri extra, so shopUri is null in initData after this launcher.
        Intent intent = new Intent(fragment.getContext(), ChatSendProductBActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("toChattType", chatType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到当前页面的共通跳转动作（带店铺ID）
     * @param fragment 当前页面的Fragment对象
     */
    public static void startWithShop(Fragment fragment, String status, String chatType, String shopUri, int requestCode) {
        // Supplies the shopUri that initData stores and that every request and the sent product
        // use.
        Intent intent = new Intent(fragment.getContext(), ChatSendProductBActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("toChattType", chatType);
        intent.putExtra("shopUri", shopUri);
        fragment.startActivityForResult(intent, requestCode);
    }
}
