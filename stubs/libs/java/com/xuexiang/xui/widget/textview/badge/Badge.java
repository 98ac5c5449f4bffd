// Stand-in for the XUI UI library (com.xuexiang.xui): small working version written for this app.
package com.xuexiang.xui.widget.textview.badge;

/**
 * A number badge bound to a target view.
 */
public interface Badge {
    /** A number of 0 or less hides the badge. */
    Badge setBadgeNumber(int number);

    /** Removes the badge from its target; animate is accepted for the caller's wish only. */
    void hide(boolean animate);
}
