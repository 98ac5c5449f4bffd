/*
 * Renders a chat bubble reminding that a lesson item has not been joined yet, with an optional
 * extra tip line, and routes a tap to a lesson screen. draw() inflates the layout, attaches it to
 * the parent holder and fills in the item name. It shows or hides the tip depending on whether the
 * payload tip is non-empty. On tap, the payload owner opens the lesson screen. Other users open
 * the teaching item list only when the payload is flagged as assigned to teachers.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.lesson.LessonActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonItemListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

public class LessonItemMessageView {
    TextView tvItemName;
    TextView tvCustomTip;
    private ICustomMessageViewGroup mParentView;
    private Context context;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;
    private MessageInfo messageInfo;

    public LessonItemMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt customMessage, MessageInfo messageInfo) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = customMessage;
        this.isSelf = messageInfo.isSelf();
        this.messageInfo = messageInfo;
    }

    public void draw() {
        View view = LayoutInflater.from(context).inflate(R.layout.message_lesson_item, null, false);
        mParentView.addMessageContentView(view);
        tvItemName = view.findViewById(R.id.tvItemName);
        // The item name goes inside the red span, so the whole bracketed clause is highlighted and
        // the closing prompt stays plain.
        String itemName = "<font color='red'>学程小节[" + mCustomMessage.getItemName() + "]还未参与</font>，请进入学习";
        tvItemName.setText(Html.fromHtml(itemName));
        tvCustomTip = view.findViewById(R.id.tvCustomTip);
        // An empty tip hides the row with GONE rather than INVISIBLE, so it takes no space in the
        // bubble. A non-empty tip is also logged at error level before being shown.
        if (StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            tvCustomTip.setVisibility(View.GONE);
        }
        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payload id of 0 makes the tap a no-op.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                // The Lesson is built before branching because both target screens take the same
                // object with id, name and user id.
                Lesson lesson = new Lesson();
                lesson.setId(mCustomMessage.getId());
                lesson.setName(mCustomMessage.getName());
                lesson.setUserId(mCustomMessage.getUserId());
                if (PreferenceUtil.getUserId() == mCustomMessage.getUserId()) {
                    LessonActivity.actionStart(context, lesson);
                } else {
                    // A non-owner tapping a payload that is not assigned to teachers gets no
                    // navigation at all.
                    if (mCustomMessage.isAssignToTeacher()) {
                        TeachLessonItemListActivity.actionStart(context, lesson);
                    }
                }
            }
        });
    }


}
