/*
 * Restyles the conversation list. It sets text sizes for each item's top line, bottom line and
 * date, gives avatars a corner radius and passes false to disableItemUnreadDot. The method is
 * static and keeps no state, so it works on any ConversationLayout.
 */
package com.renletix.aixuebentea.timchat.helper;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

/**
 * 对ConversationLayout进行常用的自定义配置
 */
public class ConversationLayoutHelper {
    /**
     * 对ConversationLayout进行自定义
     */
    public static void customizeConversation(ConversationLayout layout) {
        //会话列表UI定制
        ConversationListLayout listLayout = layout.getConversationList();
        listLayout.setItemTopTextSize(16);
        listLayout.setItemBottomTextSize(12);
        listLayout.setItemDateTextSize(10);
        listLayout.setItemAvatarRadius(5);
        listLayout.disableItemUnreadDot(false);
    }

}
