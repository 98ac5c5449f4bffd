/*
 * Lets the user edit up to six categories, each with named items, one at a time, and returns the
 * result to the caller. setData builds one hidden CategoryItemAddView and one spinner entry per
 * category, and the spinner's selection decides which view is shown. Add, delete and save first
 * pull edits out of the views with getQuestionItem. Add and delete then renumber from 1 and
 * rebuild, because those numbers key both the view map and the spinner. Save validates the list
 * and returns it with RESULT_OK.
 */
package com.renletix.aixuebentea.ui.lesson.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategory;
import com.renletix.aixuebentea.model.lesson.LessonGameSuperCategoryItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.lesson.widget.game.CategoryItemAddView;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LessonAddGameSuperCategoryItemActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
	@Bind(R.id.question)
	LinearLayout question; // 分类编辑布局
	@Bind(R.id.noQuestion)
	LinearLayout noQuestion; // 没有分类时候的提示布局
	@Bind(R.id.btnPre)
	Button btnPre;
	@Bind(R.id.btnNext)
	Button btnNext;
	@Bind(R.id.spinnerCurrent)
	Spinner spinnerCurrent;
	/**
	 * Number of the category now shown, counted from 1; setData sets it to 0 when the list is
	 * empty.
	 */
	private int currentCount;
	private int questionCount;
	/**
	 * Holds category numbers as strings in list order, so an index here is also a spinner
	 * position; questionHashMap maps the same strings to their views.
	 */
	private List<String> qKeyList = new ArrayList<>();
	private HashMap<String, CategoryItemAddView> questionHashMap = new HashMap<>();
	private List<QuestionNumber> qNumberList = new ArrayList<>();
	private List<LessonGameSuperCategory> questionList = new ArrayList<>();

	QuestionSpinnerAdapter adapter;

	/**
	 * 启动本类以便传递参数
	 *
	 */
	public static void actionStartForResult(Context mActivity, List<LessonGameSuperCategory> list, int code) {
		Intent subjectIntent = new Intent(mActivity, LessonAddGameSuperCategoryItemActivity.class);
		// The context must be an Activity for the cast below, and the list must be Serializable
		// for this cast.
		subjectIntent.putExtra(ConstantsUtil.BUNDLE, (Serializable) list);
		((Activity) mActivity).startActivityForResult(subjectIntent, code);

	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		questionList = (List<LessonGameSuperCategory>) getIntent()
				.getSerializableExtra(ConstantsUtil.BUNDLE);
		spinnerCurrent.setOnItemSelectedListener(this);
		// The adapter wraps qNumberList itself, which setData clears and refills, so calling
		// notifyDataSetChanged is enough to refresh it.
		adapter = new QuestionSpinnerAdapter(this, qNumberList);
		spinnerCurrent.setAdapter(adapter);
		setData(1);
	}

	/**
	 * 事件处理
	 *
	 * @param view 请求View
	 */
	@OnClick({R.id.tvSave, R.id.tvDelete, R.id.tvAdd1, R.id.btnNext, R.id.btnPre})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvDelete:
			if (questionList.size() == 0) {
				Toast.makeText(this, "当前没有分类", Toast.LENGTH_SHORT).show();
				return;
			}
			// Edits are saved into the models before removal. Example: with number 2 of 3 shown,
			// deleteIndex is 1 and the rest are renumbered 1 and 2. setData(2) then shows the
			// category that moved up. Deleting number 3 of 3 requests 3, which setData clamps to
			// 2.
			questionList = getQuestionItem();
			int position = qKeyList.indexOf("" + currentCount);

			QuestionNumber qn = qNumberList.get(position);
			int deleteIndex = qn.getQuestionNumber() - 1;
			questionList.remove(deleteIndex);
			setNumber();
			setData(qn.getQuestionNumber());
			break;
		case R.id.tvAdd1:
			addQuestion();
			setNumber();
			// The new category is last, so selecting the list size shows it; at the limit of six
			// nothing is added and the last category is shown.
			setData(questionList.size());

			break;

		case R.id.tvSave:
			save();
			break;
		case R.id.btnPre:
			setCurrentView(false);
			break;
		case R.id.btnNext:
			setCurrentView(true);
			break;

		default:
			break;
		}

	}

	/**
	 * 显示选中的分类
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Log.e("ParperAnswerActivity", "" + position);
		QuestionNumber qn = qNumberList.get(position);
		CategoryItemAddView view1 = questionHashMap.get("" + currentCount);
		if (view1 != null) {
			view1.setVisibility(View.GONE);
		}

		// The view shown before is hidden first, then the newly selected number's view is made
		// visible.
		currentCount = qn.getQuestionNumber();
		view1 = questionHashMap.get("" + currentCount);
		view1.setVisibility(View.VISIBLE);

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	private void setCurrentView(boolean isNext) {
		// Moves one spinner position and stays put at either end; for example, with 3 entries,
		// Next at position 2 stays at 2.
		int position = qKeyList.indexOf("" + currentCount);
		if (isNext) {
			if(position != -1 && position < qKeyList.size() - 1){
				position++;
			}
		} else {
			if(position != -1 && position > 0){
				position--;
			}
		}
		spinnerCurrent.setSelection(position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("resultCode", "resultCode:" + resultCode);
		Log.e("requestCode", "requestCode:" + requestCode);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/***
	 * 重建分类视图并选中指定序号的分类
	 *
	 * @param current 要选中的分类序号
	 */
	public void setData(int current) {
		question.removeAllViews();
		questionHashMap.clear();
		qKeyList.clear();
		qNumberList.clear();
		List<LessonGameSuperCategory> mList = questionList;
		// Clamps the requested number into range: 7 with three categories becomes 3, and an empty
		// list gives 0, which matches no key.
		if (mList.size() == 0) {
			current = 0;
		} else if (current > mList.size()) {
			current = mList.size();
		}
		currentCount = current;
		int numberCount = 0;
		questionCount = mList.size();
		CategoryItemAddView questionAddView;
		for (LessonGameSuperCategory question : mList) {
			numberCount++;
			// Numbers are reassigned from 1 in list order, so keys match list positions after
			// every rebuild.
			question.setNumber(numberCount);
			questionAddView = new CategoryItemAddView(mContext, question, true);
			questionAddView.setVisibility(View.GONE);
			this.question.addView(questionAddView);
			questionHashMap.put(question.getNumber() + "", questionAddView);
			qKeyList.add(question.getNumber() + "");

			QuestionNumber qn = new QuestionNumber();
			qn.setQuestionCount(questionCount);
			qn.setQuestionNumber(question.getNumber());
			qn.setShowNumber(question.getNumber() + "");
			qn.setAnswered(false);
			qNumberList.add(qn);
		}
		adapter.notifyDataSetChanged();
		// 重置旧选中位置，使setSelection总会触发onItemSelected
		try {
			// The field is private, so it is reached through reflection; any failure is only
			// printed, and the selection below still runs.
			Field field = AdapterView.class.getDeclaredField("mOldSelectedPosition");
			field.setAccessible(true);
			field.setInt(spinnerCurrent, -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + ""));
		if (questionCount > 0) {
			question.setVisibility(View.VISIBLE);
			noQuestion.setVisibility(View.GONE);
		} else {
			question.setVisibility(View.GONE);
			noQuestion.setVisibility(View.VISIBLE);
		}


	}

	/**
	 * 增加分类
	 *
	 */
	private void addQuestion() {
		questionList = getQuestionItem();
		// The limit is checked on the current list. The number set here is provisional, because
		// callers renumber with setNumber right after.
		if (this.questionList.size() >= 6) {
			CommonUtils.showToast("最多添加6个分类");
			return;
		}
		LessonGameSuperCategory question = new LessonGameSuperCategory();
		question.setNumber(questionList.size());
		questionList.add(question);
	}

	/***
	 * 为分类编号
	 *
	 */
	private void setNumber() {
		int item = 0;
		for (LessonGameSuperCategory questionItem : questionList) {
			item++;
			questionItem.setNumber(item);
		}
	}

	private List<LessonGameSuperCategory> getQuestionItem() {
		// Returns the very list held in questionList, not a copy, after each view writes its edits
		// into its category via updateData. A category with no view, such as one just added, is
		// skipped.
		List<LessonGameSuperCategory> list = questionList;
		for (LessonGameSuperCategory categoryItem : list) {
			CategoryItemAddView categoryItemAddView = questionHashMap.get(categoryItem.getNumber() + "");
			if (categoryItemAddView != null) {
				categoryItemAddView.updateData();
			}
		}
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
	}

	/**
	 * 校验分类并返回
	 *
	 */
	private void save() {
		List<LessonGameSuperCategory> questionList = getQuestionItem();
		if (questionList.size() == 0) {
			CommonUtils.showToast("请添加分类");
			return;
		}
		// Checks run in order and stop at the first failure, with a toast naming the category from
		// 1: the name is present, there are at least two items, and each item's text is present.
		for (int i = 0; i < questionList.size(); i++) {
			LessonGameSuperCategory category = questionList.get(i);
			if (StringUtil.isEmpty(category.getName())) {
				CommonUtils.showToast("第" + (i + 1) + "个分类内容不能为空");
				return;
			}

			if (category.getChildList() == null || category.getChildList().size() < 2) {
				CommonUtils.showToast("第" + (i + 1) + "个分类至少需要设置两个不同的项。");
				return;
			}
			for (int j = 0; j < category.getChildList().size(); j++) {
				if (StringUtil.isEmpty(((LessonGameSuperCategoryItem) category.getChildList().get(j)).getText())) {
					CommonUtils.showToast("第" + (i + 1) + "个分类，项名称不能为空");
					return;
				}
			}
		}
		Intent i = new Intent();
		// The validated list goes back under the same BUNDLE key the caller used to send it in.
		i.putExtra(ConstantsUtil.BUNDLE, (Serializable) questionList);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	@Override
	protected String getPageTitle() {
		return "添加分类";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lesson_add_super_category_item;
	}
}
