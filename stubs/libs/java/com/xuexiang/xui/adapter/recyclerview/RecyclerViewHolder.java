// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.adapter.recyclerview;

public class RecyclerViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder {
 public RecyclerViewHolder(android.view.View v){super(v);}
 public interface OnItemClickListener<T> { void onItemClick(android.view.View itemView, T item, int position); }
}
