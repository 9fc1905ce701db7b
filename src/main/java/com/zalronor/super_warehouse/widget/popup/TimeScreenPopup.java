/*
 * A bubble popup with a start-time field and an end-time field. Each field shows the given text,
 * or a fixed placeholder label when that text is empty. Tapping a field passes that TextView to
 * the listener, so the caller can pick a time and write it back into the view. onCreateBubbleView
 * finds the views and attaches the handlers; setUiBeforeShow, which runs later, fills in the text.
 */
package com.zalronor.super_warehouse.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.utils.StringUtils2;
import com.obterel.compiler.widget.dialog.popup.base.BaseBubblePopup;
import com.zalronor.super_warehouse.R;

public class TimeScreenPopup extends BaseBubblePopup<TimeScreenPopup> {
    private final String startText;
    private final String endText;
    private TextView startView;
    private TextView endView;
    private TimeSelectListener listener;

    public TimeScreenPopup(Context context,
                           String startTimeStr,
                           String endTimeStr,
                           TimeSelectListener timeSelectListener) {
        super(context);
        startText = startTimeStr;
        endText = endTimeStr;
        listener = timeSelectListener;
        setBubbleColor(Color.parseColor("#ffffff"));
    }

    @Override
    public View onCreateBubbleView() {
        View inflate = View.inflate(mContext, R.layout.layout_time_screen_popup, null);
        startView = (TextView) inflate.findViewById(R.id.tv_start);
        endView = (TextView) inflate.findViewById(R.id.tv_end);
        startView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the view itself; the popup stays open after the tap.
                listener.onStartClick(startView);
            }
        });

        endView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEndClick(endView);
            }
        });

        return inflate;
    }

    @Override
    public void setUiBeforeShow() {
        super.setUiBeforeShow();
        // Falls back to the placeholder label when StringUtils2.isEmpty reports startText as
        // empty; the end field below follows the same rule.
        startView.setText(StringUtils2.isEmpty(startText) ? "起始时间" : startText);
        endView.setText(StringUtils2.isEmpty(endText) ? "结束时间" : endText);
    }

    /**
     * Both methods must be implemented; each is called with the tapped view and leaves the popup
     * open.
     */
    public interface TimeSelectListener {
        void onStartClick(TextView startView);

        void onEndClick(TextView endView);
    }
}
