package com.obterel.compiler.widget.dialog.animation;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;

/**
 * dialog.animation 下各动画的基类
 */
public abstract class BaseAnimation extends BaseAnimator {
}
