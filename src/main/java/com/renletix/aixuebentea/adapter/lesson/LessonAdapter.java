/*
 * Renders the teacher's lesson list and runs each row's lesson actions against the server. getView
 * recycles rows through ViewHolder, fills text and badges from the Lesson, and wires two popups:
 * an operate menu whose entries depend on whether the current user owns the lesson, and a
 * pending-marking summary. A menu choice either opens another screen or calls publish, cancel,
 * copy or delete. Each of those posts the lesson id and, on success, either updates the list in
 * place or broadcasts a refresh so the hosting screen reloads it.
 */
package com.renletix.aixuebentea.adapter.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.ui.lesson.LessonActivity;
import com.renletix.aixuebentea.ui.lesson.LessonCooperateActivity;
import com.renletix.aixuebentea.ui.lesson.LessonListActivity;
import com.renletix.aixuebentea.ui.lesson.LessonTeacherActivity;
import com.renletix.aixuebentea.ui.lesson.LessonUserActivity;
import com.renletix.aixuebentea.ui.lesson.ScreenControlActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonListRefreshReceiver;
import com.renletix.aixuebentea.utils.PhoneUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseListAdapter<Lesson> {
    public LessonAdapter(Context context, List<Lesson> listData) {
        super(context, listData);
    }

    /**
     * The lesson is captured as final so the click listeners below act on the lesson at this
     * position; listeners are set again on every call because a recycled row would otherwise keep
     * the previous lesson's handlers.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its holder stored as the view's tag only when no recycled view is
        // passed; otherwise that tag is read back, so every row view must have come from this
        // branch.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lesson_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Lesson lesson = getItem(position);
        holder.tvName.setText(lesson.getName());
        // Visibility is set in both branches because a recycled row may still show the previous
        // lesson's badge.
        if (lesson.isPublished()) {
            holder.tvPublish.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublish.setVisibility(View.GONE);
        }
        if (lesson.isAssignToTeacher()) {
            holder.tvIsAssignToTeacher.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsAssignToTeacher.setVisibility(View.GONE);
        }
        // The pending-marking strip appears only for a positive count; for example 4 shows
        // 待批小节(4), while 0 or a negative value hides it.
        if (lesson.getUnMarkCount() > 0) {
            holder.tvUnMarkCount.setText("待批小节" + "(" + lesson.getUnMarkCount() + ")");
            holder.llUnMark.setVisibility(View.VISIBLE);
        } else {
            holder.llUnMark.setVisibility(View.GONE);
        }
        holder.tvContentCount.setText(lesson.getLessonItemContentCount() + "节内容");
        holder.tvActiveCount.setText(lesson.getLessonItemActiveCount() + "节互动");
        // The description can hold HTML, so tags are stripped before it is shown as plain text.
        holder.tvDesc.setText(StringUtil.removeHtmlTag(lesson.getDescribe()));
        holder.tvTime.setText(lesson.getModifyTimeStr() +  " 最后编辑");

        holder.imgOperate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt on each click from the lesson's current flags, so it
                // reflects a publish or cancel done since the row was drawn.
                List<AdapterItem> items = new ArrayList<AdapterItem>();
                items.add(new AdapterItem(mContext.getString(R.string.lesson_edit), R.drawable.lesson_edit));
                // Owner-only entries: for an owner with an unpublished lesson not assigned to
                // teachers, the menu is edit, member, cooperate, agent, publish, screen control,
                // copy, delete (eight items); a non-owner sees only edit and copy.
                if (PreferenceUtil.getUserId() == lesson.getUserId()) {
                    items.add(new AdapterItem(mContext.getString(R.string.lesson_member), R.drawable.lesson_user));
                    items.add(new AdapterItem(mContext.getString(R.string.lesson_cooperate_operate), R.drawable.lesson_cooperate));
                    if (!lesson.isAssignToTeacher()) {
                        items.add(new AdapterItem(mContext.getString(R.string.agent), R.drawable.lesson_member));
                    }
                    // Publish and cancel are mutually exclusive, chosen by the published flag, so
                    // the owner is offered exactly one of them.
                    if (!lesson.isPublished()) {
                        items.add(new AdapterItem(mContext.getString(R.string.lesson_publish), R.drawable.lesson_publish));
                    } else {
                        items.add(new AdapterItem(mContext.getString(R.string.lesson_cancel), R.drawable.lesson_cancel));
                    }
                    items.add(new AdapterItem(mContext.getString(R.string.lesson_screen_control), R.drawable.video_ext_grey));
                }

                items.add(new AdapterItem(mContext.getString(R.string.lesson_copy), R.drawable.lesson_copy));

                // Delete is checked separately so it lands after copy, keeping it last in the
                // owner's menu.
                if (PreferenceUtil.getUserId() == lesson.getUserId()) {
                    items.add(new AdapterItem(mContext.getString(R.string.lesson_delete), R.drawable.lesson_delete));
                }
                // The popup is capped at half the screen height and anchored to the tapped icon.
                new XUISimplePopup<AdapterItem>(mContext, items).create(PhoneUtil.getHeight(mContext) / 2, new XUISimplePopup.OnPopupItemClickListener() {
                    @Override
                    public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                        // Items are matched by comparing their title with the same string
                        // resources used to build them, so these titles must stay distinct from
                        // each other; an unmatched title does nothing.
                        if (item.getTitle().equals(mContext.getString(R.string.lesson_edit))) {
                            LessonActivity.actionStart(mContext, lesson);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_member))) {
                            // The member screen depends on how the lesson is assigned: the teacher
                            // member screen when it is assigned to teachers, otherwise the user
                            // member screen.
                            if (lesson.isAssignToTeacher()) {
                                LessonTeacherActivity.actionStart(mContext, lesson, false);
                            } else {
                                LessonUserActivity.actionStart(mContext, lesson, false);
                            }
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_cooperate_operate))) {
                            LessonCooperateActivity.actionStart(mContext, lesson);
                        } else if (item.getTitle().equals(mContext.getString(R.string.agent))) {
                            ((LessonListActivity)mContext).agent(lesson);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_publish))) {
                            publish(lesson);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_cancel))) {
                            cancel(lesson);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_copy))) {
                            copy(lesson);
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_delete))) {
                            // Delete runs only after the user confirms; the negative button just
                            // closes the dialog.
                            DialogLoader.getInstance().showConfirmDialog(
                                    mContext,
                                    mContext.getString(R.string.tip_delete_lesson),
                                    mContext.getString(R.string.yes),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                            delete(lesson);
                                        }
                                    },
                                    mContext.getString(R.string.no),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    });
                        } else if (item.getTitle().equals(mContext.getString(R.string.lesson_screen_control))) {
                            ScreenControlActivity.actionStart(mContext, lesson);
                        }
                    }
                }).setHasDivider(true).show(v);
            }
        });

        // Offers one entry per category with a positive pending count; for example exam 2 and
        // homework 0 give only 考试待批(2). The total shown on the strip is not used here.
        holder.llUnMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AdapterItem> items = new ArrayList<AdapterItem>();
                if (lesson.getExamUnMarkCount() > 0) {
                    items.add(new AdapterItem("考试待批(" + lesson.getExamUnMarkCount() + ")"));
                }
                if (lesson.getHomeworkUnMarkCount() > 0) {
                    items.add(new AdapterItem("作业待批(" + lesson.getHomeworkUnMarkCount() + ")"));
                }
                if (lesson.getTestUnMarkCount() > 0) {
                    items.add(new AdapterItem("测练待批(" + lesson.getTestUnMarkCount() + ")"));
                }
                // Uses the same half-screen cap and anchoring as the operate menu.
                new XUISimplePopup<AdapterItem>(mContext, items).create(PhoneUtil.getHeight(mContext) / 2,
                        new XUISimplePopup.OnPopupItemClickListener() {
                            @Override
                            public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
                                // Each category is marked from the lesson's own screen, whose items
                                // show their pending counts and open their marking (as the pending
                                // lesson list does).
                                LessonActivity.actionStart(mContext, lesson);
                            }
                        }).setHasDivider(true).show(v);
            }
        });

        return convertView;
    }

    /**
     * Posts the lesson id to PublishLesson; on success the in-memory Lesson is flagged published
     * and the list is redrawn, so the badge appears without a reload. The returned id is not used.
     */
    public void publish(final Lesson lesson) {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/PublishLesson", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long lessonId, Header[] headers) {
                lesson.setIsPublished(true);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Posts the id to CancelLesson; on success it clears the published flag and, unlike publish,
     * broadcasts a list refresh instead of redrawing the adapter directly.
     */
    public void cancel(final Lesson lesson) {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/CancelLesson", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long lessonId, Header[] headers) {
                lesson.setIsPublished(false);
                LessonListRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Asks the server to copy the lesson; the response carries the new lesson's id.
     */
    public void copy(final Lesson lesson) {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/CopyLesson", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long lessonId, Header[] headers) {
                // Only id and name are set on the copy, and the name is the source name plus 复制版;
                // for example 函数 becomes 函数复制版. The editor opens on it, and a broadcast asks the
                // list to reload so the copy appears.
                Lesson newLesson = new Lesson();
                newLesson.setId(lessonId);
                newLesson.setName(lesson.getName() + "复制版");
                LessonActivity.actionStart(mContext, newLesson);
                LessonListRefreshReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Posts the id to DeleteLesson and, on success, drops the row locally.
     */
    public void delete(final Lesson lesson) {
        RequestParams params = new RequestParams();
        params.put("id", lesson.getId());
        AppHttpClient.getHttpClient(mContext).post("/Lesson/DeleteLesson", params, new HttpBaseHandler<Long>(mContext) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long lessonId, Header[] headers) {
                // remove finds the lesson through equals in the list backing this adapter, then
                // notifyDataSetChanged redraws the list without it.
                mListData.remove(lesson);
                notifyDataSetChanged();
            }
        });
    }

    static class ViewHolder {
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPublish)
        TextView tvPublish;
        @Bind(R.id.tvContentCount)
        TextView tvContentCount;
        @Bind(R.id.tvActiveCount)
        TextView tvActiveCount;
        @Bind(R.id.tvDesc)
        TextView tvDesc;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.tvIsAssignToTeacher)
        TextView tvIsAssignToTeacher;
        @Bind(R.id.imgOperate)
        ImageView imgOperate;
        @Bind(R.id.llUnMark)
        LinearLayout llUnMark;
        @Bind(R.id.tvUnMarkCount)
        TextView tvUnMarkCount;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
