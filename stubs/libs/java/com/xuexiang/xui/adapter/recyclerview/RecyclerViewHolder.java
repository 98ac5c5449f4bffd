// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.adapter.recyclerview;

import android.view.View;

/**
 * Holder of the recycler-view adapters; only its item click callback is used here.
 */
public class RecyclerViewHolder {

    /**
     * A tap on a row: the row view, its data item and its position.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }
}
