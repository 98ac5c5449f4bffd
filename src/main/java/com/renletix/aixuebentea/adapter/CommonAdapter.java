/*
 * Generic list adapter where subclasses only fill in a row. getView gets a Holder for the fixed
 * layout id, passing the recycled view, parent and position to Holder.get. It then hands that
 * holder and the item to the abstract convert, and returns the holder's view.
 */
package com.renletix.aixuebentea.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    protected List<T> mDatas;
    protected Context mContext;
    private int mLayoutId;
    private boolean mIsRoot;

    public CommonAdapter(Context context, List<T> mDatas, int layoutId)
    {
        mContext = context;
        this.mDatas = mDatas;
        mLayoutId = layoutId;
    }

    public CommonAdapter(Context context, List<T> mDatas, int layoutId, boolean isRoot)
    {
        mContext = context;
        this.mDatas = mDatas;
        mLayoutId = layoutId;
        mIsRoot = isRoot;
    }
    @Override
    public int getCount()
    {
        return mDatas.size();
    }

    /**
     * Replaces the backing list without any change notification, so callers must call
     * notifyDataSetChanged themselves afterwards.
     */
    public void setList(List<T> mDatas){
        this.mDatas=mDatas;
    }

    @Override
    public T getItem(int position)
    {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Every row uses the same layout id, so a recycled view passed in always matches the layout
     * the holder expects.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final Holder holder = Holder.get(mContext, convertView, parent, mLayoutId, position);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(Holder helper, T item);

}
