// Stand-in for SmartRefreshLayout 1.x: the refresh header interface (com.scwang.smartrefresh.layout.api.RefreshHeader).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * A header shown above the content while it is pulled down and while it refreshes.
 */
public interface RefreshHeader {

    /** The view the layout places above its content. */
    View getView();

    /** How far the header is pulled: 1 is the distance that starts a refresh once released. */
    void onPulling(float percent);

    /** Told when a refresh starts and when it ends. */
    void setRefreshing(boolean refreshing);
}
