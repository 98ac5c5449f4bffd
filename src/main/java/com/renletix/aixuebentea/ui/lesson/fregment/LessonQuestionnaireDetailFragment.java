/*
 * Shows one student's answer to a single questionnaire question of a lesson item. initView reads
 * the lesson item, the student and a one-based question number from the arguments. getData then
 * fetches the whole questionnaire together with that student's feedback. setQuestion pairs each
 * question with its feedback, builds a view for it by type, and attaches to llContent only the
 * view whose position equals number.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.QuestionnaireItemView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LessonQuestionnaireDetailFragment extends BaseFragment {
    @Bind(R.id.userName)
    TextView userName;
    @Bind(R.id.llContent)
    LinearLayout llContent;
    private LessonQuestionnaireDetail lessonQuestionnaireDetail;
    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    /**
     * One-based position of the question to display. Positions start at 1, so the default of 0
     * matches no question and nothing is shown.
     */
    int number;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_questionnaire_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The arguments must hold both serializable entries; they are used below without null
        // checks.
        lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        number = getArguments().getInt(ConstantsUtil.BUNDLE_MARK_ITEM, 0);
        userName.setText(lessonUserFeedback.getUserName());
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        AppHttpClient.getHttpClient(this.getActivity()).post("/lesson/GeQuestionnaireFeedbackDetail", params, new HttpBaseHandler<LessonQuestionnaireDetail>(this.getActivity()) {
            @Override
            public BaseResult<LessonQuestionnaireDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionnaireDetail lessonQuestionnaireDetail, Header[] headers) {
                // The reply is stored in the field first, because setQuestion reads it from there.
                LessonQuestionnaireDetailFragment.this.lessonQuestionnaireDetail = lessonQuestionnaireDetail;
                setQuestion();
            }
        });
    }

    /**
     * Rebuilds llContent from lessonQuestionnaireDetail. removeAllViews runs first so a repeated
     * reply does not stack a second copy of the question.
     */
    private void setQuestion() {
        List<LessonQuestionnaire> lessonQuestionnaireList = lessonQuestionnaireDetail.getLessonQuestionnaireList();
        List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList = lessonQuestionnaireDetail.getLessonQuestionnaireFeedbackList();
        llContent.removeAllViews();
        int questionIdx = 0;
        for (LessonQuestionnaire lessonQuestionnaire : lessonQuestionnaireList) {
            // The pre-increment makes numbering one-based: the first question gets "1", and
            // questionIdx is the value compared with number below.
            String questionNum = ++questionIdx + "";
            // An unanswered question gets a freshly created feedback object instead of null.
            LessonQuestionnaireFeedback lessonQuestionnaireFeedback = new LessonQuestionnaireFeedback();
            for (LessonQuestionnaireFeedback lqf :
                    lessonQuestionnaireFeedbackList) {
                // The first feedback whose questionnaire id equals this question's id is used; any
                // later match is ignored.
                if (lqf.getLessonQuestionnaireId() == lessonQuestionnaire.getId()) {
                    lessonQuestionnaireFeedback = lqf;
                    break;
                }
            }

            QuestionnaireItemView questionnaireItemView = getQuestionnaireItemView(
                    lessonQuestionnaire.getType(),
                    questionNum,
                    lessonQuestionnaire,
                    lessonQuestionnaireFeedback);


            // only the requested question is shown
            if (questionnaireItemView != null) {
                // Views are built for each question with a known type, but only the one at
                // position number is attached. For example, number 2 attaches the second
                // question's view.
                if (questionIdx == number) {
                    llContent.addView(questionnaireItemView);
                }
            }
        }
    }

    /**
     * Chooses the item view by type code. Single and multiple choice share
     * ChoiceQuestionnaireView, open and number questions each get their own view, and any other
     * code returns null, which setQuestion skips.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String questionNum, LessonQuestionnaire lessonQuestionnaire, LessonQuestionnaireFeedback lessonQuestionnaireFeedback) {
        QuestionnaireItemView questionnaireItemView = null;
        switch (type) {
            case QuestionnaireType.CHOICE:
                questionnaireItemView = new ChoiceQuestionnaireView(getActivity(), questionNum, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case QuestionnaireType.MULT_CHOICE:
                questionnaireItemView = new ChoiceQuestionnaireView(getActivity(), questionNum, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case QuestionnaireType.OPEN:
                questionnaireItemView = new OpenQuestionnaireView(getActivity(), questionNum, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            case QuestionnaireType.NUMBER:
                questionnaireItemView = new NumberQuestionnaireView(getActivity(), questionNum, lessonQuestionnaire, lessonQuestionnaireFeedback);
                break;
            default:
                questionnaireItemView = null;
                break;
        }
        return questionnaireItemView;
    }


}
