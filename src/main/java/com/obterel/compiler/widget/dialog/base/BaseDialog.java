/*
 * Self-typed base over BaseAnimDialog that keeps the Context in a field and adds short chaining
 * methods. Each method delegates to the matching inherited setter and returns its T, so calls
 * chain on the subclass type.
 */
package com.obterel.compiler.widget.dialog.base;

import android.content.Context;

import com.obterel.compiler.widget.dialogkit.animation.BaseAnimator;
import com.obterel.compiler.widget.dialogkit.base.BaseAnimDialog;

/**
 * 带显示/消失动画的对话框基类（链式设置的写法）
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends BaseAnimDialog<T> {

    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Passes the width scale straight to setWidthScale and returns its result for chaining.
     */
    public T widthScale(float widthScale) {
        return setWidthScale(widthScale);
    }

    public T showAnim(BaseAnimator showAnim) {
        return setShowAnim(showAnim);
    }

    public T dismissAnim(BaseAnimator dismissAnim) {
        return setDismissAnim(dismissAnim);
    }
}
