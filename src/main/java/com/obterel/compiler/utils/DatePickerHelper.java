/*
 * A singleton holds which date and time parts the result should contain. show opens a platform
 * date dialog on today's date and, on confirm, formats the chosen day with the pattern built from
 * those parts. Because only a date is picked, any time part in the result is zero.
 */
package com.obterel.compiler.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择：先用 setTimeType/setOptions 设定结果包含哪些部分（年、月、日、时、分、秒），
 * 再 show 弹出日期选择框，选中后按这些部分格式化回调，如 "2024-05-01"
 */
public class DatePickerHelper {

    private static final DatePickerHelper INSTANCE = new DatePickerHelper();

    /**
     * Order is year, month, day, hour, minute, second; the default gives yyyy-MM-dd. All callers
     * share it because the helper is a singleton.
     */
    private boolean[] type = new boolean[]{true, true, true, false, false, false};

    public interface DateSelectCallback {
        void onDateSelected(String date);
    }

    private DatePickerHelper() {
    }

    public static DatePickerHelper getInstance() {
        return INSTANCE;
    }

    public void setTimeType(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        type = new boolean[]{year, month, day, hour, minute, second};
    }

    public void setOptions(boolean year, boolean month, boolean day, boolean hour, boolean minute, boolean second) {
        setTimeType(year, month, day, hour, minute, second);
    }

    public void show(Context context, String title, final DateSelectCallback callback) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar selected = Calendar.getInstance();
                // clear() zeroes the hour, minute and second, so a time part reads 00:00:00
                // instead of the current time; the dialog's month is 0-based, the same as
                // Calendar's.
                selected.clear();
                selected.set(year, month, dayOfMonth);
                callback.onDateSelected(new SimpleDateFormat(pattern(), Locale.CHINA).format(selected.getTime()));
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        dialog.setTitle(title);
        dialog.show();
    }

    public void showDatePicker(Context context, String title, DateSelectCallback callback) {
        show(context, title, callback);
    }

    /**
     * 日期部分以 "-" 相连；只有选了"时"才带时间部分，以 ":" 相连
     */
    private String pattern() {
        StringBuilder date = new StringBuilder();
        String[] dateParts = {"yyyy", "MM", "dd"};
        for (int i = 0; i < 3; i++) {
            if (type[i]) {
                // A separator goes only between the parts that are present: year and day without
                // month gives yyyy-dd.
                if (date.length() > 0) {
                    date.append("-");
                }
                date.append(dateParts[i]);
            }
        }
        if (type[3]) {
            StringBuilder time = new StringBuilder("HH");
            // Minute needs hour and second needs minute, so hour plus second without minute gives
            // just HH; with all six set the pattern is yyyy-MM-dd HH:mm:ss.
            if (type[4]) {
                time.append(":mm");
                if (type[5]) {
                    time.append(":ss");
                }
            }
            date.append(date.length() > 0 ? " " : "").append(time);
        }
        return date.toString();
    }
}
