/*
 * Drives a RecyclerView drawer menu from a fixed list of DrawerItem rows. The constructor gives
 * each distinct item class a view type and keeps the first item of that class as the factory for
 * its holders. Each holder points back to the adapter, so a tap calls setSelected, which moves the
 * single checked mark and then tells the listener.
 */
package com.renletix.aixuebentea.adapter.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 侧滑菜单列表：单选，点击可选中的行时回调 OnItemSelectedListener
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    private List<DrawerItem> items;
    private Map<Class<? extends DrawerItem>, Integer> viewTypes = new HashMap<>();
    private Map<Integer, DrawerItem> holderFactories = new HashMap<>();
    private OnItemSelectedListener listener;

    public DrawerAdapter(List<DrawerItem> items) {
        this.items = items;
        for (DrawerItem item : items) {
            Class<? extends DrawerItem> type = item.getClass();
            if (!viewTypes.containsKey(type)) {
                // Types are numbered by first appearance: items of classes X, Y, X give X type 0
                // and Y type 1, and the first X item builds holders for every X row.
                int viewType = viewTypes.size();
                viewTypes.put(type, viewType);
                holderFactories.put(viewType, item);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = holderFactories.get(viewType).createViewHolder(parent);
        // onClick needs this back-reference; a holder not made by this adapter has no adapter to
        // call.
        holder.adapter = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The raw call is unchecked, but it holds because the holder was built by an item of the
        // same class.
        items.get(position).bindViewHolder(holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only classes seen in the constructor have a type, so a row of a new class added to the
        // list later has none.
        return viewTypes.get(items.get(position).getClass());
    }

    /** 选中 position 行（不可选的行忽略），并通知监听 */
    public void setSelected(int position) {
        DrawerItem newChecked = items.get(position);
        if (!newChecked.isSelectable()) {
            return;
        }
        // Stops at the first checked row; this relies on at most one row being checked, which
        // holds while checking goes only through setSelected.
        for (int i = 0; i < items.size(); i++) {
            DrawerItem item = items.get(i);
            if (item.isChecked()) {
                item.setChecked(false);
                notifyItemChanged(i);
                break;
            }
        }
        newChecked.setChecked(true);
        notifyItemChanged(position);
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public static abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private DrawerAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            adapter.setSelected(getAdapterPosition());
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
