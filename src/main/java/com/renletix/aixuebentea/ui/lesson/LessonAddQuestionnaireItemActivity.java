/*
 * Lets the user build and edit an ordered list of lesson questionnaire questions and returns it to
 * the caller. The list arrives as a serializable intent extra, and setData rebuilds one hidden
 * editor view per question, keyed by its 1-based number, plus a parallel number list that feeds
 * the spinner; selecting a spinner entry shows that editor and hides the previous one. Every add,
 * delete and save first calls getQuestionItem, so input typed into the editors is copied into the
 * models before views are discarded. Image picking runs through onChooseImage, onActivityResult
 * and uploadFile, with the target question remembered in fields between those calls.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.ChoiceQuestionnaireAddView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.IQuestionnaireItemAddViewListener;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.NumberQuestionnaireAddView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.OpenQuestionnaireAddView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.QuestionnaireItemAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @功能描述 添加提问列表
 */
public class LessonAddQuestionnaireItemActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener, IQuestionnaireItemAddViewListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.noQuestion)
    LinearLayout noQuestion;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;

    /**
     * 1-based number of the question whose editor is shown; 0 when the list is empty.
     */
    private int currentCount;
    private int questionCount;
    /**
     * Number keys in display order; a key's index here equals the spinner position and the index
     * of its entry in qNumberList.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps a question number, as a string, to its editor view; cleared and refilled on every
     * setData.
     */
    private HashMap<String, QuestionnaireItemAddView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;
    private List<LessonQuestionnaire> questionList = new ArrayList<>();
    /**
     * Set in onChooseImage and read when the upload finishes; the item stays null when the image
     * belongs to the question itself rather than to one of its options.
     */
    private LessonQuestionnaire uploadLessonQuestionnaire;//上传文件的父项
    private LessonQuestionnaireItem uploadLessonQuestionnaireItem;//上传文件

    /**
     * The context must be an Activity and the list a Serializable implementation such as
     * ArrayList, since both are cast; the edited list comes back through save.
     */
    public static void actionStartForResult(Context context, List<LessonQuestionnaire> questionnaireItemList, int requestCode) {
        Intent intent = new Intent(context, LessonAddQuestionnaireItemActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questionnaireItemList);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_lesson_question);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_add_questionnaireitem;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Replaces the empty initial list with the caller's list; setData(1) then shows the first
        // question, or the empty placeholder when there is none.
        questionList = (List<LessonQuestionnaire>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        setData(1);
    }

    @OnClick({R.id.btnNext, R.id.btnPre, R.id.tvDelete, R.id.tvSave, R.id.tvAdd1, R.id.tvAdd2, R.id.tvAdd3, R.id.tvAdd4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext://下一个
                setCurrentView(true);
                break;
            case R.id.btnPre://上一个
                setCurrentView(false);
                break;
            case R.id.tvSave://保存
                save();
                break;
            case R.id.tvDelete://删除
                if (questionList.size() == 0) {
                    Toast.makeText(this, "当前没有题目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Flushes editor input into the models first, because setData below discards and
                // recreates every editor.
                questionList = getQuestionItem();
                int currentIndex = qKeyList.indexOf(currentCount + "");
                QuestionNumber number = qNumberList.get(currentIndex);
                // setData numbers questions by list position, so the shown question's number minus
                // one is its index in questionList.
                int index = number.getQuestionNumber() - 1;
                questionList.remove(index);
                setNumber();
                // Reusing the deleted number shows the question that moved into its slot; deleting
                // number 3 of 3 calls setData(3), which clamps to the new size 2.
                setData(number.getQuestionNumber());
                break;
            case R.id.tvAdd1:
                // Each add flushes edits, appends the new question, renumbers, and rebuilds with
                // the new last question selected.
                addQuestion(QuestionnaireType.CHOICE);
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvAdd2:
                addQuestion(QuestionnaireType.MULT_CHOICE);
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvAdd3:
                addQuestion(QuestionnaireType.OPEN);
                setNumber();
                setData(questionList.size());
                break;
            case R.id.tvAdd4:
                addQuestion(QuestionnaireType.NUMBER);
                setNumber();
                setData(questionList.size());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber number = qNumberList.get(position);
        // Hides the editor shown before, if any, then shows the one for the selected number; the
        // second lookup finds a view because each qNumberList entry is created together with a map
        // entry.
        QuestionnaireItemAddView questionView = questionHashMap.get(currentCount + "");
        if (questionView != null) {
            questionView.setVisibility(View.GONE);
        }
        currentCount = number.getQuestionNumber();
        QuestionnaireItemAddView viewNext = questionHashMap.get(currentCount + "");
        viewNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void setCurrentView(boolean isNext) {
        // At either end the index is left unchanged, so next on the last question or previous on
        // the first reselects the same position.
        int currentIndex = qKeyList.indexOf(currentCount + "");
        if (isNext) {
            if (currentIndex != -1 && currentIndex < qKeyList.size() - 1) {
                currentIndex += 1;
            }
        } else {
            if (currentIndex != -1 && currentIndex > 0) {
                currentIndex -= 1;
            }
        }
        spinnerCurrent.setSelection(currentIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches forResult(1) in onChooseImage; only the first picked image is
        // used, since at most one can be chosen.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.size() > 0) {
                String path = images.get(0).getPath();
                uploadFile(path);
            }
        }
    }

    public void setData(int num) {
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        // Clamps num to the list size, or to 0 when the list is empty, so callers may pass a
        // number past the end.
        if (questionList.size() == 0) {
            num = 0;
        } else if (num > questionList.size()) {
            num = questionList.size();
        }
        currentCount = num;
        questionCount = questionList.size();
        int questionNumber = 0;
        // Renumbers every question 1..n in list order; only questions of the four known types get
        // an editor, a map key and a spinner entry.
        for (LessonQuestionnaire questionnaire : questionList) {
            questionNumber++;
            questionnaire.setNumber(questionNumber);
            QuestionnaireItemAddView questionView = null;
            switch (questionnaire.getType()) {
                case QuestionnaireType.CHOICE:
                case QuestionnaireType.MULT_CHOICE:
                    questionView = new ChoiceQuestionnaireAddView(mContext, questionnaire, this);
                    break;
                case QuestionnaireType.OPEN:
                    questionView = new OpenQuestionnaireAddView(mContext, questionnaire, this);
                    break;
                case QuestionnaireType.NUMBER:
                    questionView = new NumberQuestionnaireAddView(mContext, questionnaire, this);
                    break;
                default:
                    break;
            }
            if (questionView != null) {
                // Editors start hidden; the selection at the end reveals one of them through
                // onItemSelected.
                questionView.setVisibility(View.GONE);
                question.addView(questionView);
                questionHashMap.put(questionnaire.getNumber() + "", questionView);
                qKeyList.add(questionnaire.getNumber() + "");
                QuestionNumber eNumber = new QuestionNumber();
                eNumber.setQuestionCount(questionCount);
                eNumber.setQuestionNumber(questionnaire.getNumber());
                eNumber.setShowNumber(questionnaire.getNumber() + "");
                eNumber.setAnswered(false);
                qNumberList.add(eNumber);
            }
        }
        adapter.notifyDataSetChanged();
        // Resetting the old selected position makes the following setSelection count as a change
        // even when the index equals the one selected before the rebuild, so onItemSelected still
        // runs and shows one of the new editors.
        try {
            /**
             * spinner选中时，不能重复选择相邻的
             * 设置它父类的mOldSelectedPosition为-1.
             */
            Field f = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            f.setAccessible(true);
            f.setInt(spinnerCurrent, -1);//不能向之前那样子类用，只能用父类。
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With an empty list currentCount is 0, so indexOf returns -1 here.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + ""));
        if (questionCount > 0) {
            question.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        } else {
            question.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加提问项
     *
     * @param type 类型 0 单选、1 多选、 2 开放、3 数字
     */
    private void addQuestion(int type) {
        questionList = getQuestionItem();
        LessonQuestionnaire questionnaire = new LessonQuestionnaire();
        // The number given here is the size before the add; the caller's setNumber renumbers the
        // whole list afterwards.
        questionnaire.setNumber(questionList.size());
        questionnaire.setType(type);
        switch (type) {
            case QuestionnaireType.CHOICE:
            case QuestionnaireType.MULT_CHOICE:
                //添加选择题默认设置了两个选项
                questionnaire.getLessonQuestionnaireItemList().add(new LessonQuestionnaireItem());
                questionnaire.getLessonQuestionnaireItemList().add(new LessonQuestionnaireItem());
                break;
            case QuestionnaireType.OPEN:
                break;
            case QuestionnaireType.NUMBER:
                //数字类型，添加了默认起终值
                questionnaire.startNumber = 1;
                questionnaire.endNumber = 5;
                break;
            default:
                break;
        }
        questionList.add(questionnaire);
    }

    private void setNumber() {
        int i = 0;
        for (LessonQuestionnaire questionnaire : questionList) {
            i++;
            questionnaire.setNumber(i);
        }
    }

    private void uploadFile(String path) {
        // The editor is captured when the upload starts; the callback applies the result only if
        // the remembered question still has the same number as that editor's question.
        final QuestionnaireItemAddView currentView = questionHashMap.get(currentCount + "");
        if (currentView != null) {
            UploadDialog.uploadFile(LessonAddQuestionnaireItemActivity.this, path, 70, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    if (uploadLessonQuestionnaire != null && uploadLessonQuestionnaire.getNumber() == currentView.getQuestionnaire().getNumber()) {
                        // A null item means the image belongs to the question itself; otherwise
                        // the path goes on the chosen option and the option list is redrawn.
                        if (uploadLessonQuestionnaireItem == null) {
                            currentView.setFilePath(uploadResult.getPath());
                        } else {
                            uploadLessonQuestionnaireItem.setFilePath(uploadResult.getPath());
                            currentView.refreshChildListView();
                        }
                    }
                }
            });
        }
    }


    private List<LessonQuestionnaire> getQuestionItem() {
        // Returns the same list object as questionList, not a copy, after each editor has written
        // its current input into its model through updateData.
        List<LessonQuestionnaire> questionnaireList = questionList;
        for (LessonQuestionnaire questionnaire : questionnaireList) {
            QuestionnaireItemAddView view = questionHashMap.get(questionnaire.getNumber() + "");
            if (view != null) {
                view.updateData();
            }
        }
        return questionnaireList;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity is registered with ProjectApp on every resume and removed when destroyed.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @Override
    public void onChooseImage(LessonQuestionnaire questionnaire, LessonQuestionnaireItem questionnaireItem) {
        this.uploadLessonQuestionnaire = questionnaire;
        this.uploadLessonQuestionnaireItem = questionnaireItem;
        // Starts with no preselected media, no preview and no camera, allowing one image; the pick
        // comes back to onActivityResult with request code 1.
        List<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(1)
                .forResult(1);
    }

    /**
     * 保存提问题数据
     */
    private void save() {
        List<LessonQuestionnaire> questionnaireList = getQuestionItem();
        if (questionnaireList.size() == 0) {
            CommonUtils.showToast("请添加问题");
            return;
        }
        // Validation stops at the first failing question and reports its 1-based position; an
        // empty second question gives the message for question 2.
        for (int i = 0; i < questionnaireList.size(); i++) {
            LessonQuestionnaire questionnaire = questionnaireList.get(i);
            if (StringUtil.isEmpty(questionnaire.getContent())) {
                CommonUtils.showToast("第" + (i + 1) + "个问题内容不能为空");
                return;
            }
            if(questionnaire.getType() == QuestionnaireType.MULT_CHOICE
                || questionnaire.getType() == QuestionnaireType.CHOICE){
                if(questionnaire.getLessonQuestionnaireItemList() == null || questionnaire.getLessonQuestionnaireItemList().size() < 2){
                    CommonUtils.showToast("第" + (i + 1) + "个问题至少需要设置两个不同的选项。");
                    return;
                }
                // Option order numbers are reassigned 1, 2, ... in list order while checking, and
                // stay set on the models even if a later check fails.
                int order = 0;
                for (LessonQuestionnaireItem questionnaireItem : questionnaire.getLessonQuestionnaireItemList()){
                    questionnaireItem.setOrderNumber(++order);
                    if (StringUtil.isEmpty(questionnaireItem.getContent())) {
                        CommonUtils.showToast("第" + (i + 1) + "个问题问题选项不能为空");
                        return;
                    }
                }
            } else if (questionnaire.getType() == QuestionnaireType.NUMBER){
                // Equal values are rejected too: start 5 with end 5 fails, while the defaults 1
                // and 5 pass.
                if (questionnaire.getStartNumber() >= questionnaire.getEndNumber()){
                    CommonUtils.showToast("第" + (i + 1) + "个问题开始值不能大于结束值");
                    return;
                }
            }

        }
        // On success the whole renumbered list goes back to the caller under the same BUNDLE key
        // used to launch this screen.
        Intent intent = new Intent();
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questionnaireList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
