package com.obterel.compiler.widget.dialog.anim;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;

/**
 * 弹出框动画的基类
 */
public abstract class DialogAnimator extends BaseAnimator {
}
