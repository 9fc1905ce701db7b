/*
 * Callback for an item click that receives the clicked view, its position and that item's data
 * object.
 */
package com.obterel.compiler.widget.common.listener;

import android.view.View;

/**
 * 条目点击回调（轮播图点击即用此回调，data 为被点击的那一项）
 */
public interface RefreshListener {

    void onItemClick(View view, int position, Object data);
}
