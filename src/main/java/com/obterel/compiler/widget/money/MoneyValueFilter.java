/*
 * Input filter for amount fields. DigitsKeyListener first limits input to unsigned digits and a
 * decimal point. The override then adds rules for a leading point, a lone zero and the number of
 * decimal places.
 */
package com.obterel.compiler.widget.money;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {

    private static final String TAG = "MoneyValueFilter";

    private int decimalPlaces = 2;//设置小数位的位数

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDecimalPlaces(int decimalPlaces){
        this.decimalPlaces = decimalPlaces;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null result from the superclass means the input was accepted unchanged.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // 如果父类过滤后有改动，则使用过滤后的内容
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;
        // 如果按了删除键，直接返回
        if (len == 0) {
            return source;
        }
        // 如果是输入小数点
        if (source.toString().equals(".") && dstart == 0) {
            return "0.";
        }
        // 如果原内容为0且输入的不是小数点，则不允许输入
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }
        int dlen = dest.length();
        // 光标前已有小数点时，检查小数位数是否超过限制
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // Decimals after the edit equal the length, minus the replaced span, minus the
                // characters up to and including the point, plus the inserted length. With 2
                // places, typing "4" at the end of "1.23" gives 4-0-2+1 = 3, so the input is
                // refused.
                return dlen - (dend - dstart) - (i + 1) + len <= decimalPlaces
                        ? new SpannableStringBuilder(source, start, end)
                        : "";
            }
        }
        //判断新输入的字符串中是否有小数点
        for (int i = start; i < end; i++) {
            if (source.charAt(i) == '.') {
                // 小数位数超过限制则拒绝输入
                if (dlen - dend + (end - (i + 1)) > decimalPlaces) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
