// Stand-in for PictureSelector 2.x (LuckSiege): where a bus event is delivered (com.luck.picture.lib.rxbus2.ThreadMode).
package com.luck.picture.lib.rxbus2;

public enum ThreadMode {
    /** On the main (UI) thread. */
    MAIN
}
