/*
 * Lets a marker score one student's answers to a paper, one question item at a time. initView
 * reads the paper, student, optional start item, remark flag and group id from the intent. getData
 * then loads the questions and answers and builds three parallel structures keyed by
 * "questionNumber_itemNumber". Every change of spinner position, whether from Previous/Next, a
 * save or a reload, goes through onItemSelected, which sets currentCount/currentItemCount and
 * fetches that item's detail for setQuestion to render. saveMark posts a score and moves to the
 * item the server names next; when none is left, finishMark opens the next student or closes.
 * Picking a student from the title list rewrites userInfo in place and reloads.
 */
package com.renletix.aixuebentea.ui.paper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.renletix.aixuebentea.adapter.paper.QuestionSpinnerAdapter;
import com.renletix.aixuebentea.adapter.paper.QuestionStudentSpinnerAdapter;
import com.renletix.aixuebentea.application.ProjectApp;
import com.renletix.aixuebentea.boardcastreceiver.UploadSuccessReceiver;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.PageList;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.paper.Answer;
import com.renletix.aixuebentea.model.paper.MarkUser;
import com.renletix.aixuebentea.model.paper.Paper;
import com.renletix.aixuebentea.model.paper.PaperAnswer;
import com.renletix.aixuebentea.model.paper.PaperItem;
import com.renletix.aixuebentea.model.paper.PaperQuestionAnswer;
import com.renletix.aixuebentea.model.paper.Question;
import com.renletix.aixuebentea.model.paper.QuestionItem;
import com.renletix.aixuebentea.model.paper.QuestionMarkItem;
import com.renletix.aixuebentea.model.paper.QuestionNumber;
import com.renletix.aixuebentea.model.paper.QuestionType;
import com.renletix.aixuebentea.ui.base.BaseActivity;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.PictureActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.ui.images.IMGEditActivity;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefresh;
import com.renletix.aixuebentea.ui.paper.receiver.PaperMarkRefreshReceiver;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.JLatexMathViewUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.noties.jlatexmath.JLatexMathView;

public class PaperMarkNewActivity extends BaseTitleBarActivity implements
		AdapterView.OnItemSelectedListener {
	/**
	 * Zero means no group filter; getData and getStudent send groupId only when it is non-zero.
	 */
	private long groupId = 0;
	private Paper paperInfo;
	@Bind(R.id.btnPre)
	Button btnPre;
	@Bind(R.id.btnNext)
	Button btnNext;
	@Bind(R.id.spinnerCurrent)
	Spinner spinnerCurrent;
	@Bind(R.id.llResult)
	LinearLayout llResult;
	@Bind(R.id.tvResult)
	JLatexMathView tvResult;
	@Bind(R.id.tvStuResult)
	TextView tvStuResult;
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
	JLatexMathView tvRightResult;
	@Bind(R.id.textRightResult)
	TextView textRightResult;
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
	@Bind(R.id.llMarkDetailBtn)
	LinearLayout llMarkDetailBtn;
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
	@Bind(R.id.stvTotalScore)
	SuperTextView stvTotalScore;
	@Bind(R.id.lvStudent)
	ListView lvStudent;
	/**
	 * Changed in place when another student is picked from the list, so the object read from the
	 * intent stops matching the original student.
	 */
	private MarkUser userInfo;
	/**
	 * currentCount and currentItemCount are the question number and item number of the selected
	 * item. Joined as "n_m" they form the key used by qKeyList, questionHashMap and the spinner.
	 */
	private int currentCount;
	private int currentItemCount;
	/**
	 * Copied into every QuestionNumber built by getData.
	 */
	private int questionCount;
	/**
	 * Keys in display order. An index here is also an index into qNumberList and a spinner
	 * position, so the two lists are always cleared and filled together.
	 */
	private List<String> qKeyList = new ArrayList<>();
	/**
	 * Resolves a "n_m" key to its QuestionItem; getQuestionDetail and the btnQuestion handler look
	 * items up here.
	 */
	private HashMap<String, QuestionItem> questionHashMap = new HashMap<String, QuestionItem>();
	PaperAnswer paperAnswer;
	PaperQuestionAnswer paperQuestionAnswer;
	/**
	 * Backs the spinner adapter. It is cleared and refilled in place rather than replaced, so the
	 * adapter keeps pointing at the live list.
	 */
	private List<QuestionNumber> qNumberList = new ArrayList<>();
	QuestionSpinnerAdapter adapter;
	/**
	 * Whole-number scores strictly between zero and the item's full score, rebuilt for each item
	 * by setMarkScore.
	 */
	private List<String> scoreList = new ArrayList<>();
	private PaperScoreAdapter scoreAdapter;
	AttachFlowAdapter markAdapter;
	/**
	 * The marker's attachments for the current item, shared with markAdapter. Its limit of five
	 * matches the five MarkFile slots that saveMark sends.
	 */
	private List<FileInfo> markFileList = new ArrayList<>();
	/**
	 * Sent to GetMarkData. It changes which answers count as marked and whether finishMark ends by
	 * fetching a total score.
	 */
	private boolean isRemark = false;
	/**
	 * Set by getData. When true, setQuestion shows the read-only mark detail instead of filling
	 * the editable comment panel.
	 */
	private boolean showMarkDetail = false;
	/**
	 * When present, its question and item numbers override the start position returned by the
	 * server, on every load.
	 */
	private PaperItem paperItem;
	/**
	 * Not used for navigation here; it is passed on to the landscape screen and returned in the
	 * refresh broadcast.
	 */
	private int index;
	private Uri imgUri;
	/**
	 * Request code for the image editor. Its result carries the edited image path and an optional
	 * score.
	 */
	private final int REQ_EDIT_IMAGE = 2001;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private UploadSuccessReceiver uploadReceiver;
	
	/**
	 * Opens marking for a student with a remark flag and group. No start item or index is passed,
	 * so index defaults to 0.
	 */
	public static void actionStart(Context context, Paper paper, MarkUser user, boolean isRemark, long groupId) {
		Intent intent = new Intent(context, PaperMarkNewActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, user);
		intent.putExtra(ConstantsUtil.BUNDLE, paper);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
		intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
		context.startActivity(intent);
	}
	
	/**
	 * Opens at a given item. No remark flag or group is passed, so they default to false and 0.
	 */
	public static void actionStart(Context context, Paper paper, MarkUser user, PaperItem paperItem) {
		Intent intent = new Intent(context, PaperMarkNewActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, user);
		intent.putExtra(ConstantsUtil.BUNDLE, paper);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
		context.startActivity(intent);
	}
	
	/**
	 * The cast means context must be an Activity. Request code 1 lets the caller receive the
	 * result.
	 */
	public static void actionStartForResult(Context context, Paper paper, MarkUser user, long groupId, boolean isRemark, int index) {
		Intent intent = new Intent(context, PaperMarkNewActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, paper);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, user);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
		intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
		((Activity)context).startActivityForResult(intent, 1);
	}
	
	/**
	 * Same as the overload above, plus a start item that getData uses instead of the server's
	 * position.
	 */
	public static void actionStartForResult(Context context, Paper paper, MarkUser user, long groupId, boolean isRemark, int index, PaperItem paperItem) {
		Intent intent = new Intent(context, PaperMarkNewActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, paper);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_USER, user);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_REMARK, isRemark);
		intent.putExtra(ConstantsUtil.BUNDLE_GROUP_ID, groupId);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_INDEX, index);
		intent.putExtra(ConstantsUtil.BUNDLE_MARK_ITEM, paperItem);
		((Activity)context).startActivityForResult(intent, 1);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_paper_mark_new;
	}

	@Override
	protected String getPageTitle() {
		return paperInfo.getName();
	}

	/**
	 * Reads all intent extras before wiring adapters, because getData, which runs at the end,
	 * needs paperInfo, userInfo and groupId.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		paperInfo = (Paper) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE);
		userInfo = (MarkUser) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_USER);
		paperItem = (PaperItem) getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_MARK_ITEM);
		isRemark = getIntent().getBooleanExtra(ConstantsUtil.BUNDLE_MARK_REMARK, false);
		groupId = getIntent().getLongExtra(ConstantsUtil.BUNDLE_GROUP_ID, 0);
		index = getIntent().getIntExtra(ConstantsUtil.BUNDLE_MARK_INDEX, 0);
		// Every later setSelection on the spinner comes back through onItemSelected, which is what
		// actually loads an item.
		spinnerCurrent.setOnItemSelectedListener(this);
		adapter = new QuestionSpinnerAdapter(this, qNumberList);
		spinnerCurrent.setAdapter(adapter);
		scoreAdapter = new PaperScoreAdapter(this, scoreList);
		gvScore.setAdapter(scoreAdapter);
		// Tapping a grid score hides the picker and saves that score directly, with no
		// confirmation step.
		gvScore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String score = (String) parent.getAdapter().getItem(position);
				llMarkScore.setVisibility(View.GONE);
                saveMark(score);
            }
        });
		markAdapter = new AttachFlowAdapter(this, markFileList, true);
		markAdapter.setMaxCount(5);
		tfMarkFile.setAdapter(markAdapter);
		// Backed by userList, which stays empty until the title is first tapped.
		studentSpinnerAdapter = new QuestionStudentSpinnerAdapter(this, userList);
		lvStudent.setAdapter(studentSpinnerAdapter);
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MarkUser markUser = (MarkUser) parent.getAdapter().getItem(position);
                // Tapping the student already shown only closes the list. Any other student's id,
                // code and name are copied into userInfo, the row is highlighted, and the whole
                // paper is reloaded for that student.
                if(markUser.getUserId() != userInfo.getUserId()) {
					userInfo.setUserId(markUser.getUserId());
					userInfo.setUserCode(markUser.getUserCode());
					userInfo.setUserName(markUser.getUserName());
					studentSpinnerAdapter.setSelectedPosition(position);
					studentSpinnerAdapter.notifyDataSetChanged();
					getData();
				}
				lvStudent.setVisibility(View.GONE);
            }
        });
		// Initial load; the selection it makes triggers the first item detail.
		getData();
	}

	@Override
	protected void initTitleBar() {
		super.initTitleBar();
		// Drops the base class's title bar actions and keeps only the switch to the landscape
		// screen.
		mTitleBar.removeAllActions();
		mTitleBar.addAction(new TitleBar.TextAction(getString(R.string.paper_mark_horizontal)) {

			@Override
			public void performAction(View view) {
				// This local shadows the field. It carries the current question and item numbers
				// so the landscape screen opens at the same item, and finish keeps only one of the
				// two screens open.
				PaperItem paperItem = new PaperItem();
				paperItem.setQuestionNumber(currentCount);
				paperItem.setQuestionItemNumber(currentItemCount);
				PaperMarkLandNewActivity.actionStartForResult(PaperMarkNewActivity.this, paperInfo, userInfo, groupId, isRemark, index, paperItem);
				finish();
			}
		});
		mTitleBar.setTitle(paperInfo.getName(), "", 1);
		mTitleBar.setCenterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title toggles the student list.
                if(lvStudent.getVisibility() == View.GONE) {
					// The list is fetched only while it is still empty. getStudent also makes the
					// list visible itself once results arrive.
					if(userList.size() == 0) {
						getStudent();
					}
					lvStudent.setVisibility(View.VISIBLE);
				} else {
					lvStudent.setVisibility(View.GONE);
				}
            }
        });
	}

	/**
	 * Both exit paths reset the static flag on MarkStudentListActivity before leaving.
	 */
	@Override
	public void onLeftClicked() {
		MarkStudentListActivity.isRemark = false;
		super.onLeftClicked();
	}

	@Override
	public void onBackPressed() {
		MarkStudentListActivity.isRemark = false;
		super.onBackPressed();
	}

	/**
	 * Overridden with an empty body, so whatever the base class would do here does not happen for
	 * this screen.
	 */
	@Override
	protected void setScreenOrientation() {

	}

	/**
	 * Each upload success broadcast appends the uploaded file to markAdapter, and so to
	 * markFileList, which later goes out with saveMark.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uploadReceiver = UploadSuccessReceiver.register(this, new UploadDialog.UploadSuccessListener() {
			@Override
			public void uploadSuccess(UploadResult result) {
				FileInfo fileInfo = new FileInfo();
				fileInfo.setPath(result.getPath());
				fileInfo.setName(result.getName());
				markAdapter.addTag(fileInfo);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		ProjectApp.addActivity(this);
	}

	/**
	 * Unregisters the receiver registered in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ProjectApp.removeActivity(this);
		UploadSuccessReceiver.unregister(this, uploadReceiver);
	}
	/**
	 * One handler for every clickable view; the view id picks the action.
	 */
	@OnClick({R.id.btnNext, R.id.btnPre, R.id.tvShowQuestion, R.id.imgCloseMark, R.id.imgCloseQuestion, R.id.imgRight, R.id.imgError, R.id.imgScore, R.id.llMarkScore, R.id.llMarkDetailBtn, R.id.tvDoMark, R.id.stvAddFile, R.id.tvSaveMark, R.id.btnQuestion })
	public void onClick(View v) {
		switch (v.getId()) {
		// Previous and Next only move the spinner; the item itself loads in onItemSelected.
		case R.id.btnPre:
			setCurrentView(false);
			break;
		case R.id.btnNext:
			setCurrentView(true);
			break;
		// Showing the question panel is the same action from the mark buttons and from the detail
		// view.
		case R.id.tvShowQuestion:
		case R.id.llMarkDetailBtn:
			llQuestion.setVisibility(View.VISIBLE);
			break;
		case R.id.imgCloseQuestion:
			llQuestion.setVisibility(View.GONE);
			break;
		case R.id.imgCloseMark:
			llMark.setVisibility(View.GONE);
			break;
		// The right button saves the item's full score; the error button saves zero.
		case R.id.imgRight:
			saveMark("" + paperQuestionAnswer.getQuestion().getScore());
			break;
		case R.id.imgError:
			saveMark("0");
			break;
		// For type 1 the partial button saves half the full score at once, for example 5 becomes
		// "2.5" and 4 becomes "2.0". Other types open the score grid instead.
		case R.id.imgScore:
			QuestionItem questionItem = paperQuestionAnswer.getQuestion();
			if(questionItem.getType() == 1) {
				saveMark((questionItem.getScore() / 2.0) + "");
			} else {
				llMarkScore.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.llMarkScore:
			llMarkScore.setVisibility(View.GONE);
			break;
		case R.id.tvDoMark:
			llMark.setVisibility(View.VISIBLE);
			break;
		// Builds the images the upload dialog can offer: the question image under a fixed label,
		// then every image file from the student's answer. Non-image answer files are skipped.
		case R.id.stvAddFile:
			List<FileInfo> imageList = new ArrayList<>();
			if(paperQuestionAnswer != null ) {
				if(paperQuestionAnswer.getQuestion() != null && StringUtil.isNotEmpty(paperQuestionAnswer.getQuestion().getQuestionContent())) {
					imageList.add(new FileInfo("附件", paperQuestionAnswer.getQuestion().getQuestionContent()));
				}
				Answer answer = paperQuestionAnswer.getAnswer();
				if(answer != null && answer.getResultFileList() != null) {
					for(FileInfo fileInfo : answer.getResultFileList()) {
						if(CommonUtils.isImg(fileInfo.getPath())) {
							imageList.add(fileInfo);
						}
					}
				}
			}
			UploadDialog.showUploadDialog(this, 12, imageList);
			break;
		case R.id.tvSaveMark:
			saveMarkAndFile();
			break;
		case R.id.btnQuestion:
			// Opens per-question marking for the current item; an unknown key does nothing.
			QuestionItem item = questionHashMap.get(currentCount + "_" + currentItemCount);
			if(item == null) {
				return;
			}
			QuestionMarkItem questionMarkItem = new QuestionMarkItem();
			questionMarkItem.setQuestionId(item.getId());
			List<Answer> answerList = paperAnswer.getAnswerList();
			if(answerList != null) {
				// This local shadows the field. It becomes true when the student's first answer
				// for this item has a non-zero total score. When answerList is null, setIsRemark
				// is not called at all.
				boolean isRemark = false;
				// the first answer of this question decides
				for(Answer answer : answerList) {
					if(answer.getQuestionId() == item.getId()) {
						if(answer.getTotalScore() != 0) {
							isRemark = true;
						}
						break;
					}
				}
				questionMarkItem.setIsRemark(isRemark);
			}
			QuestionMarkNewActivity.actionStart(this, questionMarkItem, paperInfo, userInfo.getUserId() + "");
			break;
		}
	}

	/**
	 * The single place where a spinner position becomes the current item. It also highlights the
	 * row, updates Previous/Next and fetches the item detail.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Log.e("ParperAnswerActivity", position + "");
		QuestionNumber questionNumber = qNumberList.get(position);
		currentCount = questionNumber.getQuestionNumber();
		currentItemCount = questionNumber.getQuestionItemNumber();
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
		setBtnStatus(position);
		getQuestionDetail();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * For example, with 3 items, position 0 disables Previous, and position 2 enables Previous and
	 * disables Next. With a single item both are disabled.
	 */
	private void setBtnStatus(int position) {
		if(position == 0) {
			btnPre.setEnabled(false);
		} else {
			btnPre.setEnabled(true);
		}
		if(position < qKeyList.size() - 1) {
			btnNext.setEnabled(true);
		} else {
			btnNext.setEnabled(false);
		}
	}
	
	/**
	 * Finds the current key and steps one place. At either end the index stays the same, and
	 * selecting the spinner's current position does not fire onItemSelected, so nothing reloads.
	 */
	private void setCurrentView(boolean isNext) {		
		String key = currentCount + "_" + currentItemCount;
		int index = qKeyList.indexOf(key);
		if(isNext) {			
			if(index != -1 && index < qKeyList.size() - 1) {
				index++;
			}			
		} else {
			if(index != -1 && index > 0) {
				index--;
			}
		}
		spinnerCurrent.setSelection(index);
	}
	
	/**
	 * Each picker route turns its result into a list of local paths and uploads them in turn. Only
	 * RESULT_OK results are handled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case UploadDialog.REQ_VIDEO:
				String cameraPath = VideoFileActivity.getPath(data);
				List<String> fileList = new ArrayList<>();
				fileList.add(cameraPath);
				uploadFile(fileList);
				break;
			case UploadDialog.REQ_PICTURE:
				String albumPath = PictureActivity.getPath(data);
				fileList = new ArrayList<>();
				fileList.add(albumPath);
				uploadFile(fileList);
				break;
			case UploadDialog.REQ_IMAGE:
				List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
				fileList = new ArrayList<>();
				for(LocalMedia localMedia : localMedias) {
					fileList.add(localMedia.getPath());
				}
				uploadFile(fileList);
				break;
			case UploadDialog.REQ_COURSE:
				String path = data.getStringExtra(ConstantsUtil.BUNDLE);
				if(StringUtil.isNotEmpty(path)) {
					fileList = new ArrayList<>();
					fileList.add(path);
					uploadFile(fileList);
				}
				break;
			// The editor returns the edited image path and a score, which is -1 when absent. An
			// empty path skips the upload.
			case REQ_EDIT_IMAGE:
				String filePath = data.getStringExtra("imagePath");
				double score = data.getDoubleExtra("score", -1);
				if(StringUtil.isEmpty(filePath)) {
					return;
				}
				fileList = new ArrayList<>();
				fileList.add(filePath);
				uploadFile(fileList, score);
				break;
			}
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Asks for the student's total on the paper, sends it with index and the remark flag in a
	 * refresh broadcast, then closes the screen.
	 */
	private void getTotalScore() {
		RequestParams requestParams = new RequestParams();
		requestParams.add("id", Long.toString(paperInfo.getId()));
		requestParams.add("stuId", Long.toString(userInfo.getUserId()));
		requestParams.add("m", "0");
		httpClient.post("/paper/PaperStudentScore", requestParams, new HttpBaseHandler<String>(this) {
			@Override
			public BaseResult<String> getBaseResult(String results) {
				return JSON.parseObject(results, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String score, Header[] headers) {
				PaperMarkRefresh refresh = new PaperMarkRefresh();
				refresh.setIndex(index);
				refresh.setRemark(true);
				refresh.setScore(score);
				PaperMarkRefreshReceiver.sendBroadcast(PaperMarkNewActivity.this, refresh);
				finish();
			}
		});
	}
	
	/**
	 * Loads questions and answers for userInfo, rebuilds the key, lookup and spinner lists,
	 * chooses the marking mode and selects the start item.
	 */
	private void getData() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", paperInfo.getId());
		requestParams.put("studentId", userInfo.getUserId());
		requestParams.put("isRemark", isRemark);
		if(groupId != 0) {
			requestParams.put("groupId", groupId);
		}
		httpClient.post("/paper/GetMarkData", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {
			
			@Override
			public BaseResult<PaperAnswer> getBaseResult(String results) {
				return JSON.parseObject(results, new TypeReference<BaseResult<PaperAnswer>>(){});
			}

			@Override
			public void onSuccess(PaperAnswer bean, Header[] headers) {
				paperAnswer = bean;
				userInfo.setUserName(paperAnswer.getStuName());
				mTitleBar.setTitle(paperInfo.getName(), userInfo.getUserName(), 1);
				List<Question> questionList = paperAnswer.getQuestionList();
				List<Answer> answerList = paperAnswer.getAnswerList();
				// The server's current position is used unless the intent supplied paperItem.
				// Because paperItem stays set, a reload for another student also starts at it.
				currentCount = paperAnswer.getCurrentCount();
				currentItemCount = paperAnswer.getCurrentItemCount();
				if(paperItem != null) {
					currentCount = paperItem.getQuestionNumber();
					currentItemCount = paperItem.getQuestionItemNumber();
				}
				questionCount = paperAnswer.getQuestionCount();
				// a reload for another student replaces the previous question list
				questionHashMap.clear();
				qKeyList.clear();
				qNumberList.clear();
				for(Question question : questionList) {
					for (int i = 0; i < question.getItemList().size(); i++) {
						QuestionItem questionItem = question.getItemList().get(i);
						// A single-item question shows as "3 " with a trailing space. The second
						// item of a multi-item question shows as "3 (2)".
						String showNumber = question.getNumber() + " " + (question.getItemList().size() == 1 ? "" : "(" + (i + 1) + ")");
						boolean isAnswer = false;
						// the first answer of this question decides
						for(Answer answer : answerList) {
							if(answer.getQuestionId() == questionItem.getId()) {
								// When the status is 1 or this is a remark, any non-zero total
								// score counts as marked. Otherwise the total must also equal the
								// score. For example, totalScore 5 with score 5 counts as marked,
								// but totalScore 5 with score 3 does not.
								if(((paperAnswer.getStatus() == 1 || isRemark) && answer.getTotalScore() != 0) || (paperAnswer.getStatus() != 1 && !isRemark && answer.getTotalScore() != 0 && answer.getTotalScore() == answer.getScore())) {
									isAnswer = true;
								}
								break;
							}
						}
						// Uses the same "n_m" form as currentCount + "_" + currentItemCount, so
						// lookups from the selection match.
						questionHashMap.put(question.getNumber() + "_" + questionItem.getNumber(), questionItem);
						qKeyList.add(question.getNumber() + "_" + questionItem.getNumber());
						QuestionNumber questionNumber = new QuestionNumber();
						questionNumber.setQuestionCount(questionCount);
						questionNumber.setQuestionNumber(question.getNumber());
						questionNumber.setQuestionItemNumber(questionItem.getNumber());
						questionNumber.setShowNumber(showNumber);
						questionNumber.setAnswered(isAnswer);
						questionNumber.setQuestionTypeName(QuestionType.getQuestionTypeName(questionItem.getType()));
						qNumberList.add(questionNumber);
					}
				}
				// Editable mark buttons appear when the status is 1, when remarking, or when the
				// status is 0 with at least one answer. Every other case shows the read-only
				// detail view.
				if (paperAnswer.getStatus() == 1 || isRemark || (paperAnswer.getStatus() == 0 && paperAnswer.getAnswerList().size() > 0) ) {
					showMarkDetail = false;
					llMarkDetailBtn.setVisibility(View.GONE);
					llMarkBtn.setVisibility(View.VISIBLE);
				} else {
					showMarkDetail = true;
					llMarkBtn.setVisibility(View.GONE);
					llMarkDetailBtn.setVisibility(View.VISIBLE);
				}
				adapter.notifyDataSetChanged();
				// The selection triggers onItemSelected, which loads the item detail.
				spinnerCurrent.setSelection(qKeyList.indexOf(currentCount + "_" + currentItemCount));
				// An auto-marked paper with status 1 offers to finish marking as soon as it loads.
				if(paperAnswer.isAutoMark() && paperAnswer.getStatus() == 1) {
					showConfirmDialog(mContext.getString(R.string.paper_mark_is_markall), new BaseActivity.OnConfirmClickListener() {

						@Override
						public void onSuccess() {
							finishMark();
						}
					});
				}
			}
		});
	}
	
	/**
	 * Back the student list in the title. The list is filled on first open and reused after that.
	 */
	QuestionStudentSpinnerAdapter studentSpinnerAdapter;
	private List<MarkUser> userList = new ArrayList<>();

	/**
	 * Requests the marking student list in one page of up to 1000, with the same group filter as
	 * getData. It highlights the student currently shown, and shows the list only when it has
	 * entries.
	 */
	private void getStudent() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("paperId", paperInfo.getId());
		requestParams.put("status", 3);
		requestParams.put("pageIndex", 1);
		requestParams.put("pageSize", 1000);
		if(groupId != 0) {
			requestParams.put("groupId", groupId);
		}
		httpClient.post("/paper/GetMarkStudentList", requestParams,
				new HttpBaseHandler<PageList<MarkUser>>(mContext) {

					@Override
					public BaseResult<PageList<MarkUser>> getBaseResult(
							String results) {
						return JSON.parseObject(results, new TypeReference<BaseResult<PageList<MarkUser>>>() {
						});
					}

					@Override
					public void onSuccess(PageList<MarkUser> bean,
							Header[] headers) {
						userList.clear();
						userList.addAll(bean.getList());
						for(int i = 0; i < userList.size(); i++) {
							if(userList.get(i).getUserId() == userInfo.getUserId()) {
								studentSpinnerAdapter.setSelectedPosition(i);
								break;
							}
						}
						studentSpinnerAdapter.notifyDataSetChanged();
						if(userList.size() > 0) {
							lvStudent.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * Uses the key of the current selection. An unknown key returns without a request and leaves
	 * the previous item on screen.
	 */
	private void getQuestionDetail() {
		QuestionItem questionItem = questionHashMap.get(currentCount + "_" + currentItemCount);
		if(questionItem == null) {
			return;
		}
		RequestParams requestParams = new RequestParams();
		requestParams.put("userId", userInfo.getUserId());
		requestParams.put("paperId", paperInfo.getId());
		requestParams.put("questionItemId", questionItem.getId());
		httpClient
				.post("/paper/GetQuestionAnswerDetail",
						requestParams,
						new HttpBaseHandler<PaperQuestionAnswer>(
								mContext) {

							@Override
							public BaseResult<PaperQuestionAnswer> getBaseResult(
									String results) {
								return JSON
										.parseObject(
												results,
												new TypeReference<BaseResult<PaperQuestionAnswer>>() {
												});
							}

							@Override
							public void onSuccess(PaperQuestionAnswer bean,
									Header[] headers) {
								paperQuestionAnswer = bean;
								setQuestion();
							}
						});
	}
	
	/**
	 * Renders the question content, its attachments and the reference answer, then the student
	 * part in a fixed order. setMark runs after setMarkBtn and can hide the stvScore that
	 * setMarkBtn just showed, when the answer's total score is 0.
	 */
	private void setQuestion() {
		QuestionItem questionItem = paperQuestionAnswer.getQuestion();
		// The question panel is closed each time a new item is shown.
		llQuestion.setVisibility(View.GONE);
		if(StringUtil.isNotEmpty(questionItem.getQuestionContent())) {
			ImageViewUtil.loadImage(this, AppHttpClient.getResourceRootUrl() + questionItem.getQuestionContent(), imgContent);
			// For types 2 and 3, the editor gets the current score if the answer has a positive
			// total, otherwise -1, plus the full score. That score can return through
			// REQ_EDIT_IMAGE.
			imgContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					List<String> imageList = new ArrayList<>();
					imageList.add(questionItem.getQuestionContent());
					if(questionItem.getType() == 2 || questionItem.getType() == 3) {
						double score = -1;
						if(paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0) {
							score = paperQuestionAnswer.getAnswer().getScore();
						}
						IMGEditActivity.actionStart(PaperMarkNewActivity.this, imageList, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
					} else {
						IMGEditActivity.actionStart(PaperMarkNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
					}
				}
			});
			// A long press offers a single share action for the question image.
			imgContent.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					DialogLoader.getInstance().showContextMenuDialog(PaperMarkNewActivity.this, "操作", new String[]{"分享"}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
								case 0:
									dialog.dismiss();
									FileInfo fileInfo = new FileInfo();
									fileInfo.setPath(questionItem.getQuestionContent());
									share(fileInfo);
									break;
							}
						}
					});
					return true;
				}
			});
			imgContent.setVisibility(View.VISIBLE);
		} else {
			imgContent.setVisibility(View.GONE);
		}
		if(StringUtil.isNotEmpty(questionItem.getQuestionContentFile())) {
			List<FileInfo> fileList = new ArrayList<>();
			fileList.add(new FileInfo("", questionItem.getQuestionContentFile()));
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, fileList, false);
			tfContentFile.setAdapter(adapter);
			llContentFile.setVisibility(View.VISIBLE);
		} else {
			llContentFile.setVisibility(View.GONE);
		}
		if(StringUtil.isNotEmpty(questionItem.getResult())) {
			String rightResult = questionItem.getResult();
			// Type 4 shows a tick for "T" and a cross for any other value. Type 2 with per-blank
			// scoring is reformatted by getMultTKResult.
			if(questionItem.getType() == 4) {
				if("T".equals(questionItem.getResult())) {
					rightResult = "✔";
				} else {
					rightResult = "✘";
				}
			} else if(questionItem.getType() == 2 && questionItem.getIsScore()) {
				rightResult = getMultTKResult(questionItem.getResult());
			}
			// The choice between LaTeX and plain text depends on the raw result starting with
			// "$$", not on the converted text.
			if(questionItem.getResult().startsWith("$$")) {
				JLatexMathViewUtil.setLatex(tvRightResult, rightResult);
				textRightResult.setVisibility(View.GONE);
				tvRightResult.setVisibility(View.VISIBLE);
			} else {
				textRightResult.setText(rightResult);
				tvRightResult.setVisibility(View.GONE);
				textRightResult.setVisibility(View.VISIBLE);
			}
		} else {
			tvRightResult.setVisibility(View.GONE);
			textRightResult.setVisibility(View.GONE);
		}
		if(StringUtil.isNotEmpty(questionItem.getResultFile())) {
			List<FileInfo> fileList = new ArrayList<>();
			fileList.add(new FileInfo("", questionItem.getResultFile()));
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, fileList, false);
			tfAnswerFile.setAdapter(adapter);
			llAnswerFile.setVisibility(View.VISIBLE);
		} else {
			llAnswerFile.setVisibility(View.GONE);
		}
		// Shows the item's full score.
		stvTotalScore.setRightString(questionItem.getScore() + "");
		setAnswer();
		setMarkScore();
		setMarkBtn();
		if(showMarkDetail) {
			setMarkDetail();
		} else {
			setMark();
		}
	}

	/**
	 * Shows the student's answer with the same conversions as the reference answer, the answer
	 * files, and the not-answered badge.
	 */
	private void setAnswer() {
		QuestionItem questionItem = paperQuestionAnswer.getQuestion();
		Answer answer = paperQuestionAnswer.getAnswer();
		if(answer != null && StringUtil.isNotEmpty(answer.getResult())) {
			String stuResult = answer.getResult();
			if(questionItem.getType() == 4) {
				if("T".equals(answer.getResult())) {
					stuResult = "✔";
				} else {
					stuResult = "✘";
				}
			} else if(questionItem.getType() == 2 && questionItem.getIsScore()) {
				stuResult = getMultTKResult(answer.getResult());
			}
			if(answer.getResult().startsWith("$$")) {
				JLatexMathViewUtil.setLatex(tvResult, stuResult);
				tvStuResult.setVisibility(View.GONE);
				tvResult.setVisibility(View.VISIBLE);
			} else {
				tvStuResult.setText(stuResult);
				tvResult.setVisibility(View.GONE);
				tvStuResult.setVisibility(View.VISIBLE);
			}
			llResult.setVisibility(View.VISIBLE);
		} else {
			llResult.setVisibility(View.GONE);
		}
		// Expects getResultFileList to be non-null whenever an answer is present.
		if(answer != null && answer.getResultFileList().size() > 0) {
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getResultFileList(), false);
			// Tapping an image file opens the editor on that image, followed by the reference
			// answer file when that is an image. Non-image files do nothing here.
			adapter.setImageClickListener(new AttachFlowAdapter.OnImageClickListener() {
				@Override
				public void onClick(List<FileInfo> list, int position) {
					List<String> imageList = new ArrayList<>();
					if(list.size() > position && CommonUtils.isImg(list.get(position).getPath())) {
						imageList.add(list.get(position).getPath());
						if(CommonUtils.isImg(questionItem.getResultFile())) {
							imageList.add(questionItem.getResultFile());
						}
						if(questionItem.getType() == 2 || questionItem.getType() == 3) {
							double score = -1;
							if(paperQuestionAnswer.getAnswer() != null && paperQuestionAnswer.getAnswer().getTotalScore() > 0) {
								score = paperQuestionAnswer.getAnswer().getScore();
							}
							IMGEditActivity.actionStart(PaperMarkNewActivity.this, imageList, 0, score, questionItem.getScore(), REQ_EDIT_IMAGE);
						} else {
							IMGEditActivity.actionStart(PaperMarkNewActivity.this, imageList, 0, REQ_EDIT_IMAGE);
						}
					}
				}
			});
			tfFile.setAdapter(adapter);
			llResultFile.setVisibility(View.VISIBLE);
		} else {
			llResultFile.setVisibility(View.GONE);
		}
		// The badge appears when there is no answer, or when the answer has neither text nor
		// files.
		if(answer == null || (StringUtil.isEmpty(answer.getResult()) && answer.getResultFileList().size() == 0)) {
			stvNotAnswer.setVisibility(View.VISIBLE);
		} else {
			stvNotAnswer.setVisibility(View.GONE);
		}
	}

	/**
	 * Splits a multi-blank answer on "|" and numbers each part, for example "x|y" becomes "(1). \
	 * x \\ (2). \ y \\ ". When the whole string is wrapped in "$$", it splits on "$$|" instead, so
	 * "$$a$$|$$b$$" yields "$$a$$" and "$$b$$".
	 */
	private String getMultTKResult(String result) {
		if(StringUtil.isEmpty(result)) {
			return "";
		}
		String[] resultArr = result.split("\\|");
		if(result.startsWith("$$") && result.endsWith("$$")) {
			resultArr = result.split("\\$\\$\\|");
			// splitting removes the closing "$$" of every part but the last
			for (int i = 0; i < resultArr.length; i++) {
				if(!resultArr[i].endsWith("$$")) {
					resultArr[i] = resultArr[i] + "$$";
				}
			}
		}
		StringBuilder resultBuilder = new StringBuilder();
		for(int i = 0; i < resultArr.length; i++) {
			// Each part is prefixed with its number and a LaTeX space, and followed by a LaTeX
			// line break.
			resultBuilder.append("(" + (i + 1) + "). \\ " + resultArr[i] + " \\\\ ");
		}
		return resultBuilder.toString();
	}

	/**
	 * Empties the comment text and files before filling them from the answer, so the previous
	 * item's comment never carries over when this answer has none.
	 */
	private void setMark() {
		markFileList.clear();
		etMark.setText("");
		markAdapter.notifyDataChanged();
		llMark.setVisibility(View.GONE);
		Answer answer = paperQuestionAnswer.getAnswer();
		if(answer != null && StringUtil.isNotEmpty(answer.getMark())) {
			etMark.setText(answer.getMark());
		}
		if(answer != null && answer.getMarkFileList().size() > 0) {
			markFileList.clear();
			markFileList.addAll(answer.getMarkFileList());
			markAdapter.notifyDataChanged();
		}
		// The score line is shown only for an answer with a non-zero total score.
		if(answer != null && answer.getTotalScore() != 0) {
			stvScore.setRightString(answer.getScore() + "");
			stvScore.setVisibility(View.VISIBLE);
		} else {
			stvScore.setVisibility(View.GONE);
		}
	}

	/**
	 * Read-only view of the existing comment and files. The score is always shown, as "0" when the
	 * answer is unmarked.
	 */
	private void setMarkDetail() {
		Answer answer = paperQuestionAnswer.getAnswer();
		if(answer != null && StringUtil.isNotEmpty(answer.getMark())) {
			tvMarkResult.setText(answer.getMark());
			llMarkDetailResult.setVisibility(View.VISIBLE);
		} else {
			llMarkDetailResult.setVisibility(View.GONE);
		}
		if(answer != null && answer.getMarkFileList().size() > 0) {
			AttachFlowAdapter adapter = new AttachFlowAdapter(this, answer.getMarkFileList(), false);
			tfMarkDetailFile.setAdapter(adapter);
			llMarkDetailFile.setVisibility(View.VISIBLE);
		} else {
			llMarkDetailFile.setVisibility(View.GONE);
		}
		stvScore.setVisibility(View.VISIBLE);
		if(answer != null && answer.getTotalScore() != 0) {
			stvScore.setRightString(answer.getScore() + "");
		} else {
			stvScore.setRightString("0");
		}
	}

	/**
	 * Types 1 and 4 get a suggested score and show only the one matching button. All other types
	 * show all three buttons.
	 */
	private void setMarkBtn() {
		QuestionItem questionItem = paperQuestionAnswer.getQuestion();
		Answer answer = paperQuestionAnswer.getAnswer();
		if(questionItem.getType() == 1 || questionItem.getType() == 4) {
			imgRight.setVisibility(View.GONE);
			imgError.setVisibility(View.GONE);
			imgScore.setVisibility(View.GONE);
			double markScore = 0;
			if(answer != null) {
				markScore = answer.getScore();
				// A stored score of 0 is recomputed. An exact match earns full marks. For type 1
				// with isScore, each picked letter found in the key earns half: key "ABC", answer
				// "AB", full 4 gives 2.0, while "AD" gives 0.
				if(markScore == 0 && answer.getResult() != null) {
					if(answer.getResult().equals(questionItem.getResult())) {
						markScore = questionItem.getScore();
					} else {
						if(questionItem.getType() == 1 && questionItem.getIsScore() && !answer.getResult().isEmpty()) {
							boolean allRight = true;
							char[] stuResultArr = answer.getResult().toCharArray();
							for(char stuResult : stuResultArr) {
								if(!questionItem.getResult().contains(Character.toString(stuResult))) {
									allRight = false;
									break;
								}
							}
							if(allRight) {
								markScore =  questionItem.getScore() / 2.0;
							}
						}
					}
				}
			}
			// For example, 0 shows the error button, 4 out of 4 shows the right button, and 2.0
			// shows the partial button.
			if(markScore == 0) {
				imgError.setVisibility(View.VISIBLE);
			} else if(markScore == questionItem.getScore()) {
				imgRight.setVisibility(View.VISIBLE);
			} else {
				imgScore.setVisibility(View.VISIBLE);
			}
			stvScore.setRightString(markScore + "");
			stvScore.setVisibility(View.VISIBLE);
		} else {
			imgRight.setVisibility(View.VISIBLE);
			imgError.setVisibility(View.VISIBLE);
			imgScore.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For example, a full score of 5 gives choices 1 to 4; zero and full come from the error and
	 * right buttons. A full score of 1 or less leaves the grid empty.
	 */
	private void setMarkScore() {
		scoreList.clear();
		llMarkScore.setVisibility(View.GONE);
		QuestionItem questionItem = paperQuestionAnswer.getQuestion();
		for(int i = 1; i < questionItem.getScore(); i++) {
			scoreList.add(i + "");
		}
		tvScoreTip.setText("请给学生打分（共" + questionItem.getScore() + "分）");
		scoreAdapter.notifyDataSetChanged();
	}

	/**
	 * Uploads one path at a time. Each success adds the file to the mark files, removes that path
	 * from the list and recurses, so the caller's list is consumed. Only the success callback
	 * continues the chain.
	 */
	private void uploadFile(final List<String> fileList) {
		if(fileList.size() > 0) {
			UploadDialog.uploadFile(mContext, fileList.get(0), 12, new UploadDialog.UploadSuccessListener() {
				@Override
				public void uploadSuccess(UploadResult result) {
					markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
					fileList.remove(0);
					uploadFile(fileList);
				}
			});
		}
	}

	/**
	 * After the last upload, a score other than -1 leads to a prompt to save that score.
	 * onActivityResult passes a single path here, so the prompt follows that one upload. With more
	 * paths, the rest go through the plain overload.
	 */
	private void uploadFile(final List<String> fileList, final double score) {
		if(fileList.size() > 0) {
			UploadDialog.uploadFile(mContext, fileList.get(0), 12, new UploadDialog.UploadSuccessListener() {
				@Override
				public void uploadSuccess(UploadResult result) {
					markAdapter.addTag(new FileInfo(result.getName(), result.getPath()));
					fileList.remove(0);
					if(fileList.size() > 0) {
						uploadFile(fileList);
					} else {
						if(score != -1) {
							DialogLoader.getInstance().showConfirmDialog(
									mContext,
									"设置得分为" + score + "分",
									mContext.getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
											saveMark(score + "");
										}
									},
									mContext.getString(R.string.no),
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											dialog.dismiss();
										}
									});
						}
					}
				}
			});
		}
	}

	/**
	 * Captures the sent item's index before posting, so the answered flag lands on that item even
	 * if the selection changes meanwhile.
	 */
	private void saveMark(final String score) {
		QuestionItem questionItem = paperQuestionAnswer.getQuestion();
		final int savedIndex = qKeyList.indexOf(currentCount + "_" + currentItemCount);
		RequestParams requestParams = new RequestParams();
		requestParams.put("paperId", paperInfo.getId());
		requestParams.put("QuestionId", questionItem.getId());
		requestParams.put("StuId", userInfo.getUserId());
		requestParams.put("Score", score);
		requestParams.put("Mark", etMark.getText().toString());
		// Fills MarkFile1 upward, then blanks the remaining slots up to 5. For example, two files
		// send paths in slots 1 and 2 and empty strings in slots 3 to 5.
		for(int i = 0; i < markFileList.size(); i++) {
			requestParams.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
		}
		for(int i = markFileList.size(); i < 5; i++) {
			requestParams.put("MarkFile" + (i + 1), "");
		}
		httpClient.post("/paper/saveMark",
				requestParams,
				new HttpBaseHandler<PaperAnswer>(mContext) {

					@Override
					public BaseResult<PaperAnswer> getBaseResult(
							String results) {
						return JSON.parseObject(results, new TypeReference<BaseResult<PaperAnswer>>(){});
					}

					@Override
					public void onSuccess(PaperAnswer bean,
										  Header[] headers) {
						// On success the item that was sent is flagged answered, even if another
						// item is current by now. The returned position names the next item to
						// mark. If that key is not in qKeyList, no item is left: a non-zero status
						// asks to finish marking, and a zero status just closes the screen.
						if(savedIndex != -1) {
							QuestionNumber number = qNumberList.get(savedIndex);
							number.setAnswered(true);
							adapter.notifyDataSetChanged();
						}
						// Shows the score string exactly as sent.
						stvScore.setRightString(score);
						String key = bean.getCurrentCount() + "_" + bean.getCurrentItemCount();
						int keyIndex = qKeyList.indexOf(key);
						if(keyIndex == -1) {
							if(bean.getStatus() != 0) {
								showConfirmDialog(mContext.getString(R.string.paper_mark_is_finishmark), new BaseActivity.OnConfirmClickListener() {

									@Override
									public void onSuccess() {
										finishMark();
									}
								});
							} else {
								finish();
							}
						} else {
							// Moving the spinner loads the next item through onItemSelected.
							spinnerCurrent.setSelection(keyIndex);
						}
					}
				});
	}
	
	/**
	 * Ends marking for this student. The next student's id and name are read from paperAnswer, as
	 * loaded by getData, not from this response.
	 */
	private void finishMark() {
		RequestParams requestParams = new RequestParams();
		requestParams.put("id", paperInfo.getId());
		requestParams.put("stuId", userInfo.getUserId());
		httpClient.post("/paper/finishMark", requestParams, new HttpBaseHandler<PaperAnswer>(mContext) {

			@Override
			public BaseResult<PaperAnswer> getBaseResult(String results) {
				return JSON.parseObject(results, new TypeReference<BaseResult<PaperAnswer>>(){});
			}

			@Override
			public void onSuccess(PaperAnswer bean, Header[] headers) {
				// A non-zero next id reopens this screen for that student and closes this one.
				// Otherwise, remarking fetches the total score, and normal marking just closes.
				if(paperAnswer.getNextStuId() != 0) {
					MarkStudentListActivity.isRemark = false;
					MarkUser markUser = new MarkUser();
					markUser.setUserId(paperAnswer.getNextStuId());
					markUser.setUserName(paperAnswer.getNextStuName());
					PaperMarkNewActivity.actionStart(PaperMarkNewActivity.this, paperInfo, markUser, isRemark, groupId);
					finish();
				} else {
					if(isRemark) {
						getTotalScore();
					} else {
						finish();
					}
				}
			}
		});
	}
	
	/**
	 * Saves only the comment text and files, with no score. Unlike saveMark, it sends no blank
	 * slots for unused file positions.
	 */
	private void saveMarkAndFile() {
		QuestionItem questionItem = paperQuestionAnswer.getQuestion();
		RequestParams requestParams = new RequestParams();
		requestParams.put("paperId", paperInfo.getId());
		requestParams.put("QuestionId", questionItem.getId());
		requestParams.put("StuId", userInfo.getUserId());
		requestParams.put("Mark", etMark.getText().toString());
		for(int i = 0; i < markFileList.size(); i++) {
			requestParams.put("MarkFile" + (i + 1), markFileList.get(i).getPath());
		}
		httpClient.post("/paper/saveMarkAndFile",
				requestParams,
				new HttpBaseHandler<PaperAnswer>(mContext) {

					@Override
					public BaseResult<PaperAnswer> getBaseResult(
							String results) {
						return JSON.parseObject(results, new TypeReference<BaseResult<PaperAnswer>>(){});
					}

					@Override
					public void onSuccess(PaperAnswer bean,
										  Header[] headers) {
						// On success the comment panel closes, while the spinner stays on the same
						// item.
						CommonUtils.showToast("保存批注成功");
						llMark.setVisibility(View.GONE);
					}
				});
	}

}
