/*
 * Screen for creating or editing a discussion lesson item: a title, a description, a list of
 * discussion questions, a recommended study time, an optional lesson period, and either one
 * start/end time or per-group times. actionStart passes the chapter and the item. initView reads
 * them, shows the description fragment and calls getData, which loads the saved detail for an
 * existing item or the server defaults for a new one; setTime then picks the single or per-group
 * time layout. Description and question text are edited in SetTaskContentActivity and come back
 * through onActivityResult, told apart by the two request codes. save validates the form, posts it
 * as indexed form fields, and on success broadcasts a refresh and closes.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonQuestionAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonDiscussDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonAddDiscussActivity extends BaseTitleBarActivity{
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvIsSubGroupCooperate)
    SuperTextView stvIsSubGroupCooperate;
    @Bind(R.id.stvLessonTime)
    SuperTextView stvLessonTime;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;

    /**
     * The item being edited. It is replaced wholesale by server responses in getData and
     * getDefault, and created empty when null so later code can call its setters.
     */
    private LessonItem lessonItem;
    /**
     * The chapter passed in by actionStart. getDefault and save read its lesson id, and save also
     * sends its own id as ChapterId, so it must be set before either runs.
     */
    private LessonItem chapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * reassigned, because the adapter was built around this same instance.
     */
    private List<LessonQuestionItem> lessonQuestionItemList;
    private LessonQuestionAdapter mAdpater;
    /**
     * Question whose content editor is open. editContent sets it, and the REQ_ITEM_CONTENT result
     * is written into it.
     */
    private LessonQuestionItem currentLessonQuestionItem;

    /**
     * Request codes passed to SetTaskContentActivity. onActivityResult uses them to tell a
     * description edit from a question edit, so the two values must differ.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_ITEM_CONTENT = 8;

    /**
     * Both items travel as Serializable extras under separate keys, and initView reads them back
     * with the same keys.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddDiscussActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    private FragmentManager fm;
    /**
     * The list is created here, before initView builds the adapter around it.
     */
    public LessonAddDiscussActivity() {
        fm = getSupportFragmentManager();
        lessonQuestionItemList = new ArrayList<>();
    }

    /**
     * An id of 0 marks an item that has not been saved yet, so the title uses the add wording; any
     * other id uses the edit wording.
     */
    @Override
    protected String getPageTitle() {
        return lessonItem.getId() == 0 ? "添加讨论小节" : "编辑讨论小节";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_discuss;
    }


    /**
     * setContent runs before the null check and replaces a null item with a new one, so the block
     * below, including getData, always runs. The adapter must already be set by then, because
     * getData's callback only notifies it.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);

        mAdpater = new LessonQuestionAdapter(this, lessonQuestionItemList);
        listView.setAdapter(mAdpater);

        setContent();
        if (lessonItem != null) {
            // A saved item that is not custom keeps its server title; only new or custom items let
            // the title be edited.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }

            // The period row only applies when the item spans more than one period, and a period
            // of 0 is treated as the first. For example, lessonUseTime 3 with lessonTime 0 becomes
            // lessonTime 1 and shows period 1.
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }

            // Items assigned to the teacher cannot be group cooperative, so the checkbox is
            // cleared and hidden, and save then sends false.
            if (lessonItem.isAssignToTeacher()) {
                stvIsSubGroupCooperate.setCheckBoxChecked(false);
                stvIsSubGroupCooperate.setVisibility(View.GONE);
            }

            getData();
        }
    }

    /**
     * Puts a placeholder into an empty description, syncs the cooperation checkbox, and replaces
     * the fragment in flContent with a new TaskExamContentFragment that shows the description
     * wrapped in a TaskExam. It runs again after each description change, and each call replaces
     * the previous fragment.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }

        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            // The placeholder is stored on the item itself, so save sends it as the Describe field
            // because it is not empty.
            lessonItem.setDescribe("无");
        }
        stvIsSubGroupCooperate.setCheckBoxChecked(lessonItem.isSubGroupCooperate() && !lessonItem.isAssignToTeacher());
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle b = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        b.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(b);
        transaction.replace(R.id.flContent, fragment);
        // commitAllowingStateLoss lets this run from network and activity-result callbacks even
        // after the activity state has been saved, though the change is then not kept if that
        // state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Teacher-assigned items get the single start/end row in llTime; all others get per-group rows
     * in llMultiple. Each row's right icon works as a clear button when a time is set and as a
     * shortcut to the picker when none is.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        // Same period default as initView, needed here because setTime also runs on a fresh item
        // returned by getDefault.
        if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
            lessonItem.setLessonTime(1);
        }

        if (lessonItem.isAssignToTeacher()) {
            if (lessonItem.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }

            if (lessonItem.getEndTime() != null) {
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                stvEndTime.setRightString(StringUtil.dateToString(lessonItem.getEndTime()));
            } else {
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }

            // When a time is set, the icon clears it from both the row and lessonItem. Otherwise
            // performClick fires the row's own click, which onClick handles by opening the date
            // picker.
            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (lessonItem.getStartTime() != null) {
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvStartTime.performClick();
                    }
                }
            });

            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (lessonItem.getEndTime() != null) {
                        stvEndTime.setRightString("");
                        lessonItem.setEndTime(null);
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvEndTime.performClick();
                    }
                }
            });

            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            // Group rows are rebuilt from lessonItem's group list before the container is shown.
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one include_group_time row per group. Each row's picker and clear icon write
     * straight into its LessonItemGroupTime, which save later reads. Returns without touching
     * llMultiple when there is no group list.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Old rows are removed first so that repeated calls do not stack duplicate rows.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        // 实例化View的方式
        LayoutInflater inflater;
        inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            //把layout转换为view对象
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            // These ids match the activity's bound stvStartTime and stvEndTime, but they are
            // looked up inside the inflated row, so they are separate views for this group.
            final SuperTextView stvNewStartTime = (SuperTextView) view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            // A group time is tracked both as a Date and as a string. The string decides whether a
            // time counts as set, and save sends only the string.
            if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                stvNewStartTime.setRightString(group.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }

            if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                stvNewEndTime.setRightString(group.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }

            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group picker always opens at the current time, not at the group's
                    // existing time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date selectDate) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(selectDate));
                            // Date and string are set together so they stay in step, and the clear
                            // branch below resets both.
                            group.setStartTime(selectDate);
                            group.setStartTimeStr(StringUtil.dateToString(selectDate));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                        stvNewStartTime.setRightString("");
                        group.setStartTime(null);
                        group.setStartTimeStr("");
                        stvNewStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvNewStartTime.performClick();
                    }
                }
            });

            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date selectDate) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(selectDate));
                            group.setEndTime(selectDate);
                            group.setEndTimeStr(StringUtil.dateToString(selectDate));
                            stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                        stvNewEndTime.setRightString("");
                        group.setEndTime(null);
                        group.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvNewEndTime.performClick();
                    }
                }
            });
            llMultiple.addView(view);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume, while the matching removeActivity runs only in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * One handler serves every clickable bound view and dispatches on the view id.
     */
    @OnClick({R.id.tvAdd, R.id.llSave, R.id.stvContent, R.id.stvLessonTime,
        R.id.stvStartTime, R.id.stvEndTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // A new question starts blank. save rejects blank content and names its 1-based
                // position, so the content must be filled through editContent.
                LessonQuestionItem lessonQuestionItem = new LessonQuestionItem();
                lessonQuestionItemList.add(lessonQuestionItem);
                mAdpater.notifyDataSetChanged();
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvLessonTime:
                // With at most one period there is nothing to choose, which matches the row being
                // hidden in that case.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }

                // Dialog choices are 0-based while lessonTime is 1-based: lessonTime 2 preselects
                // index 1, and choosing index 2 stores 3.
                int selectedIndex = 0;
                if (lessonItem.getLessonTime() > 0) {
                    selectedIndex = lessonItem.getLessonTime() - 1;
                }

                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }

                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, selectedIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An index outside the generated options leaves the current period
                            // unchanged.
                            if (which >= lessonTimes.length) {
                                return;
                            }
                            lessonItem.setLessonTime(which + 1);
                        stvLessonTime.setRightString(lessonTimes[which]);
                        }
                    }, getString(R.string.yes), getString(R.string.no)
                );
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored time if there is one, otherwise at now. The
                // chosen value goes onto lessonItem, where save reads it.
                Date date;
                if (lessonItem == null || lessonItem.getStartTime() == null) {
                    date = new Date();
                } else {
                    date = lessonItem.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date selectDate) {
                        stvStartTime.setRightString(StringUtil.dateToString(selectDate));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(selectDate);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvEndTime:
                if (lessonItem == null || lessonItem.getEndTime() == null) {
                    date = new Date();
                } else {
                    date = lessonItem.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date selectDate) {
                        stvEndTime.setRightString(StringUtil.dateToString(selectDate));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setEndTime(selectDate);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
        }
    }

    /**
     * An id of 0 means a new item, so defaults are fetched instead of details. For an existing
     * item, the response replaces lessonItem and the question list, fills the title and
     * recommended time, and reruns setContent and setTime.
     */
    private void getData() {
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/DiscussDetail", params, new HttpBaseHandler<LessonDiscussDetail>(this) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail lessonDiscussDetail, Header[] headers) {
                lessonItem = lessonDiscussDetail.getLessonItem();
                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(lessonDiscussDetail.getLessonDiscussList());
                stvTitle.setCenterEditString(lessonItem.getName());
                // A recommended time of 0 or less leaves the field empty, which save rejects, so
                // the user must enter a value.
                etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
                setContent();
                setTime();
                mAdpater.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests a default item for the chapter's lesson. The returned item replaces lessonItem and
     * only setTime runs, so the title, description fragment and question list stay as they are.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                LessonAddDiscussActivity.this.lessonItem = lessonItem;
                setTime();
            }
        });
    }

    /**
     * Checks run in this order: title, recommended time, at least one question, then each
     * question's content. The first failure shows a toast and stops, and nothing is posted unless
     * every check passes.
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入标题");
            return;
        }

        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }

        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }

        if (lessonQuestionItemList.size() == 0) {
            CommonUtils.showToast("请添加问题");
            return;
        }

        RequestParams params = new RequestParams();
        // A new item sends Id 0.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("IsSubGroupCooperate", stvIsSubGroupCooperate.getCheckBoxIsChecked());

        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // The {SERVER_PATH} token is stripped from the description and from each question's
            // content before sending.
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());
        for (int i = 0; i < lessonQuestionItemList.size(); i++) {
            if (StringUtil.isEmpty(lessonQuestionItemList.get(i).getContent())) {
                CommonUtils.showToast("请输入第" + (i + 1) + "个问题内容");
                return;
            }
            String content = lessonQuestionItemList.get(i).getContent().replace("{SERVER_PATH}", "");
            // Questions go out as indexed fields DiscussContent[0], DiscussContent[1] and so on,
            // in list order. A blank question at index 1 aborts the save with a toast naming
            // question 2.
            params.put("DiscussContent[" + i + "]", content);
        }

        // Teacher-assigned items send one StartTime/EndTime pair, with an empty string when a time
        // is unset. Other items send one indexed GroupId, GroupName, GroupStartTime and
        // GroupEndTime set per group, also empty when unset. With no group list, no time fields
        // are sent.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int i = 0;
            for (LessonItemGroupTime lessonItemGroupTime : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + i + "]", lessonItemGroupTime.getGroupId());
                params.put("GroupName[" + i + "]", lessonItemGroupTime.getGroupName());
                params.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(lessonItemGroupTime.getStartTimeStr()) ? "" : lessonItemGroupTime.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(lessonItemGroupTime.getEndTimeStr()) ? "" : lessonItemGroupTime.getEndTimeStr());
                i++;
            }
        }
        httpClient.post("/lesson/SaveDiscussContent", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long inset, Header[] headers) {
                super.onSuccess(inset, headers);
                // Receivers of the lesson item refresh broadcast are notified before the screen
                // closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddDiscussActivity.this);
                finish();
            }
        });
    }

    /**
     * Results that are not RESULT_OK are ignored. A description result is stored and the fragment
     * rebuilt through setContent; a question result is written into the question recorded by
     * editContent, and the list is refreshed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CONTENT:
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
            case REQ_ITEM_CONTENT:
                if (currentLessonQuestionItem == null) {
                    return;
                }

                currentLessonQuestionItem.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                mAdpater.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Records the question so the returned result can be applied to it, then opens the editor with
     * its current content, or an empty string when it has none.
     */
    public void editContent(int position, LessonQuestionItem lessonQuestionItem) {
        currentLessonQuestionItem = lessonQuestionItem;
        SetTaskContentActivity.actionStartForResult(this, lessonQuestionItem != null && StringUtil.isNotEmpty(lessonQuestionItem.getContent()) ? lessonQuestionItem.getContent() : "", REQ_ITEM_CONTENT);
    }
}
