/*
 * Keeps one process-wide cached thread pool that background work, such as image compression, is
 * submitted to.
 */
package com.obterel.compiler.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池
 */
public class ExecutorHelper {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ExecutorHelper() {
    }

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
