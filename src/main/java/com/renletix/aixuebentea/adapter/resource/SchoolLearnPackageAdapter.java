/*
 * Shows a list of learning packages, one row per Resource, with controls to open, edit, delete and
 * collect each one. getView recycles rows through a tagged ViewHolder, fills text and visibility
 * from the Resource and rebinds the click handlers to it; the download button is always hidden.
 * Delete confirms, finds the item again in mListData and posts its id, removing it only on
 * success. Collect shares one FolderDialog across rows, posts the package with the chosen folder
 * and marks it collected so the redraw switches its icon. An already collected package can be
 * collected again after a confirmation.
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
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.LearnPackageAddActivity;
import com.renletix.aixuebentea.ui.resource.LearnPackageDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SchoolLearnPackageAdapter extends BaseListAdapter<Resource> {


    /**
     * Made on the first collect and reused afterwards. Its listener is replaced on each collect,
     * so the folder selection goes to the package tapped last.
     */
    private FolderDialog folderDialog;

	public SchoolLearnPackageAdapter(Context context, List<Resource> listData) {
		super(context, listData);
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A holder is inflated and tagged only when no recycled view is given; a recycled row
		// brings its holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.school_resource_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final Resource info = getItem(position);
		viewHolder.tvUser.setText(info.getUserName());
		viewHolder.tvCourseName.setText(info.getName());
		viewHolder.tvSubjectName.setText(info.getSubjectName());
		// Both visibility branches are set on every call, so a recycled row never keeps the state
		// of the item it showed before.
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

        // Because && binds tighter than ||, the buttons show for a user with at least one leader
        // subject and one leader grade, or for the package's owner. With two leader subjects but
        // no leader grade, only the owner sees them.
        if(PreferenceUtil.getLeaderSubject().size() > 0 && PreferenceUtil.getLeaderGrade().size() > 0 || info.getUserId() == PreferenceUtil.getUserId()) {
            viewHolder.btnDelete.setVisibility(View.VISIBLE);
            viewHolder.btnEdit.setVisibility(View.VISIBLE);
        }else{
            viewHolder.btnDelete.setVisibility(View.GONE);
            viewHolder.btnEdit.setVisibility(View.GONE);
        }

        // The user's own packages hide the collect icon.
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

        // Download is hidden on every row and gets no click listener here.
        viewHolder.btnDownload.setVisibility(View.GONE);

		viewHolder.tvCourseName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LearnPackageDetailActivity.actionStart(mContext, info.getId());
			}
		});

		viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LearnPackageAddActivity.actionStart(mContext, info.getId());
			}
		});

        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // The index is found again when the user confirms, because the list may
                        // have changed since this row was drawn. A missing item gives -1, and no
                        // request is sent.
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
				// Unlike the course list, an already collected package asks for confirmation and
				// then runs the same collect flow again.
				if(info.isCollected()) {
					showConfirmDialog("确定再次收藏该资源吗？", new OnConfirmClickListener() {
						@Override
						public void onSuccess() {
							collect(info);
						}
					});
				}else{
					collect(info);
				}
			}
		});

		return convertView;
	}

	/**
	 * Sends the id as ids to the delete endpoint. mListData changes and the list redraws only in
	 * onSuccess, so a failed reply leaves the row shown.
	 */
	private void delete(int position) {
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/learnpackage/delete", params, new HttpBaseHandler<String>(mContext) {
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
	 * Shows the folder dialog. After a folder is picked, it posts the package id as Ids plus
	 * folderId, then on success sets the package collected and redraws to show the collected icon.
	 */
	private void collect(final Resource resource) {
        if(folderDialog == null) {
            folderDialog = new FolderDialog(mContext, 0);
        }
        folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
            @Override
            public void onSelectFolder(final Folder folder) {
                RequestParams params = new RequestParams();
                params.put("Ids", resource.getId());
                params.put("folderId", folder.getId());
                AppHttpClient.getHttpClient(mContext).post("/learnpackage/Collect", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String response) {
                        return JSON.parseObject(response, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String response, Header[] headers) {
                        resource.setIsCollected(true);
                        notifyDataSetChanged();
                        CommonUtils.showToast("收藏成功");
                    }
                });
            }
        });
        folderDialog.show();
    }

    /**
     * Caches one row's views; the constructor binds them from the row view through ButterKnife.
     */
    static class ViewHolder{
        @Bind(R.id.tvUser)
        TextView tvUser;
		@Bind(R.id.imgCollect)
		ImageView imgCollect;
		@Bind(R.id.tvCourseName)
		TextView tvCourseName;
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
