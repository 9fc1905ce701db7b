/*
 * Holds app-wide constants along with a few mutable public statics that any code in the process
 * can read and write. The IM flags are compile-time constants. imLoggedIn, userPermission and the
 * maps are shared runtime state. BroadcastActions maps many names onto one action string per
 * event, so a sender and a receiver meet whenever their names resolve to the same value.
 * ImagePickerConfig holds the file provider authority and the upload folder prefixes.
 */
package com.zalronor.super_warehouse.constant;

import com.zalronor.super_warehouse.ui.im.model.VideoLoadPreviewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局常量与运行时状态
 */
public class AppConstants {

    /** 是否启用环信聊天 */
    public static final boolean IM_ENABLED = true;
    /** 登录后是否走 LoginHelper 注册/登录环信 */
    public static final boolean ENABLE_LOGIN_HELPER = true;
    /** 环信是否已登录 */
    public static boolean imLoggedIn = false;
    /** 用户权限，退出登录时置为 -1 */
    public static int userPermission = -1;

    /** 上传中的视频预览，key 为本地路径 */
    public static Map<String, VideoLoadPreviewModel> videoPreviewMap = new HashMap<>();
    /**
     * This is not a second map: both names point at the same HashMap instance. An entry put
     * through uploadingVideoMap is visible through videoPreviewMap and the reverse, and clearing
     * either empties both. Assigning a new map to one field would break that link.
     */
    public static Map<String, VideoLoadPreviewModel> uploadingVideoMap = videoPreviewMap;
    /** 聊天页缓存 */
    public static Map<String, Object> chatCache = new HashMap<>();

    /**
     * 应用内广播。发送方和监听方对同一件事用了不同的名字时，这些名字取同一个值。
     */
    public static class BroadcastActions {
        /**
         * Each base action is a distinct full string prefixed with the package name. An intent
         * filter matches on the exact string, so two different base values never reach each
         * other's receivers.
         */
        public static final String ACTION_FINISH_ALL = "com.zalronor.super_warehouse.ACTION_FINISH_ALL";
        public static final String ACTION_FINISH_LOGIN = "com.zalronor.super_warehouse.ACTION_FINISH_LOGIN";
        public static final String CLEAR_TIPS_PERSONAL = "com.zalronor.super_warehouse.CLEAR_TIPS_PERSONAL";
        public static final String CLOSE_LOGIN_ACTION = "com.zalronor.super_warehouse.CLOSE_LOGIN_ACTION";
        public static final String COIN_NUM_CHANGED = "com.zalronor.super_warehouse.COIN_NUM_CHANGED";
        public static final String DATA_CHANGED = "com.zalronor.super_warehouse.DATA_CHANGED";
        public static final String FANS_SEARCH = "com.zalronor.super_warehouse.FANS_SEARCH";
        public static final String FINISH_ACTION = "com.zalronor.super_warehouse.FINISH_ACTION";
        public static final String HOME_REFRESH = "com.zalronor.super_warehouse.HOME_REFRESH";
        public static final String LOGIN_STATUS_ACTION = "com.zalronor.super_warehouse.LOGIN_STATUS_ACTION";
        public static final String LOGIN_TYPE_ACTION = "com.zalronor.super_warehouse.LOGIN_TYPE_ACTION";
        public static final String LOGIN_VERIFIED_ACTION = "com.zalronor.super_warehouse.LOGIN_VERIFIED_ACTION";
        public static final String LOGOUT = "com.zalronor.super_warehouse.LOGOUT";
        public static final String MESSAGE_COUNT_CHANGED = "com.zalronor.super_warehouse.MESSAGE_COUNT_CHANGED";
        public static final String MINE_REFRESH = "com.zalronor.super_warehouse.MINE_REFRESH";
        public static final String COLLECTION_REFRESH = "com.zalronor.super_warehouse.COLLECTION_REFRESH";
        public static final String FOLLOW_REFRESH = "com.zalronor.super_warehouse.FOLLOW_REFRESH";
        /**
         * This is distinct from REFRESH_CART below, which is an alias of REFRESH_SHOPPING_CART;
         * the similar names carry different values.
         */
        public static final String REFRESH_CART_NUM = "com.zalronor.super_warehouse.REFRESH_CART_NUM";
        public static final String REFRESH_COMMODITY = "com.zalronor.super_warehouse.REFRESH_COMMODITY";
        public static final String REFRESH_DETAIL = "com.zalronor.super_warehouse.REFRESH_DETAIL";
        public static final String REFRESH_LIST = "com.zalronor.super_warehouse.REFRESH_LIST";
        public static final String REFRESH_LIVE_SALE = "com.zalronor.super_warehouse.REFRESH_LIVE_SALE";
        public static final String REFRESH_LIVE_SHOP = "com.zalronor.super_warehouse.REFRESH_LIVE_SHOP";
        public static final String REFRESH_LIVE_SUP = "com.zalronor.super_warehouse.REFRESH_LIVE_SUP";
        public static final String REFRESH_LOTTERY = "com.zalronor.super_warehouse.REFRESH_LOTTERY";
        public static final String REFRESH_ORDER_LIST = "com.zalronor.super_warehouse.REFRESH_ORDER_LIST";
        public static final String REFRESH_SHOPPING_CART = "com.zalronor.super_warehouse.REFRESH_SHOPPING_CART";
        public static final String REFRESH_SUPER_PURCHASE = "com.zalronor.super_warehouse.REFRESH_SUPER_PURCHASE";
        public static final String SUP_GOODS_CHANGED = "com.zalronor.super_warehouse.SUP_GOODS_CHANGED";
        /**
         * Action strings compare case-sensitively, so this lower-camel value does not match an
         * upper-case spelling of the same words.
         */
        public static final String refreshMessageList = "com.zalronor.super_warehouse.refreshMessageList";
        /** 图形/短信验证通过：LoginVerifiedActivity 只发这一个，各监听方用的名字都指向它 */
        public static final String LOGIN_SUCCESS = LOGIN_VERIFIED_ACTION;
        /**
         * These verification names are compile-time constants with the same value, so a receiver
         * registered under any one of them fires for a broadcast sent under any other.
         */
        public static final String LOGIN_VERIFIED = LOGIN_VERIFIED_ACTION;
        public static final String ACTION_LOGIN_VER = LOGIN_VERIFIED_ACTION;
        public static final String smsCodeVerified = LOGIN_VERIFIED_ACTION;
        /** 登录失效（5002/5004）时发出，MainActivity 监听 LOGOUT */
        public static final String LOGIN_STATE_CHANGED = LOGOUT;
        /** 登录完成后关闭 LoginActivity */
        public static final String ACTION_TYPE_RESET = LOGIN_TYPE_ACTION;
        /**
         * Binding and reset share LOGIN_TYPE_ACTION, so a receiver cannot tell from the action
         * alone which of the two was sent.
         */
        public static final String ACTION_TYPE_BIND = LOGIN_TYPE_ACTION;
        /** 收藏变化，收藏列表刷新 */
        public static final String COLLECT_CHANGED = COLLECTION_REFRESH;
        /**
         * All eleven collection aliases equal COLLECTION_REFRESH, so a broadcast sent under any of
         * them reaches every listener registered under any other.
         */
        public static final String COLLECTION_CHANGED = COLLECTION_REFRESH;
        public static final String ACTION_COLLECT_STATE = COLLECTION_REFRESH;
        public static final String COLLECT_STATE_CHANGED = COLLECTION_REFRESH;
        public static final String UPDATE_COLLECTION = COLLECTION_REFRESH;
        public static final String COLLECTION_LIST_REFRESH = COLLECTION_REFRESH;
        public static final String COLLECTION_UPDATED = COLLECTION_REFRESH;
        public static final String REFRESH_COLLECTION = COLLECTION_REFRESH;
        public static final String ACTION_COLLECT_REFRESH = COLLECTION_REFRESH;
        public static final String COLLECT_REFRESH = COLLECTION_REFRESH;
        public static final String REFRESH_COLLECT = COLLECTION_REFRESH;
        /** 关注变化，关注列表刷新 */
        public static final String FOLLOW_CHANGED = FOLLOW_REFRESH;
        /** 购物车变化 */
        public static final String CART_CHANGED = REFRESH_SHOPPING_CART;
        /**
         * Every cart alias, ORDER_ADDED included, resolves to REFRESH_SHOPPING_CART. For example,
         * an ORDER_ADDED broadcast also reaches a receiver listening for CART_CHANGED, and that
         * receiver cannot tell an order from a cart edit by the action alone.
         */
        public static final String CART_LIST_REFRESH = REFRESH_SHOPPING_CART;
        public static final String SHOPPING_CART_REFRESH = REFRESH_SHOPPING_CART;
        /** 直播购物车也随购物车变化刷新（直播购物车同样经 OrderSettlementBActivity 下单） */
        public static final String REFRESH_CART = REFRESH_SHOPPING_CART;
        /** 购物车、直播购物车结算下单后（下单的购物车行已移除），购物车刷新 */
        public static final String ORDER_ADDED = REFRESH_SHOPPING_CART;
        /** 首页刷新 */
        public static final String REFRESH_HOME = HOME_REFRESH;
        /** 订单变化，后面可接订单状态 */
        public static final String ORDER_REFRESH = REFRESH_ORDER_LIST;
        /**
         * Creation, status display, detail refresh and list refresh all send REFRESH_ORDER_LIST,
         * so an order list receiver also fires for broadcasts sent under REFRESH_ORDER_DETAIL or
         * ORDER_STATUS_SHOWN.
         */
        public static final String ORDER_CHANGED = REFRESH_ORDER_LIST;
        public static final String REFRESH_ORDER_DETAIL = REFRESH_ORDER_LIST;
        public static final String ORDER_CREATED = REFRESH_ORDER_LIST;
        public static final String ORDER_STATUS_SHOWN = REFRESH_ORDER_LIST;
        /** 商品变化，后面可接商品状态 */
        public static final String GOODS_STATUS_CHANGED = REFRESH_COMMODITY;
    }

    /**
     * Groups the FileProvider authority with the storage folder prefixes; AUTHORITY is an alias
     * with the same value.
     */
    public static class ImagePickerConfig {
        /**
         * A FileProvider authority must equal the authority declared for that provider in the
         * manifest; otherwise content URIs cannot be built from it.
         */
        public static final String FILE_PROVIDER_AUTHORITY = "com.zalronor.super_warehouse.fileprovider";
        public static final String AUTHORITY = FILE_PROVIDER_AUTHORITY;
        /** OSS 目录 */
        public static final String HEAD_IMAGE = "head/";
        /**
         * Each prefix ends with a slash, so appending a file name gives a key inside that folder,
         * e.g. "refund/" + "a.jpg" becomes "refund/a.jpg". The field names do not all match their
         * folders; for example, PICKER_TYPE is the refund folder.
         */
        public static final String PICKER_TYPE = "refund/";
        public static final String folder = "feedback/";
        public static final String UPLOAD_DIR = "evaluation/";
        public static final String AUDIO_DIR = "audio/";
        public static final String ossDir = "video/";
        public static final String pickerConfig = "chat/";
    }
}
