/*
 * Builds a title bar in code from three TextViews and a one-pixel divider stacked in a
 * FrameLayout. Text, colors, icons and divider visibility come from XML attributes. The title is
 * centered over the full width while the side views sit at either edge, and onMeasure narrows the
 * title so it stays clear of the wider side. Clicks from all three views reach onClick, which
 * forwards them to the listener if one is set.
 */
package com.obterel.compiler.widget.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obterel.compiler.R;

/**
 * 标题栏：左侧返回、居中标题、右侧文字或图标，底部一条分割线
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;

    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Horizontal padding for the left and right views, which widens their touch areas.
        int padding = dp2px(12);

        mLeftView = new TextView(context);
        mLeftView.setGravity(Gravity.CENTER_VERTICAL);
        mLeftView.setPadding(padding, 0, padding, 0);
        mLeftView.setCompoundDrawablePadding(dp2px(4));
        mLeftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLeftView.setSingleLine();

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        mRightView = new TextView(context);
        mRightView.setGravity(Gravity.CENTER_VERTICAL);
        mRightView.setPadding(padding, 0, padding, 0);
        mRightView.setCompoundDrawablePadding(dp2px(4));
        mRightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRightView.setSingleLine();

        mLineView = new View(context);
        mLineView.setBackgroundColor(0xFFECECEC);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // getString gives null when the attribute is absent, leaving the title empty unless the
        // Activity label below fills it.
        mTitleView.setText(array.getString(R.styleable.TitleBar_title));
        // 未设置 title 时用所在 Activity 的 label（清单中未设 label 的仍为应用名，不显示）
        if (!array.hasValue(R.styleable.TitleBar_title) && context instanceof Activity) {
            CharSequence label = ((Activity) context).getTitle();
            if (label != null && !label.equals(context.getApplicationInfo().loadLabel(context.getPackageManager()))) {
                mTitleView.setText(label);
            }
        }
        mTitleView.setTextColor(array.getColor(R.styleable.TitleBar_titleTextColor, 0xFF222222));
        mLeftView.setText(array.getString(R.styleable.TitleBar_leftTitle));
        mLeftView.setTextColor(array.getColor(R.styleable.TitleBar_leftColor, 0xFF666666));
        mRightView.setText(array.getString(R.styleable.TitleBar_rightTitle));
        mRightView.setTextColor(array.getColor(R.styleable.TitleBar_rightColor, 0xFF666666));
        // 未设置 leftIcon 时显示返回图标，设置为 @null 则不显示
        Drawable leftIcon = array.hasValue(R.styleable.TitleBar_leftIcon)
                ? array.getDrawable(R.styleable.TitleBar_leftIcon)
                : getResources().getDrawable(R.drawable.compiler_title_back);
        // The drawable gets its intrinsic bounds before being placed; null clears the icon.
        setCompoundIcon(mLeftView, leftIcon);
        setRightIcon(array.getDrawable(R.styleable.TitleBar_rightIcon));
        // The divider is visible unless the attribute turns it off.
        mLineView.setVisibility(array.getBoolean(R.styleable.TitleBar_lineVisible, true) ? VISIBLE : GONE);
        array.recycle();

        // The title is added first, so the side views draw over it where they overlap.
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        // One pixel high at any density, pinned to the bottom edge.
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度未指定时使用默认高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // 48 dp plus vertical padding becomes an exact height, e.g. 144 px at density 3 with
            // no padding.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom() + dp2px(48), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 标题左右留出与两侧按钮相同的宽度，保证居中且不被遮挡
        int side = Math.max(mLeftView.getMeasuredWidth(), mRightView.getMeasuredWidth());
        // Both sides reserve the larger button width; bar 1080, left 150 and right 240 leave 1080
        // - 480 = 600 px for the title.
        int maxTitleWidth = getMeasuredWidth() - 2 * side;
        // The title is re-measured only when it overflows and room remains; the forced width lets
        // the end ellipsis cut long text.
        if (maxTitleWidth > 0 && mTitleView.getMeasuredWidth() > maxTitleWidth) {
            mTitleView.measure(MeasureSpec.makeMeasureSpec(maxTitleWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(mTitleView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener set, all three views ignore clicks, including the back view.
        if (mListener == null) {
            return;
        }
        if (v == mLeftView) {
            mListener.onLeftClick(v);
        } else if (v == mTitleView) {
            mListener.onTitleClick(v);
        } else if (v == mRightView) {
            mListener.onRightClick(v);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setRightTitle(CharSequence title) {
        mRightView.setText(title);
    }

    public void setRightIcon(Drawable drawable) {
        setCompoundIcon(mRightView, drawable);
    }

    public void setLineVisible(boolean visible) {
        mLineView.setVisibility(visible ? VISIBLE : GONE);
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    private static void setCompoundIcon(TextView view, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Always uses the left slot and clears the others, so the right view's icon also comes
        // before its text.
        view.setCompoundDrawables(drawable, null, null, null);
    }

    private int dp2px(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
