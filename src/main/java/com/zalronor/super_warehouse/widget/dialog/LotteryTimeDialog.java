/*
 * Lets the user pick a draw date and a time from two horizontal lists, optionally set an award
 * count and a number of periods, and pass the choices to LotteryConfirmListener. The constructor
 * preselects the first date and the first time. onCreateView inflates the layout and looks up
 * every view; setUiBeforeShow binds the lists, steppers and buttons to those views, so it needs
 * onCreateView to have run. selectedDate and selectedTime are shared by both adapter callbacks and
 * by updateTimeText, which keeps the summary label in step with them.
 */
package com.zalronor.super_warehouse.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.obterel.compiler.utils.DimenUtils;
import com.obterel.compiler.widget.CustomeRecyclerView;
import com.obterel.compiler.widget.dialog.animation.BaseAnimation;
import com.obterel.compiler.widget.dialog.animation.enter.EnterAnimation;
import com.zalronor.super_warehouse.base.BaseDialog;
import com.obterel.compiler.widget.dialogkit.utils.CornerUtils;
import com.obterel.compiler.widget.switchButton.SwitchButton;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.seller.adapter.LotteryTimeAdapter;
import com.zalronor.super_warehouse.ui.seller.model.LotteryAttributeModel;

import java.util.ArrayList;

public class LotteryTimeDialog extends BaseDialog<LotteryTimeDialog> {
    private final ArrayList<LotteryAttributeModel> dateOptions;
    private final ArrayList<LotteryAttributeModel> timeOptions;

    private final LotteryConfirmListener listener;

    private FrameLayout closeView;
    private CustomeRecyclerView dateList;
    private CustomeRecyclerView timeList;
    private TextView timeText;
    private SwitchButton defaultSwitch;
    private LinearLayout awardsLayout;
    private FrameLayout awardsReduceView;
    private EditText awardsNumberEdit;
    private FrameLayout awardsAddView;
    private FrameLayout periodReduceView;
    private EditText periodEdit;
    private FrameLayout periodAddView;
    private SuperButton sureButton;

    /**
     * These hold the current choices. Each is replaced when an item is picked in its list, and
     * updateTimeText reads both.
     */
    private LotteryAttributeModel selectedDate;
    private LotteryAttributeModel selectedTime;

    public LotteryTimeDialog(Context context, ArrayList<LotteryAttributeModel> dateOptions, ArrayList<LotteryAttributeModel> timeOptions,LotteryConfirmListener listener) {
        super(context);
        this.dateOptions = dateOptions;
        this.timeOptions = timeOptions;
        this.listener = listener;
        // Both lists must be non-empty: get(0) on an empty list throws IndexOutOfBoundsException,
        // so the dialog needs at least one date and one time.
        selectedDate = dateOptions.get(0);
        selectedTime = timeOptions.get(0);
    }

    private void updateTimeText() {
        // The label is the date's getRelData, a space, then the time's. For example, date "D" and
        // time "T" give "D T". The sure button later reports this label text as openTime.
        timeText.setText(selectedDate.getRelData()+" "+selectedTime.getRelData());
    }

    /**
     * The text is trimmed first, so " 3 " gives 3 and a whitespace-only field gives 0.
     */
    private int parseNumber(EditText edit) {
        String text = edit.getText().toString().trim();
        return text.isEmpty() ? 0 : Integer.valueOf(text);
    }

    @Override
    public void setUiBeforeShow() {
        // Each list gets its own adapter. Its selection callback updates one shared field and then
        // refreshes the label.
        dateList.setHasFixedSize(true);
        dateList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        LotteryTimeAdapter dateAdapter = new LotteryTimeAdapter(dateOptions, new LotteryTimeAdapter.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(LotteryAttributeModel time) {
                selectedDate = time;
                updateTimeText();
            }
        });
        dateList.setAdapter(dateAdapter);

        timeList.setHasFixedSize(true);
        timeList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        LotteryTimeAdapter timeAdapter = new LotteryTimeAdapter(timeOptions, new LotteryTimeAdapter.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(LotteryAttributeModel time) {
                selectedTime = time;
                updateTimeText();
            }
        });
        timeList.setAdapter(timeAdapter);
        // Sets the label once from the constructor's preselected entries, since neither adapter
        // callback has fired yet.
        updateTimeText();

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The awards row is visible only while the switch is on. Its state before the first toggle
        // comes from the layout, not from this listener.
        defaultSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    awardsLayout.setVisibility(View.VISIBLE);
                } else {
                    awardsLayout.setVisibility(View.GONE);
                }
            }
        });
        // The field text must parse as an integer or be empty, which counts as 0. Reduce stops at
        // 1, so these buttons never take the value below 1. Add has no upper limit.
        awardsReduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, "3" becomes "2". A field holding "1", or an empty field (parsed as
                // 0), is left unchanged.
                int number = parseNumber(awardsNumberEdit);
                if (number>1) {
                    awardsNumberEdit.setText(String.valueOf(number-1));
                }
            }
        });
        awardsAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number = parseNumber(awardsNumberEdit);
                // An empty field counts as 0, so the first tap writes "1"; "5" becomes "6".
                awardsNumberEdit.setText(String.valueOf(number+1));
            }
        });
        // The period stepper follows the same rules as the awards stepper.
        periodReduceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number = parseNumber(periodEdit);
                if (number>1) {
                    periodEdit.setText(String.valueOf(number-1));
                }
            }
        });
        periodAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int number = parseNumber(periodEdit);
                periodEdit.setText(String.valueOf(number+1));
            }
        });
        // Consumes the delete key while the field holds exactly "1", so backspace cannot erase
        // that last digit. Returning false lets the EditText handle every other key. Deleting from
        // "12" still works and leaves "1".
        awardsNumberEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && "1".equals(awardsNumberEdit.getText().toString().trim())) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Same delete guard, applied to the period field.
        periodEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && "1".equals(periodEdit.getText().toString().trim())) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Sure only reports to the listener and does not dismiss, so the caller decides when to
        // close. The award number is sent even when the switch is off and its row is hidden. Both
        // numbers are passed as trimmed strings, unparsed.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm(timeText.getText().toString(), defaultSwitch.isChecked(), awardsNumberEdit.getText().toString().trim(), periodEdit.getText().toString().trim());
            }
        });
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        showAnim(new EnterAnimation());
        dismissAnim((BaseAnimation) null);
        setCanceledOnTouchOutside(false);
        View root = View.inflate(mContext, R.layout.layout_lottery_time_dialog, null);
        closeView = root.findViewById(R.id.fl_close);
        dateList = root.findViewById(R.id.crl_date);
        timeList = root.findViewById(R.id.crl_time);
        timeText = root.findViewById(R.id.tv_lottery_time);
        defaultSwitch = root.findViewById(R.id.sb_default);
        awardsLayout = root.findViewById(R.id.ll_awards_number);
        awardsReduceView = root.findViewById(R.id.fl_awards_number_reduce);
        awardsNumberEdit = root.findViewById(R.id.et_awards_number);
        awardsAddView = root.findViewById(R.id.fl_awards_number_add);
        periodReduceView = root.findViewById(R.id.fl_continuous_period_reduce);
        periodEdit = root.findViewById(R.id.et_continuous_period);
        periodAddView = root.findViewById(R.id.fl_continuous_period_add);
        sureButton = root.findViewById(R.id.sbtn_sure);
        root.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), DimenUtils.dpToPx(10)));
        return root;
    }

    public interface LotteryConfirmListener {
        void onConfirm(String openTime,boolean isDefault,String awardNumber,String period);
    }
}
