/*
 * Lets the user add or edit a video item inside a lesson chapter: its title, description,
 * recommended study time, study requirement, one chosen course, lesson time and start/end times.
 * initView fills the form from the item in the intent and starts a chain of requests: first the
 * requirement list, then either the chapter's default item or the saved detail. After that,
 * setTime and setCourse build the time section and the course tag. Pickers and the two child
 * screens update lessonItem, lessonCourse and selectRequirement. save checks these, posts them,
 * broadcasts a refresh and finishes.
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
import com.renletix.aixuebentea.adapter.resource.CourseQuestionFlowAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.lesson.LessonCourse;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonVideoDetail;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.task.SelectCourseActivity;
import com.renletix.aixuebentea.ui.task.SetTaskContentActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LessonAddCourseActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.tfFile)
    TagFlowLayout tfFile;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvStudyRequirement)
    SuperTextView stvStudyRequirement;
    @Bind(R.id.stvDisableDownloadFinish)
    SuperTextView stvDisableDownloadFinish;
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
     * Request codes handed to SetTaskContentActivity and SelectCourseActivity; onActivityResult
     * matches them again to tell the two results apart.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_COURSE = 1;

    /**
     * Renders fileInfoList in tfFile. setCourse refills that same list instance and notifies this
     * adapter, so the list must stay the one passed in initTagAdapter.
     */
    private CourseQuestionFlowAdapter attachFlowAdapter;

    /**
     * Holds at most one entry, the course that setCourse builds from lessonCourse; save treats an
     * empty list as no course chosen.
     */
    private List<Course> fileInfoList = new ArrayList<>();

    /**
     * lessonCourse is the chosen course, set from the detail response or from
     * SelectCourseActivity. chapter comes from the intent and supplies LessonId and ChapterId.
     * lessonItem is the item being edited, and the default or detail response replaces it
     * wholesale.
     */
    private LessonCourse lessonCourse;
    private LessonItem chapter;
    private LessonItem lessonItem;

    /**
     * studyRequirementList holds the options from the server. selectRequirement is the chosen
     * option, and its value is what save sends.
     */
    private List<SelectListItem> studyRequirementList = new ArrayList<>();
    private SelectListItem selectRequirement;

    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Both items travel as serializable extras. A lessonItem with id 0 opens the screen in add
     * mode; any other id opens it in edit mode.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddCourseActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_video;
    }

    @Override
    protected String getPageTitle() {
        // Id 0 marks an item not yet saved and picks the add title; otherwise the edit title is
        // shown.
        return lessonItem.getId() == 0 ? "添加视频小节" : "编辑视频小节";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        stvTitle.setCenterEditString(lessonItem.getName());
        // An existing item that is not custom keeps its name, so its title field is made
        // read-only.
        if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
            stvTitle.getCenterEditText().setEnabled(false);
        }

        // A recommended time of 0 or less shows as an empty field, which save then rejects until
        // the user fills it.
        etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
        stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
        setContent();
        initTagAdapter();

        // The lesson time row only appears when the item spans more than one lesson. An unset
        // lesson time of 0 is shown and kept as 1; for example, lessonUseTime 3 with lessonTime 0
        // shows 课时1.
        if (lessonItem.getLessonUseTime() > 1) {
            if (lessonItem.getLessonTime() == 0) {
                lessonItem.setLessonTime(1);
            }
            stvLessonTime.setRightString("课时" + lessonItem.getLessonTime());
            stvLessonTime.setVisibility(View.VISIBLE);
        } else {
            stvLessonTime.setVisibility(View.GONE);
        }
        // Starts the load chain: the requirement list, then getData, which fetches either the
        // default or the saved detail and ends in setTime.
        getStudyRequirementList();
    }

    private void initTagAdapter() {
        attachFlowAdapter = new CourseQuestionFlowAdapter(this, fileInfoList, true);
        attachFlowAdapter.setUserId(lessonItem.getLessonUserId());
        tfFile.setAdapter(attachFlowAdapter);
    }

    /**
     * Builds a fresh TaskExamContentFragment that shows lessonItem's description and swaps it into
     * flContent; onActivityResult calls this again after the description is edited. An empty
     * description is first replaced by 无, so that text is what the fragment shows and what save
     * may send.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        // Rebuilds the selection from the item's stored requirement only when nothing is chosen
        // yet, so a user's pick is not overwritten. The numeric requirement becomes the string
        // value that onClick matches against the list.
        if (selectRequirement == null && StringUtil.isNotEmpty(lessonItem.getStudyRequirementName())) {
            selectRequirement = new SelectListItem();
            selectRequirement.setValue(lessonItem.getStudyRequirement() + "");
            selectRequirement.setText(lessonItem.getStudyRequirementName());
        }
        FragmentTransaction transaction = fm.beginTransaction();

        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);

        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        transaction.replace(R.id.flContent, taskExamContentFragment);
        // commitAllowingStateLoss lets the swap run from onActivityResult even after the activity
        // state has been saved, where commit would throw.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Lays out the time section from the loaded lessonItem. Items assigned to teachers use the
     * single start/end pair in llTime; all others get one row per group in llMultiple.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        // Repeats the lesson time default from initView, because the response has replaced
        // lessonItem with a new object.
        if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
            lessonItem.setLessonTime(1);
        }
        if (lessonItem.isAssignToTeacher()) {
            if (lessonItem.getStartTime() != null) {
                stvStartTime.setRightString(StringUtil.dateToString(lessonItem.getStartTime()));
                // The right icon doubles as state: the cancel icon means a time is set, and the
                // date picker icon means none is.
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

            // Tapping the right icon clears a set time, and save then sends the empty field as an
            // empty string. When nothing is set, the tap performs a click instead, which reaches
            // onClick and opens the picker.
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
            setMultipleTimeView();
            llTime.setVisibility(View.GONE);
            llMultiple.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one include_group_time row per LessonItemGroupTime. Each row has its own start and
     * end views, which shadow the fields of the same name, and writes picks straight into its
     * group object, which save later reads.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            // With a null parent the row's root layout parameters are not applied, so addView
            // below gives it the container's default parameters.
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = view.findViewById(R.id.tvGroupName);
            final SuperTextView stvStartTime = view.findViewById(R.id.stvStartTime);
            final SuperTextView stvEndTime = view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(group.getGroupName());

            if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                stvStartTime.setRightString(group.getStartTimeStr());
                stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvStartTime.setRightIcon(R.drawable.datepicker);
            }

            if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                stvEndTime.setRightString(group.getEndTimeStr());
                stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvEndTime.setRightIcon(R.drawable.datepicker);
            }

            stvStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Group pickers always open on the current time, not on the group's stored
                    // time. Each pick sets both the Date and the formatted string, so the row text
                    // and the value save sends stay in step.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvStartTime.setRightString(StringUtil.dateToString(date));
                            group.setStartTime(date);
                            group.setStartTimeStr(StringUtil.dateToString(date));
                            stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });

            stvStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // Clearing tests and resets the string form, since that string is what the row
                    // shows and what save sends.
                    if (StringUtil.isNotEmpty(group.getStartTimeStr())) {
                        stvStartTime.setRightString("");
                        group.setStartTime(null);
                        group.setStartTimeStr("");
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvStartTime.performClick();
                    }
                }
            });

            stvEndTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvEndTime.setRightString(StringUtil.dateToString(date));
                            group.setEndTime(date);
                            group.setEndTimeStr(StringUtil.dateToString(date));
                            stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(group.getEndTimeStr())) {
                        stvEndTime.setRightString("");
                        group.setEndTime(null);
                        group.setEndTimeStr("");
                        stvEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvEndTime.performClick();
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
     * Single handler for every bound click, chosen by view id. The pickers write only into
     * lessonItem, selectRequirement and the row text; nothing reaches the server until save.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvCourse, R.id.stvEndTime, R.id.stvLessonTime, R.id.stvStartTime,
            R.id.stvStudyRequirement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                SetTaskContentActivity.actionStartForResult(this, "添加视频描述", lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvCourse:
                // The current course, if any, is passed as a one-item preselection.
                List<Course> courses = new ArrayList<>();
                if (lessonCourse != null) {
                    Course course = new Course();
                    course.setId(lessonCourse.getCourseId());
                    course.setName(lessonCourse.getCourseName());
                    course.setCourseType(lessonCourse.getCourseType());
                    courses.add(course);
                }
                SelectCourseActivity.actionStartForResult(this, courses, true, REQ_COURSE);
                break;
            case R.id.stvEndTime:
                // The picker opens on the item's saved end time, or on the current time when there
                // is none.
                Date endTime = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, endTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvEndTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setEndTime(date);
                        stvEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvLessonTime:
                // Ignored for items of a single lesson, which matches the hidden row.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    break;
                }
                // lessonTime counts from 1 and the dialog index from 0. For example, lessonTime 3
                // preselects index 2, and picking index 0 stores lessonTime 1.
                int selectIndex = 0;
                if (lessonItem != null && lessonItem.getLessonTime() > 0) {
                    selectIndex = lessonItem.getLessonTime() - 1;
                }
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "课时" + (i + 1);
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, selectIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        // An index past the option array is ignored, so lessonTimes[index] stays
                        // in bounds.
                        if (index >= lessonTimes.length) {
                            return;
                        }
                        lessonItem.setLessonTime(index + 1);
                        stvLessonTime.setRightString(lessonTimes[index]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStartTime:
                Date startTime = (lessonItem != null && lessonItem.getStartTime() != null) ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, startTime, new DateTimeDialog.OnSelectDateTimeListener() {
                    @Override
                    public void onSelectDateTime(Date date) {
                        stvStartTime.setRightString(StringUtil.dateToString(date));
                        if (lessonItem == null) {
                            lessonItem = new LessonItem();
                        }
                        lessonItem.setStartTime(date);
                        stvStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                    }
                });
                break;
            case R.id.stvStudyRequirement:
                // The preselected row is the one whose value equals selectRequirement's value,
                // otherwise row 0. If the list has not loaded yet, the dialog has no options.
                String[] studyRequirements = new String[studyRequirementList.size()];
                int checkIndex = 0;
                for (int i = 0; i < studyRequirementList.size(); i++) {
                    studyRequirements[i] = studyRequirementList.get(i).getText();
                    if (selectRequirement != null && StringUtil.isNotEmpty(selectRequirement.getValue()) &&
                            selectRequirement.getValue().equals(studyRequirementList.get(i).getValue())) {
                        checkIndex = i;
                    }
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_study_requirement), studyRequirements,
                        checkIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        if (index >= studyRequirementList.size()) {
                            return;
                        }
                        selectRequirement = studyRequirementList.get(index);
                        stvStudyRequirement.setRightString(selectRequirement.getText());
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
        }
    }

    /**
     * Item details and defaults are fetched only after the requirement options arrive, because
     * this success callback is what calls getData. For a new item the first option is preselected;
     * an edited item keeps the selection rebuilt from its stored requirement.
     */
    private void getStudyRequirementList() {
        httpClient.post("/lesson/GetStudyRequirementList", null, new HttpBaseHandler<List<SelectListItem>>(this) {
            @Override
            public BaseResult<List<SelectListItem>> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<List<SelectListItem>>>() {
                });
            }

            @Override
            public void onSuccess(List<SelectListItem> result, Header[] headers) {
                super.onSuccess(result, headers);
                studyRequirementList.clear();
                studyRequirementList.addAll(result);
                if (lessonItem.getId() == 0 && studyRequirementList.size() > 0) {
                    selectRequirement = studyRequirementList.get(0);
                    stvStudyRequirement.setRightString(selectRequirement.getText());
                }
                getData();
            }
        });
    }

    /**
     * A new item (id 0) takes the chapter's default item from getDefault. Otherwise the saved
     * detail replaces both lessonItem and lessonCourse and refreshes the course tag and the time
     * section. Replacing lessonItem drops changes made to the previous object, such as the 无
     * description and the lessonTime set in initView.
     */
    private void getData() {
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetVideoDetail", params, new HttpBaseHandler<LessonVideoDetail>(this) {
            @Override
            public BaseResult<LessonVideoDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonVideoDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonVideoDetail result, Header[] headers) {
                lessonItem = result.getLessonItem();
                lessonCourse = result.getLessonCourse();
                setCourse();
                setTime();
            }
        });
    }

    /**
     * The chapter lesson's default item becomes lessonItem, so a new item's assignment mode and
     * group list come from the server before setTime builds the time section.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem result, Header[] headers) {
                super.onSuccess(result, headers);
                lessonItem = result;
                setTime();
            }
        });
    }

    /**
     * Checks title, recommended time, study requirement and course in that order, stops at the
     * first missing one with a toast, and otherwise posts the form.
     */
    private void save() {
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast("请输入视频名称");
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (selectRequirement == null || StringUtil.isEmpty(selectRequirement.getValue())) {
            CommonUtils.showToast(R.string.please_input_study_requirement);
            return;
        }
        if (fileInfoList == null || fileInfoList.size() == 0) {
            CommonUtils.showToast("请选择微课");
            return;
        }
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        RequestParams params = new RequestParams();
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // drop the server path placeholder before uploading the description
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        // The course fields read lessonCourse, the object setCourse turns into the single
        // fileInfoList entry checked above.
        params.put("CourseId", lessonCourse.getCourseId());
        params.put("CourseName", lessonCourse.getCourseName());
        params.put("CourseType", lessonCourse.getCourseType());
        params.put("WordFile", lessonItem.getWordFile());
        params.put("StudyRequirement", selectRequirement.getValue());
        // The checkbox state is read from the view, which setCourse synced with the course.
        params.put("DisableDownloadFinish", stvDisableDownloadFinish.getCheckBoxIsChecked());
        params.put("LessonTime", lessonItem.getLessonTime());

        // Time data follows the same split as setTime: either one start/end pair, or indexed
        // fields per group. An unset time is sent as an empty string.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            // Fields are indexed per group in list order. For example, two groups send GroupId[0]
            // and GroupName[0] with their times, then GroupId[1] and so on.
            int i = 0;
            for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + i + "]", group.getGroupId());
                params.put("GroupName[" + i + "]", group.getGroupName());
                params.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                i++;
            }
        }
        httpClient.post("/lesson/SaveVideoContent", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long result, Header[] headers) {
                super.onSuccess(result, headers);
                // Broadcasts a refresh so that receiving screens reload the lesson items before
                // this one closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddCourseActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_COURSE:
                    // Only the first selected course is kept. Its name also fills the title when
                    // the title is still empty.
                    List<Course> courses = (List<Course>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (courses != null && courses.size() > 0) {
                        Course course = courses.get(0);
                        lessonCourse = new LessonCourse();
                        lessonCourse.setCourseId(course.getId());
                        lessonCourse.setCourseName(course.getName());
                        lessonCourse.setCourseType(course.getCourseType());
                        lessonCourse.setFilePath(course.getFilePath());
                        if (StringUtil.isEmpty(stvTitle.getCenterEditValue()) && StringUtil.isNotEmpty(course.getName())) {
                            stvTitle.setCenterEditString(course.getName());
                        }
                    }
                    // Runs even when no course came back, which redraws from the previous
                    // lessonCourse.
                    setCourse();
                    break;
                case REQ_CONTENT:
                    if (lessonItem == null) {
                        lessonItem = new LessonItem();
                    }
                    // The returned description replaces the old one, and setContent shows it in a
                    // new fragment.
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
            }
        }
    }


    /**
     * Rebuilds fileInfoList as zero or one course from lessonCourse and tells the adapter to
     * redraw. The disable-download checkbox is only touched when a course is present.
     */
    private void setCourse() {
        fileInfoList.clear();
        if (lessonCourse != null) {
            Course course = new Course(lessonCourse);
            fileInfoList.add(course);

            stvDisableDownloadFinish.setCheckBoxChecked(lessonCourse.isDisableDownloadFinish());
        }
        attachFlowAdapter.notifyDataChanged();
    }
}
