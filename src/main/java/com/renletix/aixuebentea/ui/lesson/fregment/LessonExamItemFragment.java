/*
 * Shows one student's result for a lesson exam, whether or not it has been marked. It reads the
 * lesson, the student and the student list from its arguments, then posts a request for that
 * student's score detail. From the reply it fills five question grids and a formatted score line.
 * Each grid has its own list and adapter; the lists are created once and only ever cleared and
 * refilled, so the adapters keep pointing at the same objects. Tapping a cell opens a comparison
 * screen for that question, and two buttons switch between two panels.
 */
package com.renletix.aixuebentea.ui.lesson.fregment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.paper.PaperScoreGridAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedback;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.PaperScore;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.studyshow.lesson.LessonExamCompareActivity;
import com.renletix.aixuebentea.ui.widget.NoScrollGridView;
import com.renletix.aixuebentea.utils.ConstantsUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment itself is the item-click listener for all five grids, so onItemClick has to
 * identify the grid by its id.
 */
public class LessonExamItemFragment extends BaseFragment implements AdapterView.OnItemClickListener{
	@Bind(R.id.scoreinfo)
	TextView scoreinfo;
	@Bind(R.id.userName)
	TextView userName;
	/**
	 * gridView lists every question, headed "all questions"; gridView1 to gridView4 each list one
	 * question type.
	 */
	@Bind(R.id.gridView)
	GridView gridView;
	@Bind(R.id.txtview)
	TextView txtView;
	@Bind(R.id.txtview1)
	TextView txtView1;
	@Bind(R.id.gridView1)
	NoScrollGridView gridView1;
	@Bind(R.id.txtview2)
	TextView txtView2;
	@Bind(R.id.gridView2)
	NoScrollGridView gridView2;
	@Bind(R.id.txtview3)
	TextView txtView3;
	@Bind(R.id.gridView3)
	NoScrollGridView gridView3;
	@Bind(R.id.txtview4)
	TextView txtView4;
	@Bind(R.id.gridView4)
	NoScrollGridView gridView4;
	@Bind(R.id.lineItem)
	LinearLayout lineItem;
	@Bind(R.id.lineType)
	LinearLayout lineType;
	/**
	 * Each llItem wraps one type's heading and grid. llItem1 is multiple choice, llItem2 fill in
	 * the blank, llItem3 true/false and llItem4 "other".
	 */
	@Bind(R.id.llItem1)
	LinearLayout llItem1;
	@Bind(R.id.llItem2)
	LinearLayout llItem2;
	@Bind(R.id.llItem3)
	LinearLayout llItem3;
        @Bind(R.id.llItem4)
        LinearLayout llItem4;
	
	/**
	 * data backs gridView, and data1 to data4 back gridView1 to gridView4. data3 is filled from
	 * getItems4 and data4 from getItems3, so a list's suffix does not match the PaperScore getter
	 * number.
	 */
	private List<PaperItem> data = new ArrayList<PaperItem>();
	private List<PaperItem> data1 = new ArrayList<PaperItem>();
	private List<PaperItem> data2 = new ArrayList<PaperItem>();
	private List<PaperItem> data3 = new ArrayList<PaperItem>();
        private List<PaperItem> data4 = new ArrayList<PaperItem>();
	
	/**
	 * Each adapter wraps the list with the same suffix. They are created only when a student
	 * argument is present, so otherwise they stay null.
	 */
	private PaperScoreGridAdapter adapter;
	private PaperScoreGridAdapter adapter1;
	private PaperScoreGridAdapter adapter2;
	private PaperScoreGridAdapter adapter3;
        private PaperScoreGridAdapter adapter4;
	
	/**
	 * Filled from the arguments in initView. The lesson item's id is sent in the request, and the
	 * student list is passed on unchanged to the comparison screen.
	 */
	private LessonItem lessonItem;
	private LessonUserFeedback lessonUserFeedback;
	private List<LessonUserFeedback> userList;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_lesson_exam_item;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// A lesson item must be supplied whenever a student is, because getData reads its id.
		lessonItem = (LessonItem) getArguments().getSerializable(ConstantsUtil.BUNDLE);
		lessonUserFeedback = (LessonUserFeedback) getArguments().getSerializable(ConstantsUtil.BUNDLE_MARK_USER);
		userList = (List<LessonUserFeedback>) getArguments().getSerializable(ConstantsUtil.BUNDLE_MARK_USER_LIST);
		
		// Without a student nothing is wired up: no listeners, no adapters and no request, and
		// both panels keep the visibility set in the layout.
		if (lessonUserFeedback != null) {
			userName.setText(lessonUserFeedback.getUserName());
			gridView.setOnItemClickListener(this);
			gridView1.setOnItemClickListener(this);
			gridView2.setOnItemClickListener(this);
			gridView3.setOnItemClickListener(this);
                        gridView4.setOnItemClickListener(this);
			
			// The adapters get the still-empty lists now, so the notifyDataSetChanged calls in
			// onSuccess refresh these same objects.
			adapter = new PaperScoreGridAdapter(getActivity(), data);
			gridView.setAdapter(adapter);
			
			adapter1 = new PaperScoreGridAdapter(getActivity(), data1);
			gridView1.setAdapter(adapter1);
			
			adapter2 = new PaperScoreGridAdapter(getActivity(), data2);
			gridView2.setAdapter(adapter2);
			
			adapter3 = new PaperScoreGridAdapter(getActivity(), data3);
			gridView3.setAdapter(adapter3);
                        
                        adapter4 = new PaperScoreGridAdapter(getActivity(), data4);
			gridView4.setAdapter(adapter4);
			
			// The request is asynchronous, so the grids stay empty until onSuccess runs. Meanwhile
			// the item panel is shown and the type panel hidden.
			getData();
			lineItem.setVisibility(View.VISIBLE);
			lineType.setVisibility(View.GONE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The grid's id selects the list that backs it, and position is used directly as an index
		// into that list.
		PaperItem paperItem = null;
		switch (parent.getId()) {
			case R.id.gridView:
				paperItem = data.get(position);
				break;
			case R.id.gridView1:
				paperItem = data1.get(position);
				break;
			case R.id.gridView2:
				paperItem = data2.get(position);
				break;
			case R.id.gridView3:
				paperItem = data3.get(position);
				break;
                        case R.id.gridView4:
				paperItem = data4.get(position);
				break;
		}
		LessonExamCompareActivity.actionStart(getActivity(), lessonItem, userList, paperItem);
	}
	
	/**
	 * btnItem shows lineItem and btnType shows lineType, and each hides the other, so exactly one
	 * panel is visible after any tap.
	 */
	@OnClick({R.id.btnItem,R.id.btnType})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnItem:
				lineItem.setVisibility(View.VISIBLE);
				lineType.setVisibility(View.GONE);
				break;
			case R.id.btnType:
				lineItem.setVisibility(View.GONE);
				lineType.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * Sends the lesson item id and the student id to /lesson/StudentScoreDetail. getBaseResult
	 * tells the handler how to parse the reply text, and onSuccess receives the PaperScore.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("lessonItemId", lessonItem.getId());
		params.put("userId", lessonUserFeedback.getUserId());
		
		AppHttpClient.getHttpClient(getActivity()).post("/lesson/StudentScoreDetail", params, new HttpBaseHandler<PaperScore>(getActivity()) {

			@Override
			public BaseResult<PaperScore> getBaseResult(String t) {
				// The anonymous TypeReference keeps the generic PaperScore type at runtime, so
				// fastjson can build the nested result object.
				return JSON.parseObject(t, new TypeReference<BaseResult<PaperScore>>() {});
			}

			@Override
			public void onSuccess(PaperScore t, Header[] headers) {
				// Each list is cleared before it is refilled, so a later response replaces the
				// items rather than appending to them. A null group leaves its list empty.
				data.clear();
				if (t.getItems() != null) data.addAll(t.getItems());
				adapter.notifyDataSetChanged();
				
				data1.clear();
				if (t.getItems1() != null) data1.addAll(t.getItems1());
				adapter1.notifyDataSetChanged();
				
				data2.clear();
				if (t.getItems2() != null) data2.addAll(t.getItems2());
				adapter2.notifyDataSetChanged();
				
				// The true/false grid takes getItems4 and the "other" grid takes getItems3. The
				// score line and the headings below use the same mapping.
				data3.clear();
				if (t.getItems4() != null) data3.addAll(t.getItems4());
				adapter3.notifyDataSetChanged();
                                
                                data4.clear();
				if (t.getItems3() != null) data4.addAll(t.getItems3());
				adapter4.notifyDataSetChanged();
				
				// For a marked paper the line shows "Score:" with the total in the big red style,
				// then a bracketed red score for each non-empty type. For example, a paper with
				// only choice and true/false questions gives 得分：85   [ 选择题：40  判断题：45 ].
				SpannableStringBuilder builder = new SpannableStringBuilder();
				if (t.isMarked()) {
					builder.append("得分：");
					SpannableString scoreStr = new SpannableString(t.getTotalScore());
					scoreStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.StyleRedBig), 0, scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(scoreStr);
					if (t.getItems1() != null && t.getItems1().size() > 0) {
						builder.append("   [ 选择题：");
						scoreStr = new SpannableString(t.getScore1());
						scoreStr.setSpan(new ForegroundColorSpan(Color.RED), 0, scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.append(scoreStr);
					}
					if (t.getItems2() != null && t.getItems2().size() > 0) {
						builder.append("  填空题：");
						scoreStr = new SpannableString(t.getScore2());
						scoreStr.setSpan(new ForegroundColorSpan(Color.RED), 0, scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.append(scoreStr);
					}
					if (t.getItems4() != null && t.getItems4().size() > 0) {
						builder.append("  判断题：");
						scoreStr = new SpannableString(t.getScore4());
						scoreStr.setSpan(new ForegroundColorSpan(Color.RED), 0, scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.append(scoreStr);
					}
                                        if (t.getItems3() != null && t.getItems3().size() > 0) {
                                                builder.append("  其他：");
						scoreStr = new SpannableString(t.getScore3());
						scoreStr.setSpan(new ForegroundColorSpan(Color.RED), 0, scoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						builder.append(scoreStr);
                                        }
					builder.append(" ]");
				} else {
					builder.append("总分：");
					SpannableString sumScoreStr = new SpannableString(t.getTotalSumScore());
					sumScoreStr.setSpan(new TextAppearanceSpan(getActivity(), R.style.StyleRedBig), 0, sumScoreStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(sumScoreStr);
					builder.append("分（未批阅）");
				}
				scoreinfo.setText(builder);
				
				// The headings show the points available per group (getTotalScoreN), not the
				// earned scores (getScoreN) used above. A null or empty group hides its whole
				// llItem block.
				txtView.setText("所有题（共" + t.getTotalSumScore() + "分）");
				if (t.getItems1() != null && t.getItems1().size() > 0) {
					txtView1.setText("选择题（共" + t.getTotalScore1() + "分）");
					llItem1.setVisibility(View.VISIBLE);
				} else {
					llItem1.setVisibility(View.GONE);
				}
				if (t.getItems2() != null && t.getItems2().size() > 0) {
					txtView2.setText("填空题（共" + t.getTotalScore2() + "分）");
					llItem2.setVisibility(View.VISIBLE);
				} else {
					llItem2.setVisibility(View.GONE);
				}
				if (t.getItems4() != null && t.getItems4().size() > 0) {
					txtView3.setText("判断题（共" + t.getTotalScore4() + "分）");
					llItem3.setVisibility(View.VISIBLE);
				} else {
					llItem3.setVisibility(View.GONE);
				}
                                // The "other" section is driven by getItems3 and getTotalScore3,
                                // even though it is the fourth block.
                                if (t.getItems3() != null && t.getItems3().size() > 0) {
					txtView4.setText("其他（共" + t.getTotalScore3() + "分）");
					llItem4.setVisibility(View.VISIBLE);
				} else {
					llItem4.setVisibility(View.GONE);
				}
			}
		});
	}
}
