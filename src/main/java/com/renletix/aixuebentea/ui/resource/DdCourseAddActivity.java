/*
 * Screen for creating a new course, or editing one when a nonzero id is passed, with a folder, a
 * textbook node, an uploaded file and picture, a rotation, a date, a lesson type, a type, a share
 * switch and a description. On start it loads the lesson-type and type choice lists from the
 * server, and only then either fills defaults or fetches the course detail, because the detail's
 * selected indexes are looked up in those lists. The folder and node choices are kept in step:
 * picking a system-category item on one side mirrors it to the other, and leaving it clears the
 * mirrored copy. Files and pictures come back through onActivityResult, are uploaded, and only the
 * returned server paths are kept. Saving posts all fields, broadcasts a resource update and
 * returns a Course summary as the result.
 */
package com.renletix.aixuebentea.ui.resource;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.dialog.DateTimeDialog;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.dialog.NodeDialog;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.SelectListItem;
import com.renletix.aixuebentea.model.Subject;
import com.renletix.aixuebentea.model.TreeData;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.model.resource.DdCourse;
import com.renletix.aixuebentea.model.resource.DdCourseDDL;
import com.renletix.aixuebentea.ui.base.BaseTitleBarActivity;
import com.renletix.aixuebentea.ui.common.VideoFileActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Field values are written by the ButterKnife binder, so these fields are usable only after the
 * base class has bound the layout and before unbind.
 */
public class DdCourseAddActivity extends BaseTitleBarActivity {
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.stvSubject)
	SuperTextView stvSubject;
	@Bind(R.id.stvFolder)
	SuperTextView stvFolder;
	@Bind(R.id.stvFile)
	SuperTextView stvFile;
	@Bind(R.id.stvPic)
	SuperTextView stvPic;
	@Bind(R.id.stvNode)
	SuperTextView stvNode;
	@Bind(R.id.stvShare)
	SuperTextView stvShare;
	@Bind(R.id.mletDescription)
	MultiLineEditText mletDescription;
	@Bind(R.id.stvRotate)
	SuperTextView stvRotate;
	@Bind(R.id.stvDate)
	SuperTextView stvDate;
	@Bind(R.id.stvLessonType)
    SuperTextView stvLessonType;
    @Bind(R.id.stvType)
    SuperTextView stvType;
	/**
	 * Course id; 0 means a new course and decides the title, the start-up path and the id sent on
	 * save.
	 */
	private long id;
	private DdCourse course;
	private Folder selectFolder;
	private TreeData node;
	private String filePath = "";
	private String picPath = "";
	private FolderDialog folderDialog;
	private NodeDialog nodeDialog;
	/**
	 * Passed to the folder and node dialogs. It drops from 2 to 1 once a system-category folder or
	 * node is in use.
	 */
	private int showFlag = 2;
	/**
	 * The two arrays are paired by index: selectRotateIndex picks the label shown and the degree
	 * value sent. Picking index 2 shows rotateList[2] and saves 180.
	 */
	String[] rotateList = new String[]{"不旋转", "90度", "180度", "270度"};
	int[] rotateValueList = new int[]{0, 90, 180, 270};
	private int selectRotateIndex = 0;
	/**
	 * Filled from the server's GetDDL reply. The selected indexes below point into these lists, so
	 * they are meaningful only after that reply.
	 */
	private List<SelectListItem> lessonTypeList = new ArrayList<>();
	private int selectLessonTypeIndex = 0;
	private List<SelectListItem> typeList = new ArrayList<>();
	private int selectTypeIndex = 0;
	/**
	 * Display name of the user's subject, used as the second part of the generated course name.
	 */
	private String userSubjectName;

	/**
	 * Opens the screen in edit mode for the given course id.
	 */
	public static void actionStart(Context context, long id){
		Intent intent = new Intent(context, DdCourseAddActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE, id);
		context.startActivity(intent);
	}
	
	public static void actionStart(Context context, Folder folder){
		Intent intent = new Intent(context, DdCourseAddActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
		context.startActivity(intent);
	}

	public static void actionStart(Context context, TreeData node){
		Intent intent = new Intent(context, DdCourseAddActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE_NODE, node);
		context.startActivity(intent);
	}

	/**
	 * The context must be an Activity, since the cast throws otherwise, and the result comes back
	 * to it under requestCode.
	 */
	public static void actionStartForResult(Context context, Folder folder, int requestCode){
		Intent intent = new Intent(context, DdCourseAddActivity.class);
		intent.putExtra(ConstantsUtil.BUNDLE_FOLDER, folder);
		((Activity) context).startActivityForResult(intent, requestCode);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_dd_course_add;
	}

	@Override
	protected String getPageTitle() {
		// A nonzero id means an existing course is being edited.
		if (id != 0) {
			return getString(R.string.resource_dd_course_edit);
		}else {
			return getString(R.string.resource_dd_course_add);
		}
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		// A missing id extra gives 0, which selects new mode. The folder and node extras may be
		// absent and stay null.
		id = getIntent().getLongExtra(ConstantsUtil.BUNDLE, 0);
		selectFolder = (Folder)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_FOLDER);
		node = (TreeData)getIntent().getSerializableExtra(ConstantsUtil.BUNDLE_NODE);
		// Starts as an empty course so the date dialog and save can read it before, or without, a
		// loaded detail.
		course = new DdCourse();
        List<Subject> subjectList = PreferenceUtil.getSubject();
        String userSubjectCode = PreferenceUtil.getUserSubject();
        // The loop has no break, so if several subjects share the user's code, the last one sets
        // the shown name.
        for (Subject subject : subjectList) {
            if (subject.getCode().equals(userSubjectCode)){
                stvSubject.setRightString(subject.getName());
                userSubjectName = subject.getName();
            }
        }
		// Editing hides the rotation row until a new file is uploaded. A new course gets its
		// folder and node from the launch extras and a default description.
		if (id != 0){
			stvRotate.setVisibility(View.GONE);
		}else {
			setNodeAndFolder();
			mletDescription.setContentText("无");
		}
		// Tapping the file text opens or downloads the uploaded file at the resource root plus its
		// stored path. With no file yet, it acts like tapping the row, which opens the file
		// chooser.
		stvFile.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
			@Override
			public void onClickListener() {
				if (StringUtil.isNotEmpty(filePath)){
					DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + filePath);
				}else {
					stvFile.performClick();
				}
			}
		});
		// The right icon clears an uploaded file and resets the row to its not-uploaded look. With
		// no file, it starts a selection instead.
		stvFile.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
			@Override
			public void onClickListener(ImageView imageView) {
				if (StringUtil.isNotEmpty(filePath)){
					setStatus(stvFile, false);
					filePath = "";
				}else {
					stvFile.performClick();
				}
			}
		});
		stvPic.setRightTvClickListener(new SuperTextView.OnRightTvClickListener() {
			@Override
			public void onClickListener() {
				if (StringUtil.isNotEmpty(picPath)){
					DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + picPath);
				}else {
					stvPic.performClick();
				}
			}
		});
		stvPic.setRightImageViewClickListener(new SuperTextView.OnRightImageViewClickListener() {
			@Override
			public void onClickListener(ImageView imageView) {
				if (StringUtil.isNotEmpty(picPath)){
					setStatus(stvPic, false);
					picPath = "";
				}else {
					stvPic.performClick();
				}
			}
		});
		getLessonTypeAndType();
	}

	
	/**
	 * Mirrors a system-category folder into the node, or the reverse. The folder is checked first,
	 * so when both are system categories the folder wins and the node is rebuilt from it.
	 */
	private void setNodeAndFolder(){
		if (selectFolder != null){
			stvFolder.setRightString(selectFolder.getName());
		}
		if (node != null){
			stvNode.setRightString(node.getTitle());
			// Opening the screen from a node turns sharing on by default. A loaded course keeps
			// its own share value.
			stvShare.setSwitchIsChecked(id == 0 || course.isShare());
		}
		if (selectFolder != null && selectFolder.isSystemCategory()){
			node = new TreeData();
			node.setId(selectFolder.getId());
			node.setTitle(selectFolder.getName());
			node.setPath(selectFolder.getPath());
			node.setIsSystemCategory(true);
			showFlag = 1;
			stvNode.setRightString(selectFolder.getName());
		}else if (node != null && node.isSystemCategory()){
			selectFolder = new Folder();
			selectFolder.setId(node.getId());
			selectFolder.setName(node.getTitle());
			selectFolder.setPath(node.getPath());
			selectFolder.setIsSystemCategory(true);
			showFlag = 1;
			stvFolder.setRightString(node.getTitle());
		}
	}
	
	
	@OnClick({R.id.stvFolder, R.id.stvFile, R.id.stvPic, R.id.stvNode, R.id.llSave, R.id.stvRotate, R.id.stvDate, R.id.stvLessonType, R.id.stvType})
	public void onClick(View v){
		// Each row opens its own chooser. The picture and file choosers return through
		// onActivityResult using request codes 1 and 2.
		switch (v.getId()) {
		case R.id.stvFolder: //选择目录
			// The dialog is created once and later only refreshed to the current folder. The
			// listener is set again on every open, so the latest one replaces the last.
			if(folderDialog == null){
				folderDialog = new FolderDialog(mContext, selectFolder, showFlag);
			}else {
				folderDialog.refreshTree(selectFolder);
			}
			folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
				@Override
				public void onSelectFolder(Folder folder) {
					if (folder != null) {
						selectFolder = folder;
						stvFolder.setRightString(folder.getName());
						// A system-category folder also becomes the node. Moving away from one
						// clears a node that was only its mirror and leaves a node picked on its
						// own untouched.
						if (selectFolder.isSystemCategory()){
							node = new TreeData();
							node.setId(selectFolder.getId());
							node.setTitle(selectFolder.getName());
							node.setPath(selectFolder.getPath());
							node.setIsSystemCategory(selectFolder.isSystemCategory());
							stvNode.setRightString(selectFolder.getName());
						}else if (node != null && node.isSystemCategory()){
							node = null;
							stvNode.setRightString("");
						}
					}
				}
			});
			folderDialog.show();
			break;
			case R.id.stvFile: // 选择文件
				// Request code 2 is handled in onActivityResult, which uploads the chosen file.
				VideoFileActivity.actionStartForResult(mContext, 2);
                break;
		case R.id.stvPic: //选择图片
            final ArrayList<LocalMedia> selectList = new ArrayList<>();
            // Single picture, no camera, starting with an empty selection. Request code 1 routes
            // the result to the picture branch.
            ImageSelectorUtil.getPictureSelector(this)
                    .selectionMedia(selectList)
                    .previewImage(true)
                    .isCamera(false)
                    .maxSelectNum(1)
                    .forResult(1);
			break;
			case R.id.stvNode: // 选择教材
					if (nodeDialog == null){
						nodeDialog = new NodeDialog(mContext, PreferenceUtil.getUserGrade(), node, showFlag, false,true, false);
					}else {
						nodeDialog.refreshTree(node);
					}
					nodeDialog.setOnSelectNodeListener(new NodeDialog.OnSelectNodeListener() {
						@Override
						public void onSelectNode(TreeData node) {
							// The inner parameter shadows the field, so the field is reached
							// through DdCourseAddActivity.this. The folder is then mirrored or
							// cleared the same way the folder dialog does for the node.
							DdCourseAddActivity.this.node = node;
							stvNode.setRightString(node.getTitle());
							if (DdCourseAddActivity.this.node.isSystemCategory()){
								selectFolder = new Folder();
								selectFolder.setId(DdCourseAddActivity.this.node.getId());
								selectFolder.setName(DdCourseAddActivity.this.node.getTitle());
								selectFolder.setPath(DdCourseAddActivity.this.node.getPath());
								selectFolder.setIsSystemCategory(DdCourseAddActivity.this.node.isSystemCategory());
								stvFolder.setRightString(DdCourseAddActivity.this.node.getTitle());
							}else if (selectFolder != null && selectFolder.isSystemCategory()){
								selectFolder = null;
								stvFolder.setRightString("");
							}
						}
					});
					nodeDialog.show();
				break;
				case R.id.llSave:
					save();
					break;
				case R.id.stvRotate:
				    DialogLoader.getInstance().showSingleChoiceDialog(this, getString(R.string.please_select_rotate), rotateList, selectRotateIndex, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // An index at or past the end of the list is ignored, leaving the
                            // previous choice.
                            if(which >= rotateList.length){
                                return;
                            }
                            selectRotateIndex = which;
                            stvRotate.setRightString(rotateList[which]);
                        }
                    }, getString(R.string.yes), getString(R.string.no));
					break;
				case R.id.stvDate:
					// Starts the picker at the course's date, or at today's date when none is set
					// yet.
					Date date = course.getDate() == null ? new Date() : course.getDate();
					DateTimeDialog.showDateDialog(mContext, date, new DateTimeDialog.OnSelectDateTimeListener() {
						@Override
						public void onSelectDateTime(Date date) {
							stvDate.setRightString(StringUtil.dateToString(date, "yyyy-MM-dd"));
							course.setDate(date);
							// The date is part of the generated name, so the name is rebuilt after
							// each change.
							setName();
						}
					});
					break;
					case R.id.stvLessonType:
						// The dialog labels are built fresh from lessonTypeList each time, so they
						// follow the latest server reply.
						String[] lessonTypeItems = new String[lessonTypeList.size()];
						for (int i = 0; i < lessonTypeList.size(); i++){
							lessonTypeItems[i] = lessonTypeList.get(i).getText();
						}
						DialogLoader.getInstance().showSingleChoiceDialog(this, "选择课节", lessonTypeItems, selectLessonTypeIndex, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// A valid choice also rebuilds the name, whose last part is the
								// chosen lesson type's value.
								if (which >= lessonTypeList.size()){
									return;
								}else {
									selectLessonTypeIndex = which;
									stvLessonType.setRightString(lessonTypeList.get(which).getText());
									setName();
								}
							}
						}, getString(R.string.yes), getString(R.string.no));
						break;
					case R.id.stvType:
						String[] typeItems = new String[typeList.size()];
						for (int i = 0; i < typeList.size(); i++){
							typeItems[i] = typeList.get(i).getText();
						}
						DialogLoader.getInstance().showSingleChoiceDialog(this, "选择课型", typeItems, selectTypeIndex, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which >= typeList.size()){
									return;
								}else {
									selectTypeIndex = which;
									stvType.setRightString(typeList.get(which).getText());
								}
							}
						}, getString(R.string.yes), getString(R.string.no));
						break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Picture result: the first selected item's local path is uploaded. On success the row
			// shows as uploaded and picPath holds the server path, not the local one.
			case 1:
				// 图片选择
				if (resultCode == Activity.RESULT_OK) {
					List<LocalMedia> selectList1 = PictureSelector.obtainMultipleResult(data);
					String filePath = selectList1.get(0).getPath();
					UploadDialog.uploadFile(this, filePath, 1, new UploadDialog.UploadSuccessListener() {
						@Override
						public void uploadSuccess(UploadResult uploadResult) {
							setStatus(stvPic, true);
							picPath = uploadResult.getPath();
						}
					});
				}
				break;
			// File result. Nothing is stored unless the upload succeeds.
			case 2:
				if (resultCode == Activity.RESULT_OK) {
					String choose = VideoFileActivity.getPath(data);
					//上传文件
					UploadDialog.uploadFile(this, choose, 1, new UploadDialog.UploadSuccessListener() {
						@Override
						public void uploadSuccess(UploadResult uploadResult) {
							setStatus(stvFile, true);
							filePath = uploadResult.getPath();
							// A newly uploaded file brings back the rotation row that edit mode
							// hid.
							stvRotate.setVisibility(View.VISIBLE);
						}
					});
				}
				break;
		}
	}

	/**
	 * Builds "user-subject-date-lessonTypeValue" from the shown date text and the selected lesson
	 * type. If the selected item's value is "3", the name ends in "-3".
	 */
	private void setName(){
		String name = PreferenceUtil.getUserName() + "-" + userSubjectName + "-" + stvDate.getRightString() + "-" + lessonTypeList.get(selectLessonTypeIndex).getValue();
		tvName.setText(name);
	}

	/**
	 * Must finish before the course detail loads, which is why getData is called only from this
	 * success handler.
	 */
	private void getLessonTypeAndType(){
		httpClient.post("/ddCourse/GetDDL", null, new HttpBaseHandler<DdCourseDDL>(this) {
			@Override
			public BaseResult<DdCourseDDL> getBaseResult(String result) {
				return JSON.parseObject(result, new TypeReference<BaseResult<DdCourseDDL>>(){});
			}

			@Override
			public void onSuccess(DdCourseDDL ddCourseDDL, Header[] headers) {
				lessonTypeList.clear();
				lessonTypeList.addAll(ddCourseDDL.getLessonTypeList());
				typeList.clear();
				typeList.addAll(ddCourseDDL.getTypeList());
				// Edit mode loads the detail. New mode shows defaults from the first item of each
				// list, so both lists are expected to be non-empty here.
				if (id != 0){
				    getData();
                }else {
                    // The initial name uses today's date and a literal "-1". The first setName
                    // call replaces it with the selected lesson type's value.
                    tvName.setText(PreferenceUtil.getUserName() + "-" + userSubjectName + "-" + StringUtil.dateToString(new Date(), "yyyy-MM-dd") + "-1");
					stvType.setRightString(typeList.get(0).getText());
					stvLessonType.setRightString(lessonTypeList.get(0).getText());
					stvDate.setRightString(StringUtil.dateToString(new Date(), "yyyy-MM-dd"));
                }
			}
		});
	}

	/**
	 * Fetches the course by id and replaces the placeholder course before filling the form.
	 */
	private void getData(){
		RequestParams params = new RequestParams();
		params.put("id", id);
		httpClient.post("/ddCourse/Detail", params, new HttpBaseHandler<DdCourse>(this) {
			@Override
			public BaseResult<DdCourse> getBaseResult(String result) {
				return JSON.parseObject(result, new TypeReference<BaseResult<DdCourse>>(){});
			}

			@Override
			public void onSuccess(DdCourse ddCourse, Header[] headers) {
                course = ddCourse;
                setData();
			}
		});
	}

	/**
	 * Rebuilds the folder and, when a node name is present, the node from flat detail fields. Both
	 * take the course's single isSystemCategory flag.
	 */
	private void setData(){
	    if (course != null){
			tvName.setText(course.getName());
			selectFolder = new Folder();
			selectFolder.setId(course.getFolderId());
			selectFolder.setName(course.getFolderName());
			selectFolder.setPath(course.getFolderPath());
			selectFolder.setIsSystemCategory(course.isSystemCategory());
			stvFolder.setRightString(course.getFolderName());
			stvSubject.setRightString(course.getSubjectName());
			// An existing course is treated as always having a file, while the picture counts as
			// uploaded only when a path is present.
			setStatus(stvFile, true);
			filePath = course.getFilePath();
			if (StringUtil.isNotEmpty(course.getCoursePic())){
				setStatus(stvPic, true);
				picPath = course.getCoursePic();
			}
			mletDescription.setContentText(course.getDescription());
			if (StringUtil.isNotEmpty(course.getNodeName())){
				stvNode.setRightString(course.getNodeName());
				node = new TreeData(course.getNodeId(), course.getNodeName(), course.getNodePath());
				node.setIsSystemCategory(course.isSystemCategory());
			}
			stvDate.setRightString(StringUtil.dateToString(course.getDate(), "yyyy-MM-dd"));
			stvType.setRightString(course.getTypeName());
			// Matches the course's numeric type to an item by its string value, and the first
			// match wins. With no match, the index keeps its earlier value, which starts at 0.
			for (int i = 0; i < typeList.size(); i++){
				if (("" + course.getType()).equals(typeList.get(i).getValue())){
					selectTypeIndex = i;
					break;
				}
			}
			stvDate.setRightString(StringUtil.dateToString(course.getDate(), "yyyy-MM-dd"));
			stvLessonType.setRightString(course.getLessonTypeName());
			for (int i = 0; i < lessonTypeList.size(); i++){
				if (("" + course.getLessonTypeId()).equals(lessonTypeList.get(i).getValue())){
					selectLessonTypeIndex = i;
					break;
				}
			}
			// Sets the switch before setNodeAndFolder, which may set it again from the same course
			// value and then applies the system-category mirroring.
			stvShare.setSwitchIsChecked(course.isShare());
			setNodeAndFolder();
		}
    }
	
	/**
	 * A folder is required only when sharing is off.
	 */
	private void save(){
	    if (selectFolder == null && !stvShare.getSwitchIsChecked()){
            CommonUtils.showToast("请设置文件夹");
	        return;
        }
		if(selectFolder == null && !stvShare.getSwitchIsChecked()){
			CommonUtils.showToast("请设置文件夹");
			return;
		}
		RequestParams rp = new RequestParams();
		rp.put("id", id);
		rp.put("name", tvName.getText().toString());
		// With no folder, 0 and false are sent in place of the folder id and its category flag.
		rp.put("FolderId", selectFolder == null ? 0 : selectFolder.getId());
		rp.put("isSystemCategory", selectFolder == null ? false : selectFolder.isSystemCategory());
		rp.put("FilePath", filePath);
		rp.put("Description", mletDescription.getContentText());
		// A loaded course keeps the subject it shows. A new one takes the user's subject.
		rp.put("SubjectCode", PreferenceUtil.getSubjectCode(course != null ? course.getSubjectName() : null));
		rp.put("CoursePic", picPath);
		// The node is sent only when set with a nonzero id. Otherwise NodeId is left out of the
		// request.
		if(node != null && node.getId() != 0){
			rp.put("NodeId", node.getId());
		}
		rp.put("IsShare", stvShare.getSwitchIsChecked());
		// Sends the degree value, not the label. The default index 0 sends 0.
		rp.put("Rotate", rotateValueList[selectRotateIndex]);
        rp.put("Date", stvDate.getRightString());
        rp.put("Type", typeList.get(selectTypeIndex).getValue());
        rp.put("LessonTypeId", lessonTypeList.get(selectLessonTypeIndex).getValue());
		httpClient.post("/DdCourse/save", rp, new HttpBaseHandler<Long>(this) {
			@Override
			public BaseResult<Long> getBaseResult(String result) {
				return JSON.parseObject(result, new TypeReference<BaseResult<Long>>(){});
			}
			@Override
			public void onSuccess(Long courseId, Header[] headers) {
				CommonUtils.showToast(getString(R.string.tip_operation_success));
				// After the toast, other screens are told resources changed, and the caller
				// receives a Course holding the server's id, the name, the folder id (0 when none)
				// and the file path.
				UpdateResourceReceiver.sendBroadcast(mContext);
				Course course = new Course();
				course.setId(courseId);
				course.setName(tvName.getText().toString());
				course.setFolderId(selectFolder == null ? 0 : selectFolder.getId());
				course.setFilePath(filePath);
				Intent intent = new Intent();
				intent.putExtra(ConstantsUtil.BUNDLE, course);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
	
	/**
	 * Switches a file or picture row between its uploaded look, with a clear icon and blue text,
	 * and its empty look, with an add icon and grey text. The right icon's click handler in
	 * initView reads the matching path to tell the two apart.
	 */
	private void setStatus(SuperTextView stv, boolean isSelect){
		if (isSelect){
			stv.setRightString(getString(R.string.upload_sure));
			stv.setRightIcon(R.drawable.icon_clear);
			stv.setRightTextColor(getResources().getColor(R.color.blue_light));
		}else {
			stv.setRightString(getString(R.string.upload_no));
			stv.setRightIcon(R.drawable.add);
			stv.setRightTextColor(getResources().getColor(R.color.xui_config_color_explain_text));
		}
	}

	/**
	 * Registered with the base class's activity tracking on each resume and removed on destroy.
	 */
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
}
