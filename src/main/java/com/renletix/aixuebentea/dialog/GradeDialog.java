/*
 * A multi-select grade picker: it loads the grades stored in preferences and ticks those whose
 * code appears in the preset selection. On Save it returns copies of the ticked grades to the
 * listener. The selected flag lives on the Grade objects in gradeList, which the adapter shows and
 * which Save reads back.
 */
package com.renletix.aixuebentea.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.SelectGradeAdapter;
import com.renletix.aixuebentea.dialog.base.BaseDialog;
import com.renletix.aixuebentea.model.Grade;
import com.renletix.aixuebentea.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GradeDialog extends BaseDialog
{
	@Bind(R.id.tvSave)
	TextView tvSave;
	@Bind(R.id.tvNoTag)
	TextView tvNoTag;
	@Bind(R.id.lvTag)
	ListView lvTag;
	/**
	 * Serves as a set of codes for checkGrade; only each grade's code is compared.
	 */
	private List<Grade> selectedGradeList = new ArrayList<>();
	private OnSelectGradeListener listener;
	private SelectGradeAdapter adapter;
	private List<Grade> gradeList = new ArrayList<>();

	/**
	 * The given grades are copied into the dialog's own list, so later changes by the caller do
	 * not affect it.
	 */
	public GradeDialog(Context context, List<Grade> selectedGradeList)
	{
		super(context, true);
		setTitle("选择年级");
		this.selectedGradeList.clear();
		this.selectedGradeList.addAll(selectedGradeList);
	}
	
	@Override
	public void initView()
	{
		// The adapter wraps this same gradeList instance, so getData must refill it in place
		// rather than replace it.
		adapter = new SelectGradeAdapter(context, gradeList);
        lvTag.setAdapter(adapter);
		getData();
	}

	@OnClick({R.id.tvCancel, R.id.tvSave})
	public void onViewClick(View v) 
	{
		switch (v.getId()) 
		{
		case R.id.tvCancel:
			dismiss();
			break;
		case R.id.tvSave:
			// New Grade objects are built from code and name, so the caller never holds the
			// adapter's instances.
			selectedGradeList = new ArrayList<>();
			for (Grade grade : gradeList) {
				if (grade.isSelected()) {
					selectedGradeList.add(new Grade(grade.getCode(), grade.getName()));
				}
			}
			if (listener != null) {
				listener.onSelectGrade(new ArrayList<>(selectedGradeList));
				dismiss();
			}
			break;
		default:
			break;
		}
	}
    
	/**
	 * Reloads from preferences on every call. An empty result shows the "no grades" label instead
	 * of an empty list.
	 */
	private void getData()
    {
		List<Grade> gradeList = PreferenceUtil.getGrade();
		this.gradeList.clear();
		for (Grade grade : gradeList) {
			this.gradeList.add(checkGrade(grade));
		}
		adapter.notifyDataSetChanged();
		if (this.gradeList.size() == 0) {
			tvNoTag.setVisibility(View.VISIBLE);
		} else {
			tvNoTag.setVisibility(View.GONE);
		}
    }
	
	/**
	 * Clears the flag first, then sets it if any selected grade has an equal code. With selected
	 * codes X and Y, a grade with code Y is ticked and one with code Z is not.
	 */
	private Grade checkGrade(Grade grade)
	{
		grade.setSelected(false);
		for (Grade selectedGrade : selectedGradeList) {
			if (selectedGrade.getCode().equals(grade.getCode())) {
				grade.setSelected(true);
				break;
			}
		}
		return grade;
	}
	
	public void setOnSelectGradeListener(OnSelectGradeListener listener)
	{
		this.listener = listener;
	}
	
	/**
	 * A null argument counts as an empty selection and unticks every grade. The grades are
	 * re-marked in place, so this relies on initView having created the adapter.
	 */
	public void setSelectedGradeList(List<Grade> selectedGradeList)
	{
		if (selectedGradeList == null) {
			selectedGradeList = new ArrayList<>();
		}
		this.selectedGradeList.clear();
		this.selectedGradeList.addAll(selectedGradeList);
		for (Grade grade : gradeList) {
			checkGrade(grade);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.dialog_grade;
	}

	public interface OnSelectGradeListener
	{
		void onSelectGrade(List<Grade> gradeList);
	}

}
