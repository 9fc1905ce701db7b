/*
 * Holds one process-wide status integer in an eagerly created singleton; it starts at -1 and only
 * setAppStatus changes it.
 */
package com.obterel.compiler.status;

/**
 * 记录应用状态：进程新起时为 -1，启动页把它设为 1。
 * 其他页面在 -1 时（如被系统回收后直接恢复）回到启动页重新进入。
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    private int appStatus = -1;

    private AppStatusManager() {
    }

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
