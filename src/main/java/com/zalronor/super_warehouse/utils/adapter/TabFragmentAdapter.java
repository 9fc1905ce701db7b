/*
 * A fragment pager whose page count and titles both come from one list, replaced through setData;
 * subclasses supply each fragment.
 */
package com.zalronor.super_warehouse.utils.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的分页：页数和每页标题由 setData 给出，页面由子类的 getItem 给出
 */
public abstract class TabFragmentAdapter extends FragmentPagerAdapter {

    private final List<String> titles = new ArrayList<>();

    public TabFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setData(List<String> titles) {
        // Copies the caller's list instead of keeping it, so later edits to that list change
        // nothing until setData is called again.
        this.titles.clear();
        this.titles.addAll(titles);
        // Tells the pager that the count and titles may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position must be below the current title count, because the list is indexed directly.
        return titles.get(position);
    }
}
