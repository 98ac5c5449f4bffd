/*
 * Renders a chat bubble saying a lesson homework item has been scored, and routes a tap to either
 * the per-user homework detail or the teaching item list. The constructor stores the context,
 * parent holder, payload and message info. draw() builds the HTML text from the payload's item
 * name, attaches the view and sets the click handler. Which screen opens depends only on whether
 * the stored signed-in user id equals the payload's user id.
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
import com.renletix.aixuebentea.ui.lesson.LessonHomeworkUserDetailActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonItemListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;

public class LessonHomeworkMessageView {
    TextView tvItemName;
    private ICustomMessageViewGroup mParentView;
    private Context context;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    private MessageInfo messageInfo;

    public LessonHomeworkMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt customMessage, MessageInfo messageInfo) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = customMessage;
        this.isSelf = messageInfo.isSelf();
        this.messageInfo = messageInfo;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_lesson_homework, null, false);
        mParentView.addMessageContentView(view);
        tvItemName = view.findViewById(R.id.tvItemName);
        // The item name is placed inside the red font span before parsing, so the bracketed name
        // is coloured together with the first clause.
        String itemName = "<font color='red'>学程作业[" + mCustomMessage.getItemName() + "]已评分</font>，请及时查看";
        tvItemName.setText(Html.fromHtml(itemName));
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payload id of 0 makes the tap a no-op.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                // The owner of the payload goes to the per-user detail; every other user goes to
                // the teaching item list.
                if (PreferenceUtil.getUserId() == mCustomMessage.getUserId()) {
                    LessonItem lessonItem = new LessonItem();
                    LessonUserFeedback lessonUserFeedback = new LessonUserFeedback();
                    // The LessonItem carries the lesson id in lessonId and the item id in id, so
                    // the detail screen receives both levels.
                    lessonItem.setLessonId(mCustomMessage.getId());
                    lessonItem.setId(mCustomMessage.getItemId());
                    lessonItem.setName(mCustomMessage.getItemName());
                    String conversationId = messageInfo.getTIMMessage().getConversation().getPeer();
                    // the peer id ends with "_<userId>"
                    if (conversationId.lastIndexOf('_') != -1) {
                        // Example: peer "teacher_15" yields substring "15" and userId 15. A peer
                        // with no underscore skips navigation entirely, and a non-numeric suffix
                        // makes parseInt throw NumberFormatException.
                        long userId = Integer.parseInt(conversationId.substring(conversationId.lastIndexOf('_') + 1));
                        if (userId != 0) {
                            lessonUserFeedback.setUserId(userId);
                            // The user name comes from the payload's toUserName, not from the peer
                            // string; only the id is parsed from the peer.
                            lessonUserFeedback.setUserName(mCustomMessage.getToUserName());
                            LessonHomeworkUserDetailActivity.actionStart(context, lessonItem, lessonUserFeedback);
                        }
                    }
                } else {
                    Lesson lesson = new Lesson();
                    lesson.setId(mCustomMessage.getId());
                    lesson.setName(mCustomMessage.getName());
                    // The lesson carries only its id and name; the item id is passed as a separate
                    // third argument alongside it.
                    TeachLessonItemListActivity.actionStart(context, lesson, mCustomMessage.getItemId());
                }
            }
        });
    }


}
