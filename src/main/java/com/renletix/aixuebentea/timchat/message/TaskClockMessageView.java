/*
 * Renders a chat message for a task clock-in item: it fills the task name, a one-character subject
 * badge and a custom tip from the message data, then opens the task clock detail screen on tap.
 * All values come from the CustomMessageExt given at construction; draw must run once the parent
 * group exists, since it adds the view to it.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.ui.taskclock.TaskClockDetailActivity;
import com.renletix.aixuebentea.utils.StringUtil;

public class TaskClockMessageView {

    TextView tvTaskName;
    TextView tvSubjectName;
    TextView tvCustomTip;

    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    public TaskClockMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt mCustomMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = mCustomMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_task_clock, null, false);
        mParentView.addMessageContentView(view);
        tvTaskName = view.findViewById(R.id.taskName);
        tvSubjectName = view.findViewById(R.id.tvSubjectName);
        tvCustomTip = view.findViewById(R.id.tvCustomTip);
        tvTaskName.setText(mCustomMessage.getName());

        // The badge shows only the first character of the subject name, for example a subject name
        // of "数学" shows "数"; an empty name hides the badge entirely.
        if (StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            tvSubjectName.setVisibility(View.GONE);
        }
        // The tip is set directly, with no visibility toggle for an empty value.
        tvCustomTip.setText(mCustomMessage.getCustomTip());
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A message id of 0 makes the tap do nothing, so no detail screen opens for an
                // unset task.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                // The TaskClock passed on carries only the id and name from the message.
                TaskClock info = new TaskClock();
                info.setId(mCustomMessage.getId());
                info.setName(mCustomMessage.getName());
                TaskClockDetailActivity.actionStart(context, info);
            }
        });
    }
}
