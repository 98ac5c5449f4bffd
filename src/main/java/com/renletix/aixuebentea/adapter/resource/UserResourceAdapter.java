/*
 * Shows a user's own Resource items as list rows with open, edit, download and delete actions.
 * getView binds each item into a new or recycled row through its ViewHolder. The name opens
 * ResourceDetailActivity and edit opens ResourceAddActivity with the item id. Download fetches a
 * server path and passes the full address to DownloadUtil. Delete, after a confirmation dialog,
 * posts the id; only a successful reply removes the item from the shared list, refreshes the rows,
 * shows a toast and sends the UpdateResourceReceiver broadcast.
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
import com.renletix.aixuebentea.ui.resource.ResourceAddActivity;
import com.renletix.aixuebentea.ui.resource.ResourceDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.DownloadUtil;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserResourceAdapter extends BaseListAdapter<Resource> {

    public UserResourceAdapter(Context context, List<Resource> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated only when no view is offered for reuse. The ViewHolder is kept in the
        // tag so that reused views skip the lookups.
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
        // Visibility is written in both branches because a recycled row still carries its previous
        // item's share label.
        if (info.isShare()) {
            holder.tvIsShare.setVisibility(View.VISIBLE);
        } else {
            holder.tvIsShare.setVisibility(View.GONE);
        }
        // The node label is shown only for a non-empty node name; otherwise GONE removes it from
        // the layout.
        if (StringUtil.isNotEmpty(info.getNodeName())) {
            holder.tvNodeName.setText(info.getNodeName());
            holder.tvNodeName.setVisibility(View.VISIBLE);
        } else {
            holder.tvNodeName.setVisibility(View.GONE);
        }
        // Every bind installs fresh listeners capturing the current item, so a reused row never
        // acts on the item it showed earlier.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceDetailActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceAddActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; download looks the item up at that
                // index.
                download(position);
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // The position is found again because rows may have shifted since binding.
                        // A result of -1 means the item is no longer present, and no delete
                        // request is made.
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
     * Sends the item id under the key "id" to /resource/download. The server replies with a path
     * string relative to the resource root.
     */
    private void download(int position) {
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("id", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/resource/download", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The address is getResourceRootUrl() plus data by plain concatenation. For
                // example, data "docs/a.pdf" gives the root immediately followed by "docs/a.pdf".
                // DownloadUtil.downloadOrOpen receives that address.
                DownloadUtil.downloadOrOpen(mContext, AppHttpClient.getResourceRootUrl() + data);
            }
        });
    }

    /**
     * Posts the id under "ids" to /resource/delete. Local state changes only in onSuccess, so a
     * failed call leaves the list untouched.
     */
    private void delete(int position) {
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/resource/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String responseString) {
                // Subclassing TypeReference anonymously preserves the generic type, letting
                // fastjson produce a BaseResult<String>.
                return JSON.parseObject(responseString, new TypeReference<BaseResult<String>>() {
                });
            }

            @Override
            public void onSuccess(String data, Header[] headers) {
                // The item is removed by reference rather than by index, so this is unaffected by
                // list changes made while the request was in flight.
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
