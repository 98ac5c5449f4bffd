/*
 * Lets a screen react when an image item view in an online form is clicked.
 */
package com.renletix.aixuebentea.ui.oa;

import com.renletix.aixuebentea.ui.widget.oa.OnlineFormImageItemView;

public interface IOnlineFormItemListener {
    /**
     * 点击图片回调事件接口，由使用者自己实现图片加载控件行为
     *
     * @param view 具体的图片视图
     */
    void onPictureClicked(OnlineFormImageItemView view);
}
