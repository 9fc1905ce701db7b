/*
 * Callback interface whose single method receives the position of the newly selected page.
 */
package com.obterel.compiler.widget.pager.listener;

/**
 * 翻页回调
 */
public interface PageSelectedListener {

    void onPageSelected(int position);
}
