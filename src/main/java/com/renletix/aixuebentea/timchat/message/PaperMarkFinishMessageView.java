/*
 * Renders a chat bubble saying paper marking is finished, and opens the paper marking screen for
 * the user encoded in the conversation peer. draw() only inflates and attaches the fixed layout
 * and sets a click handler. All data is read from the payload and message info when the bubble is
 * tapped, not when it is drawn.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.ui.paper.PaperMarkNewActivity;

public class PaperMarkFinishMessageView {
    private ICustomMessageViewGroup mParentView;
    private Context context;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    private MessageInfo messageInfo;

    public PaperMarkFinishMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt customMessage, MessageInfo messageInfo) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = customMessage;
        this.isSelf = messageInfo.isSelf();
        this.messageInfo = messageInfo;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_mark_finish, null, false);
        mParentView.addMessageContentView(view);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payload id of 0 makes the tap a no-op, so the marking screen never opens
                // without a paper id.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                // The Paper carries only the payload id and name. The MarkUser receives just the
                // user id parsed from the peer below.
                Paper paper = new Paper();
                MarkUser markUser = new MarkUser();
                paper.setId(mCustomMessage.getId());
                paper.setName(mCustomMessage.getName());
                String conversationId = messageInfo.getTIMMessage().getConversation().getPeer();
                // the peer id ends with "_<userId>"
                if (conversationId.lastIndexOf('_') != -1) {
                    // Example: peer "class_8" yields substring "8" and userId 8. A peer with no
                    // underscore opens nothing, and a non-numeric suffix makes parseInt throw
                    // NumberFormatException in the click handler.
                    long userId = Integer.parseInt(conversationId.substring(conversationId.lastIndexOf('_') + 1));
                    // A parsed 0 opens nothing, matching the id-0 guard above.
                    if (userId != 0) {
                        markUser.setUserId(userId);
                        // The last two arguments are always the constants false and 0L, whatever
                        // the payload holds.
                        PaperMarkNewActivity.actionStart(context, paper, markUser, false, 0L);
                    }
                }
            }
        });
    }


}
