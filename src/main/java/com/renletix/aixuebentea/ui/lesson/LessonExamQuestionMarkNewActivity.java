/*
 * Drives the screen for marking one lesson exam question, student by student. getData posts the
 * lesson, question and current student id and stores the returned QuestionMarkDetail; setQuestion
 * then fans it out to the question, answer, score-button and mark panels, and the first response
 * also fills the student spinner. Scoring through the right, wrong, partial or grid buttons calls
 * saveMark, which on success either offers the mark-all request through a confirm dialog or moves
 * the spinner to the next student, and that selection change runs getData again. Attachments
 * chosen through the upload dialog or the image editor come back through onActivityResult, upload
 * one at a time, and land in markFileList, which both save methods send as MarkFile1 upward.
 */
package com.renletix.aixuebentea.ui.lesson;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.adapter.paper.PaperScoreAdapter;
import com.renletix.aixuebentea.adapter.paper.QuestionStudentSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonExamQuestionMark;
import com.renletix.aixuebentea.model.lesson.LessonItem;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionMarkDetail;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class LessonExamQuestionMarkNewActivity extends BaseTitleBarActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Request code the image editor is started with from setQuestion and setAnswer;
	 * onActivityResult uploads the returned imagePath as a mark attachment.
	 */
	public static final int REQ_EDIT_IMAGE = 2000;
	@Bind(R.id.spinnerCurrent)
	Spinner spinnerCurrent;
	@Bind(R.id.llResult)
	LinearLayout llResult;
	@Bind(R.id.tvResult)
	TextView tvResult;
	@Bind(R.id.llResultFile)
	LinearLayout llResultFile;
	@Bind(R.id.tfFile)
	TagFlowLayout tfFile;
	@Bind(R.id.llMark)
	LinearLayout llMark;
	@Bind(R.id.etMark)
	EditText etMark;
	@Bind(R.id.llMarkFile)
	LinearLayout llMarkFile;
	@Bind(R.id.tfMarkFile)
	TagFlowLayout tfMarkFile;
	@Bind(R.id.llQuestion)
	LinearLayout llQuestion;
	@Bind(R.id.imgContent)
	ImageView imgContent;
	@Bind(R.id.tvRightResult)
	TextView tvRightResult;
	@Bind(R.id.llContentFile)
	LinearLayout llContentFile;
	@Bind(R.id.tfContentFile)
	TagFlowLayout tfContentFile;
	@Bind(R.id.llAnswerFile)
	LinearLayout llAnswerFile;
	@Bind(R.id.tfAnswerFile)
	TagFlowLayout tfAnswerFile;
	@Bind(R.id.llMarkScore)
	LinearLayout llMarkScore;
	@Bind(R.id.gvScore)
	GridView gvScore;
	@Bind(R.id.tvScoreTip)
	TextView tvScoreTip;
	@Bind(R.id.imgRight)
	ImageView imgRight;
	@Bind(R.id.imgError)
	ImageView imgError;
	@Bind(R.id.imgScore)
	ImageView imgScore;
	@Bind(R.id.stvScore)
	SuperTextView stvScore;
	@Bind(R.id.llMarkBtn)
	LinearLayout llMarkBtn;
	@Bind(R.id.llMarkDetail)
	LinearLayout llMarkDetail;
	@Bind(R.id.llMarkDetailResult)
	LinearLayout llMarkDetailResult;
	@Bind(R.id.llMarkDetailFile)
	LinearLayout llMarkDetailFile;
	@Bind(R.id.tvMarkResult)
	TextView tvMarkResult;
	@Bind(R.id.tfMarkDetailFile)
	TagFlowLayout tfMarkDetailFile;
	@Bind(R.id.stvNotAnswer)
	SuperTextView stvNotAnswer;
	QuestionStudentSpinnerAdapter adapter;
	/**
	 * Starts empty, so the first getData sends an empty studentId and the server's reply decides
	 * which student is shown. After that it is replaced by each reply's stuId and by each spinner
	 * selection.
	 */
	private String stuId = "";
	/**
	 * Backs the score grid; setMarkScore rebuilds it in place so scoreAdapter, which was given
	 * this same list, sees the change.
	 */
	private List<String> scoreList = new ArrayList<>();
	private PaperScoreAdapter scoreAdapter;
	/**
	 * Mark attachments shared by markAdapter, the upload callbacks and both save methods. It is
	 * cleared and refilled in place, never replaced, so the adapter keeps pointing at it.
	 */
	private List<FileInfo> markFileList = new ArrayList<>();
	AttachFlowAdapter markAdapter;
	private UploadSuccessReceiver uploadReceiver;
	private LessonItem lessonItem;
	private LessonExamQuestionMark questionMarkItem;
	/**
	 * Filled only once, from the first getData reply; later replies leave it unchanged, so the
	 * spinner's positions stay stable.
	 */
	private List<MarkUser> userList = new ArrayList<>();
	/**
	 * Null until the first getData succeeds. The imgRight and imgScore click cases and saveMark
	 * read it, so they depend on a response having arrived.
	 */
	QuestionMarkDetail questionMarkDetail = null;
	int flag = 2;
	private boolean showMarkDetail = false;

    /**
     * Uses flag 2, the same value initView falls back to when the intent has no flag extra.
     */
    public static void actionStart(Context context, LessonExamQuestionMark questionMarkItem, LessonItem lessonItem) {
        actionStart(context, questionMarkItem, lessonItem, 2);
    }

    /**
     * lessonItem and questionMarkItem travel as extras and are read back with getSerializableExtra
     * in initView, so both must be Serializable.
     */
    public static void actionStart(Context context, LessonExamQuestionMark questionMarkItem, LessonItem lessonItem, int flag) {
        Intent intent = new Intent(context, LessonExamQuestionMarkNewActivity.class);
        intent.putExtra(ConstantsUtil.BUNDLE, lessonItem);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE, questionMarkItem);
        intent.putExtra(ConstantsUtil.QUESTION_MARK_FLAG_BUNDLE, flag);
        context.startActivity(intent);
    }

	@Override
	protected String getPageTitle() {
		return lessonItem.getName() + " - " + getString(R.string.question_mark);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_lesson_exam_question_mark_new;
	}

	/**
	 * The order matters here. The extras must be read and both adapters created before getData,
	 * because its reply calls setMarkScore and setMark, and those notify scoreAdapter and
	 * markAdapter.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		lessonItem = (LessonItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		questionMarkItem = (LessonExamQuestionMark) getIntent().getSerializableExtra(ConstantsUtil.QUESTION_MARK_ITEM_BUNDLE);
		flag = getIntent().getIntExtra(ConstantsUtil.QUESTION_MARK_FLAG_BUNDLE, 2);

		// Any flag other than 2 opens the page read-only, showing the existing mark
		if (flag == 2){
			showMarkDetail = false;
		}else{
			showMarkDetail = true;
		}
		initSpinner();
		scoreAdapter = new PaperScoreAdapter(this, scoreList);
		gvScore.setAdapter(scoreAdapter);
		// Choosing a grid value closes the grid panel and saves that value as the score; the grid
		// lists only whole scores from 1 up to one below the full score.
		gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String score = (String) parent.getAdapter().getItem(position);
				llMarkScore.setVisibility(View.GONE);
				saveMark(score);
			}
		});
		markAdapter = new AttachFlowAdapter(this, markFileList, true);
		// Five matches the MarkFile1 to MarkFile5 slots that saveMark sends.
		markAdapter.setMaxCount(5);
		tfMarkFile.setAdapter(markAdapter);
		getData();
	}
	
	protected void initSpinner(){
		adapter = new QuestionStudentSpinnerAdapter(this, userList);
		spinnerCurrent.setAdapter(adapter);
		spinnerCurrent.setOnItemSelectedListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered after super.onCreate returns. Each upload result the receiver reports is
		// turned into a new FileInfo and added to markAdapter.
		uploadReceiver = UploadSuccessReceiver.register(LessonExamQuestionMarkNewActivity.this, new UploadDialog.UploadSuccessListener() {
			@Override
			public void uploadSuccess(UploadResult uploadResult) {
				FileInfo fileInfo = new FileInfo();
				fileInfo.setPath(uploadResult.getPath());
				fileInfo.setName(uploadResult.getName());
				markAdapter.addTag(fileInfo);
			}
		});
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
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		UploadSuccessReceiver.unregister(this, uploadReceiver);
	}
	
	@OnClick({R.id.imgCloseQuestion,
			R.id.tvShowQuestion,
			R.id.stvAddFile,
			R.id.tvDoMark,
			R.id.tvSaveMark,
			R.id.llMarkScore,
			R.id.imgRight,
			R.id.imgError,
			R.id.imgScore,
			R.id.imgCloseMark,
	})
	public void onClick(View view) {
		// One handler serves all ten bound views, and they are told apart by id.
		switch (view.getId()) {
			case R.id.tvDoMark:
				llMark.setVisibility(View.VISIBLE);
				break;
			case R.id.imgCloseMark:
				llMark.setVisibility(View.GONE);
				break;
			case R.id.tvShowQuestion:
				llQuestion.setVisibility(View.VISIBLE);
				break;
			case R.id.imgCloseQuestion:
				llQuestion.setVisibility(View.GONE);
				break;
			case R.id.stvAddFile:
				UploadDialog.showUploadDialog(this,
						12);
				break;
			case R.id.tvSaveMark:
				saveMarkAndFile();
				break;
			case R.id.llMarkScore:
				llMarkScore.setVisibility(View.GONE);
				break;
			// Full marks: the question's score, converted to text, is saved as the score.
			case R.id.imgRight:
				String score = questionMarkDetail.getQuestionItem().getScore()+"";
				saveMark(score);
				break;
			case R.id.imgError:
				saveMark("0");
				break;
			// Type 1 is saved at half the full score straight away, e.g. 5 gives 2.5; every other
			// type opens the score grid instead.
			case R.id.imgScore:
				QuestionItem questionItem = questionMarkDetail.getQuestionItem();
				if (questionItem.getType() == 1){
					saveMark(questionItem.getScore()/2.0+"");
				}else {
					llMarkScore.setVisibility(View.VISIBLE);
				}
				break;
		}
	}
	
	/**
	 * A selection made in code by saveMark or getData also reaches this method, and that is how
	 * moving to the next student reloads the page.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		Log.e("ParperAnswerActivity", pos + "");
		this.stuId = ((MarkUser) adapterView.getAdapter().getItem(pos)).getUserId() + "";
		getData();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}
	
	/**
	 * Sends isRemark along with the ids. The reply replaces questionMarkDetail and stuId before
	 * setQuestion redraws, so every later save goes to the student the server returned.
	 */
	private void getData(){
		RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("lessonItemId", lessonItem.getId());
		params.put("questionId", questionMarkItem.getId());
		params.put("studentId", stuId);
		params.put("isRemark", questionMarkItem.isRemark());
		httpClient.post("/lesson/LessonExamQuestionMark", params, new HttpBaseHandler<QuestionMarkDetail>(this) {
			@Override
			public BaseResult<QuestionMarkDetail> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<QuestionMarkDetail>>() {
				});
			}
			
			@Override
			public void onSuccess(QuestionMarkDetail data, Header[] headers) {
				super.onSuccess(data, headers);
				questionMarkDetail = data;
				stuId = questionMarkDetail.getStuId()+"";
				setQuestion();
				// Only the first reply fills the spinner; getUserIndex falls back to position 0
				// when the id is not in the list.
				if (userList.size() == 0){
					userList.addAll(questionMarkDetail.getUserList());
					adapter.notifyDataSetChanged();
					spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getStuId()));
				}
			}
		});
	}
	
	/**
	 * Each picker result becomes a list of local paths for uploadFile. Results other than
	 * RESULT_OK are ignored, and so are empty paths in the course and editor cases.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("resultCode","resultCode:"+resultCode);
		Log.e("requestCode","requestCode:"+requestCode);
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case UploadDialog.REQ_IMAGE:
					List<LocalMedia> selectedImages = PictureSelector.obtainMultipleResult(data);
					List<String> imageList = new ArrayList<>();
					for(LocalMedia media:selectedImages){
						imageList.add(media.getPath());
					}
					uploadFile(imageList);
					break;
				case UploadDialog.REQ_VIDEO:
					List<String> videoList = new ArrayList<>();
					videoList.add(VideoFileActivity.getPath(data));
					uploadFile(videoList);
					break;
				case UploadDialog.REQ_PICTURE:
					List<String> files = new ArrayList<>();
					files.add(PictureActivity.getPath(data));
					uploadFile(files);
					break;
				case UploadDialog.REQ_COURSE:
					String path = data.getStringExtra(ConstantsUtil.BUNDLE);
					if (StringUtil.isNotEmpty(path)) {
						List<String> imagePathList = new ArrayList<>();
						imagePathList.add(path);
						uploadFile(imagePathList);
					}
					break;
				case REQ_EDIT_IMAGE:
					String imagePath = data.getStringExtra("imagePath");
					if (!StringUtil.isEmpty(imagePath)) {
						List<String> imagePathList = new ArrayList<>();
						imagePathList.add(imagePath);
						uploadFile(imagePathList);
					}
					break;
			}
		}
	}


	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Posts one score together with the current note and all five attachment slots. Slots past the
	 * attached files are sent as empty strings, e.g. two files fill MarkFile1 and MarkFile2 and
	 * send MarkFile3 to MarkFile5 empty.
	 */
	private void saveMark(String score) {
		QuestionItem questionItem = questionMarkDetail.getQuestionItem();
		RequestParams params = new RequestParams();
		params.put("lessonItemId", lessonItem.getId());
		params.put("LessonExamItemId", questionItem.getId());
		params.put("StuId", stuId);
		params.put("Score", score);
		params.put("Mark", etMark.getText().toString());
		params.put("Mark", etMark.getText().toString());
		for (int i = 0; i < markFileList.size(); i++) {
			params.put("MarkFile"+(i+1), markFileList.get(i).getPath());
		}
		for (int i = markFileList.size(); i < 5; i++) {
			params.put("MarkFile"+(i+1), "");
		}
		httpClient.post("/lesson/SaveExamItemQuestionMark", params, new HttpBaseHandler<PaperAnswer>(this) {
			@Override
			public BaseResult<PaperAnswer> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
				});
			}
			
			@Override
			public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
				super.onSuccess(paperAnswer, headers);
				// The dialog appears only when the item is not a remark and the response's
				// canFinishAll is true. Yes calls markAll; no falls through to the same
				// next-student step as the else branch.
				if (!questionMarkItem.isRemark() && paperAnswer.canFinishAll()){
					DialogLoader.getInstance().showConfirmDialog(mContext, "单题批阅已完成，是否自动批阅客观题?", mContext.getString(R.string.yes),
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							markAll(lessonItem.getId());
						}
					}, mContext.getString(R.string.no), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// A next student id of 0 closes the page. Otherwise moving the spinner
							// triggers onItemSelected, which loads that student.
							if (questionMarkDetail.getNextStuId() == 0) {
								finish();
							} else {
								spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getNextStuId()));
							}
						}
					});
				} else {
					if (questionMarkDetail.getNextStuId() == 0) {
						finish();
					} else {
						spinnerCurrent.setSelection(getUserIndex(questionMarkDetail.getNextStuId()));
					}
				}
			}
		});
	}

	/**
	 * Linear search over the detail's user list that returns the first match's position. It
	 * returns 0 when nothing matches, so an unknown id selects the first student.
	 */
	private int getUserIndex(long userId){
		int index = 0;
		for (int i = 0; i < questionMarkDetail.getUserList().size(); i++) {
			if (questionMarkDetail.getUserList().get(i).getUserId() == userId){
				index = i;
				break;
			}
		}
		return index;
	}
	/**
	 * On success it shows a toast and closes the page instead of moving on to another student.
	 */
	private void markAll(long lessonItemId) {
		RequestParams params = new RequestParams();
		params.put("lessonItemId", lessonItemId);
		AppHttpClient.getHttpClient(mContext).post("/lesson/MarkExamAll", params, new HttpBaseHandler<Boolean>(LessonExamQuestionMarkNewActivity.this) {
			@Override
			public BaseResult<Boolean> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<Boolean>>() {
				});
			}

			@Override
			public void onSuccess(Boolean result, Header[] headers) {
				super.onSuccess(result, headers);
				CommonUtils.showToast("操作成功");
				finish();
			}
		});
	}
	
	/**
	 * Uploads the first path and, only in its success callback, removes that path and recurses.
	 * Files therefore go up one at a time in list order, the list is consumed, and an empty list
	 * ends the chain.
	 */
	private void uploadFile(List<String> imageList){
		if (imageList.size() > 0){
			UploadDialog.uploadFile(mContext, imageList.get(0), 12, new UploadDialog.UploadSuccessListener() {
				@Override
				public void uploadSuccess(UploadResult uploadResult) {
					markAdapter.addTag(new FileInfo(uploadResult.getName(), uploadResult.getPath()));
					imageList.remove(0);
					uploadFile(imageList);
				}
			});
		}
	}
	
	/**
	 * Rebuilds every panel for the current detail, hiding the question panel first. setMarkBtn may
	 * set stvScore for auto-scored types, and setMark or setMarkDetail runs last, so its stvScore
	 * settings win.
	 */
	private void setQuestion(){
		QuestionItem questionItem = questionMarkDetail.getQuestionItem();
		llQuestion.setVisibility(View.GONE);
		if (StringUtil.isNotEmpty(questionItem.getQuestionContent())){
			ImageViewUtil.loadImage(LessonExamQuestionMarkNewActivity.this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
			imgContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					List<String> imageList = new ArrayList<>();
					// The editor gets the raw relative path, while the preview above prefixes the
					// resource root URL.
					imageList.add(questionItem.getQuestionContent());
					IMGEditActivity.actionStart(LessonExamQuestionMarkNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
				}
			});
			imgContent.setVisibility(View.VISIBLE);
		}else {
			imgContent.setVisibility(View.GONE);
		}
		if (StringUtil.isNotEmpty(questionItem.getQuestionContentFile())){
			List<FileInfo> files = new ArrayList<>();
			files.add(new FileInfo("", questionItem.getQuestionContentFile()));
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, files, false);
			tfContentFile.setAdapter(adapter);
			llContentFile.setVisibility(View.VISIBLE);
		}else {
			llContentFile.setVisibility(View.GONE);
		}
		if (StringUtil.isNotEmpty(questionItem.getResult())){
			String result = questionItem.getResult();
			// Type 4 shows T as a check mark and any other value as a cross; type 2 with isScore
			// shows its pipe-separated parts as a numbered list.
			if (questionItem.getType() == 4){
				result = questionItem.getResult().equals("T")?"✔":"✘";
			}else if (questionItem.getType() == 2 && questionItem.getIsScore()){
				result = getMultTKResult(questionItem.getResult());
			}
			tvRightResult.setText(result);
			tvRightResult.setVisibility(View.VISIBLE);
		}else {
			tvRightResult.setVisibility(View.GONE);
		}
		if (StringUtil.isNotEmpty(questionItem.getResultFile())){
			List<FileInfo> files = new ArrayList<>();
			files.add(new FileInfo("", questionItem.getResultFile()));
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, files, false);
			tfAnswerFile.setAdapter(adapter);
			llAnswerFile.setVisibility(View.VISIBLE);
		}else {
			llAnswerFile.setVisibility(View.GONE);
		}
		setAnswer();
		setMarkScore();
		setMarkBtn();
		if (showMarkDetail){
			setMarkDetail();
		}else {
			setMark();
		}
	}
	
	private void setAnswer(){
		QuestionItem questionItem = questionMarkDetail.getQuestionItem();
		Answer answer = questionMarkDetail.getAnswer();
		if (answer != null && StringUtil.isNotEmpty(answer.getResult())){
			String result = answer.getResult();
			if (questionItem.getType() == 4){
				result = answer.getResult().equals("T")?"✔":"✘";
			}else if (questionItem.getType() == 2 && questionItem.getIsScore()){
				result = getMultTKResult(answer.getResult());
			}
			tvResult.setText(result);
			llResult.setVisibility(View.VISIBLE);
		}else {
			llResult.setVisibility(View.GONE);
		}
		// Tapping an image attachment opens the editor with that image first and, if it is also an
		// image, the question's answer file after it. Non-image attachments and an out-of-range
		// position do nothing.
		if (answer != null && answer.getResultFileList().size() > 0){
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getResultFileList(), false);
			adapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
				@Override
				public void onClick(List<FileInfo> imageFileList, int position) {
					List<String> imageList = new ArrayList<>();
					if (imageFileList.size() > position && CommonUtils.isImg(imageFileList.get(position).getPath())){
						imageList.add(imageFileList.get(position).getPath());
						if (CommonUtils.isImg(questionItem.getResultFile())){
							imageList.add(questionItem.getResultFile());
						}
						IMGEditActivity.actionStart(LessonExamQuestionMarkNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
					}
				}
			});
			tfFile.setAdapter(adapter);
			llResultFile.setVisibility(View.VISIBLE);
		}else {
			llResultFile.setVisibility(View.GONE);
		}
		// The not-answered badge is hidden when the answer has either a text result or at least
		// one file.
		if (answer != null && (!StringUtil.isEmpty(answer.getResult()) || answer.getResultFileList().size() != 0)){
			stvNotAnswer.setVisibility(View.GONE);
		}else {
			stvNotAnswer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Splits on the pipe and numbers each part, e.g. a|b gives (1).  a and (2).  b, each followed
	 * by a blank line. String.split drops trailing empty parts, so a|b|| still gives two entries.
	 */
	private String getMultTKResult(String result){
		if (StringUtil.isEmpty(result)){
			return "";
		}
		String[] results = result.split("\\|");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < results.length; i++) {
			sb.append("("+(i+1)+").  "+results[i]+"\n\n");
		}
		return sb.toString();
	}

	/**
	 * Resets the edit panel before loading, so a student without a saved mark does not inherit the
	 * previous student's note or files. stvScore is hidden when there is no answer or its total
	 * score is 0; otherwise it shows the answer's score.
	 */
	private void setMark(){
		markFileList.clear();
		etMark.setText("");
		markAdapter.notifyDataChanged();
		llMark.setVisibility(View.GONE);
		Answer answer = questionMarkDetail.getAnswer();
		if (answer != null && StringUtil.isNotEmpty(answer.getMark())){
			etMark.setText(answer.getMark());
		}
		if (answer != null && answer.getMarkFileList().size() > 0){
			markFileList.clear();
			markFileList.addAll(answer.getMarkFileList());
			markAdapter.notifyDataChanged();
		}
		if (answer == null || answer.getTotalScore() == 0){
			stvScore.setVisibility(View.GONE);
		}else{
			stvScore.setRightString(answer.getScore()+"");
			stvScore.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Read-only counterpart of setMark: it shows the saved note and files in the detail panel and
	 * always shows stvScore, with 0 when there is no answer or the total score is 0.
	 */
	private void setMarkDetail(){

		Answer answer = questionMarkDetail.getAnswer();
		if (answer != null && StringUtil.isNotEmpty(answer.getMark())){
			tvMarkResult.setText(answer.getMark());
			llMarkDetailResult.setVisibility(View.VISIBLE);
		}else {
			llMarkDetailResult.setVisibility(View.GONE);
		}
		if (answer != null && answer.getMarkFileList().size() > 0){
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getMarkFileList(), false);
			tfMarkDetailFile.setAdapter(adapter);
			llMarkDetailFile.setVisibility(View.VISIBLE);
		}else {
			llMarkDetailFile.setVisibility(View.GONE);
		}
		stvScore.setVisibility(View.VISIBLE);
		if (answer == null || answer.getTotalScore() == 0){
			stvScore.setRightString("0");
		}else{
			stvScore.setRightString(answer.getScore()+"");
		}
	}

	/**
	 * For types 1 and 4 one icon is chosen from the computed score: 0 shows the wrong icon, the
	 * full score shows the right icon, and any other value shows the partial icon. Other types
	 * show all three icons as buttons.
	 */
	private void setMarkBtn(){
		QuestionItem questionItem = questionMarkDetail.getQuestionItem();
		Answer answer = questionMarkDetail.getAnswer();
		if (questionItem.getType() == 1 || questionItem.getType() == 4){
			// Types 1 and 4 are scored automatically; only the resulting verdict is shown
			imgRight.setVisibility(View.GONE);
			imgError.setVisibility(View.GONE);
			imgScore.setVisibility(View.GONE);
			double score = 0;
			if (answer != null){
				score = answer.getScore();
				// A stored non-zero score is used as it is; only a zero score is recomputed from
				// the answer text.
				if (score == 0 && answer.getResult() != null){
					if (answer.getResult().equals(questionItem.getResult())){
						score = questionItem.getScore();
					}else {
						// Partial answer earns half the score unless it contains a wrong option
						if (questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()){
							score = questionItem.getScore()/2.0;
							// E.g. with correct result ABC, answer AB keeps half the score, while
							// answer AD drops to 0 because D is not in the correct result.
							for (char c:answer.getResult().toCharArray()){
								if (!questionItem.getResult().contains(Character.toString(c))){
									score = 0;
									break;
								}
							}
						}
					}
				}
			}
			if (score == 0){
				imgError.setVisibility(View.VISIBLE);
			}else if (score == questionItem.getScore()){
				imgRight.setVisibility(View.VISIBLE);
			}else {
				imgScore.setVisibility(View.VISIBLE);
			}
			stvScore.setRightString(score+"");
			stvScore.setVisibility(View.VISIBLE);
		}else{
			imgRight.setVisibility(View.VISIBLE);
			imgError.setVisibility(View.VISIBLE);
			imgScore.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Lists 1 up to one below the full score, e.g. 5 gives 1 to 4; 0 and the full score come from
	 * the wrong and right buttons. A full score of 1 or less leaves the grid empty.
	 */
	private void setMarkScore(){
		scoreList.clear();
		llMarkScore.setVisibility(View.GONE);
		QuestionItem questionItem = questionMarkDetail.getQuestionItem();
		for (int i = 1; i < questionItem.getScore(); i++) {
			scoreList.add(i+"");
		}
		tvScoreTip.setText("请给学生打分（共"+questionItem.getScore()+"分）");
		scoreAdapter.notifyDataSetChanged();
	}

	/**
	 * Saves only the note and the current attachments, with no score, and stays on the same
	 * student. It sends MarkFile keys only for files that are attached.
	 */
	private void saveMarkAndFile(){
		QuestionItem questionItem = questionMarkDetail.getQuestionItem();
		RequestParams params = new RequestParams();
		params.put("LessonItemId", lessonItem.getId());
		params.put("LessonExamItemId", questionItem.getId());
		params.put("StuId", stuId);
		params.put("Mark", etMark.getText().toString());
		for (int i = 0; i < markFileList.size(); i++) {
			params.put("MarkFile"+(i+1), markFileList.get(i).getPath());
		}
		httpClient.post("/lesson/SaveExamItemMarkAndFile", params, new HttpBaseHandler<PaperAnswer>(this) {
			@Override
			public BaseResult<PaperAnswer> getBaseResult(String content) {
				return JSON.parseObject(content, new TypeReference<BaseResult<PaperAnswer>>() {
				});
			}

			@Override
			public void onSuccess(PaperAnswer paperAnswer, Header[] headers) {
				super.onSuccess(paperAnswer, headers);
				CommonUtils.showToast("保存批注成功");
				llMark.setVisibility(View.GONE);
			}
		});
	}
}
