/*
 * Lets the user add or edit a lesson item of the test kind. The chapter and an optional item
 * arrive as intent extras. For an unsaved item the screen loads defaults from the server; for a
 * saved one it loads the stored detail. Click handlers, date dialogs and activity results all
 * change the shared lessonItem. Questions are kept in two parallel lists, one of views and one of
 * items, and currentView marks which question receives an uploaded attachment. save checks the
 * inputs in a fixed order, posts every field as form parameters, broadcasts a refresh and closes
 * the screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonTestDetail;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamItem;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.ui.widget.taskexam.ExamItemView;
import com.renletix.aixuebentea.ui.widget.taskexam.IExamItemListener;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * IExamItemListener lets each ExamItemView report removal and attachment clicks back to this
 * activity.
 */
public class LessonAddTestActivity extends BaseTitleBarActivity implements IExamItemListener {
    @Bind(R.id.stvTitle) SuperTextView stvTitle;
    @Bind(R.id.llContent) LinearLayout llContent;
    @Bind(R.id.llExam) LinearLayout llExam;
    @Bind(R.id.stvMarkGroup) SuperTextView stvMarkGroup;
    @Bind(R.id.etRecommendStudyTime) EditText etRecommendStudyTime;
    @Bind(R.id.stvLessonTime) SuperTextView stvLessonTime;
    @Bind(R.id.stvStartTime) SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime) SuperTextView stvEndTime;
    @Bind(R.id.llTime) LinearLayout llTime;
    @Bind(R.id.llMultiple) LinearLayout llMultiple;

    /**
     * The chapter supplies LessonId and ChapterId to getDefault and save, and both methods
     * dereference it.
     */
    private LessonItem chapter;
    /**
     * The model edited on this screen. It stays null until the intent supplies it, the server
     * answers, or a time or content result creates it on demand.
     */
    private LessonItem lessonItem;
    /**
     * Kept in step with examItemViewList, so the same index in both lists is the same question.
     * getData replaces the whole list with the server's list.
     */
    private List<TaskExamItem> lessonTestItemList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();
    private List<ExamItemView> examItemViewList = new ArrayList<>();
    /**
     * The question most recently added, or the one whose attach button was pressed last.
     * uploadFile writes the uploaded path into this view.
     */
    private ExamItemView currentView;
    /**
     * The two request codes let onActivityResult tell the content editor's result from the picture
     * selector's result.
     */
    private final int REQ_CONTENT = 7;
    private static final int REQ_ATTACH = 0b1010;

    /**
     * Both objects travel as Serializable extras under separate keys, and initView reads them
     * back. Pass a null lessonItem to add a new item.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem){
        Intent intent = new Intent(context, LessonAddTestActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_test;
    }

    @Override
    protected String getPageTitle() {
        // A missing item, or one with id 0 (not yet saved), gets the "add" title; any other item
        // gets the "edit" title.
        return lessonItem == null || lessonItem.getId() == 0 ? "添加测练小节" : "编辑测练小节";
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);

        // Fills the form from the intent's item straight away, before any server reply arrives.
        if(lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // A saved item that is not custom keeps its name but cannot be renamed. New items and
            // custom items stay editable.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // A study time of zero or below leaves the field empty, and save then refuses to
            // continue until the user enters one.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            setContent();
            stvMarkGroup.setCheckBoxChecked(lessonItem.isGroupMark());

            // The period picker appears only when the item spans more than one lesson period. A
            // stored period of 0 becomes 1, so with a use time of 3 the row reads "第1课时".
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
            // An item assigned to a teacher hides group marking and unchecks it, so save sends
            // IsGroupMark as false.
            if (lessonItem.isAssignToTeacher()) {
                stvMarkGroup.setCheckBoxChecked(false);
                stvMarkGroup.setVisibility(View.GONE);
            }
        }
        getData();
    }

    /**
     * Replaces any fragment in flContent, so repeated edits do not stack fragments. With empty
     * content nothing changes and the old fragment stays. commitAllowingStateLoss does not throw
     * if the activity's state is already saved, which matters because this also runs from
     * onActivityResult.
     */
    private void setContent(){
        if(lessonItem != null && StringUtil.isNotEmpty(lessonItem.getContent())){
            FragmentTransaction transaction = fm.beginTransaction();
            Bundle mBundle = new Bundle();
            TaskExam taskExam = new TaskExam();
            taskExam.setExamContent(lessonItem.getContent());
            mBundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
            TaskExamContentFragment contentFragment = new TaskExamContentFragment();
            contentFragment.setArguments(mBundle);
            transaction.replace(R.id.flContent, contentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity registers itself on every resume and removes itself once, on destroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llSave,R.id.stvContent,R.id.tvAddChoose,R.id.tvAddOther,R.id.tvAddPd,R.id
            .stvLessonTime,R.id.stvStartTime,R.id.stvEndTime})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:{
                // Opens the content editor with the current content, or an empty string when there
                // is no item yet. Its result returns under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getContent() : "", REQ_CONTENT);
                break;
            }
            case R.id.stvLessonTime:{
                if(lessonItem != null && lessonItem.getLessonUseTime() > 1) {
                    // The dialog's preselection is zero-based, while lessonTime is one-based. For
                    // example, lessonTime 2 gives index 1, and the options run from "第1课时" to
                    // "第N课时" for N periods.
                    int index = lessonItem.getLessonTime() > 0 ? lessonItem.getLessonTime() - 1 : 0;
                    final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                    for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                        lessonTimes[i] = "第" + (i + 1) + "课时";
                    }
                    DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, index, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Ignores any choice index that falls outside the option array.
                            if (which >= lessonTimes.length) {
                                return;
                            }
                            lessonItem.setLessonTime(which + 1);
                            stvLessonTime.setRightString(lessonTimes[which]);
                        }
                    }, getString(R.string.yes), getString(R.string.no));
                }
                break;
            }
            case R.id.stvStartTime:{
                // The picker opens at the stored start time, or at the current time if none is
                // stored. A selection creates lessonItem if needed and switches the right icon to
                // the clear icon, and setTime's right-image listener then clears the value.
                Date dateTime = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, dateTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        if(lessonItem == null){
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(date);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            }
            case R.id.stvEndTime:{
                Date dateTime = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, dateTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        if(lessonItem == null){
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setEndTime(date);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            }
            // The question type codes come from the buttons: 1, 2 or 3. save requires a text
            // result for types 1 and 3 and a result file for type 2.
            case R.id.tvAddChoose:{
                addExam(1);
            } break;
            case R.id.tvAddOther:{
                addExam(2);
            } break;
            case R.id.tvAddPd:{
                addExam(3);
            } break;
        }
    }

    private void addExam(int type){
        // The cap of 20 questions is checked by exact equality with the list size.
        if(lessonTestItemList.size() == 20){
            Toast.makeText(this, "最多只能添加20题", Toast.LENGTH_SHORT).show();
            return;
        }
        TaskExamItem taskExamItem = new TaskExamItem();
        // Type 3 starts with 2 options and every other type starts with 4.
        taskExamItem.setItemCount(type == 3 ? 2 : 4);
        taskExamItem.setType(type);
        taskExamItem.setResult("");
        taskExamItem.setResultFile("");
        // The number shown is one more than the current view count. The item list stores what the
        // view returns from getExamItem, and save later reads exactly that.
        currentView = new ExamItemView(this, taskExamItem, this, examItemViewList.size() + 1);
        llExam.addView(currentView);
        examItemViewList.add(currentView);
        lessonTestItemList.add(currentView.getExamItem());
    }

    private void getData(){
        // An item without a saved id has no detail to fetch, so the defaults for the chapter's
        // lesson are loaded instead.
        if(lessonItem == null || lessonItem.getId() == 0){
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetTestDetail", params, new HttpBaseHandler<LessonTestDetail>(this){
            @Override
            public BaseResult<LessonTestDetail> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonTestDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonTestDetail lessonTestDetail, Header[] headers) {
                // The server's detail replaces both the item and the question list. setData then
                // builds the question views, and setTime sets up the time section.
                lessonItem = lessonTestDetail.getLessonItem();
                lessonTestItemList = lessonTestDetail.getLessonTestItemList();
                setData();
                setTime();
            }
        });
    }

    private void getDefault(){
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this){
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                // Only lessonItem is replaced here. The question list and its views stay as they
                // are.
                super.onSuccess(lessonItem, headers);
                LessonAddTestActivity.this.lessonItem = lessonItem;
                setTime();
            }
        });
    }

    /**
     * Appends one view per loaded question, numbered from 1. The items are not added to
     * lessonTestItemList again, because that list already holds them.
     */
    private void setData(){
        for(int i = 0; i < lessonTestItemList.size(); i++){
            ExamItemView view = new ExamItemView(this, lessonTestItemList.get(i), this, i + 1);
            llExam.addView(view);
            examItemViewList.add(view);
        }
    }

    /**
     * Shows either one start/end pair (for an item assigned to a teacher) or one row per group. In
     * both cases the right icon doubles as a clear button: when a time is set, tapping it clears
     * the time; otherwise it opens the picker through performClick.
     */
    private void setTime(){
        if(lessonItem == null){
            return;
        }
        // Repeats initView's normalisation of period 0 to 1, because the item may have been
        // replaced by a server copy.
        if(lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0){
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

            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(lessonItem.getStartTime() != null){
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvStartTime.performClick();
                    }
                }
            });

            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(lessonItem.getEndTime() != null){
                        stvEndTime.setRightString("");
                        lessonItem.setEndTime(null);
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvEndTime.performClick();
                    }
                }
            });

            llMultiple.setVisibility(View.GONE);
            llTime.setVisibility(View.VISIBLE);
        } else {
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds one include_group_time row per group. Removing the old rows first keeps repeated
     * calls from duplicating them. With no item or no group list it returns and leaves the
     * container as it was.
     */
    private void setMultipleTimeView(){
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);

        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = (SuperTextView) view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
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
                    // The group picker always opens at the current time, not at the group's stored
                    // time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            // The code keeps both the Date and its formatted string. save sends
                            // only the string, and the clear button checks only the string.
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });

            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(StringUtil.isNotEmpty(group.getStartTimeStr())){
                        stvNewStartTime.setRightString("");
                        group.setStartTime(null);
                        group.setStartTimeStr("");
                        stvNewStartTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvNewStartTime.performClick();
                    }
                }
            });

            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(date));
                            group.setEndTime(date);
                            group.setEndTimeStr(StringUtil.dateToString(date));
                            stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });

            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(StringUtil.isNotEmpty(group.getEndTimeStr())){
                        stvNewEndTime.setRightString("");
                        group.setEndTime(null);
                        group.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvNewEndTime.performClick();
                    }
                }
            });

            llMultiple.addView(view);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }

    /**
     * Checks, in order, the name, the study time, the content, that at least one question exists,
     * and then each answer. The first failure shows a message and stops.
     */
    private void save(){
        if(StringUtil.isEmpty(stvTitle.getCenterEditValue())){
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        if(StringUtil.isEmpty(etRecommendStudyTime.getText().toString())){
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if(lessonItem == null || StringUtil.isEmpty(lessonItem.getContent())){
            CommonUtils.showToast(R.string.please_input_lesson_item_content);
            return;
        }
        if(lessonTestItemList == null || lessonTestItemList.size() == 0){
            CommonUtils.showToast("请添加问题");
            return;
        }
        boolean correct = true;
        // Stops at the first incomplete question and numbers it from 1 in the message. For
        // example, index 2 is reported as "第3题".
        for (int i = 0; i < lessonTestItemList.size(); i++) {
            TaskExamItem taskExamItem = lessonTestItemList.get(i);
            if (taskExamItem.getType() == 1 || taskExamItem.getType() == 3) {
                if (StringUtil.isEmpty(taskExamItem.getResult())) {
                    Toast.makeText(this, "请设置第" + (i + 1) + "题答案", Toast.LENGTH_SHORT).show();
                    correct = false;
                    break;
                }
            } else {
                if (StringUtil.isEmpty(taskExamItem.getResultFile())) {
                    Toast.makeText(this, "请设置第" + (i + 1) + "题答案附件", Toast.LENGTH_SHORT).show();
                    correct = false;
                    break;
                }
            }
        }
        if (!correct) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("IsGroupMark", stvMarkGroup.getCheckBoxIsChecked());
        // Removes the literal token "{SERVER_PATH}" from the content before it is sent.
        params.put("Content", lessonItem.getContent().replace("{SERVER_PATH}", ""));
        params.put("WordFile", lessonItem.getWordFile());
        // Sends one indexed set per question in list order, such as Type[0], ItemCount[0],
        // Result[0] and ResultFile[0].
        for (int i = 0; i < lessonTestItemList.size(); i++) {
            TaskExamItem taskExamItem = lessonTestItemList.get(i);
            params.put("Type[" + i + "]", taskExamItem.getType());
            params.put("ItemCount[" + i + "]", taskExamItem.getItemCount());
            params.put("Result[" + i + "]", taskExamItem.getResult());
            params.put("ResultFile[" + i + "]", taskExamItem.getResultFile());
        }

        // An item assigned to a teacher sends a single StartTime and EndTime, as an empty string
        // when unset. Otherwise each group sends indexed id, name and time strings, with an empty
        // string for a missing time.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int i = 0;
            for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + i + "]", group.getGroupId());
                params.put("GroupName[" + i + "]", group.getGroupName());
                params.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                i++;
            }
        }
        // The Long in the response is not read. On success the receiver is broadcast so other
        // screens can refresh, and then this screen closes.
        httpClient.post("/lesson/SaveTestContent", params, new HttpBaseHandler<Long>(this){
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long aLong, Header[] headers) {
                super.onSuccess(aLong, headers);
                LessonItemRefreshReceiver.sendBroadcast(LessonAddTestActivity.this);
                finish();
            }
        });
    }

    @Override
    public void onRemoveItem(ExamItemView view){
        llExam.removeAllViews();
        examItemViewList.remove(view.getIndex());
        lessonTestItemList.remove(view.getIndex());
        for(int i = 0; i < examItemViewList.size(); i++){
            currentView = new ExamItemView(this, examItemViewList.get(i).getExamItem(), this, i + 1);
            llExam.addView(currentView);
        }
    }

    @Override
    public void onAttachClick(ExamItemView view) {
        currentView = view;
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(false).isCamera(true).maxSelectNum(1).forResult(REQ_ATTACH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored and nothing changes.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                case REQ_CONTENT:{
                    // Content can come back before any item exists, so an item is created here.
                    // setContent then shows the new content.
                    if (lessonItem == null) {
                        lessonItem = new LessonItem();
                    }
                    String content = data.getStringExtra(ConstantsUtil.BUNDLE);
                    lessonItem.setContent(content);
                    setContent();
                } break;
                case REQ_ATTACH: {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing selection is ignored and nothing is uploaded.
                    if (selectList == null || selectList.size() <= 0) {
                        return;
                    }
                    String path = selectList.get(0).getPath();
                    uploadFile(path);
                    break;
                }
            }
        }
    }

    /**
     * Uploads the file at the chosen path and, on success, stores the returned path as the result
     * file of currentView.
     */
    public void uploadFile(String path) {
        UploadDialog.uploadFile(this, path, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                currentView.setResultFile(uploadResult.getPath());
            }
        });
    }
}
