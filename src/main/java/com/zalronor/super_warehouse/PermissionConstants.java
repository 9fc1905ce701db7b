package com.zalronor.super_warehouse;

/**
 * @Description 权限常量
 */

public final class PermissionConstants {
    //第三方推送
    public static final class PushPermissions{
        //小米推送
        public static final String MIPUSH_RECEIVE_PERMISSION = AppConfig.APPLICATION_ID + ".permission.MIPUSH_RECEIVE";
    }
}
