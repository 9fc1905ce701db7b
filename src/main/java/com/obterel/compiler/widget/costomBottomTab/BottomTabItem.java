/*
 * Immutable value holder for one bottom tab. It holds a title, color resource ids for normal and
 * selected text, and icon resource ids plus optional Drawables. CustomBottomTabLayout reads these
 * package-private fields directly and uses a non-null Drawable in place of the matching icon
 * resource id.
 */
package com.obterel.compiler.widget.costomBottomTab;

import android.graphics.drawable.Drawable;

/**
 * 底部导航的一项：文字、两种状态的文字颜色（颜色资源）与图标（图片资源），
 * 传入的 Drawable 不为空时代替对应的图标资源
 */
public class BottomTabItem {

    final String title;
    final int normalColorRes;
    final int selectedColorRes;
    final int normalIconRes;
    final int selectedIconRes;
    final Drawable normalIcon;
    final Drawable selectedIcon;

    public BottomTabItem(String title, int normalColorRes, int selectedColorRes, int normalIconRes, int selectedIconRes,
                         Drawable normalIcon, Drawable selectedIcon) {
        this.title = title;
        this.normalColorRes = normalColorRes;
        this.selectedColorRes = selectedColorRes;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
        this.normalIcon = normalIcon;
        this.selectedIcon = selectedIcon;
    }
}
