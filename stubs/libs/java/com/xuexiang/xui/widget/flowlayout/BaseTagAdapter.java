// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adapter for FlowTagLayout: each tag is inflated from getLayoutId(), its holder made by
 * newViewHolder and filled by convert. It also keeps the positions to show as selected; the
 * layout reads them whenever the data changes.
 *
 * @param <T> the tag data
 * @param <H> the holder
 */
public abstract class BaseTagAdapter<T, H> extends BaseAdapter {
    protected Context mContext;
    private final List<T> mData = new ArrayList<>();
    private final List<Integer> mSelectedPositions = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    protected abstract H newViewHolder(View convertView);

    protected abstract void convert(H holder, T item, int position);

    protected abstract int getLayoutId();

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        H holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(getLayoutId(), holder);
        } else {
            holder = (H) convertView.getTag(getLayoutId());
        }
        convert(holder, mData.get(position), position);
        return convertView;
    }

    /**
     * Appends tags. Takes a list of any element type: elements must be T at run time (for a
     * String adapter a List of CharSequence holding Strings is fine).
     */
    @SuppressWarnings("unchecked")
    public void addTags(List<?> tags) {
        if (tags != null) {
            for (Object tag : tags) {
                mData.add((T) tag);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(List<?> data) {
        addTags(data);
    }

    public void addTag(T tag) {
        mData.add(tag);
        notifyDataSetChanged();
    }

    /** Removes every tag and the selection. */
    public void clearData() {
        mData.clear();
        mSelectedPositions.clear();
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        mSelectedPositions.clear();
        mSelectedPositions.add(position);
        notifyDataSetChanged();
    }

    public void setSelectedPositions(int... positions) {
        mSelectedPositions.clear();
        if (positions != null) {
            for (int p : positions) mSelectedPositions.add(p);
        }
        notifyDataSetChanged();
    }

    public void setSelectedPositions(Integer[] positions) {
        setSelectedPositions(positions == null ? null : Arrays.asList(positions));
    }

    public void setSelectedPositions(List<Integer> positions) {
        mSelectedPositions.clear();
        if (positions != null) mSelectedPositions.addAll(positions);
        notifyDataSetChanged();
    }

    /** Positions the layout shows as selected after the next data change. */
    List<Integer> getSelectedPositions() {
        return mSelectedPositions;
    }
}
