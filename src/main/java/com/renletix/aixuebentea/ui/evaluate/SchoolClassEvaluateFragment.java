/*
 * Shows evaluation scores for one school class over a chosen date range: a score summary with a
 * circular progress view, and a paged list of records that can be refreshed, loaded further and
 * deleted. Every range change goes through changeTime, preTime or nextTime. Each of these rewrites
 * startDate, endDate and the label, then calls getCount(true). That request fills the summary and,
 * on success, resets page to 1 and reloads the list through getData. A delete posts to the server
 * and then broadcasts; the receiver registered in initView removes the record locally and
 * refreshes the summary, and onDestroy unregisters it.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.evaluate.StudentEvaluateAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.evaluate.Evaluate;
import com.renletix.aixuebentea.model.evaluate.EvaluateSchoolClass;
import com.renletix.aixuebentea.model.evaluate.EvaluateStudent;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.evaluate.broadcast.EvaluateClassRecordDeleteReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SchoolClassEvaluateFragment extends BaseFragment {

	/**
	 * Request code for the custom-range picker; onActivityResult acts only on results carrying
	 * this code.
	 */
	private static final int REQ_SET_TIME = 370;

	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.ll_stateful)
	StatefulLayout mLlStateful;
	@Bind(R.id.progressView)
	CircleProgressView progressView;
	@Bind(R.id.tvTotalScore)
	TextView tvTotalScore;
	@Bind(R.id.tvPositiveScore)
	TextView tvPositiveScore;
	@Bind(R.id.tvNegativeScore)
	TextView tvNegativeScore;
	@Bind(R.id.tvTextCount)
	TextView tvTextCount;
	@Bind(R.id.tvTimeType)
	TextView tvTimeType;
	@Bind(R.id.tvTime)
	TextView tvTime;
	@Bind(R.id.imgPre)
	ImageView imgPre;
	@Bind(R.id.imgNext)
	ImageView imgNext;

	private StudentEvaluateAdapter mAdapter;
	/**
	 * Handed to mAdapter when it is built; every change here is made in place and followed by
	 * notifyDataSetChanged, rather than giving the adapter a new list.
	 */
	private List<Evaluate> evaluateList = new ArrayList<>();

	private EvaluateSchoolClass evaluateSchoolClass;
	/**
	 * 0 means no teacher filter: the TeacherId parameter is left out of requests, and every
	 * deletion broadcast refreshes the summary.
	 */
	private long evaluateUserId = 0;
	private String startDate;
	private String endDate;
	/**
	 * Next page index that getData will request; 1 means the response replaces the list instead of
	 * appending to it. It advances only when a page comes back non-empty.
	 */
	private int page = 1;
	/**
	 * Index into the time-type dialog items: 0 is a single day, 1 is week to date, 2 is month to
	 * date, 3 is a year, 4 is a custom range. It starts at 4 so the first changeTime labels the
	 * range passed in the arguments.
	 */
	private int timeType = 4;

	EvaluateClassRecordDeleteReceiver evaluateClassRecordDeleteReceiver;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_student_evaluate;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// Every request reads this class's id, so the arguments must carry it.
		evaluateSchoolClass = (EvaluateSchoolClass) getArguments().getSerializable(ConstantsUtil.BUNDLE);
		evaluateUserId = getArguments().getLong(ConstantsUtil.BUNDLE_EVALUATE_USER_ID, 0);
		startDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
		endDate = getArguments().getString(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
		// initRefreshLayout must run before changeTime, because changeTime leads to getData, whose
		// success callback uses mAdapter.
		initRefreshLayout();
		changeTime();

		evaluateClassRecordDeleteReceiver =  EvaluateClassRecordDeleteReceiver.register(getActivity(), new EvaluateClassRecordDeleteReceiver.IOnEvaluateClassRecordDeleteListener() {
			@Override
			public void onEvaluateRecordDelete(Evaluate evaluate) {
				// Removing inside the for-each works only because the loop breaks at once;
				// carrying on after remove would make the iterator throw
				// ConcurrentModificationException.
				for(Evaluate evaluate1:evaluateList){
					if(evaluate1.getId()==evaluate.getId()){
						evaluateList.remove(evaluate1);
						mAdapter.notifyDataSetChanged();
						break;
					}
				}
				// The list was already updated above, so getCount(false) reloads only the summary.
				// With no teacher filter any deletion counts; otherwise only deletions by the
				// filtered teacher do.
				if(evaluateUserId == 0 || evaluateUserId == evaluate.getTeacherId())
					getCount(false);
			}
		});
	}

	private void initRefreshLayout() {
		// Delete taps on a row go to deleteEvaluate; the row leaves the list only after the server
		// confirms and the broadcast comes back.
		mAdapter = new StudentEvaluateAdapter(getContext(), evaluateList, new StudentEvaluateAdapter.IOnDeleteListener() {
			@Override
			public void onDelete(Evaluate evaluate) {
				deleteEvaluate(evaluate);
			}
		});
		listview.setAdapter(mAdapter);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				getData();
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Refresh restarts from page 1, so getData clears the list before adding the
				// response.
				page = 1;
				getData();
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);
		// Content is blocked from touches while refreshing or loading, so rows cannot be tapped
		// while a reload is running.
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
	}

	/**
	 * Fetches the score summary for the current filters. With isRefreshData true, a list reload
	 * from page 1 follows once the summary succeeds; with false, the list is left untouched. The
	 * paging values sent are whatever page currently holds.
	 */
	private void getCount(final boolean isRefreshData) {
		RequestParams params = new RequestParams();
		if(evaluateUserId != 0)
			params.put("TeacherId", evaluateUserId);
		params.put("SchoolClassId", evaluateSchoolClass.getId());
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetSchoolClassEvaluateCount", params, new HttpBaseHandler<EvaluateStudent>(getContext()){

			@Override
			public BaseResult<EvaluateStudent> getBaseResult(String str) {
				return JSON.parseObject(str, new TypeReference<BaseResult<EvaluateStudent>>() {});
			}

			@Override
			public void onSuccess(EvaluateStudent evaluateStudent, Header[] headers) {
				setStudentCount(evaluateStudent);
				// The list reload waits for the summary to succeed, so if the summary request
				// fails the list is not reloaded either.
				if(isRefreshData){
					page = 1;
					getData();
				}
			}
		});
	}

	/**
	 * Fills the summary texts and recolours the progress view by the sign of the total. A total of
	 * 5 shows +5 with a tab_text_selector arc on a blue_light track. A total of -3 shows -3 with
	 * those colours swapped. A total of 0 shows 0 with blue_light throughout.
	 */
	private void setStudentCount(EvaluateStudent evaluateStudent) {
		tvTotalScore.setText((evaluateStudent.getTotalScore() > 0 ? "+" : "") + evaluateStudent.getTotalScore() + "");
		// The positive score always gets a leading plus. The negative score gets no added sign, so
		// any minus comes from the value itself.
		tvPositiveScore.setText("+" + evaluateStudent.getPositiveScore() + "分");
		tvNegativeScore.setText(evaluateStudent.getNegativeScore() + "分");
		tvTextCount.setText(evaluateStudent.getTextCount() + "");
		int currentProgress = 0;
		// The arc always restarts from 0 on each update.
		progressView.setStartProgress(currentProgress);
		int value = Math.abs(evaluateStudent.getNegativeScore());
		int value1 = evaluateStudent.getPositiveScore();
		int styleNum = evaluateStudent.getTotalScore() > 0 ? evaluateStudent.getTotalScore() : evaluateStudent.getNegativeScore();
		if(evaluateStudent.getTotalScore() == 0){
			progressView.setTrackColor(getResources().getColor(R.color.blue_light));// 设置轨道颜色
			progressView.setStartColor(getResources().getColor(R.color.blue_light));
			progressView.setEndColor(getResources().getColor(R.color.blue_light));
		}else if(evaluateStudent.getTotalScore() > 0){
			progressView.setTrackColor(getResources().getColor(R.color.blue_light));// 设置轨道颜色
			progressView.setStartColor(getResources().getColor(R.color.tab_text_selector));
			progressView.setEndColor(getResources().getColor(R.color.tab_text_selector));
		}else if(evaluateStudent.getTotalScore() < 0){
			progressView.setTrackColor(getResources().getColor(R.color.tab_text_selector));// 设置轨道颜色
			progressView.setStartColor(getResources().getColor(R.color.blue_light));
			progressView.setEndColor(getResources().getColor(R.color.blue_light));
		}
	}

	/**
	 * Loads one page of up to 10 evaluation records for the same filters getCount uses.
	 */
	private void getData() {
		RequestParams params = new RequestParams();
		if(evaluateUserId != 0)
			params.put("TeacherId", evaluateUserId);
		params.put("SchoolClassId", evaluateSchoolClass.getId());
		params.put("startDate", startDate);
		params.put("endDate", endDate);
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		AppHttpClient.getHttpClient(getContext()).post("/Evaluate/GetSchoolClassEvaluateList", params, new HttpBaseHandler<PageList<Evaluate>>(getContext()){

			@Override
			public BaseResult<PageList<Evaluate>> getBaseResult(String str) {
				return JSON.parseObject(str, new TypeReference<BaseResult<PageList<Evaluate>>>() {});
			}

			@Override
			public void onSuccess(PageList<Evaluate> pageList, Header[] headers) {
				// Page 1 replaces the list; later pages append to it.
				if(page == 1){
					evaluateList.clear();
				}
				evaluateList.addAll(pageList.getList());
				mAdapter.notifyDataSetChanged();
				if(page == 1){
					// After a fresh load the list scrolls back to the top.
					listview.setSelection(0);
				}
				// An empty page means the end was reached. page stays where it is, so another load
				// more asks for the same index again, and the toast shows only if earlier data
				// exists. An empty first page shows no toast and falls through to the empty state
				// below.
				if(!pageList.getList().isEmpty()){
					page ++;
				}else if(!evaluateList.isEmpty()){
					CommonUtils.showToast("数据加载完毕");
				}
				if(evaluateList.size() == 0){
					mLlStateful.showEmpty();
				}else {
					mLlStateful.showContent();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				finishRefresh(refreshLayout);
			}
		});
	}

	@OnClick({R.id.llTimeType,R.id.imgPre,R.id.imgNext})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.llTimeType:
				showTimeTypeDialog();
				break;
			case R.id.imgPre:
				preTime();
				break;
			case R.id.imgNext:
				nextTime();
				break;
		}
	}

	private void showTimeTypeDialog() {
		// The order must match the timeType values handled in changeTime, preTime and nextTime;
		// position 4 is the custom range.
		final String[] items = {
				getString(R.string.evaluate_time_1),
				getString(R.string.evaluate_time_2),
				getString(R.string.evaluate_time_3),
				getString(R.string.evaluate_time_4),
				getString(R.string.evaluate_time_5),
		};
		new MaterialDialog.Builder(getContext())
				.title("设置时间")
				.items(items)
				.itemsCallbackSingleChoice(timeType, new MaterialDialog.ListCallbackSingleChoice() {
					@Override
					public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
						// Picking the current type again does nothing, except for the custom
						// range, which reopens the picker so a new range can be chosen. The label
						// changes before any result comes back.
						if(timeType != which || timeType == 4){
							timeType = which;
							tvTimeType.setText(items[which]);
							if(timeType == 4){
								Intent intent = new Intent(SchoolClassEvaluateFragment.this.getActivity(), SetSearchTimeActivity.class);
								// For the custom range the dates are set later in
								// onActivityResult; the other types recompute their dates at once.
								SchoolClassEvaluateFragment.this.startActivityForResult(intent, REQ_SET_TIME);
							}else {
								changeTime();
							}
						}
						// Returning true accepts the choice, so the radio selection moves to it.
						return true;
					}
				})
				.positiveText(R.string.yes)
				.negativeText(R.string.no)
				.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker leaves startDate and endDate as they were.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case REQ_SET_TIME:
					// Either extra may be absent or empty; the custom branch of changeTime builds
					// a label for each combination.
					startDate = data.getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
					endDate = data.getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_END_DATE);
					changeTime();
					break;
			}
		}
	}

	/**
	 * Recomputes startDate and endDate (yyyy-MM-dd, sent to the server) and the tvTime label
	 * (yyyy/MM/dd) for the current timeType, then reloads the summary and list. Every preset ends
	 * today, so imgNext is hidden. The custom range keeps its dates as set and hides both arrows.
	 */
	private void changeTime() {
		Date today = new Date();
		if(timeType == 0){
			startDate = StringUtil.dateToString(today, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(today, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(today, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			imgNext.setVisibility(View.GONE);
		}else if(timeType == 1){
			Date startTime = CommonUtils.getWeekStart(today);
			startDate = StringUtil.dateToString(startTime, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(today, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime, "yyyy/MM/dd") + "-" + StringUtil.dateToString(today, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			imgNext.setVisibility(View.GONE);
		}else if(timeType == 2){
			Date startTime = CommonUtils.getMonthStart();
			startDate = StringUtil.dateToString(startTime, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(today, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime, "yyyy/MM/dd") + "-" + StringUtil.dateToString(today, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			imgNext.setVisibility(View.GONE);
		}else if(timeType == 3){
			Date startTime = CommonUtils.getYearStart();
			startDate = StringUtil.dateToString(startTime, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(today, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(today, "yyyy") + "年");
			imgPre.setVisibility(View.VISIBLE);
			imgNext.setVisibility(View.GONE);
		}else if(timeType == 4){
			tvTimeType.setText(getString(R.string.evaluate_time_5));
			if(StringUtil.isNotEmpty(startDate) && StringUtil.isEmpty(endDate)){
				Date startTime = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
				tvTime.setText(StringUtil.dateToString(startTime, "yyyy/MM/dd") + "-" + StringUtil.dateToString(today, "yyyy/MM/dd"));
			}else if(StringUtil.isEmpty(startDate) && StringUtil.isNotEmpty(endDate)){
				Date endTime = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
				tvTime.setText("截止" + StringUtil.dateToString(endTime, "yyyy/MM/dd"));
			}else if(StringUtil.isNotEmpty(startDate) && StringUtil.isNotEmpty(endDate)){
				Date startTime = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
				Date endTime = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
				tvTime.setText(StringUtil.dateToString(startTime, "yyyy/MM/dd") + "-" + StringUtil.dateToString(endTime, "yyyy/MM/dd"));
			}else if(StringUtil.isEmpty(startDate) && StringUtil.isEmpty(endDate)){
				Date endTime = new Date();
				tvTime.setText("截止" + StringUtil.dateToString(endTime, "yyyy/MM/dd"));
			}
			imgPre.setVisibility(View.GONE);
			imgNext.setVisibility(View.GONE);
		}
		getCount(true);
	}

	/**
	 * Steps the range back one period, anchored on the day before startDate. For a week, the day
	 * before the current week's first day lies in the previous week, so the new range runs from
	 * that week's start to that day, which is the whole previous week. imgNext shows again unless
	 * the new range still ends today.
	 */
	private void preTime() {
		Date today = new Date();
		Date startTime = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
		Date endTime = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
		Date preTime = CommonUtils.getLastDay(startTime);
		if(timeType == 0){
			startDate = StringUtil.dateToString(preTime, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(preTime, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(preTime, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			if(preTime.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd")))
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}else if(timeType == 1){
			Date startTime1 = CommonUtils.getWeekStart(preTime);
			startDate = StringUtil.dateToString(startTime1, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(preTime, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime1, "yyyy/MM/dd") + "-" + StringUtil.dateToString(preTime, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			if(startTime1.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd")))
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}else if(timeType == 2){
			Date startTime1 = CommonUtils.getMonthStart(preTime);
			startDate = StringUtil.dateToString(startTime1, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(preTime, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime1, "yyyy/MM/dd") + "-" + StringUtil.dateToString(preTime, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			if(startTime1.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd")))
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}else if(timeType == 3){
			// Date.getYear counts from 1900; the value is passed unchanged to getYearStart and
			// getYearEnd and compared with today.getYear() in the same form.
			int year = startTime.getYear() - 1;
			Date startTime1 = CommonUtils.getYearStart(year);
			Date endTime1 = CommonUtils.getYearEnd(year);
			// The year range is clipped to today, which only matters when the target year is the
			// current one.
			if(endTime1.after(today)){
				endTime1 = today;
			}
			startDate = StringUtil.dateToString(startTime1, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(endTime1, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime1, "yyyy") + "年");
			imgPre.setVisibility(View.VISIBLE);
			// Next stays hidden only while the shown year is the current year or later.
			if(startTime1.getYear() >= today.getYear())
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}
		// With timeType 4 no branch above matches and only the reload runs; both arrows are hidden
		// in that mode anyway.
		getCount(true);
	}

	/**
	 * Steps the range forward one period, starting from the day after endDate, and never goes past
	 * today.
	 */
	private void nextTime() {
		Date today = new Date();
		Date startTime = StringUtil.stringToDate(startDate, "yyyy-MM-dd");
		Date endTime = StringUtil.stringToDate(endDate, "yyyy-MM-dd");
		Date nextTime = CommonUtils.getNextDay(endTime);
		// Refuses to move into the future: if the current range already ends today, the click does
		// nothing and no reload is sent.
		if(nextTime.after(today)){
			return;
		}
		if(timeType == 0){
			startDate = StringUtil.dateToString(nextTime, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(nextTime, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(nextTime, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			if(nextTime.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd")))
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}else if(timeType == 1){
			// Week and month ranges are full periods clipped to today, so stepping into the
			// current period gives start of period to today and hides imgNext.
			Date startTime1 = CommonUtils.getWeekStart(nextTime);
			Date endTime1 = CommonUtils.getWeekEnd(nextTime);
			if(endTime1.after(today)){
				endTime1 = today;
			}
			startDate = StringUtil.dateToString(startTime1, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(endTime1, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime1, "yyyy/MM/dd") + "-" + StringUtil.dateToString(endTime1, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			if(endTime1.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd")))
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}else if(timeType == 2){
			Date startTime1 = CommonUtils.getMonthStart(nextTime);
			Date endTime1 = CommonUtils.getMonthEnd(nextTime);
			if(endTime1.after(today)){
				endTime1 = today;
			}
			startDate = StringUtil.dateToString(startTime1, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(endTime1, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime1, "yyyy/MM/dd") + "-" + StringUtil.dateToString(endTime1, "yyyy/MM/dd"));
			imgPre.setVisibility(View.VISIBLE);
			if(endTime1.after(today) || endDate.equals(StringUtil.dateToString(today, "yyyy-MM-dd")))
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}else if(timeType == 3){
			int year = startTime.getYear();
			if(year >= today.getYear()){	//开始时间为本年，则不允许这下一年
				return;
			}
			// When the next year is the current year, its end is clipped to today below.
			int year1 = year + 1;
			Date startTime1 = CommonUtils.getYearStart(year1);
			Date endTime1 = CommonUtils.getYearEnd(year1);
			if(endTime1.after(today)){
				endTime1 = today;
			}
			startDate = StringUtil.dateToString(startTime1, "yyyy-MM-dd");
			endDate = StringUtil.dateToString(endTime1, "yyyy-MM-dd");
			tvTime.setText(StringUtil.dateToString(startTime1, "yyyy") + "年");
			imgPre.setVisibility(View.VISIBLE);
			if(startTime1.getYear() >= today.getYear())
				imgNext.setVisibility(View.GONE);
			else
				imgNext.setVisibility(View.VISIBLE);
		}
		getCount(true);
	}

	/**
	 * Deletes on the server and broadcasts the record only on success; the local list and summary
	 * change in the receiver registered in initView, not here.
	 */
	public void deleteEvaluate(final Evaluate evaluate) {
		RequestParams params = new RequestParams();
		params.put("id", evaluate.getId());
		AppHttpClient.getHttpClient(getContext()).post("/Evaluate/DeleteSchoolClassEvaluateRecord", params, new HttpBaseHandler<String>(getContext()){

			@Override
			public BaseResult<String> getBaseResult(String str) {
				return JSON.parseObject(str, new TypeReference<BaseResult<String>>() {});
			}

			@Override
			public void onSuccess(String str, Header[] headers) {
				EvaluateClassRecordDeleteReceiver.sendBroadcast(getActivity(), evaluate);
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in initView and uses the same getActivity() context.
		EvaluateClassRecordDeleteReceiver.unregister(getActivity(), evaluateClassRecordDeleteReceiver);
	}
}
