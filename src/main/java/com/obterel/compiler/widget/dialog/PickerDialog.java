/*
 * Bottom-anchored list dialog built from compiler_dialog_picker, with one text row per string
 * stacked in a container, plus a cancel view. Clicking a row dismisses the dialog, then reports
 * the row's text and index. Cancel only dismisses.
 */
package com.obterel.compiler.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.R;

import java.util.List;

/**
 * 底部选项列表：标题、各选项、取消。点击选项先关闭再回调，selectedIndex 对应的选项高亮（-1 为无）
 */
public class PickerDialog extends Dialog {

    /**
     * Any selectedIndex outside 0..size-1, such as -1, highlights no row. An empty list leaves
     * only the title and cancel.
     */
    public PickerDialog(Context context, String title, List<String> items, int selectedIndex, final OnPickItemListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.compiler_dialog_picker);
        DialogWrapper.atBottom(this);
        ((TextView) findViewById(R.id.compiler_dialog_title)).setText(title);
        LinearLayout container = (LinearLayout) findViewById(R.id.compiler_dialog_container);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            final String item = items.get(i);
            final int position = i;
            TextView itemView = new TextView(context);
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackgroundColor(0xFFFFFFFF);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Matching row gets the highlight color; all other rows are dark grey.
            itemView.setTextColor(i == selectedIndex ? 0xFFFF4A3F : 0xFF222222);
            itemView.setText(item);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling the listener, so the dialog is already closing when
                    // the callback runs.
                    dismiss();
                    listener.onItemClick(item, position);
                }
            });
            // Row height is 50dp converted to pixels by truncation: 50 × 2.75 = 137.5, which gives
            // 137 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (50 * density));
            // A raw 1 px top margin, not scaled by density, leaves a thin gap between rows.
            params.topMargin = 1;
            container.addView(itemView, params);
        }
        // Cancel closes the dialog without calling the listener.
        findViewById(R.id.compiler_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface OnPickItemListener {
        void onItemClick(String item, int position);
    }
}
