/*
 * Base for list adapters backed by a List<T>. It holds the context, the inflater and the data
 * list, and answers count, item and id queries from them. It also offers subclasses a yes/no
 * confirmation dialog; subclasses still supply getView.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.renletix.aixuebentea.R;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> mListData = new ArrayList<>();
    protected LayoutInflater mInflater;
    protected Context mContext;

    public BaseListAdapter(Context context, List<T> data) {
        mContext = context;
        mListData = data;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    @Override
    public T getItem(int position) {
        // Returns null for a position past the end, so callers must handle null when the list has
        // shrunk.
        return (mListData != null && position < mListData.size()) ? mListData.get(position) : null;
    }

    /**
     * The listener runs only on the yes button, after the dialog is dismissed; the no button just
     * closes the dialog.
     */
    protected void showConfirmDialog(String message, final OnConfirmClickListener listener) {
        DialogLoader.getInstance().showConfirmDialog(mContext, message,
                mContext.getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onSuccess();
                    }
                },
                mContext.getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface OnConfirmClickListener {
        void onSuccess();
    }
}
