/*
 * Shows a list of Task rows and attaches per-row actions that open task screens or call the
 * server. getView reuses a row view through the ViewHolder kept in its tag, fills the row's texts
 * from the Task at that position, and installs click listeners that capture that Task. The operate
 * popup leads to copy, cancel or modifyEndTime. Each of these posts the task id through
 * AppHttpClient and, on success, opens the editor, changes the shared list or updates the task's
 * end time.
 */
package com.renletix.aixuebentea.adapter.task;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.HomeUpdateReceiver;
import com.renletix.aixuebentea.boardcastreceiver.TaskListEmptyReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.task.Task;
import com.renletix.aixuebentea.ui.task.TaskDetailActivity;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.ui.task.TaskExamActivity;
import com.renletix.aixuebentea.ui.task.TaskFeedbackActivity;
import com.renletix.aixuebentea.ui.task.TaskFinishActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionCommentActivity;
import com.renletix.aixuebentea.ui.task.TaskQuestionListActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.popupwindow.popup.XUISimplePopup;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * mInflater, mContext and mListData used below are inherited, so all callbacks share the adapter's
 * context and list.
 */
public class TaskListAdapter extends BaseListAdapter<Task> {

	public TaskListAdapter(Context context, List<Task> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means there is no row to reuse, so the row is inflated and its new
		// holder is stored in the tag. Otherwise the tag already holds a ViewHolder, because every
		// row is built in this branch.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.task_list_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// info is final so each listener captures this position's Task. All listeners are
		// reassigned on every call, so a recycled row never keeps the previous task's actions.
		final Task info = getItem(position);

		holder.taskName.setText(info.getName());
		// Only the first character of the subject name is shown; otherwise the badge is hidden so
		// a recycled row does not show a stale subject.
		if (StringUtil.isNotEmpty(info.getSubjectName())) {
			holder.tvSubjectName.setText(info.getSubjectName().substring(0, 1));
			holder.tvSubjectName.setVisibility(View.VISIBLE);
		} else {
			holder.tvSubjectName.setVisibility(View.GONE);
		}

		holder.groupUser.setText(info.getGroupStuNames());
		holder.endTime.setText("截止时间：" + StringUtil.dateToString(info.getEndTime()));
		// Counts render as replied/total; for example, 3 replies out of 5 shows "3/5".
		holder.tvFeedbackCount.setText(info.getFeebackReplyCount() + "/" + info.getFeedbackCount());
		holder.tvQuestionCount.setText(info.getQuestionReplyCount() + "/" + info.getQuestionCount());

		holder.llFeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With zero feedback entries the row shows a toast and does not open the feedback
				// screen; the question block below follows the same rule.
				if (info.getFeedbackCount() == 0) {
					CommonUtils.showToast(R.string.tip_no_feedback);
					return;
				}
				TaskFeedbackActivity.actionStart(mContext, info);
			}
		});

		holder.llQuestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (info.getQuestionCount() == 0) {
					CommonUtils.showToast(R.string.tip_no_question);
					return;
				}
				TaskQuestionListActivity.actionStart(mContext, info);
			}
		});

		holder.llOperate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Items are matched by their displayed title, not by position, so the four titles
				// must stay distinct strings.
				new XUISimplePopup(mContext, new String[] {mContext.getString(R.string.detail), mContext.getString(R.string.copy), mContext.getString(R.string.cancel_public), mContext.getString(R.string.modify_end_time) }).create(new XUISimplePopup.OnPopupItemClickListener() {
					@Override
					public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
						if (item.getTitle().equals(mContext.getString(R.string.copy))) {
							copy(info);
						} else if (item.getTitle().equals(mContext.getString(R.string.cancel_public))){
							// Only the yes button calls cancel; both buttons dismiss the dialog
							// themselves.
							DialogLoader.getInstance().showConfirmDialog(mContext, mContext.getString(R.string.tip_cancel_task), mContext.getString(R.string.yes), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									cancel(info);
								}
							}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							});
						} else if (item.getTitle().equals(mContext.getString(R.string.modify_end_time))) {
							modifyEndTime(info);
						} else if (item.getTitle().equals(mContext.getString(R.string.detail))) {
							TaskDetailActivity.actionStart(mContext, info);
						}
					}
				}).setHasDivider(true).show(v);
			}
		});

		holder.llStudyInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				List<String> dataList = new ArrayList<String>();

				dataList.add(mContext.getString(R.string.finish_info));
				dataList.add(mContext.getString(R.string.feedback_info));
				// The exam entry is added only when the task has exam content, so this popup has
				// two or three items, again matched by title.
				if (StringUtil.isNotEmpty(info.getExamContent())) {
					dataList.add(mContext.getString(R.string.exam_info));
				}
				new XUISimplePopup(mContext, dataList.toArray(new String[dataList.size()])).create(new XUISimplePopup.OnPopupItemClickListener() {
					@Override
					public void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position) {
						if (item.getTitle().equals(mContext.getString(R.string.finish_info))) {
							TaskFinishActivity.actionStart(mContext, info);
						} else if (item.getTitle().equals(mContext.getString(R.string.feedback_info))) {
							TaskFeedbackActivity.actionStart(mContext, info);
						} else if (item.getTitle().equals(mContext.getString(R.string.exam_info))) {
							TaskExamActivity.actionStart(mContext, info);
						}
					}
				}).setHasDivider(true).show(v);
			}
		});
		holder.llQuestionComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TaskQuestionCommentActivity.actionStart(mContext, info);
			}
		});
		holder.taskName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TaskDetailActivity.actionStart(mContext, info);
			}
		});

		holder.endTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				modifyEndTime(info);
			}
		});

		return convertView;
	}

	/**
	 * Posts the id to /Task/Copy and reads the response as a BaseResult carrying a Long. That Long
	 * is used as the copy's id and opened in TaskEditActivity through a Task with only its id set.
	 */
	private void copy(Task task) {
		RequestParams params = new RequestParams();
		params.put("id", task.getId());
		AppHttpClient.getHttpClient(mContext).post("/Task/Copy", params, new HttpBaseHandler<Long>(mContext) {
			@Override
			public BaseResult<Long> getBaseResult(String jsonStr) {
				return JSON.parseObject(jsonStr, new TypeReference<BaseResult<Long>>() {
				});
			}

			@Override
			public void onSuccess(Long id, Header[] headers) {
				Task task = new Task();
				task.setId(id);
				TaskEditActivity.actionStart(TaskListAdapter.this.mContext, task);
			}
		});
	}

	/**
	 * Posts the id to /Task/Cancel; on success it removes the task from the shared list, redraws
	 * the rows and sends broadcasts.
	 */
	private void cancel(final Task info) {
		RequestParams params = new RequestParams();
		params.put("id", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/Task/Cancel", params, new HttpBaseHandler<String>(mContext) {
			@Override
			public BaseResult<String> getBaseResult(String jsonStr) {
				return JSON.parseObject(jsonStr, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String result, Header[] headers) {
				// remove(Object) matches by Task.equals. The empty check must follow the removal:
				// cancelling the last task leaves size 0, which triggers the TaskListEmptyReceiver
				// broadcast.
				mListData.remove(info);
				TaskListAdapter.this.notifyDataSetChanged();
				if (mListData == null || mListData.size() == 0) {
					TaskListEmptyReceiver.sendBroadcast(TaskListAdapter.this.mContext);
				}
				// The home broadcast is sent after every successful cancel, whether or not the
				// list became empty.
				HomeUpdateReceiver.sendBroadcast(TaskListAdapter.this.mContext);
			}
		});
	}

	static class ViewHolder {
		@Bind(R.id.taskName)
		TextView taskName;
		@Bind(R.id.tvSubjectName)
		TextView tvSubjectName;
		@Bind(R.id.endTime)
		TextView endTime;
		@Bind(R.id.groupUser)
		TextView groupUser;
		@Bind(R.id.tvQuestionCount)
		TextView tvQuestionCount;
		@Bind(R.id.tvFeedbackCount)
		TextView tvFeedbackCount;
		@Bind(R.id.llOperate)
		LinearLayout llOperate;
		@Bind(R.id.llStudyInfo)
		LinearLayout llStudyInfo;
		@Bind(R.id.llQuestionComment)
		LinearLayout llQuestionComment;
		@Bind(R.id.llFeedback)
		LinearLayout llFeedback;
		@Bind(R.id.llQuestion)
		LinearLayout llQuestion;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	static class CategoryViewHolder {
		@Bind(R.id.tvName)
		TextView tvName;

		CategoryViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Chains two dialogs. The date picker opens at the task's current end date, using getYear plus
	 * 1900 because Date counts years from 1900, and getMonth, which is already 0-based as the
	 * picker expects. Choosing a date opens a 24-hour time picker at the current hour and minute.
	 * The request is sent only after both values are set.
	 */
	private void modifyEndTime(final Task info) {
		new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
				new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
						// The picker's month is 0-based, hence the +1, and fields are not
						// zero-padded. For example, year Y, monthOfYear 2, day 5 at 9:07 gives
						// "Y-3-5 9:7:00".
						final String newEndDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute + ":00";
						RequestParams params = new RequestParams();
						params.put("id", info.getId());
						params.put("endTime", newEndDate);
						AppHttpClient.getHttpClient(mContext).post("/Task/ModifyEndTime", params, new HttpBaseHandler<String>(mContext) {
							@Override
							public BaseResult<String> getBaseResult(String jsonStr) {
								return JSON.parseObject(jsonStr, new TypeReference<BaseResult<String>>() {
								});
							}

							@Override
							public void onSuccess(String result, Header[] headers) {
								// The local end time changes only after the server accepts the new
								// value. The same string is parsed back with this pattern, and the
								// list is then redrawn.
								info.setEndTime(StringUtil.stringToDate(newEndDate, "yyyy-MM-dd HH:mm:00"));
								TaskListAdapter.this.notifyDataSetChanged();
							}
						});

					}
				}, info.getEndTime().getHours(), info.getEndTime().getMinutes(), true).show();
			}

		}, info.getEndTime().getYear() + 1900, info.getEndTime().getMonth(), info.getEndTime().getDate()).show();
	}

}
