/*
 * Text view that shows at most maxCollapsedLines lines, ending in an ellipsis, until it is tapped.
 * Each tap switches between that limit and no limit. setContent stores the text and always returns
 * to the collapsed state.
 */
package com.obterel.compiler.widget.expandTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.obterel.compiler.R;

/**
 * 可展开的文字：收起时最多显示 maxCollapsedLines 行（默认 3），超出以省略号结尾，点击展开/收起
 */
public class ExpandableTextView extends TextView {

    private final int mMaxCollapsedLines;
    private boolean mCollapsed = true;
    private String mContent = "";

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // The default is 3 when the attribute is absent.
        mMaxCollapsedLines = array.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 3);
        array.recycle();
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(mMaxCollapsedLines);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCollapsed = !mCollapsed;
                // Integer.MAX_VALUE lifts the line limit so the full text shows.
                setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
            }
        });
    }

    public void setContent(String content) {
        // Null is stored as an empty string, so getmContent never returns null.
        mContent = content == null ? "" : content;
        // New text always starts collapsed, whatever state the previous text was left in.
        mCollapsed = true;
        setMaxLines(mMaxCollapsedLines);
        setText(mContent);
    }

    public String getmContent() {
        return mContent;
    }
}
