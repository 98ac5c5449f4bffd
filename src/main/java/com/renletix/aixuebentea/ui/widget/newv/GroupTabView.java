/*
 * Shows one clickable label per Group inside the llTabList container and reports each click
 * through ITabClickListener with that Group. The list-based constructors store the list, selected
 * id, flag and listener, then call init, which inflates the container and draws the labels through
 * initTab. The label whose group id equals the selected id gets the highlighted background and
 * colour, and every other label gets the grey look. When autoReset is true, a click first greys
 * every label and then highlights the clicked one before the listener runs. Otherwise the look
 * stays as drawn until initTab is called again.
 */
package com.renletix.aixuebentea.ui.widget.newv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.Group;

import java.util.List;

public class GroupTabView extends LinearLayout {
    private View root;
    protected LinearLayout llTabList;
    List<Group> itemList;
    ITabClickListener listener;
    /**
     * Selected group id. The constructor without a value leaves it at 0, so only a group whose id
     * is 0 starts highlighted.
     */
    long value;
    boolean autoReset = false;

    public GroupTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GroupTabView(Context context, List<Group> itemList, long value, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.listener = listener;
        init();
    }

    public GroupTabView(Context context, List<Group> itemList, long value, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public GroupTabView(Context context, List<Group> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }

    /**
     * The AttributeSet constructors never call this, so llTabList and itemList stay null for views
     * built that way, and initTab needs both.
     */
    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = (LinearLayout) findViewById(R.id.llTabList);
        initTab(value);
    }

    /**
     * The parameter hides the field and the field is not updated. Clearing the container first
     * means repeated calls replace the labels instead of appending a second set.
     */
    public void initTab(long value) {
        llTabList.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            Group item = itemList.get(i);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_grouptab_item_view, null, false);
            TextView tvName = (TextView) v.findViewById(R.id.tvName);
            if (item.getId() == value) {
                tvName.setBackgroundResource(R.drawable.shape_select_group);
                tvName.setTextColor(getContext().getResources().getColor(R.color.newv_bar_select_color));
            } else {
                tvName.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
                tvName.setTextColor(getContext().getResources().getColor(R.color.color_60));
            }
            tvName.setText(item.getName());
            tvName.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Here v is the click parameter, which is the tvName TextView itself, because
                    // the listener is set on tvName. That is why resetView can cast it directly.
                    if (autoReset) {
                        resetView(v);
                    }
                    // The listener runs whether or not autoReset restyled anything, and it
                    // receives the Group captured for this label.
                    listener.onClick(item);
                }
            });
            llTabList.addView(v);
        }
    }

    /**
     * Each child of llTabList is an inflated item view, so tvName is looked up inside it. The
     * clicked TextView is restyled last so it ends up as the only highlighted label.
     */
    private void resetView(View v) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            View vv = llTabList.getChildAt(i);
            TextView tvName = (TextView) vv.findViewById(R.id.tvName);
            tvName.setTextColor(getResources().getColor(R.color.color_60));
            tvName.setBackgroundResource(R.drawable.shape_rectcircle_gray_line);
        }
        TextView tvName = (TextView) v;
        tvName.setTextColor(getResources().getColor(R.color.newv_bar_select_color));
        tvName.setBackgroundResource(R.drawable.shape_select_group);
    }

    public interface ITabClickListener {
        public void onClick(Group item);
    }

}
