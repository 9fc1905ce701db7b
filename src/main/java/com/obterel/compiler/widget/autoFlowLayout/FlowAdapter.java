/*
 * Base adapter for AutoFlowLayout that holds the data list. getCount treats a null list as empty,
 * and subclasses build one tag view per position.
 */
package com.obterel.compiler.widget.autoFlowLayout;

import android.view.View;

import java.util.List;

/**
 * AutoFlowLayout 的适配器：每个数据一个标签
 */
public abstract class FlowAdapter<T> {

    private final List<T> mData;

    public FlowAdapter(List<T> data) {
        mData = data;
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public abstract View createTagView(int position);
}
