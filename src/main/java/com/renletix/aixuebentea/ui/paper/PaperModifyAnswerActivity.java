/*
 * Lets the user edit the answer data of one paper, one question item at a time, and send the
 * edited set back. getData fetches the question list for the paper id from the launching Intent,
 * and setData builds one hidden editor per item, keyed "question_item", with aligned entries in
 * qKeyList and qNumberList feeding the spinner. Selecting a spinner row, directly or through
 * previous/next, hides the old editor and shows the new one. Upload buttons set clickedFlag and
 * isCombineUpload before opening a picker, and onActivityResult uploads the chosen file into that
 * field of the shown editor. Save copies every editor's values into the model and posts them as
 * JSON.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.FileManagerActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingAddView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionAddView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemAddListener;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemAddView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseAddView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.FileUtils;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaperModifyAnswerActivity extends BaseTitleBarActivity implements IQuestionItemAddListener, AdapterView.OnItemSelectedListener {

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;

    /**
     * Values of clickedFlag naming the field of the current item an upload fills; RESULTFILE_FLAG
     * is also the request code the camera screen answers with.
     */
    public static final int CONTENT_FLAG = 1;
    public static final int CONTENTFILE_FLAG = 2;
    public static final int RESULTFILE_FLAG = 3;
    private long paperId;
    /**
     * Index i here matches spinner position i, because setData adds to this list and to
     * qNumberList in the same step.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Editor per key, e.g. "3_2" for item number 2 of question 3.
     */
    private HashMap<String, QuestionItemAddView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>(); //题目及小题列表
    private List<Question> questionList = new ArrayList<>();
    /**
     * Set before a picker opens and read again when the upload finishes.
     */
    private int clickedFlag = 0; // 1:内容  2:内容文件   3:结果文件
    private int currentCount; //当前第几题
    private int currentItemCount; // 当前第几小题
    private int questionCount; //总题目数
    /**
     * When true, the field's existing value is sent to UploadDialog.combineUpload along with the
     * new file.
     */
    private boolean isCombineUpload = false; //是否以合成的方式上传
    QuestionSpinnerAdapter adapter;


    /**
     * initView reads the id back under the same key, defaulting to 0.
     */
    public static void actionStart(Context context, Long id) {
        Intent intent = new Intent(context, PaperModifyAnswerActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_modify_answer;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.modify_paper_answer);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        paperId = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
        // The adapter gets qNumberList while it is still empty; setData refills that same list
        // instance and then calls notifyDataSetChanged.
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.tvSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.tvSave:
                modifyAnswer(getQuestionItem());
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("ParperAnswerActivity", i + "");
        // Position i gives the question and item numbers of the editor to show; the editor under
        // the old key is hidden first, then the new key is stored and its editor shown.
        QuestionNumber number = qNumberList.get(i);
        QuestionItemAddView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (currentView != null)
            currentView.setVisibility(View.GONE);
        currentCount = number.getQuestionNumber();
        currentItemCount = number.getQuestionItemNumber();
        currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        currentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Steps the spinner through qKeyList, and the spinner's selection callback does the switch. At
     * either end the current index is selected again, e.g. with 5 keys and the current at index 4,
     * next stays on 4.
     */
    private void setCurrentView(boolean isNextClicked) {
        int qKeyIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNextClicked) {
            if (qKeyIndex != -1 && qKeyIndex < qKeyList.size() - 1) {
                spinnerCurrent.setSelection(qKeyIndex + 1);
            } else {
                spinnerCurrent.setSelection(qKeyIndex);
            }
        } else {
            if (qKeyIndex != -1 && qKeyIndex > 0) {
                spinnerCurrent.setSelection(qKeyIndex - 1);
            } else {
                spinnerCurrent.setSelection(qKeyIndex);
            }
        }
    }

    /**
     * Opens the file manager with false for the justShowVideo and multiSelect extras; the answer
     * comes back under request code 6.
     */
    private void browserClicked() {
        //浏览文件
        Intent intent = new Intent(PaperModifyAnswerActivity.this, FileManagerActivity.class);
        intent.putExtra("justShowVideo", false);
        intent.putExtra("multiSelect", false);
        startActivityForResult(intent, 6);
    }

    /**
     * Photos return under request code RESULTFILE_FLAG whatever clickedFlag holds; clickedFlag
     * alone decides which field receives them.
     */
    private void pictureClicked() {
        //照相并上传
        PictureActivity.ActionStartForResult(mContext, RESULTFILE_FLAG);
    }

    /**
     * Each single-upload handler clears isCombineUpload and sets clickedFlag before opening a
     * picker, because onActivityResult relies on both.
     */
    @Override
    public void onContentBrowserClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG;
        browserImage();
    }

    /**
     * Image picker without camera, one selection at most, starting from an empty preselection;
     * results arrive under request code 1.
     */
    public void browserImage() {
        List<LocalMedia> selectList = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(PaperModifyAnswerActivity.this)
                .selectionMedia(selectList)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(1)
                .forResult(1);
    }

    @Override
    public void onContentPictureClicked() {
        isCombineUpload = false;
        clickedFlag = CONTENT_FLAG;
        pictureClicked();
    }

    @Override
    public void onCombineUploadClicked(View view) {
        isCombineUpload = true;
        switch (view.getId()) {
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
        // Registration makes this activity build the menu in onCreateContextMenu when
        // openContextMenu shows it.
        registerForContextMenu(view);
        openContextMenu(view);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Ids matched in onContextItemSelected: 0 takes a photo, 1 opens the image picker, not the
        // file manager.
        menu.add(0, 0, 0, "拍照");
        menu.add(0, 1, 0, "浏览");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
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
        pictureClicked();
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
        pictureClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULTFILE_FLAG:
                    uploadFile(PictureActivity.getPath(data));
                    break;
                case 6:
                    // The file manager may return several comma-separated paths; only the first is
                    // used, and only if FileUtils.checkFileExtension accepts it, otherwise a toast
                    // reports the failure.
                    if (!StringUtil.isEmpty(data.getStringExtra("path"))) {
                        String[] spath = data.getStringExtra("path").split(",");
                        if (spath.length > 0) {
                            String filePath = spath[0];
                            if (FileUtils.checkFileExtension(filePath)) {
                                uploadFile(filePath);
                            } else {
                                Toast.makeText(this, getString(R.string.file_check_fail), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                    break;
                case 1:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        String path = media.getPath();
                        uploadFile(path);
                    }
                    break;
            }
        }
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperId);
        // A null list leaves the screen untouched; otherwise it replaces questionList and the
        // first item of question 1 is selected.
        httpClient.post("/paper/GetPaperAnswer", params, new HttpBaseHandler<List<Question>>(mContext) {
            @Override
            public BaseResult<List<Question>> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<List<Question>>>() {
                });
            }

            @Override
            public void onSuccess(List<Question> list, Header[] headers) {
                if (list == null) {
                    return;
                }
                questionList = list;
                setData(1, 1);
            }
        });
    }

    /**
     * Rebuilds every editor from questionList and selects the item given. The containers are
     * cleared, not reassigned. A question number past the end moves to the last question with the
     * item number set to its item count, e.g. with 4 questions, (6, 1) becomes (4, n) where
     * question 4 has n items; an empty list gives (0, 0), whose key is absent, so indexOf yields
     * -1.
     */
    public void setData(int questionNo, int questionItemNo) {
        question.removeAllViews();
        questionHashMap.clear();
        qKeyList.clear();
        qNumberList.clear();
        List<Question> questionList = this.questionList;
        if (questionList.size() == 0) {
            questionNo = 0;
            questionItemNo = 0;
        } else if (questionNo > questionList.size()) {
            questionNo = questionList.size();
            questionItemNo = questionList.get(questionList.size() - 1).getItemList().size();
        }
        currentCount = questionNo;
        currentItemCount = questionItemNo;
        questionCount = questionList.size();
        for (Question q : questionList) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem item = q.getItemList().get(i);
                // Spinner label: question number plus the 1-based item position in parentheses
                // when there are several items, e.g. "5 (2)"; a single item gives "5 " with
                // nothing after the space.
                String showNumber = q.getNumber() + " " + (q.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                QuestionItemAddView addView = null;
                // Type 1 gets a choice editor, 4 a true/false editor, 2 and 3 a blank-filling
                // editor, where type 2 also disables answer-item changes and shows the
                // multiple-answer check box. Other types get no editor and no spinner entry.
                switch (item.getType()) {
                    case 1:
                        addView = new ChoiceQuestionAddView(this);
                        break;
                    case 2:
                        addView = new BlankFillingAddView(this);
                        BlankFillingAddView curAddView = (BlankFillingAddView) addView;
                        curAddView.setChangeAnswerItemDiabled();
                        curAddView.showMultipleAnswerCheckBox();
                        break;
                    case 3:
                        addView = new BlankFillingAddView(this);
                        break;
                    case 4:
                        addView = new TrueFalseAddView(this);
                        break;
                }
                if (addView != null) {
                    addView.setVisibility(View.GONE);
                    addView.setData(item, showNumber);
                    addView.setListener(this);
                    question.addView(addView);
                    // The map key uses the item's own number, while the label uses its list
                    // position.
                    questionHashMap.put(q.getNumber() + "_" + item.getNumber(), addView);
                    qKeyList.add(q.getNumber() + "_" + item.getNumber());
                    QuestionNumber number = new QuestionNumber();
                    number.setQuestionCount(questionCount);
                    number.setQuestionNumber(q.getNumber());
                    number.setQuestionItemNumber(item.getNumber());
                    number.setShowNumber(showNumber);
                    number.setAnswered(false);
                    qNumberList.add(number);
                }
            }
        }
        adapter.notifyDataSetChanged();
        // Resets AdapterView's private record of the previous selection so the setSelection below
        // fires onItemSelected even when the position equals the one before the rebuild; otherwise
        // the new editor would stay hidden. A reflection failure is only printed.
        try {
            Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
            field.setAccessible(true);
            field.setInt(spinnerCurrent, AdapterView.INVALID_POSITION);
        } catch (Exception e) {
            e.printStackTrace();
        }

        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
        if (questionCount > 0) {
            question.setVisibility(View.VISIBLE);
        } else {
            question.setVisibility(View.GONE);
        }
    }

    private void uploadFile(String filePath) {
        // Returns without uploading if no editor has the current key.
        final QuestionItemAddView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
        if (currentView == null)
            return;
        // Combined mode writes the returned path to the editor captured before the upload; plain
        // mode looks the editor up again when the upload finishes, so a selection change in
        // between sends the path to the newly shown item.
        if (isCombineUpload) {
            String images = "";
            if (clickedFlag == CONTENT_FLAG) {
                images = currentView.getContent();
            } else if (clickedFlag == CONTENTFILE_FLAG) {
                images = currentView.getContentFile();
            } else if (clickedFlag == RESULTFILE_FLAG) {
                images = currentView.getResultFile();
            }
            UploadDialog.combineUpload(mContext, filePath, images, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    if (clickedFlag == CONTENT_FLAG) {
                        currentView.setContent(uploadResult.getPath());
                    } else if (clickedFlag == CONTENTFILE_FLAG) {
                        currentView.setContentFile(uploadResult.getPath());
                    } else if (clickedFlag == RESULTFILE_FLAG) {
                        currentView.setResultFile(uploadResult.getPath());
                    }
                }
            });
        } else {
            UploadDialog.uploadFile(mContext, filePath, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult uploadResult) {
                    QuestionItemAddView currentView = questionHashMap.get(currentCount + "_" + currentItemCount);
                    if (clickedFlag == CONTENT_FLAG) {
                        currentView.setContent(uploadResult.getPath());
                    } else if (clickedFlag == CONTENTFILE_FLAG) {
                        currentView.setContentFile(uploadResult.getPath());
                    } else if (clickedFlag == RESULTFILE_FLAG) {
                        currentView.setResultFile(uploadResult.getPath());
                    }
                }
            });
        }
    }

    private void modifyAnswer(final String questionItem) {
        RequestParams params = new RequestParams();
        params.put("id", paperId);
        params.put("questions", questionItem);
        // On success a toast is shown and the screen closes.
        httpClient.post("/paper/ModifyAnswer", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String message, Header[] headers) {
                Toast.makeText(mContext, getString(R.string.tip_operation_success), Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        });
    }

    /**
     * Writes each editor's result, files, content, score and is-score state into its QuestionItem,
     * then serializes the whole list, so fields no editor touches are sent as loaded. Items
     * without an editor are skipped. An empty score becomes 0.0; any other string goes through
     * Double.valueOf.
     */
    private String getQuestionItem() {
        List<Question> questionList = this.questionList;
        for (Question q : questionList) {
            for (int i = 0; i < q.getItemList().size(); i++) {
                QuestionItem item = q.getItemList().get(i);
                QuestionItemAddView curQuestion = questionHashMap.get(q.getNumber() + "_" + item.getNumber());
                if (curQuestion == null)
                    continue;
                item.setResult(curQuestion.getResult());
                item.setResultFile(curQuestion.getResultFile());
                item.setQuestionContent(curQuestion.getContent());
                item.setQuestionContentFile(curQuestion.getContentFile());
                if (!curQuestion.getScore().equals("")) {
                    item.setScore(Double.valueOf(curQuestion.getScore()));
                } else {
                    item.setScore(0.0);
                }
                item.setIsScore(curQuestion.getIsScore());
            }
        }
        return JSON.toJSONString(questionList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added to ProjectApp on each resume and removed on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }
}
