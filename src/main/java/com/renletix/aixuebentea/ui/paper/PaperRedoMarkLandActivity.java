/*
 * Lets the user re-mark one student's redo of a paper in landscape. getData posts the paper,
 * student and number, then builds one hidden question view for each item of a supported type and
 * registers it under the key "questionNumber_itemNumber" in questionHashMap, qKeyList and
 * qNumberList, in the same order, so a list position and a key index name the same item.
 * currentCount and currentItemCount together name the visible item, and the spinner, the list and
 * the previous and next buttons change them and swap visibility. Attachments come back through
 * onActivityResult or the sound dialog, are uploaded one at a time and attached to the current
 * view, and saveMark and finishMark post the results.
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
import android.widget.ListView;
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
import com.renletix.aixuebentea.ui.pen.UgeeNoteLandActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingLandView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionLandView;
import com.renletix.aixuebentea.ui.widget.question.IQuestionItemListener;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionLandView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseLandView;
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
 * Acts as listener both for the question views and for the spinner and list, which both show
 * qNumberList through one shared adapter.
 */
public class PaperRedoMarkLandActivity extends BaseTitleBarActivity implements IQuestionItemListener,
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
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
    @Bind(R.id.lvCurrent)
    ListView lvCurrent;
    private Paper paperInfo;
    private RedoMarkUser userInfo;
    /**
     * Handed back to the caller in both result intents; it is read from the intent under the key
     * "index".
     */
    private int index;
    private int groupId = 0;
    /**
     * Keys in display order; its indices match qNumberList and the adapter positions, which is
     * what lets a key lookup become a spinner or list position.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Maps the same keys to their views, and every view in it is also a child of question.
     */
    private HashMap<String, QuestionItemView> questionHashMap = new HashMap<>();
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    /**
     * Together with currentItemCount it forms the key of the visible item, starting from the
     * server's current position once data loads.
     */
    private int currentCount;
    private int currentItemCount;
    private int questionCount;
    PaperAnswer paperAnswer;
    QuestionSpinnerAdapter adapter;
    /**
     * When true, or when the server status is 1, items are shown in mode 2 with the save bar
     * visible; otherwise they use mode 4 with the bar hidden.
     */
    private boolean isRemark = false;
    private Uri imgUri;

    /**
     * The context is cast to Activity, so callers must pass an Activity; the result comes back
     * under request code 1.
     */
    public static void actionStartForResult(Context context, Paper paper, RedoMarkUser userInfo, int index) {
        Intent intent = new Intent(context, PaperRedoMarkLandActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, paper);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, userInfo);
        intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_mark_land;
    }

    @Override
    protected String getPageTitle() {
        // Joins the student name and paper name with " - ", so userInfo and paperInfo must already
        // have been read from the intent.
        return userInfo.getUserName() + " - " + paperInfo.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //全屏设置
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reads the Serializable extras put by actionStartForResult; index uses the literal key
        // "index" with 0 as default.
        paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        userInfo = (RedoMarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
        index = getIntent().getIntExtra("index", 0);
        spinnerCurrent.setOnItemSelectedListener(this);
        lvCurrent.setOnItemClickListener(this);
        // One adapter backs both the spinner and the list, so selection state set on it shows in
        // both.
        adapter = new QuestionSpinnerAdapter(this, qNumberList);
        spinnerCurrent.setAdapter(adapter);
        lvCurrent.setAdapter(adapter);
        // The list starts empty; getData fills it and the question container once the server
        // answers.
        getData();
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Replaces the base actions with a single text action that ends the screen with result
        // code 1002, handing back the student and index without posting any marks.
        mTitleBar.removeAllActions();
        mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_vertical)) {
            @Override
            public void performAction(View view) {
                Intent intent = new Intent();
                intent.putExtra("userInfo", userInfo);
                intent.putExtra("index", index);
                setResult(1002, intent);
                finish();
            }
        });
    }

    /**
     * 获取中间位置数据
     */
    private int getCenterY() {
        // Measures the first row with unspecified size specs and adds the divider to get a row
        // height, then returns minus the selected position times that height. With 60 px rows, a 1
        // px divider and position 3 it returns -(3 × 61) = -183, which setSelectionFromTop uses as
        // the top offset.
        View view = adapter.getView(0, null, lvCurrent);
        view.measure(0, 0);
        int itemHeight = view.getMeasuredHeight() + lvCurrent.getDividerHeight();
        return -(adapter.getSelectedPosition() * itemHeight);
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
        // Registered with the app on every resume and removed again on destroy.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    /**
     * Overridden with an empty body so this hook sets no orientation.
     */
    @Override
    protected void setScreenOrientation() {

    }

    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnMarkSave, R.id.btnMarkFinish})
    public void onClick(View view) {
        // Previous and next only move the selection; the two mark buttons start network requests.
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnMarkSave:
                saveMark();
                break;
            case R.id.btnMarkFinish:
                finishMark();
                break;

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("ParperAnswerActivity", Integer.toString(position));
        // position indexes qNumberList directly, relying on the adapter showing that list in
        // order.
        QuestionNumber data = qNumberList.get(position);
        if (getCurrentView() != null) {
            getCurrentView().setVisibility(View.GONE);
        }
        currentCount = data.getQuestionNumber();
        currentItemCount = data.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e("onItemClick", Integer.toString(position));
        // Same hide-and-show step as onItemSelected; unlike it, a list click also moves the
        // adapter's highlight, and notifyDataSetInvalidated redraws both widgets.
        QuestionNumber data = qNumberList.get(position);
        if (getCurrentView() != null) {
            getCurrentView().setVisibility(View.GONE);
        }
        currentCount = data.getQuestionNumber();
        currentItemCount = data.getQuestionItemNumber();
        getCurrentView().setVisibility(View.VISIBLE);
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();
    }

    private QuestionItemView getCurrentView() {
        // Returns null when the key has no view, for example before getData has filled the map.
        return questionHashMap.get(currentCount + "_" + currentItemCount);
    }

    private void setCurrentView(boolean isNext) {
        int position = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        if (position == -1) {
            return;
        }
        // Clamps at the ends: next on the last item and previous on the first keep the same
        // position, so with 8 items position 7 stays 7.
        if (isNext) {
            if (position < qKeyList.size() - 1) {
                position++;
            }
        } else {
            if (position > 0) {
                position--;
            }
        }
        // Moves the spinner, then simulates a list click so onItemClick hides the old view and
        // shows the new one, then highlights the row and scrolls the list to it.
        spinnerCurrent.setSelection(position);
        lvCurrent.performItemClick(
                lvCurrent.getChildAt(position),
                position,
                lvCurrent.getItemIdAtPosition(position));
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetInvalidated();
        lvCurrent.setSelectionFromTop(position, getCenterY());
    }

    @Override
    public void onMarkBrowserClicked() {
        QuestionItemView currentView = getCurrentView();
        // Limits the picker to the room left under five attachments: with 2 already attached, at
        // most 3 more can be picked. Picked files return under request code 1.
        int markFileCount = currentView.getMarkFileCount();
        List<LocalMedia> list = new ArrayList<>();
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(list)
                .previewImage(false)
                .isCamera(false)
                .maxSelectNum(5 - markFileCount)
                .forResult(1);
    }

    @Override
    public void onMarkPictureClicked() {
        // The captured picture comes back under request code 3.
        PictureActivity.ActionStartForResult(this, 3);
    }

    @Override
    public void onMarkPenClicked() {
        Intent intent = new Intent(this, UgeeNoteLandActivity.class);
        // The current view's result file is passed only once data has loaded, otherwise the editor
        // opens without one. Both pen paths return under request code 5.
        if (paperAnswer != null) {
            QuestionItemView currentView = getCurrentView();
            intent.putExtra("resultFile", currentView.getResultFile());
        }
        startActivityForResult(intent, 5);
    }

    @Override
    public void onMarkSpeakClicked() {
        // When recording stops, the recorded file is uploaded and attached to the current item
        // like any other attachment.
        SoundDialog soundDialog = new SoundDialog(this, new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                List<String> data = new ArrayList<>();
                data.add(path);
                uploadFile(data);
            }
        });
        // Not cancelable, so the dialog is closed only through its own controls.
        soundDialog.setCancelable(false);
        soundDialog.show();
    }

    @Override
    public void onImgClick(String img) {
        // Only image paths open the note editor; other attachments do nothing here.
        if (CommonUtils.isImg(img)) {
            Intent intent = new Intent(this, UgeeNoteLandActivity.class);
            intent.putExtra("markFile", img);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public void onImageEditClick(List<String> imgList, int position) {
        // The edited image comes back under REQ_EDIT_IMAGE as the extra imagePath.
        IMGEditActivity.actionStart(this, imgList, position, REQ_EDIT_IMAGE);
    }

    private final int REQ_EDIT_IMAGE = 2001;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("resultCode", "resultCode:" + resultCode);
        Log.e("requestCode", "requestCode:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored; every other
        // branch turns its result into a list of paths for uploadFile.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_EDIT_IMAGE:
                    String imagePath = data.getStringExtra("imagePath");
                    if (!StringUtil.isEmpty(imagePath)) {
                        List<String> paths = new ArrayList<>();
                        paths.add(imagePath);
                        uploadFile(paths);
                    }
                    break;
                case 3:
                    List<String> filePaths = new ArrayList<>();
                    filePaths.add(PictureActivity.getPath(data));
                    uploadFile(filePaths);
                    break;
                case 5:
                    String path = data.getStringExtra("file_path");
                    if (!StringUtil.isEmpty(path)) {
                        List<String> pathlist = new ArrayList<>();
                        pathlist.add(path);
                        uploadFile(pathlist);
                    }
                    break;
                case 1:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> imgPath = new ArrayList<>();
                    // Every picked item is queued, and uploadFile sends them one at a time in pick
                    // order.
                    for (LocalMedia localMedia : selectList) {
                        imgPath.add(localMedia.getPath());
                    }
                    uploadFile(imgPath);
                    break;
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        // The student id and number pick which redo of this paper is fetched.
        params.put("id", paperInfo.getId());
        params.put("studentId", userInfo.getUserId());
        params.put("number", userInfo.getNumber());

        httpClient.post("/paper/GetRedoMarkData", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String obj) {
                return JSON.parseObject(obj, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                paperAnswer = result;
                List<Question> questionList = paperAnswer.getQuestionList();
                List<Answer> answerList = paperAnswer.getAnswerList();
                // The server's current item becomes the first one shown.
                currentCount = paperAnswer.getCurrentCount();
                currentItemCount = paperAnswer.getCurrentItemCount();
                questionCount = paperAnswer.getQuestionCount();
                for (Question questionInfo : questionList) {
                    for (int i = 0; i < questionInfo.getItemList().size(); i++) {
                        QuestionItem questionItem = questionInfo.getItemList().get(i);
                        // Label for the spinner and list: question 3 with two items gives "3 (1)"
                        // and "3 (2)", and with one item just "3 " with a trailing space.
                        String num = questionInfo.getNumber() + " " + (questionInfo.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
                        Answer answerInfo = new Answer();
                        boolean isAnswered = false;
                        // Takes the first answer whose question id matches, and an item with no
                        // answer gets an empty Answer. It counts as answered only when that
                        // answer's total score is nonzero, so a scored 0 shows as unanswered.
                        for (Answer tempAns : answerList) {
                            if (tempAns.getQuestionId() == questionItem.getId()) {
                                answerInfo = tempAns;
                                if (tempAns.getTotalScore() != 0) {
                                    isAnswered = true;
                                }
                                break;
                            }
                        }
                        QuestionItemView questionItemView = null;
                        // Types 1 to 4 pick a view class; any other type leaves the view null and
                        // the item is skipped entirely, with no key, no label and no list row.
                        switch (questionItem.getType()) {
                            case 1:
                                questionItemView = new ChoiceQuestionLandView(PaperRedoMarkLandActivity.this);
                                break;
                            case 2:
                                questionItemView = new BlankFillingLandView(PaperRedoMarkLandActivity.this);
                                break;
                            case 3:
                                questionItemView = new OtherQuestionLandView(PaperRedoMarkLandActivity.this);
                                break;
                            case 4:
                                questionItemView = new TrueFalseLandView(PaperRedoMarkLandActivity.this);
                                break;
                        }
                        if (questionItemView != null) {
                            questionItemView.setVisibility(View.GONE);
                            if (paperAnswer.getStatus() == 1 || isRemark) {
                                questionItemView.setData(questionItem, answerInfo, num, 2);
                                // The save bar's visibility is set per item, but the condition is
                                // the same for every item.
                                llMarkSave.setVisibility(View.VISIBLE);
                            } else {
                                questionItemView.setData(questionItem, answerInfo, num, 4);
                                llMarkSave.setVisibility(View.GONE);
                            }
                            questionItemView.setListener(PaperRedoMarkLandActivity.this);
                            question.addView(questionItemView);
                            // The key and the list entry are added together, so qKeyList and
                            // qNumberList keep the same indices.
                            questionHashMap.put(questionInfo.getNumber() + "_" + questionItem.getNumber(), questionItemView);
                            qKeyList.add(questionInfo.getNumber() + "_" + questionItem.getNumber());
                            QuestionNumber questionNumber = new QuestionNumber();
                            questionNumber.setQuestionCount(questionCount);
                            questionNumber.setQuestionNumber(questionInfo.getNumber());
                            questionNumber.setQuestionItemNumber(questionItem.getNumber());
                            questionNumber.setShowNumber(num);
                            questionNumber.setAnswered(isAnswered);
                            qNumberList.add(questionNumber);
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // If the current key is not found, pos is -1 and nothing is selected.
                int pos = qKeyList.indexOf(currentCount + "_" + currentItemCount);
                if (pos != -1) {
                    // Same sequence as setCurrentView: the simulated click shows the item's view,
                    // then the adapter highlight and the scroll follow.
                    spinnerCurrent.setSelection(pos);
                    lvCurrent.performItemClick(
                            lvCurrent.getChildAt(pos),
                            pos,
                            lvCurrent.getItemIdAtPosition(pos));
                    adapter.setSelectedPosition(pos);
                    adapter.notifyDataSetInvalidated();
                    lvCurrent.setSelectionFromTop(pos, getCenterY());
                }

                // For auto-marked papers in marking mode, the user is offered to finish at once,
                // and confirming calls finishMark.
                if (paperAnswer.isAutoMark() && (paperAnswer.getStatus() == 1 || isRemark)) {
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
        // pos is taken before the request and is used later to flag that row as answered.
        final int pos = qKeyList.indexOf(currentCount + "_" + currentItemCount);
        final QuestionItemView currentView = getCurrentView();
        String score = currentView.getScore();
        // An empty score skips validation and is posted as it is.
        if (StringUtil.isNotEmpty(score)) {
            // Accepts 0 or 1 to 999 with an optional .0 or .5 fraction: "12", "7.5" and "0.5"
            // pass, while "05", "12.25" and "1000" fail with a format message.
            if (score.matches("((^0)|(^[1-9]\\d{0,2}))(\\.[05])?$")) {
                double scoreFloat = Double.parseDouble(score);
                double maxScore = currentView.getQuestionItem().getScore();
                // A well-formed score above the item's maximum is rejected, for example 7.5 when
                // the item is worth 5.
                if (scoreFloat > maxScore) {
                    Toast.makeText(this, "\u5206\u6570\u4e0d\u80fd\u8d85\u8fc7" + maxScore, Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(this, "\u5206\u6570\u683c\u5f0f\u4e0d\u6b63\u786e", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        RequestParams params = new RequestParams();
        params.add("paperId", Long.toString(paperInfo.getId()));
        params.add("QuestionId", Long.toString(currentView.getQuestionItem().getId()));
        params.add("StuId", Long.toString(userInfo.getUserId()));
        params.add("number", Integer.toString(userInfo.getNumber()));
        params.add("Score", currentView.getScore());
        params.add("Mark", currentView.getMark());

        String markFile = currentView.getMarkFile();
        if (StringUtil.isNotEmpty(markFile)) {
            // Comma-separated files become numbered parameters: "a.jpg,b.mp3" is sent as
            // MarkFile1=a.jpg and MarkFile2=b.mp3.
            String[] markFileArr = markFile.split(",");
            for (int i = 0; i < markFileArr.length; i++) {
                params.add("MarkFile" + (i + 1), markFileArr[i]);
            }
        }
        httpClient.post("/paper/saveRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String obj) {
                return JSON.parseObject(obj, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // Uses the item that was sent, even if another item is current when the response
                // arrives.
                currentView.showScore();
                // Flags the saved row answered and redraws, so the list can show it as marked.
                if (pos != -1) {
                    qNumberList.get(pos).setAnswered(true);
                    adapter.notifyDataSetChanged();
                }
                // Saving the last item offers to finish. Any other save advances with
                // setCurrentView, which steps from whatever item is current when the response
                // arrives, not necessarily from pos.
                if (pos != -1 && pos == qKeyList.size() - 1) {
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
        // Finishing posts the same three identifiers that were used to load the data.
        params.add("id", Long.toString((paperInfo.getId())));
        params.add("studentId", Long.toString(userInfo.getUserId()));
        params.add("number", Integer.toString(userInfo.getNumber()));

        httpClient.post("/paper/finishRedoMark", params, new HttpBaseHandler<PaperAnswer>(mContext) {
            @Override
            public BaseResult<PaperAnswer> getBaseResult(String obj) {
                return JSON.parseObject(obj, new TypeReference<BaseResult<PaperAnswer>>() {
                });
            }

            @Override
            public void onSuccess(PaperAnswer result, Header[] headers) {
                // On success the caller receives RESULT_OK and the index under BUNDLE_MARK_INDEX.
                Intent intent = new Intent();
                intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    public void setMarkFile(String markFile) {
        // Attaches the uploaded path to whichever item is current when the upload finishes.
        QuestionItemView currentView = getCurrentView();
        currentView.addMarkAttachFile(markFile);
    }

    private void uploadFile(List<String> filePaths) {
        // Uploads the first path, and only from its success callback removes it and recurses, so
        // files go up strictly one at a time and an empty list ends the chain. The caller's list
        // is emptied as it goes: three paths lead to three uploads and three calls to setMarkFile.
        if (filePaths.size() > 0) {
            String file = filePaths.get(0);
            UploadDialog.uploadFile(mContext, file, 12, new UploadDialog.UploadSuccessListener() {
                @Override
                public void uploadSuccess(UploadResult result) {
                    setMarkFile(result.getPath());
                    filePaths.remove(0);
                    uploadFile(filePaths);
                }
            });
        }
    }

    @Override
    public void onBrowserClicked() {

    }

    @Override
    public void onPenClicked() {

    }

    @Override
    public void onPictureClicked() {

    }
}
