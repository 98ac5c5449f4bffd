/*
 * Shows one user's questionnaire answers for a lesson item and lets the tag on that user's study
 * record be toggled. actionStart packs the lesson item and user feedback into intent extras;
 * initView reads them back, fills the header and calls getData. The server's detail response is
 * kept in lessonQuestionnaireDetail, then setQuestion builds one answer view per question and
 * setTagStatus reflects the tag. Tapping tvTag posts a change request, applies the returned tag
 * state and broadcasts so feedback lists can refresh.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireDetail;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.receiver.LessonFeedbackListRefreshReceiver;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.ChoiceQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.NumberQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.OpenQuestionnaireView;
import com.renletix.aixuebentea.ui.lesson.widget.questionnaire.QuestionnaireItemView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class LessonQuestionnaireUserDetailActivity extends BaseTitleBarActivity {
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvType)
    TextView tvType;
    @Bind(R.id.tvTag)
    TextView tvTag;
    @Bind(R.id.imgTag)
    ImageView imgTag;
    @Bind(R.id.llContent)
    LinearLayout llContent;

    private LessonItem lessonItem;
    private LessonUserFeedback lessonUserFeedback;
    private LessonQuestionnaireDetail lessonQuestionnaireDetail;

    /**
     * Both extras are read back in initView under the same two keys, so the keys here and there
     * must stay in step.
     */
    public static void actionStart(Context context, LessonItem lessonItem, LessonUserFeedback lessonUserFeedback) {
        Intent intent = new Intent(context, LessonQuestionnaireUserDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK, lessonUserFeedback);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Dereferences both fields assigned in initView, so it only gives a title once they have
        // been read from the intent.
        return lessonUserFeedback.getUserName() + " - " + lessonItem.getName();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
        lessonUserFeedback = (LessonUserFeedback) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON_USER_FEEDBACK);
        tvName.setText(lessonItem.getName());
        tvType.setText((lessonItem.getItemTypeName()));
        // Only the header is filled here; the question list and tag appear later, when getData's
        // response arrives.
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        params.put("userId", lessonUserFeedback.getUserId());
        // Questions, the user's answers and the current tag state all come back together in one
        // detail object, keyed by lesson item id and user id.
        httpClient.post("/lesson/GeQuestionnaireFeedbackDetail", params, new HttpBaseHandler<LessonQuestionnaireDetail>(this) {
            @Override
            public BaseResult<LessonQuestionnaireDetail> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<LessonQuestionnaireDetail>>() {
                });
            }

            @Override
            public void onSuccess(LessonQuestionnaireDetail lessonQuestionnaireDetail, Header[] headers) {
                // Stored in the field because setQuestion reads its lists from there rather than
                // taking a parameter.
                LessonQuestionnaireUserDetailActivity.this.lessonQuestionnaireDetail = lessonQuestionnaireDetail;
                setQuestion();
                setTagStatus(lessonQuestionnaireDetail.isTag());
            }
        });
    }

    /**
     * Rebuilds the answer list for every question, numbering them from 1 and pairing each with the
     * feedback whose questionnaire id matches, or a new empty feedback when none does. For
     * example, with question ids 7 and 9 and feedback only for 9, view "1" gets the empty feedback
     * and view "2" gets the one for 9. The count advances even when getQuestionnaireItemView
     * returns null, so a question of unknown type still uses up its number.
     */
    private void setQuestion() {
        List<LessonQuestionnaire> lessonQuestionnaireList = lessonQuestionnaireDetail.getLessonQuestionnaireList();
        List<LessonQuestionnaireFeedback> lessonQuestionnaireFeedbackList = lessonQuestionnaireDetail.getLessonQuestionnaireFeedbackList();
        // Clearing first means a repeated call replaces the views instead of appending a second
        // copy.
        llContent.removeAllViews();
        int index = 0;
        for (LessonQuestionnaire lessonQuestionnaire : lessonQuestionnaireList) {
            index++;
            String questionNum = index + "";
            LessonQuestionnaireFeedback questionnaireFeedback = new LessonQuestionnaireFeedback();
            for (LessonQuestionnaireFeedback questionnaireFeedback1 : lessonQuestionnaireFeedbackList) {
                if (questionnaireFeedback1.getLessonQuestionnaireId() == lessonQuestionnaire.getId()) {
                    questionnaireFeedback = questionnaireFeedback1;
                    // Stops at the first match, so if two feedbacks share a questionnaire id only
                    // the earlier one is shown.
                    break;
                }
            }
            QuestionnaireItemView questionnaireItemView = getQuestionnaireItemView(lessonQuestionnaire.getType(), questionNum, lessonQuestionnaire, questionnaireFeedback);
            if (questionnaireItemView != null) {
                llContent.addView(questionnaireItemView);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lesson_questionnaire_user_detail;
    }

    /**
     * Single and multiple choice share one view class; any unrecognised type yields null, which
     * setQuestion skips.
     */
    protected QuestionnaireItemView getQuestionnaireItemView(int type, String questionNum, LessonQuestionnaire lessonQuestionnaire, LessonQuestionnaireFeedback questionnaireFeedback) {
        QuestionnaireItemView questionnaireItemView;
        switch (type) {
            case QuestionnaireType.CHOICE:
                questionnaireItemView = new ChoiceQuestionnaireView(this, questionNum, lessonQuestionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.MULT_CHOICE:
                questionnaireItemView = new ChoiceQuestionnaireView(this, questionNum, lessonQuestionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.OPEN:
                questionnaireItemView = new OpenQuestionnaireView(this, questionNum, lessonQuestionnaire, questionnaireFeedback);
                break;
            case QuestionnaireType.NUMBER:
                questionnaireItemView = new NumberQuestionnaireView(this, questionNum, lessonQuestionnaire, questionnaireFeedback);
                break;
            default:
                questionnaireItemView = null;
                break;
        }
        return questionnaireItemView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }

    @OnClick(R.id.tvTag)
    public void onClick(View v) {
        // Guards on the id so that only a tap on tvTag triggers a server request.
        if (v.getId() == R.id.tvTag) {
            changeTag();
        }
    }

    private void changeTag() {
        RequestParams params = new RequestParams();
        params.put("lessonItemId", lessonItem.getId());
        // Sends the same user id as getData, here under the key "stuId".
        params.put("stuId", lessonUserFeedback.getUserId());
        httpClient.post("/lesson/ChangeStudyRecordTag", params, new HttpBaseHandler<Boolean>(this) {
            @Override
            public BaseResult<Boolean> getBaseResult(String response) {
                return JSON.parseObject(response, new TypeReference<BaseResult<Boolean>>() {
                });
            }

            @Override
            public void onSuccess(Boolean isTag, Header[] headers) {
                setTagStatus(isTag);
                // Broadcasting after a successful change lets a listening feedback list refresh
                // and show the new tag state.
                LessonFeedbackListRefreshReceiver.sendBroadcast(LessonQuestionnaireUserDetailActivity.this);
            }
        });
    }

    /**
     * When the record is tagged, the marker image is shown and the label offers to remove the tag;
     * otherwise the image is hidden and the label offers to add it.
     */
    private void setTagStatus(boolean isTag) {
        if (isTag) {
            imgTag.setVisibility(View.VISIBLE);
            tvTag.setText(getString(R.string.lesson_user_un_tag));
        } else {
            imgTag.setVisibility(View.GONE);
            tvTag.setText(getString(R.string.lesson_user_tag));
        }
    }
}
