/*
 * Runs a picture task in a lesson. It shows the item's description in a child fragment and loads
 * two sets of pictures from the server: those given with the task and those already submitted as
 * feedback. The teacher can add photos, save them or finish the task. dataShow backs the read-only
 * tagFlowShow list, and data backs the editable tagFlow list. Uploads append to data, and save,
 * finish and saveWhenNext all send data's paths as indexed pictures parameters. Request code 3
 * links the btnPicture click to onActivityResult, which uploads the chosen files one at a time.
 */
package com.renletix.aixuebentea.ui.teachlesson.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.AttachFlowAdapter;
import com.renletix.aixuebentea.dialog.UploadDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.http.JsonHandler;
import com.renletix.aixuebentea.model.FileInfo;
import com.renletix.aixuebentea.model.UploadResult;
import com.renletix.aixuebentea.model.lesson.LessonMindMap;
import com.renletix.aixuebentea.model.lesson.LessonPicture;
import com.renletix.aixuebentea.model.lesson.LessonPictureDetail;
import com.renletix.aixuebentea.model.lesson.LessonPictureFeedback;
import com.renletix.aixuebentea.ui.fragment.TaskContentFragment;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.ConstantsUtil;
import com.renletix.aixuebentea.utils.ImageSelectorUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.zhy.view.flowlayout.TagFlowLayout;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class PictureFragment extends BaseItemFragment {
	@Bind(R.id.flContent)FrameLayout flContent;
	@Bind(R.id.llShow)LinearLayout llShow;
	@Bind(R.id.llPicture)LinearLayout llPicture;
	@Bind(R.id.tagFlowShow)TagFlowLayout tagFlowShow;
	@Bind(R.id.tagFlow)TagFlowLayout tagFlow;
	@Bind(R.id.btnPicture)Button btnPicture;
	@Bind(R.id.btnFinish)Button btnFinish;
	@Bind(R.id.btnSave)Button btnSave;
	private LessonPictureDetail pictureDetail;
	private List<FileInfo> data=new ArrayList<>();
	private List<FileInfo> dataShow=new ArrayList<>();
	/**
	 * getData replaces both lists with the server's lists; setData reads their sizes, so the
	 * response must carry both lists.
	 */
	private List<LessonPicture> pictureList=new ArrayList<>();
	private List<LessonPictureFeedback> pictureFeedbackList=new ArrayList<>();
	/**
	 * adapter wraps data with true as its third argument, and adapterShow wraps dataShow with
	 * false. setData and setFile change those lists in place and then call notifyDataChanged
	 * rather than building new adapters.
	 */
	private AttachFlowAdapter adapter,adapterShow;
	@Override
	public void initView() {
		super.initView();
		if (lessonItem.isFinish()) {
			btnFinish.setVisibility(View.GONE);
		}
		adapter=new AttachFlowAdapter(getContext(),data,true);
		tagFlow.setAdapter(adapter);
		adapterShow=new AttachFlowAdapter(getContext(),dataShow,false);
		tagFlowShow.setAdapter(adapterShow);
		setContent();
		getData();
	}
	private void setContent() {
        FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// An item with no description hides the content frame instead of adding a child fragment.
		// commitAllowingStateLoss lets the replace go through even after the state has been saved.
		if (!StringUtil.isEmpty(lessonItem.getDescribe())) {
			Bundle bundle=new Bundle();
			bundle.putSerializable(ConstantsUtil.BUNDLE,lessonItem.getDescribe());
			TaskContentFragment taskContentFragment=new TaskContentFragment();
			taskContentFragment.setArguments(bundle);
			transaction.replace(R.id.flContent, taskContentFragment);
			transaction.commitAllowingStateLoss();
		}else {
			flContent.setVisibility(View.GONE);
		}
	}
	@OnClick({R.id.btnPicture,R.id.btnFinish,R.id.btnSave})
	public void onClick(View v){
		switch (v.getId()) {
		case R.id.btnPicture:
			List<LocalMedia> selectList = new ArrayList<>();
			// The picker starts with nothing selected, allows the camera and preview, caps a pick
			// at five images, and returns under request code 3.
			ImageSelectorUtil.getPictureSelector(this).selectionMedia(selectList).previewImage(true)
					.isCamera(true).maxSelectNum(5).forResult(3);
			break;
		case R.id.btnFinish:
			finishPicture();
			break;
		case R.id.btnSave:
			savePicture();
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK, other request codes and a null intent are all ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
				if (data==null) {
					return;
				}
				List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
				uploadFile(localMedia);
				break;
			default:
				break;
			}
		}
	}
	private void getData(){
		RequestParams params = new RequestParams();
		params.put("itemId", lessonItem.getId());
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/GetPicture", params,new HttpBaseHandler<LessonPictureDetail>(getActivity()) {
			@Override
			public BaseResult<LessonPictureDetail> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<LessonPictureDetail>>() {
				});
			}
			@Override
			public void onSuccess(LessonPictureDetail result, Header[] headers) {
				pictureDetail=result;
				pictureList=pictureDetail.getLessonPictureList();
				pictureFeedbackList=pictureDetail.getPictureFeedbackList();
				PictureFragment.this.setData();
			}
		});
	}
	private void setData(){
		// An empty list hides its whole section. Only setFile shows llPicture again, once an
		// upload succeeds.
		if (pictureList.size()==0) {
			llShow.setVisibility(View.GONE);
		}
		if (pictureFeedbackList.size()==0) {
			llPicture.setVisibility(View.GONE);
		}
		// Both lists are cleared first, so a repeated load does not duplicate entries. Each server
		// picture becomes a FileInfo that holds only its path.
		data.clear();
		dataShow.clear();
		for (LessonPicture lessonPicture : pictureList) {
			FileInfo fileInfo=new FileInfo();
			fileInfo.setPath(lessonPicture.getPicture());
			dataShow.add(fileInfo);
		}
		for (LessonPictureFeedback lessonPictureFeedback : pictureFeedbackList) {
			FileInfo fileInfo=new FileInfo();
			fileInfo.setPath(lessonPictureFeedback.getPicture());
			data.add(fileInfo);
		}
		adapter.notifyDataChanged();
		adapterShow.notifyDataChanged();
		if (!lessonItem.isFinish()) {
			start();
		}
	}
	private void savePicture(){
		RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("lessonItemId", lessonItem.getId());
		// Saving with no pictures is refused with a toast before any request is made;
		// finishPicture has no such check and submits whatever data holds.
		if (data.size()==0) {
			CommonUtils.showToast("请添加图片");
			return;
		}
		for (int i=0;i<data.size();i++) {
			// Paths go out as indexed keys in data's order: two pictures give pictures[0] and
			// pictures[1].
			params.add("pictures["+i+"]", data.get(i).getPath());
		}
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SavePicture", params,new HttpBaseHandler<String>(getActivity()) {

			@Override
			public BaseResult<String> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
				});
			}
			
			@Override
			public void onSuccess(String result, Header[] headers) {
				CommonUtils.showToast("保存成功");
			}
		});
	}
	private void finishPicture(){
		RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("lessonItemId", lessonItem.getId());
		for (int i=0;i<data.size();i++) {
			params.add("pictures["+i+"]", data.get(i).getPath());
		}
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/FinishPicture", params,new HttpBaseHandler<String>(getActivity()) {

			@Override
			public BaseResult<String> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
				});
			}
			
			@Override
			public void onSuccess(String result, Header[] headers) {
				// Hiding the finish button removes the way to submit again from this screen;
				// checkUserFinish receives the success text.
				btnFinish.setVisibility(View.GONE);
				checkUserFinish("提交成功");
			}
		});
	}
	/**
	 * Uploads the first entry, adds the server path it gets back to data, removes that entry and
	 * calls itself on the rest. Files therefore go up one after another in pick order: three picks
	 * run three uploads, each starting only after the previous one succeeds. The list must not be
	 * empty, because index 0 is read first.
	 */
	public void uploadFile(final List<LocalMedia> list){
		String file=list.get(0).getPath();
		UploadDialog.uploadFile(getActivity(),file,70, new UploadDialog.UploadSuccessListener() {
			@Override
			public void uploadSuccess(UploadResult uploadResult) {
				setFile(uploadResult.getPath());
				list.remove(0);
				if (list.size()>0) {
					uploadFile(list);
				}
			}
		});
	}
	/**
	 * Adds an uploaded file's server path to the editable list and shows the feedback section,
	 * which setData hides when no feedback existed.
	 */
	public void setFile(String file){
		data.add(new FileInfo(file));
		adapter.notifyDataChanged();
		llPicture.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs when the user moves on from this item. Finished items and empty picture lists send
	 * nothing; otherwise the current pictures are saved without any message.
	 */
	@Override
	public void saveWhenNext() {
		if (lessonItem.isFinish()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.put("lessonId", lessonItem.getLessonId());
		params.put("lessonItemId", lessonItem.getId());
		if (data.size()==0) {
			return;
		}
		for (int i=0;i<data.size();i++) {
			params.add("pictures["+i+"]", data.get(i).getPath());
		}
		// The success handler is empty, so the response is never examined.
		AppHttpClient.getHttpClient(getActivity()).post("/lessonTeacher/SavePicture", params,new JsonHandler<List<LessonMindMap>>() {
			@Override
			public void onSuccess(int responseCode, Header[] raw, String response, BaseResult<List<LessonMindMap>> result) {

			}
		});
	}
}
