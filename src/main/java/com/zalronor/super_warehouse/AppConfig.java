package com.zalronor.super_warehouse;

/**
 * @Description 应用程序配置类，仅仅是用来存放一些配置信息的容器
 */

public final class AppConfig {
    /**
     * true-assets，false-release
     */
    public static final boolean IS_TEST = false;
    /**
     * 是否是BUG版本
     */
    public static final boolean DEBUG = false;

    /**
     * 设置app的applicationId
     */
    public static final String APPLICATION_ID = "com.zalronor.super_warehouse";

    /**
     * 设置app的BuildType
     */
    public static final String BUILD_TYPE = "release";

    /**
     * 设置app的channel
     */
    public static final String CHANNEL = "HuaWei";

    /**
     * 设置app的VERSION_CODE
     */
    public static final int VERSION_CODE = 17;
    /**
     * 设置app的VERSION_NAME
     */
    public static final String VERSION_NAME = "v2.1.2";

}
