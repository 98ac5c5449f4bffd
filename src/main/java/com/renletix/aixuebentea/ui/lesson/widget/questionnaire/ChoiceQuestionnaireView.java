/*
 * Shows one choice question for answering and collects the answer as a list of option ids, with id
 * 0 standing for the other answer. Saved feedback is parsed into resultArr and otherTxt once, at
 * construction. setChooseView then rebuilds every option row from resultArr, and the checkbox
 * listeners edit resultArr and redraw. getResult joins resultArr with "|" in selection order, the
 * same format the constructor parses, and getOtherTxt returns the text typed for the other answer.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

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
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceQuestionnaireView extends QuestionnaireItemView {
    @Bind(R.id.tvNumber)
    protected TextView tvNumber;
    @Bind(R.id.tvName)
    protected TextView tvName;
    @Bind(R.id.llItem)
    protected LinearLayout llItem;
    @Bind(R.id.ivPicture)
    protected ImageView ivPicture;
    private String questionNumber;
    protected LessonQuestionnaire question;
    protected LessonQuestionnaireFeedback feedback;

    /**
     * Selected option ids in the order they were chosen. Each redraw takes every box's checked
     * state from this list.
     */
    List<Long> resultArr = new ArrayList<>();
    /**
     * Reset to empty whenever the other answer is unchecked or a single-choice regular option
     * replaces it.
     */
    String otherTxt = "";

    public ChoiceQuestionnaireView(Context context, String questionNumber, LessonQuestionnaire question, LessonQuestionnaireFeedback feedback) {
        super(context);
        this.question = question;
        this.feedback = feedback;
        this.questionNumber = questionNumber;
        initView();
    }

    protected void initView() {
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        // The displayed number comes from the caller's questionNumber, not from the question
        // object.
        tvNumber.setText("Q" + questionNumber + ".");
        String typeName = (question.getType() == QuestionnaireType.CHOICE ? "（单选题）" : "（多选题）");
        tvName.setText(question.getContent() + typeName);
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            ivPicture.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }
        if (feedback != null) {
            if (StringUtil.isNotEmpty(feedback.getContent())) {
                // Saved content is ids joined by "|". The pipe is escaped because split takes a
                // regex, so "12|15|0" gives [12, 15, 0]. Any non-numeric piece makes
                // Long.parseLong throw NumberFormatException.
                String[] ids = feedback.getContent().split("\\|");
                for (String id : ids) {
                    resultArr.add(Long.parseLong(id));
                }
            }
            // Saved other text is restored only when id 0 is among the saved choices.
            if (resultArr.contains(0L) && feedback.getOtherTxt() != null) {
                otherTxt = feedback.getOtherTxt();
            }

        }

        setChooseView();
    }

    protected void setChooseView() {
        // Rebuilds all rows on each call, so checked boxes always mirror resultArr. The listeners
        // call this after a change to clear boxes that should no longer be checked.
        llItem.removeAllViews();
        for (int i = 0; i < question.getLessonQuestionnaireItemList().size(); i++) {
            final LessonQuestionnaireItem item = question.getLessonQuestionnaireItemList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_item, null, false);
            CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            ImageView ivContent = (ImageView) view.findViewById(R.id.ivContent);

            tvContent.setText(item.content);
            if (StringUtil.isNotEmpty(item.filePath)) {
                ivContent.setVisibility(View.VISIBLE);
                ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + item.filePath, ivContent);
                ivContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + item.filePath);
                    }
                });
            }
            // The box is checked before its listener is attached, so restoring state does not add
            // the id a second time.
            if (resultArr.contains(item.getId())) {
                rbItem.setChecked(true);
            }
            rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        // In single choice, checking a box replaces the whole selection and clears
                        // the other text, then redraws to uncheck the earlier box. In multiple
                        // choice the id is only appended, so checking 5 then 7 gives [5, 7] with
                        // no redraw.
                        if (question.getType() == QuestionnaireType.CHOICE) {
                            resultArr.clear();
                            resultArr.add(item.getId());
                            otherTxt = "";
                            setChooseView();
                        } else {
                            resultArr.add(item.getId());
                        }
                    } else {
                        // Unchecking removes the id and redraws; in single choice this can leave
                        // no answer at all.
                        resultArr.remove(item.getId());
                        setChooseView();
                    }
                }
            });
            llItem.addView(view);
        }

        if (question.showOther) {
            addOther();
        }
    }

    // The "other" option is stored in resultArr as id 0
    private void addOther() {
        View view = LayoutInflater.from(context).inflate(R.layout.questionnaire_other_item, null, false);
        CheckBox rbItem = (CheckBox) view.findViewById(R.id.rbItem);
        final EditText etOther = (EditText) view.findViewById(R.id.etOther);
        etOther.setHint("输入描述文字");
        // The field stays hidden unless other is selected. In that case the saved text is put back
        // before the watcher is attached, so restoring it does not go through afterTextChanged.
        etOther.setVisibility(View.GONE);

        if(resultArr.contains(0L)){
            rbItem.setChecked(true);
            etOther.setVisibility(View.VISIBLE);
            etOther.setText(otherTxt);
        }
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps otherTxt in step with every edit, so getOtherTxt never has to read the
                // field.
                otherTxt = editable.toString();
            }
        });
        rbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // In single choice, other replaces every selection, and the redraw builds a
                    // fresh other row showing the current otherTxt. Unlike the regular options,
                    // this path does not clear otherTxt.
                    if (question.getType() == QuestionnaireType.CHOICE) {
                        resultArr.clear();
                        resultArr.add(0L);
                        setChooseView();
                    } else {
                        resultArr.add(0L);
                    }
                    etOther.setVisibility(View.VISIBLE);
                } else {
                    // Removes the value 0, not the element at index 0. The redraw then rebuilds
                    // the other row with its field hidden.
                    resultArr.remove(Long.valueOf(0L));
                    setChooseView();
                    otherTxt = "";
                    etOther.setVisibility(View.GONE);
                }
            }
        });
        llItem.addView(view);
    }

    @Override
    public String getResult() {
        // For example, [12, 0] gives "12|0". An empty selection gives an empty string, which the
        // constructor reads back as no answer.
        String result = "";
        for (Long i : resultArr) {
            if (result.length() == 0) {
                result += i;
            } else {
                result += "|" + i;
            }
        }
        return result;
    }

    protected int provideLayoutResId() {
        return R.layout.widget_choice_view;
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
