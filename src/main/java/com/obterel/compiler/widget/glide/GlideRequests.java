/*
 * Request manager subclass of ImageRequestManager that adds no behavior of its own.
 */
package com.obterel.compiler.widget.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Glide.with(...) 返回的请求管理器（由 GeneratedRequestManagerFactory 创建），GlideUtils 据此转型
 */
public class GlideRequests extends ImageRequestManager {

    /**
     * Passes the Glide instance, lifecycle, tree node and context unchanged to the superclass.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }
}
