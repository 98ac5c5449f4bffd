/*
 * Backs a list of school learn-plan resources. getView inflates or reuses a row, fills its texts
 * from the Resource at that position, decides which action controls the current user may see, and
 * attaches click handlers. A tap on the name opens the detail screen and edit opens the add screen
 * for that id. Delete and collect go through dialogs before posting to the server, and they change
 * mListData or the Resource only in their success callbacks, then call notifyDataSetChanged so the
 * next getView pass redraws from that state. One FolderDialog held in a field serves every
 * collect.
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
import com.renletix.aixuebentea.ui.resource.LearnPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.LearnPlanDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.PreferenceUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class SchoolLearnPlanAdapter extends BaseListAdapter<Resource> {

    /**
     * Null until the first collect, then kept and reused for the adapter's lifetime.
     */
    private FolderDialog folderDialog;

    public SchoolLearnPlanAdapter(Context context, List<Resource> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row carries its ViewHolder as the view tag, so only a new row is inflated and
        // bound. Every visibility below is set in both branches because a recycled row otherwise
        // keeps what its previous item left.
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.school_resource_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Resource info = getItem(position);
        holder.tvUser.setText(info.getUserName());
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }

        //教研组长或者自己的课程可以编辑
        if((PreferenceUtil.getLeaderSubject().size() > 0 && PreferenceUtil.getLeaderGrade().size() > 0) || info.getUserId() == PreferenceUtil.getUserId()) {
            // Either condition is enough. For example, a user with leader subjects but no leader
            // grades sees edit and delete only on items whose user id equals their own.
            holder.btnDelete.setVisibility(View.VISIBLE);
            holder.btnEdit.setVisibility(View.VISIBLE);
        } else {
            holder.btnDelete.setVisibility(View.GONE);
            holder.btnEdit.setVisibility(View.GONE);
        }

        //别人的可以收藏
        if(info.getUserId()!=PreferenceUtil.getUserId()){
            holder.imgCollect.setVisibility(View.VISIBLE);
        }else{
            holder.imgCollect.setVisibility(View.GONE);
        }

        // The icon is chosen even when imgCollect is hidden, with one drawable for collected items
        // and another for the rest.
        if (info.isCollected()) {
            holder.imgCollect.setImageResource(R.drawable.p_18);
        } else {
            holder.imgCollect.setImageResource(R.drawable.tip_3);
        }
        // This list offers no download, so the button is hidden on every row regardless of the
        // item.
        holder.btnDownload.setVisibility(View.GONE);
        // The listeners are replaced on every bind, so each closure captures the item now shown in
        // this row, not one from an earlier position the recycled view held.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPlanDetailActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPlanAddActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // The index is found again with indexOf because the list may have changed
                        // since this row was bound. If the item is no longer in the list, no
                        // request is sent.
                        int current = mListData.indexOf(info);
                        if (current >= 0) {
                            delete(current);
                        }
                    }
                });
            }
        });
        holder.imgCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An item that is already collected first asks the user to confirm collecting it
                // again. An uncollected item goes straight to the folder picker.
                if(info.isCollected()){
                    showConfirmDialog("确定再次收藏该资源吗？", new OnConfirmClickListener() {
                        @Override
                        public void onSuccess() {
                            collect(info);
                        }
                    });
                }else {
                    collect(info);
                }

            }
        });
        return convertView;
    }

    private void delete(int position) {
        // The item is captured here so that the success callback removes this same object, even if
        // the list indices shift before the reply arrives.
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        // The item's id is sent under the key ids. The row leaves mListData and the list is
        // redrawn only in onSuccess.
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/learnplan/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String content) {
                // The reply is parsed as a BaseResult with a String payload. Only the callback
                // itself is used; the payload is not read.
                return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
            }
        });
    }

    /**
     * The folder dialog is built once and reused. Its listener is replaced on every call, so the
     * chosen folder applies to the latest resource.
     */
    private void collect(final Resource resource) {
        if (folderDialog == null) {
            folderDialog = new FolderDialog(mContext, 0);
        }
        folderDialog.setOnSelectFolderListener(new FolderDialog.OnSelectFolderListener() {
            @Override
            public void onSelectFolder(Folder folder) {
                // Sends the resource id as Ids together with the chosen folder's id. On success
                // the resource is flagged as collected, so the redraw switches its icon to the
                // collected drawable.
                RequestParams params = new RequestParams();
                params.put("Ids", resource.getId());
                params.put("folderId", folder.getId());
                AppHttpClient.getHttpClient(mContext).post("/learnplan/Collect", params, new HttpBaseHandler<String>(mContext) {
                    @Override
                    public BaseResult<String> getBaseResult(String content) {
                        return JSON.parseObject(content, new TypeReference<BaseResult<String>>() {
                        });
                    }

                    @Override
                    public void onSuccess(String data, Header[] headers) {
                        resource.setIsCollected(true);
                        notifyDataSetChanged();
                        CommonUtils.showToast("收藏成功");
                    }
                });

            }
        });
        folderDialog.show();
    }

    static class ViewHolder {
        @Bind(R.id.imgCollect)
        ImageView imgCollect;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvUser)
        TextView tvUser;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
