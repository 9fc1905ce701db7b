/*
 * ViewPager whose swipe paging can be switched off: while pagingEnabled is false, both
 * interception and its own touch handling return false without reaching ViewPager, so touches
 * cannot drag between pages.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled;

    public CustomViewPager(Context context, AttributeSet attrs) {
        // Inflation from XML comes through here, so paging starts disabled until
        // setPagingEnabled(true) is called.
        this (context, attrs,false);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs, boolean pagingEnabled) {
        super(context, attrs);
        this.pagingEnabled= pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled){
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled){
            return super.onTouchEvent(ev);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled){
        this.pagingEnabled=enabled;
    }


}
