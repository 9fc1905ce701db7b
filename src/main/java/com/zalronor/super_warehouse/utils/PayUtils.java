/*
 * Feeds a six-digit payment password from a custom keyboard into a password field and reports it
 * once the field is full. The constructor registers a single key listener, and its callbacks edit
 * the field's Editable directly. The append that brings the length to six triggers
 * onPasswordConfirmed. clearPassword empties the field for another try, and release detaches the
 * listener and drops all three references.
 */
package com.zalronor.super_warehouse.utils;

import android.text.Editable;

import com.obterel.compiler.widget.CustomSafeKeyboard;
import com.obterel.compiler.widget.MNPasswordEditText;

/**
 * 支付密码输入：安全键盘按下的数字填进密码框，删除键删掉最后一位，填满 6 位时交给监听者
 */
public class PayUtils {

    /**
     * Both the guard against extra digits and the confirm check compare against this length.
     */
    private static final int PASSWORD_LENGTH = 6;

    private MNPasswordEditText passwordEdit;
    private CustomSafeKeyboard keyboard;
    private PasswordInputListener listener;

    public PayUtils(MNPasswordEditText passwordEdit, CustomSafeKeyboard keyboard, PasswordInputListener listener) {
        this.passwordEdit = passwordEdit;
        this.keyboard = keyboard;
        this.listener = listener;
        keyboard.setIOnKeyboardListener(new CustomSafeKeyboard.OnSafeKeyListener() {
            @Override
            public void onInput(String text) {
                // Ignores key events that arrive after release has cleared the field reference.
                if (PayUtils.this.passwordEdit == null) {
                    return;
                }
                Editable password = PayUtils.this.passwordEdit.getText();
                // A full field ignores further digits, so one complete entry is reported only
                // once.
                if (password.length() >= PASSWORD_LENGTH) {
                    return;
                }
                password.append(text);
                // Checked after the append: with five digits already entered, one more key makes
                // the length 6 and the password is reported.
                if (password.length() == PASSWORD_LENGTH) {
                    PayUtils.this.listener.onPasswordConfirmed(password.toString());
                }
            }

            @Override
            public void onDeletePressed(boolean pressed) {
                // An event with pressed false is ignored, so only the pressed event removes a
                // character.
                if (!pressed || PayUtils.this.passwordEdit == null) {
                    return;
                }
                Editable password = PayUtils.this.passwordEdit.getText();
                if (password.length() > 0) {
                    // Removes only the last character; an empty field is left unchanged.
                    password.delete(password.length() - 1, password.length());
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 清空已输入的密码（如密码错误后重新输入）
     */
    public void clearPassword() {
        if (passwordEdit != null) {
            passwordEdit.setText("");
        }
    }

    public void release() {
        if (keyboard != null) {
            keyboard.setIOnKeyboardListener(null);
        }
        keyboard = null;
        passwordEdit = null;
        listener = null;
    }

    public interface PasswordInputListener {
        /**
         * 输满 6 位密码
         */
        void onPasswordConfirmed(String password);
    }
}
