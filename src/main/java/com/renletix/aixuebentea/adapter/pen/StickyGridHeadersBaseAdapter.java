/*
 * Extends a list adapter with grouping: a header count, the item count under each header, and each
 * header's view.
 */
package com.renletix.aixuebentea.adapter.pen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    int getNumHeaders();
    int getCountForHeader(int header);
    View getHeaderView(int position, View convertView, ViewGroup parent);
}
