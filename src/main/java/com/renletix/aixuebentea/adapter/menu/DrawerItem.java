/*
 * Base for a drawer row that creates and binds its own holder type and keeps a checked flag that
 * subclasses read while binding.
 */
package com.renletix.aixuebentea.adapter.menu;

import android.view.ViewGroup;

/**
 * 侧滑菜单的一行
 */
public abstract class DrawerItem<T extends DrawerAdapter.ViewHolder> {
    protected boolean isChecked;

    public abstract T createViewHolder(ViewGroup parent);

    public abstract void bindViewHolder(T holder);

    public DrawerItem<T> setChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return this;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /** 能否被选中 */
    public boolean isSelectable() {
        // A row that returns false is ignored by DrawerAdapter.setSelected.
        return true;
    }
}
