/*
 * Process-wide singleton that keeps no state of its own; finishAllActivity hands the work to
 * ActivityStack's singleton finishAll.
 */
package com.obterel.compiler.utils.activity;

/**
 * Activity管理：关闭全部打开的Activity（列表由 ActivityStack 记录）
 */
public class AppActivityManager {

    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void finishAllActivity() {
        ActivityStack.getInstance().finishAll();
    }
}
