/*
 * Holds request codes numbered 1001 to 1022 with no repeats, so onActivityResult can tell which
 * screen a result came back from by comparing with these constants.
 */
package com.zalronor.super_warehouse.constant;

/**
 * startActivityForResult 的请求码
 */
public class RequestCodes {
    public static final int SELECT_ADDRESS = 1001;
    public static final int REQUEST_ADDRESS = 1002;
    public static final int UPDATE_ADDRESS = 1003;
    public static final int RECEIVE_ADDRESS = 1004;
    public static final int REFUND_ADDRESS = 1005;
    public static final int REFUND = 1006;
    public static final int RETURN_REQUEST = 1007;
    public static final int ORDER_DETAIL = 1008;
    public static final int SELLER_ORDER_DETAIL = 1009;
    public static final int REQUEST_AGREE_REFUND = 1010;
    public static final int REQUEST_REFUSE_REFUND = 1011;
    public static final int REQUEST_SCAN = 1012;
    /**
     * SCAN_QRCODE and SCAN_QR_CODE are different codes, 1013 and 1014, so a result must be
     * compared with the same constant that started the scan.
     */
    public static final int SCAN_QRCODE = 1013;
    public static final int SCAN_QR_CODE = 1014;
    public static final int PRIZE_EDIT = 1015;
    public static final int COIN_CONVERSION = 1016;
    public static final int EXTRACT_DEPOSIT_REQUEST = 1017;
    public static final int REQUEST_SEND_PRODUCT = 1018;
    public static final int UPDATE_PHONE = 1019;
    public static final int NOTIFY_REFRESH = 1020;
    public static final int SHOP_HOMEPAGE = 1021;
    public static final int UPDATE_NICKNAME = 1022;
}
