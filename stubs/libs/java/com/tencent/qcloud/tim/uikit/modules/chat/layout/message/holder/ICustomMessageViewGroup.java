// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * The bubble of a custom message, where the app puts the view it draws.
 */
public interface ICustomMessageViewGroup {
    void addMessageContentView(View view);

    /** Hides the sender's name above the bubble. */
    void hideUserName();
}
