/*
 * Shows a list of courses, one row per Course, with controls to open, edit, download, delete and
 * collect each one. getView recycles rows through a tagged ViewHolder, fills the row from the
 * Course at that position and rebinds every click handler to that Course. Delete asks for
 * confirmation, finds the course again in mListData and posts its id, then removes it from the
 * list only on a successful reply. Collect opens one shared FolderDialog, posts the course with
 * the chosen folder, and marks the course collected so the next redraw swaps its icon.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.dialog.FolderDialog;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.Folder;
import com.renletix.aixuebentea.model.resource.Course;
import com.renletix.aixuebentea.ui.resource.CourseAddActivity;
import com.renletix.aixuebentea.ui.resource.CourseDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.ImageViewUtil;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;
import com.xuexiang.xui.widget.textview.AutoMoveTextView;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SchoolCourseAdapter extends BaseListAdapter<Course> {

    /**
     * Created on the first collect and kept afterwards. Each collect replaces its listener, so a
     * folder choice applies to the course whose icon was tapped last.
     */
    private FolderDialog folderDialog;

	public SchoolCourseAdapter(Context context, List<Course> listData) {
		super(context, listData);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A new row is inflated and its holder stored as the tag only when no recycled view is
		// offered. Otherwise the holder saved earlier is reused, which avoids repeating the view
		// lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.school_course_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Course info = getItem(position);
		// The picture path is relative and is appended to the resource root. The else branch is
		// needed because a recycled row would otherwise keep the picture of the course it showed
		// before.
		if(StringUtil.isNotEmpty(info.getCoursePic())) {
			ImageViewUtil.loadImage(mContext, AppHttpClient.getResourceRootUrl() + info.getCoursePic(), viewHolder.imgPhoto);
		}else{
			viewHolder.imgPhoto.setImageResource(R.drawable.default_course);
		}
		viewHolder.tvUser.setText(info.getUserName());
		viewHolder.tvCourseName.setText(info.getName());
		viewHolder.tvSubjectName.setText(info.getSubjectName());
		if(info.isShare()){
			viewHolder.tvIsShare.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvIsShare.setVisibility(View.GONE);
		}

		if(StringUtil.isNotEmpty(info.getNodeName())){
			viewHolder.tvNodeName.setText(info.getNodeName());
			viewHolder.tvNodeName.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tvNodeName.setVisibility(View.GONE);
		}

		// && binds tighter than ||, so edit and delete show when the user has both a leader
		// subject and a leader grade, or owns the course. Example: one leader subject, no leader
		// grade and another user's course hides both buttons.
		if(PreferenceUtil.getLeaderSubject().size() > 0 && PreferenceUtil.getLeaderGrade().size() > 0 || info.getUserId() == PreferenceUtil.getUserId()) {
            viewHolder.btnDelete.setVisibility(View.VISIBLE);
            viewHolder.btnEdit.setVisibility(View.VISIBLE);
        }else{
            viewHolder.btnDelete.setVisibility(View.GONE);
            viewHolder.btnEdit.setVisibility(View.GONE);
        }

		// The collect icon is offered only for courses owned by other users.
		if(info.getUserId() != PreferenceUtil.getUserId()) {
            viewHolder.imgCollect.setVisibility(View.VISIBLE);
        }else{
            viewHolder.imgCollect.setVisibility(View.GONE);
        }

		if(info.isCollected()) {
            viewHolder.imgCollect.setImageResource(R.drawable.p_18);
        }else{
            viewHolder.imgCollect.setImageResource(R.drawable.tip_3);
        }

		// Listeners are set on every call, not only when a row is inflated, because a recycled row
		// must act on the course it now shows, captured here as info.
		viewHolder.tvCourseName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseDetailActivity.actionStart(mContext, info.getId());
			}
		});

		viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CourseAddActivity.actionStart(mContext, info.getId());
			}
		});

		viewHolder.btnDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + info.getFilePath());
			}
		});

		viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
					@Override
					public void onSuccess() {
						// The index is looked up again when the user confirms, rather than reusing
						// position, since the list may have changed while the dialog was open. A
						// result of -1 means the course is already gone, and no request is sent.
						int current = mListData.indexOf(info);
						if (current >= 0) {
							delete(current);
						}
					}
				});
			}
		});

		viewHolder.imgCollect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An already collected course only gets a toast, with no dialog and no request.
				if(info.isCollected()) {
					CommonUtils.showToast("微课不能重复收藏");
				}else{
					collect(info);
				}
			}
		});

		return convertView;
	}

	/**
	 * Posts the course id as ids. The Course is removed from mListData and the list redrawn only
	 * inside onSuccess, so a failed request leaves the row in place.
	 */
	private void delete(int position) {
		final Course info = getItem(position);
		RequestParams params = new RequestParams();
		params.put("ids", info.getId());
		AppHttpClient.getHttpClient(mContext).post("/course/delete", params, new HttpBaseHandler<String>(mContext) {
			@Override
			public BaseResult<String> getBaseResult(String response) {
				return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
				});
			}

			@Override
			public void onSuccess(String response, Header[] headers) {
				mListData.remove(info);
				notifyDataSetChanged();
				CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
			}
		});
	}

	/**
	 * Shows the folder dialog. Once a folder is chosen, it posts the course id as Ids along with
	 * the folder id. On success it sets the course collected and redraws, which switches the icon
	 * so that later taps show the toast.
	 */
	private void collect(final Course course) {
        if(folderDialog == null) {
            folderDialog = new FolderDialog(mContext, 0);
        }
        folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
            @Override
            public void onSelectFolder(final Folder folder) {
                RequestParams params = new RequestParams();
                params.put("Ids", course.getId());
                params.put("folderId", folder.getId());
                AppHttpClient.getHttpClient(mContext).post("/course/collectCourse", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String response, Header[] headers) {
                        course.setIsCollected(true);
						notifyDataSetChanged();
                        CommonUtils.showToast("收藏成功");
                    }
                });
            }
        });
        folderDialog.show();
    }


    /**
     * Holds one row's views so getView can skip the lookups; the constructor fills the fields
     * through ButterKnife from the row view.
     */
    static class ViewHolder{
		@Bind(R.id.imgPhoto)
		ImageView imgPhoto;
		@Bind(R.id.imgCollect)
		ImageView imgCollect;
		@Bind(R.id.tvUser)
		TextView tvUser;
		@Bind(R.id.tvCourseName)
		AutoMoveTextView tvCourseName;
		@Bind(R.id.tvSubjectName)
		TextView tvSubjectName;
		@Bind(R.id.tvIsShare)
		TextView tvIsShare;
		@Bind(R.id.tvNodeName)
		TextView tvNodeName;
        @Bind(R.id.btnEdit)
        LinearLayout btnEdit;
		@Bind(R.id.btnDownload)
		LinearLayout btnDownload;
		@Bind(R.id.btnDelete)
		LinearLayout btnDelete;

		ViewHolder(View view){
			ButterKnife.bind(this, view);
		}
	}

}
