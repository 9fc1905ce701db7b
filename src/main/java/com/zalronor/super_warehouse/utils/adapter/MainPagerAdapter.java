/*
 * Gives a fragment pager a page count fixed at construction, and leaves each page's fragment to
 * the subclass's getItem.
 */
package com.zalronor.super_warehouse.utils.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 页数固定的分页（首页的底部各栏、消息页），页面由子类的 getItem 给出
 */
public abstract class MainPagerAdapter extends FragmentPagerAdapter {

    private final int count;

    public MainPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        // Final, so the page count cannot change for the life of the adapter.
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }
}
