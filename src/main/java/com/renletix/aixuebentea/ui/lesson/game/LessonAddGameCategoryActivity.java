/*
 * Screen for creating or editing a category-sorting game item under a chapter, covering title,
 * study time, visibility, description, lesson slot, categories and start/end times. initView fills
 * the form from the intent, then getData loads the category list and either server defaults (id 0)
 * or the stored item, after which setTime builds the time rows. Two child screens return the
 * description and edited categories through onActivityResult. save validates, flattens the
 * categories to JSON, posts and closes on success.
 */
package com.renletix.aixuebentea.ui.lesson.game;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonGameCategory;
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

public class LessonAddGameCategoryActivity extends BaseTitleBarActivity {


    /**
     * chapter supplies the lesson and chapter ids for requests; lessonItem is replaced wholesale
     * when a server response arrives, so listeners read the field at click time rather than
     * keeping their own copy.
     */
    private LessonItem chapter;
    private LessonItem lessonItem;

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

    private FragmentManager fm = getSupportFragmentManager();

    /**
     * Request codes that let onActivityResult tell which child screen returned; they only need to
     * differ from each other.
     */
    private final int REQ_CONTENT = 7;
    private final int REQ_QUESTION = 10;


    /**
     * Editable category tree shown in the question container and sent by save; filled from
     * GetCategoryList and replaced wholesale by the category editor's result.
     */
    private List<LessonGameSuperCategory> lessonQuestionnaireList = new ArrayList<>();

    /**
     * Both items travel as Serializable extras under the same keys that initView reads back.
     */
    public static void actionStart(Context context, LessonItem chapter, LessonItem lessonItem) {
        Intent intent = new Intent(context, LessonAddGameCategoryActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, chapter);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_ITEM, lessonItem);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Id 0 marks an item not yet stored and selects the first title; any other id selects the
        // second.
        return lessonItem.getId() == 0 ? "添加小游戏(趣味分类)" : "编辑小游戏(趣味分类)";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_super_category;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        chapter = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_ITEM);
        // When an item was passed, the form is prefilled from it; the title field is locked only
        // for stored items that are not custom.
        if (lessonItem != null) {
            stvTitle.setCenterEditString(lessonItem.getName());
            if (lessonItem.getId() != 0 && !lessonItem.isCustom()) {
                stvTitle.getCenterEditText().setEnabled(false);
            }

            // A study time of 0 or less leaves the field empty, so save's empty check makes the
            // user enter one.
            etRecommendStudyTime.setText(lessonItem.getRecommendStudyTime() > 0 ? lessonItem.getRecommendStudyTime() + "" : "");
            stvShowStudent.setCheckBoxChecked(lessonItem.isShowStudent());
            setContent();
            // The slot row appears only when the item spans more than one lesson; for example,
            // lessonUseTime 3 with lessonTime 0 is corrected to slot 1, so the slot picker always
            // has a valid preselection.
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
        // Starts the network loads; the time section is built only after those responses arrive.
        getData();
    }

    private void setContent() {
        // Creates an empty item so a description can be held even when none was passed in.
        if (lessonItem == null) {
            lessonItem = new LessonItem();
        }
        // An empty description is replaced by the placeholder text, so the fragment always has
        // content to show and save always sends Describe afterwards.
        if (StringUtil.isEmpty(lessonItem.getDescribe())) {
            lessonItem.setDescribe("无");
        }

        FragmentTransaction ft = fm.beginTransaction();
        //传递数据
        Bundle bundle = new Bundle();
        // The content fragment receives the description as the exam content of a TaskExam
        // argument.
        TaskExam taskExam = new TaskExam();
        taskExam.setExamContent(lessonItem.getDescribe());
        bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
        TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
        taskExamContentFragment.setArguments(bundle);
        // replace drops the previous fragment in flContent, so each call shows only the latest
        // description; commitAllowingStateLoss avoids the exception a plain commit throws once
        // state is saved, as can happen when this runs from onActivityResult.
        ft.replace(R.id.flContent, taskExamContentFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Builds one of two time layouts: an item assigned to a teacher uses the single start/end
     * rows, any other item gets one pair of rows per group. It makes no change while no item is
     * loaded.
     */
    private void setTime() {
        if (lessonItem == null) return;
        if (lessonItem.isAssignToTeacher()) {
            // A set time shows its text with a cancel icon and an unset one shows the picker icon;
            // the icon listeners below switch on the same state.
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
                    // Tapping the icon clears a set time, or, for an empty one, simulates a row
                    // click so onClick opens the picker.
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
     * Rebuilds the group rows from scratch, so repeated calls leave no duplicates; with no group
     * list the existing rows are kept.
     */
    private void setMultipleTimeView() {
        if (lessonItem == null || lessonItem.getLessonItemGroupTimeList() == null) return;

        llMultiple.removeAllViews();
        llMultiple.setVisibility(View.GONE);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final LessonItemGroupTime lessonItemGroupTime : lessonItem.getLessonItemGroupTimeList()) {
            // Each group gets its own inflated row, and the listeners capture that row's views and
            // group object, so each edit goes straight into the matching LessonItemGroupTime.
            View itemView = inflater.inflate(R.layout.include_group_time, null);
            TextView tvGroupName = itemView.findViewById(R.id.tvGroupName);
            final SuperTextView stvNewStartTime = itemView.findViewById(R.id.stvStartTime);
            final SuperTextView stvNewEndTime = itemView.findViewById(R.id.stvEndTime);
            tvGroupName.setText(lessonItemGroupTime.getGroupName());
            if (StringUtil.isNotEmpty(lessonItemGroupTime.getStartTimeStr())) {
                stvNewStartTime.setRightString(lessonItemGroupTime.getStartTimeStr());
                stvNewStartTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewStartTime.setRightIcon(R.drawable.datepicker);
            }
            if (StringUtil.isNotEmpty(lessonItemGroupTime.getEndTimeStr())) {
                stvNewEndTime.setRightString(lessonItemGroupTime.getEndTimeStr());
                stvNewEndTime.setRightIcon(R.drawable.image_ic_cancel_pressed);
            } else {
                stvNewEndTime.setRightIcon(R.drawable.datepicker);
            }
            stvNewStartTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This picker always opens at the current time, unlike the single-time rows,
                    // which open at the stored time.
                    DateTimeDialog.showDateTimeDialog(mContext, new Date(), new DateTimeDialog.OnSelectDateTimeListener() {
                        @Override
                        public void onSelectDateTime(Date date) {
                            stvNewStartTime.setRightString(StringUtil.dateToString(date));
                            // Both the Date and its formatted string are stored, because save
                            // reads the string form.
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
                    // Clearing empties both values, and save then sends an empty string for this
                    // group's start time.
                    if (StringUtil.isNotEmpty(lessonItemGroupTime.getStartTimeStr())) {
                        stvNewStartTime.setRightString("");
                        lessonItemGroupTime.setStartTime(null);
                        lessonItemGroupTime.setStartTimeStr("");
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
                    if (StringUtil.isNotEmpty(lessonItemGroupTime.getEndTimeStr())) {
                        stvNewEndTime.setRightString("");
                        lessonItemGroupTime.setEndTime(null);
                        lessonItemGroupTime.setEndTimeStr("");
                        stvNewEndTime.setRightIcon(R.drawable.datepicker);
                    } else {
                        stvNewEndTime.performClick();
                    }
                }
            });
            llMultiple.addView(itemView);
        }
        llMultiple.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // addActivity runs on every resume and is paired with removeActivity in onDestroy.
        addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    /**
     * Single handler for all six clickable ids; every listener attached at binding forwards here,
     * and the cases are told apart by view id.
     */
    @OnClick({R.id.llSave, R.id.stvContent, R.id.stvLessonTime, R.id.stvStartTime, R.id.stvEndTime, R.id.stvQuestion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSave:
                save();
                break;
            case R.id.stvContent:
                // The editor receives the current description, and its result comes back under
                // REQ_CONTENT.
                SetTaskContentActivity.actionStartForResult(this, lessonItem != null ? lessonItem.getDescribe() : "", REQ_CONTENT);
                break;
            case R.id.stvLessonTime:
                // Ignored unless the item spans more than one lesson, which matches when the row
                // is visible.
                if (lessonItem == null || lessonItem.getLessonUseTime() <= 1) return;
                int lessonCheckId = 0;
                // Slots are 1-based and dialog indexes are 0-based: lessonTime 2 preselects index
                // 1, and picking index 2 of a three-entry list stores lessonTime 3.
                if (lessonItem.getLessonTime() > 0) {
                    lessonCheckId = lessonItem.getLessonTime() - 1;
                }
                final String[] lessonList = new String[lessonItem.getLessonUseTime()];
                for (int i = 0; i < lessonItem.getLessonUseTime(); i++) {
                    lessonList[i] = "第" + (i + 1) + "课时";
                }
                DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.select_lesson_item_time), lessonList, lessonCheckId, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only indexes within the built list are accepted.
                        if (which >= lessonList.length) return;
                        lessonItem.setLessonTime(which + 1);
                        stvLessonTime.setRightString(lessonList[which]);
                    }
                }, getString(R.string.yes), getString(R.string.no));
                break;
            case R.id.stvStartTime:
                // The picker opens at the stored start time when one exists and otherwise at the
                // current time; the item is created on demand so a picked time is not lost.
                Date d = new Date();
                if (lessonItem != null) {
                    if (lessonItem.getStartTime() != null) {
                        d = lessonItem.getStartTime();
                    }
                }
                DateTimeDialog.showDateTimeDialog(mContext, d, new DateTimeDialog.OnSelectDateTimeListener() {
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
            case R.id.stvEndTime:
                Date d1 = new Date();
                if (lessonItem != null) {
                    if (lessonItem.getEndTime() != null) {
                        d1 = lessonItem.getEndTime();
                    }
                }
                DateTimeDialog.showDateTimeDialog(mContext, d1, new DateTimeDialog.OnSelectDateTimeListener() {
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
            case R.id.stvQuestion:
                // The editor receives the current category list and returns the full edited list
                // under REQ_QUESTION.
                LessonAddGameCategoryItemActivity.actionStartForResult(this, lessonQuestionnaireList, REQ_QUESTION);
                break;
        }
    }

    /**
     * For a new item (id 0), the default item and the category list are requested at the same
     * time. For an existing item, GetLessonItem is sent only after the category list arrives.
     */
    private void getData() {
        // isNew is captured before any request so the callback still branches on the original id,
        // even after getDefault has replaced lessonItem.
        final boolean isNew = lessonItem.getId() == 0;
        if (isNew) {
            getDefault();
        }
        RequestParams params = new RequestParams();
        // The current id is sent, which is 0 for a new item.
        params.put("lessonItemId", lessonItem.getId());

        httpClient.post("/lesson/GetCategoryList", params, new HttpBaseHandler<List<LessonGameCategory>>(this) {

            @Override
            public void onSuccess(List<LessonGameCategory> lessonGameCategoryList, Header[] headers) {
                // Server categories hold plain strings; each becomes a LessonGameSuperCategory
                // with one item per string, which is the form the category views and the editor
                // work with.
                List<LessonGameSuperCategory> questionnairCategoryItemList = new ArrayList<>();

                for (LessonGameCategory lessonGameCategory : lessonGameCategoryList) {
                    LessonGameSuperCategory lessonGameSuperCategory = new LessonGameSuperCategory();
                    lessonGameSuperCategory.getChildList().clear();   //清空默认生成集合元素
                    lessonGameSuperCategory.setName(lessonGameCategory.getName());

                    for (String item : lessonGameCategory.getChildList()) {
                        LessonGameSuperCategoryItem lessonItemQuestionnaireCategoryItem = new LessonGameSuperCategoryItem();
                        lessonItemQuestionnaireCategoryItem.setText(item);
                        lessonGameSuperCategory.getChildList().add(lessonItemQuestionnaireCategoryItem);
                    }
                    questionnairCategoryItemList.add(lessonGameSuperCategory);
                }
                // Cleared before refilling so that a repeated load does not add duplicates.
                lessonQuestionnaireList.clear();
                lessonQuestionnaireList.addAll(questionnairCategoryItemList);
                //配置分类项控件
                setQuestion();
                if (!isNew) {
                    getLessonItem();
                }
            }

            @Override
            public BaseResult<List<LessonGameCategory>> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonGameCategory>>>() {
                });
            }
        });
    }

    /**
     * Called only after the category list has loaded for a stored item; the response replaces
     * lessonItem.
     */
    private void getLessonItem() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());

        httpClient.post("/lesson/GetLessonItem", params, new HttpBaseHandler<LessonItem>(this) {

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                // The description and lesson time set locally on the old lessonItem are carried
                // over.
                LessonItem oldItem = LessonAddGameCategoryActivity.this.lessonItem;
                LessonAddGameCategoryActivity.this.lessonItem = lessonItem;
                lessonItem.setDescribe(oldItem.getDescribe());
                lessonItem.setLessonTime(oldItem.getLessonTime());
                // setTime runs only here and in getDefault, so the time section appears once an
                // item has arrived from the server.
                setTime();
            }

            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }
        });
    }

    /**
     * Loads server defaults for a new item in the chapter's lesson; the result replaces lessonItem
     * entirely, including any description held so far.
     */
    private void getDefault() {
        RequestParams params = new RequestParams();
        params.put("lessonId", chapter.getLessonId());

        httpClient.post("/lesson/GetLessonItemDefault", params, new HttpBaseHandler<LessonItem>(this) {

            @Override
            public void onSuccess(LessonItem lessonItem, Header[] headers) {
                super.onSuccess(lessonItem, headers);
                LessonAddGameCategoryActivity.this.lessonItem = lessonItem;
                setTime();
            }

            @Override
            public BaseResult<LessonItem> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonItem>>() {
                });
            }
        });
    }

    /**
     * 自定义树形结构
     */
    private void setQuestion() {
        // The row text shows the empty-state string when there are no categories and otherwise the
        // count, so three categories give a string containing 3.
        if (lessonQuestionnaireList.size() == 0) {
            stvQuestion.setRightString("未添加分类");
        } else {
            stvQuestion.setRightString("已添加" + lessonQuestionnaireList.size() + "个分类");
        }
        question.removeAllViews();
        // Numbers run from 1 in list order and are written back into each category, so after every
        // change the numbering matches the display order.
        int displayOrderNum = 0;
        for (LessonGameSuperCategory lessonQuestionnaireCategory : lessonQuestionnaireList) {
            displayOrderNum++;
            String num = displayOrderNum + "";
            lessonQuestionnaireCategory.setNumber(displayOrderNum);
            CategoryItemView categroyItemView = getCategroyItemView(num, lessonQuestionnaireCategory);//通过自定义控件构建分类视图对型
            if (categroyItemView != null) {
                question.addView(categroyItemView);
            }
        }
    }

    /**
     * Protected hook that builds the view for one category; a null result makes setQuestion skip
     * that category.
     */
    protected CategoryItemView getCategroyItemView(String num, LessonGameSuperCategory lessonQuestionnaireCategory) {
        return new CategoryItemView(this, lessonQuestionnaireCategory, false);
    }

    @SuppressWarnings("unchecked")
    private void save() {
        // The checks run in order and stop at the first failure with a toast: title, then
        // recommended study time, then at least one category.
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
        // Id 0 is sent for a new item; the lesson and chapter ids come from the chapter passed in
        // at start.
        params.put("Id", lessonItem.getId());
        params.put("LessonId", chapter.getLessonId());
        params.put("ChapterId", chapter.getId());
        params.put("Name", stvTitle.getCenterEditValue());
        params.put("recommendStudyTime", etRecommendStudyTime.getText().toString());
        params.put("LessonTime", lessonItem.getLessonTime());
        params.put("GameType", LessonGameType.CATEGORY);
        params.put("IsShowStudent", stvShowStudent.getCheckBoxIsChecked());
        if (StringUtil.isNotEmpty(lessonItem.getDescribe())) {
            // Every literal {SERVER_PATH} token is removed from the description before it is sent.
            params.put("Describe", lessonItem.getDescribe().replace("{SERVER_PATH}", ""));
        }
        params.put("WordFile", lessonItem.getWordFile());
        // Turns each category back into a name plus its item texts; the cast expects every child
        // to be a LessonGameSuperCategoryItem, as getData builds them.
        List<LessonGameCategory> lessonGameCategoryList = new ArrayList<>();
        for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
            LessonGameCategory lessonGameCategory = new LessonGameCategory();
            lessonGameCategory.setName(lessonQuestionnaireList.get(i).getName());
            for (int j = 0; j < lessonQuestionnaireList.get(i).getChildList().size(); j++) {
                lessonGameCategory.getChildList().add(((LessonGameSuperCategoryItem) lessonQuestionnaireList.get(i).getChildList().get(j)).getText());
            }
            lessonGameCategoryList.add(lessonGameCategory);
        }
        // GameContent is the JSON array of these categories, of the same type that GetCategoryList
        // is parsed into.
        params.put("GameContent", JSON.toJSONString(lessonGameCategoryList));
        // The time mode matches setTime: teacher-assigned items send a single StartTime and
        // EndTime, other items send indexed group fields, and unset times go as empty strings.
        if (lessonItem.isAssignToTeacher()) {
            params.put("StartTime", lessonItem != null && lessonItem.getStartTime() != null ? StringUtil.dateToString(lessonItem.getStartTime()) : "");
            params.put("EndTime", lessonItem != null && lessonItem.getEndTime() != null ? StringUtil.dateToString(lessonItem.getEndTime()) : "");
        } else if (lessonItem.getLessonItemGroupTimeList() != null) {
            int i = 0;
            for (LessonItemGroupTime lessonItemGroupTime : lessonItem.getLessonItemGroupTimeList()) {
                // Indexed keys keep each group's fields aligned, so two groups give GroupId[0] and
                // GroupName[0], then GroupId[1] and so on.
                params.put("GroupId[" + i + "]", lessonItemGroupTime.getGroupId());
                params.put("GroupName[" + i + "]", lessonItemGroupTime.getGroupName());
                params.put("GroupStartTime[" + i + "]", StringUtil.isEmpty(lessonItemGroupTime.getStartTimeStr()) ? "" : lessonItemGroupTime.getStartTimeStr());
                params.put("GroupEndTime[" + i + "]", StringUtil.isEmpty(lessonItemGroupTime.getEndTimeStr()) ? "" : lessonItemGroupTime.getEndTimeStr());
                i += 1;
            }
        }
        httpClient.post("/lesson/SaveGame", params, new HttpBaseHandler<Long>(this) {

            @Override
            public void onSuccess(Long lessonItemId, Header[] headers) {
                super.onSuccess(lessonItemId, headers);
                // Tells listeners to refresh lesson items before this screen closes.
                LessonItemRefreshReceiver.sendBroadcast(LessonAddGameCategoryActivity.this);
                finish();
            }

            @Override
            public BaseResult<Long> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<Long>>() {
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that did not return RESULT_OK changes nothing.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQ_CONTENT:
                if (lessonItem == null) {
                    lessonItem = new LessonItem();
                }
                // The new description replaces the old one, and the content fragment is rebuilt to
                // show it.
                lessonItem.setDescribe(data.getStringExtra(ConstantsUtil.BUNDLE));
                setContent();
                break;
            case REQ_QUESTION:
                // The returned list replaces the current one entirely; a missing list leaves no
                // categories, so save refuses until some are added.
                lessonQuestionnaireList.clear();
                List<LessonGameSuperCategory> lessonQuestionnaireCategoryList = (List<LessonGameSuperCategory>) data.getSerializableExtra(ConstantsUtil.BUNDLE);
                if (lessonQuestionnaireCategoryList != null) {
                    lessonQuestionnaireList.addAll(lessonQuestionnaireCategoryList);
                }
                setQuestion();
                break;
        }
    }
}
