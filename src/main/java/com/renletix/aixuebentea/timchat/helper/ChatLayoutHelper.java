/*
 * Customises the chat screen's message list and input panel, and supplies a sample input fragment.
 * customizeChatLayout registers CustomMessageDraw for custom messages and turns on audio and video
 * calls. It also adds three more-panel actions that open editors, plus three top actions that open
 * list screens. CustomMessageDraw then receives each custom message, parses its extension JSON
 * into CustomMessageExt and picks a message view by the action string. The Context given to the
 * constructor is reused by every click handler and every view this helper creates.
 */
package com.renletix.aixuebentea.timchat.helper;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.timchat.message.CertificateOfMeritMessageView;
import com.renletix.aixuebentea.timchat.message.CourseMessageView;
import com.renletix.aixuebentea.timchat.message.ForumPostMessageView;
import com.renletix.aixuebentea.timchat.message.HomeworkMarkFinishMessageView;
import com.renletix.aixuebentea.timchat.message.HomeworkMessageView;
import com.renletix.aixuebentea.timchat.message.LessonExamMarkFinishMessageView;
import com.renletix.aixuebentea.timchat.message.LessonFinishMessageView;
import com.renletix.aixuebentea.timchat.message.LessonHomeworkMessageView;
import com.renletix.aixuebentea.timchat.message.LessonItemMessageView;
import com.renletix.aixuebentea.timchat.message.LessonMessageView;
import com.renletix.aixuebentea.timchat.message.MindMapMessageView;
import com.renletix.aixuebentea.timchat.message.PaperMarkFinishMessageView;
import com.renletix.aixuebentea.timchat.message.PaperMessageView;
import com.renletix.aixuebentea.timchat.message.PointPackageMessageView;
import com.renletix.aixuebentea.timchat.message.QuestionMessageView;
import com.renletix.aixuebentea.timchat.message.ReplyFeedbackMessageView;
import com.renletix.aixuebentea.timchat.message.ReplyQuestionMessageView;
import com.renletix.aixuebentea.timchat.message.SnapPointPackageMessageView;
import com.renletix.aixuebentea.timchat.message.TaskClockMessageView;
import com.renletix.aixuebentea.timchat.message.TaskMessageView;
import com.renletix.aixuebentea.timchat.message.TimetableScoreMessageView;
import com.renletix.aixuebentea.timchat.message.TimetableScoreReplyMessageView;
import com.renletix.aixuebentea.timchat.utils.DemoLog;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkListActivity;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.paper.PaperListActivity;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.ui.task.TaskListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 对聊天界面进行常用的自定义配置,以此为例子,可以按自己的需求定制聊天的UI和功能
 */
public class ChatLayoutHelper {
    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Used to start activities and passed into every custom message view. It is held for as long
     * as the helper lives.
     */
    private Context mContext;

    public ChatLayoutHelper(Context context) {
        mContext = context;
    }

    /**
     * The click handlers read the chat and group info when tapped, not here, so each action
     * follows whatever conversation the layout holds at that moment.
     */
    public void customizeChatLayout(final ChatLayout layout) {
        //消息列表
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
        InputLayout input = layout.getInputLayout();
        input.enableAudioCall();
        input.enableVideoCall();

        //自定义 更多 Action
        InputMoreActionUnit taskAction = new InputMoreActionUnit();
        taskAction.setIconResId(R.drawable.ic_chat_task);
        taskAction.setTitleId(R.string.add_new_task);
        taskAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor without a group when either info object is missing or the chat
                // is one-to-one. Only a group chat with loaded group info passes its group id
                // through.
                ChatInfo chatInfo = layout.getChatInfo();
                GroupInfo groupInfo = layout.getGroupInfo();
                if (chatInfo == null || groupInfo == null || chatInfo.getType() == TIMConversationType.C2C) {
                    TaskEditActivity.actionStart(mContext);
                } else {
                    TaskEditActivity.actionStart(mContext, groupInfo.getId());
                }
            }
        });
        input.addAction(taskAction);
        InputMoreActionUnit paperAction = new InputMoreActionUnit();
        paperAction.setIconResId(R.drawable.ic_chat_paper);
        paperAction.setTitleId(R.string.add_paper);
        paperAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatInfo chatInfo = layout.getChatInfo();
                GroupInfo groupInfo = layout.getGroupInfo();
                if (chatInfo == null || groupInfo == null || chatInfo.getType() == TIMConversationType.C2C) {
                    // Both branches pass 0L as the first id argument; only the group branch adds
                    // the group id after it.
                    AddPaperActivity.actionStart(mContext, 0L);
                } else {
                    AddPaperActivity.actionStart(mContext, 0L, groupInfo.getId());
                }
            }
        });
        input.addAction(paperAction);
        InputMoreActionUnit homeworkAction = new InputMoreActionUnit();
        homeworkAction.setIconResId(R.drawable.ic_chat_homework);
        homeworkAction.setTitleId(R.string.add_new_homework);
        homeworkAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatInfo chatInfo = layout.getChatInfo();
                GroupInfo groupInfo = layout.getGroupInfo();
                if (chatInfo == null || groupInfo == null || chatInfo.getType() == TIMConversationType.C2C) {
                    HomeworkEditActivity.actionStart(mContext);
                } else {
                    HomeworkEditActivity.actionStart(mContext, groupInfo.getId());
                }
            }
        });
        input.addAction(homeworkAction);

        // These three go into a separate top row, handed to the input layout in a single call at
        // the end. They open list screens whatever the conversation type.
        List<InputMoreActionUnit> topActions = new ArrayList<>();
        InputMoreActionUnit taskBookAction = new InputMoreActionUnit();
        taskBookAction.setIconResId(R.drawable.task_3);
        taskBookAction.setTitleId(R.string.task_book);
        taskBookAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskListActivity.actionStart(mContext);
            }
        });
        topActions.add(taskBookAction);

        InputMoreActionUnit paperBookAction = new InputMoreActionUnit();
        paperBookAction.setIconResId(R.drawable.paper_3);
        paperBookAction.setTitleId(R.string.paper_book);
        paperBookAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PaperListActivity.actionStart(mContext);
            }
        });
        topActions.add(paperBookAction);

        InputMoreActionUnit homeworkBookAction = new InputMoreActionUnit();
        homeworkBookAction.setIconResId(R.drawable.homework_3);
        homeworkBookAction.setTitleId(R.string.homework_book);
        homeworkBookAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkListActivity.actionStart(mContext);
            }
        });
        topActions.add(homeworkBookAction);

        input.addInputTopAction(topActions);
    }

    /**
     * Called by the message list for messages that need custom drawing. Anything whose element is
     * not a TIMCustomElem is returned early and left as it is.
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // 自定义消息的显示
            if (!(messageInfo.getElement() instanceof TIMCustomElem)) {
                return;
            }
            TIMCustomElem elem = (TIMCustomElem) messageInfo.getElement();

            // 以下是解析 json 的例子
            try {
                // 将 Ext 解析成字符串
                String data = new String(elem.getExt());
                // new String(byte[]) above decodes the ext bytes with the platform default
                // charset. Gson returns null for empty input, and the null check then draws
                // nothing.
                CustomMessageExt customMessageExt = new Gson().fromJson(data, CustomMessageExt.class);
                if (customMessageExt != null) {
                    // Each branch matches the action string exactly and case-sensitively, and an
                    // unmatched action draws nothing. A null action throws NullPointerException,
                    // which the catch below logs.
                    if (customMessageExt.getAction().equals("task")) {
                        TaskMessageView view = new TaskMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                        view.draw();
                    } else if (customMessageExt.getAction().equals("paper")) {
                        PaperMessageView view = new PaperMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                        view.draw();
                    } else if (customMessageExt.getAction().equals("homework")) {
                        HomeworkMessageView view = new HomeworkMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                        view.draw();
                    } else if (customMessageExt.getAction().equals("course")) {
                        CourseMessageView view = new CourseMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                        view.draw();
                    } else if (customMessageExt.getAction().equals("question")) {
                        QuestionMessageView view = new QuestionMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                        view.draw();
                    } else if (customMessageExt.getAction().equals("paper_mark_finish")) {
                        // The views take different inputs. Most take isSelf, this one and several
                        // others take the whole MessageInfo, and ForumPostMessageView and
                        // CertificateOfMeritMessageView take neither.
                        new PaperMarkFinishMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("reply_question")) {
                        ReplyQuestionMessageView view = new ReplyQuestionMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                        view.draw();
                    } else if (customMessageExt.getAction().equals("reply_feedback")) {
                        ReplyFeedbackMessageView view = new ReplyFeedbackMessageView(mContext, parent, customMessageExt, messageInfo.isSelf());
                        view.draw();
                    } else if (customMessageExt.getAction().equals("homework_mark_finish")) {
                        new HomeworkMarkFinishMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("forum_post")) {
                        new ForumPostMessageView(mContext, parent, customMessageExt).draw();
                    } else if (customMessageExt.getAction().equals("mindmap")) {
                        new MindMapMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("lesson")) {
                        new LessonMessageView(mContext, parent, customMessageExt, messageInfo.isSelf()).draw();
                    } else if (customMessageExt.getAction().equals("lesson_mark_finish")) {
                        new LessonExamMarkFinishMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("lesson_item")) {
                        // Only this action logs the raw ext text before drawing.
                        Log.i("LessonItemMessageView",new String(elem.getExt()));
                        new LessonItemMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("lesson_homework_score")) {
                        new LessonHomeworkMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("lesson_finish")) {
                        new LessonFinishMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("point_package")) {
                        new PointPackageMessageView(mContext, parent, customMessageExt, messageInfo.isSelf()).draw();
                    } else if (customMessageExt.getAction().equals("snap_point_package")) {
                        new SnapPointPackageMessageView(mContext, parent, customMessageExt, messageInfo.isSelf()).draw();
                    } else if (customMessageExt.getAction().equals("task_clock")) {
                        new TaskClockMessageView(mContext, parent, customMessageExt, messageInfo.isSelf()).draw();
                    } else if (customMessageExt.getAction().equals("certificate_of_merit")) {
                        new CertificateOfMeritMessageView(mContext, parent, customMessageExt).draw();
                    } else if (customMessageExt.getAction().equals("timetable_score")) {
                        new TimetableScoreMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    } else if (customMessageExt.getAction().equals("timetable_score_reply")) {
                        new TimetableScoreReplyMessageView(mContext, parent, customMessageExt, messageInfo).draw();
                    }
                }
            } catch (Exception e) {
                // Parse and drawing exceptions stop here, so one bad message does not break the
                // list. The log prints the element's data bytes, not the ext that was parsed.
                DemoLog.e(TAG, "invalid json: " + new String(elem.getData()) + " " + e.getMessage());
            }
        }
    }

    /**
     * Sample input fragment with two buttons. Each shows a toast and, when the fragment is hosted
     * by a chat layout, sends a custom message built from a serialized CustomMessage.
     */
    public static class CustomInputFragment extends BaseInputFragment {
        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
            // 将自定义的fragment返回到输入布局中
            View customView = inflater.inflate(R.layout.test_chat_input_custom_fragment, container, false);
            Button btn1 = customView.findViewById(R.id.test_send_message_btn1);
            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮1");
                    // With no chat layout attached, only the toast appears and nothing is sent.
                    if (getChatLayout() != null) {
                        // Both buttons serialize a fresh CustomMessage the same way, so they send
                        // identical bodies.
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomMessage()));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });
            Button btn2 = customView.findViewById(R.id.test_send_message_btn2);
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.toastShortMessage("自定义的按钮2");
                    if (getChatLayout() != null) {
                        MessageInfo info = MessageInfoUtil.buildCustomMessage(new Gson().toJson(new CustomMessage()));
                        getChatLayout().sendMessage(info, false);
                    }
                }
            });
            return customView;
        }
    }
}
