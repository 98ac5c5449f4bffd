/*
 * Lets the user mark one student's redone paper, one question item at a time. getData posts the
 * paper id, student id and number, then builds one QuestionItemView per item under a
 * "questionNumber_itemNumber" key. The spinner selection sets currentCount and currentItemCount,
 * and every action reaches the shown item through getCurrentView; the previous and next buttons
 * only move the spinner. Attachments from the picker, picture, pen, sound and edit screens are
 * uploaded one by one onto the current item. saveMark posts one item's score and mark, and
 * finishMark closes the marking and hands a result back to the caller.
 */
package com.renletix.aixuebentea.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.paper.RedoMarkUser;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.pen.UgeeNoteActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity is both the question views' callback listener and the spinner's selection listener,
 * so both routes act on the same current-item fields.
 */
public class PaperRedoMarkActivity extends BaseTitleBarActivity implements IQuestionItemListener, AdapterView.OnItemSelectedListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnMarkSave)
    Button btnMarkSave;
    @Bind(R.id.btnMarkFinish)
    Button btnMarkFinish;
    @Bind(R.id.llMarkSave)
    LinearLayout llMarkSave;

    /**
     * Wraps qNumberList itself, so entries appended later in getData appear after
     * notifyDataSetChanged without building a new adapter.
     */
    QuestionSpinnerAdapter adapter;

    /**
     * currentCount and currentItemCount together form the key of the shown item; they start from
     * the server's values and then follow the spinner selection.
     */
    private int currentCount;
    private int currentItemCount;
    /**
     * Total taken from the server response and copied into every QuestionNumber built in getData.
     */
    private int questionCount;
    private int groupId = 0;
    /**
     * Keys look like "3_2" for item 2 of question 3. qKeyList, questionHashMap and qNumberList are
     * appended together in the same order, so spinner position i and qKeyList index i name the
     * same item. Items of an unknown type get no key, no view and no spinner entry.
     */
    private List<String> qKeyList = new ArrayList<>();
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    private Paper paperInfo;
    private RedoMarkUser userInfo;
    /**
     * When true, getData takes the same branch as server status 1: the views get mode 2 and the
     * save bar is shown.
     */
    private boolean isRemark = false;
    private Uri imgUri;
    /**
     * Request code for IMGEditActivity; onActivityResult uploads the imagePath it returns.
     */
    private final int REQ_EDIT_IMAGE = 2001;

    /**
     * Handed back unchanged in the result intents of both the title bar action and finishMark.
     */
    private int index;

    /**
     * packageContext must be an Activity, because it is cast to start this screen for a result
     * with request code 1; paperInfo and userInfo travel as serializable extras.
     */
    public static void actionStartForResult(Context packageContext, Paper paperInfo, RedoMarkUser userInfo, int index) {
        Intent intent = new Intent(packageContext, PaperRedoMarkActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paperInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) packageContext).startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark;
    }

    @Override
    protected String getPageTitle() {
        // Depends on userInfo and paperInfo, which initView reads from the intent.
        return userInfo.getUserName() + " - " + this.paperInfo.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The extras must be read before getData runs, since its request uses both paperInfo and
        // userInfo.
        this.paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        this.userInfo = (RedoMarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        this.index = getIntent().getIntExtra("index", 0);
        spinnerCurrent.setOnItemSelectedListener(this);
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        getData();
    }

    /**
     * Overridden with an empty body, so this screen sets no orientation here.
     */
    @Override
    protected void setScreenOrientation() {
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces the base actions with a single text action that leaves without calling
        // finishMark, returning result code 1001 with userInfo and index.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_horizontal)) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("index", index);
                setResult(1001, intent);
                finish();
            }
        });
    }

    @Override
    public void onLeftClicked() {
        super.onLeftClicked();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers on every resume and unregisters only in onDestroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    @OnClick({R.id.btnMarkFinish, R.id.btnMarkSave, R.id.btnNext, R.id.btnPre})
    public void onClick(View view) {
        // Next and previous only change the spinner selection; the switch to another item happens
        // in onItemSelected.
        switch (view.getId()) {
            case R.id.btnMarkFinish:
                finishMark();
                break;
            case R.id.btnMarkSave:
                saveMark();
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnPre:
                setCurrentView(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", position + "");
        // position indexes qNumberList, which backs the spinner. The old view is hidden before the
        // current fields change, because getCurrentView reads those fields.
        QuestionNumber questionNumber = qNumberList.get(position);
        if (getCurrentView() != null) {
            getCurrentView().setVisibility(View.GONE);
        }
        this.currentCount = questionNumber.getQuestionNumber();
        this.currentItemCount = questionNumber.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private QuestionItemView getCurrentView() {
        // Returns null when no view exists for the key, for example before getData's response has
        // arrived.
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        // With keys ["1_1", "1_2", "2_1"] and item 1_2 shown, index is 1, so next selects 2 and
        // previous selects 0. At either end the index is kept, so the selection does not wrap
        // around.
        int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (isNext) {
            if (index != -1)
                if (index < qKeyList.size() - 1) index = index + 1;
        } else {
            if (index != -1)
                if (index > 0) index = index - 1;
        }
        spinnerCurrent.setSelection(index);
    }

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onMarkBrowserClicked() {
        int fileCount = getCurrentView().getMarkFileCount();
        ArrayList<LocalMedia> selectList = new ArrayList<>();
        // Caps the item at five mark files: with 2 already attached, at most 3 more can be picked.
        // The picks come back under request code 1.
        ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(false).isCamera(false).maxSelectNum(5 - fileCount).forResult(1);
    }

    @Override
    public void onPictureClicked() {

    }

    @Override
    public void onMarkPictureClicked() {
        // Request code 3 is handled in onActivityResult, which uploads the single returned path.
        PictureActivity.ActionStartForResult(this, 3);
    }

    @Override
    public void onPenClicked() {
    }

    @Override
    public void onMarkPenClicked() {
        Intent intent = new Intent(PaperRedoMarkActivity.this, UgeeNoteActivity.class);
        // The pen screen gets the current item's result file only once the paper data has loaded;
        // in either case its output comes back under request code 5.
        if (paperAnswer != null) {
            QuestionItemView qView = getCurrentView();
            qView.getResultFile();
            intent.putExtra("resultFile", getCurrentView().getResultFile());
        }
        startActivityForResult(intent, 5);
    }

    @Override
    public void onMarkSpeakClicked() {
        // The recording is uploaded when the dialog stops. setCancelable(false) keeps the back key
        // from dismissing the dialog.
        SoundDialog soundDialog = new SoundDialog(PaperRedoMarkActivity.this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                final List<String> list = new ArrayList<>();
                list.add(path);
                uploadFile(list);
            }
        });
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onImgClick(String imgPath) {
        // Only image paths open the pen screen, passing the image as markFile; any other
        // attachment path does nothing here.
        if (CommonUtils.isImg(imgPath)) {
            Intent intent = new Intent(PaperRedoMarkActivity.this, UgeeNoteActivity.class);
            intent.putExtra("markFile", imgPath);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onImageEditClick(List<String> pathList, int index) {
        IMGEditActivity.actionStart(this, pathList, index, REQ_EDIT_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is ignored unless the result is RESULT_OK, so a cancelled picker, pen
        // or edit screen uploads nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // The paths of all picked items are collected and uploaded in the order they
                    // were picked.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia li : selectList) {
                        pathList.add(li.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case 3:
                    List<String> list = new ArrayList<>();
                    list.add(PictureActivity.getPath(data));
                    uploadFile(list);
                    break;
                case 5:
                    String file_path = data.getStringExtra("file_path");
                    // An empty or missing file_path means the pen screen produced nothing, so no
                    // upload starts.
                    if (!StringUtil.isEmpty(file_path)) {
                        List<String> result = new ArrayList<>();
                        result.add(file_path);
                        uploadFile(result);
                    }
                    break;
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> list1 = new ArrayList<>();
                        list1.add(imagePath);
                        uploadFile(list1);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    PaperAnswer paperAnswer;

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("id", paperInfo.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());
        // getBaseResult parses the response body with fastjson into BaseResult<PaperAnswer>, and
        // the payload then arrives in onSuccess.
        httpClient.post("/paper/GetRedoMarkData", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                paperAnswer = result;
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The server's current item is kept so the spinner can start on it once the loop
                // has finished.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                for (Question q : questionList) {
                    for (int i = 0; i < q.getItemList().size(); i++) {
                        QuestionItem qItem = q.getItemList().get(i);
                        // Items of a multi-item question get a numbered suffix: question 3 with
                        // two items gives "3 (1)" and "3 (2)". A single item gives "3 " with a
                        // trailing space.
                        String qTitle = q.getNumber() + " " + ((q.getItemList().size() == 1) ? "" : "(" + (i + 1) + ")");
                        Answer tempAns = new Answer();
                        boolean isFinished = false;
                        // Finds this item's answer by question id; if none is found, tempAns stays
                        // a new empty Answer. An item counts as answered only when its total score
                        // is nonzero, so a stored score of 0 shows as not answered.
                        for (Answer ans : answerList) {
                            if (ans.getQuestionId() == qItem.getId()) {
                                if(ans.getTotalScore() != 0){
                                    isFinished = true;
                                }
                                tempAns = ans;
                                break;
                            }
                        }
                        QuestionItemView qv = null;
                        // Types 1 to 4 choose the view class; any other type leaves qv null and
                        // the item is skipped entirely.
                        switch (qItem.getType()) {
                            case 1:
                                qv = new ChoiceQuestionView(PaperRedoMarkActivity.this);
                                break;
                            case 2:
                                qv = new BlankFillingView(PaperRedoMarkActivity.this);
                                break;
                            case 3:
                                qv = new OtherQuestionView(PaperRedoMarkActivity.this);
                                break;
                            case 4:
                                qv = new TrueFalseView(PaperRedoMarkActivity.this);
                                break;
                        }
                        if (qv != null) {
                            // Every view starts hidden; onItemSelected shows only the selected
                            // one.
                            qv.setVisibility(View.GONE);
                            // The condition is the same for every item, so each pass sets the save
                            // bar the same way and the last setting agrees with all the views.
                            if (paperAnswer.getStatus() == 1 || isRemark) {
                                qv.setData(qItem, tempAns, qTitle, 2);
                                llMarkSave.setVisibility(View.VISIBLE);
                            } else {
                                qv.setData(qItem, tempAns, qTitle, 4);
                                llMarkSave.setVisibility(View.GONE);
                            }
                            qv.setListener(PaperRedoMarkActivity.this);
                            question.addView(qv);
                            // The key uses qItem.getNumber(), not the loop position i + 1 that the
                            // title uses.
                            questionHashMap.put(q.getNumber() + "_" + qItem.getNumber(), qv);
                            qKeyList.add(q.getNumber() + "_" + qItem.getNumber());
                            QuestionNumber questionNumber = new QuestionNumber();
                            questionNumber.setQuestionCount(questionCount);
                            questionNumber.setQuestionNumber(q.getNumber());
                            questionNumber.setQuestionItemNumber(qItem.getNumber());
                            questionNumber.setShowNumber(qTitle);
                            questionNumber.setAnswered(isFinished);
                            qNumberList.add(questionNumber);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // indexOf gives the spinner position directly, because qKeyList and qNumberList
                // were appended together.
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));

                // With auto-marking reported and the paper open for marking, the user is asked
                // right away to confirm finishMark.
                if(paperAnswer.isAutoMark() && (paperAnswer.getStatus() == 1 || isRemark)){
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_markall), new BaseActivity.OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                }
            }
        });
    }

    private void saveMark() {
        // index is -1 when the current key is not in qKeyList; in that case the answered flag and
        // the last-item check below are skipped.
        final int index = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        final QuestionItemView qView = getCurrentView();
        String score = qView.getScore();
        if (StringUtil.isNotEmpty(score)) {
            //检查分数格式
            if (!score.matches("((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$")) {
                Toast.makeText(this, "分数格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            double currentScore = Double.parseDouble(score);
            // Compared as doubles: with a full score of 10, "10.5" passes the pattern but is
            // refused here.
            double fullScore = qView.getQuestionItem().getScore();
            //检查分数是否超过总分
            if (currentScore > fullScore) {
                Toast.makeText(this, "分数不能超过" + fullScore, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // An empty score skips both checks and is still posted as it is.
        RequestParams params = new RequestParams();
        params.add("paperId", Long.toString(paperInfo.getId()));
        params.add("QuestionId", Long.toString(qView.getQuestionItem().getId()));
        params.add("StuId", Long.toString(userInfo.getUserId()));
        params.add("number", Integer.toString(userInfo.getNumber()));
        params.add("Score", qView.getScore());
        params.add("Mark", qView.getMark());
        String markFiles = qView.getMarkFile();
        if (StringUtil.isNotEmpty(markFiles)) {
            // A stored value "a.png,b.png" becomes MarkFile1=a.png and MarkFile2=b.png, numbered
            // from 1.
            String[] markFileArray = markFiles.split(",");
            for (int i = 0; i < markFileArray.length; i++) {
                params.add("MarkFile" + (i + 1), markFileArray[i]);
            }
        }
        httpClient.post("/paper/saveRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Uses the item that was sent, even if another item is current when the response
                // arrives.
                qView.showScore();
                // The saved item's spinner entry is flagged as answered and redrawn.
                int qNumberIndex = index;
                if(qNumberIndex != -1){
                    qNumberList.get(qNumberIndex).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // Saving the last item in key order offers finishMark. Otherwise
                // setCurrentView(true) advances from whichever item is current when the response
                // arrives.
                if (qNumberIndex != -1 && qNumberIndex == qKeyList.size() - 1) {
                    showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new BaseActivity.OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            finishMark();
                        }
                    });
                } else {
                    setCurrentView(true);
                }
            }
        });
    }

    private void finishMark() {
        RequestParams params = new RequestParams();
        params.add("id", Long.toString(paperInfo.getId()));
        params.add("studentId", Long.toString(userInfo.getUserId()));
        params.add("number", Integer.toString(userInfo.getNumber()));
        // On success the caller gets RESULT_OK with index under BUNDLE_MARK_INDEX, unlike the 1001
        // result of the title bar action.
        httpClient.post("/paper/finishRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    public void setMarkFile(String file) {
        // Attaches to whichever item is current at the time of the call; for uploads, that is the
        // moment each upload succeeds.
        getCurrentView().addMarkAttachFile(file);
    }

    /**
     * Uploads the files one at a time. Each success attaches the returned path, removes the head
     * of fileList and recurses, so the list must be mutable and is empty once every upload
     * succeeds. An empty list does nothing, and the next file starts only from the success
     * callback.
     */
    private void uploadFile(final List<String> fileList) {
        if (fileList.size() > 0) {
            String filePath = fileList.get(0);
            UploadDialog.uploadFile(mContext, filePath, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    setMarkFile(result.getPath());
                    fileList.remove(0);
                    uploadFile(fileList);
                }
            });
        }
    }
}
