// Stand-in for com.zhy.view.flowlayout (hongyangAndroid FlowLayout): the tag adapter (com.zhy.view.flowlayout.TagAdapter).
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a TagFlowLayout one view per item of the list it was made with. The list is the caller's
 * own: after changing it, the caller calls notifyDataChanged and the layout rebuilds its tags.
 */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private final List<TagFlowLayout> observers = new ArrayList<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        for (TagFlowLayout layout : new ArrayList<>(observers)) {
            layout.onDataChanged(this);
        }
    }

    void attach(TagFlowLayout layout) {
        if (!observers.contains(layout)) {
            observers.add(layout);
        }
    }

    void detach(TagFlowLayout layout) {
        observers.remove(layout);
    }
}
