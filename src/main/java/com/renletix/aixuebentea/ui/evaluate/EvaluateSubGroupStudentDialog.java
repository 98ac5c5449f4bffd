/*
 * Dialog listing one sub-group's students in a grid, with every student selected when it opens. In
 * normal mode a tap toggles a student and relabels the comment button with the count, and the
 * comment button opens an evaluation dialog for the selected students. In statistics mode the
 * comment button is hidden, and a tap opens that student's evaluation page for the date range.
 * Arguments are read in onCreateView before initView, which depends on them.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.EvaluateStudentGridAdapter;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.model.evaluate.EvaluateSubGroup;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateSubGroupStudentDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvComment)
    TextView tvComment;

    private EvaluateStudentGridAdapter mAdapter;
    private EvaluateSubGroup subGroup;
    protected View mRootView;
    private List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
    private boolean isSchoolClass = false;
    private String startDate;
    private String endDate;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before initView runs, so tvTitle, gridView and tvComment are already set
        // when it uses them.
        mRootView = inflater.inflate(R.layout.dialog_evaluate_sub_group_student, container, false);
        ButterKnife.bind(EvaluateSubGroupStudentDialog.this, mRootView);
        subGroup = (EvaluateSubGroup) getArguments().getSerializable(ConstantsUtil.BUNDLE);
        isSchoolClass = getArguments().getBoolean(ConstantsUtil.BUNDLE_IS_EVALUATE_SCHOOL_CLASS, false);
        startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
        endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
        initView(savedInstanceState);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置dialog大小宽度为屏幕十分之九，高度为屏幕高度三分之二
        Window win = getDialog().getWindow();
        Display display = win.getWindowManager().getDefaultDisplay();
        // For a 1080 by 1920 display this gives 972 by 1280 pixels. The multiplication comes first
        // so the integer division does not lose the fraction.
        win.setLayout(display.getWidth() * 9 / 10, display.getHeight() * 2 / 3);
    }

    /**
     * 初始化View
     */
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(subGroup.getName());
        initGridView();
        if (isSchoolClass) {
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setVisibility(View.VISIBLE);
        }
    }

    private void initGridView() {
        // Clearing first means a second call adds no duplicates. A missing sub-group or student
        // list leaves the grid empty.
        evaluateStudentList.clear();
        if (subGroup != null && subGroup.getStudentList() != null) {
            evaluateStudentList.addAll(subGroup.getStudentList());
        }
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            // Starting with everyone selected means a comment made without any taps covers the
            // whole sub-group and carries its id.
            evaluateStudent.setSelected(true);
        }
        mAdapter = new EvaluateStudentGridAdapter(getContext(), evaluateStudentList, isSchoolClass);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
    }

    @OnClick({R.id.tvComment, R.id.imgClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvComment:
                if (evaluateDialog == null) {
                    evaluateDialog = new EvaluateDialog();
                }
                // An instance that is still attached is removed first, because showing an already
                // added fragment throws.
                if (evaluateDialog.isAdded()) {
                    getChildFragmentManager().beginTransaction().remove(evaluateDialog).commit();
                }
                Bundle bundle = new Bundle();
                bundle.putInt(ConstantsUtil.BUNDLE_EVALUATE_STUDENT_SUB_GROUP, 1);
                // This local list shadows the field; this.evaluateStudentList is the full grid
                // list.
                List<EvaluateStudent> evaluateStudentList = new ArrayList<>();
                for (EvaluateStudent evaluateStudent : this.evaluateStudentList) {
                    if (evaluateStudent.isSelected()) {
                        evaluateStudentList.add(evaluateStudent);
                    }
                }
                bundle.putSerializable(ConstantsUtil.BUNDLE, (Serializable) evaluateStudentList);
                // The sub-group id is added only when no student was deselected. With 4 of 5
                // students selected, only those 4 students are passed and no id.
                if (evaluateStudentList.size() == this.evaluateStudentList.size()) {
                    bundle.putSerializable(ConstantsUtil.BUNDLE_SUB_GROUP_ID, subGroup.getId());
                }
                evaluateDialog.setArguments(bundle);
                evaluateDialog.show(getChildFragmentManager(), "evaluate");
                break;
            case R.id.imgClose:
                getDialog().dismiss();
                break;
        }
    }

    private EvaluateDialog evaluateDialog;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EvaluateStudent evaluateStudent = evaluateStudentList.get(position);
        // In statistics mode a tap opens the student's page instead of changing the selection.
        if (isSchoolClass) {
            StudentEvaluateActivity.actionStart(getContext(), evaluateStudent, true, startDate, endDate);
        } else {
            // Toggling changes the student object in the adapter's list, so notifyDataSetChanged
            // redraws its state before the label is recounted.
            evaluateStudent.setSelected(!evaluateStudent.isSelected());
            mAdapter.notifyDataSetChanged();
            setCommentText();
        }
    }

    /**
     * With all 5 of 5 selected, the label reads the group text. With 3 of 5, it reads the student
     * text followed by （3）. An empty grid counts 0 of 0, which also shows the group text.
     */
    private void setCommentText() {
        int count = 0;
        for (EvaluateStudent evaluateStudent : evaluateStudentList) {
            if (evaluateStudent.isSelected()) {
                count++;
            }
        }
        if (count == evaluateStudentList.size()) {
            tvComment.setText(getString(R.string.evaluate_sub_group));
        } else {
            tvComment.setText(getString(R.string.evaluate_student) + "（" + count + "）");
        }
    }
}
