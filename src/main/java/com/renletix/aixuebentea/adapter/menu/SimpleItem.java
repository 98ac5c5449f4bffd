/*
 * A drawer row of icon and title built in code. Four tint colours are set through chainable with*
 * methods: one pair for the checked state and one for the normal state. Binding applies the pair
 * that matches the inherited checked flag.
 */
package com.renletix.aixuebentea.adapter.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 图标加文字的菜单行，选中时使用选中颜色
 */
public class SimpleItem extends DrawerItem<SimpleItem.ViewHolder> {
    /**
     * Colours are packed ARGB ints; any colour never set stays 0, which is fully transparent.
     */
    private int selectedItemIconTint;
    private int selectedItemTextTint;
    private int normalItemIconTint;
    private int normalItemTextTint;
    private Drawable icon;
    private String title;

    public SimpleItem(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // Sizes are given in dp and scaled by screen density: at density 2.0 the 16dp side padding
        // is 32px, the 12dp top and bottom padding is 24px, and the 24dp icon is 48px square.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * density);
        layout.setPadding(padding, (int) (12 * density), padding, (int) (12 * density));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iconView = new ImageView(context);
        int size = (int) (24 * density);
        layout.addView(iconView, new LinearLayout.LayoutParams(size, size));
        TextView titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same 16dp gap separates the icon from the title.
        params.leftMargin = padding;
        layout.addView(titleView, params);
        return new ViewHolder(layout, iconView, titleView);
    }

    @Override
    public void bindViewHolder(ViewHolder holder) {
        holder.title.setText(title);
        // A null icon leaves the icon view untouched.
        if (icon != null) {
            // mutate gives this drawable its own state, so tinting it does not change other users
            // of the same icon.
            Drawable drawable = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(drawable, isChecked ? selectedItemIconTint : normalItemIconTint);
            holder.icon.setImageDrawable(drawable);
        }
        // Text colour is set on every bind, so a recycled holder shows the current checked state.
        holder.title.setTextColor(isChecked ? selectedItemTextTint : normalItemTextTint);
    }

    /**
     * Each setter returns this, so colours chain after the constructor.
     */
    public SimpleItem withSelectedIconTint(int selectedItemIconTint) {
        this.selectedItemIconTint = selectedItemIconTint;
        return this;
    }

    public SimpleItem withSelectedTextTint(int selectedItemTextTint) {
        this.selectedItemTextTint = selectedItemTextTint;
        return this;
    }

    public SimpleItem withIconTint(int normalItemIconTint) {
        this.normalItemIconTint = normalItemIconTint;
        return this;
    }

    public SimpleItem withTextTint(int normalItemTextTint) {
        this.normalItemTextTint = normalItemTextTint;
        return this;
    }

    /**
     * Keeps direct references to the icon and title views made in createViewHolder, so binding
     * needs no lookups by id.
     */
    static class ViewHolder extends DrawerAdapter.ViewHolder {
        private ImageView icon;
        private TextView title;

        ViewHolder(LinearLayout itemView, ImageView icon, TextView title) {
            super(itemView);
            this.icon = icon;
            this.title = title;
        }
    }
}
