/*
 * PickerDialog that forwards each item click to an OnItemSelectListener, after PickerDialog has
 * already dismissed itself. The listener must be non-null and is called only for item clicks,
 * never for cancel.
 */
package com.obterel.compiler.widget.dialog;

import android.content.Context;

import java.util.List;

/**
 * 选择照片来源的底部选项列表
 */
public class PhotoSelectDialog extends PickerDialog {

    public PhotoSelectDialog(Context context, String title, List<String> items, int selectedIndex, final OnItemSelectListener listener) {
        super(context, title, items, selectedIndex, new OnPickItemListener() {
            @Override
            public void onItemClick(String item, int position) {
                listener.onItemSelected(item, position);
            }
        });
    }

    public interface OnItemSelectListener {
        void onItemSelected(String item, int position);
    }
}
