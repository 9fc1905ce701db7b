/*
 * Emoji panel with a seven-column grid of every emoji from the given groups, above a row of add,
 * settings and delete buttons. init flattens the groups into one list, which backs both the grid's
 * text labels and the click lookup. Each click is passed to the listener held by the base class,
 * and is dropped while no listener is set. The host can hide the add and settings buttons.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板：上面是全部表情的网格，下面一排是添加、设置和删除键
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {
    private final GridView gridView;
    private final TextView addButton;
    private final TextView setButton;
    /**
     * Kept in the same order as the grid's labels, so a grid position indexes straight into this
     * list.
     */
    private final List<EaseEmojicon> emojicons = new ArrayList<>();

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gridView = new GridView(context);
        gridView.setNumColumns(7);
        // A height of zero with weight 1 lets the grid take all the height left after the bottom
        // bar.
        addView(gridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bar = new LinearLayout(context);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addButton = barButton(bar, "+");
        setButton = barButton(bar, "设置");
        // The delete button is not kept in a field, so only add and settings can be hidden later.
        TextView deleteView = barButton(bar, "删除");

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Example: with 7 columns, the first cell of the second row is position 7,
                    // which is the eighth emoji.
                    listener.onExpressionClicked(emojicons.get(position));
                }
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAddExpression();
                }
            }
        });
        setButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickSetExpression();
                }
            }
        });
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteImageClicked();
                }
            }
        });
    }

    private TextView barButton(LinearLayout bar, String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // Converts 8 dp to pixels for the current screen density; for example, density 2 gives 16
        // px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        button.setPadding(padding, padding, padding, padding);
        // A width of zero with weight 1 gives each visible button an equal share of the bar.
        bar.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * 显示这些分组里的全部表情
     */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        // Clears the list first, so calling init again replaces the emojis instead of adding to
        // them; a new adapter is set each time.
        emojicons.clear();
        List<String> texts = new ArrayList<>();
        for (EaseEmojiconGroupEntity group : groupEntities) {
            for (EaseEmojicon emojicon : group.getEmojiconList()) {
                emojicons.add(emojicon);
                texts.add(emojicon.getEmojiText());
            }
        }
        // Each cell shows the emoji's text in the platform's single-line list item layout.
        gridView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts));
    }

    public void setAddVisibility(int visibility) {
        addButton.setVisibility(visibility);
    }

    public void setSetVisibility(int visibility) {
        setButton.setVisibility(visibility);
    }
}
