/*
 * Edits a list of paper questions and their answers one sub-item at a time, then returns the
 * edited list to the caller. setData rebuilds one hidden editor view per sub-item from
 * questionList, keyed "question_item", and fills the spinner's number list in the same order.
 * Spinner selection, the previous and next buttons, and delete all navigate by showing the view
 * for currentCount and currentItemCount. Before the list is changed or returned, getQuestionItem
 * copies each view's input back into the models. Upload callbacks use clickedFlag to write the new
 * path into the content, content file or result file of the current sub-item.
 */
package com.renletix.aixuebentea.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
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
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileBrowserActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingAddView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionAddView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemAddListener;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemAddView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 答案录入
 */

public class PaperAddAnswerActivity extends BaseTitleBarActivity implements IQuestionItemAddListener, AdapterView.OnItemSelectedListener {
    /**
     * These three flags are the values of clickedFlag, which picks the field of the current
     * sub-item that receives an uploaded path.
     */
    public static final int CONTENT_FLAG = 1; //题目
    public static final int CONTENTFILE_FLAG = 2; //文件
    public static final int RESULTFILE_FLAG = 3; //答案文件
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
    QuestionSpinnerAdapter adapter;

    /**
     * Keys are "questionNumber_itemNumber" in display order; indices match qNumberList because
     * setData adds to both lists in the same branch.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps the same keys to their editor views. setData rebuilds this map, so a view's key changes
     * whenever setNumber renumbers the questions.
     */
    private HashMap<String, QuestionItemAddView> questionHashMap = new HashMap<>();
    /**
     * Backs the spinner adapter and is cleared and refilled in place, so the adapter keeps the
     * same list instance.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private List<Question> questionList = new ArrayList<>();

    /**
     * currentCount and currentItemCount are 1-based numbers, not indices; setData sets both to 0
     * when there are no questions.
     */
    private int currentCount; //当前题数
    private int currentItemCount; //当前子题数
    private int questionCount; //总题数

    /**
     * The flag is set by whichever listener callback started a pick or upload, and read when the
     * result arrives, so only one pending choice is remembered.
     */
    private int clickedFlag = 0;    //点击的是题目或文件
    private boolean isCombineUpload = false; //是否点击的合并上传
    private boolean checkExam = false;//判断是否是考试，考试的时候保存前会检查题目，默认false
    private boolean checkQuestionContent = false;//判断是否检查题目内容
    private UploadSuccessReceiver uploadReceiver;

    /**
     * Starts the editor with request code 1000 and leaves both check flags at their false
     * defaults, so save skips checkSave.
     */
    public static void actionStartForResult(Context mContext, List<Question> questionList) {
        Intent intent = new Intent(mContext, PaperAddAnswerActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questionList);
        ((Activity) mContext).startActivityForResult(intent, 1000);
    }

    /**
     * With checkExam true, save runs checkSave; checkQuestionContent also makes it require
     * question content.
     */
    public static void actionStartForResult(Context mContext, List<Question> questionList, boolean checkExam, boolean checkQuestionContent) {
        Intent intent = new Intent(mContext, PaperAddAnswerActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questionList);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_CHECK_EXAM, checkExam);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_CHECK_QUESTION_CONTENT, checkQuestionContent);
        ((Activity) mContext).startActivityForResult(intent, 1000);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_add_answer;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.add_paper_question);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Both booleans default to false when the extras are absent.
        questionList = (List<Question>) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        checkExam = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_CHECK_EXAM, false);
        checkQuestionContent = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_CHECK_QUESTION_CONTENT, false);
        spinnerCurrent.setOnItemSelectedListener(this);
        // Results broadcast by the upload receiver go to the sub-item that is current when the
        // broadcast arrives, not the one that was current when the upload started.
        uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                QuestionItemAddView addView = questionHashMap.get(currentCount + "_" + currentItemCount);
                if (addView != null) {
                    if (clickedFlag == CONTENT_FLAG) {
                        addView.setContent(result.getPath());
                    } else if (clickedFlag == CONTENTFILE_FLAG) {
                        addView.setContentFile(result.getPath());
                    }else if (clickedFlag == RESULTFILE_FLAG) {
                        addView.setResultFile(result.getPath());
                    }
                }
            }
        });
        // The adapter must exist before setData, which calls notifyDataSetChanged on it.
        adapter = new QuestionSpinnerAdapter(PaperAddAnswerActivity.this, qNumberList);
        spinnerCurrent.setAdapter(adapter);

        // Opens at question 1, sub-item 1; setData clamps this to 0_0 when the list is empty.
        setData(1, 1);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        QuestionNumber q = qNumberList.get(position);
        questionHashMap.get(currentCount + "_" + currentItemCount).setVisibility(View.GONE);
        currentCount = q.getQuestionNumber();
        currentItemCount = q.getQuestionItemNumber();
        questionHashMap.get(currentCount + "_" + currentItemCount).setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.tvSave, R.id.tvDelete, R.id.tvAdd1, R.id.tvAdd2, R.id.tvAdd3, R.id.tvAdd4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.tvSave:
                // getQuestionItem returns questionList itself, after copying the current input
                // from the views into it.
                List<Question> questions = getQuestionItem();
                // The first failing rule stops the save with a toast; the result is only set, and
                // the screen only finished, when checkSave returns an empty string.
                if (checkExam) {
                    String errorMsg = checkSave(questions);
                    if (StringUtil.isNotEmpty(errorMsg)) {
                        CommonUtils.showToast(errorMsg);
                        return;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE, (Serializable) questions);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tvDelete:
                if (questionList.size() == 0) {
                    Toast.makeText(this, "当前没有题目", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Input is flushed to the models before any removal, because setData discards
                // every view.
                questionList = getQuestionItem();
                int i = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                QuestionNumber q = qNumberList.get(i);
                // Converts the 1-based numbers to list indices; for key "2_3", count is 1 and
                // itemCount is 2.
                int count = q.getQuestionNumber() - 1;
                int itemCount = q.getQuestionItemNumber() - 1;
                int len = questionList.get(count).getItemList().size();
                // A question with a single sub-item is removed whole; otherwise only that sub-item
                // is removed, and setNumber closes the gap in the numbering.
                if (len == 1) {
                    questionList.remove(count);
                } else {
                    questionList.get(count).getItemList().remove(itemCount);
                }
                setNumber();
                int count2 = q.getQuestionNumber();
                int itemCount2 = 1;
                // Picks the sub-item to show next. Deleting item 3 of 3 in question 2 jumps to
                // 3_1. In any other case the same numbers are kept, so the following item or
                // question slides into place. setData clamps a number past the end to the last
                // question's last sub-item.
                if (len > 1 && q.getQuestionItemNumber() == len) {
                    count2 += 1;
                } else {
                    itemCount2 = q.getQuestionItemNumber();
                }
                Log.e("count", count2 + "---" + itemCount2);
                setData(count2, itemCount2);
                break;
            case R.id.tvAdd1:
                addQuestion(1);
                setNumber();
                // A newly added question is always last, so its number equals the new list size.
                setData(questionList.size(), 1);
                break;
            case R.id.tvAdd2:
                addQuestion(2);
                setNumber();
                setData(questionList.size(), 1);
                break;
            case R.id.tvAdd3:
                // tvAdd3 adds type 4 and tvAdd4 adds type 3; the type numbers follow the switch in
                // setData, not the order of the buttons.
                addQuestion(4);
                setNumber();
                setData(questionList.size(), 1);
                break;
            case R.id.tvAdd4:
                addQuestion(3);
                setNumber();
                setData(questionList.size(), 1);
                break;
        }
    }

    private void setCurrentView(boolean next) {
        // indexOf returns -1 when the current key is absent, and the index is then left unchanged.
        int count = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (next) {
            // Moves by one and stays at the ends, so "back" on index 0 stays on 0; the actual view
            // change happens in onItemSelected.
            if (count != -1 && count < qKeyList.size() - 1) {
                count++;
            }
        } else {
            if (count != -1 && count > 0) {
                count--;
            }
        }
        spinnerCurrent.setSelection(count);
    }

    @Override
    public void onContentBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG;
        browserImage();
    }

    private void browserClicked() {
        FileBrowserActivity.actionStartForResult(this, UploadDialog.REQ_FILE, false);
    }

    @Override
    public void onContentPictureClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG;
        pictureClicked();
    }

    private void pictureClicked() {
        PictureActivity.ActionStartForResult(mContext, UploadDialog.REQ_PICTURE);
    }

    @Override
    public void onCombineUploadClicked(View view) {
        switch (view.getId()) {
            // The id of the tapped combine button picks the target field before the shared context
            // menu opens.
            case R.id.btnCombineUpload:
                clickedFlag = CONTENT_FLAG;
                break;
            case R.id.btnCombineContentFile:
                clickedFlag = CONTENTFILE_FLAG;
                break;
            case R.id.btnCombineResultFile:
                clickedFlag = RESULTFILE_FLAG;
                break;
        }
        isCombineUpload = true;
        // The view must be registered before openContextMenu can show a menu for it.
        registerForContextMenu(view);
        openContextMenu(view);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.add(0, 0, 0, "拍照");
        menu.add(0, 1, 0, "浏览");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item 0 opens the capture screen and item 1 opens the image selector; both leave
        // isCombineUpload as the caller set it.
        switch (item.getItemId()) {
            default:
                break;
            case 0:
                pictureClicked();
                break;
            case 1:
                browserImage();
                break;
        }
        return true;
    }

    @Override
    public void onContentFileBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENTFILE_FLAG;
        browserClicked();
    }

    @Override
    public void onContentFilePictureClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENTFILE_FLAG;
        // The dialog itself picks the source; the result returns through the broadcast receiver
        // registered in initView or through onActivityResult.
        UploadDialog.showPaperResultFileUploadDialog(this, 12);
    }

    @Override
    public void onResultFileBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = RESULTFILE_FLAG;
        browserClicked();
    }

    @Override
    public void onResultFilePictureClicked() {
        isCombineUpload = false;
        clickedFlag = RESULTFILE_FLAG;
        UploadDialog.showPaperResultFileUploadDialog(this, 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK are ignored, so a cancelled pick uploads nothing and
        // leaves clickedFlag as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case UploadDialog.REQ_IMAGE: // 图片选择结果回调
                    // browserImage limits the selection to one, but every returned item is
                    // uploaded to the same target.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        uploadFile(localMedia.getPath());
                    }
                    break;
                case UploadDialog.REQ_PICTURE:
                    String capturePath = PictureActivity.getPath(data);
                    uploadFile(capturePath);
                    break;
                case UploadDialog.REQ_VIDEO:
                    String videoText = VideoFileActivity.getPath(data);
                    if (StringUtil.isNotEmpty(videoText)) {
                        uploadFile(videoText);
                    }
                    break;
                case UploadDialog.REQ_FILE:
                    // The extra is a comma-separated list; only the first path is checked and
                    // uploaded, so "a.pdf,b.doc" uploads a.pdf alone.
                    String pathListStr = data.getStringExtra("path");
                    if (!StringUtil.isEmpty(pathListStr)) {
                        String[] pathArr = data.getStringExtra("path").split(",");
                        if (pathArr.length > 0) {
                            // A path whose extension fails checkFileExtension is not uploaded; a
                            // toast is shown instead.
                            boolean flag = FileUtils.checkFileExtension(pathArr[0]);
                            if (flag) {
                                uploadFile(pathArr[0]);
                            } else {
                                Toast.makeText(this, getString(R.string.file_check_fail), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case UploadDialog.REQ_COURSE:
                    String text = data.getStringExtra(ConstantsUtil.BUNDLE);
                    if (StringUtil.isNotEmpty(text)) {
                        uploadFile(text);
                    }
                    break;

            }
        }
    }

    public void setData(int count, int itemCount) {
        // Clears all views, keys and numbers first, because every call rebuilds them from
        // questionList.
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        List<Question> questions = questionList;
        if (questions.size() == 0) {
            count = 0;
            itemCount = 0;
        } else {
            // Clamps a number past the end. With 3 questions and count 5, count becomes 3 and
            // itemCount becomes the last question's sub-item count.
            if (count > questions.size()) {
                count = questions.size();
                itemCount = questions.get(questions.size() - 1).getItemList().size();
            }
        }

        currentCount = count;
        currentItemCount = itemCount;
        questionCount = questions.size();
        for (Question q : questions) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem qi = q.getItemList().get(i);
                // Sub-item labels are added only when a question has more than one sub-item;
                // question 3 with two items shows "3 (1)" and "3 (2)".
                String numberStr = q.getNumber() + " " + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                QuestionItemAddView itemAddView = null;
                // Types 2 and 3 both use BlankFillingAddView, and only type 2 shows the
                // multiple-answer checkbox. An item of any other type gets no view, key or number
                // entry.
                switch (qi.getType()) {
                    case 1:
                        itemAddView = new ChoiceQuestionAddView(mContext);
                        break;
                    case 2:
                        itemAddView = new BlankFillingAddView(mContext);
                        ((BlankFillingAddView) itemAddView).showMultipleAnswerCheckBox();
                        break;
                    case 3:
                        itemAddView = new BlankFillingAddView(mContext);
                        break;
                    case 4:
                        itemAddView = new TrueFalseAddView(mContext);
                        break;
                }
                if (itemAddView != null) {
                    itemAddView.setVisibility(View.GONE);
                    itemAddView.setData(qi, numberStr);
                    itemAddView.setListener(this);
                    question.addView(itemAddView);
                    // The map and the list use the same key string, so getQuestionItem and the
                    // navigation code can find the same view.
                    questionHashMap.put(q.getNumber() + "_" + qi.getNumber(), itemAddView);
                    qKeyList.add(q.getNumber() + "_" + qi.getNumber());
                    QuestionNumber qNumber = new QuestionNumber();
                    qNumber.setQuestionCount(questionCount);
                    qNumber.setQuestionNumber(q.getNumber());
                    qNumber.setQuestionItemNumber(qi.getNumber());
                    qNumber.setShowNumber(numberStr);
                    qNumber.setAnswered(false);
                    qNumberList.add(qNumber);
                }
            }
        }

        adapter.notifyDataSetChanged();
        try {
            // Resetting the spinner's private remembered position makes the next setSelection
            // report onItemSelected even when the index is unchanged. Without it, a rebuilt list
            // at the same position would leave every new view hidden. A failed reflection is only
            // printed.
            Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            field.setAccessible(true);
            field.setInt(spinnerCurrent, AdapterView.INVALID_POSITION);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This selection makes onItemSelected show the view for the current key.
        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

        if (questionCount > 0) {
            question.setVisibility(View.VISIBLE);
            noQuestion.setVisibility(View.GONE);
        } else {
            question.setVisibility(View.GONE);
            noQuestion.setVisibility(View.VISIBLE);
        }
    }

    private void addQuestion(int type) {
        // Input is copied back first so that the rebuild in setData keeps it; the new question is
        // then appended to that same list.
        questionList = getQuestionItem();
        Question q = new Question();
        q.setType(type);
        List<QuestionItem> list = new ArrayList<>();
        QuestionItem qi = new QuestionItem();
        qi.setType(type);
        qi.setResult("");
        qi.setResultFile("");
        qi.setQuestionContent("");
        qi.setQuestionContentFile("");
        qi.setIsScore(false);
        // Item counts by type: 4 for type 1, 2 for type 4, and 1 for all others.
        if (type == 1) {
            qi.setItemCount(4);
        } else if (type == 4) {
            qi.setItemCount(2);
        } else {
            qi.setItemCount(1);
        }
        list.add(qi);
        q.setItemList(list);
        questionList.add(q);
    }


    /**
     * Renumbers questions and their sub-items from 1 in list order, so a gap left by a delete is
     * closed and new questions get a number before setData builds keys.
     */
    private void setNumber() {
        for (int i = 0; i < questionList.size(); i++) {
            Question q = questionList.get(i);
            q.setNumber(i + 1);
            for (int j = 0; j < q.getItemList().size(); j++) {
                QuestionItem qi = q.getItemList().get(j);
                qi.setNumber(j + 1);
            }
        }
    }

    private void uploadFile(String filePath) {
        // The target view is captured now, so its callback still updates the view on screen when
        // the upload started, even if the user navigates away.
        final QuestionItemAddView addView = questionHashMap.get(currentCount + "_" + currentItemCount);
        // A combine upload passes the path already stored in the chosen field together with the
        // new file; a plain upload replaces that field with the new path.
        if (isCombineUpload) {
            String uploadedFilePath = "";
            if (clickedFlag == CONTENT_FLAG) {
                uploadedFilePath = addView.getContent();
            } else if (clickedFlag == CONTENTFILE_FLAG) {
                uploadedFilePath = addView.getContentFile();
            } else if (clickedFlag == RESULTFILE_FLAG) {
                uploadedFilePath = addView.getResultFile();
            }
            UploadDialog.combineUpload(mContext, filePath, uploadedFilePath, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    if (clickedFlag == CONTENT_FLAG) {
                        addView.setContent(result.getPath());
                    } else if (clickedFlag == CONTENTFILE_FLAG) {
                        addView.setContentFile(result.getPath());
                    } else if (clickedFlag == RESULTFILE_FLAG) {
                        addView.setResultFile(result.getPath());
                    }
                }
            });
        } else {
            UploadDialog.uploadFile(mContext, filePath, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    if (clickedFlag == CONTENT_FLAG) {
                        addView.setContent(result.getPath());
                    } else if (clickedFlag == CONTENTFILE_FLAG) {
                        addView.setContentFile(result.getPath());
                    } else if (clickedFlag == RESULTFILE_FLAG) {
                        addView.setResultFile(result.getPath());
                    }
                }
            });
        }

    }

    /**
     * @Description 获取题目录入的内容
     */
    private List<Question> getQuestionItem() {
        // Works in place on questionList and returns the same list, so callers that assign the
        // result keep the same instance.
        List<Question> questions = questionList;
        for (Question q : questions) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem qi = q.getItemList().get(i);
                // The lookup relies on the model numbers matching the keys that setData last
                // built, so models must not be renumbered between setData and this call.
                QuestionItemAddView addView = questionHashMap.get(q.getNumber() + "_" + qi.getNumber());
                qi.setResult(addView.getResult());
                qi.setResultFile(addView.getResultFile());
                qi.setQuestionContent(addView.getContent());
                qi.setQuestionContentFile(addView.getContentFile());
                // An empty score is stored as 0.0; any other text goes to Double.valueOf, which
                // throws NumberFormatException for text it cannot parse.
                if (!addView.getScore().equals("")) {
                    qi.setScore(Double.valueOf(addView.getScore()));
                } else {
                    qi.setScore(0.0);
                }
                qi.setIsScore(addView.getIsScore());
            }
        }

        return questions;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The activity is added to the application's list on each resume and removed in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
        // The receiver is unregistered here so the callback registered in initView stops receiving
        // broadcasts after the screen is gone.
        UploadSuccessReceiver.unregister(this, uploadReceiver);
    }

    public void browserImage() {
        List<LocalMedia> selectList = new ArrayList<>();
        // Opens the image selector for a single image with no camera option; the result comes back
        // as REQ_IMAGE in onActivityResult.
        ImageSelectorUtil.getPictureSelector(PaperAddAnswerActivity.this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(1)
                .forResult(UploadDialog.REQ_IMAGE);
    }

    /**
     * Checks the sub-items in order and returns the message for the first rule that fails, or an
     * empty string when all pass.
     */
    private String checkSave(List<Question> questions) {
        for (Question q : questions) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem qi = q.getItemList().get(i);
                String number = "";
                // The label includes the sub-item number only for questions with more than one
                // sub-item, as in setData.
                if (q.getItemList().size() > 1) {
                    number = "第" + q.getNumber() + "(" + qi.getNumber() + ")题";
                } else {
                    number = "第" + q.getNumber() + "题";
                }
                if (checkQuestionContent && (StringUtil.isEmpty(qi.getQuestionContent()))) {
                    return "请设置" + number + "题目内容";
                }
                // A score left empty was stored as 0.0 by getQuestionItem, so it fails here.
                if (qi.getScore() == 0) {
                    return "请设置" + number + "分数";
                }
                // Types 1 and 4 need a text answer; type 2 needs one only when getIsScore is true.
                if (qi.getType() == 1 || qi.getType() == 4) {
                    if (StringUtil.isEmpty(qi.getResult())) {
                        return "请设置" + number + "答案";
                    }
                } else if (qi.getType() == 2 && qi.getIsScore()) {
                    if (StringUtil.isEmpty(qi.getResult())) {
                        return "请设置" + number + "答案";
                    } else {
                        // The limit of -1 keeps trailing empty parts, so "a|" splits into "a" and
                        // "" and fails, just as "a||b" does; each answer slot must be filled.
                        String[] answerArr = qi.getResult().split("\\|", -1);
                        for (String answer : answerArr) {
                            if (StringUtil.isEmpty(answer)) {
                                return "请设置" + number + "答案";
                            }
                        }
                    }
                }
                // Types 2 and 3 pass this rule with either a text answer or a result file.
                if ((qi.getType() == 2 || qi.getType() == 3)) {
                    if (StringUtil.isEmpty(qi.getResult()) && StringUtil.isEmpty(qi.getResultFile())) {
                        return "请设置" + number + "答案";
                    }
                }
            }
        }
        return "";
    }

}
