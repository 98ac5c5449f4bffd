/*
 * Shows one student's answers to an exam task with an accuracy summary, and lets the teacher mark
 * items or annotate and upload an answer image. initView reads the intent extras. In user-list
 * mode it first fetches the students who finished, selects the matching one in the spinner, then
 * loads answers; otherwise it loads answers directly. Switching students through the spinner or
 * the previous/next buttons rewrites taskExamUser in place and reloads. Image marking runs as a
 * chain: adapter click, then IMGEditActivity, onActivityResult, uploadMarkFile and markFile,
 * carrying the item in currentTaskExam.
 */
package com.renletix.aixuebentea.ui.task;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.task.TaskExamAdapter;
import com.renletix.aixuebentea.adapter.task.TaskExamStudentSpinnerAdapter;
import com.renletix.aixuebentea.boardcastreceiver.TaskExamMarkRefreshReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.task.MarkExamResult;
import com.renletix.aixuebentea.model.task.TaskExam;
import com.renletix.aixuebentea.model.task.TaskExamDetail;
import com.renletix.aixuebentea.model.task.TaskExamUser;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.task.fregment.TaskExamContentFragment;
import com.renletix.aixuebentea.ui.widget.image.CustomImageView;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the spinner's selection listener, so choosing a student reloads that student's answers.
 */
public class TaskExamDetailActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
	@Bind(R.id.llUser)
	LinearLayout llUser;
	@Bind(R.id.tvRightInfo)
	TextView tvRightInfo;
	@Bind(R.id.listView)
	ListView listView;
	@Bind(R.id.imgFile)
	CustomImageView imgFile;
	@Bind(R.id.spinnerCurrent)
	Spinner spinnerCurrent;

	/**
	 * Created only when the user list is shown; the previous/next handlers read the selected
	 * position from it.
	 */
	private TaskExamStudentSpinnerAdapter spinnerAdapter;
	private TaskExamAdapter taskExamAdapter;
	private TaskExamUser taskExamUser;
	private TaskExamDetail taskExamDetail;
	/**
	 * Shared with taskExamAdapter, so it is refilled in place with clear and addAll rather than
	 * replaced.
	 */
	private List<TaskExam> taskExamList = new ArrayList<TaskExam>();
	private int position = -1;
	/**
	 * Must be read from the intent before initAdapter, because the adapter receives it once at
	 * construction.
	 */
	private boolean isEdit = true;
	private final int REQ_EDIT_IMAGE = 2001;
	/**
	 * Item whose image is being edited; it is kept across the IMGEditActivity round trip and used
	 * when the upload finishes.
	 */
	private TaskExam currentTaskExam;
	private FragmentManager fm = getSupportFragmentManager();
	/**
	 * Zero means no group filter: getUserList then omits the groupId parameter.
	 */
	private long groupId = 0;
	private boolean showUserList = false;
	/**
	 * Each getData call increments this, and a response is applied only if its number is still
	 * current. For example, if student A is requested (1) and then B (2), a late reply for A
	 * compares 1 with 2 and is dropped.
	 */
	private int dataRequestSeq = 0;

	private List<User> studentList = new ArrayList<>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_task_exam_detail;
	}
	
	/**
	 * Opens without the student list; the edit flag falls back to true.
	 */
	public static void actionStart(Context context, TaskExamUser taskExamUser) {
		Intent intent = new Intent(context, TaskExamDetailActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, taskExamUser);
		context.startActivity(intent);
	}

	/**
	 * Also sets the show-user-list extra, so the screen opens in spinner mode filtered by groupId.
	 */
	public static void actionStart(Context context, TaskExamUser taskExamUser, long groupId) {
		Log.i("TAskeXamDetail", "groupId4:"+groupId);
		Intent intent = new Intent(context, TaskExamDetailActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, taskExamUser);
		intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
		intent.putExtra(ConstantsUtil.BUNDLE_SHOW_USER_LIST, true);
		context.startActivity(intent);
	}
	
	/**
	 * The context must be an Activity, since it is cast to one to start for a result.
	 */
	public static void actionStartForResult(Context context, TaskExamUser taskExamUser, int position, int requestCode, boolean isEdit) {
		Intent intent = new Intent(context, TaskExamDetailActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, taskExamUser);
		intent.putExtra(ConstantsUtil.BUNDLE_POSITION, position);
		intent.putExtra(ConstantsUtil.BUNDLE_FLAG, isEdit);
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected String getPageTitle() {
		// Uses the same format as the title that onItemSelected sets when the student changes.
		return taskExamUser.getUserName()+" - "+getString(R.string.exam_info);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		Intent intent = getIntent();
		taskExamUser = (TaskExamUser) intent.getSerializableExtra(ConstantsUtil.BUNDLE);
		position = intent.getIntExtra(ConstantsUtil.BUNDLE_POSITION, -1);
		groupId = intent.getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0);
		showUserList = intent.getBooleanExtra(ConstantsUtil.BUNDLE_SHOW_USER_LIST, false);
		isEdit = intent.getBooleanExtra(ConstantsUtil.BUNDLE_FLAG, true);
		Log.i("TAskeXamDetail", "groupId1:"+groupId);
		// The adapter must exist before any load, because the response handlers notify it.
		initAdapter();
		if (showUserList) {
			llUser.setVisibility(View.VISIBLE);
			spinnerAdapter = new TaskExamStudentSpinnerAdapter(this,
					studentList);
			spinnerCurrent.setAdapter(spinnerAdapter);
			spinnerCurrent.setOnItemSelectedListener(this);
			// Answers are loaded only after the list arrives. A selection change made there can
			// also fire onItemSelected and reload, and dataRequestSeq keeps only the last reply.
			getUserList();
		} else {
			llUser.setVisibility(View.GONE);
			getData();
		}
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

	private void setData() {
		if (taskExamDetail != null) {
			// Example: rate 80, 4 right out of 5 gives "正确率：80(4/5)".
			tvRightInfo.setText("正确率："+taskExamDetail.getRightRate()+"("+taskExamDetail.getRightCount()+"/"+taskExamDetail.getTotalCount()+")");
			FragmentTransaction transaction = fm.beginTransaction();
			Bundle bundle = new Bundle();
			// Only the exam content is copied into a fresh TaskExam, which the fragment receives
			// through its argument bundle.
			TaskExam taskExam = new TaskExam();
			taskExam.setExamContent(taskExamDetail.getExamContent());
			bundle.putSerializable(ConstantsUtil.BUNDLE, taskExam);

			TaskExamContentFragment contentFragment = new TaskExamContentFragment();
			contentFragment.setArguments(bundle);
			transaction.replace(R.id.examContent, contentFragment);
			// This runs from a network callback that may arrive after the state is saved, where a
			// plain commit would throw.
			transaction.commitAllowingStateLoss();
		}
	}
	
	private void initAdapter() {
		taskExamAdapter = new TaskExamAdapter(this, taskExamList, isEdit);
		taskExamAdapter.setListener(new TaskExamAdapter.IOnImageClickListener() {
			
			@Override
			public void onClick(TaskExam taskExam, String imagePath, boolean isEdit) {
				// This flag comes from the adapter callback and hides the field of the same name.
				if(isEdit) {
					currentTaskExam = taskExam;
					List<String> imageList = new ArrayList<String>();
					imageList.add(imagePath);
					// Passes a one-image list starting at index 0; the edited path returns in
					// onActivityResult under REQ_EDIT_IMAGE.
					IMGEditActivity.actionStart(TaskExamDetailActivity.this, imageList, 0, REQ_EDIT_IMAGE);
				}else {
					// In read-only mode the image is shown in an overlay, and closing it hides the
					// view again.
					imgFile.initDefault(imagePath, new CustomImageView.IOnCloseListener() {
						
						@Override
						public void onClose() {
							imgFile.setVisibility(View.GONE);
						}
					});
					imgFile.setVisibility(View.VISIBLE);
				}
			}
		});
		listView.setAdapter(taskExamAdapter);
	}

	private void getUserList() {
		RequestParams params = new RequestParams();
		params.put("taskId", taskExamUser.getTaskId());
		Log.i("TAskeXamDetail", "groupId:"+groupId);
		if (groupId != 0) {
			params.put("groupId", groupId);
		}
		
		httpClient.post("/task/GetTaskExamFinishUserList", params, new HttpBaseHandler<List<User>>(this) {

			@Override
			public BaseResult<List<User>> getBaseResult(String content) {
				return JSON.parseObject(content,
						new TypeReference<BaseResult<List<User>>>() {
						});
			}

			@Override
			public void onSuccess(List<User> result, Header[] headers) {
				// Refills the list the spinner adapter was given, so notifyDataSetChanged below
				// shows the new students.
				studentList.clear();
				studentList.addAll(result);
				Log.i("TaskeXAmDetail", "size:"+result.size());
				for (int i = 0; i < result.size(); i++) {
					Log.i("TaskeXAmDetail", "id:"+result.get(i).getId()+", userId:"+taskExamUser.getUserId());
					// Finds the student this screen was opened for. If no id matches, the spinner
					// selection is left as it is.
					if (result.get(i).getId() == taskExamUser.getUserId()) {
						Log.i("TaskeXAmDetail", "name:"+result.get(i).getName());
						spinnerCurrent.setSelection(i);
						// The adapter keeps its own selected index, which the previous/next
						// buttons use for their bounds.
						spinnerAdapter.setSelectedPosition(i);

						break;
					}
				}
				spinnerAdapter.notifyDataSetChanged();

				getData();
			}
		});
	}
	
	private void getData() {
		RequestParams params = new RequestParams();
		params.put("taskId", taskExamUser.getTaskId());
		params.put("userId", taskExamUser.getUserId());
		// Captured per request so the callback can tell whether a newer load has started since.
		final int seq = ++dataRequestSeq;
		httpClient.post("/task/GetTaskExamAnswer", params, new HttpBaseHandler<TaskExamDetail>(this) {
			
			@Override
			public BaseResult<TaskExamDetail> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<TaskExamDetail>>() {});
			}

			@Override
			public void onSuccess(TaskExamDetail result, Header[] headers) {
				if (seq != dataRequestSeq) {
					return;
				}
				taskExamDetail = result;
				taskExamList.clear();
				taskExamList.addAll(result.getExamAnswerList());
				taskExamAdapter.notifyDataSetChanged();

				setData();
			}

		});
	}

	@OnClick({ R.id.tvNext, R.id.tvPre })
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvNext:
				// Moves forward only if not already on the last student. With 5 students and index
				// 4 selected, nothing happens. Otherwise setSelection fires onItemSelected, which
				// reloads.
				if (spinnerAdapter.getSelectedPosition() < spinnerAdapter.getCount() - 1) {
					spinnerCurrent.setSelection(spinnerAdapter.getSelectedPosition() + 1);
				}
				break;

			case R.id.tvPre:
				// Stops at the first student; index 0 is not moved back.
				if (spinnerAdapter.getSelectedPosition() != 0) {
					spinnerCurrent.setSelection(spinnerAdapter.getSelectedPosition() - 1);
				}
				break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		Log.e("ParperAnswerActivity", position+"");

		User user = (User) adapterView.getAdapter().getItem(position);
		spinnerAdapter.setSelectedPosition(position);
		// Rewrites the shared taskExamUser in place so getData and the title use the new student;
		// taskId is unchanged.
		taskExamUser.setUserId(user.getId());
		taskExamUser.setUserName(user.getName());
		taskExamUser.setUserCode(user.getCode());
		mTitleBar.setTitle(taskExamUser.getUserName()+" - "+getString(R.string.exam_info));

		getData();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	/**
	 * Sends one right/wrong verdict for an item. On success it shows the server's new counts and
	 * records "TRUE" or "FALSE" on the local item.
	 */
	public void mark(final TaskExam taskExam, final boolean isRight) {
		RequestParams params = new RequestParams();
		params.put("userId", taskExam.getUserId());
		params.put("ExamItemId", taskExam.getExamItemId());
		params.put("IsRight", isRight);
		params.put("taskId", taskExam.getTaskId());
		httpClient.post("/task/MarkExam", params, new HttpBaseHandler<MarkExamResult>(this) {
			
			@Override
			public BaseResult getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<MarkExamResult>>() {});
			}
			
			@Override
			public void onSuccess(MarkExamResult result, Header[] headers) {
				super.onSuccess(result, headers);
				tvRightInfo.setText("正确率："+result.getRightRate()+"("+result.getRightCount()+"/"+result.getTotalCount()+")");
				taskExam.setIsRight(isRight?"TRUE":"FALSE");
				taskExamAdapter.notifyDataSetChanged();
				if(result.isMark()) {
					// Broadcasts with the student's id only when the server result reports isMark.
					TaskExamMarkRefreshReceiver.sendBroadcast(TaskExamDetailActivity.this, taskExam.getUserId());
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only results returned with RESULT_OK are handled; a cancelled edit uploads nothing.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQ_EDIT_IMAGE:
					String imagePath = data.getStringExtra("imagePath");
					// An empty returned path is skipped, so no upload or mark request is sent.
					if(!StringUtil.isEmpty(imagePath)) {
						uploadMarkFile(imagePath);
					}
					break;
				
				default:
					break;
			}
		}
	}

	private void uploadMarkFile(final String imagePath) {
		UploadDialog.uploadFile(mContext, imagePath, 70, new UploadDialog.UploadSuccessListener() {
			
			@Override
			public void uploadSuccess(UploadResult uploadResult) {
				// The uploaded file's server path is attached to the item stored in
				// currentTaskExam when the edit began.
				markFile(currentTaskExam, uploadResult.getPath());
			}
		});
	}
	
	public void markFile(final TaskExam taskExam, final String markFile) {
		// Returns without a request if no item was recorded, for example when no image was picked
		// in this activity.
		if(taskExam == null) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("userId", taskExam.getUserId());
		params.put("ExamItemId", taskExam.getExamItemId());
		params.put("markFile", markFile);
		params.put("taskId", taskExam.getTaskId());
		httpClient.post("/task/MarkExamFile", params, new HttpBaseHandler<MarkExamResult>(this) {
			
			@Override
			public BaseResult getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<MarkExamResult>>() {});
			}
			
			@Override
			public void onSuccess(MarkExamResult result, Header[] headers) {
				super.onSuccess(result, headers);
				// The local item takes the uploaded path only after the server accepts it; the
				// adapter then redraws.
				taskExam.setResultFile(markFile);
				taskExamAdapter.notifyDataSetChanged();
			}
		});
	}
}
