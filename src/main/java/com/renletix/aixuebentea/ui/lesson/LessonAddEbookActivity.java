/*
 * Screen for adding or editing a lesson section tied to one interactive e-book. The section has a
 * name, a recommended study time, a study requirement, an optional lesson slot, a description and
 * start/end times. actionStart passes the chapter and the section as extras, and initView reads
 * them, fills the form and shows the description in a TaskExamContentFragment. initView then
 * chains requests: first the study requirement list, then either the existing section's detail (id
 * not 0) or server defaults, each ending in setTime. Picker screens report back through
 * onActivityResult, dialogs write into lessonItem or its group times, and save validates the form,
 * posts it, broadcasts a refresh and finishes.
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
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonEbook;
import com.renletix.aixuebentea.model.lesson.LessonEbookDetail;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SelectEbookActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 新增电子互动书
 */
public class LessonAddEbookActivity extends BaseTitleBarActivity{
    /**
     * The binder fills these view fields when the layout is bound and sets them to null on unbind.
     */
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvStudyRequirement)
    SuperTextView stvStudyRequirement;
    @Bind(R.id.stvLessonTime)
    SuperTextView stvLessonTime;
    @Bind(R.id.ftlEbook)
    FlowTagLayout ftlEbook;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;
    /**
     * Latest result of the e-book picker. It is passed back to the picker so the current selection
     * is preselected, and it is replaced as a whole in onActivityResult.
     */
    private List<LessonEbook> selectEbookList = new ArrayList<>();
    /**
     * Shows the chosen e-book's name as a tag. It is cleared by setEbook and added to by getData.
     */
    FlowTagAdapter ebookTagAdapter;
    /**
     * Request codes matched in onActivityResult: REQ_CONTENT for the description editor and
     * REQ_EBOOK for the e-book picker.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_EBOOK = 10;
    /**
     * Read without a null check in save (LessonId and ChapterId) and in getDefault (lessonId), so
     * the chapter extra must be present.
     */
    private LessonItem chapter;
    /**
     * Starts as the intent's copy and is replaced by the server's object in getData or getDefault.
     * Edits made after that go to the new object, which save reads.
     */
    private LessonItem lessonItem;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * The single chosen e-book. save refuses to post while it is null or its ebookId is 0.
     */
    private LessonEbook lessonEbook;
    /**
     * Options loaded from the server. selectRequirement is the current choice, and its string
     * value is what save sends as StudyRequirement.
     */
    private List<SelectListItem> studyRequirementList = new ArrayList<>();
    private SelectListItem selectRequirement;

    /**
     * Both objects must be non-null: initView dereferences lessonItem directly, and save and
     * getDefault dereference chapter. A lessonItem with id 0 opens the screen in add mode.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem){
        Intent intent = new Intent(context, LessonAddEbookActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Id 0 gives the add title; any other id gives the edit title.
        return lessonItem.getId() == 0 ? "添加电子互动书小节" : "编辑电子互动书小节";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_ebook;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem)intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);

        initTagAdapter();
        stvTitle.setCenterEditString(lessonItem.getName());
        // An existing section that is not custom keeps its name, because the title's edit field is
        // disabled.
        if(lessonItem.getId() != 0 && !lessonItem.isCustom()){
            stvTitle.getCenterEditText().setEnabled(false);
        }
        // A recommended study time of 0 or less shows as an empty field, which save then rejects
        // until the user types a value.
        etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? (lessonItem.getRecommendStudyTime() + "") : "");
        stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
        setContent();

        // The slot row only appears when the section spans more than one slot, and an unset slot
        // defaults to the first. For example, lessonUseTime 3 with lessonTime 0 shows slot 1.
        if(lessonItem.getLessonUseTime() > 1){
            if(lessonItem.getLessonTime() == 0){
                lessonItem.setLessonTime(1);
            }
            stvLessonTime.setRightString("课时" + lessonItem.getLessonTime());
            stvLessonTime.setVisibility(View.VISIBLE);
        }else {
            stvLessonTime.setVisibility(View.GONE);
        }

        // This starts the request chain. getData is called only from this request's success
        // handler, so times and e-book are laid out after the requirement list arrives.
        getStudyRequirementList();
    }

    private void initTagAdapter(){
        ebookTagAdapter = new FlowTagAdapter(this);
        ftlEbook.setAdapter(ebookTagAdapter);
    }


    /**
     * Rebuilds the description fragment from lessonItem's describe text on every call, replacing
     * whatever fragment is already in flContent.
     */
    private void setContent(){
        if(lessonItem == null){
            lessonItem = new LessonItem();
        }
        // An empty description is replaced by a placeholder before display. Because the
        // placeholder is not empty, save sends it as Describe.
        if(StringUtil.isEmpty(lessonItem.getDescribe())){
            lessonItem.setDescribe("无");
        }
        // When no requirement is chosen yet, builds it from the stored id and name, so the picker
        // can preselect it. The value is the numeric id as a string.
        if(selectRequirement == null && StringUtil.isNotEmpty(lessonItem.getStudyRequirementName())){
            selectRequirement = new SelectListItem();
            selectRequirement.setValue(lessonItem.getStudyRequirement() + "");
            selectRequirement.setText(lessonItem.getStudyRequirementName());
        }

        // commitAllowingStateLoss avoids the exception a normal commit throws when this runs after
        // the activity's state was saved. If that state is later restored, the transaction can be
        // lost.
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        // The fragment receives the description wrapped in a TaskExam, as its exam content.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(bundle);
        ft.replace(R.id.flContent, fragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Lays out the time rows from the current lessonItem: one start/end pair when the section is
     * assigned to the teacher, otherwise one row per group. It is called after lessonItem is
     * replaced by server data, so the rows show that copy.
     */
    private void setTime(){
       if(lessonItem == null){
           return;
       }
       // Applies the same slot default as initView, because the server's copy may carry lessonTime
       // 0.
       if(lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0){
           lessonItem.setLessonTime(1);
       }
       if(lessonItem.isAssignToTeacher()){
           if(lessonItem.getStartTime() != null){
               stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
               stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
           }else {
               stvStartTime.setRightIcon(R.drawable.datepicker);
           }
           if(lessonItem.getEndTime() != null){
               stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
               stvEndTime.setRightString(StringUtil.dateToString(lessonItem.getEndTime()));
           }else {
               stvEndTime.setRightIcon(R.drawable.datepicker);
           }
           // The right icon toggles. When a time is set, it shows a cancel icon and clicking it
           // clears the time. When no time is set, clicking it acts as a click on the row, which
           // opens the date dialog through onClick.
           stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
               @Override
               public void onClickListener(ImageView imageView) {
                   if(lessonItem.getStartTime() != null) {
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
                   if(lessonItem.getEndTime() != null) {
                       stvEndTime.setRightString("");
                       lessonItem.setEndTime(null);
                       stvEndTime.setRightIcon(R.drawable.datepicker);
                   }else{
                       stvEndTime.performClick();
                   }
               }
           });
           // Only one of the two time layouts is visible at a time, matching the branch save uses
           // to choose which times to send.
           llMultiple.setVisibility(View.GONE);
           llTime.setVisibility(View.VISIBLE);
       }else {
           setMultipleTimeView();
           llTime.setVisibility(View.GONE);
           llMultiple.setVisibility(View.VISIBLE);
       }
    }

    /**
     * Returns early when there is no group list, leaving llMultiple as it was. Otherwise it
     * rebuilds the rows from scratch, with removeAllViews first so repeated calls do not stack
     * duplicate rows.
     */
    private void setMultipleTimeView(){
        if(lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null){
            return;
        }

        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        // Each row's listeners capture their own group, so picks and clears write into that
        // LessonItemGroupTime, which save later reads in list order.
        for(final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()){
            View view = mLayoutInflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView)view.findViewById(R.id.tvGroupName);
            SuperTextView stvNewStartTime = (SuperTextView)view.findViewById(R.id.stvStartTime);
            SuperTextView stvNewEndTime = (SuperTextView)view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());
            // A group time counts as set by its string rather than its Date. The pick and clear
            // handlers update both so they stay in step.
            if(StringUtil.isNotEmpty(group.getStartTimeStr())){
                stvNewStartTime.setRightString(group.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else {
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }
            if(StringUtil.isNotEmpty(group.getEndTimeStr())){
                stvNewEndTime.setRightString(group.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            }else {
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }

            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the single start/end pair, this dialog always opens at the current
                    // time rather than at the group's stored time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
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
                    }else {
                        stvNewStartTime.performClick();
                    }
                }
            });

            stvNewEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    }else {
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
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * One handler for every bound clickable view, dispatching on the view's id.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvEbook, R.id.stvStartTime, R.id.stvEndTime, R.id.stvStudyRequirement,R.id.stvLessonTime})
    public void onClick(View v){
        final Date date;
        switch(v.getId()){
            case R.id.llSave:
                save();
                break;
            case R.id.stvEbook:
                // The current selection is passed in so the picker can show it; the result comes
                // back under REQ_EBOOK.
                SelectEbookActivity.actionStartForResult(this, selectEbookList, null, true, REQ_EBOOK);
                break;
            case R.id.stvContent:
                // Opens the editor with the current description; the edited text returns under
                // REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, "添加描述", lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvStartTime:
                // The dialog opens at the stored start time, or at the current time when none is
                // set.
                date = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date1) {
                        stvStartTime.setRightString(StringUtil.dateToString(date1));
                        if(lessonItem == null){
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(date1);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvEndTime:
                date = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date1) {
                        stvEndTime.setRightString(StringUtil.dateToString(date1));
                        if(lessonItem == null){
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setEndTime(date1);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvStudyRequirement:
                // Preselects the entry whose value equals the current choice's value; with no
                // match or no choice, index 0 is checked. For example, a stored value "3" found at
                // position 2 gives checkedIndex 2.
                int checkedIndex = 0;
                final String[] items = new String[studyRequirementList.size()];
                for(int i = 0; i < studyRequirementList.size(); i++){
                    items[i] = studyRequirementList.get(i).getText();
                    if(selectRequirement != null && StringUtil.isNotEmpty(selectRequirement.getValue())){
                        if(selectRequirement.getValue().equals(studyRequirementList.get(i).getValue())){
                            checkedIndex = i;
                        }
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_study_requirement),
                        items,
                        checkedIndex,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index outside the list before using it to look up a
                                // requirement.
                                if(which >= studyRequirementList.size()){
                                    return;
                                }
                                selectRequirement = studyRequirementList.get(which);
                                stvStudyRequirement.setRightString(selectRequirement.getText());
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvLessonTime:
                    // Only sections spanning more than one slot get this picker. Slots are
                    // numbered from 1 and dialog indexes from 0, so lessonTime 2 preselects index
                    // 1 and choosing index 0 stores 1.
                    if(lessonItem == null || lessonItem.getLessonUseTime() <= 1){
                        break;
                    }
                    int index = lessonItem.getLessonTime() > 0 ? (lessonItem.getLessonTime() - 1) : 0 ;
                    final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                    for(int i = 0; i<lessonItem.getLessonUseTime(); i++){
                        lessonTimes[i] = "课时" + (i+1);
                    }

                    DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time),
                            lessonTimes,
                            index,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(which >= lessonTimes.length){
                                        return;
                                    }
                                    lessonItem.setLessonTime(which + 1);
                                    stvLessonTime.setRightString(lessonTimes[which]);
                                }
                            }, getString(R.string.yes), getString(R.string.no));

                    break;
        }
    }

    /**
     * Replaces the requirement list with the server's list. For a new section (id 0), the first
     * entry becomes the default choice, overriding anything the intent's item carried.
     */
    private void getStudyRequirementList(){
        httpClient.post("/lesson/GetStudyRequirementList", null, new HttpBaseHandler<List<SelectListItem>>(this){
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<SelectListItem>>>(){ });
            }

            @Override
            public void onSuccess(List<SelectListItem> data, Header[] headers) {
                super.onSuccess(data, headers);
                studyRequirementList.clear();
                studyRequirementList.addAll(data);
                if(lessonItem.getId() == 0 && studyRequirementList.size() > 0){
                    selectRequirement = studyRequirementList.get(0);
                    stvStudyRequirement.setRightString(selectRequirement.getText());
                }

                getData();
            }

        });
    }

    /**
     * For an existing section, fetches its detail; otherwise fetches defaults for the chapter's
     * lesson.
     */
    private void getData() {
        if (lessonItem != null && lessonItem.getId() != 0) {
            //编辑
            RequestParams requestParams = new RequestParams();
            requestParams.put("lessonItemId", lessonItem.getId());
            httpClient.post("/lesson/GetEbookDetail", requestParams, new HttpBaseHandler<LessonEbookDetail>(this) {
                @Override
                public BaseResult<LessonEbookDetail> getBaseResult(String responseString) {
                    return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonEbookDetail>>() {
                    });
                }

                @Override
                public void onSuccess(LessonEbookDetail data, Header[] headers) {
                    // The detail replaces lessonItem and lessonEbook, and the e-book name is shown
                    // as a tag. The description fragment is not rebuilt here, so it still shows
                    // the text from the intent's item.
                    lessonItem = data.getLessonItem();
                    lessonEbook = data.getLessonEbook();
                    if (lessonEbook != null) {
                        ebookTagAdapter.addTag(lessonEbook.getEbookName());
                    }
                    setTime();
                }
            });
        } else {
            getDefault();
        }
    }

    /**
     * Replaces lessonItem with the server's default item for the chapter's lesson, then lays out
     * the times from it.
     */
    private void getDefault(){
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", requestParams, new HttpBaseHandler<LessonItem>(this){
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>(){});
            }

            @Override
            public void onSuccess(LessonItem data, Header[] headers) {
                super.onSuccess(data, headers);
                lessonItem = data;
                setTime();
            }
        });
    }

    /**
     * Accepts the picker result only when exactly one e-book was chosen. With none or several, the
     * tags stay cleared and lessonEbook stays null, so save shows its e-book prompt.
     */
    private void setEbook() {
        ebookTagAdapter.clearData();
        lessonEbook = null;
        if (selectEbookList == null || selectEbookList.size() != 1) {
            return;
        }
        lessonEbook = selectEbookList.get(0);

        // At this point the list holds one entry, so a single tag is added.
        List<String> tagList = new ArrayList<>();
        for (LessonEbook lessonEbook : selectEbookList) {
            tagList.add(lessonEbook.getEbookName());
        }
        ebookTagAdapter.addTags(tagList);
    }

    /**
     * Checks the name, recommended study time, requirement and e-book in that order, showing a
     * toast and stopping at the first one that is missing.
     */
    private void save(){
        if(StringUtil.isEmpty(stvTitle.getCenterEditValue())){
            CommonUtils.showToast("请输入名称");
            return;
        }
        if(StringUtil.isEmpty(etRecommendStudyTime.getText().toString())){
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if(selectRequirement == null || StringUtil.isEmpty(selectRequirement.getValue())){
            CommonUtils.showToast(R.string.please_input_study_requirement);
            return;
        }
        if (lessonEbook == null || lessonEbook.getEbookId() == 0) {
            CommonUtils.showToast("请选择电子互动书");
            return;
        }
        if(lessonItem == null){
            lessonItem = new LessonItem();
        }
        RequestParams requestParams = new RequestParams();
        // Id is 0 for a section being added, which is the same test getPageTitle uses.
        requestParams.put("Id", lessonItem.getId());
        requestParams.put("LessonId", chapter.getLessonId());
        requestParams.put("ChapterId", chapter.getId());
        requestParams.put("Name", stvTitle.getCenterEditValue());
        requestParams.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        if(StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // The {SERVER_PATH} token is removed from the description before it is sent.
            requestParams.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        requestParams.put("EbookId", lessonEbook.getEbookId());
        requestParams.put("EbookName", lessonEbook.getEbookName());
        requestParams.put("WordFile", lessonItem.getWordFile());
        requestParams.put("StudyRequirement", selectRequirement.getValue());
        requestParams.put("LessonTime", lessonItem.getLessonTime());
        // Times are sent either as one StartTime/EndTime pair or as indexed group fields. For
        // example, two groups give GroupId[0] and GroupId[1] with matching names and times. An
        // unset time is sent as an empty string.
        if(lessonItem.isAssignToTeacher()){
            requestParams.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            requestParams.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        }else if(lessonItem.getLessonItemGroupTimeList() != null){
            int index = 0;
            for(LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()){
                requestParams.put("GroupId["+index+"]", group.getGroupId());
                requestParams.put("GroupName["+index+"]", group.getGroupName());
                requestParams.put("GroupStartTime["+index+"]", StringUtil.isEmpty(group.getStartTimeStr())?"":group.getStartTimeStr());
                requestParams.put("GroupEndTime["+index+"]",StringUtil.isEmpty(group.getEndTimeStr())?"":group.getEndTimeStr());
                index++;
            }
        }

        httpClient.post("/lesson/SaveEbookContent", requestParams, new HttpBaseHandler<Long>(this){
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>(){});
            }

            @Override
            public void onSuccess(Long data, Header[] headers) {
                super.onSuccess(data, headers);
                // Tells receivers to reload lesson items, then closes the screen.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddEbookActivity.this);
                finish();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The picker's list replaces the old selection, and
        // the editor's text replaces the description and rebuilds the fragment.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case REQ_EBOOK:
                    selectEbookList = (List<LessonEbook>)data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setEbook();
                    break;
                case REQ_CONTENT:
                    if(lessonItem == null){
                        lessonItem = new LessonItem();
                    }
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
            }

        }
    }
}
