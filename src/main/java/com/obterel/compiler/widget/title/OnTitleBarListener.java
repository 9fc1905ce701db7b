/*
 * Callback for clicks on the left view, the title and the right view.
 */
package com.obterel.compiler.widget.title;

import android.view.View;

/**
 * 标题栏点击监听
 */
public interface OnTitleBarListener {

    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
