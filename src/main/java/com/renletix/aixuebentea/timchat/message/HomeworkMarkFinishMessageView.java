/*
 * Renders a fixed notice that homework marking is finished and, on tap, opens the marked student's
 * homework detail. draw only inflates and attaches the static layout. The click handler rebuilds a
 * Homework from the message id and name, and takes the student id from the conversation peer
 * identifier rather than from the message payload.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.homework.HomeworkUser;
import com.renletix.aixuebentea.ui.homework.HomeworkStudentDetailActivity;

public class HomeworkMarkFinishMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    private MessageInfo messageInfo;

    public HomeworkMarkFinishMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt customMessage, MessageInfo messageInfo) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = customMessage;
        this.messageInfo = messageInfo;
        isSelf = messageInfo.isSelf();
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_homework_mark_finish,null,false);
        mParentView.addMessageContentView(view);
         view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero homework id leaves the tap without effect.
                if(mCustomMessage.getId() == 0)
                    return;
                Homework homework = new Homework();
                homework.setId(mCustomMessage.getId());
                homework.setName(mCustomMessage.getName());
                HomeworkUser homeworkUser = new HomeworkUser();
                // The student id is the text after the last underscore of the peer. For example, a
                // peer ending in _42 yields 42. A peer with no underscore, or one whose suffix is
                // 0, opens nothing.
                String toUser = messageInfo.getTIMMessage().getConversation().getPeer();
                if(toUser.lastIndexOf('_') != -1) {
                    // The suffix is parsed as an int and then widened to long. A non-numeric
                    // suffix or one beyond the int range makes Integer.parseInt throw
                    // NumberFormatException.
                    long userId = Integer.parseInt(toUser.substring(toUser.lastIndexOf('_') + 1));
                    if(userId != 0) {
                        homeworkUser.setUserId(userId);
                        HomeworkStudentDetailActivity.actionStart(context, homework, homeworkUser);
                    }
                }

            }
        });
    }

}
