/*
 * A bubble popup that lists string types through RvTypeAdapter, highlights the one at
 * selectedIndex and reports the tapped row's adapter position. onCreateBubbleView creates the
 * adapter and setUiBeforeShow then sets the selection and data, so it depends on the adapter
 * already existing. A tap dismisses the popup before the listener is called.
 */
package com.zalronor.super_warehouse.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obterel.compiler.widget.dialog.popup.base.BaseBubblePopup;
import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.widget.bubblePopup.adapter.RvTypeAdapter;

import java.util.List;

public class TypeSelectPopup extends BaseBubblePopup<TypeSelectPopup> {

    private RvTypeAdapter adapter;
    private PositionListener listener;
    private List<String> items;
    private int selectedIndex;

    public TypeSelectPopup(Context context,
                           List<String> typeList,
                           int selectedIndex,
                           PositionListener listener) {
        super(context);
        this.items = typeList;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
        setBubbleColor(Color.parseColor("#ffffff"));
    }

    @Override
    public void setUiBeforeShow() {
        super.setUiBeforeShow();
        // Setting the selection before setNewData makes the newly bound rows use it.
        adapter.setSelectedPosition(selectedIndex);
        adapter.setNewData(items);
    }

    @Override
    public View onCreateBubbleView() {
        View inflate = View.inflate(mContext, R.layout.layout_invitation_popup, null);
        RecyclerView recyclerView = inflate.findViewById(R.id.rv_type);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new RvTypeAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before reading the tag and calling the listener.
                dismiss();
                // Unboxes the Integer tag that RvTypeAdapter sets from getAdapterPosition; tapping
                // the third row gives 2.
                int position = (int) v.getTag();
                listener.onPositionSelected(position);
            }
        });
        return inflate;
    }

    /**
     * The position is an index into the list passed to the constructor.
     */
    public interface PositionListener {
        void onPositionSelected(int position);
    }
}
