/*
 * Shows a lesson's discussion items one at a time and lets the teacher answer, save and submit
 * them. initView attaches a spinner adapter and calls getData. The response builds one hidden
 * DiscussView per discussion, stored under the key "i_" (zero-based index i) both in a map and in
 * an ordered key list, with a matching spinner entry. Selecting a spinner entry, directly or
 * through the Pre and Next buttons, hides the view for currentCount, updates currentCount and
 * shows the new view. Attachments that are picked, recorded or filmed are uploaded one by one and
 * added to the current view. saveDiscuss and saveWhenNext post its text and files, and
 * finishDiscuss submits the whole discussion.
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
import com.renletix.aixuebentea.http.JsonHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonDiscuss;
import com.renletix.aixuebentea.model.lesson.LessonDiscussDetail;
import com.renletix.aixuebentea.model.lesson.LessonDiscussFeedback;
import com.renletix.aixuebentea.model.lesson.LessonMindMap;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.teachlesson.widget.DiscussView;
import com.renletix.aixuebentea.ui.teachlesson.widget.ILessonQuestionListener;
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

/**
 * description : 讨论
 */
public class DiscussFragment extends BaseItemFragment implements AdapterView.OnItemSelectedListener, ILessonQuestionListener {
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
    /**
     * Zero-based index of the shown discussion; the key for its view is this number followed by
     * "_", e.g. 2 gives "2_" for the item labelled "3".
     */
    protected int currentCount;
    private LessonDiscussDetail lessonDiscussDetail;
    /**
     * Keys in display order; a key's index here is also its spinner position and its index in
     * qNumberList, which setCurrentView and the save callback rely on.
     */
    private List<String> qKeyList = new ArrayList<String>();
    /**
     * Discussion views by key, all added to the question container; onItemSelected keeps the
     * current one visible and hides the one it leaves.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<String, QuestionnaireItemView>();
    /**
     * Spinner entries, filled in getData in the same order as qKeyList; the adapter reads this
     * list, so it is notified after each change.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<QuestionNumber>();
    QuestionSpinnerAdapter adapter;
    /**
     * Total discussion count from the server, copied into every spinner entry.
     */
    private int questionCount;

    @Override
    public void initView() {
        super.initView();
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        // getData runs after the adapter is set, because its callback fills qNumberList and
        // notifies this adapter.
        getData();
    }

    /**
     * Moves one step through qKeyList and lets the spinner do the switch: setSelection fires
     * onItemSelected, which swaps the visible view. At either end the position stays put, e.g.
     * with 3 items and currentCount 2, Next keeps position 2.
     */
    private void setCurrentView(boolean isNext) {
        int currentPosition = qKeyList.indexOf(String.valueOf(currentCount) + "_");
        if (isNext) {
            if (currentPosition != -1 && currentPosition < qKeyList.size() - 1) {
                currentPosition++;
            }
        } else {
            if (currentPosition != -1 && currentPosition > 0) {
                currentPosition--;
            }
        }
        spinnerCurrent.setSelection(currentPosition);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Log.e("PaperAnswerActivity", i + "");
        QuestionNumber questionNumber = (QuestionNumber) adapterView.getAdapter().getItem(i);
        // The old view is hidden before currentCount changes, since getCurrentView finds the view
        // by currentCount.
        getCurrentView().setVisibility(View.GONE);
        currentCount = questionNumber.getQuestionNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the view for currentCount's key and returns null when no view has that key, e.g.
     * before getData's response arrives.
     */
    protected QuestionnaireItemView getCurrentView() {
        if (questionHashMap == null) {
            return null;
        }
        return questionHashMap.get(String.valueOf(currentCount) + "_");
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * One handler for all four buttons, told apart by view id; the ViewBinder routes their clicks
     * here.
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
            case R.id.btnFinish:
                finishDiscuss();
                break;
            case R.id.btnSave:
                saveDiscuss();
                break;
        }
    }

    /**
     * Loads the discussion for this lesson item and builds the whole item UI from the response.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams();
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/GetDiscuss", requestParams, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail o, Header[] headers) {
                super.onSuccess(o, headers);
                // The response can arrive after the activity has gone, and then no views are
                // built.
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                lessonDiscussDetail = o;
                List<LessonDiscuss> discussList = lessonDiscussDetail.getDiscussList();
                List<LessonDiscussFeedback> discussFeedbackList = lessonDiscussDetail.getDiscussFeedbackList();
                // A non-zero currentCount is kept; at 0 the server's current item is taken
                // instead, which also happens when item 0 was current.
                if (currentCount == 0) {
                    currentCount = lessonDiscussDetail.getCurrentCount();
                }
                questionCount = lessonDiscussDetail.getDiscussCount();
                for (int i = 0; i < discussList.size(); i++) {
                    LessonDiscuss discuss = discussList.get(i);
                    String showNumber = String.valueOf(i + 1);
                    LessonDiscussFeedback discussFeedback = new LessonDiscussFeedback();
                    boolean answered = false;
                    // The first feedback whose discussion id matches is used; with none, an empty
                    // feedback is passed and the entry is marked unanswered.
                    for (LessonDiscussFeedback df : discussFeedbackList) {
                        if (df.getLessonDiscussId() == discuss.getId()) {
                            discussFeedback = df;
                            answered = true;
                            break;
                        }
                    }
                    QuestionnaireItemView questionItemView = new DiscussView(getActivity(), showNumber, discuss, discussFeedback, lessonItem.isFinish(), DiscussFragment.this);
                    // Every view starts hidden; the setSelection after the loop makes the current
                    // one visible through onItemSelected.
                    questionItemView.setVisibility(View.GONE);
                    question.addView(questionItemView);
                    questionHashMap.put(i + "_", questionItemView);
                    qKeyList.add(i + "_");
                    QuestionNumber questionNumber = new QuestionNumber();
                    questionNumber.setQuestionCount(questionCount);
                    // The entry stores the zero-based index, which onItemSelected copies into
                    // currentCount, and the one-based label shown to the user.
                    questionNumber.setQuestionNumber(i);
                    questionNumber.setShowNumber(showNumber);
                    questionNumber.setAnswered(answered);
                    qNumberList.add(questionNumber);
                }
                adapter.notifyDataSetChanged();
                // Selects the position of currentCount's key, e.g. currentCount 1 selects position
                // 1 and shows the view under "1_".
                spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
                // Hiding the submit button here also makes a later save on the last item show a
                // toast instead of the submit prompt.
                if (lessonDiscussDetail.isFinish()) {
                    btnFinish.setVisibility(View.GONE);
                }
                if (!lessonItem.isFinish()) {
                    start();
                }
            }
        });
    }

    /**
     * Saves the shown item's answer only when it has text or at least one attachment. It posts
     * them and, on success, marks the spinner entry answered, then either moves on or offers
     * submission.
     */
    private void saveDiscuss() {
        QuestionnaireItemView questionnaireItemView = getCurrentView();
        if (questionnaireItemView == null) {
            return;
        }
        // Captured because the user may switch items before the response returns; the callback
        // works from this value, not from currentCount.
        final int savedCount = currentCount;
        List<String> resultFiles = questionnaireItemView.getResultFile();
        if (StringUtil.isEmpty(questionnaireItemView.getResult()) && resultFiles.size() == 0) {
            CommonUtils.showToast("请填写内容或者上传附件!");
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonDiscussId", questionnaireItemView.getDiscuss().getId());
        // When only attachments exist, a fixed placeholder text is sent as the content.
        requestParams.put("content", StringUtil.isEmpty(questionnaireItemView.getResult()) ? "见附件" : questionnaireItemView.getResult());
        // Attachments are sent as filepath1, filepath2 and so on, numbered from 1 in list order.
        for (int i = 0; i < resultFiles.size(); i++) {
            requestParams.add("filepath" + (i + 1), resultFiles.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SaveDiscuss", requestParams, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail o, Header[] headers) {
                super.onSuccess(o, headers);
                // Position is taken from the item that was current when the save was sent.
                int currentPosition = qKeyList.indexOf(String.valueOf(savedCount) + "_");
                if (currentPosition != -1) {
                    QuestionNumber questionNumber = qNumberList.get(currentPosition);
                    questionNumber.setAnswered(true);
                    Log.e("isAnswered", "saveAnswer:positon:" + currentPosition + " isAnswer:" + questionNumber.isAnswered());
                    adapter.notifyDataSetChanged();
                }
                // On the last item, while the discussion is still unsubmitted, the user is offered
                // to submit; once submitted, the save is confirmed. Otherwise the spinner moves on
                // to the next item.
                if (currentPosition != -1 && currentPosition == qKeyList.size() - 1) {
                    if (btnFinish.getVisibility() == View.VISIBLE) {
                        DialogLoader.getInstance().showConfirmDialog(getActivity(), "是否提交讨论?", getString(R.string.yes),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finishDiscuss();
                                    }
                                },
                                getString(R.string.no),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        CommonUtils.showToast("保存成功");
                    }
                } else if (currentPosition != -1) {
                    // Moves on from the saved item, not from whichever item is shown now.
                    spinnerCurrent.setSelection(currentPosition + 1);
                }
            }
        });
    }

    /**
     * Submits the whole discussion for this lesson item. On success the submit button is hidden,
     * so the save callback stops offering submission.
     */
    private void finishDiscuss() {
        getCurrentView();
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("itemId", lessonItem.getId());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/FinishDiscuss", requestParams, new HttpBaseHandler<LessonDiscussDetail>(getActivity()) {
            @Override
            public BaseResult<LessonDiscussDetail> getBaseResult(String content) {
                return JSON.parseObject(content, new TypeReference<BaseResult<LessonDiscussDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonDiscussDetail o, Header[] headers) {
                super.onSuccess(o, headers);
                btnFinish.setVisibility(View.GONE);
                checkUserFinish("讨论提交成功");
            }
        });
    }

    /**
     * Acts only on RESULT_OK. Code 3 comes from the picture selector opened in onPictureClicked,
     * and code 6 from VideoFileActivity opened in onVideoClicked; both pass their paths to
     * uploadFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    List<String> fileNames = new ArrayList<>();
                    for (LocalMedia media : images) {
                        fileNames.add(media.getPath());
                    }
                    uploadFile(fileNames);
                    break;
                case 6:
                    String filePath = data.getStringExtra("path");
                    List<String> fileNames2 = new ArrayList<>();
                    fileNames2.add(filePath);
                    uploadFile(fileNames2);
                    break;
            }
        }
    }

    /**
     * Keeps an item at five attachments or fewer: the selector's limit is five minus those already
     * attached, e.g. 2 attached allows 3 more.
     */
    @Override
    public void onPictureClicked() {
        ImageSelectorUtil.getPictureSelector(this)
                .selectionMedia(new ArrayList<LocalMedia>())
                .previewImage(true)
                .isCamera(true)
                .maxSelectNum(5 - getCurrentView().getResultFile().size())
                .forResult(3);
    }

    @Override
    public void onSpeakClicked() {
        // The dialog hands back one recorded file path, which is uploaded as a one-element list.
        SoundDialog dialog = new SoundDialog(getActivity(), new SoundDialog.onSpeakListener() {
            @Override
            public void onStop(String filePath) {
                List<String> fileNames = new ArrayList<>();
                fileNames.add(filePath);
                uploadFile(fileNames);
            }
        });
        // Not cancelable, so back presses and outside touches do not close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onVideoClicked() {
        Intent intent = new Intent(getContext(), VideoFileActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE_SHOW_RECORD_VIDEO, true);
        startActivityForResult(intent, 6);
    }

    /**
     * Uploads paths one at a time. The first path is sent; on success its server path is attached,
     * the path is removed from the list, and the call repeats until the list is empty. The list
     * must be non-empty and is changed in place; e.g. three photos make three uploads in order.
     */
    public void uploadFile(final List<String> fileNames) {
        String fileName = fileNames.get(0);
        UploadDialog.uploadFile(getActivity(), fileName, 70, new UploadDialog.UploadSuccessListener() {
            @Override
            public void uploadSuccess(UploadResult uploadResult) {
                // The path goes to whichever item is current when this upload finishes.
                setFile(uploadResult.getPath());
                fileNames.remove(0);
                if (fileNames.size() > 0) {
                    uploadFile(fileNames);
                }
            }
        });
    }

    public void setFile(String path) {
        getCurrentView().addResultFile(path);
    }

    /**
     * Quiet form of saveDiscuss that sends the same request. It returns silently for a finished
     * item, a missing view or an empty answer, and it ignores the response, so the spinner entry
     * is not marked answered and the selection does not move.
     */
    @Override
    public void saveWhenNext() {
        if (lessonItem.isFinish()) {
            return;
        }
        QuestionnaireItemView questionnaireItemView = getCurrentView();
        if (questionnaireItemView == null) {
            return;
        }
        List<String> resultFiles = questionnaireItemView.getResultFile();
        if (StringUtil.isEmpty(questionnaireItemView.getResult()) && resultFiles.size() == 0) {
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.put("lessonId", lessonItem.getLessonId());
        requestParams.put("lessonItemId", lessonItem.getId());
        requestParams.put("lessonDiscussId", questionnaireItemView.getDiscuss().getId());
        requestParams.put("content", StringUtil.isEmpty(questionnaireItemView.getResult()) ? "见附件" : questionnaireItemView.getResult());
        for (int i = 0; i < resultFiles.size(); i++) {
            requestParams.add("filepath" + (i + 1), resultFiles.get(i));
        }
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SaveDiscuss", requestParams, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, BaseResult<List<LessonMindMap>> o) {
                super.onSuccess(statusCode, headers, rawJsonResponse, o);
            }
        });
    }
}
