// Stand-in for SlidingRootNav (yarolegovich): the drag state callback (com.yarolegovich.slidingrootnav.callback.DragStateListener).
package com.yarolegovich.slidingrootnav.callback;

/**
 * Told when the user starts dragging the screen aside and when the drag ends, with whether the
 * menu ended up open.
 */
public interface DragStateListener {

    void onDragStart();

    void onDragEnd(boolean isMenuOpened);
}
