/*
 * Renders a notice that a lesson exam has been marked and routes a tap according to who is
 * viewing. draw shows the exam item name inside a red HTML font span. On tap, a viewer whose
 * logged-in id matches the message user id opens the marking screen for the student taken from the
 * conversation peer. Any other viewer opens the teaching lesson's item list, with the item id
 * passed along.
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.ui.lesson.LessonExamMarkNewActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonItemListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

public class LessonExamMarkFinishMessageView {
    private Context context;
    private ICustomMessageViewGroup mParentView;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    private MessageInfo messageInfo;
    TextView tvItemName;

    public LessonExamMarkFinishMessageView(Context context, ICustomMessageViewGroup mParentView, CustomMessageExt customMessage, MessageInfo messageInfo) {
        this.context = context;
        this.mParentView = mParentView;
        this.mCustomMessage = customMessage;
        isSelf = messageInfo.isSelf();
        this.messageInfo = messageInfo;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_lesson_mark_finish,null,false);
        mParentView.addMessageContentView(view);

        tvItemName = (TextView) view.findViewById(R.id.tvItemName);
        // The text is wrapped in a font tag so Html.fromHtml renders it red. The item name is
        // inserted as-is, so any markup it contains is parsed too.
        String message = "学程考试[" + mCustomMessage.getItemName() + "]已批阅</font>，请及时查看";
        String htmlText = "<font color='red'>" + message;
        tvItemName.setText(Html.fromHtml(htmlText));

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A zero lesson id leaves the tap without effect.
                if(mCustomMessage.getId() == 0)
                    return;
                // On a match, the message id is used as the lesson id and the item id and name
                // fill a LessonItem for the marking screen.
                if(PreferenceUtil.getUserId() == mCustomMessage.getUserId()) {
                    LessonItem lessonItem = new LessonItem();
                    LessonUserFeedback lessonUserFeedback = new LessonUserFeedback();
                    lessonItem.setLessonId(mCustomMessage.getId());
                    lessonItem.setId(mCustomMessage.getItemId());
                    lessonItem.setName(mCustomMessage.getItemName());
                    // The student id is the number after the last underscore of the peer. A peer
                    // with no underscore or a zero suffix opens nothing, and a non-numeric suffix
                    // makes Integer.parseInt throw.
                    String toUser = messageInfo.getTIMMessage().getConversation().getPeer();
                    if(toUser.lastIndexOf('_') != -1) {
                        long userId = Integer.parseInt(toUser.substring(toUser.lastIndexOf('_') + 1));
                        if(userId != 0) {
                            lessonUserFeedback.setUserId(userId);
                            // The displayed student name comes from the message's to-user name,
                            // not from the peer.
                            lessonUserFeedback.setUserName(mCustomMessage.getToUserName());
                            LessonExamMarkNewActivity.actionStart(context, lessonItem, lessonUserFeedback);
                        }
                    }

                } else {
                    // Other viewers get a Lesson built from the message id and name, with the item
                    // id passed alongside it.
                    Lesson lesson = new Lesson();
                    lesson.setId(mCustomMessage.getId());
                    lesson.setName(mCustomMessage.getName());
                    TeachLessonItemListActivity.actionStart(context, lesson,mCustomMessage.getItemId());
                }
            }
        });
    }
}
