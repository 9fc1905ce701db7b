/*
 * Builds a rounded dialog in code and keeps the current Dialog and its button views in static
 * fields. Every public show variant ends in the private show, which first releases any existing
 * dialog, then builds a title, HTML content, a divider and an evenly split button row. The dismiss
 * listener and release clear the static state, and setButtonColor acts on the buttons of whichever
 * dialog is current.
 */
package com.obterel.compiler.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obterel.compiler.widget.dialog.listener.DialogButtonAction;

import java.util.ArrayList;
import java.util.List;

/**
 * 提示对话框：标题、内容（可含 &lt;br/&gt; 等简单 HTML）和一排按钮。
 * 按钮文字用英文逗号分隔，依次对应 actions；点击按钮只调用对应动作，不自动关闭，
 * 由动作自己调用 dismissDialog（可在对话框仍显示时先做别的事）。同一时间只有一个对话框。
 */
public class DialogUtils {

    private static final DialogUtils INSTANCE = new DialogUtils();

    /**
     * Static, so it outlives any one caller; it holds at most one dialog because show releases the
     * previous one before assigning a new one.
     */
    private static Dialog dialog;
    /**
     * Holds the buttons of the current dialog only; release and that dialog's dismissal clear it,
     * so setButtonColor reaches just the dialog being shown.
     */
    private static final List<TextView> buttonViews = new ArrayList<>();

    private DialogUtils() {
    }

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param gravity     内容对齐：1 居中，其他靠左
     * @param buttonCount 按钮个数
     * @param buttonTexts 按钮文字，英文逗号分隔
     */
    public static void showDialog(Context context, boolean cancelable, String title, String content, int gravity,
                                  int buttonCount, String buttonTexts, DialogButtonAction... actions) {
        show(context, cancelable, title, content, gravity, buttonCount, buttonTexts, actions);
    }

    public static void showConfirm(Context context, boolean cancelable, String title, String content, int gravity,
                                   int buttonCount, String buttonTexts, DialogButtonAction... actions) {
        show(context, cancelable, title, content, gravity, buttonCount, buttonTexts, actions);
    }

    public static void showAlert(Context context, boolean cancelable, String title, String content, int gravity,
                                 int buttonCount, String buttonTexts, DialogButtonAction... actions) {
        show(context, cancelable, title, content, gravity, buttonCount, buttonTexts, actions);
    }

    /**
     * 无标题、内容居中、可取消
     */
    public static void showConfirmDialog(Context context, String content, int buttonCount, String buttonTexts,
                                         DialogButtonAction... actions) {
        show(context, true, null, content, 1, buttonCount, buttonTexts, actions);
    }

    public static void showMessageDialog(Context context, String content, int buttonCount, String buttonTexts,
                                         DialogButtonAction... actions) {
        show(context, true, null, content, 1, buttonCount, buttonTexts, actions);
    }

    public static void showTipDialog(Context context, String content, int buttonCount, String buttonTexts,
                                     DialogButtonAction... actions) {
        show(context, true, null, content, 1, buttonCount, buttonTexts, actions);
    }

    /**
     * @param force 为 true 时不能用返回键或点外部关闭（如必须更新）
     */
    public static void showTipDialog(Context context, boolean cancelable, String title, String content, int buttonCount,
                                     String buttonTexts, boolean force, DialogButtonAction... actions) {
        // force wins over cancelable: cancelable true with force true still gives a dialog that
        // cannot be cancelled.
        show(context, cancelable && !force, title, content, 1, buttonCount, buttonTexts, actions);
    }

    /**
     * 改当前对话框按钮的文字颜色
     */
    public static void setButtonColor(int color) {
        // Takes effect only after show; before any dialog, or after release, the list is empty and
        // nothing changes.
        for (TextView button : buttonViews) {
            button.setTextColor(color);
        }
    }

    public static void dismiss() {
        // Leaves the static fields alone; the dismiss listener set in show clears them once the
        // dialog reports its dismissal.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog() {
        dismiss();
    }

    /**
     * 关闭并丢弃当前对话框
     */
    public static void release() {
        dismiss();
        // Clearing here means a following show starts from empty state without waiting for the
        // dismiss listener.
        dialog = null;
        buttonViews.clear();
    }

    public static void reset() {
        release();
    }

    public static void resetDialog() {
        release();
    }

    public static void clearDialog() {
        release();
    }

    public static void releaseDialog() {
        release();
    }

    private static void show(Context context, boolean cancelable, String title, String content, int gravity,
                             int buttonCount, String buttonTexts, final DialogButtonAction[] actions) {
        // Dismisses and forgets any previous dialog, so only one is on screen and buttonViews
        // holds only the new buttons.
        release();
        // dp rounds half up: 20 dp at density 3.0 gives 60.5, cast to 60 px.
        int padding = dp(context, 20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 8));
        root.setBackground(background);

        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(0xFF222222);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, 0);
            root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView contentView = new TextView(context);
        // A null content becomes empty text before HTML parsing.
        contentView.setText(Html.fromHtml(content == null ? "" : content));
        contentView.setTextColor(0xFF555555);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(gravity == 1 ? Gravity.CENTER : Gravity.START);
        contentView.setPadding(padding, padding, padding, padding);
        root.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(0xFFECECEC);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        String[] texts = buttonTexts == null ? new String[0] : buttonTexts.split(",");
        // Extra texts or an extra count are ignored: buttonCount 3 with "OK" gives one button, and
        // buttonCount 1 with "Cancel,OK" gives only Cancel.
        int count = Math.min(buttonCount, texts.length);
        for (int i = 0; i < count; i++) {
            TextView button = new TextView(context);
            button.setText(texts[i]);
            button.setTextColor(0xFF333333);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            // A missing or null action leaves that button clickable but doing nothing, and the
            // dialog stays open in every case.
            final DialogButtonAction action = actions != null && i < actions.length ? actions[i] : null;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (action != null) {
                        action.onClick();
                    }
                }
            });
            // Zero width with weight 1 splits the row evenly among the buttons, each 48 dp tall.
            buttonRow.addView(button, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
            buttonViews.add(button);
        }
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final Dialog shown = new Dialog(context);
        dialog = shown;
        // The identity check keeps a late dismissal of an older dialog from clearing the fields of
        // a newer one shown since.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dialog == shown) {
                    dialog = null;
                    buttonViews.clear();
                }
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        // The back key and outside touch follow the same flag.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the rounded white drawable show its corners.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Width is 80% of the screen, so 1080 px gives 864 px; height wraps the content.
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8F), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
