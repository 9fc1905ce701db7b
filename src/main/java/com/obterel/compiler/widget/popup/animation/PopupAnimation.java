package com.obterel.compiler.widget.popup.animation;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;

/**
 * 气泡弹窗动画的基类
 */
public abstract class PopupAnimation extends BaseAnimator {
}
