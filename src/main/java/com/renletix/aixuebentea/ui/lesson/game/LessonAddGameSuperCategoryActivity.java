/*
 * Shows a form for a super category lesson game item inside a chapter, fills it from the launch
 * intent, and posts it to the server on save. initView reads the chapter and item and pre-fills
 * the fields. getData then loads either the item's categories followed by the item itself, or a
 * default item for the lesson when the id is 0. Each loaded item passes through keepLocalEdits
 * before setTime redraws the time section. The shared lessonItem and lessonQuestionnaireList are
 * changed by dialogs and by results from the content and category editors, and save finally reads
 * both.
 */
package com.renletix.aixuebentea.ui.lesson.game;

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
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategory;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategoryItem;
import com.renletix.aixuebentea.model.lesson.LessonGameType;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonItemGroupTime;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonItemRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.widget.game.CategoryItemView;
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

public class LessonAddGameSuperCategoryActivity extends BaseTitleBarActivity {

    @Bind(R.id.stvTitle)
    SuperTextView stvTitle;
    @Bind(R.id.stvQuestion)
    SuperTextView stvQuestion;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.etRecommendStudyTime)
    EditText etRecommendStudyTime;
    @Bind(R.id.stvShowStudent)
    SuperTextView stvShowStudent;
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
     * Read once from the intent. It supplies LessonId for getDefault, and LessonId and ChapterId
     * for save.
     */
    private LessonItem chapter;
    /**
     * REQ_CONTENT and REQ_QUESTION are the request codes that onActivityResult matches, so the two
     * values must differ.
     */
    private final int REQ_CONTENT = 7;
    /**
     * The item being edited. It may start null and is then created on demand by setContent, the
     * date listeners and onActivityResult. keepLocalEdits replaces it with the server copy.
     */
    private LessonItem lessonItem;
    private final int REQ_QUESTION = 10;
    /**
     * The same list instance is kept for the whole screen; it is only cleared and refilled, and is
     * itself what the category editor receives.
     */
    private List<LessonGameSuperCategory> lessonQuestionnaireList = new ArrayList<>();
    /**
     * Used only by setContent to swap the description fragment.
     */
    private FragmentManager fm = getSupportFragmentManager();

    /**
     * The extra keys must match the ones initView reads back.
     */
    public static void actionStart(Context mContext, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(mContext, LessonAddGameSuperCategoryActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        mContext.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // An id of 0 picks the first title; getData uses the same test to load a default item
        // instead of a saved one.
        return lessonItem.getId() == 0 ? "添加小游戏(超级分类)" : "编辑小游戏(超级分类)";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // Pre-fill happens only when an item was passed. Otherwise the fields keep their layout
        // defaults, and getData falls through to getDefault.
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            // A saved item that is not custom keeps its name: the title edit text is disabled.
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }
            // Only a positive value is shown. With 0 the field stays empty, and save refuses until
            // it is filled.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            stvShowStudent.setCheckBoxChecked(lessonItem.isShowStudent());
            setContent();
            // The lesson time row appears only when the item spans more than one period. An unset
            // lesson time of 0 is stored as 1, so the label shows 1 and the picker preselects the
            // first entry.
            if (lessonItem.getLessonUseTime() > 1) {
                if (lessonItem.getLessonTime() == 0) {
                    lessonItem.setLessonTime(1);
                }
                stvLessonTime.setRightString("课时" + lessonItem.getLessonTime());
                stvLessonTime.setVisibility(View.VISIBLE);
            } else {
                stvLessonTime.setVisibility(View.GONE);
            }
        }
        // Runs whether or not an item was passed; getData picks the request.
        getData();
    }

    /**
     * Ensures lessonItem has a description, putting placeholder text in it when empty, and wraps
     * it in a TaskExam. It then replaces the flContent fragment with a new TaskExamContentFragment
     * showing that text. The placeholder stays in lessonItem, so save sends it unless the user
     * edits it.
     */
    private void setContent() {
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }
        FragmentTransaction transaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        TaskExam exam = new TaskExam();
        exam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, exam);
        TaskExamContentFragment fragment = new TaskExamContentFragment();
        fragment.setArguments(bundle);
        transaction.replace(R.id.flContent, fragment);
        // Allowing state loss lets this run from onActivityResult without failing if the activity
        // state was already saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Chooses between one start and end pair, used when the item is assigned to a teacher, and
     * per-group times. In the single pair, the right icon clears a set date, or opens the picker
     * when none is set.
     */
    private void setTime() {
        if (lessonItem == null) {
            return;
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
                public void onClickListener(ImageView button) {
                    if (lessonItem.getStartTime() != null) {
                        stvStartTime.setRightString("");
                        lessonItem.setStartTime(null);
                        stvStartTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        // performClick reaches onClick with the stvStartTime id, which opens the
                        // same date dialog as tapping the row.
                        stvStartTime.performClick();
                    }
                }
            });
            stvEndTime.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
                @Override
                public void onClickListener(ImageView button) {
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
     * Rebuilds one row per group from include_group_time. Each row's listeners capture that group
     * object and write both the Date and its formatted string into it, which is what save later
     * reads. A null group list returns without touching llMultiple.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null
                || lessonItem.getLessonItemGroupTimeList() == null) {
            return;
        }
        // Clearing first stops repeated calls, one after each load, from adding duplicate rows.
        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
            View groupView = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = groupView.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = groupView.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = groupView.findViewById(R.id.stvEndTime);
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
                    // The group dialog always opens at the current time, unlike the single start
                    // row, which opens at its stored date.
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
                    // Whether to clear is decided by the string rather than the Date. Clearing
                    // empties both, so save sends an empty time for this group.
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
            llMultiple.addView(groupView);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_super_category;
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
     * One handler for all six bound ids, dispatched by view id.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvLessonTime, R.id.stvStartTime, R.id.stvEndTime, R.id.stvQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.stvContent:
                // The edited text comes back in onActivityResult under REQ_CONTENT.
                String describe = lessonItem != null ? lessonItem.getDescribe() : "";
                SetTaskContentActivity.actionStartForResult(this, describe, REQ_CONTENT);
                break;
            case R.id.stvStartTime: {
                // Opens at the stored start time or now. The chosen date is shown formatted and
                // stored on lessonItem, which is created first if missing so the choice is kept.
                Date curDate = lessonItem != null && lessonItem.getStartTime() != null ? lessonItem.getStartTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, curDate, new DateTimeDialog.OnSelectDateTimeListener() {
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
            }
            break;
            case R.id.stvQuestion:
                // The category editor gets the current list. Its result replaces the list's
                // contents under REQ_QUESTION.
                LessonAddGameSuperCategoryItemActivity.actionStartForResult(this, lessonQuestionnaireList, REQ_QUESTION);
                break;
            case R.id.stvEndTime: {
                Date curDate = lessonItem != null && lessonItem.getEndTime() != null ? lessonItem.getEndTime() : new Date();
                DateTimeDialog.showDateTimeDialog(mContext, curDate, new DateTimeDialog.OnSelectDateTimeListener() {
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
            }
            break;
            case R.id.stvLessonTime: {
                // No picker when the item spans one period or fewer.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) {
                    return;
                }
                // Example: with a use time of 3 and lesson time 2 there are three entries for
                // periods 1 to 3, and index 1 is preselected. Choosing index 2 stores lesson time
                // 3.
                final String[] lessonTimes = new String[lessonItem.getLessonUseTime()];
                int selected = lessonItem.getLessonTime() > 0 ? lessonItem.getLessonTime() - 1 : 0;
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonTimes[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonTimes, selected,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ignores an index past the last entry.
                                if (which >= lessonTimes.length) {
                                    return;
                                }
                                lessonItem.setLessonTime(which + 1);
                                stvLessonTime.setRightString(lessonTimes[which]);
                            }
                        }, getString(R.string.yes), getString(R.string.no));
            }
            break;
            case R.id.llSave:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * For a saved item, it loads the categories and, only after that succeeds, the item itself.
     * Otherwise it asks for a default item for the chapter's lesson.
     */
    private void getData() {
        if (lessonItem == null || lessonItem.getId() == 0) {
            getDefault();
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetSuperCategoryList", params, new HttpBaseHandler<List<LessonGameSuperCategory>>(this) {
            @Override
            public BaseResult<List<LessonGameSuperCategory>> getBaseResult(String responseString) {
                // The fastjson TypeReference keeps the generic type, so the data is parsed as a
                // list of categories rather than plain maps.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<LessonGameSuperCategory>>>() {
                });
            }

            @Override
            public void onSuccess(List<LessonGameSuperCategory> lessonGameSuperCategoryList, Header[] headers) {
                lessonQuestionnaireList.clear();
                // Replaces the contents in place and redraws them through setQuestion.
                lessonQuestionnaireList.addAll(lessonGameSuperCategoryList);
                setQuestion();
                getLessonItem();
            }
        });
    }

    /**
     * Only reached from getData's success path, where lessonItem is known to have a non-zero id.
     */
    private void getLessonItem() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                // The server copy replaces the one from the intent but keeps the local description
                // and lesson time. Only the time views are refreshed from it.
                keepLocalEdits(lessonItem);
                setTime();
            }
        });
    }

    /**
     * Copies the current description, if non-empty, and lesson time, if positive, onto the loaded
     * item, then makes it current. Since setContent never leaves the description empty, an item
     * that went through initView always keeps its local description. If nothing was held locally,
     * the loaded item is taken as is.
     */
    private void keepLocalEdits(LessonItem loaded) {
        if (loaded != null && lessonItem != null) {
            if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
                loaded.setDescribe(lessonItem.getDescribe());
            }
            if (lessonItem.getLessonTime() > 0) {
                loaded.setLessonTime(lessonItem.getLessonTime());
            }
        }
        lessonItem = loaded;
    }

    /**
     * Used when there is no item or its id is 0. No categories are requested, so the list stays
     * empty until the category editor returns one.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());
        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {
            @Override
            public BaseResult<LessonItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<LessonItem>>() {
                });
            }

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                keepLocalEdits(lessonItem);
                setTime();
            }
        });
    }

    /**
     * Updates the count label and rebuilds one view per category. It also renumbers each category
     * from 1 in list order, changing the shared objects.
     */
    private void setQuestion() {
        if (lessonQuestionnaireList.size() == 0) {
            stvQuestion.setRightString("未添加分类");
        } else {
            stvQuestion.setRightString("已添加" + lessonQuestionnaireList.size() + "个分类");
        }
        question.removeAllViews();
        for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
            LessonGameSuperCategory category = lessonQuestionnaireList.get(i);
            // The number text is passed on, but the default getCategroyItemView does not use it.
            String number = i + 1 + "";
            category.setNumber(i + 1);
            CategoryItemView categroyItemView = getCategroyItemView(number, category);
            if (categroyItemView != null) {
                question.addView(categroyItemView);
            }
        }
    }

    /**
     * Protected so a subclass can supply its own view. A null result makes setQuestion skip that
     * category.
     */
    protected CategoryItemView getCategroyItemView(String number, LessonGameSuperCategory questionnaireItem) {
        return new CategoryItemView(this, questionnaireItem, true);
    }

    /**
     * Checks the name, the study time and the category count in that order. It stops at the first
     * failure with a toast and sends nothing.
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
        if (lessonQuestionnaireList.size() == 0) {
            CommonUtils.showToast("请添加分类");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("GameType", LessonGameType.SUPERCATEGORY);
        params.put("IsShowStudent", stvShowStudent.getCheckBoxIsChecked());
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // Describe is sent only when non-empty, with the {SERVER_PATH} token removed.
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());
        // Each category and all of its items get the category's 1-based position as value
        for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
            String value = i + 1 + "";
            lessonQuestionnaireList.get(i).setValue(value);
            for (int j = 0; j < lessonQuestionnaireList.get(i).getChildList().size(); j++) {
                ((LessonGameSuperCategoryItem) lessonQuestionnaireList.get(i).getChildList().get(j)).setValue(value);
            }
        }
        // Serialized after the values are assigned, so the JSON carries them.
        params.put("GameContent", JSON.toJSONString(lessonQuestionnaireList));
        // A teacher-assigned item sends one StartTime and one EndTime, each empty when unset.
        // Otherwise the per-group times are sent.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int num = 0;
            // Groups are sent as indexed fields (GroupId[0], GroupName[0], …) in list order. A
            // null group list sends no groups.
            for (LessonItemGroupTime group : lessonItem.getLessonItemGroupTimeList()) {
                params.put("GroupId[" + num + "]", group.getGroupId());
                params.put("GroupName[" + num + "]", group.getGroupName());
                params.put("GroupStartTime[" + num + "]", StringUtil.isEmpty(group.getStartTimeStr()) ? "" : group.getStartTimeStr());
                params.put("GroupEndTime[" + num + "]", StringUtil.isEmpty(group.getEndTimeStr()) ? "" : group.getEndTimeStr());
                num++;
            }
        }
        // The server returns the saved id as a Long. On success the refresh broadcast goes out
        // before finish so other screens can reload the item list.
        httpClient.post("/lesson/SaveGame", params, new HttpBaseHandler<Long>(this) {
            @Override
            public BaseResult<Long> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<Long>>() {
                });
            }

            @Override
            public void onSuccess(Long id, Header[] headers) {
                super.onSuccess(id, headers);
                LessonItemRefreshReceiver.sendBroadcast(LessonAddGameSuperCategoryActivity.this);
                finish();
            }
        });
    }

    /**
     * Only RESULT_OK is handled, so a cancelled editor leaves the description and categories
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CONTENT: {
                    if (lessonItem == null) {
                        lessonItem = new LessonItem();
                    }
                    // setContent then rebuilds the fragment. An empty returned text becomes the
                    // placeholder again.
                    lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                    setContent();
                }
                break;
                case REQ_QUESTION:
                    // Clearing happens before the result is read, so a null list leaves no
                    // categories and save will ask for one.
                    lessonQuestionnaireList.clear();
                    List<LessonGameSuperCategory> list = (List<LessonGameSuperCategory>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                    if (list != null) {
                        lessonQuestionnaireList.addAll(list);
                    }
                    setQuestion();
                    break;
                default:
                    break;
            }
        }
    }
}
