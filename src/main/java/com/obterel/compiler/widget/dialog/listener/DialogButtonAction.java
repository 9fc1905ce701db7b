package com.obterel.compiler.widget.dialog.listener;

/**
 * 对话框按钮点击回调，按钮按文字顺序对应数组中的动作。
 * 点击时调用 onClick()；只重写 onAction() 的实现也会在点击时被调用。
 */
public interface DialogButtonAction {

    default void onClick() {
        onAction();
    }

    default void onAction() {
    }
}
