/*
 * Edits one exam section of a lesson: a form is filled from the passed section, the rest is loaded
 * from the server in a chain, and the whole form is posted back on save. initView reads the
 * chapter and section extras, then starts getLessonUser for teacher-assigned sections or getData
 * otherwise; getData either fetches defaults for a new section or loads questions and markers and
 * then the section itself, and both paths end in setTime, which builds the time rows.
 * questionList, selectMarkUserList, uploadPdf and lessonItem hold the form state that child
 * screens update through onActivityResult and that save reads. checkMark keeps the three marking
 * modes from being chosen together.
 */
package com.renletix.aixuebentea.ui.lesson;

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
import android.widget.CompoundButton;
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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.FlowTagAdapter;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonExamEdit;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.lesson.LessonUser;
import com.renletix.aixuebentea.model.paper.PaperQuestionDetail;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.DocumentFileActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.paper.PaperAddAnswerActivity;
import com.renletix.aixuebentea.ui.paper.SelectMarkUserForUserActivity;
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

public class LessonAddExamActivity extends BaseTitleBarActivity {
    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvQuestion)
    SuperTextView stvQuestion;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.stvMarkSelf)
    SuperTextView stvMarkSelf;
    @Bind(R.id.stvShowAnswer)
    SuperTextView stvShowAnswer;
    @Bind(R.id.stvMarkGroup)
    SuperTextView stvMarkGroup;
    @Bind(R.id.stvAutoMark)
    SuperTextView stvAutoMark;
    @Bind(R.id.ftlMarkUser)
    FlowTagLayout ftlMarkUser;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvPdf)
    SuperTextView stvPdf;
    @Bind(R.id.stvLessonTime)
    SuperTextView stvLessonTime;
    @Bind(R.id.stvIsHideMarkUser)
    SuperTextView stvIsHideMarkUser;

    /**
     * Taken in the constructor and used by setContent to swap the content fragment into
     * R.id.flContent.
     */
    private FragmentManager fm;

    /**
     * Request codes for the child screens; onActivityResult dispatches on them, so each must
     * differ from the others and from the literal code also handled there.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_PAPER = 12;
    private final int REQ_MARKUSER = 16;
    private final int REQ_PDF = 18;
    @Bind(R.id.stvStartTime)
    SuperTextView stvStartTime;
    @Bind(R.id.stvEndTime)
    SuperTextView stvEndTime;
    @Bind(R.id.llTime)
    LinearLayout llTime;
    @Bind(R.id.llMultiple)
    LinearLayout llMultiple;

    /**
     * Questions of the exam; replaced wholesale by a paper import or a child result, cleared and
     * refilled by getData, serialized to JSON on save, and counted for the label on stvQuestion.
     */
    List<Question> questionList = new ArrayList<>();
    private FlowTagAdapter markUserTagAdapter;
    /**
     * Chosen markers; a non-empty list blocks self and group marking in checkMark, and each id is
     * posted as an indexed MarkUserId entry on save.
     */
    private List<User> selectMarkUserList = new ArrayList<>();
    /**
     * Lesson users from the server; converted to User objects to seed the marker picker when
     * isAssignToUser is set.
     */
    private List<LessonUser> lessonUserList = new ArrayList<>();
    private LessonItem lessonItem;
    /**
     * Server path of the attached PDF or Word file; null or empty means none, and save sends
     * filepath only when it is non-empty.
     */
    private String uploadPdf;
    /**
     * Chapter the section belongs to; its lessonId feeds the defaults request, and both its
     * lessonId and id are posted on save.
     */
    private LessonItem chapter;

    /**
     * Both extras must be Serializable LessonItems; initView reads the first back as chapter and
     * the second as lessonItem under the same keys.
     */
    public static void actionStart(Context context, LessonItem item, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddExamActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, item);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Id 0 marks a section that has not been saved yet, so the add title is shown instead of
        // the edit title.
        return lessonItem.getId() == 0 ? "添加考试小节" : "编辑考试小节";
    }

    public LessonAddExamActivity() {
        fm = getSupportFragmentManager();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The first actionStart argument becomes chapter and the second becomes lessonItem.
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);

        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // A saved section that is not custom keeps its name: the title field is shown but
            // disabled.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // A recommended time of zero or less shows an empty field, which save then rejects
            // until the user enters a value.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            stvMarkSelf.setCheckBoxChecked(lessonItem.isSelfMark());
            stvMarkGroup.setCheckBoxChecked(lessonItem.isGroupMark());
            stvAutoMark.setCheckBoxChecked(lessonItem.isAutoMark());
            stvShowAnswer.setCheckBoxChecked(lessonItem.isShowAnswer());
            stvIsHideMarkUser.setCheckBoxChecked(lessonItem.isHideMarkUser());
            setPdfFile();
            setContent();
            // The period picker only appears when the lesson spans more than one period; an unset
            // period 0 is raised to 1 so the label and the posted LessonTime agree, e.g.
            // lessonUseTime 3 with lessonTime 0 shows 第1课时.
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("第" + lessonItem.getLessonTime() + "课时");
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
            // Teacher-assigned sections hide group marking and force it unchecked, so save posts
            // IsGroupMark as false for them.
            if (lessonItem.isAssignToTeacher()) {
                stvMarkGroup.setCheckBoxChecked(false);
                stvMarkGroup.setVisibility(View.GONE);
            }
        }
        // The tag adapter is set up before the network chain starts, because getData's success
        // handler calls setMarkUser, which writes into it.
        markUserTagAdapter = new FlowTagAdapter(this);
        ftlMarkUser.setAdapter(markUserTagAdapter);
        initRightClick();
        // Teacher-assigned sections load lesson users first so isAssignToUser is known before
        // markers are picked; both branches end in getData.
        if (lessonItem.isAssignToTeacher()) {
            getLessonUser();
        } else {
            getData();
        }
    }

    /**
     * Shows whether a file is attached; a non-empty path also seeds uploadPdf so save resends it,
     * while an empty path leaves uploadPdf unchanged and only resets the label.
     */
    private void setPdfFile() {
        if (StringUtil.isNotEmpty(lessonItem.getFilePath())) {
            uploadPdf = lessonItem.getFilePath();
            stvPdf.setRightString(getString(R.string.upload_sure));
            stvPdf.setRightIcon(R.drawable.icon_clear);
        } else {
            stvPdf.setRightString(getString(R.string.add_paper_pdf_right));
        }
    }

    /**
     * Wires the clear icon on the file row and the guards that undo conflicting self and group
     * marking choices.
     */
    private void initRightClick() {
        stvPdf.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
            @Override
            public void onClickListener(ImageView imageView) {
                // Clearing only acts when a file is set; it drops the path and returns the row to
                // its add state.
                if (uploadPdf != null) {
                    uploadPdf = null;
                    stvPdf.setRightString(getString(R.string.add_paper_pdf_right));
                    stvPdf.setRightIcon(R.drawable.add);
                }
            }
        });
        stvMarkGroup.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the box on is guarded: group marking is unchecked again if markers
                // are already chosen or self marking is on.
                if (isChecked) {
                    checkMark(false, true, true, stvMarkGroup);
                }
            }
        });
        stvMarkSelf.setCheckBoxCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Self marking is unchecked again if group marking is on or markers are already
                // chosen.
                if (isChecked) {
                    checkMark(true, true, false, stvMarkSelf);
                }
            }
        });
    }

    /**
     * 检测批改如果有冲突
     *
     * @param isMarkGroup 是否检测互批
     * @param isMarkUser 是否检测指定
     * @param isMarkSelf 是否检测自批
     * @param superTextView 有冲突时取消勾选的控件，可为空
     * @return 无冲突返回 true
     */
    private boolean checkMark(boolean isMarkGroup, boolean isMarkUser, boolean isMarkSelf, SuperTextView superTextView) {
        // Checks run in the order group, markers, self; the first conflict unchecks the given
        // control, shows its toast and returns false, so at most one message appears per call.
        if (isMarkGroup && stvMarkGroup.getCheckBoxIsChecked()) {
            if (superTextView != null) {
                superTextView.setCheckBoxChecked(false);
            }
            CommonUtils.showToast("已经选择了互批");
            return false;
        }
        if (isMarkUser && selectMarkUserList.size() > 0) {
            if (superTextView != null) {
                superTextView.setCheckBoxChecked(false);
            }
            CommonUtils.showToast(getString(R.string.check_mark_user));
            return false;
        }
        if (isMarkSelf && stvMarkSelf.getCheckBoxIsChecked()) {
            if (superTextView != null) {
                superTextView.setCheckBoxChecked(false);
            }
            CommonUtils.showToast("已经选择了自批");
            return false;
        }
        return true;
    }

    /**
     * Builds a TaskExam carrying only the description and shows it in a fresh
     * TaskExamContentFragment; an empty description is first stored as 无, so that text is what
     * save posts as Describe.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction ft = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        ft.replace(R.id.flContent, taskExamContentFragment);
        // commitAllowingStateLoss does not throw when the activity's state has already been saved,
        // which can be the case when onActivityResult calls this method.
        ft.commitAllowingStateLoss();
    }

    /**
     * Runs after the server copy of the section has replaced lessonItem. Teacher-assigned sections
     * get one start/end pair bound to lessonItem; other sections get one row per group from
     * setMultipleTimeView, and exactly one of llTime and llMultiple ends up visible.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
        }
        if (lessonItem.getLessonUseTime() > 1 && lessonItem.getLessonTime() == 0) {
            lessonItem.setLessonTime(1);
        }
        if (lessonItem.isAssignToTeacher()) {
            // The right icon mirrors state, cancel when a time is set and picker when not; the
            // icon listeners below decide by reading lessonItem, not the icon.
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
                    if (lessonItem.getStartTime() != null) {
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        // With no time set, tapping the icon acts like tapping the row, which
                        // opens the picker through onClick.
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
     * Rebuilds one inflated row per LessonItemGroupTime; each row's listeners capture their own
     * groupTime, so picks and clears write straight into the list that save posts later. Without a
     * list it returns and leaves the container as it was.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime groupTime : lessonItem.getLessonItemGroupTimeList()) {
            View view = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = (TextView) view.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = (SuperTextView) view.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = (SuperTextView) view.findViewById(R.id.stvEndTime);
            tvGroupName.setText(groupTime.getGroupName());
            if (StringUtil.isNotEmpty(groupTime.getStartTimeStr())) {
                stvNewStartTime.setRightString(groupTime.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }
            if (StringUtil.isNotEmpty(groupTime.getEndTimeStr())) {
                stvNewEndTime.setRightString(groupTime.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group pickers always open at the current time, whereas the single start
                    // and end rows open at the stored time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            groupTime.setStartTime(date);
                            // Both the Date and its string form are stored; save posts only the
                            // string.
                            groupTime.setStartTimeStr(StringUtil.dateToString(date));
                            stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewStartTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    // Whether a time is set is judged by the string, which the clear branch
                    // empties to "" rather than null.
                    if (StringUtil.isNotEmpty(groupTime.getStartTimeStr())) {
                        stvNewStartTime.setRightString("");
                        groupTime.setStartTime(null);
                        groupTime.setStartTimeStr("");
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
                        public void onSelectDateTime(Date date) {
                            stvNewEndTime.setRightString(StringUtil.dateToString(date));
                            groupTime.setEndTime(date);
                            groupTime.setEndTimeStr(StringUtil.dateToString(date));
                            stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
                        }
                    });
                }
            });
            stvNewEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView imageView) {
                    if (StringUtil.isNotEmpty(groupTime.getEndTimeStr())) {
                        stvNewEndTime.setRightString("");
                        groupTime.setEndTime(null);
                        groupTime.setEndTimeStr("");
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
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick({R.id.llImportPaper, R.id.llSave, R.id.stvContent, R.id.stvEndTime, R.id.stvLessonTime, R.id.stvMarkUser, R.id.stvPdf, R.id.stvQuestion, R.id.stvStartTime})
    public void onClick(View view) {
        // Most cases open a child screen whose result comes back through onActivityResult; llSave
        // and the two time rows act directly.
        switch (view.getId()) {
            case R.id.llImportPaper:
                SelectPaperActivity.actionStartForResult(this, REQ_PAPER);
                break;
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // The current description is handed over so the editor starts from it; the edited
                // text returns under REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvEndTime:
                // The picker opens at the stored end time, or at now when none is set.
                Date currentEndDate = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, currentEndDate, new DateTimeDialog.OnSelectDateTimeListener() {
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
                // The row is hidden in this case anyway; the guard also keeps the array below from
                // being built with fewer than two entries.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // Periods are 1-based and dialog indexes 0-based: with lessonUseTime 3 the options
                // are 第1课时 to 第3课时, lessonTime 2 preselects index 1, and picking index 2 stores 3.
                int defaultSelectIndex = lessonItem.getLessonTime() > 0 ? lessonItem.getLessonTime() - 1 : 0;
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes,
                        defaultSelectIndex, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which >= lessonTimes.length) {
                                    return;
                                }
                                lessonItem.setLessonTime(which + 1);
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvMarkUser:
                // 检测批改如果有冲突
                if (!checkMark(true, false, true, null)) {
                    return;
                }
                // When at least one lesson user was added individually, the picker is seeded with
                // those users converted to User; otherwise the section itself and its teacher flag
                // are passed instead.
                if (isAssignToUser) {
                    List<User> initUserList = new ArrayList<>();
                    for (LessonUser user : lessonUserList) {
                        User userInfo = new User();
                        userInfo.setId(user.getUserId());
                        userInfo.setCode(user.getUserCode());
                        userInfo.setName(user.getUserName());
                        userInfo.setPhoto(user.getUserPhoto());
                        initUserList.add(userInfo);
                    }
                    SelectMarkUserForUserActivity.actionStartForResult(this, initUserList, selectMarkUserList, REQ_MARKUSER);
                } else {
                    SelectMarkExamUserActivity.actionStartForResult(this, lessonItem, selectMarkUserList, lessonItem.isAssignToTeacher(), REQ_MARKUSER);
                }
                break;
            case R.id.stvPdf:
                // The chosen path is checked for PDF or Word under REQ_PDF before anything is
                // uploaded.
                DocumentFileActivity.actionStartForResult(this, false, REQ_PDF);
                break;
            case R.id.stvQuestion:
                // The last flag is true only while no file is attached.
                PaperAddAnswerActivity.actionStartForResult(this, questionList, true, StringUtil.isEmpty(uploadPdf));
                break;
            case R.id.stvStartTime:
                Date currentStartDate = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, currentStartDate, new DateTimeDialog.OnSelectDateTimeListener() {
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
        }
    }

    /**
     * Set by getLessonUser when at least one lesson user is not from a group; nothing resets it,
     * and it stays false when that request is skipped.
     */
    private boolean isAssignToUser = false;

    /**
     * Loads the lesson's users, then continues the chain with getData. For a section with id 0
     * no users are requested and the chain continues with getData directly.
     */
    private void getLessonUser() {
        if (lessonItem.getId() == 0) {
            getData();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        httpClient.post("/lesson/GetLessonUserList", requestParams, new HttpBaseHandler<List<LessonUser>>(this) {
            @Override
            public BaseResult<List<LessonUser>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonUser>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonUser> list, Header[] headers) {
                // The list is replaced rather than merged, so a repeated call does not duplicate
                // users.
                lessonUserList.clear();
                lessonUserList.addAll(list);

                for (LessonUser user : lessonUserList) {
                    if (!user.isFromGroup()) {
                        isAssignToUser = true;
                        break;
                    }
                }
                getData();
            }
        });
    }

    /**
     * A missing or unsaved section takes defaults from the chapter's lesson; otherwise saved
     * questions and markers load first and then the section itself, and setTime runs at the end of
     * either path.
     */
    private void getData() {
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonExamQuestionAndMarkUser", requestParams, new HttpBaseHandler<LessonExamEdit>(this) {
            @Override
            public BaseResult<LessonExamEdit> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonExamEdit>>() {
                });
            }

            @Override
            public void onSuccess(LessonExamEdit lessonExamEdit, Header[] headers) {
                questionList.clear();
                questionList.addAll(lessonExamEdit.getQuestionList());
                if (questionList.size() > 0) {
                    // With no questions returned the label keeps whatever text the layout gives
                    // it.
                    stvQuestion.setRightString("已添加" + getQuestionCount(questionList) + "题");
                }
                selectMarkUserList.clear();
                selectMarkUserList.addAll(lessonExamEdit.getLessonExamMarkUserList());
                setMarkUser();
                // The section is fetched again after the questions, so the time rows are built
                // from the server's current times and groups.
                getLessonItem();
            }
        });
    }

    private void getLessonItem() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonItem", requestParams, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                // From here lessonItem is the server copy; setTime and later reads, including
                // save, use it.
                LessonAddExamActivity.this.lessonItem = lessonItem;
                setTime();
            }
        });
    }

    private void getDefault() {
        RequestParams requestParams = new RequestParams();
        // chapter must be non-null here, since its lessonId is what the defaults request sends.
        requestParams.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", requestParams, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                LessonAddExamActivity.this.lessonItem = lessonItem;
                setTime();
            }
        });
    }

    /**
     * Counts sub-items rather than questions: two questions holding 3 and 2 items give 5.
     */
    private int getQuestionCount(List<Question> questionList) {
        int questionNum = 0;
        for (Question question : questionList) {
            for (QuestionItem questionItem : question.itemList) {
                questionNum++;
            }
        }
        return questionNum;
    }

    private void save() {
        // Validation order is name, recommended time, then at least one question; the first
        // failure shows a toast and returns without sending anything.
        if (StringUtil.isEmpty(stvTitle.getCenterEditValue())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_name);
            return;
        }
        if (StringUtil.isEmpty(etRecommendStudyTime.getText().toString())) {
            CommonUtils.showToast(R.string.please_input_lesson_item_recommend_study_time);
            return;
        }
        if (questionList == null || questionList.size() == 0) {
            CommonUtils.showToast("请添加题目");
            return;
        }
        RequestParams requestParams = new RequestParams();
        // Id is 0 for a new section; the Long id in the reply is not read here.
        requestParams.put("Id", lessonItem.getId());
        requestParams.put("LessonId", chapter.getLessonId());
        requestParams.put("ChapterId", chapter.getId());
        requestParams.put("Name", stvTitle.getCenterEditValue());
        requestParams.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        requestParams.put("LessonTime", lessonItem.getLessonTime());
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // The {SERVER_PATH} token is removed from the description before posting.
            requestParams.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        requestParams.put("IsShowAnswer", Boolean.valueOf(stvShowAnswer.getCheckBoxIsChecked()));
        requestParams.put("IsGroupMark", Boolean.valueOf(stvMarkGroup.getCheckBoxIsChecked()));
        requestParams.put("IsSelfMark", Boolean.valueOf(stvMarkSelf.getCheckBoxIsChecked()));
        requestParams.put("IsAutoMark", Boolean.valueOf(stvAutoMark.getCheckBoxIsChecked()));
        requestParams.put("IsHideMarkUser", Boolean.valueOf(stvIsHideMarkUser.getCheckBoxIsChecked()));
        requestParams.put("WordFile", lessonItem.getWordFile());
        if (StringUtil.isNotEmpty(uploadPdf)) {
            requestParams.put("filepath", uploadPdf);
        }
        // Markers go as indexed keys MarkUserId[0], MarkUserId[1] and so on; an empty list sends
        // no marker keys.
        if (selectMarkUserList != null) {
            for (int i = 0; i < selectMarkUserList.size(); i++) {
                requestParams.put("MarkUserId[" + i + "]", selectMarkUserList.get(i).getId());
            }
        }
        requestParams.put("questions", JSON.toJSONString(questionList));
        // Teacher-assigned sections post a single StartTime/EndTime pair, empty when unset; other
        // sections post one indexed set of GroupId, GroupName, GroupStartTime and GroupEndTime per
        // group, e.g. two groups give indices 0 and 1.
        if (lessonItem.isAssignToTeacher()) {
            requestParams.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            requestParams.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int i = 0;
            for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                requestParams.put("GroupId[" + i + "]", group.getGroupId());
                requestParams.put("GroupName[" + i + "]", group.getGroupName());
                requestParams.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                requestParams.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                i++;
            }
        }
        httpClient.post("/lesson/SaveExamContent", requestParams, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long aLong, Header[] headers) {
                super.onSuccess(aLong, headers);
                // Other screens are told to refresh through the receiver before this one closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddExamActivity.this);
                LessonAddExamActivity.this.finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled child screen leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1000:
                    // The returned list replaces the current one rather than being merged into it.
                    questionList = (List<Question>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    Log.e("questionList", JSON.toJSONString(questionList));
                    if (questionList.size() > 0) {
                        stvQuestion.setRightString(getString(R.string.add_paper_yes_question) + getQuestionCount(questionList) + "题");
                    } else {
                        stvQuestion.setRightString(getString(R.string.add_paper_no_question));
                    }
                    break;
                case REQ_CONTENT:
                    if (lessonItem == null) {
                        lessonItem = new LessonItem();
                    }
                    // setContent rebuilds the fragment so the new text is shown.
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                    break;
                case REQ_PAPER:
                    Resource resource = (Resource) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    importPaper(resource);
                    break;
                case REQ_MARKUSER:
                    // Replaces the marker list; setMarkUser then redraws the tags from it.
                    selectMarkUserList = (List<User>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    setMarkUser();
                    break;
                case REQ_PDF:
                    String filePath = FileManagerActivity.getPath(data);
                    // Only PDF or Word paths are uploaded; any other file gets a toast and the
                    // current attachment stays.
                    if (CommonUtils.isPdf(filePath) || CommonUtils.isWord(filePath)) {
                        uploadPdfFile(FileManagerActivity.getPath(data));
                    } else {
                        Toast.makeText(this, getString(R.string.file_check_pdf_and_word), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Clears all tags, then shows one tag per marker name in list order; a null list leaves the
     * tag row empty.
     */
    private void setMarkUser() {
        markUserTagAdapter.clearData();
        if (selectMarkUserList != null) {
            List<String> list = new ArrayList<>();
            for (User user : selectMarkUserList) {
                list.add(user.getName());
            }
            markUserTagAdapter.addTags(list);
        }
    }

    /**
     * An import replaces the questions and takes the paper's file path into the section, then
     * refreshes the file row through setPdfFile.
     */
    private void importPaper(Resource resource) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("Id", resource.getId());
        httpClient.post("/paper/GetPaperDataDetail", requestParams, new HttpBaseHandler<PaperQuestionDetail>(this) {
            @Override
            public BaseResult<PaperQuestionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperQuestionDetail>>() {
                });
            }

            @Override
            public void onSuccess(PaperQuestionDetail paperQuestionDetail, Header[] headers) {
                super.onSuccess(paperQuestionDetail, headers);
                lessonItem.setFilePath(paperQuestionDetail.getPaper().getFilePath());
                setPdfFile();
                questionList = paperQuestionDetail.getQuestionList();
                if (questionList.size() > 0) {
                    stvQuestion.setRightString(getString(R.string.add_paper_yes_question) + getQuestionCount(questionList) + "题");
                } else {
                    stvQuestion.setRightString(getString(R.string.add_paper_no_question));
                }
                CommonUtils.showToast("导入试卷成功");
            }
        });
    }

    private void uploadPdfFile(String path) {
        // On success the returned server path becomes uploadPdf and the row switches to its
        // attached state with the clear icon.
        UploadDialog.uploadOfficeFile(mContext, path, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                uploadPdf = uploadResult.getPath();
                stvPdf.setRightString(getString(R.string.upload_sure));
                stvPdf.setRightIcon(R.drawable.icon_clear);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_exam;
    }
}
