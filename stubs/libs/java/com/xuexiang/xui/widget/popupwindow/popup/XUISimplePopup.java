// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A popup list of simple items under an anchor view; a tap closes it and goes to the listener.
 *
 * @param <T> kept for the callers' declarations
 */
public class XUISimplePopup<T> {
    private final Context mContext;
    private final List<AdapterItem> mItems = new ArrayList<>();
    private PopupWindow mPopup;
    private ListView mList;

    public XUISimplePopup(Context context, String[] items) {
        mContext = context;
        if (items != null) {
            for (String s : items) mItems.add(new AdapterItem(s));
        }
    }

    public XUISimplePopup(Context context, List<AdapterItem> items) {
        mContext = context;
        if (items != null) mItems.addAll(items);
    }

    public XUISimplePopup(Context context, AdapterItem[] items) {
        this(context, items == null ? null : Arrays.asList(items));
    }

    public XUISimplePopup create(OnPopupItemClickListener listener) {
        return create(0, listener);
    }

    /**
     * @param maxHeight the most height in pixels; 0 for as tall as the items
     */
    public XUISimplePopup create(int maxHeight, final OnPopupItemClickListener listener) {
        final XUISimpleAdapter adapter = new XUISimpleAdapter(mContext, mItems);
        mList = new ListView(mContext);
        mList.setBackgroundColor(Color.WHITE);
        mList.setDivider(null);
        mList.setAdapter(adapter);
        int width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.45f);
        mPopup = new PopupWindow(mList, width,
                maxHeight > 0 ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setElevation(8 * mContext.getResources().getDisplayMetrics().density);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopup.dismiss();
                if (listener != null) {
                    listener.onItemClick(adapter, adapter.getItem(position), position);
                }
            }
        });
        return this;
    }

    public XUISimplePopup setHasDivider(boolean hasDivider) {
        if (mList != null) {
            mList.setDivider(hasDivider ? new ColorDrawable(0xFFDDDDDD) : null);
            mList.setDividerHeight(hasDivider ? 1 : 0);
        }
        return this;
    }

    public void show(View anchor) {
        if (mPopup == null) create(null);
        mPopup.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (mPopup != null) mPopup.dismiss();
    }

    public interface OnPopupItemClickListener {
        void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position);
    }
}
