/*
 * Shows the questions of one lesson item one at a time and submits the teacher's answers to them.
 * getData fetches the question list, builds one hidden QuestionView per question inside the
 * question layout and fills the spinner. From then on, the spinner selection decides which view is
 * visible, and the previous and next buttons only move that selection. Every lookup uses the same
 * key, the zero-based question index followed by "_", which links questionHashMap, qKeyList and
 * currentCount. Attachments picked as pictures, voice or video are uploaded one by one and added
 * to whichever question is showing, and save and finish post the answers to the server.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.dialog.SoundDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonQuestionDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.teachlesson.widget.ILessonQuestionListener;
import com.renletix.aixuebentea.ui.teachlesson.widget.QuestionView;
import com.renletix.aixuebentea.ui.teachlesson.widget.QuestionnaireItemView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionFragment extends BaseItemFragment implements AdapterView.OnItemSelectedListener,
        ILessonQuestionListener {
    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.btnPre)
    Button btnPre;
    @Bind(R.id.btnNext)
    Button btnNext;
    @Bind(R.id.spinnerCurrent)
    Spinner spinnerCurrent;
    @Bind(R.id.btnSave)
    Button btnSave;
    @Bind(R.id.btnFinish)
    Button btnFinish;
    private LessonQuestionDetail lessonQuestionDetail;
    /**
     * Keys are kept in the same order as qNumberList, so a spinner position is also an index into
     * this list, and questionHashMap is reached through it.
     */
    private List<String> qKeyList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;
    /**
     * Maps each key to its view. Views stay in the layout and are only shown or hidden, so typed
     * answers survive moving between questions.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    /**
     * Zero-based index of the question currently shown. It stays 0 until the server's current
     * count is applied, and onItemSelected updates it.
     */
    protected int currentCount;
    private int questionCount;
    private List<QuestionNumber> qNumberList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        getData();
    }

    /**
     * Moves the spinner one step from the current key, clamped at both ends: with keys "0_", "1_",
     * "2_" and currentCount 2, next keeps position 2 and previous gives 1. The visible view
     * changes only through the resulting onItemSelected callback.
     */
    private void setCurrentView(boolean isNext) {
        int selection = qKeyList.indexOf(currentCount + "_");
        if (isNext) {
            if (selection != -1 && selection < qKeyList.size() - 1) {
                selection += 1;
            }
        } else {
            if (selection != -1 && selection > 0) {
                selection -= 1;
            }
        }
        spinnerCurrent.setSelection(selection);
    }

    /**
     * Hides the view of the old index before changing currentCount, then shows the view for the
     * new index, so only the selected question stays visible.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int currentPosition, long id) {
        Log.e("PaperAnswerActivity", currentPosition + "");
        QuestionNumber qn = (QuestionNumber) parent.getAdapter().getItem(currentPosition);
        getCurrentView().setVisibility(View.GONE);
        currentCount = qn.getQuestionNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns null when no view exists for currentCount, for example before getData has filled the
     * map.
     */
    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(currentCount + "_");
    }

    /**
     * All four buttons bound in the view binder are dispatched here by id; previous and next only
     * change the spinner selection.
     */
    @OnClick({R.id.btnPre, R.id.btnNext, R.id.btnFinish, R.id.btnSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnPre:
                setCurrentView(false);
                break;
            case R.id.btnNext:
                setCurrentView(true);
                break;
            case R.id.btnSave:
                saveQuestion();
                break;
            case R.id.btnFinish:
                finishQuestion();
                break;
        }
    }

    /**
     * Posts the item id, and once the reply arrives, builds the question views, spinner entries
     * and answered marks from it.
     */
    private void getData() {
        final RequestParams params = new RequestParams();
        params.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/GetQuestion", params,
                new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {

                    @Override
                    public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>
                                () {

                        });
                    }

                    @Override
                    public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {//Activity已经销毁了
                            return;
                        }
                        lessonQuestionDetail = result;
                        List<LessonQuestionItem> questionList = lessonQuestionDetail.getQuestionList();
                        List<LessonQuestionFeedback> feedbackList = lessonQuestionDetail
                                .getQuestionFeedbackList();
                        // The server's current count is used only when no index has been set yet,
                        // so a non-zero index already held by this fragment is kept.
                        if (currentCount == 0) {
                            currentCount = lessonQuestionDetail.getCurrentCount();
                        }
                        questionCount = lessonQuestionDetail.getQuestionCount();
                        for (int i = 0; i < questionList.size(); i++) {
                            LessonQuestionItem item = questionList.get(i);
                            // Displayed numbers start at 1, while keys and QuestionNumber indexes
                            // start at 0: the third question shows "3" under key "2_".
                            String showNumber = (i + 1) + "";
                            QuestionnaireItemView view;
                            LessonQuestionFeedback feedback = new LessonQuestionFeedback();
                            boolean isAnswered = false;
                            // A question counts as answered when some feedback entry carries its
                            // id; otherwise its view gets an empty feedback object.
                            for (LessonQuestionFeedback feedbackItem : feedbackList) {
                                if (feedbackItem.getLessonQuestionId() == item.getId()) {
                                    isAnswered = true;
                                    feedback = feedbackItem;
                                    break;
                                }
                            }
                            view = new QuestionView(getActivity(), showNumber, item, feedback,
                                    lessonItem.isFinish(), QuestionFragment.this);
                            // Every view starts hidden. The spinner selection below triggers
                            // onItemSelected, which shows the current one.
                            view.setVisibility(View.GONE);
                            question.addView(view);
                            questionHashMap.put(i + "_", view);
                            qKeyList.add(i + "_");
                            QuestionNumber qn = new QuestionNumber();
                            qn.setQuestionCount(questionCount);
                            qn.setQuestionNumber(i);
                            qn.setShowNumber(showNumber);
                            qn.setAnswered(isAnswered);

                            qNumberList.add(qn);
                        }
                        adapter.notifyDataSetChanged();
                        spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
                        if (lessonQuestionDetail.isFinish()) {
                            btnFinish.setVisibility(View.GONE);
                        }
                        // start is called only while the lesson item is not finished. The finish
                        // button is hidden separately, based on the fetched detail's own finish
                        // flag.
                        if (!lessonItem.isFinish()) {
                            start();
                        }

                    }
                });
    }

    /**
     * Saving is refused with a toast when the current question has neither text nor attachments.
     * With no text, a fixed placeholder content is sent along with the files.
     */
    private void saveQuestion() {
        final QuestionnaireItemView view = getCurrentView();
        if (view == null) {
            return;
        }
        // The index is captured now so that the reply marks the question that was saved, even if
        // the spinner has moved by the time it arrives.
        final int savedCount = currentCount;
        List<String> list = view.getResultFile();
        if (StringUtil.isEmpty(view.getResult()) && list.size() == 0) {
            CommonUtils.showToast("请填写内容或者上传附件!");
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", view.getQuestion().getId());
        params.put("content", StringUtil.isEmpty(view.getResult()) ? "见附件" : view.getResult());
        // Attachments are sent as filepath1, filepath2 and so on, in the view's list order.
        for (int i = 0; i < list.size(); i++) {
            params.add("filepath" + (i + 1), list.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SaveQuestion", params, new HttpBaseHandler<LessonQuestionDetail>
                (getActivity()) {

            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {

                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                int selection = qKeyList.indexOf(savedCount + "_");
                if (selection != -1) {
                    QuestionNumber qn = qNumberList.get(selection);
                    qn.setAnswered(true);
                    Log.e("isAnswered", "saveAnswer:positon:" + selection + " isAnswer:" + qn.isAnswered());
                    adapter.notifyDataSetChanged();
                }
                // After the last question is saved, the user is asked whether to submit if the
                // finish button is still visible, and otherwise only told the save succeeded.
                // After any other question, the spinner advances by one.
                if (selection != -1 && selection == qKeyList.size() - 1) {
                    if (btnFinish.getVisibility() == View.VISIBLE) {
                        DialogLoader.getInstance().showConfirmDialog(getActivity(),
                                "是否提交提问?",
                                getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finishQuestion();
                                    }
                                }, getString(R.string.no), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        CommonUtils.showToast("保存成功");
                    }
                } else if (selection != -1) {
                    spinnerCurrent.setSelection(selection + 1);
                }
            }

        });
    }

    /**
     * Posts the lesson and item ids. On success, the finish button is hidden and checkUserFinish
     * is called with the success message.
     */
    private void finishQuestion() {
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/FinishQuestion",
                params, new HttpBaseHandler<LessonQuestionDetail>(getActivity()) {

                    @Override
                    public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>
                                () {

                        });
                    }

                    @Override
                    public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                        btnFinish.setVisibility(View.GONE);
                        checkUserFinish("提问提交成功");
                    }
                });
    }

    /**
     * Request code 3 comes from the picture selector in onPictureClicked and request code 6 from
     * the video screen in onVideoClicked; both end in uploadFile with the chosen paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                    List<String> pathList = new ArrayList<>();
                    for (LocalMedia localMedia : localMediaList) {
                        pathList.add(localMedia.getPath());
                    }
                    uploadFile(pathList);
                    break;
                case 6:
                    String path = data.getStringExtra("path");
                    pathList = new ArrayList<>();
                    pathList.add(path);
                    uploadFile(pathList);
                    break;
            }
        }
    }


    @Override
    public void onPictureClicked() {
        List<LocalMedia> selectList = new ArrayList<>();
        // Caps the pick so that, together with the files already attached, the total is five: with
        // two attached, three more can be picked.
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(selectList)
                .previewImage(true)
                .isCamera(true)
                .maxSelectNum(5 - getCurrentView().getResultFile().size())
                .forResult(3);
    }

    @Override
    public void onSpeakClicked() {
        // The recorded audio file is uploaded as a one-item list when recording stops.
        // setCancelable(false) keeps the dialog from being dismissed by back or an outside touch.
        SoundDialog dialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String path) {
                List<String> pathList = new ArrayList<>();
                pathList.add(path);
                uploadFile(pathList);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onVideoClicked() {
        Intent intent = new Intent(getContext(), VideoFileActivity.class);
        // Asks the video screen to offer recording; its result comes back under request code 6.
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
        startActivityForResult(intent, 6);
    }

    /**
     * Uploads the paths one at a time. Each success attaches the returned server path, removes the
     * head of the list and recurses on the rest, so the list passed in is emptied as it goes. Only
     * the success listener continues the chain.
     */
    public void uploadFile(final List<String> pathList) {
        String path = pathList.get(0);
        UploadDialog.uploadFile(getActivity(), path, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult result) {
                setFile(result.getPath());
                pathList.remove(0);
                if (pathList.size() > 0) {
                    uploadFile(pathList);
                }
            }
        });
    }

    /**
     * Adds the file to the view that is current when the upload completes, so it goes to whichever
     * question is showing at that moment.
     */
    public void setFile(String filePath) {
        getCurrentView().addResultFile(filePath);
    }

    /**
     * Saves the current answer without any prompt. It does nothing when the lesson item is
     * finished or the question has neither text nor files. Unlike saveQuestion, a successful reply
     * does not change the answered marks or the selection.
     */
    @Override
    public void saveWhenNext() {
        if (lessonItem.isFinish()) {
            return;
        }
        final QuestionnaireItemView view = getCurrentView();
        if (view == null) {
            return;
        }
        List<String> list = view.getResultFile();
        if (StringUtil.isEmpty(view.getResult()) && list.size() == 0) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("lessonId", lessonItem.getLessonId());
        params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionId", view.getQuestion().getId());
        params.put("content", StringUtil.isEmpty(view.getResult()) ? "见附件" : view.getResult());
        for (int i = 0; i < list.size(); i++) {
            params.add("filepath" + (i + 1), list.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SaveQuestion", params, new HttpBaseHandler<LessonQuestionDetail>
                (getActivity()) {

            @Override
            public BaseResult<LessonQuestionDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonQuestionDetail>>() {

                });
            }

            @Override
            public void onSuccess(LessonQuestionDetail result, Header[] headers) {
                super.onSuccess(result, headers);
            }
        });
    }
}
