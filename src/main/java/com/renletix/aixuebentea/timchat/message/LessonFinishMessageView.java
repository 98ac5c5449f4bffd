/*
 * Renders a chat bubble announcing that a lesson is complete and routes a tap to one of two lesson
 * screens. The constructor only stores the context, the parent holder, the custom payload and the
 * message info. draw() inflates the layout, hands it to the parent and wires the click handler. On
 * tap, the payload's user id is compared with the signed-in user. A match opens the per-user
 * lesson detail for the user parsed from the conversation peer; anything else opens the
 * certification screen for the lesson.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.lesson.LessonUserDetailActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonCertificationActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

public class LessonFinishMessageView {
    TextView tvItemName;
    private ICustomMessageViewGroup mParentView;
    private Context context;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    private MessageInfo messageInfo;

    public LessonFinishMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt customMessage, MessageInfo messageInfo) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = customMessage;
        this.isSelf = messageInfo.isSelf();
        this.messageInfo = messageInfo;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_lesson_finish, null, false);
        // The view is inflated without a root and attached only here, so the parent holder decides
        // where it sits in the bubble.
        mParentView.addMessageContentView(view);
        tvItemName = view.findViewById(R.id.tvItemName);
        tvItemName.setText(Html.fromHtml("恭喜，<font color='red'>学程已完成</font>，可以查看证书了"));
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payload id of 0 makes the tap do nothing, so no screen is opened for a lesson
                // with no id.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                // The branch compares the stored signed-in user id with the payload's user id, not
                // isSelf. For example, signed-in 7 with payload user 7 opens the detail screen,
                // while payload user 9 opens certification.
                if (PreferenceUtil.getUserId() == mCustomMessage.getUserId()) {
                    Lesson lesson = new Lesson();
                    lesson.setId(mCustomMessage.getId());
                    lesson.setName(mCustomMessage.getName());
                    lesson.setUserId(mCustomMessage.getUserId());
                    LessonUserFeedback userFeedback = new LessonUserFeedback();
                    String conversationId = messageInfo.getTIMMessage().getConversation().getPeer();
                    // the peer id ends with "_<userId>"
                    if (conversationId.lastIndexOf('_') != -1) {
                        // Example: peer "lesson_42" has its last underscore at index 6, giving
                        // substring "42" and userId 42. A suffix that is not a whole number makes
                        // parseInt throw NumberFormatException inside the click handler.
                        long userId = Integer.parseInt(conversationId.substring(conversationId.lastIndexOf('_') + 1));
                        // A parsed 0 opens nothing, matching the id-0 guard above.
                        if (userId != 0) {
                            userFeedback.setUserId(userId);
                            LessonUserDetailActivity.actionStart(context, lesson, userFeedback);
                        }
                    }

                } else {
                    Lesson lesson = new Lesson();
                    lesson.setId(mCustomMessage.getId());
                    lesson.setName(mCustomMessage.getName());
                    // Only the id and name are set here; no user id reaches the certification
                    // screen.
                    TeachLessonCertificationActivity.actionStart(context, lesson);
                }
            }
        });
    }


}
