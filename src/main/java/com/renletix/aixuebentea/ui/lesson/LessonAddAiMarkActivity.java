/*
 * Screen for adding or editing an AI-marked lesson section under a chapter, started through
 * actionStart with the chapter and the section item. initView fills the form from the item,
 * renders its description in a fragment and fetches the marking settings from the server. The
 * response sets lessonAiMark, which picks one of two layouts: a single start and end time, or a
 * list of per-group time rows. Pickers and dialogs write their choices back into lessonItem,
 * lessonAiMark or the group objects. save validates the form, flattens everything into request
 * params and closes the screen on success.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.renletix.aixuebentea.model.lesson.LessonAiMark;
import com.renletix.aixuebentea.model.lesson.LessonAiMarkTime;
import com.renletix.aixuebentea.model.lesson.LessonItem;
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

public class LessonAddAiMarkActivity extends BaseTitleBarActivity {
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
     * Request code for the description editor; onActivityResult matches it to apply the returned
     * text.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_LEARN_PLAN = 9;
    private FragmentManager fm;
    private List<SelectListItem> studyRequirementList;
    /**
     * Section being edited, or an empty one when no item was passed; its id of 0 marks a new
     * section.
     */
    private LessonItem lessonItem;
    /**
     * Parent chapter; getData and save read its lesson id and id, so actionStart must always pass
     * it.
     */
    private LessonItem chapter;
    /**
     * Marking settings from GetItemAiMark, null until the response arrives; the two time pickers
     * also create it on demand.
     */
    private LessonAiMark lessonAiMark;

    /**
     * The fragment manager is fetched once here and used by setContent for every description
     * render.
     */
    public LessonAddAiMarkActivity() {
        fm = getSupportFragmentManager();
        studyRequirementList = new ArrayList<>();
    }

    /**
     * The chapter goes under BUNDLE and the section under BUNDLE_LESSON_ITEM, the same keys
     * initView reads back.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddAiMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 marks a new section and chooses the add title; any other id chooses the edit
        // title.
        return lessonItem.getId() == 0 ? "添加ai批改小节" : "编辑ai批改小节";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // Without a passed item the fields stay blank and a fresh LessonItem is created below.
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // An existing section that is not custom keeps its name read-only, so only new or
            // custom sections can be renamed.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }

            // A time of 0 or less leaves the field empty rather than showing 0.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            Log.i("lessonItem","LessonUseTime:" + lessonItem.getLessonUseTime());
            // The lesson-time picker only appears when the section spans more than one lesson
            // period, and it then defaults an unset period of 0 to 1 so the label and the saved
            // LessonTime agree.
            if (lessonItem.getLessonUseTime() > 1) {
                if(lessonItem.getLessonTime() == 0){
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
        }
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // An empty description is replaced by a placeholder text, so setContent always has
        // something to render and save's description check passes.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        etCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // cap the count at 10
                if(editable.toString().equals("")){
                    return;
                }
                boolean tooLarge;
                // Input that does not parse, or is above 10, is forced back to 10; for example 25
                // becomes 10. The setText call fires this watcher again, but 10 is not above 10,
                // so it stops there.
                try {
                    tooLarge = Integer.parseInt(editable.toString()) > 10;
                } catch (NumberFormatException e) {
                    tooLarge = true;
                }
                if(tooLarge) {
                    etCount.setText("10");
                }
            }
        });
        // setContent must come after lessonItem is non-null; getData then loads the marking
        // settings, and the form is only complete once that response arrives.
        setContent();
        getData();
    }

    /**
     * Runs once the server response has set lessonAiMark. A count of 0 keeps whatever is already
     * typed in etCount.
     */
    private void setData() {
        if (lessonAiMark.getCount() != 0) {
            etCount.setText(lessonAiMark.getCount() + "");
        }
        // When marking is assigned to the teacher the screen shows one start and end time pair;
        // otherwise it shows one time row per group.
        if (lessonAiMark.isAssignToTeacher()) {
            if (lessonAiMark.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonAiMark.getStartTime()));
            }
            if (lessonAiMark.getEndTime() != null) {
                stvEndTime.setRightString(StringUtil.dateToString(lessonAiMark.getEndTime()));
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
     * Rebuilds every group row from scratch on each call, so calling it twice leaves no duplicate
     * rows. The container stays hidden while the rows are added.
     */
    private void setMultipleTimeView() {
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater from = LayoutInflater.from(LessonAddAiMarkActivity.this);
        // Each row's listeners capture their own group object, so a picked time is written
        // straight into that entry of lessonAiMark's list, where save later reads it.
        for (final LessonAiMarkTime group : lessonAiMark.getLessonAiMarkTimeList()) {
            View view = from.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = view.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            if(StringUtil.isNotEmpty(group.getStartTimeStr())){
                stvNewStartTime.setRightString(group.getStartTimeStr());
            }
            if(StringUtil.isNotEmpty(group.getEndTimeStr())){
                stvNewEndTime.setRightString(group.getEndTimeStr());
            }
            // The picker always opens at the current time, not at the group's saved time.
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date dateTime) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(dateTime));
                            group.setStartTime(dateTime);
                            // The string form is stored as well because save checks and sends
                            // getStartTimeStr, not the Date.
                            group.setStartTimeStr(StringUtil.dateToString(dateTime));
                        }
                    });
                }
            });

            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date dateTime) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(dateTime));
                            group.setEndTime(dateTime);
                            group.setEndTimeStr(StringUtil.dateToString(dateTime));
                        }
                    });
                }
            });
            llMultiple.addView(view);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }

    /**
     * Only runs when a description exists. It wraps the description in a TaskExam and replaces the
     * fragment in flContent, so calling it again swaps in a freshly rendered copy.
     */
    private void setContent() {
        if (lessonItem != null && StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            Bundle fragmentBundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getDescribe());
            fragmentBundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
            taskExamContentFragment.setArguments(fragmentBundle);
            fragmentTransaction.replace(R.id.flContent, taskExamContentFragment);
            // commitAllowingStateLoss lets this run from onActivityResult without throwing if
            // state has already been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * One handler serves all five bound views; ButterKnife's binder routes each click here and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.stvLessonTime, R.id.stvContent, R.id.llSave, R.id.stvStartTime, R.id.stvEndTime})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.stvContent:
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvLessonTime:
                // Same guard as in initView: with one period or fewer there is nothing to choose.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // The stored period is 1-based and the dialog index is 0-based. For a section
                // spanning 3 periods with period 2 saved, the dialog lists 3 labels and preselects
                // index 1.
                int select = 0;
                if (lessonItem.getLessonTime() > 0) {
                    select = lessonItem.getLessonTime() - 1;
                }
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(LessonAddAiMarkActivity.this, getString(R.string.select_lesson_item_time), lessonTimes, select, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Picking index i stores period i + 1, so index 2 saves period 3.
                        if (i >= lessonTimes.length) {
                            return;
                        }
                        lessonItem.setLessonTime(i + 1);
                        stvLessonTime.setRightString(lessonTimes[i]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            // The picker opens at the saved start time when there is one, otherwise at now.
            case R.id.stvStartTime:
                Date startTimeDate = new Date();
                if(lessonAiMark != null && lessonAiMark.getStartTime() != null){
                    startTimeDate = lessonAiMark.getStartTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, startTimeDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date dateTime) {
                        stvStartTime.setRightString(StringUtil.dateToString(dateTime));
                        // A time picked before the server response has arrived creates
                        // lessonAiMark here so the choice is not lost.
                        if(lessonAiMark == null){
                            lessonAiMark = new LessonAiMark();
                        }
                        lessonAiMark.setStartTime(dateTime);
                    }
                });
                break;
            case R.id.stvEndTime:
                Date endTimeDate = new Date();
                if(lessonAiMark != null && lessonAiMark.getEndTime() != null){
                    endTimeDate = lessonAiMark.getEndTime();
                }
                DateTimeDialog.showDateTimeDialog(mContext, endTimeDate, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date dateTime) {
                        stvEndTime.setRightString(StringUtil.dateToString(dateTime));
                        if(lessonAiMark == null){
                            lessonAiMark = new LessonAiMark();
                        }
                        lessonAiMark.setEndTime(dateTime);
                    }
                });
                break;
        }
    }

    /**
     * Asks the server for this section's marking settings; a new section sends item id 0.
     */
    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem == null ? 0 : lessonItem.getId());
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetItemAiMark", params, new HttpBaseHandler<LessonAiMark>(this) {
            @Override
            public BaseResult<LessonAiMark> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<LessonAiMark>>() {
                });
            }

            @Override
            public void onSuccess(LessonAiMark data, Header[] headers) {
                super.onSuccess(data, headers);
                // Replacing lessonAiMark also drops any time picked before the response arrived,
                // and setData redraws the form from the new object.
                lessonAiMark = data;
                setData();
            }
        });
    }

    /**
     * Each check shows a toast and stops at the first missing value. Nothing is sent until the
     * name, recommended time and count are all filled in.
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
            CommonUtils.showToast(R.string.please_input_lesson_ai_count);
            return;
        }
        // Without loaded settings the method returns without a message.
        if (lessonAiMark == null) {
            return;
        }
        // In teacher-assigned mode the start and end times must be both set or both empty. For
        // example, an end time with no start stops with a request to set the start time, while two
        // empty times pass and are sent as empty strings.
        if(lessonAiMark.isAssignToTeacher()) {
            if (lessonAiMark != null && lessonAiMark.getEndTime() != null && lessonAiMark.getStartTime() == null) {
                CommonUtils.showToast(R.string.please_set_start_time);
                return;
            }
            if (lessonAiMark != null && lessonAiMark.getStartTime() != null && lessonAiMark.getEndTime() == null) {
                CommonUtils.showToast(R.string.please_set_end_time);
                return;
            }
        }
        // The server expects these exact parameter names; their casing varies and must be kept as
        // it is.
        RequestParams params = new RequestParams();
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("Count", etCount.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        if(lessonAiMark.isAssignToTeacher()) {
            params.put("StartTime", lessonAiMark != null && lessonAiMark.getStartTime() != null ? StringUtil.dateToString(lessonAiMark.getStartTime()) : "");
            params.put("EndTime", lessonAiMark != null && lessonAiMark.getEndTime() != null ? StringUtil.dateToString(lessonAiMark.getEndTime()) : "");
        } else {
            // Groups are sent as indexed arrays that share index i. The first group missing a
            // start or end time string stops the whole save with a toast naming that group, so no
            // partial request is sent.
            int i = 0;
            for (LessonAiMarkTime group : lessonAiMark.getLessonAiMarkTimeList()) {
                params.put("GroupId[" + i + "]", group.getGroupId());
                params.put("GroupName[" + i + "]", group.getGroupName());
                if (StringUtil.isEmpty(group.getStartTimeStr())) {
                    CommonUtils.showToast("请设置" + group.getGroupName() + "的开始时间");
                    return;
                }
                if (StringUtil.isEmpty(group.getEndTimeStr())) {
                    CommonUtils.showToast("请设置" + group.getGroupName() + "的结束时间");
                    return;
                }
                params.put("GroupStartTime[" + i + "]", group.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", group.getEndTimeStr());
                i++;
            }
        }
        // The description is required; the placeholder token is stripped before upload, and on
        // success a refresh broadcast is sent before the screen closes.
        if (lessonItem != null && !StringUtil.isEmpty(lessonItem.getDescribe())) {
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
            params.put("WordFile", lessonItem.getWordFile());
            httpClient.post("/lesson/SaveAiMarkContent", params, new HttpBaseHandler<Long>(this) {
                @Override
                public BaseResult<Long> getBaseResult(String json) {
                    return JSON.parseObject(json, new TypeReference<BaseResult<Long>>() {
                    });
                }

                @Override
                public void onSuccess(Long data, Header[] headers) {
                    super.onSuccess(data, headers);
                    LessonItemRefreshReceiver.sendBroadcast(LessonAddAiMarkActivity.this);
                    finish();
                }
            });
        } else {
            CommonUtils.showToast(R.string.please_input_lesson_item_describe);
        }
    }

    /**
     * Only a successful return from the description editor is handled. The returned text replaces
     * the description and setContent re-renders it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT:
                    if (lessonItem == null) {
                        lessonItem = new LessonItem();
                    }
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_ai_mark;
    }
}
