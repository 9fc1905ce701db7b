/*
 * Shows one product: a header with a media grid, title, prices, attributes and status-driven
 * buttons, above a two-column grid of related products, plus buy, cart, follow, collect, share and
 * save actions. Each first-page load fires the detail and related-product requests, plus collect
 * and follow status when logged in, and every completion bumps loadedCount so checkLoadDone can
 * end the loading state. The detail reply fills productInfo, imageUrls and detailText, then chains
 * the share-setting request that decorates detailText. Follow and collect state live in view tags
 * that the toggles read and flip. Images save through ImageDownloader; a video saves through Aria,
 * whose completion returns via the listener proxy.
 */
package com.zalronor.super_warehouse.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.allen.library.SuperButton;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.processor.IHttpFileLenAdapter;
import com.arialyy.aria.core.task.DownloadTask;
import com.obterel.compiler.base.AppPaths;
import com.obterel.compiler.utils.BroadCastReceiveUtils;
import com.obterel.compiler.utils.ClickUtils;
import com.obterel.compiler.utils.ClipboardUtils;
import com.obterel.compiler.utils.ImageDownloader;
import com.obterel.compiler.utils.ImageUtils;
import com.obterel.compiler.utils.StatLogger;
import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.expandTextView.ExpandableTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.base.BaseModel;
import com.zalronor.super_warehouse.base.BaseRecyclerViewActivity;
import com.zalronor.super_warehouse.constant.ApiConfig;
import com.zalronor.super_warehouse.constant.AppConstants;
import com.zalronor.super_warehouse.constant.RequestCodes;
import com.zalronor.super_warehouse.net.CustomerJsonCallBack_v1;
import com.zalronor.super_warehouse.net.JsonRequestData;
import com.zalronor.super_warehouse.ui.home.adapter.PicGridNineAdapter;
import com.zalronor.super_warehouse.ui.home.adapter.ProductDetailAdapter;
import com.zalronor.super_warehouse.ui.home.model.ActionClickModel;
import com.zalronor.super_warehouse.ui.home.model.CollectModel;
import com.zalronor.super_warehouse.ui.home.model.FollowModel;
import com.zalronor.super_warehouse.ui.home.model.HomeListItemModel;
import com.zalronor.super_warehouse.ui.home.model.IsCollectModel;
import com.zalronor.super_warehouse.ui.home.model.IsfollowModel;
import com.zalronor.super_warehouse.ui.home.model.LiveCartLiveModel;
import com.zalronor.super_warehouse.ui.home.model.PicGridNineModel;
import com.zalronor.super_warehouse.ui.home.model.ProductDetailHeadModel;
import com.zalronor.super_warehouse.ui.home.model.SharedModel;
import com.zalronor.super_warehouse.ui.home.model.SharedSettingModel;
import com.zalronor.super_warehouse.ui.im.model.IMProductModel;
import com.zalronor.super_warehouse.ui.im.utils.ChatOpener;
import com.zalronor.super_warehouse.ui.mine.activity.ImageShowActivity;
import com.zalronor.super_warehouse.ui.mine.activity.LoginActivity;
import com.zalronor.super_warehouse.ui.mine.model.UserInfoModel;
import com.zalronor.super_warehouse.ui.order.activity.OrderSettlementActivity;
import com.zalronor.super_warehouse.ui.order.model.OrderSettlementModel;
import com.zalronor.super_warehouse.ui.seller.activity.CommodityEditActivity;
import com.zalronor.super_warehouse.ui.seller.model.ProtocolInfoModel;
import com.zalronor.super_warehouse.utils.RewardHelper;
import com.zalronor.super_warehouse.utils.ServerRequests;
import com.zalronor.super_warehouse.utils.UserTypeChecker;
import com.zalronor.super_warehouse.utils.login.LoginDataStore;
import com.zalronor.super_warehouse.widget.AttachButton;
import com.zalronor.super_warehouse.widget.DragLayout.DragView;
import com.zalronor.super_warehouse.widget.dialog.ProtocolDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseRecyclerViewActivity implements ProductDetailAdapter.OnProductActionListener, PicGridNineAdapter.OnGridItemClickListener {
    @BindView(R.id.all_im_service)
    LinearLayout allImService;
    @BindView(R.id.stb_immediate_purchase)
    SuperButton stbImmediatePurchase;
    @BindView(R.id.all_follow)
    LinearLayout allFollow;
    @BindView(R.id.stb_add_to_cart)
    SuperButton stbAddToCart;
    @BindView(R.id.business_status)
    TextView businessStatus;
    /**
     * Floating cart shortcut. It stays hidden until applyOwnerMode shows it, and dragging it opens
     * LiveCartActivity.
     */
    @BindView(R.id.dragview)
    DragView mDragView;
    /**
     * Share button. initEvent restores its bottom margin from a saved offset.
     */
    @BindView(R.id.riv_dailylottery_shared)
    AttachButton rivDailylotteryShared;
    /**
     * The tag on this icon holds a Boolean collect state. loadCollectStatus and toggleCollect set
     * it, and onClick treats a null tag as not collected.
     */
    private ImageView collectionIcon;
    private ImageView hotNormalIcon;
    private ImageView hotPressIcon;
    private TextView titleText;
    private ExpandableTextView detailContentText;
    private ImageView downloadIcon;
    private TextView stockText;
    private TextView hotNumText;
    private TextView sendTimeText;
    private TextView typeText;
    private RelativeLayout typeLayout;
    private TextView sortText;
    private RelativeLayout sortLayout;
    private TextView freightText;
    private TextView freeShippingText;
    private TextView toPayText;
    /**
     * Badge inside the drag view. loadCartCount fills it on every onResume.
     */
    private TextView cartNumText;


    /**
     * Shows reward popups after collect and click reports, and hosts the protocol dialog.
     * onDestroy dismisses both.
     */
    private RewardHelper rewardDialog;
    private FrameLayout protocolLayout;
    /**
     * Product key from the intent extra "id". Every per-product request and report uses it, and
     * nothing here reassigns it.
     */
    private String productId;
    /**
     * Starts as the intent extra and is overwritten by a successful detail reply. Requests fired
     * before that reply, such as follow status and the first related page, therefore use the
     * intent value.
     */
    private String shopUri;
    /**
     * Passed to the analytics forms, orders and shares. Its value also changes the click target of
     * the business tab's launched screens, and applyOwnerMode forces it to 9.
     */
    private String channelType;
    /**
     * Reset to 0 in loadData, and each finished request adds one. When logged in, the detail
     * request is counted only once, through loadSharedSetting.
     */
    private int loadedCount = 0; // 已加载完成的数量
    /**
     * Read by checkLoadDone together with loadedCount; finishLoading runs only while this is true.
     */
    private boolean autoFinish = true; // 是否自动结束加载框
    /**
     * URLs of the grid's image cells, excluding any video cell. The save loop, onImageClick and
     * sharing all read this list.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Null until the first detail reply arrives, and set to null again if a reply carries no info.
     * buyNow and shareProduct check it before use.
     */
    private ProductDetailHeadModel.InfoBean productInfo;
    /**
     * Rebuilt from empty on each detail reply, then decorated by loadSharedSetting. The copy, save
     * and share paths fall back to the view's own text when this is empty.
     */
    private String detailText = ""; //详细内容
    /**
     * URL of the video last queued for saving. onDownloadComplete compares task keys against it,
     * so only that download closes the wait dialog.
     */
    private String videoUrl = "";
    private PicGridNineAdapter picAdapter;
    private View headerView;
    @BindView(R.id.iv_follow)
    ImageView ivFollow;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    /**
     * Set from the detail reply. When goodsType is 2, the business tab opens this product instead
     * of the shop page.
     */
    private String originGoodsId = "";
    /**
     * Empty until the detail reply arrives. The value 2 switches on applyOwnerMode and changes
     * where the business tab leads.
     */
    private String goodsType = "";
    private TextView realPriceText;
    private TextView originalPriceText;
    private CustomeRecyclerView picGrid;
    private View typeView;

    /**
     * On the REFRESH_DETAIL broadcast, reports a click, shows the wait dialog and reloads the page
     * through the same onRefresh path as the first load.
     */
    private BroadCastReceiveUtils refreshReceiver = new BroadCastReceiveUtils() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reportActionClick();
            showWaitDialog();
            onRefresh(refreshLayout);
        }
    };

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {
        rewardDialog = new RewardHelper();
        // Extras are read before anything else because every later step, including the load at the
        // end, uses them.
        productId = getIntent().getStringExtra("id");
        shopUri = getIntent().getStringExtra("shopUri");
        channelType = getIntent().getStringExtra("channelType");

        super.initData();

        // Registering lets Aria deliver onDownloadComplete for this activity. onDestroy
        // unregisters both this and the receiver below.
        Aria.download(this).register();
        BroadCastReceiveUtils.register(this, AppConstants.BroadcastActions.REFRESH_DETAIL, refreshReceiver);

        ImmersionBar.setTitleBarMarginTop(this, mTitleBar);

        // initHeadView dereferences adapter and recyclerView, so both must already be set at this
        // point.
        initHeadView();

        // A logged-in visit is reported through ServerRequests.submitForm and through
        // reportActionClick, which may show a reward popup.
        if (LoginDataStore.getInstance().hasLocalUser()) {
            ServerRequests.submitForm(channelType, "1", productId, shopUri, "1");
            reportActionClick();
        }
        // The wait dialog is shown before the first load; checkLoadDone ends the loading once all
        // requests have returned.
        showWaitDialog();
        onRefresh(refreshLayout);
    }

    /**
     * Inflates the header once, caches its views in fields and attaches it to the adapter.
     * loadProductDetail later only updates these views.
     */
    private void initHeadView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_product_detail_head, recyclerView, false);
        picGrid = (CustomeRecyclerView) headerView.findViewById(R.id.pic_grid_nine);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        detailContentText = (ExpandableTextView) headerView.findViewById(R.id.ep_content);
        hotNormalIcon = (ImageView) headerView.findViewById(R.id.iv_hot_normal);
        hotPressIcon = (ImageView) headerView.findViewById(R.id.iv_hot_press);
        hotNumText = (TextView) headerView.findViewById(R.id.tv_hot_num);
        realPriceText = (TextView) headerView.findViewById(R.id.tv_real_price);
        originalPriceText = (TextView) headerView.findViewById(R.id.tv_original_price);
        stockText = (TextView) headerView.findViewById(R.id.tv_stoke);
        sendTimeText = (TextView) headerView.findViewById(R.id.tv_send_time);
        freightText = (TextView) headerView.findViewById(R.id.tv_freight);
        collectionIcon = (ImageView) headerView.findViewById(R.id.iv_collection);
        downloadIcon = (ImageView) headerView.findViewById(R.id.iv_download);
        protocolLayout = (FrameLayout) headerView.findViewById(R.id.fl_protocol);
        freeShippingText = (TextView) headerView.findViewById(R.id.tv_free_shipping);
        toPayText = (TextView) headerView.findViewById(R.id.tv_to_pay);
        typeView = headerView.findViewById(R.id.view_type);
        typeLayout = (RelativeLayout) headerView.findViewById(R.id.rl_type);
        typeText = (TextView) headerView.findViewById(R.id.tv_type);
        sortLayout = (RelativeLayout) headerView.findViewById(R.id.rl_sort);
        sortText = (TextView) headerView.findViewById(R.id.tv_sort);

        // Strikes through the list price that business users see beside the agent price.
        originalPriceText.getPaint().setAntiAlias(true);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Nested scrolling is off so the media grid scrolls with the outer list instead of by
        // itself.
        picGrid.setHasFixedSize(true);
        picGrid.setNestedScrollingEnabled(false);
        // Three columns in vertical orientation (RecyclerView's VERTICAL is 1), not reversed, so
        // the grid holds up to 9 cells in three rows.
        picGrid.setLayoutManager(new GridLayoutManager(this, 3, 1, false));
        picAdapter = new PicGridNineAdapter(this);
        picGrid.setAdapter(picAdapter);
        adapter.addHeaderView(headerView);
    }

    @Override
    public void initEvent() {
        super.initEvent();

        // These header views route to onClick, which switches on their ids.
        collectionIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);
        protocolLayout.setOnClickListener(this);

        // -1 marks that no position was saved; a saved value is turned back into a bottom margin
        // below.
        float marginBottom = StatLogger.getInstance("attachbutton").getFloat("margin_bottom", -1.0F);
        if (marginBottom != -1) {
            // Posted so that the parent and the button have been measured before their heights are
            // read.
            rivDailylotteryShared.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rivDailylotteryShared.getLayoutParams();
                    // The saved value acts as the button's top offset. For example, a 1920 px
                    // parent, a saved 1200 and a 150 px button give bottomMargin 1920 - 1200 - 150
                    // = 570.
                    params.bottomMargin = (int) (((ViewGroup) rivDailylotteryShared.getParent())
                            .getMeasuredHeight() - marginBottom - rivDailylotteryShared.getHeight());
                    rivDailylotteryShared.setLayoutParams(params);
                }
            });
        }

        detailContentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies detailText, or the view's current content when detailText is empty, and
                // returns true to consume the long press.
                ClipboardUtils.copyText(ProductDetailActivity.this, StringUtils2.isEmpty(detailText) ? detailContentText.getmContent().toString() : detailText);
                return true;
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // Status bar with non-dark text over the header, with keyboard handling enabled.
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(false).keyboardEnable(true);
        mImmersionBar.init();
    }

    @Override
    public void initView() {
        super.initView();

        // Cart badge view inflated without a parent; the drag view below hosts it.
        View view = LayoutInflater.from(this).inflate(R.layout.my_self_view, null);
        RelativeLayout cartLay = (RelativeLayout) view.findViewById(R.id.cart_lin);
        cartNumText = (TextView) view.findViewById(R.id.cart_num);

        mDragView.setOnTouchListener(new DragView.DragListener() {
            @Override
            public void onDrag() {
                LiveCartActivity.start(ProductDetailActivity.this);
            }
        });
        mDragView.addDragView(view, 0, 400, 600, 760, true, false);

        // Hidden by default; only applyOwnerMode reveals it.
        mDragView.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result from the shop page: type "0" restores the unfollowed look, and any other value
        // the followed one. A null intent leaves the follow button untouched.
        if (requestCode == RequestCodes.SHOP_HOMEPAGE && resultCode == RESULT_OK) {
            if (data != null) {
                if ("0".equals(data.getStringExtra("type"))) {
                    allFollow.setTag(false);
                    ivFollow.setImageResource(R.drawable.ic_follow_normal);
                    tvFollow.setText("关注");
                } else {
                    allFollow.setTag(true);
                    ivFollow.setImageResource(R.drawable.ic_follow_press);
                    tvFollow.setText("已关注");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first. The ClickUtils check then drops repeated
        // taps within its window, so one tap sends one request.
        super.onClick(v);

        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }

        switch (v.getId()) {
            case R.id.fl_protocol: //虚拟权益
                showWaitDialog();
                requestProtocol();
                break;
            case R.id.iv_collection: //收藏
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }

                showWaitDialog();

                // A null tag, meaning the status has not loaded, counts as not collected, so the
                // tap collects.
                boolean isCollection = collectionIcon.getTag() == null ? false : (boolean) collectionIcon.getTag();
                // The form gets -1 for uncollect and 1 for collect, while toggleCollect takes "0"
                // or "1". The icon flips only when the collect request succeeds.
                ServerRequests.submitForm(channelType, "2", productId, shopUri, isCollection ? "-1" : "1");
                toggleCollect(isCollection ? "0" : "1");
                break;
            case R.id.iv_download: //下载图片
                // Saving always begins by copying the description text to the clipboard.
                showWaitDialog("保存图片中");
                ClipboardUtils.copyText(this, StringUtils2.isEmpty(detailText) ? detailContentText.getmContent().toString() : detailText);
                // With no images, the dialog closes at once and the first video, if any, is queued
                // instead.
                if (imageUrls == null || imageUrls.isEmpty()) {
                    hideWaitDialog();
                    if (productInfo != null && productInfo.getVideos() != null && !productInfo.getVideos().isEmpty()) {
                        videoUrl = productInfo.getVideos().get(0);
                        downloadVideo(videoUrl);
                    }
                    break;
                }
                // A one-element array lets the anonymous callbacks share a counter they can
                // increment. Successes and failures both count, so the final step runs once every
                // image request has returned.
                final int[] downlaodedImagesNum = {0};
                for (int i = 0; i < (imageUrls == null ? 0 : imageUrls.size()); i++) {
                    // The loop index is passed as the image name, so the third image is saved as
                    // <imageDir><millis>2.jpg and files from the same batch do not collide.
                    ImageDownloader.download(imageUrls.get(i), String.valueOf(i), new ImageDownloader.ImageDownloadCallback() {
                        @Override
                        public void onSuccess(Bitmap bitmap, String imageName) {
                            String imagePath = AppPaths.getImageDir() + System.currentTimeMillis() + imageName + ".jpg";
                            ImageUtils.save(bitmap, imagePath, Bitmap.CompressFormat.JPEG, false);
                            //保存图片后发送广播通知更新数据库
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imagePath)));
                            // The toast shows the running count of returned images, not the
                            // image's own index.
                            downlaodedImagesNum[0]++;
                            showShortToast("第" + downlaodedImagesNum[0] + "保存成功");
                            // The last callback to return closes the dialog and moves on to the
                            // first video, if there is one.
                            if (downlaodedImagesNum[0] == imageUrls.size()) {
                                showShortToast("图片保存成功");
                                hideWaitDialog();
                                if (productInfo.getVideos() != null && !productInfo.getVideos().isEmpty()) {
                                    videoUrl = productInfo.getVideos().get(0);
                                    downloadVideo(productInfo.getVideos().get(0));
                                } else {
                                    hideWaitDialog();
                                }
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            // A failed image still advances the shared counter, so the batch can
                            // finish and start the video.
                            downlaodedImagesNum[0]++;
                            showShortToast("第" + downlaodedImagesNum[0] + "保存失败");
                            if (downlaodedImagesNum[0] == imageUrls.size()) {
                                showShortToast("图片保存成功");
                                hideWaitDialog();
                                if (productInfo.getVideos() != null && !productInfo.getVideos().isEmpty()) {
                                    videoUrl = productInfo.getVideos().get(0);
                                    downloadVideo(productInfo.getVideos().get(0));
                                } else {
                                    hideWaitDialog();
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both popups are dismissed so no dialog outlives the window.
        if (rewardDialog != null) {
            rewardDialog.dismiss();
            rewardDialog.dismissProtocolDialog();
        }

        // Empties the image list and the adapter data, and detaches the grid adapter before the
        // base teardown.
        imageUrls.clear();
        if (picAdapter != null) {
            picAdapter.clearImageViews();
            picAdapter.getData().clear();
        }
        if (picGrid != null) {
            picGrid.setAdapter(null);
        }
        setContentView(R.layout.layout_empty_base_recyclerview);
        // Balances the Aria registration and the receiver registration made in initData.
        Aria.download(this).unRegister();
        BroadCastReceiveUtils.unregister(this, refreshReceiver);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The badge reloads on every return to this screen, so cart changes made elsewhere show
        // up.
        loadCartCount();
    }

    @OnClick({R.id.all_im_service, R.id.stb_add_to_cart, R.id.all_business, R.id.all_follow, R.id.riv_dailylottery_shared, R.id.all_home, R.id.stb_immediate_purchase})
    public void onViewClicked(View view) {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        switch (view.getId()) {
            case R.id.all_im_service:
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                } else {
                    IMProductModel orderProduct;
                    // Builds the product card for the chat: the first image or an empty string,
                    // both prices, and the price this user type pays (list price for personal
                    // users, agent price otherwise).
                    orderProduct = new IMProductModel(shopUri, productInfo.getTitle(), productInfo.getImages().isEmpty() ? "" : productInfo.getImages().get(0), productId, productInfo.getAgentPrice(), productInfo.getPrice(),
                            UserTypeChecker.getInstance().isPersonalUser() ? productInfo.getPrice() : productInfo.getAgentPrice());
                    new ChatOpener().openChatOrRegister(this, productInfo.isDialogConnect(), productInfo.getSellerAccountId(), productInfo.getNickname(), productInfo.getHeadimg(), orderProduct);
                }
                break;
            case R.id.all_home:
                MainActivity.launch(this, 0);
                goFinish();
                break;
            case R.id.all_business:

                // For goodsType 2, the business tab opens the origin product with channel 9.
                // Otherwise the shop page opens for a result that onActivityResult uses to sync
                // the follow button.
                if (goodsType.equals("2")) {
                    launch(this, originGoodsId, shopUri, "9");
                } else {
                    ShopHomepageActivity.launchForResult(this, shopUri, RequestCodes.SHOP_HOMEPAGE);
                }
                break;
            case R.id.all_follow: //关注
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }

                showWaitDialog();
                // A missing tag counts as not following, so the tap follows.
                boolean isFollow = allFollow.getTag() != null && (boolean) allFollow.getTag();
                toggleFollow(isFollow ? "0" : "1");

                break;
            case R.id.riv_dailylottery_shared:
                shareProduct();
                break;
            case R.id.stb_immediate_purchase:
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }
                // The button text decides the action. loadProductDetail sets these labels by
                // status and ownership, so the literals here must match the ones set there.
                if ("编辑".equals(stbImmediatePurchase.getText().toString())) {
                    CommodityEditActivity.start(ProductDetailActivity.this, productId, "00A");
                } else if ("立即购买".equals(stbImmediatePurchase.getText().toString())) {
                    buyNow();
                }
                break;
            case R.id.stb_add_to_cart:
                if (!LoginDataStore.getInstance().hasLocalUser()) {
                    showShortToast("请先登录");
                    LoginActivity.launch(this, 0);
                    return;
                }
                // The owner branch labels this button for taking the product off the shelf, other
                // shops for adding to cart. The label used for the other status matches neither,
                // and that button is disabled anyway.
                if ("下架".equals(stbAddToCart.getText().toString())) {
                    showWaitDialog();
                    takeOffShelf(productId);
                } else if ("加入购物车".equals(stbAddToCart.getText().toString())) {
                    addToCart();
                }
                break;
        }
    }

    private void loadProductDetail() {
        ProductDetailHeadModel.sendProductDetailHeadRequest(TAG + "ProductDetailHead", productId, new CustomerJsonCallBack_v1<ProductDetailHeadModel>() {
            @Override
            public void onRequestError(ProductDetailHeadModel returnData, String msg) {
                showShortToast(msg);
                // Only this exact message closes the screen. Any other error still completes the
                // detail slot (through loadSharedSetting when logged in), so loading can end.
                if (msg.equals("很抱歉，您查看的商品不存在，可能已下架或者被转移。")) {
                    finish();
                } else {
                    if (LoginDataStore.getInstance().hasLocalUser()) {
                        loadSharedSetting();
                    } else {
                        loadedCount++;
                        checkLoadDone();
                    }
                }
            }

            @Override
            public void onRequestSuccess(ProductDetailHeadModel returnData) {
                // productInfo is replaced even when the reply has no info, which leaves it null.
                productInfo = returnData.getInfo();
                if (returnData.getInfo() != null) {
                    ArrayList<PicGridNineModel> models = new ArrayList<>();
                    // With a video, the video cell comes first and at most 8 images follow,
                    // keeping the grid at 9 cells. With 9 or more images only subList(0,8) is
                    // copied. imageUrls was cleared in loadData, so add() starts from an empty
                    // list. In the other branches imageUrls becomes a copy of productInfo's list.
                    if (productInfo.getVideos()==null||productInfo.getVideos().isEmpty()) {
                        imageUrls = new ArrayList<>(productInfo.getImages());
                    } else {
                        models.add(new PicGridNineModel("1", productInfo.getVideos().get(0),productInfo.getCutPic()));
                        picAdapter.setPositionOffset(1);
                        if (productInfo.getImages().size()>=9) {
                            for (String s : productInfo.getImages().subList(0,8)) {
                                imageUrls.add(s);
                            }
                        }else {
                            imageUrls = new ArrayList<>(productInfo.getImages());
                        }
                    }

                    // Image cells use type "0" and follow any type "1" video cell added above.
                    for (String url : imageUrls) {
                        models.add(new PicGridNineModel("0", "", url));
                    }
                    // The adapter's saved image views are cleared before the new cells arrive.
                    picAdapter.clearImageViews();
                    picAdapter.setNewData(models);
                    titleText.setText(StringUtils2.nullToEmpty(productInfo.getTitle()));

                    // Reset to empty, so any decoration from an earlier loadSharedSetting is
                    // dropped before the chained request adds it again.
                    detailText = "";

                    String str = "【品名】" + productInfo.getTitle() + "\n";
                    detailText += str;
                    String type = "";
                    boolean isType = false;
                    // Attributes with an empty value, with the excluded literal value, or with the
                    // type title get no line. The type attribute fills its own row instead. For
                    // example, pairs A/x and type/y give one line for A and a type row showing y.
                    for (ProductDetailHeadModel.InfoBean.AttributesBean attribute : productInfo.getAttributes()) {
                        if (!StringUtils2.isEmpty(attribute.getValue()) && !"其他".equals(attribute.getValue()) && !"类型".equals(attribute.getTitle())) {
                            str = "【" + attribute.getTitle() + "】" + attribute.getValue() + "\n";
                            detailText += str;
                        }
                        if ("类型".equals(attribute.getTitle())) {
                            type = attribute.getValue();
                            isType = true;
                        }
                    }

                    // The type row shows the value of the last type attribute and is hidden when
                    // there is none.
                    if (isType) {
                        typeView.setVisibility(View.VISIBLE);
                        typeLayout.setVisibility(View.VISIBLE);
                        typeText.setText(type);
                    } else {
                        typeView.setVisibility(View.GONE);
                        typeLayout.setVisibility(View.GONE);
                    }

                    sendTimeText.setText("7天平均发货时间：" + productInfo.getAvgResponseConsignTime());

                    if (StringUtils2.isEmpty(productInfo.getCategoryName())) {
                        sortLayout.setVisibility(View.GONE);
                    } else {
                        sortLayout.setVisibility(View.VISIBLE);
                        sortText.setText(productInfo.getCategoryName());
                    }
                    freightText.setText(StringUtils2.nullToEmpty(productInfo.getFreight()));

                    if (productInfo.isFreeShip()) {
                        freeShippingText.setVisibility(View.VISIBLE);
                    } else {
                        freeShippingText.setVisibility(View.GONE);
                    }

                    // Items paid on delivery also append a line to detailText and replace the
                    // freight text.
                    if (productInfo.isToPay()) {
                        str = "【到付】特殊物品运费到付\n";
                        detailText += str;
                        toPayText.setVisibility(View.VISIBLE);
                        freightText.setText("到付");
                    } else {
                        toPayText.setVisibility(View.GONE);
                    }

                    str = "【介绍】" + productInfo.getContent() + "\n";
                    detailText += str;
                    // The view gets the text now. Later decoration by loadSharedSetting changes
                    // only detailText, which the copy, save and share paths read.
                    detailContentText.setContent(detailText);


                    // Business users see the agent price with the list price struck through beside
                    // it; everyone else sees only the list price.
                    if (UserTypeChecker.getInstance().isBusinessUser()) {
                        originalPriceText.setVisibility(View.VISIBLE);
                        realPriceText.setText(StringUtils2.nullToEmpty(productInfo.getAgentPrice()));
                        originalPriceText.setText("¥" + StringUtils2.nullToEmpty(productInfo.getPrice()));
                    } else {
                        originalPriceText.setVisibility(View.GONE);
                        realPriceText.setText(productInfo.getPrice());
                    }

                    // Heat at or above the threshold shows the pressed icon with no number: heat
                    // 120 with threshold 100 gives 20 ≥ 0. Heat 80 gives -20, so the normal icon
                    // and 80 are shown. A disabled threshold hides all three.
                    if (productInfo.isThresholdEnable()) {
                        BigDecimal overTopNum = new BigDecimal(productInfo.getHeat()).subtract(new BigDecimal(productInfo.getThresholdValue()));
                        if (overTopNum.doubleValue() >= 0) {
                            hotNormalIcon.setVisibility(View.GONE);
                            hotPressIcon.setVisibility(View.VISIBLE);
                            hotNumText.setVisibility(View.GONE);
                        } else {
                            hotNormalIcon.setVisibility(View.VISIBLE);
                            hotPressIcon.setVisibility(View.GONE);
                            hotNumText.setVisibility(View.VISIBLE);
                            hotNumText.setText(productInfo.getHeat());
                        }
                    } else {
                        hotNormalIcon.setVisibility(View.GONE);
                        hotPressIcon.setVisibility(View.GONE);
                        hotNumText.setVisibility(View.GONE);
                    }

                    stockText.setText(String.valueOf(productInfo.getStock()));

                    // Status 00A in the logged-in user's own shop shows edit and take-off buttons
                    // with no follow or chat. Other shops show follow, optional chat, buy and add
                    // to cart. Status 00B hides buy and follow and disables the cart button. Any
                    // other status leaves the buttons unchanged.
                    if ("00A".equals(productInfo.getStatus())) {
                        UserInfoModel model = LitePal.findFirst(UserInfoModel.class);

                        if (null != model && !StringUtils2.isEmpty(model.getShopUri()) && model.getShopUri().equals(productInfo.getShopUri())) {//当前商品为个人店铺下的商品,显示下架
                            allFollow.setVisibility(View.GONE);
                            allImService.setVisibility(View.GONE);
                            stbImmediatePurchase.setVisibility(View.VISIBLE);
                            stbAddToCart.setText("下架");
                            stbImmediatePurchase.setText("编辑");
                            stbAddToCart.setEnabled(true);
                        } else {
                            allFollow.setVisibility(View.VISIBLE);
                            if (AppConstants.IM_ENABLED)
                                allImService.setVisibility(View.VISIBLE);
                            else
                                allImService.setVisibility(View.GONE);
                            stbImmediatePurchase.setVisibility(View.VISIBLE);
                            stbAddToCart.setText("加入购物车");
                            stbImmediatePurchase.setText("立即购买");
                            stbAddToCart.setEnabled(true);
                        }
                    } else if ("00B".equals(productInfo.getStatus())) {
                        allFollow.setVisibility(View.GONE);
                        stbImmediatePurchase.setVisibility(View.GONE);
                        stbAddToCart.setText("已下架");
                        stbAddToCart.setEnabled(false);
                    }

                    // When logged in, the detail slot is counted by loadSharedSetting after it
                    // decorates the finished detailText. Running it in parallel would let the
                    // reset to empty above erase its decoration.
                    if (LoginDataStore.getInstance().hasLocalUser()) {
                        loadSharedSetting();
                    } else {
                        loadedCount++;
                        checkLoadDone();
                    }

                    originGoodsId = productInfo.getOriginGoodsId();
                    goodsType = productInfo.getGoodsType();
                    // shopUri now follows the reply, so later follow toggles, cart adds, shares
                    // and shop navigation use the product's own shop.
                    shopUri = productInfo.getShopUri();
                    // Owner mode runs after the status buttons were set above, so it overrides the
                    // buy button's visibility.
                    if (goodsType.equals("2")) {
                        applyOwnerMode();
                    }
                } else {
                    // A reply without info still fills its slot, so the loading state can end.
                    loadedCount++;
                    checkLoadDone();
                }
            }
        });
    }

    //货主模式
    private void applyOwnerMode() {
        // From here on, every report, cart add, order and share from this screen carries channel
        // 9.
        channelType = "9";
        stbImmediatePurchase.setVisibility(View.GONE);
        businessStatus.setText("货主");
        mDragView.setVisibility(View.VISIBLE);
    }

    private void loadCollectStatus() {
        IsCollectModel.sendIsCollectRequest(TAG + "Collect", productId, new CustomerJsonCallBack_v1<IsCollectModel>() {
            @Override
            public void onRequestError(IsCollectModel returnData, String msg) {
                loadedCount++;
                checkLoadDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(IsCollectModel returnData) {
                // The slot is counted before the data is read, so a null payload still completes
                // it. Null or false data shows the uncollected icon.
                loadedCount++;
                checkLoadDone();
                if (returnData.getData() != null && returnData.getData().isCollect()) {
                    collectionIcon.setTag(true);
                    collectionIcon.setImageResource(R.drawable.ic_collection_press02);
                } else {
                    collectionIcon.setTag(false);
                    collectionIcon.setImageResource(R.drawable.ic_collection_normal);
                }
            }
        });
    }

    private void loadFollowStatus() {
        // Uses shopUri as it stands when loadData runs, which on the first load is still the
        // intent extra.
        IsfollowModel.sendIsfollowRequest(TAG + "follow", shopUri, new CustomerJsonCallBack_v1<IsfollowModel>() {
            @Override
            public void onRequestError(IsfollowModel returnData, String msg) {
                loadedCount++;
                checkLoadDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(IsfollowModel returnData) {
                // As with collect status, null or false data shows the unfollowed state, and the
                // tag always ends up as a Boolean.
                loadedCount++;
                checkLoadDone();
                if (returnData.getData() != null && returnData.getData().isFollow()) {
                    allFollow.setTag(true);
                    ivFollow.setImageResource(R.drawable.ic_follow_press);
                    tvFollow.setText("已关注");
                } else {
                    allFollow.setTag(false);
                    ivFollow.setImageResource(R.drawable.ic_follow_normal);
                    tvFollow.setText("关注");
                }
            }
        });
    }

    private void loadCartCount() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        JsonRequestData.httpGetString(ApiConfig.ApiPath.CART_NUM, params, new JsonRequestData.HttpCallback() {
            @Override
            public void httpResponse(String result) {
                LiveCartLiveModel cartCount = JSON.parseObject(result, LiveCartLiveModel.class);
                // The badge is hidden at 0, shows the exact count up to 99, and shows 99+ above
                // that; for example, 150 shows 99+.
                if (cartCount.getData().getNum() != 0) {
                    if (cartCount.getData().getNum() > 99) {
                        cartNumText.setText("99+ ");
                    } else {
                        cartNumText.setText(cartCount.getData().getNum() + "");
                    }
                    cartNumText.setVisibility(View.VISIBLE);
                } else {
                    cartNumText.setVisibility(View.GONE);
                }
            }

            // Errors leave the badge as it was.
            @Override
            public void httpError(Call call, Exception e) {

            }
        });
    }

    private void loadSharedSetting() {
        SharedSettingModel.sendSharedSettingRequest(TAG, new CustomerJsonCallBack_v1<SharedSettingModel>() {
            @Override
            public void onRequestError(SharedSettingModel returnData, String msg) {
                loadedCount++;
                checkLoadDone();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(SharedSettingModel returnData) {
                SharedSettingModel.DataBean data = returnData.getData();
                if (data != null) {
                    // With price markup on, applyPriceMarkup also places the prefix and suffix.
                    // Otherwise each enabled piece wraps detailText: prefix P and suffix S give
                    // 【P】, a newline, the text, then 【S】.
                    if (data.isPrice()) {
                        applyPriceMarkup(data);
                    } else {
                        if (data.isPrefix()) {
                            detailText = "【" + data.getPrefixContent() + "】\n" + detailText;
                        }
                        if (data.isSuffix()) {
                            detailText = detailText + "【" + data.getSuffixContent() + "】";
                        }
                    }
                }
                // Counted after decoration; when logged in, this completion stands in for the
                // detail request's slot.
                loadedCount++;
                checkLoadDone();
            }
        });
    }

    @Override
    public void loadData() {
        // The counter resets for every page load.
        loadedCount = 0;
        // Header requests run only for the first page; later pages fetch only related products.
        if (pageIndex == 1) {
            // Cleared before the detail reply, whose video branch appends to this list.
            imageUrls.clear();
            loadProductDetail();
            if (LoginDataStore.getInstance().hasLocalUser()) {
                loadCollectStatus();
                loadFollowStatus();
            }
        }

        loadRelatedProducts();
    }

    private void loadRelatedProducts() {
        // The page index and shopUri are read now. On the first page this happens before the
        // detail reply can change shopUri.
        HomeListItemModel.sendProductDetailRequest(TAG + "HomeListItem",
                String.valueOf(pageIndex), "6", shopUri, new CustomerJsonCallBack_v1<HomeListItemModel>() {
                    @Override
                    public void onRequestError(HomeListItemModel returnData, String msg) {
                        loadedCount++;
                        checkLoadDone();
                        showShortToast(msg);
                    }

                    @Override
                    public void onRequestSuccess(HomeListItemModel returnData) {
                        loadedCount++;
                        checkLoadDone();
                        // setNewData replaces the list with this page's items.
                        adapter.setNewData(returnData.getInfos());
                    }
                });
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Two-column vertical grid for the related products.
        return new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initAdapter() {
        adapter = new ProductDetailAdapter(this);
        // Keeps the header visible even when there are no related products to show.
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    public void onVideoClick(String videoUrl, String coverUrl) {
        VideoPlayerActivity.start(this, videoUrl, false);
    }

    @Override
    public void onImageClick(int position) {
        // The grid's collected image views are paired with imageUrls, and position indexes into
        // both arrays.
        ImageView[] imageViews = picAdapter.getImageViews().toArray(new ImageView[picAdapter.getImageViews().size()]);
        ImageShowActivity.start(this, imageViews, imageUrls.toArray(new String[imageUrls.size()]), position, true);
    }

    // 所有请求返回后结束加载（登录时 4 个，未登录时 2 个）
    private void checkLoadDone() {
        // Logged in, the four completions are detail (through loadSharedSetting), collect, follow
        // and related; logged out, only detail and related. Using >= means extra completions still
        // finish loading.
        if (loadedCount >= (LoginDataStore.getInstance().hasLocalUser() ? 4 : 2) && autoFinish) {
            finishLoading();
        }
    }

    private void applyPriceMarkup(SharedSettingModel.DataBean data) {
        // Without product info there is no price to mark up, and detailText stays as it is.
        if (productInfo == null) {
            return;
        }
        String price = "";
        SharedSettingModel.DataBean.PriceContentBean priceContent = data.getPriceContent();
        if (priceContent != null) {
            SharedSettingModel.DataBean.PriceContentBean.MarkUpBean priceRawMarkUp = priceContent.getMarkUp();
            // 是否加价
            if (priceRawMarkUp != null) {
                // priceType 1 marks up the list price; any other value marks up the agent price.
                String rawPrice = priceRawMarkUp.getPriceType() == 1 ? productInfo.getPrice() : productInfo.getAgentPrice();
                if (priceRawMarkUp.getOperation() == 1) { // 加法
                    // Results are rounded half-up to 2 decimals: 10.005 + 2 gives 12.01, and 10 ×
                    // 1.5 gives 15.00. Any other operation value leaves price empty, so the
                    // inserted line carries only the label and unit.
                    price = new BigDecimal(rawPrice).add(new BigDecimal(priceRawMarkUp.getRange()))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                } else if (priceRawMarkUp.getOperation() == 2) { // 乘法
                    price = new BigDecimal(rawPrice).multiply(new BigDecimal(priceRawMarkUp.getRange()))
                            .setScale(2, BigDecimal.ROUND_HALF_UP).toString();
                }
            }

            // 价格位于前言之前
            if (priceContent.getPosition() == 1) {
                // Positions 1 and 2 write the prefix content themselves without checking isPrefix;
                // positions 3 and 4 do the same with the suffix.
                detailText = "【" + priceContent.getPaperwork() + "】" + price
                        + priceContent.getUnit() + "\n" + "【" + data.getPrefixContent() + "】" + "\n" + detailText;
            }
            // 价格位于前言之后
            if (priceContent.getPosition() == 2) {
                detailText = "【" + data.getPrefixContent() + "】" + "\n" + "【" +
                        priceContent.getPaperwork() + "】" + price + priceContent.getUnit() + "\n" + detailText;
            }
            // 价格位于后言之前
            if (priceContent.getPosition() == 3) {
                detailText = detailText + "【" + priceContent.getPaperwork() + "】" + price + priceContent.getUnit()
                        + "\n" + "【" + data.getSuffixContent() + "】";
            }
            // 价格位于后言之后
            if (priceContent.getPosition() == 4) {
                detailText = detailText + "【" + data.getSuffixContent() + "】" + "\n" +
                        "【" + priceContent.getPaperwork() + "】" + price + priceContent.getUnit();
            }

            // 位于主体上方
            if (priceContent.getPosition() == 5) {
                detailText = "【" + priceContent.getPaperwork() + "】" + price + priceContent.getUnit() + "\n" + detailText;
            }

            // 位于主体下方
            if (priceContent.getPosition() == 6) {
                detailText = detailText + "【" + priceContent.getPaperwork() + "】" + price + priceContent.getUnit();
            }

            // After placement, the prefix is added when enabled for positions 3, 4, 6 and any
            // above 6, never for 5. For example, position 6 with prefix P gives 【P】, newline,
            // text, then the price line.
            if (priceContent.getPosition() > 2
                    && priceContent.getPosition() != 5
                    && data.isPrefix()) {
                detailText = "【" + data.getPrefixContent() + "】" + "\n" + detailText;
            }

            // The suffix is added when enabled only for positions below 3. Position 6 can never
            // pass the first test, so positions 5 and 6 get no suffix here.
            if (priceContent.getPosition() < 3
                    && priceContent.getPosition() != 6
                    && data.isSuffix()) {
                detailText = detailText + "【" + data.getSuffixContent() + "】";
            }
        }
    }

    @Override
    public void onCollectionClick(HomeListItemModel.InfosBean item, ImageView icon) {
        // The item's own collect flag picks the action, and logged-out users go to login without a
        // request.
        if (LoginDataStore.getInstance().hasLocalUser()) {
            showWaitDialog();
            if (item.isCollect()) { //取消收藏
                sendCollect(item.getId(), "0", item, icon);
            } else {
                sendCollect(item.getId(), "1", item, icon);
            }
        } else {
            LoginActivity.launch(this, 0);
        }
    }

    // 收藏
    private void sendCollect(String id, String action, HomeListItemModel.InfosBean item, ImageView icon) {
        // The report goes out before the request with -1 or 1, while the icon and the item flag
        // change only on success.
        ServerRequests.submitForm(channelType, "2", id, item.getShopUri(), "0".equals(action) ? "-1" : "1");
        CollectModel.sendCollectRequest(TAG, id, action, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                hideWaitDialog();
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null) {
                    rewardDialog.showReward(ProductDetailActivity.this, returnData.getData().getRewardNum());
                }
                if ("0".equals(action)) {
                    showShortToast("商品取消收藏成功");
                    item.setCollect(false);
                    icon.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    item.setCollect(true);
                    icon.setImageResource(R.drawable.ic_collection_press02);
                }

                // Broadcasts the item's new state with its id, then asks the collection lists to
                // refresh.
                Intent intent = new Intent(AppConstants.BroadcastActions.COLLECTION_CHANGED);
                intent.putExtra("type", "1");
                intent.putExtra("id", id);
                intent.putExtra("isCollection", item.isCollect());
                BroadCastReceiveUtils.sendBroadcast(ProductDetailActivity.this, intent);
                BroadCastReceiveUtils.sendAction(ProductDetailActivity.this, AppConstants.BroadcastActions.COLLECTION_LIST_REFRESH);
            }
        });
    }

    private void reportActionClick() {
        // Errors are shown as a toast; a reply carrying data shows its reward count.
        ActionClickModel.sendActionClickRequest(TAG, productId, new CustomerJsonCallBack_v1<ActionClickModel>() {
            @Override
            public void onRequestError(ActionClickModel returnData, String msg) {
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ActionClickModel returnData) {
                if (returnData.getData() != null) {
                    rewardDialog.showReward(ProductDetailActivity.this, returnData.getData().getRewardNum());
                }
            }
        });
    }

    @Override
    public void onShareClick(HomeListItemModel.InfosBean item) {
        if (!ClickUtils.isClickAllowed(500)) {
            return;
        }
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            showShortToast("请先登录");
            LoginActivity.launch(this, 0);
            return;
        }
        // The locally stored user profile supplies the sharer's name, avatar and id.
        final UserInfoModel model = LitePal.findFirst(UserInfoModel.class);
        // A null image list gives an empty image; otherwise the first image is used.
        SharedModel shared = new SharedModel(
                item.getImages() == null ? "" : item.getImages().get(0),
                item.getTitle(),
                item.getPrice(),
                model.getNickname(),
                model.getHeadimg(),
                item.getId(),
                "2",
                "productdetail",
                item.getId(),
                item.getShopUri(),
                model.getUserId01(),
                channelType,
                item.getId(),
                "pages/transfer/qrcode/qrcode");

        // Related items are shared without images, description text or video.
        SharedActvity02.launch(this, shared, new ArrayList<String>(), "", "");
    }

    @Override
    public void onItemClick(String id, String itemShopUri) {
        // Opens another detail screen for the tapped item, keeping this screen's channelType.
        launch(this, id, itemShopUri, this.channelType);
    }

    private void addToCart() {
        // Reported before the request, so the form is sent whether or not the add succeeds.
        ServerRequests.submitForm(channelType, "7", productId, shopUri, "1");
        showWaitDialog();
        BaseModel.addCartItem(TAG, productId, "1", goodsType, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                BroadCastReceiveUtils.sendAction(ProductDetailActivity.this, AppConstants.BroadcastActions.CART_CHANGED);
                BroadCastReceiveUtils.sendAction(ProductDetailActivity.this, AppConstants.BroadcastActions.CART_LIST_REFRESH);
                showShortToast("加入成功");
                // Only channel 9, which applyOwnerMode sets while showing the cart shortcut,
                // reloads the badge here.
                if ("9".equals(channelType)) {
                    loadCartCount();
                }
            }
        });
    }

    /**
     * Opens settlement for a single item of quantity 1, at the price this user type pays, with the
     * first image as its picture and the current stock.
     */
    private void buyNow() {
        if (productInfo == null) {
            showShortToast("页面数据有误，请重新进入");
            return;
        }
        OrderSettlementModel orderSettlementModel = new OrderSettlementModel();
        orderSettlementModel.setSupplierId(productInfo.getSupplierId());
        orderSettlementModel.setShopUri(productInfo.getShopUri());
        orderSettlementModel.setHeadImg(productInfo.getHeadimg());
        orderSettlementModel.setShopName(productInfo.getNickname());
        orderSettlementModel.setChannelType(channelType);

        OrderSettlementModel.OrderSettlementBean bean;
        bean = new OrderSettlementModel.OrderSettlementBean(
                String.valueOf(productInfo.getId()),
                productInfo.getImages().get(0),
                productInfo.getTitle(),
                UserTypeChecker.getInstance().isBusinessUser() ? productInfo.getAgentPrice() : productInfo.getPrice(),
                1,
                "",
                productInfo.getStock()
        );
        orderSettlementModel.getOrderSettlementBeans().add(bean);

        OrderSettlementActivity.start(ProductDetailActivity.this, orderSettlementModel);
    }

    private void shareProduct() {
        if (!LoginDataStore.getInstance().hasLocalUser()) {
            showShortToast("请先登录");
            LoginActivity.launch(this, 0);
            return;
        }
        if (productInfo == null) {
            showShortToast("页面数据有误，请重新进入");
            return;
        }
        final UserInfoModel model = LitePal.findFirst(UserInfoModel.class);
        SharedModel shared = new SharedModel(
                productInfo.getImages() == null ? "" : productInfo.getImages().get(0),
                productInfo.getTitle(),
                productInfo.getPrice(),
                model.getNickname(),
                model.getHeadimg(),
                String.valueOf(productInfo.getId()),
                "2",
                "productdetail",
                String.valueOf(productInfo.getId()),
                productInfo.getShopUri(),
                model.getUserId01(),
                channelType,
                String.valueOf(productInfo.getId()),
                "pages/transfer/qrcode/qrcode");
        // Uses the same text fallback as the copy and save paths.
        String productContent = StringUtils2.isEmpty(detailText) ? detailContentText.getmContent().toString() : detailText;
        // The first video, if any, is shared alongside the images; otherwise an empty string is
        // passed.
        if (productInfo.getVideos() == null || productInfo.getVideos().isEmpty()) {
            SharedActvity02.launch(this, shared, imageUrls, productContent, "");
        } else {
            SharedActvity02.launch(this, shared, imageUrls, productContent, productInfo.getVideos().get(0));
        }
    }

    public static void launch(Context context, String id, String shopUri, String channelType) {
        // Packs the three extras that initData reads.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("shopUri", shopUri);
        intent.putExtra("channelType", channelType);
        context.startActivity(intent);
    }

    private void takeOffShelf(String productId) {
        BaseModel.getDetailById(TAG, productId, new CustomerJsonCallBack_v1<BaseModel>() {
            @Override
            public void onRequestError(BaseModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(BaseModel returnData) {
                hideWaitDialog();
                // Both status-suffixed actions are sent so that listeners for either status list
                // refresh; then this screen closes.
                BroadCastReceiveUtils.sendAction(ProductDetailActivity.this, AppConstants.BroadcastActions.GOODS_STATUS_CHANGED + "00A");
                BroadCastReceiveUtils.sendAction(ProductDetailActivity.this, AppConstants.BroadcastActions.GOODS_STATUS_CHANGED + "00B");
                showShortToast("商品下架成功");
                goFinish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    private void requestProtocol() {
        // Shows the returned content in a dialog that closes through the same helper. Nothing is
        // shown when the data or its content is null, though the wait dialog still closes.
        ProtocolInfoModel.sendProtocolInfoRequest(TAG, "", "4", new CustomerJsonCallBack_v1<ProtocolInfoModel>() {
            @Override
            public void onRequestError(ProtocolInfoModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(ProtocolInfoModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null && returnData.getData().getContent() != null) {
                    rewardDialog.showProtocolDialog(ProductDetailActivity.this, returnData.getData().getContent(), new ProtocolDialog.OnCloseListener() {
                        @Override
                        public void onClose() {
                            rewardDialog.dismissProtocolDialog();
                        }
                    });
                }
            }
        });
    }

    private void downloadVideo(String url) {
        // The file length comes from ContentLengthAdapter, and each video gets a
        // millisecond-stamped .mp4 name in the video directory.
        HttpOption option = new HttpOption();
        option.setFileLenAdapter(new ContentLengthAdapter());
        Aria.download(this)
                .load(url)
                .option(option)
                .ignoreFilePathOccupy()
                .setFilePath(AppPaths.getVideoDir() + System.currentTimeMillis() + ".mp4")
                .create();
    }

    /**
     * Aria calls this for each completed task through the proxy. Only the task whose key equals
     * videoUrl is sent to the media scanner, announced, and allowed to close the wait dialog.
     */
    @com.arialyy.annotations.Download.onTaskComplete
    public void onDownloadComplete(DownloadTask task) {
        if (task.getKey().equals(videoUrl)) {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            showShortToast("视频保存成功");
            hideWaitDialog();
        }
    }

    /**
     * Reads the first Content-Length value; for example, a list starting with 2048 gives 2048.
     */
    static class ContentLengthAdapter implements IHttpFileLenAdapter {
        @Override
        public long handleFileLen(Map<String, List<String>> headers) {
            // -1 is returned when the header is missing or empty, or when parsing throws.
            long len = -1;
            try {
                List<String> _len = headers.get("Content-Length");
                if (_len != null && !_len.isEmpty())
                    len = Long.parseLong(_len.get(0));
            } catch (Exception e) {
            }
            return len;
        }
    }

    private void toggleFollow(String action) {
        // Uses the current shopUri, which the detail reply may have replaced with the product's
        // own shop.
        FollowModel.sendFollowRequest(TAG, shopUri, action, new CustomerJsonCallBack_v1<FollowModel>() {
            @Override
            public void onRequestError(FollowModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(FollowModel returnData) {
                hideWaitDialog();
                // Action "0" unfollows and "1" follows. The tag and button change only on success,
                // followed by a FOLLOW_CHANGED broadcast.
                if ("0".equals(action)) {//取消关注
                    showShortToast("取消关注成功");
                    allFollow.setTag(false);
                    ivFollow.setImageResource(R.drawable.ic_follow_normal);
                    tvFollow.setText("关注");
                } else {
                    showShortToast("关注成功");
                    allFollow.setTag(true);
                    ivFollow.setImageResource(R.drawable.ic_follow_press);
                    tvFollow.setText("已关注");
                }
                BroadCastReceiveUtils.sendAction(ProductDetailActivity.this, AppConstants.BroadcastActions.FOLLOW_CHANGED);
            }
        });
    }

    private void toggleCollect(String action) {
        CollectModel.sendCollectRequest(TAG, productId, action, new CustomerJsonCallBack_v1<CollectModel>() {
            @Override
            public void onRequestError(CollectModel returnData, String msg) {
                hideWaitDialog();
                showShortToast(msg);
            }

            @Override
            public void onRequestSuccess(CollectModel returnData) {
                hideWaitDialog();
                if (returnData.getData() != null) {
                    rewardDialog.showReward(ProductDetailActivity.this, returnData.getData().getRewardNum());
                }
                if ("0".equals(action)) {
                    showShortToast("商品取消收藏成功");
                    collectionIcon.setTag(false);
                    collectionIcon.setImageResource(R.drawable.ic_collection_normal);
                } else {
                    showShortToast("商品收藏成功");
                    collectionIcon.setTag(true);
                    collectionIcon.setImageResource(R.drawable.ic_collection_press02);
                }

                Intent intent = new Intent(AppConstants.BroadcastActions.COLLECTION_CHANGED);
                intent.putExtra("type", "1");
                intent.putExtra("id", productId);
                // Both branches above set the tag just before this point, so the cast never sees
                // null.
                intent.putExtra("isCollection", (boolean) collectionIcon.getTag());
                BroadCastReceiveUtils.sendBroadcast(ProductDetailActivity.this, intent);
                BroadCastReceiveUtils.sendAction(ProductDetailActivity.this, AppConstants.BroadcastActions.COLLECTION_LIST_REFRESH);
            }
        });
    }
}
