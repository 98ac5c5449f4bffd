package com.renletix.aixuebentea.ui.widget.question;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor row for a blank-filling question. It reuses the choice editor for the number, score and
 * attachment rows, hides the option letters and shows answer boxes instead. With the
 * multiple-answer checkbox shown, there is one box per blank (the item count, changed with
 * ivAdd/ivDel) and the answers are joined with "|"; otherwise one box holds the whole answer.
 */
public class BlankFillingAddView extends ChoiceQuestionAddView {

    protected LinearLayout llAnswer;
    private final List<EditText> etAnswerList = new ArrayList<>();
    private boolean showMultipleAnswer = false;
    private boolean changeAnswerItemEnabled = true;

    public BlankFillingAddView(Context context) {
        super(context);
    }

    public BlankFillingAddView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        super.initView();
        llAnswer = new LinearLayout(getContext());
        llAnswer.setOrientation(VERTICAL);
        // The answer boxes go where the option letters were.
        ViewGroup parent = (ViewGroup) tvH.getParent();
        parent.addView(llAnswer, parent.indexOfChild(tvH) + 1,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        cbScore.setVisibility(GONE);
    }

    /**
     * Shows the checkbox and one answer box per blank.
     */
    public void showMultipleAnswerCheckBox() {
        showMultipleAnswer = true;
        cbScore.setVisibility(VISIBLE);
        if (questionItem != null) {
            setChooseView(false);
        }
    }

    /**
     * The number of blanks is fixed, so the add and remove buttons are hidden.
     */
    public void setChangeAnswerItemDiabled() {
        changeAnswerItemEnabled = false;
        ivAdd.setVisibility(GONE);
        ivDel.setVisibility(GONE);
    }

    @Override
    protected void setChooseView(boolean showResult) {
        tvA.setVisibility(GONE);
        tvB.setVisibility(GONE);
        tvC.setVisibility(GONE);
        tvD.setVisibility(GONE);
        tvE.setVisibility(GONE);
        tvF.setVisibility(GONE);
        tvG.setVisibility(GONE);
        tvH.setVisibility(GONE);
        // A rebuild keeps what was typed; the first build takes the stored result.
        List<String> answers = new ArrayList<>();
        if (showResult) {
            if (StringUtil.isNotEmpty(questionItem.getResult())) {
                String[] arr = showMultipleAnswer ? questionItem.getResult().split("\\|", -1) : new String[]{questionItem.getResult()};
                for (String s : arr) {
                    answers.add(s);
                }
            }
        } else if (showMultipleAnswer && etAnswerList.size() == 1) {
            // One box holds the whole answer, so it is split into the blanks.
            String[] arr = etAnswerList.get(0).getText().toString().split("\\|", -1);
            for (String s : arr) {
                answers.add(s);
            }
        } else {
            for (EditText et : etAnswerList) {
                answers.add(et.getText().toString());
            }
        }
        int count = showMultipleAnswer ? Math.max(questionItem.getItemCount(), 1) : 1;
        llAnswer.removeAllViews();
        etAnswerList.clear();
        for (int i = 0; i < count; i++) {
            EditText et = new EditText(getContext());
            et.setHint(showMultipleAnswer ? "第" + (i + 1) + "空答案" : "答案");
            if (i < answers.size()) {
                et.setText(answers.get(i));
            }
            llAnswer.addView(et, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            etAnswerList.add(et);
        }
        boolean canChange = showMultipleAnswer && changeAnswerItemEnabled;
        ivAdd.setVisibility(canChange ? VISIBLE : GONE);
        ivDel.setVisibility(canChange ? VISIBLE : GONE);
        cbScore.setVisibility(showMultipleAnswer ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        // A blank-filling question keeps at least one blank.
        if (v.getId() == R.id.ivDel && questionItem.getItemCount() <= 2) {
            if (questionItem.getItemCount() > 1) {
                questionItem.setItemCount(questionItem.getItemCount() - 1);
                setChooseView(false);
            } else {
                Toast.makeText(getContext(), "最少必须有1空", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onClick(v);
    }

    @Override
    public String getResult() {
        // No answer at all gives "", so an unanswered item is told apart from one with a blank
        // missing.
        boolean empty = true;
        for (EditText et : etAnswerList) {
            if (StringUtil.isNotEmpty(et.getText().toString().trim())) {
                empty = false;
            }
        }
        if (empty) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < etAnswerList.size(); i++) {
            if (i > 0) {
                sb.append("|");
            }
            sb.append(etAnswerList.get(i).getText().toString().trim());
        }
        return sb.toString();
    }
}
