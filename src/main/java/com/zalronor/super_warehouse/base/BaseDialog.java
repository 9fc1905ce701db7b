/*
 * Extends the library dialog base in two ways: content handed to setContentView is stored and
 * returned from onCreateView, and a height fraction is applied to the content layout parameters
 * the parent builds. Because setContentView only stores the view, onCreateView returns null unless
 * a view was stored before the base asks for it.
 */
package com.zalronor.super_warehouse.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 应用里对话框的基类：在库的对话框基类上加了高度比例，
 * 并允许子类不重写 onCreateView，而是在构造时调用 initViews 并用 setContentView 给出内容。
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends com.obterel.compiler.widget.dialog.base.BaseDialog<T> {

    /**
     * 0 means unset and leaves the parent's height; 0.6 on a 2000-pixel-high screen gives 1200
     * pixels.
     */
    private float heightScale;
    /** initViews 中 setContentView 给出的内容 */
    private View contentView;

    public BaseDialog(Context context) {
        super(context);
    }

    /**
     * 高度为屏幕高度乘以 heightScale（未设置时按内容高度）
     */
    @SuppressWarnings("unchecked")
    public T heightScale(float heightScale) {
        this.heightScale = heightScale;
        return (T) this;
    }

    public void initViews(Context context) {
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
    }

    @Override
    public View onCreateView() {
        return contentView;
    }

    @Override
    public void setUiBeforeShow() {
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams params = super.createContentParams();
        if (heightScale != 0) {
            params.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * heightScale);
        }
        return params;
    }
}
