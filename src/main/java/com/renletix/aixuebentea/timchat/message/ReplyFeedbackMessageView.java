/*
 * Renders a feedback-reply chat message as a fixed layout with no fields filled from the message.
 * draw inflates it with the given context, adds it to the parent group and makes it open the
 * feedback detail screen for the message id on tap.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.ui.task.TaskFeedbackDetailActivity;

public class ReplyFeedbackMessageView {

    private Context context;
    private CustomMessageExt mCustomMessage;
    private ICustomMessageViewGroup mParentView;
    private boolean isSelf;

    public ReplyFeedbackMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_reply_feedback, null, false);
        mParentView.addMessageContentView(view);

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message with id 0 has nothing to open, so the tap is ignored and no screen
                // starts.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                TaskFeedbackDetailActivity.actionStart(context, mCustomMessage.getId());
            }
        });
    }
}
