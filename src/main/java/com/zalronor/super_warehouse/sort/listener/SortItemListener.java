/*
 * Callback for clicks and long clicks on a sort entry, passing the entry's
 * ReleaseSortModel.DataBean and its position.
 */
package com.zalronor.super_warehouse.sort.listener;

import com.zalronor.super_warehouse.ui.seller.model.ReleaseSortModel;

public interface SortItemListener {

    void onSortItemClick(ReleaseSortModel.DataBean model, int position);

    void onSortItemLongClick(ReleaseSortModel.DataBean model, int position);
}
