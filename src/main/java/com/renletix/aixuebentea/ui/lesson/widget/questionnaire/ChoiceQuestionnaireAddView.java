/*
 * Builds an editable row for one choice question. It inflates and binds the layout, then fills the
 * number label, the content field and an optional attachment from the LessonQuestionnaire, and
 * hands the option list to LessonQuestionnaireChoiceItemAdapter. The row edits the question object
 * in place: the show-other toggle, the required-other radio group and updateData all write into
 * question, which getQuestionnaire returns. Image requests for the question or for one option go
 * to the listener, with a null item for the question itself.
 */
package com.renletix.aixuebentea.ui.lesson.widget.questionnaire;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.lesson.LessonQuestionnaireChoiceItemAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaire;
import com.renletix.aixuebentea.model.lesson.LessonQuestionnaireItem;
import com.renletix.aixuebentea.model.lesson.QuestionnaireType;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.XUIWrapContentListView;

public class ChoiceQuestionnaireAddView extends QuestionnaireItemAddView {
    @Bind(R.id.listView)
    XUIWrapContentListView listView;
    @Bind(R.id.llShowOther)
    LinearLayout llShowOther;
    @Bind(R.id.imgChoose)
    ImageView imgChoose;
    @Bind(R.id.llOther)
    LinearLayout llOther;
    @Bind(R.id.radio1)
    RadioButton radio1;
    @Bind(R.id.radio2)
    RadioButton radio2;
    @Bind(R.id.rgOther)
    RadioGroup rgOther;
    /**
     * The caller's instance is stored and changed directly by this view.
     */
    protected LessonQuestionnaire question;
    private LessonQuestionnaireChoiceItemAdapter mAdapter;

    public ChoiceQuestionnaireAddView(Context context, LessonQuestionnaire question, IQuestionnaireItemAddViewListener listener) {
        super(context, listener);
        this.question = question;
        // initView must come after the assignment because every step in it reads question.
        initView();
    }

    protected void initView() {
        // Inflates the layout into this view and binds the @Bind fields; no widget can be touched
        // before this.
        ButterKnife.bind(this, inflate(getContext(), provideLayoutResId(), this));

        // Any type other than CHOICE gets the second label. For example, a CHOICE question
        // numbered 3 shows the first label followed by "Q3.".
        String typeName = (question.getType() == QuestionnaireType.CHOICE ? "（单选题）" : "（多选题）");
        tvNumber.setText(typeName + "Q" + question.getNumber() + ".");
        etContent.setText(question.getContent());

        // The attachment frame stays hidden unless filePath is non-empty. The URL is the resource
        // root plus the relative path, and tapping the picture downloads or opens that same URL.
        if (StringUtil.isNotEmpty(question.getFilePath())) {
            fmFile.setVisibility(View.VISIBLE);
            ImageViewUtil.loadImage(context, AppHttpClient.getResourceRootUrl() + question.filePath, ivPicture);
            ivPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DownloadUtil.downloadOrOpen(context, AppHttpClient.getResourceRootUrl() + question.filePath);
                }
            });
        }
        // The adapter is given the question's own item list. An image request for one option
        // reaches the listener with both the question and that item.
        mAdapter = new LessonQuestionnaireChoiceItemAdapter(getContext(), question.getLessonQuestionnaireItemList(), new LessonQuestionnaireChoiceItemAdapter.IOnLessonQuestionnaireChoiceItemLenster() {
            @Override
            public void onChooseImage(LessonQuestionnaireItem item) {
                listener.onChooseImage(question, item);
            }
        });
        listView.setAdapter(mAdapter);

        // setOther runs before the radio listener is attached, so restoring the stored
        // mustAddOther choice does not pass through the listener.
        setOther();
        rgOther.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                // A checked button tagged "0" marks the other answer as required; any other tag
                // clears it. Every button in rgOther therefore needs a tag.
                if (radioButton.getTag().toString().equals("0")) {
                    question.setMustAddOther(true);
                } else {
                    question.setMustAddOther(false);
                }
            }
        });
    }

    @OnClick({R.id.imgPhoto, R.id.llShowOther})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgPhoto:
                listener.onChooseImage(question, null);
                break;
            case R.id.llShowOther:
                // Flips showOther and redraws. mustAddOther is left untouched while the section is
                // hidden, so it comes back when the section reopens.
                question.setShowOther(!question.isShowOther());
                setOther();
                break;
        }
    }

    private void setOther() {
        // When shown, radio1 stands for required and radio2 for not required; checking one in the
        // RadioGroup unchecks the other. When hidden, only the section is collapsed.
        if (question.showOther) {
            imgChoose.setImageResource(R.drawable.evaluate_student_choose);
            llOther.setVisibility(View.VISIBLE);
            if (question.isMustAddOther()) {
                radio1.setChecked(true);
            } else {
                radio2.setChecked(true);
            }
        } else {
            imgChoose.setImageResource(R.drawable.evaluate_student_not_choose);
            llOther.setVisibility(View.GONE);
        }
    }

    @Override
    public LessonQuestionnaire getQuestionnaire() {
        return question;
    }

    @Override
    public void refreshChildListView() {
        // Redraws the options from the question's item list; callers must invoke it after that
        // list changes.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateData() {
        // Only the question text waits in a widget until this call, while showOther and
        // mustAddOther are written on each click. Call this before reading getQuestionnaire.
        question.setContent(etContent.getText().toString());
    }

    /**
     * An override must supply a layout that still holds every id the binder requires.
     */
    protected int provideLayoutResId() {
        return R.layout.widget_choice_add_view;
    }
}
