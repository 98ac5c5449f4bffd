/*
 * Renders a chat message about a timetable score as a fixed layout with no bound text; tapping it
 * opens the teacher's score detail screen. The click builds a Timetable whose code is the message
 * type and an opinion holding the message's user id and name, and passes them with the message's
 * week date.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.evaluate.TimetableTeaMarkOpinion;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.evaluate.TeacherTimetableScoreDetailActivity;

public class TimetableScoreMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private MessageInfo messageInfo;
    private boolean isSelf;

    public TimetableScoreMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt mCustomMessage, MessageInfo messageInfo) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = mCustomMessage;
        this.messageInfo = messageInfo;
        this.isSelf = messageInfo.isSelf();
    }

    public void draw() {
        // Unlike the task views, this inflates with the context passed to the constructor rather
        // than the application instance.
        View view = LayoutInflater.from(context).inflate(R.layout.message_timetable_score, null, false);
        mParentView.addMessageContentView(view);
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Timetable timetable = new Timetable();
                // The numeric message type is turned into a string because the timetable code is
                // set as text.
                timetable.setCode(mCustomMessage.getType() + "");
                TimetableTeaMarkOpinion opinion = new TimetableTeaMarkOpinion();
                // Only the creator id and marker name are filled on the opinion; the detail screen
                // receives nothing else from the message.
                opinion.setCreateUserId(mCustomMessage.getUserId());
                opinion.setMarkUserName(mCustomMessage.getUserName());
                TeacherTimetableScoreDetailActivity.actionStart(context, opinion, timetable, mCustomMessage.getWeekDate());
            }
        });
    }
}
