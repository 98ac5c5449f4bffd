package com.renletix.aixuebentea.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.ResourceCount;
import com.renletix.aixuebentea.model.user.User;
import com.renletix.aixuebentea.ui.base.BaseFragment;
import com.renletix.aixuebentea.ui.group.GroupListActivity;
import com.renletix.aixuebentea.ui.homework.HomeworkEditActivity;
import com.renletix.aixuebentea.ui.lesson.LessonAddActivity;
import com.renletix.aixuebentea.ui.main.MainActivity;
import com.renletix.aixuebentea.ui.paper.AddPaperActivity;
import com.renletix.aixuebentea.ui.resource.ResourceActivity;
import com.renletix.aixuebentea.ui.task.TaskEditActivity;
import com.renletix.aixuebentea.ui.user.AccountActivity;
import com.renletix.aixuebentea.ui.user.SettingActivity;
import com.renletix.aixuebentea.ui.user.UserInfoActivity;
import com.renletix.aixuebentea.ui.user.UserPointActivity;
import com.renletix.aixuebentea.ui.user.UserQRCodeActivity;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import cz.msebera.android.httpclient.Header;

/**
 * Shows the signed-in user's profile header, five content counts and available points, and routes
 * taps to related screens. initView paints the name, code and photo from stored preferences. Every
 * onResume then fetches the counts from the server and overwrites the header with the server's
 * values. The fetched result is also kept so the points row can pass it to the points screen.
 */
public class InfoFragment extends BaseFragment{

	/**
	 * These fields have no access modifier because the binder in this package assigns them
	 * directly.
	 */
	@Bind(R.id.titlebar)
	TitleBar mTitleBar;
	@Bind(R.id.tvName)
	TextView tvName;
	@Bind(R.id.tvCode)
	TextView tvCode;
	@Bind(R.id.imgPhoto)
	RadiusImageView imgPhoto;
	@Bind(R.id.tvCourseCount)
	TextView tvCourseCount;
	@Bind(R.id.tvResourceCount)
	TextView tvResourceCount;
	@Bind(R.id.tvLearnPlanCount)
	TextView tvLearnPlanCount;
	@Bind(R.id.tvLearnPackageCount)
	TextView tvLearnPackageCount;
	@Bind(R.id.tvLessonPlanCount)
	TextView tvLessonPlanCount;
	@Bind(R.id.tvPoint)
	TextView tvPoint;

	private User user;
	/**
	 * Null until the first successful fetch, and the points tap is ignored until then.
	 */
	private ResourceCount resourceCount;
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_info;
	}

	/**
	 * Runs before onResume, so the cached values show first and the network result replaces them.
	 */
	@Override
	protected void initView(Bundle savedInstanceState) {
		initTitleBar();
		setInfo();
	}

	/**
	 * Clears any title bar actions, makes the bar transparent, and removes the left icon and its
	 * click handler, leaving a bare bar over the header.
	 */
	protected void initTitleBar() {
		mTitleBar.removeAllActions();
		mTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
		mTitleBar.setLeftImageResource(0);
		mTitleBar.setLeftClickListener(null);
	}

	/**
	 * Refetches on every resume, so the counts change after the user returns from an add screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		getData();
	}

	private void setInfo() {
		// The stored value is a path that is appended to the resource root URL. With no path, the
		// layout's default image stays.
		if (StringUtil.isNotEmpty(PreferenceUtil.getUserPhoto())) {
			ImageViewUtil.loadImage(getContext(),
					AppHttpClient.getResourceRootUrl() + PreferenceUtil.getUserPhoto(), imgPhoto);
		}
		tvName.setText(PreferenceUtil.getUserName());
		// The code is shown bare here but wrapped in parentheses after the fetch; for example,
		// code T01 first displays as T01, then as (T01).
		tvCode.setText(PreferenceUtil.getUserCode());
	}
	
	private void getData() {
        // Sends a GET with no query parameters. The handler parses the body and calls onSuccess
        // with the unwrapped ResourceCount.
        AppHttpClient.getHttpClient(getContext()).get("/home/getResourceCount", null,
                new HttpBaseHandler<ResourceCount>(getContext()) {
                    @Override
                    public BaseResult<ResourceCount> getBaseResult(String s) {
                        // The anonymous TypeReference subclass keeps the generic type, so fastjson
                        // builds a ResourceCount inside BaseResult instead of a plain map.
                        return JSON.parseObject(s, new TypeReference<BaseResult<ResourceCount>>() {
                        });
                    }

                    @Override
                    public void onSuccess(ResourceCount result, Header[] headers) {
                    	resourceCount = result;
                        // Appending an empty string turns each count into text. Calling setText
                        // with a bare int would treat the number as a string resource id.
                        tvCourseCount.setText(result.getCourseCount() + "");
                        tvResourceCount.setText(result.getResourceCount() + "");
                        tvLearnPlanCount.setText(result.getLearnPlanCount() + "");
                        tvLearnPackageCount.setText(result.getLearnPackageCount() + "");
                        tvLessonPlanCount.setText(result.getLessonPlanCount() + "");
                        tvName.setText(result.getName());
                        tvCode.setText("(" + result.getCode() + ")");
                        // The fixed label is followed by the available point count.
                        tvPoint.setText("可用积分：" + result.getAvailablePoint());
                        // Unlike setInfo, an empty photo here falls back to a default drawable,
                        // which replaces any image loaded earlier.
                        if (StringUtil.isNotEmpty(result.getPhoto())) {
                            ImageViewUtil.loadImage(getContext(), AppHttpClient.getResourceRootUrl() + result.getPhoto(), imgPhoto);
                        } else {
                            imgPhoto.setImageResource(R.drawable.admin_photo);
                        }
                    }
                });
    }

	/**
	 * Each id listed here has a matching debounced listener in the binder.
	 */
	@OnClick({R.id.imgQRCode, R.id.llAddHomework, R.id.llAddLesson, R.id.llAddPaper, R.id.llAddTask, R.id.llCourse,
            R.id.llLearnPackage, R.id.llLearnPlan, R.id.llLessonPlan, R.id.llResource, R.id.llUser, R.id.stvAccount,
            R.id.stvGroup, R.id.stvInfo, R.id.stvSetting, R.id.tvPoint
	})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgQRCode:
			UserQRCodeActivity.actionStart(getContext());
			break;
		case R.id.llAddHomework:
			HomeworkEditActivity.actionStart(getContext());
			break;
		case R.id.llAddLesson:
			LessonAddActivity.actionStart(getContext());
			break;
		case R.id.llAddPaper:
			AddPaperActivity.actionStart(getContext(), 0L);
			break;
		case R.id.llAddTask:
			TaskEditActivity.actionStart(getContext());
			break;
		case R.id.llCourse:
			// Type codes by tile: llCourse 0, llResource 1, llLearnPlan 3, llLearnPackage 4,
			// llLessonPlan 5.
			ResourceActivity.actionStart(getActivity(), 0);
			break;
		case R.id.llLearnPackage:
			ResourceActivity.actionStart(getActivity(), 4);
			break;
		case R.id.llLearnPlan:
			ResourceActivity.actionStart(getActivity(), 3);
			break;
		case R.id.llLessonPlan:
			ResourceActivity.actionStart(getActivity(), 5);
			break;
		case R.id.llResource:
			ResourceActivity.actionStart(getActivity(), 1);
			break;
		// Both the header row and the info setting row open the same screen.
		case R.id.llUser:
		case R.id.stvInfo:
			UserInfoActivity.actionStart(getContext());
			break;
		case R.id.stvAccount:
			AccountActivity.actionStart(getContext());
			break;
		case R.id.stvGroup:
			GroupListActivity.actionStart(getContext());
			break;
		case R.id.stvSetting:
			// The result goes to the hosting MainActivity, which handles REQ_SETTING.
			SettingActivity.actionStartForResult(getContext(), MainActivity.REQ_SETTING);
			break;
		case R.id.tvPoint:
			// Guards the tap until the first fetch has stored a result.
			if (resourceCount == null) return;
			UserPointActivity.actionStart(getActivity(), resourceCount);
			break;
		}
	}
}
