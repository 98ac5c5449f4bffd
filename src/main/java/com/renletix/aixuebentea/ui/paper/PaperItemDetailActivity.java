/*
 * Shows one question that students got wrong, together with its error statistics. actionStart puts
 * an ErrorQuestionRank into the intent, and initView reads it back, fills in the error line and
 * the student names, and then asks the server for the full question. The type of the reply picks a
 * question view, which is added to the layout, and the title is reset to include the paper name.
 * Every step reads errorInfo, which initView sets first.
 */
package com.renletix.aixuebentea.ui.paper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.ErrorQuestionRank;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.UserChooseDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.widget.question.BlankFillingView;
import com.renletix.aixuebentea.ui.widget.question.ChoiceQuestionView;
import com.renletix.aixuebentea.ui.widget.question.OtherQuestionView;
import com.renletix.aixuebentea.ui.widget.question.QuestionItemView;
import com.renletix.aixuebentea.ui.widget.question.TrueFalseView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.text.DecimalFormat;

public class PaperItemDetailActivity extends BaseTitleBarActivity {

    @Bind(R.id.question)
    LinearLayout question;
    @Bind(R.id.tvErrorMsg)
    TextView tvErrorMsg;
    @Bind(R.id.tvErrorStu)
    TextView tvErrorStu;

    private ErrorQuestionRank errorInfo;

    public static void actionStart(Context context, ErrorQuestionRank errorInfo) {
        Intent intent = new Intent(context, PaperItemDetailActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, errorInfo);
        context.startActivity(intent);
    }

    @Override
    protected String getPageTitle() {
        // Reads errorInfo, which is assigned only in initView, so this would throw if it were
        // called before initView has run.
        return errorInfo.getNumberMsg();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Reads back the record that actionStart put in the intent. Every later line dereferences
        // it, so it must be present.
        errorInfo = (ErrorQuestionRank) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
        // Type 1 lists each chosen result with its rate. Every other type shows the error count as
        // a percentage of the total count.
        if (errorInfo.getType() == 1) {
            StringBuilder stringBuilder = new StringBuilder();
            if (errorInfo.getDetailList() != null) {
                for (UserChooseDetail detail : errorInfo.getDetailList()) {
                    // Each entry ends in " , ", so two details give "A(x) , B(y) , " before
                    // trimming, where x and y are their rates.
                    stringBuilder.append(detail.getResult() + "(" + detail.getRate() + ") , ");
                }
            }
            // Cutting the last two characters removes ", " but leaves one trailing space. When the
            // list is null or empty, no text is set and the view keeps its layout text.
            if (stringBuilder.length() > 0) {
                tvErrorMsg.setText(stringBuilder.subSequence(0, stringBuilder.length() - 2));
            }
        } else {
            // Float division, so a zero total gives NaN or Infinity rather than throwing. For
            // example, 3 errors of 12 gives 25.00%. The "0.00" pattern always prints two decimals
            // and keeps a leading zero, so 0.5 prints as "0.50".
            float errorPercent = errorInfo.getErrorCount() * 100f / errorInfo.getTotalCount();
            DecimalFormat df = new DecimalFormat("0.00");
            tvErrorMsg.setText(df.format(errorPercent) + "%");
        }
        tvErrorStu.setText(errorInfo.getUserNames());
        // Must run after errorInfo is set, because the request sends its id and number.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds this screen to ProjectApp's activity registry on each resume. onDestroy removes it
        // again.
        ProjectApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProjectApp.removeActivity(this);
    }

    private void getData() {
        final RequestParams requestParams = new RequestParams();
        // id and num are sent together to select the question on the server.
        requestParams.put("id", errorInfo.getId());
        requestParams.put("num", errorInfo.getNumber());
        httpClient.post("/paper/GetErrorQuestion", requestParams, new HttpBaseHandler<QuestionItem>(this) {

            @Override
            public BaseResult<QuestionItem> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<QuestionItem>>() {
                });
            }

            @Override
            public void onSuccess(QuestionItem data, Header[] headers) {
                QuestionItemView questionItemView = null;
                // Types 1 to 4 map to the choice, blank-filling, other and true/false views. Any
                // other type leaves questionItemView null, so no view is added, but the title is
                // still updated.
                switch (data.getType()) {
                    case 1: {
                        questionItemView = new ChoiceQuestionView(PaperItemDetailActivity.this);
                        break;
                    }
                    case 2: {
                        questionItemView = new BlankFillingView(PaperItemDetailActivity.this);
                        break;
                    }
                    case 3: {
                        questionItemView = new OtherQuestionView(PaperItemDetailActivity.this);
                        break;
                    }
                    case 4: {
                        questionItemView = new TrueFalseView(PaperItemDetailActivity.this);
                        break;
                    }
                }
                if (questionItemView != null) {
                    // A new, empty Answer is passed, so the view gets no stored answer to show.
                    questionItemView.setData(data, new Answer(), errorInfo.getNumberMsg(), 5);
                    question.addView(questionItemView);
                }
                // Replaces the title that getPageTitle gave with "paper name - numberMsg".
                mTitleBar.setTitle(data.getPaperName() + " - " + errorInfo.getNumberMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paper_item_detail;
    }
}
