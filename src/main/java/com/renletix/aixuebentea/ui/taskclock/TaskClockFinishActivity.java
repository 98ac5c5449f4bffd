/*
 * Shows, for one task clock, a paged and searchable list of feedback entries for a single period,
 * with arrows to step between periods and an optional group filter. Every change to the search,
 * group or period, and every pull-to-refresh, sets page to 1 and calls getData. getData posts the
 * task id, search text, optional group, page and date. The reply refreshes the group list, arrow
 * visibility, neighbour dates and period label, then replaces or extends the list. requestSeq ties
 * each reply to its request, so only the newest reply changes state.
 */
package com.renletix.aixuebentea.ui.taskclock;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.taskclock.TaskClockFeedbackListAdapter;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.taskclock.TaskClock;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedback;
import com.renletix.aixuebentea.model.taskclock.TaskClockFeedbackCountDetail;
import com.renletix.aixuebentea.model.taskclock.TaskClockGroup;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class TaskClockFinishActivity extends BaseTitleBarActivity {
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.ll_stateful)
	StatefulLayout mLlStateful;
	@Bind(R.id.stvGroup)
	SuperTextView stvGroup;
	@Bind(R.id.tvDate)
	TextView tvDate;
	@Bind(R.id.imgPre)
	ImageView imgPre;
	@Bind(R.id.imgNext)
	ImageView imgNext;
	@Bind(R.id.etSearch)
	EditText etSearch;
	
	/**
	 * Read from the intent in initView, and then used by the adapter and by every request.
	 */
	TaskClock taskClock;
	private TaskClockFeedbackListAdapter adapter;
	private List<TaskClockFeedback> feedbackList = new ArrayList<>();
	/**
	 * Neighbour periods from the last applied reply; a value is kept unchanged while its arrow is
	 * hidden.
	 */
	private String preDate = "";
	private String nextDate = "";
	/**
	 * Period sent as "date"; an empty string when the caller gave none.
	 */
	private String date = "";
	/**
	 * Next page index to request; a reply for page 1 replaces the list instead of appending.
	 */
	private int page = 1;
	/** Incremented per request; only the reply to the latest request is applied. */
	private int requestSeq;
	/**
	 * Null means no group filter, and then groupId is left out of the request.
	 */
	private TaskClockGroup selectGroup;
	private List<TaskClockGroup> groupList = new ArrayList<>();
	
	public static void actionStart(Context context, TaskClock taskClock) {
		TaskClockFinishActivity.actionStart(context, taskClock, "");
	}
	
	/**
	 * The one-argument overload passes "" here, which initView keeps as an empty date.
	 */
	public static void actionStart(Context context, TaskClock taskClock, String date) {
		Intent intent = new Intent(context, TaskClockFinishActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, taskClock);
		intent.putExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE, date);
		context.startActivity(intent);
	}
	
	@Override
	protected String getPageTitle() {
		return taskClock.getName() + " - 打卡情况";
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_taskclock_finish;
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		taskClock = (TaskClock) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_EVALUATE_START_DATE);
		// Turns a missing or empty extra into "", so getData always sends a non-null date.
		if (StringUtil.isEmpty(date)) {
			date = "";
		}
		
		initRefreshLayout();
		// The right icon works as a clear button while a group is chosen (icon_clear) and as a
		// shortcut to open the picker otherwise (add icon).
		stvGroup.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
			@Override
			public void onClickListener(ImageView imageView) {
				if (selectGroup != null) {
					selectGroup = null;
					stvGroup.setRightString(getString(R.string.not_set));
					stvGroup.setRightIcon(R.drawable.add);
					page = 1;
					getData();
				}
				else {
					// performClick goes through the debounced listener into onClick's stvGroup
					// case.
					stvGroup.performClick();
				}
			}
		});
		etSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etSearch.clearFocus();
				showKeyBoard(v);
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action reloads; returning false for other actions
				// leaves their default handling in place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH){
					page = 1;
					getData();
					hideKeyBoard(etSearch);
					return true;
				}
				return false;
			}
		});
		getData();
	}
	
	@Override
	public void showKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			view.requestFocus();
			imm.showSoftInput(view, 0);
		}
	}
	
	public void hideKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		etSearch.clearFocus();
	}
	
	private void initRefreshLayout() {
		adapter = new TaskClockFeedbackListAdapter(this, taskClock, feedbackList);
		listview.setAdapter(adapter);
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				getData();
			}
			
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				getData();
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);
		// Touches on the list are blocked while a refresh or load-more request is running.
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		addActivity(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		removeActivity(this);
	}
	
	@OnClick({R.id.stvGroup, R.id.imgPre, R.id.imgNext})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.stvGroup:
				// Names are built in groupList order, so a dialog index maps directly to a
				// groupList index. checkedItem stays 0 when nothing matches; for example, groups
				// A(id 3) and B(id 7) with selected id 7 give checkedItem 1.
				String[] itemArray = new String[groupList.size()];
				int checkedItem = 0;
				for (int i = 0; i < groupList.size(); i++) {
					itemArray[i] = groupList.get(i).getGroupName();
					if (selectGroup != null && selectGroup.getGroupId() == groupList.get(i).getGroupId()) {
						checkedItem = i;
					}
				}
				
				DialogLoader.getInstance()
					.showSingleChoiceDialog(
						this,
						getString(R.string.select_group),
						itemArray,
						checkedItem,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Guards against an index past the list, since a reply can replace
								// groupList while the dialog is open.
								if (which >= groupList.size()) {
									return;
								}
								// Picking the group that is already selected does nothing, which
								// avoids a needless reload.
								if (selectGroup == null || selectGroup.getGroupId() != groupList.get(which).getGroupId()) {
									selectGroup = groupList.get(which);
									stvGroup.setRightString(selectGroup.getGroupName());
									stvGroup.setRightIcon(R.drawable.icon_clear);
									page = 1;
									getData();
								}
							}
						}, getString(R.string.yes),
						getString(R.string.no)
					);
				break;
			case R.id.imgPre:
				// The arrow is only visible once a reply has set preDate, so the date taken here
				// comes from a server reply.
				date = preDate;
				page = 1;
				getData();
				break;
			case R.id.imgNext:
				date = nextDate;
				page = 1;
				getData();
				break;
		}
	}
	
	private void getData() {
		// Each call bumps requestSeq, so any older reply still in flight no longer matches and is
		// dropped in onSuccess.
		final int seq = ++requestSeq;
		RequestParams params = new RequestParams();
		params.put("taskClockId", taskClock.getId());
		// The search text is read at request time; an empty field is sent as is.
		params.put("UserNameOrCode", etSearch.getText());
		
		if (selectGroup != null) {
			params.put("groupId", selectGroup.getGroupId());
		}
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		params.put("date", date);
		httpClient.post("/taskClock/GetFeedbackDetail", params, new HttpBaseHandler<TaskClockFeedbackCountDetail<PageList<TaskClockFeedback>>>(this) {
			@Override
			public BaseResult<TaskClockFeedbackCountDetail<PageList<TaskClockFeedback>>> getBaseResult(String json) {
				return JSON.parseObject(json, new TypeReference<BaseResult<TaskClockFeedbackCountDetail<PageList<TaskClockFeedback>>>>() {});
			}
			
			@Override
			public void onSuccess(TaskClockFeedbackCountDetail<PageList<TaskClockFeedback>> taskClockFeedbackCount, Header[] headers) {
				// Replies to superseded requests are ignored.
				if (seq != requestSeq) {
					return;
				}
				// The group list is replaced on every applied reply, and the selector is shown
				// only when there is more than one group to choose from.
				groupList.clear();
				groupList.addAll(taskClockFeedbackCount.getTaskClock().getGroupList());
				if (groupList.size() > 1) {
					stvGroup.setVisibility(View.VISIBLE);
				} else {
					stvGroup.setVisibility(View.GONE);
				}
				
				if (taskClockFeedbackCount.showNext()) {
					imgNext.setVisibility(View.VISIBLE);
					nextDate = taskClockFeedbackCount.getNextDate();
				} else {
					imgNext.setVisibility(View.GONE);
				}
				if (taskClockFeedbackCount.showPre()) {
					imgPre.setVisibility(View.VISIBLE);
					preDate = taskClockFeedbackCount.getPreDate();
				} else {
					imgPre.setVisibility(View.GONE);
				}
				tvDate.setText(taskClockFeedbackCount.getPeriodDateStr());
				// Example: a refresh sends page 1, the list is cleared and 10 rows are added, page
				// becomes 2, and the next load-more asks for page 2.
				if (page == 1){
					feedbackList.clear();
				}
				
				feedbackList.addAll(taskClockFeedbackCount.getDataList().getList());
				adapter.notifyDataSetChanged();
				// On an empty page, page is not advanced. The "all loaded" toast appears only if
				// rows are already shown; an empty first page gets the empty state instead.
				if (!taskClockFeedbackCount.getDataList().getList().isEmpty()) {
					page++;
				} else {
					if (!feedbackList.isEmpty()) {
						CommonUtils.showToast("数据加载完毕");
					}
				}
				
				if (feedbackList.size() == 0) {
					mLlStateful.showEmpty();
				} else {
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
}
