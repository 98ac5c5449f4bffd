/*
 * Renders a reply message for a timetable score as a fixed layout; tapping it opens the teacher
 * timetable score screen for the user the message was addressed to. The click builds a Timetable
 * whose code is the message type and a User from the message's recipient fields, and passes them
 * with the message's week date.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.evaluate.TeacherTimetableScoreActivity;

public class TimetableScoreReplyMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private MessageInfo messageInfo;
    private boolean isSelf;

    public TimetableScoreReplyMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt mCustomMessage, MessageInfo messageInfo) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = mCustomMessage;
        this.messageInfo = messageInfo;
        this.isSelf = messageInfo.isSelf();
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_timetable_score_reply, null, false);
        mParentView.addMessageContentView(view);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timetable timetable = new Timetable();
                // Same conversion as the score message: the numeric type becomes the timetable
                // code string.
                timetable.setCode(mCustomMessage.getType() + "");
                User user = new User();
                // The user opened is the message's recipient (toUserId and toUserName), not its
                // sender.
                user.setId(mCustomMessage.getToUserId());
                user.setName(mCustomMessage.getToUserName());
                TeacherTimetableScoreActivity.actionStart(context, user, timetable, mCustomMessage.getWeekDate());
            }
        });
    }
}
