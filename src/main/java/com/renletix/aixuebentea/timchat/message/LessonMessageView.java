/*
 * Renders the chat card for a shared lesson: its name, a one-character subject badge, an optional
 * tip, an audience line and the payload's item info, plus an operations menu for the sender.
 * isSelf is passed in directly rather than read from message info. draw() fills the views from the
 * payload and sets two click targets: the whole card opens a lesson screen, and the operations row
 * opens a popup. The popup, built by showOperate, offers copy and edit. Copy posts the lesson id
 * to the server and, on success, opens the lesson screen on the new id returned.
 */
package com.renletix.aixuebentea.timchat.message;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageExt;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.lesson.LessonActivity;
import com.renletix.aixuebentea.ui.teachlesson.TeachLessonItemListActivity;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonMessageView {
    TextView tvTaskName;
    TextView tvSubjectName;
    TextView tvCustomTip;
    TextView tvEndTime;
    TextView tvGroupUser;
    ImageView imgOperate;
    LinearLayout llOperate;
    private ICustomMessageViewGroup mParentView;
    private Context context;
    private CustomMessageExt mCustomMessage;
    private boolean isSelf;

    public LessonMessageView(Context context, ICustomMessageViewGroup parent, CustomMessageExt customMessage, boolean isSelf) {
        this.context = context;
        mParentView = parent;
        mCustomMessage = customMessage;
        this.isSelf = isSelf;
    }

    public void draw() {
        // This inflates from the application instance rather than the passed context, so themed
        // attributes resolve against the application. The passed context is still used for the
        // popup and for navigation.
        final View view = LayoutInflater.from(ProjectApp.getInstance()).inflate(R.layout.message_lesson, null, false);
        mParentView.addMessageContentView(view);
        tvTaskName = view.findViewById(R.id.taskName);
        tvSubjectName = view.findViewById(R.id.tvSubjectName);
        tvEndTime = view.findViewById(R.id.endTime);
        tvGroupUser = view.findViewById(R.id.groupUser);
        imgOperate = view.findViewById(R.id.imgOperate);
        llOperate = view.findViewById(R.id.llOperate);
        tvTaskName.setText(mCustomMessage.getName());
        if (StringUtil.isNotEmpty(mCustomMessage.getSubjectName())) {
            // Only the first character of the subject name is shown; for example, "Math" shows
            // "M". The emptiness check guards substring, which would throw on an empty string.
            tvSubjectName.setText(mCustomMessage.getSubjectName().substring(0, 1));
            tvSubjectName.setVisibility(View.VISIBLE);
        } else {
            tvSubjectName.setVisibility(View.GONE);
        }
        tvCustomTip = view.findViewById(R.id.tvCustomTip);
        if (StringUtil.isNotEmpty(mCustomMessage.getCustomTip())) {
            Log.e("LessonItemMessageView", mCustomMessage.getCustomTip());
            tvCustomTip.setText(mCustomMessage.getCustomTip());
            tvCustomTip.setVisibility(View.VISIBLE);
        } else {
            tvCustomTip.setVisibility(View.GONE);
        }
        Log.i("mCustomMessage", "isAssignToTeacher:" + mCustomMessage.isAssignToTeacher());
        // The audience line addresses teachers when the payload is flagged as assigned to
        // teachers, and students otherwise.
        if (mCustomMessage.isAssignToTeacher()) {
            tvGroupUser.setText("请各位老师及时查看学程");
        } else {
            tvGroupUser.setText("请各位同学及时查看学程");
        }

        // The payload's item info is shown in the view held as the end-time field.
        tvEndTime.setText(mCustomMessage.getItemInfo());
        // Only the sender sees the operations row. For others it is GONE, so the click listener
        // set below cannot fire.
        if (isSelf) {
            llOperate.setVisibility(View.VISIBLE);
        } else {
            llOperate.setVisibility(View.GONE);
        }
        llOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOperate(imgOperate);
            }
        });

        view.setClickable(true);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A payload id of 0 makes the card tap a no-op.
                if (mCustomMessage.getId() == 0) {
                    return;
                }
                Lesson lesson = new Lesson();
                lesson.setId(mCustomMessage.getId());
                lesson.setName(mCustomMessage.getName());
                lesson.setUserId(mCustomMessage.getUserId());
                // The owner opens the lesson screen. A non-owner opens the teaching item list only
                // for teacher-assigned payloads; otherwise nothing happens.
                if (PreferenceUtil.getUserId() == mCustomMessage.getUserId()) {
                    LessonActivity.actionStart(context, lesson);
                } else {
                    if (mCustomMessage.isAssignToTeacher()) {
                        TeachLessonItemListActivity.actionStart(context, lesson);
                    }
                }
            }
        });
    }

    private void showOperate(View anchorView) {
        // The menu is also refused unless the signed-in user owns the lesson. A sender whose id
        // differs from the payload's user id sees the row but gets no popup.
        if (mCustomMessage.getId() == 0 || mCustomMessage.getUserId() != PreferenceUtil.getUserId()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        titles.add(context.getString(R.string.copy));
        titles.add(context.getString(R.string.lesson_edit));

        // Menu entries are matched by title text, not by position, so reordering the titles list
        // does not change which action runs.
        new XUISimplePopup<>(context, titles.toArray(new String[titles.size()]))
                .create(new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, final AdapterItem item, int position) {
                        // A fresh Lesson is built per selection from the payload, carrying the id,
                        // name and owner that both copy and edit need.
                        Lesson lesson = new Lesson();
                        lesson.setId(mCustomMessage.getId());
                        lesson.setName(mCustomMessage.getName());
                        lesson.setUserId(mCustomMessage.getUserId());
                        if (item.getTitle().equals(context.getString(R.string.copy))) {
                            copy(lesson);
                        } else if (item.getTitle().equals(context.getString(R.string.lesson_edit))) {
                            LessonActivity.actionStart(context, lesson);
                        }
                    }
                }).setHasDivider(true).show(anchorView);
    }

    private void copy(final Lesson info) {
        RequestParams params = new RequestParams();
        // Only the lesson id is sent. The name and owner for the copy come from the original
        // Lesson held in memory.
        params.put("id", info.getId());

        AppHttpClient.getHttpClient(context).post("/Lesson/CopyLesson", params, new HttpBaseHandler<Long>(context) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                // Parses the response body with fastjson into a BaseResult whose data is the id of
                // the newly created lesson.
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                Lesson lesson = new Lesson();
                lesson.setId(id);
                lesson.setName(info.getName() + "复制版");
                lesson.setUserId(info.getUserId());
                LessonActivity.actionStart(context, lesson);
            }

        });
    }

}
