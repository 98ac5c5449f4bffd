/*
 * Shows a paged, searchable list of resources of one of five kinds (tabs 0 to 4) for a timetable
 * entry and week, and lets the user attach each resource to that timetable or detach it. Tab
 * clicks, search submits and pull-to-refresh go through loadData, which resets to page 1 and bumps
 * loadSeq before getData sends the query. Load-more calls getData directly for the next page. The
 * response handler fills timetableResourceList, the list the adapter renders, and drops responses
 * whose sequence or page no longer match. The tab string in state is shared by the query, the
 * detail navigation and the attach request.
 */
package com.renletix.aixuebentea.ui.evaluate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.renletix.aixuebentea.adapter.evaluate.TimetableResourceAdapter;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.evaluate.TimetableResource;
import com.renletix.aixuebentea.model.homework.Homework;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.subgroupevaluate.ClassLesson;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.model.timetable.Timetable;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkDetailActivity;
import com.renletix.aixuebentea.ui.lesson.LessonDetailActivity;
import com.renletix.aixuebentea.ui.paper.PaperDetailActivity;
import com.renletix.aixuebentea.ui.resource.DdCourseDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MyTimetableResourceActivity extends BaseTitleBarActivity {

	@Bind(R.id.etSerarch)
	EditText etSearch;
	@Bind(R.id.tvTask)
	TextView tvTask;
	@Bind(R.id.tvPaper)
	TextView tvPaper;
	@Bind(R.id.tvHomework)
	TextView tvHomework;
	@Bind(R.id.tvLesson)
	TextView tvLesson;

	@Bind(R.id.tvCourse)
	TextView tvCourse;

	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.ll_stateful)
	StatefulLayout mLlStateful;

	/**
	 * Week date from the launching intent, sent as weekDate with every list query and as WeekDate
	 * when attaching.
	 */
	private String date;
	private Timetable timetable;
	/**
	 * Opening tab index from the intent (default 0). state holds it as a string, "0" to "4", and
	 * is changed by every tab click.
	 */
	private int selectState = 0;
	private String state = "0";
	/**
	 * Next page index to request; loadData resets it to 1, and it advances only after a non-empty
	 * page is applied.
	 */
	private int page = 1;
	/**
	 * Bumped by every new query so responses to earlier queries can be told apart.
	 */
	private int loadSeq = 0;
	/**
	 * Shared by reference with mAdapter, so it must be changed in place and followed by
	 * notifyDataSetChanged; reassigning it would leave the adapter showing the old list.
	 */
	private List<TimetableResource> timetableResourceList = new ArrayList<>();
	private TimetableResourceAdapter mAdapter;
	
	/**
	 * state picks the opening tab (0 task, 1 paper, 2 homework, 3 lesson, 4 course); any other
	 * value opens with no tab selected and no query sent. The timetable is read back with
	 * getSerializableExtra.
	 */
	public static void actionStart(Context context, Timetable timetable, String weekDate, int state) {
		Intent intent = new Intent(context, MyTimetableResourceActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE_TIMETABLE, timetable);
		intent.putExtra(ConstantsUtil.BUNDLE_DATE, weekDate);
		intent.putExtra(ConstantsUtil.BUNDLE_STATE, state);
		context.startActivity(intent);
	}

	@Override
	protected String getPageTitle() {
		return getString(R.string.timetable_relative_resource);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_timetable_resource;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		this.date = getIntent().getStringExtra(ConstantsUtil.BUNDLE_DATE);
		this.timetable = (Timetable) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_TIMETABLE);
		this.selectState = getIntent().getIntExtra(ConstantsUtil.BUNDLE_STATE, 0);
		state = String.valueOf(selectState);
		// initTabView clicks the starting tab, which already triggers the first loadData. This
		// relies on the click listeners being attached before initView runs, and on the response
		// arriving after initRefreshLayout has created mAdapter, which onSuccess uses.
		initTabView();
		initRefreshLayout();
		// Focus is cleared here, and showKeyBoard then requests it again before opening the soft
		// keyboard.
		etSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				etSearch.clearFocus();
				showKeyBoard(view);
			}
		});
		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
				// Only the keyboard's search action starts a fresh query and hides the keyboard;
				// returning false leaves other actions to default handling.
				if (i == EditorInfo.IME_ACTION_SEARCH) {
					loadData();
					hideKeyBoard(etSearch);
					return true;
				}
				return false;
			}
		});
	}
	
	private void initRefreshLayout() {
		// The adapter receives the same list instance that onSuccess fills.
		mAdapter = new TimetableResourceAdapter(this, timetableResourceList, false);
		listview.setAdapter(mAdapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				TimetableResource timetableResource = (TimetableResource) adapterView.getAdapter().getItem(i);
				toDetail(timetableResource);
			}
		});

		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				getData();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				loadData();
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);    //设置头部是否随着内容偏移
		refreshLayout.setDisableContentWhenRefresh(true);        //是否在刷新的时候禁止列表的操作
		refreshLayout.setDisableContentWhenLoading(true);        //是否在加载的时候禁止列表的操作
	}
	/**
	 * 显示键盘
	 *
	 * @param view
	 *            获取到焦点的控件
	 */
	@Override
	public void showKeyBoard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// showSoftInput acts on the focused view, so focus is requested first; nothing happens
			// if no input method manager is returned.
			view.requestFocus();
			imm.showSoftInput(view, 0);
		}
	}

	/**
	 * 隐藏键盘
	 *
	 * @param textView
	 *            显示键盘的输入框
	 */
	public void hideKeyBoard(View textView) {
		InputMethodManager imm = (InputMethodManager) textView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(textView.getWindowToken(), 0); //强制隐藏键盘
		}
		// Focus is cleared even when no input method manager is found.
		etSearch.clearFocus();
	}

	private void initTabView() {
		// Simulates a click on the mapped tab, so selection, state and the first query all go
		// through onClick; a value outside "0" to "4" matches no case.
		switch (state) {
			case "0":
				tvTask.performClick();
				break;
			case "1":
				tvPaper.performClick();
				break;
			case "2":
				tvHomework.performClick();
				break;
			case "3":
				tvLesson.performClick();
				break;
			case "4":
				tvCourse.performClick();
				break;
		}
	}

	@OnClick({R.id.tvTask, R.id.tvPaper, R.id.tvHomework, R.id.tvLesson, R.id.tvCourse})
	public void onClick(View view) {
		// Each case sets state to the tab's index, deselects the other tabs, selects the clicked
		// one and reloads from page 1, even if that tab was already selected.
		switch (view.getId()) {
			case R.id.tvTask:
				state = "0";
				tvPaper.setSelected(false);
				tvHomework.setSelected(false);
				tvLesson.setSelected(false);
				tvCourse.setSelected(false);
				tvTask.setSelected(true);
				loadData();
				break;
			case R.id.tvPaper:
				state = "1";
				tvTask.setSelected(false);
				tvHomework.setSelected(false); 
				tvLesson.setSelected(false);
				tvCourse.setSelected(false);
				tvPaper.setSelected(true);
				loadData();
				break;
			case R.id.tvHomework:
				state = "2";
				tvTask.setSelected(false);
				tvPaper.setSelected(false); 
				tvLesson.setSelected(false);
				tvCourse.setSelected(false);
				tvHomework.setSelected(true);
				loadData();
				break;
			case R.id.tvLesson:
				state = "3";
				tvTask.setSelected(false);
				tvPaper.setSelected(false);
				tvHomework.setSelected(false);
				tvCourse.setSelected(false);
				tvLesson.setSelected(true);
				loadData();
				break;
			case R.id.tvCourse:
				state = "4";
				tvTask.setSelected(false);
				tvPaper.setSelected(false);
				tvHomework.setSelected(false);
				tvLesson.setSelected(false);
				tvCourse.setSelected(false);
				tvCourse.setSelected(true);
				loadData();
				break;
		}
	}
	
	private void loadData() {
		// Example: with page 3 and loadSeq 5, a search sets page to 1 and loadSeq to 6, so a
		// page-3 response still in flight for sequence 5 is dropped in onSuccess.
		page = 1;
		loadSeq++;
		getData();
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

	private void toDetail(TimetableResource timetableResource) {
		// Tabs 0 to 3 open their detail screen with a new model holding only the resource's id and
		// name; the course tab passes just the id.
		switch (state) {
			case "0":
				Task task = new Task();
				task.setId(timetableResource.getId());
				task.setName(timetableResource.getName());
				TaskDetailActivity.actionStart(this, task);
				break;
			case "1":
				Paper paper = new Paper();
				paper.setId(timetableResource.getId());
				paper.setName(timetableResource.getName());
				PaperDetailActivity.actionStart(this, paper);
				break;
			case "2":
				Homework homework = new Homework();
				homework.setId(timetableResource.getId());
				homework.setName(timetableResource.getName());
				HomeworkDetailActivity.actionStart(this, homework);
				break;
			case "3":
				Lesson lesson = new Lesson();
				lesson.setId(timetableResource.getId());
				lesson.setName(timetableResource.getName());
				LessonDetailActivity.actionStart(this, lesson);
				break;
			case "4":
				DdCourseDetailActivity.actionStart(this, timetableResource.getId());
				break;
		}
	}
	private void getData() {
		RequestParams params = new RequestParams();
		// The query carries the search text, the timetable's code as lessonTypeId, the week date,
		// the tab and a page size of 10. timetable and its getTimeTableList() must be non-null
		// here.
		params.put("name", etSearch.getText().toString());
		params.put("lessonTypeId", timetable.getCode());
		params.put("weekDate", date);
		params.put("state", state);
		params.put("pageIndex", page);
		params.put("pageSize", 10);
		// Captured so the response can be checked against the query state at the moment it was
		// sent.
		final int requestSeq = loadSeq;
		final int requestPage = page;
		// When the first timetable entry has a TimetableTeaHelp and an id of 0, the query also
		// sends that helper's teacher id as userId and the current user's id as createUserId.
		if (timetable.getTimeTableList().size() > 0 && timetable.getTimeTableList().get(0) != null && timetable.getTimeTableList().get(0).getTimetableTeaHelp() != null && timetable.getTimeTableList().get(0).getId() == 0) {
			params.put("userId", timetable.getTimeTableList().get(0).getTimetableTeaHelp().getTeacherId());
			params.put("createUserId", PreferenceUtil.getUserId());
		}
		httpClient.get("/OpenClass/GetMySourceList", params, new HttpBaseHandler<PageList<TimetableResource>>(this) {
			@Override
			public BaseResult<PageList<TimetableResource>> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<PageList<TimetableResource>>>() {
				});
			}

			@Override
			public void onSuccess(PageList<TimetableResource> object, Header[] headers) {
				// Responses to an earlier query or an already handled page are ignored.
				if (requestSeq != loadSeq || requestPage != page) {
					return;
				}
				// Page 1 replaces the list and scrolls back to the top; later pages append.
				if (requestPage == 1) {
					timetableResourceList.clear();
				}
				timetableResourceList.addAll(object.getList());
				mAdapter.notifyDataSetChanged();
				if (requestPage == 1) {
					listview.setSelection(0);
				}
				// An empty page leaves page unchanged, so the next load-more asks for it again.
				// Example: after two full pages, page is 3, and an empty third page keeps it at 3.
				// The completion toast appears only when earlier items exist.
				if (!object.getList().isEmpty()) {
					page++;
				} else if (!timetableResourceList.isEmpty()) {
					CommonUtils.showToast("数据加载完毕");
				}
				if (timetableResourceList.size() == 0) {
					mLlStateful.showEmpty();
				}else {
					mLlStateful.showContent();
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Stopping the spinner here rather than in onSuccess means it also stops when
				// onSuccess returns early for a stale response.
				finishRefresh(refreshLayout);
			}
		});
	}

	public void relativeTimetable(TimetableResource timetableResource) {
		// A nonzero timetableTeaId marks the resource as attached, so this toggles: an attached
		// resource is detached and an unattached one is attached.
		if (timetableResource.getTimetableTeaId() != 0) {
			removeRelativeTimetable(timetableResource);
		} else {
			addRelativeTimetable(timetableResource);
		}
	}

	private void removeRelativeTimetable(final TimetableResource timetableResource) {
		RequestParams params = new RequestParams();
		// Only the link id is sent. On success the item is reset to id 0 and marked not attached,
		// so the next toggle attaches it again.
		params.put("Id", timetableResource.getTimetableTeaId());
		AppHttpClient.getHttpClient(this).post("/openClass/DeleteTimetableTea", params, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String object, Header[] headers) {
				CommonUtils.showToast("操作成功");
				timetableResource.setTimetableTeaId(0);
				timetableResource.setIsTimetable(false);
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void addRelativeTimetable(final TimetableResource timetableResource) {
		RequestParams params = new RequestParams();
		params.put("LessonTypeId", timetable.getCode());
		params.put("WeekDate", date);
		params.put("SourceId", timetableResource.getId());
		// SourceType is the tab index plus one; for example, state "4" (course) sends 5.
		params.put("SourceType", Integer.parseInt(state) + 1);
		// Same helper check as in getData, but only userId is added, not createUserId.
		if (timetable.getTimeTableList().size() > 0 && timetable.getTimeTableList().get(0) != null && timetable.getTimeTableList().get(0).getTimetableTeaHelp() != null && timetable.getTimeTableList().get(0).getId() == 0) {
			params.put("userId", timetable.getTimeTableList().get(0).getTimetableTeaHelp().getTeacherId());
		}
		AppHttpClient.getHttpClient(this).post("/openClass/CreateTimetableTea", params, new HttpBaseHandler<TimetableResource>(this) {
			@Override
			public BaseResult<TimetableResource> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<TimetableResource>>() {
				});
			}

			@Override
			public void onSuccess(TimetableResource object, Header[] headers) {
				CommonUtils.showToast("操作成功");
				timetableResource.setIsTimetable(true);
				// Storing the returned timetableTeaId on the list item means a later toggle
				// deletes this link; the adapter refresh then shows the new state.
				timetableResource.setTimetableTeaId(object.getTimetableTeaId());
				mAdapter.notifyDataSetChanged();
			}
		});
	}
}
