/*
 * Callbacks through which a TestItemView hands saving, file browsing and picture picking to its
 * host.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget.test;

public interface ITestItemListener {
    void onSaveItem(TestItemView testItemView);
    void onBrowserClick(TestItemView testItemView);
    void onPictureClick(TestItemView testItemView);
}
