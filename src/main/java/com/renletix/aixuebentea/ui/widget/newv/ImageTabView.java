/*
 * Shows one tab per ImageTabItem with an icon, text, an optional count badge and a selection
 * marker, and reports clicks on each tab's llTab area through ITabClickListener. init picks the
 * selected value: the given one, or the first item's value when StringUtil.isEmpty reports none
 * was given. initTab then rebuilds every tab, showing the marker only where the item value equals
 * the selected one. With autoReset, a click moves the marker to the clicked tab before the
 * listener runs. setSelectedItem moves the marker by index without calling the listener.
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
import com.renletix.aixuebentea.model.ImageTabItem;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.List;

public class ImageTabView extends LinearLayout {
    private View root;
    protected LinearLayout llTabList;
    List<ImageTabItem> itemList;
    ITabClickListener listener;
    /**
     * Selected item value. It is matched with equals against each item's getValue, not by
     * position.
     */
    String value;
    boolean autoReset = false;

    public ImageTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageTabView(Context context, List<ImageTabItem> itemList, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.listener = listener;
        init();
    }

    public ImageTabView(Context context, List<ImageTabItem> itemList, String value, ITabClickListener listener) {
        super(context);
        this.itemList = itemList;
        this.value = value;
        this.listener = listener;
        init();
    }

    public ImageTabView(Context context, List<ImageTabItem> itemList, String value, boolean autoReset, ITabClickListener listener) {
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

        // For example, with item values "a" and "b" and no value given, initTab("a") marks the
        // first tab. With an empty list, initTab(value) runs and adds nothing.
        if (itemList.size() > 0 && StringUtil.isEmpty(value)) {
            initTab(itemList.get(0).getValue());
        } else {
            initTab(value);
        }
    }

    public void initTab(String value) {
        llTabList.removeAllViews();
        for (int i = 0; i < itemList.size(); i++) {
            ImageTabItem item = itemList.get(i);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.widget_image_tab_item_view, null, false);
            LinearLayout layout = (LinearLayout) v.findViewById(R.id.llTab);
            TextView tvName = (TextView) v.findViewById(R.id.tvName);
            ImageView ivImg = (ImageView) v.findViewById(R.id.ivImg);
            ImageView ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
            TextView tvCount = (TextView) v.findViewById(R.id.tvCount);
            // The call is made on item.getValue(), so every item needs a non-null value. A null
            // selected value simply matches nothing.
            if (item.getValue().equals(value)) {
                ivSelected.setVisibility(VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the marker's space reserved in the layout.
                ivSelected.setVisibility(INVISIBLE);
            }
            if (item.getCount() > 0) {
                tvCount.setVisibility(VISIBLE);
                // Concatenating with "" turns the count into text before it reaches setText. A
                // count of 0 or less hides the badge entirely.
                tvCount.setText("" + item.getCount());
            } else {
                tvCount.setVisibility(GONE);
            }
            ivImg.setImageResource(item.getResId());
            tvName.setText(item.getText());
            layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (autoReset) {
                        // The click parameter is named view, so v here is the whole inflated tab,
                        // and resetView looks up ivSelected inside it.
                        resetView(v);
                    }
                    listener.onClick(item);
                }
            });
            llTabList.addView(v);
        }
    }

    /**
     * Hides the marker on every tab, then shows it on the given tab's own ivSelected.
     */
    private void resetView(View v) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            View vv = llTabList.getChildAt(i);
            ImageView ivSelected = (ImageView) vv.findViewById(R.id.ivSelected);
            ivSelected.setVisibility(INVISIBLE);
        }
        ImageView ivSelected = (ImageView) v.findViewById(R.id.ivSelected);
        ivSelected.setVisibility(VISIBLE);
    }

    public interface ITabClickListener {
        public void onClick(ImageTabItem item);
    }

    /**
     * Indexes follow the order of itemList, because initTab adds one child per item in that order.
     * A position outside the range hides every marker. Count badges and the listener are left
     * untouched.
     */
    public void setSelectedItem(int position) {
        for (int i = 0; i < llTabList.getChildCount(); i++) {
            View vv = llTabList.getChildAt(i);
            ImageView ivSelected = (ImageView) vv.findViewById(R.id.ivSelected);
            if (i == position) {
                ivSelected.setVisibility(VISIBLE);
            } else {
                ivSelected.setVisibility(INVISIBLE);
            }
        }
    }
}
