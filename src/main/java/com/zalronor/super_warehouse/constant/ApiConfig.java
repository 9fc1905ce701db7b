/*
 * Every server endpoint is kept as a relative path constant and joined to the server address only
 * when url is called, so the address is chosen at run time through a system property. ApiPath and
 * Url hold paths callers pass to url; WebUrls holds an address already joined when that class is
 * first initialized. Url.LIVE_SUP_COUNT reuses the ApiPath value, so both names give the same
 * path.
 */
package com.zalronor.super_warehouse.constant;

/**
 * 接口地址。ApiPath 与 Url 里是相对路径，由 {@link #url(String)} 接在服务器地址后面；
 * 服务器地址只有一处设置：系统属性 api.base.url。
 */
public class ApiConfig {

    /**
     * Read by System.getProperty on each url call, so System.setProperty with this key must run
     * before the first request; changing it later redirects later calls but not WebUrls values
     * already built.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    /**
     * 服务器地址加上相对路径
     */
    public static String url(String path) {
        // Plain concatenation with no slash handling: every path starts with /, so a base ending
        // in / produces a double slash. If the property is unset, Java concatenation puts the text
        // null in front of the path.
        return System.getProperty(BASE_URL_PROPERTY) + path;
    }

    /**
     * Values are paths, not full addresses, and go through url before sending. They are
     * compile-time constants, so classes that use them hold copies, and every user must be
     * recompiled after a value is edited.
     */
    public static class ApiPath {
        // 启动时用到、由缺失的模型发出的接口
        public static final String LOGIN = "/api/login";
        public static final String DEFAULT_LOGIN = "/api/defaultLogin";
        public static final String WX_LOGIN = "/api/wxLogin";
        public static final String OSS_TOKEN = "/api/ossToken";
        public static final String DIALOG_CONNECT = "/api/dialogConnect";
        public static final String ACTION_CLICK = "/api/actionClick";
        public static final String ADD_CART_ITEM = "/api/addCartItem";
        public static final String ADD_WARRANT = "/api/addWarrant";
        /**
         * Names ending in _URL, here and in CANCEL_REASON_URL, are still relative paths that need
         * url.
         */
        public static final String AFTER_SALE_DETAIL_URL = "/api/afterSaleDetailUrl";
        public static final String AGENT_GOODS = "/api/agentGoods";
        public static final String AGREE_REFUND = "/api/agreeRefund";
        public static final String AMOUNT_DETAILS = "/api/amountDetails";
        public static final String APPLY_REFUND = "/api/applyRefund";
        public static final String APPLY_SUPPLIER = "/api/applySupplier";
        public static final String CANCELLATION_DEPOSIT_DETAILS = "/api/cancellationDepositDetails";
        public static final String CANCEL_ORDER = "/api/cancelOrder";
        public static final String CANCEL_REASON_URL = "/api/cancelReasonUrl";
        public static final String CANCEL_REFUND = "/api/cancelRefund";
        public static final String CART_NUM = "/api/cartNum";
        public static final String CHAT_SYSTEM_MESSAGE = "/api/chatSystemMessage";
        public static final String CHOOSE_BEST_GOODS = "/api/chooseBestGoods";
        public static final String COIN_DETAILS = "/api/coinDetails";
        public static final String COLLECT = "/api/collect";
        public static final String COLLECTION_LIST = "/api/collectionList";
        public static final String COMMIT_EVALUATION = "/api/commitEvaluation";
        public static final String COMMIT_EVALUATION_ITEM = "/api/commitEvaluationItem";
        public static final String COMPUTE_POSTAGE = "/api/computePostage";
        /**
         * A V suffix marks a separate endpoint with its own path, not an alias; the same holds for
         * LIVE_BROAD_V, ORDER_ADD_V, COMMODITY_MANAGEMENT_V, PAYMENT_V and SORT_SEARCH_V, so the
         * wrong name reaches a different endpoint.
         */
        public static final String COMPUTE_POSTAGE_V = "/api/computePostageV";
        public static final String CONFIRM_WARRANT = "/api/confirmWarrant";
        public static final String CREATE_EXPRESS_ORDER = "/api/createExpressOrder";
        public static final String DAILY_LOTTERY_ITEM_LIST = "/api/dailyLotteryItemList";
        public static final String DELETE_MESSAGES = "/api/deleteMessages";
        public static final String EXCHANGE_LOTTERY_TIMES = "/api/exchangeLotteryTimes";
        public static final String EXCLUSIVE_FANS_AGENT = "/api/exclusiveFansAgent";
        public static final String EXCLUSIVE_FANS_LIST = "/api/exclusiveFansList";
        public static final String FANS_LIST = "/api/fansList";
        public static final String FOLLOW = "/api/follow";
        public static final String FOLLOW_LIST = "/api/followList";
        public static final String FOOTPRINT_LIST = "/api/footprintList";
        public static final String GENERATE_QRCODE = "/api/generateQrcode";
        public static final String GENERATE_QRCODE_GOODS = "/api/generateQrcodeGoods";
        public static final String GET_BY_PATH = "/api/getByPath";
        public static final String GET_DETAIL_BY_ID = "/api/getDetailById";
        public static final String GOOD_TYPES = "/api/goodTypes";
        public static final String HEAD_PARTNER_INFO = "/api/headPartnerInfo";
        public static final String IS_COLLECT = "/api/isCollect";
        public static final String IS_FOLLOW = "/api/isFollow";
        public static final String IS_SUPPLIER = "/api/isSupplier";
        public static final String KUCOIN_INFO = "/api/kucoinInfo";
        public static final String LIVE_BORROW_NUM = "/api/liveBorrowNum";
        public static final String LIVE_BROAD = "/api/liveBroad";
        public static final String LIVE_BROAD_V = "/api/liveBroadV";
        public static final String LIVE_CART_NUM = "/api/liveCartNum";
        public static final String LIVE_INVENTORY = "/api/liveInventory";
        public static final String LIVE_SALE_COUNT = "/api/liveSaleCount";
        public static final String LIVE_SALE_LIST = "/api/liveSaleList";
        public static final String LIVE_SUP_APPLY_RETURN = "/api/liveSupApplyReturn";
        public static final String LIVE_SUP_CANCEL = "/api/liveSupCancel";
        public static final String LIVE_SUP_CONFIRM_RETURN = "/api/liveSupConfirmReturn";
        public static final String LIVE_SUP_COUNT = "/api/liveSupCount";
        public static final String LIVE_SUP_DETAIL = "/api/liveSupDetail";
        public static final String LOTTERY_NUM = "/api/lotteryNum";
        public static final String LUCKY_DRAW_HEAD = "/api/luckyDrawHead";
        public static final String MY_PRIZE_INFO = "/api/myPrizeInfo";
        public static final String ORDER_ADD_V = "/api/orderAddV";
        public static final String PARTNER_DETAILS = "/api/partnerDetails";
        public static final String PRIZE_JOIN = "/api/prizeJoin";
        public static final String PUBLISH_GOODS = "/api/publishGoods";
        public static final String PUBLISH_PRIZE_ACTIVITY = "/api/publishPrizeActivity";
        public static final String QUERY_ADDRESS = "/api/queryAddress";
        public static final String QUERY_BY_TYPE = "/api/queryByType";
        public static final String QUERY_DEFAULT = "/api/queryDefault";
        public static final String QUERY_REFUND = "/api/queryRefund";
        public static final String QUERY_REFUND_PROGRESS = "/api/queryRefundProgress";
        public static final String QUERY_SHOP = "/api/queryShop";
        public static final String QUERY_USER_BY_PHONE = "/api/queryUserByPhone";
        public static final String RECEIVER_SHIP = "/api/receiverShip";
        public static final String REJECT_REFUND = "/api/rejectRefund";
        public static final String REMOVE_ITEM = "/api/removeItem";
        public static final String REPORT_EVENT = "/api/reportEvent";
        public static final String SAVE_ADDRESS = "/api/saveAddress";
        public static final String SEND_MESSAGE = "/api/sendMessage";
        public static final String SET_EXCLUSIVE_FANS = "/api/setExclusiveFans";
        public static final String SET_FOLLOW_TOP = "/api/setFollowTop";
        public static final String SET_PRICE_MARK_RULE = "/api/setPriceMarkRule";
        public static final String SHIP_ORDER = "/api/shipOrder";
        public static final String SHIP_ORDER_BY_TYPE = "/api/shipOrderByType";
        public static final String SHIP_PRIZE_ORDER = "/api/shipPrizeOrder";
        public static final String SHIP_REFUND = "/api/shipRefund";
        public static final String SHOPPING_CART_LIST = "/api/shoppingCartList";
        public static final String SHOP_HOMEPAGE_HEAD = "/api/shopHomepageHead";
        public static final String SIGN_IN = "/api/signIn";
        public static final String SUBMIT_FEEDBACK = "/api/submitFeedback";
        public static final String SUPER_PURCHASE = "/api/superPurchase";
        public static final String SUPER_PURCHASE_ITEM = "/api/superPurchaseItem";
        public static final String SUP_ADDRESS_LIST = "/api/supAddressList";
        public static final String UPDATE_CART_ITEM = "/api/updateCartItem";
        public static final String UPDATE_GOODS = "/api/updateGoods";
        public static final String UPDATE_PAY_PWD = "/api/updatePayPwd";
        public static final String UPDATE_RECEIVER = "/api/updateReceiver";
        public static final String UPDATE_SHOP_GOODS = "/api/updateShopGoods";
        public static final String UPDATE_SHOP_GOODS_CANCEL = "/api/updateShopGoodsCancel";
        public static final String UPDATE_USER_INFO = "/api/updateUserInfo";
        public static final String UPLOAD_FILE = "/api/uploadFile";
        public static final String UPLOAD_WATER_PIC = "/api/uploadWaterPic";
        public static final String VERIFY_PAY_PWD = "/api/verifyPayPwd";
        public static final String VERSION_CHECK = "/api/versionCheck";
        public static final String WARRANT_LIST = "/api/warrantList";
        public static final String WITHDRAW = "/api/withdraw";
        public static final String WITHDRAW_COIN = "/api/withdrawCoin";
        public static final String WITHDRAW_MONEY = "/api/withdrawMoney";
        public static final String WITHDRAW_NUM = "/api/withdrawNum";
        public static final String WITHDRAW_NUM_PARTNER = "/api/withdrawNumPartner";

        // 缺失的模型发出的接口（ui.home/mine/order/seller.model、BaseModel）
        public static final String ADDRESS_LIST = "/api/addressList";
        /**
         * Distinct from SAVE_ADDRESS, ADDRESS_LIST, QUERY_ADDRESS and QUERY_ADDRESS_LIST; each
         * name has its own path.
         */
        public static final String ADD_ADDRESS = "/api/addAddress";
        public static final String AGENT_APPLICATION_PAGER_INFO = "/api/agentApplicationPagerInfo";
        public static final String AGENT_APPLICATION_WX_PAY = "/api/agentApplicationWxPay";
        public static final String BALANCE_CATEGORY = "/api/balanceCategory";
        public static final String COMMODITY_EDIT = "/api/commodityEdit";
        public static final String COMMODITY_MANAGEMENT = "/api/commodityManagement";
        public static final String COMMODITY_MANAGEMENT_V = "/api/commodityManagementV";
        public static final String CONFIRM_REFUND_RECEIPT = "/api/confirmRefundReceipt";
        public static final String DAILY_LOTTERY_MARQUEE = "/api/dailyLotteryMarquee";
        public static final String DISTRICT_LIST = "/api/districtList";
        public static final String EXISTS_CATEGORY = "/api/existsCategory";
        public static final String EXPRESS_USUALLY = "/api/expressUsually";
        public static final String GOLD_COIN_AREA = "/api/goldCoinArea";
        public static final String HOME_BANNER = "/api/homeBanner";
        public static final String HOME_LIST_ITEM = "/api/homeListItem";
        public static final String HOME_SORT = "/api/homeSort";
        public static final String JOIN_LIST = "/api/joinList";
        public static final String KUCOIN_CATEGORY = "/api/kucoinCategory";
        public static final String LOGISTICS_TRAJECTORY = "/api/logisticsTrajectory";
        public static final String ONE_KEY_FILLING = "/api/oneKeyFilling";
        public static final String ORDER_ADD = "/api/orderAdd";
        public static final String ORDER_COMMENT_INFO = "/api/orderCommentInfo";
        public static final String ORDER_CONFIRM_RECEIVE_GOODS = "/api/orderConfirmReceiveGoods";
        public static final String ORDER_DETAIL = "/api/orderDetail";
        public static final String ORDER_LIST = "/api/orderList";
        public static final String PARTNER_CATEGORY = "/api/partnerCategory";
        public static final String PAYMENT = "/api/payment";
        public static final String PAYMENT_V = "/api/paymentV";
        public static final String PAY_CHECK = "/api/payCheck";
        public static final String PRICE_MARK_RULE = "/api/priceMarkRule";
        public static final String PRIZE_LIST = "/api/prizeList";
        public static final String PRIZE_ORDER_COMMENT_INFO = "/api/prizeOrderCommentInfo";
        public static final String PRIZE_ORDER_CONFIRM_RECEIVE_GOODS = "/api/prizeOrderConfirmReceiveGoods";
        public static final String PRIZE_ORDER_DETAIL = "/api/prizeOrderDetail";
        public static final String PRODUCT_DETAIL = "/api/productDetail";
        /**
         * A separate path from PRODUCT_DETAIL and PRODUCT_DETAIL_HEAD.
         */
        public static final String PRODUCT_DETAIL_2 = "/api/productDetail2";
        public static final String PRODUCT_DETAIL_HEAD = "/api/productDetailHead";
        public static final String PROTOCOL_INFO = "/api/protocolInfo";
        public static final String PUBLICITY_WINNING = "/api/publicityWinning";
        public static final String QUERY_ADDRESS_LIST = "/api/queryAddressList";
        public static final String RELEASE_SORT = "/api/releaseSort";
        public static final String SELECTED_GOODS = "/api/selectedGoods";
        public static final String SMS_CODE = "/api/smsCode";
        public static final String SORT_SEARCH = "/api/sortSearch";
        public static final String SORT_SEARCH_V = "/api/sortSearchV";
        public static final String SUPER_POPULARITY = "/api/superPopularity";
        public static final String SUPPLIER_APPLICATION_INFO = "/api/supplierApplicationInfo";
        public static final String USER_BALANCE_EXEMPT = "/api/userBalanceExempt";
        public static final String WARRANT_CATEGORY = "/api/warrantCategory";
    }

    /**
     * Also relative paths for url, with the same /api/ prefix as ApiPath.
     */
    public static class Url {
        public static final String COMMON_USER_INFO = "/api/commonUserInfo";
        public static final String LIVE_SUP_ADDRESS = "/api/liveSupAddress";
        /**
         * Same string as ApiPath.LIVE_SUP_COUNT, so editing that constant changes both.
         */
        public static final String LIVE_SUP_COUNT = ApiPath.LIVE_SUP_COUNT;
        public static final String LIVE_SUP_GOODS = "/api/liveSupGoods";
    }

    /**
     * 网页地址（完整地址，交给 WebView）
     */
    public static class WebUrls {
        /**
         * Calling url makes this a value computed at run time, not a compile-time constant: the
         * property is read once, when WebUrls is first initialized, and later changes to it never
         * reach this field, so the property must be set before any code first touches WebUrls.
         */
        public static final String RULE_DESCRIPTION_URL = url("/h5/ruleDescription.html");
    }
}
