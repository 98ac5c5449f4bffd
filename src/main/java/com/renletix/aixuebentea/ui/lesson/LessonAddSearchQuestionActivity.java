/*
 * Lets the user create or edit one photo-search-question lesson item inside a chapter and submit
 * it to the server. initView reads the chapter and lesson item from the Intent, fills the name,
 * recommended study time and lesson-period row, and shows the description through
 * TaskExamContentFragment. getData then fetches the item's LessonSearchQuestion settings, and
 * setData fills the count and either one start/end pair or one time row per group, chosen by
 * isAssignToTeacher. Date pickers write straight into lessonSearchQuestion or its group entries,
 * and save checks the form, posts every value and broadcasts a refresh before finishing.
 * lessonItem and lessonSearchQuestion are the shared state that each of these steps reads and
 * writes.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonSearchQuestion;
import com.renletix.aixuebentea.model.lesson.LessonSearchQuestionTime;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonAddSearchQuestionActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.etCount)
    EditText etCount;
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
     * Request code for the description editor; onActivityResult matches on it to take the edited
     * text.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_LEARN_PLAN = 9;

    /**
     * Fragment manager used by setContent to place the description fragment into flContent.
     */
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Null until getData's response arrives; save returns silently while it is null, and the
     * start/end pickers create one on selection.
     */
    private LessonSearchQuestion lessonSearchQuestion;
    private LessonItem lessonItem;
    /**
     * getData and save dereference chapter without a null check, so callers of actionStart must
     * pass one.
     */
    private LessonItem chapter;

    private List<SelectListItem> studyRequirementList = new ArrayList<>();

    /**
     * The chapter goes under BUNDLE and the item under BUNDLE_LESSON_ITEM, the keys initView reads
     * back; an item with id 0 opens the screen in add mode.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddSearchQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 marks an item not yet saved, so the title reads "add photo-search section"
        // instead of "edit".
        return lessonItem.getId() == 0 ? "添加拍照搜题小节" : "编辑拍照搜题小节";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_searchquestion;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // Saved items that are not custom keep their name read-only; new items (id 0) and
            // custom ones stay editable.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // A recommended time of 0 or less leaves the field blank, so save's empty check makes
            // the user enter one.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            Log.i("lessonItem", "LessonUseTime:" + lessonItem.getLessonUseTime());
            // The period row appears only when the item spans more than one lesson period; a
            // stored period of 0 is treated as period 1, e.g. useTime 3 with lessonTime 0 shows
            // "第1课时" (period 1).
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0){
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
        }
        // From here on lessonItem is never null, which save relies on for getId and getLessonTime.
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // The placeholder "无" (none) fills an empty description, so setContent has text to show
        // and save's description check passes unless the editor later returns empty text.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        setContent();
        // getData runs last so the request carries the final lessonItem id; its response then
        // drives setData.
        getData();
    }

    /**
     * Runs only from getData's success callback. A count of 0 leaves the field blank, and
     * isAssignToTeacher picks between the single time pair in llTime and the per-group rows in
     * llMultiple.
     */
    private void setData(){
        if (lessonSearchQuestion.getCount() != 0) {
            etCount.setText(lessonSearchQuestion.getCount() + "");
        }
        if (lessonSearchQuestion.isAssignToTeacher()) {
            if (lessonSearchQuestion.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonSearchQuestion.getStartTime()));
            }
            if (lessonSearchQuestion.getEndTime() != null) {
                stvEndTime.setRightString(StringUtil.dateToString(lessonSearchQuestion.getEndTime()));
            }
            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one include_group_time row per LessonSearchQuestionTime. Old rows are removed first
     * so repeated calls do not stack duplicates, and the container stays hidden until all rows are
     * added.
     */
    private void setMultipleTimeView(){
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonSearchQuestionTime group : lessonSearchQuestion.getLessonSearchQuestionTimeList()) {
            View groupView = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) groupView.findViewById(R.id.tvGroupName);
            // These ids repeat in every row and match the activity's own stvStartTime/stvEndTime
            // ids, so each row's views are looked up inside groupView and get their own listeners
            // instead of going through onClick.
            final SuperTextView stvNewStartTime = (SuperTextView) groupView.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) groupView.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                stvNewStartTime.setRightString(group.getStartTimeStr());
            }
            if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                stvNewEndTime.setRightString(group.getEndTimeStr());
            }
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens at the current time, not at the group's stored time. A
                    // selection writes both the Date and its formatted string into the group, and
                    // save reads only the string form.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date value) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(value));
                            group.setStartTime(value);
                            group.setStartTimeStr(StringUtil.dateToString(value));
                        }
                    });
                }

            });

            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date value) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(value));
                            group.setEndTime(value);
                            group.setEndTimeStr(StringUtil.dateToString(value));
                        }
                    });
                }

            });
            llMultiple.addView(groupView);
        }

        llMultiple.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the description read-only by wrapping it as a TaskExam's exam content and replacing
     * whatever fragment is in flContent, so a call after an edit swaps in a fresh fragment.
     * commitAllowingStateLoss lets the commit proceed even after state has been saved, as can
     * happen when this runs from onActivityResult.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle bundle = new Bundle();
            TaskExam taskContent = new TaskExam();
            taskContent.setExamContent(lessonItem.getDescribe());
            bundle.putSerializable(ConstantsUtil.BUNDLE, taskContent);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(bundle);
            transaction.replace(R.id.flContent, taskExamContentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to the base class's list on every resume and removed again in
        // onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvStartTime, R.id.stvEndTime, R.id.stvLessonTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // Opens the description editor with the current text; the result comes back
                // through onActivityResult under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvLessonTime:
                // This guard also covers the click path, since the row is only visible for items
                // spanning more than one period.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // Periods are 1-based and dialog indexes 0-based: lessonTime 2 preselects index 1,
                // and picking index 2 stores lessonTime 3.
                int defaultIndex = 0;
                if (lessonItem.getLessonTime() > 0) {
                    defaultIndex = lessonItem.getLessonTime() - 1;
                }
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_lesson_item_time),
                        lessonTimes,
                        defaultIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= lessonTimes.length) {
                                    return;
                                }
                                lessonItem.setLessonTime(which + 1);
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        },
                        getString(R.string.yes),
                        getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored start time when there is one, else at now. If the
                // server data has not arrived, a new LessonSearchQuestion is created on selection,
                // which getData's response replaces if it arrives afterwards.
                Date startDefaultTime = lessonSearchQuestion != null && lessonSearchQuestion.getStartTime() != null ? lessonSearchQuestion.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startDefaultTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date value) {
                        stvStartTime.setRightString(StringUtil.dateToString(value));
                        if (lessonSearchQuestion == null) {
                            lessonSearchQuestion = new LessonSearchQuestion();
                        }
                        lessonSearchQuestion.setStartTime(value);
                    }
                });
                break;
            case R.id.stvEndTime:
                Date endDefaultTime = lessonSearchQuestion != null && lessonSearchQuestion.getEndTime() != null ? lessonSearchQuestion.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endDefaultTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date value) {
                        stvEndTime.setRightString(StringUtil.dateToString(value));
                        if (lessonSearchQuestion == null) {
                            lessonSearchQuestion = new LessonSearchQuestion();
                        }
                        lessonSearchQuestion.setEndTime(value);
                    }
                });
                break;

        }
    }

    /**
     * A lessonItemId of 0 asks for the settings of a new item. getBaseResult parses with
     * fastjson's TypeReference so the generic BaseResult keeps its LessonSearchQuestion type
     * argument.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();

        requestParams.put("lessonItemId", lessonItem == null ? 0 : lessonItem.getId());
        requestParams.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetItemSearchQuestion", requestParams, new HttpBaseHandler<LessonSearchQuestion>(this) {

            @Override
            public BaseResult<LessonSearchQuestion> getBaseResult(String result) {
                return JSON.parseObject(result, new TypeReference<BaseResult<LessonSearchQuestion>>() {
                });
            }

            @Override
            public void onSuccess(LessonSearchQuestion response, Header[] headers) {
                super.onSuccess(response, headers);
                // The response is stored before setData, because setData reads it from the field.
                lessonSearchQuestion = response;
                setData();
            }
        });
    }

    /**
     * Checks run in order: name, recommended study time, count, then presence of server data. The
     * first failure shows a toast, except missing server data, which returns silently, and nothing
     * is posted.
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (StringUtil.isEmpty(etCount.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_search_question_count);
            return;
        }
        if (lessonSearchQuestion == null) {
            return;
        }
        // In single-time mode both times may be left empty together and are then sent as empty
        // strings; setting only one is rejected, e.g. an end time with no start gives the "please
        // set start time" toast.
        if (lessonSearchQuestion.isAssignToTeacher()) {
            if (lessonSearchQuestion != null && lessonSearchQuestion.getEndTime() != null && lessonSearchQuestion.getStartTime() == null) {
                CommonUtils.showToast(R.string.please_set_start_time);
                return;
            }
            if (lessonSearchQuestion != null && lessonSearchQuestion.getStartTime() != null && lessonSearchQuestion.getEndTime() == null) {
                CommonUtils.showToast(R.string.please_set_end_time);
                return;
            }
        }

        final RequestParams requestParams = new RequestParams();
        requestParams.put("Id", lessonItem.getId());
        requestParams.put("LessonId", chapter.getLessonId());
        requestParams.put("ChapterId", chapter.getId());
        requestParams.put("Name", stvTitle.getCenterEditValue());
        requestParams.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        requestParams.put("Count", etCount.getText().toString());
        requestParams.put("LessonTime", lessonItem.getLessonTime());
        if (lessonSearchQuestion.isAssignToTeacher()) {
            requestParams.put("StartTime", lessonSearchQuestion != null && lessonSearchQuestion.getStartTime() != null ? StringUtil.dateToString(lessonSearchQuestion.getStartTime()) : "");
            requestParams.put("EndTime", lessonSearchQuestion != null && lessonSearchQuestion.getEndTime() != null ? StringUtil.dateToString(lessonSearchQuestion.getEndTime()) : "");
        } else {
            // Group fields are sent as indexed keys GroupId[0], GroupName[0], GroupStartTime[0]
            // and so on, in list order. A group missing its start or end string stops the whole
            // save with a toast naming that group.
            int i = 0;
            for (LessonSearchQuestionTime group : lessonSearchQuestion.getLessonSearchQuestionTimeList()) {
                requestParams.put("GroupId[" + i + "]", group.getGroupId());
                requestParams.put("GroupName[" + i + "]", group.getGroupName());
                if (StringUtil.isEmpty(group.getStartTimeStr())) {
                    CommonUtils.showToast("请设置" + group.getGroupName() + "的开始时间");
                    return;
                }
                if (StringUtil.isEmpty(group.getEndTimeStr())) {
                    CommonUtils.showToast("请设置" + group.getGroupName() + "的结束时间");
                    return;
                }
                requestParams.put("GroupStartTime[" + i + "]", group.getStartTimeStr());
                requestParams.put("GroupEndTime[" + i + "]", group.getEndTimeStr());
                i++;
            }
        }
        // The description is checked last, after the other parameters are built. The
        // "{SERVER_PATH}" placeholder is stripped from it before sending.
        if (lessonItem == null || StringUtil.isEmpty(lessonItem.getDescribe())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_describe);
        } else {
            requestParams.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
            requestParams.put("WordFile", lessonItem.getWordFile());
            httpClient.post("/lesson/SaveSearchQuestionContent", requestParams, new HttpBaseHandler<Long>(this) {

                @Override
                public BaseResult<Long> getBaseResult(String result) {
                    return JSON.parseObject(result, new TypeReference<BaseResult<Long>>() {
                    });
                }

                @Override
                public void onSuccess(Long response, Header[] headers) {
                    super.onSuccess(response, headers);
                    // On success the broadcast tells receivers the lesson item list changed, then
                    // the screen closes; the returned Long is not read here.
                    LessonItemRefreshReceiver.sendBroadcast(LessonAddSearchQuestionActivity.this);
                    finish();
                }
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the description keeps its previous value.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_CONTENT:
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                // The edited text comes back under BUNDLE, and setContent re-renders it in place
                // of the old fragment.
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
        }

    }
}
