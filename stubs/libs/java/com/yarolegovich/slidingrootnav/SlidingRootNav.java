// Stand-in for SlidingRootNav (yarolegovich): the side menu handle (com.yarolegovich.slidingrootnav.SlidingRootNav).
package com.yarolegovich.slidingrootnav;

/**
 * A side menu lying under the activity's screen; opening it slides the screen aside.
 */
public interface SlidingRootNav {

    boolean isMenuHidden();

    void openMenu();

    void closeMenu();

    void setMenuLocked(boolean locked);

    SlidingRootNavLayout getLayout();
}
