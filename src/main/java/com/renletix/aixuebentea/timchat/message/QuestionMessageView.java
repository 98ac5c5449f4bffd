/*
 * Renders a question chat message that shows its source name and, on tap, opens the question
 * detail screen. The constructor only stores its arguments; draw inflates the layout with the
 * given context, adds it to the parent group, fills the name and sets the click handling, which
 * reads mCustomMessage at tap time.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.task.TaskQuestion;
import com.renletix.aixuebentea.ui.task.TaskQuestionDetailActivity;

public class QuestionMessageView {

    private Context context;
    private CustomMessageExt mCustomMessage;
    private ICustomMessageViewGroup mParentView;
    private boolean isSelf;

    public QuestionMessageView(Context context, ICustomMessageViewGroup parentView, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        this.mParentView = parentView;
        this.mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_question, null, false);
        mParentView.addMessageContentView(view);

        ((TextView) view.findViewById(R.id.tvSourceName)).setText(mCustomMessage.getName());

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A message with id 0 is ignored. A daily question is passed as a TaskQuestion
                // flagged daily, since a bare id would not carry that flag; any other question is
                // opened by id alone.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                if (mCustomMessage.isDailyQuestion()) {
                    TaskQuestion question = new TaskQuestion();
                    question.setId(mCustomMessage.getId());
                    question.setIsDailyQuestion(true);
                    TaskQuestionDetailActivity.actionStart(context, question);
                } else {
                    TaskQuestionDetailActivity.actionStart(context, mCustomMessage.getId());
                }
            }
        });
    }
}
