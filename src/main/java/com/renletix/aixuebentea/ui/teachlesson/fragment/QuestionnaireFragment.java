/*
 * Shows a lesson's questionnaire one question at a time. getData fetches the questions and any
 * saved feedback, builds one hidden item view per question keyed "i_" in questionHashMap, and adds
 * a matching entry to the spinner. Choosing a spinner entry hides the view for currentCount and
 * shows the new one, so currentCount, qKeyList, qNumberList and the adapter must stay aligned.
 * btnPre, btnNext and btnSave move between questions or post the current answer, marking its
 * spinner entry answered on success, and btnFinish submits the whole questionnaire and hides the
 * editing buttons.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.content.DialogInterface;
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
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.JsonHandler;
import com.renletix.aixuebentea.model.lesson.LessonMindMap;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.teachlesson.widget.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.teachlesson.widget.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.teachlesson.widget.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.teachlesson.widget.QuestionnaireItemView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionnaireFragment extends BaseItemFragment implements AdapterView.OnItemSelectedListener {
	/**
	 * Holds the 0-based list index of the visible question, not its shown number. It is 0 before
	 * loading, and getData then replaces it with the server's saved position.
	 */
	protected int currentCount;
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
     * Total count reported by the server and copied into each QuestionNumber; it is not taken from
     * the list size.
     */
    private int questionCount;
    /**
     * Keys of the built views in list order. A question whose type has no view gets no key, so
     * with keys "0_","2_" the key "2_" sits at position 1.
     */
    private List<String> qKeyList = new ArrayList<>();
    /**
     * Views stay in the layout once added and are only switched between GONE and VISIBLE.
     */
    private HashMap<String, QuestionnaireItemView> questionHashMap = new HashMap<>();
    /**
     * Backs the spinner adapter. Entry k matches qKeyList entry k, so a position from
     * qKeyList.indexOf indexes this list directly.
     */
    private List<QuestionNumber> qNumberList = new ArrayList<>();
    QuestionSpinnerAdapter adapter;
    /**
     * Null until getData succeeds; saveQuestionnaireAndNext returns early while it is null.
     */
    private LessonQuestionnaireDetail lessonQuestionnaireDetail;

    @Override
    public void initView() {
        super.initView();
        // The adapter wraps the same qNumberList that getData fills later, so notifyDataSetChanged
        // is enough to show the new entries.
        adapter = new QuestionSpinnerAdapter(getContext(), qNumberList);
        spinnerCurrent.setAdapter(adapter);
        spinnerCurrent.setOnItemSelectedListener(this);
        getData();
    }

    private void setCurrentView(boolean isNext){
        // Moves by list position, not by question index. With keys "0_","2_","3_" and currentCount
        // 2, index is 1, and moving forward selects position 2, which is question index 3.
        int index = qKeyList.indexOf(currentCount + "_");
        if(isNext){
            // At either end the index stays where it is, so navigation does not wrap around.
            if(index != -1 && index < qKeyList.size() - 1){
                index ++;
            }
        }else{
            if(index != -1 && index >0){
                index --;
            }
        }
        // The actual view swap happens in onItemSelected, which reacts to this selection change.
        spinnerCurrent.setSelection(index);
    }

    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Log.e("PaperAnswerActivity", position + "");
        QuestionNumber qNumber = (QuestionNumber) parent.getAdapter().getItem(position);
        // The old view is looked up before currentCount changes, because getCurrentView finds its
        // view through currentCount.
        QuestionnaireItemView oldView = getCurrentView();
        if (oldView != null) {
            oldView.setVisibility(View.GONE);
        }
        // getQuestionNumber returns the list index i set in getData, which matches the "i_" map
        // keys.
        currentCount = qNumber.getQuestionNumber();
        getCurrentView().setVisibility(View.VISIBLE);
    }

    public void onNothingSelected(AdapterView<?> parent) {

    }

    protected QuestionnaireItemView getCurrentView(){
        if(questionHashMap == null){
            return null;
        }
        // Question index 3 maps to key "3_". This returns null when no view was built for
        // currentCount.
        return questionHashMap.get(currentCount + "_");
    }

    @OnClick({R.id.btnFinish,R.id.btnNext, R.id.btnPre, R.id.btnSave})
    public void onClick(View view) {
		// btnPre only navigates. btnNext saves when there is an answer and moves on. btnSave saves
		// and warns about missing input. btnFinish submits the questionnaire.
		switch (view.getId()) {
			case R.id.btnPre:
				setCurrentView(false);
				break;
			case R.id.btnNext:
				saveQuestionnaireAndNext();
				break;
			case R.id.btnSave:
				saveQuestionnaire();
				break;
			case R.id.btnFinish:
				finishQuestionnaire();
				break;
		}
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.put("itemId", lessonItem.getId());
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/GetQuestionnaire", params, new JsonHandler<List<LessonMindMap>>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> result) {
				super.onSuccess(statusCode, headers, responseString, result);
				// The handler is typed for a list, so the raw response string is parsed again as a
				// BaseResult of LessonQuestionnaireDetail to reach the questionnaire data.
				BaseResult<LessonQuestionnaireDetail> result1 = JSON.parseObject(responseString, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
				});
                if(result1.isSucced()){
                    lessonQuestionnaireDetail = result1.getData();
                    List<LessonQuestionnaire> lessonQuestionnaireList = lessonQuestionnaireDetail.getLessonQuestionnaireList();
					List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList = lessonQuestionnaireDetail.getLessonQuestionnaireFeedbackList();
                    // A nonzero currentCount set before loading is kept; only 0 takes the server's
                    // saved position.
                    if(currentCount == 0){
                        currentCount = lessonQuestionnaireDetail.getCurrentCount();
                    }
                    questionCount = lessonQuestionnaireDetail.getQuestionnaireCount();
                    for (int i = 0; i < lessonQuestionnaireList.size(); i++) {
                        LessonQuestionnaire questionnaire = lessonQuestionnaireList.get(i);
                        // Shown numbers are 1-based: the question at index 0 is shown as "1".
                        String showNumber = "" + (i + 1);

						// Use the saved feedback for this questionnaire, or an empty one if none exists
						LessonQuestionnaireFeedback lessonQuestionnaireFeedback = null;
						LessonQuestionnaireFeedback emptyFeedback = new LessonQuestionnaireFeedback();
						// The loop variable keeps the last feedback even when none matches, so
						// isAnswered decides whether it or emptyFeedback is passed on.
						boolean isAnswered = false;
						// Only the first feedback whose questionnaire id matches is used.
						for (LessonQuestionnaireFeedback item1 : lessonQuestionnaireFeedbackList) {
							lessonQuestionnaireFeedback = item1;
							if (lessonQuestionnaireFeedback.getLessonQuestionnaireId() == questionnaire.getId()) {
								isAnswered = true;
								break;
							}
						}
                        QuestionnaireItemView view = getQuestionnaireItemView(questionnaire.getType(), showNumber, questionnaire, isAnswered?lessonQuestionnaireFeedback:emptyFeedback);
                        // A type with no view class yields null. That question is then skipped
                        // entirely, with no key, view or spinner entry.
                        if(view != null){
                            // Every view starts hidden; only the one chosen through the spinner is
                            // made visible.
                            view.setVisibility(View.GONE);
                            question.addView(view);
                            questionHashMap.put(i + "_", view);
                            qKeyList.add(i + "_");
							QuestionNumber qNumber = new QuestionNumber();
							qNumber.setQuestionCount(questionCount);
							qNumber.setQuestionNumber(i);
							qNumber.setShowNumber(showNumber);
							qNumber.setAnswered(isAnswered);
							qNumberList.add(qNumber);
                        }
                    }
					adapter.notifyDataSetChanged();
                    // Selecting the saved position lets onItemSelected show that question's view.
                    spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_"));
					// A finished questionnaire can still be browsed, but btnSave and btnFinish are
					// hidden.
					if (lessonQuestionnaireDetail.isFinish()) {
						btnSave.setVisibility(View.GONE);
						btnFinish.setVisibility(View.GONE);
					}
					if (!lessonItem.isFinish()) {
						start();
					}
				} else {
					CommonUtils.showToastLast(result1.getMessage());
				}
            }
        });
    }

    /**
     * Types 0 and 1 share the choice view, 2 uses the open view and 3 the number view. Any other
     * type returns null, and getData drops that question.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String showNumber, LessonQuestionnaire questionnaire, LessonQuestionnaireFeedback questionnaireFeedback) {
        QuestionnaireItemView questionnaireItemView = null;
        switch (type){
            case 0:
            case 1:
                questionnaireItemView = new ChoiceQuestionnaireView(getContext(), showNumber, questionnaire, questionnaireFeedback);
                break;
			case 2:
				questionnaireItemView = new OpenQuestionnaireView(getContext(), showNumber, questionnaire, questionnaireFeedback);
				break;
			case 3:
				questionnaireItemView = new NumberQuestionnaireView(getContext(), showNumber, questionnaire, questionnaireFeedback);
				break;
        }
        return questionnaireItemView;
    }

	/**
	 * Next never stops on incomplete input. A finished questionnaire, an empty answer, or an
	 * "other" choice without required text each just move forward without saving.
	 */
	private void saveQuestionnaireAndNext(){
		if(lessonQuestionnaireDetail == null){
			return;
		}
		if(lessonQuestionnaireDetail.isFinish()){
			setCurrentView(true);
			return;
		}
		QuestionnaireItemView currentView = getCurrentView();
		// currentCount is captured now because the selection may change before the response
		// arrives, and the answered flag must go to the question that was saved.
		final int savedCount = currentCount;
		if (currentView.getResult() == null || currentView.getResult().equals("")) {
			setCurrentView(true);
			return;
		}
		// Choice results are option ids joined by "|", such as "12|0". Id 0 marks the other
		// option, which needs otherTxt when isMustAddOther is set.
		if(currentView.getQuestionnaire().getType() == 0 || currentView.getQuestionnaire().getType() == 1){
			String idsStr = currentView.getResult();
			String[] parts = idsStr.split("\\|");
			List<Long> idList = new ArrayList<>();
			for (String part : parts) {
				idList.add(Long.parseLong(part));
			}
			if(idList.contains((long)0)){
				if(currentView.getQuestionnaire().isMustAddOther()){
					if(currentView.getOtherTxt().equals("")){
						setCurrentView(true);
						return;
					}
				}
			}
		}
		RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("lessonItemId", lessonItem.getId());
		params.put("lessonQuestionnaireId", currentView.getQuestionnaire().getId());
		params.put("content", currentView.getResult());
		params.put("otherTxt", currentView.getOtherTxt());
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SaveQuestionnaire", params, new JsonHandler<List<LessonMindMap>>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> result) {
				super.onSuccess(statusCode, headers, responseString, result);
				BaseResult<LessonQuestionnaireDetail> result1 = JSON.parseObject(responseString, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
				});
				if (result1.isSucced()) {
					// The saved question's position is marked, not the current one, so its spinner
					// entry updates even if the user has already moved on.
					int position = qKeyList.indexOf(savedCount + "_");
					if(position != -1) {
						QuestionNumber question = qNumberList.get(position);
						question.setAnswered(true);
						Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + question.isAnswered());
						adapter.notifyDataSetChanged();
					}
					// Saving the question at the last position opens a confirm dialog asking
					// whether to submit. Confirming calls finishQuestionnaire, and declining just
					// closes the dialog.
					if(position != -1 && position == qKeyList.size() - 1){
						DialogLoader.getInstance().showConfirmDialog(
								getActivity(),
								"是否交卷?",
								getString(R.string.yes),
								(dialog, which) -> {
									dialog.dismiss();
									finishQuestionnaire();
								},
								getString(R.string.no),
								(dialog, which) -> dialog.dismiss());
					}else{
						// Otherwise the next spinner position is selected; if position is -1, this
						// selects position 0.
						spinnerCurrent.setSelection(position + 1);
					}
				} else {
					CommonUtils.showToastLast(result1.getMessage());
				}
			}
		});
	}

    /**
     * Sends the same request and follows the same success path as saveQuestionnaireAndNext. It
     * checks for a missing view rather than a loaded detail and does not skip finished
     * questionnaires. An empty answer or missing other text shows a toast and stays on the
     * question instead of moving on.
     */
    private void saveQuestionnaire(){
        QuestionnaireItemView currentView = getCurrentView();
        if (currentView == null) {
            return;
        }
        final int savedCount = currentCount;
        if (currentView.getResult() == null || currentView.getResult().equals("")) {
            // Asks the user to set an answer; nothing is sent.
            CommonUtils.showToast("请设置答案!");
            return;
        }
        if(currentView.getQuestionnaire().getType() == 0 || currentView.getQuestionnaire().getType() == 1){
            String idsStr = currentView.getResult();
            String[] parts = idsStr.split("\\|");
            List<Long> idList = new ArrayList<>();
            for (String part : parts) {
                idList.add(Long.parseLong(part));
            }
            if(idList.contains((long)0)){
                if(currentView.getQuestionnaire().isMustAddOther()){
                    if(currentView.getOtherTxt().equals("")){
						// Choosing the other option requires text, so the save is refused with a
						// toast.
						CommonUtils.showToast("选择其他选项时必须输入文字!");
                        return;
                    }
                }
            }
        }
        RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("lessonItemId", lessonItem.getId());
        params.put("lessonQuestionnaireId", currentView.getQuestionnaire().getId());
        params.put("content", currentView.getResult());
        params.put("otherTxt", currentView.getOtherTxt());
        AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SaveQuestionnaire", params, new JsonHandler<List<LessonMindMap>>() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> result) {
                super.onSuccess(statusCode, headers, responseString, result);
                BaseResult<LessonQuestionnaireDetail> result1 = JSON.parseObject(responseString, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
                });
				if (result1.isSucced()) {
                    // As in saveQuestionnaireAndNext, the position comes from the captured
                    // savedCount, not from currentCount.
                    int position = qKeyList.indexOf(savedCount + "_");
                    if(position != -1) {
                        QuestionNumber question = qNumberList.get(position);
                        question.setAnswered(true);
						Log.e("isAnswered", "saveAnswer:positon:" + position + " isAnswer:" + question.isAnswered());
                        adapter.notifyDataSetChanged();
                    }
                    if(position != -1 && position == qKeyList.size() - 1){
						DialogLoader.getInstance().showConfirmDialog(
								getActivity(),
								"是否交卷?",
								getString(R.string.yes),
								(dialog, which) -> {
									dialog.dismiss();
									finishQuestionnaire();
								},
								getString(R.string.no),
								(dialog, which) -> dialog.dismiss());
                    }else{
						spinnerCurrent.setSelection(position + 1);
					}
				} else {
					CommonUtils.showToastLast(result1.getMessage());
				}
            }
        });
    }

	/**
	 * Submits the whole questionnaire by lesson and item id. The current view's answer is not part
	 * of this request, so only answers already saved are covered.
	 */
	private void finishQuestionnaire() {
		getCurrentView();
		RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("itemId", lessonItem.getId());
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/FinishQuestionnaire", params, new JsonHandler<List<LessonMindMap>>() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString, BaseResult<List<LessonMindMap>> result) {
				super.onSuccess(statusCode, headers, responseString, result);
				BaseResult<LessonQuestionnaireDetail> result1 = JSON.parseObject(responseString, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
				});
				if (result1.isSucced()) {
					// On success the editing buttons hide and the cached detail is marked
					// finished, so later btnNext clicks only navigate.
					btnSave.setVisibility(View.GONE);
					btnFinish.setVisibility(View.GONE);
					lessonQuestionnaireDetail.setIsFinish(true);
					// checkUserFinish receives a message saying the questionnaire was submitted.
					checkUserFinish("问卷提交成功");
				} else {
					CommonUtils.showToastLast(result1.getMessage());
				}
			}
		});
	}
}
