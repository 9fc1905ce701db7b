/*
 * Keeps an EditText's text a well-formed decimal by rewriting it inside onTextChanged. It cuts
 * digits beyond decimalPlaces, turns a lone "." into "0." and reduces a leading 0 that has no
 * point after it to just "0".
 */
package com.obterel.compiler.widget.money;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DecimalTextWatcher implements TextWatcher {

    private EditText editText;
    private int decimalPlaces = 2;

    public DecimalTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public DecimalTextWatcher setDecimalPlaces(int decimalPlaces){
        this.decimalPlaces = decimalPlaces;
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 删除“.”后面超过decimalPlaces位后的数据
        if (s.toString().contains(".")) {
            // Digits after the point equal the length minus 1 minus the index of ".". With 2
            // places, "1.234" gives 3, so it is cut to "1.23".
            if (s.length() - 1 - s.toString().indexOf(".") > decimalPlaces) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + (decimalPlaces + 1));
                // setText fires the watchers again, but the nested pass sees text that is already
                // valid and changes nothing.
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // 如果只输入了"."，则在前面自动补0
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        // 如果起始位置为0并且第二位不是小数点，则只保留0
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
