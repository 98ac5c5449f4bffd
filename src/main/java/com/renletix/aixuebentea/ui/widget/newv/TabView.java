/*
 * Shows one text tab per SelectListItem with a count and a selection marker, and reports clicks on
 * each tab's llTab area through ITabClickListener. init selects the given value, or the first
 * item's value when StringUtil.isEmpty reports none was given, and initTab rebuilds all tabs. The
 * selected tab gets white text and a visible marker; every other tab gets newv_tab_color text and
 * a marker set to GONE. With autoReset, a click moves that styling to the clicked tab before the
 * listener runs. setSelectedItem applies the same styling by index without calling the listener.
 */
package com.renletix.aixuebentea.ui.widget.newv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class TabView extends LinearLayout {
    private View root;
    protected LinearLayout llTabList;
    List<SelectListItem> itemList;
    ITabClickListener listener;
    /**
     * Selected item value, compared with equals against each item's getValue.
     */
    String value;
    boolean autoReset = false;

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TabView(Context context, List<SelectListItem> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }

    public TabView(Context context, List<SelectListItem> itemList, String value, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.listener = listener;
        init();
    }

    public TabView(Context context, List<SelectListItem> itemList, String value, boolean autoReset, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.autoReset = autoReset;
        this.listener = listener;
        init();
    }

    public void init() {
        root = inflate(getContext(), R.layout.widget_tab_view, this);
        llTabList = (LinearLayout) findViewById(R.id.llTabList);

        // For example, with an empty value and items "x" and "y", initTab("x") styles the first
        // tab as selected.
        if (itemList.size() > 0 && StringUtil.isEmpty(value)) {
            initTab(itemList.get(0).getValue());
        } else {
            initTab(value);
        }
    }

    /**
     * The parameter hides the field and the field is not updated. Clearing the container first
     * keeps repeated calls from stacking duplicate tabs.
     */
    public void initTab(String value) {
        llTabList.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            SelectListItem item = itemList.get(i);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_tab_item_view, null, false);
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.llTab);
            TextView tvName = (TextView) v.findViewById(R.id.tvName);
            TextView tvCount = (TextView) v.findViewById(R.id.tvCount);
            ImageView ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
            // Calling equals on item.getValue() means every item must have a non-null value.
            if (item.getValue().equals(value)) {
                tvName.setTextColor(getContext().getResources().getColor(R.color.white));
                ivSelected.setVisibility(VISIBLE);
            } else {
                tvName.setTextColor(getContext().getResources().getColor(R.color.newv_tab_color));
                // GONE removes the marker's space as well, unlike the INVISIBLE used in
                // ImageTabView.
                ivSelected.setVisibility(GONE);
            }
            tvName.setText(item.getText());
            // For a positive count only the text is set; the badge keeps whatever visibility the
            // item layout gives it. A count of 0 or less hides it.
            if (item.getCount() > 0) {
                tvCount.setText("" + item.getCount());
            } else {
                tvCount.setVisibility(GONE);
            }
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (autoReset) {
                        // v is the whole inflated tab, because the click parameter is named view,
                        // so resetView finds both tvName and ivSelected inside it.
                        resetView(v);
                    }
                    listener.onClick(item);
                }
            });
            llTabList.addView(v);
        }
    }

    /**
     * Restores the unselected colour and hides the marker on every tab, then applies white text
     * and the marker to the clicked tab only.
     */
    private void resetView(View v) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            View vv = llTabList.getChildAt(i);
            TextView tvName = (TextView) vv.findViewById(R.id.tvName);
            ImageView ivSelected = (ImageView) vv.findViewById(R.id.ivSelected);
            tvName.setTextColor(getResources().getColor(R.color.newv_tab_color));
            ivSelected.setVisibility(GONE);
        }
        TextView tvName = (TextView) v.findViewById(R.id.tvName);
        ImageView ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
        tvName.setTextColor(getResources().getColor(R.color.white));
        ivSelected.setVisibility(VISIBLE);
    }

    public interface ITabClickListener {
        public void onClick(SelectListItem item);
    }

    /**
     * Positions follow itemList order. An out-of-range position leaves every tab unselected, and
     * no listener is called.
     */
    public void setSelectedItem(int position) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            View vv = llTabList.getChildAt(i);
            TextView tvName = (TextView) vv.findViewById(R.id.tvName);
            ImageView ivSelected = (ImageView) vv.findViewById(R.id.ivSelected);
            if (i == position) {
                tvName.setTextColor(getResources().getColor(R.color.white));
                ivSelected.setVisibility(VISIBLE);
            } else {
                tvName.setTextColor(getResources().getColor(R.color.newv_tab_color));
                ivSelected.setVisibility(GONE);
            }
        }
    }
}
