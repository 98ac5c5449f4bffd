/*
 * Shows one lesson item: its name, type, study requirement, attached file and description. It also
 * shows how many students have finished it and how many have not studied it. The screen opens
 * through actionStart, and initView reads the extras, fills the static views and then calls
 * initGroup. initGroup fetches the lesson's groups, builds selectable tabs when there are several,
 * and then calls getData. getData loads the feedback counts for the selected group;
 * pull-to-refresh and tab clicks run it again. The count rows open the feedback list, and the
 * reminder button sends a not-finished reminder.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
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
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.CustomMessageTipDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.lesson.Lesson;
import com.renletix.aixuebentea.model.lesson.LessonGroup;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.lesson.LessonUserFeedbackCount;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonResourceDetailActivity extends BaseTitleBarActivity {
	@Bind(R.id.tfFile)
	TagFlowLayout tfFile;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvType)
	TextView tvType;
	@Bind(R.id.llContent)
	LinearLayout llContent;
	@Bind(R.id.llCount)
	LinearLayout llCount;
	@Bind(R.id.tvFinishCount)
	TextView tvFinishCount;
	@Bind(R.id.tvNotFinishCount)
	TextView tvNotFinishCount;
	@Bind(R.id.tvSendMsg)
	TextView tvSendMsg;
	@Bind(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@Bind(R.id.stvStudyRequirement)
	SuperTextView stvStudyRequirement;
	@Bind(R.id.hsvGroup)
	HorizontalScrollView hsvGroup;
	@Bind(R.id.llGroup)
	LinearLayout llGroup;

	private int status = 2;
	/**
	 * Stays 0 (meaning no group filter) unless more than one group is returned. It then holds the
	 * id of the selected tab and is used both by getData and by the feedback list.
	 */
	private long groupId = 0;
	private List<LessonGroup> lessonGroupList = new ArrayList<>();
	private LessonItem lessonItem;
	private Lesson lesson;
	private FragmentManager fm = getSupportFragmentManager();
	private List<FileInfo> fileInfoList = new ArrayList<>();
	private AttachFlowAdapter attachFlowAdapter;
	private LayoutInflater inflater;
	private boolean showDetail = false;

	public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem) {
		actionStart(context, lesson, lessonItem, false);
	}

	/**
	 * initView reads these three extras back. When showDetail is true, the counts row and reminder
	 * button stay hidden.
	 */
	public static void actionStart(Context context, Lesson lesson, LessonItem lessonItem, boolean showDetail) {
		Intent intent = new Intent(context, LessonResourceDetailActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
		intent.putExtra(ConstantsUtil.BUNDLE_LESSON, lesson);
		intent.putExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, showDetail);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lesson_resource_detail;
	}

	@Override
	protected void setScreenOrientation() {

	}

	@Override
	protected String getPageTitle() {
		// Relies on lessonItem, which is only set once initView has read the intent.
		return lessonItem.getName();
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		lessonItem = (LessonItem) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
		lesson = (Lesson) intent.getSerializableExtra(ConstantsUtil.BUNDLE_LESSON);
		showDetail = intent.getBooleanExtra(ConstantsUtil.BUNDLE_LESSON_SHOW_DETAIL, false);
		inflater = LayoutInflater.from(this);
		tvName.setText(lessonItem.getName());
		tvType.setText(lessonItem.getItemTypeName());
		stvStudyRequirement.setRightString(lessonItem.getStudyRequirementName());
		// Hides the counts row and reminder button for the detail-only mode. getData's success
		// handler also checks showDetail, so a later refresh does not show the button again.
		if(showDetail) {
			llCount.setVisibility(View.GONE);
			tvSendMsg.setVisibility(View.GONE);
		}
		setContent();
		initRefreshLayout();
		// The adapter expects a list, so the item's single file path is wrapped in one FileInfo
		// entry.
		FileInfo fileInfo = new FileInfo();
		fileInfo.setPath(lessonItem.getFilePath());
		fileInfoList.add(fileInfo);
		attachFlowAdapter = new AttachFlowAdapter(this, fileInfoList, false);
		tfFile.setAdapter(attachFlowAdapter);
		initGroup();
	}

	private void initRefreshLayout() {
		// Only pull-down refresh is used: it reloads the counts. Load-more is turned off below, so
		// onLoadMore is left empty.
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				getData();
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
			}
		});
		refreshLayout.setEnableHeaderTranslationContent(true);
		refreshLayout.setDisableContentWhenRefresh(true);
		refreshLayout.setDisableContentWhenLoading(true);
		refreshLayout.setEnableLoadMore(false);
	}

	private void setContent() {
		// A missing item becomes an empty one, and an empty description becomes a fixed
		// placeholder text, so the fragment always gets some content.
		if (lessonItem == null) {
			lessonItem = new LessonItem();
		}
		if(StringUtil.isEmpty(lessonItem.getDescribe())) {
			lessonItem.setDescribe("无");
		}
		FragmentTransaction ft = fm.beginTransaction();
		Bundle bundle = new Bundle();
		// The description is passed as a TaskExam's exam content, letting TaskExamContentFragment
		// render it into flContent. commitAllowingStateLoss avoids the exception a plain commit
		// throws after state is saved.
		TaskExam taskExam = new TaskExam();
		taskExam.setExamContent(lessonItem.getDescribe());
		bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);
		TaskExamContentFragment taskExamContentFragment = new TaskExamContentFragment();
		taskExamContentFragment.setArguments(bundle);
		ft.replace(R.id.flContent, taskExamContentFragment);
		ft.commitAllowingStateLoss();
	}

	/**
	 * 初始化分组
	 */
	private void initGroup() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", lessonItem.getLessonId());
		// Loads the lesson's groups. getData is called only after this reply, so the first count
		// request already carries the first group's id.
		httpClient.get("/lesson/GetLessonGroupList", requestParams, new HttpBaseHandler<List<LessonGroup>>(this) {
			@Override
			public BaseResult<List<LessonGroup>> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<List<LessonGroup>>>() {
				});
			}

			@Override
			public void onSuccess(List<LessonGroup> data, Header[] headers) {
				lessonGroupList.clear();
				lessonGroupList.addAll(data);
				// Tabs appear only for two or more groups. With zero or one group the strip is
				// hidden, groupId stays 0, and counts cover the whole lesson.
				if (lessonGroupList != null && lessonGroupList.size() > 1) {
					for (int i = 0; i < lessonGroupList.size(); i++) {
						LessonGroup lessonGroup = lessonGroupList.get(i);
						View groupView = inflater.inflate(R.layout.group_tab_item, null);
						// The tag stores the group id that the click handler reads back as a Long.
						groupView.setTag(lessonGroup.getGroupId());
						TextView tvTag = (TextView) groupView.findViewById(R.id.tvTag);
						tvTag.setText(lessonGroup.getGroupName());
						if (i == 0) {
							groupId = lessonGroup.getGroupId();
							groupView.setSelected(true);
						}
						groupView.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								// For example, with three tabs, clicking the third deselects all
								// children, selects that tab, sets groupId to its id and reloads
								// the counts for that group.
								groupId = (Long) view.getTag();
								for (int i = 0; i < llGroup.getChildCount(); i++) {
									llGroup.getChildAt(i).setSelected(false);
								}
								view.setSelected(true);
								getData();
							}
						});
						llGroup.addView(groupView);
					}
					hsvGroup.setVisibility(View.VISIBLE);
				} else {
					hsvGroup.setVisibility(View.GONE);
				}
				getData();
			}
		});
	}

	private void getData() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("lessonId", lessonItem.getLessonId());
		requestParams.put("lessonItemId", lessonItem.getId());
		// groupId is sent only when it is non-zero; otherwise the request omits the group filter.
		if(groupId != 0L) {
			requestParams.put("groupId", groupId);
		}
		httpClient.post("/lesson/GetFeedbackCount", requestParams, new HttpBaseHandler<LessonUserFeedbackCount>(this) {
			@Override
			public BaseResult<LessonUserFeedbackCount> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<LessonUserFeedbackCount>>() {
				});
			}

			@Override
			public void onSuccess(LessonUserFeedbackCount data, Header[] headers) {
				tvFinishCount.setText(data.getFinishCount() + "");
				tvNotFinishCount.setText(data.getNotStudyCount() + "");
				// The reminder button is shown only while someone has not studied, otherwise
				// hidden, so a later refresh showing 0 hides it.
				if(data.getNotStudyCount() > 0 && !showDetail) {
					tvSendMsg.setVisibility(View.VISIBLE);
				} else {
					tvSendMsg.setVisibility(View.GONE);
				}
			}

			@Override
			public void onFinish() {
				super.onFinish();
				finishRefresh(refreshLayout);
			}
		});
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

	@OnClick({R.id.llFinish, R.id.llNotStudy, R.id.tvSendMsg})
	public void onClick(View view) {
		// Both count rows open the feedback list with the current groupId: the finished row passes
		// "2", the not-studied row passes "0".
		switch (view.getId()) {
			case R.id.llFinish:
				LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "2", groupId);
				break;
			case R.id.llNotStudy:
				LessonUserFeedbackActivity.actionStart(this, lesson, lessonItem, "0", groupId);
				break;
			case R.id.tvSendMsg:
				sendMsg();
				break;
		}
	}

	private void sendMsg() {
		// Both dialog outcomes send the reminder. OK sends the typed tip, and Cancel sends an
		// empty tip.
		new CustomMessageTipDialog(this, "", new CustomMessageTipDialog.IOnClickListener() {
			@Override
			public void onOK(String customTip) {
				sendUnFinishMsg(customTip);
			}

			@Override
			public void onCancel() {
				sendUnFinishMsg("");
			}
		}).show();
	}

	private void sendUnFinishMsg(String customTip) {
		RequestParams requestParams = new RequestParams();
		// Identifies the lesson by "id" and the item by "itemId". getData uses "lessonId" and
		// "lessonItemId" for the same values.
		requestParams.put("id", lessonItem.getLessonId());
		requestParams.put("itemId", lessonItem.getId());
		requestParams.put("customTip", customTip);
		httpClient.post("/lesson/SendItemUnFinishMsg", requestParams, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String data, Header[] headers) {
				CommonUtils.showToast("提醒成功");
				// Hides the button after a successful reminder; it shows again only when a later
				// getData still reports students who have not studied.
				tvSendMsg.setVisibility(View.GONE);
			}
		});
	}
}
