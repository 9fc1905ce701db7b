/*
 * Backs a popup list of function entries, showing each FunctionModel's type name in one text row.
 * The constructor copies the given entries into the adapter's own list, so later changes to the
 * caller's list do not reach the rows.
 */
package com.zalronor.super_warehouse.ui.im.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalronor.super_warehouse.R;
import com.zalronor.super_warehouse.ui.im.model.FunctionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹窗功能列表adapter
 */

public class ChatFunctionPopAdapter extends BaseAdapter {

    private Context context;

    /**
     * Filled once by the constructor; getCount, getItem and getView all read it.
     */
    private List<FunctionModel> models = new ArrayList<>();

    public ChatFunctionPopAdapter(Context context ,List<FunctionModel>  list) {
        this.context = context;
        models.addAll(list);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public FunctionModel getItem(int position) {
        return models.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a row only when no recycled view is offered; a recycled row is simply rebound
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_row_pop, null);
        }
        TextView tv_function_name = convertView.findViewById(R.id.tv_function_name);
        tv_function_name.setText(getItem(position).getTypeName());
        return convertView;
    }
}
