/*
 * A bubble popup that lists string options in a vertical RecyclerView, matches the list's width to
 * an anchor view, highlights the option at selectedIndex and reports the tapped option's text.
 * onCreateBubbleView builds the list and adapter. setUiBeforeShow then pushes the selection and
 * data, so it relies on the adapter already existing. A tap dismisses the popup and then calls
 * back with the row text read from the view tag.
 */
package com.zalronor.super_warehouse.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obterel.compiler.widget.dialog.popup.base.BaseBubblePopup;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.widget.bubblePopup.adapter.SharedSettingAdapter;

import java.util.List;

public class SharedSettingPopup extends BaseBubblePopup<SharedSettingPopup> {

    private SharedSettingAdapter adapter;
    private ItemSelectListener listener;
    private List<String> items;
    private int selectedIndex;
    private final View anchorView;

    public SharedSettingPopup(Context context,
                              View alignAnchorView,
                              List<String> typeList,
                              int selectedIndex,
                              ItemSelectListener listener) {
        super(context);
        this.anchorView = alignAnchorView;
        this.items = typeList;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        // Square corners and a white bubble.
        setCornerRadius(0f);
        setBubbleColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void setUiBeforeShow() {
        super.setUiBeforeShow();
        // The selection is set before setNewData so that the rows bound from the new data use it.
        adapter.setSelectedPosition(selectedIndex);
        adapter.setNewData(items);
    }

    @Override
    public View onCreateBubbleView() {
        View inflate = View.inflate(mContext, R.layout.layout_invitation_popup, null);

        final RecyclerView recyclerView = inflate.findViewById(R.id.rv_type);
        // Tells RecyclerView that its own size does not change when the adapter's contents change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new SharedSettingAdapter();
        // match the list width to the anchor view once it is laid out
        inflate.post(new Runnable() {
            @Override
            public void run() {
                // Reuses the RecyclerView's existing params object, so only the width changes and
                // the height keeps its layout value.
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.width = anchorView.getWidth();
                recyclerView.setLayoutParams(layoutParams);
            }
        });
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Despite the variable name, the tag holds the row's text, which
                // SharedSettingAdapter sets.
                String position = (String) v.getTag();
                listener.onItemSelected(position);
            }
        });
        return inflate;
    }

    /**
     * Receives the selected option's text and not its index.
     */
    public interface ItemSelectListener {
        void onItemSelected(String selectText);
    }
}
