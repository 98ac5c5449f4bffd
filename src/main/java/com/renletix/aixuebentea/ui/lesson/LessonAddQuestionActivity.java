/*
 * Lets a teacher create or edit a question section inside a lesson chapter: a title, a rich-text
 * description, a recommended study time, a list of questions and start/end times. initView reads
 * the chapter and item from the intent, then getData loads either the saved item with its
 * questions or a server default for a new one. setContent and setTime render lessonItem into the
 * description fragment and the time rows. Time pickers and the content editor write back into
 * lessonItem and its group time objects. save validates the form, flattens everything into indexed
 * request parameters, broadcasts a refresh and closes the screen.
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
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonQuestionDetail;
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

public class LessonAddQuestionActivity extends BaseTitleBarActivity{

    /**
     * Request codes for SetTaskContentActivity. onActivityResult uses them to tell a section
     * description edit apart from a single question's content edit.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_ITEM_CONTENT = 8;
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
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The adapter is given this same list instance, and every change mutates it in place followed
     * by notifyDataSetChanged. Reassigning the field would detach it from what the list view
     * shows.
     */
    private List<LessonQuestionItem> lessonQuestionItemList = new ArrayList<>();
    private LessonQuestionAdapter mAdpater;

    /**
     * chapter supplies LessonId and ChapterId for requests. lessonItem is replaced wholesale by
     * each server response, so references to an older instance go stale.
     */
    private LessonItem chapter;
    private LessonItem lessonItem;
    /**
     * Set by editContent and read when the REQ_ITEM_CONTENT result arrives. It is the same object
     * held in lessonQuestionItemList, so writing to it updates the list row.
     */
    private LessonQuestionItem currentLessonQuestionItem;

    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem){
        Intent intent = new Intent(context, LessonAddQuestionActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    /**
     * Id 0 marks an item not yet saved and gives the add title; any other id gives the edit title.
     * lessonItem must be non-null when this runs.
     */
    @Override
    protected String getPageTitle() {
        return lessonItem.getId() == 0 ? "添加提问小节" : "编辑提问小节";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_question;
    }

    /**
     * Order matters here. The adapter must exist before getData refills its list, and setContent
     * replaces a missing item with an empty LessonItem. From that point lessonItem is non-null, so
     * the block below runs even when the intent carried no item.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);

        mAdpater = new LessonQuestionAdapter(this, lessonQuestionItemList);
        listView.setAdapter(mAdpater);

        setContent();

        if(lessonItem != null){
            // A saved item that is not custom keeps its title; only new or custom items let the
            // title be edited.
            if(lessonItem.getId() != 0 && !lessonItem.isCustom()){
                stvTitle.getCenterEditText().setEnabled(false);
            }

            // A lesson spanning several class hours shows the hour picker. An unset hour defaults
            // to the first: for example, use time 3 and lesson time 0 display 第1课时.
            if(lessonItem.getLessonUseTime() > 1){
                if(lessonItem.getLessonTime() == 0)
                    lessonItem.setLessonTime(1);
                stvLessonTime.setRightString("第"+lessonItem.getLessonTime()+"课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            }else{
                stvLessonTime.setVisibility(View.GONE);
            }

            // Items assigned to a teacher never allow group cooperation, so the box is cleared as
            // well as hidden and save sends false.
            if(lessonItem.isAssignToTeacher()){
                stvIsSubGroupCooperate.setCheckBoxChecked(false);
                stvIsSubGroupCooperate.setVisibility(View.GONE);
            }

            getData();
        }
    }

    /**
     * Renders the description by replacing the flContent fragment with a TaskExamContentFragment
     * built from a TaskExam carrying the text. An empty description is stored as "无" on lessonItem
     * itself, so that placeholder is also what the editor and save receive.
     * commitAllowingStateLoss does not throw when the activity state is already saved, which
     * matters because this runs from network and activity-result callbacks.
     */
    private void setContent() {
        if(lessonItem == null)
            lessonItem = new LessonItem();

        if(StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }

        stvIsSubGroupCooperate.setCheckBoxChecked(lessonItem.isSubGroupCooperate() && !lessonItem.isAssignToTeacher());

        FragmentTransaction ft = fm.beginTransaction();
        Bundle args = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        args.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(args);
        ft.replace(R.id.flContent, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Chooses between two time layouts. Items assigned to a teacher get a single start/end pair
     * stored on lessonItem. All other items get one row per group from getLessonItemGroupTimeList.
     * In both layouts the right icon acts as a clear button when a time is set and as a picker
     * shortcut when it is empty.
     */
    private void setTime(){
        if(lessonItem == null)
            return;
        if(lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0)
            lessonItem.setLessonTime(1);

        if(lessonItem.isAssignToTeacher()){
            if(lessonItem.getStartTime() != null){
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else{
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }

            if(lessonItem.getEndTime() != null){
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                stvEndTime.setRightString(StringUtil.dateToString(lessonItem.getEndTime()));
            }else{
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }

            // The icon's meaning follows the data rather than the drawable. With a time set, a tap
            // clears it and restores the picker icon; without one, it performs a row click, which
            // opens the picker through onClick.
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
        }else{
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the group rows from scratch. removeAllViews prevents duplicate rows when setTime
     * runs again after another response. Each row's listeners capture that row's
     * LessonItemGroupTime and write to it directly, and save later reads these same objects. Group
     * pickers always open at the current time, unlike the single start/end pickers.
     */
    private void setMultipleTimeView() {
        if(lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null){
            return;
        }
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for(LessonItemGroupTime lessonItemGroupTime : lessonItem.getLessonItemGroupTimeList()){
            // Inflated without a parent, so the row's layout parameters come from llMultiple when
            // addView attaches it.
            View groupView = layoutInflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) groupView.findViewById(R.id.tvGroupName);
            SuperTextView stvNewStartTime = (SuperTextView) groupView.findViewById(R.id.stvStartTime);
            SuperTextView stvNewEndTime = (SuperTextView) groupView.findViewById(R.id.stvEndTime);
            tvGroupName.setText(lessonItemGroupTime.getGroupName());
            // Rows are filled from the string fields. save also sends the strings, so the Date
            // fields do not decide what is submitted.
            if(StringUtil.isNotEmpty(lessonItemGroupTime.getStartTimeStr())){
                stvNewStartTime.setRightString(lessonItemGroupTime.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else{
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }

            if(StringUtil.isNotEmpty(lessonItemGroupTime.getEndTimeStr())){
                stvNewEndTime.setRightString(lessonItemGroupTime.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else{
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }

            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            lessonItemGroupTime.setStartTime(date);
                            lessonItemGroupTime.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });

            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // Clearing resets both the Date and the string. An empty string makes save
                    // send "" for this group.
                    if(StringUtil.isNotEmpty(lessonItemGroupTime.getStartTimeStr())){
                        stvNewStartTime.setRightString("");
                        lessonItemGroupTime.setStartTime(null);
                        lessonItemGroupTime.setStartTimeStr("");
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
                            lessonItemGroupTime.setEndTime(date);
                            lessonItemGroupTime.setEndTimeStr(StringUtil.dateToString(date));
                            stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });

            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if(StringUtil.isNotEmpty(lessonItemGroupTime.getEndTimeStr())){
                        stvNewEndTime.setRightString("");
                        lessonItemGroupTime.setEndTime(null);
                        lessonItemGroupTime.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    }else{
                        stvNewEndTime.performClick();
                    }
                }
            });
            llMultiple.addView(groupView);
        }

        llMultiple.setVisibility(View.VISIBLE);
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
     * Click entry point for the ids wired by the view binder. The date branches create lessonItem
     * inside their callbacks if it is still missing.
     */
    @OnClick({R.id.stvContent, R.id.tvAdd, R.id.stvStartTime, R.id.stvEndTime, R.id.stvLessonTime, R.id.llSave})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // The editor's result comes back through onActivityResult under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.tvAdd:
                // Adds a blank question. save rejects it until content has been entered through
                // editContent.
                LessonQuestionItem lessonQuestionItem = new LessonQuestionItem();
                lessonQuestionItemList.add(lessonQuestionItem);
                mAdpater.notifyDataSetChanged();
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored start time when there is one, otherwise at the
                // current time. The end time branch below works the same way.
                Date startDate = (lessonItem != null && lessonItem.getStartTime() != null)
                        ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startDate, new DateTimeDialog.OnSelectDateTimeListener() {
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
            case R.id.stvEndTime:
                Date endDate = (lessonItem != null && lessonItem.getEndTime() != null)
                        ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endDate, new DateTimeDialog.OnSelectDateTimeListener() {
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
            // Only shown for items spanning more than one class hour, so this returns early
            // otherwise. Choices are labelled from 1: use time 3 gives 第1课时, 第2课时 and 第3课时. A
            // stored lesson time of 2 preselects index 1, and 0 preselects index 0. The selected
            // index plus one is stored.
            case R.id.stvLessonTime:
                if(lessonItem == null || lessonItem.getLessonUseTime() <= 1)
                    return;

                final int defaultPosition = lessonItem.getLessonTime() > 0 ? lessonItem.getLessonTime() - 1 : 0;
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for(int i = 0; i < lessonItem.getLessonUseTime(); i++){
                    lessonTimes[i] = "第"+(i+1)+"课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(
                        this,
                        getString(R.string.select_lesson_item_time),
                        lessonTimes,
                        defaultPosition,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which >= lessonTimes.length)
                                    return;
                                lessonItem.setLessonTime(which + 1);
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        },
                        this.getString(R.string.yes),
                        this.getString(R.string.no)
                );
                break;
        }
    }


    /**
     * An unsaved item (id 0) loads the chapter's defaults instead of existing data. For a saved
     * item the response replaces lessonItem and refills the question list in place. The title and
     * recommended time are then written back: a value of 0 or less leaves the field blank, which
     * save then rejects. Finally the description and time views are re-rendered.
     */
    private void getData(){
        if(lessonItem == null || lessonItem.getId() == 0){
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/QuestionDetail", params, new HttpBaseHandler<LessonQuestionDetail>(this) {
            @Override
            public void onSuccess(LessonQuestionDetail data, Header[] headers) {
                lessonItem = data.getLessonItem();

                lessonQuestionItemList.clear();
                lessonQuestionItemList.addAll(data.getLessonQuestionList());

                stvTitle.setCenterEditString(lessonItem.getName());
                etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime()+"" : "");
                setContent();
                setTime();
                mAdpater.notifyDataSetChanged();
            }

            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String resonse) {
                return JSON.parseObject(resonse, new TypeReference<BaseResult<LessonQuestionDetail>>() {
                });
            }
        });
    }

    /**
     * Replaces lessonItem with the server's default for the chapter's lesson and redraws only the
     * time views. The title, description fragment and question list stay as they were.
     */
    private void getDefault(){
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public void onSuccess(LessonItem data, Header[] headers) {
                super.onSuccess(data, headers);
                lessonItem = data;
                setTime();
            }

            @Override
            public BaseResult<LessonItem> getBaseResult(String resonse) {
                return JSON.parseObject(resonse, new TypeReference<BaseResult<LessonItem>>() {
                });
            }
        });
    }

    /**
     * Validation runs in a fixed order: title, recommended time, at least one question, then each
     * question's content while parameters are built. The first failure shows a toast and nothing
     * is sent. The {SERVER_PATH} placeholder is removed from the description and every question
     * before upload. On success, a refresh broadcast goes out and the screen finishes.
     */
    private void save(){
        if(StringUtil.isEmpty(stvTitle.getCenterEditValue())){
            CommonUtils.showToast("请输入标题");
            return;
        }
        if(StringUtil.isEmpty(etRecommendStudyTime.getText().toString())){
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if(lessonItem == null)
            lessonItem = new LessonItem();

        if(lessonQuestionItemList.size() == 0 ){
            CommonUtils.showToast("请添加问题");
            return;
        }

        RequestParams params = new RequestParams();
        // Id 0 asks the server to create a new section; any other id updates that section.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("IsSubGroupCooperate", stvIsSubGroupCooperate.getCheckBoxIsChecked());
        if(StringUtil.isNotEmpty(lessonItem.getDescribe())){
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());

        // Questions go out as indexed fields QuestionContent[0], QuestionContent[1] and so on.
        // With three questions and the second one empty, the toast reads 请输入第2个问题内容 and no request
        // is made.
        for(int i = 0; i < lessonQuestionItemList.size(); i++){
            if(StringUtil.isEmpty(lessonQuestionItemList.get(i).getContent())){
                CommonUtils.showToast("请输入第"+(i+1)+"个问题内容");
                return;
            }
            String content = lessonQuestionItemList.get(i).getContent().replace("{SERVER_PATH}", "");
            params.put("QuestionContent["+i+"]", content);
        }

        // Teacher-assigned items send one StartTime/EndTime pair, with "" when unset. Other items
        // send the four group arrays with matching indices. If the group list is null, no time
        // fields are sent at all.
        if(lessonItem.isAssignToTeacher()){
            params.put("StartTime", (lessonItem != null && lessonItem.getStartTime() != null) ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", (lessonItem != null && lessonItem.getEndTime() != null) ?  StringUtil.dateToString(lessonItem.getEndTime()) : "");
        }else if(lessonItem.getLessonItemGroupTimeList() != null){
            int i = 0;
            for(LessonItemGroupTime lessonItemGroupTime: lessonItem.getLessonItemGroupTimeList()){
                params.put("GroupId["+i+"]", lessonItemGroupTime.getGroupId());
                params.put("GroupName["+i+"]", lessonItemGroupTime.getGroupName());
                params.put("GroupStartTime["+i+"]", StringUtil.isEmpty(lessonItemGroupTime.getStartTimeStr()) ? "" : lessonItemGroupTime.getStartTimeStr());
                params.put("GroupEndTime["+i+"]", StringUtil.isEmpty(lessonItemGroupTime.getEndTimeStr()) ? "" : lessonItemGroupTime.getEndTimeStr());
                i++;
            }
        }

        httpClient.post("/lesson/SaveQuestionContent", params, new HttpBaseHandler<Long>(this) {
            @Override
            public void onSuccess(Long data, Header[] headers) {
                super.onSuccess(data, headers);
                LessonItemRefreshReceiver.sendBroadcast(LessonAddQuestionActivity.this);
                finish();
            }

            @Override
            public BaseResult<Long> getBaseResult(String resonse) {
                return JSON.parseObject(resonse, new TypeReference<BaseResult<Long>>() {
                });
            }
        });
    }

    /**
     * Only RESULT_OK results are applied; a cancelled editor leaves everything unchanged. A
     * description result is stored on lessonItem and the fragment is rebuilt. A question result is
     * written into the remembered question.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_CONTENT:
                    if(lessonItem == null){
                        lessonItem = new LessonItem();
                    }
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_ITEM_CONTENT:
                    if(currentLessonQuestionItem != null){
                        currentLessonQuestionItem.setContent(data.getStringExtra(ConstantsUtil.BUNDLE));
                        mAdpater.notifyDataSetChanged();
                    }
                    break;

            }
        }
    }

    /**
     * Remembers which question is being edited so the REQ_ITEM_CONTENT result can be written into
     * it. The editor opens with that question's current content, or with an empty string if there
     * is none.
     */
    public void editContent(int position, LessonQuestionItem lessonQuestionItem){
        currentLessonQuestionItem = lessonQuestionItem;
        SetTaskContentActivity.actionStartForResult(this, (lessonQuestionItem != null && StringUtil.isNotEmpty(lessonQuestionItem.getContent())) ? lessonQuestionItem.getContent() : "", REQ_ITEM_CONTENT);
    }
}
