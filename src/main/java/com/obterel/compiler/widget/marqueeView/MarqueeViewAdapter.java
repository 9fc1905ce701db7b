/*
 * Supplies the marquee's items: XMarqueeView asks it for the count, creates each item view and
 * binds it by position. Once attached, setData makes the view rebuild its pages.
 */
package com.obterel.compiler.widget.marqueeView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * XMarqueeView 的适配器：onCreateView 创建条目，onBindView 按位置填数据；setData 后滚动内容随之更新
 */
public abstract class MarqueeViewAdapter<T> {

    protected List<T> data = new ArrayList<>();
    private XMarqueeView mMarqueeView;

    public void setData(List<T> data) {
        // Null becomes an empty list. The given list is kept by reference, so changes made to it
        // later appear only at the next refresh.
        this.data = data == null ? new ArrayList<T>() : data;
        if (mMarqueeView != null) {
            mMarqueeView.refresh();
        }
    }

    public int getItemCount() {
        return data.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    /**
     * @param parent 条目所在的那一屏
     * @param view   onCreateView 创建的条目
     */
    public abstract void onBindView(View parent, View view, int position);

    /**
     * Called by XMarqueeView.setAdapter, after which setData triggers that view's refresh.
     */
    void attach(XMarqueeView marqueeView) {
        mMarqueeView = marqueeView;
    }
}
