/*
 * Shows a user's learning packages, held as Resource items, as list rows in the
 * user_resource_list_item layout. getView reuses rows through the ViewHolder in each view's tag,
 * refills name, subject, share marker and node name, and rebinds listeners. Tapping the name opens
 * LearnPackageDetailActivity and edit opens LearnPackageAddActivity. Delete asks for confirmation,
 * then delete posts the id and removes the item in onSuccess.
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
import com.renletix.aixuebentea.ui.resource.LearnPackageAddActivity;
import com.renletix.aixuebentea.ui.resource.LearnPackageDetailActivity;
import com.renletix.aixuebentea.utils.CommonUtils;
import com.renletix.aixuebentea.utils.StringUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class UserLearnPackageAdapter extends BaseListAdapter<Resource> {

    public UserLearnPackageAdapter(Context context, List<Resource> mList) {
        super(context, mList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and binding happen only when no recycled view is supplied; otherwise the
        // tagged holder is reused and every widget below is reset for the new item.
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
        // Both branches set visibility so a recycled row keeps neither the share marker nor the
        // node name of the item it showed before.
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
        // The layout includes a download button, and it is hidden for every learning package row
        // on each call.
        holder.btnDownload.setVisibility(View.GONE);
        // Listeners are replaced on each call; each closure captures this call's info, so a
        // recycled row acts on the item it now shows.
        holder.tvCourseName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPackageDetailActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnPackageAddActivity.actionStart(mContext, info.getId());
            }
        });
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts only after the user confirms, using the item's position at that
                // time.
                showConfirmDialog(mContext.getString(R.string.delete_tip_info), new OnConfirmClickListener() {
                    @Override
                    public void onSuccess() {
                        // A result of -1 means the package is already gone from mListData, so
                        // nothing is sent.
                        int current = mListData.indexOf(info);
                        if (current >= 0) {
                            UserLearnPackageAdapter.this.delete(current);
                        }
                    }
                });
            }
        });
        return convertView;
    }

    /**
     * Posts the package id under ids to the learning package delete path; onSuccess removes the
     * captured object rather than an index, so the right entry goes even if the list changed
     * during the request.
     */
    private void delete(int position) {
        final Resource info = getItem(position);
        RequestParams params = new RequestParams();
        params.put("ids", info.getId());
        AppHttpClient.getHttpClient(mContext).post("/learnpackage/delete", params, new HttpBaseHandler<String>(mContext) {
            @Override
            public BaseResult<String> getBaseResult(String json) {
                return JSON.parseObject(json, new TypeReference<BaseResult<String>>(){});
            }

            @Override
            public void onSuccess(String result, Header[] headers) {
                // The list redraws after removal, then a success toast is shown and
                // UpdateResourceReceiver is notified.
                mListData.remove(info);
                notifyDataSetChanged();
                CommonUtils.showToast(mContext.getString(R.string.tip_operation_success));
                UpdateResourceReceiver.sendBroadcast(mContext);
            }
        });
    }

    /**
     * Holds one row's widgets, filled by ButterKnife.bind through the matching ViewBinder; each
     * field type must fit its view in user_resource_list_item.
     */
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
