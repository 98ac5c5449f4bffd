/*
 * Shows a user's lesson-plan Resource items as list rows with open, edit, download and delete
 * actions. getView fills a new or recycled row through its ViewHolder and attaches the click
 * handlers. The name opens LessonPlanDetailActivity and edit opens LessonPlanAddActivity with the
 * item id. Download asks the server for a path and hands the full address to DownloadUtil. Delete
 * runs only after a confirmation dialog; on success the item leaves the shared list, the rows
 * refresh, a toast appears and UpdateResourceReceiver broadcasts the change.
 */
package com.renletix.aixuebentea.adapter.resource;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;
import com.renletix.aixuebentea.R;
import com.renletix.aixuebentea.adapter.BaseListAdapter;
import com.renletix.aixuebentea.boardcastreceiver.UpdateResourceReceiver;
import com.renletix.aixuebentea.http.AppHttpClient;
import com.renletix.aixuebentea.http.BaseResult;
import com.renletix.aixuebentea.http.HttpBaseHandler;
import com.renletix.aixuebentea.model.resource.Resource;
import com.renletix.aixuebentea.ui.resource.LessonPlanAddActivity;
import com.renletix.aixuebentea.ui.resource.LessonPlanDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserLessonPlanAdapter extends BaseListAdapter<Resource> {

    public UserLessonPlanAdapter(Context context, List<Resource> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to reuse. The holder rides in the
        // view's tag so that later binds of that view skip the id lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.user_resource_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Resource info = getItem(position);
        holder.tvCourseName.setText(info.getName());
        holder.tvSubjectName.setText(info.getSubjectName());
        // Visibility is set in both cases because a reused row otherwise keeps the share label of
        // its previous item.
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        // An empty or missing node name hides the label with GONE, so it takes no space in the
        // row.
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        // Listeners are replaced on every bind so that a recycled row acts on its current item,
        // not the one it showed before.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonPlanDetailActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LessonPlanAddActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound; download reads the item at
                // that index when the button is tapped.
                download(position);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // Re-resolving the index guards against the list having changed since
                        // binding. An index of -1 means the item is gone, so delete is not called.
                        int current = mListData.indexOf(info);
                        if (current >= 0) {
                            delete(current);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Posts the item id under the key "id", unlike delete, which uses "ids". The server's string
     * result is treated as a path under the resource root.
     */
    private void download(int position) {
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/lessonplan/download", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The returned data is joined to getResourceRootUrl() with plain concatenation and
                // no separator added. For example, a data value of "files/plan.doc" yields the
                // root followed directly by "files/plan.doc". That full address goes to
                // DownloadUtil.downloadOrOpen.
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + data);
            }
        });
    }

    /**
     * Posts the item id under "ids" to /lessonplan/delete. Nothing in the list changes unless the
     * server reports success.
     */
    private void delete(int position) {
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/lessonplan/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // The anonymous TypeReference subclass carries the generic type, so fastjson can
                // build BaseResult<String> from the body.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The item is removed by reference, which stays correct even if other rows were
                // added or removed while the request was pending.
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
