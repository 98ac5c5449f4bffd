/*
 * A drawer menu entry that is only a blank gap. createViewHolder builds an empty full-width View
 * whose height is spaceDp turned into pixels, bindViewHolder has nothing to fill, and isSelectable
 * returns false so the gap can never be picked.
 */
package com.renletix.aixuebentea.adapter.menu;

import android.view.View;
import android.view.ViewGroup;

/**
 * 菜单中的空白间隔，不可选中
 */
public class SpaceItem extends DrawerItem<SpaceItem.ViewHolder> {
    private int spaceDp;

    public SpaceItem(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        // density is pixels per dp, so 8 dp at density 2.0 gives 16 px; the cast drops any
        // fraction.
        int height = (int) (parent.getResources().getDisplayMetrics().density * spaceDp);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    static class ViewHolder extends DrawerAdapter.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
