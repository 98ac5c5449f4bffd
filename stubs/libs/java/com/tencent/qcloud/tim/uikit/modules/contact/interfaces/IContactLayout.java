// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.contact.interfaces;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

/**
 * A screen made of a title bar over a contact list.
 */
public interface IContactLayout {
    TitleBarLayout getTitleBar();

    ContactListView getContactListView();

    void setParentLayout(Object parent);
}
