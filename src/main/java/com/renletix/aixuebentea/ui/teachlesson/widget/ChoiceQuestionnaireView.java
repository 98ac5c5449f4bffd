/*
 * Renders one single- or multiple-choice questionnaire question and keeps the answer in resultArr,
 * with otherTxt holding the text typed for the 'other' option. The constructor stores the
 * question, saved feedback and number, then initView binds the views, restores the saved ids and
 * builds the option rows with setChooseView. Checkbox listeners edit resultArr; in single choice a
 * check replaces the list and rebuilds every row so the other boxes show unchecked. getResult
 * joins the list and getOtherTxt returns the typed text.
 */
package com.renletix.aixuebentea.ui.teachlesson.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireFeedback;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选/多选问卷题：选中的选项 id 按选择顺序记在 resultArr，“其他”选项记为 0
 */
public class ChoiceQuestionnaireView extends QuestionnaireItemView {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;
    private String questionNumber;

    private List<Long> resultArr = new ArrayList<>();
    /**
     * Cleared whenever the 'other' option is unchecked or, in single choice, a regular option is
     * chosen.
     */
    private String otherTxt = "";

    public ChoiceQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        // initView runs last because it reads question, feedback and questionNumber, which must
        // already be set.
        initView();
    }

    /**
     * A subclass may return another layout, but it has to contain the four bound ids.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_choice_view;
    }

    protected void initView() {
        // Inflates the layout into this view and binds its widgets to the fields.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));
        tvNumber.setText("Q" + questionNumber + ".");
        // Type 0 is single choice; any other type is treated as multiple choice here and in the
        // listeners.
        tvName.setText(question.getContent() + (question.getType() == 0 ? "（单选题）" : "（多选题）"));
        // The picture is shown only when a path exists, and tapping it downloads or opens the full
        // resource URL.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.getFilePath(), ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.getFilePath());
                }
            });
        }
        // 已保存的答案为用“|”连接的选项 id
        if (feedback != null && StringUtil.isNotEmpty(feedback.getContent())) {
            // The '|' is escaped because split takes a regex, and each piece must parse as a long
            // or Long.parseLong throws; e.g. '3|0' restores option 3 and the 'other' option.
            for (String id : feedback.getContent().split("\\|")) {
                resultArr.add(Long.parseLong(id));
            }
        }
        setChooseView();
    }

    private void setChooseView() {
        // Cleared first because a single-choice selection calls this again to redraw all rows.
        llItem.removeAllViews();
        for (final LessonQuestionnaireItem item : question.getLessonQuestionnaireItemList()) {
            View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            ImageView ivContent = (ImageView) view.findViewById(R.id.ivContent);
            tvContent.setText(item.getContent());
            if (StringUtil.isNotEmpty(item.getFilePath())) {
                ivContent.setVisibility(View.VISIBLE);
                ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + item.getFilePath(), ivContent);
                ivContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + item.getFilePath());
                    }
                });
            }
            // Checked before the listener is attached, so restoring the state does not fire it and
            // add the id a second time.
            rbItem.setChecked(resultArr.contains(item.getId()));
            rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        if (question.getType() == 0) {
                            // Single choice: the list becomes just this id, any 'other' text is
                            // dropped, and all rows are rebuilt so the previous box unchecks.
                            resultArr.clear();
                            resultArr.add(item.getId());
                            otherTxt = "";
                            setChooseView();
                        } else {
                            // Multiple choice appends, so ids keep the order they were clicked in.
                            resultArr.add(item.getId());
                        }
                    } else {
                        // Long.valueOf makes this call remove(Object) rather than remove(int
                        // index).
                        resultArr.remove(Long.valueOf(item.getId()));
                    }
                }
            });
            llItem.addView(view);
        }
        // The 'other' row is always placed after the regular options.
        if (question.isShowOther()) {
            addOther();
        }
    }

    private void addOther() {
        View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_other_item, null, false);
        CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
        final EditText etOther = (EditText) view.findViewById(R.id.etOther);
        etOther.setHint("输入描述文字");
        etOther.setVisibility(View.GONE);
        // Restores a checked 'other' option; when otherTxt is still empty, the saved feedback text
        // fills it.
        if (resultArr.contains(0L)) {
            rbItem.setChecked(true);
            etOther.setVisibility(View.VISIBLE);
            if (StringUtil.isEmpty(otherTxt) && feedback != null && feedback.getOtherTxt() != null) {
                otherTxt = feedback.getOtherTxt();
            }
            etOther.setText(otherTxt);
        }
        // Keeps otherTxt in step with every edit of the box.
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                otherTxt = editable.toString();
            }
        });
        rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // In single choice, choosing 'other' replaces the selection and rebuilds the
                    // rows; addOther then shows the text box because the list holds 0.
                    if (question.getType() == 0) {
                        resultArr.clear();
                        resultArr.add(0L);
                        setChooseView();
                    } else {
                        // In multiple choice the box is shown directly, without a rebuild.
                        resultArr.add(0L);
                        etOther.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unchecking drops 0 and empties both otherTxt and the text box before hiding
                    // it.
                    resultArr.remove(Long.valueOf(0L));
                    otherTxt = "";
                    etOther.setText("");
                    etOther.setVisibility(View.GONE);
                }
            }
        });
        llItem.addView(view);
    }

    /**
     * 选中的 id 用“|”连接，如 3|0|7；未选为空串
     */
    @Override
    public String getResult() {
        // The order follows resultArr, so restored answers keep their saved order and new picks
        // are appended after them.
        StringBuilder result = new StringBuilder();
        for (Long id : resultArr) {
            if (result.length() > 0) {
                result.append("|");
            }
            result.append(id);
        }
        return result.toString();
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }

    @Override
    public String getOtherTxt() {
        return otherTxt;
    }
}
