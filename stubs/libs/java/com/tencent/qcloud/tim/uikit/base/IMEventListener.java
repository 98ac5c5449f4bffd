// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit): views built in code over the local IM stand-in.
package com.tencent.qcloud.tim.uikit.base;

import com.tencent.imsdk.TIMMessage;

import java.util.List;

/**
 * Told of IM events; a listener overrides those it wants.
 */
public abstract class IMEventListener {
    /** New messages in any conversation. */
    public void onNewMessages(List<TIMMessage> msgs) {
    }
}
